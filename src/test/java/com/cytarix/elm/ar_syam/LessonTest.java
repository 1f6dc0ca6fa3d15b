/*
 * Tests the lesson screen and the bookmarks screen through their real views under Robolectric.
 * Each test starts from a fresh Main. It reaches a Lesson the way a user would (the fasting
 * button, then a row of LessonsTitle) or from a hand-built intent, then checks what Lesson shows
 * or which intent it starts. Bookmarks are read and written through the same application object
 * the screens use, so a bookmark set in a test is seen by the Lesson it then opens.
 */
package com.cytarix.elm.ar_syam;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.view.MotionEvent;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ListView;
import android.widget.SeekBar;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

/** The lesson screen and the bookmarks screen. */
@RunWith(RobolectricTestRunner.class)
public class LessonTest {

	private Main main;
	private BookMarkLists app;

	@Before
	public void setUp() throws Exception {
		// The database must exist before any screen reads lessons; the call returns at once when
		// the file is already there.
		new DataBaseHelper(RuntimeEnvironment.getApplication()).createDataBase();
		main = Robolectric.buildActivity(Main.class).setup().get();
		app = (BookMarkLists) RuntimeEnvironment.getApplication();
	}

	/**
	 * Package-private so VideoTest can open lessons the same way.
	 */
	static Lesson start(Intent intent) {
		return Robolectric.buildActivity(Lesson.class, intent).setup().get();
	}

	// Main, the fasting button, then row n of the list.
	private Lesson openFromList(int row) {
		// Each call clicks Main again and builds a new LessonsTitle, so one test can open several
		// lessons.
		main.findViewById(R.id.btn_siam).performClick();
		LessonsTitle list = Robolectric.buildActivity(LessonsTitle.class,
				shadowOf(main).getNextStartedActivity()).setup().get();
		ListView lv = list.getListView();
		// A list in a test has no laid-out children, so the row view comes from the adapter.
		// Position and id are both the row index.
		lv.performItemClick(lv.getAdapter().getView(row, null, lv), row, row);
		return start(shadowOf(list).getNextStartedActivity());
	}

	private static int iconOf(Activity activity, int id) {
		// Icons are told apart by the resource id their drawable was created from.
		return shadowOf(activity.findViewById(id).getBackground()).getCreatedFromResId();
	}

	private static String title(Activity activity) {
		return ((TextView) activity.findViewById(R.id.txtHeading)).getText().toString();
	}

