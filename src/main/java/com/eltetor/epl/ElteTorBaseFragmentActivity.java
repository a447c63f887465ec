package com.eltetor.epl;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.MenuItem;
import android.view.View;
import android.widget.Toast;

import com.eltetor.epl.base.Log;
import com.eltetor.epl.database.ElteTorDataFacade;
import com.eltetor.epl.utils.FFPreferences;
import com.facebook.FacebookWall;

/**
 * Base of the app's screens: preferences, data access, toasts, analytics, ads and Facebook.
 * onCreate sets no content, so a screen may still request window features.
 */
public class ElteTorBaseFragmentActivity extends FragmentActivity {

	protected static final String TAG = "ElteTorBaseFragmentActivity";

	public String getPrefValue(String key) {
		return new FFPreferences(getApplicationContext()).getStringParameter(key);
	}

	public void setPrefValue(String key, String value) {
		new FFPreferences(getApplicationContext()).setStringParameter(key, value);
	}

	public ElteTorDataFacade getDataHelper() {
		return new ElteTorDataFacade(getApplicationContext());
	}

	public Runnable getGenericErrorRunnable() {
		return new Runnable() {
			public void run() {
				showToastMessage(getString(R.string.error_occurred));
			}
		};
	}

	public void showToastMessage(String message) {
		Toast.makeText(getApplicationContext(), message, Toast.LENGTH_LONG).show();
	}

	/**
	 * Opens the main screen with the league and notification extras, and closes this screen.
	 */
	public void startMainActivityIntent(String league, Bundle extras, boolean notification) {
		Intent intent = new Intent(getApplicationContext(), SampleActivity.class);
		if (extras != null) intent.putExtras(extras);
		intent.putExtra("league", league);
		intent.putExtra("notification", notification);
		intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		startActivity(intent);
		finish();
	}

	/**
	 * Shows Up in the action bar; Up closes the screen.
	 */
	public void enableActionBar() {
		getActionBar().setDisplayHomeAsUpEnabled(true);
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		if (item.getItemId() == android.R.id.home) {
			finish();
			return true;
		}
		return super.onOptionsItemSelected(item);
	}

	/** Google Analytics is not rebuilt here: logs the page view it would send. */
	public void googleAnalyticsPageView(String page) {
		Log.d(TAG, "Analytics page view: " + page);
	}

	/** Google Analytics is not rebuilt here: logs the event it would send. */
	public void googleAnalyticsTrackEvent(Context context, String category, String action, String label, long value) {
		Log.d(TAG, "Analytics event: " + category + "/" + action + "/" + label + "/" + value);
	}

	/** The ad service is not rebuilt here: logs the banner it would show. */
	public void initMoPubAds(View view) {
		Log.d(TAG, "Ad banner in " + view);
	}

	/**
	 * Signs in to Facebook, stores the token as facebook_auth_token and posts the message on the
	 * user's wall. Runs on a worker thread.
	 */
	public void postOnFacebookWall(String message, Context context) {
		String token = FacebookWall.signIn(context);
		setPrefValue("facebook_auth_token", token);
		FacebookWall.post(token, message);
		runOnUiThread(new Runnable() {
			public void run() {
				showToastMessage(getString(R.string.facebook_post_done));
			}
		});
	}
}
