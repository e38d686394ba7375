/*
 * Shows the settings dialog: the app version, with an update badge when the server reports a newer
 * one, a push on/off toggle, links to language setup and the remote control screen, and an exit
 * action. onCreate dims the window, inflates the layout and calls initDialog. initDialog binds the
 * views, makes this dialog their one click listener and fills in state from SamsungUserInfo.
 * onClick then acts on the id of the tapped view. Each navigation action starts an activity and
 * closes through removeDialog, which also dismisses any alert this dialog opened.
 */
package com.samsung.samsungcatalog.common;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.samsung.samsungcatalog.FontedTextView;
import com.samsung.samsungcatalog.R;
import com.samsung.samsungcatalog.Utils.CommonUtil;
import com.samsung.samsungcatalog.activity.FRPromotionActivity;
import com.samsung.samsungcatalog.activity.NewLanguageSettingActivity;
import com.samsung.samsungcatalog.activity.NewMainActivity;
import com.samsung.samsungcatalog.activity.PromotionActivity;
import com.samsung.samsungcatalog.remote.RemoteActivity;
import com.samsung.samsungcatalog.remotelib.ARControl;
import com.samsung.samsungcatalog.slab.Promotion;
import com.samsung.samsungcatalog.slab.SlabContext;

public class NewSettingDialog extends Dialog implements View.OnClickListener, Consts {
	
	private Context context = null;
	
	private FontedTextView ftv_version = null;
	private LinearLayout ftv_exit = null;
	private FontedTextView txt_language = null;
	private ImageView iv_versionBadge = null;
	private Button btn_language = null;
	private Button btn_close = null;
	private Button btn_push_on = null;
	private Button btn_push_off = null;
	private FontedTextView txt_remote = null;
	/**
	 * The one alert this dialog may have open. It is kept so that a repeat tap on the remote
	 * entry, or removeDialog, can dismiss it.
	 */
	private AlertDialog alertDlg = null;
	
	public NewSettingDialog(Context context) {
		super(context, android.R.style.Theme_Translucent_NoTitleBar);
		this.context = context;	
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		WindowManager.LayoutParams lpWindow = new WindowManager.LayoutParams();
		lpWindow.flags = WindowManager.LayoutParams.FLAG_DIM_BEHIND;
		lpWindow.dimAmount = 0.75f;
		getWindow().setAttributes(lpWindow);
		setContentView(R.layout.p_setting_dialog);
		
		setCanceledOnTouchOutside(false);
		
		initDialog();
	}
	
