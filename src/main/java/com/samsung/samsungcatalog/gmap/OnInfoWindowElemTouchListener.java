package com.samsung.samsungcatalog.gmap;

import android.view.View;

/**
 * Touch listener for a view inside a map info window (see MapWrapperLayout).
 */
public abstract class OnInfoWindowElemTouchListener implements View.OnTouchListener {
}
