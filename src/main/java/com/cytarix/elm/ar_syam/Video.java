/*
 * Shows one lesson's video. If the file is already on external storage it is played in landscape;
 * otherwise a download screen offers to stream the lesson, using its online link or the direct
 * file URL, or to download the file. DownloadFileAsync writes into the storage folder and shows
 * percent progress. It deletes the file when the download fails, and when it is done it restarts
 * this activity with its own intent, so onCreate now finds the file and plays it. setHeader must
 * run after each setContentView, because it inflates the header stub of the current layout and
 * rebinds videoShow and lessonShow.
 */
package com.cytarix.elm.ar_syam;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.view.KeyEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewStub;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.MediaController;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.VideoView;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;
import java.net.URLConnection;

import org.json.JSONException;
import org.json.JSONObject;

public class Video extends Activity {
	private VideoView vp;
	private File dir;
	public File file;
	private DataBaseHelper myDbHelper;
	private int lessonNumber;
	public String videoName;
	public String url;
	public Button btnCancel;
	public Button btnRun;
	public Button btnDownLoad;
	private ImageButton videoShow;
	private ImageButton lessonShow;
	private Button videoStartDownload;
	private RelativeLayout downloadInfo;
	private TextView downloadProgress;
	private TextView sizeShow;
	// set to 1 once download progress has been reported
	public int progressReported = 0;
	private String LessonOnlineID;
	private String youtubeLink;
	public static String action;
	private DownloadFileAsync downloadTask;
	public String headerTitle = "";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		myDbHelper = new DataBaseHelper(this);
		Bundle extras = getIntent().getExtras();
		// The starting intent must carry the lNumber extra; it is the lesson id used by every
		// database call below.
		lessonNumber = extras.getInt("lNumber");
		dir = new File(Environment.getExternalStorageDirectory()
				+ "/Elm Videos");
		dir.mkdirs();
		int[] result = myDbHelper.videoInfo(lessonNumber);

		// Each of the two numbers gets a leading zero, so 3 and 12 give 03_012.3gp; the same name
		// serves the local file and the download URL.
		videoName = "0" + String.valueOf(result[0]) + "_0" + String.valueOf(result[1]) + ".3gp";
		// The leading slash lets the name be appended straight to dir, as the play and download
		// paths do.
		videoName = "/" + videoName;
		
		 file = new File(dir + "/" + videoName);
		url = "http://files.lessons-host.example/Elm_Ipad/Vedio/ar/" + videoName;

		try {
			// The lesson's online id is looked up locally and sent to the web service, whose
			// youtube field is the streaming link.
			LessonOnlineID = myDbHelper
					.GetOnRecord("select Sub2ID from lesson where id = " + lessonNumber);
			JSONObject response = myDbHelper
					.GetJson("http://files.lessons-host.example/rss_elm/GetYouTube.aspx?sub2id="
							+ LessonOnlineID);
			// optString gives an empty string when the key is absent, which the play choice below
			// treats as having no link.
			youtubeLink = response.optString("youtube");

			// action is static, so it keeps its value across instances; a null is turned into the
			// empty string tested below.
			if (action == null) {
				action = "";
			}

			// An existing local file wins: it is played with a media controller and no download
			// screen is built.
			if (file.exists()) {

				setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
				setContentView(R.layout.video_play);
				vp = (VideoView) findViewById(R.id.videoView1);
				vp.setVideoPath(dir + videoName); // file address
				vp.setMediaController(new MediaController(this));
				vp.start();
				vp.setSaveEnabled(true);
				vp.requestFocus();
			} else if (action == "") {
				this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
				setContentView(R.layout.video_download);
				downloadInfo = (RelativeLayout) findViewById(R.id.layout_download_info);
				downloadInfo.setVisibility(View.INVISIBLE);
				videoStartDownload = (Button) findViewById(R.id.btn_video_download);
				videoStartDownload.setOnClickListener(new OnClickListener() {

							public void onClick(View v) {
								final CharSequence[] items = {
										getResources().getText(R.string.playVideo), 
										getResources().getText(R.string.downloadVideo), 
										getResources().getText(R.string.cancel) };

								AlertDialog.Builder builder = new AlertDialog.Builder(Video.this);
								builder.setTitle(getResources().getText(R.string.internetConnection));
								builder.setItems(items,new DialogInterface.OnClickListener() {
															public void onClick(DialogInterface dialog, int item) {
																// Item 0 streams and item 1 downloads; item 2,
																// cancel, only closes the dialog.
																if (item == 0) {
																	Video.this	.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);

																	// Falls back to the direct file URL when the service
																	// gave nothing, or gave something that is not an
																	// http or https address with a host.
																	if ("".equals(youtubeLink) || !isWebLink(youtubeLink)) { youtubeLink = url; }
																	Intent i = new Intent(Intent.ACTION_VIEW);
																	i.setData(Uri.parse(youtubeLink));
																	startActivity(i);
																} else if (item == 1) {
																	DownLoadVedio();
																}
															}
														});
								AlertDialog alert = builder.create();
								alert.show();
							}
						});
			}

