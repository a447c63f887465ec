/*
 * Shows the about screen, whose four buttons each log an analytics click event and then open a web
 * page in whatever app handles the URL. onCreate must call setContentView before wiring the
 * listeners, because the buttons are looked up in that layout. onClick routes each tap by view id
 * to startBrowser. onStart reports the screen to Flurry each time it becomes visible.
 */
package com.eltetor.epl.about;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;

import com.flurry.android.FlurryAgent;
import com.eltetor.epl.ElteTorBaseFragmentActivity;
import com.eltetor.epl.R;
import com.eltetor.epl.base.Log;

public class About extends ElteTorBaseFragmentActivity implements View.OnClickListener {
	protected static final String TAG = About.class.getSimpleName();

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		enableActionBar();
		setContentView(R.layout.about);
		
		findViewById(R.id.fbook).setOnClickListener(this);
		findViewById(R.id.twitter).setOnClickListener(this);
		findViewById(R.id.faq_btn).setOnClickListener(this);
		findViewById(R.id.designer).setOnClickListener(this);
		
		googleAnalyticsPageView(TAG);
	}

	@Override
	public void onClick(View view) {
		String url = "";
		// Ids not listed here fall through with no event and no browser launch. Only the designer
		// link comes from a string resource; the other three are literals.
		switch (view.getId()) {
		case R.id.fbook:
			Log.d(TAG, "FB clicked");
			googleAnalyticsTrackEvent(this, "click", "button", "facebook_about", 1L);
			url = "http://www.facebook.com/samplestudio";
			startBrowser(url);
			break;
		case R.id.twitter:
			Log.d(TAG, "TW clicked");
			googleAnalyticsTrackEvent(this, "click", "button", "twitter_about", 1L);
			url = "https://twitter.com/samplestudio";
			startBrowser(url);
			break;
		case R.id.faq_btn:
			Log.d(TAG, "FAQ clicked");
			googleAnalyticsTrackEvent(this, "click", "button", "faq_about", 1L);
			url = "http://www.samplestudio.example/faq.php?locale=eng_pl";
			startBrowser(url);
			break;
		case R.id.designer:
			Log.d(TAG, "Designer");
			googleAnalyticsTrackEvent(this, "click", "button", "designer_about", 1L);
			url = getString(R.string.designer_url);
			startBrowser(url);
			break;
		}
	}
	
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		Log.d(TAG, "onOptionsItemSelected"+item.getItemId());
			switch (item.getItemId()) {
			case android.R.id.home:
				Log.d(TAG, "Home");
				finish();
				break;
			}
		// Returns true for every item, not just home, so any selection counts as handled here.
		return true;
	}

	public void startBrowser(String url) {
		startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
	}
	
	@Override
	public void onStart() {
		super.onStart();
		Log.d(TAG, "onStart");
		FlurryAgent.logEvent(TAG); 
	}
}
