package com.samsung.samsungcatalog.info;

/***
* One gallery image of a product (a row of ss_visual).
*/
public class ProductVisualInfo {

	private String imgUrl = "";
	private String imgSize = "";

	public String getImgUrl()				{ return imgUrl; }
	public void setImgUrl(String imgUrl)	{ this.imgUrl = imgUrl; }

	public void setImgSize(String imgSize)	{ this.imgSize = imgSize; }
}
