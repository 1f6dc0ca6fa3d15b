/*
 * Stores bookmarks in a private preferences file named "bookmarks". Each bookmarked lesson is one
 * key, its number written as decimal text, with the value true; only the presence of the key
 * counts. Every method reopens the preferences, so any instance attached to the same base context
 * sees the same set. getBookmarks turns the keys back into ints.
 */
package com.cytarix.elm.ar_syam;

import android.app.Application;
import android.content.SharedPreferences;

import java.util.ArrayList;
import java.util.Collections;

/**
 * The application. It keeps the bookmarked lesson numbers in preferences, so that they outlive a
 * restart.
 */
public class BookMarkLists extends Application {

	private SharedPreferences bookmarks() {
		return getSharedPreferences("bookmarks", MODE_PRIVATE);
	}

	public boolean checkBookmarks(int lessonNumber) {
		return bookmarks().contains(String.valueOf(lessonNumber));
	}

	public void addBookmark(int lessonNumber) {
		// commit writes synchronously, so a following checkBookmarks or getBookmarks, even on
		// another instance, already sees the change. Adding the same number twice only rewrites
		// the one key.
		bookmarks().edit().putBoolean(String.valueOf(lessonNumber), true).commit();
	}

	public void deleteBookmark(int lessonNumber) {
		bookmarks().edit().remove(String.valueOf(lessonNumber)).commit();
	}

	// The bookmarked lesson numbers in ascending order.
	public ArrayList<Integer> getBookmarks() {
		ArrayList<Integer> numbers = new ArrayList<Integer>();
		for (String key : bookmarks().getAll().keySet()) {
			// Only addBookmark writes keys here, so every key parses as a number.
			numbers.add(Integer.valueOf(key));
		}
		// getAll returns keys in no fixed order; sorting turns 38 then 35 into [35, 38].
		Collections.sort(numbers);
		return numbers;
	}
}
