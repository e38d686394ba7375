/*
 * Defines and versions the local SQLite cache "samsung.db" for catalog data: model basics, audio
 * models, images, specs, side flags and feature blocks. SQLiteOpenHelper calls onCreate when the
 * file has no schema yet, and onUpgrade when the stored version is below DB_VERSION. The upgrade
 * throws away every table and rebuilds them empty, so cached rows must be fetched again
 * afterwards. Tables are linked only by the MODEL_CODE text column, with no foreign keys.
 */
package com.samsung.samsungcatalog.Utils.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class dbHelper extends SQLiteOpenHelper {

	public static final String DB_NAME = "samsung.db";
	/**
	 * Raising this number is what triggers onUpgrade on installed copies, and that empties all six
	 * tables.
	 */
	public static final int DB_VERSION = 11;

	public dbHelper(Context context) {
		
		super(context, DB_NAME, null, DB_VERSION);
	}
	
	public void onCreate(SQLiteDatabase db) {
		// Every table gets an AUTOINCREMENT SEQ key, so row ids are never reused after deletes;
		// only ss_basic carries SITE_CD and CATE_CODE.
		db.execSQL("CREATE TABLE ss_basic (SEQ INTEGER PRIMARY KEY AUTOINCREMENT, SITE_CD TEXT, CATE_CODE TEXT, MODEL_CODE TEXT, " +
				"MODEL_NAME TEXT, MODEL_DISPLAY_NAME TEXT, MODEL_TYPE TEXT, MODEL_INCH INTEGER, MODEL_DISPLAY TEXT, " +
				"MODEL_DIS_TYPE TEXT, MODEL_SERISE TEXT, MODEL_THUM TEXT, PRODUCT_URL TEXT, MODEL_OVER_RATION TEXT, " +
				"MODEL_OVERVIEW TEXT,  SMART_YN TEXT, THREE_YN TEXT, CURVED_YN TEXT, CDATE TEXT, GRADE TEXT, COLOR TEXT, FILEURL TEXT, FICHEURL TEXT);");
		
		db.execSQL("CREATE TABLE ss_basic_av (SEQ INTEGER PRIMARY KEY AUTOINCREMENT, MODEL_CODE TEXT, " +
				"MODEL_NAME TEXT, MODEL_DISPLAY_NAME TEXT, MODEL_CHANNEL TEXT, MODEL_WATT INTEGER, " +
				"MODEL_DISPLAY TEXT, MODEL_THUM TEXT, PRODUCT_URL TEXT, " +
				"MODEL_OVERVIEW TEXT, TV_MODEL_CODE);");
		
		db.execSQL("CREATE TABLE ss_visual (SEQ INTEGER PRIMARY KEY AUTOINCREMENT, MODEL_CODE TEXT, " +
				"MODEL_IMG_URL TEXT, MODEL_IMG_TYPE TEXT, IMG_SIZE_TYPE TEXT);");

		db.execSQL("CREATE TABLE ss_spec (SEQ INTEGER PRIMARY KEY AUTOINCREMENT, MODEL_CODE TEXT, " +
				"SPEC_LEVEL1 TEXT, SPEC_LEVEL2 TEXT, SPEC_LEVEL3 TEXT, " +
				"SPEC_VALUE TEXT);");
		
		db.execSQL("CREATE TABLE ss_side (SEQ INTEGER PRIMARY KEY AUTOINCREMENT, " +
				"MODEL_CODE TEXT, FLAG TEXT);");
		
		db.execSQL("CREATE TABLE ss_feature (SEQ INTEGER PRIMARY KEY AUTOINCREMENT, MODEL_CODE TEXT, " +
				"IS_SUMMARY TEXT, FEATURE_STYLE TEXT, FEATURE_COLUMN INTEGER, FEATURE_COLUMNPOSITION TEXT, FEATURE_ITEM_POSITION INTEGER, " +
				"FEATURE_TITLE TEXT, FEATURE_MEDIA_URL TEXT, FEATURE_MEDIA_TYPE TEXT, FEATURE_MEDIA_SIZE_TYPE TEXT, " +
				"FEATURE_MEDIA_DESC TEXT, FEATURE_BODY TEXT);");
	}
	
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		// Tables are dropped before onCreate runs because its plain CREATE TABLE statements fail
		// on a table that still exists.
		db.execSQL("DROP TABLE IF EXISTS ss_basic;");
		db.execSQL("DROP TABLE IF EXISTS ss_basic_av;");
		db.execSQL("DROP TABLE IF EXISTS ss_visual;");
		db.execSQL("DROP TABLE IF EXISTS ss_spec;");
		db.execSQL("DROP TABLE IF EXISTS ss_side;");
		db.execSQL("DROP TABLE IF EXISTS ss_feature;");
		onCreate(db);
	}
}
