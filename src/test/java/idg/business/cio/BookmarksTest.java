/*
 * Exercises the Bookmarks screen against preference strings seeded directly, where Name and Addy
 * hold "+++"-terminated entries in matching order. The test reads the rows of TableLayout01 and
 * taps a row to open Bookmarkview through MyApp.thisaddy. It deletes rows through the button
 * placed before each row; each delete restarts Bookmarks, and the restarted instance is built from
 * the started intent and inspected again.
 */
package idg.business.cio;

import static idg.business.cio.Screens.*;
import static org.junit.Assert.*;

import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

/** The bookmarks list. */
@RunWith(RobolectricTestRunner.class)
public class BookmarksTest {

	/**
	 * Only TableRow children count, because the delete buttons sit between the rows in the same
	 * table.
	 */
	static List<TableRow> rows(Bookmarks bookmarks) {
		TableLayout table = (TableLayout) bookmarks.findViewById(R.id.TableLayout01);
		List<TableRow> rows = new ArrayList<TableRow>();
		for (int i = 0; i < table.getChildCount(); i++) {
			if (table.getChildAt(i) instanceof TableRow) rows.add((TableRow) table.getChildAt(i));
		}
		return rows;
	}

	/**
	 * The first child of a row is the name text; the seeded "Zweiter%20Artikel" is expected
	 * URL-decoded as "Zweiter Artikel".
	 */
	static String name(TableRow row) {
		return ((TextView) row.getChildAt(0)).getText().toString();
	}

	@Test
	public void listOpensAndDeletesBookmarks() throws Exception {
		MainTab main = launch();
		SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(main);
		prefs.edit().putString("Name", "Dritter+++Zweiter%20Artikel+++Artikel+++")
				.putString("Addy", "http://a.example/3+++http://a.example/2+++http://a.example/1+++").commit();
		Bookmarks bookmarks = tap(tab(main, 4), R.id.book, Bookmarks.class);
		List<TableRow> rows = rows(bookmarks);
		assertEquals(3, rows.size());
		assertEquals("Zweiter Artikel", name(rows.get(1)));

		// Tapping a row starts Bookmarkview and stores that row's address in MyApp.thisaddy, which
		// the new Bookmarkview then loads.
		rows.get(1).performClick();
		assertEquals(Bookmarkview.class.getName(), nextStarted().getComponent().getClassName());
		assertEquals("http://a.example/2", app().thisaddy);
		assertEquals("http://a.example/2", loaded(org.robolectric.Robolectric.setupActivity(Bookmarkview.class)));

		// Deleting row 0 removes Dritter and its address, leaving the other two rows in their old
		// order.
		Bookmarks relisted = delete(bookmarks, 0);
		rows = rows(relisted);
		assertEquals(2, rows.size());
		assertEquals("Zweiter Artikel", name(rows.get(0)));
		assertEquals("Artikel", name(rows.get(1)));

		// a name that ends another one takes only its own entry
		relisted = delete(relisted, 1);
		rows = rows(relisted);
		assertEquals(1, rows.size());
		assertEquals("Zweiter Artikel", name(rows.get(0)));
		// After Artikel is deleted, only the second address remains, still "+++"-terminated.
		assertEquals("http://a.example/2+++", prefs.getString("Addy", null));
		assertEquals(0, rows(delete(relisted, 0)).size());
	}

	/** Each row has its own delete button just above it. */
	static Bookmarks delete(Bookmarks bookmarks, int index) throws Exception {
		TableLayout table = (TableLayout) bookmarks.findViewById(R.id.TableLayout01);
		// The row's index in the table minus one is its delete button; for row 0 that is the child
		// just before the first row.
		table.getChildAt(table.indexOfChild(rows(bookmarks).get(index)) - 1).performClick();
		// The delete handler starts a fresh Bookmarks, and open builds it so that the caller sees
		// the rewritten list.
		return open(nextStarted());
	}
}
