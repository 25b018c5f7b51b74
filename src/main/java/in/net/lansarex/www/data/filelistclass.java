/*
 * Lists records from the table newsechotable in the private database filedatabase, sorted by name,
 * and opens the file path stored in a tapped row with a viewer app picked by its extension.
 * getdata runs on create and again on each refresh press. It counts rows, sizes parallel arrays to
 * that count, fills them from a cursor and hands three of them to FileListAdapter, which shows the
 * Name, ADDRESS and OCCASION columns. OCCASION is also the path used on a tap. Any exception
 * inside getdata is swallowed, so a failure leaves the list as it was.
 */
package in.net.lansarex.www.data;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ListView;
import android.widget.SimpleCursorAdapter;
import android.widget.Toast;

import java.io.File;

public class filelistclass extends Activity {
	private final String dbName = "filedatabase";
	private static final String tableName = "newsechotable";
	/**
	 * These names must match the literal column names in the SELECT text, because getColumnIndex
	 * looks them up in that result.
	 */
	public static final String COL_NAME = "Name";
	public static final String COL_ADDRESS = "ADDRESS";
	public static final String COL_EMAIL = "EMAIL";
	public static final String COL_PHONE = "PHONE";
	public static final String COL_OCC = "OCCASION";
	public static final String COL_OCCDATE = "OCC_Date";
	public static final String COL_DAY = "DAY_";
	public static final String COL_MONTH = "MONTH_";
	public static final String COL_GROUP = "GROUP_";
	private static final String STRING_CREATE = "CREATE TABLE IF NOT EXISTS " + tableName +  " (_id INTEGER PRIMARY KEY , "
			+ COL_NAME + " TEXT, " + COL_ADDRESS + " TEXT, " + COL_EMAIL + " TEXT, " + COL_PHONE + " TEXT, " 
			+ COL_OCC + " TEXT, " + COL_OCCDATE + " DATE, " + COL_DAY + " INTEGER, " + COL_MONTH + " INTEGER, "
			+ COL_GROUP + " TEXT)";
	SQLiteDatabase sampleDB = null;
	String namex, addressx, webaddressx, photoaddressx;
	SQLiteDatabase mDb;
	ListView list;
	Cursor mCursor;
	loadlistadopter loadlistadopterx;
	SimpleCursorAdapter mAdapter;
	String err;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.filelistpage);
		getdata();
		Button btnrefresh = (Button)findViewById(R.id.btnrefresh);
		btnrefresh.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Rereads the table and replaces both the adapter and the click listener, so rows
				// added elsewhere since the screen opened appear.
				getdata();
			}
		});
	}	

	private Object valueof(int z) {
		return null;
	}
	public void getdata() {
		try {
			// Opens or creates the database on every call; if the table does not exist, the query
			// below throws and the empty catch leaves the screen unfilled.
			sampleDB =  openOrCreateDatabase(dbName, MODE_PRIVATE, null);
			Integer i = 0;
			// The count sizes the arrays; for example, three rows give arrays of length three and
			// the title "Total Data   3".
			String query = "SELECT count(_id) FROM " + tableName;
			Cursor c = sampleDB.rawQuery(query, null);
			if (c != null) {
				// A count query always returns exactly one row, so reading column zero after
				// moving to the first row is valid.
				c.moveToFirst();
				i = c.getInt(0);
				setTitle("Total Data   " + i.toString());
				c.close();
			}
			// The arrays are final so the click listener can still read itemname3 after getdata
			// returns.
			final String itemname[] = new String[i];
			final String itemname2[] = new String[i];
			final String itemname3[] = new String[i];
			String photoaddress[] = new String[i];

			// SQLite sorts NULL names before all other values in ascending order.
			c = sampleDB.rawQuery("SELECT Name,ADDRESS,OCCASION,EMAIL FROM " + tableName  + " order by Name asc", null);
			if (c != null) {
				// an empty table has no first row to read
				if (c.moveToFirst())
				namex = c.getString(c.getColumnIndex(COL_NAME));
				// The bound comes from the earlier count, so the loop assumes no rows were added
				// or removed between the two queries. Each pass copies the current row into index
				// z and then advances the cursor.
				for (int z = 0; z < i; z++) {
					namex = c.getString(c.getColumnIndex(COL_NAME));
					addressx = c.getString(c.getColumnIndex(COL_ADDRESS));
					webaddressx = c.getString(c.getColumnIndex(COL_OCC));
					photoaddressx = c.getString(c.getColumnIndex(COL_EMAIL));
					itemname[z] = namex;
					itemname2[z] = addressx;
					itemname3[z] = webaddressx;
					photoaddress[z] = photoaddressx;
					c.moveToNext();
				}
				c.close();
			}

			// Row position in the list equals the array index, which is what lets the click
			// handler map a position back to its path.
			FileListAdapter adapter = new FileListAdapter(filelistclass.this, itemname,itemname2, itemname3);
			list = (ListView) findViewById(R.id.list);
			list.setAdapter(adapter);
			// Opens the stored file path with a viewer chosen by its extension
			list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
			    	String Slecteditem = itemname3[position] ;			    	
			    	File myfile = new File(Slecteditem);
					// The extension is the text after the last dot, for example "/sdcard/a.b.PDF"
					// gives "PDF", lowered to "pdf"; a path with no dot yields the whole path and
					// matches no branch.
					String[] filenameArray = myfile.toString().split("\\.");
					String extension = filenameArray[filenameArray.length - 1];
					extension = extension.toLowerCase();
					// A tap on a row whose file is missing does nothing and shows no message.
					if (myfile.exists() == true) {
						// Each extension group below sets its own MIME type for the view intent;
						// an extension outside every group leaves the tap with no effect.
						if (extension.equals("pdf") || extension.equals("doc") || extension.equals("docx") || extension.equals("txt") || extension.equals("java")) {
							Uri path = Uri.fromFile(myfile);
							Intent pdfIntent = new Intent(Intent.ACTION_VIEW);
							pdfIntent.setDataAndType(path, "application/pdf");
							// FLAG_ACTIVITY_CLEAR_TOP applies only if the target activity is
							// already in this task's stack, where it clears the activities above
							// it.
							pdfIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);	
							try {
								startActivity(pdfIntent);
							} catch (Exception e) {
								Toast.makeText(getApplicationContext(), e.getMessage(), Toast.LENGTH_LONG).show();
							}
						}
						if (extension.equals("jpg") || extension.equals("tif")	|| extension.equals("bmp") || extension.equals("png") || extension.equals("gif")) {
							Uri path = Uri.fromFile(myfile);
							Intent imgIntent = new Intent(Intent.ACTION_VIEW);
							imgIntent.setDataAndType(path, "image/jpeg");
							imgIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);	
							try {
								startActivity(imgIntent);
							} catch (Exception e) {
								Toast.makeText(getApplicationContext(), e.getMessage(), Toast.LENGTH_LONG).show();
							}
						}
						// A failed start is reported as a toast.
						if (extension.equals("htm") || extension.equals("html") ) {
							// Unlike the other branches, this intent sets no flags.
							Uri path = Uri.fromFile(myfile);
							Intent imgIntent = new Intent(Intent.ACTION_VIEW);
							imgIntent.setDataAndType(path, "text/html");
							try {
								startActivity(imgIntent);
							} catch (Exception e) {
								Toast.makeText(getApplicationContext(),e.getMessage().toString(),Toast.LENGTH_LONG).show();
							}
						}
						if (extension.equals("m4a") || extension.equals("mp3") || extension.equals("wav")) {
							Uri path = Uri.fromFile(myfile);
							Intent imgIntent = new Intent(Intent.ACTION_VIEW);
							// The wildcard subtype lets any app that handles audio offer to play
							// the file.
							imgIntent.setDataAndType(path, "audio/*");
							imgIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);	
							try {
								startActivity(imgIntent);
							} catch (Exception e) {
								Toast.makeText(getApplicationContext(), e.getMessage(), Toast.LENGTH_LONG).show();
							}
						}
						if (extension.equals("mp4")) {
					    	Uri path = Uri.fromFile(myfile);
					    	Intent imgIntent = new Intent(Intent.ACTION_VIEW);
					    	imgIntent.setDataAndType(path, "video/*");
					    	imgIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
					    	try {
					    		startActivity(imgIntent);
							} catch (Exception e) {
								Toast.makeText(getApplicationContext(), e.getMessage(), Toast.LENGTH_LONG).show();
							}
						}
						if (extension.equals("apk")) {
					    	Uri path = Uri.fromFile(myfile);
					    	Intent imgIntent = new Intent(Intent.ACTION_VIEW);
					    	imgIntent.setDataAndType(path, "application/vnd.android.package-archive");
					    	// FLAG_ACTIVITY_NEW_TASK starts the package installer in its own task
					    	// rather than on top of this list.
					    	imgIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
					    	try {
					    		startActivity(imgIntent);
							} catch (Exception e) {
								Toast.makeText(getApplicationContext(), e.getMessage(), Toast.LENGTH_LONG).show();
							}
						}						
					}
			    }
			});
		} catch (Exception e) {
			
		}
	}
}
