// Stand-in for Google Play services analytics: keeps the hits sent to it.
package com.google.android.gms.analytics;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class Tracker {
	public final String trackingId;
	public final List<Map<String, String>> hits = new ArrayList<Map<String, String>>();
	private String screenName = null;

	Tracker(String trackingId) {
		this.trackingId = trackingId;
	}

	public void setScreenName(String screenName) {
		this.screenName = screenName;
	}

	/**
	 * Only keeps the hit in hits; the library sends it to Analytics.
	 */
	public synchronized void send(Map<String, String> params) {
		Map<String, String> hit = new HashMap<String, String>();
		if (screenName != null) {
			hit.put("screenName", screenName);
		}
		hit.putAll(params);
		hits.add(hit);
	}
}
