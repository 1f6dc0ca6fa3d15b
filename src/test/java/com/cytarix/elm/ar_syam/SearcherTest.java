/*
 * Tests the search screen opened from Main's search button, and checks the intent clsOtherShare
 * builds. Each test types into the keyword field and then reads the result count label and the
 * list rows. No button is pressed, so the screen searches as the text changes.
 */
package com.cytarix.elm.ar_syam;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** Search and clsOtherShare. */
@RunWith(RobolectricTestRunner.class)
public class SearcherTest {

	private Searcher searcher;
	private ListView list;

	@Before
	public void setUp() throws Exception {
		new DataBaseHelper(RuntimeEnvironment.getApplication()).createDataBase();
		Main main = Robolectric.buildActivity(Main.class).setup().get();
		main.findViewById(R.id.btn_search).performClick();
		// Searcher is built from the same intent Main started.
		searcher = Robolectric.buildActivity(Searcher.class, shadowOf(main).getNextStartedActivity()).setup().get();
		list = searcher.getListView();
	}

	/**
	 * setText notifies the field's text watchers, and that is what runs the search here.
	 */
	private void type(String word) {
		((EditText) searcher.findViewById(R.id.keywords)).setText(word);
	}

	private String label() {
		return ((TextView) searcher.findViewById(R.id.result_numbers)).getText().toString();
	}

	/**
	 * Builds the row through the adapter with no view to reuse, then reads the TextView with the
	 * given id.
	 */
	private String row(int position, int id) {
		return ((TextView) list.getAdapter().getView(position, null, list).findViewById(id)).getText().toString();
	}

	@Test
	public void wordInSeveralLessonsListsEachWithChapterTitleAndSnippet() {
		type("رمضان");
		// The label is the result_numbers string, a space, then the count.
		assertEquals(searcher.getString(R.string.result_numbers) + " 4", label());
		assertEquals(4, list.getAdapter().getCount());
		// Row titles are the chapter name, " / ", then the lesson title.
		assertEquals("الصيام / ثبوت دخول شهر رمضان", row(1, R.id.search_title));
		assertEquals("يثبت دخول شهر رمضان برؤية الهلال أو بإكمال عدة شعبان ثلاثين يوما. ومن رأى الهلال وحده فعليه أن يخبر به ليصوم الناس.",
				row(1, R.id.search_info));
		// Row 0 is lesson 34, whose text also holds the Latin spelling that MainTest's
		// case-sensitive search finds.
		assertTrue(row(0, R.id.search_info).contains("شهر رمضان (Ramadan)"));
	}

	@Test
	public void wordEndingALessonGivesItsSnippet() {
		type("اللغو");
		assertEquals(1, list.getAdapter().getCount());
		// The word stands at the very end of its lesson, so the snippet must reach the text's end
		// without running past it.
		assertTrue(row(0, R.id.search_info).endsWith("وأن يحفظ لسانه من اللغو"));
	}

	@Test
	public void emptiedFieldOrUnknownWordGiveNoResult() {
		type("رمضان");
		// Emptying the field after a search shows the pleaseSearchWord toast and clears both the
		// label and the list rather than keeping the old results.
		type("");
		assertEquals(searcher.getString(R.string.pleaseSearchWord), ShadowToast.getTextOfLatestToast());
		assertEquals(searcher.getString(R.string.noResult), label());
		assertEquals(0, list.getAdapter().getCount());
		// A lowercase Latin word finds nothing, in line with the helper's case-sensitive match.
		type("ramadan");
		assertEquals(searcher.getString(R.string.noResult), label());
		assertEquals(0, list.getAdapter().getCount());
	}

	@Test
	public void tappingAResultOpensTheLessonWithTheWordHighlighted() {
		type("الهلال");
		// The first hit is lesson 35. The lesson page wraps each occurrence of the searched word
		// in a span with a background colour.
		list.performItemClick(list.getAdapter().getView(0, null, list), 0, 0);
		Intent intent = shadowOf(searcher).getNextStartedActivity();
		assertEquals(35, intent.getIntExtra("lNumber", 0));
		Lesson lesson = Robolectric.buildActivity(Lesson.class, intent).setup().get();
		String page = shadowOf((WebView) lesson.findViewById(R.id.webview)).getLastLoadDataWithBaseURL().data;
		assertTrue(page.contains("برؤية <span style='background-color: #ffccff'>الهلال</span> أو"));
	}

	@Test
	public void shareViaOffersAChooserOverPlainTextSend() {
		// ShareVia is static and starts the chooser from the given activity. The chooser's title
		// stays "Share via" whatever title is passed.
		clsOtherShare.ShareVia(searcher, "title", "subject", "text");
		Intent chooser = shadowOf(searcher).getNextStartedActivity();
		assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
		assertEquals("Share via", chooser.getCharSequenceExtra(Intent.EXTRA_TITLE).toString());
		Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(Intent.ACTION_SEND, send.getAction());
		assertEquals("text/plain", send.getType());
		assertEquals("title", send.getStringExtra(Intent.EXTRA_TITLE));
		assertEquals("subject", send.getStringExtra(Intent.EXTRA_SUBJECT));
		assertEquals("text", send.getStringExtra(Intent.EXTRA_TEXT));
	}
}
