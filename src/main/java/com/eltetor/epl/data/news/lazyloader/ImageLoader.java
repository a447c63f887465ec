package com.eltetor.epl.data.news.lazyloader;

import android.app.Activity;

/**
 * Image loader of NewsAdapter; the rows' images are loaded by BitmapManager.
 */
public class ImageLoader {

	public ImageLoader(Activity activity) {
	}
}
