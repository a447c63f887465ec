package com.eltetor.epl.listView;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ListView;

import com.eltetor.epl.base.Log;

public class ElteTorListView extends ListView {
	
	private String TAG = ElteTorListView.class.getSimpleName();
	int pixelsBase = 50;

	public ElteTorListView(Context context) {
		super(context);
	}

	public ElteTorListView(Context aContext, AttributeSet attrs) {
		super(aContext, attrs);
	}
	
	/**
	 * The height is one fixed row per adapter item, and the parent's height spec is ignored. For
	 * example, 12 items at density 2.0 give 12 × 100 = 1200 px. An adapter must be set before the
	 * first measure.
	 */
	@Override
	 protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
	    int heightSpec = MeasureSpec.getSize(heightMeasureSpec);
	    int widthSpec = MeasureSpec.getSize(widthMeasureSpec);
	    Log.d(TAG, "height: " + heightSpec + " width: " + widthSpec + " MeasureHeight: " + getMeasuredHeight() + " AdapterCount: " + getAdapter().getCount());
	    int convertedPixels = convertPixelsToDips(pixelsBase);
	    setMeasuredDimension(widthSpec, (getAdapter().getCount() * convertedPixels));
	}
	
	/**
	 * Converts dips to pixels with rounding. For example, 50 at density 1.5 gives (int)(75 + 0.5)
	 * = 75.
	 */
	private int convertPixelsToDips(int pixelValue) {
		float scale = getContext().getResources().getDisplayMetrics().density;
		Log.v(TAG,"Density:"+scale);
		int dpAsPixels = 0;

		if (pixelValue > 0) {

			// Scale by the display density, rounding to the nearest pixel;
			// non-positive values are returned unchanged.
			dpAsPixels = (int) ((pixelValue) * scale + 0.5f);
		} else {
			dpAsPixels = pixelValue;
		}

		return dpAsPixels;

	}
}
