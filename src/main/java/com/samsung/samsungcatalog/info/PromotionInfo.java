/*
 * Public fields giving a promotion text's position, size, text size, line size, colour string and
 * bold flag. The constructor sets all of them.
 */
package com.samsung.samsungcatalog.info;

/***
* Promotion 정보를 유지 관리하는 자료구조 클래스.
*/
public class PromotionInfo {
	public int left;
	public int top;
	public int width;
	public int height;
	public int textSize;
	public int lineSize;
	public String textColor;
	public boolean bold = false;

	/**
	 * The arguments pass textColor and bold before lineSize, which is not field order.
	 */
	public PromotionInfo(int _left, int _top, int _width, int _height, int _textSize, String _textColor, boolean _bold, int _lineSize) {
		super();
		left = _left;
		top = _top;
		width = _width;
		height = _height;
		textSize = _textSize;
		textColor = _textColor;
		bold = _bold;
		lineSize = _lineSize;
	}
}
