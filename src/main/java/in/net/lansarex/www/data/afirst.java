/*
 * Shows a splash layout for about one second, then opens the start menu and closes itself. The
 * wait runs on a background thread so the UI thread stays free to draw the splash.
 */
package in.net.lansarex.www.data;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import java.io.File;
import java.io.InputStream;

public class afirst   extends Activity {
	File file;
	File fileintent;
	Intent intent;
	Uri data;
	InputStream in = null;
	String content, action = "", pathx, fname;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.afirst);
		// Splash delay before opening the start page
		Thread background = new Thread() {
			public void run() {
				try {
					// One thousand milliseconds; if the sleep is interrupted, the catch finishes
					// without opening the menu.
					sleep(1 * 1000);
					Intent i = new Intent(getBaseContext(), Startclass.class);
					startActivity(i);
					finish();
				} catch (Exception e) {
					finish();
				}
			}
		};
		background.start();
	}
}
