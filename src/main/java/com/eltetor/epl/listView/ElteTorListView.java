/*
 * ListView whose measured height is always the number of adapter rows times a fixed row height of
 * 50 dp, so it can take every row at once instead of scrolling. The width is taken straight from
 * the parent's measure spec.
 */
package com.eltetor.epl.listView;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ListView;

import com.eltetor.epl.base.Log;

public class ElteTorListView extends ListView {
	
	private String TAG = ElteTorListView.class.getSimpleName();
	/**
	 * Row height in density-independent pixels that onMeasure converts to pixels for each row.
	 */
	int rowHeightDips = 50;

	public ElteTorListView(Context context) {
		super(context);
	}

	public ElteTorListView(Context aContext, AttributeSet attrs) {
		super(aContext, attrs);
	}
	
	@Override
	 protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
	    int heightSize = MeasureSpec.getSize(heightMeasureSpec);
	    int widthSize = MeasureSpec.getSize(widthMeasureSpec);
	    Log.d(TAG, "height: " + heightSize + " width: " + widthSize + " MeasureHeight: " + getMeasuredHeight() + " AdapterCount: " + getAdapter().getCount());
	    int convertedPixels = convertDipsToPixels(rowHeightDips);
	    // The spec height and mode are ignored. For example, twelve rows at density 2.0 give 12 ×
	    // 100 = 1200 px; an adapter must be set before measuring, as getCount is called on it.
	    setMeasuredDimension(widthSize, (getAdapter().getCount() * convertedPixels));
	}
	
	/**
	 * For example, 50 dip at density 1.5 gives 75.5, truncated to 75 px.
	 */
	private int convertDipsToPixels(int dipValue) {
		float scale = getContext().getResources().getDisplayMetrics().density;
		Log.v(TAG,"Density:"+scale);
		int dpAsPixels = 0;

		if (dipValue > 0) {

			// Scale by the display density, rounding to the nearest pixel;
			// non-positive values are returned unchanged.
			dpAsPixels = (int) ((dipValue) * scale + 0.5f);
		} else {
			dpAsPixels = dipValue;
		}

		return dpAsPixels;

	}
}
