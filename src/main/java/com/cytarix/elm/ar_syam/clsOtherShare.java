/*
 * Opens the system chooser to share a title, subject and plain-text body, started from the
 * caller's context.
 */
package com.cytarix.elm.ar_syam;

import android.content.Context;
import android.content.Intent;

public class clsOtherShare {
	public static void ShareVia(Context context, String Title, String Subject, String Text){
		Intent shareIntent = new Intent(android.content.Intent.ACTION_SEND);
		shareIntent.setType("text/plain");
		shareIntent.putExtra(android.content.Intent.EXTRA_TITLE, Title);
		shareIntent.putExtra(android.content.Intent.EXTRA_SUBJECT, Subject);
		shareIntent.putExtra(android.content.Intent.EXTRA_TEXT, Text);
		context.startActivity(Intent.createChooser(shareIntent,"Share via"));
	}
}
