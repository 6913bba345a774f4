/*
 * Runs the clipper screen, where a power button toggles a looping sound and a vibration pulse
 * repeated every 250 ms. onCreate sets up the fullscreen window, the analytics session, the
 * banner, interstitial and StartApp ads, the sound, a wake lock and the pulse loop. onPause and
 * onResume stop and restart the loop, the wake lock and the sound, and onDestroy releases them
 * together with the shared banner. A counter in the default SharedPreferences goes up on each
 * onStop, and onStart shows a rating dialog when it reads 1 or 3. Back shows a quit dialog and
 * tries to show an interstitial.
 */
package com.jalritix.hairclipper;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.PowerManager;
import android.os.Vibrator;
import android.preference.PreferenceManager;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.LinearLayout.LayoutParams;

import com.flurry.android.FlurryAgent;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.identifier.AdvertisingIdClient;
import com.google.android.gms.ads.identifier.AdvertisingIdClient.Info;
import com.google.android.gms.common.GooglePlayServicesNotAvailableException;
import com.google.android.gms.common.GooglePlayServicesRepairableException;
import com.startapp.android.publish.AdDisplayListener;
import com.startapp.android.publish.StartAppAd;
import com.startapp.android.publish.StartAppSDK;
import com.startapp.android.publish.splash.SplashConfig;

import java.io.IOException;

public class MainActivity extends Activity {

	private MediaPlayer mPlayer;
	private Button powerbutton;
	private Vibrator v;
	private PowerManager pm;
	private PowerManager.WakeLock wl;
	/**
	 * On/off state read by the click listener, the pulse runnable, onPause and onResume.
	 */
	private boolean startSound;
	/**
	 * Runs on the main thread: run() is called directly and re-posts itself through handler, not a
	 * separate Thread.
	 */
	private powerThread powerthread;
	private Handler handler;
	public final int MENU_MORE = 2;
	private Intent intent;
	private InterstitialAd interstitialAd;
	private AlertDialog backDialog;
	public SharedPreferences prefs;
	public SharedPreferences.Editor editor;
	private LinearLayout adview;
	private StartAppAd startAppAd = new StartAppAd(this);
	/**
	 * Counts "off" presses and drives how often the StartApp ad appears.
	 */
	private int countAds = 0;
	private static final String bannerKey = "YOUR_BANNER_AD_UNIT_ID";

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		this.getWindow().setFlags(
				WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		setContentView(R.layout.mainactivity);
		FlurryAgent.setContinueSessionMillis(0);
		// The session started here is ended in onStop through FlurryAgent.onEndSession.
		FlurryAgent.onStartSession(this);

		// Lets the volume keys control the music stream during the activity, including outside
		// playback.
		setVolumeControlStream(AudioManager.STREAM_MUSIC);

		// Must follow setContentView, because initAds looks up the R.id.ad layout.
		initAds();
		initInterstitialAds();
		initStartApp();
		StartAppAd.showSplash(this, savedInstanceState,
				new SplashConfig().setTheme(SplashConfig.Theme.ASHEN_SKY)
						.setLogo(R.drawable.icon360)
						.setOrientation(SplashConfig.Orientation.PORTRAIT));

		// create returns a prepared player, so the first button press can call start() directly;
		// looping keeps the sound going until paused.
		mPlayer = MediaPlayer.create(this, R.raw.sound01);
		mPlayer.setLooping(true);
		pm = (PowerManager) getSystemService(Context.POWER_SERVICE);
		// A dim wake lock keeps the screen on while the activity is in front. onPause releases it
		// and onResume takes it again; it is not counted, so one release always frees it.
		wl = pm.newWakeLock(PowerManager.SCREEN_DIM_WAKE_LOCK, "WAKEUP-TAG");
		wl.setReferenceCounted(false);
		wl.acquire();
		startSound = false;
		powerbutton = findViewById(R.id.powerbutton);
		powerbutton.setOnClickListener(powerbuttonListener);
		v = (Vibrator) getSystemService(VIBRATOR_SERVICE);
		handler = new Handler();
		powerthread = new powerThread();
		// The first call sees startSound false, so it only schedules the next tick 250 ms later.
		powerthread.run();

	}

