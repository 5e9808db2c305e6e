/*
 * Copies the raw resource R.raw.data into the app's databases folder as data.mp3, but only on the
 * first call that finds no such file. Callers construct it with a Context and call createDataBase
 * before opening the database.
 */
package com.minevia.iorthoandroid_free;

import android.content.Context;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Copies the bundled database (res/raw/data) to the fixed path that the activities open.
 */
public class DataBaseHelper {

	private static final String DB_PATH = "/data/data/com.minevia.iorthoandroid_free/databases/";
	private static final String DB_NAME = "data.mp3";

	private final Context myContext;

	public DataBaseHelper(Context context) {
		myContext = context;
	}

	/**
	 * Copies the database only when it is not there yet, so a copy made earlier stays.
	 */
	public void createDataBase() throws IOException {
		File dbFile = new File(DB_PATH, DB_NAME);
		// Any existing file counts as done. Its size and content are not checked.
		if (dbFile.exists()) {
			return;
		}
		// The result of mkdirs is ignored. If the folder cannot be made, the FileOutputStream
		// below throws IOException to the caller.
		new File(DB_PATH).mkdirs();
		InputStream input = myContext.getResources().openRawResource(R.raw.data);
		try {
			OutputStream output = new FileOutputStream(dbFile);
			try {
				byte[] buffer = new byte[2048];
				int length;
				// read returns -1 at end of stream, which ends the loop.
				while ((length = input.read(buffer)) > 0) {
					output.write(buffer, 0, length);
				}
				output.flush();
			} finally {
				output.close();
			}
		} finally {
			input.close();
		}
	}
}
