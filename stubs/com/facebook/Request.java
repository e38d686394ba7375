// Stand-in for the Facebook SDK Graph requests: answers "me" with a user while the session is open.
package com.facebook;

import android.os.Handler;
import android.os.Looper;

import com.facebook.model.GraphUser;

public class Request {
	public interface GraphUserCallback {
		void onCompleted(GraphUser user, Response response);
	}

	private final Session session;
	private final GraphUserCallback callback;

	private Request(Session session, GraphUserCallback callback) {
		this.session = session;
		this.callback = callback;
	}

	public static Request newMeRequest(Session session, GraphUserCallback callback) {
		return new Request(session, callback);
	}

	/**
	 * Makes no Graph API call, unlike the SDK; posts a blank user, or null if closed.
	 */
	public void executeAsync() {
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			public void run() {
				GraphUser user = session != null && session.isOpened() ? new GraphUser() {
				} : null;
				if (callback != null) {
					callback.onCompleted(user, new Response());
				}
			}
		});
	}
}
