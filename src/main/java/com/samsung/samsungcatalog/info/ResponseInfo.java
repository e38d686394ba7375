/*
 * Pairs a dispatcher target with a method name and parameter types, plus a map from Integer keys
 * to parameter values that callers fill.
 */
package com.samsung.samsungcatalog.info;

import com.samsung.samsungcatalog.slab.IEventDispatcher;

import java.util.HashMap;
import java.util.Map;

public class ResponseInfo {

	public IEventDispatcher target = null;
	public String methodName = "";
	public Class<?>[] paramTypes = null;
	public Map<Integer, Object> params = null;
	
	public ResponseInfo(IEventDispatcher target, String methodName, Class<?>... paramTypes) {
		this.target = target;
		this.methodName = methodName;
		this.paramTypes = paramTypes;
		
		// The map is created here, so it is never null after construction.
		this.params = new HashMap<Integer, Object>();
	}
}
