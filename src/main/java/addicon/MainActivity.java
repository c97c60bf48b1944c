/*
 * Drives the app's main menu screen. It sizes the logo and three menu buttons from the screen
 * size. Taps go to the font list, the help screen, the system display settings or a
 * share/rate/more/privacy popup, and most of these moves show an interstitial ad first when one is
 * ready. When the splash activity's isFromPlayStore flag is set, onCreate also loads an adaptive
 * banner and a native ad. The first native ad to arrive replaces the logo and starts a second
 * native load, whose ad is kept in a static field. The static loadfirst flag lets the first font
 * or help tap skip the interstitial, and the back press clears it.
 */
package addicon;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.ayoubfletcher.consentsdk.ConsentSDK;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.VideoController;
import com.google.android.gms.ads.VideoOptions;
import com.google.android.gms.ads.formats.NativeAd;
import com.google.android.gms.ads.formats.NativeAdOptions;
import com.google.android.gms.ads.formats.UnifiedNativeAd;
import com.google.android.gms.ads.formats.UnifiedNativeAdView;
import com.monotype.android.font.jomolbasic.demonmaker.cursivefont.DMR_CRSV_Help_Activity;
import com.monotype.android.font.jomolbasic.demonmaker.cursivefont.DMR_CRSV_PrivacyPolicyStyle;
import com.monotype.android.font.jomolbasic.demonmaker.cursivefont.R;

import java.util.ArrayList;
import java.util.List;

