/*
 * Feature card view: every constructor stores the context and inflates the feature_item layout
 * into itself. The setters then push an image, an HTML-formatted title and body, and a click
 * listener onto the child views found there. Setters work only after construction, since they use
 * the views that initContentView looks up.
 */
package com.samsung.samsungcatalog.adapter.item;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.text.Html;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.samsung.samsungcatalog.FontedTextView;
import com.samsung.samsungcatalog.R;

public class FeatureItem extends LinearLayout {
    private Context mContext;
    
    public ImageView image = null;
    public FontedTextView title = null;
    public FontedTextView body = null;
    
    public FeatureItem(Context context) {
        super(context);
        mContext = context;
        
        initContentView();
    }

    public FeatureItem(Context context, AttributeSet attrs) {
        super(context,attrs);
        mContext = context;

        initContentView();
    }

    public FeatureItem(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        mContext = context;
        
        initContentView();
    }

    private void initContentView(){
        // Attaching to this view (true) makes the inflated views its children, so the findViewById
        // calls below can reach them.
        LayoutInflater.from(mContext).inflate(R.layout.feature_item, this, true);
        
        image = (ImageView)findViewById(R.id.feature_image);
        title = (FontedTextView)findViewById(R.id.feature_title);
        body = (FontedTextView)findViewById(R.id.feature_body);
    }
    
    public void setImage(Drawable dr) {
        image.setImageDrawable(dr);
    }
    
    public void setImage(Bitmap bm) {
        image.setImageBitmap(bm);
    }
    
    /**
     * Title text is parsed as HTML, so markup such as <b> renders as styled text rather than as
     * literal tags.
     */
    public void setTitle(String value) {
        title.setText(Html.fromHtml(value));
    }
    
    public void setBody(String value) {
        body.setText(Html.fromHtml(value));
    }
    
    public ImageView getImage() {
        return this.image;
    }
    
    public void setClickListener(View.OnClickListener listen) {
        setOnClickListener(listen);
    }
}
