// Stand-in for ConsentSDK: the ad request that every ad load uses.
package com.ayoubfletcher.consentsdk;

import android.content.Context;

import com.google.android.gms.ads.AdRequest;

public class ConsentSDK {
	public static AdRequest getAdRequest(Context context) {
		return new AdRequest.Builder().build();
	}
}
