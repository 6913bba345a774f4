/*
 * Each setter drops its argument and returns this, unlike StartApp's, which applies it to the
 * splash.
 */
package com.startapp.android.publish.splash;

/** Stand-in for StartApp's splash settings. */
public class SplashConfig {
	public enum Theme {
		ASHEN_SKY
	}

	public enum Orientation {
		PORTRAIT
	}

	public SplashConfig setTheme(Theme theme) {
		return this;
	}

	public SplashConfig setLogo(int resId) {
		return this;
	}

	public SplashConfig setOrientation(Orientation orientation) {
		return this;
	}
}
