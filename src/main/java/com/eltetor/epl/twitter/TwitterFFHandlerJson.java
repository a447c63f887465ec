/*
 * Downloads a JSON array of tweets from a URL and parses it with Gson into TwitterItem objects.
 * They are returned in array order in a new ArrayList. The reader is closed even when parsing
 * fails, and an IOException from the download or from close goes to the caller.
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

public class TwitterFFHandlerJson extends ElteTorJsonHandler {
	private static final String TAG = "TwitterFFHandlerJson";

	public TwitterFFHandlerJson() {
	}

	public ArrayList<TwitterItem> getData(String url) throws IOException {
		InputStream source = retrieveGetSteam(url);
		Gson gson = new GsonBuilder().create();
		Reader reader = new InputStreamReader(source);
		
		TwitterItem[] res;
		try {
			res = gson.fromJson(reader, TwitterItem[].class);
		} finally {
			reader.close();
		}
		
		ArrayList<TwitterItem> list = new ArrayList<TwitterItem>();
		
		for (TwitterItem item : res) {
			list.add(item);	
		}
		
		Log.d(TAG, "itemsList.size: " + list.size());
		return list;
	}
}
