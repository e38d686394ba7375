/*
 * Fetches one model's detail record from the catalog API on a worker thread and copies it into
 * local SQLite tables. run builds a GET URL from the API root held by SlabContext, the push
 * registration id and the three codes. It parses the body with json-simple, then walks visualList,
 * avList, featureList and specList in that order, inserting one row per element. Any exception
 * during download, parsing or insertion reaches a single catch block, which deletes the rows
 * stored for modelCode in all four tables before reporting failure. An interrupt is checked after
 * parsing and before each element, and ends the work by returning early.
 */
package com.samsung.samsungcatalog;

import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;
import android.os.Handler;
import android.os.Message;
import android.util.Log;

import com.samsung.samsungcatalog.common.Consts;
import com.samsung.samsungcatalog.slab.SlabContext;

import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.URL;
import java.net.URLConnection;

import org.json.simple.JSONArray;
import org.json.simple.JSONObject;
import org.json.simple.JSONValue;

/**
 * Background thread that downloads one model's detail JSON and inserts its rows into ss_visual,
 * ss_basic_av, ss_feature and ss_spec. It closes the database it was given, and the handler gets
 * obj=modelCode with what=0 on success, what=1 on failure.
 */
public class DetailinfoThread extends Thread implements Consts {

	/**
	 * The three codes go into the request URL as given, and modelCode is also bound into every
	 * inserted row and used as the key for the failure cleanup.
	 */
	private String siteCode = "";
	private String countryCode = "";
	private String modelCode = "";
	private SQLiteDatabase db;

	/**
	 * Receives the completion Message; sendMessage queues it to the Looper thread the Handler
	 * belongs to, so the receiver can update UI there.
	 */
	private Handler handler;

	private static final String TAG = "DetailinfoThread";

	public DetailinfoThread(String siteCode, String countryCode,
			String modelCode, Handler handler, SQLiteDatabase db) {
		
		this.siteCode = siteCode;
		this.countryCode = countryCode;
		this.modelCode = modelCode;
		this.handler = handler;
		this.db = db;

		Log.d("DetailInfoThread", "SiteCode >>> " + siteCode + " // ModelCode >>> "+ modelCode);
	}

