/*
 * Downloads a JSON object from a URL and returns the tweets in its statuses array, parsed by Gson
 * into TwitterItem objects through TwitterContainer. Other fields of the object are ignored. The
 * reader is closed even if parsing fails, and an IOException from the download or from close goes
 * to the caller.
 */
package com.eltetor.epl.twitter;

import com.eltetor.epl.ElteTorJsonHandler;
import com.eltetor.epl.base.Log;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.util.ArrayList;

public class TwitterHandlerJson extends ElteTorJsonHandler {
	private static final String TAG = "TwitterHandlerJson";

	public TwitterHandlerJson() {
	}

	public class TwitterContainer {
		private ArrayList<TwitterItem> statuses = null;
		public TwitterContainer() {
			statuses = new ArrayList<TwitterItem>();
		}
	}

	public ArrayList<TwitterItem> getData(String url) throws IOException {
		InputStream source = retrieveGetSteam(url);
		Gson gson = new GsonBuilder().create();
		Reader reader = new InputStreamReader(source);

		TwitterContainer response;
		try {
			response = gson.fromJson(reader,
				TwitterContainer.class);
		} finally {
			reader.close();
		}

		Log.d(TAG, "response.length: " + response.statuses.size());
		return response.statuses;
	}
}
