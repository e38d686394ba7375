/*
 * Builds a drop-down popup menu anchored to a settings button and handles its entries.
 * setBtnSettings wires the button. The first tap builds the PopupWindow through initPopupWindow,
 * which inflates the menu layout and then sizes the window, and later taps toggle it. All menu
 * entries share one listener that closes the popup and then acts by view id: the setting entry
 * opens the language screen and the exit entry asks whether to quit. The event badge shows whether
 * the current promotion has a title, and it is checked only when the popup is built.
 */
package com.samsung.samsungcatalog.common;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.PopupWindow;

import com.samsung.samsungcatalog.FontedTextView;
import com.samsung.samsungcatalog.R;
import com.samsung.samsungcatalog.Utils.CommonUtil;
import com.samsung.samsungcatalog.activity.NewLanguageSettingActivity;
import com.samsung.samsungcatalog.slab.Promotion;
import com.samsung.samsungcatalog.slab.SlabContext;

public class SettingDialog extends Dialog {
	protected ImageView mBtnSettings;
	protected PopupWindow	mPopupWindow;
	
	private ViewGroup mPopupLayout;
	private FontedTextView mSetting;
	private FontedTextView mExit;
	private FontedTextView mEvent;
	private FontedTextView mUpdate;
	private ImageView eventBadge;
	
	private Context mContext;
	
	private View.OnClickListener	mSettingListener; 
	private View.OnClickListener	mExitListener; 
	private View.OnClickListener	mEventListener; 
		
	/**
	 * Shared by all four menu entries, but only the setting and exit ids have cases, so tapping
	 * event or update just closes the popup.
	 */
	private View.OnClickListener	menuItemClickListener = new View.OnClickListener() {
		
		@Override
		public void onClick(View v) {
			// The popup is closed first so it does not stay on screen over the started activity or
			// the quit dialog.
			if (mPopupWindow.isShowing())
				mPopupWindow.dismiss();
			
			switch(v.getId())
			{
			case R.id.menu_setting:
				goLanguage();
				break;
				
			case R.id.menu_exit:
				AskQuit();
				break;
			
			}

		}

	};
	
	public SettingDialog(Context context) {
		super(context);		
		mContext = context;		
	}


	/**
	 * Sizes the popup to 150 x 80 dp, converted to pixels with the screen density. It does nothing
	 * if the popup has not been created yet.
	 */
	private void initWindowSize()
	{
		if (mPopupWindow != null)
		{
			mPopupWindow.setWidth(CommonUtil.dpToPx(150, mContext.getResources().getDisplayMetrics().density));
			mPopupWindow.setHeight(CommonUtil.dpToPx(80, mContext.getResources().getDisplayMetrics().density));
		}
	}
	
	private void initPopupWindow()
	{
		// Any exception during inflation or setup is logged and swallowed, so mPopupWindow can
		// still be null after this returns.
		try
		{
			initMenuPopupLayout();
	
			if(mPopupLayout != null)
			{
				Log.d("NewMenu","Layout created");
				mPopupWindow = new PopupWindow(mContext);
				// The width must be set before the popup is shown, because the drop-down offset in
				// setBtnSettings reads getWidth().
				initWindowSize();
				mPopupWindow.setContentView(mPopupLayout);
				mPopupWindow.setTouchable(true);
				mPopupWindow.setFocusable(true);
				mPopupWindow.setOutsideTouchable(true);
				
				// Need a dummy bg for some outside touches having no effect on popup
				mPopupWindow.setBackgroundDrawable(new BitmapDrawable());			

				// Touches outside the popup dismiss it and are consumed. All other touches return
				// false and reach the menu content.
				mPopupWindow.setTouchInterceptor(new View.OnTouchListener() {
					
					@Override
					public boolean onTouch(View v, MotionEvent event) {
						boolean bRet = false;
						if(event.getAction() == MotionEvent.ACTION_OUTSIDE)
						{
							mPopupWindow.dismiss();
							bRet = true;
						}
						return bRet;
					}
				});

			}
		}
		catch (Exception e) {
			Log.d("NewMenu","init error >>> " + e.getMessage()); 
			e.printStackTrace();
		}
	}
	
