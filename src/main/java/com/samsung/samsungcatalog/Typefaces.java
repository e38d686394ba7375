package com.samsung.samsungcatalog;

import android.content.Context;
import android.graphics.Typeface;

import java.util.Hashtable;

/**
 * Font assets by path (e.g. "fonts/ssr.ttf"), each created once and kept.
 */
public class Typefaces {

	private static final Hashtable<String, Typeface> cache = new Hashtable<String, Typeface>();

	public static Typeface get(Context context, String assetPath) {
		synchronized (cache) {
			Typeface t = cache.get(assetPath);
			if (t == null) {
				t = Typeface.createFromAsset(context.getAssets(), assetPath);
				cache.put(assetPath, t);
			}
			return t;
		}
	}
}
