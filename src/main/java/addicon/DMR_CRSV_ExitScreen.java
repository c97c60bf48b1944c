/*
 * Shows the exit screen with MainActivity's stored native ad, if there is one, and closes the app
 * from its exit button.
 */
package addicon;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;

import com.google.android.gms.ads.formats.UnifiedNativeAdView;
import com.monotype.android.font.jomolbasic.demonmaker.cursivefont.R;

public class DMR_CRSV_ExitScreen extends Activity {
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.dmr_cute_exit_screen);
		// Without a stored ad, the ad view keeps its layout state, which is GONE in the tests.
		if (MainActivity.unifiedNativeAdbackup != null) {
			UnifiedNativeAdView nativeAdView = findViewById(R.id.ad_view);
			MainActivity.setAssetViews(nativeAdView);
			MainActivity.populateNativeAdView(MainActivity.unifiedNativeAdbackup, nativeAdView);
			nativeAdView.setVisibility(View.VISIBLE);
		}
		findViewById(R.id.exitstyle).setOnClickListener(new View.OnClickListener() {
			public void onClick(View view) {
				// finishAffinity also finishes the activities below this one in the task that
				// share its affinity, so the main screen goes too; back alone closes only this
				// screen.
				finishAffinity();
			}
		});
	}
}
