/*
 * Process-wide application object that sets up the shared image loader on every start. When the
 * device supports the remote feature, it also prepares an infrared remote: it copies a bundled
 * database out of the assets, opens it through ARControl and restores the chosen device model from
 * shared preferences. The model id and name are kept both in fields and in preferences; the
 * setters write preferences, and loadDevice rebuilds the Device from ARControl. The remote methods
 * depend on arControl and vib, which only initRemote sets.
 */
package com.samsung.samsungcatalog;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Vibrator;
import android.preference.PreferenceManager;
import android.util.Log;

import com.google.android.gms.analytics.GoogleAnalytics;
import com.google.android.gms.analytics.Tracker;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.utils.DiskCacheUtils;
import com.nostra13.universalimageloader.utils.MemoryCacheUtils;
import com.samsung.samsungcatalog.Utils.CommonUtil;
import com.samsung.samsungcatalog.remote.remoteTouchListener;
import com.samsung.samsungcatalog.remotelib.ARControl;
import com.samsung.samsungcatalog.remotelib.Brand;
import com.samsung.samsungcatalog.remotelib.Device;
import com.samsung.samsungcatalog.remotelib.DeviceModel;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.HashMap;

public class SamsungApplication extends Application {
	// YOUR TRACKING ID should replace the PROPERTY_ID below.
		private static String PROPERTY_ID = "UA-00000000-0";
		public enum TrackerName {
			APP_TRACKER,
			GLOBAL_TRACKER,
			ECOMMERCE_TRACKER,
		}

		/**
		 * Gives each TrackerName a single Tracker for the life of the process; it is only touched
		 * inside the synchronized getTracker.
		 */
		HashMap<TrackerName, Tracker> mTrackers = new HashMap<TrackerName, Tracker>();
public ARControl arControl;
	public remoteTouchListener touchListener;
	public boolean vibrateOnKeypress;
	/**
	 * Id of the selected model. It is -1 when preferences hold none, 0 after a failed load or
	 * deleteCurrentDevice, and only values above 0 are looked up.
	 */
	private int currentModelId;
	private String currentModelName;
	private Vibrator vib;
	
	private DisplayImageOptions options = null;
	
	private Device mDevice = null;
	private DeviceModel mDeviceModel = null;

	@Override
	public void onCreate() {
		super.onCreate();
		initImageLoader(getApplicationContext());
		if(CommonUtil.isSupportRemote()) {
			this.initRemote();
		}
		
	}
	
	private void initRemote() {
		this.vib = (Vibrator) getSystemService(VIBRATOR_SERVICE);



		// The database folder must exist before copyDatabase creates arc.db inside it.
		this.mkdirDatabase();

		// Stays 0 if the package lookup throws, so the copy decision then compares the saved
		// version against 0.
		int version = 0;
		try {
			PackageInfo pInfo = this.getPackageManager().getPackageInfo(
					this.getPackageName(), 0);
			version = pInfo.versionCode;
		} catch (Exception e) {
		}
		Log.i("raon", "Version : " + version);

		SharedPreferences prefs = PreferenceManager
				.getDefaultSharedPreferences(this);
		int savedVersion = prefs.getInt("version", 0);
		// Forces a copy whenever the installed versionCode differs from the one saved after the
		// last good copy. For example, saved 11 and installed 12 gives true and overwrites arc.db,
		// while 12 and 12 keeps the existing file.
		boolean forceCopy = (version != savedVersion);

		try {
			this.copyDatabase("raon.mp4", "arc.db", forceCopy);
			// The version is saved only after the copy returns normally, so a failed forced copy
			// leaves a mismatch and the next start retries it.
			prefs.edit().putInt("version", version).apply();
		} catch (Exception ex) {
			ex.printStackTrace();
		}

		this.arControl = new ARControl(this);
		this.arControl.setDatabase(this.getApplicationContext()
				.getDatabasePath("arc.db").getPath());
		this.touchListener = new remoteTouchListener();
		this.touchListener.glob = this;
		// Preferences must be loaded before loadDevice, which reads the model id and name. For
		// example, a stored id of -1 makes loadDevice return null, and the id is then reset to 0
		// in memory only, without being saved.
		this.loadPreference();
		if (this.loadDevice() == null) {
			this.currentModelId = 0;
		}
		this.arControl.isIrAvailable();
	}
	
