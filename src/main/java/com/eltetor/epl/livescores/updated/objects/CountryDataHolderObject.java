/*
 * Holds one country's decoded feed: its name, its top scorers and its league list, each filled by
 * Gson from the JSON key named in its annotation. Field initializers give an empty name and empty
 * lists when a key is missing, and every setter stores the caller's list itself, so later changes
 * to that list show here.
 */
package com.eltetor.epl.livescores.updated.objects;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class CountryDataHolderObject
{
	@SerializedName("country_name")
	private String country_name = "";
	@SerializedName("top_scorers")
	private ArrayList<TopScorers> mTopScorers = new ArrayList<TopScorers>();
	
	/**
	 * this will be the country's league data list objects.
	 */
	@SerializedName("data")
	private ArrayList<LeagueHolderObject> data = new ArrayList<LeagueHolderObject>();
	
	public CountryDataHolderObject()
	{
		country_name = "";
	}
	
	public void setTopScorers(final ArrayList<TopScorers> aTopScorersList)
	{
		this.mTopScorers = aTopScorersList;
	}
	
	public ArrayList<TopScorers> getTopScorers()
	{		
		return mTopScorers;
	}
	
	public void setCountryName(final String aCountry)
	{
		this.country_name = aCountry;
	}
	
	public String getCountry()
	{
		return this.country_name;
	}

	public ArrayList<LeagueHolderObject> getCountryData()
	{
		return this.data;
	}
	
	public void setCountryData(final ArrayList<LeagueHolderObject> aLeagueHolderObject)
	{
		this.data = aLeagueHolderObject;
	}
}
