/*
 * Sharing bar that inflates the snsbar layout into itself and caches its five image buttons by id
 * during construction: message, mail, Twitter, Facebook and close.
 */
package com.samsung.samsungcatalog;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.LinearLayout;

public class SNSBar extends LinearLayout{

	private Context mContext;
	private ImageView mMsg;
	private ImageView mMail;
	private ImageView mTwitter;
	private ImageView mFacebook;
	private ImageView mClose;
	
	public SNSBar(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		mContext = context;
		initContentView();
	}

	public SNSBar(Context context, AttributeSet attrs) {
		super(context, attrs);
		mContext = context;
		initContentView();
	}

	public SNSBar(Context context) {
		super(context);
		mContext = context;
		initContentView();
	}
	
	private void initContentView() {
		LayoutInflater li = LayoutInflater.from(mContext);
		li.inflate(R.layout.snsbar, this, true);
		mMsg = (ImageView) findViewById(R.id.sns_msg);
		mMail = (ImageView) findViewById(R.id.sns_mail);
		mTwitter = (ImageView) findViewById(R.id.sns_twitter);
		mFacebook = (ImageView) findViewById(R.id.sns_facebook);
		mClose = (ImageView) findViewById(R.id.btn_sns_close);
		
	}
	
	/**
	 * One listener is attached to all five buttons, so it has to tell them apart by view id.
	 * Calling this again replaces the earlier listener on every button.
	 */
	public void setClickListener(OnClickListener listen) {
		mMsg.setOnClickListener(listen);
		mMail.setOnClickListener(listen);
		mTwitter.setOnClickListener(listen);
		mFacebook.setOnClickListener(listen);
		mClose.setOnClickListener(listen);
	}
}
