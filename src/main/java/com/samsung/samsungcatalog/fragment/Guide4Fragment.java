/*
 * Last guide page: its null title makes Guide1Fragment hide the title view.
 */
package com.samsung.samsungcatalog.fragment;

/**
 * Guide page 4.
 */
public class Guide4Fragment extends Guide1Fragment {
	public Guide4Fragment() {
		title = null;
		image = "guide_2015_01_04";
	}
}
