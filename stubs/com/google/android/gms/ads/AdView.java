// Stand-in for the Google Mobile Ads SDK: a banner that shows a plain placeholder of its size once its load, answered later on the main thread, completes.
package com.google.android.gms.ads;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.widget.FrameLayout;

public class AdView extends FrameLayout {
	private String adUnitId;
	private AdSize adSize;

	public AdView(Context context) {
		super(context);
	}

	public void setAdUnitId(String adUnitId) {
		this.adUnitId = adUnitId;
	}

	public String getAdUnitId() {
		return adUnitId;
	}

	public void setAdSize(AdSize adSize) {
		this.adSize = adSize;
	}

	public AdSize getAdSize() {
		return adSize;
	}

	/**
	 * The SDK throws IllegalStateException here if the size or unit id is unset; this stub checks
	 * neither.
	 */
	public void loadAd(AdRequest request) {
		new Handler(Looper.getMainLooper()).post(() -> {
			float density = getResources().getDisplayMetrics().density;
			setBackgroundColor(Color.LTGRAY);
			setLayoutParams(new FrameLayout.LayoutParams((int) (adSize.getWidth() * density), (int) (adSize.getHeight() * density)));
		});
	}
}
