/*
 * Records whether the Play Store installed the app, then starts MainActivity and finishes itself,
 * so back never returns here.
 */
package addicon;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

public class DMR_CRSV_Splash_Activity extends Activity {
	public static boolean isFromPlayStore = false;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The installer name can be null; calling equals on the literal then gives false.
		isFromPlayStore = "com.android.vending".equals(getPackageManager().getInstallerPackageName(getPackageName()));
		startActivity(new Intent(this, MainActivity.class));
		finish();
	}
}
