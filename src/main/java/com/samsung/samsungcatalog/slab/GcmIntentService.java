package com.samsung.samsungcatalog.slab;

import android.app.IntentService;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.RingtoneManager;
import android.os.Bundle;
import android.support.v4.app.NotificationCompat;
import android.util.Base64;
import android.util.Log;

import com.google.android.gms.gcm.GoogleCloudMessaging;
import com.samsung.samsungcatalog.R;
import com.samsung.samsungcatalog.Utils.CommonUtil;
import com.samsung.samsungcatalog.activity.IntroActivity;
import com.samsung.samsungcatalog.common.SamsungUserInfo;
import com.samsung.samsungcatalog.service.LoadImageService;

import java.io.File;
import java.io.FileInputStream;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Handles GCM intents on the IntentService worker thread and posts a text or picture notification
 * when push is enabled.
 */
public class GcmIntentService extends IntentService {
	public static final int NOTIFICATION_ID = 20142014;

	public static final String SENDER_ID = "520598778471";
	private static final String LOG_TAG = "GCM";

    NotificationCompat.Builder builder;

	public GcmIntentService() {
		// The string passed to IntentService names its worker thread.
		super(SENDER_ID);

		Log.e("","------------------------");
		Log.d(LOG_TAG, "[GCMIntentService] start");
	}

	/**
	 * Each notification takes the next id, starting at 1 per process, so notifications
	 * stack rather than replace each other.
	 */
	private static AtomicInteger msgId = new AtomicInteger();
	private ServiceController loadCtrl = null;
	/**
	 * message and pseq live in fields because the notification builders read them; the image
	 * callback keeps its own copies and sets pseq before building.
	 */
	private String message = "";
	private String pseq = "";
	private String type = "";
	private Context context = null;
	// onRegistered event listener
	/**
	 * @param context
	 * @param registrationId
	 */
	protected void onRegistered(Context context, String registrationId) {
		Log.v(LOG_TAG, "onRegistered-registrationId = " + registrationId);
	}

	/**
	 * Issues a notification to inform the user that server has sent a message.
	 */
	private void sendNotification(String seq, String msg, String imgUrl, String webLinkUrl, String type) {
		try {
			pseq = seq;
			imgUrl = CommonUtil.nvl(imgUrl);
			
			// msg arrives Base64-encoded and is decoded as UTF-8; a malformed value throws and the
			// catch below drops the notification.
			message = new String(Base64.decode(msg,0), "UTF-8");

			// An empty image URL gives the text-only notification; otherwise the banner is
			// downloaded first and the picture notification is built in the download callback.
			if("".equals(imgUrl)) {
				notificationWithBigText(this
						, getString(R.string.app_name)
						, message
						, R.drawable.ic_launcher
						, IntroActivity.class);
			}
			else {
				final String notiMessage = message;
				// webLinkUrl, type and seq are read inside this callback, so they must not be
				// reassigned in this method; imgUrl is reassigned and could not be captured.
				loadCtrl = new ServiceController() {

					@Override
					public void onServiceResponse(IService service) {
						// A failed download posts no notification at all.
						if (service.isSuccess()) {
							try {
								Map<String, String> params = service.getParameters();
								File fIn = new File(params.get("save_path"));
								FileInputStream is = new FileInputStream(fIn);
								Bitmap bm;
								try {
									bm = BitmapFactory.decodeStream(is);
								} finally {
									is.close();
									fIn.delete();
								}

								// noti +
								pseq = seq;
								notificationWithBigPicture(GcmIntentService.this
		        						, getString(R.string.app_name)
		        						, notiMessage
		        						, R.drawable.ic_launcher, bm, IntroActivity.class,webLinkUrl,type);
							} catch (Exception ex) {
								ex.printStackTrace();
							}
						}
					}
				};

				// App-private directory; each download gets its own banner file, deleted once
				// decoded.
				File fRoot = this.getDir("stv", Context.MODE_PRIVATE);
				Map<String, String> params = new HashMap<String, String>();
				params.put("model_thum", imgUrl);
				params.put("save_path", fRoot.getAbsolutePath() + "/banner_" + System.nanoTime() + ".png");

				LoadImageService service = new LoadImageService(params, loadCtrl);
				service.execute();
			}
		}
		catch(Exception e) {
			return ;
		}
	}

	protected static void sendBadge(Context context, int count) {
	    // Broadcasts the badge-count action naming this package and IntroActivity as the launcher
	    // entry.
	    Intent intent = new Intent("android.intent.action.BADGE_COUNT_UPDATE");
	    intent.putExtra("badge_count_package_name", context.getPackageName());
	    intent.putExtra("badge_count_class_name", IntroActivity.class.getName());
	    intent.putExtra("badge_count", count);
	    context.sendBroadcast(intent);
	}

