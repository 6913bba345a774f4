package com.startapp.android.publish;

/** Stand-in for StartApp's ad, handed to an AdDisplayListener. */
public class Ad {
}
