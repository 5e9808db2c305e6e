/*
 * Checks that the home screen's info button starts InfoActivity and that InfoActivity first loads
 * App.htm from assets. Each of its three buttons then loads its own page into the same WebView.
 * Each page is also read from the assets to confirm the file exists and contains an h2 heading.
 */
package com.minevia.iorthoandroid_free;

import android.content.Intent;
import android.webkit.WebView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.InputStream;
import java.util.Scanner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class InfoActivityTest {

	@Test
	public void infoButtonOpensPagesFromAssets() throws Exception {
		// Clearing data makes MainActivity start as a first run, as in the other tests.
		AppData.clear();
		MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
		main.findViewById(R.id.InfoButton).performClick();
		Intent intent = shadowOf(main).getNextStartedActivity();
		assertEquals(InfoActivity.class.getName(), intent.getComponent().getClassName());

		InfoActivity info = Robolectric.buildActivity(InfoActivity.class, intent).setup().get();
		WebView webview = info.findViewById(R.id.webview);
		assertEquals("file:///android_asset/App.htm", shadowOf(webview).getLastLoadedUrl());
		int[] buttons = {R.id.Company, R.id.Resources, R.id.App};
		String[] pages = {"Company.htm", "Resources.htm", "App.htm"};
		// buttons and pages are parallel arrays: index i pairs a button with the page it must
		// load.
		for (int i = 0; i < buttons.length; i++) {
			info.findViewById(buttons[i]).performClick();
			assertEquals("file:///android_asset/" + pages[i], shadowOf(webview).getLastLoadedUrl());
			try (InputStream page = info.getAssets().open(pages[i])) {
				// The delimiter \A matches only at the start of input, so next() returns the whole
				// page as one token.
				assertTrue(new Scanner(page).useDelimiter("\\A").next().contains("<h2>"));
			}
		}
	}
}
