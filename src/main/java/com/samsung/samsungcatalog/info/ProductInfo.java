package com.samsung.samsungcatalog.info;

/***
* 제품정보를 유지 관리하는 자료구조 클래스.
*/
public class ProductInfo {

	private String siteCode;
	private String cateCode;
	private String modelCode;
	private String modelName;
	private String displayName;
	private String modelType;
	/**
	 * Stays 0 until setScreenSize is called.
	 */
	private int screenSize;
	private String displayType;
	private String modelDisplay;
	private String modelSeries;
	private String imageUrl;
	private String productUrl;
	private String smartYn;
	private String ThreeDYn;
	private String curvedYn;
	
	private String creationDate;
	private String grade;
	private String color;
	private String fileurl;
	private String ficheurl;

	//제품 간단 특징. 
	private String overRational;
	private String overView;

	
	//사이트코드 제품 고유 코드 기입.
	public void setSiteCode(String siteCode) {
		this.siteCode = siteCode;
	}

	//사이트코드 제품 고유 코드 반환.
	public String getSiteCode() {
		return siteCode;
	}

	//제품의 카테고리 코드 기입.
	public void setCateCode(String cateCode) {
		this.cateCode = cateCode;
	}

	//제품의 카테고리 코드 반환.
	public String getCateCode() {
		return cateCode;
	}

	//제품의 모델명 기입.
	public void setModelCode(String modelCode) {
		this.modelCode = modelCode;
	}

	//제품의 모델명 반환.
	public String getModelCode() {
		return modelCode;
	}

	//제품의 모델상위명 기입.
	public void setModelName(String modelName) {
		this.modelName = modelName;
	}

	//제품의 모델상위명 반환.
	public String getModelName() {
		return modelName;
	}

	//제품의 모델하위명(DisplayName) 기입.
	public void setDisplayName(String displayName) {
		this.displayName = displayName;
	}

	//제품의 모델하위명(DisplayName) 반환.
	public String getDisplayName() {
		return displayName;
	}

	//제품의 ModelType 기입.
	public void setModelType(String modelType) {
		this.modelType = modelType;
	}

	//제품의 ModelType 반환.
	public String getModelType() {
		return modelType;
	}

	//제품의 화면 사이즈 기입.
	public void setScreenSize(int screenSize) {
		this.screenSize = screenSize;
	}

	//제품의 화면 사이즈 반환.
	public int getScreenSize() {
		return screenSize;
	}

	// 제품의 해상도 기입.
	public void setDisplayType(String displayType) {
		this.displayType = displayType;
	}

	//제품의 해상도 반환.
	public String getDisplayType() {
		return displayType;
	}

	//제품의 디스플레이 정보 기입.
	public void setModelDisplay(String modelDisplay) {
		this.modelDisplay = modelDisplay;
	}

	//제품의 디스플레이 정보 반환.
	public String getModelDisplay() {
		return modelDisplay;
	}

	//제품의 시리즈 기입.
	public void setModelSeries(String modelSeries) {
		this.modelSeries = modelSeries;
	}

	//제품의 시리즈 반환.
	public String getModelSeries() {
		return modelSeries;
	}

	//제품의 이미지 위치정보 Url 기입.
	public void setImageUrl(String imageUrl) {
		this.imageUrl = imageUrl;
	}

	//제품의 이미지 위치정보 Url 반환.
	public String getImageUrl() {
		return imageUrl;
	}

	//제품의 상세정보 위치정보 Url 기입.
	public void setProductUrl(String productUrl) {
		this.productUrl = productUrl;
	}

	//제품의 상세정보 위치정보 Url 반환.
	public String getProductUrl() {
		return productUrl;
	}

	//제품의 Flat/Curved를 반환.
	public String getModelTypeWithCurved() {
		String result = "";					
		
		// Needs curvedYn to be set, or this throws. Only the exact string "yes" counts as curved;
		// "Yes" gives "flat".
		if ( curvedYn.equals("yes") ) {
			result = "curved";
		} else{
			result = "flat";
		}
		
		return result;
	}
	
	/**
	 * Same test as getModelTypeWithCurved; only the text case of the result differs: "CURVED" or
	 * "Flat".
	 */
	public String getModelTypeWithFlat() {
		String result = "";					
		
		if ( curvedYn.equals("yes") ) {
			result = "CURVED";
		} else{
			result = "Flat";
		}
		
		return result;
	}
	
	//제품의 해상도를 반환.
	public String getModelDisypaly() {
		String result = "";					
		
		// Matching is exact and case-sensitive. Any other displayType returns "", and a null
		// displayType throws.
		if ( displayType.equals("UHD") ) {
			result = "uhd";
		} else if ( displayType.equals("SUHD") ) {
			result = "suhd";
		} else if ( displayType.equals("Full HD") ) {
			result = "full_hd";
		} else if ( displayType.equals("HD Ready") ) {
			result = "hd_ready";
		}
		
		return result;
	}
	
	// 스마트여부 확인위한 코드 반환.
	public String getModelTypeSmart() {
		String result = "";
		
		// Maps "basic", "none" and "tizen" to display labels. Any other value gives "", and a null
		// value throws.
		if ( smartYn.equals("basic") ) {
			result = "SMART";
		} else if ( smartYn.equals("none") ) {
			result = "NON SMART";
		} else if ( smartYn.equals("tizen") ) {
			result = "TIZEN";
		}
		return result;
	}

	public String getOverRational() {
		return overRational;
	}

	public void setOverRational(String overRational) {
		this.overRational = overRational;
	}

	public String getOverView() {
		return overView;
	}

	public void setOverView(String overView) {
		this.overView = overView;
	}
	
	public String getSmartYn() {
		return smartYn;
	}

	public void setSmartYn(String smartYn) {
		this.smartYn = smartYn;
	}

	public String getThreeDYn() {
		return ThreeDYn;
	}

	public void setThreeDYn(String threeDYn) {
		this.ThreeDYn = threeDYn;
	}

	public boolean is3D() {
		// Only the exact string "yes" is true, and ThreeDYn must be set first.
		if ( ThreeDYn.equals("yes") ) {
			return true;
		} else {
			return false;
		}
	}

	public String getCurved() {
		return curvedYn;
	}

	public void setCurved(String curved) {
		this.curvedYn = curved;
	}

	public boolean isCurved() {
		// Uses the same "yes" rule as the curved labels above.
		if ( curvedYn.equals("yes") ) {
			return true;
		} else {
			return false;
		}
	}
	
	public void setCreationDate(String creationDate) {
		this.creationDate = creationDate;
	}
	
	public String getCreationDate() {
		return creationDate;
	}

	public void setGrade(String grade) {
		this.grade = grade;
	}
	
	public String getGrade() {
		return grade;
	}

	public void setColor(String color) {
		this.color = color;
	}
	
	public String getColor() {
		return color;
	}

	public void setFileUrl(String fileurl) {
		this.fileurl = fileurl;
	}

	public String getFileUrl() {
		return this.fileurl;
	}
	
	
	public void setFicheUrl(String ficheurl) {
		this.ficheurl = ficheurl;
	}

	public String getFicheUrl() {
		return this.ficheurl;
	}
}
