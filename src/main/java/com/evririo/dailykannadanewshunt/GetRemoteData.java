/*
 * Fetches a text payload and delivers it as a local broadcast on REMOTE_DATA_INTENT. STATUS holds
 * SUCCESS or ERROR, and SERVICE_RESPONSE holds the body or an error message. There are three
 * routes: a Volley GET through the shared request queue, an AsyncTask using HttpURLConnection, and
 * an AsyncTask reading conf.json from the directory given as url. Each start method returns at
 * once and results arrive only through the broadcast, so receivers must be registered with
 * LocalBroadcastManager beforehand.
 */
package com.evririo.dailykannadanewshunt;

import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.support.v4.content.LocalBroadcastManager;
import android.util.Log;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.RetryPolicy;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.MappedByteBuffer;
import java.nio.channels.FileChannel;
import java.nio.charset.Charset;

public class GetRemoteData {

	private static final String TAG = "GetRemoteData";
	private Context mContext;
	private String url;

	/**
	 * urlString is a web address for the two network routes and a directory path for
	 * fetchjsonfromsdcard.
	 */
	public GetRemoteData(Context c, String urlString) {
		mContext = c;
		url = urlString;
		Log.i(TAG, urlString);
	}

	public void FeatchRemoteDataVolley() {
		RequestQueue queue = MySingleton.getInstance(mContext)
				.getRequestQueue();
		StringRequest getReq = new StringRequest(Request.Method.GET, url,
				new Response.Listener<String>() {
					@Override
					public void onResponse(String response) {
						Log.i(TAG, response);
						sendLocalBroadcast(Constant.SUCCESS, response);
					}
				}, new Response.ErrorListener() {
					@Override
					public void onErrorResponse(VolleyError error) {
						Log.e(TAG, error.toString());
						sendLocalBroadcast(Constant.ERROR, error.toString());
					}
				});

		// Each attempt waits up to 30000 ms, and the retry count and backoff use Volley's
		// defaults.
		int socketTimeout = 30000; // 30 seconds. You can change it
		RetryPolicy policy = new DefaultRetryPolicy(socketTimeout,
				DefaultRetryPolicy.DEFAULT_MAX_RETRIES,
				DefaultRetryPolicy.DEFAULT_BACKOFF_MULT);
		getReq.setRetryPolicy(policy);
		queue.add(getReq);
	}

	public void FeatchRemoteData() {
		service task = new service();
		task.execute();
	}

	public void fetchjsonfromsdcard() {
		getjson task = new getjson();
		task.execute();
	}

	/**
	 * Success and failure use the same intent action, so a receiver must check STATUS before
	 * treating the response as data.
	 */
	private void sendLocalBroadcast(int status, String response) {
		Intent intent = new Intent(Constant.REMOTE_DATA_INTENT);
		intent.putExtra(Constant.STATUS, status);
		intent.putExtra(Constant.SERVICE_RESPONSE, response);
		LocalBroadcastManager.getInstance(mContext).sendBroadcast(intent);
	}

	class getjson extends AsyncTask<Void, Void, String> {
		@Override
		protected String doInBackground(Void... params) {
			try {
				// read json file from sdcard
				File yourFile = new File(url, "conf.json");
				// The whole file is memory-mapped and decoded with the platform default charset.
				// Any exception, such as a missing file, makes the task return null, which is
				// reported as ERROR.
				FileInputStream stream = new FileInputStream(yourFile);
				String jsonStr = null;

				try {
					FileChannel fc = stream.getChannel();
					MappedByteBuffer bb = fc.map(FileChannel.MapMode.READ_ONLY,
							0, fc.size());

					jsonStr = Charset.defaultCharset().decode(bb).toString();

				} finally {
					stream.close();
				}
				return jsonStr;
			} catch (Exception e) {
			}
			return null;
		}

		@Override
		protected void onPostExecute(String result) {
			super.onPostExecute(result);
			if (result != null)
				sendLocalBroadcast(Constant.SUCCESS, result);
			else
				sendLocalBroadcast(Constant.ERROR, "Error");
		}
	}

	public class service extends AsyncTask<Void, Void, String> {

		@Override
		protected String doInBackground(Void... params) {
			String response = "";
			try {
				URL myurl = new URL(url);
				HttpURLConnection con = (HttpURLConnection) myurl
						.openConnection();
				// Only the body is read. For an HTTP error status, getInputStream throws, which
				// leads to null here.
				InputStream ins = con.getInputStream();
				response = readStream(ins);

			} catch (Exception e) {
				e.printStackTrace();
				response = null;
			}
			return response;
		}

		@Override
		protected void onPostExecute(String s) {
			// A failed request or read leaves no body and is reported as ERROR.
			if (s != null)
				sendLocalBroadcast(Constant.SUCCESS, s);
			else
				sendLocalBroadcast(Constant.ERROR, "Error");
		}

	}

	/**
	 * Joins the lines with no separator, because readLine strips line endings; e.g. lines "{" and
	 * "}" give "{}". Returns null if reading fails.
	 */
	private String readStream(InputStream in) {
		String response = "";
		BufferedReader reader = null;
		try {
			reader = new BufferedReader(new InputStreamReader(in));
			String line = "";
			while ((line = reader.readLine()) != null) {
				response += line;
			}

		} catch (IOException e) {
			e.printStackTrace();
			response = null;
		} finally {
			if (reader != null) {
				try {
					reader.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}
		return response;
	}
}
