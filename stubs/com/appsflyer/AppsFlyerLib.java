// Stand-in for AppsFlyer ad attribution: keeps the events sent to it.
package com.appsflyer;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

public class AppsFlyerLib {
	public static final List<String[]> events = new ArrayList<String[]>();

	public static void sendTrackingWithEvent(Context context, String eventName, String eventValue) {
		synchronized (events) {
			events.add(new String[] { eventName, eventValue });
		}
	}
}
