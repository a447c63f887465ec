package com.eltetor.epl;

import android.content.Context;
import android.os.AsyncTask;

import com.eltetor.epl.base.Log;

/**
 * Runs a screen's getData() off the UI thread. The screen posts its own results back with
 * runOnUiThread.
 */
public class AsyncDataDownload extends AsyncTask<String, Void, Void> {

	private final DataInterface mDataInterface;
	private final String mTag;

	public AsyncDataDownload(Context context, DataInterface dataInterface, String tag) {
		mDataInterface = dataInterface;
		mTag = tag;
	}

	@Override
	protected Void doInBackground(String... params) {
		Log.d(mTag, "AsyncDataDownload: getData");
		mDataInterface.getData();
		return null;
	}
}
