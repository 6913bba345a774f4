package com.startapp.android.publish;

import android.app.Activity;
import android.util.Log;

/** Stand-in for StartApp's SDK set-up. There is no ad server: it only logs. */
public class StartAppSDK {

	public static void init(Activity activity, String developerId, String appId,
			boolean returnAds) {
		Log.i("StartAppSDK", "init");
	}
}
