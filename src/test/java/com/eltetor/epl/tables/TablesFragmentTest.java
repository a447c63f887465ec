/*
 * Opens the main screen, shows page 4, waits until the league table holds 7 rows, then checks the
 * cells of rows 1 and 6 and that the update line shows today's date.
 */
package com.eltetor.epl.tables;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.widget.TableLayout;
import android.widget.TextView;

import com.eltetor.epl.AppTestCase;
import com.eltetor.epl.MainScreen;
import com.eltetor.epl.R;
import com.eltetor.epl.SampleActivity;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;

/** The league table page. */
public class TablesFragmentTest extends AppTestCase {

	@Test
	public void showsTheLeagueTable() throws Exception {
		SampleActivity main = MainScreen.open();
		final View page = MainScreen.page(main, 4).getView();
		final TableLayout table = (TableLayout) page.findViewById(R.id.league_table);
		// Child 0 is not read; rows 1 and 6 hold positions 1 and 6, so the test checks both ends
		// of the table.
		waitUntil(() -> table.getChildCount() == 7);
		assertEquals(Arrays.asList("1", "Manchester City", "3", "9", "2", "7", "9"), cells(table.getChildAt(1)));
		assertEquals(Arrays.asList("6", "Manchester United", "3", "2", "5", "-3", "2"), cells(table.getChildAt(6)));
		// LocalDate.now() formats as yyyy-MM-dd, so the page must show the date of the day the
		// test runs.
		assertEquals("Updated: " + LocalDate.now(), ((TextView) page.findViewById(R.id.update_time)).getText().toString());
	}

	private static List<String> cells(View row) {
		List<String> cells = new ArrayList<String>();
		// Cells in column order; goal difference is goals for minus against, e.g. 9 - 2 = 7 and 2
		// - 5 = -3.
		for (int id : new int[] { R.id.position, R.id.team_name, R.id.games_played, R.id.goal_for, R.id.goals_against,
				R.id.goal_diff, R.id.points }) {
			cells.add(((TextView) row.findViewById(id)).getText().toString());
		}
		return cells;
	}
}
