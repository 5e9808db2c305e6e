/*
 * Robolectric tests of the home screen. First, image unpacking runs once and is controlled by the
 * "firstrun" flag in the "prefrences" file. Second, the two mode bars swap the title, the bar
 * backgrounds and the badges. Third, body parts either open a list or show a purchase dialog.
 * Every test starts from cleared data and a freshly set-up MainActivity.
 */
package com.minevia.iorthoandroid_free;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

	private MainActivity main;
	/**
	 * This one unpacked image serves as the sign that unpacking ran.
	 */
	private final File image = new File(AppData.DIR, "images/T01-Anterior-Drawer-Test001.jpg");

	@Before
	public void start() {
		AppData.clear();
		main = Robolectric.buildActivity(MainActivity.class).setup().get();
	}

	@Test
	public void firstRunUnpacksImagesOnce() {
		assertTrue(image.length() > 0);
		// A finished unpack stores false for firstrun, so later starts skip unpacking.
		assertFalse(main.getSharedPreferences("prefrences", Context.MODE_PRIVATE).getBoolean("firstrun", true));

		// After deleting the image, a second start leaves it missing, which shows the second start
		// did not unpack.
		image.delete();
		Robolectric.buildActivity(MainActivity.class).setup();
		assertFalse(image.exists());
	}

	@Test
	public void failedUnpackIsRetriedOnNextStart() {
		AppData.clear();
		// Clearing both the files and the preferences turns the next start into a first run again.
		main.getSharedPreferences("prefrences", Context.MODE_PRIVATE).edit().clear().commit();
		File leftOver = new File(image, "left-over");
		// A folder at the image's path makes writing that image fail during the next start.
		leftOver.mkdirs();
		Robolectric.buildActivity(MainActivity.class).setup();

		// Once the blocking folder is gone, the next start unpacks again. So a failed unpack left
		// firstrun unset.
		leftOver.delete();
		image.delete();
		Robolectric.buildActivity(MainActivity.class).setup();
		assertTrue(image.length() > 0);
	}

	@Test
	public void modeBarsSwitchTitleBarsBadgesAndLists() {
		assertEquals("Special Tests", ((TextView) main.findViewById(R.id.Title)).getText().toString());
		// In the starting Tests mode, the free2 badge is hidden.
		assertEquals(View.INVISIBLE, main.findViewById(R.id.free2).getVisibility());

		assertMode(R.id.Mobilizations, "Mobilization Techniques", R.id.Tests, R.id.free2, R.id.free1);
		main.findViewById(R.id.knee).performClick();
		Intent list = shadowOf(main).getNextStartedActivity();
		assertEquals(TableActivity.class.getName(), list.getComponent().getClassName());
		// Knee in Mobilization mode opens the list under parent row 295. Ankle in Tests mode uses
		// parent row 2.
		assertEquals(295, list.getIntExtra("parentid", 0));

		assertMode(R.id.Tests, "Special Tests", R.id.Mobilizations, R.id.free1, R.id.free2);
		main.findViewById(R.id.ankle).performClick();
		assertEquals(2, shadowOf(main).getNextStartedActivity().getIntExtra("parentid", 0));
	}

	/** Presses a mode bar and checks what the user then sees. */
	private void assertMode(int bar, String title, int otherBar, int shownBadge, int hiddenBadge) {
		main.findViewById(bar).performClick();
		assertEquals(title, ((TextView) main.findViewById(R.id.Title)).getText().toString());
		assertBackground(R.drawable.barselected, main.findViewById(bar));
		assertBackground(R.drawable.bar, main.findViewById(otherBar));
		assertEquals(View.VISIBLE, main.findViewById(shownBadge).getVisibility());
		assertEquals(View.INVISIBLE, main.findViewById(hiddenBadge).getVisibility());
	}

	private void assertBackground(int drawable, View view) {
		// Drawables loaded from the same resource share one ConstantState, so assertSame checks
		// which resource the background came from.
		assertSame(main.getResources().getDrawable(drawable, null).getConstantState(),
				view.getBackground().getConstantState());
	}

	@Test
	public void lockedSectionsOfferThePurchase() {
		// Knee opens a list only in Mobilization mode and ankle only in Tests mode. Every other
		// case is locked.
		int[] locked = {R.id.shoulder, R.id.neck, R.id.elbow, R.id.spine, R.id.hand, R.id.upperleg, R.id.knee};
		for (int part : locked) {
			assertDialogFor(part);
		}
		main.findViewById(R.id.Mobilizations).performClick();
		AlertDialog dialog = assertDialogFor(R.id.ankle);

		// The negative button only dismisses the dialog. idleMainLooper runs the queued click
		// handling before the check.
		dialog.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
		ShadowLooper.idleMainLooper();
		assertNull(shadowOf(main).getNextStartedActivity());

		dialog = assertDialogFor(R.id.shoulder);
		// The positive button starts an ACTION_VIEW intent for a market search URI.
		dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		ShadowLooper.idleMainLooper();
		Intent store = shadowOf(main).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, store.getAction());
		assertTrue(store.getDataString().startsWith("market://search?"));
	}

	private AlertDialog assertDialogFor(int part) {
		// The dialog shown before the click is kept so that a stale dialog from an earlier click
		// cannot pass.
		AlertDialog before = ShadowAlertDialog.getLatestAlertDialog();
		main.findViewById(part).performClick();
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertNotSame(before, dialog);
		assertTrue(dialog.isShowing());
		assertNull(shadowOf(main).getNextStartedActivity());
		return dialog;
	}
}
