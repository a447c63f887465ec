/*
 * Downloads one match as JSON from a URL and decodes it into a Game with Gson, reading from the
 * stream that retrieveGetSteam in the ElteTorJsonHandler base returns.
 */
package com.eltetor.epl.livescores.updated.objects;

import com.eltetor.epl.ElteTorJsonHandler;
import com.eltetor.epl.base.Log;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;

public class GameHolderObject extends ElteTorJsonHandler
{
	public GameHolderObject()
    {}
	
	private static final String TAG = GameHolderObject.class.getSimpleName();

    public Game getData(final String aUrl)
    {
    	Game response                = null;
    	final InputStream aInStream  = retrieveGetSteam(aUrl);
    	
    	Log.d(TAG, "URL: " + aUrl);
       
        final Gson gson = new GsonBuilder().create();
        // A null stream skips decoding and returns null; Gson also yields null for an empty body,
        // and the finally block closes the reader even when decoding throws.
        if(aInStream != null)
        {
        	final Reader streamReader = new InputStreamReader(aInStream);
        	try {
        		response = gson.fromJson(streamReader, Game.class);
        	} finally {
        		try { streamReader.close(); } catch (IOException e) { }
        	}
        }
        return response;
    }
}
