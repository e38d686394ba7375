/*
 * Static helpers that turn television model code strings into parts, such as a screen size, a
 * letter prefix and a series number, by character position and by regular expression. They combine
 * those parts with site-code region tests to decide features such as UHD, curved, 3D and smart
 * support. getVideoList and getNewVideoList use those decisions to build ordered lists of video
 * entries. Other helpers store string lists as JSON in preferences, send analytics hits, check
 * connectivity and convert sizes. State is shared through public static fields: the density factor
 * and screen values, the path cached by getImagePath, the link map read by getSuhdLinkUrl, and the
 * model table that setAVInchList must build before getAVInchList is called.
 */
package com.samsung.samsungcatalog.Utils;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.Typeface;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.os.Environment;
import android.preference.PreferenceManager;
import android.telephony.TelephonyManager;
import android.util.Log;

import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;
import com.samsung.samsungcatalog.SamsungApplication;
import com.samsung.samsungcatalog.adapter.item.VideoItem;
import com.samsung.samsungcatalog.common.Consts;
import com.samsung.samsungcatalog.common.SamsungUserInfo;

import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.apache.commons.lang.math.NumberUtils;
import org.json.JSONArray;
import org.json.JSONException;

/**
 * Because Consts is implemented, its constants can be used here without qualification. Every
 * method is static, so the public constructor creates an object with no state of its own.
 */
public class CommonUtil implements Consts {

	public CommonUtil() {
	}

	public static final String MARK_DATE = "2012-05-15";
	public static final String TRACKER_ID = "YOUR_TRACKER_ID";

    /**
     * Comma-joined region codes. isEurope searches the same text, but as its own literal rather
     * than through this field, so editing this constant does not change what isEurope returns.
     */
    public static final String europes = "AT,BE,BG,HR,CZ,DK,EE,FI,FR,DE,GR,HU,IE,IT,LV,LT,NL,NO,PL,PT,RO,SK,RS,ES,SE,CH,TR,GB,RU,KZ,UA";

    /**
     * The two-panel branches of getVideoList search the same text as inline literals. Changing
     * this field alone does not change which site codes get those entries.
     */
    public static final String panel2 = "SY,IR,PK,AF,TN,LY"; // Hub 2 Panel

    /**
     * The three-panel branches of getVideoList search this same text written inline, so the field
     * and those literals must be edited together to stay in step.
     */
    public static final String panel3 = "MX,CO,CL,BO,AR,PY,UY,PE,PA,BB,CR,CU,DM,DO,SV,EC,GD,GT,HN,JM,AN,NI,PR,MF,SR,TT,VE,AI,BM,VG,KY,MS,AG,BS,BZ,GY,HT,KN,LC,VC,TC,VI,BL,GF,GP,MQ,RE,NC,PF,PM,WF,YT,MC,SM,MT,AD,IS,GL,FO,AX,CZ,Sk,HU,LV,LT,EE,SI,LI,GR,CY,RO,BG,RS,HR,BA,ME,MK,AL,RU,GE,AM,AZ,BY,UA,MD,KZ,TJ,KG,UZ,TM,MN,NZ,FJ,PG,WS,SG,TW,KH,LA,MM,PH,VN,ID,MY,HK,MO,IN,NP,BD,LK,IL,TR,KW,QA,OM,YE,BH,JO,SY,IQ,PS,LB,IR,SA,EG,DZ,PK,AF,MA,TN,LY,ZA,AO,BW,LS,MW,MG,MU,MZ,NA,SZ,ZM,ZW,NG,CM,CI,GH,SN,BJ,TG,ML,BF,MR,GN,GW,GM,NE,LR,SL,KE,CD,ET,SC,SD,SS,TZ,UG,RW,GA,GQ,CG,ST,DJ,ER,SO"; // Hub 3 Panel

	/**
	 * The four-panel branches of getVideoList search the same four codes inline. This field is not
	 * read by them.
	 */
	public static final String panel4 = "BR,LU,PL,PT"; // Hub 4 Panel

	/**
	 * The five-panel branches of getVideoList search the same code list inline, so changes here
	 * must be repeated there.
	 */
	public static final String panel5 = "KR,US,CA,GB,IE,IM,GG,JE,FR,DE,IT,ES,NL,BE,SE,FI,NO,DK,AT,CH,AU"; // Hub 5 Panel

	/**
	 * The twin-tuner branch of getVideoList searches the same text inline instead of reading this
	 * field.
	 */
	public static final String panel_europe = "GB,IE,IM,GG,JE,FR,DE,IT,ES,NL,BE,SE,FI,NO,DK,AT,CH,LU,PL,PT," +
			"BL,GF,GP,MQ,RE,NC,PF,PM,WF,YT,MC,SM,MT,AD,IS,GL,FO,,CZ,Sk,HU,LV,LT,EE,SI,LI,GR,CY,RO,BG,RS,HR,BA,ME,MK,AL"; //Europe panel

	/**
	 * isQuadView searches this field with indexOf, so any text that appears anywhere inside it
	 * counts as a match, not only a whole two-letter entry.
	 */
	public static final String quadview = "FR,DE,IT,ES,IS," +
			"NL,BE,AT,CH," +
			"SE,NO,DK,FI,PL,PT," +
			"CZ,SK,HU,GR," +
			"TH,TR,AE,BR"; // Samsung HUB

	/**
	 * isGamePanel searches an identical inline literal rather than this field, so the two copies
	 * must be kept equal by hand.
	 */
	public static final String gamepanel = "GB,FR,DE,IT,ES,AU,KR"; // Samsung HUB

    /**
     * The first S-Recommendation branch of getVideoList searches the same codes inline.
     */
    public static final String v1panel = "GB,IE,IM,GG,JE," +
            "FR,DE,IT,ES,NL," +
            "BE,SE,FI,NO,DK," +
            "AT,CH";

    /**
     * The second S-Recommendation branch of getVideoList searches the same four codes inline.
     */
    public static final String v2panel = "KR,US,CA,AU";

    /**
     * Baseline density of 320. dpToPx and pxToDp take a parameter with the same name, which
     * shadows this field, so they never read it.
     */
    public static float defaultDensity = 320f;
    /**
     * Multiplier used by convertPx. At its starting value of 1f, convertPx returns its input
     * unchanged.
     */
    public static float targetDensityFactor = 1f;	// 현재 density와의 배율

    /**
     * The screen and typeface fields below start at zero, null or empty. No method shown here
     * assigns them, so code that reads them must run after they have been filled.
     */
    public static float scaleDensity = 0;

    public static int screenWidth = 0;
    public static int screenHeight = 0;
    public static Typeface ssb, ssr;
    public static int DEFAULT_TEXT_ALIGN = 0;
    /**
     * getImagePath and the site-code tests use a local variable or parameter named siteCode, so
     * none of them reads or writes this static field.
     */
    public static String siteCode = "";
    public static String localeCode = "";

    /**
     * Stays null until setAVInchList runs. Each call to setAVInchList replaces the whole map.
     */
    public static HashMap<String, AVInfo> avInchList;
    /**
     * Computed once, when the class loads, from the external storage root. The trailing slash lets
     * getImagePath append a dot, the site code and another slash directly.
     */
    public static final String DATA_PATH = Environment.getExternalStorageDirectory().toString() + "/samsungtvapp/";
	/**
	 * Holds the result of the most recent getImagePath call. It is "" before the first call and
	 * also after a call made while no site code was stored.
	 */
	public static String imgPath = "";
	/**
	 * Maps a site code to a link string. It starts empty, and while it is empty getSuhdLinkUrl
	 * returns "" for every site code.
	 */
	public static Map<String, String> suhdSupportCountry = new HashMap<String, String>();
	/**
	 * Starts at -1, which lies outside any zero-based index, so it can be told apart from a real
	 * position.
	 */
	public static int currentPagerPosition = -1;
	/**
	 * 3 × 24 × 60 × 60 × 1000 = 259,200,000 ms, which is three days. The product fits in an int
	 * before it is widened to long, so it does not overflow.
	 */
	public static final long REQUIRED_TIME = 3 * 24 * 60 * 60 * 1000;
	public static final int ExpansionVersion = 17;

    /**
     * Scales by targetDensityFactor and truncates toward zero. With a factor of 1.5, 15 becomes
     * 22.5 and the cast gives 22.
     */
    public static int convertPx(int value) {
    	return (int) (value * targetDensityFactor);
    }

	/**
	 * Rounds to the nearest pixel instead of truncating. For example, 3 at density 1.5 gives 4.5,
	 * which rounds to 5, while 10 at 2.0 gives exactly 20.
	 */
	public static int dpToPx(int value, float defaultDensity) {
		return Math.round(value * defaultDensity);
	}

	/**
	 * Divides and rounds half up. For example, 45 at density 2.0 gives 22.5, which rounds to 23,
	 * so converting back with dpToPx gives 46 rather than 45.
	 */
	public static int pxToDp(int value, float defaultDensity) {
		int dpValue = Math.round(value / defaultDensity);
		return dpValue;
	}

	/**
	 * Returns "" when no site code is stored. Otherwise the site folder under DATA_PATH, so "uk"
	 * gives ".../samsungtvapp/.uk/", ready for a model code. It also stores the result in imgPath.
	 */
	public static final String getImagePath(final Context context) {
		// The site code comes from the stored user info on each call, so the path always follows
		// the current stored value and never the static siteCode field.
		String siteCode = SamsungUserInfo.sharedObject(context).getSiteCode();

        imgPath = siteCode.equals("")?"": DATA_PATH + "." + siteCode + "/";
		return imgPath;
	}

	/**
	 * Returns true only from API level 19 upward. Any device at level 18 or below gets false.
	 */
	public static boolean isSupportRemote() {
		boolean checkRemote = false;
		int API = Build.VERSION.SDK_INT;

        if(API > 18) {
            checkRemote = true;
        } else{
            checkRemote = false;
        }

		return checkRemote;
	}

    /**
     * A plain holder with public mutable fields and no logic. No method in this class creates one.
     */
    public static class ModelInfo {
        public String modelCode;
        public String panelStr;
        public int screenSize; // 스크린 크기
        public String panelPrefix;
        public String yearPrefix; // 생산년도
        public int modelNumber; // 모델번호(숫자형)
    }

    /**
     * Each instance holds three display strings. Empty strings mean the value is not known;
     * getAVInchList relies on this when it returns an all-empty instance for an unknown model.
     */
    public static class AVInfo {
        public String inch;
        public String channel;
        public String watt;

