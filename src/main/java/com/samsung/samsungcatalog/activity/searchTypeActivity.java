/*
 * Shows an auto-complete field whose suggestions are the model names returned by
 * SearchManager.getModelName. The list is fetched once in onCreate, and the field filters it as
 * the user types. Analytics start and stop calls follow the activity's visibility.
 */
package com.samsung.samsungcatalog.activity;

import android.os.Bundle;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;

import com.google.android.gms.analytics.GoogleAnalytics;
import com.samsung.samsungcatalog.R;
import com.samsung.samsungcatalog.SearchManager;

import java.util.ArrayList;

public class searchTypeActivity extends BaseActivity{
	private AutoCompleteTextView autoComplete;
	private ArrayAdapter<String> adapter;
	private ArrayList<String> list;
	private SearchManager sMgr;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.a_search_type);
		
		sMgr = new SearchManager(this);
		
		list = new ArrayList<String>();
		
		autoComplete = (AutoCompleteTextView) findViewById(R.id.autoComplete);
		list = sMgr.getModelName();
		
		// simple_dropdown_item_1line shows each model name as one line of the dropdown.
		adapter = new ArrayAdapter<String>(this, android.R.layout.simple_dropdown_item_1line,list);
		
		autoComplete.setAdapter(adapter);
	}
	
	protected void onStart() {
		super.onStart();
		GoogleAnalytics.getInstance(this).reportActivityStart(this);
	}

	@Override
	protected void onStop() {
		super.onStop();
		GoogleAnalytics.getInstance(this).reportActivityStop(this);
	}

}
