package com.eltetor.epl.livescores.updated.objects;

import com.eltetor.epl.ElteTorJsonHandler;
import com.eltetor.epl.base.Log;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;

public class GamesJsonHandler extends ElteTorJsonHandler
{
    private static final String TAG = GamesJsonHandler.class.getSimpleName();

    public GamesJsonHandler()
    {}
    
    /**
     * this is countries data. 
     * @param aUrl 
     */
    public CountryDataHolderObject getData(final String aUrl)
    {   	
    	// Requires retrieveGetSteam to return a stream, and a body that decodes to an object to have
    	// a non-null "data" list, because both are used below without a check.
    	final InputStream aInStream  = retrieveGetSteam(aUrl);
    	
    	Log.d(TAG, "URL: " + aUrl);
       
        final Gson gson = new GsonBuilder().create();
        final Reader streamReader = new InputStreamReader(aInStream);
        
        final CountryDataHolderObject response;
        try {
            response = gson.fromJson(streamReader, CountryDataHolderObject.class);
        } finally {
            try { streamReader.close(); } catch (IOException e) { }
        }
        // An empty body gives null, which the callers take as no new data.
        if (response != null)
            Log.d(TAG, "League Lengths: " + response.getCountryData().size());
        return response;
    }
}
