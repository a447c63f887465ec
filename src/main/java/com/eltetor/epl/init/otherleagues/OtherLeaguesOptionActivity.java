package com.eltetor.epl.init.otherleagues;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import com.eltetor.epl.ElteTorBaseFragmentActivity;
import com.eltetor.epl.R;

/**
 * Activity showing the other leagues options with a continue button.
 *
 */
public class OtherLeaguesOptionActivity extends ElteTorBaseFragmentActivity implements View.OnClickListener {
	
	/**
	 * On create, get the continue button by Id and add the click listener
	 */
	@Override
	public void onCreate(Bundle aBundle){
		super.onCreate(aBundle);
		setContentView(R.layout.other_leagues_options);
		// continue_btn must exist in other_leagues_options, or the lookup returns null and setting
		// the listener throws.
		Button continueBtn = (Button) findViewById(R.id.continue_btn);
		continueBtn.setOnClickListener(this);
	}

	@Override
	public void onClick(View aView) {
		aView.getId();
	}

}
