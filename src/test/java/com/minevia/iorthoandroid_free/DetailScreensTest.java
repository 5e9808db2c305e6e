/*
 * Robolectric tests for the screens that show one database entry: the test screen, the
 * mobilization screen and the references screen. Each is opened with only an "id" extra. Before
 * every test, app data is cleared and the app is run until images are unpacked and the database is
 * copied, since these screens read both. The helpers read view text, report the shown bitmap's
 * size and check where the info button leads. Expected strings and sizes match the bundled sample
 * data.
 */
package com.minevia.iorthoandroid_free;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.text.style.URLSpan;
import android.text.style.UnderlineSpan;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.SlidingDrawer;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class DetailScreensTest {

	/**
	 * Runs before each test, so every screen reads a freshly copied database.
	 */
	@Before
	public void unpackAndCopy() {
		AppData.unpackAndCopy();
	}

	/**
	 * Puts only the "id" extra in the intent, so the screen must load every field from that row
	 * id.
	 */
	private static <T extends Activity> T open(Class<T> screen, int id) {
		return Robolectric.buildActivity(screen, new Intent().putExtra("id", id)).setup().get();
	}

	private static String text(Activity screen, int view) {
		return ((TextView) screen.findViewById(view)).getText().toString();
	}

	/** The shown image's width and height, which tell the bundled photos of an entry apart. */
	private static String picture(Activity screen) {
		// Casts assume bigpic holds a BitmapDrawable. Any other drawable fails the test with
		// ClassCastException.
		Bitmap bitmap = ((BitmapDrawable) ((ImageView) screen.findViewById(R.id.bigpic)).getDrawable()).getBitmap();
		return bitmap.getWidth() + "x" + bitmap.getHeight();
	}

	private static void assertInfoButtonOpensInfo(Activity screen) {
		screen.findViewById(R.id.InfoButton).performClick();
		assertEquals(InfoActivity.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
	}

	private static void assertUnderlinedTitle(String title, Activity screen) {
		CharSequence shown = ((TextView) screen.findViewById(R.id.Title)).getText();
		assertEquals(title, shown.toString());
		// Exactly one UnderlineSpan must lie anywhere in the title text.
		assertEquals(1, ((Spanned) shown).getSpans(0, shown.length(), UnderlineSpan.class).length);
	}

	@Test
	public void testScreenShowsEntrySwitchesImagesAndOpensReferences() {
		// Entry 12 has a photo credit and two images. The 320x240 image shows first.
		TestActivity test = open(TestActivity.class, 12);
		assertUnderlinedTitle("Anterior Drawer Test", test);
		assertEquals("Checks the anterior talofibular ligament.", text(test, R.id.Purpose));
		assertTrue(text(test, R.id.Technique).startsWith("Patient supine"));
		assertTrue(text(test, R.id.Interpretation).startsWith("Positive when the talus"));
		assertEquals("Photo: sample clinic", text(test, R.id.Refrence));
		assertEquals(View.VISIBLE, test.findViewById(R.id.refrenceheader).getVisibility());
		assertEquals("320x240", picture(test));

		// Segment 2 shows the second photo, 240x320, and segment 1 switches back.
		test.findViewById(R.id.radiobutton2).performClick();
		assertEquals("240x320", picture(test));
		test.findViewById(R.id.radiobutton1).performClick();
		assertEquals("320x240", picture(test));

		SlidingDrawer drawer = test.findViewById(R.id.SlidingDrawer);
		assertEquals("Details", ((Button) test.findViewById(R.id.slideHandleButton)).getText().toString());
		drawer.open();
		assertTrue(drawer.isOpened());

		// With the drawer open, choosing segment 3 starts the references screen for the same id
		// 12. It also leaves segment 1 checked with the first image shown again.
		test.findViewById(R.id.radiobutton2).performClick();
		test.findViewById(R.id.radiobutton3).performClick();
		Intent references = shadowOf(test).getNextStartedActivity();
		assertEquals(RefrencesActivity.class.getName(), references.getComponent().getClassName());
		assertEquals(12, references.getIntExtra("id", 0));
		assertTrue(((RadioButton) test.findViewById(R.id.radiobutton1)).isChecked());
		assertEquals("320x240", picture(test));
		assertInfoButtonOpensInfo(test);
	}

	@Test
	public void entriesWithoutCreditOrSecondImageHideThem() {
		// Entry 13 has no credit and one image. The credit header is INVISIBLE, so it keeps its
		// space, the credit text is empty and both image segments are hidden.
		TestActivity test = open(TestActivity.class, 13);
		assertEquals(View.INVISIBLE, test.findViewById(R.id.refrenceheader).getVisibility());
		assertEquals("", text(test, R.id.Refrence));
		assertEquals(View.INVISIBLE, test.findViewById(R.id.radiobutton1).getVisibility());
		assertEquals(View.INVISIBLE, test.findViewById(R.id.radiobutton2).getVisibility());
		assertEquals("320x240", picture(test));

		// Mobilization 301 also has a single image, so its segments are hidden the same way.
		MobilizationActivity mobilization = open(MobilizationActivity.class, 301);
		assertEquals(View.INVISIBLE, mobilization.findViewById(R.id.radiobutton1).getVisibility());
		assertEquals(View.INVISIBLE, mobilization.findViewById(R.id.radiobutton2).getVisibility());
	}

	@Test
	public void mobilizationScreenShowsEntryAndThirdImage() {
		// Mobilization entries show indications, technique and contacts instead of purpose and
		// interpretation.
		MobilizationActivity mobilization = open(MobilizationActivity.class, 300);
		assertUnderlinedTitle("Tibiofemoral Distraction", mobilization);
		assertEquals("Pain and stiffness of the knee.", text(mobilization, R.id.Indications));
		assertTrue(text(mobilization, R.id.Technique).startsWith("Patient sitting"));
		assertEquals("Both hands around the distal tibia.", text(mobilization, R.id.Contacts));
		assertEquals("Photo: sample clinic", text(mobilization, R.id.Refrence));
		assertEquals("320x240", picture(mobilization));

		mobilization.findViewById(R.id.radiobutton2).performClick();
		assertEquals("240x320", picture(mobilization));
		SlidingDrawer drawer = mobilization.findViewById(R.id.SlidingDrawer);
		drawer.open();
		assertTrue(drawer.isOpened());
		assertInfoButtonOpensInfo(mobilization);
	}

	@Test
	public void referencesScreenSplitsStatisticsAndLinksReferences() {
		RefrencesActivity references = open(RefrencesActivity.class, 12);
		assertEquals("Anterior Drawer Test", text(references, R.id.titletable));
		ListView list = references.getListView();
		// Four rows: a Statistics header, the statistics text, a References header and the
		// reference text.
		assertEquals(4, list.getAdapter().getCount());
		// A null convertView makes the adapter build a fresh row for each call.
		assertEquals("Statistics", ((TextView) list.getAdapter().getView(0, null, list).findViewById(R.id.headerstring)).getText().toString());
		assertEquals("Sensitivity 0.80, specificity 0.74 (sample figures).",
				((TextView) list.getAdapter().getView(1, null, list).findViewById(R.id.TextView01)).getText().toString());
		assertEquals("References", ((TextView) list.getAdapter().getView(2, null, list).findViewById(R.id.headerstring)).getText().toString());

		TextView refs = list.getAdapter().getView(3, null, list).findViewById(R.id.reftext);
		assertTrue(refs.getText().toString().startsWith("Sample A. Lateral ankle sprain testing."));
		// The address inside the reference text must become exactly one URLSpan.
		// LinkMovementMethod is what makes that span respond to taps.
		URLSpan[] links = ((Spanned) refs.getText()).getSpans(0, refs.getText().length(), URLSpan.class);
		assertEquals(1, links.length);
		assertEquals("http://www.example.org/ankle-drawer", links[0].getURL());
		assertTrue(refs.getMovementMethod() instanceof LinkMovementMethod);
		assertInfoButtonOpensInfo(references);
	}
}
