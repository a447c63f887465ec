/*
 * Downloads the news feed and maps the JSON reply with Gson into NewsHandlerJsonObject. The field
 * names data, news, version and teamsDate are the JSON keys read. The reader is closed in finally
 * even when parsing throws, and an IOException from the download reaches the caller.
 */
package com.eltetor.epl.data.news;

import com.eltetor.epl.ElteTorJsonHandler;
import com.eltetor.epl.base.Log;
import com.eltetor.epl.init.AnnouncementsHolder;
import com.eltetor.epl.init.VersionHolder;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.util.ArrayList;

public class NewsHandlerJson extends ElteTorJsonHandler {

	private static final String TAG = "NewsHandlerJson";



	public NewsHandlerJson() {

	}

	public NewsHandlerJsonObject getData(String url) throws IOException {
		InputStream source = retrieveGetSteam(url);
		final Gson gson = new GsonBuilder().create();
		final Reader reader = new InputStreamReader(source);
		NewsHandlerJsonObject response;
		try {
			response = gson.fromJson(reader,
					NewsHandlerJsonObject.class);
		} finally {
			reader.close();
		}
		// Reads the same story list that callers get from getNewsData.
		ArrayList<NewsItem> itemList = response.getNewsData();
		Log.d(TAG, "itemList.size: " + itemList.size());
		return response;
	}

	public class NewsHandlerJsonObject {

		private ArrayList<NewsItem> data;
		private AnnouncementsHolder news;
		private VersionHolder version;
		private String teamsDate;

		public NewsHandlerJsonObject() {
			// data starts as an empty list.
			data = new ArrayList<NewsItem>();
		}

		public String getTeamsUpdateDate(){
			return teamsDate;
		}
		
		public ArrayList<NewsItem> getNewsData() {
			return data;
		}

		public VersionHolder getVersionData() {
			return version;
		}

		public AnnouncementsHolder getAnnoucements() {
			return news;
		}

	}

}
