/*
 * A lazily created single instance that checks whether a country has a where-to-buy feed and holds
 * the current product's retailer list until it is replaced. The list stays null until
 * setRetailerList is called.
 */
package com.samsung.samsungcatalog.gmap;

import android.content.Context;

import java.util.ArrayList;
import java.util.Map;

/**
 * Where-to-buy feed access per country (authorisation token) and the retailer list of the product
 * on show, shared by ProductDetailActivity, PrdMainFragment and the Buy Now page.
 */
public class RetailerInfoManager {

	private static RetailerInfoManager sharedObject = null;

	private static final String COUNTRIES = ",AR,AT,BE,BR,BG,CO,HR,CZ,EG,EE,DE,GR,HU,IN,ID,IL,IT,KZ,LV,LT,MY,MX,NL,PK,PA,PE,PH,PL,PT,RO,RU,SA,RS,SG,SK,ZA,ES,CH,TW,TH,AE,UA,VE,GB,";
	private static final String TOKEN_PREFIX = "catalog-";

	private ArrayList<Map<String, String>> retailerList = null;

	private RetailerInfoManager() {
	}

	public static RetailerInfoManager sharedObject(Context context) {
		if (sharedObject == null)
			sharedObject = new RetailerInfoManager();

		return sharedObject;
	}

	public boolean checkRetailerInfo(String country) {
		// The match ignores case but must equal one listed code whole, so "de" looks for ",DE,".
		return country != null && country.length() == 2 && COUNTRIES.contains("," + country.toUpperCase() + ",");
	}

	public String getRetailerAuthToken(String country) {
		if (!checkRetailerInfo(country))
			return "";

		// For example "gb" yields "catalog-GB", while an unsupported country gets "".
		return TOKEN_PREFIX + country.toUpperCase();
	}

	public void setRetailerList(ArrayList<Map<String, String>> list) {
		retailerList = list;
	}

	public ArrayList<Map<String, String>> getRetailerList() {
		return retailerList;
	}
}
