/*
 * Fetches the league table as JSON through the inherited retrieveGetSteam and maps it with Gson
 * onto TableContainer, whose date and data fields match the JSON keys. IO failures reach the
 * caller as IOException.
 */
package com.eltetor.epl.tables;

import com.eltetor.epl.ElteTorJsonHandler;
import com.eltetor.epl.base.Log;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.util.ArrayList;

/*
 * Retrieves the Eltetor Tables data in JSON format
 */
public class TablesHandlerJson extends ElteTorJsonHandler {

  private final static String TAG = "TablesHandlerJson";
  
  /*
   * GetData returns a TableContainer
   */
  public TableContainer getData(String url) throws IOException {
      Log.d(TAG, "Url: " + url);

      InputStream source = retrieveGetSteam(url);

      Gson gson = new GsonBuilder().create();

  	  // With no charset given, InputStreamReader uses the platform default, which is UTF-8 on
  	  // Android.
  	  Reader reader = new InputStreamReader(source);

      TableContainer response;
      try {
        // Gson returns null for an empty body, and TablesFragment checks for that before using the
        // result.
        response = gson.fromJson(reader, TableContainer.class);
      } finally {
        reader.close();
      }
      return response;
  }
  
  /**
   * Gson fills date and data by field name; getUpdateDate returns the date field.
   */
  public class TableContainer {
	  private String date = "";
	  private ArrayList<TableItem> data = null;
	  
	  public TableContainer() {
		this.date = "";
		this.data = new ArrayList<TableItem>();  
	  }
	  
	  public ArrayList<TableItem> getData() {
		  return this.data;
	  }
	  
	  public String getUpdateDate() {
		  return this.date;
	  }
  }
 
}
