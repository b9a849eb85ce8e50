/*
 * An AsyncTask built with a context, a callback, a type code and form fields. doInBackground picks
 * the request by type, and onPostExecute passes the returned string to the callback on the UI
 * thread.
 */
package pjob.net.task;

import android.content.Context;
import android.os.AsyncTask;

import java.util.List;

import org.apache.http.NameValuePair;

import pjob.net.task.callback.StatusResultCallback;
import pjob.net.util.ApiUrls;
import pjob.net.util.HttpUtils;

/**
 * Posts a form to the older site off the UI thread and hands the reply to the callback. The type
 * picks the endpoint: 7 is the login that also answers the forum user id.
 */
public class ZhiyouDataTask extends AsyncTask<Void, Void, String> {
	private final Context context;
	private final StatusResultCallback callback;
	private final int type;
	private final List<NameValuePair> params;

	public ZhiyouDataTask(Context context, StatusResultCallback callback, int type, List<NameValuePair> params) {
		this.context = context;
		this.callback = callback;
		this.type = type;
		this.params = params;
	}

	@Override
	protected String doInBackground(Void... voids) {
		switch (type) {
		case 7:
			return HttpUtils.postForm(ApiUrls.mobileUserLoginUrl, params, context);
		default:
			// Any type other than 7 sends nothing and returns "0", the string callbacks treat as
			// failure.
			return "0";
		}
	}

	@Override
	protected void onPostExecute(String result) {
		callback.onStatusResult(result);
	}
}
