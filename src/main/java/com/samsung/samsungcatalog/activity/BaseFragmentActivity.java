/*
 * Serves as the shared base for the app's fragment activities. On creation it registers the window
 * with ViewServer, switches resources to the locale saved in SamsungUserInfo when one is stored,
 * and sets a process-wide sort property. Subclasses call its helpers to show location, GPS and
 * network alert dialogs that lead to system settings, to hide the system bars through
 * checkSystemUI, to wire a settings button that toggles a NewSettingDialog, and to ask before
 * quitting. The GPS and location dialogs are kept in fields. A repeated show replaces the visible
 * copy, and a back press dismisses both before the normal back handling.
 */
package com.samsung.samsungcatalog.activity;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Typeface;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.support.v4.app.FragmentActivity;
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
import java.util.regex.Pattern;

@SuppressLint("NewApi")
public class BaseFragmentActivity extends FragmentActivity implements Consts
{
	/**
	 * Created lazily by the settings button listener and reused on later clicks, so one dialog
	 * instance is toggled rather than stacked.
	 */
	protected NewSettingDialog mSettingDialog = null;
	/**
	 * Public and null until setBtnSettings runs; onCreateOptionsMenu checks it before simulating a
	 * click.
	 */
	public ImageView mBtnSettings = null;
	
