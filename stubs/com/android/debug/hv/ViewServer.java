// Stand-in for the view-hierarchy debugging server: keeps the windows registered and the focused one.
package com.android.debug.hv;

import android.app.Activity;
import android.content.Context;

import java.util.ArrayList;
import java.util.List;

public class ViewServer {
	private static ViewServer instance = null;

	public final List<Activity> windows = new ArrayList<Activity>();
	private Activity focusedWindow = null;

	private ViewServer() {
	}

	/**
	 * Only makes the shared instance; unlike the real ViewServer, no socket server is started.
	 */
	public static synchronized ViewServer get(Context context) {
		if (instance == null) {
			instance = new ViewServer();
		}
		return instance;
	}

	public synchronized void addWindow(Activity activity) {
		if (!windows.contains(activity)) {
			windows.add(activity);
		}
	}

	public synchronized void removeWindow(Activity activity) {
		windows.remove(activity);
		if (focusedWindow == activity) {
			focusedWindow = null;
		}
	}

	public synchronized void setFocusedWindow(Activity activity) {
		focusedWindow = activity;
	}

	public synchronized Activity getFocusedWindow() {
		return focusedWindow;
	}
}
