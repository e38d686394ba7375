package com.samsung.samsungcatalog.Utils;

import android.content.Context;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.samsung.samsungcatalog.SamsungApplication;

/**
 * Shared URL image loader; hands the work to universal-image-loader with the application's
 * display options.
 */
public class ImageLoader {

	private static ImageLoader instance = null;

	private DisplayImageOptions options;

	private ImageLoader(Context context) {
		Context app = context.getApplicationContext();
		options = app instanceof SamsungApplication
				? ((SamsungApplication) app).getDisplayImageOptions()
				: DisplayImageOptions.createSimple();
	}

	public static synchronized ImageLoader sharedObject(Context context) {
		if (instance == null) {
			instance = new ImageLoader(context);
		}
		return instance;
	}

	/**
	 * Loads the image off the main thread and sets it on imageView.
	 */
	public void DisplayImage(String url, ImageView imageView) {
		com.nostra13.universalimageloader.core.ImageLoader.getInstance().displayImage(url, imageView, options);
	}
}
