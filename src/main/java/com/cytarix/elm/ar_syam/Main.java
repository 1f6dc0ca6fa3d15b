/*
 * Main menu screen. onCreate relaxes the StrictMode thread policy on newer releases, creates a
 * DataBaseHelper and wires the fixed buttons. The info and help buttons build dialogs from
 * layouts. The bookmark and search buttons start their screens, and the website and full-version
 * views open fixed pages through ACTION_VIEW. onButtonClicker reads a chapter's lesson titles from
 * the database and passes them, with the chapter's starting index, to LessonsTitle, which turns
 * list positions back into lesson numbers.
 */
package com.cytarix.elm.ar_syam;

import android.annotation.TargetApi;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.StrictMode;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.TextView;

import java.util.ArrayList;

/**
 * Main window Show the main screen where we have
 * Information about the application, search , lessons, ...
 */
public class Main extends Activity {
	
	private ImageButton infoShow, bookmarkShow, searchShow,helpShow;
	private Button websiteShow;
	private TextView fullVersion;
	/**
	 * titles and indexStarting are built by onButtonClicker for LessonsTitle. indexStarting keeps
	 * its value between clicks.
	 */
	private ArrayList<String> titles;
	private Intent intent;
	private int indexStarting;
	private DataBaseHelper myDbHelper;
	
