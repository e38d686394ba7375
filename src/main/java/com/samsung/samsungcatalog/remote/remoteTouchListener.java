/*
 * Wires remote-control buttons in a view tree to infrared sending. setButtonEvent walks the tree
 * and makes this object the touch listener of each button tagged with a numeric key id. onTouch
 * then starts transmission through glob on press and stops it on release or cancel.
 * disableUnusedKeyButton walks the tree the same way and dims buttons whose key the model lacks.
 * Both model and glob are read here, so assign them before touches arrive or the tree is
 * refreshed.
 */
package com.samsung.samsungcatalog.remote;

import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;

import com.samsung.samsungcatalog.SamsungApplication;
import com.samsung.samsungcatalog.remotelib.DeviceModel;

public class remoteTouchListener implements View.OnTouchListener {
	DeviceModel model;
	public SamsungApplication glob;
	public boolean onTouch(View v, MotionEvent event) {
		Object obj = v.getTag();
		if (obj != null) {
			try {
				if (event.getAction() == MotionEvent.ACTION_DOWN) {

					v.setPressed(true);
					glob.showLed(true);
					int fid = Integer.parseInt(obj.toString());
					// Only positive key ids send anything; a zero or negative tag just shows the
					// pressed state and the LED.
					if (fid > 0) {
						glob.SendIR(model, fid);
					}
				} else if (event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL) {
					glob.StopIR();
					v.setPressed(false);
					glob.showLed(false);
				}
			} catch (Exception e) {
			}
		}
		// Returning true for every event keeps the up or cancel of the same gesture coming to this
		// listener, and that event is what stops the sending.
		return true;
	}

	public void setButtonEvent(View root) {
		try {
			// Buttons are not descended into. Other children are recursed into as groups, and a
			// leaf that is not a ViewGroup fails the cast and is skipped by the catch.
			for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
				View child = ((ViewGroup) root).getChildAt(i);

				if ((child instanceof ImageButton) || (child instanceof Button)) {
					try {
						int fid = Integer.parseInt(child.getTag().toString());
						if (fid < 99999) {
							child.setOnTouchListener(this);
						}
					} catch (Exception e) {
					}
				} else {
					setButtonEvent(child);
				}
			}
		} catch (Exception e) {
		}
	}
	
	public void disableUnusedKeyButton(View root) {
		final float UNUSED_KEY_APHA = 0.4f;
		try {
			for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
				View child = ((ViewGroup) root).getChildAt(i);
				if ((child instanceof ImageButton) || (child instanceof Button)) {
					if(child.getTag() != null)
					{
						try {
							int fid = Integer.parseInt(child.getTag().toString());
							// Tags 37 through 40 stay enabled even when the model has no such key,
							// and tags of 99999 or more are never dimmed.
							if( !model.isKeyExist(fid) && !(fid >= 37 && fid <= 40) && fid < 99999)
							{
								child.setEnabled(false);
								child.setAlpha(UNUSED_KEY_APHA);
							}
							else
							{
								child.setEnabled(true);
								child.setAlpha(1);
							}
						} catch (Exception e) {
						}
					}
				} else {
					disableUnusedKeyButton(child);
				}
			}
		} catch (Exception e) {
		}
	}
}
