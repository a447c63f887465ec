package com.eltetor.epl;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.eltetor.epl.utils.FFPreferences;

import java.util.ArrayList;
import java.util.List;

import org.robolectric.RuntimeEnvironment;

/**
 * Test support for the main screen: moves its pager and reads the rows its lists show.
 */
public final class MainScreen {

	private MainScreen() {
	}

	/** Starts the main screen as the system would, its welcome popup seen before. */
	public static SampleActivity open() {
		new FFPreferences(RuntimeEnvironment.getApplication()).setStringParameter("WELCOME_MSG", "1.002");
		return AppTestCase.launch(SampleActivity.class, new Intent(RuntimeEnvironment.getApplication(), SampleActivity.class));
	}

	/** Pulls a pull-to-refresh list down past the touch slop, then past its header, and lets go. */
	public static void pullDown(View view) {
		long t = SystemClock.uptimeMillis();
		int[][] moves = { { MotionEvent.ACTION_DOWN, 10 }, { MotionEvent.ACTION_MOVE, 30 }, { MotionEvent.ACTION_MOVE, 40 },
				{ MotionEvent.ACTION_MOVE, 600 }, { MotionEvent.ACTION_UP, 600 } };
		for (int[] m : moves) view.dispatchTouchEvent(MotionEvent.obtain(t, t += 50, m[0], 50, m[1], 0));
	}

	/** Moves the pager to the page and returns the fragment it shows there. */
	public static Fragment page(SampleActivity activity, int position) {
		((ViewPager) activity.findViewById(R.id.pager)).setCurrentItem(position, false);
		shadowOf(Looper.getMainLooper()).idle();
		return activity.getSupportFragmentManager()
				.findFragmentByTag("android:switcher:" + R.id.pager + ":" + position);
	}

	/** The text of the view with that id in each row the list's adapter draws (headers have none). */
	public static List<String> texts(ListView list, int id) {
		List<String> texts = new ArrayList<String>();
		ListAdapter adapter = list.getAdapter();
		for (int i = 0; adapter != null && i < adapter.getCount(); i++) {
			View text = adapter.getView(i, null, list).findViewById(id);
			if (text != null) texts.add(((TextView) text).getText().toString());
		}
		return texts;
	}

	/** The texts of the views with those ids, space separated. */
	public static String texts(View view, int... ids) {
		StringBuilder sb = new StringBuilder();
		for (int id : ids) sb.append(sb.length() > 0 ? " " : "").append(((TextView) view.findViewById(id)).getText());
		return sb.toString();
	}
}
