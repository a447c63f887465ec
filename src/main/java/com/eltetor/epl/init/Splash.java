/*
 * Launch screen: shows an indeterminate spinner and the app version, and increments a stored open
 * counter. After a half-second pause on a background thread it runs openResponse on the UI thread.
 * openResponse picks the next screen from the USER_ID preference read in onCreate. With none
 * stored it opens Registration; otherwise it opens SampleActivity, forwarding the notification
 * flag and league extras from the launching intent. Either way the splash finishes.
 */
package com.eltetor.epl.init;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.Window;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.flurry.android.FlurryAgent;
import com.eltetor.epl.ElteTorBaseFragmentActivity;
import com.eltetor.epl.R;
import com.eltetor.epl.SampleActivity;
import com.eltetor.epl.base.Log;
import com.eltetor.epl.utils.FFPreferences;

public class Splash extends ElteTorBaseFragmentActivity{

	private static final String TAG = Splash.class.getSimpleName();
	private ProgressBar mSpinner;
	private String mUserId;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.splash);
		mUserId = getPrefValue("USER_ID");

		googleAnalyticsPageView(TAG);

		mSpinner = (ProgressBar)findViewById(R.id.progress_bar);
		mSpinner.setIndeterminate(true);

		FFPreferences prefs = new FFPreferences(getApplicationContext());
        // Counts launches: read the stored value, add one, write it back.
        int totals = prefs.getIntParameter("opens");
        
        totals++;
        prefs.setIntParameter("opens", totals);
        
		googleAnalyticsPageView(TAG);
		
		TextView versionView = (TextView)findViewById(R.id.version_no);
        String versionNo = "";
        try {
            versionNo = "V "+getPackageManager().getPackageInfo(getPackageName(), 0 ).versionName;
        } catch (PackageManager.NameNotFoundException e) {
        //There will never be a NameNotFoundException since we are looking for ourselves
        }
        
        versionView.setText(versionNo);
			
        new Thread(new Runnable(){
			public void run() {
				try {
					// If the sleep is interrupted, the screen just advances early; the exception
					// is only logged.
					Thread.sleep(500);
				}catch (InterruptedException e){
					Log.d(TAG, "Error: " + e.getMessage());
				}
				// Starting activities and changing views must happen on the UI thread, hence
				// runOnUiThread.
				runOnUiThread(openResponse);
			}
		}).start();

	}

	private Runnable openResponse = new Runnable() {
		public void run() {
			
			if (mSpinner != null) {
				mSpinner.setIndeterminate(false);
			}

			// mUserId is read once in onCreate, so a user id stored after that point is not seen
			// here.
			if (mUserId == null) {
				
				startActivity(new Intent(getApplicationContext(),Registration.class));

				finish();
			}else{

				boolean notification = getIntent().getBooleanExtra("notification", false);
				Intent intent = new Intent(getApplicationContext(), SampleActivity.class);
				intent.putExtra("notification", notification);
				intent.putExtra("league", getIntent().getStringExtra("league"));
				startActivity(intent);

				finish();
			}
		}
	};

	@Override
	  public void onStart() {
	    super.onStart();
	    Log.d(TAG, "onStart");
	    FlurryAgent.onPageView();
	  }

}
