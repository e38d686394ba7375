/*
 * An activity with no layout that posts the msg and url extras from its starting intent to Twitter
 * through twitter4j, then closes with a toast. onCreate starts twiterTask, which loads a saved
 * access token from shared preferences. With a token it runs updateTask; without one it gets a
 * request token and opens the authorization page in a browser. The callback returns to
 * onNewIntent, where newIntetTask trades the oauth_verifier for an access token, stores it and
 * runs updateTask. m_insTwitter and m_insRequestToken stay on this instance between the two halves
 * of that flow.
 */
package com.samsung.samsungcatalog;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import twitter4j.Twitter;
import twitter4j.TwitterException;
import twitter4j.TwitterFactory;
import twitter4j.auth.AccessToken;
import twitter4j.auth.RequestToken;

public class IOPTE_Result extends Activity implements View.OnClickListener {
	private static final String TWITTER_CONSUMER_KEY = "YOUR_TWITTER_CONSUMER_KEY";
	private static final String TWITTER_CONSUMER_SECRET = "YOUR_TWITTER_CONSUMER_SECRET";

	/**
	 * Text and link from the starting intent, joined with one space to form the status.
	 */
	String msg = "";
	String url = "";

	/**
	 * Empty means success; IOPTE_TWITTER_UpdateStatus sets it on failure, and updateTask shows it.
	 */
	String errorMsg = "";

	private Twitter m_insTwitter;
	private RequestToken m_insRequestToken;
	private AccessToken m_insAccessToken;
	/**
	 * The full string is sent as the callback when the request token is fetched; newIntetTask
	 * compares only its scheme.
	 */
	private static Uri TWITTER_CALLBACK_URL = Uri.parse("iopte://twitter");
	private static final String SHARED_PREF_NAME = "IOPTE_TWITTER_SHARED_PREF";
	/**
	 * These two keys hold the user's access token and its secret; an empty value counts as no
	 * saved token.
	 */
	private static final String SHARED_PREF_KEY_TWITTER_CONSUMER_KEY = "TWITTER_CONSUMER_KEY";
	private static final String SHARED_PREF_KEY_TWITTER_CONSUMER_SECRET = "TWITTER_CONSUMER_SECRET";

	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		Intent gt = getIntent();
		msg = gt.getStringExtra("msg");
		url = gt.getStringExtra("url");

