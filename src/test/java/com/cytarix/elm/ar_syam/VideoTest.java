/*
 * Tests the video screen against a local HTTP server that serves the stubs/lessonshost folder.
 * Setting the JVM proxy properties routes the app's plain HTTP through that server, so the app's
 * own addresses are answered locally; tearDown stops the server and clears them. A Video is always
 * opened the way Lesson's video button opens it. The download button's dialog then either plays
 * from the network or downloads to external storage. Downloads finish off the main thread, so the
 * helpers run queued main-thread tasks and sleep until the screen shows progress or restarts
 * itself.
 */
package com.cytarix.elm.ar_syam;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.net.ConnectivityManager;
import android.os.Environment;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.VideoView;

import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.file.Files;

import lessonshost.LessonsHost;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

/** The video screen against the lessons host's stand-in. */
@RunWith(RobolectricTestRunner.class)
public class VideoTest {

	/**
	 * The bytes the server returns for lesson 34's video. A finished download must match them
	 * exactly.
	 */
	private static final File SAMPLE = new File("stubs/lessonshost/videos/03_01.3gp");
	private HttpServer host;

	@Before
	public void setUp() throws Exception {
		new DataBaseHelper(RuntimeEnvironment.getApplication()).createDataBase();
		// A download needs external storage to be mounted, so every test starts with it mounted.
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		// Port 0 lets the system choose a free port, which is then read back for the proxy
		// setting.
		host = LessonsHost.start(0, new File("stubs/lessonshost"));
		System.setProperty("http.proxyHost", "127.0.0.1");
		System.setProperty("http.proxyPort", String.valueOf(host.getAddress().getPort()));
	}

	@After
	public void tearDown() {
		host.stop(0);
		System.clearProperty("http.proxyHost");
		System.clearProperty("http.proxyPort");
	}

	// As Lesson's video button opens it.
	private Video open(int lessonNumber) {
		Lesson lesson = LessonTest.start(new Intent(RuntimeEnvironment.getApplication(), Lesson.class)
				.putExtra("lNumber", lessonNumber).putExtra("searchWord", "No"));
		lesson.findViewById(R.id.btn_video).performClick();
		return Robolectric.buildActivity(Video.class, shadowOf(lesson).getNextStartedActivity()).setup().get();
	}

	private static AlertDialog offer(Video video) {
		// The dialog's item 0 plays from the network and item 1 downloads.
		video.findViewById(R.id.btn_video_download).performClick();
		return (AlertDialog) ShadowAlertDialog.getLatestDialog();
	}

	private static String text(Video video, int id) {
		return ((TextView) video.findViewById(id)).getText().toString();
	}

	private static void waitForProgress(Video video) throws InterruptedException {
		ShadowLooper looper = shadowOf(Looper.getMainLooper());
		// Ends once the progress label has any text, or after 500 rounds. It runs queued
		// main-thread tasks one at a time and sleeps only when none is queued, so the download
		// thread can post more.
		for (int i = 0; i < 500 && text(video, R.id.tv_progress).isEmpty(); i++) {
			if (looper.isIdle()) {
				Thread.sleep(10);
			} else {
				looper.runOneTask();
			}
		}
	}

	/**
	 * When a download ends, Video starts a new intent that opens the player. This polls up to 200
	 * times, 50 ms apart, then returns null.
	 */
	private static Intent waitForRestart(Video video) throws InterruptedException {
		for (int i = 0; i < 200; i++) {
			ShadowLooper.idleMainLooper();
			Intent next = shadowOf(video).getNextStartedActivity();
			if (next != null) {
				return next;
			}
			Thread.sleep(50);
		}
		return null;
	}

	@Test
	public void downloadScreenOffersPlayingTheHostsYoutubeAddressOrTheFile() {
		Video video = open(34);
		assertEquals(View.INVISIBLE, video.findViewById(R.id.layout_download_info).getVisibility());
		AlertDialog dialog = offer(video);
		assertEquals(video.getString(R.string.internetConnection), shadowOf(dialog).getTitle().toString());
		assertEquals(video.getString(R.string.downloadVideo), shadowOf(dialog).getItems()[1].toString());
		shadowOf(dialog).clickOnItem(0);
		// Lesson 34's host answer carries a watch address, which is opened unchanged. Lesson 35
		// has none, so item 0 falls back to the file address built from its chapter and part
		// numbers.
		assertEquals("https://www.youtube.com/watch?v=siam5101", shadowOf(video).getNextStartedActivity().getDataString());
		Video without = open(35);
		shadowOf(offer(without)).clickOnItem(0);
		assertEquals("http://files.lessons-host.example/Elm_Ipad/Vedio/ar//03_02.3gp",
				shadowOf(without).getNextStartedActivity().getDataString());
	}

	@Test
	public void downloadWritesTheServedFileShowsProgressThenPlaysIt() throws Exception {
		Video video = open(34);
		shadowOf(offer(video)).clickOnItem(1);
		assertEquals(View.VISIBLE, video.findViewById(R.id.layout_download_info).getVisibility());
		Intent again = waitForRestart(video);
		assertEquals("100 %", text(video, R.id.tv_progress));
		// The sample is under 1 MB, so the size shows 0 MB while progress reaches 100.
		assertEquals("0 MB", text(video, R.id.tv_size));
		assertEquals(100, ((ProgressBar) video.findViewById(R.id.progressBarDownload)).getProgress());
		assertArrayEquals(Files.readAllBytes(SAMPLE.toPath()), Files.readAllBytes(video.file.toPath()));
		Video playing = Robolectric.buildActivity(Video.class, again).setup().get();
		VideoView view = (VideoView) playing.findViewById(R.id.videoView1);
		// Double slashes are collapsed on both sides before the paths are compared.
		assertEquals(video.file.getPath().replace("//", "/"), shadowOf(view).getVideoPath().replace("//", "/"));
		// The restarted screen is in landscape and has no download button, meaning it opened the
		// player layout.
		assertEquals(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE, playing.getRequestedOrientation());
		assertNull(playing.findViewById(R.id.btn_video_download));
	}

