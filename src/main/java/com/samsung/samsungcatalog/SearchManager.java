/*
 * Reads product records from a local SQLite catalogue into info objects and keeps two short
 * history lists, tagged 'last' and 'fav', in the ss_side table. Every public method follows one
 * pattern: ask the helper for a database, store it in the shared db field, run a bound or
 * assembled query, map the cursor rows, then call db_close, which closes the cursor, that database
 * and the helper. Because db is one field that each call overwrites and closes, calls must not
 * overlap on one instance. The add methods finish and close their own work before calling cntSide,
 * which reopens the database to trim the list.
 */
package com.samsung.samsungcatalog;

import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import com.samsung.samsungcatalog.Utils.db.dbHelper;
import com.samsung.samsungcatalog.info.ProductAVInfo;
import com.samsung.samsungcatalog.info.ProductCompareInfo;
import com.samsung.samsungcatalog.info.ProductFeatureInfo;
import com.samsung.samsungcatalog.info.ProductInfo;
import com.samsung.samsungcatalog.info.ProductSpecInfo;
import com.samsung.samsungcatalog.info.ProductVisualInfo;

import java.util.ArrayList;
import java.util.List;

public class SearchManager{
	
	/**
	 * Source of every database handle; db_close closes it at the end of each call, so each method
	 * asks it for a handle again before querying.
	 */
	private dbHelper helper;
	/**
	 * Handle opened by the most recent call, shared by all methods and closed by db_close, so it
	 * is only usable inside the method that opened it.
	 */
	private SQLiteDatabase db;
	private Context context;
	
	/**
	 * Opens nothing; the database is first opened when a query method runs.
	 */
	public SearchManager(Context _context) {
		context = _context;
		// Created once here and reused for every later call.
		helper = new dbHelper(context);
	}
	// Finds the next model above the given one in display type, series and size
	public String getUpScalling(String modelName){
		
		// Returns the code of the closest model ranked above modelName, or an empty string when
		// modelName is not in ss_basic or nothing ranks higher. modelName must have at least five
		// characters, since substring(4,5) takes its fifth character. The first query reads the
		// model's display type, series and inch; the second picks candidates by the rules below,
		// and the first row of its ordering is the answer.
		db = helper.getReadableDatabase();
		String UHD_YN = "";
		// Fifth character of the code; Java's index 4 is the same position as SQLite's 1-based
		// SUBSTR(MODEL_CODE,5,1) used in the queries below.
		String model_name = modelName.substring(4,5);
		Log.e("","\ubaa8\ub308\uc774\ub984=="+modelName);
		String qry =  "select MODEL_DIS_TYPE, MODEL_SERISE, MODEL_INCH FROM ss_basic Where MODEL_CODE = ?";
		
		Cursor c = db.rawQuery(qry, new String[]{modelName});
		
		Log.e("","qry==="+qry);
		c.moveToFirst();
		// With no matching row nothing else runs, c is still the first cursor and the result stays
		// empty.
		if(c.getCount() != 0){
			
			String TYPE = c.getString(0);
			// Turns the stored display type into the rank 1 to 4 that the CASE in the next queries
			// gives each candidate, so both sides compare with >= as numbers. For example Full HD
			// becomes 2 and then matches only candidates ranked 2, 3 or 4.
			if(TYPE.equals("HD Ready")){
				TYPE = "1";
			}else if(TYPE.equals("Full HD")){
				TYPE = "2";
			}else if(TYPE.equals("UHD")){
				TYPE = "3";						
			}else if(TYPE.equals("SUHD")){
				TYPE = "4";						
			}
			String SERISE = c.getString(1);
			String INCH = c.getString(2);
			
			// An H in the fifth position compares against models with a J in the fifth or sixth
			// position; any other letter compares against models having that same letter in either
			// position.
			if(model_name.equalsIgnoreCase("H")){
				// Candidates must be at least equal in rank, series and inch, must not be the
				// input code, and must differ in at least one of the three, so an identical
				// sibling is skipped. Ordering puts curved models first (yes maps to 1, anything
				// else to 2), then the smallest rank, series and inch, so the top row is the
				// smallest step up. Example: input Full HD, series 6, 40 inch; a UHD series 6 40
				// inch model (3, 6, 40) qualifies, while a Full HD series 5 50 inch model fails
				// the series test.
				qry =  "SELECT MODEL_CODE, CURVED_YN, MODEL_DIS_TYPE, MODEL_SERISE, MODEL_INCH"
					 + " FROM (SELECT MODEL_CODE"
					 + ", CASE WHEN CURVED_YN ='yes' THEN 1 ELSE 2 END CURVED_YN"
					 + ", CASE WHEN MODEL_DIS_TYPE LIKE 'HD%' THEN 1"
					 + " WHEN MODEL_DIS_TYPE LIKE 'Full HD%' THEN 2"					 
					 + " WHEN MODEL_DIS_TYPE LIKE 'UHD%' THEN 3"
					 + " WHEN MODEL_DIS_TYPE LIKE 'SUHD%' THEN 4"
					 + " END MODEL_DIS_TYPE, MODEL_SERISE, MODEL_INCH"
					 + " FROM ss_basic"
					 + " WHERE SUBSTR(MODEL_CODE,5,1)='J' OR SUBSTR(MODEL_CODE,6,1)='J') T1"
					 + " WHERE MODEL_DIS_TYPE >="+TYPE+" AND MODEL_SERISE >="+SERISE+" AND MODEL_INCH >="+INCH+" AND MODEL_CODE != ?"
					 + " AND (MODEL_DIS_TYPE !="+TYPE+" OR MODEL_SERISE !="+SERISE+" OR MODEL_INCH !="+INCH+")"
					 + " ORDER BY CURVED_YN ASC,MODEL_DIS_TYPE ASC,MODEL_SERISE ASC,MODEL_INCH ASC,MODEL_CODE ASC";
				
				Log.e("=================1==================",">>"+qry);
				
				// The first cursor is closed before the variable is reused, otherwise it would
				// stay open.
				c.close();
				c = db.rawQuery(qry, new String[]{modelName});
				
				if(c.getCount()>0){
					c.moveToFirst();
					UHD_YN = c.getString(0);
				}
			} else{
				
				qry =  "SELECT MODEL_CODE, CURVED_YN, MODEL_DIS_TYPE, MODEL_SERISE, MODEL_INCH"
					 +" FROM (SELECT MODEL_CODE"
					 +", CASE WHEN CURVED_YN ='yes' THEN 1 ELSE 2 END CURVED_YN" 
					 +", CASE WHEN MODEL_DIS_TYPE LIKE 'HD%' THEN 1" 
					 +" WHEN MODEL_DIS_TYPE LIKE 'Full HD%' THEN 2" 
					 +" WHEN MODEL_DIS_TYPE LIKE 'UHD%' THEN 3"
					 +" WHEN MODEL_DIS_TYPE LIKE 'SUHD%' THEN 4"
					 +" END MODEL_DIS_TYPE, MODEL_SERISE, MODEL_INCH"
					 +" FROM ss_basic"
					 +" WHERE SUBSTR(MODEL_CODE,5,1)=? OR SUBSTR(MODEL_CODE,6,1)=?) T1"
					 +" WHERE MODEL_DIS_TYPE >="+TYPE+" AND MODEL_SERISE >="+SERISE+" AND MODEL_INCH >="+INCH+" AND MODEL_CODE != ?"
					 +" AND (MODEL_DIS_TYPE !="+TYPE+" OR MODEL_SERISE !="+SERISE+" OR MODEL_INCH !="+INCH+")"
					 +" ORDER BY CURVED_YN ASC,MODEL_DIS_TYPE ASC,MODEL_SERISE ASC,MODEL_INCH ASC,MODEL_CODE ASC";
				
				Log.e("===============2====================",">>"+qry);
				
				c.close();
				// Binding order follows the placeholders: the letter twice for the two SUBSTR
				// tests, then the full code for the exclusion.
				c = db.rawQuery(qry, new String[]{model_name, model_name, modelName});
				
				if(c.getCount()>0){
					c.moveToFirst();
					UHD_YN = c.getString(0);
				}
			
			}
		}

		// Closes whichever cursor c holds last, plus the database and the helper.
		db_close(c);
		
		return UHD_YN;
	}
	
