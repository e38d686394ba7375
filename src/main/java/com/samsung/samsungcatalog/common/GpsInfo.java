/*
 * Reads the device position once at construction and, when a listener is given, keeps receiving
 * fixes. The constructor calls getLocation, which picks the newest last known fix and stores its
 * coordinates; with a listener it also subscribes to both providers on the main looper.
 * onLocationChanged then updates latitude and longitude and forwards each fix. With an Activity
 * context and a listener, lifecycle callbacks unsubscribe when that activity is destroyed.
 */
package com.samsung.samsungcatalog.common;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

/**
 * The phone's position from LocationManager: the newest last known fix of the enabled GPS and
 * network providers (0, 0 when there is none). With a listener it also asks for updates and
 * passes each fix, the last known one first, to the listener on the main thread.
 */
public class GpsInfo implements LocationListener {

	/**
	 * Updates arrive at most every 10 s, and only after 10 m of movement.
	 */
	private static final long MIN_TIME_UPDATES = 10000;		// ms
	private static final float MIN_DISTANCE_UPDATES = 10;	// m

	private Context mContext;
	private LocationManager locationManager;
	private GpsInfoLocationListenter mListener;
	private boolean isGetLocation = false;
	private double latitude = 0;
	private double longitude = 0;
	private final Application.ActivityLifecycleCallbacks mLifecycleCallbacks = new Application.ActivityLifecycleCallbacks() {
		@Override
		public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
		}

		@Override
		public void onActivityStarted(Activity activity) {
		}

		@Override
		public void onActivityResumed(Activity activity) {
		}

		@Override
		public void onActivityPaused(Activity activity) {
		}

		@Override
		public void onActivityStopped(Activity activity) {
		}

		@Override
		public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
		}

		@Override
		public void onActivityDestroyed(Activity activity) {
			// Only the activity that created this object triggers cleanup; the destruction of any
			// other activity is ignored.
			if (activity == mContext) {
				if (locationManager != null) {
					locationManager.removeUpdates(GpsInfo.this);
				}
				activity.getApplication().unregisterActivityLifecycleCallbacks(this);
			}
		}
	};

	public GpsInfo(Context context) {
		this(context, null);
	}

	public GpsInfo(Context context, GpsInfoLocationListenter listener) {
		mContext = context;
		mListener = listener;
		getLocation();
		// Without a listener no updates are requested, so there is nothing to clean up.
		if (mListener != null && mContext instanceof Activity) {
			((Activity) mContext).getApplication().registerActivityLifecycleCallbacks(mLifecycleCallbacks);
		}
	}

	private void getLocation() {
		locationManager = (LocationManager) mContext.getSystemService(Context.LOCATION_SERVICE);
		if (locationManager == null) {
			return;
		}
		String[] providers = { LocationManager.GPS_PROVIDER, LocationManager.NETWORK_PROVIDER };
		Location best = null;
		for (String provider : providers) {
			// Each provider is tried on its own, so a permission or provider error on GPS still
			// lets the network provider run.
			try {
				if (!locationManager.isProviderEnabled(provider)) {
					continue;
				}
				// Set as soon as any provider is enabled, even when it has no last known fix, so
				// the coordinates may still be 0, 0.
				isGetLocation = true;
				Location loc = locationManager.getLastKnownLocation(provider);
				// The newest fix wins: a network fix 5 s old beats a GPS fix 2 min old.
				if (loc != null && (best == null || loc.getTime() > best.getTime())) {
					best = loc;
				}
				if (mListener != null) {
					locationManager.requestLocationUpdates(provider, MIN_TIME_UPDATES, MIN_DISTANCE_UPDATES,
							this, Looper.getMainLooper());
				}
			} catch (SecurityException e) {
				e.printStackTrace();
			} catch (IllegalArgumentException e) {
				e.printStackTrace();
			}
		}
		if (best != null) {
			latitude = best.getLatitude();
			longitude = best.getLongitude();
			if (mListener != null) {
				final Location first = best;
				// Posted rather than called, so the listener gets the first fix on the main thread
				// after the constructor has returned.
				new Handler(Looper.getMainLooper()).post(new Runnable() {
					@Override
					public void run() {
						onLocationChanged(first);
					}
				});
			}
		}
	}

	/**
	 * Whether a location provider (GPS or network) is enabled.
	 */
	public boolean isGetLocation() {
		return isGetLocation;
	}

	public double getLatitude() {
		return latitude;
	}

	public double getLongitude() {
		return longitude;
	}

	@Override
	public void onLocationChanged(Location location) {
		// Updates stop once the activity that asked for them is finishing.
		if (mContext instanceof Activity && ((Activity) mContext).isFinishing()) {
			locationManager.removeUpdates(this);
			return;
		}
		latitude = location.getLatitude();
		longitude = location.getLongitude();
		if (mListener != null) {
			mListener.locationChanged(location);
		}
	}

	@Override
	public void onStatusChanged(String provider, int status, Bundle extras) {
	}

	@Override
	public void onProviderEnabled(String provider) {
	}

	@Override
	public void onProviderDisabled(String provider) {
	}

	public interface GpsInfoLocationListenter {
		public void locationChanged(Location loc);
	}
}
