/*
 * Lets the user pick a country and then one of its languages. On confirm, it either reopens the
 * main screen or passes the chosen codes to a loading screen. The country list comes from a string
 * array sorted with a collator. Tapping a country maps its shown name to an English key and loads
 * the string array of that name as the language list; the list then either opens or auto-selects
 * its only entry. Choosing a language fills mSiteCodes, and every list toggle or new country
 * choice clears it, so confirm does nothing until a language is picked again. Confirm compares the
 * choice and today's date with the stored user info to pick the next screen.
 */
package com.samsung.samsungcatalog.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.google.android.gms.analytics.GoogleAnalytics;
import com.samsung.samsungcatalog.CustomProgressDialog;
import com.samsung.samsungcatalog.R;
import com.samsung.samsungcatalog.Utils.CommonUtil;
import com.samsung.samsungcatalog.common.Consts;
import com.samsung.samsungcatalog.common.SamsungUserInfo;
import com.samsung.samsungcatalog.slab.Promotion;
import com.samsung.samsungcatalog.slab.SlabContext;

import java.io.File;
import java.text.Collator;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.List;

/**
 * The toggle and reset buttons go through this class's onClick. The confirm button, the country
 * rows and the language rows each have their own listener.
 */
public class NewLanguageSettingActivity extends BaseActivity implements OnClickListener, Consts{

	/**
	 * Locale code of the last confirmed selection, written by the confirm listener. Being static,
	 * it keeps its value across instances of this screen.
	 */
	public static String languae_set = null;
	
	private ListView mCountryListView = null; 			// 국가 LIST VIEW
	private ListView mLanguageListView = null; 			// 언어 LIST VIEW

	private Button mBtnLanguageOff = null;				// 언어 ROLL UP TAP
	private Button mBtnLanguageOn = null;				// 언어 ROLL DW TAP	

	private Button mBtnCountyOff = null;				// 국가 ROLL UP TAP
	private Button mBtnCountyOn = null;					// 국가 ROLL DW TAPF

	private Button mBtnConfirm = null;					// CONFIRM
	private Button mBtnReset = null;					// RESET

	public CustomProgressDialog dialog2 = null;
	
	private Context mContext = null;
	
	/**
	 * The chosen language's codes in the order country, locale, site. It is null whenever no
	 * language is selected, and the confirm listener then does nothing.
	 */
	private String[] mSiteCodes = null;					// 선택한 언어의 국가 코드 / 언어 코드 / 사이트 코드

	private ImageView mTitle = null;
	/**
	 * English country key from getEngLang. It is set when a country is tapped and sent as the
	 * analytics "country" label on confirm.
	 */
	public String sel_country = null;


	/**
	 * Binds views and listeners, applies a locale and fills the country list. The language list
	 * stays empty until a country is chosen.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.b_language);
		mContext = this;
		// Reports this screen to analytics under the name "Setting".
		CommonUtil.gaSendView(NewLanguageSettingActivity.this, "Setting");
		mBtnCountyOff = (Button) findViewById(R.id.Country_continent_off);
		mBtnCountyOn = (Button) findViewById(R.id.Country_continent_on);

		mBtnLanguageOff = (Button) findViewById(R.id.language_continent_off);
		mBtnLanguageOn = (Button) findViewById(R.id.language_continent_on);
		mCountryListView = (ListView) findViewById(R.id.lst_country);
		mLanguageListView = (ListView) findViewById(R.id.lst_language);
		mBtnReset = (Button) findViewById(R.id.reset_btn);
		mTitle = (ImageView) findViewById(R.id.title_language);
		// INVISIBLE hides the language list but keeps its space in the layout, the same state
		// languageListOff and languageSelect use.
		mLanguageListView.setVisibility(View.INVISIBLE);

		mBtnCountyOff.setOnClickListener(this);
		mBtnCountyOn.setOnClickListener(this);
		mBtnLanguageOff.setOnClickListener(this);
		mBtnLanguageOn.setOnClickListener(this);
		mBtnReset.setOnClickListener(this);

		mBtnConfirm = (Button) findViewById(R.id.confirm_btn);
		// The confirm button alone uses cnlClickListener. It is already non-null here because the
		// instance initializer below runs during construction, before onCreate.
		mBtnConfirm.setOnClickListener(cnlClickListener);

		String countryCode = SamsungUserInfo.sharedObject(this).getCountryCode();
		String localeCode = SamsungUserInfo.sharedObject(this).getLocaleCode();
		// The device's country ISO and language are used only when both stored codes are empty. If
		// just one is empty, the stored pair is still passed as is.
		if ("".equals(countryCode) && "".equals(localeCode)) {
			setLocale(CommonUtil.getCountrylso(this), CommonUtil.getLanguage(this));
		} else {
			setLocale(SamsungUserInfo.sharedObject(this).getCountryCode(), SamsungUserInfo.sharedObject(this).getLocaleCode());
		}

		// The array is copied into a list so Collections.sort can reorder it. The reset button
		// repeats this same build.
		String[] myData = getResources().getStringArray(R.array.Country);
		List<String> myArrayData = new ArrayList<>();
		for(int i = 0; i < myData.length; i++){
			myArrayData.add(myData[i]);
		}
		// Collator.getInstance() compares by the default locale's rules rather than raw character
		// codes, so the country order follows that locale.
		Collator collator = Collator.getInstance();
		Collections.sort(myArrayData, collator);
		mCountryListView.setAdapter(new CustomCountryAdapter(this, myArrayData));
	}

	

	/**
	 * Click handler for country rows, and for rows of a CustomBaseAdapter built with isCountry
	 * false. The tapped row's tag holds its entry text.
	 */
	private OnClickListener continentSelected = new OnClickListener() {
		// 국가 TEXT TAP OnClickListener
		@Override
		public void onClick(View v) {
			String cont = v.getTag().toString();
			// An empty tag gives an adapter over a null array, whose count is 0. The language list
			// is emptied and setList is not reached.
			if (cont.equals("")) {
				mLanguageListView.setAdapter(new CustomBaseAdapter(NewLanguageSettingActivity.this, null, true));
			} else {
				setList(cont);
			}
		}
	};

