/*
 * Lists the lessons of one chapter. The starting index and the row titles arrive as extras from
 * Main. The header shows that starting index's own title from the database, with a picture picked
 * by the same index. Tapping a row opens Lesson for the number at the start plus the row position
 * plus one.
 */
package com.cytarix.elm.ar_syam;

import android.app.ListActivity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.View;
import android.view.ViewStub;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import java.util.ArrayList;

/**
 * List of the lessons
 * This class show a list of lessons belong to a specific chapter
 */
public class LessonsTitle extends ListActivity {
	/**
	 * The row order must follow lesson order, because a row's position becomes its lesson offset.
	 */
	private ArrayList<String> titles;
	private Intent intent;
	private int indexStarting;
	private DataBaseHelper myDbHelper;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.lessons_list);
		setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
		Bundle bundle = getIntent().getExtras();
		// getInt yields 0 if the extra is missing.
		indexStarting = bundle.getInt("starting");
		myDbHelper = new DataBaseHelper(this);
		String headerTitle = myDbHelper.lessonTitle(indexStarting);
		setHeader(headerTitle,indexStarting);	
		// The helper is only needed for the header title, so it is closed straight after.
		myDbHelper.close();
		titles = bundle.getStringArrayList("titlesExtra");
		
		
		setListAdapter(new ArrayAdapter<String>(this, R.layout.list_item,titles));
		ListView lv = getListView();
		lv.setOnItemClickListener(new OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {

				String selectedTitle;
				
				// get selected items
				Object o = parent.getItemAtPosition(position);
				selectedTitle = o.toString();
				
				intent = new Intent(LessonsTitle.this, Lesson.class);
				// For example, start 33 and the first row (position 0) open lesson 34.
				intent.putExtra("lNumber",  indexStarting + position + 1);
				intent.putExtra("searchWord", "No");
				// The row text travels as "tit"; Lesson shares the title it reads from the database.
				intent.putExtra("tit", selectedTitle);
				startActivity(intent);
				
			}
		});
	}

	// load Header
	public void setHeader(String title, int indexStarting) {
		ViewStub stub = (ViewStub) findViewById(R.id.vsHeader);
		View inflated = stub.inflate();
		TextView txtTitle = (TextView) inflated.findViewById(R.id.txtHeading);
		txtTitle.setText(title);
		ImageView picture = (ImageView) inflated.findViewById(R.id.picLesson);
		// Only the five chapter starts get a picture; any other index keeps the layout's default.
		if (indexStarting == 1) {
			picture.setBackgroundResource(R.drawable.p_tahara);
		}
		else if (indexStarting == 13) {
			picture.setBackgroundResource(R.drawable.p_salah);
		}
		else if (indexStarting == 33) {
			picture.setBackgroundResource(R.drawable.p_siam);
		}
		else if (indexStarting == 40) {
			picture.setBackgroundResource(R.drawable.p_zakah);
		}
		else if (indexStarting == 50) {
			
			picture.setBackgroundResource(R.drawable.p_haj);
		}
	}

	public void btnHomeClick(View v) {
		
		Intent intent = new Intent(this.getApplicationContext(),Main.class);
		intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		this.startActivity(intent);
				
	}

	@Override
	protected void onResume() {
		super.onResume();
		if(myDbHelper!=null)myDbHelper.close();
	}
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
		if(myDbHelper!=null)myDbHelper.close();
	}
}
