// Stand-in for Google Play services analytics: hands out trackers and keeps the activity reports.
package com.google.android.gms.analytics;

import android.app.Activity;
import android.content.Context;

import java.util.ArrayList;
import java.util.List;

public class GoogleAnalytics {
	private static GoogleAnalytics instance = null;

	public final List<String> reports = new ArrayList<String>();

	private GoogleAnalytics() {
	}

	public static synchronized GoogleAnalytics getInstance(Context context) {
		if (instance == null) {
			instance = new GoogleAnalytics();
		}
		return instance;
	}

	/**
	 * Only logs a text line in reports; nothing is sent to Analytics.
	 */
	public void reportActivityStart(Activity activity) {
		reports.add("start " + activity.getClass().getSimpleName());
	}

	public void reportActivityStop(Activity activity) {
		reports.add("stop " + activity.getClass().getSimpleName());
	}

	public Tracker newTracker(String trackingId) {
		return new Tracker(trackingId);
	}

	public Tracker newTracker(int configResId) {
		return new Tracker("xml:" + configResId);
	}
}
