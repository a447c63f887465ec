/*
 * Opens SampleActivity on a click on any league row, whatever position was clicked, using the list
 * screen that OtherLeaguesBase builds.
 */
package com.eltetor.epl.init.otherleagues;

import android.content.Intent;

import com.eltetor.epl.SampleActivity;

public class OtherLeagueNews extends OtherLeaguesBase{

	@Override
	protected void teamListClick(int aPosition) {
		startActivity(new Intent(getApplicationContext(), SampleActivity.class));
	}
}
