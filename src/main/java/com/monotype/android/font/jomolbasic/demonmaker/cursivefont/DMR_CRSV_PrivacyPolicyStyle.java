/*
 * Shows the privacy policy layout, opened from the main screen's popup menu; it has no other
 * behaviour.
 */
package com.monotype.android.font.jomolbasic.demonmaker.cursivefont;

import android.app.Activity;
import android.os.Bundle;

public class DMR_CRSV_PrivacyPolicyStyle extends Activity {
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.dmr_cute_privacy_policy);
	}
}
