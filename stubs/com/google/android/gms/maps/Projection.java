// Stand-in for Google Maps: turns map positions into pixels of the map's view.
package com.google.android.gms.maps;

import android.graphics.Point;

import com.google.android.gms.maps.model.LatLng;

public class Projection {
	private final GoogleMap map;

	Projection(GoogleMap map) {
		this.map = map;
	}

	public Point toScreenLocation(LatLng location) {
		return map.toScreen(location);
	}
}