	@Test
	public void cancelOrBackStopsTheDownloadAndDeletesTheFile() throws Exception {
		Video video = open(34);
		shadowOf(offer(video)).clickOnItem(1);
		waitForProgress(video);
		// Cancel shows the cancel text at once. Once the download stops, the partial file is
		// deleted and no restart follows.
		video.findViewById(R.id.btn_cancel).performClick();
		assertEquals(video.getString(R.string.cancel), text(video, R.id.tv_progress));
		Thread.sleep(500);
		ShadowLooper.idleMainLooper();
		assertFalse(video.file.exists());
		assertNull(shadowOf(video).getNextStartedActivity());
		Video left = open(34);
		shadowOf(offer(left)).clickOnItem(1);
		waitForProgress(left);
		// Back during a download acts like cancel.
		left.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		Thread.sleep(500);
		ShadowLooper.idleMainLooper();
		assertFalse(left.file.exists());
		assertNull(shadowOf(left).getNextStartedActivity());
	}

	@Test
	public void downloadBrokenMidwayLeavesNoFileToPlay() throws Exception {
		Video video = open(34);
		// A raw socket replaces the server as the proxy so that it can send a cut-off body.
		try (ServerSocket proxy = new ServerSocket(0)) {
			proxy.setSoTimeout(10000);
			System.setProperty("http.proxyPort", String.valueOf(proxy.getLocalPort()));
			shadowOf(offer(video)).clickOnItem(1);
			// Video asks once for the length, then again for the file: each gets 1000 of 6000 bytes.
			Socket[] answers = new Socket[2];
			for (int i = 0; i < 2; i++) {
				answers[i] = proxy.accept();
				answers[i].getInputStream().read(new byte[4096]);
				answers[i].getOutputStream().write("HTTP/1.1 200 OK\r\nContent-Length: 6000\r\n\r\n".getBytes());
				answers[i].getOutputStream().write(new byte[1000]);
			}
			// Waits, for about five seconds at most, until the first 1000 bytes are in the file,
			// so the break comes mid-body.
			for (int i = 0; i < 500 && video.file.length() < 1000; i++) {
				Thread.sleep(10);
			}
			for (Socket answer : answers) {
				// With linger set to zero, close sends a reset, so the reader sees a failed
				// connection rather than a normal end of stream.
				answer.setSoLinger(true, 0);
				answer.close();
			}
		}
		// A broken download still restarts the screen, but the partial file has been deleted.
		assertNotNull(waitForRestart(video));
		assertFalse(video.file.exists());
	}

	@Test
	public void downloadNeedsExternalStorageAndNetwork() {
		Video video = open(34);
		// With storage removed, item 1 only shows the SDcard toast and the download panel stays
		// hidden.
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_REMOVED);
		shadowOf(offer(video)).clickOnItem(1);
		assertEquals(video.getString(R.string.SDcard), ShadowToast.getTextOfLatestToast());
		assertEquals(View.INVISIBLE, video.findViewById(R.id.layout_download_info).getVisibility());
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		ConnectivityManager cm = (ConnectivityManager) video.getSystemService(Context.CONNECTIVITY_SERVICE);
		// With no network, the progress label shows the nointernet text and no file is created.
		shadowOf(cm).setActiveNetworkInfo(null);
		shadowOf(offer(video)).clickOnItem(1);
		assertEquals(video.getString(R.string.nointernet), text(video, R.id.tv_progress));
		assertFalse(video.file.exists());
	}

	@Test
	public void hostOutOfReachStillShowsTheDownloadAndPlayScreens() throws Exception {
		// The socket closes when the try block ends, so the proxy port reaches nothing and every
		// request fails.
		try (ServerSocket closed = new ServerSocket(0)) {
			System.setProperty("http.proxyPort", String.valueOf(closed.getLocalPort()));
		}
		Video video = open(34);
		shadowOf(offer(video)).clickOnItem(0);
		// With no answer from the host, item 0 opens the file address. A file already at the
		// target path makes the next open show the player straight away.
		assertEquals("http://files.lessons-host.example/Elm_Ipad/Vedio/ar//03_01.3gp",
				shadowOf(video).getNextStartedActivity().getDataString());
		Files.write(video.file.toPath(), new byte[10]);
		assertNotNull(open(34).findViewById(R.id.videoView1));
	}

	@Test
	public void headerButtonsGoBackToTheLessonAndHome() {
		Video video = open(36);
		assertEquals("النية في الصيام", text(video, R.id.txtHeading));
		video.findViewById(R.id.btn_lesson).performClick();
		Intent lesson = shadowOf(video).getNextStartedActivity();
		assertEquals(Lesson.class.getName(), lesson.getComponent().getClassName());
		assertEquals(36, lesson.getIntExtra("lNumber", 0));
		video.findViewById(R.id.btnHome).performClick();
		assertEquals(Main.class.getName(), shadowOf(video).getNextStartedActivity().getComponent().getClassName());
	}

	@Test
	public void videoPreferencesReadBackWhatWasWritten() {
		Video video = open(36);
		// Written as a network address, a local path and a mode; they read back in the same order.
		video.SetVideoInfo_shared("http://files.lessons-host.example/a.3gp", "/sdcard/a.3gp", "play");
		assertArrayEquals(new String[] { "http://files.lessons-host.example/a.3gp", "/sdcard/a.3gp", "play" },
				video.GetVideoInfo_shared());
	}
}
