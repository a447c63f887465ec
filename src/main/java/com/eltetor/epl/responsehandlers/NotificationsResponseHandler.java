/*
 * Posts form variables to a URL through the inherited retrievePostSteam and maps the JSON reply
 * onto NotificationsResponseHolder with Gson. Failures are not caught here; they reach the caller.
 */
package com.eltetor.epl.responsehandlers;

import com.eltetor.epl.ElteTorJsonHandler;
import com.eltetor.epl.base.Log;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.util.List;

import org.apache.http.NameValuePair;

public class NotificationsResponseHandler extends ElteTorJsonHandler {

	  private final static String TAG = "NotificationsResponseHandler";

	  /*
	   * GetData returns a NotificationsResponseHolder
	   */
	  public NotificationsResponseHolder getData(String url, List<NameValuePair> postVars) throws Exception {
	    
      Log.d(TAG, "URL: " + url);

      // Retrieve JSON Stream and parse.
      InputStream source = retrievePostSteam(url, postVars);
      
      // Create JSON Object mapper.
      Gson gson = new GsonBuilder().create();

  	  Reader reader = new InputStreamReader(source);

      NotificationsResponseHolder response;
      try {
        response = gson.fromJson(reader, NotificationsResponseHolder.class);
      } finally {
        reader.close();
      }
      // An empty body makes fromJson return null, and this call then throws a NullPointerException
      // to the caller.
      Log.d(TAG, ": " + response.getResponse());
      return response;
	  }
	  
	  /**
	   * Gson sets response from the JSON key of the same name; the field stays null when that key
	   * is absent.
	   */
	  public class NotificationsResponseHolder {
		  String response = null;
		  
		  public String getResponse() {
			  return this.response;
		  }
		  public void setResponse(String response) {
			  this.response = response;
		  }
	  }
	}
