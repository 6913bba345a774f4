package com.flurry.android;

import android.content.Context;
import android.util.Log;

/** Stand-in for Flurry analytics. There is no analytics server: it logs what it would send. */
public class FlurryAgent {

	public static void init(Context context, String apiKey) {
		Log.i("FlurryAgent", "init");
	}

	public static void setContinueSessionMillis(long millis) {
	}

	public static void onStartSession(Context context) {
		Log.i("FlurryAgent", "onStartSession");
	}

	public static void onEndSession(Context context) {
		Log.i("FlurryAgent", "onEndSession");
	}
}
