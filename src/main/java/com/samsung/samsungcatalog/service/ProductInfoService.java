/*
 * Loads the product list for a site and parses it into one string map per product. doInBackground
 * first GETs a per-site JSON file from the JSON root. If that request or its parsing throws, it
 * POSTs the form parameters to list.do instead. ProductInfoResult accepts two formats: an object
 * that wraps the products under "result", or a bare array of products. The result is true when
 * either request produces a result object, and false when the fallback also throws.
 */
package com.samsung.samsungcatalog.service;

import com.samsung.samsungcatalog.slab.IEventDispatcher;
import com.samsung.samsungcatalog.slab.IServiceResult;
import com.samsung.samsungcatalog.slab.ServiceAdapter;
import com.samsung.samsungcatalog.slab.ServiceResultAdapter;
import com.samsung.samsungcatalog.slab.SlabContext;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.client.HttpClient;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.params.BasicHttpParams;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.params.HttpParams;
import org.json.simple.JSONArray;
import org.json.simple.JSONObject;
import org.json.simple.JSONValue;
import org.json.simple.parser.ParseException;

public class ProductInfoService extends ServiceAdapter {
    /**
     * The result list starts empty, so it stays empty when parse stops early.
     */
    public class ProductInfoResult extends ServiceResultAdapter {
        public List<Map<String, String>> result = null;

        public ProductInfoResult(String _json) throws ParseException {
            super(_json);
            this.result = new ArrayList();
            parse();
        }

        protected JSONObject parse() throws ParseException {
            JSONArray resArr;
            // The format is chosen by a plain substring search for "resultCode". For example, text
            // like [{"MODEL_CODE":...}] goes to the bare-array branch.
            if (this.jsonResult.indexOf("resultCode") > -1) {
                this.parsed = (JSONObject) JSONValue.parseWithException(this.jsonResult);
                // The key must map to a non-null value. Otherwise the result is flagged invalid
                // and no products are read.
                if (this.parsed.get("resultCode") == null) {
                    this.isValidJson = false;
                    this.message = "Result json is not valid.";
                    return null;
                }
                if (this.parsed.get("resultMessage") != null) {
                    this.message = this.parsed.get("resultMessage").toString();
                }
                // If the "result" key is absent, resArr is null and the "Result is empty." branch
                // below runs.
                resArr = (JSONArray) this.parsed.get("result");
            } else {
                resArr = (JSONArray) JSONValue.parseWithException(this.jsonResult);
            }
            if (resArr != null) {
                for (int i = 0; i < resArr.size(); i++) {
                    JSONObject res = (JSONObject) resArr.get(i);
                    Map<String, String> product = new HashMap();
                    // Every key is required. A missing one makes toString throw
                    // NullPointerException, which aborts the whole parse and escapes the
                    // constructor.
                    product.put("COUNTRY_CODE", res.get("COUNTRY_CODE").toString());
                    product.put("SITE_CODE", res.get("SITE_CODE").toString());
                    product.put("CATE_CODE", res.get("CATE_CODE").toString());
                    product.put("MODEL_CODE", res.get("MODEL_CODE").toString());
                    product.put("MODEL_NAME", res.get("MODEL_NAME").toString());
                    product.put("MODEL_DISPLAY_NAME", res.get("MODEL_DISPLAY_NAME").toString());
                    product.put("MODEL_TYPE", res.get("MODEL_TYPE").toString());
                    product.put("MODEL_INCH", res.get("MODEL_INCH").toString());
                    product.put("MODEL_DISPLAY", res.get("MODEL_DISPLAY").toString());
                    product.put("MODEL_DIS_TYPE", res.get("MODEL_DIS_TYPE").toString());
                    product.put("MODEL_SERISE", res.get("MODEL_SERISE").toString());
                    product.put("MODEL_THUM", res.get("MODEL_THUM").toString());
                    product.put("PRODUCT_URL", res.get("PRODUCT_URL").toString());
                    product.put("MODEL_OVER_RATION", res.get("MODEL_OVER_RATION").toString());
                    product.put("MODEL_OVERVIEW", res.get("MODEL_OVERVIEW").toString());
                    product.put("SMART_YN", res.get("SMART_YN").toString());
                    product.put("THREE_YN", res.get("THREE_YN").toString());
                    product.put("CURVED_YN", res.get("CURVED_YN").toString());
                    product.put("CDATE", res.get("CDATE").toString());
                    product.put("E_GRADE", res.get("E_GRADE").toString());
                    product.put("E_COLOR", res.get("E_COLOR").toString());
                    product.put("E_FILEURL", res.get("E_FILEURL").toString());
                    product.put("E_FICHEURL", res.get("E_FICHEURL").toString());
                    this.result.add(product);
                }
                System.out.println(this.result.size() + " product parsed.");
                return this.parsed;
            }
            // Reached only when no product array was found.
            this.isValidJson = false;
            this.message = "Result is empty.";
            return null;
        }
    }