	/**
	 * @param intent
	 */
	@Override
	protected void onHandleIntent(Intent intent) {
		try {
			SamsungUserInfo mUserInfo = SamsungUserInfo.sharedObject(this);

			// With push disabled the intent is dropped without any notification.
			if(mUserInfo.getPushEnabled()) {
				
				Bundle extras = intent.getExtras();
				GoogleCloudMessaging gcm = GoogleCloudMessaging.getInstance(this);

				// The getMessageType() intent parameter must be the intent you
				// received in your BroadcastReceiver.
				String messageType = gcm.getMessageType(intent);

				if (!extras.isEmpty()) { // has effect of unparcelling Bundle
					/*
					 * Filter messages based on message type. Since it is likely
					 * that GCM will be extended in the future with new message
					 * types, just ignore any message types you're not
					 * interested in, or that you don't recognize.
					 */
					if (GoogleCloudMessaging.MESSAGE_TYPE_SEND_ERROR
							.equals(messageType)) {
						sendNotification("", Base64.encodeToString(("Send error: " + 
								extras.toString()).getBytes("UTF-8"), 0), "", "", "");
					} else if (GoogleCloudMessaging.MESSAGE_TYPE_DELETED
							.equals(messageType)) {
						sendNotification("", Base64.encodeToString((
								"Deleted messages on server: " +
											extras.toString()).getBytes("UTF-8"), 0)
											, "", "", "");
						// If it's a regular GCM message, do some work.
					} else if (GoogleCloudMessaging.MESSAGE_TYPE_MESSAGE
							.equals(messageType)) {

						// noti
						sendNotification(extras.getString("seq"), extras.getString("msg"), 
											extras.getString("bnrUrl")
											, extras.getString("etc")
											, extras.getString("type"));

						Log.i(LOG_TAG, "Received: " + extras.toString());
					}
				}
			}			
		}
		catch(Exception e) {
			return;
		}
		finally {
			// Release the wake lock provided by the WakefulBroadcastReceiver.
			GcmBroadcastReceiver.completeWakefulIntent(intent);
		}
	}

	private void notificationWithBigText(Context context, String title, String message, int icon,
    		Class<?> activityClass) {
    	Bitmap largeIcon = BitmapFactory.decodeResource(context.getResources(), R.drawable.ic_launcher);

		Intent intent = new Intent(context, activityClass);
    	intent.putExtra("noti", true);
    	intent.putExtra("seq", pseq);

    	// Request code 0 with FLAG_UPDATE_CURRENT makes every notification share one PendingIntent
    	// whose extras are replaced by the newest, so tapping an older one opens the latest seq.
    	PendingIntent pendingIntent   =   PendingIntent.getActivity(context, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT );

    	NotificationCompat.BigTextStyle bigText = new NotificationCompat.BigTextStyle()
			.setBigContentTitle(title)
			.bigText(message);

    	NotificationCompat.Builder builder = new NotificationCompat.Builder(context)
			.setPriority(Notification.PRIORITY_MAX)
			.setSmallIcon(icon)
			.setLargeIcon(largeIcon)
			.setTicker(title)
			.setContentTitle(title)
			.setContentText(message)
			.setStyle(bigText)
			.setContentIntent(pendingIntent)
			.setDefaults(Notification.DEFAULT_VIBRATE)
			.setSound(RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION))
			.setAutoCancel(true);

    	NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
    	notificationManager.notify(msgId.incrementAndGet(), builder.build());
    }
    private void notificationWithBigPicture(Context context, String title, String message, int icon,
    		Bitmap banner, Class<?> activityClass, String webLinkUrl,String linktype) {
    	
    	try {
	    	Intent intent = new Intent(context, activityClass);
	    	intent.putExtra("noti", true);
	    	intent.putExtra("seq", pseq);
	    	
	    	// Any linktype other than web, in any case, opens in app mode with an empty URL; a
	    	// null linktype throws and the catch drops the notification.
	    	if(linktype.equalsIgnoreCase("web")){
		    	intent.putExtra("linktype", linktype);
		    	intent.putExtra("weblinkurl", webLinkUrl);
	    	}else{
	    		intent.putExtra("linktype", "app");
	    		intent.putExtra("weblinkurl", "");
	    	}
	    	PendingIntent pendingIntent   =   PendingIntent.getActivity(context, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT);
	
	    	NotificationCompat.BigPictureStyle bigPicture = new NotificationCompat.BigPictureStyle()
	    									.setBigContentTitle(title)
	    									.setSummaryText(message)
	    									.bigPicture(banner);
	
	    	NotificationCompat.Builder builder = new NotificationCompat.Builder(context)
				.setSmallIcon(icon)
				.setTicker(title)
				.setContentTitle(title)
				.setContentText(message)
				.setStyle(bigPicture)
				.setContentIntent(pendingIntent)
				.setPriority(Notification.PRIORITY_MAX)
				.setDefaults(Notification.DEFAULT_VIBRATE)
				.setSound(RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION))
				.setAutoCancel(true);
	
	    	NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
	    	notificationManager.notify(msgId.incrementAndGet(), builder.build());
    	}
		catch(Exception e) {
			return ;
		}
    }	
}
