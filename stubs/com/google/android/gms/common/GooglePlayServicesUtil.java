// Stand-in for Google Play services availability check: always reports the services present.
package com.google.android.gms.common;

import android.content.Context;

public class GooglePlayServicesUtil {
	public static int isGooglePlayServicesAvailable(Context context) {
		return 0;
	}
}
