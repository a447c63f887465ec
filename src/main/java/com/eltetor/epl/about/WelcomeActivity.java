/*
 * Shows a welcome popup whose title and body come from a Bundle passed as the Intent.EXTRA_INTENT
 * extra, under the keys TITLE_LABEL and MAIN_LABEL. onCreate wires the close and social buttons
 * first, then fills in the text. If no bundle arrived, it closes at once with a toast. Tapping the
 * body or the close button ends the activity; only the close button also writes the WELCOME_MSG
 * preference.
 */
package com.eltetor.epl.about;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import com.eltetor.epl.R;
import com.eltetor.epl.base.Log;
import com.eltetor.epl.utils.FFPreferences;

public class WelcomeActivity extends Activity implements View.OnClickListener {
	public static final String TITLE_LABEL = "title";
	public static final String MAIN_LABEL = "main";
	private Bundle bundle;
	private TextView titleTextView;
	private String title = "";
	private TextView mainTextView;
	private String mainText = "";

	private static final String TAG = "WelcomeActivity";

	private FFPreferences prefs;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.welcome_popup);
		setupButtons();
		if (getIntent() != null) {
			bundle = getIntent().getBundleExtra(Intent.EXTRA_INTENT);
			if (bundle != null) {
				// Values are cast to String, so each key is expected to hold a string. An absent
				// key gives null, and the view shows no text.
				title = (String) bundle.get(TITLE_LABEL);
				mainText = (String) bundle.get(MAIN_LABEL);
				titleTextView = (TextView) findViewById(R.id.title);
				mainTextView = (TextView) findViewById(R.id.main_text);
				Log.d(TAG, "Title: " + title);
				Log.d(TAG, "Main Text..." + mainText);
				titleTextView.setText(title);
				mainTextView.setText(mainText);
				mainTextView.setOnClickListener(new View.OnClickListener() {
					public void onClick(View v) {
						finish();
					}
				});
			} else {
				Toast.makeText(this, "Error!", Toast.LENGTH_LONG).show();
				Log.d(TAG, "bundle == null");
				finish();
			}
		}
	}

	private void setupButtons() {
		final Button closeBtn = (Button) findViewById(R.id.close_btn);
		closeBtn.setOnClickListener(this);

		final Button facebookbutton = (Button) findViewById(R.id.fbook);
		facebookbutton.setOnClickListener(this);

		final Button twitterbutton = (Button) findViewById(R.id.twitter);
		twitterbutton.setOnClickListener(this);
	}
	
	@Override
	public void onClick(View view) {
		Log.d(TAG, "Clicked");
		// Preferences are opened on each click rather than in onCreate, and only the close branch
		// writes to them.
		prefs = new FFPreferences(this);
		switch (view.getId()) {
		case R.id.fbook:
			openFacebookAppOnMyPage();
			break;
		case R.id.twitter:
			openTwitterAppOnMyPage();
			break;
		case R.id.close_btn:
			prefs.setStringParameter("WELCOME_MSG", "1.002");
			finish();
			break;
		}
	}

	/**
	 * Tries the Twitter app's own URI scheme first. If no app handles it, startActivity throws and
	 * the web profile opens instead.
	 */
	private void openTwitterAppOnMyPage() {
		try {
			startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("twitter://user?screen_name=samplestudio")));

		} catch (Exception e) {
			startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://twitter.com/#!/samplestudio")));
		}
	}

	private void openFacebookAppOnMyPage() {
		try {
			startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://www.facebook.com/samplestudio")));

		} catch (Exception e) {
			startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://www.facebook.com/samplestudio")));
		}
	}
}
