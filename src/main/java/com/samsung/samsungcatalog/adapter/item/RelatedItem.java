/*
 * Read-only record of a related product: image URL, product name and model number, set once in the
 * constructor and read through getters.
 */
package com.samsung.samsungcatalog.adapter.item;

public class RelatedItem {
	private String mImageUrl = "";
	private String mPrdName = "";
	private String mModelNum = "";
	
	public RelatedItem(String url, String name, String model) {
		mImageUrl = url;
		mPrdName = name;
		mModelNum = model;
	}
	
	public String getUrl() {
		return mImageUrl;
	}
	
	public String getName() {
		return mPrdName;
	}
	
	public String getModel() {
		return mModelNum;
	}
}
