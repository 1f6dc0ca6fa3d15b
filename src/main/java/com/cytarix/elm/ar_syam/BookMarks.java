/*
 * Lists the bookmarked lessons by title and opens the tapped one. onResume rebuilds lessonNumbers
 * from the application's sorted bookmarks and looks up each title in the lesson database, so list
 * positions match lessonNumbers index for index. The click listener set in onCreate reads that
 * field, so it relies on onResume having filled it before any tap.
 */
package com.cytarix.elm.ar_syam;

import android.app.ListActivity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.ArrayAdapter;

import java.util.ArrayList;

/**
 * List of the bookmarked lessons, by title. Tapping one opens that lesson.
 */
public class BookMarks extends ListActivity {

	private ArrayList<Integer> lessonNumbers;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
		setContentView(R.layout.bookmarks_list);
		// The titles were built in the same order as lessonNumbers, so position indexes it
		// directly. With 39 and 34 bookmarked, row 1 opens lesson 39.
		getListView().setOnItemClickListener(new OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				Intent intent = new Intent(BookMarks.this, Lesson.class);
				intent.putExtra("lNumber", lessonNumbers.get(position));
				intent.putExtra("searchWord", "No");
				startActivity(intent);
			}
		});
	}

	// Read again on each return, since a lesson may have changed its bookmark meanwhile.
	@Override
	protected void onResume() {
		super.onResume();
		// The cast holds only while the manifest names BookMarkLists as the application.
		lessonNumbers = ((BookMarkLists) getApplication()).getBookmarks();
		ArrayList<String> titles = new ArrayList<String>();
		// One helper serves every lookup. It opens the database on the first title and is closed
		// once all titles are read.
		DataBaseHelper myDbHelper = new DataBaseHelper(this);
		for (int lessonNumber : lessonNumbers) {
			titles.add(myDbHelper.lessonTitle(lessonNumber));
		}
		myDbHelper.close();
		setListAdapter(new ArrayAdapter<String>(this, R.layout.bookmark_item, R.id.textView_bm, titles));
	}
}
