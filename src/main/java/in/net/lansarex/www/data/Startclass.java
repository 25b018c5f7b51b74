/*
 * Acts as a menu screen: each of nine buttons on the start page layout launches its own activity
 * through an explicit intent, and the back key moves to a browser activity instead of leaving. The
 * button handlers do not finish this activity, so returning from any target screen shows the menu
 * again. Only the back key removes the menu from the stack.
 */
package in.net.lansarex.www.data;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

public class Startclass extends Activity {
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.startpage);
		// If the layout lacks this id the lookup returns null and setting the listener throws, so
		// every button id here must exist in startpage.
		Button btnaddfile = (Button) findViewById(R.id.btnaddfile);
		btnaddfile.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The intent names its target class directly, and the application context is
				// enough to resolve it; the target must be declared as an activity for the start
				// to succeed.
				Intent filesearch = new Intent(getApplicationContext(),fileentryclass.class);
				startActivity(filesearch);
			}
		});
		Button btnshowfile = (Button) findViewById(R.id.btnshowfile);
		btnshowfile.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent filesearch = new Intent(getApplicationContext(),filelistclass.class);
				startActivity(filesearch);
			}
		});
		Button btnaddurl = (Button) findViewById(R.id.btnaddurl);
		btnaddurl.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent addurlx = new Intent(getApplicationContext(),urlentryclass.class);
				startActivity(addurlx);
			}
		});
		Button btnshowurl = (Button) findViewById(R.id.btnshowurl);
		btnshowurl.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent filesearch = new Intent(getApplicationContext(),urlnewsclass.class);
				startActivity(filesearch);
			}
		});
		Button btnaddimg = (Button) findViewById(R.id.btnaddimg);
		btnaddimg.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent filesearch = new Intent(getApplicationContext(),imageentryclass.class);
				startActivity(filesearch);
			}
		});
		Button btnshowimg = (Button) findViewById(R.id.btnshowimg);
		btnshowimg.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent filesearch = new Intent(getApplicationContext(),imageclass.class);
				startActivity(filesearch);
			}
		});
		// Backup and restore are separate screens; this menu only starts them and passes them no
		// data.
		Button btnbackup = (Button) findViewById(R.id.btnbackup);
		btnbackup.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent filesearch = new Intent(getApplicationContext(),exportclass.class);
				startActivity(filesearch);
			}
		});
		Button btnrestore = (Button) findViewById(R.id.btnrestore);
		btnrestore.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent filesearch = new Intent(getApplicationContext(),importclass.class);
				startActivity(filesearch);
			}
		});
		Button btndeveloper = (Button) findViewById(R.id.btndeveloper);
		btndeveloper.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent filesearch = new Intent(getApplicationContext(),developerclass.class);
				startActivity(filesearch);
			}
		});
	}
	/**
	 * Overrides the default back action, which would close the menu and leave the app.
	 */
	@Override public void onBackPressed()
	{
		Intent intObj = new Intent(this,browserclass.class);
		startActivity(intObj);
		// Finishing after the start drops the menu from the back stack, so pressing back in the
		// browser screen does not return here.
		finish();
		}
}
