package com.samsung.samsungcatalog.slab;

import android.util.Log;

import java.lang.reflect.Method;

/**
 * Finds and calls handler methods by name for EventDispatcher.
 */
public class ClassReflection {
	private static ClassReflection _instance = null;

	public static ClassReflection getInstance() {
		if (_instance == null) {
			_instance = new ClassReflection();
		}
		return _instance;
	}

	/**
	 * Searches the class and its superclasses, so protected and inherited methods are found.
	 * Returns null when no such method exists.
	 */
	public Method getMethod(Class<?> cls, String name, Class<?>[] types) {
		for (Class<?> c = cls; c != null; c = c.getSuperclass()) {
			try {
				return c.getDeclaredMethod(name, types);
			} catch (NoSuchMethodException e) {
				// try the superclass
			}
		}
		return null;
	}

	public Object invokeMethod(Method method, Object target, Object[] args) {
		try {
			method.setAccessible(true);
			return method.invoke(target, args);
		} catch (Exception e) {
			Log.e("ClassReflection", "invoke " + method.getName(), e);
			return null;
		}
	}
}
