// Stand-in for the Google Mobile Ads SDK: a native ad's assets; the icon, star rating and advertiser may be null.
package com.google.android.gms.ads.formats;

import com.google.android.gms.ads.VideoController;

public class UnifiedNativeAd extends NativeAd {
	private final String headline, body, callToAction, advertiser;
	private final NativeAd.Image icon;
	private final Double starRating;
	private final VideoController videoController = new VideoController();

	/**
	 * The SDK's class is abstract and its ads come from AdLoader; here tests build one directly
	 * with chosen assets.
	 */
	public UnifiedNativeAd(String headline, String body, String callToAction, NativeAd.Image icon, Double starRating, String advertiser) {
		this.headline = headline;
		this.body = body;
		this.callToAction = callToAction;
		this.icon = icon;
		this.starRating = starRating;
		this.advertiser = advertiser;
	}

	public String getHeadline() {
		return headline;
	}

	public String getBody() {
		return body;
	}

	public String getCallToAction() {
		return callToAction;
	}

	public NativeAd.Image getIcon() {
		return icon;
	}

	public Double getStarRating() {
		return starRating;
	}

	public String getAdvertiser() {
		return advertiser;
	}

	public VideoController getVideoController() {
		return videoController;
	}

	public interface OnUnifiedNativeAdLoadedListener {
		void onUnifiedNativeAdLoaded(UnifiedNativeAd ad);
	}
}