	/**
	 * Builds a tracker the first time a name is requested: APP_TRACKER uses the property id,
	 * GLOBAL_TRACKER uses the global_tracker XML, and any other name uses the ecommerce_tracker
	 * XML. Later calls return the cached tracker.
	 */
	public synchronized Tracker getTracker(TrackerName trackerId) {
		if (!mTrackers.containsKey(trackerId)) {

			GoogleAnalytics analytics = GoogleAnalytics.getInstance(this);
			Tracker t = (trackerId == TrackerName.APP_TRACKER) ? analytics
					.newTracker(PROPERTY_ID): (trackerId == TrackerName.GLOBAL_TRACKER) ? analytics
					.newTracker(R.xml.global_tracker) : analytics
					.newTracker(R.xml.ecommerce_tracker);
			mTrackers.put(trackerId, t);

		}
		return mTrackers.get(trackerId);
	}

	private void initImageLoader(Context context) {
		// Loads images on two threads at priority NORM_PRIORITY - 2, which is 3, and resizes
		// images to at most 480 by 320 before writing them to the disk cache.
		ImageLoaderConfiguration config = new ImageLoaderConfiguration.Builder(context)
			.threadPriority(Thread.NORM_PRIORITY - 2)
			.diskCacheExtraOptions(480, 320, null)
			.threadPoolSize(2)
			.build();
		
		ImageLoader.getInstance().init(config);
	}
	
	public DisplayImageOptions getDisplayImageOptions() {
		// Built on the first call and then shared. Images are decoded with integer subsampling and
		// 16-bit RGB_565 pixels, which use half the memory of ARGB_8888, and EXIF orientation is
		// applied.
		if (options == null) {
			options = new DisplayImageOptions.Builder()
			.imageScaleType(ImageScaleType.IN_SAMPLE_INT)
			.bitmapConfig(Bitmap.Config.RGB_565)
			.considerExifParams(true)
			.build();
		}
		return options;
	}
	
	@Override
	public void onLowMemory() {
		super.onLowMemory();
		// Both caches are emptied, so after memory pressure every image must be fetched again, not
		// just decoded again.
		ImageLoader.getInstance().clearMemoryCache();
		ImageLoader.getInstance().clearDiskCache();
	}
	
	public void removeFromCache(String imageUri) {
		DiskCacheUtils.removeFromCache(imageUri, ImageLoader.getInstance().getDiskCache());
		MemoryCacheUtils.removeFromCache(imageUri, ImageLoader.getInstance().getMemoryCache());
	}
	
	  private void copyDatabase(String db_asset, String db_file, boolean forceCopy)
			    throws IOException {
			    Context ctx = this.getApplicationContext();

			    String outFileName = ctx.getDatabasePath(db_file).getPath();

			    File file = new File(outFileName);
			    // An existing file is kept unless the copy is forced; otherwise the file is
			    // created if absent and then fully overwritten below.
			    if (!forceCopy && file.exists()) {
			        return;
			    } else {
			        if (!file.exists()) {
			            file.createNewFile();
			        }
			    }

			    // Open your local DB as the input stream
			    InputStream myInput = ctx.getAssets().open(db_asset);
			    OutputStream myOutput = null;
			    try {
			    // Open the empty DB as the output stream
			    myOutput = new FileOutputStream(outFileName);

			    // transfer bytes from the input file to the output file
			    int iSize = 0;
			    int iWritten = 0;
			    byte[] buffer = new byte[1024];
			    // read returns -1 at the end of the asset, which ends the loop; each pass writes
			    // only the iSize bytes actually read into the buffer.
			    while ((iSize = myInput.read(buffer)) > 0) {
			        myOutput.write(buffer, 0, iSize);
			        iWritten += iSize;
			    }

			    // Flush the output; the streams are closed below
			    myOutput.flush();
			    } finally {
			        try {
			            if (myOutput != null) {
			                myOutput.close();
			            }
			        } finally {
			            myInput.close();
			        }
			    }

			    Log.i("raon", "DB file copied");
			}
	  
	  public void showLed(boolean isShow) {

		    Intent i = new Intent("android.intent.action.SUPERSK");
		    i.setData(Uri.parse("LED:"));
		    i.putExtra("isshow", isShow);
		    sendBroadcast(i);

		}
	  
