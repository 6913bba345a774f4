/*
 * Initializes Flurry analytics with the app's key when the process starts, before MainActivity
 * begins a session.
 */
package com.jalritix.hairclipper;

import android.app.Application;

import com.flurry.android.FlurryAgent;

public class MyApplication extends Application {

	@Override
	public void onCreate() {
		super.onCreate();
		FlurryAgent.init(this, flurrykey);

	}

	private static final String flurrykey = "YOUR_FLURRY_API_KEY";
}
