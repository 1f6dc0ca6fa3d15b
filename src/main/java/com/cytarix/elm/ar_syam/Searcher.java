/*
 * Lets the user search lesson text by typing into a box: every edit queries DataBaseHelper, copies
 * the cursor rows into three parallel lists (titles, lesson IDs, text), and SearchAdapter shows
 * each match with a category prefix and a snippet from moreInfo. The cursor c, the lists and
 * searchWord are shared by the text watcher, displayListView, the adapter and the click listener.
 * Tapping a row starts Lesson with that row's ID and the current search word.
 */
package com.cytarix.elm.ar_syam;

import android.app.ListActivity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.database.Cursor;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import java.util.ArrayList;

public class Searcher extends ListActivity {

	/**
	 * Current search cursor. Each edit replaces it, and the adapter's getCount reads it, so the
	 * list length always follows the latest query.
	 */
	private Cursor c;
	private DataBaseHelper myDbHelper;
	private TextView searchResult;
	private String searchWord;
	private Intent intent;
	private EditText searchTXT;
	/**
	 * These two lists run parallel to lessonNumbers: index i in each list comes from the same
	 * cursor row, so getView and the click listener can use the list position directly.
	 */
	private ArrayList<String> titles,lessonsTxt;
	private ArrayList<Integer> lessonNumbers;
	private SearchAdapter adapter;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
		setContentView(R.layout.search);
		myDbHelper = new DataBaseHelper(this);
		// Created here so the list exists before the first search. displayListView replaces it on
		// every query.
		lessonNumbers = new ArrayList<Integer>();

		searchTXT = (EditText) findViewById(R.id.keywords);
		searchResult = (TextView) findViewById(R.id.result_numbers);

		searchTXT.requestFocus();
		TextWatcher textWatcher = new TextWatcher() {

			public void onTextChanged(CharSequence s, int start, int before,
					int count) {
			}

			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {
			}

			// Runs on every edit, so each keystroke closes the last cursor and queries the database
			// again. Empty text shows a prompt and uses a null cursor, which gives an empty list.
			public void afterTextChanged(Editable s) {
				searchWord = searchTXT.getText().toString();
				if (c != null)
					c.close();
				if (!(searchWord.length() == 0)) {
					c = myDbHelper.searchInLessons(searchWord);

					if (c == null)
						searchResult.setText(getResources().getString(
								R.string.noResult));

					// This must run before the new adapter is set, because it rebuilds the lists
					// that getView reads by position. When c is null, the lists are left empty.
					displayListView();

					adapter = new SearchAdapter(Searcher.this, c);
					setListAdapter(adapter);
				} else {
					Toast.makeText(
							Searcher.this,
							getResources()
									.getString(R.string.pleaseSearchWord),
							Toast.LENGTH_SHORT).show();
					searchResult.setText(getResources().getString(
							R.string.noResult));
					// Setting c to null stops the next edit from closing this cursor again, and it
					// makes getCount return 0.
					c = null;
					adapter = new SearchAdapter(Searcher.this, c);
					setListAdapter(adapter);
				}
			}
		};
		searchTXT.addTextChangedListener(textWatcher);
		myDbHelper.close();

		final ListView lv = getListView();

