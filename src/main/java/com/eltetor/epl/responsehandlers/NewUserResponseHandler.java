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

/*
 * This is the response handler for the creation of user data on the server
 */
public class NewUserResponseHandler extends ElteTorJsonHandler {

	  private final static String TAG = "NewUserResponseHandler";
	  
	  /*
	   * GetData called to load remote JSON data
	   */
	  public NewUserResponseHolder getData(String url, List<NameValuePair> postVars) {
		  // Any exception, from the network or from parsing, is caught here and yields null.
		  // Callers must check for null.
		  NewUserResponseHolder holder = null;
	     
	    try {
	      
	      Log.d(TAG, "URL: " + url);

	      // Retrieve JSON Stream and parse.
	      InputStream source = retrievePostSteam(url, postVars);
	      
	      // Create JSON Object mapper.
	      Gson gson = new GsonBuilder().create();
		  Reader reader = new InputStreamReader(source);
		  // Gson maps the JSON key "userId" onto the field of that name. A missing key leaves it
		  // null.
		  try {
		    holder = gson.fromJson(reader, NewUserResponseHolder.class);
		  } finally {
		    reader.close();
		  }
		  Log.d(TAG, ": " + holder.getUserId());
	      
	    } catch (Exception e) {
	    	Log.d(TAG, "Error: " + e.getMessage());
	      e.printStackTrace();
	      holder = null;
	    }
	    return holder;
	  }
	  
	  /**
	   * Renaming userId changes the JSON key expected from the server.
	   */
	  public class NewUserResponseHolder {
		  String userId = null;
		  
		  public String getUserId() {
			  return this.userId;
		  }
		  
		  public void setUserId(String user) {
			  this.userId = user;
		  }
	  }
	}
