package com.google.android.gms.ads.identifier;

import android.content.Context;

import com.google.android.gms.common.GooglePlayServicesNotAvailableException;
import com.google.android.gms.common.GooglePlayServicesRepairableException;

import java.io.IOException;

/** Stand-in for the advertising ID lookup, answering as a phone without Play services does. */
public class AdvertisingIdClient {

	public static Info getAdvertisingIdInfo(Context context) throws IOException,
			IllegalStateException, GooglePlayServicesNotAvailableException,
			GooglePlayServicesRepairableException {
		throw new GooglePlayServicesNotAvailableException();
	}

	public abstract static class Info {
		public abstract String getId();

		public abstract boolean isLimitAdTrackingEnabled();
	}
}
