/*
 * Tests the splash and home screens, the home screen's dialogs and links, the chapter list, the
 * database helper and bookmark persistence. setUp builds the database and a fresh Main for each
 * test. Link buttons are checked by clicking them and reading the ACTION_VIEW intent Main starts.
 * Tests that wait on Splash poll in real time, because Splash starts Main only after a delay.
 */
package com.cytarix.elm.ar_syam;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import java.util.Arrays;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** Start and home screen. */
@RunWith(RobolectricTestRunner.class)
public class MainTest {

	private Main main;

	@Before
	public void setUp() throws Exception {
		new DataBaseHelper(RuntimeEnvironment.getApplication()).createDataBase();
		main = Robolectric.buildActivity(Main.class).setup().get();
	}

	/**
	 * Polls at most 100 times, 100 ms apart, then gives up with null after about ten seconds.
	 */
	static Intent waitForStart(android.app.Activity activity) throws InterruptedException {
		for (int i = 0; i < 100; i++) {
			Intent next = shadowOf(activity).getNextStartedActivity();
			if (next != null) {
				return next;
			}
			Thread.sleep(100);
		}
		return null;
	}

	/**
	 * Dialog buttons start their links through main as well, so the intent is always read from
	 * main's shadow.
	 */
	private void assertOpens(int viewId, android.view.View root, String url) {
		root.findViewById(viewId).performClick();
		Intent next = shadowOf(main).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, next.getAction());
		assertEquals(url, next.getDataString());
	}

	@Test
	public void splashCreatesTheDatabaseAndOpensMainAfterThreeSeconds() throws Exception {
		// Deleting the file means the database must be built again while Splash runs. The title
		// read at the end proves it was.
		RuntimeEnvironment.getApplication().getDatabasePath("lessons.db").delete();
		long started = System.currentTimeMillis();
		Splash splash = Robolectric.buildActivity(Splash.class).setup().get();
		assertEquals(main.getString(R.string.app_name),
				((TextView) shadowOf(splash).getContentView()).getText().toString());
		Intent next = waitForStart(splash);
		// At least 3000 ms must pass between building Splash and its starting Main.
		assertTrue(System.currentTimeMillis() - started >= 3000);
		assertEquals(Main.class.getName(), next.getComponent().getClassName());
		// Lesson 33's title is the same text the chapter list shows as its heading.
		assertEquals("كتاب الصيام", new DataBaseHelper(splash).lessonTitle(33));
	}

	@Test
	public void infoDialogShowsItsTextsAndOpensItsFiveLinks() {
		main.findViewById(R.id.btn_info).performClick();
		Dialog dialog = ShadowDialog.getLatestDialog();
		assertEquals(main.getString(R.string.welcome), shadowOf(dialog).getTitle().toString());
		assertEquals(main.getString(R.string.tayseer),
				((TextView) dialog.findViewById(R.id.tv_tayseer)).getText().toString());
		assertEquals(main.getString(R.string.follow_us),
				((TextView) dialog.findViewById(R.id.tv_follow)).getText().toString());
		android.view.View root = dialog.getWindow().getDecorView();
		// Each click's intent is read at once, so every button is checked against its own address.
		assertOpens(R.id.btn_about_f, root, "http://www.facebook.com/pages/example-page/000000000000000?sk=wall");
		assertOpens(R.id.btn_about_t, root, "https://twitter.com/#!/example_account");
		assertOpens(R.id.btn_about_g, root, "https://plus.google.com/000000000000000000000/posts");
		assertOpens(R.id.btn_about_y, root, "http://www.youtube.com/user/ExampleChannel?feature=mhee");
		assertOpens(R.id.btn_about_site, root, "http://studio.example/");
		dialog.findViewById(R.id.btn_about_ok).performClick();
		assertFalse(dialog.isShowing());
	}

	@Test
	public void helpDialogShowsHelpAndOpensTheSite() {
		main.findViewById(R.id.btn_help).performClick();
		Dialog dialog = ShadowDialog.getLatestDialog();
		assertEquals(main.getString(R.string.helpTXT),
				((TextView) dialog.findViewById(R.id.tv_help)).getText().toString());
		assertOpens(R.id.btn_about_site, dialog.getWindow().getDecorView(), "http://studio.example/");
		dialog.findViewById(R.id.Button01).performClick();
		assertFalse(dialog.isShowing());
	}

	@Test
	public void websiteAndFullVersionOpenTheirAddresses() {
		android.view.View root = main.getWindow().getDecorView();
		assertOpens(R.id.btn_website, root, "http://www.lessons-site.example/");
		assertOpens(R.id.fullVersion, root, "https://play.google.com/store/apps/details?id=com.cytarix.elm.ar");
	}

	@Test
	public void fastingButtonListsTheChapterLessonsUnderItsHeader() {
		main.findViewById(R.id.btn_siam).performClick();
		Intent next = shadowOf(main).getNextStartedActivity();
		LessonsTitle list = Robolectric.buildActivity(LessonsTitle.class, next).setup().get();
		ListView lv = list.getListView();
		DataBaseHelper db = new DataBaseHelper(list);
		// The chapter list holds six rows, lessons 34 to 39 in order. Their titles are compared
		// with the database rather than written out here.
		assertEquals(6, lv.getAdapter().getCount());
		for (int i = 0; i < 6; i++) {
			assertEquals(db.lessonTitle(34 + i), lv.getAdapter().getItem(i));
		}
		db.close();
		assertEquals("كتاب الصيام", ((TextView) list.findViewById(R.id.txtHeading)).getText().toString());
		ImageView picture = (ImageView) list.findViewById(R.id.picLesson);
		assertEquals(R.drawable.p_siam, shadowOf(picture.getBackground()).getCreatedFromResId());
		list.findViewById(R.id.btnHome).performClick();
		Intent home = shadowOf(list).getNextStartedActivity();
		assertEquals(Main.class.getName(), home.getComponent().getClassName());
		assertEquals(Intent.FLAG_ACTIVITY_CLEAR_TOP, home.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP);
	}

	@Test
	public void databaseReadsReopenAfterCloseAndSearchMatchesExactly() {
		DataBaseHelper db = new DataBaseHelper(main);
		// Sub2ID comes back as text. The close right after shows that the next read reopens the
		// database by itself.
		assertEquals("5102", db.GetOnRecord("select Sub2ID from lesson where id = 35"));
		db.close();
		assertEquals("مفطرات الصيام", db.lessonTitle(37));
		// An id with no row gives null rather than an exception.
		assertNull(db.GetOnRecord("select Sub2ID from lesson where id = 99"));
		// Lesson 39 has chapter 3, part 6.
		assertTrue(Arrays.equals(new int[] { 3, 6 }, db.videoInfo(39)));
		android.database.Cursor found = db.searchInLessons("Ramadan");
		assertEquals(1, found.getCount());
		found.moveToFirst();
		assertEquals(34, found.getInt(found.getColumnIndex("ID")));
		found.close();
		// The search is case-sensitive. A miss returns null, not an empty cursor, and the Arabic
		// word appears in four lessons.
		assertNull(db.searchInLessons("ramadan"));
		found = db.searchInLessons("رمضان");
		assertEquals(4, found.getCount());
		found.close();
		db.close();
	}

	@Test
	public void bookmarksOutliveTheApplicationObject() {
		BookMarkLists app = (BookMarkLists) RuntimeEnvironment.getApplication();
		app.addBookmark(38);
		app.addBookmark(35);
		// A new BookMarkLists on the same base context stands in for a restart. It holds no state
		// of its own, so everything it reads comes from the preferences file.
		BookMarkLists restarted = new BookMarkLists();
		// attachBaseContext is protected in ContextWrapper, so it is called through reflection.
		org.robolectric.util.ReflectionHelpers.callInstanceMethod(android.content.ContextWrapper.class,
				restarted, "attachBaseContext",
				org.robolectric.util.ReflectionHelpers.ClassParameter.from(android.content.Context.class,
						app.getBaseContext()));
		assertTrue(restarted.checkBookmarks(38));
		// Sorted ascending, although 38 was added first.
		assertEquals(Arrays.asList(35, 38), restarted.getBookmarks());
		restarted.deleteBookmark(38);
		// The delete made through the second object is seen by the first, since both use the same
		// preferences.
		assertFalse(app.checkBookmarks(38));
	}
}
