// Stand-in for the Google Mobile Ads SDK: loads one test native ad, made from the ad unit id, and hands it to its listener later on the main thread.
package com.google.android.gms.ads;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.ads.formats.NativeAd;
import com.google.android.gms.ads.formats.NativeAdOptions;
import com.google.android.gms.ads.formats.UnifiedNativeAd;

public class AdLoader {
	private final Builder builder;
	private boolean loading;

	private AdLoader(Builder builder) {
		this.builder = builder;
	}

	public void loadAd(AdRequest request) {
		loading = true;
		new Handler(Looper.getMainLooper()).post(() -> {
			loading = false;
			builder.listener.onUnifiedNativeAdLoaded(new UnifiedNativeAd("Test ad", "A test ad of " + builder.adUnitId,
					"Open", new NativeAd.Image(new ColorDrawable(Color.rgb(255, 143, 0))), 4.5, "Test advertiser"));
		});
	}

	public boolean isLoading() {
		return loading;
	}

	public static class Builder {
		private final String adUnitId;
		private UnifiedNativeAd.OnUnifiedNativeAdLoadedListener listener;

		public Builder(Context context, String adUnitId) {
			this.adUnitId = adUnitId;
		}

		public Builder forUnifiedNativeAd(UnifiedNativeAd.OnUnifiedNativeAdLoadedListener listener) {
			this.listener = listener;
			return this;
		}

		public Builder withAdListener(AdListener adListener) {
			// The ad listener is dropped, so no load failure is ever reported, unlike the SDK,
			// which calls its onAdFailedToLoad.
			return this;
		}

		public Builder withNativeAdOptions(NativeAdOptions nativeAdOptions) {
			return this;
		}

		public AdLoader build() {
			return new AdLoader(this);
		}
	}
}
