package addicon;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;

import com.monotype.android.font.jomolbasic.demonmaker.cursivefont.R;

public class DMR_CRSV_ExitScreen extends Activity {
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.dmr_cute_exit_screen);
		findViewById(R.id.exitstyle).setOnClickListener(new View.OnClickListener() {
			public void onClick(View view) {
				finishAffinity();
			}
		});
	}
}
