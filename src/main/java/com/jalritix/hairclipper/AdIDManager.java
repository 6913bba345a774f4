/*
 * Keeps one banner AdView and the LinearLayout hosting it in static fields, so the same banner can
 * be moved from layout to layout. initAdManager builds the banner and starts its load, setAdview
 * records the first host, and addtoParent detaches the banner and adds it to a given layout. The
 * singleton instance holds no state, because every member used is static. initAdManager has to run
 * before addtoParent, which reads adviewLayout.
 */
package com.jalritix.hairclipper;

import android.app.Activity;
import android.widget.LinearLayout;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;

public class AdIDManager {
	private static AdIDManager _instance;

	public synchronized static AdIDManager getInstance() {
		if (_instance == null) {
			_instance = new AdIDManager();
		}
		return _instance;
	}

	private AdIDManager() {
	}

	public static AdView adviewLayout;
	public static LinearLayout parentview, mainmenuad;

	/**
	 * Each call replaces adviewLayout with a new banner and sends a fresh request, using the given
	 * activity, size and ad unit.
	 */
	public static void initAdManager(Activity act, AdSize adsize, String key) {
		adviewLayout = new AdView(act);
		adviewLayout.setAdUnitId(key);
		adviewLayout.setAdSize(adsize);
		adviewLayout.setAdListener(new AdIDListener(act));
		adviewLayout.loadAd(new AdRequest.Builder().build());
	}

	/**
	 * If no host is recorded, this falls back to mainmenuad; with both null, or a null parent, it
	 * does nothing.
	 */
	public static void addtoParent(LinearLayout parent) {
		if (parentview == null)
			parentview = mainmenuad;
		if (parentview != null && parent != null) {
			parentview.removeAllViews();
			// The banner's real parent is read back and emptied, since addView throws if the child
			// still has a parent.
			parentview = (LinearLayout) adviewLayout.getParent();
			if (parentview != null) {
				parentview.removeAllViews();
			}
			parent.addView(adviewLayout);
			parentview = parent;
		}
	}

	/**
	 * Sets both the current and the fallback host, so passing null, as onDestroy does, makes
	 * addtoParent a no-op.
	 */
	public static void setAdview(LinearLayout adview) {
		parentview = adview;
		mainmenuad = adview;
	}

}