        public AVInfo(String inch, String channel, String watt){
            this.inch = inch;
            this.channel = channel;
            this.watt = watt;
        }
    }

    // Get SUHD link for the given site code
    public static String getSuhdLinkUrl(String siteCode) {
		// The result is never null. It is "" when the map is null or empty, and also when siteCode
		// has no entry, because get returning null is mapped to "".
		if(suhdSupportCountry == null || suhdSupportCountry.size() < 1)	return "";
        return (suhdSupportCountry.get(siteCode)==null?"":suhdSupportCountry.get(siteCode));
    }


    /**
     * Serialises the list as one JSON array string under key in the default preferences. For
     * example, [a, b] is stored as ["a","b"]. A null or empty list stores null, which removes the
     * key instead of saving "[]".
     */
    public static void setStringArrayPref(Context context, String key, ArrayList<String> values) {
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
        SharedPreferences.Editor editor = prefs.edit();
        // The array is built before the null check. It stays empty and is simply discarded when
        // values is null.
        JSONArray a = new JSONArray();
        if(values != null) {
            for (int i = 0; i < values.size(); i++) {
                a.put(values.get(i));
            }
            if (!values.isEmpty()) {
                editor.putString(key, a.toString());
            } else {
                editor.putString(key, null);
            }
        } else {
            editor.putString(key, null);
        }
        // commit writes synchronously on the calling thread. A getStringArrayPref call made right
        // after this one therefore reads the new value.
        editor.commit();
    }

