// Stand-in for Google Maps: the settings of a marker to add.
package com.google.android.gms.maps.model;

public class MarkerOptions {
	private BitmapDescriptor icon;
	private LatLng position;
	private String title;
	private String snippet;

	public MarkerOptions icon(BitmapDescriptor icon) {
		this.icon = icon;
		return this;
	}

	public MarkerOptions position(LatLng position) {
		this.position = position;
		return this;
	}

	public MarkerOptions title(String title) {
		this.title = title;
		return this;
	}

	public MarkerOptions snippet(String snippet) {
		this.snippet = snippet;
		return this;
	}

	BitmapDescriptor getIcon() {
		return icon;
	}

	LatLng getPosition() {
		return position;
	}

	String getTitle() {
		return title;
	}

	String getSnippet() {
		return snippet;
	}
}
