/*
 * Implemented by the host activity, so the team list can pass it the id of a clicked team.
 */
package com.eltetor.epl.teams;

public interface UpdateNewsTab {
	public void updateNewsTab(String teamId); 
}
