/*
 * Carries one dispatched event: its type key, the target instance and method name that the
 * dispatcher matches against registered handlers, and the arguments passed by reflection to the
 * matched method.
 */
package com.samsung.samsungcatalog.slab;

public class Event {
	public static final String ACTIVITY_RESULT = "activityResultEvent";
	public static final String ENTER_FRAME = "enterFrameEvent";
	public static final String CONTENT_READY = "contentReadyEvent";
	public static final String COMPLETE = "completeEvent";
	public static final String IOERROR = "ioErrorEvent";
	public static final String UPDATE_PROGRESS = "updateProgressEvent";

	private String _typeName = "";
	private Object _classInstance = null;
	private String _methodName = "";
	private Object[] _params = null;

	/**
	 * params is varargs, so calling with no extra arguments gives an empty array; ServiceAdapter
	 * passes itself as the single argument.
	 */
	public Event(String typeName, Object classInstance, String methodName, Object... params) {
		_typeName = typeName;
		_classInstance = classInstance;
		_methodName = methodName;
		_params = params;
	}

	public Object getClassInstance() {
		return _classInstance;
	}
	public String getMethodName() {
		return _methodName;
	}
	public Object[] getEventParams() {
		return _params;
	}
	public String getEventType() {
		return _typeName;
	}
}