	private void initDialog() {
		ftv_version = (FontedTextView)findViewById(R.id.txt_version_setting);
		ftv_exit = (LinearLayout)findViewById(R.id.layout_exit_setting);
		txt_language = (FontedTextView)findViewById(R.id.txt_language_setting);
		iv_versionBadge = (ImageView)findViewById(R.id.img_version_badge_setting);
		btn_language = (Button)findViewById(R.id.btn_language_setting);
		btn_close = (Button)findViewById(R.id.btn_close_setting);
		btn_push_on = (Button)findViewById(R.id.btn_push_on_setting);
		btn_push_off = (Button)findViewById(R.id.btn_push_off_setting);
		txt_remote = (FontedTextView)findViewById(R.id.remote_setting);
		
		// Every registered view is handled in onClick. The version badge and version text get
		// listeners only in the update branch below.
		btn_push_on.setOnClickListener(this);
		btn_push_off.setOnClickListener(this);
		btn_language.setOnClickListener(this);
		btn_close.setOnClickListener(this);
		ftv_exit.setOnClickListener(this);
		txt_language.setOnClickListener(this);
		txt_remote.setOnClickListener(this);
		
		ftv_version.setText(String.valueOf(CommonUtil.getAppVersion(context)));
		// Sets the toggle to match the saved push setting. pushEnabled also writes the value back,
		// which stores the same value again.
		pushEnabled(SamsungUserInfo.sharedObject(context).getPushEnabled());
		
		Promotion curPrm = SlabContext.getInstance().getPromotion();
		if (curPrm == null) {
			curPrm = new Promotion();
			curPrm.load();
		}
		// With a server version of 12 and an app version of 11, the badge appears and both it and
		// the version text open the store. With an equal or lower server version, the badge is
		// hidden and the version text gets no listener here.
		if (SamsungUserInfo.sharedObject(context).getServerVersion() > CommonUtil.getAppVersion(context)) {
			iv_versionBadge.setVisibility(View.VISIBLE);
			iv_versionBadge.setOnClickListener(this);
			ftv_version.setOnClickListener(this);
		} else {
			iv_versionBadge.setVisibility(View.GONE);
		}
	}
	
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.btn_close_setting:
				removeDialog();
				break;
			case R.id.txt_language_setting:
				CommonUtil.gaSendEvent(context, GA_SETTING, GA_COUNTRY_LANGUAGE, "");
				goLanguage();
				break;
			case R.id.btn_language_setting:
				CommonUtil.gaSendEvent(context, GA_SETTING, GA_COUNTRY_LANGUAGE, "");
				goLanguage();
				break;
			// btn_push_on is the button shown while push is on, so a tap on it turns push off and
			// reports "Off". The other button does the reverse.
			case R.id.btn_push_on_setting:
				CommonUtil.gaSendEvent(context, GA_SETTING, GA_PUSH_ALARM, "Off");
				pushEnabled(false);
				break;
			case R.id.btn_push_off_setting:
				CommonUtil.gaSendEvent(context, GA_SETTING, GA_PUSH_ALARM, "On");
				pushEnabled(true);
				break;
			case R.id.img_version_badge_setting:
				goGoogleStore();
				removeDialog();
				break;
			case R.id.txt_version_setting:
				goGoogleStore();
				removeDialog();
				break;
			// Makes two checks in order: CommonUtil.isSupportRemote first, then whether ARControl
			// reports an IR emitter. If both pass, RemoteActivity opens. If either fails, an alert
			// shows the message for the check that failed.
			case R.id.remote_setting:
				
