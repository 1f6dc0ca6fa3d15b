/*
 * Displays a single lesson. onCreate reads the lesson's HTML from the assets, can highlight a
 * searched word, and loads the page into a WebView. It then asks the database for the header title
 * and for the online id used when sharing. The header is inflated once from a ViewStub, and its
 * video and text buttons are kept in fields so btnVideoClick and onResume can swap their icons as
 * the user leaves for the video screen and comes back. Touching the next or previous text replaces
 * this activity with the neighbouring lesson, unless that number is a chapter start.
 * onButtonClicker dispatches by view id to the brightness, bookmark and share actions.
 */
package com.cytarix.elm.ar_syam;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewStub;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.LinearLayout.LayoutParams;
import android.widget.SeekBar;
import android.widget.SeekBar.OnSeekBarChangeListener;
import android.widget.TextView;
import android.widget.Toast;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;

/**
 * Main lesson activity (show the lesson HTML Page)
 * We use Webview to load Lesson
 * 
 */
public class Lesson extends Activity implements OnSeekBarChangeListener {
	/**
	 * Shows one lesson's HTML page in a WebView. It expects the extras lNumber and searchWord; the
	 * title it shows and shares is the lesson's own, read from the database.
	 */
	private WebView wv;
	/**
	 * LessonOnlineID comes from the lesson's Sub2ID column and becomes the path of the share link.
	 * mimeType and encoding are fixed in onCreate for loadDataWithBaseURL.
	 */
	private String contentTXT, encoding, mimeType,LessonOnlineID;
	/**
	 * seekbarStatus starts at 0 and becomes 1 on the first touch-down on the page. Nothing in this
	 * class sets it back.
	 */
	private int lessonNumber, seekbarStatus;
	/**
	 * Reused by the next, previous and video handlers; each one builds a fresh Intent into it.
	 */
	private Intent intent;
	private DataBaseHelper myDbHelper;
	/**
	 * word holds the searchWord extra. tit holds the title from the database and is reused as the
	 * share text's first line, subject and title.
	 */
	private String word, tit;
	/**
	 * These are found by setHeader and stay null until it runs, so onResume relies on onCreate
	 * having called setHeader first.
	 */
	private ImageButton videoShow,lessonShow,btnBookmark;
	/**
	 * The Application object cast to BookMarkLists; every bookmark check, add and remove on this
	 * screen goes through it.
	 */
	private BookMarkLists application;
	private SeekBar sb;
	private LinearLayout.LayoutParams params;
	/**
	 * Expects the searchWord extra to be present, where "No" means there is nothing to highlight.
	 * The order of steps matters: application must be set before setHeader reads the bookmark
	 * state, and both database queries must run before the helper is closed.
	 */
	@SuppressLint("SetJavaScriptEnabled")
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Must come before setContentView, because window features can only be requested before
		// content is added.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
		setContentView(R.layout.lesson);
		Bundle bundle = getIntent().getExtras();
		lessonNumber = bundle.getInt("lNumber");
		word= bundle.getString("searchWord");
		
		application = ((BookMarkLists) getApplication());
		
		wv = (WebView) findViewById(R.id.webview);
		
		wv.getSettings().setBuiltInZoomControls(true);	
		
		wv.getSettings().setJavaScriptEnabled(true);
		// A plain WebViewClient keeps clicked links inside this WebView rather than handing them
		// to a browser.
		wv.setWebViewClient(new WebViewClient());
		mimeType = "text/html";
		encoding = "UTF-8";
		myDbHelper = new DataBaseHelper(this);
		
		
		//html lesson
		
		 contentTXT=  readFile("html/"+lessonNumber+".html");
		// if user searched a word and pressed in one result, this word will be highlighted 
		if(!word.equals("No")){
			// String.replace wraps every exact, case-sensitive occurrence. For example, searching
			// "water" puts each "water" in the HTML inside a pink-backed span.
			contentTXT = contentTXT.replace(word,
					"<span style='background-color: #FFCCFF'>" + word
							+ "</span>");
		}
		
