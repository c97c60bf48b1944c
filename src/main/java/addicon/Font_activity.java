/*
 * Shows the font screen layout, which the main screen's font button opens; it has no logic of its
 * own.
 */
package addicon;

import android.app.Activity;
import android.os.Bundle;

import com.monotype.android.font.jomolbasic.demonmaker.cursivefont.R;

public class Font_activity extends Activity {
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.dmr_cute_font_activity);
	}
}