public class MainActivity extends Activity implements View.OnClickListener {
	private AdView adView;
	InterstitialAd interstitialAd;
	ImageView mainmenustyle, guidestyle, settingstyle, mainlogostyle, fontstyle;
	public static String[] PERMISSIONS = {Manifest.permission.WAKE_LOCK};
	/**
	 * Static, so it outlives this activity instance; while false, the next font or help tap skips
	 * the ad and sets it true, and onBackPressed sets it back to false.
	 */
	public static boolean loadfirst = false;
	private FrameLayout flNativeAds;
	private AdLoader adLoader;
	private List<UnifiedNativeAd> mNativeAds = new ArrayList<>();
	private UnifiedNativeAdView nativeAdView;
	private AdLoader exitAdLoader;
	FrameLayout adContainerView;
	/**
	 * Filled by loadExitNativeAd, which loadNativeAds starts only while this is still null, so
	 * once set it keeps the first ad received.
	 */
	public static UnifiedNativeAd unifiedNativeAdbackup;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.dmr_cute_activity_mains);
		// Runs before any listener is attached, so interstitialAd is non-null by the time a tap
		// handler calls isLoaded on it.
		loadInterstitial();
		flNativeAds = findViewById(R.id.flNativeAds);
		// Kept hidden until a native ad arrives; the loaded callback in loadNativeAds makes it
		// visible.
		flNativeAds.setVisibility(View.GONE);
		if (DMR_CRSV_Splash_Activity.isFromPlayStore) {
			loadAdaptiveBannerCursStart();
			initNativeAdvanceAdsCursStart();
		}
		fontstyle = findViewById(R.id.fontstyle);
		guidestyle = findViewById(R.id.guidestyle);
		settingstyle = findViewById(R.id.settingstyle);
		mainlogostyle = findViewById(R.id.mainlogostyle);
		mainmenustyle = findViewById(R.id.mainmenustyle);

		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
			requestMissingPermissions();
		}
		// Sizes the logo as a share of a 1080x1920 reference layout: a 720x1280 screen gives
		// 720*632/1080 = 421 px wide and 1280*535/1920 = 356 px high, with the multiply done
		// before the integer divide so the share isn't cut to zero.
		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(getResources().getDisplayMetrics().widthPixels * 632 / 1080, getResources().getDisplayMetrics().heightPixels * 535 / 1920);
		params.gravity = Gravity.CENTER;
		params.setMargins(0, 0, 0, 0);
		mainlogostyle.setLayoutParams(params);

		mainmenustyle.setOnClickListener(OnClickMore);
		// The first tap opens the screen directly; later taps show an interstitial first if one is ready
		fontstyle.setOnClickListener(new View.OnClickListener() {
			public void onClick(View view) {
				if (loadfirst) {
					if (interstitialAd.isLoaded()) {
						// The listener is attached just before show, so closing the ad opens the
						// font screen and then requests a fresh interstitial into the same field
						// for the next tap.
						interstitialAd.setAdListener(new AdListener() {
							@Override
							public void onAdClosed() {
								Intent intent = new Intent(MainActivity.this, Font_activity.class);
								startActivity(intent);
								loadInterstitial();
							}
						});
						interstitialAd.show();
					} else {
						Intent intent = new Intent(MainActivity.this, Font_activity.class);
						startActivity(intent);
					}
				} else {
					loadfirst = true;
					Intent intent = new Intent(MainActivity.this, Font_activity.class);
					startActivity(intent);
				}
			}
		});
		// Same gating as the font button, but it leads to the help activity.
		guidestyle.setOnClickListener(new View.OnClickListener() {
			public void onClick(View view) {
				if (loadfirst) {
					if (interstitialAd.isLoaded()) {
						interstitialAd.setAdListener(new AdListener() {
							@Override
							public void onAdClosed() {
								Intent intent = new Intent(MainActivity.this, DMR_CRSV_Help_Activity.class);
								startActivity(intent);
								loadInterstitial();
							}
						});
						interstitialAd.show();
					} else {
						Intent intent = new Intent(MainActivity.this, DMR_CRSV_Help_Activity.class);
						startActivity(intent);
					}
				} else {
					loadfirst = true;
					Intent intent = new Intent(MainActivity.this, DMR_CRSV_Help_Activity.class);
					startActivity(intent);
				}
			}
		});

		// Unlike the font and help buttons, this ignores loadfirst, so every tap shows a ready
		// interstitial before opening the system display settings.
		settingstyle.setOnClickListener(new View.OnClickListener() {
			public void onClick(View view) {
				if (interstitialAd.isLoaded()) {
					interstitialAd.setAdListener(new AdListener() {
						@Override
						public void onAdClosed() {
							Intent intent = new Intent(Settings.ACTION_DISPLAY_SETTINGS);
							intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
							startActivity(intent);
							loadInterstitial();
						}
					});
					interstitialAd.show();
				} else {
					Intent intent = new Intent(Settings.ACTION_DISPLAY_SETTINGS);
					intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
					startActivity(intent);
				}
			}
		});

		setButtonSizes();

	}

	/**
	 * One shared params object sizes all three buttons from the 1080x1920 reference: 620/1080 of
	 * the width by 219/1920 of the height, so a 1440x2560 screen gives 826 by 292 px.
	 */
	void setButtonSizes() {
		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(getResources().getDisplayMetrics().widthPixels * 620 / 1080, getResources().getDisplayMetrics().heightPixels * 219 / 1920);
		params.gravity = Gravity.CENTER;
		params.setMargins(0, 0, 0, 0);
		fontstyle.setLayoutParams(params);
		settingstyle.setLayoutParams(params);
		guidestyle.setLayoutParams(params);

	}

	/**
	 * Holds the latest popup so the touch listener on its root can dismiss it; each tap on the
	 * menu button builds a new one.
	 */
	PopupWindow pwindow;
	/**
	 * Builds a full-screen popup under the tapped view whose four items route to this activity's
	 * onClick.
	 */
	View.OnClickListener OnClickMore = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			pwindow = new PopupWindow(MainActivity.this);
			pwindow.setBackgroundDrawable(new BitmapDrawable());
			pwindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
			View view = getLayoutInflater().inflate(R.layout.dmr_cute_main_popbtn, null);
			pwindow.setContentView(view);
			LinearLayout shareapp = view.findViewById(R.id.sharestyle);
			LinearLayout rateapps = view.findViewById(R.id.ratestyle);
			LinearLayout moreapp = view.findViewById(R.id.morestyle);
			LinearLayout privacypolicystyle = view.findViewById(R.id.privacypolicystyle);
			LinearLayout main = view.findViewById(R.id.main);
			shareapp.setOnClickListener(MainActivity.this);
			rateapps.setOnClickListener(MainActivity.this);
			moreapp.setOnClickListener(MainActivity.this);
			privacypolicystyle.setOnClickListener(MainActivity.this);
			pwindow.setOutsideTouchable(true);
			pwindow.setWindowLayoutMode(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
			pwindow.showAsDropDown(v, 0, 0);
			// Any touch reaching the popup's root layout dismisses it; returning false leaves the
			// event unconsumed, so the view's own touch handling still runs.
			main.setOnTouchListener(new View.OnTouchListener() {
				@Override
				public boolean onTouch(View v, MotionEvent event) {
					pwindow.dismiss();
					return false;
				}
			});
		}
	};

	/**
	 * Handles only the popup item ids; any other id matches no case and does nothing.
	 */
	@Override
	public void onClick(final View v) {
		switch (v.getId()) {
			case R.id.sharestyle:
				Intent shareIntent = new Intent(Intent.ACTION_SEND);
				shareIntent.setType("text/plain");
				// The shared text joins the app name and this install's package name, so the link
				// follows the package id.
				shareIntent.putExtra(Intent.EXTRA_TEXT, "Try this awesome application "
						+getResources().getString(R.string.app_name)
						+" .click the link to download now http://play.google.com/store/apps/details?id=" + getPackageName());
				startActivity(Intent.createChooser(shareIntent, "Share using"));
				break;

			case R.id.ratestyle:
				// The link is the rateus string with the package name appended, so that string has
				// to end exactly where the id belongs.
				startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(getResources().getString(R.string.rateus) + getPackageName())));
				break;

			case R.id.morestyle:
				startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(getResources().getString(R.string.moreapp))));
				break;

			case R.id.privacypolicystyle:
				startActivity(new Intent(this, DMR_CRSV_PrivacyPolicyStyle.class));
				break;
		}
	}

	/**
	 * Requests the whole PERMISSIONS array with request code 1, but only when the summed check is
	 * not PERMISSION_GRANTED.
	 */
	public void requestMissingPermissions() {
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
			if (checkPermission(PERMISSIONS, this) != PackageManager.PERMISSION_GRANTED) {
				requestPermissions(PERMISSIONS, 1);
			}
		}
	}

	// Sums the results; any denied permission makes the total non-zero
	public static int checkPermission(String[] perms, Context context) {
		// PERMISSION_GRANTED is 0 and PERMISSION_DENIED is -1, so one denied permission out of two
		// gives -1, which the caller sees as not granted.
		int result = 0;
		for (String perm : perms) {
			result += ContextCompat.checkSelfPermission(context, perm);
		}
		return result;
	}

	@Override
	public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
		super.onRequestPermissionsResult(requestCode, permissions, grantResults);
		switch (requestCode) {
			case 1: {
				if (grantResults.length > 0) {

				}

			}
		}
		if (requestCode == MY_REQUEST_CODE) {
			if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
			} else {

			}
		}
	}

	public static int MY_REQUEST_CODE = 14;

	@Override
	public void onBackPressed() {
		// Resets the flag so that, on returning, the next font or help tap skips the interstitial
		// again.
		loadfirst = false;
		// super is not called, so the activity is not finished here; the exit screen opens
		// instead, behind a ready interstitial if there is one.
		if (interstitialAd.isLoaded()) {
			interstitialAd.setAdListener(new AdListener() {
				@Override
				public void onAdClosed() {
					startActivity(new Intent(MainActivity.this, DMR_CRSV_ExitScreen.class));
					loadInterstitial();
				}
			});
			interstitialAd.show();
		} else {
			startActivity(new Intent(this, DMR_CRSV_ExitScreen.class));
		}
	}

	/**
	 * The banner is added to its container, then sized and loaded with the request built by
	 * ConsentSDK.getAdRequest.
	 */
	private void loadAdaptiveBannerCursStart() {
		adContainerView = findViewById(R.id.ad_view_container);
		adView = new AdView(this);
		adView.setAdUnitId(getString(R.string.curs_font_start_banner));
		adContainerView.addView(adView);

		adView.setAdSize(getAdSize());
		adView.loadAd(ConsentSDK.getAdRequest(this));

	}

	private AdSize getAdSize() {
		Display display = getWindowManager().getDefaultDisplay();
		DisplayMetrics outMetrics = new DisplayMetrics();
		display.getMetrics(outMetrics);

		float widthPixels = outMetrics.widthPixels;
		float density = outMetrics.density;

		// Converts the screen width to dp for the adaptive size: 1080 px at density 2.75 gives 392
		// dp after truncation.
		int adWidth = (int) (widthPixels / density);

		return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, adWidth);
	}

	/**
	 * Asset views have to be registered before an ad is bound, so setAssetViews runs before
	 * loadNativeAds.
	 */
	private void initNativeAdvanceAdsCursStart() {
		nativeAdView = findViewById(R.id.ad_view);
		setAssetViews(nativeAdView);
		loadNativeAds();
	}

	/**
	 * Static and working only on the passed view; it maps each asset id in the ad layout to its
	 * role, and populateNativeAdView later reads these views back.
	 */
	static void setAssetViews(UnifiedNativeAdView nativeAdView) {
		nativeAdView.setMediaView(nativeAdView.findViewById(R.id.ad_media));
		nativeAdView.setHeadlineView(nativeAdView.findViewById(R.id.ad_headline));
		nativeAdView.setBodyView(nativeAdView.findViewById(R.id.ad_body));
		nativeAdView.setCallToActionView(nativeAdView.findViewById(R.id.ad_call_to_action));
		nativeAdView.setIconView(nativeAdView.findViewById(R.id.ad_icon));
		nativeAdView.setStarRatingView(nativeAdView.findViewById(R.id.ad_stars));
		nativeAdView.setAdvertiserView(nativeAdView.findViewById(R.id.ad_advertiser));
	}

	/**
	 * Text assets are set without checks; the icon, rating and advertiser are made INVISIBLE when
	 * missing, which keeps their space so the layout doesn't shift.
	 */
	static void populateNativeAdView(UnifiedNativeAd nativeAd, UnifiedNativeAdView adView) {
		VideoController vc = nativeAd.getVideoController();
		vc.setVideoLifecycleCallbacks(new VideoController.VideoLifecycleCallbacks() {
			@Override
			public void onVideoEnd() {
				super.onVideoEnd();
			}
		});
		((TextView) adView.getHeadlineView()).setText(nativeAd.getHeadline());
		((TextView) adView.getBodyView()).setText(nativeAd.getBody());
		((Button) adView.getCallToActionView()).setText(nativeAd.getCallToAction());

		NativeAd.Image icon = nativeAd.getIcon();

		if (icon == null) {
			adView.getIconView().setVisibility(View.INVISIBLE);
		} else {
			((ImageView) adView.getIconView()).setImageDrawable(icon.getDrawable());
			adView.getIconView().setVisibility(View.VISIBLE);
		}
		if (nativeAd.getStarRating() == null) {
			adView.getStarRatingView().setVisibility(View.INVISIBLE);
		} else {
			((RatingBar) adView.getStarRatingView()).setRating(nativeAd.getStarRating().floatValue());
			adView.getStarRatingView().setVisibility(View.VISIBLE);
		}
		if (nativeAd.getAdvertiser() == null) {
			adView.getAdvertiserView().setVisibility(View.INVISIBLE);
		} else {
			((TextView) adView.getAdvertiserView()).setText(nativeAd.getAdvertiser());
			adView.getAdvertiserView().setVisibility(View.VISIBLE);
		}


		// Binds the ad last, after every asset view holds its content.
		adView.setNativeAd(nativeAd);
	}

	private void loadNativeAds() {
		// Video assets start with sound on.
		VideoOptions videoOptions = new VideoOptions.Builder().setStartMuted(false).build();
		NativeAdOptions adOptions = new NativeAdOptions.Builder().setVideoOptions(videoOptions).build();
		adLoader = new AdLoader.Builder(this, getString(R.string.curs_font_start_native))
				.forUnifiedNativeAd(new UnifiedNativeAd.OnUnifiedNativeAdLoadedListener() {
					@Override
					public void onUnifiedNativeAdLoaded(UnifiedNativeAd ad) {
						// Acts only once the loader reports it has finished loading, then shows
						// the ad area and starts the second load if no ad is stored yet.
						if (!adLoader.isLoading()) {
							flNativeAds.setVisibility(View.VISIBLE);
							if (unifiedNativeAdbackup == null) {
								loadExitNativeAd();
							}
							// INVISIBLE rather than GONE, so the logo keeps its space while the
							// native ad shows.
							mainlogostyle.setVisibility(View.INVISIBLE);
							populateNativeAdView(ad, nativeAdView);
						}
					}
				})
				.withAdListener(new AdListener() {
					@Override
					public void onAdFailedToLoad(int errorCode) {
						adLoader.isLoading();
					}
				})
				.withNativeAdOptions(adOptions)
				.build();
		if (DMR_CRSV_Splash_Activity.isFromPlayStore) {
			adLoader.loadAd(ConsentSDK.getAdRequest(this));
		}

	}

	private void loadExitNativeAd() {
		VideoOptions videoOptions = new VideoOptions.Builder().setStartMuted(false).build();
		NativeAdOptions adOptions = new NativeAdOptions.Builder().setVideoOptions(videoOptions).build();
		// Uses the same native ad unit as the main screen; the ad is only stored in the static
		// field, not shown here.
		exitAdLoader = new AdLoader.Builder(this, getString(R.string.curs_font_start_native))
				.forUnifiedNativeAd(new UnifiedNativeAd.OnUnifiedNativeAdLoadedListener() {
					@Override
					public void onUnifiedNativeAdLoaded(UnifiedNativeAd ad) {
						if (!exitAdLoader.isLoading()) {
							unifiedNativeAdbackup = ad;
						}
					}
				})
				.withAdListener(new AdListener() {
					@Override
					public void onAdFailedToLoad(int errorCode) {
						exitAdLoader.isLoading();
					}
				})
				.withNativeAdOptions(adOptions)
				.build();
		if (DMR_CRSV_Splash_Activity.isFromPlayStore) {
			exitAdLoader.loadAd(ConsentSDK.getAdRequest(this));
		}
	}


	private void loadInterstitial() {
		// Each call replaces the field with a new object, so a listener set on an earlier ad stays
		// with that object, and the tap handlers always read the current field.
		interstitialAd = new InterstitialAd(this);
		interstitialAd.setAdUnitId(getString(R.string.curs_font_start_intertial));
		interstitialAd.loadAd(ConsentSDK.getAdRequest(this));
	}
}
