/*
 * Shows one news story, passed in as a NewsItem parcelable under "data" inside a Bundle sent as
 * the Intent.EXTRA_INTENT extra. onCreate wires the three buttons, reads that bundle through
 * getBundle, and fills the text views and action bar title. It then starts ImageDownloader for the
 * thumbnail, or hides the image when there is none. The stored item feeds the click handlers: the
 * link opens in an external browser or in FFBrowser, and the share button posts a composed message
 * from a background thread.
 */
package com.eltetor.epl.data.news;

import android.app.ActionBar;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.flurry.android.FlurryAgent;
import com.eltetor.epl.ElteTorBaseFragmentActivity;
import com.eltetor.epl.R;
import com.eltetor.epl.base.Log;
import com.eltetor.epl.utils.FFBrowser;

import java.io.IOException;
import java.io.InputStream;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLConnection;

public class NewsDetail extends ElteTorBaseFragmentActivity implements View.OnClickListener {
	private Bundle bundle;
	private static final String TAG = "NewsDetail";
	private ProgressBar progressBar;
	private ImageView image;
	private Button facebookShareBtn;
	private NewsItem item; 

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.newsdetails);

		ActionBar bar = getActionBar();
		bar.setDisplayHomeAsUpEnabled(true);
		bar.setIcon(R.drawable.eltetor_logo);
		TextView title = (TextView) findViewById(R.id.title);
		TextView date = (TextView) findViewById(R.id.date);
		TextView desc = (TextView) findViewById(R.id.description);

		TextView source = (TextView) findViewById(R.id.source);
		image = (ImageView) findViewById(R.id.story_image);
		progressBar = (ProgressBar) findViewById(R.id.image_progress);

		final Button inAppBrowserButton = (Button) findViewById(R.id.in_app);
		inAppBrowserButton.setOnClickListener(this);

		final Button browserButton = (Button) findViewById(R.id.browser);
		browserButton.setOnClickListener(this);
		
		facebookShareBtn = (Button)findViewById(R.id.share_facebook);
		facebookShareBtn.setOnClickListener(this);

		getBundle();

		// With no bundle only a toast is shown. The item stays null and the views keep their
		// layout text, while ads and analytics still run.
		if (bundle == null) {
			Toast.makeText(this, "Error!", Toast.LENGTH_LONG).show();
		} else {

			item = bundle.getParcelable("data");
			// setup news story data.

			Log.d(TAG, "TITLE: " + item.getTitle());
			title.setText(item.getTitle());
			date.setText(item.getPubDate());
			desc.setText(item.getDescription());
			source.setText(item.getSource());

			bar.setTitle(item.getTitle());

			// A null or empty thumbnail URL hides the image view instead of starting a download.
			if (item.getThumbNailUrl() != null && !item.getThumbNailUrl().isEmpty()) {
				Log.d(TAG, "Image NOT null");
				ImageDownloader imageDownloader = new ImageDownloader(image, progressBar);
				imageDownloader.execute(item.getThumbNailUrl());
			} else {
				Log.d(TAG, "Image null");
				image.setVisibility(View.GONE);
			}
			Log.d(TAG, "TITLE: " + item.getTitle());
		}
		googleAnalyticsPageView(TAG);
		
		initMoPubAds(findViewById(android.R.id.content).getRootView());
	}
	
	@Override
	public void onDestroy() {
		super.onDestroy();
	}

	/**
	 * Caches the bundle in the field. When the intent carries no bundle extra the field becomes
	 * null; when there is no intent it keeps its previous value.
	 */
	private Bundle getBundle() {
		if (getIntent() != null)
			bundle = getIntent().getBundleExtra(Intent.EXTRA_INTENT);
		return bundle;
	}

	public void processInAppBrowserClick(String link) {
		// A link without a scheme, such as a bare host name, fails the URL check below and shows
		// the error toast instead of opening FFBrowser.
		try {
			// validates the link before opening it
			new URL(link);
			Bundle webBunlde = new Bundle();
			webBunlde.putString("URL", link);
			Intent i = new Intent(this, FFBrowser.class);
			i.putExtra(Intent.EXTRA_INTENT, webBunlde);
			startActivityFromChild(this, i, 0);
		} catch (MalformedURLException e) {
			Log.d(TAG, "URL Problem.");
			Toast.makeText(getApplicationContext(), "URL Error - Try again later", Toast.LENGTH_SHORT).show();

		}
	}

	public void processBrowserClick(String link) {

		startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(link)));
	}

	public void onClick(View view) {
		Log.d(TAG, "onClick"+view.getId());
		switch (view.getId()) {

		case android.R.id.home:
			Log.d(TAG, "Home");
			finish();
			break;
			
		case R.id.browser:
			Log.d(TAG, "browser");
			googleAnalyticsTrackEvent(this, "click", "button", "browser", 1L);
			processBrowserClick(item.getLink());
			Log.d(TAG, "Link clicked");
			break;
		case R.id.in_app:
			Log.d(TAG, "Link clicked");
			googleAnalyticsTrackEvent(this, "click", "button", "in_app", 1L);
			processInAppBrowserClick(item.getLink());
			break;
		case R.id.share_facebook:
			Log.d(TAG, "share_facebook");
			googleAnalyticsTrackEvent(this, "click", "button", "facebook_share_article", 1L);
			if(bundle == null)
				getBundle();
		    // The share path rereads the item from the bundle instead of using the field. It calls
		    // postOnFacebookWall on a new thread so that call does not run on the UI thread.
		    NewsItem item = bundle.getParcelable("data");
		    final String message = composeMessage(item.getTitle(), item.getLink());
			new Thread(new Runnable() {
				   @Override
				   public void run() {
					   postOnFacebookWall(message, getApplicationContext());
				   }
				 }).start();
			break;
		// Any other id, including clicks from views not wired here, shows an error and closes the
		// screen.
		default:
			Toast.makeText(this, "Error", Toast.LENGTH_LONG).show();
			finish();
			break;
		}
	}
	
	/**
	 * Builds the shared text as a fixed prefix line, a blank line, the title, another blank line
	 * and the link.
	 */
	private String composeMessage(String title, String link){
		return "via Sample Studio: \n\n"+title+"\n\n"+link;
	}
	
	@Override
	public void onStart() {
		super.onStart();
		Log.d(TAG, "onStart");
		FlurryAgent.onPageView(); 
	}

	/**
	 * Downloads one bitmap for a given ImageView. onPreExecute shows the progress bar,
	 * doInBackground fetches and decodes off the UI thread, and onPostExecute hides the bar and
	 * sets the result.
	 */
	public class ImageDownloader extends AsyncTask<String, Void, Bitmap> {
		private ImageView imageView;
		private ProgressBar progress;
		private String url;
		public ImageDownloader(ImageView mImageView, ProgressBar mProgress) {
			imageView = mImageView;
			progress = mProgress;
		}

		@Override
		protected Bitmap doInBackground(String... params) {
			Log.d(TAG, "doInBackground");
			Bitmap bitmap = null;
			url = params[0];
			try {
				URLConnection con = new URL(url).openConnection();
				// Allows 15 seconds to connect and 10 seconds between reads. An IOException,
				// including a timeout, leaves the result null.
				con.setConnectTimeout(15000);
				con.setReadTimeout(10000);
				InputStream input = con.getInputStream();
				con.connect();
				bitmap = BitmapFactory.decodeStream(input);
				input.close();
			} catch (IOException e) {
				Log.d(TAG, "IOException: " + e.getMessage());
			}
			return bitmap;
		}

		@Override
		protected void onPostExecute(Bitmap result) {
			Log.d(TAG, "onPostExecute");
			progress.setVisibility(View.GONE);
			imageView.setImageBitmap(result);
		}

		@Override
		protected void onPreExecute() {
			Log.d(TAG, "onPreExecute");
			progress.setVisibility(View.VISIBLE);
		}
	}
}
