/*
 * Collects the constants the app shares: a run-mode flag, a default push key, URLs of remote JSON
 * resources and the store link, key names for stored settings and retailer data, list type codes,
 * and the labels passed to CommonUtil.gaSendEvent. Classes such as NewSettingDialog implement this
 * interface so they can use the names without a prefix. Interface fields are implicitly public
 * static final, and String and primitive constants are inlined into the classes that read them.
 * Changing a value therefore takes effect only after those classes are recompiled.
 */
package com.samsung.samsungcatalog.common;

public interface Consts {

	boolean IS_SIMUL_RUN = true;

	String DEFAULT_PUSH_KEY = "YOUR_DEFAULT_PUSH_KEY";
			
	String SAMSUNG = "samsung";
	/**
	 * These are URLs of JSON resources. MARKET_URL uses the market: scheme, and
	 * NewSettingDialog.goGoogleStore opens it with ACTION_VIEW to show the store page for this
	 * app's package.
	 */
	String FACEBOOK = "http://catalog.example/facebook.json";
	String CHECK_VERSION = "http://catalog.example/market_version.json";
	String CHECK_SUHD = "http://catalog.example/check_suhd.json";
	String MARKET_URL = "market://details?id=com.samsung.samsungcatalog";


	/**
	 * Key names: code uses each constant's text as the key, not its identifier, so two constants
	 * used in the same store need different text.
	 */
	String APP_VERSION = "app_version";
	String SERVER_VERSION = "server_version";
	String CACHE_DATE = "cacheDate";
	
	String SITE_CODE = "siteCode";
	String COUNTRY_CODE = "countryCode";
	String LOCALE_CODE = "localeCode";
	String AUDIO_VISIBLE = "audio_visible";
	String LOCALE_ISO_CODE = "locale_iso_code";
	String REGISTRATION_ID = "registration_id";
	String PUSH_ENABLED = "push_enabled";
	String SHOW_GUIDE = "showGuide";
	String IMAGE_GALLERY = "image_gallery";
	String AUDIOGALLERY = "audioGalleryPath";
	String AUDIOCOUNTRYCODE = "audioCountryCode";
	String AUDIODATE = "audioDate";
	String TV_LINE_UP = "tvLineUp";
	String LAST_UPDATE = "lastUpdate";
	String SHOW_PROMOTION = "showpromotion";

	/**
	 * Type codes for the two kinds of saved list. Code that compares a list type must use these
	 * values, 1000 and 1001.
	 */
	int LIST_FAVORITE = 1000;
	int LIST_LASTVIEW = 1001;
	
	/**
	 * Keys for the fields of a retailer entry, such as its name, price, currency, logo URL and
	 * stock flag.
	 */
	String RETAIL_NAME = "name";
	String RETAIL_PRICE = "price";
	String RETAIL_CURRENCY_CODE = "currency_code";
	String RETAIL_CURRENCY_SYMBOL = "currency_symbol";
	String RETAIL_HOMEPAGE_URL = "homepage_url";
	String RETAIL_PROMOTIONAL_MESSAGE = "promotional_message";
	String RETAIL_LOGO_URL = "logo_url";
	String RETAIL_DESCRIPTION = "description";
	String RETAIL_SKU = "sku";
	String RETAIL_INSTOCK = "instock";
	String RETAIL_DEEPLINK_URL = "deeplink_url";
	
	String STORE_INFO = "store_info";
	
	String LIFE_STYLE_CATALOG_LIST = "life_style_catalog_list";
	String AUDIO_CATALOG_LIST = "audio_catalog_list";	
	String MOST_VIEW_LIST = "most_view_list";
	String LIFE_STYLE_CATALOG_DATE = "life_style_catalog_date";
	String LAST_UPDATE_DATE = "last_update_date";
	String SHORTCUT = "shortcut";
	String NO_GUIDE = "noguide";
	String DOWNLOAD_NEW_DATA = "download_new_data";
	String LIFESTYLE_CATALOG = "lifestyle_catalog";
	
	String REMOTE_CONTROL_NAME = "remote_control_name";
	
