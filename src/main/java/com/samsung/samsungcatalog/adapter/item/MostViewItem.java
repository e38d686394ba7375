/*
 * Ranked-item tile: the constructors inflate main_most_view_item into this view and look up its
 * number badge, image and description views. setImageNumber paints the rank onto a fresh copy of
 * the badge bitmap, while the other setters pass values straight to their child views.
 */
package com.samsung.samsungcatalog.adapter.item;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.samsung.samsungcatalog.FontedTextView;
import com.samsung.samsungcatalog.R;

public class MostViewItem extends LinearLayout {
    private Context mContext;
    
    private ImageView imageNumber = null;
    private ImageView image = null;
    private FontedTextView modelDesc = null;
    
    public MostViewItem(Context context) {
        super(context);
        mContext = context;
        
        initContentView();
    }

    public MostViewItem(Context context, AttributeSet attrs) {
        super(context,attrs);
        mContext = context;
        
        initContentView();
    }

    public MostViewItem(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        mContext = context;
        
        initContentView();
    }

    private void initContentView(){
        LayoutInflater.from(mContext).inflate(R.layout.main_most_view_item, this, true);
        
        imageNumber = (ImageView)findViewById(R.id.most_item_number);
        image = (ImageView)findViewById(R.id.most_item_image);
        modelDesc = (FontedTextView)findViewById(R.id.most_item_model_desc);
    }
    
    public void setImageNumber(int value) {
        // Decoded resource bitmaps are immutable and a Canvas needs a mutable one, so the badge is
        // copied as ARGB_8888; a new copy on each call keeps earlier numbers from piling up on the
        // badge.
        Bitmap bm = BitmapFactory.decodeResource(mContext.getResources(), R.drawable.most_view_number).copy(Bitmap.Config.ARGB_8888, true);
        String mostViewIndex = Integer.toString(value);

        // Draw the rank number centred on the badge bitmap
        Canvas canvas = new Canvas(bm);
        Paint paint = new Paint();
        paint.setColor(Color.WHITE);
        paint.setTextSize(30);
        paint.setTextAlign(Paint.Align.CENTER);
        // Align.CENTER centres the text on width/2. Ascent is negative, so subtracting
        // (descent+ascent)/2 moves the baseline down to centre the glyphs vertically; for example,
        // ascent -28 and descent 7 put the baseline at height/2 + 10.5.
        canvas.drawText(mostViewIndex, canvas.getWidth() / 2, canvas.getHeight() / 2 - ((paint.descent() + paint.ascent()) / 2), paint);

        // getBitmap hands back the same painted bitmap that the drawable wraps.
        BitmapDrawable draw = new BitmapDrawable(mContext.getResources(), bm);
        Bitmap drawBmp = draw.getBitmap();
        
        imageNumber.setImageBitmap(drawBmp);
    }
    
    public void setImage(Drawable dr) {
        image.setImageDrawable(dr);
    }
    
    public void setImage(Bitmap bm) {
        image.setImageBitmap(bm);
    }
    
    public void setModelDesc(String value) {
        Log.e("devuser", "getDisplayName2 = "+value);
        modelDesc.setText(value);
    }
    
    public ImageView getImage() {
        return this.image;
    }
    
    public void setClickListener(View.OnClickListener listen) {
        setOnClickListener(listen);
    }
}
