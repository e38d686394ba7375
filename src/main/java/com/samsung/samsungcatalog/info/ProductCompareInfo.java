/*
 * One comparison row: three level labels plus a left and a right value. All five start as null and
 * stay null until their setters run.
 */
package com.samsung.samsungcatalog.info;

public class ProductCompareInfo {
	
	private String level1;
	private String level2;
	private String level3;
	private String leftValue;
	private String rightValue;
	
	public void setLevel1(String level) {
		level1 = level;
	}
	
	public void setLevel2(String level) {
		level2 = level;
	}
	
	public void setLevel3(String level) {
		level3 = level;
	}
	
	public void setLeftValue(String value) {
		leftValue = value;
	}
	
	public void setRightValue(String value) {
		rightValue = value;
	}
	
	public String getLevel1() {
		return level1;
	}
	
	public String getLevel2() {
		return level2;
	}
	
	public String getLevel3() {
		return level3;
	}
	
	public String getLeftValue() {
		return leftValue;
	}
	
	public String getRightValue() {
		return rightValue;
	}

}
