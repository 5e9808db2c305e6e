/*
 * Robolectric tests of the list screen reached by tapping a body part. The database is copied when
 * the first list opens, and rows are grouped under header rows. Taps open nested lists or entry
 * screens by id. Rows are read back through the adapter, and a row counts as a header when it has
 * a headerstring view.
 */
package com.minevia.iorthoandroid_free;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class TableActivityTest {

	@Before
	public void clear() {
		// Runs before each test, so every test starts without the copied database.
		AppData.clear();
	}

	private static TableActivity open(Intent intent) {
		return Robolectric.buildActivity(TableActivity.class, intent).setup().get();
	}

	/** Each row as the user sees it; headers are marked with a leading "= ". */
	private static List<String> rows(TableActivity list) {
		ListView view = list.getListView();
		List<String> rows = new ArrayList<String>();
		for (int i = 0; i < view.getAdapter().getCount(); i++) {
			View row = view.getAdapter().getView(i, null, view);
			TextView header = row.findViewById(R.id.headerstring);
			// A row without headerstring must have TextView01, or this line throws
			// NullPointerException.
			rows.add(header != null ? "= " + header.getText()
					: ((TextView) row.findViewById(R.id.TextView01)).getText().toString());
		}
		return rows;
	}

	private static Intent click(TableActivity list, int position) {
		// Passes a null view and uses the position as the id. Only the position and id reach the
		// item click listener.
		list.getListView().performItemClick(null, position, position);
		return shadowOf(list).getNextStartedActivity();
	}

	@Test
	public void ankleTestsListGroupsEntriesUnderHeaders() {
		// The database file appears only once a list opens, so opening a list is what copies it.
		assertFalse(new File(AppData.DIR, "databases/data.mp3").exists());
		TableActivity list = open(AppData.clickBodyPart(R.id.Tests, R.id.ankle));
		assertTrue(new File(AppData.DIR, "databases/data.mp3").exists());
		assertEquals("Ankle & Foot", ((TextView) list.findViewById(R.id.titletable)).getText().toString());
		assertEquals(Arrays.asList("= Ligament Tests", "Anterior Drawer Test", "Talar Tilt Test",
				"= Tendon Tests", "Thompson Test", "Heel Rise Test"), rows(list));
	}

	@Test
	public void kneeMobilizationsListIsFlatUnderOneHeader() {
		TableActivity list = open(AppData.clickBodyPart(R.id.Mobilizations, R.id.knee));
		assertEquals("Knee & Lower Leg", ((TextView) list.findViewById(R.id.titletable)).getText().toString());
		// Mobilization lists place one header, named after the body part, above all their rows.
		assertEquals(Arrays.asList("= Knee & Lower Leg", "Proximal Tibiofibular Joint", "Patellofemoral Joint",
				"Tibiofemoral Distraction", "Anterior Tibial Glide"), rows(list));
	}

	@Test
	public void rowsOpenNestedListsAndEntries() {
		TableActivity knee = open(AppData.clickBodyPart(R.id.Mobilizations, R.id.knee));
		// Tapping a header row starts nothing.
		assertNull(click(knee, 0));

		// Row 2 is a group. Tapping it starts another list with the row's text as the "title"
		// extra, and that list shows the text as both its title and its only header.
		Intent nested = click(knee, 2);
		assertEquals("Patellofemoral Joint", nested.getStringExtra("title"));
		TableActivity patella = open(nested);
		assertEquals("Patellofemoral Joint", ((TextView) patella.findViewById(R.id.titletable)).getText().toString());
		assertEquals(Arrays.asList("= Patellofemoral Joint", "Patellar Glide"), rows(patella));

		// Row 1 also opens a nested list, and that list's rows are grouped under two headers.
		assertEquals(Arrays.asList("= Anterior Glides", "Fibular Head Anterior Glide",
				"= Posterior Glides", "Fibular Head Posterior Glide"), rows(open(click(knee, 1))));

		// Row 3 is a single entry, so it opens MobilizationActivity with the row's id, 300.
		Intent mobilization = click(knee, 3);
		assertEquals(MobilizationActivity.class.getName(), mobilization.getComponent().getClassName());
		assertEquals(300, mobilization.getIntExtra("id", 0));

		// In the ankle tests list, row 2 (Talar Tilt Test) opens TestActivity with id 13.
		Intent test = click(open(AppData.clickBodyPart(R.id.Tests, R.id.ankle)), 2);
		assertEquals(TestActivity.class.getName(), test.getComponent().getClassName());
		assertEquals(13, test.getIntExtra("id", 0));

		knee.findViewById(R.id.InfoButton).performClick();
		assertEquals(InfoActivity.class.getName(), shadowOf(knee).getNextStartedActivity().getComponent().getClassName());
	}
}