	@TargetApi(Build.VERSION_CODES.GINGERBREAD)
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.main);
		setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
		
		// permitAll lifts every thread-policy check, so disk or network work on the main thread is
		// not flagged. It is applied only above Gingerbread.
		if (Build.VERSION.SDK_INT > Build.VERSION_CODES.GINGERBREAD) {
			StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder()
					.permitAll().build();
			StrictMode.setThreadPolicy(policy);
		}
		
		// One helper serves the whole activity; onButtonClicker uses it and closes it after each
		// click.
		myDbHelper = new DataBaseHelper(this);
		
		// info dialog
		infoShow = (ImageButton) findViewById(R.id.btn_info);
		infoShow.setOnClickListener(new OnClickListener() {
			public void onClick(View view) {
				// Custom dialog from the info_dialog layout
				final Dialog dialog = new Dialog(Main.this, R.style.CustomDialogTheme);
				dialog.setContentView(R.layout.info_dialog);
				// Set dialog title
				dialog.setTitle(getResources().getString(R.string.welcome));
				dialog.setCancelable(true);
				
				
				TextView tv_tayseer = (TextView) dialog.findViewById(R.id.tv_tayseer);
				tv_tayseer.setText(R.string.tayseer); 
				
				TextView tv_follow = (TextView) dialog.findViewById(R.id.tv_follow);
				tv_follow.setText(R.string.follow_us); 
				
				// Each of these five buttons opens its own fixed page through ACTION_VIEW and
				// leaves the choice of app to the system.
				ImageButton btn_f = (ImageButton) dialog.findViewById(R.id.btn_about_f);
				btn_f.setOnClickListener(new OnClickListener() {
					public void onClick(View v) {
						String url = "http://www.facebook.com/pages/example-page/000000000000000?sk=wall";
						Intent i = new Intent(Intent.ACTION_VIEW);
						i.setData(Uri.parse(url));
						startActivity(i);
					}
				});
				
				ImageButton btn_t = (ImageButton) dialog.findViewById(R.id.btn_about_t);
				btn_t.setOnClickListener(new OnClickListener() {
					public void onClick(View v) {
						String url = "https://twitter.com/#!/example_account";
						Intent i = new Intent(Intent.ACTION_VIEW);
						i.setData(Uri.parse(url));
						startActivity(i);
					}
				});
				
				ImageButton btn_g = (ImageButton) dialog.findViewById(R.id.btn_about_g);
				btn_g.setOnClickListener(new OnClickListener() {
					public void onClick(View v) {
						String url = "https://plus.google.com/000000000000000000000/posts";
						Intent i = new Intent(Intent.ACTION_VIEW);
						i.setData(Uri.parse(url));
						startActivity(i);
					}
				});
				
				ImageButton btn_y = (ImageButton) dialog.findViewById(R.id.btn_about_y);
				btn_y.setOnClickListener(new OnClickListener() {
					public void onClick(View v) {
						String url = "http://www.youtube.com/user/ExampleChannel?feature=mhee";
						Intent i = new Intent(Intent.ACTION_VIEW);
						i.setData(Uri.parse(url));
						startActivity(i);
					}
				});
				
				ImageButton btn_site = (ImageButton) dialog.findViewById(R.id.btn_about_site);
				btn_site.setOnClickListener(new OnClickListener() {
					public void onClick(View v) {
						String url = "http://studio.example/";
						Intent i = new Intent(Intent.ACTION_VIEW);
						i.setData(Uri.parse(url));
						startActivity(i);
					}
				});
				
				
				Button button = (Button) dialog.findViewById(R.id.btn_about_ok);
				// if button is clicked, close the custom dialog
				button.setOnClickListener(new OnClickListener() {
					public void onClick(View v) {
						dialog.dismiss();
					}
				});
				// Shown only after every listener is attached.
				dialog.show();
			}
		});
		
		//show bookmarks
		bookmarkShow = (ImageButton) findViewById(R.id.btn_bookmark);
		bookmarkShow.setOnClickListener(new OnClickListener() {
			public void onClick(View view) {

				startActivity(new Intent(Main.this,BookMarks.class));
			}
		});
		
		//show search
		searchShow = (ImageButton) findViewById(R.id.btn_search);
		searchShow.setOnClickListener(new OnClickListener() {
			public void onClick(View view) {

				startActivity(new Intent(Main.this,Searcher.class));
			}
		});

		helpShow = (ImageButton) findViewById(R.id.btn_help);
		helpShow.setOnClickListener(new OnClickListener() {
			public void onClick(View view) {
				// Custom dialog from the help_dialog layout
				final Dialog dialog = new Dialog(Main.this, R.style.CustomDialogTheme);
				dialog.setContentView(R.layout.help_dialog);
				// Set dialog title
				dialog.setTitle(getResources().getString(R.string.welcome));
				dialog.setCancelable(true);
				
				
				TextView tv_help = (TextView) dialog.findViewById(R.id.tv_help);
				tv_help.setText(R.string.helpTXT); 
				Button button = (Button) dialog.findViewById(R.id.Button01);
				// if button is clicked, close the custom dialog
				button.setOnClickListener(new OnClickListener() {
					public void onClick(View v) {
						
						dialog.dismiss();
					}
				});
				
				ImageButton btn_site = (ImageButton) dialog.findViewById(R.id.btn_about_site);
				btn_site.setOnClickListener(new OnClickListener() {
					public void onClick(View v) {
						String url = "http://studio.example/";
						Intent i = new Intent(Intent.ACTION_VIEW);
						i.setData(Uri.parse(url));
						startActivity(i);
					}
				});
				
				dialog.show();
			}
		});
		
		// show website
		websiteShow = (Button) findViewById(R.id.btn_website);
		websiteShow.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				String url = "http://www.lessons-site.example/";
				Intent i = new Intent(Intent.ACTION_VIEW);
				i.setData(Uri.parse(url));
				startActivity(i);
			}
		});
		
		// show the Google Play page of the full application
		fullVersion = (TextView) findViewById(R.id.fullVersion);
		// Opens the store page of the full application through ACTION_VIEW.
		fullVersion.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				String url = "https://play.google.com/store/apps/details?id=com.cytarix.elm.ar";
				Intent i = new Intent(Intent.ACTION_VIEW);
				i.setData(Uri.parse(url));
				startActivity(i);
			}
		});
	
	}

	// Through buttons
	public void onButtonClicker(View v) {
		// Recreated on each click, so no titles carry over from an earlier chapter.
		titles = new ArrayList<String>();

		// Fasting starts at 33. The loop runs i from 34 to 39, giving six titles, which matches
		// the lessons LessonsTitle opens as 33 + position + 1.
		if (v.getId() == R.id.btn_siam) { //Fasting
			indexStarting = 33;

			for (int i = indexStarting+1; i < indexStarting+7; i++) {
				titles.add(myDbHelper.lessonTitle(i));
			}

		}
	
		// Any other id still gets here, with an empty list and the previous indexStarting, which
		// is 0 before any fasting click.
		intent = new Intent(this, LessonsTitle.class);
		intent.putExtra("starting", indexStarting);
		intent.putStringArrayListExtra("titlesExtra", titles);
		startActivity(intent);
		// Closed after the titles are read. The activity keeps this same instance for later
		// clicks.
		myDbHelper.close();

	}

	

}
