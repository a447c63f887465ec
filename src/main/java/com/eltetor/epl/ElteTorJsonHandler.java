package com.eltetor.epl;

import com.eltetor.epl.base.Log;

import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.List;

import org.apache.http.NameValuePair;

/**
 * Base of the JSON feed handlers: opens the feed streams. When the system property
 * eltetor.server is set (e.g. http://127.0.0.1:8089), each request goes to that server instead
 * of the URL's scheme and host, keeping the path and query.
 */
public class ElteTorJsonHandler {

	private static final String TAG = "ElteTorJsonHandler";

	/**
	 * Opens a GET request. Returns null on failure.
	 */
	public InputStream retrieveGetSteam(String url) {
		try {
			return open(url).getInputStream();
		} catch (Exception e) {
			Log.d(TAG, "GET failed: " + url + " " + e.getMessage());
			return null;
		}
	}

	/**
	 * Sends the variables as a form POST. Returns null on failure.
	 */
	public InputStream retrievePostSteam(String url, List<NameValuePair> postVars) {
		try {
			StringBuilder form = new StringBuilder();
			for (NameValuePair pair : postVars) {
				if (form.length() > 0) form.append('&');
				form.append(URLEncoder.encode(pair.getName(), "UTF-8")).append('=');
				if (pair.getValue() != null) form.append(URLEncoder.encode(pair.getValue(), "UTF-8"));
			}
			HttpURLConnection con = open(url);
			con.setDoOutput(true);
			con.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
			OutputStream out = con.getOutputStream();
			out.write(form.toString().getBytes("UTF-8"));
			out.close();
			return con.getInputStream();
		} catch (Exception e) {
			Log.d(TAG, "POST failed: " + url + " " + e.getMessage());
			return null;
		}
	}

	private HttpURLConnection open(String url) throws Exception {
		URL target = new URL(url);
		String server = System.getProperty("eltetor.server");
		if (server != null && server.length() > 0) {
			target = new URL(new URL(server), target.getFile());
		}
		HttpURLConnection con = (HttpURLConnection) target.openConnection();
		con.setConnectTimeout(15000);
		con.setReadTimeout(15000);
		return con;
	}
}
