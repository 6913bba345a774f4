/*
 * Feeds an AdIDListener every ad event by hand, then compares the messages it logged under the
 * "Find it" tag, in order, with the expected text. Each of the four named failure codes gets its
 * own reason in parentheses.
 */
package com.jalritix.hairclipper;

import static org.junit.Assert.assertEquals;

import com.google.android.gms.ads.AdRequest;

import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The ad events in the log, and the reason given for each failure code. */
@RunWith(RobolectricTestRunner.class)
public class AdIDListenerTest {

	@Test
	public void eachEventIsLoggedWithTheReasonForItsFailureCode() {
		AdIDListener listener = new AdIDListener(RuntimeEnvironment.getApplication());
		listener.onAdLoaded();
		listener.onAdOpened();
		listener.onAdClosed();
		listener.onAdLeftApplication();
		listener.onAdFailedToLoad(AdRequest.ERROR_CODE_INTERNAL_ERROR);
		listener.onAdFailedToLoad(AdRequest.ERROR_CODE_INVALID_REQUEST);
		listener.onAdFailedToLoad(AdRequest.ERROR_CODE_NETWORK_ERROR);
		listener.onAdFailedToLoad(AdRequest.ERROR_CODE_NO_FILL);
		// 4 is none of the four codes the AdRequest stub defines (0 to 3), so the expected message
		// carries no reason.
		listener.onAdFailedToLoad(4);
		assertEquals(Arrays.asList("onAdLoaded()", "onAdOpened", "onAdClosed", "onAdLeftApplication",
				"onAdFailedToLoad(Internal error)", "onAdFailedToLoad(Invalid request)",
				"onAdFailedToLoad(Network Error)", "onAdFailedToLoad(No fill)", "onAdFailedToLoad()"),
				MainActivityTest.log("Find it"));
	}
}