	/**
	 * 국가 TAP 선택시 국가 TEXT TAP 변경 
	 * 해당 국가 정보로 언어 LIST SET 
	 * @param cont
	 */
	private void setList(String cont) {
		// Only the part before the first "|" is used as the country's shown name. An entry with no
		// "|" splits into a one-element array holding the whole entry.
		String[] tags = cont.split("\\|");
		// Before the languages load, the country button shows the chosen name, the country list
		// hides, and the old language adapter and mSiteCodes are cleared.
		CountryListOff(tags[0]);										// 국가 ROLL UP
		// getEngLang turns the shown name into an English key, and getIdentifier finds the
		// string-array resource with exactly that name in this package. For example, a name equal
		// to the text of R.string.country_korea gives "Korea", so the array named Korea becomes
		// the language list.
		String[] cnls = getResources().getStringArray(getResources().getIdentifier(getEngLang(tags[0]), "array", getPackageName())); // 선택한 국가에 대한 언어 LIST
		sel_country = getEngLang(tags[0]);
		Log.e("","국가선택="+sel_country);
		mLanguageListView.setAdapter(new CustomBaseAdapter(NewLanguageSettingActivity.this, cnls, true));
		// With three entries, for example, the list opens and mSiteCodes stays null until a row is
		// tapped. With exactly one entry, no list is shown and that entry is selected at once.
		if (mLanguageListView.getCount() > 1) {							// 언어 LIST 가 2개 이상일 경우 언어 ROLL DOWN
			languageListOn();
		} else {														// 언어 LIST 가 1개 인경우 바로 언어 TEXT TAP
			languageSelect((String) mLanguageListView.getAdapter().getItem(0));
		}
	}

