/*
 * Shows a bar of most-viewed products fetched from the server. getList starts MostViewTask, which
 * builds a request URL from the user's registration id, site code and country code. In the
 * background it reads the JSON reply and turns each row of its result array into a ProductInfo.
 * onPostExecute then replaces the list views with one MostViewItem per product, or shows the
 * no-result panel when nothing came back. Item images come from the local image cache when
 * present, otherwise through a lazily created DrawableManager.
 */
package com.samsung.samsungcatalog;

import android.content.Context;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.LinearLayout;

import com.samsung.samsungcatalog.Utils.CommonUtil;
import com.samsung.samsungcatalog.Utils.DrawableManager;
import com.samsung.samsungcatalog.adapter.item.MostViewItem;
import com.samsung.samsungcatalog.common.SamsungUserInfo;
import com.samsung.samsungcatalog.info.ProductInfo;
import com.samsung.samsungcatalog.slab.SlabContext;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MainMostViewBar extends LinearLayout {
	
	private LinearLayout mList;
	private HSideScrollView mScroll;
	
	private OnClickListener prdClickListener;
	private Context mContext;
	public Animation openAnimation;
	public Animation closeAnimation;
	public boolean isVisible = false;
	
	/**
	 * Each finished task replaces this list wholesale on the UI thread.
	 */
	private ArrayList<ProductInfo> mostInfos = new ArrayList<ProductInfo>();
	private ArrayList<String> mostArr = null;
	private DrawableManager dm = null;
	private LinearLayout notRuslt = null;
	int number = 0;
	
	public MainMostViewBar(Context context) {
		super(context);
		mContext = context;
		initContentView();
	}

	public MainMostViewBar(Context context, AttributeSet attrs) {
		super(context, attrs);

		mContext = context;
		initContentView();
	}

	public MainMostViewBar(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);

		mContext = context;
		initContentView();
	}

	
	public void setPrdClickListener(OnClickListener l) {
		this.prdClickListener = l;
	}
	
	private void initContentView() {
		LayoutInflater.from(mContext).inflate(R.layout.main_mostview_bar, this, true);
		notRuslt = (LinearLayout) findViewById(R.id.mostview_not_result);
		mList = (LinearLayout) findViewById(R.id.main_most_view);
		mScroll = (HSideScrollView) findViewById(R.id.main_most_scrollview);

		mList.removeAllViews();
		initAnimation();		
	}

	public void clearItems(){
		mList.removeAllViews();
	}
	/**
	 * The no-result panel hides at once, and onPostExecute shows it again if the fetch yields no
	 * items. Each call starts its own task, so overlapping calls each update the bar as they
	 * finish.
	 */
	public void getList() {
		new MostViewTask().execute();
		notRuslt.setVisibility(View.INVISIBLE);
	}
	
	
	
	private DrawableManager getDrawableManager() {
		if (dm == null)
			dm = new DrawableManager();
		return dm;
	}
	
	/**
	 * Same image lookup as the last-viewed bar: the cached file named after the model code if it
	 * exists, else a fetch from the image URL. The model code is stored as the view tag for the
	 * click listener to read.
	 */
	private MostViewItem makeItem(ProductInfo info, int pos) {
		
		MostViewItem item = new MostViewItem(mContext);

		File f = new File(CommonUtil.getImagePath(mContext)+info.getModelCode());
		if(f.exists())
			item.setImage(BitmapFactory.decodeFile(f.getPath()));
		else
			getDrawableManager().fetchDrawableOnThread(info.getImageUrl(), item.getImage());
		
		Log.e("dazziman", "info.getImageUrl() = "+ info.getImageUrl());
		
		Log.e("dazziman", "getDisplayName = "+ info.getDisplayName());
		item.setModelDesc(info.getDisplayName());
		
		item.setTag(info.getModelCode());
		item.setClickListener(prdClickListener);
		return item;
	}
	
	/**
	 * The open and close animations are loaded from animation resources rather than built in code.
	 */
	public void initAnimation() {
		openAnimation = AnimationUtils.loadAnimation(mContext, R.anim.bottom_open);
		closeAnimation = AnimationUtils.loadAnimation(mContext, R.anim.bottom_close);
	}
	
	
	public void open() {
		this.startAnimation(openAnimation);
	}
	
	public void close() {
		this.startAnimation(closeAnimation);
	}
	
	
	private class MostViewTask extends AsyncTask<Void,Void,JSONObject> {
		
		private ArrayList<ProductInfo> infos;
		
		
		/**
		 * Any MalformedURLException, IOException, JSONException or NumberFormatException is caught
		 * and the method returns null. infos then keeps whatever rows were parsed before the
		 * failure.
		 */
		protected JSONObject doInBackground(Void... params) {

			// Both lists are allocated before any network work, so onPostExecute always receives a
			// non-null infos, even when the request fails.
			infos = new ArrayList<ProductInfo>();
			mostArr = new ArrayList<String>();
			
			StringBuilder jsonHtml = new StringBuilder();
			
		
			
			String pushKey = SamsungUserInfo.sharedObject(mContext).getRegistrationId();
			String siteCode = SamsungUserInfo.sharedObject(mContext).getSiteCode();
			String countryCode = SamsungUserInfo.sharedObject(mContext).getCountryCode();
			// The key parameter is the letter A followed by the registration id; country and site
			// codes follow as query parameters.
			String loadUrl = SlabContext.getInstance().getApiRoot() +  "/mvlist.do?" + "key=A" + pushKey + "&countryCode="+countryCode+"&siteCode="+siteCode;
			Log.e("", "loadUrl==="+loadUrl);
			HttpURLConnection conn = null;
			BufferedReader br = null;
			try {
				
				URL url = new URL(loadUrl);
				conn = (HttpURLConnection) url.openConnection();
				Log.e("", "모스트뷰");
				if(conn != null) {
					
					
					// Set before getResponseCode, which opens the connection, so the 5000 ms
					// connect timeout applies.
					conn.setConnectTimeout(5000);	
					conn.setUseCaches(false);
					// Any status other than 200 skips parsing and falls through to return null,
					// leaving infos empty.
					if(conn.getResponseCode() == HttpURLConnection.HTTP_OK) {
						
						br = new BufferedReader( 
								new InputStreamReader(conn.getInputStream(), "UTF-8"));
						
						// Reads the whole body line by line, ending each line with a newline,
						// before parsing it as one JSON object.
						for(;;) {
							String line = br.readLine();
							
							if(line == null) {
								break; 
							}
							jsonHtml.append(line + "\n");
						}
						
						JSONObject jsonResult = new JSONObject(jsonHtml.toString());
					
						JSONArray mostViewList = jsonResult.getJSONArray("result");
						// Each row must carry every key read below. One missing key, or a
						// MODEL_INCH that is not an integer, ends parsing, and rows already added
						// stay in infos.
						for(int i = 0; mostViewList != null && i < mostViewList.length(); i++) {

							ProductInfo productInfo = new ProductInfo();
							
							JSONObject row = (JSONObject) mostViewList.get(i);
							number = i;
							
							productInfo.setDisplayType(row.get("MODEL_DIS_TYPE").toString());
							productInfo.setOverRational(row.get("MODEL_OVER_RATION").toString());
							productInfo.setSiteCode(row.get("SITE_CODE").toString());
							productInfo.setCateCode(row.get("CATE_CODE").toString());
							productInfo.setDisplayName(row.get("MODEL_DISPLAY_NAME").toString());
							productInfo.setScreenSize(Integer.parseInt(row.get("MODEL_INCH").toString()));
							productInfo.setSmartYn(row.get("SMART_YN").toString());
							productInfo.setProductUrl(row.get("PRODUCT_URL").toString());
							productInfo.setModelCode(row.get("MODEL_CODE").toString());
							productInfo.setModelName(row.get("MODEL_NAME").toString());
							productInfo.setThreeDYn(row.get("THREE_YN").toString());
							productInfo.setModelDisplay(row.get("MODEL_DISPLAY").toString());
							// MODEL_THUM becomes the image URL that makeItem fetches when no
							// cached file exists.
							productInfo.setImageUrl(row.get("MODEL_THUM").toString());
							productInfo.setModelSeries(row.get("MODEL_SERISE").toString());
							productInfo.setModelType(row.get("MODEL_TYPE").toString());
							productInfo.setCurved(row.get("CURVED_YN").toString());
							productInfo.setCreationDate(row.get("CDATE").toString());
							productInfo.setOverView(row.get("MODEL_OVERVIEW").toString());

							infos.add(productInfo);

						}
						Log.e("", "모스트뷰끊음");
						return jsonResult;
					}
				}
				
			} catch (MalformedURLException e) {
				e.printStackTrace();
			} catch (IOException e) {
				e.printStackTrace();
			}catch (JSONException e) {
				e.printStackTrace();
			} catch (NumberFormatException e) {
				e.printStackTrace();
			} finally {
				if (br != null) {
					try {
						br.close();
					} catch (IOException e) {
						e.printStackTrace();
					}
				}
				if (conn != null) {
					conn.disconnect();
				}
			}
			
			return null;
		}
		/**
		 * Runs on the UI thread. The list is cleared only when new products arrived; with none,
		 * the existing views stay and the no-result panel is shown.
		 */
		protected void onPostExecute(JSONObject responseData) {
			mostInfos = infos;
			if(mostInfos.size() > 0) {

				mList.removeAllViews();
				ArrayList<String> test = CommonUtil.getStringArrayPref(mContext, "most_view_list");
				Log.e("zeus", "test>"+test);
				SearchManager sm = new SearchManager(mContext);
				ProductInfo pInfo = null;
				for (int i = 0; i < mostInfos.size(); i++) {
					pInfo = mostInfos.get(i);
					if (pInfo != null ) {
						mList.addView(makeItem(pInfo, (i + 1)));
					}
				}
				Log.e("zeus", "getlist>"+mList.getChildCount());
				// Counts only the views added for non-null products, so the panel depends on what
				// was actually added.
				if(mList.getChildCount() > 0){
					notRuslt.setVisibility(View.INVISIBLE);
				}else{
					notRuslt.setVisibility(View.VISIBLE);
				}
				
			}else{
				notRuslt.setVisibility(View.VISIBLE);
			}
		}
	
	}

}