    public ProductInfoService(Map<String, String> params, IEventDispatcher listener) {
        super(params, listener);
    }

    @Override
    protected void setTargetURL() {
        this.targetURL = SlabContext.getInstance().getApiRoot() + "/list.do";
    }

    @Override
    protected void preExecute() {
    }

    @Override
    protected Boolean doInBackground(Void... params) {
        Boolean isSuccess;
        // fillServiceParams runs before lparams is used as the POST body. The targetURL set here
        // is replaced for the GET below and set again in the fallback.
        setTargetURL();
        fillServiceParams();
        try {
            HttpParams httpParams = new BasicHttpParams();
            // A 3 second connect timeout and a 5 second socket timeout apply to both the GET and
            // the fallback POST, since they share this client.
            HttpConnectionParams.setConnectionTimeout(httpParams, 3000);
            HttpConnectionParams.setSoTimeout(httpParams, 5000);
            HttpClient httpClient = new DefaultHttpClient(httpParams);
            BufferedReader reader = null;
            try {
                // A null siteCode produces "null.json".
                String fileName = this._params.get("siteCode") + ".json";
                SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
                // The query string is the current local date in yyyy-MM-dd form. The URL therefore
                // changes once per calendar day.
                this.targetURL = SlabContext.getInstance().getJsonRoot() + "/" + fileName + "?" + sdf.format(Calendar.getInstance().getTime());
                System.out.println("[GET] REQUEST URL : " + this.targetURL);
                // The response status is not checked. A non-JSON body reaches the fallback only by
                // making the parse throw.
                HttpResponse res = httpClient.execute(new HttpGet(this.targetURL));
                HttpEntity entity = res.getEntity();
                InputStream in = entity.getContent();
                reader = new BufferedReader(new InputStreamReader(in));
                StringBuilder sb = new StringBuilder();
                while (true) {
                    String line = reader.readLine();
                    if (line == null) {
                        break;
                    }
                    sb.append(line);
                }
                reader.close();
                // Parse and field errors thrown here also trigger the fallback POST. A result that
                // parse merely flagged as invalid does not trigger it.
                this.serviceResult = createServiceResult(sb.toString());
            } catch (Exception e) {
                if (reader != null) {
                    try {
                        reader.close();
                    } catch (Exception ignored) {
                    }
                }
                // fall back to the list API when the cached JSON file can't be loaded
                this.targetURL = SlabContext.getInstance().getApiRoot() + "/list.do";
                System.out.println("[POST] REQUEST URL : " + this.targetURL);
                HttpPost httpPost = new HttpPost(this.targetURL);
                // The form parameters are URL-encoded as UTF-8.
                UrlEncodedFormEntity postEntity = new UrlEncodedFormEntity(this.lparams, "UTF-8");
                httpPost.setEntity(postEntity);
                HttpResponse res2 = httpClient.execute(httpPost);
                HttpEntity entity2 = res2.getEntity();
                InputStream in2 = entity2.getContent();
                BufferedReader reader2 = new BufferedReader(new InputStreamReader(in2));
                StringBuilder sb2 = new StringBuilder();
                while (true) {
                    String line2 = reader2.readLine();
                    if (line2 == null) {
                        break;
                    }
                    sb2.append(line2);
                }
                reader2.close();
                // Exceptions from this fallback are not caught here. They go to the outer catch
                // and give false.
                this.serviceResult = createServiceResult(sb2.toString());
            } finally {
                // The client is shut down after either path, even when the fallback throws.
                httpClient.getConnectionManager().shutdown();
            }
            // True means a result object exists, not that its JSON was valid.
            isSuccess = true;
        } catch (Exception ex) {
            ex.printStackTrace();
            // On failure the exception message is kept and any partial result is cleared.
            this.errorMessage = ex.getMessage();
            this.serviceResult = null;
            isSuccess = false;
        }
        return isSuccess;
    }

    @Override
    protected IServiceResult createServiceResult(String _json) throws ParseException {
        System.out.println(_json);
        return new ProductInfoResult(_json);
    }

    @Override
    protected void postExecute() {
    }
}