	/**
	 * 메인 화면 RUN
	 * 
	 */
	public void mainRun() {
		Log.d("DEBUG", "mainRun");
		// CLEAR_TOP and CLEAR_TASK drop the activities already in the task, and finish() removes
		// this screen as well.
		Intent it = new Intent();
		it.setClass(NewLanguageSettingActivity.this, NewMainActivity.class);
		it.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NO_ANIMATION | Intent.FLAG_ACTIVITY_CLEAR_TASK);
		startActivity(it);
		finish();
	}

	@Override
	public void onBackPressed() {
		// While no site code is stored, back goes to AskQuit instead of leaving. Any exception it
		// throws is only printed.
		if(SamsungUserInfo.sharedObject(this).getSiteCode().equals("")){
			try{
				// 사이트가 아직 설정되지 않았으면 종료 확인
				AskQuit();
			}catch(Exception e){
				e.printStackTrace();
			}
		}else{
			super.onBackPressed();
		}

		
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();

	}

	@Override
	protected void onPause() {
		super.onPause();
	}


	/**
	 * Returning false keeps the options menu from being shown.
	 */
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		return false;
	}

	/**
	 * 언어 LIST ROLLDOWN
	 * 
	 */
	public void languageListOn() {
		mBtnLanguageOff.setVisibility(View.GONE);
		mBtnLanguageOn.setVisibility(View.VISIBLE);
		mLanguageListView.setVisibility(View.VISIBLE);
		// Opening the language list drops any earlier choice, so confirm waits for a row tap.
		mSiteCodes = null;
	}

	/**
	 * 언어 LIST ROLLUP
	 * 
	 */
	public void languageListOff() {
		mBtnLanguageOff.setVisibility(View.VISIBLE);
		mBtnLanguageOn.setVisibility(View.GONE);

		// Both toggle buttons get the default language label back. Together with mSiteCodes being
		// cleared below, this fully undoes the earlier choice.
		mBtnLanguageOn.setText(getString(R.string.language01));
		mBtnLanguageOff.setText(getString(R.string.language01));
		mLanguageListView.setVisibility(View.INVISIBLE);
		mSiteCodes = null;
	}

	/**
	 * 언어 항목 SELECT 시 LIST ROLLUP 및 SET TEXT 변환
	 * 
	 * @param language
	 */
	public void languageSelect(String language) {
		// The label and codes come from the adapter's first entry; setList calls this only when
		// that entry is the sole one. Entries need at least five "|" fields: field 1 is the
		// English language name and fields 2 to 4 are the codes.
		String data = (String) mLanguageListView.getAdapter().getItem(0);
		String[] vdata = data.split("\\|");
		// Closes the language list in the same way languageListOff does, but the closed button
		// then gets the chosen language as its label.
		mBtnLanguageOff.setVisibility(View.VISIBLE);  // 변한 언어 text item 
		mBtnLanguageOn.setVisibility(View.GONE);
		mLanguageListView.setVisibility(View.INVISIBLE);
		// getLang gives the localized language name, or field 1 unchanged when it has no mapping.
		mBtnLanguageOff.setText(getLang(vdata[1]));
		// Joining fields 2 to 4 and splitting again gives the order a row tap stores: country
		// code, locale code, site code. For example, "x|English|a|b|c" gives {a, b, c}. If field 4
		// is empty, split drops it and only two elements remain.
		mSiteCodes = ((vdata[2] + "|" + vdata[3] + "|" + vdata[4]).split("\\|"));
	}

	/**
	 * 국가 LIST ROLLDOWN
	 * 
	 */
	public void CountryListOn() {
		// Opens the country list. The language list and mSiteCodes are left as they are.
		mBtnCountyOff.setVisibility(View.GONE);
		mBtnCountyOn.setVisibility(View.VISIBLE);
		mCountryListView.setVisibility(View.VISIBLE);
	}

	/**
	 * 국가 LIST ROLLUP
	 * 
	 */

	public void CountryListOff() {

		// Closes the country list and restores both default labels. Clearing the language adapter
		// empties the language list, and dropping mSiteCodes stops confirm from acting.
		mBtnCountyOff.setVisibility(View.VISIBLE);
		mBtnCountyOn.setVisibility(View.GONE);
		mBtnCountyOn.setText(getString(R.string.country01));
		mBtnCountyOff.setText(getString(R.string.country01));
		mCountryListView.setVisibility(View.INVISIBLE);
		mLanguageListView.setAdapter(null);
		mSiteCodes = null;
	}

	/**
	 * 국가 항목 SELECT 시 LIST ROLLUP 및 SET TEXT 변환
	 * 
	 * @param countryName
	 */
	public void CountryListOff(String countryName) {
		mBtnCountyOff.setVisibility(View.VISIBLE);
		mBtnCountyOn.setVisibility(View.GONE);

		// Works like the no-argument form, except the closed button shows the chosen country name.
		// The open button's text is left unchanged.
		mBtnCountyOff.setText(countryName);

		mCountryListView.setVisibility(View.INVISIBLE);
		mLanguageListView.setAdapter(null);
		mSiteCodes = null;
	}

	/**
	 * Handles reset and the four roll-up and roll-down buttons. Of these, only reset calls
	 * setLocale.
	 */
	@Override
	public void onClick(View v) {
		int id = v.getId();
		switch (id) {
			case R.id.reset_btn:
				// Reset applies an empty country and "en", then closes both lists before
				// rebuilding the sorted country adapter.
				setLocale("", "en");
				languageListOff();
				CountryListOff();
				// The title image is set back to the select-country-language drawable as part of
				// the reset.
				mTitle.setImageDrawable(mContext.getResources().getDrawable(R.drawable.select_country_language));
				String[] myData = getResources().getStringArray(R.array.Country);
				List<String> myArrayData = new ArrayList<>();
				for(int i = 0; i < myData.length; i++){
					myArrayData.add(myData[i]);
				}
				Collator collator = Collator.getInstance();
				Collections.sort(myArrayData, collator);
				mCountryListView.setAdapter(new CustomCountryAdapter(this, myArrayData));
				// The reset is reported as the "Languagereset" event under "Setting".
				CommonUtil.gaSendEvent(NewLanguageSettingActivity.this, "Setting", "Languagereset", "");
				break;
			case R.id.Country_continent_off:
				CountryListOn();
				break;
			case R.id.Country_continent_on:
				CountryListOff();
				break;
			case R.id.language_continent_off:
				languageListOn();
				break;
			case R.id.language_continent_on:
				languageListOff();
				break;

			default:
				break;
		}

	}

	/**
	 * The field is declared with null and then assigned in the instance initializer that follows.
	 * Field initializers and initializer blocks run in textual order, so moving the block above
	 * this line would let the null overwrite the listener.
	 */
	private OnClickListener cnlClickListener = null;
	{
		cnlClickListener = new OnClickListener() {
			@Override
			public void onClick(View v) {
				// Confirm acts only while mSiteCodes is non-null, that is, after a language is
				// selected.
				if (mSiteCodes != null && !"".equals(mSiteCodes)) {

					// The indexes follow mSiteCodes: 0 is the country code, 1 the locale code and
					// 2 the site code.
					final String countryCode = mSiteCodes[0];
					final String siteURL = mSiteCodes[2];
					final String localC = mSiteCodes[1];
					Log.e("jdoe","언어선택1 = " + countryCode);
					Log.e("jdoe","언어선택2 = " + siteURL);
					Log.e("jdoe","언어선택3 = " + localC);
					languae_set = localC;
					// The country code is stored through setLocale_IOS_Code before either path
					// below is taken.
					SamsungUserInfo.sharedObject(mContext).setLocale_IOS_Code(mSiteCodes[0]);
					Log.e("","========================"+mSiteCodes[0]);
					CommonUtil.gaSendEvent(NewLanguageSettingActivity.this, "Setting", "country", sel_country);
					CommonUtil.gaSendEvent(NewLanguageSettingActivity.this, "Setting", "language", mSiteCodes[1]);

					File imgPathObj = null;
					// 이미지를 저장할 폴더 없을시 폴더 생성
					String imgPath = CommonUtil.DATA_PATH + "." + siteURL;
					imgPathObj = new File(imgPath);
					if (!imgPathObj.exists()) {
						if (!imgPathObj.mkdirs()) {
							Log.d("Intro", "create img path failed");
						} else {
							Log.d("Intro", "img path has created == " + imgPath);
						}
					}
					// The stored codes are read before anything is written, so the comparison
					// below sees the previous choice.
					String curCountryCode = SamsungUserInfo.sharedObject(mContext).getCountryCode();  // SS 국가 코드
					String curSiteCode = SamsungUserInfo.sharedObject(mContext).getSiteCode(); // 국가 ISO 코드
					String curLocaleCode = SamsungUserInfo.sharedObject(mContext).getLocaleCode(); // 언어 ISO 코드


					String curCacheDate = SamsungUserInfo.sharedObject(mContext).getCacheDate();  // 현재 Cache 날짜
					// today is formatted as yyyy-MM-dd in the default time zone and must equal the
					// stored cache date string exactly.
					SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
					String today = sdf.format(Calendar.getInstance().getTime());
					Log.e("asmith", "country = " + curCountryCode.equals(countryCode) +" / site = " + curSiteCode.equals(siteURL) + " / curLocaleCode = " + curLocaleCode.equals(siteURL) +" / cacheDate = " + curCacheDate.equals(today));
					// All four values must match. For example, the same country, site and locale
					// with a cache date from an earlier day take the loading path.
					if (curCountryCode.equals(countryCode) && curSiteCode.equals(siteURL) && curLocaleCode.equals(localC) && curCacheDate.equals(today)) {
						// 정보가 변하지 않았으면 바로 메인 화면으로 이동
						SamsungUserInfo.sharedObject(mContext).setLastUpdate(System.currentTimeMillis());
						SamsungUserInfo.sharedObject(mContext).setShowGuide(true); 
						SamsungUserInfo.sharedObject(mContext).setNoGuide(false); 
						SamsungUserInfo.sharedObject(mContext).setPromotion(true);
						// An existing promotion is kept on this path. A new one is created and
						// stored only when none exists.
						Promotion curPrm = SlabContext.getInstance().getPromotion();
						if(curPrm == null){
							Promotion promotion = new Promotion();
							SlabContext.getInstance().setPromotion(promotion);
							SlabContext.getInstance().getPromotion().store();
						}
						Log.d("BasicLoading", "Start new task!!!");
						Intent it = new Intent(NewLanguageSettingActivity.this, NewMainActivity.class);
						// NEW_TASK together with CLEAR_TASK starts the main screen in a fresh
						// task, discarding this screen and everything behind it.
						it.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK|Intent.FLAG_ACTIVITY_CLEAR_TOP|Intent.FLAG_ACTIVITY_NO_ANIMATION|Intent.FLAG_ACTIVITY_CLEAR_TASK);
						startActivity(it);
						finish();
					} else { // 예전정보랑 변하였으면 코드 적용
						// On any change the promotion is always replaced and stored, and audio
						// visibility is switched off before loading.
						Promotion promotion = new Promotion();
						SlabContext.getInstance().setPromotion(promotion);
						SlabContext.getInstance().getPromotion().store();
						SamsungUserInfo.sharedObject(NewLanguageSettingActivity.this).setAudioVisible(false); // 언어 변경 시 audio 표시 해제
						Intent it = new Intent(NewLanguageSettingActivity.this, BasicInfoLoadingActivity.class);
						it.putExtra("siteCode", siteURL);							// ISO코드
						it.putExtra("countryCode", countryCode);					// 국가코드
						it.putExtra("localeCode", localC);							// 언어코드
						// The cache date passed is a fixed string, not the today value just
						// compared.
						it.putExtra("cacheDate", "2012-05-15");
						// Only NO_ANIMATION is set, so the loading screen joins the current task.
						// finish() then removes this screen from that task.
						it.setFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
						startActivity(it);
						finish();
					}
				}
			}
		};
	}
	
	/**
	 * Maps an English language name to its localized string resource by exact match. For example,
	 * "German" returns the text of R.string.language_german. Any name outside this chain,
	 * including one with different spelling or case, is returned unchanged.
	 */
	private String getLang(String engName){
		if(engName.equals("Hebrew")){
			engName= getResources().getString(R.string.language_hebrew);
		}else if(engName.equals("Croatian")){
			engName= getResources().getString(R.string.language_croatian);
		}else if(engName.equals("Korean")){
			engName= getResources().getString(R.string.language_korean);
		}else if(engName.equals("Polish")){
			engName= getResources().getString(R.string.language_polish);
		}else if(engName.equals("Estonian")){
			engName= getResources().getString(R.string.language_estonian);
		}else if(engName.equals("Slovak")){
			engName= getResources().getString(R.string.language_slovak);
		}else if(engName.equals("Vietnamese")){
			engName= getResources().getString(R.string.language_vietnamese);
		}else if(engName.equals("Norwegian")){
			engName= getResources().getString(R.string.language_norwegian);
		}else if(engName.equals("Hungarian")){
			engName= getResources().getString(R.string.language_hungarian);
		}else if(engName.equals("Indonesian")){
			engName= getResources().getString(R.string.language_indonesian);
		}else if(engName.equals("Portuguese")){
			engName= getResources().getString(R.string.language_portuguese);
		}else if(engName.equals("Lithuanian")){
			engName= getResources().getString(R.string.language_lithuanian);
		}else if(engName.equals("Bulgarian")){
			engName= getResources().getString(R.string.language_bulgarian);
		}else if(engName.equals("Russian")){
			engName= getResources().getString(R.string.language_russian);
		}else if(engName.equals("Chinese(Traditional)")){
			engName= getResources().getString(R.string.language_chinese_traditi);
		}else if(engName.equals("Serbian")){
			engName= getResources().getString(R.string.language_serbian);
		}else if(engName.equals("Ukrainian")){
			engName= getResources().getString(R.string.language_ukrainian);
		}else if(engName.equals("Italian")){
			engName= getResources().getString(R.string.language_italian);
		}else if(engName.equals("Spanish")){
			engName= getResources().getString(R.string.language_spanish);
		}else if(engName.equals("Romanian")){
			engName= getResources().getString(R.string.language_rumanian);
		}else if(engName.equals("Swedish")){
			engName= getResources().getString(R.string.language_swedish);
		}else if(engName.equals("Chinese(Simplified)")){
			engName= getResources().getString(R.string.language_chinese_simple);
		}else if(engName.equals("Thai")){
			engName= getResources().getString(R.string.language_thai);
		}else if(engName.equals("English")){
			engName= getResources().getString(R.string.language_english);
		}else if(engName.equals("Czech")){
			engName= getResources().getString(R.string.language_czech);
		}else if(engName.equals("Dutch")){
			engName= getResources().getString(R.string.language_dutch);
		}else if(engName.equals("Greek")){
			engName= getResources().getString(R.string.language_greek);
		}else if(engName.equals("Turkish")){
			engName= getResources().getString(R.string.language_turkish);
		}else if(engName.equals("Finnish")){
			engName= getResources().getString(R.string.language_finnish);
		}else if(engName.equals("Persian")){
			engName= getResources().getString(R.string.language_persian);
		}else if(engName.equals("Latvian")){
			engName= getResources().getString(R.string.language_latvian);
		}else if(engName.equals("Arabic")){
			engName= getResources().getString(R.string.language_arabic);
		}else if(engName.equals("Danish")){
			engName= getResources().getString(R.string.language_danish);
		}else if(engName.equals("French")){
			engName= getResources().getString(R.string.language_french);
		}else if(engName.equals("German")){
			engName= getResources().getString(R.string.language_german);
		}		
		return engName;
		
	}
	
	/**
	 * Adapter over raw language entries. With isCountry true, each row shows the localized
	 * language name and selects that language when tapped. Otherwise each row shows the raw entry
	 * and behaves like a country row. Both callers in this file pass true.
	 */
	public class CustomBaseAdapter extends BaseAdapter {

		private LayoutInflater inflater = null;
		private ViewHolder viewHolder = null;
		private String[] cnl = null;
		private Context mContext = null;
		private boolean isCountry = false;

		public CustomBaseAdapter(Context c, String[] arrays, boolean isCountry) {
			this.mContext = c;
			this.inflater = LayoutInflater.from(c);
			this.cnl = arrays;
			this.isCountry = isCountry;
		}

		@Override
		public int getCount() {
			// A null array gives zero rows, which is what continentSelected relies on to empty the
			// list.
			return cnl == null ? 0 : cnl.length;
		}

		@Override
		public Object getItem(int position) {
			return cnl[position];
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			// Rows are recycled: a new row is inflated only when no convertView is given. The
			// shared viewHolder field is pointed at the current row's holder on every call.
			View v = convertView;
			if (v == null) {
				viewHolder = new ViewHolder();
				v = inflater.inflate(R.layout.r_languageselect, null);
				viewHolder.txt_cnl = (TextView) v.findViewById(R.id.item_cnl);
				viewHolder.txt_cnl.setTypeface(CommonUtil.ssr);
				v.setTag(viewHolder);
			} else {
				viewHolder = (ViewHolder) v.getTag();
			}
			String data = cnl[position];
			String[] vdata = data.split("\\|");
			if (isCountry) {
				// The tag carries only fields 2 to 4, which the click handler splits back into
				// mSiteCodes. Field 0 is not kept.
				viewHolder.txt_cnl.setTag(vdata[2] + "|" + vdata[3] + "|" + vdata[4]);
				viewHolder.txt_cnl.setText(getLang(vdata[1]));
				viewHolder.txt_cnl.setOnClickListener(new OnClickListener() {
					@Override
					public void onClick(View v) {
						int id = v.getId();
						switch (id) {
						case R.id.item_cnl:
							mLanguageListView.setVisibility(View.INVISIBLE);
							// The split gives the same three codes, in the same order, that
							// languageSelect derives from a sole entry.
							mSiteCodes = v.getTag().toString().split("\\|");		// mSiteCodes[0] = 국가 코드 mSiteCodes[1] = 언어 코드 mSiteCodes[2] = 사이트 코드
							Log.e("jdoe","언어선택1 = " + mSiteCodes[0]);
							Log.e("jdoe","언어선택2 = " + mSiteCodes[1]);
							Log.e("jdoe","언어선택3 = " + mSiteCodes[2]);

							// The closed language button copies the row's visible text, which is
							// already localized by getLang.
							mBtnLanguageOff.setText(((TextView)v).getText());
							mBtnLanguageOff.setVisibility(View.VISIBLE);
							mBtnLanguageOn.setVisibility(View.GONE);
							break;
						default:
							break;
						}
						
					}	
				});
			} else {
				// The entry serves as both label and tag, so continentSelected can hand it to
				// setList.
				viewHolder.txt_cnl.setText(data);
				viewHolder.txt_cnl.setTag(data);
				viewHolder.txt_cnl.setOnClickListener(continentSelected);
			}
			return v;
		}

		private void free() {
			inflater = null;
			cnl = null;
			viewHolder = null;
			mContext = null;
		}

		class ViewHolder {
			public TextView txt_cnl = null;

			public ViewHolder() {
				txt_cnl = null;
			}
		}
	}

	/**
	 * Adapter for the sorted country list. Each row's label and tag are the whole entry, and every
	 * tap goes to continentSelected.
	 */
	public class CustomCountryAdapter extends BaseAdapter {

		private LayoutInflater inflater = null;
		private ViewHolder viewHolder = null;
		private List<String> cnl = null;
		private Context mContext = null;

		public CustomCountryAdapter(Context c, List<String> arrays) {
			this.mContext = c;
			this.inflater = LayoutInflater.from(c);
			this.cnl = arrays;
		}

		@Override
		public int getCount() {
			// A null list gives zero rows.
			return cnl == null ? 0 : cnl.size();
		}

		@Override
		public Object getItem(int position) {
			return cnl.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			View v = convertView;
			if (v == null) {
				viewHolder = new ViewHolder();
				v = inflater.inflate(R.layout.r_languageselect, null);
				viewHolder.txt_cnl = (TextView) v.findViewById(R.id.item_cnl);
				viewHolder.txt_cnl.setTypeface(CommonUtil.ssr);
				v.setTag(viewHolder);
			} else {
				viewHolder = (ViewHolder) v.getTag();
			}
			String data = cnl.get(position);
			// The label is the whole entry, while setList uses only the text before the first "|".
			viewHolder.txt_cnl.setText(data);
			viewHolder.txt_cnl.setTag(data);
			viewHolder.txt_cnl.setOnClickListener(continentSelected);

			return v;
		}

		class ViewHolder {
			public TextView txt_cnl = null;

			public ViewHolder() {
				txt_cnl = null;
			}
		}
	}
	
	/**
	 * Reverse lookup of a displayed country name: it is compared with each country string resource
	 * and the matching English key is returned. setList uses that key as a string-array resource
	 * name. A name matching none returns the empty string.
	 */
	private String getEngLang(String lang){
		String engName = "";
		// Each branch reads the resource string again, so the match is made against the text of
		// the current resource configuration.
		if(lang.equals(getResources().getString(R.string.country_pan_africa))){
			engName = "PanAfrica";
		}else if(lang.equals(getResources().getString(R.string.country_south_africa))){
			engName = "SouthAfrica";
		}else if(lang.equals(getResources().getString(R.string.country_algeria))){
			engName = "Algeria";
		}else if(lang.equals(getResources().getString(R.string.country_egypt))){
			engName = "Egypt";
		}else if(lang.equals(getResources().getString(R.string.country_morocco))){
			engName = "Morocco";
		}else if(lang.equals(getResources().getString(R.string.country_australia))){
			engName = "Australia";
		}else if(lang.equals(getResources().getString(R.string.country_china))){
			engName = "China";
		}else if(lang.equals(getResources().getString(R.string.country_hongkong))){
			engName = "HongKong";
		}else if(lang.equals(getResources().getString(R.string.country_india))){
			engName = "India";
		}else if(lang.equals(getResources().getString(R.string.country_indonesia))){
			engName = "Indonesia";
		}else if(lang.equals(getResources().getString(R.string.country_korea))){
			engName = "Korea";
		}else if(lang.equals(getResources().getString(R.string.country_malaysia))){
			engName = "Malaysia";
		}else if(lang.equals(getResources().getString(R.string.country_newzealand))){
			engName = "NewZealand";
		}else if(lang.equals(getResources().getString(R.string.country_philippines))){
			engName = "Philippines";
		}else if(lang.equals(getResources().getString(R.string.country_singapore))){
			engName = "Singapore";
		}else if(lang.equals(getResources().getString(R.string.country_taiwan))){
			engName = "Taiwan";
		}else if(lang.equals(getResources().getString(R.string.country_thailand))){
			engName = "Thailand";
		}else if(lang.equals(getResources().getString(R.string.country_vietnam))){
			engName = "Vietnam";
		}else if(lang.equals(getResources().getString(R.string.country_russia))){
			engName = "Russia";
		}else if(lang.equals(getResources().getString(R.string.country_kazakhstan))){
			engName = "Kazakhstan";
		}else if(lang.equals(getResources().getString(R.string.country_ukraine))){
			engName = "Ukraine";
		}else if(lang.equals(getResources().getString(R.string.country_canada))){
			engName = "Canada";
		}else if(lang.equals(getResources().getString(R.string.country_mexico))){
			engName = "Mexico";
		}else if(lang.equals(getResources().getString(R.string.country_austria))){
			engName = "Austria";
		}else if(lang.equals(getResources().getString(R.string.country_belgium))){
			engName = "Belgium";
		}else if(lang.equals(getResources().getString(R.string.country_bulgaria))){
			engName = "Bulgaria";
		}else if(lang.equals(getResources().getString(R.string.country_croatia))){
			engName = "Croatia";
		}else if(lang.equals(getResources().getString(R.string.country_czech))){
			engName = "Czech";
		}else if(lang.equals(getResources().getString(R.string.country_denmark))){
			engName = "Denmark";
		}else if(lang.equals(getResources().getString(R.string.country_estonia))){
			engName = "Estonia";
		}else if(lang.equals(getResources().getString(R.string.country_finland))){
			engName = "Finland";
		}else if(lang.equals(getResources().getString(R.string.country_france))){
			engName = "France";
		}else if(lang.equals(getResources().getString(R.string.country_germany))){
			engName = "Germany";
		}else if(lang.equals(getResources().getString(R.string.country_greece))){
			engName = "Greece";
		}else if(lang.equals(getResources().getString(R.string.country_hungary))){
			engName = "Hungary";
		}else if(lang.equals(getResources().getString(R.string.country_ireland))){
			engName = "Ireland";
		}else if(lang.equals(getResources().getString(R.string.country_italy))){
			engName = "Italy";
		}else if(lang.equals(getResources().getString(R.string.country_latvia))){
			engName = "Latvia";
		}else if(lang.equals(getResources().getString(R.string.country_lithuania))){
			engName = "Lithuania";
		}else if(lang.equals(getResources().getString(R.string.country_netherlands))){
			engName = "Netherlands";
		}else if(lang.equals(getResources().getString(R.string.country_norway))){
			engName = "Norway";
		}else if(lang.equals(getResources().getString(R.string.country_poland))){
			engName = "Poland";
		}else if(lang.equals(getResources().getString(R.string.country_portugal))){
			engName = "Portugal";
		}else if(lang.equals(getResources().getString(R.string.country_rumania))){
			engName = "Romania";
		}else if(lang.equals(getResources().getString(R.string.country_serbia))){
			engName = "Serbia";
		}else if(lang.equals(getResources().getString(R.string.country_slovakia))){
			engName = "Slovakia";
		}else if(lang.equals(getResources().getString(R.string.country_spain))){
			engName = "Spain";
		}else if(lang.equals(getResources().getString(R.string.country_sweden))){
			engName = "Sweden";
		}else if(lang.equals(getResources().getString(R.string.country_switzerland))){
			engName = "Switzerland";
		}else if(lang.equals(getResources().getString(R.string.country_turkey))){
			engName = "Turkey";
		}else if(lang.equals(getResources().getString(R.string.country_unitedkingdom))){
			engName = "UnitedKingdom";
		}else if(lang.equals(getResources().getString(R.string.country_argentina))){
			engName = "Argentina";
		}else if(lang.equals(getResources().getString(R.string.country_brazil))){
			engName = "Brazil";
		}else if(lang.equals(getResources().getString(R.string.country_chile))){
			engName = "Chile";
		}else if(lang.equals(getResources().getString(R.string.country_colombia))){
			engName = "Colombia";
		}else if(lang.equals(getResources().getString(R.string.country_costarica))){
			engName = "CostaRica";
		}else if(lang.equals(getResources().getString(R.string.country_ecuador))){
			engName = "Ecuador";
		}else if(lang.equals(getResources().getString(R.string.country_elsalvador))){
			engName = "Elsalvador";
		}else if(lang.equals(getResources().getString(R.string.country_guatemala))){
			engName = "Guatemala";
		}else if(lang.equals(getResources().getString(R.string.country_honduras))){
			engName = "Honduras";
		}else if(lang.equals(getResources().getString(R.string.country_nicaragua))){
			engName = "Nicaragua";
		}else if(lang.equals(getResources().getString(R.string.country_panama))){
			engName = "Panama";
		}else if(lang.equals(getResources().getString(R.string.country_peru))){
			engName = "Peru";
		}else if(lang.equals(getResources().getString(R.string.country_republica_dominica))){
			engName = "RepublicaDominica";
		}else if(lang.equals(getResources().getString(R.string.country_venezuela))){
			engName = "Venezuela";
		}else if(lang.equals(getResources().getString(R.string.country_afghanistan))){
			engName = "Afghanistan";
		}else if(lang.equals(getResources().getString(R.string.country_bahrain))){
			engName = "Bahrain";
		}else if(lang.equals(getResources().getString(R.string.country_iran))){
			engName = "Iran";
		}else if(lang.equals(getResources().getString(R.string.country_israel))){
			engName = "Israel";
		}else if(lang.equals(getResources().getString(R.string.country_jordan))){
			engName = "Jordan";
		}else if(lang.equals(getResources().getString(R.string.country_kuwait))){
			engName = "Kuwait";
		}else if(lang.equals(getResources().getString(R.string.country_lebanon))){
			engName = "Lebanon";
		}else if(lang.equals(getResources().getString(R.string.country_oman))){
			engName = "Oman";
		}else if(lang.equals(getResources().getString(R.string.country_pakistan))){
			engName = "Pakistan";
		}else if(lang.equals(getResources().getString(R.string.country_palestine))){
			engName = "Palestine";
		}else if(lang.equals(getResources().getString(R.string.country_qatar))){
			engName = "Qatar";
		}else if(lang.equals(getResources().getString(R.string.country_saudi_arabia))){
			engName = "SaudiArabia";
		}else if(lang.equals(getResources().getString(R.string.country_syria))){
			engName = "Syria";
		}else if(lang.equals(getResources().getString(R.string.country_uae))){
			engName = "UAE";
		}else if(lang.equals(getResources().getString(R.string.country_yemen))){
			engName = "Yemen";
		}

		
		return engName;
		
	}
	

	@Override
	protected void onStart() {
		super.onStart();
		// Starts analytics activity tracking; it pairs with reportActivityStop in onStop.
		GoogleAnalytics.getInstance(this).reportActivityStart(this);
	}

	@Override
	protected void onStop() {
		super.onStop();
		// Ends the tracking begun in onStart.
		GoogleAnalytics.getInstance(this).reportActivityStop(this);
	}

}
