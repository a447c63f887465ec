/*
 * A team row that Gson fills from JSON, mapping team_id, team_name and team_league onto these
 * fields.
 */
package com.eltetor.epl.teams;

import com.eltetor.epl.ElteTorDataClass;
import com.google.gson.annotations.SerializedName;

/**
 * A team of a league. The JSON keys are the teams table's column names.
 */
public class TeamItem extends ElteTorDataClass {

	@SerializedName("team_id")
	private String teamId;
	@SerializedName("team_name")
	private String teamName;
	/**
	 * The field names differ from the keys, so a renamed key needs only its annotation changed.
	 */
	@SerializedName("team_league")
	private String league;

	public String getTeamId() {
		return teamId;
	}

	public void setTeamId(String teamId) {
		this.teamId = teamId;
	}

	public String getTeamName() {
		return teamName;
	}

	public void setTeamName(String teamName) {
		this.teamName = teamName;
	}

	public String getLeague() {
		return league;
	}

	public void setLeague(String league) {
		this.league = league;
	}
}
