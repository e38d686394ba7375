/*
 * Third guide page; it differs from Guide1Fragment only in its two resource keys.
 */
package com.samsung.samsungcatalog.fragment;

/**
 * Guide page 3.
 */
public class Guide3Fragment extends Guide1Fragment {
	public Guide3Fragment() {
		title = "guide3_tit";
		image = "guide_2015_01_03";
	}
}
