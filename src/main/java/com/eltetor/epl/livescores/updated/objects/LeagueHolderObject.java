/*
 * Holds one league decoded by Gson: its id, its name and its game list, with empty defaults when a
 * key is missing. The id has only a getter, so in the code here only Gson decoding sets it.
 */
package com.eltetor.epl.livescores.updated.objects;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class LeagueHolderObject
{
	@SerializedName("leagueId")
	private String leagueId        = "";
	
	@SerializedName("league")
	private String league          = "";
	
	@SerializedName("games")
	private ArrayList<Game> games  = new ArrayList<Game>();
	
	public void setGamesList(final ArrayList<Game> aGamesList)
	{
		this.games = aGamesList;
	}
	
	public ArrayList<Game> getGamesList()
	{
		return this.games;
	}
	
	public void setLeagueName(final String aLeagueName)
	{
		this.league = aLeagueName;
	}
	
	public String getLeagueName()
	{
		return this.league;
	}
	
	public String getLeagueId()
	{
		return this.leagueId;
	}	
}