	/**
	 * Builds the shared banner and fills the R.id.ad layout with it, records that layout as its
	 * host, and reads the advertising ID on a worker thread, because getAdvertisingIdInfo blocks
	 * and is not allowed on the main thread.
	 */
	private void initAds() {
		AdIDManager.getInstance();
		AdIDManager.initAdManager(this, AdSize.SMART_BANNER, bannerKey);
		adview = findViewById(R.id.ad);
		LayoutParams adLayoutParams = new LayoutParams(
				LayoutParams.FILL_PARENT, LayoutParams.FILL_PARENT);
		adview.addView(AdIDManager.adviewLayout, adLayoutParams);
		AdIDManager.setAdview(adview);

		Thread thread = new Thread(new Runnable() {
			@Override
			public void run() {
				try {
					getIdThread();
				} catch (IllegalStateException e) {
					e.printStackTrace();
				} catch (GooglePlayServicesRepairableException e) {
					e.printStackTrace();
				}
			}
		});
		thread.start();
	}

	/**
	 * A connection failure or missing Play services is caught here, so adInfo stays null and the
	 * block below is skipped.
	 */
	public void getIdThread() throws IllegalStateException,
			GooglePlayServicesRepairableException {
		Info adInfo = null;
		try {
			adInfo = AdvertisingIdClient.getAdvertisingIdInfo(this);
		} catch (IOException e) {
			// Error connecting to Google Play services.
		} catch (GooglePlayServicesNotAvailableException e) {
			// Google Play services is not available entirely.
		}
		if (adInfo != null) {
			final String id = adInfo.getId();
			final boolean isLAT = adInfo.isLimitAdTrackingEnabled();
		}
	}

	OnClickListener powerbuttonListener = new OnClickListener() {
		@Override
		public void onClick(View v) {
			// Turning on swaps the button image and resumes the looping sound; the pulse loop
			// picks up startSound on its next tick.
			if (!startSound) {
				powerbutton.setBackgroundResource(R.drawable.on_button);
				mPlayer.start();
				startSound = true;
			} else {
				powerbutton.setBackgroundResource(R.drawable.off_button);
				mPlayer.pause();
				startSound = false;
				// Trace from 0: the first off press moves countAds to 1 and the second to 2; the
				// third shows the ad, resets to 0 and increments to 1. After that, every second
				// off press shows an ad.
				if (countAds == 2) {
					showStartAppAd();
					countAds = 0;
				}
				countAds++;
			}
		}
	};

	/**
	 * Each run vibrates for 250 ms when on and re-posts itself 250 ms later, so the vibration
	 * feels continuous. The loop keeps going while off, until onPause removes it.
	 */
	public class powerThread implements Runnable {
		@Override
		public void run() {
			if (startSound) {
				v.vibrate(250);
			}
			handler.postDelayed(this, 250);
		}
	}

	@Override
	public void onPause() {
		// Removes the pending tick so no vibration starts while paused; a pulse already running
		// finishes its 250 ms.
		handler.removeCallbacks(powerthread);
		wl.release();
		// startSound is left true, so onResume can restart the sound where it stopped.
		if (startSound) {
			mPlayer.pause();
		}
		super.onPause();
		startAppAd.onPause();
	}

	@Override
	public void onDestroy() {
		wl.release();
		// The player cannot be used after release; a new onCreate creates another one.
		mPlayer.release();
		// The shared banner and its layouts hold this activity, so they go with it. The next
		// onCreate makes new ones.
		AdIDManager.adviewLayout.destroy();
		AdIDManager.adviewLayout = null;
		AdIDManager.setAdview(null);
		super.onDestroy();
	}

