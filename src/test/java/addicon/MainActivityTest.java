/*
 * Drives MainActivity through Robolectric against the ad SDK stubs, whose loads and closes arrive
 * as tasks posted to the main looper. Each test relaunches with MainActivity's static state reset,
 * taps views, and checks the started intents in order. next() removes each intent from the
 * shadow's queue, so one left unchecked shifts every later check.
 */
package addicon;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.provider.Settings;
import android.util.DisplayMetrics;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.formats.UnifiedNativeAd;
import com.monotype.android.font.jomolbasic.demonmaker.cursivefont.DMR_CRSV_Help_Activity;
import com.monotype.android.font.jomolbasic.demonmaker.cursivefont.DMR_CRSV_PrivacyPolicyStyle;
import com.monotype.android.font.jomolbasic.demonmaker.cursivefont.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
	MainActivity activity;

	@Before
	public void start() throws Exception {
		// MainActivity's statics can keep their values between tests, so each test starts with
		// loadfirst false and no stored native ad.
		MainActivity.loadfirst = false;
		MainActivity.unifiedNativeAdbackup = null;
		// With the wake lock granted, the launch requests no permission.
		shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WAKE_LOCK);
		activity = LaunchApp.launch();
	}

	Intent next() {
		return shadowOf(activity).getNextStartedActivity();
	}

	void closeAd() {
		// The tapped action waits for the ad, so nothing has started yet; idling runs the tasks
		// the stubs posted, such as the ad's close, after which the screen has started.
		assertNull(next());
		shadowOf(Looper.getMainLooper()).idle();
	}

	<T extends Activity> T open(Class<T> screen) {
		Intent intent = next();
		assertEquals(screen.getName(), intent.getComponent().getClassName());
		return Robolectric.buildActivity(screen, intent).setup().get();
	}

	String text(Activity screen, int id) {
		return ((TextView) screen.findViewById(id)).getText().toString();
	}

	void installFromPlayStore() throws Exception {
		// The splash reads the installer only at launch, hence the relaunch.
		activity.getPackageManager().setInstallerPackageName(activity.getPackageName(), "com.android.vending");
		activity = LaunchApp.launch();
	}

	@Test
	public void mainScreenIsSizedFromTheScreenAndAsksForWakeLockWhenNotHeld() throws Exception {
		DisplayMetrics screen = activity.getResources().getDisplayMetrics();
		// Sizes scale a 1080×1920 design to the screen with integer division: a 720-pixel-wide
		// screen gives 720 * 632 / 1080 = 421 for the logo width.
		assertEquals(screen.widthPixels * 632 / 1080, activity.mainlogostyle.getLayoutParams().width);
		assertEquals(screen.heightPixels * 535 / 1920, activity.mainlogostyle.getLayoutParams().height);
		for (View button : new View[] {activity.fontstyle, activity.guidestyle, activity.settingstyle}) {
			assertEquals(screen.widthPixels * 620 / 1080, button.getLayoutParams().width);
			assertEquals(screen.heightPixels * 219 / 1920, button.getLayoutParams().height);
		}
		assertEquals(View.GONE, activity.findViewById(R.id.flNativeAds).getVisibility());
		assertEquals(0, ((ViewGroup) activity.findViewById(R.id.ad_view_container)).getChildCount());
		assertNull(shadowOf(activity).getLastRequestedPermission());
		shadowOf(activity.getApplication()).denyPermissions(Manifest.permission.WAKE_LOCK);
		// Once the permission is denied, a new launch asks for the wake lock with request code 1.
		assertEquals(1, shadowOf(LaunchApp.launch()).getLastRequestedPermission().requestCode);
	}

	@Test
	public void fontOpensAtOnceOnFirstTapThenAfterALoadedAd() {
		activity.fontstyle.performClick();
		// The first tap opens the screen at once and sets loadfirst; later taps wait for the ad.
		assertTrue(MainActivity.loadfirst);
		open(Font_activity.class);
		InterstitialAd shown = activity.interstitialAd;
		activity.fontstyle.performClick();
		closeAd();
		open(Font_activity.class);
		// After the ad closes, the app holds a new InterstitialAd, not the spent one.
		assertNotSame(shown, activity.interstitialAd);
		// A fresh, never-loaded ad reports isLoaded false, and the tap then opens the screen
		// without waiting.
		activity.interstitialAd = new InterstitialAd(activity);
		activity.fontstyle.performClick();
		open(Font_activity.class);
	}

	@Test
	public void guideOpensAtOnceOnFirstTapThenAfterALoadedAd() {
		activity.guidestyle.performClick();
		open(DMR_CRSV_Help_Activity.class);
		activity.guidestyle.performClick();
		closeAd();
		open(DMR_CRSV_Help_Activity.class);
	}

	@Test
	public void settingsOpensDisplaySettingsAfterALoadedAd() {
		// Unlike font and guide, settings waits for the ad even on the first tap.
		activity.settingstyle.performClick();
		closeAd();
		Intent settings = next();
		assertEquals(Settings.ACTION_DISPLAY_SETTINGS, settings.getAction());
		// Masking checks only the new-task bit, whatever other flags are set.
		assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK, settings.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK);
	}

	@Test
	public void menuItemsSendTheirIntentsAndATouchOnTheRootDismisses() {
		activity.mainmenustyle.performClick();
		View menu = activity.pwindow.getContentView();
		menu.findViewById(R.id.sharestyle).performClick();
		Intent chooser = next();
		// The chooser wraps a text intent that names the app and ends with the details link for
		// this package.
		assertEquals("Share using", chooser.getCharSequenceExtra(Intent.EXTRA_TITLE));
		String shared = chooser.<Intent>getParcelableExtra(Intent.EXTRA_INTENT).getStringExtra(Intent.EXTRA_TEXT);
		assertTrue(shared.contains(activity.getString(R.string.app_name)));
		assertTrue(shared.endsWith("details?id=" + activity.getPackageName()));
		menu.findViewById(R.id.ratestyle).performClick();
		assertEquals(activity.getString(R.string.rateus) + activity.getPackageName(), next().getDataString());
		menu.findViewById(R.id.morestyle).performClick();
		assertEquals(activity.getString(R.string.moreapp), next().getDataString());
		menu.findViewById(R.id.privacypolicystyle).performClick();
		open(DMR_CRSV_PrivacyPolicyStyle.class);
		assertTrue(activity.pwindow.isShowing());
		// A down event at (1, 1) on the popup's content dismisses the popup.
		menu.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 1, 1, 0));
		assertFalse(activity.pwindow.isShowing());
	}

	@Test
	public void backOpensTheExitScreenAfterALoadedAd() {
		// Back clears loadfirst even when it was set, then waits for the loaded ad.
		MainActivity.loadfirst = true;
		activity.onBackPressed();
		assertFalse(MainActivity.loadfirst);
		closeAd();
		DMR_CRSV_ExitScreen exit = open(DMR_CRSV_ExitScreen.class);
		// Without a Play Store install no native ad is stored, so the exit screen's ad view stays
		// GONE.
		assertEquals(View.GONE, exit.findViewById(R.id.ad_view).getVisibility());
		exit.onBackPressed();
		assertFalse(activity.isFinishing());
		activity.interstitialAd = new InterstitialAd(activity);
		activity.onBackPressed();
		exit = open(DMR_CRSV_ExitScreen.class);
		exit.findViewById(R.id.exitstyle).performClick();
		assertTrue(exit.isFinishing());
	}

	@Test
	public void fromPlayStoreABannerANativeAdAndAnExitAdShow() throws Exception {
		installFromPlayStore();
		// The banner is the container's first child, and its width in dp equals the screen's width
		// in dp.
		AdView banner = (AdView) ((ViewGroup) activity.findViewById(R.id.ad_view_container)).getChildAt(0);
		assertEquals(activity.getString(R.string.curs_font_start_banner), banner.getAdUnitId());
		assertEquals(activity.getResources().getConfiguration().screenWidthDp, banner.getAdSize().getWidth());
		assertTrue(activity.findViewById(R.id.ad_view).isShown());
		// The logo turns INVISIBLE, keeping its space, while the native ad shows.
		assertEquals(View.INVISIBLE, activity.mainlogostyle.getVisibility());
		assertFalse(text(activity, R.id.ad_headline).isEmpty());
		// An exit screen built afterwards shows the ad the main screen stored, so the headlines
		// match.
		DMR_CRSV_ExitScreen exit = Robolectric.setupActivity(DMR_CRSV_ExitScreen.class);
		assertTrue(exit.findViewById(R.id.ad_view).isShown());
		assertEquals(MainActivity.unifiedNativeAdbackup.getHeadline(), text(exit, R.id.ad_headline));
	}

	@Test
	public void aStoredExitAdIsKeptAndShownWithoutItsMissingAssets() throws Exception {
		UnifiedNativeAd stored = new UnifiedNativeAd("Headline", "Body", "Install", null, null, null);
		MainActivity.unifiedNativeAdbackup = stored;
		installFromPlayStore();
		// A relaunch from the Play Store leaves an already stored ad in place.
		assertSame(stored, MainActivity.unifiedNativeAdbackup);
		DMR_CRSV_ExitScreen exit = Robolectric.setupActivity(DMR_CRSV_ExitScreen.class);
		assertEquals("Headline", text(exit, R.id.ad_headline));
		for (int id : new int[] {R.id.ad_icon, R.id.ad_stars, R.id.ad_advertiser}) {
			// A null icon, rating and advertiser make their views INVISIBLE rather than failing.
			assertEquals(View.INVISIBLE, exit.findViewById(id).getVisibility());
		}
	}
}
