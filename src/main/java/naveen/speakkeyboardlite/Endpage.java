package naveen.speakkeyboardlite;

import android.app.Activity;
import android.os.Bundle;

/**
 * Shown after the back key leaves Settings.
 */
public class Endpage extends Activity{
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The back-key test expects this layout to start with non-empty text.
		setContentView(R.layout.endpage);
	}
}
