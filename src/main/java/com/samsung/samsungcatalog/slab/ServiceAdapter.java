/*
 * Base for one HTTP POST service call run as an AsyncTask. The constructor registers a COMPLETE
 * handler for onServiceResponse(IService) on the ResponseInfo's target. doInBackground gets the
 * URL from the subclass, posts the parameters form-encoded and passes the body to
 * createServiceResult. onPostExecute records the outcome, runs postExecute, dispatches COMPLETE
 * with this adapter as the argument, and then unregisters.
 */
package com.samsung.samsungcatalog.slab;

import android.os.AsyncTask;

import com.samsung.samsungcatalog.info.HandlerInfo;
import com.samsung.samsungcatalog.info.ResponseInfo;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.NameValuePair;
import org.apache.http.client.HttpClient;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.message.BasicNameValuePair;
import org.apache.http.params.BasicHttpParams;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.params.HttpParams;
import org.json.simple.parser.ParseException;

public abstract class ServiceAdapter extends AsyncTask<Void, Integer, Boolean>
	implements IService {

	protected IEventDispatcher _listener = null;
	protected Map<String, String> _params = null;
	protected ResponseInfo _responseInfo = null;
	protected boolean finished = false;
	protected boolean success = false;
	protected String errorMessage = "";
	protected IServiceResult serviceResult = null;
	protected String targetURL = "";
	protected String serviceName = "";
	protected boolean useInfiniteProgress = true;
	protected List<NameValuePair> lparams = null;

	private HandlerInfo _responseHandle = null;

	/**
	 * params must be non-null before execute, because fillServiceParams walks it outside the
	 * request's try block.
	 */
	public ServiceAdapter(Map<String, String> params, IEventDispatcher listener) {
		_params = params;
		_listener = listener;
		_responseInfo = new ResponseInfo(_listener, "onServiceResponse", IService.class);
		// Registered now so the handle exists when onPostExecute dispatches; the Event built there
		// uses the same target and method name, which are what dispatchEvent matches on.
		_responseHandle = _responseInfo.target.addEventListener(Event.COMPLETE, _responseInfo.target, _responseInfo.methodName, IService.class);
	}

	@Override
	protected void onPreExecute() {
		super.onPreExecute();

		preExecute();
	}
	protected abstract void preExecute();

	@Override
	protected void onPostExecute(Boolean result) {
		super.onPostExecute(result);

		finished = true;
		// finished and success stay false until this point, after the background work has ended.
		success = result.booleanValue();

		postExecute();

		if (_responseInfo != null) {
			// Passing this as the single event parameter fits the IService.class parameter type
			// registered in the constructor.
			Event event = new Event(Event.COMPLETE, _responseInfo.target, _responseInfo.methodName, this);
			_responseInfo.target.dispatchEvent(event);
			_responseInfo.target.removeEventListener(Event.COMPLETE, _responseHandle);
			_responseHandle = null;
		}
	}
	protected abstract void postExecute();

	@Override
	public boolean isFinished() {
		return finished;
	}
	@Override
	public boolean isSuccess() {
		return success;
	}
	@SuppressWarnings("unchecked")
	@Override
	public <R extends IServiceResult> R getResult() {
		// Unchecked cast: the caller's R must match the type createServiceResult returned, or the
		// cast fails at the caller's assignment.
		return (R)serviceResult;
	}
	@Override
	public ResponseInfo getResponseInfo() {
		return _responseInfo;
	}

	/**
	 * Must set targetURL; it runs on the background thread before the parameters are filled.
	 */
	protected abstract void setTargetURL();
	protected void fillServiceParams() {
		lparams = new ArrayList<NameValuePair>();
		Set<String> keys = _params.keySet();
		for (String key:keys) {
			lparams.add(new BasicNameValuePair(key, _params.get(key)));
		}
	}

	@Override
	protected Boolean doInBackground(Void... params) {

		setTargetURL();
		fillServiceParams();

		HttpParams hparam = new BasicHttpParams();
		// Connect timeout is 3000 ms and socket read timeout is 5000 ms; exceeding either throws,
		// and the catch below turns that into a false result.
		HttpConnectionParams.setConnectionTimeout(hparam, 3000);// 3sec
		HttpConnectionParams.setSoTimeout(hparam, 5000);// 5sec

		HttpClient client = new DefaultHttpClient(hparam);
		HttpPost post = new HttpPost(targetURL);
		try {
			UrlEncodedFormEntity ent = new UrlEncodedFormEntity(lparams, "UTF-8");
			post.setEntity(ent);

			HttpResponse resp = client.execute(post);
			HttpEntity entity =  resp.getEntity();

			InputStream is = entity.getContent();
			BufferedReader br = new BufferedReader(new InputStreamReader(is));
			StringBuilder sb = new StringBuilder();
			String line = null;
			try {
				// readLine drops line terminators, so a body of "a", newline, "b" reaches
				// createServiceResult as "ab".
				while ((line = br.readLine()) != null) {
					sb.append(line);
				}
			} finally {
				br.close();
			}

			serviceResult = createServiceResult(sb.toString());
			return true;
		} catch (Exception e) {
			e.printStackTrace();
			errorMessage = e.getMessage();
			serviceResult = null;
		} finally {
			// Runs on success and failure alike, releasing the client's connections.
			client.getConnectionManager().shutdown();
		}

		return false;
	}

	@Override
	public Map<String, String> getParameters() {
		return _params;
	}

	protected abstract IServiceResult createServiceResult(String series) throws ParseException;
}
