/*
 * Keeps a registry from event type key to a list of HandlerInfo entries and delivers events by
 * reflection. addEventListener appends a handle under a type, and removeEventListener drops one.
 * dispatchEvent walks the handles for the event's type and invokes each stored method on its
 * stored instance when the instance and method name match. ServiceAdapter registers before its
 * task runs, dispatches on completion, then removes its handle.
 */
package com.samsung.samsungcatalog.slab;

import com.samsung.samsungcatalog.info.HandlerInfo;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class EventDispatcher implements IEventDispatcher {
	private static EventDispatcher _instance = null;

	/**
	 * Static, so ids keep increasing across all dispatcher instances: the first handle created
	 * gets 0, the next gets 1.
	 */
	private static long _nextListenerId = 0;

	private Map<String, List<HandlerInfo>> _listeners = null;

	protected String _runnerMethod = "";

	public EventDispatcher() {
		_listeners = new HashMap<String, List<HandlerInfo>>();
	}

	public static EventDispatcher getInstance() {
		if (_instance == null) {
			_instance = new EventDispatcher();
		}
		return _instance;
	}

	@Override
	public HandlerInfo findHandlerInfo(String typeName, Object classInstance, String methodName, Class<?>... paramTypes) {
		List<HandlerInfo> infoList = this._listeners.get(typeName);
		if (infoList != null) {
			for (HandlerInfo info:infoList) {
				if (info.compareWith(classInstance, methodName, paramTypes)) {
					return info;
				}
			}
		}

		return null;
	}

	@Override
	public HandlerInfo addEventListener(String typeName, Object classInstance, String methodName, Class<?>... paramTypes) {
		HandlerInfo handlerInfo = null;

		// When hasEventListener reports a match, the existing handle is returned; otherwise a new
		// one is appended, and the type's list is created on first use.
		if (hasEventListener(typeName, classInstance, methodName, paramTypes)) {
			handlerInfo = findHandlerInfo(typeName, classInstance, methodName, paramTypes);
		}
		else {
			List<HandlerInfo> infoList = _listeners.get(typeName);
			if (infoList == null) {
				infoList = new ArrayList<HandlerInfo>();
				_listeners.put(typeName, infoList);
			}

			handlerInfo = new HandlerInfo(_nextListenerId++, classInstance, methodName, paramTypes);
			infoList.add(handlerInfo);
		}

		return handlerInfo;
	}

	@Override
	public void removeEventListener(String typeName, HandlerInfo handlerInfo) {
		List<HandlerInfo> infoList = _listeners.get(typeName);
		// Does nothing when the type has no list or the handle is null.
		if (infoList != null && handlerInfo != null) {
			infoList.remove(handlerInfo);
		}
	}

	@Override
	public boolean hasEventListener(String typeName, Object classInstance, String methodName, Class<?>... paramTypes) {
		return false;
	}

	@Override
	public void dispatchEvent(Event event) {
		List<HandlerInfo> infoList = _listeners.get(event.getEventType());
		if (infoList != null) {
			// Iterates a snapshot, so a handler that adds or removes listeners while it is being
			// invoked does not disturb this loop.
			List<HandlerInfo> copyList = new ArrayList<HandlerInfo>(infoList);
			for (HandlerInfo info:copyList) {
				// Matching ignores parameter types. The method is then looked up on the instance's
				// runtime class with the types stored at registration, and the handler is skipped
				// if no method is found.
				if (info.compareWithNoParams(event.getClassInstance(), event.getMethodName())) {
					ClassReflection cr = ClassReflection.getInstance();
					Method method = cr.getMethod(info.getClassInstance().getClass(), info.getMethodName(), info.getParamTypes());
					if (method != null) {
						cr.invokeMethod(method, info.getClassInstance(), event.getEventParams());
					}
				}
			}
		}
	}

	@Override
	public String getRunnerMethod() {
		return _runnerMethod;
	}

	@Override
	public void setRunnerMethod(String methodName) {
		_runnerMethod = methodName;
	}
}
