/*
 * Draws an X across the view's full bounds as two diagonal lines on a transparent background, so
 * only the cross shows.
 */
package com.samsung.samsungcatalog.slab;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Paint.Style;
import android.view.View;

public class CloseButtonView extends View {

	private Paint pt = null;

	public CloseButtonView(Context context) {
		super(context);

		this.pt = new Paint();
		pt.setStyle(Style.STROKE);
		// ARGB white with alpha 0xC0, about 75% opaque; no stroke width is set, so the lines draw
		// as hairlines.
		pt.setColor(0xC0FFFFFF);

		setBackgroundColor(Color.TRANSPARENT);
	}

	@Override
	public void onDraw(Canvas canvas) {
		super.onDraw(canvas);

		canvas.drawLine(0, 0, this.getWidth(), this.getHeight(), pt);
		canvas.drawLine(this.getWidth(), 0, 0, this.getHeight(), pt);
	}
}
