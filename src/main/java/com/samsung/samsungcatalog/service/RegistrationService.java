/*
 * Points requests at regist.do and wraps the response in RegistrationResult. RegistrationResult
 * only parses the text into a JSON object and extracts no fields. A syntax error is recorded in
 * message and isValidJson instead of being thrown.
 */
package com.samsung.samsungcatalog.service;

import com.samsung.samsungcatalog.slab.IEventDispatcher;
import com.samsung.samsungcatalog.slab.IServiceResult;
import com.samsung.samsungcatalog.slab.ServiceAdapter;
import com.samsung.samsungcatalog.slab.ServiceResultAdapter;
import com.samsung.samsungcatalog.slab.SlabContext;

import java.util.Map;

import org.json.simple.JSONObject;
import org.json.simple.JSONValue;
import org.json.simple.parser.ParseException;

public class RegistrationService extends ServiceAdapter {
    /**
     * This class is private, so code outside can reach the parsed result only through
     * IServiceResult.
     */
    private class RegistrationResult extends ServiceResultAdapter {
        public RegistrationResult(String _json) {
            super(_json);
            parse();
        }

        protected JSONObject parse() {
            try {
                // No keys are checked here. Any well-formed JSON object counts as valid.
                this.parsed = (JSONObject) JSONValue.parseWithException(this.jsonResult);
            } catch (ParseException pex) {
                pex.printStackTrace();
                this.message = pex.getMessage();
                this.isValidJson = false;
            }
            return this.parsed;
        }
    }

    public RegistrationService(Map<String, String> params, IEventDispatcher listener) {
        super(params, listener);
    }

    @Override
    protected void setTargetURL() {
        this.targetURL = SlabContext.getInstance().getApiRoot() + "/regist.do";
    }

    @Override
    protected void preExecute() {
    }

    @Override
    protected IServiceResult createServiceResult(String _json) {
        // The raw response is printed before it is parsed.
        System.out.println(_json);
        return new RegistrationResult(_json);
    }

    @Override
    protected void postExecute() {
    }
}
