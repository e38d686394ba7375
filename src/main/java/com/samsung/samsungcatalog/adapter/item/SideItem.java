/*
 * Side-panel row: the constructors inflate sideitem into this view and bind an image, a title and
 * two action buttons, delete and go. Each button's visibility follows a flag set through setDelete
 * or setGo. Each button also takes its own click listener and tag, separate from the listener on
 * the row itself.
 */
package com.samsung.samsungcatalog.adapter.item;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.samsung.samsungcatalog.R;

public class SideItem extends LinearLayout {
	private Context mContext;
	private ImageView mImg;
	private TextView mTitle;
	private ImageView mDel;
	private ImageView mGo;
	
	/**
	 * Both flags start false, but the buttons keep their layout-defined visibility until setDelete
	 * or setGo first runs.
	 */
	private boolean isShowDelete = false;
	private boolean isShowGo = false;
	
	public SideItem(Context context) {
		super(context);
		mContext = context;
		initContentView();
	}
	public SideItem(Context context, AttributeSet attrs) {
		super(context, attrs);
		mContext = context;
		initContentView();
	}
	public SideItem(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		mContext = context;
		initContentView();
	}
	
	private void initContentView(){
		LayoutInflater.from(mContext).inflate(R.layout.sideitem, this, true);
		
		mImg = (ImageView)findViewById(R.id.sideitem_image);
		mTitle = (TextView)findViewById(R.id.sideitem_title);
		mDel = (ImageView)findViewById(R.id.sideitem_del);
		mGo = (ImageView)findViewById(R.id.sideitem_go);
	}
	
	public void setImage(Drawable dr) {
		mImg.setImageDrawable(dr);
	}
	public void setImage(Bitmap bm) {
		mImg.setImageBitmap(bm);
	}
	public void setTitle(String title){
		mTitle.setText(title);
	}
	public void setDelete(boolean del){
		isShowDelete = del;
		// Applying visibility right after each flag change keeps the button in step with
		// isShowDelete.
		chkDelBtn();
	}
	public void setGo(boolean go){
		isShowGo = go;
		chkGoBtn();
	}
	
	public ImageView getImage() {
		return mImg;
	}
	
	public void setClickListener(android.view.View.OnClickListener listen) {
		setOnClickListener(listen);
	}
	public void setDelClickListener(android.view.View.OnClickListener listen) {
		mDel.setOnClickListener(listen);
	}
	/**
	 * The tag stays on the delete button, so its listener can read it back with getTag on the View
	 * it is handed.
	 */
	public void setDelTag(Object obj) {
		mDel.setTag(obj);	
	}
	public void setPrdClickListener(android.view.View.OnClickListener listen) {
		mGo.setOnClickListener(listen);
	}
	public void setGoTag(Object obj) {
		mGo.setTag(obj);
	}
	
	private void chkDelBtn(){
		if(isShowDelete){
			mDel.setVisibility(View.VISIBLE);
		}else{
			mDel.setVisibility(View.GONE);
		}
	}
	private void chkGoBtn(){
		if(isShowGo){
			mGo.setVisibility(View.VISIBLE);
		}else{
			mGo.setVisibility(View.GONE);
		}
	}
}