		// This runs after highlighting, so the inserted span and the rest of the page are
		// lowercased as well.
		contentTXT=contentTXT.toLowerCase();
		// The base URL lets relative image paths in the lesson HTML resolve under the assets
		// images folder.
		wv.loadDataWithBaseURL("file:///android_asset/images/", contentTXT, mimeType,
				encoding, "");
		
	
		
		//set the content Header
		tit = myDbHelper.lessonTitle(lessonNumber);
		// setHeader inflates the header stub, so it can run only once for this activity.
		setHeader(tit);
		// lessonNumber is an int joined into the query. The returned id later forms the share
		// link, for example id 123 gives siteurl/123.aspx.
		LessonOnlineID=myDbHelper.GetOnRecord("select Sub2ID from lesson where id = "+ lessonNumber );
		// Both queries are done by this point. onResume and onDestroy call close on the helper
		// again.
		myDbHelper.close();
		
		
		// Returning false leaves the touch to the WebView, so scrolling and zoom still work. The
		// handler only raises seekbarStatus on the first touch-down.
		wv.setOnTouchListener(new View.OnTouchListener() {
			

			@Override
			public boolean onTouch(View view, MotionEvent event) {
				
				int eventaction = event.getAction(); 
				  
				    if (eventaction == MotionEvent.ACTION_DOWN && seekbarStatus==0) {
				    		seekbarStatus=1;
				    }
						
						
				    return false;
			}
		});
		
		// next page textview
		TextView nextPage = (TextView) findViewById(R.id.textView1);

