/*
 * Runs an app start under Robolectric and prints what the home screen shows. It builds Splash and
 * polls until Splash has started another activity. It then builds Main from that same intent, so
 * any extras carry over. Finally it walks Main's view tree depth first and prints the text of
 * every TextView.
 */
package com.cytarix.elm.ar_syam;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The phone's part in starting the app: launches Splash, follows the intent it starts to Main,
 * and prints the texts that Main shows. Run by the README's start command, not by the tests.
 */
@RunWith(RobolectricTestRunner.class)
public class Launch {

	@Test
	public void start() throws Exception {
		Splash splash = Robolectric.buildActivity(Splash.class).setup().get();
		Intent next;
		// Splash starts Main only after a delay (MainTest expects at least three seconds), so this
		// waits in 100 ms steps. The wait has no upper bound.
		while ((next = shadowOf(splash).getNextStartedActivity()) == null) {
			Thread.sleep(100);
		}
		Main main = Robolectric.buildActivity(Main.class, next).setup().get();
		print(main.getWindow().getDecorView());
	}

	private static void print(View view) {
		// Button and EditText are TextViews too, so their texts are printed. Leaf views of other
		// kinds print nothing.
		if (view instanceof TextView) {
			System.out.println(((TextView) view).getText());
		} else if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				print(((ViewGroup) view).getChildAt(i));
			}
		}
	}
}