		twiterTask = new twiterTask().execute();
	}

	public void onClick(View v) {
		switch (v.getId()) {
		}
	}
	@Override
	protected void onNewIntent(Intent intent) {
		Log.d("twitter", "onNewIntent");
		super.onNewIntent(intent);

		// Kept in a field, because newIntetTask reads uri here and receives no parameters.
		uri = intent.getData();
		newIntetTask = new newIntetTask().execute();
	}

	Uri uri;
	public void IOPTE_TWITTER_Submit() {
		/// Initiate Twitter
		Twitter_GetInstance();
		///// try again loading AccessToken 
		m_insAccessToken = Twitter_LoadAccessToken(0);
		Log.d("twitter", "m_insAccessToken :" + (m_insAccessToken != null));
		// With a stored token the browser login is skipped and the status is posted at once.
		if (m_insAccessToken != null) {
			/// if there is a saved access token, let's do the twitt
			m_insTwitter.setOAuthAccessToken(m_insAccessToken);
			updateTask = new updateTask().execute();
		} 
		else
		{
			/// if you get here, it means there's no saved access token
			/// let's do the whole process
			try {
				/// Request Token...
				m_insRequestToken = m_insTwitter.getOAuthRequestToken(TWITTER_CALLBACK_URL.toString());

				/// .. And use it to receive the access token using its verifier  
				startActivity(new Intent(Intent.ACTION_VIEW,
						Uri.parse(m_insRequestToken.getAuthorizationURL())));
			} catch (TwitterException te) {
				// If the request token can't be fetched, the activity closes without a toast.
				te.printStackTrace();
				finish();
			}
		}
	}

	private void Twitter_GetInstance()
	{
		// Created and given the consumer key pair once; later calls reuse the same instance and
		// any token set on it.
		if (null == m_insTwitter)
		{
			m_insTwitter = new TwitterFactory().getInstance();
			m_insTwitter.setOAuthConsumer(TWITTER_CONSUMER_KEY, TWITTER_CONSUMER_SECRET);
		}
	}

	/*================================================================================================
	Name         : Twitter_StoreAccessToken
	Function    Store access token we get to shared preferences
	=================================================================================================*/
	private void Twitter_StoreAccessToken(long a_lUseID, AccessToken a_insAccessToken)
	{
		String strToken = a_insAccessToken.getToken();
		String strTokenSecret = a_insAccessToken.getTokenSecret();		

		// Each value is written with its own commit.
		StoreData(SHARED_PREF_KEY_TWITTER_CONSUMER_KEY, strToken);
		StoreData(SHARED_PREF_KEY_TWITTER_CONSUMER_SECRET, strTokenSecret);
	} 

	/*================================================================================================
	Name         : Twitter_LoadAccessToken
	Function    Load saved access token from shared preferences
	=================================================================================================*/
	private AccessToken Twitter_LoadAccessToken(long a_lUseID)
	{	    
		AccessToken insAccessToken = null;
		String strToken = LoadData(SHARED_PREF_KEY_TWITTER_CONSUMER_KEY);
		String strTokenSecret = LoadData(SHARED_PREF_KEY_TWITTER_CONSUMER_SECRET);

		// Both values must be non-empty. LoadData returns "" for a missing key, so a first run or
		// a cleared token yields null and leads to the browser login.
		if(strToken != null && strTokenSecret != null && (strToken.equals("") == false) && (strTokenSecret.equals("") == false))
		{
			insAccessToken = new AccessToken(strToken, strTokenSecret);
		}
		else
			Log.v("twitter", "Twitter_LoadAccessToken()" + " ## There's no saved strToken, strTokenSecret data");

		return insAccessToken;
	}

	private boolean StoreData(String a_strKey, String a_strData)
	{
		boolean SuccessStoring = false;

		SharedPreferences.Editor insSharedPrefEditor = getSharedPreferences(SHARED_PREF_NAME, MODE_PRIVATE).edit();

		insSharedPrefEditor.putString(a_strKey, a_strData);

		// commit writes synchronously and returns whether the write succeeded.
		SuccessStoring = insSharedPrefEditor.commit(); 

		return SuccessStoring;
	}

	private String LoadData(String a_strKey)
	{		    
		return getSharedPreferences(SHARED_PREF_NAME, MODE_PRIVATE).getString(a_strKey, "");
	}

	String strError;
	/*================================================================================================
	Name         : IOPTE_TWITTER_UpdateStatus
	Function    Update status
	=================================================================================================*/
	private void IOPTE_TWITTER_UpdateStatus()
	{
		String strContent = msg + " " + url;

		try
		{
			m_insTwitter.updateStatus(strContent);
		}		
		catch(TwitterException te )
		{			
			// Any TwitterException starts with the generic failure message; the 403 and 401
			// branches below replace it.
			errorMsg = "등록이 실패하였습니다.";
			///////////////////////////////////// duplicate or too long update
			if (403 == te.getStatusCode())
			{
				strError = null;
				strError = te.getErrorMessage();

				// A 403 whose message mentions duplicate gets the already-posted message, and one
				// mentioning 140 gets the too-long message; any other 403 keeps the generic
				// message.
				if (strError.contains(   "duplicate"   ))
				{
					errorMsg = "이미 트위터에 등록되었습니다.";
				}
				else if(strError.contains(   "140"   ))
				{
					errorMsg = "등록이 실패하였습니다.! 140자가 넘었습니다.!";
				}
			}			
			else if (401 == te.getStatusCode())
			{
				errorMsg = "인증 오류입니다!";
				// Clearing the saved token on a 401 makes the next run go through the browser
				// login again.
				StoreData(SHARED_PREF_KEY_TWITTER_CONSUMER_KEY, "");
				StoreData(SHARED_PREF_KEY_TWITTER_CONSUMER_SECRET, "");
			}


			te.printStackTrace();
		}
		catch(IllegalStateException e)
		{
			// no access token: the login was refused or failed
			errorMsg = "인증 오류입니다!";
		}
	}
	
	AsyncTask<?, ?, ?> updateTask;
	AsyncTask<?, ?, ?> twiterTask;
	AsyncTask<?, ?, ?> newIntetTask;
	
	private class newIntetTask extends AsyncTask<String, Void, Void>{
		
		@Override
		protected void onPreExecute() {
			super.onPreExecute();
		}

		@Override
		protected Void doInBackground(String... params) {
			// Without a matching URI and a verifier, no token is stored; updateTask then reports
			// the authentication error.
			if (uri != null && TWITTER_CALLBACK_URL.getScheme().equals( uri.getScheme() )) 
			{
				// The verifier comes in as a query parameter on the callback URI.
				String strOAuthVerifier = uri.getQueryParameter("oauth_verifier");
				if (strOAuthVerifier != null  ) 
				{
					try {
						m_insAccessToken = m_insTwitter.getOAuthAccessToken(m_insRequestToken, strOAuthVerifier);			
						Twitter_StoreAccessToken(m_insTwitter.verifyCredentials().getId() , m_insAccessToken);

					}
					catch(TwitterException te) 
					{
						// A failed exchange or credential check is only logged, and no token is
						// stored.
						Log.e("myLog", te.getMessage()); 

					}
				}
			}
			return null;
		}
		@Override
		protected void onPostExecute(Void result) {
			// This runs on the main thread after doInBackground, so the status update starts only
			// once the exchange has finished.
			updateTask = new updateTask().execute();
		}
	}
	
	private class twiterTask extends AsyncTask<String, Void, Void>{

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
		}
		@Override
		protected Void doInBackground(String... params) {
			// Runs off the main thread, because loading or requesting tokens calls the network.
			IOPTE_TWITTER_Submit();
			return null;
		}

		@Override
		protected void onPostExecute(Void result) {

		}
	}
	
	private class updateTask extends AsyncTask<String, Void, Void>{

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
		}
		@Override
		protected Void doInBackground(String... params) {
			IOPTE_TWITTER_UpdateStatus();
			return null;
		}

		@Override
		protected void onPostExecute(Void result) {
			// errorMsg stays empty unless IOPTE_TWITTER_UpdateStatus failed.
			if(errorMsg.equals("")) {
				Toast.makeText(IOPTE_Result.this, "트위터 공유가 완료되었습니다", Toast.LENGTH_SHORT).show();
			} else {
				Toast.makeText(IOPTE_Result.this, errorMsg, Toast.LENGTH_SHORT).show();
			}
			// The activity closes after either toast.
			finish();
		}
	}
}