	/**
	 * Labels for tracking events. For example, tapping a push button in NewSettingDialog sends
	 * GA_SETTING and GA_PUSH_ALARM with "On" or "Off".
	 */
	String GA_MAIN = "Main";
    String GA_HOME = "Home";
    String GA_CLICK = "click";
    String GA_SCAN = "Scan";
    String GA_ETC = "etc";

    String GA_SETTING = "Setting";
    String GA_COUNTRY_LANGUAGE = "CountryLanguage";
    String GA_MODEL_NO_SCAN = "ModelNoScan";

    String GA_FILTERING_SEARCH = "FilteringSearch";
    String GA_PRODUCT_LIST = "Product_list";
    String GA_PROMOTIONS = "Promotions";
    String GA_FEATURES = "Features";
    String GA_SPECIFICATIONS = "Specifications";
    String GA_HD_TYPE = "HDType";
    String GA_SIZE = "Size";
    String GA_SCREEN_TYPE = "ScreenType";
    String GA_SIMILAR_MODEL = "SimilarModel";
    
    String GA_INSTORE_SEARCH = "InStoreSearch";
    String GA_LIFESTYLE_CATALOG = "LifeStyleCatalog";

    String GA_LEFT_NAV = "Left_Nav";
    String GA_WIRELESS_AUDIO_360 = "WirelessAudio360";
    String GA_MODEL_NO_SEARCH = "ModelNoSearch";
    String GA_HISTORY = "History";
    String GA_BOOKMARK = "Bookmark";
    String GA_PUSH_ALARM = "PushAlarm";
    
    String GA_START = "Start";
    String GA_COUNTRY = "country";
    String GA_LANGUAGE = "language";
    
    String GA_PRODUCT_DETAIL = "ProductDetail";
    String GA_MATCHING_AV = "MatchingAV";
    String GA_COMPARE = "Compare";
    String GA_BUY_NOW = "BuyNow";
    String GA_BOOKMARK_DETAIL = "BookmarkDetail";
    String GA_SHARE = "Share";
    String GA_VISUALVIEW = "VisualView";
    String GA_GALLERY = "Gallery";
    String GA_MOSTVIEW = "MostView";
    String GA_VIDEOCLIP = "Videoclip";
    
    String GA_HISTORY_DETAIL = "HistoryDetail";
    String GA_STORE_LOCATOR = "StoreLocator";
    String GA_GO_TO_SHOP = "GoToShop";
    String GA_LANGUAGERESET = "Languagereset";
    String GA_EMAIL = "Email";
    String GA_EVENT_CLICK = "EventClick";
    
    String GA_PUSHMESSAGE = "Pushmessage";
    String GA_PUSH_WEBLINK = "WebLink";
    String GA_PUSH_APPVIEW = "AppView";
    String GA_VERSION_UPDATE = "Versionupdate";
    	
    String GA_FACEBOOK = "Facebook";
    String GA_TWITTER = "Twitter";
    String GA_SMS = "SMS";
    String GA_UTIL = "Util";
    String GA_LINK_CLICK = "LinkClick";
    String GA_IN_MAP_CLICK = "InMapClick";
    String GA_MODEL_CLICK = "ModelClick";
    String GA_SHOP_PRICE_GO_CLICK = "ShopPriceGoClick";
    String GA_IN_STORE_CLICK = "InStoreClick";
    String GA_GUIDE_PAGE = "Guide_page";
    /**
     * GA_PRODUCT_DETAIL_01 to _04 all hold "Product_detail", so an event sent with any one of them
     * carries the same text.
     */
    String GA_PRODUCT_DETAIL_01 = "Product_detail";
    String GA_PRODUCT_DETAIL_02 = "Product_detail";
    String GA_PRODUCT_DETAIL_03 = "Product_detail";
    String GA_PRODUCT_DETAIL_04 = "Product_detail";
    String GA_PRODUCT_DETAIL_BUY_NOW = "Product_detail_Buy_Now";
    /**
     * NewSettingDialog sends GA_REMOTE_CONTROL with two empty strings when the device has an IR
     * emitter and the remote screen opens.
     */
    String GA_REMOTE_CONTROL = "remoteControl";
    String GA_REMOTE_CONTROL_SET = "remoteControlSet";
}