	/**
	 * Returns the first 18 ss_basic rows by SEQ with every column mapped, or an empty list for an
	 * empty table. Any exception while reading is printed and ends the loop; the rows added before
	 * it are still returned.
	 */
	public List<ProductInfo> getFirstProducts() {
		List<ProductInfo> prdList = new ArrayList<ProductInfo>();
		String qry = "SELECT * FROM ss_basic ORDER BY SEQ LIMIT 18";
		
		db = helper.getReadableDatabase();
		Cursor c = db.rawQuery(qry, null);
		try {
			if (c.moveToFirst()) {
				do {
					ProductInfo pi = new ProductInfo();
					pi.setSiteCode(c.getString(c
							.getColumnIndex("SITE_CD")));
					pi.setCateCode(c.getString(c
							.getColumnIndex("CATE_CODE")));
					pi.setModelCode(c.getString(c
							.getColumnIndex("MODEL_CODE")));
					pi.setModelName(c.getString(c
							.getColumnIndex("MODEL_NAME")));
					pi.setDisplayName(c.getString(c
							.getColumnIndex("MODEL_DISPLAY_NAME")));
					pi.setModelType(c.getString(c
							.getColumnIndex("MODEL_TYPE")));
					pi.setScreenSize(c.getInt(c
							.getColumnIndex("MODEL_INCH")));
					pi.setDisplayType(c.getString(c
							.getColumnIndex("MODEL_DIS_TYPE")));
					pi.setModelDisplay(c.getString(c
							.getColumnIndex("MODEL_DISPLAY")));
					pi.setModelSeries(c.getString(c
							.getColumnIndex("MODEL_SERISE")));
					pi.setImageUrl(c.getString(c
							.getColumnIndex("MODEL_THUM")));
					pi.setProductUrl(c.getString(c
							.getColumnIndex("PRODUCT_URL")));
					pi.setOverRational(c.getString(c
							.getColumnIndex("MODEL_OVER_RATION")));
					pi.setOverView(c.getString(c
							.getColumnIndex("MODEL_OVERVIEW")));
					pi.setSmartYn(c.getString(c
							.getColumnIndex("SMART_YN")));
					pi.setThreeDYn(c.getString(c
							.getColumnIndex("THREE_YN")));
					pi.setCurved(c.getString(c
							.getColumnIndex("CURVED_YN")));
					pi.setCreationDate(c.getString(c
							.getColumnIndex("CDATE")));
					pi.setGrade(c.getString(c
							.getColumnIndex("GRADE")));
					pi.setColor(c.getString(c
							.getColumnIndex("COLOR")));
					pi.setFileUrl(c.getString(c
							.getColumnIndex("FILEURL")));
					pi.setFicheUrl(c.getString(c
							.getColumnIndex("FICHEURL")));
					prdList.add(pi);
				} while (c.moveToNext());
			}
		} catch (Exception e) {
			e.printStackTrace();
		} finally{
			db_close(c);
		}
		return prdList;
	}
	/**
	 * Returns every product created after the cutoff below, in SEQ order, mapped the same way as
	 * getFirstProducts.
	 */
	public List<ProductInfo> getAllProducts() {
		List<ProductInfo> prdList = new ArrayList<ProductInfo>();
		// CDATE is compared with a fixed date as text, so only values written in the same
		// year-month-day form sort correctly against it; rows on or before that date, or with a
		// null CDATE, are left out.
		String qry = "SELECT * FROM ss_basic WHERE "
				+ " CDATE > '2012-05-15' ORDER BY SEQ";
		
		db = helper.getReadableDatabase();
		Cursor c = db.rawQuery(qry, null);
		try {
			if (c.moveToFirst()) {
				do {
					ProductInfo pi = new ProductInfo();
					pi.setSiteCode(c.getString(c
							.getColumnIndex("SITE_CD")));
					pi.setCateCode(c.getString(c
							.getColumnIndex("CATE_CODE")));
					pi.setModelCode(c.getString(c
							.getColumnIndex("MODEL_CODE")));
					pi.setModelName(c.getString(c
							.getColumnIndex("MODEL_NAME")));
					pi.setDisplayName(c.getString(c
							.getColumnIndex("MODEL_DISPLAY_NAME")));
					pi.setModelType(c.getString(c
							.getColumnIndex("MODEL_TYPE")));
					pi.setScreenSize(c.getInt(c
							.getColumnIndex("MODEL_INCH")));
					pi.setDisplayType(c.getString(c
							.getColumnIndex("MODEL_DIS_TYPE")));
					pi.setModelDisplay(c.getString(c
							.getColumnIndex("MODEL_DISPLAY")));
					pi.setModelSeries(c.getString(c
							.getColumnIndex("MODEL_SERISE")));
					pi.setImageUrl(c.getString(c
							.getColumnIndex("MODEL_THUM")));
					pi.setProductUrl(c.getString(c
							.getColumnIndex("PRODUCT_URL")));
					pi.setOverRational(c.getString(c
							.getColumnIndex("MODEL_OVER_RATION")));
					pi.setOverView(c.getString(c
							.getColumnIndex("MODEL_OVERVIEW")));
					pi.setSmartYn(c.getString(c
							.getColumnIndex("SMART_YN")));
					pi.setThreeDYn(c.getString(c
							.getColumnIndex("THREE_YN")));
					pi.setCurved(c.getString(c
							.getColumnIndex("CURVED_YN")));
					pi.setCreationDate(c.getString(c
							.getColumnIndex("CDATE")));
					pi.setGrade(c.getString(c
							.getColumnIndex("GRADE")));
					pi.setColor(c.getString(c
							.getColumnIndex("COLOR")));
					pi.setFileUrl(c.getString(c
							.getColumnIndex("FILEURL")));
					pi.setFicheUrl(c.getString(c
							.getColumnIndex("FICHEURL")));
					prdList.add(pi);
				} while (c.moveToNext());
			}
		} catch (Exception e) {
			e.printStackTrace();
		} finally{
			db_close(c);
		}
		return prdList;
	}
	
	/**
	 * True when at least one model code contains JS at any position; SQLite's LIKE ignores ASCII
	 * case, so js also counts.
	 */
	public boolean isVisibleSuhd() {
		boolean isVisible = false;
		
		String qry = "SELECT * FROM ss_basic WHERE MODEL_CODE LIKE '%JS%';";
		
		db = helper.getReadableDatabase();
		Cursor c = db.rawQuery(qry, null);
		Log.d("dazziman", "query count = "+c.getCount());
		try {
			if(c.getCount() > 0) {
				isVisible = true;
			}
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			db_close(c);
		}
		return isVisible;
	}
	
