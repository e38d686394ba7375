// Stand-in for the Facebook SDK: the states of a sign-in session.
package com.facebook;

public enum SessionState {
	CREATED, OPENED, CLOSED;

	public boolean isOpened() {
		return this == OPENED;
	}
}
