/*
 * Drives MainActivity through Robolectric's ActivityController and reads the results off shadows:
 * messages that the stubbed SDKs and listeners log per tag, the power button's drawable id, the
 * private media player, the vibrator, wake lock, dialogs and started intents. Every test begins in
 * launch(); restart() tears the activity down and builds a new one within the same test, so saved
 * preferences carry over between starts. Delayed work on the main thread runs only when idle()
 * advances the looper's clock.
 */
package com.jalritix.hairclipper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Looper;
import android.os.PowerManager;
import android.os.Vibrator;
import android.preference.PreferenceManager;
import android.view.Menu;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.LinearLayout;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.fakes.RoboMenu;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowPowerManager;
import org.robolectric.shadows.util.DataSource;
import org.robolectric.util.ReflectionHelpers;

/** The clipper screen's jobs, run as the launcher starts the app. */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
	private ActivityController<MainActivity> controller;
	private MainActivity activity;
	private Button power;
	private Vibrator vibrator;

	@Before
	public void launch() {
		// The device's part: Robolectric plays no media without this.
		ShadowMediaPlayer.setMediaInfoProvider(
				(DataSource source) -> new ShadowMediaPlayer.MediaInfo(1000, 0));
		// setup() runs create, start, postCreate, resume and visible; the media info above gives
		// each source 1000 ms and no preparation delay.
		controller = Robolectric.buildActivity(MainActivity.class).setup();
		activity = controller.get();
		power = activity.findViewById(R.id.powerbutton);
		vibrator = activity.getSystemService(Vibrator.class);
	}

	/**
	 * Goes through stop and destroy as the system would, so the activity's stop-time work, such as
	 * counting the launch, runs before the next instance starts.
	 */
	private void restart() {
		controller.pause().stop().destroy();
		launch();
	}

	/**
	 * Messages logged under one tag, oldest first; AdIDListenerTest uses it too.
	 */
	static List<String> log(String tag) {
		List<String> messages = new ArrayList<>();
		for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(tag)) {
			messages.add(item.msg);
		}
		return messages;
	}

	private MediaPlayer player() {
		// Reads the private field by name, so these tests depend on it being called mPlayer.
		return ReflectionHelpers.getField(activity, "mPlayer");
	}

	private int art() {
		// The resource id the background drawable was created from, compared with R.drawable ids
		// to tell on from off.
		return shadowOf(power.getBackground()).getCreatedFromResId();
	}

	private void idle(long millis) {
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
	}

	private void pressBackAndClick(int button) {
		activity.onBackPressed();
		ShadowAlertDialog.getLatestAlertDialog().getButton(button).performClick();
		idle(0);
	}

	private String started() {
		// Takes the next started intent off the queue, so repeated calls return later intents,
		// then null.
		return shadowOf(activity.getApplication()).getNextStartedActivity().getDataString();
	}

	@Test
	public void launchOpensTheClipperScreenWithItsAdsAndSession() {
		assertTrue(activity.getApplication() instanceof MyApplication);
		assertEquals(Arrays.asList("init", "onStartSession"), log("FlurryAgent"));
		assertTrue(activity.getWindow().hasFeature(Window.FEATURE_NO_TITLE));
		assertNotEquals(0, activity.getWindow().getAttributes().flags
				& WindowManager.LayoutParams.FLAG_FULLSCREEN);
		assertEquals(R.drawable.off_button, art());
		assertSame(activity.findViewById(R.id.ad), AdIDManager.adviewLayout.getParent());
		// Two banner loads reached AdIDListener during start-up, each logged as onAdLoaded().
		assertEquals(Arrays.asList("onAdLoaded()", "onAdLoaded()"), log("Find it"));
		assertEquals(Arrays.asList("onAdLoaded"), log("interstitialAd"));
		assertEquals(Arrays.asList("init"), log("StartAppSDK"));
		assertEquals(Arrays.asList("showSplash"), log("StartAppAd"));
		assertEquals(AudioManager.STREAM_MUSIC, activity.getVolumeControlStream());
		PowerManager.WakeLock wakeLock = ShadowPowerManager.getLatestWakeLock();
		assertTrue(wakeLock.isHeld());
		assertEquals("WAKEUP-TAG", shadowOf(wakeLock).getTag());
	}

	@Test
	public void powerButtonTogglesTheSoundAndTheVibration() {
		power.performClick();
		assertEquals(R.drawable.on_button, art());
		assertTrue(player().isPlaying());
		assertTrue(player().isLooping());
		// After 250 ms a 250 ms vibration is running, and again 250 ms later, so the vibration
		// keeps being renewed while the clipper is on.
		idle(250);
		assertTrue(shadowOf(vibrator).isVibrating());
		assertEquals(250, shadowOf(vibrator).getMilliseconds());
		idle(250);
		assertTrue(shadowOf(vibrator).isVibrating());

		power.performClick();
		assertEquals(R.drawable.off_button, art());
		assertFalse(player().isPlaying());
		// 500 ms after switching off no vibration is left, so switching off also ends the repeats.
		idle(500);
		assertFalse(shadowOf(vibrator).isVibrating());
	}

	@Test
	public void everyOtherSwitchOffFromTheThirdShowsAnAd() {
		List<Integer> shownAt = new ArrayList<>();
		for (int off = 1; off <= 8; off++) {
			power.performClick();
			power.performClick();
			// The log starts with showSplash from launch, so its size minus one counts the ads
			// shown; at off 3 that is 2 against 0 recorded, so 3 is added.
			if (log("StartAppAd").size() - 1 > shownAt.size()) {
				shownAt.add(off);
			}
		}
		assertEquals(Arrays.asList(3, 5, 7), shownAt);
	}

	@Test
	public void pauseStopsTheLoopAndResumeBringsItAllBack() {
		// Resume alone does not start the sound when the clipper was off.
		controller.pause().resume();
		assertFalse(player().isPlaying());

		power.performClick();
		controller.pause();
		assertFalse(player().isPlaying());
		assertFalse(ShadowPowerManager.getLatestWakeLock().isHeld());
		idle(500);
		assertFalse(shadowOf(vibrator).isVibrating());

		// The banner is moved away first, to show that resume puts it back under R.id.ad.
		AdIDManager.addtoParent(new LinearLayout(activity));
		controller.resume();
		assertSame(activity.findViewById(R.id.ad), AdIDManager.adviewLayout.getParent());
		assertTrue(player().isPlaying());
		assertTrue(ShadowPowerManager.getLatestWakeLock().isHeld());
		idle(250);
		assertTrue(shadowOf(vibrator).isVibrating());
	}

	@Test
	public void menuOpensOurAppsInTheMarket() {
		Menu menu = new RoboMenu(activity);
		activity.onCreateOptionsMenu(menu);
		assertEquals("Our Apps (ad)", menu.findItem(activity.MENU_MORE).getTitle());
		activity.onOptionsItemSelected(menu.findItem(activity.MENU_MORE));
		assertEquals("market://search?q=pub:ExampleStudio", started());
	}

	@Test
	public void rateDialogShowsAtTheSecondAndFourthStart() {
		List<Integer> shownAt = new ArrayList<>();
		// start counts launches, the one from launch() being 1; a dialog from an earlier start is
		// skipped because it is no longer showing.
		for (int start = 1; start <= 5; start++) {
			Dialog dialog = ShadowDialog.getLatestDialog();
			if (dialog != null && dialog.isShowing()) {
				shownAt.add(start);
				// Rate at the second start and later at the fourth, so only the rate button starts
				// an activity.
				dialog.findViewById(start == 2 ? R.id.rate : R.id.later).performClick();
				assertFalse(dialog.isShowing());
			}
			restart();
		}
		assertEquals(Arrays.asList(2, 4), shownAt);
		assertTrue(ShadowDialog.getLatestDialog() instanceof RateDialog);
		assertEquals("market://details?id=com.jalritix.hairclipper", started());
		// Later opened nothing, as the rate intent was the only one queued.
		assertNull(shadowOf(activity.getApplication()).getNextStartedActivity());
	}

	@Test
	public void backShowsTheQuitDialogAndItsButtonsWork() {
		pressBackAndClick(AlertDialog.BUTTON_NEUTRAL);
		assertEquals("Quit", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle());
		// The back press itself showed the interstitial; entry 0 is its load at start-up.
		assertEquals("onAdOpened", log("interstitialAd").get(1));
		assertEquals("market://details?id=com.jalritix.hairclipper", started());

		pressBackAndClick(AlertDialog.BUTTON_NEGATIVE);
		assertEquals("http://studio.example/p/privacy-policy.html", started());
		assertFalse(activity.isFinishing());

		// An interstitial that has not loaded yet.
		ReflectionHelpers.setField(activity, "interstitialAd", new InterstitialAd(activity));
		// The replacement never loaded, so isLoaded() is false: the not-ready message is logged,
		// no ad is shown, and Quit still finishes the activity and logs StartApp's onBackPressed.
		pressBackAndClick(AlertDialog.BUTTON_POSITIVE);
		assertTrue(log("interstitialAd").contains("Interstitial ad was not ready to be shown."));
		assertTrue(activity.isFinishing());
		assertEquals(Arrays.asList("showSplash", "onBackPressed"), log("StartAppAd"));
	}

	@Test
	public void interstitialIsRequestedAgainAfterItClosesAndAfterAFailedLoad() {
		activity.onBackPressed();
		// The listener is read from the stub's private field and called directly, since the stub's
		// loads never fail.
		AdListener listener = ReflectionHelpers.getField(
				ReflectionHelpers.getField(activity, "interstitialAd"), "listener");
		listener.onAdFailedToLoad(AdRequest.ERROR_CODE_NO_FILL);
		// The stub's loadAd reports onAdLoaded at once, so the entries after onAdOpened and
		// onAdClosed are new requests made as those events arrived.
		assertEquals(Arrays.asList("onAdLoaded", "onAdOpened", "onAdLoaded", "onAdClosed",
				"onAdLoaded", "onAdFailedToLoad"), log("interstitialAd"));
	}

	@Test
	public void stopEndsTheSessionAndCountsTheLaunchDestroyReleases() {
		MediaPlayer player = player();
		controller.pause().stop();
		assertEquals("onEndSession", log("FlurryAgent").get(2));
		// The first stop stores a launch count of 1 under "count".
		assertEquals(1, PreferenceManager.getDefaultSharedPreferences(activity).getInt("count", 0));
		controller.destroy();
		assertFalse(ShadowPowerManager.getLatestWakeLock().isHeld());
		assertEquals(ShadowMediaPlayer.State.END, shadowOf(player).getState());
	}
}
