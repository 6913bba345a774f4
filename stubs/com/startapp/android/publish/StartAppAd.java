package com.startapp.android.publish;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.util.Log;

import com.startapp.android.publish.splash.SplashConfig;

/** Stand-in for StartApp's ads. There is no ad server: it logs what would show, and shows none. */
public class StartAppAd {

	public StartAppAd(Context context) {
	}

	public static void showSplash(Activity activity, Bundle savedInstanceState,
			SplashConfig config) {
		Log.i("StartAppAd", "showSplash");
	}

	public void showAd(AdDisplayListener listener) {
		Log.i("StartAppAd", "showAd");
		listener.adNotDisplayed(new Ad());
	}

	public void onBackPressed() {
		Log.i("StartAppAd", "onBackPressed");
	}

	public void onPause() {
	}

	public void onResume() {
	}
}
