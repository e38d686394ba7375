package com.samsung.samsungcatalog;

/**
 * Values shared by the search list items and their adapters.
 */
public class CommonValue {

	public enum SearchListItemDirection {
		VERTICAL, HORIZONTAL
	}
}