		// ListView Item Click Listener
		lv.setOnItemClickListener(new OnItemClickListener() {

			public void onItemClick(AdapterView<?> parent, View v,
					int position, long id) {

				intent = new Intent(Searcher.this, Lesson.class);
				// The position indexes lessonNumbers from the most recent search, so the ID
				// matches the row the user tapped.
				intent.putExtra("lNumber", lessonNumbers.get(position));
				intent.putExtra("searchWord", searchWord);
				startActivity(intent);
			}

		});

	}

	/**
	 * Walks the cursor from its first row and reads the title, ID and contentWithoutTashkell
	 * columns by name. It then shows the count; for example, three rows give the result_numbers
	 * text followed by " 3". With a null cursor the label is left unchanged.
	 */
	public void displayListView() {
		titles = new ArrayList<String>();
		lessonsTxt = new ArrayList<String>();
		lessonNumbers = new ArrayList<Integer>();
		if (c != null) {

			c.moveToFirst();
			while (!c.isAfterLast()) {
				titles.add(c.getString(c.getColumnIndex("title")));
				lessonNumbers.add(c.getInt(c.getColumnIndex("ID")));
				lessonsTxt.add(c
						.getString(c.getColumnIndex("contentWithoutTashkell")));
				c.moveToNext();

			}

			searchResult.setText(getResources().getString(R.string.result_numbers) + " " +titles.size());
		}
	}

	// Builds a snippet of about 100 characters around the first match
	public String moreInfo(String txt) {
		String first,last,result = "";
		// Expects txt to contain searchWord. Example: a match at 250 gives a prefix starting at
		// the first space at or after 150. The suffix starts right after the match and ends at the
		// first space from index 100 of the rest.
		int start = txt.indexOf(searchWord);
		// A match within the first 100 characters keeps all of the text before it.
		if (start < 100)
			first = txt.substring(0, start);
		else {
			int firstIndex = txt.indexOf(" ", start - 100);
			first = txt.substring(firstIndex, start);
		}
		last = txt.substring(start + searchWord.length(), txt.length());
		int secondIndex = last.indexOf(" ", 100);
		// If the tail has no space after index 100, for example a tail of 60 characters, indexOf
		// returns -1 and the whole tail is kept.
		if (secondIndex != -1)
			last = last.substring(0, secondIndex);
		result = first + searchWord + last;
		return result;
	}

	/**
	 * Gets the row count from the outer cursor c and the row data from the outer lists. The cursor
	 * argument is not stored.
	 */
	public class SearchAdapter extends BaseAdapter {
		private Context mContext;

		public SearchAdapter(Context context, Cursor cursor) {
			mContext = context;
		}

		public int getCount() {
			if (c != null)
				return c.getCount();
			else
				return 0;
		}

		public Object getItem(int position) {
			return null;
		}

		public long getItemId(int position) {
			return 0;
		}

		/**
		 * Reuses convertView when it is given and otherwise inflates search_item. The title and
		 * snippet are rebuilt on every call.
		 */
		public View getView(int position, View convertView, ViewGroup parent) {
			LayoutInflater li = (LayoutInflater) mContext
					.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			View row = convertView;
			if (row == null)
				row = li.inflate(R.layout.search_item, null);

			TextView title = (TextView) row.findViewById(R.id.search_title);
			TextView info = (TextView) row.findViewById(R.id.search_info);

			// The title prefix is chosen by lesson ID range: 2–12, 14–32, 34–39, 41–49, and above
			// 50. IDs 1, 13, 33, 40 and 50 match none and show the title alone.
			if (lessonNumbers.get(position) > 1
					&& lessonNumbers.get(position) < 13)
				title.setText(getResources().getString(R.string.tahara)
						+ " / " + titles.get(position).toString());
			else if (lessonNumbers.get(position) > 13
					&& lessonNumbers.get(position) < 33)
				title.setText(getResources().getString(R.string.salah) + " / "
						+ titles.get(position).toString());
			else if (lessonNumbers.get(position) > 33
					&& lessonNumbers.get(position) < 40)
				title.setText(getResources().getString(R.string.siam) + " / "
						+ titles.get(position).toString());
			else if (lessonNumbers.get(position) > 40
					&& lessonNumbers.get(position) < 50)
				title.setText(getResources().getString(R.string.zakah) + " / "
						+ titles.get(position).toString());
			else if (lessonNumbers.get(position) > 50)
				title.setText(getResources().getString(R.string.haj) + " / "
						+ titles.get(position).toString());
			else
				title.setText(titles.get(position).toString());
			// The snippet is built from the contentWithoutTashkell text that displayListView
			// collected for this position.
			info.setText(moreInfo(lessonsTxt.get(position).toString()));

			return row;
		}
	}

}
