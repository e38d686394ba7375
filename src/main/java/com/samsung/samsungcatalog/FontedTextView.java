/*
 * A TextView that reads a font name and a fit flag from its XML attributes and loads the font
 * through Typefaces.get. It can also shrink its text until the lines fit the measured height.
 * onMeasure records the usable height on each pass. When fit is on, onDraw compares that height
 * with line count times line height and lowers the size, which makes the view lay out and draw
 * again.
 */
package com.samsung.samsungcatalog;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.util.Log;
import android.util.TypedValue;
import android.widget.TextView;

public class FontedTextView extends TextView {
	/**
	 * Set only when a font loads through the XML attributes or the three-argument setFont; the
	 * two-argument setFont leaves it unchanged.
	 */
	private String fontName;

	/**
	 * Measured height minus the top and bottom compound padding, e.g. 100 - 10 - 10 = 80px;
	 * shrinkToFit checks the text against this.
	 */
	private int mHeight;
	private boolean fit = false;

	/**
	 * This constructor skips applyTypeface, so there is no custom font and fit stays false until
	 * the setters are called.
	 */
	public FontedTextView(Context context) {
		super(context);
	}

	public FontedTextView(Context context, AttributeSet attrs) {
		super(context, attrs);
		applyTypeface(context, attrs);
	}

	public FontedTextView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		applyTypeface(context, attrs);
	}

	private void applyTypeface(Context context, AttributeSet attrs) {
		// Index 0 is read as the font name and index 1 as the fit flag; a missing or empty name
		// keeps the default typeface.
		TypedArray arr = context.obtainStyledAttributes(attrs, R.styleable.FontedTextView);
		String typefaceName = arr.getString(0);
		fit = arr.getBoolean(1, false);
		if (typefaceName != null && !typefaceName.equals("")) {
			try {
				Typeface typeface = Typefaces.get(context, typefaceName);
				setTypeface(typeface);
				this.fontName = typefaceName;
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		arr.recycle();
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
		mHeight = getMeasuredHeight() - getCompoundPaddingTop() -
				getCompoundPaddingBottom();
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);

		if (fit) {
			shrinkToFit();
		}
	}

	// Shrinks the text by 2px per draw pass while it overflows the available height
	private void shrinkToFit() {
		final int lines = getLineCount();
		int bottom = getLineHeight() * lines;
		float size = getTextSize();

		if (bottom > mHeight) {
			// Sizes under 8px are not reduced, e.g. an overflowing 10px text steps to 8px, then
			// 6px, and stops there.
			if (size >= 8) {
				setTextSize(TypedValue.COMPLEX_UNIT_PX, size - 2);
			}
		}
	}

	public void setFitTextToBox(boolean fit) {
		this.fit = fit;
	}

	public void setFont(Context context, String fontName) {
		try {
			Typeface typeface = Typefaces.get(context, fontName);

			setTypeface(typeface);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public String getFontName() {
		return fontName;
	}

	public void setFont(Context context, String typefaceName, int style) {
		try {
			Typeface typeface = Typefaces.get(context, typefaceName);

			setTypeface(typeface, style);
			this.fontName = typefaceName;

			Log.d("FontedText", "Font >>> " + fontName + " / " + typeface.toString());
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
