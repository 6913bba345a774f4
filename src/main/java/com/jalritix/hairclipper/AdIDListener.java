/*
 * Logs each ad lifecycle callback under the tag "Find it" while isDebug is set, and turns ad load
 * error codes into short readable reasons. AdIDManager attaches it to the shared banner, and
 * MainActivity subclasses it for the interstitial, calling super first so these logs still appear.
 */
package com.jalritix.hairclipper;

import android.content.Context;
import android.util.Log;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;

public class AdIDListener extends AdListener {

	/**
	 * Starts true and nothing shown changes it, so every callback below logs.
	 */
	private boolean isDebug = true;
	private Context mContext;

	public AdIDListener(Context context) {
		mContext = context;
	}

	@Override
	public void onAdLoaded() {
		if (isDebug) {
			Log.e("Find it", "onAdLoaded()");
		}
	}

	@Override
	public void onAdFailedToLoad(int errorCode) {
		// An error code that matches none of the four cases keeps this empty reason, so the log
		// reads "onAdFailedToLoad()".
		String errorReason = "";
		switch (errorCode) {
		case AdRequest.ERROR_CODE_INTERNAL_ERROR:
			errorReason = "Internal error";
			break;
		case AdRequest.ERROR_CODE_INVALID_REQUEST:
			errorReason = "Invalid request";
			break;
		case AdRequest.ERROR_CODE_NETWORK_ERROR:
			errorReason = "Network Error";
			break;
		case AdRequest.ERROR_CODE_NO_FILL:
			errorReason = "No fill";
			break;
		}
		if (isDebug) {
			Log.e("Find it",
					String.format("onAdFailedToLoad(%s)", errorReason));
		}
	}

	@Override
	public void onAdOpened() {
		if (isDebug) {
			Log.e("Find it", "onAdOpened");
		}
	}

	@Override
	public void onAdClosed() {
		if (isDebug) {
			Log.e("Find it", "onAdClosed");
		}
	}

	@Override
	public void onAdLeftApplication() {
		if (isDebug) {
			Log.e("Find it", "onAdLeftApplication");
		}
	}

}
