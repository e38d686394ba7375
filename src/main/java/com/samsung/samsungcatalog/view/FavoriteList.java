/*
 * LinearLayout subclass whose three standard view constructors all store the Context and call
 * initContentView. That method adds nothing, so the view lays out its children like a plain
 * LinearLayout.
 */
package com.samsung.samsungcatalog.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

public class FavoriteList extends LinearLayout {
	
    public FavoriteList(Context context) {
        super(context);
        mContext = context;
        initContentView();
    }

    public FavoriteList(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
        initContentView();
    }

    public FavoriteList(Context context, AttributeSet attrs, int defStyle){
        super(context, attrs, defStyle);
        mContext = context;
        initContentView();
    }
    
    private Context mContext;
    
    /**
     * Shared by every constructor and runs after super(...), so the layout is already initialized
     * when it executes.
     */
    private void initContentView(){
    	
    }

}
