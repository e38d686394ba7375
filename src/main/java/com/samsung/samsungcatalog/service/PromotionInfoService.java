/*
 * Supplies the promotion.do endpoint and a parser that turns its response into a single Promotion.
 * The parser requires a "resultCode" key and a "promotion" object. It copies each recognised field
 * into the Promotion only when that field is present. Failures are recorded in message and
 * isValidJson rather than thrown.
 */
package com.samsung.samsungcatalog.service;

import com.samsung.samsungcatalog.slab.IEventDispatcher;
import com.samsung.samsungcatalog.slab.IServiceResult;
import com.samsung.samsungcatalog.slab.Promotion;
import com.samsung.samsungcatalog.slab.ServiceAdapter;
import com.samsung.samsungcatalog.slab.ServiceResultAdapter;
import com.samsung.samsungcatalog.slab.SlabContext;

import java.util.Map;

import org.json.simple.JSONObject;
import org.json.simple.JSONValue;
import org.json.simple.parser.ParseException;

public class PromotionInfoService extends ServiceAdapter {
    public class PromotionInfoResult extends ServiceResultAdapter {
        public Promotion result = null;

        public PromotionInfoResult(String _json) {
            super(_json);
            // The Promotion is created before parse runs, so result is never null, even when parse
            // gives up.
            this.result = new Promotion();
            parse();
        }

        protected JSONObject parse() {
            try {
                this.parsed = (JSONObject) JSONValue.parseWithException(this.jsonResult);
                // A null "resultCode" marks the whole response invalid, and no fields are read.
                if (this.parsed.get("resultCode") == null) {
                    this.isValidJson = false;
                    this.message = "Result json is not valid.";
                    return null;
                }
                if (this.parsed.get("resultMessage") != null) {
                    this.message = this.parsed.get("resultMessage").toString();
                }
                // A missing "promotion" object flags the result as empty, and the Promotion keeps
                // its initial values.
                JSONObject resObj = (JSONObject) this.parsed.get("promotion");
                if (resObj == null) {
                    this.isValidJson = false;
                    this.message = "Result is empty.";
                    return null;
                }
                // Each field is optional. An absent key leaves the matching Promotion field as it
                // was.
                if (resObj.get("B02_SEQ") != null) {
                    this.result.seq = resObj.get("B02_SEQ").toString();
                }
                if (resObj.get("B02_TITLE") != null) {
                    this.result.title = resObj.get("B02_TITLE").toString();
                }
                if (resObj.get("B02_CONTENTS") != null) {
                    this.result.description = resObj.get("B02_CONTENTS").toString();
                }
                if (resObj.get("B02_LINK") != null) {
                    this.result.link = resObj.get("B02_LINK").toString();
                }
                if (resObj.get("B02_FILEPATH") != null) {
                    this.result.imagePath = resObj.get("B02_FILEPATH").toString();
                }
                if (resObj.get("B02_ALIGN") != null) {
                    this.result.align = resObj.get("B02_ALIGN").toString();
                }
                if (resObj.get("B02_TYPE") != null) {
                    this.result.type = resObj.get("B02_TYPE").toString();
                }
                System.out.println("PROMOTION : " + this.result);
            } catch (ParseException pex) {
                pex.printStackTrace();
                this.message = pex.getMessage();
                this.isValidJson = false;
            }
            // Returned even after a parse error. Only a missing resultCode or a missing promotion
            // object returns null.
            return this.parsed;
        }
    }

    public PromotionInfoService(Map<String, String> params, IEventDispatcher listener) {
        super(params, listener);
    }

    @Override
    protected void setTargetURL() {
        this.targetURL = SlabContext.getInstance().getApiRoot() + "/promotion.do";
    }

    @Override
    protected void preExecute() {
    }

    @Override
    protected IServiceResult createServiceResult(String _json) {
        return new PromotionInfoResult(_json);
    }

    @Override
    protected void postExecute() {
    }
}