	/**
	 * Prefix search: true only when exactly one model code starts with modelName. No match and
	 * several matches both give false, so a short prefix shared by two models fails. Any % or _ in
	 * modelName acts as a LIKE wildcard, and an empty string matches every row.
	 */
	public boolean isExists(String modelName) {
		boolean exists = false;
		
		String qry = "SELECT * FROM ss_basic WHERE MODEL_CODE LIKE ? ORDER BY SEQ;";

		db = helper.getReadableDatabase();
		Cursor c = db.rawQuery(qry, new String[]{modelName + "%"});
		
		try {
			if(c.getCount() == 1) {
				exists = true;
			} 
		}catch (Exception e) {
			e.printStackTrace();
		} finally {
			db_close(c);
		}
		return exists;
	}
	/**
	 * Returns the first code by SEQ that starts with modelName, or an empty string when none does;
	 * isExists tells whether that prefix is unique.
	 */
	public String getFullCode(String modelName) {
		String modelCode = "";
		
		String qry = "SELECT MODEL_CODE FROM ss_basic WHERE MODEL_CODE LIKE ? ORDER BY SEQ;";

		db = helper.getReadableDatabase();
		Cursor c = db.rawQuery(qry, new String[]{modelName + "%"});
		
		try {
			if(c.moveToFirst()) {
				modelCode = c.getString(c.getColumnIndex("MODEL_CODE"));
			} 
		}catch (Exception e) {
			e.printStackTrace();
		} finally {
			db_close(c);
		}
		return modelCode;
	}

	/**
	 * Each argument is an SQL condition written by the caller, added in parentheses after AND; an
	 * empty string leaves that filter out, and a null argument throws at equals. Example:
	 * screenSize MODEL_INCH = 40 OR MODEL_INCH = 48 with the others empty gives the cutoff test,
	 * then and (MODEL_INCH = 40 OR MODEL_INCH = 48), then ORDER BY SEQ. The parentheses keep an OR
	 * inside one filter from escaping the AND chain.
	 */
	public List<ProductInfo> getFilteredProducts(String screenSize,
			String screenType, String hdType) {
		List<ProductInfo> prdList = new ArrayList<ProductInfo>();
		String qry = "SELECT * FROM ss_basic WHERE "
				+ "CDATE > '2012-05-15' ";

		if (!screenSize.equals(""))
			qry += " and (" + screenSize + ") ";
		if (!screenType.equals(""))
			qry += " and (" + screenType + ") ";
		if (!hdType.equals(""))
			qry += " and (" + hdType + ") ";

		qry += " ORDER BY SEQ";

		db = helper.getReadableDatabase();
		Log.d("Query", "Filter : " + qry);
		Cursor c = db.rawQuery(qry, null);
		try {
			if (c.moveToFirst()) {
				do {
					ProductInfo pi = new ProductInfo();
					pi.setSiteCode(c.getString(c
							.getColumnIndex("SITE_CD")));
					pi.setCateCode(c.getString(c
							.getColumnIndex("CATE_CODE")));
					pi.setModelCode(c.getString(c
							.getColumnIndex("MODEL_CODE")));
					pi.setModelName(c.getString(c
							.getColumnIndex("MODEL_NAME")));
					pi.setDisplayName(c.getString(c
							.getColumnIndex("MODEL_DISPLAY_NAME")));
					pi.setModelType(c.getString(c
							.getColumnIndex("MODEL_TYPE")));
					pi.setScreenSize(c.getInt(c
							.getColumnIndex("MODEL_INCH")));
					pi.setDisplayType(c.getString(c
							.getColumnIndex("MODEL_DIS_TYPE")));
					pi.setModelDisplay(c.getString(c
							.getColumnIndex("MODEL_DISPLAY")));
					pi.setModelSeries(c.getString(c
							.getColumnIndex("MODEL_SERISE")));
					pi.setImageUrl(c.getString(c
							.getColumnIndex("MODEL_THUM")));
					pi.setProductUrl(c.getString(c
							.getColumnIndex("PRODUCT_URL")));
					pi.setOverRational(c.getString(c
							.getColumnIndex("MODEL_OVER_RATION")));
					pi.setOverView(c.getString(c
							.getColumnIndex("MODEL_OVERVIEW")));
					pi.setSmartYn(c.getString(c
							.getColumnIndex("SMART_YN")));
					pi.setThreeDYn(c.getString(c
							.getColumnIndex("THREE_YN")));
					pi.setCurved(c.getString(c
							.getColumnIndex("CURVED_YN")));
					pi.setCreationDate(c.getString(c
							.getColumnIndex("CDATE")));
					pi.setGrade(c.getString(c
							.getColumnIndex("GRADE")));
					pi.setColor(c.getString(c
							.getColumnIndex("COLOR")));
					pi.setFileUrl(c.getString(c
							.getColumnIndex("FILEURL")));
					pi.setFicheUrl(c.getString(c
							.getColumnIndex("FICHEURL")));
					prdList.add(pi);
				} while (c.moveToNext());
			}
		} catch (Exception e) {
			e.printStackTrace();
		} finally{
			db_close(c);
		}
		return prdList;
	}
	
