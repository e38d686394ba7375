/*
 * Manages only the ss_basic_av and ss_feature tables inside the same samsung.db file that dbHelper
 * opens, declaring version 10 for it. The column lists of both tables match dbHelper's
 * definitions.
 */
package com.samsung.samsungcatalog.Utils.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class dbHelperAVAndFeature extends SQLiteOpenHelper {

	public static final String DB_NAME = "samsung.db";
	public static final int DB_VERSION = 10;

	public dbHelperAVAndFeature(Context context) {
		
		super(context, DB_NAME, null, DB_VERSION);
	}
	
	public void onCreate(SQLiteDatabase db) {
		// IF NOT EXISTS lets this run without error against a file where these tables already
		// exist.
		db.execSQL("CREATE TABLE IF NOT EXISTS ss_basic_av (SEQ INTEGER PRIMARY KEY AUTOINCREMENT, MODEL_CODE TEXT, " +
				"MODEL_NAME TEXT, MODEL_DISPLAY_NAME TEXT, MODEL_CHANNEL TEXT, MODEL_WATT INTEGER, " +
				"MODEL_DISPLAY TEXT, MODEL_THUM TEXT, PRODUCT_URL TEXT, " +
				"MODEL_OVERVIEW TEXT, TV_MODEL_CODE);");
		
		db.execSQL("CREATE TABLE IF NOT EXISTS ss_feature (SEQ INTEGER PRIMARY KEY AUTOINCREMENT, MODEL_CODE TEXT, " +
				"IS_SUMMARY TEXT, FEATURE_STYLE TEXT, FEATURE_COLUMN INTEGER, FEATURE_COLUMNPOSITION TEXT, FEATURE_ITEM_POSITION INTEGER, " +
				"FEATURE_TITLE TEXT, FEATURE_MEDIA_URL TEXT, FEATURE_MEDIA_TYPE TEXT, FEATURE_MEDIA_SIZE_TYPE TEXT, " +
				"FEATURE_MEDIA_DESC TEXT, FEATURE_BODY TEXT);");
	}
	
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		// Only these two tables are dropped and rebuilt; the other tables in the file keep their
		// rows.
		db.execSQL("DROP TABLE IF EXISTS ss_basic_av;");
		db.execSQL("DROP TABLE IF EXISTS ss_feature;");
		onCreate(db);
	}
}
