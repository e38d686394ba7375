/*
 * Service response exposing an error flag, a message, a JSON object and a result source string.
 */
package com.samsung.samsungcatalog.slab;

import org.json.simple.JSONObject;

public interface IServiceResult {
	public boolean isError();
	public String getMessage();
	public JSONObject getJsonResult();
	public String getResultSource();
}
