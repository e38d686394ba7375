/*
 * Contract for registering reflection-invoked handlers under an event type key, finding or
 * removing them by the returned HandlerInfo, dispatching an Event to matching handlers, and
 * holding a runner method name.
 */
package com.samsung.samsungcatalog.slab;

import com.samsung.samsungcatalog.info.HandlerInfo;

public interface IEventDispatcher {
	HandlerInfo findHandlerInfo(String typeName, Object classInstance, String methodName, Class<?>...paramTypes);

	HandlerInfo addEventListener(String typeName, Object classInstance, String methodName, Class<?>... paramTypes);
	void removeEventListener(String typeName, HandlerInfo handlerInfo);
	boolean hasEventListener(String typeName, Object classInstance, String methodName, Class<?>... paramTypes);
	void dispatchEvent(Event event);

	String getRunnerMethod();
	void setRunnerMethod(String methodName);
}
