/*
 * Holds one feature's title, body, media URL and media type. The fields have no access modifier,
 * so classes in this package can read or write them directly as well as through the accessors.
 */
package com.samsung.samsungcatalog.info;

public class ProductFeatureInfo {
	/**
	 * Every field starts as "" rather than null.
	 */
	String featureMediaUrl = "";
	String featureBody = "";
	String featureMediaType = "";
	String featureTitle = "";
	
	public String getFeatureMediaUrl() {
		return featureMediaUrl;
	}
	
	public void setFeatureMediaUrl(String featureMediaUrl) {
		this.featureMediaUrl = featureMediaUrl;
	}
	
	public String getFeatureBody() {
		return featureBody;
	}
	
	public void setFeatureBody(String featureBody) {
		this.featureBody = featureBody;
	}
	
	public String getFeatureMediaType() {
		return featureMediaType;
	}
	
	public void setFeatureMediaType(String featureMediaType) {
		this.featureMediaType = featureMediaType;
	}
	
	public String getFeatureTitle() {
		return featureTitle;
	}
	
	public void setFeatureTitle(String featureTitle) {
		this.featureTitle = featureTitle;
	}
}
