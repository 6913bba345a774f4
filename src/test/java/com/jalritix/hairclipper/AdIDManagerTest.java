/*
 * Checks AdIDManager's static banner and the layout recorded with setAdview: addtoParent moves the
 * banner from the recorded layout into the given one, and changes nothing when either is null.
 * Each test puts a new AdView in the static field first, so the result does not depend on what an
 * earlier test or launch left there.
 */
package com.jalritix.hairclipper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import android.content.Context;
import android.widget.LinearLayout;

import com.google.android.gms.ads.AdView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The one shared banner moving between layouts. */
@RunWith(RobolectricTestRunner.class)
public class AdIDManagerTest {
	private final Context context = RuntimeEnvironment.getApplication();
	private final LinearLayout first = new LinearLayout(context);
	private final LinearLayout second = new LinearLayout(context);

	@Test
	public void addtoParentMovesTheBannerToTheGivenLayout() {
		AdIDManager.adviewLayout = new AdView(context);
		first.addView(AdIDManager.adviewLayout);
		AdIDManager.setAdview(first);

		AdIDManager.addtoParent(second);
		assertSame(second, AdIDManager.adviewLayout.getParent());
		// The old layout is emptied, so the banner is taken out before it is added, as Android
		// refuses to add a view that still has a parent.
		assertEquals(0, first.getChildCount());

		AdIDManager.addtoParent(first);
		assertSame(first, AdIDManager.adviewLayout.getParent());
		assertEquals(0, second.getChildCount());
	}

	@Test
	public void addtoParentChangesNothingOnANullLayoutOrNoneRecorded() {
		AdIDManager.adviewLayout = new AdView(context);
		// With no layout recorded, the banner, which has no parent here, must stay out of second.
		AdIDManager.setAdview(null);
		AdIDManager.addtoParent(second);
		assertEquals(0, second.getChildCount());

		first.addView(AdIDManager.adviewLayout);
		AdIDManager.setAdview(first);
		AdIDManager.addtoParent(null);
		assertSame(first, AdIDManager.adviewLayout.getParent());
	}
}
