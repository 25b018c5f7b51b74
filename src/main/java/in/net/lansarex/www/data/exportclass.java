package in.net.lansarex.www.data;

import android.os.Bundle;
import android.os.Environment;
import android.view.View;
import android.widget.Button;
import android.widget.Toast;

import java.io.File;
import java.io.IOException;

/**
 * Backs each database up as XML into the folder that the restore screen lists for it. The export
 * code is importclass's own.
 */
public class exportclass extends importclass {
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// importclass sets up the restore screen first; this layout then takes its place.
		super.onCreate(savedInstanceState);
		setContentView(R.layout.exportdata);
		Button btnbackupimage = (Button) findViewById(R.id.btnbackupimage);
		btnbackupimage.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				backup("imageechodatabase", "imagedatabackup");
			}
		});
		Button btnfilebackup = (Button) findViewById(R.id.btnfilebackup);
		btnfilebackup.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				backup("filedatabase", "filedatabackup");
			}
		});
		Button btnurl = (Button) findViewById(R.id.btnurl);
		btnurl.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				backup("urldatabase", "urldatabackup");
			}
		});
	}

	/**
	 * Writes DataSoftwareDirectory/<folder>/<dbName>.xml, replacing an earlier backup of that name.
	 */
	public void backup(String dbName, String folder) {
		exportdirectory = Environment.getExternalStorageDirectory() + "/DataSoftwareDirectory/" + folder;
		try {
			export(dbName, dbName);
			Toast.makeText(getApplicationContext(), "Backup written to " + new File(exportdirectory, dbName + ".xml"), Toast.LENGTH_LONG).show();
		} catch (IOException e) {
			Toast.makeText(getApplicationContext(), e.getMessage(), Toast.LENGTH_LONG).show();
		}
	}
}
