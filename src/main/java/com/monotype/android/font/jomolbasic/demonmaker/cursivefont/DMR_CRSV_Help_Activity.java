/*
 * Shows the help layout, which the main screen's guide button opens, and does nothing more.
 */
package com.monotype.android.font.jomolbasic.demonmaker.cursivefont;

import android.app.Activity;
import android.os.Bundle;

public class DMR_CRSV_Help_Activity extends Activity {
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.dmr_cute_help_activity);
	}
}