	private void initMenuPopupLayout()
	{
		// Inflated with the dialog's own inflater and no parent; the popup window becomes its
		// container later.
		mPopupLayout = (ViewGroup) getLayoutInflater().inflate(R.layout.optionmenu, null);
		mSetting = (FontedTextView)mPopupLayout.findViewById(R.id.menu_setting);
		mExit = (FontedTextView)mPopupLayout.findViewById(R.id.menu_exit);
		mEvent = (FontedTextView)mPopupLayout.findViewById(R.id.menu_event);
		eventBadge = (ImageView)mPopupLayout.findViewById(R.id.eventBadge);
		mUpdate = (FontedTextView)mPopupLayout.findViewById(R.id.menu_update);
		// Uses the promotion already held by SlabContext if there is one; otherwise it loads a
		// fresh Promotion just to check its title.
		Promotion curPrm = SlabContext.getInstance().getPromotion();
		if (curPrm == null) {
			curPrm = new Promotion();
			curPrm.load();
		}
		if (curPrm.title.length() > 0)
			eventBadge.setVisibility(View.VISIBLE);
		else
			eventBadge.setVisibility(View.GONE);
		
		
		mSetting.setOnClickListener(menuItemClickListener);
		mExit.setOnClickListener(menuItemClickListener);
		mEvent.setOnClickListener(menuItemClickListener);
		mUpdate.setOnClickListener(menuItemClickListener);
	}
	
	private void goLanguage()
	{
		Intent it = new Intent();
		it.setClass(mContext, NewLanguageSettingActivity.class);
		// NO_HISTORY keeps the language screen off the back stack once the user leaves it, and
		// REORDER_TO_FRONT brings an existing instance forward instead of stacking a new one.
		it.setFlags(Intent.FLAG_ACTIVITY_NO_HISTORY | Intent.FLAG_ACTIVITY_REORDER_TO_FRONT | Intent.FLAG_ACTIVITY_NO_USER_ACTION);
		mContext.startActivity(it);
		
	}	
	
	/**
	 * Shows a quit confirmation. OK sends the user to the home screen, finishes the activity and
	 * kills the process. mContext must be an Activity, or the cast throws ClassCastException.
	 */
	public void AskQuit()
	{
		new AlertDialog.Builder(mContext)
		.setIcon(android.R.drawable.ic_dialog_alert)
		.setTitle(R.string.msg_quit)
		.setPositiveButton(R.string.btn_ok_quit, new DialogInterface.OnClickListener() {
		public void onClick(DialogInterface dialog, int whichButton) 
		{
		
			final Intent intent = new Intent(Intent.ACTION_MAIN);
            intent.addCategory(Intent.CATEGORY_HOME);            
            mContext.startActivity(intent);
        
            ((Activity) mContext).finish();
            android.os.Process.killProcess(android.os.Process.myPid());
		}
		})
		.setNegativeButton(R.string.btn_cancel, new DialogInterface.OnClickListener() {
		public void onClick(DialogInterface dialog, int whichButton) 
		{
		 dialog.dismiss();
		}
		})
		.show();
	}

	
	
	protected void setBtnSettings(ImageView v){
		if (v != null) {
			mBtnSettings = v;
			mBtnSettings.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					// The popup is built lazily on the first tap, not when the button is wired.
					if(mPopupWindow == null)
					{
						initPopupWindow();
						Log.d("NewMenu","Make One");
					}

					if(mPopupWindow.isShowing())
					{
						mPopupWindow.dismiss();
						Log.d("NewMenu","Hide");
					}
					else
					{
						if(mBtnSettings != null) {
							// The x offset right-aligns the popup with the button. For example, a
							// 60 px button and a 300 px popup give an offset of -240, so both
							// right edges line up.
							mPopupWindow.showAsDropDown(mBtnSettings, mBtnSettings.getWidth() - mPopupWindow.getWidth(), 0);
						}
					}

				}
			});
		}
	}

}
