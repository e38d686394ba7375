/*
 * Second guide page; it differs from Guide1Fragment only in its two resource keys.
 */
package com.samsung.samsungcatalog.fragment;

/**
 * Guide page 2.
 */
public class Guide2Fragment extends Guide1Fragment {
	public Guide2Fragment() {
		title = "guide2_tit";
		image = "guide_2015_01_02";
	}
}
