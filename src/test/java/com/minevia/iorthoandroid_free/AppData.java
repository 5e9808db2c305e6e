/*
 * Shared test helper. clear wipes the app data folder so the next start is a first run, and the
 * other methods drive MainActivity to unpack images, copy the database and capture the intents
 * that lists need.
 */
package com.minevia.iorthoandroid_free;

import android.content.Intent;

import org.robolectric.Robolectric;

import java.io.File;

import static org.robolectric.Shadows.shadowOf;

/** Clears the app's data folder and fills it the way the app does. */
final class AppData {

	static final File DIR = new File("/data/data/com.minevia.iorthoandroid_free");

	static void clear() {
		delete(DIR);
	}

	/**
	 * Deletes depth-first, because File.delete fails on a folder that still has entries. listFiles
	 * gives null for plain files and missing paths.
	 */
	private static void delete(File file) {
		File[] children = file.listFiles();
		if (children != null) {
			for (File child : children) {
				delete(child);
			}
		}
		file.delete();
	}

	/** Starts the app, which unpacks the images, and returns the intent that the named body part sends. */
	static Intent clickBodyPart(int modeBar, int bodyPart) {
		// setup runs create, start and resume, so the image unpacking has finished before the
		// clicks.
		MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
		main.findViewById(modeBar).performClick();
		main.findViewById(bodyPart).performClick();
		return shadowOf(main).getNextStartedActivity();
	}

	/** Unpacks the images, then opens a list, which copies the database. */
	static void unpackAndCopy() {
		clear();
		// Ankle in Tests mode opens a list rather than the purchase dialog, which is why it is
		// used here.
		Robolectric.buildActivity(TableActivity.class, clickBodyPart(R.id.Tests, R.id.ankle)).setup();
	}
}
