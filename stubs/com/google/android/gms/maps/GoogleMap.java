// Stand-in for Google Maps: keeps markers, camera and listeners, draws them on a plain View (the open info window as its child view) and calls the listeners back on taps.
package com.google.android.gms.maps;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Point;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;

import java.util.ArrayList;
import java.util.List;

public class GoogleMap {
	public interface OnMarkerClickListener {
		boolean onMarkerClick(Marker marker);
	}

	public interface OnMapClickListener {
		void onMapClick(LatLng point);
	}

	public interface OnInfoWindowClickListener {
		void onInfoWindowClick(Marker marker);
	}

	public interface InfoWindowAdapter {
		View getInfoWindow(Marker marker);

		View getInfoContents(Marker marker);
	}

	private final List<Marker> markers = new ArrayList<Marker>();
	private LatLng target = new LatLng(0, 0);
	private float zoom = 2;
	private boolean myLocationEnabled = false;
	private InfoWindowAdapter infoWindowAdapter = null;
	private OnMapClickListener onMapClickListener = null;
	private OnMarkerClickListener onMarkerClickListener = null;
	private OnInfoWindowClickListener onInfoWindowClickListener = null;
	private Marker shownMarker = null;
	private View infoView = null;
	private boolean infoFramed = false;
	private int nextId = 0;
	private MapView view = null;