	/**
	 * Fills the list from the first of three queries that returns any row, each capped at 9: same
	 * series with another size, else same size with another series, else same category. The first
	 * two keep the date cutoff and exclude the model itself, because its own size or series fails
	 * the inequality. The third has no cutoff and no exclusion, so the model itself can appear.
	 * Example: series 6 at 40 inch; a series 6 model at 48 inch satisfies the first query, and
	 * only when series 6 has no other size does the second look for 40 inch models of other
	 * series.
	 */
	public List<ProductInfo> getSimilarList(int screenSize, String modelSerise, String cateCode) {
		List<ProductInfo> similarList = new ArrayList<ProductInfo>();
		db = helper.getReadableDatabase();
		// MODEL_INCH > x OR MODEL_INCH < x means any other size; a NULL inch satisfies neither
		// side and is dropped. screenSize is written into the text as a number, while the series
		// is bound.
		String qry = "SELECT * FROM ss_basic WHERE "
				+ "MODEL_SERISE = ? "
				+ "AND (MODEL_INCH > "+screenSize+" OR MODEL_INCH < "+screenSize+") "
				+ "and CDATE > '2012-05-15' ORDER BY SEQ LIMIT 9";
		
		Log.d("DEBUG", "SIMILAR TARGET 1 qry : "+qry);
		// String.valueOf turns a null series into the text null, which is bound and matched
		// literally.
		Cursor c = db.rawQuery(qry, new String[]{String.valueOf(modelSerise)});
		try {
			if (c.moveToFirst()) {
				Log.d("DEBUG", "SIMILAR TARGET 1");
				do {
					ProductInfo pi = new ProductInfo();
					pi.setSiteCode(c.getString(c
							.getColumnIndex("SITE_CD")));
					pi.setCateCode(c.getString(c
							.getColumnIndex("CATE_CODE")));
					pi.setModelCode(c.getString(c
							.getColumnIndex("MODEL_CODE")));
					pi.setModelName(c.getString(c
							.getColumnIndex("MODEL_NAME")));
					pi.setDisplayName(c.getString(c
							.getColumnIndex("MODEL_DISPLAY_NAME")));
					pi.setModelType(c.getString(c
							.getColumnIndex("MODEL_TYPE")));
					pi.setScreenSize(c.getInt(c
							.getColumnIndex("MODEL_INCH")));
					pi.setDisplayType(c.getString(c
							.getColumnIndex("MODEL_DIS_TYPE")));
					pi.setModelDisplay(c.getString(c
							.getColumnIndex("MODEL_DISPLAY")));
					pi.setModelSeries(c.getString(c
							.getColumnIndex("MODEL_SERISE")));
					pi.setImageUrl(c.getString(c
							.getColumnIndex("MODEL_THUM")));
					pi.setProductUrl(c.getString(c
							.getColumnIndex("PRODUCT_URL")));
					pi.setOverRational(c.getString(c
							.getColumnIndex("MODEL_OVER_RATION")));
					pi.setOverView(c.getString(c
							.getColumnIndex("MODEL_OVERVIEW")));
					pi.setSmartYn(c.getString(c
							.getColumnIndex("SMART_YN")));
					pi.setThreeDYn(c.getString(c
							.getColumnIndex("THREE_YN")));
					pi.setCurved(c.getString(c
							.getColumnIndex("CURVED_YN")));
					pi.setCreationDate(c.getString(c
							.getColumnIndex("CDATE")));
					pi.setGrade(c.getString(c
							.getColumnIndex("GRADE")));
					pi.setColor(c.getString(c
							.getColumnIndex("COLOR")));
					pi.setFileUrl(c.getString(c
							.getColumnIndex("FILEURL")));
					pi.setFicheUrl(c.getString(c
							.getColumnIndex("FICHEURL")));
					similarList.add(pi);
				} while (c.moveToNext());
			} else {
				// Runs only when the first query found nothing; the old cursor is closed before c
				// is replaced.
				qry = "SELECT * FROM ss_basic WHERE "
						+ "MODEL_INCH = "+screenSize+" "
						+ "AND (MODEL_SERISE > ? OR MODEL_SERISE < ?) "
						+ "and CDATE > '2012-05-15' ORDER BY SEQ LIMIT 9";
				
				c.close();
				c = db.rawQuery(qry, new String[]{String.valueOf(modelSerise), String.valueOf(modelSerise)});
				if (c.moveToFirst()) {
					Log.d("DEBUG", "SIMILAR TARGET 2");
					do {
						ProductInfo pi = new ProductInfo();
						pi.setSiteCode(c.getString(c
								.getColumnIndex("SITE_CD")));
						pi.setCateCode(c.getString(c
								.getColumnIndex("CATE_CODE")));
						pi.setModelCode(c.getString(c
								.getColumnIndex("MODEL_CODE")));
						pi.setModelName(c.getString(c
								.getColumnIndex("MODEL_NAME")));
						pi.setDisplayName(c.getString(c
								.getColumnIndex("MODEL_DISPLAY_NAME")));
						pi.setModelType(c.getString(c
								.getColumnIndex("MODEL_TYPE")));
						pi.setScreenSize(c.getInt(c
								.getColumnIndex("MODEL_INCH")));
						pi.setDisplayType(c.getString(c
								.getColumnIndex("MODEL_DIS_TYPE")));
						pi.setModelDisplay(c.getString(c
								.getColumnIndex("MODEL_DISPLAY")));
						pi.setModelSeries(c.getString(c
								.getColumnIndex("MODEL_SERISE")));
						pi.setImageUrl(c.getString(c
								.getColumnIndex("MODEL_THUM")));
						pi.setProductUrl(c.getString(c
								.getColumnIndex("PRODUCT_URL")));
						pi.setOverRational(c.getString(c
								.getColumnIndex("MODEL_OVER_RATION")));
						pi.setOverView(c.getString(c
								.getColumnIndex("MODEL_OVERVIEW")));
						pi.setSmartYn(c.getString(c
								.getColumnIndex("SMART_YN")));
						pi.setThreeDYn(c.getString(c
								.getColumnIndex("THREE_YN")));
						pi.setCurved(c.getString(c
								.getColumnIndex("CURVED_YN")));
						pi.setCreationDate(c.getString(c
								.getColumnIndex("CDATE")));
						pi.setGrade(c.getString(c
								.getColumnIndex("GRADE")));
						pi.setColor(c.getString(c
								.getColumnIndex("COLOR")));
						pi.setFileUrl(c.getString(c
								.getColumnIndex("FILEURL")));
						pi.setFicheUrl(c.getString(c
								.getColumnIndex("FICHEURL")));
						similarList.add(pi);
					} while (c.moveToNext());
				} else {
					// Last fallback on category alone; if this is empty too, the list is returned
					// empty.
					qry = "SELECT * FROM ss_basic WHERE CATE_CODE = ? ORDER BY SEQ LIMIT 9";
					c.close();
					c = db.rawQuery(qry, new String[]{String.valueOf(cateCode)});
					if (c.moveToFirst()) {
						Log.d("DEBUG", "SIMILAR TARGET 3");
						do {
							ProductInfo pi = new ProductInfo();
							pi.setSiteCode(c.getString(c
									.getColumnIndex("SITE_CD")));
							pi.setCateCode(c.getString(c
									.getColumnIndex("CATE_CODE")));
							pi.setModelCode(c.getString(c
									.getColumnIndex("MODEL_CODE")));
							pi.setModelName(c.getString(c
									.getColumnIndex("MODEL_NAME")));
							pi.setDisplayName(c.getString(c
									.getColumnIndex("MODEL_DISPLAY_NAME")));
							pi.setModelType(c.getString(c
									.getColumnIndex("MODEL_TYPE")));
							pi.setScreenSize(c.getInt(c
									.getColumnIndex("MODEL_INCH")));
							pi.setDisplayType(c.getString(c
									.getColumnIndex("MODEL_DIS_TYPE")));
							pi.setModelDisplay(c.getString(c
									.getColumnIndex("MODEL_DISPLAY")));
							pi.setModelSeries(c.getString(c
									.getColumnIndex("MODEL_SERISE")));
							pi.setImageUrl(c.getString(c
									.getColumnIndex("MODEL_THUM")));
							pi.setProductUrl(c.getString(c
									.getColumnIndex("PRODUCT_URL")));
							pi.setOverRational(c.getString(c
									.getColumnIndex("MODEL_OVER_RATION")));
							pi.setOverView(c.getString(c
									.getColumnIndex("MODEL_OVERVIEW")));
							pi.setSmartYn(c.getString(c
									.getColumnIndex("SMART_YN")));
							pi.setThreeDYn(c.getString(c
									.getColumnIndex("THREE_YN")));
							pi.setCurved(c.getString(c
									.getColumnIndex("CURVED_YN")));
							pi.setCreationDate(c.getString(c
									.getColumnIndex("CDATE")));
							pi.setGrade(c.getString(c
									.getColumnIndex("GRADE")));
							pi.setColor(c.getString(c
									.getColumnIndex("COLOR")));
							pi.setFileUrl(c.getString(c
									.getColumnIndex("FILEURL")));
							pi.setFicheUrl(c.getString(c
									.getColumnIndex("FICHEURL")));
							similarList.add(pi);
						} while (c.moveToNext());
					} 
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			// Closes the cursor of whichever stage ran last.
			db_close(c);
		}
		return similarList;
	}

	/**
	 * Returns the single product with this exact code, or null when there is none. If an exception
	 * happens after the object is created, the partly filled object is still returned. Of the
	 * loaders here, only this one strips tags from the overview.
	 */
	public ProductInfo getPrdBasic(String modelCode) {
		ProductInfo pi = null;
		String qry = "SELECT * FROM ss_basic WHERE MODEL_CODE=?"
				+ " ORDER BY SEQ";
		db = helper.getReadableDatabase();
		
		Log.e("","쿼리>>>>>"+qry);
		
		Cursor c = db.rawQuery(qry, new String[]{String.valueOf(modelCode)});
		try {
			if (c.moveToFirst()) {
				pi = new ProductInfo();
				pi.setSiteCode(c.getString(c.getColumnIndex("SITE_CD")));
				pi.setCateCode(c.getString(c.getColumnIndex("CATE_CODE")));
				pi.setModelCode(c.getString(c.getColumnIndex("MODEL_CODE")));
				pi.setModelName(c.getString(c.getColumnIndex("MODEL_NAME")));
				pi.setDisplayName(c.getString(c
						.getColumnIndex("MODEL_DISPLAY_NAME")));
				pi.setModelType(c.getString(c.getColumnIndex("MODEL_TYPE")));
				pi.setScreenSize(c.getInt(c.getColumnIndex("MODEL_INCH")));
				pi.setDisplayType(c.getString(c.getColumnIndex("MODEL_DIS_TYPE")));
				pi.setModelDisplay(c.getString(c.getColumnIndex("MODEL_DISPLAY")));
				pi.setModelSeries(c.getString(c.getColumnIndex("MODEL_SERISE")));
				pi.setImageUrl(c.getString(c.getColumnIndex("MODEL_THUM")));
				pi.setProductUrl(c.getString(c.getColumnIndex("PRODUCT_URL")));
				pi.setOverRational(c.getString(c
						.getColumnIndex("MODEL_OVER_RATION")));
				String modelInfo = c.getString(c
						.getColumnIndex("MODEL_OVERVIEW"));
				// Strips superscript tags from the overview before storing it. A null overview
				// is stored as it is.
				if (modelInfo != null && modelInfo.contains("<sup>")) {
					// replace removes every occurrence, so repeated tags all go.
					modelInfo = modelInfo.replace("<sup>", "");
				}
				if (modelInfo != null && modelInfo.contains("</sup>")) {
					modelInfo = modelInfo.replace("</sup>", "");
				}

				pi.setOverView(modelInfo);
				pi.setSmartYn(c.getString(c
						.getColumnIndex("SMART_YN")));
				pi.setThreeDYn(c.getString(c.getColumnIndex("THREE_YN")));
				pi.setCurved(c.getString(c.getColumnIndex("CURVED_YN")));
				pi.setCreationDate(c.getString(c.getColumnIndex("CDATE")));
				pi.setGrade(c.getString(c.getColumnIndex("GRADE")));
				pi.setColor(c.getString(c.getColumnIndex("COLOR")));
				pi.setFileUrl(c.getString(c.getColumnIndex("FILEURL")));
				pi.setFicheUrl(c.getString(c.getColumnIndex("FICHEURL")));
			}
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			db_close(c);
		}
		return pi;
	}
	/**
	 * Moves modelCode to the newest position of the 'last' list: existing 'last' rows for it are
	 * deleted, a new row is inserted, then cntSide trims the list. Example: with A, B, C recorded
	 * oldest to newest, adding A leaves B, C, A. The insert passes null as the first column, and
	 * the readers order by seq to tell newest from oldest.
	 */
	public void lastListAdd(String modelCode){
		String qry = "";
		int tempCnt =0;
		String flag = "last";
	
		qry = "select count(*) AS tempCnt " +
				" from  ss_side " +
				"where MODEL_CODE = ? and FLAG = 'last';";
		db = helper.getReadableDatabase();
		Cursor c = db.rawQuery(qry, new String[]{String.valueOf(modelCode)});
		if (c.moveToFirst()) {
			tempCnt = c.getInt(c.getColumnIndex("tempCnt"));
		}
		Log.d("DEBUG","tempCnt : "+tempCnt);
		// The count cursor is still open when the writable handle is fetched; it is closed only by
		// db_close below.
		db = helper.getWritableDatabase();
		// Deleting before inserting keeps each code at most once under this flag.
		if(tempCnt>0){
			qry = "delete from ss_side WHERE MODEL_CODE = ? and FLAG = 'last';";
			db.execSQL(qry, new Object[]{String.valueOf(modelCode)});
		}
		qry = "insert into ss_side values (null, ?, 'last');";
		Log.d("DEBUG","qry : "+qry);
		db.execSQL(qry, new Object[]{String.valueOf(modelCode)});
		// db_close runs before cntSide because cntSide overwrites and closes the shared db itself.
		db_close(c);
		cntSide(flag);
	}
	
	/**
	 * Same steps as lastListAdd for the 'fav' list: remove any existing entry for the code, insert
	 * a new newest row, close, then trim with cntSide.
	 */
	public void favListAdd(String modelCode){

		String qry = "";
		
		int tempCnt =0;
		String flag = "fav";
	
		qry = "select count(*) AS tempCnt " +
				" from  ss_side " +
				"where MODEL_CODE = ? and FLAG = 'fav';";
		db = helper.getReadableDatabase();
		Cursor c = db.rawQuery(qry, new String[]{String.valueOf(modelCode)});
		if (c.moveToFirst()) {
			tempCnt = c.getInt(c.getColumnIndex("tempCnt"));
		}
		Log.d("DEBUG","tempCnt : "+tempCnt);
		db = helper.getWritableDatabase();
		if(tempCnt>0){
			qry = "delete from ss_side WHERE MODEL_CODE = ? and FLAG = 'fav';";
			db.execSQL(qry, new Object[]{String.valueOf(modelCode)});
		}
		qry = "insert into ss_side values (null, ?, 'fav');";
		Log.d("DEBUG","qry : "+qry);
		db.execSQL(qry, new Object[]{String.valueOf(modelCode)});
		
		db_close(c);

		cntSide(flag);
	}	
	
	/**
	 * Removes every 'fav' row for the code, and nothing when the code is absent; no trim is needed
	 * since the list only shrinks. Only the database is closed here, not the helper, and only
	 * SQLException is caught, so other exceptions propagate.
	 */
	public void favListDelete(String model){
		try{
			Log.d("getDelete", "DELETE Start.......");
			
			db = helper.getWritableDatabase();
			String qry = "delete from ss_side where FLAG = 'fav' and MODEL_CODE = ?;";
			
			Log.d("getDelete", "DELETE COMPLETE......." + qry);
			
			db.execSQL(qry, new Object[]{String.valueOf(model)});
			
		}catch(SQLException e){
				e.printStackTrace();

		}finally{
			if(db!=null && db.isOpen()){
				db.close();
			}
		
		}
	}
		
	// Keeps at most nine entries per flag by removing the oldest one
	public void cntSide(String flag){
		// Deletes at most one row per call, the one with the smallest seq under this flag. The add
		// methods insert one row and then call this, so a list at 9 grows to 10 and is cut back to
		// 9; a list already at 12 would only drop to 11 in one call.
		String qry = "";
		int tempCnt =0;

		qry = "select count(*) AS tempCnt " +
			  " from  ss_side " +
			  "where FLAG = ?;";
		db = helper.getReadableDatabase();
		Cursor c = db.rawQuery(qry, new String[]{String.valueOf(flag)});
		if (c.moveToFirst()) {
			tempCnt = c.getInt(c.getColumnIndex("tempCnt"));
		}
		Log.d("cntSide","cntSide : tempCnt : "+tempCnt);
		// The subquery picks the smallest seq under this flag, the oldest entry, and both
		// placeholders bind the same flag.
		if(tempCnt>9){
			db = helper.getWritableDatabase();
			Log.d("cntSide","cntSide : DELETE : "+tempCnt);
			qry = "delete from ss_side " +
				  "where FLAG = ? " +
				  "and seq = (select seq from ss_side " +
				  "where FLAG = ? order by seq asc limit 1);";
			db.execSQL(qry, new Object[]{String.valueOf(flag), String.valueOf(flag)});
			Log.d("cntSide","cntSide : Over Cnt Delete Complete.....");
		}
		// The count cursor is closed only here, after any delete.
		db_close(c);
	}
	
	/**
	 * Returns the 'last' list newest first, filling only code, name and thumbnail. The join drops
	 * entries whose code is no longer in ss_basic, and a code stored in several ss_basic rows
	 * shows up once per row.
	 */
	public List<ProductInfo> getLastList(){
		Log.d("getList","GET LAST LIST !!!!!");
		List<ProductInfo> prdLastList = new ArrayList<ProductInfo>();
		
		String qry = "SELECT B.* FROM ss_side A join ss_basic B on A.MODEL_CODE = B.MODEL_CODE WHERE A.FLAG = 'last' ORDER BY A.seq DESC;";
	
		Log.d("getList", qry);
		
		db = helper.getReadableDatabase();
		Cursor c = db.rawQuery(qry, null);
		try {
			if (c.moveToFirst()) {
				do {
					ProductInfo pi = new ProductInfo();
					pi.setModelCode(c.getString(c
							.getColumnIndex("MODEL_CODE")));
					pi.setModelName(c.getString(c
							.getColumnIndex("MODEL_NAME")));
					pi.setImageUrl(c.getString(c
							.getColumnIndex("MODEL_THUM")));
					prdLastList.add(pi);
				} while (c.moveToNext());
			}
		} catch (Exception e) {
			e.printStackTrace();
		} finally{
			db_close(c);
		}
		return prdLastList;
	}
	
	/**
	 * Same as getLastList for the 'fav' list.
	 */
	public List<ProductInfo> getFavList(){
		
		List<ProductInfo> prdFavList = new ArrayList<ProductInfo>();
		
		String qry = "SELECT B.* FROM ss_side A join ss_basic B on A.MODEL_CODE = B.MODEL_CODE WHERE A.FLAG = 'fav' ORDER BY A.seq DESC;";
	
		Log.d("getList", qry);
		
		db = helper.getReadableDatabase();
		Cursor c = db.rawQuery(qry, null);
		try {
			if (c.moveToFirst()) {
				do {
					ProductInfo pi = new ProductInfo();
					pi.setModelCode(c.getString(c
							.getColumnIndex("MODEL_CODE")));
					pi.setModelName(c.getString(c
							.getColumnIndex("MODEL_NAME")));
					pi.setImageUrl(c.getString(c
							.getColumnIndex("MODEL_THUM")));
					prdFavList.add(pi);
				} while (c.moveToNext());
			}
		} catch (Exception e) {
			e.printStackTrace();
		} finally{
			db_close(c);
		}
		return prdFavList;
	}
	
	/**
	 * Reads the same 'last' rows as getLastList, newest first, but also fills display name, type,
	 * inch, display type, display, smart, 3D, curved and creation date; series, site and category
	 * codes, URLs, overview, grade and color stay unset.
	 */
	public List<ProductInfo> testMostView(){
		Log.d("getList","GET LAST LIST !!!!!");
		List<ProductInfo> prdLastList = new ArrayList<ProductInfo>();
		
		String qry = "SELECT B.* FROM ss_side A join ss_basic B on A.MODEL_CODE = B.MODEL_CODE WHERE A.FLAG = 'last' ORDER BY A.seq DESC;";
	
		Log.d("getList", qry);
		
		db = helper.getReadableDatabase();
		Cursor c = db.rawQuery(qry, null);
		try {
			if (c.moveToFirst()) {
				do {
					ProductInfo pi = new ProductInfo();
					pi.setModelCode(c.getString(c
							.getColumnIndex("MODEL_CODE")));
					pi.setModelName(c.getString(c
							.getColumnIndex("MODEL_NAME")));
					pi.setDisplayName(c.getString(c
							.getColumnIndex("MODEL_DISPLAY_NAME")));
					pi.setModelType(c.getString(c
							.getColumnIndex("MODEL_TYPE")));
					pi.setScreenSize(c.getInt(c
							.getColumnIndex("MODEL_INCH")));
					pi.setDisplayType(c.getString(c
							.getColumnIndex("MODEL_DIS_TYPE")));					
					pi.setModelDisplay(c.getString(c
							.getColumnIndex("MODEL_DISPLAY")));
					pi.setImageUrl(c.getString(c
							.getColumnIndex("MODEL_THUM")));
					pi.setSmartYn(c.getString(c
							.getColumnIndex("SMART_YN")));
					pi.setThreeDYn(c.getString(c
							.getColumnIndex("THREE_YN")));
					pi.setCurved(c.getString(c
							.getColumnIndex("CURVED_YN")));
					pi.setCreationDate(c.getString(c
							.getColumnIndex("CDATE")));
					
					prdLastList.add(pi);
				} while (c.moveToNext());
			}
		} catch (Exception e) {
			e.printStackTrace();
		} finally{
			db_close(c);
		}
		return prdLastList;
	}
	/**
	 * Returns the image URL and size type of every ss_visual row for the code; no ORDER BY is
	 * given, so the order is whatever SQLite returns.
	 */
	public List<ProductVisualInfo> getPrdVisual(String modelCode) {
		List<ProductVisualInfo> prdVList = new ArrayList<ProductVisualInfo>();
		
		String qry = "SELECT * FROM ss_visual WHERE MODEL_CODE = ?";
		db = helper.getReadableDatabase();
		Cursor c = db.rawQuery(qry, new String[]{String.valueOf(modelCode)});
		// moveToFirst inside the log call already moves the cursor; the check below calls it
		// again, so reading still starts at the first row.
		Log.e("dazziman", "moveToFirst = "+c.moveToFirst());
		Log.e("dazziman", "c count = "+c.getCount());
		try {
			if (c.moveToFirst()) {
				do {
					ProductVisualInfo pv = new ProductVisualInfo();
					pv.setImgUrl(c.getString(c
							.getColumnIndex("MODEL_IMG_URL")));
					pv.setImgSize(c.getString(c
							.getColumnIndex("IMG_SIZE_TYPE")));
					prdVList.add(pv);
				} while (c.moveToNext());
			}
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			db_close(c);
		}
		
		return prdVList;
	}
	/**
	 * Returns the code's spec rows in SEQ order, each with its three level labels and value; an
	 * unknown code gives an empty list.
	 */
	public List<ProductSpecInfo> getPrdSpec(String modelCode) {
		List<ProductSpecInfo> prdSList = new ArrayList<ProductSpecInfo>();
		String qry = "SELECT * FROM ss_spec WHERE MODEL_CODE = ?"
				+ " order by SEQ;";
		
		Log.d("Get Prd Spec", "Spec Qry : " + qry);
		
		db = helper.getReadableDatabase();
		Cursor c = db.rawQuery(qry, new String[]{String.valueOf(modelCode)});
		try {
			if (c.moveToFirst()) {
				do {
					ProductSpecInfo ps = new ProductSpecInfo();
					ps.setsLevel1(c.getString(c
							.getColumnIndex("SPEC_LEVEL1")));
					ps.setsLevel2(c.getString(c
							.getColumnIndex("SPEC_LEVEL2")));
					ps.setsLevel3(c.getString(c
							.getColumnIndex("SPEC_LEVEL3")));
					ps.setsValue(c.getString(c
							.getColumnIndex("SPEC_VALUE")));
					prdSList.add(ps);
				} while (c.moveToNext());
			}
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			db_close(c);
		}

		Log.d("SpecList", modelCode + " spec count === " + prdSList.size());
		return prdSList;
	}
	
	/**
	 * Returns MODEL_NAME of every ss_basic row, duplicates included. The cursor starts before the
	 * first row, so moveToNext visits each row once. A null name throws at toString; the error is
	 * logged and the names read so far are returned.
	 */
	public ArrayList<String> getModelName() {
		ArrayList<String> list = new  ArrayList<String>();
		Cursor cursor = null;

		db = helper.getReadableDatabase();
		
		try {
			String sql = "select MODEL_NAME FROM ss_basic";
			cursor = db.rawQuery(sql, null);
			while(cursor.moveToNext()){
				list.add(cursor.getString(0).toString());
			}
			// db_close checks isClosed, so this cursor is not closed twice, and it also accepts a
			// null cursor when rawQuery threw.
			cursor.close();
			
		} catch (Exception e) {
			Log.e("Error", e.getMessage());
		} finally{
			db_close(cursor);
		}
		return list;
	}
	
	/**
	 * Rows of ss_basic_av are linked to the TV by TV_MODEL_CODE; each row's own MODEL_CODE and
	 * fields describe the linked item. Returned in SEQ order, empty when nothing is linked.
	 */
	public List<ProductAVInfo> getAVList(String modelCode) {
		List<ProductAVInfo> avList = new ArrayList<ProductAVInfo>();
		
		String qry = "SELECT * FROM ss_basic_av WHERE TV_MODEL_CODE = ?"
				+ " order by SEQ;";
		
		Log.d("Get Prd Spec", "Spec Qry : " + qry);
		
		db = helper.getReadableDatabase();
		Cursor c = db.rawQuery(qry, new String[]{String.valueOf(modelCode)});
		try {
			if (c.moveToFirst()) {
				do {
					ProductAVInfo av = new ProductAVInfo();
					
					av.setModelCode(c.getString(c
							.getColumnIndex("MODEL_CODE")));
					av.setModelName(c.getString(c
							.getColumnIndex("MODEL_NAME")));
					av.setModelDisplayName(c.getString(c
							.getColumnIndex("MODEL_DISPLAY_NAME")));
					av.setModelChannel(c.getString(c
							.getColumnIndex("MODEL_CHANNEL")));
					av.setModelWatt(c.getString(c
							.getColumnIndex("MODEL_WATT")));
					av.setModelDisplay(c.getString(c
							.getColumnIndex("MODEL_DISPLAY")));
					av.setModelThum(c.getString(c
							.getColumnIndex("MODEL_THUM")));
					av.setProductUrl(c.getString(c
							.getColumnIndex("PRODUCT_URL")));
					
					av.setModelOverView(c.getString(c.getColumnIndex("MODEL_OVERVIEW")));
					
					avList.add(av);
					
				} while (c.moveToNext());
			}
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			db_close(c);
		}

		Log.d("AVList", modelCode + " av count === " + avList.size());
		return avList;
	}
	
	/**
	 * Returns the code's feature entries in SEQ order with title, body, media URL and media type.
	 */
	public List<ProductFeatureInfo> getFeatureList(String modelCode) {
		List<ProductFeatureInfo> featureList = new ArrayList<ProductFeatureInfo>();
		
		String qry = "SELECT * FROM ss_feature WHERE MODEL_CODE = ?"
				+ " order by SEQ;";
		
		Log.d("Get Prd Spec", "Spec Qry : " + qry);
		
		db = helper.getReadableDatabase();
		Cursor c = db.rawQuery(qry, new String[]{String.valueOf(modelCode)});
		try {
			if (c.moveToFirst()) {
				do {
					ProductFeatureInfo feature = new ProductFeatureInfo();
					
					feature.setFeatureTitle(c.getString(c.getColumnIndex("FEATURE_TITLE")));
					feature.setFeatureMediaUrl(c.getString(c.getColumnIndex("FEATURE_MEDIA_URL")));
					feature.setFeatureBody(c.getString(c.getColumnIndex("FEATURE_BODY")));
					feature.setFeatureMediaType(c.getString(c
							.getColumnIndex("FEATURE_MEDIA_TYPE")));
					
					featureList.add(feature);
					
				} while (c.moveToNext());
			}
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			db_close(c);
		}

		Log.d("featureList", modelCode + " feature count === " + featureList.size());
		return featureList;
	}
	/**
	 * Exact name match; returns the first code found or an empty string. No ORDER BY is given, so
	 * with duplicate names which code is returned is not fixed.
	 */
	public String getModelCodeWithModelName(String modelName){
		String modelCode ="";
		
		db = helper.getReadableDatabase();
		Cursor c = null;
		
		try {
			String sql = "select MODEL_CODE FROM ss_basic Where MODEL_NAME = ?;";
			c = db.rawQuery(sql, new String[]{String.valueOf(modelName)});
		
			if(c.moveToFirst()){
				modelCode = c.getString(c.getColumnIndex("MODEL_CODE"));
			}
			
		} catch (Exception e) {
			e.printStackTrace();
		} finally{
			db_close(c);
		}
				
		return modelCode;
	}

	/**
	 * Builds a side-by-side spec table from two queries. The first lists each left spec row with
	 * the right value beside it; the second adds spec rows that only the right model has, with an
	 * empty left value. Left rows come first, then right-only rows; the database is fetched again
	 * between the queries because db_close shuts it after the first.
	 */
	public List<ProductCompareInfo> getCompare(String leftModelCode, String rightModelCode){
		
		List<ProductCompareInfo> list = new ArrayList<ProductCompareInfo>();
		
		Cursor cursor = null;
		

		db = helper.getReadableDatabase();
		
		
		try {
			// The right model's row is joined on SPEC_LEVEL1 and SPEC_LEVEL2 only, and ifnull
			// turns a missing side into an empty string. Binding order follows the text: the right
			// code for the join, then the left code for the WHERE. If the right model has several
			// rows with the same two levels, the left row appears once per match.
			String sql1 = "select d1.SPEC_LEVEL1, d1.SPEC_LEVEL2, d1.SPEC_LEVEL3, ifnull(d1.SPEC_VALUE,'') LEFT_VALUE, ifnull(d2.SPEC_VALUE,'') RIGHT_VALUE "
					+ "from ss_spec d1 "
					+ "left join ss_spec d2 on d2.MODEL_CODE = ? "
					+ "and d1.SPEC_LEVEL1 = d2.SPEC_LEVEL1 "
					+ "and d1.SPEC_LEVEL2 = d2.SPEC_LEVEL2 "
					+ "where d1.MODEL_CODE = ?;";
			
			Log.d("CompareQuery", "Q1 = "+sql1);
			
			cursor = db.rawQuery(sql1, new String[]{String.valueOf(rightModelCode), String.valueOf(leftModelCode)});
			if (cursor.moveToFirst()) {
				do {
					ProductCompareInfo pi = new ProductCompareInfo();
					pi.setLevel1(cursor.getString(cursor
							.getColumnIndex("SPEC_LEVEL1")));
					pi.setLevel2(cursor.getString(cursor
							.getColumnIndex("SPEC_LEVEL2")));
					pi.setLevel3(cursor.getString(cursor
							.getColumnIndex("SPEC_LEVEL3")));
					pi.setLeftValue(cursor.getString(cursor
							.getColumnIndex("LEFT_VALUE")));
					pi.setRightValue(cursor.getString(cursor
							.getColumnIndex("RIGHT_VALUE")));
					list.add(pi);
					
					Log.d("CompareData", pi.getLevel1()+"**"+pi.getLevel2()+"**"+pi.getLevel3()+">>>"+pi.getLeftValue()+"**"+pi.getRightValue());
			
				} while (cursor.moveToNext());
			} 
			
		} catch (Exception e) {
			e.printStackTrace();			
		} finally {
			db_close(cursor);
		}
		
		Log.d("CompareQuery", "After q1 "+list.size());
		
		db = helper.getReadableDatabase();
		try {
			// A right row is added when its three levels joined end to end, for example Display,
			// Size, Screen giving DisplaySizeScreen, do not occur among the left model's keys;
			// this key uses all three levels while the first query matches on two. Bindings: right
			// code first for the outer WHERE, then left code for the subquery.
			String sql2 = "select d1.SPEC_LEVEL1, d1.SPEC_LEVEL2, d1.SPEC_LEVEL3, '' LEFT_VALUE, d1.SPEC_VALUE RIGHT_VALUE"
					+ " from ss_spec d1 "
					+ " where d1.MODEL_CODE = ? and "
					+ "d1.SPEC_LEVEL1||d1.SPEC_LEVEL2||d1.SPEC_LEVEL3 not in (SELECT SPEC_LEVEL1||SPEC_LEVEL2||SPEC_LEVEL3 from ss_spec where MODEL_CODE=?)";
			
			Log.d("CompareQuery", "Q2 == "+sql2);
			cursor = db.rawQuery(sql2, new String[]{String.valueOf(rightModelCode), String.valueOf(leftModelCode)});
			if (cursor.moveToFirst()) {
				do {
					ProductCompareInfo pi = new ProductCompareInfo();
					pi.setLevel1(cursor.getString(cursor
							.getColumnIndex("SPEC_LEVEL1")));
					pi.setLevel2(cursor.getString(cursor
							.getColumnIndex("SPEC_LEVEL2")));
					pi.setLevel3(cursor.getString(cursor
							.getColumnIndex("SPEC_LEVEL3")));
					pi.setLeftValue(cursor.getString(cursor
							.getColumnIndex("LEFT_VALUE")));
					pi.setRightValue(cursor.getString(cursor
							.getColumnIndex("RIGHT_VALUE")));
					list.add(pi);
					
					Log.d("CompareData", pi.getLevel1()+"**"+pi.getLevel2()+"**"+pi.getLevel3()+">>>"+pi.getLeftValue()+"**"+pi.getRightValue());
				} while (cursor.moveToNext());
			} 
		
		} catch(Exception e){
			e.printStackTrace();
		} finally {
			db_close(cursor);
		}
		
		Log.d("CompareQuery", "After q2 == "+list.size());
		
		return list;
	}
	
	/**
	 * True only when the code has a visual row of size type NLarge or NXXSmall; other sizes alone
	 * give false.
	 */
	public boolean hasVisual(String modelCode) {
		boolean result = false;
		String qry = "SELECT MODEL_CODE FROM ss_visual WHERE MODEL_CODE = ?"
				+ " and IMG_SIZE_TYPE in ('NLarge' , 'NXXSmall');";
		
		db = helper.getReadableDatabase();
		Cursor c = db.rawQuery(qry, new String[]{String.valueOf(modelCode)});
		try {
			Log.d("Query", "Visual of " + modelCode + " = " + c.getCount());
			if (c.getCount() > 0) {
				result = true;
			} 
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			db_close(c);
		}
		
		return result;
	}
	/**
	 * True when the code has at least one spec row; the cnt alias is never read.
	 */
	public boolean hasSpec(String modelCode) {
		boolean result = false;
		String qry = "SELECT MODEL_CODE cnt FROM ss_spec WHERE MODEL_CODE = ?"
				+ ";";
		
		Log.d("Get Prd Spec", "Spec Qry : " + qry);
		
		db = helper.getReadableDatabase();
		Cursor c = db.rawQuery(qry, new String[]{String.valueOf(modelCode)});
		try {
			Log.d("Query", "Spec of " + modelCode + " = " + c.getCount());
			if (c.getCount() > 0) {
				result = true;
			} 
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			db_close(c);
		}
		
		return result;
	}
	
	/**
	 * Closes the cursor if it is open, then the shared db and the helper; a null cursor is
	 * allowed. Afterwards db points to a closed handle, which is why every method fetches a new
	 * one from the helper first.
	 */
	public void db_close(Cursor c){
		if(c!=null && !c.isClosed()){
			c.close();
		}
		if(db!=null && db.isOpen()){
			db.close();
		}
		if(helper!=null){
			helper.close();
		}		
	}
	/**
	 * Like hasVisual but any size type counts. The code is matched with LIKE and no wildcard is
	 * added, so this is an exact match except that ASCII case is ignored and any % or _ in the
	 * code acts as a wildcard.
	 */
	public boolean hasDetailCheck(String modelCode) {
		boolean result = false;
		String qry = "SELECT * FROM ss_visual WHERE MODEL_CODE LIKE ?"
				+ ";";
		
		db = helper.getReadableDatabase();
		Cursor c = db.rawQuery(qry, new String[]{String.valueOf(modelCode)});
		Log.e("dazziman","Cursor Count = "+c.getCount());
		try {
			if (c.getCount() > 0) {
				result = true;
			} 
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			db_close(c);
		}
		
		return result;
	}
	
	/**
	 * Deletes the code's rows from ss_visual, ss_spec, ss_basic_av (by TV_MODEL_CODE) and
	 * ss_feature, in that order; ss_basic and ss_side are not touched. The deletes are not in a
	 * transaction, so if one fails the earlier ones stay done and the later ones do not run, and
	 * the exception is not rethrown. Only the database is closed, not the helper.
	 */
	public void deleteVisualAndSpec(String modelCode) {
		
		String vdel = "", sdel = "", avdel = "", fdel = "";
		try {
			db = helper.getWritableDatabase();
			vdel = "Delete from ss_visual where model_code = ?;";
			db.execSQL(vdel, new Object[]{String.valueOf(modelCode)});
			sdel = "Delete from ss_spec where model_code = ?;";
			db.execSQL(sdel, new Object[]{String.valueOf(modelCode)});
			avdel = "Delete from ss_basic_av where TV_MODEL_CODE = ?;";
			db.execSQL(avdel, new Object[]{String.valueOf(modelCode)});
			fdel = "Delete from ss_feature where MODEL_CODE = ?;";
			db.execSQL(fdel, new Object[]{String.valueOf(modelCode)});
			
		} catch (Exception e) {
			// The finally block closes again only if the handle is still open, so this close is
			// not repeated.
			db.close();
		} finally {
			if(db!=null && db.isOpen()){
				db.close();
			}
		}	
	}
}
