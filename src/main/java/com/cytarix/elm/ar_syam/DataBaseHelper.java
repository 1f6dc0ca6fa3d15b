/*
 * Reads lessons from a read-only SQLite file built from an SQL script in the assets, and fetches
 * JSON over HTTP. createDataBase must have run once before any read; the tests call it in their
 * setup. Every query goes through db(), which opens the file read-only whenever it is not open, so
 * a caller may close the helper and keep using it. The single-value readers close their cursors
 * themselves. searchInLessons hands an open cursor to the caller, who must close it.
 */
package com.cytarix.elm.ar_syam;

import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The lesson database. It is created once from the SQL script in assets; each read opens it when
 * a caller has closed it.
 */
public class DataBaseHelper {

	private static final String DB_NAME = "lessons.db";
	private static final String DB_SCRIPT = "lessons.sql";
	private final Context myContext;
	private SQLiteDatabase myDataBase;

	public DataBaseHelper(Context context) {
		myContext = context;
	}

	// Runs the shipped script into a new database file, unless the file is already there.
	public void createDataBase() throws IOException {
		File path = myContext.getDatabasePath(DB_NAME);
		// Only the file's presence decides, so an existing database is never rebuilt from a newer
		// script.
		if (path.exists()) {
			return;
		}
		// openOrCreateDatabase needs the parent folder to exist, and on a fresh install it may
		// not.
		path.getParentFile().mkdirs();
		String script = new String(readAll(myContext.getAssets().open(DB_SCRIPT)), "UTF-8");
		SQLiteDatabase db = SQLiteDatabase.openOrCreateDatabase(path, null);
		// One transaction makes the whole script apply or none of it. It also avoids a separate
		// commit for every insert.
		db.beginTransaction();
		try {
			// The script splits at a semicolon followed by optional whitespace and a newline, so a
			// semicolon inside a line of text does not split it. Blank pieces, such as the one
			// after the final ";\n", are skipped.
			for (String statement : script.split(";\\s*\n")) {
				if (statement.trim().length() > 0) {
					db.execSQL(statement);
				}
			}
			db.setTransactionSuccessful();
		} finally {
			db.endTransaction();
			db.close();
		}
	}

	public void openDataBase() throws SQLException {
		// Opened read-only, so any write through this helper fails.
		myDataBase = SQLiteDatabase.openDatabase(myContext.getDatabasePath(DB_NAME).getPath(),
				null, SQLiteDatabase.OPEN_READONLY);
	}

	public void close() {
		if (myDataBase != null) {
			// myDataBase stays set after close; db() notices through isOpen and reopens.
			myDataBase.close();
		}
	}

	private SQLiteDatabase db() {
		if (myDataBase == null || !myDataBase.isOpen()) {
			openDataBase();
		}
		return myDataBase;
	}

	public String lessonTitle(int id) {
		return firstValue("select title from lesson where ID = ?", String.valueOf(id));
	}

	/**
	 * Runs the caller's SQL unchanged with no bound arguments. The tests read Sub2ID this way, and
	 * an id with no row gives null.
	 */
	public String GetOnRecord(String sql) {
		return firstValue(sql);
	}

	// The first column of the first row, or null when the query returns no row.
	private String firstValue(String sql, String... args) {
		Cursor c = db().rawQuery(sql, args);
		try {
			// A missing row gives null because moveToFirst is false; a NULL column value also
			// comes back as null.
			return c.moveToFirst() ? c.getString(0) : null;
		} finally {
			c.close();
		}
	}

	// The two numbers that name the lesson's video file.
	public int[] videoInfo(int id) {
		// For example, lesson 39 gives {3, 6}.
		Cursor c = db().rawQuery("select videoChapter, videoPart from lesson where ID = ?",
				new String[] { String.valueOf(id) });
		try {
			c.moveToFirst();
			return new int[] { c.getInt(0), c.getInt(1) };
		} finally {
			c.close();
		}
	}

	// Lessons whose text holds the word as it is written (instr is case-sensitive), or null.
	public Cursor searchInLessons(String word) {
		// The word is bound as a parameter and matched as a substring of contentWithoutTashkell.
		// "Ramadan" finds lesson 34, while "ramadan" finds nothing.
		Cursor c = db().rawQuery("select ID, title, contentWithoutTashkell from lesson"
				+ " where instr(contentWithoutTashkell, ?) > 0 order by ID", new String[] { word });
		// A result with no rows is closed here and reported as null. A non-empty cursor belongs to
		// the caller, who closes it.
		if (c.getCount() == 0) {
			c.close();
			return null;
		}
		return c;
	}

	// The JSON object that the address answers, or an empty one when the request fails.
	public JSONObject GetJson(String url) throws JSONException {
		try {
			// The body is decoded as UTF-8. A body that is not a JSON object throws JSONException
			// to the caller. IOException, which includes MalformedURLException, gives an empty
			// object instead.
			return new JSONObject(new String(readAll(new URL(url).openStream()), "UTF-8"));
		} catch (IOException e) {
			return new JSONObject();
		}
	}

	/**
	 * Copies in 4 KB chunks until end of stream. The stream is closed even when a read fails.
	 */
	private static byte[] readAll(InputStream in) throws IOException {
		try {
			ByteArrayOutputStream out = new ByteArrayOutputStream();
			byte[] buffer = new byte[4096];
			int n;
			while ((n = in.read(buffer)) != -1) {
				out.write(buffer, 0, n);
			}
			return out.toByteArray();
		} finally {
			in.close();
		}
	}
}