	  public void mkdirDatabase() {
		    // The parent folder is found by cutting /arc.db off the database path. mkdir creates
		    // only that last folder, and a failure is logged, not thrown.
		    String path = this.getDatabasePath("arc.db").getPath()
		        .replace("/arc.db", "");

		    File folder = new File(path);
		    if (!folder.exists()) {
		        boolean ret = folder.mkdir();
		        if (!ret || !folder.isDirectory()) {
		          Log.e("raon", "ERROR: Creating database path failed.");
		        }
		    }
		}

		/**
		 * Returns null and leaves mDevice unchanged when the id is 0 or less or no model matches.
		 */
		public Device loadDevice() {
		    if (this.currentModelId > 0) {
		      // mDeviceModel is replaced by the lookup result even when that result is null, while
		      // mDevice keeps its old value in that case.
		      this.mDeviceModel = this.arControl.getModel(currentModelId);
		      if (this.mDeviceModel != null) {
		        Brand brand = this.arControl.getBrand(this.mDeviceModel.bid);
		        Device d = new Device();
		        d.mid = this.currentModelId;
		        d.name = this.currentModelName;
		        d.categoryid = brand.category;
		        d.brand = brand;
		        d.model = this.mDeviceModel;
		        this.mDevice = d;
		        return mDevice;
		      }
		    }
		    return null;
		}

		public int getCurrentDeviceId() {
		    return this.currentModelId;
		}

		public Device getCurrentDevice() {
		    return this.mDevice;
		}

		public void deleteCurrentDevice() {
		    this.currentModelId = 0;
		    this.mDevice = null;
		    this.mDeviceModel = null;
		    this.savePreference();
		}

		/**
		 * Saves the id without reloading, so getCurrentDevice and currentModel keep returning the
		 * previous device until loadDevice runs.
		 */
		public void setCurrentDeviceId(int id) {
		    this.currentModelId = id;
		    this.savePreference();
		}

		/**
		 * Saves before loading, so the new id and name persist even when no model matches and the
		 * previous Device is kept.
		 */
		public void setDevice(String name, int mid) {
		    this.currentModelName = name;
		    this.currentModelId = mid;
		    this.savePreference();
		    this.loadDevice();
		}

		public void loadPreference() {
		    SharedPreferences pref = PreferenceManager.getDefaultSharedPreferences(this);
		    this.currentModelId = pref.getInt("sel_model_id", -1);
		    this.currentModelName = pref.getString("sel_model_name", null);
		    this.vibrateOnKeypress = pref.getBoolean("vibrate", true);
		}

		public void savePreference() {
		    SharedPreferences pref = PreferenceManager.getDefaultSharedPreferences(this);
		    SharedPreferences.Editor edt = pref.edit();
		    edt.putInt("sel_model_id", this.currentModelId);
		    edt.putString("sel_model_name", this.currentModelName);
		    edt.putBoolean("vibrate", this.vibrateOnKeypress);
		    edt.apply();
		}

		public DeviceModel currentModel() {
		    return this.mDeviceModel;
		}

		/**
		 * Requires a loaded device, because the new name is written straight into mDevice.
		 */
		public void changeCurrentDeviceName(String name) {
		    this.currentModelName = name;
		    this.mDevice.name = name;
		    this.savePreference();
		}

		/**
		 * This method and the lookups below only pass through to arControl, which exists only when
		 * initRemote has run.
		 */
		public ArrayList<Brand> getBrandList(int category) {
		    return this.arControl.getBrandList(category);
		}

		public int[] getModelIdList(int bid) {
		    return this.arControl.getModelIdList(bid);
		}

		public int getModelIndexById(int bid, int mid) {
		    return this.arControl.getModelIndexById(bid, mid);
		}

		public Brand getBrand(int bid) {
		    return this.arControl.getBrand(bid);
		}

		public DeviceModel getModel(int mid) {
		    return this.arControl.getModel(mid);
		}

		public String getFunctionName(int i) {
		    return this.arControl.getFunctionName(i);
		}

		@Override
		public void onTerminate() {
		    super.onTerminate();
		}

		public void SendIR(DeviceModel m, int func) {
		    // Gives a 50 ms buzz as key feedback before the code is sent.
		    if (this.vibrateOnKeypress) {
		    	this.vib.vibrate(50);
		    }
		    this.arControl.SendIR(m, func);
		}

		public void StopIR() {
		    this.arControl.stopIR();
		}
}