    /**
     * Held so showGoogleLocationService can dismiss an older copy and onBackPressed can close it;
     * the GPS dialog uses the separate field below.
     */
    private AlertDialog mGpsDialog;
    private AlertDialog mLocationDialog;
	
	
	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);	
		
		Log.e("","베이스플래그먼트액티비티");
		ViewServer.get(this).addWindow(this);
		
		
        String countryCode =    SamsungUserInfo.sharedObject(this).getCountryCode();
        String locale =             SamsungUserInfo.sharedObject(this).getLocaleCode();
        
        // Switches locale only when both stored codes are non-empty and the stored locale code
        // differs from the display-language name of the current default locale. With an empty
        // country or locale code the device locale stays.
        if ( !(countryCode.equals("") || locale.equals("")) && !locale.equals(Locale.getDefault().getDisplayLanguage()) )
        {
        	setLocale(countryCode, locale);
        }
     
        Typeface ssr = CommonUtil.ssr;
        Typeface ssb = CommonUtil.ssb;
        
        // This is a system property, so it applies to the whole process and is set again each time
        // any subclass is created.
        System.setProperty("java.util.Arrays.useLegacyMergeSort", "true");
        
	}
	
	/**
	 * Convenience form that applies the version-specific system UI flags to the window's decor
	 * view.
	 */
	protected void checkSystemUI()
	{
		View v = getWindow().getDecorView();
		checkSystemUI(v);
	}
	
    protected void showGoogleLocationService()
    {
        // Dismissing a visible previous dialog first keeps repeated calls from stacking two
        // copies.
        if (mGpsDialog != null && mGpsDialog.isShowing())
        {
            mGpsDialog.dismiss();
        }

        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(this);
        alertDialogBuilder.setTitle(getString(R.string.google_location_agree01))
        .setMessage(getString(R.string.location_not01))
        .setNegativeButton(getString(R.string.cancel08), new DialogInterface.OnClickListener(){
                    public void onClick(DialogInterface dialog,int which) {
                        dialog.dismiss();
                    }
                })
                .setPositiveButton(getString(R.string.setting09), new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        // Opens the system location settings; any result returns through
                        // onActivityResult with request code 0, which this class does not
                        // override.
                        startActivityForResult(new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS), 0);
                        dialog.dismiss();
                    }
                });

        mGpsDialog = alertDialogBuilder.create();
        mGpsDialog.show();
    }
    
    protected void showGPSDisabledAlertToUser() 
    {
        // Same replace-then-show pattern as showGoogleLocationService, using mLocationDialog so
        // the two dialogs are tracked separately.
        if (mLocationDialog != null && mLocationDialog.isShowing())
        {
            mLocationDialog.dismiss();
        }

        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(this);
        alertDialogBuilder.setTitle(getString(R.string.gps_agree01))
            .setMessage(getString(R.string.gps_agree_use01))
            .setNegativeButton(getString(R.string.cancel08),  new DialogInterface.OnClickListener(){
                public void onClick(DialogInterface dialog,int which) {
                    dialog.dismiss();
                }
                } )
            .setPositiveButton(getString(R.string.setting09),  new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog,int id) {
                    startActivityForResult(new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS), 0);
                }
            });

            mLocationDialog = alertDialogBuilder.create();
            mLocationDialog.show();
    }
	
	 protected void showNetWorkAlert()
	 {
		 	// Built fresh on each call and not kept in a field, so onBackPressed does not dismiss
		 	// it and repeated calls can show several copies.
		 	AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(this);
	    	alertDialogBuilder.setTitle(getString(R.string.network_error08))
	        .setMessage(getString(R.string.check_the_network08))
	        .setNegativeButton(getString(R.string.cancel08), new DialogInterface.OnClickListener(){
	            public void onClick(DialogInterface dialog,int which) {
	                dialog.dismiss();
	            }
	        })
	        .setPositiveButton(getString(R.string.setting09),new DialogInterface.OnClickListener() {
	            public void onClick(DialogInterface dialog, int id) {
	            	// Opens the wireless settings screen; any result arrives with request code 0.
	            	startActivityForResult(new Intent(Settings.ACTION_WIRELESS_SETTINGS), 0);
	            }
	        });
	 
	    	// 얼럿 다이얼로그 생성
	    	AlertDialog alert = alertDialogBuilder.create();
	    	// 얼럿 다이얼로그 보여주기
	    	alert.show();
	 }

	protected void checkSystemUI(View view)
	{
		// Only API 16 to 19 change the flags; every other version leaves system UI visibility
		// untouched. The API 19 set swaps LOW_PROFILE for IMMERSIVE_STICKY and keeps the other bits.
		switch(android.os.Build.VERSION.SDK_INT)
		{
			case android.os.Build.VERSION_CODES.JELLY_BEAN:
			case android.os.Build.VERSION_CODES.JELLY_BEAN_MR1:
			case android.os.Build.VERSION_CODES.JELLY_BEAN_MR2:
				view.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
						| View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LOW_PROFILE
						| View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_FULLSCREEN);
				break;
			case android.os.Build.VERSION_CODES.KITKAT:
				view.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
						| View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
						| View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_FULLSCREEN);
				break;
			default:
				break;
		}
	}
	
	@Override
	protected void onResume() 
	{
		super.onResume();
		ViewServer.get(this).setFocusedWindow(this);
	}
	
	@Override
	protected void onDestroy() 
	{
		super.onDestroy();
		ViewServer.get(this).removeWindow(this);
	}
	
	@Override
	protected void onStop()
	{
		super.onStop();

	}

	/**
	 * Needs a non-null view, because the listener is attached at once. The first click builds the
	 * NewSettingDialog, and later clicks alternate between showing and dismissing it. The
	 * analytics event is sent only when the dialog is opened.
	 */
	protected void setBtnSettings(ImageView v)
	{
		mBtnSettings = v;
		
		mBtnSettings.setOnClickListener(new View.OnClickListener()
		{
			
			@Override
			public void onClick(View v)
			{
				if (mSettingDialog == null)
				{
					mSettingDialog = new NewSettingDialog(BaseFragmentActivity.this);
				}
				
				if (mSettingDialog.isShowing())
				{
					mSettingDialog.dismiss();
				}
				else
				{
					CommonUtil.gaSendEvent(BaseFragmentActivity.this, "Util", "Setting", "");
					mSettingDialog.show();
				}
				
			}
		});
		
	}
	
	/**
	 * The OK path sends the user to the home screen, finishes this activity and then kills the
	 * whole process, so every other activity and any unsaved state in the process end with it.
	 */
	public void AskQuit()
	{
		new AlertDialog.Builder(this)
	    	.setIcon(android.R.drawable.ic_dialog_alert)
	     	.setTitle(R.string.msg_quit)
		    .setPositiveButton(R.string.btn_ok_quit, new DialogInterface.OnClickListener() 
		    {
		          public void onClick(DialogInterface dialog, int whichButton) 
		          {
		        		Intent intent = new Intent();
		        		intent.setAction(Intent.ACTION_MAIN); 
		        		intent.addCategory(Intent.CATEGORY_HOME);
		        		startActivity(intent);
		        		finish();
		        		
		        		android.os.Process.killProcess(android.os.Process.myPid());
		          }
		    })
		    .setNegativeButton(R.string.btn_cancel, new DialogInterface.OnClickListener() 
		    {
		          public void onClick(DialogInterface dialog, int whichButton) 
		          {
		        	  dialog.dismiss();
		          }
		    })
		      .show();
	}
	
	/**
	 * Turns a hardware menu key press into a click on the settings button; returning false keeps
	 * any options menu from being displayed.
	 */
	@Override
	public boolean onCreateOptionsMenu(Menu menu)
	{
		if (mBtnSettings != null)
		{
			mBtnSettings.performClick();
		}
		return false;
	}

	
	/**
	 * The argument order matters: the language is the second parameter but the first Locale
	 * argument, so setLocale("DE", "de") gives de_DE. It changes both the JVM default locale and
	 * the resources' configuration, so strings loaded afterwards use the new locale.
	 */
	protected void setLocale(String countryCode, String lang) // 다국어 지원을 위한 방법
    {
        Locale loc = new Locale(lang, countryCode);
        Locale.setDefault(loc);
        Resources res = getResources();
        DisplayMetrics dm = res.getDisplayMetrics();
        Configuration conf = res.getConfiguration();
        conf.locale = loc;
        res.updateConfiguration(conf, dm);
        
        Log.d("BaseActivity", "Locale set language : " + lang + " >>> country : " + countryCode);
        // Read back from the resources only to log which configuration actually took effect.
        Locale temp = getResources().getConfiguration().locale;
        Log.d("BaseActivity", "Current Locale >>> " + temp.getCountry() + " / " + temp.getDisplayCountry() + " / " + temp.getLanguage() + " / " + temp.getDisplayLanguage());
    }
	
    @Override
    public void onBackPressed() 
    {
        // Dismissing the tracked dialogs before super.onBackPressed keeps them from being left
        // showing when the back press finishes the activity.
        if (mGpsDialog != null && mGpsDialog.isShowing())
        {
            mGpsDialog.dismiss();
        }

        if (mLocationDialog != null && mLocationDialog.isShowing())
        {
            mLocationDialog.dismiss();
        }

        super.onBackPressed();
    }
	
	/**
	 * True only when the entire string is one or more digits 0-9: "123" passes, while "", "12a"
	 * and "-1" fail.
	 */
	protected boolean isNumeric(String s)
	{
        return Pattern.matches("\\d+", s);
    }
	
	/**
	 * Returns true when code exactly equals one of the listed codes. The match is case-sensitive,
	 * so "gb" gives false while "GB" and "UK" both give true, and variants must use the underscore
	 * form such as "BE_FR". Matches are counted rather than stopping at the first one, and any
	 * count above zero yields true.
	 */
	public boolean StroreLocatorCheck(String code){
		
		Log.e("","StroreLocatorCheck(String code)>>"+code);
		
		boolean mcheck = false;
		int check =0;
		String[] locator = {"AR","AT","BE","BE_FR","BR","BG","CO","HR","CZ","EG","EE","DE","HU","IN","ID","IL","IT","KZ","LV","LT","MY","MX","NL","PA","PE","PH","PL","PT","RO","SA","SA_EN","RS","SG","SK","ZA","ES","CH","CH_FR","TW","TH","AE","AE_AR","UA","UA_AR","GB","UK"};
		
		for(int i = 0; i<locator.length; i++){
			if(code.equals(locator[i])){
				check=check+1;
			}
		}
		
		if(check==0){
			mcheck = false;	
		}else{
			mcheck = true;
	
		}
		return mcheck;

		
	}
}
