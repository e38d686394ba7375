package com.samsung.samsungcatalog.Utils;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Looper;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

/**
 * Loads images by URL through universal-image-loader (set up by SamsungApplication), keeping
 * them in its memory and disk caches.
 */
public class DrawableManager {

	private static final DisplayImageOptions OPTIONS = new DisplayImageOptions.Builder()
			.cacheInMemory(true)
			.cacheOnDisk(true)
			.build();

	/**
	 * Blocks until the image is loaded; null when the URL is empty or the load fails.
	 */
	public Drawable fetchDrawable(String urlString) {
		if (urlString == null || urlString.length() == 0) {
			return null;
		}
		try {
			Bitmap bitmap = ImageLoader.getInstance().loadImageSync(urlString, OPTIONS);
			return bitmap == null ? null : new BitmapDrawable(Resources.getSystem(), bitmap);
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}
	}

	/**
	 * Loads off the main thread and sets the image on the main thread.
	 */
	public void fetchDrawableOnThread(final String urlString, final ImageView imageView) {
		if (Looper.myLooper() != Looper.getMainLooper()) {
			new Handler(Looper.getMainLooper()).post(new Runnable() {
				@Override
				public void run() {
					fetchDrawableOnThread(urlString, imageView);
				}
			});
			return;
		}
		ImageLoader.getInstance().displayImage(urlString, imageView, OPTIONS);
	}
}
