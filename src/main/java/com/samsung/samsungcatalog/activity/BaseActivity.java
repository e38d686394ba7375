/*
 * Activity base class. Its onCreate registers the window with ViewServer, switches to the stored
 * country and language when both are set, and writes screen and navigation bar sizes into
 * protected fields and into CommonUtil. It also offers shared helpers: location-settings prompts
 * that keep at most one copy of each dialog open, a quit confirmation, immersive system UI chosen
 * by API level, and a settings button that the hardware menu key also triggers. onResume marks the
 * window focused in ViewServer, and onDestroy removes it.
 */
package com.samsung.samsungcatalog.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Typeface;
import android.os.Build;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Menu;
import android.view.View;
import android.widget.ImageView;

import com.android.debug.hv.ViewServer;
import com.samsung.samsungcatalog.R;
import com.samsung.samsungcatalog.Utils.CommonUtil;
import com.samsung.samsungcatalog.common.Consts;
import com.samsung.samsungcatalog.common.NewSettingDialog;
import com.samsung.samsungcatalog.common.SamsungUserInfo;

import java.util.Locale;

@SuppressLint("NewApi")
public class BaseActivity extends Activity implements View.OnSystemUiVisibilityChangeListener, Consts{

	protected View mDecorView;
	
	private int mLastSystemUiVis;	
	private boolean mNavVisible;
	
	// settings menu
	protected ImageView mBtnSettings;
	
	/**
	 * Created on the first settings click and then reused, so every click toggles the same
	 * instance.
	 */
	protected NewSettingDialog mSettingDialog = null;
	
	// 네비게이션 바 높이
	protected int navigation_height = 0;
	
	// 스크린 사이즈 
	protected int screen_width = 0;
	protected int screen_height = 0;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		ViewServer.get(this).addWindow(this);
		
		String cCode = SamsungUserInfo.sharedObject(this).getCountryCode();
		String lCode = SamsungUserInfo.sharedObject(this).getLocaleCode();
		
		// 언어 설정 변경
		if (!cCode.equals("") && !lCode.equals("")) {
			// Both stored codes must be non-empty. setLocale then runs only when the stored
			// language string differs from the default locale's display-language name.
			if (!lCode.equals(Locale.getDefault().getDisplayLanguage())) {
				setLocale(cCode, lCode);				
			}	
		}
		
		Typeface ssr = CommonUtil.ssr;
		Typeface ssb = CommonUtil.ssb;
		
