package addicon;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;

import com.monotype.android.font.jomolbasic.demonmaker.cursivefont.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
	MainActivity activity;

	@Before
	public void start() throws Exception {
		MainActivity.loadfirst = false;
		shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WAKE_LOCK);
		activity = LaunchApp.launch();
	}

	@Test
	public void mainScreenIsSizedFromTheScreenAndAsksForWakeLockWhenNotHeld() throws Exception {
		DisplayMetrics screen = activity.getResources().getDisplayMetrics();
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
		assertEquals(1, shadowOf(LaunchApp.launch()).getLastRequestedPermission().requestCode);
	}
}
