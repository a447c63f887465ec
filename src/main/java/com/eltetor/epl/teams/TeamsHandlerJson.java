/*
 * Downloads the teams JSON from a URL and maps it with Gson onto TeamsResponseHolder. The holder's
 * data list and date string take the JSON fields with those names. The reader is closed whether or
 * not parsing succeeds, and an IOException from close is ignored.
 */
package com.eltetor.epl.teams;

import com.eltetor.epl.ElteTorJsonHandler;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.util.ArrayList;

public class TeamsHandlerJson extends ElteTorJsonHandler {
	private static final String TAG = "TeamsHandlerJson";

	public TeamsHandlerJson() {
	}

	public class TeamsResponseHolder {
		ArrayList<TeamItem> data = new ArrayList<TeamItem>();
		String date = "";

		public TeamsResponseHolder() {

		}

		public ArrayList<TeamItem> getTeams() {
			return data;
		}
		
		public String getDate() {
			return date;
		}
	}

	public TeamsResponseHolder getData(String url) {
		InputStream source = retrieveGetSteam(url);
		Gson gson = new GsonBuilder().create();
		Reader reader = new InputStreamReader(source);
		try {
			return gson.fromJson(reader,TeamsResponseHolder.class);
		} finally {
			try { reader.close(); } catch (IOException e) { }
		}
	}
}
