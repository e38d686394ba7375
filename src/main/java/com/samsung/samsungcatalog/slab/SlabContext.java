/*
 * Process-wide holder, created on the first getInstance call, for a registration id, three server
 * root URLs, the current promotion, a sequence id, an update flag and a public SearchActivity
 * reference. The setters for the registration id and the roots also print the new value to
 * standard output.
 */
package com.samsung.samsungcatalog.slab;

import com.samsung.samsungcatalog.activity.SearchActivity;

public class SlabContext {
	private static SlabContext _instance = null;
	private String registrationId = "";
	/**
	 * Defaults that stay in effect until setResourceRoot, setApiRoot or setJsonRoot replaces them;
	 * none ends with a slash.
	 */
	private String resourceRoot = "http://catalog-server.example/Android";
	private String apiRoot = "http://catalog-server.example/api";
	private String jsonRoot = "http://catalog-server.example/data";
	private Promotion promotion = null;
	private String seqId = "";
	/**
	 * False until setUpdate is called.
	 */
	private boolean isUpdate = false;
	
	/**
	 * Public field that other code reads and writes directly rather than through accessors.
	 */
	public SearchActivity keepSearch = null;
	
	public static SlabContext getInstance() {
		// The first call creates the instance; every later call returns that same object.
		if (null == _instance) {
			_instance = new SlabContext();
		}		
		return _instance;
	}
	
	public void setRegistrationId(String regid){
		registrationId = regid;
		System.out.println("GCM ID : "+regid);
	}
	
	public String getRegistrationId(){
		return registrationId;
	}
	
	public void setJsonRoot(String jsonRoot) {
		this.jsonRoot = jsonRoot;
		System.out.println("JSON ROOT : "+jsonRoot);
	}
	
	public String getJsonRoot() {
		return jsonRoot;
	}
	
	public void setApiRoot(String apiRoot) {
		this.apiRoot = apiRoot;
		System.out.println("API ROOT : "+apiRoot);
	}
	
	public String getApiRoot() {
		return apiRoot;
	}
	
	public void setResourceRoot(String resourceRoot) {
		this.resourceRoot = resourceRoot;
		System.out.println("RESOURCE ROOT : "+resourceRoot);
	}
	
	public String getResourceRoot() {
		return resourceRoot;
	}
	
	public void setPromotion(Promotion promotion) {
		this.promotion = promotion;
	}
	
	public Promotion getPromotion() {
		return promotion;
	}
	
	
	public boolean isUpdate(){
		return isUpdate;
	}
	
	public void setUpdate(boolean isUpdate) {
		this.isUpdate = isUpdate;
	}
	
	public String getSeqId() {
		return seqId;
	}

	public void setSeqId(String seqId) {
		this.seqId = seqId;
	}
}
