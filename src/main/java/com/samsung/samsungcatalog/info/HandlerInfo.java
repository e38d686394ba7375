/*
 * Records an id, a target object, a method name and parameter types for matching. Targets are
 * compared by reference (==), names with equals, and parameter types by identity in order. The id
 * never takes part in a comparison.
 */
package com.samsung.samsungcatalog.info;

public class HandlerInfo {

	private long _handlerId = 0;
	private Object _classInstance = null;
	private String _methodName = "";
	private Class<?>[] _paramTypes = null;

	/**
	 * Passing no parameter types stores an empty array, which matches another empty array in
	 * compareWith.
	 */
	public HandlerInfo(long handlerId, Object classInstance,
			String methodName, Class<?>... paramTypes) {
		_handlerId = handlerId;
		_classInstance = classInstance;
		_methodName = methodName;
		_paramTypes = paramTypes;
	}

	public long getHandlerId() {
		return _handlerId;
	}

	public Object getClassInstance() {
		return _classInstance;
	}

	public String getMethodName() {
		return _methodName;
	}

	public Class<?>[] getParamTypes() {
		return _paramTypes;
	}

	/**
	 * Delegates to the varargs form, so the argument must be non-null.
	 */
	public boolean compareWith(HandlerInfo handlerInfo) {
		return compareWith(handlerInfo.getClassInstance(), handlerInfo.getMethodName(), handlerInfo.getParamTypes());
	}

	// 페러미터 타입의 체크가 필요 없는 메소드 함수 비교용 
	public boolean compareWithNoParams(Object classInstance, String methodName) {
		if ( (_classInstance == classInstance) && (_methodName.equals(methodName)) ) {
			return true;
		}
		return false;
	}
	
	/**
	 * A match needs the same instance, an equal name and the same number of types, with each type
	 * identical. For example, a stored String.class does not match a given Object.class.
	 */
	public boolean compareWith(Object classInstance,
			String methodName, Class<?>... paramTypes) {
		if ( (_classInstance == classInstance) && (_methodName.equals(methodName)) && (_paramTypes.length == paramTypes.length) ) {

			for (int i = 0; i < _paramTypes.length; i++) {
				if (_paramTypes[i] != paramTypes[i]) {
					return false;
				}
			}
		} else {
			return false;
		}

		return true;
	}
}