	private final Marker.Host host = new Marker.Host() {
		public void showInfoWindow(Marker marker) {
			if (!markers.contains(marker)) {
				return;
			}
			shownMarker = marker;
			infoView = null;
			infoFramed = true;
			if (infoWindowAdapter != null) {
				infoView = infoWindowAdapter.getInfoWindow(marker);
				infoFramed = infoView == null;
				if (infoView == null) {
					infoView = infoWindowAdapter.getInfoContents(marker);
				}
			}
			if (infoView == null && view != null) {
				infoView = view.defaultContents(marker);
			}
			// The info window is then added as a live child view of the map, whereas the Maps
			// library draws it as a static image, so its views there get no clicks or updates.
			if (infoView != null && infoView.getLayoutParams() == null) {
				infoView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
						ViewGroup.LayoutParams.WRAP_CONTENT));
			}
			refresh();
		}

		public void hideInfoWindow(Marker marker) {
			if (shownMarker == marker) {
				shownMarker = null;
				infoView = null;
				refresh();
			}
		}

		public boolean isInfoWindowShown(Marker marker) {
			return shownMarker == marker;
		}

		public void remove(Marker marker) {
			hideInfoWindow(marker);
			markers.remove(marker);
			refresh();
		}
	};

	GoogleMap() {
	}

	View createView(Context context) {
		view = new MapView(context);
		return view;
	}

	private void refresh() {
		if (view != null) {
			if (infoView == null) {
				view.removeAllViews();
			} else if (infoView.getParent() != view) {
				if (infoView.getParent() instanceof ViewGroup) {
					((ViewGroup) infoView.getParent()).removeView(infoView);
				}
				view.removeAllViews();
				view.addView(infoView);
			}
			view.requestLayout();
			view.invalidate();
		}
	}

	/**
	 * Only stores the flag; no location dot is drawn and no permission is checked, unlike the
	 * library.
	 */
	public void setMyLocationEnabled(boolean enabled) {
		myLocationEnabled = enabled;
	}

	public boolean isMyLocationEnabled() {
		return myLocationEnabled;
	}

	public void setInfoWindowAdapter(InfoWindowAdapter adapter) {
		infoWindowAdapter = adapter;
	}

	public void setOnMapClickListener(OnMapClickListener listener) {
		onMapClickListener = listener;
	}

	public void setOnMarkerClickListener(OnMarkerClickListener listener) {
		onMarkerClickListener = listener;
	}

	public void setOnInfoWindowClickListener(OnInfoWindowClickListener listener) {
		onInfoWindowClickListener = listener;
	}

	public void moveCamera(CameraUpdate update) {
		if (update.target != null) {
			target = update.target;
		}
		if (update.zoom != null) {
			zoom = update.zoom.floatValue();
		}
		refresh();
	}

	/**
	 * Jumps at once, as moveCamera does; the library animates the move.
	 */
	public void animateCamera(CameraUpdate update) {
		moveCamera(update);
	}

	/**
	 * Tilt and bearing are not kept; the library's CameraPosition also carries them.
	 */
	public CameraPosition getCameraPosition() {
		return new CameraPosition(target, zoom);
	}

	public Projection getProjection() {
		return new Projection(this);
	}

	Point toScreen(LatLng p) {
		double[] s = view.toScreen(p);
		return new Point((int) Math.round(s[0]), (int) Math.round(s[1]));
	}

	public Marker addMarker(MarkerOptions options) {
		Marker marker = new Marker("m" + (nextId++), options, host);
		markers.add(marker);
		refresh();
		return marker;
	}

	public void clear() {
		markers.clear();
		shownMarker = null;
		infoView = null;
		refresh();
	}

	private class MapView extends FrameLayout {
		private final float density;
		private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

		MapView(Context context) {
			super(context);
			setWillNotDraw(false);
			density = context.getResources().getDisplayMetrics().density;
		}

		private double worldSize() {
			return 256 * density * Math.pow(2, zoom);
		}

		private double[] toScreen(LatLng p) {
			double ws = worldSize();
			double siny = Math.max(-0.9999, Math.min(0.9999, Math.sin(Math.toRadians(p.latitude))));
			double siny0 = Math.max(-0.9999, Math.min(0.9999, Math.sin(Math.toRadians(target.latitude))));
			double x = (p.longitude - target.longitude) / 360 * ws;
			double y = (Math.log((1 + siny0) / (1 - siny0)) - Math.log((1 + siny) / (1 - siny))) / (4 * Math.PI) * ws;
			return new double[] { getWidth() / 2.0 + x, getHeight() / 2.0 + y };
		}

		private LatLng toLatLng(float sx, float sy) {
			double ws = worldSize();
			double siny0 = Math.max(-0.9999, Math.min(0.9999, Math.sin(Math.toRadians(target.latitude))));
			double y0 = 0.5 - Math.log((1 + siny0) / (1 - siny0)) / (4 * Math.PI);
			double y = y0 + (sy - getHeight() / 2.0) / ws;
			double lat = Math.toDegrees(Math.atan(Math.sinh(Math.PI * (1 - 2 * y))));
			return new LatLng(lat, target.longitude + (sx - getWidth() / 2.0) / ws * 360);
		}

		private RectF markerRect(Marker marker) {
			if (marker.getPosition() == null) {
				return null;
			}
			double[] s = toScreen(marker.getPosition());
			float w = 16 * density;
			float h = 16 * density;
			if (marker.getIcon() != null && marker.getIcon().getBitmap() != null) {
				w = marker.getIcon().getBitmap().getWidth();
				h = marker.getIcon().getBitmap().getHeight();
			}
			return new RectF((float) s[0] - w / 2, (float) s[1] - h, (float) s[0] + w / 2, (float) s[1]);
		}

		private RectF infoRect() {
			RectF r = shownMarker == null || infoView == null ? null : markerRect(shownMarker);
			if (r == null) {
				return null;
			}
			infoView.measure(MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED),
					MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
			float pad = infoFramed ? 8 * density : 0;
			float w = infoView.getMeasuredWidth() + 2 * pad;
			float h = infoView.getMeasuredHeight() + 2 * pad;
			return new RectF(r.centerX() - w / 2, r.top - h, r.centerX() + w / 2, r.top);
		}

		View defaultContents(Marker marker) {
			LinearLayout box = new LinearLayout(getContext());
			box.setOrientation(LinearLayout.VERTICAL);
			TextView title = new TextView(getContext());
			title.setTypeface(Typeface.DEFAULT_BOLD);
			title.setTextColor(Color.BLACK);
			title.setText(marker.getTitle());
			box.addView(title);
			if (marker.getSnippet() != null) {
				TextView snippet = new TextView(getContext());
				snippet.setTextColor(Color.DKGRAY);
				snippet.setText(marker.getSnippet());
				box.addView(snippet);
			}
			return box;
		}

		@Override
		protected void onDraw(Canvas canvas) {
			// A flat fill: no map tiles are loaded, unlike the real map.
			canvas.drawColor(0xFFE5E3DF);
			for (Marker marker : markers) {
				RectF r = markerRect(marker);
				if (r == null) {
					continue;
				}
				Bitmap icon = marker.getIcon() == null ? null : marker.getIcon().getBitmap();
				if (icon != null) {
					canvas.drawBitmap(icon, r.left, r.top, null);
				} else {
					// Markers with no icon are drawn as a red circle 16 dp wide, not the library's
					// default pin.
					paint.setColor(0xFFE53935);
					canvas.drawCircle(r.centerX(), r.centerY(), r.width() / 2, paint);
				}
			}
			RectF info = infoRect();
			if (info != null && infoFramed) {
				paint.setColor(Color.WHITE);
				canvas.drawRoundRect(info, 4 * density, 4 * density, paint);
			}
		}

		@Override
		protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
			RectF info = infoRect();
			if (info != null) {
				int pad = infoFramed ? Math.round(8 * density) : 0;
				int x = Math.round(info.left) + pad;
				int y = Math.round(info.top) + pad;
				infoView.layout(x, y, x + infoView.getMeasuredWidth(), y + infoView.getMeasuredHeight());
			}
		}

		@Override
		public boolean onTouchEvent(MotionEvent event) {
			if (event.getAction() == MotionEvent.ACTION_UP) {
				performClick();
				tap(event.getX(), event.getY());
			}
			return true;
		}

		private void tap(float x, float y) {
			RectF info = infoRect();
			if (info != null && info.contains(x, y)) {
				if (onInfoWindowClickListener != null) {
					onInfoWindowClickListener.onInfoWindowClick(shownMarker);
				}
				return;
			}
			for (int i = markers.size() - 1; i >= 0; i--) {
				Marker marker = markers.get(i);
				RectF r = markerRect(marker);
				if (r != null && r.contains(x, y)) {
					if (onMarkerClickListener == null || !onMarkerClickListener.onMarkerClick(marker)) {
						moveCamera(CameraUpdateFactory.newLatLng(marker.getPosition()));
						marker.showInfoWindow();
					}
					return;
				}
			}
			if (shownMarker != null) {
				shownMarker.hideInfoWindow();
			}
			if (onMapClickListener != null) {
				onMapClickListener.onMapClick(toLatLng(x, y));
			}
		}
	}
}