	@Override
	public void run() {
		try {
			Log.d(TAG, "Detail parse Start......");

			String push_key = SlabContext.getInstance().getRegistrationId();
			// fall back to a fixed key when no push registration is available
			if ("".equals(push_key) || push_key == null) {
				push_key = "AAPASamsungTVAppSamsungTVAppSamsungTVAppSamsungTVAppSamsungTVAppSamsungTVAppSamsungTVAppSamsungTVAppSamsungTVAppSamsungTVAppSamsungTVAppSamsungTVAppSamsungTVAppSam";
			}

			StringBuilder builder = new StringBuilder();
			// The key parameter is the letter A followed by the registration id or the fallback,
			// so an id of xyz produces key=Axyz.
			builder.append(SlabContext.getInstance().getApiRoot())
					.append("/detail.do").append("?siteCode=")
					.append(siteCode).append("&key=A").append(push_key)
					.append("&mdlCd=").append(modelCode).append("&countryCode=")
					.append(countryCode);
			String query = builder.toString();

			Log.e("detailinfo", query);

			URL url = new URL(query);
			URLConnection conn = url.openConnection();

			Log.e("detailinfo", "접속");
			// With a 3000 ms read timeout a stalled response throws SocketTimeoutException, and
			// the catch below handles it like any other failure.
			conn.setReadTimeout(3000);
			conn.setRequestProperty(
					"User-agent",
					"Mozilla/5.0 (Windows NT 6.2; WOW64) AppleWebKit/537.36 (KHTML, like Gecko) Chrome/27.0.1453.94 Safari/537.36");
			// The request is sent here, so an unreachable host or an HTTP error status throws at
			// this point and goes to the catch.
			InputStream inputStream = conn.getInputStream();

			JSONObject rootObject;
			try {
				// The cast assumes the top level of the body is a JSON object; an array throws
				// ClassCastException and malformed text throws ParseException, and both are caught
				// below.
				rootObject = (JSONObject) JSONValue
						.parseWithException(new InputStreamReader(inputStream));
			} finally {
				// Closing in finally releases the stream even when parsing fails, before the
				// exception reaches the outer catch.
				inputStream.close();
			}
			
			Log.e("detailinfo", "끊김");
			
			// The response is serialised again only so it can be printed to standard output.
			String jsonString = rootObject.toJSONString();

			System.out.println(jsonString);
			Log.d(TAG, "Detail parse Complete......");

			// isInterrupted reads the flag without clearing it, so the checks inside the loops see
			// the same interrupt; returning here bypasses both the database close and the message
			// at the end of run.
			if (this.isInterrupted()) {
				Log.d("DetailInfo", "Thread interupted first");
				return;
			}

			JSONArray arr = null;


			// A missing visualList key gives null and the list is skipped rather than treated as
			// an error; the same holds for the other three lists.
			arr = (JSONArray) rootObject.get("visualList");
			if (arr != null) {
				for (int i = 0; i < arr.size(); i++) {

					if (this.isInterrupted()) {
						Log.d("DetailInfo", "Thread interupted second");
						return;
					}

					JSONObject object = (JSONObject) arr.get(i);

					// toString on a missing field throws NullPointerException, so one incomplete
					// element fails the whole model and triggers the cleanup.
					String imgUrl = object.get("MODEL_IMG_URL").toString();
					String imgSize = object.get("IMG_SIZE_TYPE").toString();
					String imgType = object.get("MODEL_IMG_TYPE").toString();

					// The leading null lets SQLite assign the row id, and a new statement is
					// compiled and closed for each element; type is bound before size, the reverse
					// of the order the fields are read.
					SQLiteStatement stmt = db.compileStatement("insert into ss_visual values (null,?,?,?,?)");
					stmt.bindString(1, modelCode);
					stmt.bindString(2, imgUrl);
					stmt.bindString(3, imgType);
					stmt.bindString(4, imgSize);
					stmt.execute();
					stmt.close();

				}
			}

			arr = (JSONArray) rootObject.get("avList");
			if (arr != null) {
				for (int i = 0; i < arr.size(); i++) {

					if (this.isInterrupted()) {
						Log.d("DetailInfo", "Thread interupted third");
						return;
					}
					JSONObject object = (JSONObject) arr.get(i);

					// The element's own MODEL_CODE is stored separately from the requested
					// modelCode, which is bound as the last value.
					String model_code = object.get("MODEL_CODE").toString();
					String model_name = object.get("MODEL_NAME").toString();
					String model_display_name = object.get("MODEL_DISPLAY_NAME").toString();
					String model_channel = object.get("MODEL_CHANNEL").toString();
					String model_watt = object.get("MODEL_WATT").toString();
					String model_display = object.get("MODEL_DISPLAY").toString();
					String model_thum = object.get("MODEL_THUM").toString();
					String product_url = object.get("PRODUCT_URL").toString();
					String model_overview = object.get("MODEL_OVERVIEW").toString();

					SQLiteStatement stmt = db
							.compileStatement("insert into ss_basic_av values(null, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?)");
					stmt.bindString(1, model_code);
					stmt.bindString(2, model_name);
					stmt.bindString(3, model_display_name);
					stmt.bindString(4, model_channel);
					stmt.bindString(5, model_watt);
					stmt.bindString(6, model_display);
					stmt.bindString(7, model_thum);
					stmt.bindString(8, product_url);
					stmt.bindString(9, model_overview);
					stmt.bindString(10, modelCode); //외래키
					stmt.execute();
					stmt.close();
				}
			}

			arr = (JSONArray) rootObject.get("featureList");
			if (arr != null) {
				for (int i = 0; i < arr.size(); i++) {

					if (this.isInterrupted()) {
						Log.d("DetailInfo", "Thread interupted third");
						return;
					}

					JSONObject object = (JSONObject) arr.get(i);

					String feature_media_url = object.get("FEATURE_MEDIA_URL").toString();
					String is_summary = object.get("IS_SUMMARY").toString();
					String feature_body = object.get("FEATURE_BODY").toString();
					String feature_media_size_type = object.get("FEATURE_MEDIA_SIZE_TYPE").toString();
					String feature_column = object.get("FEATURE_COLUMN").toString();
					String feature_item_position = object.get("FEATURE_ITEM_POSITION").toString();
					String feature_columnposition = object.get("FEATURE_COLUMNPOSITION").toString();
					String feature_media_type = object.get("FEATURE_MEDIA_TYPE").toString();
					String feature_media_desc = object.get("FEATURE_MEDIA_DESC").toString();
					String feature_style = object.get("FEATURE_STYLE").toString();
					String feature_title = object.get("FEATURE_TITLE").toString();

					// The bind indexes, not the order the fields are read above, decide which
					// column gets each value, so edits must keep the two lists aligned.
					SQLiteStatement stmt = db.compileStatement("insert into ss_feature values(null, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?)");
					stmt.bindString(1, modelCode);
					stmt.bindString(2, is_summary);
					stmt.bindString(3, feature_style);
					stmt.bindString(4, feature_column);
					stmt.bindString(5, feature_columnposition);
					stmt.bindString(6, feature_item_position);
					stmt.bindString(7, feature_title);
					stmt.bindString(8, feature_media_url);
					stmt.bindString(9, feature_media_type);
					stmt.bindString(10, feature_media_size_type);
					stmt.bindString(11, feature_media_desc);
					stmt.bindString(12, feature_body);
					stmt.execute();
					stmt.close();

				}
			}
			Log.d(TAG, "Detail Spec parse Start......");

			arr = (JSONArray) rootObject.get("specList");
			if (arr != null) {
				for (int i = 0; i < arr.size(); i++) {
					String spec_level_3 = "";

					if (this.isInterrupted()) {
						Log.d("DetailInfo", "Thread interupted third");
						return;
					}

					JSONObject object = (JSONObject) arr.get(i);
					String spec_level_1 = object.get("SPEC_LEVEL1").toString();
					String spec_level_2 = object.get("SPEC_LEVEL2").toString();
					
					// SPEC_LEVEL3 is the only optional field here; json-simple returns null both
					// when it is absent and when it is JSON null, and either case becomes an empty
					// string.
					if (object.get("SPEC_LEVEL3") == null) {
						spec_level_3 = "";
					} else {
						spec_level_3 = object.get("SPEC_LEVEL3").toString();
					}
										
					// SPEC_VALUE is required like the level fields; for example a value of two
					// spaces trims to empty and no row is written, while "0" is kept.
					String spec_value = object.get("SPEC_VALUE").toString();

					// blank spec values are not stored
					if (!spec_value.trim().equals("")) {

						SQLiteStatement stmt = db.compileStatement("insert into ss_spec values(null, ?, ?, ?, ?, ?)");
						stmt.bindString(1, modelCode);
						stmt.bindString(2, spec_level_1);
						stmt.bindString(3, spec_level_2);
						stmt.bindString(4, spec_level_3);
						stmt.bindString(5, spec_value);

						stmt.execute();
						stmt.close();
					}

				}
			}

			Log.d(TAG, "Detail Spec Parsing Complete...");

		} catch (Exception e) {
			e.printStackTrace();
			Log.d(TAG, "Parsing Error : " + e.toString());

			// remove partially stored rows for this model
			String deleteSql = "";
			
			// The deletes match on the code alone, so they remove rows inserted before the failure
			// and also any earlier rows stored for the same model.
			deleteSql = "delete from ss_visual where MODEL_CODE=?";
			db.execSQL(deleteSql, new Object[] { modelCode });
			
			deleteSql = "delete from ss_spec where MODEL_CODE = ?";
			db.execSQL(deleteSql, new Object[] { modelCode });

			// Unlike the other three tables, ss_basic_av is matched on TV_MODEL_CODE; in its
			// insert, the requested modelCode is the last bound value.
			deleteSql = "delete from ss_basic_av where TV_MODEL_CODE = ?";
			db.execSQL(deleteSql, new Object[] { modelCode });

			deleteSql = "delete from ss_feature where MODEL_CODE = ?";
			db.execSQL(deleteSql, new Object[] { modelCode });

			// On this path the message goes out before the database is closed, and obj carries the
			// model code so the receiver can tell which download failed.
			Message errmsg = new Message();
			errmsg.obj = modelCode;
			errmsg.what = 1;
			handler.sendMessage(errmsg);

			if (db.isOpen())
				db.close();

			
			return;
		}

		// This point is reached only after all four lists were processed without an exception or
		// an interrupt; here the database is closed before the success message is sent.
		if (db.isOpen()) 
			db.close();
		

		Message msg = new Message();
		msg.obj = modelCode;
		msg.what = 0;
		handler.sendMessage(msg);
	}
	
}
