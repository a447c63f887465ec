/*
 * A single shared loader that caches decoded thumbnails by URL for the life of the process and
 * fetches each miss on its own new thread through ElteTorJsonHandler, so the eltetor.server
 * redirect applies here too.
 */
package com.eltetor.epl.data.news.lazyloader;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.widget.ImageView;

import com.eltetor.epl.ElteTorJsonHandler;
import com.eltetor.epl.base.Log;

import java.io.InputStream;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Loads list thumbnails off the UI thread. A view shows the placeholder until its image arrives;
 * a recycled view only takes the image of the url it was last given.
 */
public enum BitmapManager {
	INSTANCE;

	private static final String TAG = "BitmapManager";
	private final Map<String, Bitmap> mCache = new ConcurrentHashMap<String, Bitmap>();
	private Bitmap mPlaceholder;

	public void setPlaceholder(Bitmap placeholder) {
		mPlaceholder = placeholder;
	}

	public void loadBitmap(final String url, final ImageView imageView, final int width, final int height) {
		// The tag is set before anything else, so a post from an earlier request for this view
		// sees a different url and is dropped.
		imageView.setTag(url);
		Bitmap cached = mCache.get(url);
		if (cached != null) {
			imageView.setImageBitmap(cached);
			return;
		}
		imageView.setImageBitmap(mPlaceholder);
		new Thread(new Runnable() {
			public void run() {
				final Bitmap bitmap = downloadBitmap(url, width, height);
				// On failure nothing is cached and the view keeps the placeholder.
				if (bitmap == null) return;
				mCache.put(url, bitmap);
				imageView.post(new Runnable() {
					public void run() {
						if (url.equals(imageView.getTag())) imageView.setImageBitmap(bitmap);
					}
				});
			}
		}).start();
	}

	private Bitmap downloadBitmap(String url, int width, int height) {
		try {
			InputStream input = new ElteTorJsonHandler().retrieveGetSteam(url);
			if (input == null) return null;
			Bitmap bitmap = BitmapFactory.decodeStream(input);
			input.close();
			// Scales to exactly width by height, ignoring the source aspect ratio; a stream that
			// does not decode gives null.
			return bitmap == null ? null : Bitmap.createScaledBitmap(bitmap, width, height, true);
		} catch (Exception e) {
			Log.d(TAG, "Error: " + e.getMessage());
			return null;
		}
	}
}
