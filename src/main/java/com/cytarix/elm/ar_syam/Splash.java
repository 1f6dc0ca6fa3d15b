/*
 * Shows a portrait splash screen while a background thread creates the database, waits three
 * seconds, opens it and then starts Main. The activity finishes as soon as it is paused, so it is
 * never returned to.
 */
package com.cytarix.elm.ar_syam;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.database.SQLException;
import android.os.Bundle;
import android.view.Window;

import java.io.IOException;

public class Splash extends Activity {

	private DataBaseHelper myDbHelper;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
		setContentView(R.layout.splash);
		myDbHelper = new DataBaseHelper(this);
		Thread timer = new Thread() {
			public void run() {
				try {
					myDbHelper.createDataBase();
				} catch (IOException ioe) {

					// An Error here ends the thread before the second try, so Main is not started
					// when creating the database fails.
					throw new Error("Unable to create database");

				}
				try {
					sleep(3000);
					myDbHelper.openDataBase();

				} catch (SQLException sqle) {
					throw sqle;
				} catch (Exception e) {
					e.printStackTrace();
				} finally {
					// This sits in finally, so Main is started whether opening succeeds, fails or
					// the sleep is interrupted.
					Intent openStartingPoint = new Intent(Splash.this,
							Main.class);
					startActivity(openStartingPoint);
				}
			}
		};
		timer.start();
	}

	@Override
	protected void onPause() {
		super.onPause();
		finish();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		if (myDbHelper != null) {
			myDbHelper.close();
		}

	}

	@Override
	protected void onResume() {
		super.onResume();
		if (myDbHelper != null) {
			myDbHelper.close();
		}
	}

}
