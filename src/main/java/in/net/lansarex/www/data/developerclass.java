/*
 * Shows the developer layout and does nothing more: it reads no extras and sets no handlers.
 */
package in.net.lansarex.www.data;

import android.app.Activity;
import android.os.Bundle;

/**
 * Names the developer's site.
 */
public class developerclass extends Activity {
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.developer);
	}
}
