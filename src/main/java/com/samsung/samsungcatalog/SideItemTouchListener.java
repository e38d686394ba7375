package com.samsung.samsungcatalog;

import android.content.ClipData;
import android.content.Context;
import android.view.MotionEvent;
import android.view.View;

/**
 * Starts dragging a SideItem when it is touched: the ClipData text is the item's model code (its
 * tag) and the local state is the item itself, as SideDragListener reads them on the drop.
 */
public class SideItemTouchListener implements View.OnTouchListener {

	private Context mContext;

	public SideItemTouchListener(Context context) {
		mContext = context;
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		if (event.getActionMasked() == MotionEvent.ACTION_DOWN && v.getTag() != null) {
			ClipData data = ClipData.newPlainText("model_code", v.getTag().toString());
			v.startDrag(data, new View.DragShadowBuilder(v), v, 0);
			return true;
		}
		return false;
	}
}
