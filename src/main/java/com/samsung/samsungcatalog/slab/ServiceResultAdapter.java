/*
 * Base result that holds the raw JSON text and reports parse state. Nothing here calls parse, so
 * parsed, isValidJson and message keep their defaults unless a subclass assigns them.
 */
package com.samsung.samsungcatalog.slab;

import org.json.simple.JSONObject;
import org.json.simple.parser.ParseException;

public abstract class ServiceResultAdapter implements IServiceResult {
	protected String jsonResult = null;
	protected JSONObject parsed = null;
	/**
	 * Starts true, so isError reports false until a subclass marks the text invalid.
	 */
	protected boolean isValidJson = true; 
	protected String message = "";
	
	public ServiceResultAdapter(String jsonResult) {
		this.jsonResult = jsonResult;
	}
	
	@Override
	public String getResultSource() {
		return jsonResult;
	}
	
	@Override
	public boolean isError() {
		return !isValidJson;
	}

	@Override
	public String getMessage() {
		return message;
	}

	@Override
	public JSONObject getJsonResult() {
		return parsed;
	}

	protected abstract JSONObject parse() throws ParseException;
	
}
