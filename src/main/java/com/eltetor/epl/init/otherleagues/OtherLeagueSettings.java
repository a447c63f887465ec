/*
 * Shows the league list plus a spinner of the same league names, and on a row click opens
 * TeamSelection as a returning user with that row's LeagueItem attached as an extra.
 */
package com.eltetor.epl.init.otherleagues;

import android.content.Intent;
import android.os.Bundle;

import com.eltetor.epl.init.TeamSelection;

public class OtherLeagueSettings extends OtherLeaguesBase{
	
	@Override
	public void onCreate(Bundle aBunlde){
		super.onCreate(aBunlde);
		// Must run after super.onCreate, which sets the layout holding the spinner views that
		// enableSpinner looks up.
		enableSpinner();
	}

	@Override
	protected void teamListClick(int aPosition) {
		Intent	teamSelectionIntent = new Intent(getApplicationContext(), TeamSelection.class);
		teamSelectionIntent.putExtra(NEW_USER, false);
		teamSelectionIntent.putExtra(LEAGUE_OBJECT, mListData.get(aPosition));
		startActivity(teamSelectionIntent);
	}	

}
