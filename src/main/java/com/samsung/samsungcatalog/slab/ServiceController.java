/*
 * Forwards every listener lookup, registration, removal and dispatch call to the shared
 * EventDispatcher singleton. Before each call it fetches that singleton again if the field is
 * null. Registering an "enterFrameEvent" listener also stores its method name as the runner
 * method, which getRunnerMethod returns. Subclasses supply onServiceResponse to handle an
 * IService.
 */
package com.samsung.samsungcatalog.slab;

import com.samsung.samsungcatalog.info.HandlerInfo;

public abstract class ServiceController implements IEventDispatcher {
	private EventDispatcher _dispatcher = null;
	/**
	 * Empty until an "enterFrameEvent" listener is added; each later frame listener overwrites it,
	 * so only the most recent method name is kept.
	 */
	private String _runnerMethod = ""; 
	
	public ServiceController() {
		_dispatcher = EventDispatcher.getInstance();
	}
	
	/**
	 * Abstract hook each subclass implements to receive a service; nothing in this class calls it.
	 */
	protected abstract void onServiceResponse(IService service);
	
	@Override
	public HandlerInfo findHandlerInfo(String type, Object instance, String methodName, Class<?>... param) {
		if ( null == _dispatcher ) {
			_dispatcher = EventDispatcher.getInstance();
		}
		
		return _dispatcher.findHandlerInfo(type, instance, methodName, param);
	}
	
	@Override
	public HandlerInfo addEventListener(String type, Object instance, String methodName , Class<?>... param) {	
		if ( null == _dispatcher ) {
			_dispatcher = EventDispatcher.getInstance();
		}
		
		// frame listeners also become this controller's runner method
		if (type.equals("enterFrameEvent")) {
			setRunnerMethod(methodName);
		}
		
		return _dispatcher.addEventListener(type, instance, methodName, param);
	}

	@Override
	public void removeEventListener(String type, HandlerInfo hInfo) {
		if ( null == _dispatcher ) {
			_dispatcher = EventDispatcher.getInstance();
		}
		_dispatcher.removeEventListener(type, hInfo);
	}


	@Override
	public boolean hasEventListener(String type, Object instance, String methodName, Class<?>... param) {
		if ( null == _dispatcher ) {
			_dispatcher = EventDispatcher.getInstance();
		}
		
		return _dispatcher.hasEventListener(type, instance, methodName, param);
	}
	
	@Override
	public void dispatchEvent(Event event) {
		if ( null == _dispatcher ) {
			_dispatcher = EventDispatcher.getInstance();
		}
		_dispatcher.dispatchEvent(event);
	}

	@Override
	public String getRunnerMethod() {
		return _runnerMethod;
	}
	
	@Override
	public void setRunnerMethod(String method) {
		_runnerMethod = method;
	}
	
}