				if (CommonUtil.isSupportRemote()) {
					ARControl arControl = new ARControl(context);
					if (arControl.isIrAvailable()) {
						CommonUtil.gaSendEvent(context, GA_REMOTE_CONTROL, "", "");
						goRemoteActivity();
					} else {
						// Dismisses any alert still showing so only one is visible, then keeps the
						// new alert in alertDlg so removeDialog can close it.
						if(alertDlg != null) {
							if (alertDlg.isShowing()) {
								alertDlg.dismiss();
							}
						}
				    	AlertDialog.Builder builder = new AlertDialog.Builder(context);
				    	builder.setMessage(context.getString(R.string.remote_term_use_body))
				    		.setCancelable(false)
				    		.setPositiveButton(context.getString(R.string.ok08), new DialogInterface.OnClickListener() {
				    			
				    			@Override
				    			public void onClick(DialogInterface dialog, int id) {
				    				dialog.dismiss();
				    			}
				    		});
				    	alertDlg = builder.create();
				    	alertDlg.show();
					}
					
				} else {
					if (alertDlg != null) {
						if (alertDlg.isShowing()) {
							alertDlg.dismiss();
						}
					}
					AlertDialog.Builder builder = new AlertDialog.Builder(context);
					builder.setMessage(context.getString(R.string.remote_term_use_os))
					.setCancelable(false)
					.setPositiveButton(context.getString(R.string.ok08), new DialogInterface.OnClickListener() {

						@Override
						public void onClick(DialogInterface dialog, int id) {
							dialog.dismiss();
						}
					});
					alertDlg = builder.create();
					alertDlg.show();
				}
				break;
			// Closes the settings dialog first, then shows the confirmation alert built from the
			// stored context.
			case R.id.layout_exit_setting:
				removeDialog();
				AskQuit();
				break;
		}
	}
	
	/**
	 * Sends the version-update event, then opens MARKET_URL with ACTION_VIEW so that the app
	 * registered for the market: scheme shows this app's page.
	 */
	private void goGoogleStore() {
		CommonUtil.gaSendEvent(context, GA_SETTING, GA_VERSION_UPDATE, "");
		Intent it = new Intent(android.content.Intent.ACTION_VIEW, Uri.parse(MARKET_URL));
		context.startActivity(it);
		removeDialog();
	}
	
	private void goRemoteActivity() {
		Intent it = new Intent();
		it.setClass(context, RemoteActivity.class);
		// NO_HISTORY keeps RemoteActivity off the back stack once the user leaves it.
		// REORDER_TO_FRONT brings an existing instance forward instead of creating another, and
		// NO_ANIMATION skips the transition.
		it.setFlags(Intent.FLAG_ACTIVITY_NO_HISTORY | Intent.FLAG_ACTIVITY_REORDER_TO_FRONT | Intent.FLAG_ACTIVITY_NO_ANIMATION);
		context.startActivity(it);
		removeDialog();
	}
	
	/**
	 * Asks whether to quit. Confirming starts NewMainActivity in a new, cleared task, with the
	 * boolean extra "EXIT" set to true and request code 4. The context is cast to Activity for
	 * that call, so this dialog must be created with an Activity context. Cancel only closes the
	 * alert.
	 */
	public void AskQuit() {
		new AlertDialog.Builder(this.context) 
		.setIcon(android.R.drawable.ic_dialog_alert) 
		.setTitle(R.string.msg_quit) 
		.setPositiveButton(R.string.btn_ok_quit, new DialogInterface.OnClickListener() { 
			public void onClick(DialogInterface dialog, int which) { 
				Intent intent = new Intent(context, NewMainActivity.class);
				intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
				intent.putExtra("EXIT", true);
				((Activity)context).startActivityForResult(intent, 4);
			} 
		}) 

		.setNegativeButton(R.string.btn_cancel, 
				new DialogInterface.OnClickListener() { 
			public void onClick(DialogInterface dialog, int which) { 
				dialog.dismiss(); 
			} 
		}) 
		.show();

	}
	
	private void goLanguage() {
		Intent it = new Intent();
		it.setClass(context, NewLanguageSettingActivity.class);
		it.setFlags(Intent.FLAG_ACTIVITY_NO_HISTORY | Intent.FLAG_ACTIVITY_REORDER_TO_FRONT | Intent.FLAG_ACTIVITY_NO_ANIMATION);
		context.startActivity(it);
		removeDialog();
	}
	
	/**
	 * Shows exactly one of the two buttons and saves the value; for example, true shows
	 * btn_push_on, hides btn_push_off and stores true in SamsungUserInfo.
	 */
	private void pushEnabled(boolean value) {
		if (value) {
			btn_push_on.setVisibility(View.VISIBLE);
			btn_push_off.setVisibility(View.GONE);
			SamsungUserInfo.sharedObject(context).setPushEnabled(true);
		} else {
			btn_push_on.setVisibility(View.GONE);
			btn_push_off.setVisibility(View.VISIBLE);
			SamsungUserInfo.sharedObject(context).setPushEnabled(false);
		}
	}
	
	/**
	 * Acts only when SlabContext holds a promotion whose title isn't empty. An "SMS" promotion for
	 * country code "FR" opens FRPromotionActivity, and any other promotion opens
	 * PromotionActivity.
	 */
	@SuppressWarnings("unused")
	private void openPromotion() {
		if (SlabContext.getInstance().getPromotion() != null) {
			Promotion prm = SlabContext.getInstance().getPromotion();
			if (prm.title.length() > 0) {
				Intent intent = new Intent();
				intent.setClass(context, (prm.type.equals("SMS")&&SamsungUserInfo.sharedObject(context).getCountryCode().equals("FR")) ? FRPromotionActivity.class : PromotionActivity.class);
				intent.setFlags(Intent.FLAG_ACTIVITY_NO_HISTORY | Intent.FLAG_ACTIVITY_REORDER_TO_FRONT | Intent.FLAG_ACTIVITY_NO_ANIMATION);
				context.startActivity(intent);
			}
		}
	}
	
	/**
	 * Closes the tracked alert first so it doesn't stay on screen after the settings dialog, then
	 * dismisses this dialog.
	 */
	private void removeDialog() {
		if(alertDlg != null) {
			if (alertDlg.isShowing()) {
				alertDlg.dismiss();
			}
		}
		dismiss();
	}
}
