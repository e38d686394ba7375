/*
 * Read-only view of an asynchronous service call: completion and success flags, request
 * parameters, response target and typed result.
 */
package com.samsung.samsungcatalog.slab;

import com.samsung.samsungcatalog.info.ResponseInfo;

import java.util.Map;

public interface IService {
	public ResponseInfo getResponseInfo();

	public boolean isFinished();
	public boolean isSuccess();
	public Map<String, String> getParameters();
	public <R extends IServiceResult> R getResult();
}
