package com.eltetor.epl.livescores;

import com.eltetor.epl.ElteTorJsonHandler;
import com.eltetor.epl.base.Log;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.util.ArrayList;
import java.util.Collections;

public class LiveScoresHandlerJson extends ElteTorJsonHandler {
	private static final String TAG = "LiveScoresHandlerJson";


	/**
	 * Expects the body to be a top-level JSON array of items. A malformed body makes Gson throw,
	 * and the fragment's getData catches that.
	 */
	public ArrayList<LiveScoreCommItem> getData(String url) {
		InputStream source = retrieveGetSteam(url);
		GsonBuilder gsonb = new GsonBuilder();
		Gson gson = gsonb.create();
		Reader reader = new InputStreamReader(source);
		LiveScoreCommItem[] response = gson.fromJson(reader, LiveScoreCommItem[].class);
		
		ArrayList<LiveScoreCommItem> itemList = new ArrayList<LiveScoreCommItem>();

		// Copies the parsed array into a growable list for the caller.
		Collections.addAll(itemList,response);

		Log.d(TAG, "response.length: " + response.length);
		Log.d(TAG, "itemList.size: " + itemList.size());

		return itemList;

	}

	public class LiveScoresContainer {
		private ArrayList<LiveScoreCommItem> matches = null;

		public LiveScoresContainer(){
			matches = new ArrayList<LiveScoreCommItem>();
		}

	}



}
