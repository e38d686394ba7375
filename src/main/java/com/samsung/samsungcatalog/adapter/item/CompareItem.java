/*
 * Holds one comparison row: a row type number plus left and right text, all public.
 */
package com.samsung.samsungcatalog.adapter.item;

public class CompareItem {
	public int RowType;
	public String LeftStr;
	public String RightStr;
	
	public CompareItem(int type, String left, String right) {
		RowType=type;
		LeftStr=left;
		RightStr=right;
	}
}