	@Override
	public void onResume() {
		// On the first resume parentview already is adview, so the banner is removed and added
		// back to the same layout.
		AdIDManager.addtoParent(adview);
		// Restarts the pulse loop that onPause stopped.
		powerthread.run();
		wl.acquire();
		if (startSound) {
			mPlayer.start();
		}
		super.onResume();
		startAppAd.onResume();
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		menu.add(Menu.NONE, MENU_MORE, Menu.NONE, "Our Apps (ad)");
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		switch (item.getItemId()) {
		case MENU_MORE:
			intent = new Intent(Intent.ACTION_VIEW);
			intent.setData(Uri.parse("market://search?q=pub:ExampleStudio"));
			startActivity(intent);
			return true;
		}
		// Unknown items return false, so other handlers may process them.
		return false;
	}

	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
	}

	@Override
	protected void onStart() {
		super.onStart();
		// prefs is loaded here because onStop writes through it. Trace: first launch reads 0 and
		// onStop stores 1; the next start reads 1 and shows the dialog, and the start after
		// reading 3 shows it again. Every stop counts, not only exits.
		prefs = PreferenceManager.getDefaultSharedPreferences(this);
		count_rate = prefs.getInt(COUNT_RATE, 0);
		if (count_rate == 1) {
			creatRateDialog();
		}

		if (count_rate == 3) {
			creatRateDialog();
		}
	}

	public final String COUNT_RATE = "count";
	public int count_rate = 0;

	@Override
	protected void onStop() {
		super.onStop();
		FlurryAgent.onEndSession(this);
		editor = prefs.edit();
		count_rate += 1;
		editor.putInt(COUNT_RATE, count_rate);
		// commit writes synchronously, so the count is stored before onStop returns.
		editor.commit();
	}

	public void creatRateDialog() {
		RateDialog rateDialog = new RateDialog(MainActivity.this,
				R.style.Dialog_NoTitle);
		rateDialog.show();
	}

	@Override
	public void onBackPressed() {
		// super is not called, so Back does not close the activity; only the Quit button calls
		// finish.
		final AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setCancelable(true);
		builder.setIcon(R.drawable.icon);
		builder.setTitle("Quit");
		builder.setMessage("Support us and rate our app 5 Stars.");
		builder.setInverseBackgroundForced(true);
		builder.setPositiveButton("Quit",
				new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						exitApp();
					}
				});
		builder.setNeutralButton("5 Stars",
				new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						Intent intent = new Intent(Intent.ACTION_VIEW);
						intent.setData(Uri
								.parse("market://details?id=com.jalritix.hairclipper"));
						startActivity(intent);
					}
				});

		builder.setNegativeButton("Privacy Policy",
				new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						Intent intent = new Intent(Intent.ACTION_VIEW);
						intent.setData(Uri
								.parse("http://studio.example/p/privacy-policy.html"));
						startActivity(intent);
					}
				});

		backDialog = builder.create();
		backDialog.show();
		// Called after the dialog is shown, so a loaded interstitial appears on top of it.
		showInterstitialAd();
	}

	private void initStartApp() {
		StartAppSDK.init(this, "YOUR_STARTAPP_DEVELOPER_ID", "YOUR_STARTAPP_APP_ID", true);
	}

	private void showStartAppAd() {
		startAppAd.showAd(new AdDisplayListener() {
			@Override
			public void adHidden(
					com.startapp.android.publish.Ad arg0) {
			}

			@Override
			public void adDisplayed(
					com.startapp.android.publish.Ad arg0) {
			}

			@Override
			public void adClicked(
					com.startapp.android.publish.Ad arg0) {
			}

			@Override
			public void adNotDisplayed(
					com.startapp.android.publish.Ad arg0) {
			}
		});
	}

	/**
	 * finish comes first, then StartApp's onBackPressed hook runs.
	 */
	private void exitApp() {
		finish();
		startAppAd.onBackPressed();
	}

	private static final String interstitialKey = "YOUR_INTERSTITIAL_AD_UNIT_ID";

	/**
	 * Each call sends a new request; the interstitial must be loaded again after every show.
	 */
	private void requestAds() {
		interstitialAd.loadAd(new AdRequest.Builder().build());
	}

	private void initInterstitialAds() {
		interstitialAd = new InterstitialAd(this);
		interstitialAd.setAdUnitId(interstitialKey);
		// Reloads on failure and on close, so a fresh ad may be ready for the next Back press. A
		// failure sends the next request at once, with no delay.
		interstitialAd.setAdListener(new AdIDListener(this) {
			@Override
			public void onAdLoaded() {
				super.onAdLoaded();
				Log.e("interstitialAd", "onAdLoaded");
			}

			@Override
			public void onAdFailedToLoad(int errorCode) {
				super.onAdFailedToLoad(errorCode);
				requestAds();
				Log.e("interstitialAd", "onAdFailedToLoad");
			}

			@Override
			public void onAdOpened() {
				super.onAdOpened();
				Log.e("interstitialAd", "onAdOpened");
			}

			@Override
			public void onAdClosed() {
				super.onAdClosed();
				requestAds();
				Log.e("interstitialAd", "onAdClosed");
			}

			@Override
			public void onAdLeftApplication() {
				super.onAdLeftApplication();
				Log.e("interstitialAd", "onAdLeftApplication");
			}

		});
		// First load, so an ad can be ready before the first Back press.
		requestAds();
	}

	private void showInterstitialAd() {
		// If no ad has loaded yet, nothing is shown and only a log line is written.
		if (interstitialAd.isLoaded()) {
			interstitialAd.show();
		} else {
			Log.e("interstitialAd", "Interstitial ad was not ready to be shown.");
		}
	}

}
