package com.samsung.samsungcatalog;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.samsung.samsungcatalog.Utils.db.dbHelper;

/**
 * Makes sure the right-hand model of a comparison has its detail stored, downloading it through
 * DetailinfoThread when missing. Answers what 0 (obj = model code) when ready or when there is no
 * right model, what 1 (obj = model code) when the download failed.
 */
public class CompareSubThread extends Thread {

	private Context context;
	private String siteCode;
	private String countryCode;
	private String rightModel;
	private Handler handler;

	public CompareSubThread(Context context, String siteCode, String countryCode, String rightModel, Handler handler) {
		this.context = context.getApplicationContext();
		this.siteCode = siteCode;
		this.countryCode = countryCode;
		this.rightModel = rightModel == null ? "" : rightModel;
		this.handler = handler;
	}

	@Override
	public void run() {
		if (rightModel.equals("") || new SearchManager(context).hasDetailCheck(rightModel)) {
			answer(0);
			return;
		}

		// The download runs here to its end; its outcome is read from the store.
		DetailinfoThread download = new DetailinfoThread(siteCode, countryCode, rightModel,
				new Handler(Looper.getMainLooper()), new dbHelper(context).getWritableDatabase());
		download.setDaemon(true);
		download.start();
		try {
			download.join();
		} catch (InterruptedException e) {
			download.interrupt();
			return;
		}

		if (isInterrupted())
			return;

		answer(new SearchManager(context).hasDetailCheck(rightModel) ? 0 : 1);
	}

	private void answer(int what) {
		Message msg = handler.obtainMessage(what, rightModel);
		handler.sendMessage(msg);
	}
}
