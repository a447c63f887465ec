package com.eltetor.epl.livescores;

import com.eltetor.epl.ElteTorJsonHandler;
import com.eltetor.epl.base.Log;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.util.ArrayList;

public class LiveScoresHandlerJson extends ElteTorJsonHandler {
	private static final String TAG = "LiveScoresHandlerJson";


	/**
	 * Reads the "matches" list of the live scores object, the same body GamesJsonHandler reads
	 * the country data from. A malformed body makes Gson throw, and the fragment's getData
	 * catches that.
	 */
	public ArrayList<LiveScoreCommItem> getData(String url) {
		InputStream source = retrieveGetSteam(url);
		Gson gson = new GsonBuilder().create();
		Reader reader = new InputStreamReader(source);
		LiveScoresContainer response;
		try {
			response = gson.fromJson(reader, LiveScoresContainer.class);
		} finally {
			try { reader.close(); } catch (IOException e) { }
		}
		
		ArrayList<LiveScoreCommItem> itemList = new ArrayList<LiveScoreCommItem>();

		// Copies the parsed matches into a growable list for the caller.
		itemList.addAll(response.matches);

		Log.d(TAG, "response.length: " + response.matches.size());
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