		// dimension check in init State
		checkDimesions();
	}
	
	private AlertDialog mLocationDialog;
	
	protected void showGoogleLocationService(){
		// A dialog still showing from an earlier call is dismissed first, so repeated calls leave
		// only the newest one on screen.
		if (mLocationDialog != null && mLocationDialog.isShowing()) {
			mLocationDialog.dismiss();
		}
		AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(this);
		
		alertDialogBuilder.setTitle(getString(R.string.google_location_agree01)).setMessage(getString(R.string.location_not01))
		.setNegativeButton(getString(R.string.cancel08), new DialogInterface.OnClickListener() {
			
			@Override
			public void onClick(DialogInterface dialog, int which) {
				dialog.dismiss();
			}
		})
		.setPositiveButton(getString(R.string.setting09), new DialogInterface.OnClickListener() {
			
			@Override
			public void onClick(DialogInterface dialog, int id) {
				// Opens the system location settings with request code 0, so the result comes back
				// through onActivityResult.
				startActivityForResult(new Intent(android.provider.Settings.ACTION_LOCATION_SOURCE_SETTINGS), 0);
				dialog.dismiss();
			}
		});
		mLocationDialog = alertDialogBuilder.create();
		mLocationDialog.show();
	}
	
	private AlertDialog mGpsDialog;
	
	protected void showGPSDisabledAlertToUser(){	
		if (mGpsDialog != null && mGpsDialog.isShowing()) {
			mGpsDialog.dismiss();
		}
		AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(this);
		
		alertDialogBuilder.setTitle(getString(R.string.gps_agree01)).setMessage(getString(R.string.gps_agree_use01))
		.setNegativeButton(getString(R.string.cancel08), new DialogInterface.OnClickListener() {
			
			@Override
			public void onClick(DialogInterface dialog, int which) {
				dialog.dismiss();
			}
		})
		.setPositiveButton(getString(R.string.setting09), new DialogInterface.OnClickListener() {
			
			@Override
			public void onClick(DialogInterface dialog, int id) {
				startActivityForResult(new Intent(android.provider.Settings.ACTION_LOCATION_SOURCE_SETTINGS), 0);
			}
		});
		mGpsDialog = alertDialogBuilder.create();
		mGpsDialog.show();
	    
	}
	
	@Override
	public void onBackPressed() {
		// Open prompts are dismissed before the activity finishes, so their windows are not left
		// attached to a finishing activity.
		if (mGpsDialog != null && mGpsDialog.isShowing()) {
			mGpsDialog.dismiss();
		}
		if (mLocationDialog != null && mLocationDialog.isShowing()) {
			mLocationDialog.dismiss();
		}
		
		super.onBackPressed();
	}
	
	// finish application
	public void AskQuit() {
	       new AlertDialog.Builder(this)
	       .setIcon(android.R.drawable.ic_dialog_alert).setTitle(R.string.msg_quit)
	       .setPositiveButton(R.string.btn_ok_quit, new DialogInterface.OnClickListener()
	       {
	           public void onClick(DialogInterface dialog, int which) {	        	   
	      			// The home screen comes up before finish and killProcess, so the user lands on
	      			// the launcher while the whole process, not just this activity, ends.
	      			Intent intent = new Intent();
					intent.setAction(Intent.ACTION_MAIN);
					intent.addCategory(Intent.CATEGORY_HOME);
					startActivity(intent);
	           finish();
	        	   	android.os.Process.killProcess(android.os.Process.myPid());
	           }
	       })
	       .setNegativeButton(R.string.btn_cancel, new DialogInterface.OnClickListener() {
	           public void onClick(DialogInterface dialog, int which)
	           {
	               dialog.dismiss();
	           }
	       })
	       .show();
	}
	
	@SuppressWarnings("unused")
	private void setNavVisibility(boolean visible) {
        int newVis = View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN;
        if (!visible) {
            newVis |= View.SYSTEM_UI_FLAG_LOW_PROFILE
                    | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                    | View.SYSTEM_UI_FLAG_FULLSCREEN;
        }
    }
	
	@Override
	public void onUserInteraction() {
	}

	@Override
	public void onSystemUiVisibilityChange(int visibility) {
	}
	
	protected void checkSystemUI() {
		View v = getWindow().getDecorView();
		checkSystemUI(v);
	}
	
	protected void checkSystemUI(View view) {
		// Only API 16 to 19 get flags. On any other version, for example 21, no case matches and
		// the system UI stays unchanged.
		switch(Build.VERSION.SDK_INT)
		{
		case Build.VERSION_CODES.JELLY_BEAN : 
		 	case Build.VERSION_CODES.JELLY_BEAN_MR1 :
		 	case Build.VERSION_CODES.JELLY_BEAN_MR2 :
		 		// On Jelly Bean this hides the status and navigation bars and dims the rest; the
		 		// system shows the navigation bar again on the next touch.
		 		view.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE
		 								| View.SYSTEM_UI_FLAG_LOW_PROFILE
						 				| View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
						 				| View.SYSTEM_UI_FLAG_FULLSCREEN
						 				| View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
						 				| View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
		 		break;
				
			case Build.VERSION_CODES.KITKAT:
				// IMMERSIVE_STICKY lets a swipe show the bars briefly, after which they hide again
				// without the app applying the flags again.
				view.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE
						 				| View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
						 				| View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
						 				| View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
						 				| View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
						 				| View.SYSTEM_UI_FLAG_FULLSCREEN);
				break;
		}
	}
	
	/*
	* set navigationbar height & screen size of device
	*/
	private void checkDimesions() {
	
		// navigationbar's height
		
		Resources resources = getResources();
		// getIdentifier returns 0 when the platform has no such dimension, and navigation_height
		// then stays 0.
		int resourceId = resources.getIdentifier("navigation_bar_height", "dimen", "android");
		if (resourceId > 0) {
			navigation_height = resources.getDimensionPixelSize(resourceId);	 
		} 
		
		/*
		 *  screen size
		 */
		screen_width = getResources().getDisplayMetrics().widthPixels;
		// Pixel sizes of the current display. They are copied into static fields on CommonUtil,
		// which every onCreate overwrites with the latest values.
		screen_height = getResources().getDisplayMetrics().heightPixels;
		
		CommonUtil.screenWidth = screen_width;
		CommonUtil.screenHeight = screen_height;
		
		Log.d("ScreenSize", "screen size >>> " + screen_width + " X " + screen_height + " / navigationbar >>> " + navigation_height);
	}

	@Override
	protected void onResume() {
		super.onResume();
		ViewServer.get(this).setFocusedWindow(this);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		ViewServer.get(this).removeWindow(this);
	}
	
	/**
	 * User settings
	 * @param imageView
	 */
	protected void setBtnSettings(ImageView imageView) {
		if (imageView != null) {
			mBtnSettings = imageView;
			mBtnSettings.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					if (mSettingDialog == null) {
						mSettingDialog = new NewSettingDialog(BaseActivity.this);
					}
					// A click while the dialog is showing dismisses it. Otherwise an analytics
					// event is sent and the dialog opens.
					if (mSettingDialog.isShowing()) {
						mSettingDialog.dismiss();
					} else {
						CommonUtil.gaSendEvent(BaseActivity.this, "Util", "Setting", "");
						mSettingDialog.show();
					}
				}
			});
		}
	}
	
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {

		if (mBtnSettings != null) {
			// performClick runs the listener installed by setBtnSettings, so the menu key toggles
			// the settings dialog. Nothing happens if setBtnSettings never received a non-null
			// view.
			mBtnSettings.performClick();	
		}
		
		// Returning false keeps the system options menu from being displayed.
		return false;
	}
	
	
	/**
	 * 언어설정
	 * @param country : CC
	 * @param lang : EN
	 */
	protected void setLocale( String country, String lang ) {

		// Builds Locale(lang, country); for example, lang "fr" and country "FR" gives fr_FR. It
		// becomes the JVM default and is written into this context's resource configuration, so
		// later resource lookups use it.
		Locale loc = new Locale(lang, country);
		Locale.setDefault(loc);
		
		Resources res = getResources();
		DisplayMetrics dm = res.getDisplayMetrics();
		Configuration conf = res.getConfiguration();
		conf.locale = loc;
		res.updateConfiguration(conf, dm);
		
		Log.d("BaseActivity", "Locale set language : " + lang + " >>> country : " + country);
		
		// Read back from the configuration only for logging, to confirm the update took effect.
		Locale temp = this.getResources().getConfiguration().locale;
		Log.d("BaseActivity", "Current Locale >>> " + temp.getCountry() + " / " + temp.getDisplayCountry() + " / " + temp.getLanguage() + " / " + temp.getDisplayLanguage() );
	}
	
	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		
		super.onConfigurationChanged(newConfig);
	}
	
	public void goLineUp()
	{
		// Opens LineUpSpecActivity on top of the current activity.
		Intent  intent = new Intent(this, LineUpSpecActivity.class);
        startActivity(intent);
	}
}