		nextPage.setOnTouchListener(new View.OnTouchListener() {
			@Override
			public boolean onTouch(View view, MotionEvent event) {
				// 1, 13, 33, 40 and 50 are the chapter starting indexes that LessonsTitle uses for
				// headers, and each chapter's lessons begin at start + 1. Stepping onto one of
				// these numbers is refused. For example, lesson 39 gives 40, so nothing happens,
				// while lesson 35 opens 36.
				int nextLesson = lessonNumber + 1;
				//If we are at the last lesson or last of any chapter
				if (nextLesson != 1 && nextLesson != 13 && nextLesson != 33
						&& nextLesson != 40 && nextLesson != 50) {
					// Calling finish() after startActivity means the new Lesson replaces this one
					// instead of stacking above it. searchWord "No" turns off highlighting.
					intent = new Intent(Lesson.this, Lesson.class);
					intent.putExtra("lNumber", nextLesson);
					intent.putExtra("searchWord", "No");
					intent.putExtra("title", "No");
					
					startActivity(intent);
					overridePendingTransition(R.anim.push_down_in,R.anim.push_down_out);
					finish();
				}
				// Returning false lets the touch event continue to the text view.
				return false;
			}
		});
		// Previous page textview
		TextView previousPage = (TextView) findViewById(R.id.textView2);
		previousPage.setOnTouchListener(new View.OnTouchListener() {
			@Override
			public boolean onTouch(View view, MotionEvent event) {

				// Going back uses the same guard. Lesson 34 gives 33, the fasting chapter start,
				// so nothing happens, and lesson 2 cannot step back to 1.
				int previousLesson = lessonNumber - 1;
				// If we are at the first lesson or first of any chapter

				if (previousLesson != 1 && previousLesson != 13
						&& previousLesson != 33 && previousLesson != 40
						&& previousLesson != 50) {
					intent = new Intent(Lesson.this, Lesson.class);
					intent.putExtra("lNumber", previousLesson);
					intent.putExtra("searchWord", "No");
					intent.putExtra("title", "No");
					startActivity(intent);
					overridePendingTransition(R.anim.push_down_in,R.anim.push_down_out);
					finish();
				}
				return false;
			}
		});

	}

	// read file from asset folder to string, to insert the HTML into Webview
	private String readFile(String namefile) {
		// Joins all lines with no separator, because readLine drops line endings. Any exception,
		// such as a missing asset, returns an empty string, which shows as a blank page. The
		// reader uses the platform's default charset.
		String content = null;
		InputStream in = null;
		InputStreamReader inputreader = null;
		BufferedReader buffreader = null;
		String line = "";
		try {
			in = this.getAssets().open(namefile);
			if ( in != null ) {
				 inputreader= new InputStreamReader(in);
				 buffreader = new BufferedReader(inputreader);
				content = "";
				while (( line = buffreader.readLine()) != null) {
					content=content+line;
				}
				in.close();
			}
			
		} catch (Exception e) {
			content = "";
		}
		
		return content;
	}

	
	// load Header
	public void setHeader(String title) {
		// ViewStub.inflate works only once because the stub replaces itself in the layout, so call
		// this a single time per activity. It needs application and lessonNumber set beforehand to
		// choose the filled or empty bookmark icon.
		ViewStub stub = (ViewStub) findViewById(R.id.vsHeaderLesson);
		View inflated = stub.inflate();
		TextView txtTitle = (TextView) inflated.findViewById(R.id.txtHeading);
		txtTitle.setText(title);
		btnBookmark= (ImageButton) inflated.findViewById(R.id.btn_bookmark);
		if(application.checkBookmarks(lessonNumber)){
			btnBookmark.setBackgroundResource(R.drawable.icon_fav_a);
		} else {
			btnBookmark.setBackgroundResource(R.drawable.icon_fav_d);
		}
		// Kept in fields so btnVideoClick and onResume can swap these two icons later.
		videoShow= (ImageButton) inflated.findViewById(R.id.btn_video);
		lessonShow= (ImageButton) inflated.findViewById(R.id.btn_lesson);
	}
	
	/**
	 * FLAG_ACTIVITY_CLEAR_TOP returns to an existing Main in the task and finishes the activities
	 * above it, instead of opening a second Main.
	 */
	public void btnHomeClick(View v) {
		Intent intent = new Intent(this.getApplicationContext(),Main.class);
		intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		this.startActivity(intent);
				
	}
	/**
	 * Opens this lesson's video and switches the header to the video-active icons. onResume
	 * switches them back when the user returns.
	 */
	public void btnVideoClick(View v) {
		
		// Lessons 0 and 22 have no video.
		if (lessonNumber != 0 && lessonNumber != 22) {
			intent = new Intent(this, Video.class);
			intent.putExtra("lNumber", lessonNumber);
			startActivity(intent);
			videoShow.setBackgroundResource(R.drawable.video_enabled);
			lessonShow.setBackgroundResource(R.drawable.text_desabled);
		} else {

			Toast toast = Toast.makeText(this.getApplicationContext(),
					getResources().getString(R.string.noVideo),
					Toast.LENGTH_LONG);
			toast.show();
		}
	}
	
	/**
	 * Acts only on the brightness, bookmark and share ids; any other id does nothing.
	 */
	public void onButtonClicker(View v) {
		
		
		// Show dialog to change the brightness
		if (v.getId() == R.id.btn_brightness) {
			showDialogForBrightness();
		}
		//add or remove bookmark, also update application arrays
		else if (v.getId() == R.id.btn_bookmark) {
			// Toggles based on the current saved state and sets the clicked view's icon to match,
			// using the same two icons setHeader chooses between.
			if(application.checkBookmarks(lessonNumber)){
				application.deleteBookmark(lessonNumber);
				v.setBackgroundResource(R.drawable.icon_fav_d);
			} else {
			application.addBookmark(lessonNumber);
			v.setBackgroundResource(R.drawable.icon_fav_a);
			}
		}
		else if (v.getId() == R.id.btn_share){
			
	
		    // The share text carries a web link, so with no active network a short toast appears
		    // instead.
		    if (isNetworkAvailable()) {
			
		Intent sharingIntent = new Intent(android.content.Intent.ACTION_SEND);
		sharingIntent.setType("text/plain");
		// The body is the title, a newline, then siteurl, a slash, the online id and ".aspx".
		String shareBody =tit+ "\n"+ getResources().getString(R.string.siteurl)+"/"+LessonOnlineID+".aspx";
		
		sharingIntent.putExtra(Intent.EXTRA_TEXT, shareBody);
		sharingIntent.putExtra(Intent.EXTRA_SUBJECT, tit);
		sharingIntent.putExtra(Intent.EXTRA_TITLE, tit);
		// Lets the user pick the receiving app; the chooser gets an empty title.
		startActivity(Intent.createChooser(sharingIntent, ""));
		    } else {
		    	Toast.makeText(Lesson.this, getResources().getString(R.string.nointernet), Toast.LENGTH_SHORT).show();	
		    }
	}
		
}	
	/**
	 * Returns true whenever getActiveNetworkInfo reports any network.
	 */
	public boolean isNetworkAvailable() {
	    ConnectivityManager connectivityManager 
	          = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
	    NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
	    return activeNetworkInfo != null;
	}
	@Override
	protected void onPause() {
		
		// Sets the exit animation as this screen is paused, for example when another screen opens
		// over it.
		overridePendingTransition(R.anim.hold,R.anim.push_out_to_left);
		super.onPause();
		
	}
	@Override
	protected void onResume() {
		super.onResume();
		if(myDbHelper!=null)myDbHelper.close();
		// Puts the header back in the text-lesson state that btnVideoClick changed before opening
		// the video.
		videoShow.setBackgroundResource(R.drawable.video_desabled);
		lessonShow.setBackgroundResource(R.drawable.text_enabled);
	}
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
		if(myDbHelper!=null)myDbHelper.close();
	}

	@Override
	public void onProgressChanged(SeekBar seekBar, int progress,
			boolean fromUser) {
		// Progress 0 and 1 are ignored. Any other value is mapped onto window brightness for this
		// window only, so 50 gives 0.5 and 100 gives full brightness.
		if (progress > 1) {
			WindowManager.LayoutParams layout = getWindow().getAttributes();
			layout.screenBrightness = progress / 100.0f;
			getWindow().setAttributes(layout);
		}

	}

	/**
	 * The two tracking callbacks are empty; only progress changes matter here.
	 */
	@Override
	public void onStartTrackingTouch(SeekBar seekBar) {

	}

	@Override
	public void onStopTrackingTouch(SeekBar seekBar) {

	}

	

	/**
	 * Builds the dialog layout in code: a blank spacer text, a seek bar 500 pixels wide and a
	 * full-width OK button.
	 */
	public void showDialogForBrightness() {
	
		// Create custom dialog object
		LinearLayout linearLayout = new LinearLayout(this);
		linearLayout.setOrientation(LinearLayout.VERTICAL);
		linearLayout.setPadding(50, 10, 30, 10);
		TextView textView = new TextView(this);
		textView.setText(" ");
		LinearLayout buttonLayout = new LinearLayout(this);
		buttonLayout.setOrientation(LinearLayout.HORIZONTAL);
		buttonLayout.setLayoutParams(new LayoutParams(
				LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT));
		buttonLayout.setPadding(0, 5, 0, 0);

		Button buttonOk = new Button(this);
		buttonOk.setText(R.string.agree);
		
		// A local seek bar, separate from the sb field.
		SeekBar sb = new SeekBar(this);
		
		sb.setMax(100);
		// Set before the listener is attached, so this starting value fires no callback. The
		// brightness stays unchanged until the bar is moved.
		sb.setProgress(50);
		sb.setOnSeekBarChangeListener(new OnSeekBarChangeListener() {
			

			@Override
			public void onStopTrackingTouch(SeekBar seekBar) {
				
			}
			
			@Override
			public void onStartTrackingTouch(SeekBar seekBar) {
				
			}
			
			@Override
			public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
				// Same mapping as the activity's own onProgressChanged: values above 1 divided by
				// 100.
				if (progress > 1) {
					WindowManager.LayoutParams layout = getWindow().getAttributes();
					layout.screenBrightness = progress / 100.0f;
					getWindow().setAttributes(layout);
				}

				
			}
		});
		buttonLayout.addView(buttonOk, new LayoutParams(
				LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, 1.0f));

		// All views add to linear layout
		linearLayout.addView(textView);
		
		linearLayout.addView(sb, new LayoutParams(500,
				LayoutParams.MATCH_PARENT));
		linearLayout.addView(buttonLayout);

		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		
		builder.setView(linearLayout);
		final AlertDialog alert = builder.create();
		alert.show();
		// OK button listener
		buttonOk.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				alert.cancel();
			}
		});
	}
	
}
