package com.eltetor.epl;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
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
