/*
 * Keeps two in-memory maps from an integer index to a file key, one for catalogs and one for the
 * gallery, and a last-update date string for each, which starts out empty. getInstance creates one
 * shared instance on its first call and returns it afterwards. Adding under an index that already
 * exists replaces the old key, and looking up an absent index returns null. The get...List methods
 * return the maps themselves, so a caller that edits them changes the manager's state.
 */
package com.samsung.samsungcatalog.common;

import java.util.HashMap;
import java.util.Map;

public class CatalogManager {

	private static CatalogManager _instance = null;
		
	private Map<Integer, String> catalogList = null;
	private Map<Integer, String> galleryList = null;
	
	private String catalogUpdateDate = "";
	private String galleryUpdateDate = "";
	
	public CatalogManager() {
		catalogList = new HashMap<Integer, String>();
		galleryList = new HashMap<Integer, String>();
	}
	
	public static CatalogManager getInstance() {
		if (_instance == null) {
			_instance = new CatalogManager();
		}
		return _instance;
	}
	
	public void setCatalogUpdateDate(String date) {
		catalogUpdateDate = date;
	}
	
	public String getCatalogUpdateDate() {
		return catalogUpdateDate;
	}
	
	public void setGalleryUpdateDate(String date) {
		galleryUpdateDate = date;
	}
	
	public String getGalleryUpdateDate() {
		return galleryUpdateDate;
	}
	
	public void addCatalog(int index, String key) {
		catalogList.put(index, key);
	}
	
	public Map<Integer, String> getCatalogList() {
		return catalogList;
	}
	
	public void addGallery(int index, String key) {
		galleryList.put(index, key);
	}
	
	public Map<Integer, String> getGalleryList() {
		return galleryList;
	}
	
	public String getCatalogFileKey(Integer i) {
		return catalogList.get(i);
	}
	
	public String getGalleryFileKey(Integer i) {
		return galleryList.get(i);
	}
	
	public int getCatalogSize() {
		return catalogList.size();
	}
	
	public int getGallerySize() {
		return galleryList.size();
	}
}