	private static Intent touch(Activity activity, int id) {
		// A lone ACTION_DOWN is enough for the paging labels to act. The result is null when
		// nothing was started.
		activity.findViewById(id).dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 0, 0, 0));
		return shadowOf(activity).getNextStartedActivity();
	}

	@Test
	public void rowOpensItsLessonPageWithHeaderAndBookmarkState() {
		// Row i is lesson 34 + i, as MainTest checks. So row 2 is lesson 36, bookmarked here, and
		// row 0 is lesson 34, which is not bookmarked.
		app.addBookmark(36);
		Lesson lesson = openFromList(2);
		String page = shadowOf((WebView) lesson.findViewById(R.id.webview)).getLastLoadDataWithBaseURL().data;
		assertTrue(page.contains("<h2>النية في الصيام</h2><p>لا يصح صيام الفرض"));
		assertEquals("النية في الصيام", title(lesson));
		assertEquals(R.drawable.icon_fav_a, iconOf(lesson, R.id.btn_bookmark));
		assertEquals(R.drawable.icon_fav_d, iconOf(openFromList(0), R.id.btn_bookmark));
	}

	@Test
	public void pagingMovesOneLessonAndStopsAtTheChapterEnds() {
		Lesson first = openFromList(0);
		// Row 0 is the chapter's first lesson, so textView2 (previous) starts nothing. textView1
		// moves to 35 and finishes the current screen rather than stacking it.
		assertNull(touch(first, R.id.textView2));
		Intent next = touch(first, R.id.textView1);
		assertEquals(35, next.getIntExtra("lNumber", 0));
		assertTrue(first.isFinishing());
		Lesson second = start(next);
		assertEquals("ثبوت دخول شهر رمضان", title(second));
		assertEquals(34, touch(second, R.id.textView2).getIntExtra("lNumber", 0));
		// Row 5 is lesson 39, the chapter's last, so moving forward starts nothing.
		assertNull(touch(openFromList(5), R.id.textView1));
	}

	@Test
	public void bookmarkButtonTogglesTheApplicationsBookmarkAndIcon() {
		Lesson lesson = openFromList(1);
		// The same button toggles: the first press on lesson 35 bookmarks it and shows the active
		// icon, and the second press undoes both.
		lesson.findViewById(R.id.btn_bookmark).performClick();
		assertTrue(app.checkBookmarks(35));
		assertEquals(R.drawable.icon_fav_a, iconOf(lesson, R.id.btn_bookmark));
		lesson.findViewById(R.id.btn_bookmark).performClick();
		assertFalse(app.checkBookmarks(35));
		assertEquals(R.drawable.icon_fav_d, iconOf(lesson, R.id.btn_bookmark));
	}

	@Test
	public void brightnessSeekBarSetsTheWindowBrightness() {
		Lesson lesson = openFromList(0);
		lesson.findViewById(R.id.btn_brightness).performClick();
		AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
		ViewGroup content = (ViewGroup) shadowOf(dialog).getView();
		// Relies on the dialog layout holding the seek bar as child 1 and the button group as
		// child 2.
		SeekBar bar = (SeekBar) content.getChildAt(1);
		bar.setProgress(80);
		// Brightness is progress / 100, so 80 gives 0.8.
		assertEquals(0.8f, lesson.getWindow().getAttributes().screenBrightness, 0.001f);
		bar.setProgress(1);
		// A progress of 1 leaves the earlier 0.8 in place.
		assertEquals(0.8f, lesson.getWindow().getAttributes().screenBrightness, 0.001f);
		((ViewGroup) content.getChildAt(2)).getChildAt(0).performClick();
		assertFalse(dialog.isShowing());
	}

	@Test
	public void shareSendsTheOwnTitleAndAddressOrWarnsWithoutNetwork() {
		// Shares from lesson 35, reached by paging. The text must carry lesson 35's own title and
		// its Sub2ID 5102, not those of the lesson the screen first showed.
		Lesson paged = start(touch(openFromList(0), R.id.textView1));
		paged.findViewById(R.id.btn_share).performClick();
		Intent chooser = shadowOf(paged).getNextStartedActivity();
		Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals("ثبوت دخول شهر رمضان\nhttp://www.lessons-site.example/5102.aspx",
				send.getStringExtra(Intent.EXTRA_TEXT));
		ConnectivityManager cm = (ConnectivityManager) paged.getSystemService(Context.CONNECTIVITY_SERVICE);
		// With no active network, share starts nothing and shows the nointernet toast.
		shadowOf(cm).setActiveNetworkInfo(null);
		paged.findViewById(R.id.btn_share).performClick();
		assertNull(shadowOf(paged).getNextStartedActivity());
		assertEquals(paged.getString(R.string.nointernet), ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void videoButtonOpensVideoExceptForLessonsWithout() {
		// Row 3 is lesson 37, which has a video. Lesson 22, opened directly, has none, so its
		// button only shows the noVideo toast.
		Lesson lesson = openFromList(3);
		lesson.findViewById(R.id.btn_video).performClick();
		Intent video = shadowOf(lesson).getNextStartedActivity();
		assertEquals(Video.class.getName(), video.getComponent().getClassName());
		assertEquals(37, video.getIntExtra("lNumber", 0));
		assertEquals(R.drawable.video_enabled, iconOf(lesson, R.id.btn_video));
		Lesson without = start(new Intent(main, Lesson.class).putExtra("lNumber", 22).putExtra("searchWord", "No"));
		without.findViewById(R.id.btn_video).performClick();
		assertNull(shadowOf(without).getNextStartedActivity());
		assertEquals(main.getString(R.string.noVideo), ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void homeButtonReturnsToMain() {
		Lesson lesson = openFromList(0);
		lesson.findViewById(R.id.btnHome).performClick();
		Intent home = shadowOf(lesson).getNextStartedActivity();
		assertEquals(Main.class.getName(), home.getComponent().getClassName());
		// Masking checks only that CLEAR_TOP is set, whatever other flags the intent carries.
		assertEquals(Intent.FLAG_ACTIVITY_CLEAR_TOP, home.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP);
	}

	@Test
	public void bookmarksScreenListsTitlesAndOpensTheLesson() {
		// Added out of order. The list is sorted, so row 0 is lesson 34 and row 1 is lesson 39,
		// which the tap then opens.
		app.addBookmark(39);
		app.addBookmark(34);
		main.findViewById(R.id.btn_bookmark).performClick();
		BookMarks marks = Robolectric.buildActivity(BookMarks.class,
				shadowOf(main).getNextStartedActivity()).setup().get();
		ListView lv = marks.getListView();
		assertEquals(2, lv.getAdapter().getCount());
		assertEquals("تعريف الصيام وحكمه", lv.getAdapter().getItem(0));
		assertEquals("سنن الصيام وآدابه", lv.getAdapter().getItem(1));
		lv.performItemClick(lv.getAdapter().getView(1, null, lv), 1, 1);
		Lesson lesson = start(shadowOf(marks).getNextStartedActivity());
		assertEquals("سنن الصيام وآدابه", title(lesson));
	}
}
