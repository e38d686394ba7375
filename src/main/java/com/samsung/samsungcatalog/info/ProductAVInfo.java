/*
 * Mutable holder for one AV product's text attributes: model code, names, channel, wattage,
 * display, thumbnail, product URL and overview. Each field has its own independent getter and
 * setter, and every value is kept as a String without parsing.
 */
package com.samsung.samsungcatalog.info;

/***
* AV 제품정보를 유지 관리하는 자료구조 클래스.
*/
public class ProductAVInfo {
	
	/**
	 * These "" defaults let callers concatenate or use equals without a null check, until a setter
	 * stores null.
	 */
	private String modelCode = "";
	private String modelName = "";
	private String modelDisplayName = "";
	private String modelChannel = "";			
	/**
	 * Wattage is kept as text, exactly as it was given, not as a number.
	 */
	private String modelWatt = "";
	private String modelDisplay = "";
	private String modelThum = "";			
	/**
	 * Setters store any String, including null, and getters return it as stored.
	 */
	private String productUrl = "";
	private String modelOverView = "";
	
	public String getModelCode()				{ return modelCode; }
	public void setModelCode(String modelCode)	{ this.modelCode = modelCode; }
	
	public String getModelName()				{ return modelName; }
	public void setModelName(String modelName)	{ this.modelName = modelName; }
	
	public String getModelDisplayName()						{ return modelDisplayName; }
	public void setModelDisplayName(String modelDisplayName){ this.modelDisplayName = modelDisplayName; }
	
	public String getModelChannel()							{ return modelChannel; }
	public void setModelChannel(String modelChannel)		{ this.modelChannel = modelChannel; }
	
	public String getModelWatt()							{ return modelWatt; }
	public void setModelWatt(String modelWatt)				{ this.modelWatt = modelWatt; }
	
	public String getModelDisplay()							{ return modelDisplay; }
	public void setModelDisplay(String modelDisplay)		{ this.modelDisplay = modelDisplay; }
	
	public String getModelThum()							{ return modelThum; }
	public void setModelThum(String modelThum)				{ this.modelThum = modelThum; }
	
	public String getProductUrl()							{ return productUrl; }
	public void setProductUrl(String productUrl)			{ this.productUrl = productUrl; }
	
	public String getModelOverView()						  { return modelOverView; }
	public void setModelOverView(String modelOverView)		  { this.modelOverView = modelOverView; }

}
