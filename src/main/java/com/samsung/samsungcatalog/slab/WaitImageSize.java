/*
 * Polls every 100 ms through the given Handler until the target ImageView reports a nonzero width
 * or height. It then hands the LoadInfo to the ISizeReady callback, if one was given.
 */
package com.samsung.samsungcatalog.slab;

import android.os.Handler;

public class WaitImageSize implements Runnable {
	private Handler handler = null;
	private ResourceMap.LoadInfo loadInfo = null;
	private ISizeReady sizeReady = null;
	
	public WaitImageSize(Handler handler, ResourceMap.LoadInfo loadInfo, ISizeReady sizeReady) {
		this.handler = handler;
		this.loadInfo = loadInfo;
		this.sizeReady = sizeReady;
	}
	
	@Override
	public void run() {
		// Drops any pending post of this same instance; each retry posts a fresh instance, so the
		// chain ends after the callback runs.
		handler.removeCallbacks(this);
		// poll again until the image view has been laid out
		if (loadInfo.imageView.getWidth() == 0 && loadInfo.imageView.getHeight() == 0) {
			// Only both dimensions being zero counts as unmeasured; if one is nonzero, for example
			// 0 by 40, the callback fires.
			handler.postDelayed(new WaitImageSize(handler, loadInfo, sizeReady), 100);
		} else {
			if (null != sizeReady) {
				sizeReady.onSizeReady(loadInfo);
			}
		}
	}

}
