/*
 * Holds one specification row: a row type with a title and a value; the type-only constructor
 * leaves both empty.
 */
package com.samsung.samsungcatalog.adapter.item;

public class SpecItem {
	public String TitleStr;
	public String ValueStr;
	public int RowType;

	
	public SpecItem(int type) {
		this(type,"","");
	}
	public SpecItem(int type, String title, String value) {
		RowType=type;
		TitleStr=title;
		ValueStr=value;
	}
}