			// The header goes into whichever layout was just set, and setHeader also sets
			// lessonShow, which the listener below needs.
			headerTitle = myDbHelper.lessonTitle(lessonNumber);
			setHeader(headerTitle);
			myDbHelper.close();

			lessonShow
					.setOnClickListener(new View.OnClickListener() {

						private Intent intent;

						public void onClick(View v) {
							intent = new Intent(Video.this, Lesson.class);
							intent.putExtra("lNumber",lessonNumber);
							intent.putExtra("searchWord", "No");
							// CLEAR_TOP brings back an existing Lesson screen and removes the
							// activities above it instead of stacking a new one.
							intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
							startActivity(intent);
							videoShow.setBackgroundResource(R.drawable.video_desabled);
							lessonShow.setBackgroundResource(R.drawable.text_enabled);
						}

					});

		} catch (JSONException e) {
			Toast.makeText(Video.this, e.getMessage(), Toast.LENGTH_LONG).show();
		}

	}

	/**
	 * Downloads one URL to dir plus videoName on a background thread, passing whole percentages to
	 * the UI thread as strings.
	 */
	class DownloadFileAsync extends AsyncTask<String, String, String> {
		/**
		 * The content length from the server; URLConnection gives -1 when it is not known.
		 */
		private int lenghtOfFile;
		private ProgressBar progress;

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			progress = (ProgressBar) findViewById(R.id.progressBarDownload);
			progress.setProgress(0);
			progress.setMax(100);

		}

		@Override
		protected String doInBackground(String... aurl) {
			InputStream input = null;
			OutputStream output = null;
			try {
				URL url = new URL(aurl[0]);
				URLConnection con = url.openConnection();
				con.connect();
				lenghtOfFile = con.getContentLength();
				input = new BufferedInputStream(url.openStream());
				output = new FileOutputStream(String.valueOf(dir)
						+ videoName);

				byte data[] = new byte[1024];

				long total = 0;
				int count;
				while ((count = input.read(data)) != -1) {
					total += count;

					// Percent is total times 100 over the length in long arithmetic, so 524,288 of
					// 2,097,152 bytes gives 25; an unknown length leaves it at 0.
					publishProgress("" + (lenghtOfFile > 0 ? (int) ((total * 100) / lenghtOfFile) : 0));
					// Cancellation is checked before writing, so the chunk just read is dropped
					// and the loop ends, and the flush and close below still run.
					if (isCancelled())
						break;
					output.write(data, 0, count);
				}

				output.flush();
				output.close();
				input.close();

			} catch (Exception e) {
				// A download broken midway leaves no part of the file to be played as the whole.
				try {
					if (output != null) output.close();
					if (input != null) input.close();
				} catch (IOException e2) {
				}
				file.delete();
			}
			return null;

		}

		@Override
		protected void onProgressUpdate(String... progress) {
			// Read by onKeyDown, which treats back as cancelling the download only after this is
			// set.
			progressReported = 1;
			// Whole megabytes by integer division: 5,500,000 bytes shows 5 MB, and an unknown
			// length of -1 shows 0 MB.
			sizeShow.setText(lenghtOfFile / 1024 / 1024 + " MB");
			downloadProgress.setText(progress[0] + " %");
			this.progress.setProgress(Integer.parseInt(progress[0]));
			// Replaces the cancel listener set in DownLoadVedio with one that also stops the task;
			// it is set again on every update.
			findViewById(R.id.btn_cancel).setOnClickListener(new OnClickListener() {

				public void onClick(View v) {
					// cancel(true) interrupts the worker, and the read loop then sees isCancelled
					// and stops.
					DownloadFileAsync.this.cancel(true);
					downloadProgress.setText(getResources().getString(R.string.cancel));
					file.delete();
					try {
						// The canonical path is deleted as well, in case it differs from the plain
						// one.
						File file2 = file.getCanonicalFile();
						file2.delete();
					} catch (IOException e) {
						e.printStackTrace();
					}
				}
			});
		}

		/**
		 * AsyncTask skips this after cancel and calls onCancelled instead, so a cancelled download
		 * does not restart the activity.
		 */
		@Override
		protected void onPostExecute(String unused) {
			// The same intent still carries lNumber, so the new instance opens the same lesson and
			// finds the downloaded file.
			Intent intent = getIntent();
			finish();
			Video.this.startActivity(intent);

		}
	}

	/**
	 * Switches to the download layout and starts the task only when storage is mounted writable
	 * and a network is up; otherwise it shows a toast or a no-internet message.
	 */
	public void DownLoadVedio() {
		setContentView(R.layout.video_download);
		downloadInfo = (RelativeLayout) findViewById(R.id.layout_download_info);
		downloadInfo.setVisibility(View.INVISIBLE);
		sizeShow = (TextView) findViewById(R.id.tv_size);
		videoStartDownload = (Button) findViewById(R.id.btn_video_download);
		downloadProgress = (TextView) findViewById(R.id.tv_progress);

		if (!checkExternalMedia()) {
			Toast.makeText(this,getResources().getString(R.string.SDcard), Toast.LENGTH_LONG).show();
		} else {
			downloadInfo.setVisibility(View.VISIBLE);
			if (isOnline()) {
				downloadTask = new DownloadFileAsync();
				downloadTask.execute(url);
			} else {
				downloadProgress.setText(getResources().getString(R.string.nointernet));
			}
		}
		// Until progress arrives this only deletes the file; onProgressUpdate then replaces it
		// with a listener that also cancels the task.
		ImageButton btnCancel = (ImageButton) findViewById(R.id.btn_cancel);
		btnCancel.setOnClickListener(new OnClickListener() {

			public void onClick(View v) {
				file.delete();

			}
		});
		// The new header's lesson button does what the first one does.
		final ImageButton firstLessonShow = lessonShow;
		// setHeader rebinds lessonShow to the newly inflated button, so the first one is kept in
		// firstLessonShow beforehand.
		String headerTitle = myDbHelper.lessonTitle(lessonNumber);
		setHeader(headerTitle);
		myDbHelper.close();
		lessonShow.setOnClickListener(new OnClickListener() {

			public void onClick(View v) {
				firstLessonShow.performClick();
			}
		});
	}

	public boolean isOnline() {
		ConnectivityManager cm = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo netInfo = cm.getActiveNetworkInfo();
		// A network that is still connecting also counts as online.
		if (netInfo != null && netInfo.isConnectedOrConnecting()) {
			return true;
		}
		return false;
	}

	private static boolean isWebLink(String link) {
		if (link == null) {
			return false;
		}
		// The link is trimmed first, so surrounding spaces do not make a valid address fail.
		Uri uri = Uri.parse(link.trim());
		String scheme = uri.getScheme();
		return ("http".equalsIgnoreCase(scheme) || "https".equalsIgnoreCase(scheme))
				&& uri.getHost() != null;
	}

	@Override
	protected void onPause() {
		super.onPause();
		// Once a download has started writing, the file exists and the activity survives being
		// hidden; with no file it is closed.
		if (!file.exists()) {
			finish();
		}
	}

	/**
	 * Call once per layout: inflate takes the stub out of the view tree, so a second call on the
	 * same layout finds no stub.
	 */
	public void setHeader(String title) {
		ViewStub viewStub = (ViewStub) findViewById(R.id.vsHeaderLesson);
		View inflated = viewStub.inflate();
		TextView txtTitle = (TextView) inflated.findViewById(R.id.txtHeading);
		txtTitle.setText(title);
		LinearLayout three_button = (LinearLayout) inflated.findViewById(R.id.three_button);
		// The three_button row is hidden, so only the title and the video and lesson buttons are
		// visible.
		three_button.setVisibility(View.INVISIBLE);
		videoShow = (ImageButton) inflated.findViewById(R.id.btn_video);
		lessonShow = (ImageButton) inflated.findViewById(R.id.btn_lesson);
		videoShow.setBackgroundResource(R.drawable.video_enabled);
		lessonShow.setBackgroundResource(R.drawable.text_desabled);

	}

	public void btnHomeClick(View v) {
		Intent intent = new Intent(getApplicationContext(), Main.class);
		intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		startActivity(intent);
	}

	public void btnVideoClick(View v) {
	}

	private boolean checkExternalMedia() {
		boolean mExternalStorageWriteable = false;
		String state = Environment.getExternalStorageState();

		// Only a fully mounted state counts as writable; read-only and every other state give
		// false.
		if (Environment.MEDIA_MOUNTED.equals(state)) {

			mExternalStorageWriteable = true;
		} else if (Environment.MEDIA_MOUNTED_READ_ONLY.equals(state)) {

			mExternalStorageWriteable = false;
		} else {
			mExternalStorageWriteable = false;
		}
		return mExternalStorageWriteable;
	}

	/**
	 * Stores the three strings under fixed keys in the private "video" preferences; commit writes
	 * them synchronously.
	 */
	public void SetVideoInfo_shared(String VD_url, String VD_filepath,
			String Action) {
		SharedPreferences settings = getSharedPreferences("video", MODE_PRIVATE);
		SharedPreferences.Editor edit = settings.edit();
		edit.putString("url", VD_url);
		edit.putString("file", VD_filepath);
		edit.putString("action", Action);
		edit.commit();
	}

	/**
	 * Returns url, file and action in that order, with an empty string for any key never stored.
	 */
	public String[] GetVideoInfo_shared() {
		String[] info = { "", "", "" };
		SharedPreferences settings = getSharedPreferences("video", MODE_PRIVATE);
		info[0] = settings.getString("url", "");
		info[1] = settings.getString("file", "");
		info[2] = settings.getString("action", "");
		return info;
	}

	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back during a download that has reported progress cancels the task and deletes the
		// partial file, then normal back handling runs.
		if ((keyCode == KeyEvent.KEYCODE_BACK) && file.exists() && progressReported == 1) {
			downloadTask.cancel(true);
			file.delete();
		}
		return super.onKeyDown(keyCode, event);
	}

}
