/*
 * One spec entry: three level labels, a value, and a key derived from the labels. The key is not
 * kept in sync with the labels.
 */
package com.samsung.samsungcatalog.info;

public class ProductSpecInfo {

	private String sLevel1;
	private String sLevel2;
	private String sLevel3;
	
	private String sValue;
	
	private String hashKey;

	public String getsLevel1() {
		return sLevel1;
	}

	public void setsLevel1(String sLevel1) {
		this.sLevel1 = sLevel1;
	}

	public String getsLevel2() {
		return sLevel2;
	}

	public void setsLevel2(String sLevel2) {
		this.sLevel2 = sLevel2;
	}

	public String getsLevel3() {
		return sLevel3;
	}

	public void setsLevel3(String sLevel3) {
		this.sLevel3 = sLevel3;
	}

	/**
	 * Call this after all three level setters, because it reads their current values. For example,
	 * "Display", "Size", "Inch" give "Display_Size_Inch", and an unset level appears as "null".
	 */
	public void setHashKey() {
		this.hashKey = sLevel1 + "_" + sLevel2 + "_" +sLevel3;
	}
	
	public String getHashKey() {
		return hashKey;
	}

	public String getsValue() {
		return sValue;
	}

	public void setsValue(String sValue) {
		this.sValue = sValue;
	}
	
}
