// Stand-in for the Facebook SDK sign-in session: sign-in cannot run here, so a session opens at once and reports it.
package com.facebook;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

public class Session {
	public interface StatusCallback {
		void call(Session session, SessionState state, Exception exception);
	}

	private static Session activeSession = null;

	private SessionState state = SessionState.CREATED;
	private AccessToken accessToken = null;

	public Session(Context context) {
	}

	public static synchronized Session getActiveSession() {
		return activeSession;
	}

	public static synchronized void setActiveSession(Session session) {
		activeSession = session;
	}

	/**
	 * Opens at once with a fixed token, ignoring allowLoginUI; the SDK may show a login screen.
	 */
	public static Session openActiveSession(Activity activity, boolean allowLoginUI, StatusCallback callback) {
		Session session = new Session(activity);
		setActiveSession(session);
		session.open(AccessToken.createFromExistingAccessToken("stand-in-token", null, null, null, null), callback);
		return session;
	}

	public void open(AccessToken token, final StatusCallback callback) {
		accessToken = token;
		state = SessionState.OPENED;
		if (callback != null) {
			new Handler(Looper.getMainLooper()).post(new Runnable() {
				public void run() {
					callback.call(Session.this, state, null);
				}
			});
		}
	}

	public boolean isOpened() {
		return state.isOpened();
	}

	/**
	 * Always false; the SDK handles login results here.
	 */
	public boolean onActivityResult(Activity currentActivity, int requestCode, int resultCode, Intent data) {
		return false;
	}

	@Override
	public String toString() {
		return "{Session state:" + state + ", token:" + (accessToken == null ? null : accessToken.getToken()) + "}";
	}
}