    /**
     * Reverses setStringArrayPref. A stored ["x","y"] comes back as a list of two strings in the
     * same order. The result is never null: a missing key gives an empty list.
     */
    public static ArrayList<String> getStringArrayPref(Context context, String key) {
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
        String json = prefs.getString(key, null);
        ArrayList<String> urls = new ArrayList<String>();
        try {
            if (json != null) {
                JSONArray a = new JSONArray(json);
                for (int i = 0; i < a.length(); i++) {
                    String url = a.optString(i);
                    urls.add(url);
                }
                return urls;
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return urls;
    }


    /**
     * Rebuilds the table from scratch on each call, replacing any earlier map. Keys are exact
     * model codes. Each value holds a size range text, a channel layout and a wattage, and a few
     * entries carry an empty wattage.
     */
    public static void setAVInchList() {
        avInchList = new HashMap<String, AVInfo>();

        avInchList.put("HW-J8500", new AVInfo("65\" ↑", "9.1", "350"));
        avInchList.put("HW-J8501", new AVInfo("65\" ↑", "9.1", "350"));
        avInchList.put("HW-J7500", new AVInfo("55\" ↑", "8.1", "320"));
        avInchList.put("HW-J7501", new AVInfo("55\" ↑", "8.1", "320"));
        avInchList.put("HW-J6500", new AVInfo("48\" ↑", "6.1", "300"));
        avInchList.put("HW-J6501", new AVInfo("48\" ↑", "4.1", "320"));
        avInchList.put("HW-J6502", new AVInfo("48\" ↑", "4.1", "320"));
        avInchList.put("HW-J6000", new AVInfo("48\" ↑", "6.1", "300"));
        avInchList.put("HW-J6001", new AVInfo("48\" ↑", "6.1", "300"));

        avInchList.put("HW-F850", new AVInfo("65\" ↑", "2.1", "350"));
        avInchList.put("HW-H750", new AVInfo("55\" ↑", "4.1", "320"));
        avInchList.put("HW-H751", new AVInfo("55\" ↑", "4.1", "320"));
        avInchList.put("HW-J650", new AVInfo("48\" ↑", "4.1", "320"));
        avInchList.put("HW-J651", new AVInfo("48\" ↑", "4.1", "320"));

        avInchList.put("HW-J550", new AVInfo("48\"~65\"", "3.1", "320"));
        avInchList.put("HW-J551", new AVInfo("48\"~65\"", "3.1", "320"));
        avInchList.put("HW-J470", new AVInfo("48\"~65\"", "4.1", "460"));
        avInchList.put("HW-J450", new AVInfo("40\"~55\"", "2.1", "460"));

        avInchList.put("HW-J370", new AVInfo("40\"~55\"", "4.1", "200"));
        avInchList.put("HW-J355", new AVInfo("40\"~55\"", "2.1", "120"));
        avInchList.put("HW-J250", new AVInfo("32\"~48\"", "2.2", "80"));

        avInchList.put("HW-H610", new AVInfo("40\"~65\"", "4.2", ""));
        avInchList.put("HW-H600", new AVInfo("40\"~65\"", "4.2", ""));
        avInchList.put("HW-H570", new AVInfo("48\"~65\"", "2.1", "320"));
        avInchList.put("HW-H550", new AVInfo("48\"~65\"", "2.1", "320"));
        avInchList.put("HW-H551", new AVInfo("48\"~65\"", "2.1", "320"));
        avInchList.put("HW-H530", new AVInfo("48\"~65\"", "2.2", "160"));

        avInchList.put("HW-H450", new AVInfo("40\"~55\"", "2.1", "290"));
        avInchList.put("HW-H355", new AVInfo("40\"~55\"", "2.1", "120"));

        avInchList.put("HW-HM60", new AVInfo("40\"~65\"", "4.2", ""));
        avInchList.put("HW-HM60C", new AVInfo("40\"~65\"", "4.2", ""));
        avInchList.put("HW-HM45", new AVInfo("40\"~55\"", "2.1", "290"));
        avInchList.put("HW-HM45C", new AVInfo("40\"~55\"", "2.1", "290"));
    }


    public static AVInfo getAVInchList(String modelCode) {
        // Precondition: setAVInchList must have run, because before that avInchList is null. The
        // lookup is exact and case-sensitive. A code with no entry gets a new AVInfo with three
        // empty strings, so callers can display blanks without checking for null.
        return (avInchList.get(modelCode)==null)?new AVInfo("","",""):avInchList.get(modelCode);
    }

	/**
	 * Builds a new list on each call with the same five commercial entries in a fixed order, so
	 * callers may change the returned list without affecting later calls.
	 */
	public static List<VideoItem> getVideoListCommercial() {
		List<VideoItem> vdo_list = new ArrayList<VideoItem>();

		vdo_list.add(new VideoItem("commercial", "2306322488001", "For S Recommendation area", "http://uds.ak.o.brightcove.com/963482433001/963482433001_2306323613001_60SEC-REMOTE-recommendation.mp4"));
		vdo_list.add(new VideoItem("commercial", "2306291089001", "For Smart Interaction area", "http://uds.ak.o.brightcove.com/963482433001/963482433001_2306326772001_60SEC-Smart-Interaction.mp4"));
		vdo_list.add(new VideoItem("commercial", "2306260310001", "For Voice Interaction area", "http://uds.ak.o.brightcove.com/963482433001/963482433001_2306327623001_60SEC-VOICE-Interaction.mp4"));
		vdo_list.add(new VideoItem("commercial", "2336126914001", "TV Viral (SmartHub)","http://uds.ak.o.brightcove.com/963482433001/963482433001_2336207181001_0425-SVB-A.mp4"));
		vdo_list.add(new VideoItem("commercial", "2336056255001", "TV Viral (S Recommendation)","http://uds.ak.o.brightcove.com/963482433001/963482433001_2336239582001_0426-SMARTTV-1280.mp4"));

		return vdo_list;
	}
	/**
	 * A fixed "recommend" list. The HU8500 entry is added only for a non-blank site code. Both
	 * branches use the same id but point at different files, depending on isEurope: the EU curved
	 * file in Europe and the flat one elsewhere, as in getVideoList.
	 */
	public static List<VideoItem> getNewVideoList(String siteCode) {
		List<VideoItem> vdo_list = new ArrayList<VideoItem>();
		vdo_list.add(new VideoItem("recommend",
				"4102264580001",
				"SUHD: Sensational Picture",
				"http://brightcove04.brightcove.com/22/963482433001/201503/2438/963482433001_4102264580001_Sensational-Picture-150310.mp4"
		));
		vdo_list.add(new VideoItem("recommend",
				"4102287566001",
				"SUHD: Seamless Experience",
				"http://uds.ak.o.brightcove.com/963482433001/963482433001_4102287566001_Seamless-Experience-150310.mp4"
		));
		vdo_list.add(new VideoItem("recommend",
				"4102220648001",
				"SUHD: Striking Design",
				"http://brightcove04.brightcove.com/22/963482433001/201503/3558/963482433001_4102220648001_Striking-Design-150310.mp4"
		));
		vdo_list.add(new VideoItem("recommend",
				"3420615144001",
				"Why Samsung Curved UHD",
				"http://uds.ak.o.brightcove.com/963482433001/963482433001_3420615144001_20140328-2014-TV-Curved-UHD-tech-demo-NoText.mp4"
		));
		vdo_list.add(new VideoItem("recommend",
				"3355205173001",
				"Why Samsung UHD TV",
				"http://uds.ak.o.brightcove.com/963482433001/963482433001_3355205173001_20140318-UHD-Flat-Full-master-notext.mp4"
		));
		vdo_list.add(new VideoItem("recommend",
				"2292326061001",
				"UHD Evolution Kit",
				"http://uds.ak.o.brightcove.com/963482433001/963482433001_2292326061001_0408-Evolution-Kit-win-5.mp4"
		));
		vdo_list.add(new VideoItem("recommend",
				"3416228965001",
				"SMART TV - Games Panel",
				"http://uds.ak.o.brightcove.com/963482433001/963482433001_3416228965001_05-2014-TV-smartHub-Games-Notext.mp4"
		));

		// The seven entries above are always present and the last one below is always added. The
		// result therefore holds eight entries for a blank site code and nine otherwise.
		if (checkCountryCode(siteCode)) {
			if(!isEurope(siteCode)) {
				vdo_list.add(new VideoItem("recommend",
						"3402063550001",
						"TV Design - HU8500",
						"http://uds.ak.o.brightcove.com/963482433001/963482433001_3402063550001_2014-TV-Flat-UHD-design-HU8500-Notext.mp4"
				));
			} else {
				vdo_list.add(new VideoItem("recommend",
						"3402063550001",
						"TV Design - HU8500",
						"http://uds.ak.o.brightcove.com/963482433001/963482433001_3402054787001_2014-TV-Curved-UHD-design-HU8500-EU-Notext.mp4"
				));
			}
		}
		vdo_list.add(new VideoItem("recommend",
				"3402063552001",
				"TV Design - HU7500",
				"http://uds.ak.o.brightcove.com/963482433001/963482433001_3402063552001_2014-TV-Flat-UHD-design-HU7500-EU-Notext.mp4"
		));
		return vdo_list;
	}
	/**
	 * Uses model-driven filtering, which is the false mode of the three-argument overload. In that
	 * mode most feature entries appear only when the model code passes its matching check.
	 */
	public static List<VideoItem> getVideoList(String siteCode, String modelCode) {
		return getVideoList(siteCode, modelCode, false);
	}

	/**
	 * context must be an Activity whose Application is the app's own subclass. Any other context
	 * fails the casts with ClassCastException before a hit is built.
	 */
	public static void gaSendEvent(Context context, String category, String action, String label) {
		Tracker t = ((SamsungApplication) ((Activity) context).getApplication()).getTracker(SamsungApplication.TrackerName.APP_TRACKER);
		t.send(new HitBuilders.EventBuilder().setCategory(category).setAction(action).setLabel(label).build());
	}

	/**
	 * The screen name is set on the shared tracker before the send. The tracker keeps that name,
	 * so later hits from the same tracker also carry it until another call replaces it.
	 */
	public static void gaSendView(Context context, String screenName) {
		Tracker t = ((SamsungApplication) ((Activity) context).getApplication()).getTracker(SamsungApplication.TrackerName.APP_TRACKER);
		t.setScreenName(screenName);
		t.send(new HitBuilders.AppViewBuilder().build());
	}

	/**
	 * Sends a social interaction hit on the same app tracker used by gaSendEvent and gaSendView.
	 * The three strings are passed through unchanged.
	 */
	public static void gaSendSocial(Context context, String network, String action, String target) {
		Tracker t = ((SamsungApplication) ((Activity) context).getApplication()).getTracker(SamsungApplication.TrackerName.APP_TRACKER);
		t.send(new HitBuilders.SocialBuilder()
				.setNetwork(network)//The name of the social network, such as Facebook.
				.setAction(action)// The type of action that is taking place, such as like or share.
				.setTarget(target)//The value on which the social action is being taken. This value is often a URL.
				.build());
	}

    /**
     * Unlike the region tests below, this compares the whole value with equals. Matching is
     * therefore exact and case-sensitive against lowercase codes, some with a language suffix such
     * as "be_fr", and a fragment like "a" matches nothing.
     */
    public static boolean isStore(String siteCode) {
        return siteCode.equals("ae") || siteCode.equals("ae_ar") || siteCode.equals("ar")
                || siteCode.equals("at") || siteCode.equals("be") || siteCode.equals("be_fr")
                || siteCode.equals("bg") || siteCode.equals("br") || siteCode.equals("ch")
                || siteCode.equals("ch_fr") || siteCode.equals("co") || siteCode.equals("cz")
                || siteCode.equals("de") || siteCode.equals("ee") || siteCode.equals("eg")
                || siteCode.equals("es") || siteCode.equals("hr") || siteCode.equals("hu")
                || siteCode.equals("id") || siteCode.equals("il") || siteCode.equals("in")
                || siteCode.equals("it") || siteCode.equals("kz_ru") || siteCode.equals("latin")
                || siteCode.equals("lt") || siteCode.equals("lv") || siteCode.equals("mx")
                || siteCode.equals("my") || siteCode.equals("nl") || siteCode.equals("pe")
                || siteCode.equals("ph") || siteCode.equals("pl") || siteCode.equals("pt")
                || siteCode.equals("ro") || siteCode.equals("rs") || siteCode.equals("sa")
                || siteCode.equals("sa_en") || siteCode.equals("sg") || siteCode.equals("sk")
                || siteCode.equals("th") || siteCode.equals("tw") || siteCode.equals("ua")
                || siteCode.equals("ua_ru") || siteCode.equals("uk") || siteCode.equals("za");
    }


    /**
     * Returns the first run of two or three digits anywhere in the code, taken greedily.
     * "QQ40XY1234" gives 40, and "QQ100XY1" gives 100. It returns 0 when there is no run of at
     * least two digits.
     */
    public static int getScreenSize(String modelCode) {
        int screenSize = 0;
        Pattern pattern = Pattern.compile("[0-9]{2,3}");
        Matcher mat = pattern.matcher(modelCode);
        if (mat.find()) {
            String tmp = modelCode.substring(mat.start(), mat.end());
            if (NumberUtils.isDigits(tmp)) {
                screenSize = Integer.parseInt(tmp);
            }
        }
        return screenSize;
    }

    /**
     * Which test applies depends on isUHD and then on the region. In Europe a UHD model is curved
     * when its model number starts with "HU8" followed by 2 or 5 and at least two more characters.
     * Elsewhere it must equal one of three fixed strings. A non-UHD model is curved when its
     * number starts with "H80" plus two more characters.
     */
    public static boolean isCurved(String siteCode, String modelCode) {
        boolean curved = false;
        // Computed before the UHD test because every branch needs it. getModelNumberStr needs a
        // code of at least two characters.
        String tmp = getModelNumberStr(modelCode);

        if (isUHD(siteCode, modelCode)) {
            if (isEurope(siteCode)) {
                Pattern curvedEuropePat = Pattern.compile("^HU8[25]..");
                curved = curvedEuropePat.matcher(tmp).find();
            } else {
                if (tmp.equals("HU9000") || tmp.equals("HU8700") || tmp.equals("HU7200")) {
                    curved = true;
                } else {
                    curved = false;
                }
            }
        } else {
            Pattern curvedFhdPat = Pattern.compile("^H80..");
            curved = curvedFhdPat.matcher(tmp).find();
        }
        return curved;
    }

	/**
	 * The value returned is always the configuration locale's language code, unchanged. The
	 * branches only choose a log message, so even the "other" case returns the system code rather
	 * than "en". Java reports Indonesian as "in", which is why that literal is compared.
	 */
	public static String getLanguage(Context con){
        Log.d("LanguageCheck", "getLanguage() Start");
        String language;
        String systemLanguage = con.getResources().getConfiguration().locale.getLanguage();

        if (systemLanguage.equals(Locale.KOREAN.toString())) {
            Log.d("LanguageCheck", "System language is KOREAN.");
        } else if (systemLanguage.equals(Locale.ENGLISH.toString())) {
            Log.d("LanguageCheck", "System language is ENGLISH.");
        } else if (systemLanguage.equals(Locale.JAPANESE.toString())) {
            Log.d("LanguageCheck", "System language is JAPANESE.");
        } else if (systemLanguage.equals(Locale.CHINESE.toString())) {
            Log.d("LanguageCheck", "System language is CHINESS.");
        } else if (systemLanguage.equals("in")) {
            Log.d("LanguageCheck", "System language is INDONESIAN.");
        } else {
            Log.d("LanguageCheck", "System language is other. set default(en)");
        }

        language = systemLanguage;
        return language;
    }

    /**
     * Returns the SIM's country as a lowercase ISO 3166-1 two-letter code, which differs in case
     * from the uppercase region lists used by isEurope and the similar tests.
     */
    public static String getCountrylso(Activity activity) {
        TelephonyManager tm = (TelephonyManager) activity
                .getSystemService(Context.TELEPHONY_SERVICE);
        String countryCodeValue = tm.getSimCountryIso();

        return countryCodeValue;
    }

    /**
     * Wi-Fi is checked first, and mobile only when Wi-Fi is neither connected nor connecting.
     * CONNECTING counts as online, so this can return true before a link is usable. No other
     * network type is consulted.
     */
    public static boolean checkNetworkConnected(Context context) {
        boolean check = false;
        try {
            ConnectivityManager conMan = (ConnectivityManager) context
                    .getSystemService(Context.CONNECTIVITY_SERVICE);
            // WIFI
            NetworkInfo.State wifi = conMan.getNetworkInfo(
                    ConnectivityManager.TYPE_WIFI).getState();

            if (wifi == NetworkInfo.State.CONNECTED || wifi == NetworkInfo.State.CONNECTING) {
                check = true;
            } else {

                // MOBILE
                NetworkInfo.State mobile = conMan.getNetworkInfo(
                        ConnectivityManager.TYPE_MOBILE).getState();

                if (mobile == NetworkInfo.State.CONNECTED || mobile == NetworkInfo.State.CONNECTING) {
                    check = true;
                } else {

                    check = false;
                }
            }
        } catch (NullPointerException npe) {
            check = false;
        }
        return check;
    }

    /**
     * Parses versionName as a float so that versions can be compared numerically. For example,
     * "2.5" becomes 2.5f.
     */
    public static float getAppVersion(Context context) {
        String appVersion = null;
        try {
            appVersion = context.getPackageManager().getPackageInfo(
                    context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return Float.parseFloat(appVersion);
    }

    /**
     * Needs two conditions: the first character of the full code must be "U", and the model number
     * taken by getModelNumberStr must start with HU, F9 or S9. "UQ40HU1234" passes; "PQ40HU1234"
     * fails on its first letter. siteCode is used only in the log message.
     */
    public static boolean isUHD(String siteCode, String modelCode) {
        String tmp;
        boolean uhd = false;

        // HU*****, F9****, S9**** 모델만 UHD임.
        if (modelCode.startsWith("U")) {
            tmp = getModelNumberStr(modelCode);
            if (tmp.startsWith("HU")) {
                uhd = true;
            } else if (tmp.startsWith("F9")) {
                uhd = true;
            } else if (tmp.startsWith("S9")) {
                uhd = true;
            } else {
                uhd = false;
            }
        } else {
            uhd = false;
        }
        if (uhd) Log.i("UHD", siteCode + " > " + modelCode + " >>> " + uhd);
        return uhd;
    }

    /**
     * Skips the first two characters, then takes the leftmost run of one or two uppercase letters
     * followed by one to four digits. "QQ40XY1234" gives "XY1234", and "QQ40AB12345" gives
     * "AB1234". It returns "" when nothing matches. Every model helper below builds on this
     * result.
     */
    public static String getModelNumberStr(String modelCode) {
        String modelNumber = "";
        Pattern pattern = Pattern.compile("[A-Z]{1,2}[0-9]{1,4}");
        String tmpCode = modelCode.substring(2);
        Matcher mat = pattern.matcher(tmpCode);
        if (mat.find()) {
            modelNumber = tmpCode.substring(mat.start(), mat.end());
            Log.i("ModelInfo", "ModelNumber >>> " + modelNumber);
        }
        return modelNumber;
    }

    /**
     * Takes the leading one or two letters of the model number. "HU1234" gives "HU", "H1234" gives
     * "H", and a code with no model number gives "".
     */
    public static String getModelPrefix(String modelCode) {
        String modelPrefix = "";

        Pattern pat = Pattern.compile("[A-Z]{1,2}");
        String tmp = getModelNumberStr(modelCode);
        Matcher mat = pat.matcher(tmp);
        if (mat.find()) {
            modelPrefix = tmp.substring(mat.start(), mat.end());
        }
        Log.i("ModelInfo", "ModelPrefix >>> " + modelPrefix);

        return modelPrefix;
    }

    /**
     * Takes only the first letter of the model number, so "HU1234" and "H1234" both give "H".
     * is3DTV and the 2014 checks branch on this letter.
     */
    public static String getYearPrefix(String modelCode) {
        String prefix = "";
        Pattern pat = Pattern.compile("[A-Z]{1}");
        String tmp = getModelNumberStr(modelCode);
        Matcher mat = pat.matcher(tmp);
        if (mat.find()) {
            prefix = tmp.substring(mat.start(), mat.end());
        }
        Log.i("ModelInfo", "YearPrefix >>> " + prefix);

        return prefix;
    }

    /**
     * Takes the digit part of the model number: "HU1234" gives 1234. With four digits at most, the
     * value stays at or below 9999 and cannot overflow. It returns 0 when no model number is
     * found, which is3DTV treats as unknown.
     */
    public static int getModelNumberInt(String modelCode) {
        int modelNumber = 0;
        String tmpCode = getModelNumberStr(modelCode);
        Pattern pat = Pattern.compile("[0-9]{1,4}");
        Matcher mat = pat.matcher(tmpCode);
        if (mat.find()) {
            String tmpNum = tmpCode.substring(mat.start(), mat.end());
            if (NumberUtils.isDigits(tmpNum)) {
                modelNumber = Integer.parseInt(tmpNum);
            }
        }
        Log.i("ModelInfo", "ModelNumber Int >>> " + modelNumber);

        return modelNumber;
    }

    /**
     * Anchored at the start of the code: "U", one letter, two or three digits, then F or S
     * followed by 9. For example, "UQ40S9AB" matches. An empty code and a failed match both give
     * false.
     */
    public static boolean checkUHD01(String modelCode) {
        boolean chk = false;
        int chkResult;

        if (modelCode.equals("")) {
            chkResult = chk ? 1 : 0;
        } else {
            Pattern pat = Pattern.compile("^U[A-Z][0-9]{2,3}[FS]9");
            Matcher mat = pat.matcher(modelCode);
            boolean chkFound = mat.find();
            chkResult = chkFound ? 1 : 0;
        }

        return (chkResult != 0);
    }

    private static boolean checkLogic2(String modelCode) {
        boolean result = false;

        if (modelCode.equals("")) {
        } else {
            String modelCodeToDo = modelCode.substring(4);
            String prefix;
            String modelNumStr;
            boolean chkBol = NumberUtils.isNumber(modelCodeToDo.substring(1, 2));
            if (chkBol) {
                prefix = modelCodeToDo.substring(0, 1); // 시리즈
                modelNumStr = modelCodeToDo.substring(1); // 모델번호
            } else {
                prefix = modelCodeToDo.substring(0, 2); // 시리즈
                modelNumStr = modelCodeToDo.substring(2); // 모델번호
            }
            // Panel str
            String chkPanelStr = modelCode.substring(6, 7);
        }

        return result;
    }

    /**
     * Uses the spherical law of cosines with an earth radius of 6,371,000 m, and rad_deg equal to
     * π/180. Two points one degree of latitude apart on the same meridian are about 111,195 m
     * apart, which prints as "111.2 km".
     */
    public static String calcDistance(double lat1, double lon1, double lat2, double lon2) {
        double earth_r = 6371000.0;

        double rad_deg = 0.017453292519943295;
        lat1 *= rad_deg;
        lon1 *= rad_deg;
        lat2 *= rad_deg;
        lon2 *= rad_deg;

        double dist, rslt, dlon;
        // The cosine is even, so the order of the two longitudes does not change the result.
        dlon = lon1 - lon2;
        dist = Math.sin(lat1) * Math.sin(lat2) + Math.cos(lat1) * Math.cos(lat2) * Math.cos(dlon);
        dist = earth_r * Math.acos(dist);
        // Kilometres are rounded to one decimal place, e.g. 1,499.6 m reads "1.5 km". Anything
        // under 1000 m after rounding falls back to metres, for example "999 m".
        rslt = Math.round(dist / 100.0) / 10.0;

        String result = rslt + " km";
        if (Math.round(dist) < 1000) result = Math.round(dist) + " m";
        return result;
    }

    /**
     * Reads fixed positions: character 0 is the family letter, character 4 is the series letter,
     * and all digits from index 5 onward are joined into one number. "QQ40F5350X" gives series F
     * and number 5350. The code needs at least one digit from index 5 onward, otherwise parseInt
     * throws.
     */
    private static boolean checkSmarttv(String modelCode) {
        boolean isSmart = false;
        int isSmartResult = isSmart ? 1 : 0;

        if (modelCode.equals("")) {
            isSmartResult = isSmart ? 1 : 0;
        } else {
            String modelPrefix = modelCode.substring(0, 1);
            String modelSeries = modelCode.substring(4, 5); // 시리즈
            String modelNumStr = modelCode.substring(5);
            // Stripping removes every non-digit, so digits after a letter suffix are joined on.
            // "QQ40F6100XY2" gives 61002, which still passes the ≥ 6100 test.
            modelNumStr = modelNumStr.replaceAll("[^0-9]", "");
            int modelNum = Integer.parseInt(modelNumStr);
            Log.d("CheckSmartTV","check " + modelNumStr + " >>> " + modelNum);

            // A K family letter is smart regardless of series or number. A U family code whose
            // characters 4–5 are S9 or F9 is smart as well.
            if( modelPrefix.equals("K") ){
                isSmart = true;
                isSmartResult = isSmart ? 1 : 0;
            } else if (modelPrefix.equals("U") && (modelCode.substring(4,6).equals("S9") || modelCode.substring(4,6).equals("F9"))) {
                isSmart = true;
                isSmartResult = isSmart ? 1 : 0;
            } else {
                // Series F is smart in the number bands 4500–4599, 5300–5399 and 5500–5599, and
                // from 6100 up. The early returns stop at the first band that matches.
                if (modelSeries.equals("F")) {
                    if (modelNum >= 4500 && modelNum < 4600) {
                        isSmart = true;
                        isSmartResult = isSmart ? 1 : 0;
                        return (isSmartResult != 0);
                    }
                    if (modelNum >= 5300 && modelNum < 5400) {
                        isSmart = true;
                        isSmartResult = isSmart ? 1 : 0;
                        return (isSmartResult != 0);
                    }
                    if (modelNum >= 5500 && modelNum < 5600) {
                        isSmart = true;
                        isSmartResult = isSmart ? 1 : 0;
                        return (isSmartResult != 0);
                    }
                    if (modelNum >= 6100) {
                        isSmart = true;
                        isSmartResult = isSmart ? 1 : 0;
                        return (isSmartResult != 0);
                    }
                }

                // Series E uses the same three bands as F, but its open upper band starts at 6300
                // instead of 6100. Any other series letter falls through to false.
                if (modelSeries.equals("E")) {
                    if (modelNum >= 4500 && modelNum < 4600) {
                        isSmart = true;
                        isSmartResult = isSmart ? 1 : 0;
                        return (isSmartResult != 0);
                    }
                    if (modelNum >= 5300 && modelNum < 5400) {
                        isSmart = true;
                        isSmartResult = isSmart ? 1 : 0;
                        return (isSmartResult != 0);
                    }
                    if (modelNum >= 5500 && modelNum < 5600) {
                        isSmart = true;
                        isSmartResult = isSmart ? 1 : 0;
                        return (isSmartResult != 0);
                    }
                    if (modelNum >= 6300) {
                        isSmart = true;
                        isSmartResult = isSmart ? 1 : 0;
                        return (isSmartResult != 0);
                    }
                }
                isSmartResult = isSmart ? 1 : 0;
            }
        }
        return (isSmartResult != 0);
    }

    //////////////////////////////////////////////////
    // siteCode validation check

    public static boolean checkCountryCode(String siteCode) {
        boolean checkCountry = false;
        if (!siteCode.trim().equals("")) checkCountry = true;
        return checkCountry;
    }

    /**
     * indexOf finds siteCode anywhere in the joined text. An empty siteCode is found at index 0
     * and returns true, and any fragment of the text counts as well, not only a whole entry.
     */
    public static boolean isQuadView(String siteCode) {
        boolean checkQuad = false;
        if (quadview.indexOf(siteCode) > -1) {
            checkQuad = true;
        }
        return checkQuad;
    }

    /**
     * Uses the same substring search as isQuadView, against a literal equal to the europes field.
     * Codes are uppercase here, so a lowercase site code only matches if its letters happen to
     * appear in that case.
     */
    public static boolean isEurope(String siteCode) {
        boolean checkEurope = false;
        if ("AT,BE,BG,HR,CZ,DK,EE,FI,FR,DE,GR,HU,IE,IT,LV,LT,NL,NO,PL,PT,RO,SK,RS,ES,SE,CH,TR,GB,RU,KZ,UA".indexOf(siteCode) > -1) {
            checkEurope = true;
        }
        return checkEurope;
    }

    /**
     * Uses the same substring search against a literal equal to gamepanel. An empty site code
     * returns true.
     */
    public static boolean isGamePanel(String siteCode) {
        boolean checkGamePanel = false;
        if ("GB,FR,DE,IT,ES,AU,KR".indexOf(siteCode) > -1) {
            checkGamePanel = true;
        }
        return checkGamePanel;
    }

    /**
     * Returns false for an empty code, or when no model number is found (modelNum 0). With prefix
     * H the threshold is 6200 in Europe and 6400 elsewhere. "QQ40H6300" is therefore 3D in Europe
     * but not outside it. F and E use 6400 everywhere, and any other prefix gives false.
     */
    public static boolean is3DTV(String siteCode, String modelCode) {
        boolean check3D = false;
        int check3DResult = check3D ? 1 : 0;

        if (modelCode.equals("")) {
            check3DResult = check3D ? 1 : 0;
        } else {
            String prefix = getYearPrefix(modelCode);
            int modelNum = getModelNumberInt(modelCode);

            if (modelNum == 0) {
                check3DResult = check3D ? 1 : 0;
            } else {
                if (prefix.equals("H")) {
                    if(isEurope(siteCode)) {
                        if (modelNum >= 6200) {
                            check3D = true;
                        }
                    } else {
                        if (modelNum >= 6400) {
                            check3D = true;
                        }
                    }
                } else if (prefix.equals("F")) {
                    if (modelNum >= 6400) {
                        check3D = true;
                    }
                } else if (prefix.equals("E")) {
                    if (modelNum >= 6400) {
                        check3D = true;
                    }
                }
                check3DResult = check3D ? 1 : 0;
            }
        }

        return (check3DResult != 0);
    }

    /**
     * True only when the letter prefix is exactly "H". "HU" models and codes with no model number
     * both give false.
     */
    public static boolean isFHD(String modelCode) {
        boolean checkFHD = false;
        if (getModelPrefix(modelCode).equals("H")) {
            checkFHD = true;
        }
        return checkFHD;
    }

    /**
     * Searches the whole model code, not just the model number. In Europe, either of the two HU
     * fragments is enough; elsewhere only the other HU fragment counts. getVideoList uses this to
     * decide whether to add its first 2014 entry.
     */
    private static boolean checkLogic01(String siteCode, String modelCode) {
        boolean result = false;
        if (isEurope(siteCode)) {
            if (modelCode.indexOf("HU8") > -1 || modelCode.indexOf("HU7") > -1) {
                result = true;
            }
        } else {
            if (modelCode.indexOf("HU9") > -1) {
                result = true;
            }
        }
        return result;
    }

    /**
     * Same form as checkLogic01, with a different fragment pair for each region. It decides the
     * second 2014 entry in getVideoList.
     */
    private static boolean checkLogic02(String siteCode, String modelCode) {
        boolean result = false;

        if (isEurope(siteCode)) {
            if (modelCode.indexOf("HU7") > -1 || modelCode.indexOf("HU69") > -1) {
                result = true;
            }
        } else {
            if (modelCode.indexOf("HU8") > -1 || modelCode.indexOf("HU7") > -1) {
                result = true;
            }
        }
        return result;
    }

    private static boolean checkLogic03(String siteCode, String modelCode) {
        boolean result = false;
        String yrprefix = getYearPrefix(modelCode);
        String prefix = getModelPrefix(modelCode);
        String modelNumStr = getModelNumberStr(modelCode);
        int modelNum = getModelNumberInt(modelCode);

        if (isEurope(siteCode)) {
            if (prefix.equals("HU")) {
                if (modelNum >= 6900) {
                    result = true;
                }
            }
        } else {
            if (yrprefix.equals("H")) {
                if(String.valueOf(modelNum).startsWith("7")){
                    result = true;
                }
            }
        }

        return result;
    }

    /**
     * True only outside Europe and when the full code contains the fixed model fragment. It
     * decides the first of the four non-Europe design entries in getVideoList.
     */
    private static boolean checkLogic04(String siteCode, String modelCode) {
        boolean result = false;
        if (!isEurope(siteCode)) {
            if (modelCode.indexOf("HU9000") > -1) {
                result = true;
            }
        }
        return result;
    }

    /**
     * Outside Europe only, with its own fixed fragment. It pairs with the second design entry in
     * getVideoList.
     */
    private static boolean checkLogic05(String siteCode, String modelCode) {
        boolean result = false;
        if (!isEurope(siteCode)) {
            if (modelCode.indexOf("HU8500") > -1) {
                result = true;
            }
        }
        return result;
    }

    /**
     * Outside Europe only. It pairs with the third design entry, whose fragment has no U, so it is
     * tested against the whole code.
     */
    private static boolean checkLogic06(String siteCode, String modelCode) {
        boolean result = false;
        if (!isEurope(siteCode)) {
            if (modelCode.indexOf("H8000") > -1) {
                result = true;
            }
        }
        return result;
    }

    /**
     * Outside Europe only. It pairs with the fourth non-Europe design entry in getVideoList.
     */
    private static boolean checkLogic07(String siteCode, String modelCode) {
        boolean result = false;
        if (!isEurope(siteCode)) {
            if (modelCode.indexOf("H6410") > -1) {
                result = true;
            }
        }
        return result;
    }

    /**
     * The Europe-only counterpart of checkLogic05, with the same fragment. The two can never both
     * be true for one site code, so at most one of the two matching design entries is added.
     */
    private static boolean checkLogic08(String siteCode, String modelCode) {
        boolean result = false;
        if (isEurope(siteCode)){
            if (modelCode.indexOf("HU8500") > -1) {
                result = true;
            }
        }
        return result;
    }

    /**
     * Europe only. It pairs with the last design entry in getVideoList's 2014 section.
     */
    private static boolean checkLogic09(String siteCode, String modelCode) {
        boolean result = false;
        if (isEurope(siteCode) ) {
            if (modelCode.indexOf("HU7500") > -1) {
                result = true;
            }
        }
        return result;
    }

    /**
     * Skips four characters, then skips one more if it is a digit, and returns true when the rest
     * starts with "H". This handles both two- and three-digit sizes: "QQ40H1234" and "QQ100H1234"
     * both reach "H1234". An empty code gives false. A non-empty code shorter than four characters
     * makes substring throw.
     */
    public static boolean isYear14( String modelCode ) {
        boolean year14 = false;
        if ( !modelCode.equals("") ) {
            String temp = modelCode.substring(4);
            if (NumberUtils.isNumber(temp.substring(0, 1))) {
                temp = temp.substring(1);
            }

            if (temp.startsWith("H")) {
                year14 = true;
            }
        }
        return year14;
    }

    /**
     * Same blank test as checkCountryCode. It only tells whether any text is present, not whether
     * the code can be parsed.
     */
    public static boolean checkModelCode(String modelCode) {
        boolean checkModel = false;
        if(!modelCode.trim().equals("")) checkModel = true;
        return checkModel;
    }

    /**
     * Plain int codes. EXIT and GUIDE_FILTER_SIZE both equal 4, so code that compares only the
     * value cannot tell those two requests apart.
     */
    public static final class REQUEST_CODE {
		public static final int BASIC_INFO = 0;
		public static final int DETAIL_INFO = 1;
		public static final int OCR_ACTIVITY = 2;
		public static final int COMPARE = 3;
		public static final int EXIT = 4;
		public static final int GUIDE_FILTER_SIZE = 4;
		public static final int GUIDE_FILTER_SCREEN = 5;
		public static final int GUIDE_FILTER_RESOLUTION = 6;
		public static final int GUIDE_COMPARE = 7;
		public static final int GUIDE_SEARCH = 8;
	}

	/**
	 * Two outcome codes. SUCCESS is 0 and FAIL is 1.
	 */
	public static final class RESULT_CODE {
		public static final int SUCCESS = 0;
		public static final int FAIL = 1;
	}

	/**
	 * String keys. MODEL_CODE's value equals its name, while EXIT's value differs from its name.
	 */
	public static final class PARAM {
		public static final String MODEL_CODE = "MODEL_CODE";
		public static final String EXIT = "EXIT_APP";
	}

	/**
	 * Row kinds numbered in a row from 0 to 6, which suits use as array indexes or as view-type
	 * numbers.
	 */
	public static final class CompareRow {

		public static final int DEL_BTN = 0;
		public static final int DISPLAY_NAME = 1;
		public static final int MODEL_NAME = 2;
		public static final int IMG = 3;
		public static final int TITLE = 4;
		public static final int SUBTITLE = 5;
		public static final int VALUE = 6;
	}

	/**
	 * Row kinds numbered 0 to 4, in the same style as CompareRow but with a separate set of
	 * values.
	 */
	public static final class SpecRow {
		public static final int DIVIDER = 0;
		public static final int TITLE = 1;
		public static final int SUBTITLE = 2;
		public static final int VALUE = 3;
		public static final int TITLEANDVALUE = 4;
	}

    /**
     * ordinal() follows declaration order, from MainFragment at 0 to SpecFragment at 4. Reordering
     * the constants changes any value derived from ordinal().
     */
    public enum PrdFragment {
        MainFragment,
        OverviewFragment,
        VideoFragment,
        GalleryFragment,
        SpecFragment
    }

    /**
     * Copies in 1024-byte chunks until read returns -1. Neither stream is flushed or closed here;
     * the caller owns both. A failed read or write is rethrown, so the caller never goes on with
     * a partial copy.
     */
    public static void CopyStream(InputStream is, OutputStream os)
    {
        try
        {
            byte[] bytes=new byte[1024];
            for(;;)
            {
                // read may return fewer than 1024 bytes, or even 0, so only count bytes are
                // written and the loop simply continues. Only -1, end of stream, ends the copy.
                int count=is.read(bytes, 0, 1024);
                if(count==-1)
                    break;
                os.write(bytes, 0, count);
            }
        }
        catch(Exception e){ throw new RuntimeException(e); }
    }


	public static ArrayList<Map<String, String>> getRetailer(String siteCode, String modelCode) {
		ArrayList<Map<String, String>> retailerList = new ArrayList<Map<String, String>>();
		return retailerList;
	}

    /**
     * Two modes. When onlyNewModelType is true, the 2014 entries depend only on the site code and
     * the 2013 feature entries are added unconditionally. When it is false, each entry needs a
     * non-blank site code and model and must pass its own model check. The S-Recommendation, Smart
     * Hub and Evolution Kit blocks run in both modes. Entries are appended in a fixed order, and
     * that order is the returned order.
     */
    public static List<VideoItem> getVideoList(String siteCode, String modelCode, boolean onlyNewModelType) {
        List<VideoItem> vdo_list = new ArrayList<VideoItem>();

        if (onlyNewModelType) {
            if (checkCountryCode(siteCode)) {
                vdo_list.add(new VideoItem("feature",
                        "3420003676001",
                        "Why Samsung Curved UHD",
                        "http://brightcove04.brightcove.com/22/963482433001/201404/1723/963482433001_3420615348001_20140328-2014-TV-Curved-UHD-tech-demo-NoText.mp4"
                ));
            }
        } else {
            // In model mode, an entry of the 2014 section needs a 2014 code, as judged by
            // isYear14. For example, site "FR" with "QQ40HU7123" passes isYear14 because "HU7123"
            // starts with H, and then passes checkLogic01 because it contains the HU7 fragment.
            if (checkCountryCode(siteCode) && checkModelCode(modelCode) && isYear14(modelCode)) {
                if (checkLogic01(siteCode, modelCode)) {
                    vdo_list.add(new VideoItem("feature",
                            "3420003676001",
                            "Why Samsung Curved UHD",
                            "http://brightcove04.brightcove.com/22/963482433001/201404/1723/963482433001_3420615348001_20140328-2014-TV-Curved-UHD-tech-demo-NoText.mp4"
                    ));
                }
            }
        }

        if (onlyNewModelType) {
            if (checkCountryCode(siteCode)) {
                vdo_list.add(new VideoItem("feature",
                        "3354206456001",
                        "Why Samsung UHD TV",
                        "http://brightcove04.brightcove.com/22/963482433001/201403/2748/963482433001_3355206537001_20140318-UHD-Flat-Full-master-notext.mp4"
                ));
            }
        } else {
            if (checkCountryCode(siteCode) && checkModelCode(modelCode) && isYear14(modelCode)) {
                if (checkLogic02(siteCode, modelCode)) {
                    vdo_list.add(new VideoItem("feature",
                                    "3354206456001",
                                    "Why Samsung UHD TV",
                                    "http://brightcove04.brightcove.com/22/963482433001/201403/2748/963482433001_3355206537001_20140318-UHD-Flat-Full-master-notext.mp4"
                            )
                    );
                }
            }
        }
        // The global and EU versions of this kit entry test opposite results of isEurope in both
        // modes, so a given site code can receive at most one of them.
        if (onlyNewModelType) {
            if (checkCountryCode(siteCode) && (!isEurope(siteCode))) {
                vdo_list.add(new VideoItem("feature",
                        "3443275808001",
                        "UHD Evolution Kit",
                        "http://brightcove04.brightcove.com/22/963482433001/201404/1824/963482433001_3444048476001_2014-TV-UHD-Future-Ready--global--Notext.mp4"
                ));
            }
        } else {
            if (checkCountryCode(siteCode) && checkModelCode(modelCode) && isYear14(modelCode)) {
                // In model mode the kit entry also needs isUHD, which requires a U first letter
                // and an HU, F9 or S9 model number.
                if ((!isEurope(siteCode)) && isUHD(siteCode, modelCode)) {
                    vdo_list.add(new VideoItem("feature",
                                    "3443275808001",
                                    "UHD Evolution Kit",
                                    "http://brightcove04.brightcove.com/22/963482433001/201404/1824/963482433001_3444048476001_2014-TV-UHD-Future-Ready--global--Notext.mp4"
                            )
                    );
                }
            }
        }
        if (onlyNewModelType) {
            if (checkCountryCode(siteCode) && isEurope(siteCode)) {
                vdo_list.add(new VideoItem("feature",
                        "3369309417001",
                        "UHD Evolution Kit",
                        "http://brightcove04.brightcove.com/22/963482433001/201404/1096/963482433001_3444051205001_2014-TV-UHD-Future-Ready--EU--Notext.mp4"
                ));
            }
        } else {
            if (checkCountryCode(siteCode) && checkModelCode(modelCode) && isYear14(modelCode)) {
                if (isEurope(siteCode) && isUHD(siteCode, modelCode)) {
                    vdo_list.add(new VideoItem("feature",
                                    "3369309417001",
                                    "UHD Evolution Kit",
                                    "http://brightcove04.brightcove.com/22/963482433001/201404/1096/963482433001_3444051205001_2014-TV-UHD-Future-Ready--EU--Notext.mp4"
                            )
                    );
                }
            }
        }
        // These two entries exist only in site-only mode. They have no model-driven form, so with
        // onlyNewModelType false they are never added.
        if (onlyNewModelType && checkCountryCode(siteCode) && isQuadView(siteCode))
        {
            vdo_list.add(new VideoItem("feature",
                            "3387575489001",
                            "SMART TV - On TV",
                            "http://brightcove04.brightcove.com/22/963482433001/201403/981/963482433001_3388165241001_2014-TV-smartHub-OnTV-Notext.mp4"
                    )
            );
        }
        if (onlyNewModelType && checkCountryCode(siteCode) && isGamePanel(siteCode))
        {
            vdo_list.add(new VideoItem("feature",
                            "3415888760001",
                            "SMART TV - Games Panel",
                            "http://brightcove04.brightcove.com/22/963482433001/201403/2226/963482433001_3416177837001_05-2014-TV-smartHub-Games-Notext.mp4"
                    )
            );
        }
        // The next four design entries are limited to non-Europe site codes in both modes. In
        // model mode each one also needs its own check, checkLogic04 to checkLogic07.
        if (onlyNewModelType) {
            if (checkCountryCode(siteCode) && (!isEurope(siteCode))) {
                vdo_list.add(new VideoItem("feature",
                        "3401114262001",
                        "TV Design - HU9000",
                        "http://brightcove04.brightcove.com/22/963482433001/201403/3295/963482433001_3402059895001_2014-TV-Curved-UHD-design-HU9000-Notext.mp4"
                ));
            }
        } else {
            if (checkCountryCode(siteCode) && checkModelCode(modelCode) && isYear14(modelCode)) {
                if (checkLogic04(siteCode, modelCode) ) {
                    vdo_list.add(new VideoItem("feature",
                                    "3401114262001",
                                    "TV Design - HU9000",
                                    "http://brightcove04.brightcove.com/22/963482433001/201403/3295/963482433001_3402059895001_2014-TV-Curved-UHD-design-HU9000-Notext.mp4"
                            )
                    );
                }
            }
        }
        if (onlyNewModelType) {
            if (checkCountryCode(siteCode) && (!isEurope(siteCode))) {
                vdo_list.add(new VideoItem("feature",
                        "3401114266001",
                        "TV Design - HU8500",
                        "http://brightcove04.brightcove.com/22/963482433001/201403/2113/963482433001_3402053883001_2014-TV-Flat-UHD-design-HU8500-Notext.mp4"
                ));
            }
        } else {
            if (checkCountryCode(siteCode) && checkModelCode(modelCode) && isYear14(modelCode)) {
                if (checkLogic05(siteCode, modelCode) ) {
                    vdo_list.add(new VideoItem("feature",
                                    "3401114266001",
                                    "TV Design - HU8500",
                                    "http://brightcove04.brightcove.com/22/963482433001/201403/2113/963482433001_3402053883001_2014-TV-Flat-UHD-design-HU8500-Notext.mp4"
                            )
                    );
                }
            }
        }
        if (onlyNewModelType) {
            if (checkCountryCode(siteCode) && (!isEurope(siteCode))) {
                vdo_list.add(new VideoItem("feature",
                        "3420003629001",
                        "TV Design - H8000",
                        "http://brightcove04.brightcove.com/22/963482433001/201404/2459/963482433001_3419996112001_10-2014-TV-LED-H8000-design-Notext.mp4"
                ));
            }
        } else {
            if (checkCountryCode(siteCode) && checkModelCode(modelCode) && isYear14(modelCode)) {
                if (checkLogic06(siteCode, modelCode) ) {
                    vdo_list.add(new VideoItem("feature",
                                    "3420003629001",
                                    "TV Design - H8000",
                                    "http://brightcove04.brightcove.com/22/963482433001/201404/2459/963482433001_3419996112001_10-2014-TV-LED-H8000-design-Notext.mp4"
                            )
                    );
                }
            }
        }
        if (onlyNewModelType) {
            if (checkCountryCode(siteCode) && (!isEurope(siteCode))) {
                vdo_list.add(new VideoItem("feature",
                        "3401114268001",
                        "TV Design - H6410(white)",
                        "http://brightcove04.brightcove.com/22/963482433001/201403/3975/963482433001_3402052042001_2014-TV-LED-H6410-white-design-Notext.mp4"
                ));
            }
        } else {
            if (checkCountryCode(siteCode) && checkModelCode(modelCode) && isYear14(modelCode)) {
                if (checkLogic07(siteCode, modelCode) ) {
                    vdo_list.add(new VideoItem("feature",
                                    "3401114268001",
                                    "TV Design - H6410(white)",
                                    "http://brightcove04.brightcove.com/22/963482433001/201403/3975/963482433001_3402052042001_2014-TV-LED-H6410-white-design-Notext.mp4"
                            )
                    );
                }
            }
        }
        // The last two design entries of the 2014 section are limited to Europe site codes, with
        // checkLogic08 and checkLogic09 as their model-mode checks.
        if (onlyNewModelType) {
            if (checkCountryCode(siteCode) && isEurope(siteCode)) {
                vdo_list.add(new VideoItem("feature",
                        "3401114260001",
                        "TV Design - HU8500",
                        "http://brightcove04.brightcove.com/22/963482433001/201403/3295/963482433001_3402059899001_2014-TV-Curved-UHD-design-HU8500-EU-Notext.mp4"
                ));
            }
        } else {
            if (checkCountryCode(siteCode) && checkModelCode(modelCode) && isYear14(modelCode)) {
                if (checkLogic08(siteCode, modelCode) ) {
                    vdo_list.add(new VideoItem("feature",
                                    "3401114260001",
                                    "TV Design - HU8500",
                                    "http://brightcove04.brightcove.com/22/963482433001/201403/3295/963482433001_3402059899001_2014-TV-Curved-UHD-design-HU8500-EU-Notext.mp4"
                            )
                    );
                }
            }
        }
        if (onlyNewModelType) {
            if (checkCountryCode(siteCode) && isEurope(siteCode)) {
                vdo_list.add(new VideoItem("feature",
                        "3401114264001",
                        "TV Design - HU7500",
                        "http://brightcove04.brightcove.com/22/963482433001/201403/3321/963482433001_3402052058001_2014-TV-Flat-UHD-design-HU7500-EU-Notext.mp4"
                ));
            }
        } else {
            if (checkCountryCode(siteCode) && checkModelCode(modelCode) && isYear14(modelCode)) {
                if (checkLogic09(siteCode, modelCode) ) {
                    vdo_list.add(new VideoItem("feature",
                                    "3401114264001",
                                    "TV Design - HU7500",
                                    "http://brightcove04.brightcove.com/22/963482433001/201403/3321/963482433001_3402052058001_2014-TV-Flat-UHD-design-HU7500-EU-Notext.mp4"
                            )
                    );
                }
            }
        }
        /** 마지막으로 2013년모델 기능 전시 **/
        if( !siteCode.equals("") && !isYear14(modelCode) &&
                "GB,IE,IM,GG,JE,FR,DE,IT,ES,NL,BE,SE,FI,NO,DK,AT,CH".indexOf(siteCode) > -1){
            // S Recommendation
            if (checkSmarttv(modelCode)){
                // The region blocks from here on do not test onlyNewModelType. They run in both
                // modes, but only for a non-2014 code that passes checkSmarttv. An empty model
                // code fails checkSmarttv, so site-only calls with an empty model skip them. A
                // site code found in several lists gets one entry for each list.
                vdo_list.add(new VideoItem("feature",
                                            "2191907975001",
                                            "S-Recommendation",
                                            "http://uds.ak.o.brightcove.com/963482433001/963482433001_2191931047001_04-Smart-TV-A1-5P-.mp4"
                                            )
                );
            }
        }
        // Same test as the block above, with the four-code list that v2panel also holds.
        if( !siteCode.equals("") && !isYear14(modelCode) &&
                "KR,US,CA,AU".indexOf(siteCode) > -1){

            if (checkSmarttv(modelCode)){
                vdo_list.add(new VideoItem("feature",
                                            "2189799571001",
                                            "S-Recommendation",
                                            "http://uds.ak.o.brightcove.com/963482433001/963482433001_2189859387001_04-Smart-TV-A2-5P-NLU.mp4"
                                            )
                );
            }
        }
        if( !siteCode.equals("") && !isYear14(modelCode) &&
                "BR,LU,PL,PT".indexOf(siteCode) > -1){
            if (checkSmarttv(modelCode)){
                vdo_list.add(new VideoItem("feature",
                                            "2189841910001",
                                            "S-Recommendation",
                                            "http://uds.ak.o.brightcove.com/963482433001/963482433001_2189855311001_04-Smart-TV-B-4P.mp4"
                                        )
                );
            }
        }

        // Searches the three-panel text by substring, exactly as the region tests do. A fragment
        // of any entry matches, and so can a code that also appears in the five-panel list.
        if( !siteCode.equals("") && !isYear14(modelCode) &&
                "MX,CO,CL,BO,AR,PY,UY,PE,PA,BB,CR,CU,DM,DO,SV,EC,GD,GT,HN,JM,AN,NI,PR,MF,SR,TT,VE,AI,BM,VG,KY,MS,AG,BS,BZ,GY,HT,KN,LC,VC,TC,VI,BL,GF,GP,MQ,RE,NC,PF,PM,WF,YT,MC,SM,MT,AD,IS,GL,FO,AX,CZ,Sk,HU,LV,LT,EE,SI,LI,GR,CY,RO,BG,RS,HR,BA,ME,MK,AL,RU,GE,AM,AZ,BY,UA,MD,KZ,TJ,KG,UZ,TM,MN,NZ,FJ,PG,WS,SG,TW,KH,LA,MM,PH,VN,ID,MY,HK,MO,IN,NP,BD,LK,IL,TR,KW,QA,OM,YE,BH,JO,SY,IQ,PS,LB,IR,SA,EG,DZ,PK,AF,MA,TN,LY,ZA,AO,BW,LS,MW,MG,MU,MZ,NA,SZ,ZM,ZW,NG,CM,CI,GH,SN,BJ,TG,ML,BF,MR,GN,GW,GM,NE,LR,SL,KE,CD,ET,SC,SD,SS,TZ,UG,RW,GA,GQ,CG,ST,DJ,ER,SO"
                        .indexOf(siteCode) > -1){

            if (checkSmarttv(modelCode)) {
                vdo_list.add(new VideoItem("feature",
                                            "2189806714001",
                                            "S-Recommendation",
                                            "http://uds.ak.o.brightcove.com/963482433001/963482433001_2189845621001_04-Smart-TV-C1-3P.mp4"
                                            )
                );
            }
        }

        if( !siteCode.equals("") && !isYear14(modelCode) &&
                "SY,IR,PK,AF,TN,LY".indexOf(siteCode) > -1){

            if (checkSmarttv(modelCode)) {
                vdo_list.add(new VideoItem("feature",
                                            "2189806736001",
                                            "S-Recommendation",
                                            "http://uds.ak.o.brightcove.com/963482433001/963482433001_2189866363001_04-Smart-TV-C2-3P-ME.mp4"
                                        )
                );
            }
        }
        // From here each feature (Smart Hub, then Evolution Kit) repeats the same five region
        // lists, each with its own video. A site code therefore gets at most one entry per list it
        // appears in.
        if( !siteCode.equals("") && !isYear14(modelCode) &&
                "KR,US,CA,GB,IE,IM,GG,JE,FR,DE,IT,ES,NL,BE,SE,FI,NO,DK,AT,CH,AU".indexOf(siteCode) > -1){

            if (checkSmarttv(modelCode)){
                vdo_list.add(new VideoItem("feature",
                                        "2189716463001",
                                        "Smart Hub",
                                        "http://uds.ak.o.brightcove.com/963482433001/963482433001_2292333763001_0411-Smart-Hub-5panels.mp4"
                                        )
                );
            }
        }
        if( !siteCode.equals("") && !isYear14(modelCode) &&
                "BR,LU,PL,PT".indexOf(siteCode) > -1){
            if (checkSmarttv(modelCode)){
                vdo_list.add(new VideoItem("feature",
                                             "2189616969001",
                                             "Smart Hub",
                                             "http://uds.ak.o.brightcove.com/963482433001/963482433001_2292318806001_0411-Smart-Hub-4panels.mp4"
                                         )
                );
            }
        }

        if( !siteCode.equals("") && !isYear14(modelCode) &&
                "MX,CO,CL,BO,AR,PY,UY,PE,PA,BB,CR,CU,DM,DO,SV,EC,GD,GT,HN,JM,AN,NI,PR,MF,SR,TT,VE,AI,BM,VG,KY,MS,AG,BS,BZ,GY,HT,KN,LC,VC,TC,VI,BL,GF,GP,MQ,RE,NC,PF,PM,WF,YT,MC,SM,MT,AD,IS,GL,FO,AX,CZ,Sk,HU,LV,LT,EE,SI,LI,GR,CY,RO,BG,RS,HR,BA,ME,MK,AL,RU,GE,AM,AZ,BY,UA,MD,KZ,TJ,KG,UZ,TM,MN,NZ,FJ,PG,WS,SG,TW,KH,LA,MM,PH,VN,ID,MY,HK,MO,IN,NP,BD,LK,IL,TR,KW,QA,OM,YE,BH,JO,SY,IQ,PS,LB,IR,SA,EG,DZ,PK,AF,MA,TN,LY,ZA,AO,BW,LS,MW,MG,MU,MZ,NA,SZ,ZM,ZW,NG,CM,CI,GH,SN,BJ,TG,ML,BF,MR,GN,GW,GM,NE,LR,SL,KE,CD,ET,SC,SD,SS,TZ,UG,RW,GA,GQ,CG,ST,DJ,ER,SO"
                        .indexOf(siteCode) > -1){

            if (checkSmarttv(modelCode)){
                vdo_list.add(new VideoItem("feature",
                                         "2189687498001",
                                         "Smart Hub",
                                         "http://uds.ak.o.brightcove.com/963482433001/963482433001_2292322970001_0411-Smart-Hub-3panels.mp4"
                                        )
                );
            }
        }
        if( !siteCode.equals("") && !isYear14(modelCode) &&
                "SY,IR,PK,AF,TN,LY".indexOf(siteCode) > -1){

            if (checkSmarttv(modelCode)) {
                vdo_list.add(new VideoItem("feature",
                                        "2189610304001",
                                        "Smart Hub",
                                        "http://uds.ak.o.brightcove.com/963482433001/963482433001_2292323029001_0411-Smart-Hub-2panels.mp4"
                                        )
                );
            }
        }

        if( !siteCode.equals("") && !isYear14(modelCode) &&
                "KR,US,CA,GB,IE,IM,GG,JE,FR,DE,IT,ES,NL,BE,SE,FI,NO,DK,AT,CH,AU".indexOf(siteCode) > -1){
            if (checkSmarttv(modelCode)) {
                vdo_list.add(new VideoItem("feature",
                                           "2189716506001",
                                           "Evolution Kit",
                                           "http://uds.ak.o.brightcove.com/963482433001/963482433001_2292329931001_0408-Evolution-Kit-win-5.mp4"
                                          )
                );
            }
        }
        if( !siteCode.equals("") && !isYear14(modelCode) &&
                "BR,LU,PL,PT".indexOf(siteCode) > -1){
            if (checkSmarttv(modelCode)){
                vdo_list.add(new VideoItem("feature",
                                            "2189716468001",
                                            "Evolution Kit",
                                            "http://uds.ak.o.brightcove.com/963482433001/963482433001_2292334440001_0408-Evolution-Kit-win-4.mp4"
                                        )
                );
            }
        }
        if( !siteCode.equals("") && !isYear14(modelCode) &&
                "MX,CO,CL,BO,AR,PY,UY,PE,PA,BB,CR,CU,DM,DO,SV,EC,GD,GT,HN,JM,AN,NI,PR,MF,SR,TT,VE,AI,BM,VG,KY,MS,AG,BS,BZ,GY,HT,KN,LC,VC,TC,VI,BL,GF,GP,MQ,RE,NC,PF,PM,WF,YT,MC,SM,MT,AD,IS,GL,FO,AX,CZ,Sk,HU,LV,LT,EE,SI,LI,GR,CY,RO,BG,RS,HR,BA,ME,MK,AL,RU,GE,AM,AZ,BY,UA,MD,KZ,TJ,KG,UZ,TM,MN,NZ,FJ,PG,WS,SG,TW,KH,LA,MM,PH,VN,ID,MY,HK,MO,IN,NP,BD,LK,IL,TR,KW,QA,OM,YE,BH,JO,SY,IQ,PS,LB,IR,SA,EG,DZ,PK,AF,MA,TN,LY,ZA,AO,BW,LS,MW,MG,MU,MZ,NA,SZ,ZM,ZW,NG,CM,CI,GH,SN,BJ,TG,ML,BF,MR,GN,GW,GM,NE,LR,SL,KE,CD,ET,SC,SD,SS,TZ,UG,RW,GA,GQ,CG,ST,DJ,ER,SO"
                        .indexOf(siteCode) > -1){

            if (checkSmarttv(modelCode)) {
                vdo_list.add(new VideoItem("feature",
                                            "2189716472001",
                                            "Evolution Kit",
                                            "http://uds.ak.o.brightcove.com/963482433001/963482433001_2292332554001_0408-Evolution-Kit-win-3.mp4"
                                        )
                );
            }
        }
        if( !siteCode.equals("") && !isYear14(modelCode) &&
                "SY,IR,PK,AF,TN,LY".indexOf(siteCode) > -1){
            if (checkSmarttv(modelCode)) {
                vdo_list.add(new VideoItem("feature",
                                           "2189687520001",
                                           "Evolution Kit",
                                           "http://uds.ak.o.brightcove.com/963482433001/963482433001_2292331268001_0408-Evolution-Kit-win-2.mp4"
                                          )
                );
            }
        }
        // end of S-TV Feature

        /** PQ/WCG, CV2013,FHD 기능전시 **/
        if (onlyNewModelType) {
            // In site-only mode this entry is always added. In model mode it needs a non-empty,
            // non-2014 code starting with "U", and one of the two positional tests below.
            vdo_list.add(new VideoItem("feature",
                            "2189784011001",
                            "Picture Quality 2013",
                            "http://uds.ak.o.brightcove.com/963482433001/963482433001_2293107355001_2013-TV-Feature-Picture-Quality-Text.mp4"
                )
            );
        }else if (!isYear14(modelCode) && !modelCode.equals("")) {
            if (modelCode.startsWith("U")) {
                // This test covers codes whose fourth character is a letter, which the code reads
                // as a two-digit size. "UQ40F7000" has F at index 4 and 7 at index 5, so it is
                // added.
                if (!isNumeric(modelCode.substring(4, 5)) && (modelCode.substring(5, 6).equals("7") || modelCode.substring(5, 6).equals("8"))) {
                    vdo_list.add(new VideoItem("feature",
                                    "2189784011001",
                                    "Picture Quality 2013",
                                    "http://uds.ak.o.brightcove.com/963482433001/963482433001_2293107355001_2013-TV-Feature-Picture-Quality-Text.mp4"
                            )
                    );
                }
                // The same test shifted one place, for three-digit sizes. "UQ100F8000" has 0 at
                // index 4, which fails the first test, but F at index 5 and 8 at index 6 pass this
                // one.
                if (!isNumeric(modelCode.substring(5, 6)) && (modelCode.substring(6, 7).equals("7") || modelCode.substring(6, 7).equals("8"))) {
                    vdo_list.add(new VideoItem("feature",
                                    "2189784011001",
                                    "Picture Quality 2013",
                                    "http://uds.ak.o.brightcove.com/963482433001/963482433001_2293107355001_2013-TV-Feature-Picture-Quality-Text.mp4"
                            )
                    );
                }
            }
        }

        if (onlyNewModelType) {
            vdo_list.add(new VideoItem("feature",
                            "2189783931001",
                            "Clean view 2013",
                            "http://uds.ak.o.brightcove.com/963482433001/963482433001_2292945065001_2013-TV-Feature-Clean-view-Text.mp4"
                    )
            );
        }else if (!isYear14(modelCode) && modelCode.startsWith("U")) {// 2013년모델 U시리즈
            // In model mode any non-2014 code whose first character is "U" qualifies. An empty
            // code fails startsWith, so it needs no separate check.
            vdo_list.add(new VideoItem("feature",
                                    "2189783931001",
                                    "Clean view 2013",
                                    "http://uds.ak.o.brightcove.com/963482433001/963482433001_2292945065001_2013-TV-Feature-Clean-view-Text.mp4"
                                )
            );
        }

        if (onlyNewModelType) {
            vdo_list.add(new VideoItem("feature",
                            "2226931623001",
                            "Sports Mode 2013",
                            "http://uds.ak.o.brightcove.com/963482433001/963482433001_2292879797001_2013-TV-Feature-Sports-Mode-online-Text.mp4"
                    )
            );
        }
        // 2013년모델 E시리즈외
        else if (!isYear14(modelCode) && !modelCode.equals("")) {
            // Excludes non-2014 codes whose character at index 4 is "E". "QQ40E1234" gets no
            // entry, while "QQ40F1234" does.
            if (!modelCode.substring(4, 5).equals("E")) {// 2013년모델
                vdo_list.add(new VideoItem("feature",
                                "2226931623001",
                                "Sports Mode 2013",
                                "http://uds.ak.o.brightcove.com/963482433001/963482433001_2292879797001_2013-TV-Feature-Sports-Mode-online-Text.mp4"
                        )
                );
            }
        }

        if (onlyNewModelType) {
            vdo_list.add(new VideoItem("feature",
                            "2189799517001",
                            "Twin Tuner 2013",
                            "http://uds.ak.o.brightcove.com/963482433001/963482433001_2189819662001_VD-TV-Feature-Demo-6-Twin-Tuner-TV-0226.mp4"
                    )
            );
        }else if (!isYear14(modelCode) && !modelCode.equals("") && !siteCode.equals("")) {
            // Needs a non-2014 code and a site code found in the same text as panel_europe,
            // searched by substring. The entry is then added only when a U or P code clears the
            // numeric limit below.
            if ("GB,IE,IM,GG,JE,FR,DE,IT,ES,NL,BE,SE,FI,NO,DK,AT,CH,LU,PL,PT,BL,GF,GP,MQ,RE,NC,PF,PM,WF,YT,MC,SM,MT,AD,IS,GL,FO,,CZ,Sk,HU,LV,LT,EE,SI,LI,GR,CY,RO,BG,RS,HR,BA,ME,MK,AL".indexOf(siteCode) > -1) {
                // 49F 이상 ~ 64이하면 나오면 안됨
                if (modelCode.startsWith("U") && modelCode.substring(4, 5).equals("F") && isNumeric(modelCode.substring(5, 7))) {
                    // Reads the two digits after the F at index 4, not the digits at indexes 2–3.
                    // "UQ40F6500" gives 65, which is added, while "UQ40F6400" gives 64, which is
                    // not.
                    int size = Integer.parseInt(modelCode.substring(5, 7));
                    if (size >= 65) {
                        vdo_list.add(new VideoItem("feature",
                                        "2189799517001",
                                        "Twin Tuner 2013",
                                        "http://uds.ak.o.brightcove.com/963482433001/963482433001_2189819662001_VD-TV-Feature-Demo-6-Twin-Tuner-TV-0226.mp4"
                                )
                        );
                    }
                }
                // The same two-digit read for codes starting with "P", with a higher limit:
                // "PQ51F8500" gives 85 and is added, while 84 is not.
                if (modelCode.startsWith("P") && modelCode.substring(4, 5).equals("F") && isNumeric(modelCode.substring(5, 7))) {
                    int size = Integer.parseInt(modelCode.substring(5, 7));
                    if (size >= 85) {
                        vdo_list.add(new VideoItem("feature",
                                "2189799517001",
                                "Twin Tuner 2013",
                                "http://uds.ak.o.brightcove.com/963482433001/963482433001_2189819662001_VD-TV-Feature-Demo-6-Twin-Tuner-TV-0226.mp4"
                                )
                        );
                    }
                }
            }
        }

        if (onlyNewModelType) {
            vdo_list.add(new VideoItem("feature",
                            "2189610293001",
                            "LED F6800 design",
                            "http://uds.ak.o.brightcove.com/963482433001/963482433001_2189701353001_Design-F6800.mp4"
                    )
            );
        }else if (!isYear14(modelCode) && !modelCode.equals("") && modelCode.substring(4, 7).equals("F68")) {
            vdo_list.add(new VideoItem("feature",
                            "2189610293001",
                            "LED F6800 design",
                            "http://uds.ak.o.brightcove.com/963482433001/963482433001_2189701353001_Design-F6800.mp4"
                    )
            );

        }

        if (onlyNewModelType) {
            vdo_list.add(new VideoItem("feature",
                            "2189687490001",
                            "LED F8000 design",
                            "http://uds.ak.o.brightcove.com/963482433001/963482433001_2189700489001_Design-F8000.mp4"
                    )
            );
        }else if (!isYear14(modelCode) && !modelCode.equals("") && modelCode.substring(4, 7).equals("F80")) {// 2013년모델
            vdo_list.add(new VideoItem("feature",
                            "2189687490001",
                            "LED F8000 design",
                            "http://uds.ak.o.brightcove.com/963482433001/963482433001_2189700489001_Design-F8000.mp4"
                    )
            );
        }

        if (onlyNewModelType) {
            vdo_list.add(new VideoItem("feature",
                            "2189610291001",
                            "LED F8500 design",
                            "http://uds.ak.o.brightcove.com/963482433001/963482433001_2189703348001_Design-F8500.mp4"
                    )
            );
        }else if (!isYear14(modelCode) && !modelCode.equals("") && modelCode.substring(4, 7).equals("F85")) {// 2013년모델
            vdo_list.add(new VideoItem("feature",
                            "2189610291001",
                            "LED F8500 design",
                            "http://uds.ak.o.brightcove.com/963482433001/963482433001_2189703348001_Design-F8500.mp4"
                    )
            );
        }

        if (onlyNewModelType) {
            vdo_list.add(new VideoItem("feature",
                            "2189687491001",
                            "LED S9 design",
                            "http://uds.ak.o.brightcove.com/963482433001/963482433001_2189701373001_Design-S9.mp4"
                    )
            );
        }else if (!isYear14(modelCode) && !modelCode.equals("") && modelCode.substring(4, 6).equals("S9")) {
            vdo_list.add(new VideoItem("feature",
                            "2189687491001",
                            "LED S9 design",
                            "http://uds.ak.o.brightcove.com/963482433001/963482433001_2189701373001_Design-S9.mp4"
                    )
            );
        }

        // The list is new on each call, and its order is the order in which the blocks above
        // appended to it.
        return vdo_list;
    }

    /**
     * The whole string must be one or more ASCII digits. "07" gives true, while "" and "7a" give
     * false.
     */
    public static final boolean isNumeric(String str)
    {
        return Pattern.matches("\\d+", str);
    }

	/**
	 * Only null is replaced, by "". An empty or blank string is returned as it is.
	 */
	public static String nvl(String msg) {
	return nvl(msg, "");
	}

	/**
	 * Returns str2 only when str1 is null. An empty str1 is kept, so nvl("", "x") returns "".
	 */
	public static String nvl(String str1, String str2) {
		String rtn = "";
		rtn = (str1 == null) ? str2 : str1;
		return rtn;
	}

	/**
	 * Only null gives 0. Any non-null text is passed to Integer.parseInt.
	 */
	public static int ivl(String str) {
		return ivl(str, 0);
	}

	/**
	 * Only null falls back to rtn. A non-numeric string such as "" or " 7" throws
	 * NumberFormatException, because parseInt does not trim.
	 */
	public static int ivl(String str1, int rtn) {
		return (str1 != null) ? Integer.parseInt(str1) : rtn;
	}

	/**
	 * Null or blank input gives token. The result is trimmed in either case, so " a " gives "a"
	 * and token " x " gives "x".
	 */
	public static String null2Str(String str, String token) {
		String rtn = token;
		if (str == null || str.trim().equals(""))	rtn = token;
		else										rtn = str;
		rtn = rtn.trim();
		return rtn;
	}

}
