/*
 * Restores and backs up a ten-column table, newsechotable, kept in three private SQLite databases.
 * onCreate lists the files of three backup folders on external storage in three spinners and gives
 * each spinner a button. A click sets dbName and runs the matching import, which opens the
 * database into sampleDB, creates the table, reads the chosen file whole with readFileAsString and
 * walks it with an XmlPullParser. Each parsed row is inserted unless getduplicatedata finds its
 * phone and occasion, with its id taken from getlastid. export runs the other way, writing the
 * table through XmlBuilder into exportdirectory, with dbName, sampleDB and the parser fields
 * shared by all these methods.
 */
package in.net.lansarex.www.data;

import android.app.Activity;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.Spinner;
import android.widget.Toast;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.StringReader;
import java.nio.ByteBuffer;
import java.nio.channels.FileChannel;
import java.util.ArrayList;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;
import org.xmlpull.v1.XmlPullParserFactory;

/**
 * Activity behind the restore screen. Every INSERT in it lists no column names, so values are
 * matched to columns purely by the order STRING_CREATE gives them.
 */
public class importclass extends Activity {
	/**
	 * In this file these names are used only to build STRING_CREATE. The imports read columns by
	 * position, so this order is also the order the <col> elements of a backup must follow.
	 */
	public static String COL_ID = "_id";
	public static String COL_NAME = "Name";
	public static String COL_ADDRESS = "ADDRESS";
	public static String COL_EMAIL = "EMAIL";
	public static String COL_PHONE = "PHONE";
	public static String COL_OCC = "OCCASION";
	public static String COL_OCCDATE = "OCC_Date";
	public static String COL_DAY = "DAY_";
	public static String COL_MONTH = "MONTH_";
	public static String COL_GROUP = "GROUP_";
	/**
	 * The one table in each of the three databases. Several queries here spell the same name as a
	 * literal, so renaming it means changing those strings as well.
	 */
	private static final String tableName = "newsechotable";
	/**
	 * Current parser event, kept as a field; whichever import is running overwrites it before its
	 * loop starts.
	 */
	int eventType;
	private SQLiteDatabase db;
	private XmlBuilder xmlBuilder;
	/**
	 * Database name read by getlastid. The button handlers and import methods set it before any
	 * database work starts.
	 */
	private String dbName = null;
	String insertstring;
	/**
	 * The open database shared by every method. getlastid and getduplicatedata reopen it only when
	 * its path differs from the path that dbName names.
	 */
	SQLiteDatabase sampleDB = null;
	/**
	 * Folder below external storage that importfromxml reads backup.xml from; it is also the
	 * starting value of exportdirectory.
	 */
	private static final String DATASUBDIRECTORY = Environment
			.getExternalStorageDirectory() + "/AlexSmith";
	/** Folder that writeToFile writes into; exportclass points it at each backup folder. */
	String exportdirectory = DATASUBDIRECTORY;
	/**
	 * Parser factory and parser, created again by each import before it reads a file.
	 */
	XmlPullParserFactory factory;
	XmlPullParser xpp;

	/**
	 * Columns in order: _id, Name, ADDRESS, EMAIL, PHONE, OCCASION, OCC_Date, DAY_, MONTH_,
	 * GROUP_. IF NOT EXISTS lets every import and export run this on each call without touching
	 * rows that already exist.
	 */
	private static final String STRING_CREATE = "CREATE TABLE IF NOT EXISTS "
			+ tableName + " (" + COL_ID + " INTEGER PRIMARY KEY , " + COL_NAME
			+ " TEXT, " + COL_ADDRESS + " TEXT, " + COL_EMAIL + " TEXT, "
			+ COL_PHONE + " TEXT, " + COL_OCC + " TEXT, " + COL_OCCDATE
			+ " DATE, " + COL_DAY + " INTEGER, " + COL_MONTH + " INTEGER, "
			+ COL_GROUP + " TEXT)";

	/** Called when the activity is first created. */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.importpage);
		// Each spinner is filled from its own backup folder. When a folder is missing, listFiles
		// returns null and the exception is swallowed, so that spinner gets no adapter and its
		// selection reads as null.
		filllistwithimagefile("DataSoftwareDirectory/imagedatabackup");
		filllistwithfilefile("DataSoftwareDirectory/filedatabackup");
		filllistwithurlfile("DataSoftwareDirectory/urldatabackup");
		final Button btnimportimagedata = (Button) findViewById(R.id.btnimportimagedata);
		btnimportimagedata.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				// Set before the import so that getlastid opens the image database;
				// importfromxmlasfile sets the same value again itself.
				dbName = "imageechodatabase";
				final Spinner spinnerimage = (Spinner) findViewById(R.id.spinnerimage);
				// The placeholder entry is the same interned literal that filllistwithimagefile
				// put first in the list, so the reference comparison below skips it and only a
				// real file name reaches the import.
				String selectedfile = (String) spinnerimage.getSelectedItem();
				try {
					if (selectedfile != null && selectedfile != "Select File to Restore") {
						importfromxmlasfile();
					}
				} catch (Exception e) {
					// Exceptions that escape the import, unchecked ones included, are shown as a
					// toast instead of ending the activity.
					Toast.makeText(getBaseContext(), e.toString(),
							Toast.LENGTH_LONG).show();
				}
			}
		});

		final Button btnimporturldata = (Button) findViewById(R.id.btnimporturldata);
		btnimporturldata.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				dbName = "urldatabase";
				final Spinner spinnerurlfile = (Spinner) findViewById(R.id.spinnerurlfile);
				String selectedfile = (String) spinnerurlfile.getSelectedItem();
				try {
					// Same placeholder test as the image button, with an extra check against the
					// empty literal.
					if (selectedfile != null && selectedfile != "") {
						if (selectedfile != "Select File to Restore") {
							importfromxmlURLfile();
						}
					}
				} catch (Exception e) {
					Toast.makeText(getBaseContext(), e.toString(),
							Toast.LENGTH_LONG).show();
				}
			}
		});

		final Button btnimportfiledata = (Button) findViewById(R.id.btnimportfiledata);
		btnimportfiledata.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				// Set before the import so that getlastid works on filedatabase;
				// importfromxmlfiledatabase sets it again.
				dbName = "filedatabase";
				final Spinner spinnerfilefile = (Spinner) findViewById(R.id.spinnerfilefile);
				String selectedfile = (String) spinnerfilefile.getSelectedItem();
				try {
					if (selectedfile != null && selectedfile != "Select File to Restore") {
						importfromxmlfiledatabase();
					}
				} catch (Exception e) {
					Toast.makeText(getBaseContext(), e.toString(),
							Toast.LENGTH_LONG).show();
				}
			}
		});

	}

	/**
	 * Creates each of the three backup folders when it is absent. Each folder has its own try, so
	 * a failure on one still lets the others be attempted.
	 */
	public void makedirectory() {
		try {
			File folder = new File(Environment.getExternalStorageDirectory(), "DataSoftwareDirectory/imagedatabackup");
			if (!folder.exists()) {
				folder.mkdirs();
			}

		} catch (Exception e) {
			Toast.makeText(this.getApplicationContext(), e.getMessage(),
					Toast.LENGTH_LONG).show();
		}

		try {
			File folder = new File(Environment.getExternalStorageDirectory(), "DataSoftwareDirectory/filedatabackup");
			if (!folder.exists()) {
				folder.mkdirs();
			}
		} catch (Exception e) {
			Toast.makeText(this.getApplicationContext(), e.getMessage(),
					Toast.LENGTH_LONG).show();
		}

		try {
			File folder = new File(Environment.getExternalStorageDirectory(), "DataSoftwareDirectory/urldatabackup");
			if (!folder.exists()) {
				folder.mkdirs();
			}
		} catch (Exception e) {
			Toast.makeText(this.getApplicationContext(), e.getMessage(),
					Toast.LENGTH_LONG).show();
		}
	}

	/**
	 * Returns one more than the largest _id, used as the id of the next inserted row; for ids 1, 2
	 * and 7 it returns 8. On an empty table MAX gives NULL, which the cursor reads as 0, so the
	 * first id is 1. It opens the database named by the dbName field into sampleDB unless sampleDB
	 * already holds it, so that field must name the database being written.
	 */
	public Integer getlastid() {
		if (sampleDB == null || !sampleDB.getPath().equals(getDatabasePath(dbName).getPath())) {
			sampleDB = this.openOrCreateDatabase(dbName, MODE_PRIVATE, null);
		}
		Integer returnvalue = 1;
		String countQuery = "SELECT MAX(_id) FROM newsechotable";
		Cursor cursor = sampleDB.rawQuery(countQuery, null);
		if (cursor != null) {
			cursor.moveToFirst();
			returnvalue = cursor.getInt(0);
			returnvalue = returnvalue + 1;
			cursor.close();
		}
		return returnvalue;
	}

	/**
	 * Reads backup.xml from DATASUBDIRECTORY into the database named by dbName. Unlike the three
	 * restore methods, it places each value by counting TEXT events rather than </col> end tags.
	 */
	private void importfromxml() {
		sampleDB = this.openOrCreateDatabase(dbName, MODE_PRIVATE, null);
		sampleDB.execSQL(STRING_CREATE);
		String filename = DATASUBDIRECTORY + "/backup.xml";
		try {
			// Each setup step catches its own exception, shows a toast and carries on to the next
			// step.
			factory = XmlPullParserFactory.newInstance();
		} catch (XmlPullParserException e1) {
			Toast.makeText(getBaseContext(), e1.getMessage(), Toast.LENGTH_LONG)
					.show();
		}
		try {
			xpp = factory.newPullParser();
		} catch (XmlPullParserException e1) {
			Toast.makeText(getBaseContext(), e1.getMessage(), Toast.LENGTH_LONG)
					.show();
		}

		try {
			xpp
					.setInput(new StringReader(readFileAsString(filename)));
		} catch (XmlPullParserException e1) {
			Toast.makeText(getBaseContext(), e1.getMessage(), Toast.LENGTH_LONG)
					.show();
		} catch (IOException e1) {
			Toast.makeText(getBaseContext(), e1.getMessage(), Toast.LENGTH_LONG)
					.show();
		}

		// rownumber counts the <row> tags seen, and 0 means no row is held yet. colnumber starts
		// at 1, so the first text of a row, the old _id, is read and dropped and the new id comes
		// from getlastid.
		Integer rownumber = 0;
		Integer colnumber = 1;
		String txtename = null;
		String txteaddress = null;
		String txteemail = null;
		String txtepnone = null;
		String txteoccation = null;
		String Dateofocc = null;
		String Dayofocc = null;
		String monthofocc = null;
		String txtegroup = null;
		try {
			eventType = xpp.getEventType();
		} catch (XmlPullParserException e1) {
			e1.printStackTrace();
		}
		// a new <row> stores the previous row; text events fill the columns in order (1 is _id)
		while (eventType != XmlPullParser.END_DOCUMENT) {
			if (eventType == XmlPullParser.START_DOCUMENT) {
			} else if (eventType == XmlPullParser.START_TAG) {
				if (eventType == XmlPullParser.START_TAG) {
					if (xpp.getName().equalsIgnoreCase("row")) {
						try {
							if (rownumber != 0) {
								// A row whose phone and occasion already occur is skipped,
								// including a row inserted earlier in this same import.
								if (!getduplicatedata(dbName, "newsechotable",
										txtepnone, txteoccation)) {
									insertstring = "INSERT INTO " + tableName
											+ " Values (?, ?, ?, ?, ?, ?, ?, ?, ?, ?)";
									// String.valueOf turns a value the row never set into the text
									// null, not SQL NULL. Day and month are bound as text into
									// INTEGER columns, where SQLite's type affinity stores
									// numeric-looking text as integers.
									sampleDB.execSQL(insertstring, new Object[] {
											getlastid(), String.valueOf(txtename),
											String.valueOf(txteaddress),
											String.valueOf(txteemail),
											String.valueOf(txtepnone),
											String.valueOf(txteoccation),
											String.valueOf(Dateofocc),
											String.valueOf(Dayofocc),
											String.valueOf(monthofocc),
											String.valueOf(txtegroup) });
								}
							}
						} catch (SQLiteException sle) {
							Toast.makeText(this.getApplicationContext(),
									sle.getMessage(), Toast.LENGTH_LONG).show();
						}
						// Only the counter resets here. The held locals keep the previous row's
						// values until they are overwritten, so a row with fewer columns carries
						// over the earlier row's later values.
						rownumber = rownumber + 1;
						colnumber = 1;
					}
				}
				if (eventType == XmlPullParser.START_TAG) {
					if (xpp.getName().equalsIgnoreCase("col")) {

					}
				}
			} else if (eventType == XmlPullParser.END_TAG) {
			} else if (eventType == XmlPullParser.TEXT) {
				// Each TEXT event fills the next column, so values line up only when every <col>
				// yields exactly one text event. XmlBuilder writes no whitespace between tags,
				// which keeps that true for exported files. An empty <col></col> yields no text
				// event and shifts every later value one column left. next() reports text with
				// entity references such as &amp; already expanded, so escaped values still count
				// as one event.
				if (eventType == XmlPullParser.TEXT) {
					// For <col name='_id'>5</col><col name='Name'>A</col>, the text 5 arrives with
					// colnumber 1 and is dropped, and A arrives with 2 and becomes the name. Text
					// past the tenth column is counted but ignored.
					if (colnumber.equals(2)) {
						txtename = xpp.getText();
					} else if (colnumber.equals(3)) {
						txteaddress = xpp.getText();
					} else if (colnumber.equals(4)) {
						txteemail = xpp.getText();
					} else if (colnumber.equals(5)) {
						txtepnone = xpp.getText();
					} else if (colnumber.equals(6)) {
						txteoccation = xpp.getText();
					} else if (colnumber.equals(7)) {
						Dateofocc = xpp.getText();
					} else if (colnumber.equals(8)) {
						Dayofocc = xpp.getText();
					} else if (colnumber.equals(9)) {
						monthofocc = xpp.getText();
					} else if (colnumber.equals(10)) {
						txtegroup = xpp.getText().toString();
					}
					colnumber = colnumber + 1;
				}
			}
			try {
				eventType = xpp.next();
			} catch (XmlPullParserException e) {
				e.printStackTrace();
			} catch (IOException e) {
				e.printStackTrace();
			}

		}
		// The last row has no following <row> to trigger its insert, so it is stored here after
		// END_DOCUMENT. Only the duplicate check guards this insert, so a file with no rows would
		// add one row whose columns hold the text null.
		if (!getduplicatedata(dbName, "newsechotable", txtepnone, txteoccation)) {
			try {
				insertstring = "INSERT INTO newsechotable"
						+ " Values (?, ?, ?, ?, ?, ?, ?, ?, ?, ?)";
				sampleDB.execSQL(insertstring, new Object[] { getlastid(),
						String.valueOf(txtename), String.valueOf(txteaddress),
						String.valueOf(txteemail), String.valueOf(txtepnone),
						String.valueOf(txteoccation), String.valueOf(Dateofocc),
						String.valueOf(Dayofocc), String.valueOf(monthofocc),
						String.valueOf(txtegroup) });
			} catch (SQLiteException sle) {
				Toast.makeText(this.getApplicationContext(), sle.getMessage(),
						Toast.LENGTH_LONG).show();
			}
		}
		Toast.makeText(getBaseContext(), "Imported", Toast.LENGTH_LONG).show();
	}

	/**
	 * Reads a whole file into a String, decoded with the platform default charset. The buffer
	 * starts at available() or 4096 bytes, whichever is larger, and doubles once less than 4096
	 * bytes of space remain. For a 5000-byte file, the first read fills all 5000 bytes, the buffer
	 * grows to 10000, and the next read returns -1, giving a 5000-byte string.
	 */
	public static String readFileAsString(String filePath) throws IOException {
		final int BUF_SIZE = 4096;
		InputStream fileInputStream = new FileInputStream(filePath);
		try {
			// available() is only a hint of the size; the loop below reads until the end of the
			// stream whatever it returns.
			int size = fileInputStream.available();
			if (size < BUF_SIZE) {
				size = BUF_SIZE;
			}
			byte[] buffer = new byte[size];
			int offset = 0;
			int numRead = 0;

			// read returns -1 at the end of the stream, which ends the loop. Growing the buffer
			// after each read keeps space ahead of offset for the next read.
			while ((offset < buffer.length)
					&& ((numRead = fileInputStream.read(buffer, offset, buffer.length
							- offset)) >= 0)) {
				offset += numRead;
				if ((buffer.length - offset) < BUF_SIZE) {
					byte[] tmpbuffer = buffer;
					buffer = new byte[tmpbuffer.length << 1];
					System.arraycopy(tmpbuffer, 0, buffer, 0, offset);
				}
			}
			return new String(buffer, 0, offset);
		} finally {
			// The stream is closed even when a read throws, and the exception still reaches the
			// caller.
			fileInputStream.close();
		}
	}

	/**
	 * True when any row in tableName has both this PHONE and this OCCASION. Both values pass
	 * through String.valueOf, so null matches the text null that the imports store for missing
	 * values. tableName is placed into the SQL text as is, while the two values are bound as
	 * arguments. It opens dbName into sampleDB unless sampleDB already holds it.
	 */
	public Boolean getduplicatedata(String dbName, String tableName,
			String phonex, String OCCASIONx) {

		if (sampleDB == null || !sampleDB.getPath().equals(getDatabasePath(dbName).getPath())) {
			sampleDB = this.openOrCreateDatabase(dbName, MODE_PRIVATE, null);
		}
		Boolean returnvalue = false;
		// count(Name) skips rows whose Name is SQL NULL. Rows written by the imports always hold
		// text there, so each matching imported row counts.
		String countQuery = "SELECT count(Name) FROM " + tableName
				+ " where PHONE = ? and OCCASION = ?";
		Cursor cursor = sampleDB.rawQuery(countQuery, new String[] {
				String.valueOf(phonex), String.valueOf(OCCASIONx) });
		if (cursor != null) {
			cursor.moveToFirst();
			Integer returnint = cursor.getInt(0);
			if (returnint != 0) {
				returnvalue = true;
			} else {
				returnvalue = false;
			}
			cursor.close();
		}
		return returnvalue;
	}

	/**
	 * Writes the whole newsechotable of dbName to exportdirectory as <prefix>.xml. The table is
	 * created first so a new database exports an empty table instead of failing on the query.
	 * Write failures show a toast and are not thrown to the caller.
	 */
	public void export(String dbName, String exportFileNamePrefix)
			throws IOException {
		sampleDB = this.openOrCreateDatabase(dbName, MODE_PRIVATE, null);
		sampleDB.execSQL(STRING_CREATE);
		xmlBuilder = new XmlBuilder();
		// start writes the XML declaration and opens <database name='...'>. end must come after
		// exportTable, because it closes that element and returns the finished text.
		xmlBuilder.start(dbName);
		String selectQuery = "select * from newsechotable";
		sampleDB.rawQuery(selectQuery, null).close();
		exportTable("newsechotable");
		String xmlString = xmlBuilder.end();
		try {
			// writeToFile replaces any file of the same name already in exportdirectory.
			writeToFile(xmlString, exportFileNamePrefix + ".xml");
		} catch (Exception e) {
			Toast.makeText(this.getBaseContext(), e.toString(),
					Toast.LENGTH_LONG).show();
		}
	}

	/**
	 * Writes one <row> per table row and one <col> per column, named by the cursor's column names
	 * in table order, which is the order the imports read them back in. getString gives numbers as
	 * text and SQL NULL as null, which addColumn writes as the text null.
	 */
	private void exportTable(String tableName) throws IOException {
		xmlBuilder.openTable(tableName);
		String selectQuery = "select * from " + tableName;
		Cursor c = sampleDB.rawQuery(selectQuery, null);
		// An empty table yields an empty <table> element with no rows.
		if (c.moveToFirst()) {
			int cols = c.getColumnCount();
			do {
				xmlBuilder.openRow();
				for (int i = 0; i < cols; i++) {
					xmlBuilder.addColumn(c.getColumnName(i), c.getString(i));
				}
				xmlBuilder.closeRow();
			} while (c.moveToNext());
		}
		c.close();
		xmlBuilder.closeTable();
	}

	/**
	 * Creates exportdirectory when needed, then writes the string's bytes, encoded with the
	 * platform default charset, through a FileChannel.
	 */
	private void writeToFile(String xmlString, String exportFileName)
			throws IOException {
		File outDir = new File(exportdirectory);
		if (!outDir.exists()) {
			outDir.mkdirs();
		}
		File outFile = new File(outDir, exportFileName);
		// createNewFile does nothing when the file exists; the stream opened next truncates it
		// either way.
		outFile.createNewFile();

		ByteBuffer buff = ByteBuffer.wrap(xmlString.getBytes());

		FileOutputStream f = new FileOutputStream(outFile);
		FileChannel fc = f.getChannel();
		try {
			fc.write(buff);
		} finally {
			// Closing the channel also closes the FileOutputStream it came from.
			if (fc != null) {
				fc.close();
			}
		}
	}

	/**
	 * Builds the whole document in one StringBuilder with no whitespace between tags, for example
	 * <?xml ...?><database name='x'><table name='newsechotable'><row><col
	 * name='_id'>1</col>...</row></table></database>. importfromxml counts text events, so added
	 * indentation or newlines would shift its columns; the restore buttons' imports count </col>.
	 */
	class XmlBuilder {
		/**
		 * Holds the whole document and is never reset, which is why export builds a new XmlBuilder
		 * on every call.
		 */
		private final StringBuilder sb = new StringBuilder();

		private static final String OPEN_XML_STANZA = "<?xml version=\"1.0\" encoding=\"utf-8\"?>";
		private static final String DB_OPEN = "<database name='";
		private static final String DB_CLOSE = "</database>";
		private static final String TABLE_OPEN = "<table name='";
		private static final String TABLE_CLOSE = "</table>";
		private static final String COL_OPEN = "<col name='";
		private static final String COL_CLOSE = "</col>";
		private static final String ROW_OPEN = "<row>";
		private static final String ROW_CLOSE = "</row>";
		private static final String CLOSE_WITH_TICK = "'>";

		public XmlBuilder() throws IOException {
		}

		/**
		 * Calls must nest in this order: start, then openTable, openRow, addColumn, closeRow,
		 * closeTable, then end. The builder itself does not check the order.
		 */
		void start(String dbName) {
			sb.append(OPEN_XML_STANZA);
			sb.append(DB_OPEN + dbName + CLOSE_WITH_TICK);
		}

		String end() throws IOException {
			sb.append(DB_CLOSE);
			return sb.toString();
		}

		void openTable(String tableName) {
			sb.append(TABLE_OPEN + tableName + CLOSE_WITH_TICK);
		}

		void closeTable() {
			sb.append(TABLE_CLOSE);
		}

		void openRow() {
			sb.append(ROW_OPEN);
		}

		void closeRow() {
			sb.append(ROW_CLOSE);
		}

		void addColumn(String name, String val) throws IOException {
			// escape markup characters so the value stays element text
			String text = (val == null) ? null : val.replace("&", "&amp;")
					.replace("<", "&lt;");
			// Replacing & before < stops the & of a new &lt; from being escaped again, so a<&b
			// becomes a&lt;&amp;b. A null val is concatenated as the text null.
			sb.append(COL_OPEN + name + CLOSE_WITH_TICK + text + COL_CLOSE);
		}
	}

	/**
	 * Lists the names in the given folder below external storage, in whatever order listFiles
	 * returns them, after a placeholder entry that the image button skips. The parameter hides the
	 * class constant of the same name. When the folder is missing, listFiles returns null, the
	 * loop throws, the empty catch swallows it and the spinner gets no adapter.
	 */
	private void filllistwithimagefile(String DATASUBDIRECTORY) {
		ArrayList<String> myList = new ArrayList<String>();
		myList.add("Select File to Restore");
		String root_sd = Environment.getExternalStorageDirectory().toString();
		File list = new File(root_sd + "/" + DATASUBDIRECTORY);
		File[] filecountlist;
		try {
			filecountlist = list.listFiles();
			for (int i = 0; i < filecountlist.length; i++) {
				myList.add(filecountlist[i].getName());
			}
			ArrayAdapter<String> adapter = new ArrayAdapter<String>(this,
					android.R.layout.simple_list_item_1, myList);
			final Spinner spinnerimage = (Spinner) findViewById(R.id.spinnerimage);
			spinnerimage.setAdapter(adapter);
		} catch (Exception sle) {

		}
	}

	/**
	 * Same listing as filllistwithimagefile, for the file backup folder and its spinner.
	 */
	private void filllistwithfilefile(String DATASUBDIRECTORY) {
		ArrayList<String> myList = new ArrayList<String>();
		myList.add("Select File to Restore");
		String root_sd = Environment.getExternalStorageDirectory().toString();
		File list = new File(root_sd + "/" + DATASUBDIRECTORY);
		File[] filecountlist;
		try {
			filecountlist = list.listFiles();
			for (int i = 0; i < filecountlist.length; i++) {
				myList.add(filecountlist[i].getName());
			}
			ArrayAdapter<String> adapter = new ArrayAdapter<String>(this,
					android.R.layout.simple_list_item_1, myList);
			final Spinner spinnerfilefile = (Spinner) findViewById(R.id.spinnerfilefile);
			spinnerfilefile.setAdapter(adapter);
		} catch (Exception sle) {

		}
	}

	/**
	 * Same listing for the URL backup folder and its spinner.
	 */
	private void filllistwithurlfile(String DATASUBDIRECTORY) {
		ArrayList<String> myList = new ArrayList<String>();
		myList.add("Select File to Restore");
		String root_sd = Environment.getExternalStorageDirectory().toString();
		File list = new File(root_sd + "/" + DATASUBDIRECTORY);
		File[] filecountlist;
		try {
			filecountlist = list.listFiles();
			for (int i = 0; i < filecountlist.length; i++) {
				myList.add(filecountlist[i].getName());
			}
			// The placeholder added again at the end is the same interned literal, so the URL
			// import skips it wherever it is chosen from.
			myList.add("Select File to Restore");
			ArrayAdapter<String> adapter = new ArrayAdapter<String>(this,
					android.R.layout.simple_list_item_1, myList);
			final Spinner spinnerurlfile = (Spinner) findViewById(R.id.spinnerurlfile);
			spinnerurlfile.setAdapter(adapter);
		} catch (Exception sle) {

		}
	}

	/**
	 * Reads the file chosen in the image spinner into imageechodatabase, the nth <col> of a row
	 * into the nth column. It runs STRING_CREATE first, so a new install can restore.
	 */
	private void importfromxmlasfile() {
		dbName = "imageechodatabase";
		// A local that hides the class constant and points at the image backup folder that
		// filllistwithimagefile listed.
		String DATASUBDIRECTORY = Environment.getExternalStorageDirectory()
				+ "/DataSoftwareDirectory/imagedatabackup";
		sampleDB = this.openOrCreateDatabase(dbName, MODE_PRIVATE, null);
		sampleDB.execSQL(STRING_CREATE);
		final Spinner spinnerimage = (Spinner) findViewById(R.id.spinnerimage);
		String selectedfile = (String) spinnerimage.getSelectedItem();
		// The table was already created above, so even choosing the placeholder leaves
		// imageechodatabase holding an empty newsechotable.
		if (selectedfile != "Select File to Restore") {
			String filename = DATASUBDIRECTORY + "/" + selectedfile;
			try {
				factory = XmlPullParserFactory.newInstance();
			} catch (XmlPullParserException e1) {
				Toast.makeText(getBaseContext(), "1" + e1.getMessage(),
						Toast.LENGTH_LONG).show();
			}
			try {
				xpp = factory.newPullParser();
			} catch (XmlPullParserException e1) {
				Toast.makeText(getBaseContext(), "2" + e1.getMessage(),
						Toast.LENGTH_LONG).show();
			}

			try {
				xpp
						.setInput(new StringReader(readFileAsString(filename)));
			} catch (XmlPullParserException e1) {
				Toast.makeText(getBaseContext(), "3" + e1.getMessage(),
						Toast.LENGTH_LONG).show();
			} catch (IOException e1) {
				Toast.makeText(getBaseContext(), "4" + e1.getMessage(),
						Toast.LENGTH_LONG).show();
			}

			// This parser places values by counting </col> end tags, with coltext holding the
			// latest text seen. rownumber 0 means no row is held yet.
			Integer rownumber = 0;
			Integer colnumber = 1;
			String txtename = null;
			String txteaddress = null;
			String txteemail = null;
			String txtepnone = null;
			String txteoccation = null;
			String Dateofocc = null;
			String Dayofocc = null;
			String monthofocc = null;
			String txtegroup = null;
			String coltext = "";
			try {
				eventType = xpp.getEventType();
			} catch (XmlPullParserException e1) {
				Toast.makeText(getBaseContext(), "5", Toast.LENGTH_LONG).show();
			}
			while (eventType != XmlPullParser.END_DOCUMENT) {
				if (eventType == XmlPullParser.START_DOCUMENT) {
				} else if (eventType == XmlPullParser.START_TAG) {
					if (eventType == XmlPullParser.START_TAG) {
						if (xpp.getName().equalsIgnoreCase("row")) {
							try {
								if (rownumber != 0) {
									// A row whose phone and occasion already occur is skipped,
									// including one inserted earlier in this same restore.
									if (!getduplicatedata(dbName,
											"newsechotable", txtepnone,
											txteoccation)) {
										// the values keep their & (the backup escapes it); a value
										// that the row never gave reads as null
										String.valueOf(txtename).replace("&", "-");
										String.valueOf(txteaddress).replace("&", "-");
										String.valueOf(txteemail).replace("&", "-");
										String.valueOf(txtepnone).replace("&", "-");
										String.valueOf(txteoccation).replace("&", "-");
										String.valueOf(Dateofocc).replace("&", "-");
										String.valueOf(monthofocc).replace("&", "-");
										String.valueOf(txtegroup).replace("&", "-");
										insertstring = "INSERT INTO "
												+ tableName
												+ " Values (?, ?, ?, ?, ?, ?, ?, ?, ?, ?)";
										// getlastid reads MAX(_id) again for each insert, so ids
										// continue from what the table already holds. Restoring
										// two rows into a table whose largest id is 7 gives them 8
										// and 9.
										sampleDB.execSQL(insertstring,
												new Object[] { getlastid(),
														String.valueOf(txtename),
														String.valueOf(txteaddress),
														String.valueOf(txteemail),
														String.valueOf(txtepnone),
														String.valueOf(txteoccation),
														String.valueOf(Dateofocc),
														String.valueOf(Dayofocc),
														String.valueOf(monthofocc),
														String.valueOf(txtegroup) });
									}
								}
							} catch (SQLiteException sle) {
								Toast.makeText(getBaseContext(), "6",
										Toast.LENGTH_LONG).show();
								Toast.makeText(this.getApplicationContext(),
										sle.getMessage(), Toast.LENGTH_LONG)
										.show();
							}
							// colnumber 1 is the _id column, whose text is counted but never
							// stored.
							rownumber = rownumber + 1;
							colnumber = 1;
						}
					}
					if (eventType == XmlPullParser.START_TAG) {
						if (xpp.getName().equalsIgnoreCase("col")) {
							// Clearing coltext here stops a <col> from inheriting the text of the
							// previous column or the whitespace between tags.
							coltext = "";
						}
					}
				} else if (eventType == XmlPullParser.TEXT) {
					// Whitespace-only text between tags also lands here, but the next <col> start
					// clears it, so indented files still line up.
					coltext = xpp.getText();
				} else if (eventType == XmlPullParser.END_TAG) {
					// each </col> fills its own column, an empty <col></col> with ""
					if (xpp.getName().equalsIgnoreCase("col")) {
						// For <col name='_id'>3</col><col name='Name'>A</col>, the first </col>
						// arrives with colnumber 1 and is dropped, and the second arrives with 2
						// and stores A as the name.
						if (colnumber.equals(2)) {
							txtename = coltext;
						} else if (colnumber.equals(3)) {
							txteaddress = coltext;
						} else if (colnumber.equals(4)) {
							txteemail = coltext;
						} else if (colnumber.equals(5)) {
							txtepnone = coltext;
						} else if (colnumber.equals(6)) {
							txteoccation = coltext;
						} else if (colnumber.equals(7)) {
							Dateofocc = coltext;
						} else if (colnumber.equals(8)) {
							Dayofocc = coltext;
						} else if (colnumber.equals(9)) {
							monthofocc = coltext;
						} else if (colnumber.equals(10)) {
							txtegroup = coltext;
						}
						colnumber = colnumber + 1;
					}
				}
				try {
					// next() merges entity references into the surrounding text, so an escaped
					// value such as a&amp;b still arrives as a single TEXT event.
					eventType = xpp.next();
				} catch (XmlPullParserException e) {
					Toast
							.makeText(
									getBaseContext(),
									"Exported Contact having error.\nCan not Import contact",
									Toast.LENGTH_LONG).show();
					e.printStackTrace();
					// the rows before the damage stay, the rest is not read
					return;
				} catch (IOException e) {

					e.printStackTrace();
					return;
				}

			}
			// the last row is written when there was one and the document closed it; a file
			// cut short ends with its elements still open
			if (rownumber != 0 && xpp.getDepth() == 0
					&& !getduplicatedata(dbName, "newsechotable", txtepnone,
					txteoccation)) {
				try {
					insertstring = "INSERT INTO newsechotable"
							+ " Values (?, ?, ?, ?, ?, ?, ?, ?, ?, ?)";
					sampleDB.execSQL(insertstring, new Object[] { getlastid(),
							String.valueOf(txtename), String.valueOf(txteaddress),
							String.valueOf(txteemail), String.valueOf(txtepnone),
							String.valueOf(txteoccation), String.valueOf(Dateofocc),
							String.valueOf(Dayofocc), String.valueOf(monthofocc),
							String.valueOf(txtegroup) });
				} catch (SQLiteException sle) {
					Toast.makeText(getBaseContext(), "ok", Toast.LENGTH_LONG)
							.show();
					Toast.makeText(this.getApplicationContext(),
							sle.getMessage(), Toast.LENGTH_LONG).show();
				}
				// The Imported toast shows only when this final insert was attempted. A file with
				// no rows, or whose last row already exists, ends without any message.
				Toast.makeText(getBaseContext(), "Imported", Toast.LENGTH_LONG)
						.show();
			}
		}
	}

	/**
	 * URL counterpart of importfromxmlasfile, reading from the URL backup folder into urldatabase;
	 * it also creates newsechotable first.
	 */
	private void importfromxmlURLfile() {
		// Set here as well as in the button handler; getlastid reads it to choose the database.
		dbName = "urldatabase";
		String DATASUBDIRECTORY = Environment.getExternalStorageDirectory()
				+ "/DataSoftwareDirectory/urldatabackup";
		final Spinner spinnerurlfile = (Spinner) findViewById(R.id.spinnerurlfile);
		String selectedfile = (String) spinnerurlfile.getSelectedItem();
		// Repeats the button handler's placeholder, null and empty-literal checks before anything
		// is opened.
		if (selectedfile != "Select File to Restore"
				&& selectedfile != null
				&& selectedfile != "") {
			String filename = DATASUBDIRECTORY + "/" + selectedfile;
			try {
				// Opening the database sits inside this try, but only XmlPullParserException is
				// caught, so an SQLite failure goes on to the button handler's catch.
				sampleDB = this.openOrCreateDatabase(dbName, MODE_PRIVATE, null);
				sampleDB.execSQL(STRING_CREATE);
				factory = XmlPullParserFactory.newInstance();
			} catch (XmlPullParserException e1) {
				Toast.makeText(getBaseContext(), e1.getMessage(),
						Toast.LENGTH_LONG).show();
			}
			try {
				xpp = factory.newPullParser();
			} catch (XmlPullParserException e1) {
				Toast.makeText(getBaseContext(), "2" + e1.getMessage(),
						Toast.LENGTH_LONG).show();
			}

			try {
				xpp
						.setInput(new StringReader(readFileAsString(filename)));
			} catch (XmlPullParserException e1) {
				Toast.makeText(getBaseContext(), "3" + e1.getMessage(),
						Toast.LENGTH_LONG).show();
			} catch (IOException e1) {
				Toast.makeText(getBaseContext(), "4" + e1.getMessage(),
						Toast.LENGTH_LONG).show();
			}

			// Same parsing state as importfromxmlasfile: a held row plus a column counter that
			// resets at each <row>.
			Integer rownumber = 0;
			Integer colnumber = 1;
			String txtename = null;
			String txteaddress = null;
			String txteemail = null;
			String txtepnone = null;
			String txteoccation = null;
			String Dateofocc = null;
			String Dayofocc = null;
			String monthofocc = null;
			String txtegroup = null;
			String coltext = "";
			try {
				eventType = xpp.getEventType();
			} catch (XmlPullParserException e1) {
				Toast.makeText(getBaseContext(), "5", Toast.LENGTH_LONG).show();
			}
			while (eventType != XmlPullParser.END_DOCUMENT) {
				if (eventType == XmlPullParser.START_DOCUMENT) {
				} else if (eventType == XmlPullParser.START_TAG) {
					if (eventType == XmlPullParser.START_TAG) {
						if (xpp.getName().equalsIgnoreCase("row")) {
							try {
								if (rownumber != 0) {
									// The duplicate check runs against urldatabase, because dbName
									// was set to it at the start of this method.
									if (!getduplicatedata(dbName,
											"newsechotable", txtepnone,
											txteoccation)) {
										// the values keep their & (the backup escapes it); a value
										// that the row never gave reads as null
										String.valueOf(txtename).replace("&", "-");
										String.valueOf(txteaddress).replace("&", "-");
										String.valueOf(txteemail).replace("&", "-");
										String.valueOf(txtepnone).replace("&", "-");
										String.valueOf(txteoccation).replace("&", "-");
										String.valueOf(Dateofocc).replace("&", "-");
										String.valueOf(monthofocc).replace("&", "-");
										String.valueOf(txtegroup).replace("&", "-");
										insertstring = "INSERT INTO "
												+ tableName
												+ " Values (?, ?, ?, ?, ?, ?, ?, ?, ?, ?)";
										// Each row receives a fresh id from getlastid, continuing
										// after the largest _id already in urldatabase.
										sampleDB.execSQL(insertstring,
												new Object[] { getlastid(),
														String.valueOf(txtename),
														String.valueOf(txteaddress),
														String.valueOf(txteemail),
														String.valueOf(txtepnone),
														String.valueOf(txteoccation),
														String.valueOf(Dateofocc),
														String.valueOf(Dayofocc),
														String.valueOf(monthofocc),
														String.valueOf(txtegroup) });
									}
								}
							} catch (SQLiteException sle) {
								Toast.makeText(getBaseContext(), "6",
										Toast.LENGTH_LONG).show();
								Toast.makeText(this.getApplicationContext(),
										sle.getMessage(), Toast.LENGTH_LONG)
										.show();
							}
							rownumber = rownumber + 1;
							colnumber = 1;
						}
					}
					if (eventType == XmlPullParser.START_TAG) {
						if (xpp.getName().equalsIgnoreCase("col")) {
							coltext = "";
						}
					}
				} else if (eventType == XmlPullParser.TEXT) {
					// The last text before </col> is what gets stored for that column.
					coltext = xpp.getText();
				} else if (eventType == XmlPullParser.END_TAG) {
					// each </col> fills its own column, an empty <col></col> with ""
					if (xpp.getName().equalsIgnoreCase("col")) {
						if (colnumber.equals(2)) {
							txtename = coltext;
						} else if (colnumber.equals(3)) {
							txteaddress = coltext;
						} else if (colnumber.equals(4)) {
							txteemail = coltext;
						} else if (colnumber.equals(5)) {
							txtepnone = coltext;
						} else if (colnumber.equals(6)) {
							txteoccation = coltext;
						} else if (colnumber.equals(7)) {
							Dateofocc = coltext;
						} else if (colnumber.equals(8)) {
							Dayofocc = coltext;
						} else if (colnumber.equals(9)) {
							monthofocc = coltext;
						} else if (colnumber.equals(10)) {
							txtegroup = coltext;
						}
						colnumber = colnumber + 1;
					}
				}
				try {
					// A parse error ends the restore at once; the rows already inserted stay and
					// the held row is dropped.
					eventType = xpp.next();
				} catch (XmlPullParserException e) {
					Toast
							.makeText(
									getBaseContext(),
									"Exported Contact having error.\nCan not Import contact",
									Toast.LENGTH_LONG).show();
					e.printStackTrace();
					// the rows before the damage stay, the rest is not read
					return;
				} catch (IOException e) {

					e.printStackTrace();
					return;
				}

			}
			// the last row is written when there was one and the document closed it; a file
			// cut short ends with its elements still open
			if (rownumber != 0 && xpp.getDepth() == 0
					&& !getduplicatedata(dbName, "newsechotable", txtepnone,
					txteoccation)) {
				try {
					insertstring = "INSERT INTO newsechotable"
							+ " Values (?, ?, ?, ?, ?, ?, ?, ?, ?, ?)";
					sampleDB.execSQL(insertstring, new Object[] { getlastid(),
							String.valueOf(txtename), String.valueOf(txteaddress),
							String.valueOf(txteemail), String.valueOf(txtepnone),
							String.valueOf(txteoccation), String.valueOf(Dateofocc),
							String.valueOf(Dayofocc), String.valueOf(monthofocc),
							String.valueOf(txtegroup) });
				} catch (SQLiteException sle) {
					Toast.makeText(getBaseContext(), "ok", Toast.LENGTH_LONG)
							.show();
					Toast.makeText(this.getApplicationContext(),
							sle.getMessage(), Toast.LENGTH_LONG).show();
				}
				Toast.makeText(getBaseContext(), "Imported", Toast.LENGTH_LONG)
						.show();
			}
		}
	}

	/**
	 * File-list counterpart of importfromxmlasfile, reading from the file backup folder into
	 * filedatabase with the same parsing, creating the table first.
	 */
	private void importfromxmlfiledatabase() {
		// Set here as well as in the button handler; getlastid reads it to choose the database.
		dbName = "filedatabase";
		String DATASUBDIRECTORY = Environment.getExternalStorageDirectory()
				+ "/DataSoftwareDirectory/filedatabackup";
		// The database is opened and the table created before the selection is checked, so
		// choosing the placeholder still creates filedatabase.
		sampleDB = this.openOrCreateDatabase(dbName, MODE_PRIVATE, null);
		sampleDB.execSQL(STRING_CREATE);
		final Spinner spinnerfilefile = (Spinner) findViewById(R.id.spinnerfilefile);
		String selectedfile = (String) spinnerfilefile.getSelectedItem();
		// Same placeholder test as the button handler, using the interned literal from
		// filllistwithfilefile.
		if (selectedfile != "Select File to Restore") {
			String filename = DATASUBDIRECTORY + "/" + selectedfile;
			try {
				factory = XmlPullParserFactory.newInstance();
			} catch (XmlPullParserException e1) {
				Toast.makeText(getBaseContext(), "1" + e1.getMessage(),
						Toast.LENGTH_LONG).show();
			}
			try {
				xpp = factory.newPullParser();
			} catch (XmlPullParserException e1) {
				Toast.makeText(getBaseContext(), "2" + e1.getMessage(),
						Toast.LENGTH_LONG).show();
			}

			try {
				xpp
						.setInput(new StringReader(readFileAsString(filename)));
			} catch (XmlPullParserException e1) {
				Toast.makeText(getBaseContext(), "3" + e1.getMessage(),
						Toast.LENGTH_LONG).show();
			} catch (IOException e1) {
				Toast.makeText(getBaseContext(), "4" + e1.getMessage(),
						Toast.LENGTH_LONG).show();
			}

			// Same parsing state as importfromxmlasfile: a held row plus a column counter that
			// resets at each <row>.
			Integer rownumber = 0;
			Integer colnumber = 1;
			String txtename = null;
			String txteaddress = null;
			String txteemail = null;
			String txtepnone = null;
			String txteoccation = null;
			String Dateofocc = null;
			String Dayofocc = null;
			String monthofocc = null;
			String txtegroup = null;
			String coltext = "";
			try {
				eventType = xpp.getEventType();
			} catch (XmlPullParserException e1) {
				Toast.makeText(getBaseContext(), "5", Toast.LENGTH_LONG).show();
			}
			while (eventType != XmlPullParser.END_DOCUMENT) {
				if (eventType == XmlPullParser.START_DOCUMENT) {
				} else if (eventType == XmlPullParser.START_TAG) {
					if (eventType == XmlPullParser.START_TAG) {
						if (xpp.getName().equalsIgnoreCase("row")) {
							try {
								if (rownumber != 0) {
									// The duplicate check runs against filedatabase, because
									// dbName was set to it at the start of this method.
									if (!getduplicatedata(dbName,
											"newsechotable", txtepnone,
											txteoccation)) {
										// the values keep their & (the backup escapes it); a value
										// that the row never gave reads as null
										String.valueOf(txtename).replace("&", "-");
										String.valueOf(txteaddress).replace("&", "-");
										String.valueOf(txteemail).replace("&", "-");
										String.valueOf(txtepnone).replace("&", "-");
										String.valueOf(txteoccation).replace("&", "-");
										String.valueOf(Dateofocc).replace("&", "-");
										String.valueOf(monthofocc).replace("&", "-");
										String.valueOf(txtegroup).replace("&", "-");
										insertstring = "INSERT INTO "
												+ tableName
												+ " Values (?, ?, ?, ?, ?, ?, ?, ?, ?, ?)";
										// Each row receives a fresh id from getlastid, continuing
										// after the largest _id already in filedatabase.
										sampleDB.execSQL(insertstring,
												new Object[] { getlastid(),
														String.valueOf(txtename),
														String.valueOf(txteaddress),
														String.valueOf(txteemail),
														String.valueOf(txtepnone),
														String.valueOf(txteoccation),
														String.valueOf(Dateofocc),
														String.valueOf(Dayofocc),
														String.valueOf(monthofocc),
														String.valueOf(txtegroup) });
									}
								}
							} catch (SQLiteException sle) {
								Toast.makeText(getBaseContext(), "6",
										Toast.LENGTH_LONG).show();
								Toast.makeText(this.getApplicationContext(),
										sle.getMessage(), Toast.LENGTH_LONG)
										.show();
							}
							rownumber = rownumber + 1;
							colnumber = 1;
						}
					}
					if (eventType == XmlPullParser.START_TAG) {
						// Clearing coltext here stops an empty <col> from taking the previous
						// column's text.
						if (xpp.getName().equalsIgnoreCase("col")) {
							coltext = "";
						}
					}
				} else if (eventType == XmlPullParser.TEXT) {
					coltext = xpp.getText();
				} else if (eventType == XmlPullParser.END_TAG) {
					// each </col> fills its own column, an empty <col></col> with ""
					if (xpp.getName().equalsIgnoreCase("col")) {
						// Columns two to ten map to Name through GROUP_; an eleventh </col> in a
						// row is counted and ignored.
						if (colnumber.equals(2)) {
							txtename = coltext;
						} else if (colnumber.equals(3)) {
							txteaddress = coltext;
						} else if (colnumber.equals(4)) {
							txteemail = coltext;
						} else if (colnumber.equals(5)) {
							txtepnone = coltext;
						} else if (colnumber.equals(6)) {
							txteoccation = coltext;
						} else if (colnumber.equals(7)) {
							Dateofocc = coltext;
						} else if (colnumber.equals(8)) {
							Dayofocc = coltext;
						} else if (colnumber.equals(9)) {
							monthofocc = coltext;
						} else if (colnumber.equals(10)) {
							txtegroup = coltext;
						}
						colnumber = colnumber + 1;
					}
				}
				try {
					// A parse error ends the restore at once; the rows already inserted stay and
					// the held row is dropped.
					eventType = xpp.next();
				} catch (XmlPullParserException e) {
					Toast
							.makeText(
									getBaseContext(),
									"Exported Contact having error.\nCan not Import contact",
									Toast.LENGTH_LONG).show();
					e.printStackTrace();
					// the rows before the damage stay, the rest is not read
					return;
				} catch (IOException e) {

					e.printStackTrace();
					return;
				}

			}
			// the last row is written when there was one and the document closed it; a file
			// cut short ends with its elements still open
			if (rownumber != 0 && xpp.getDepth() == 0
					&& !getduplicatedata(dbName, "newsechotable", txtepnone,
					txteoccation)) {
				try {
					insertstring = "INSERT INTO newsechotable"
							+ " Values (?, ?, ?, ?, ?, ?, ?, ?, ?, ?)";
					sampleDB.execSQL(insertstring, new Object[] { getlastid(),
							String.valueOf(txtename), String.valueOf(txteaddress),
							String.valueOf(txteemail), String.valueOf(txtepnone),
							String.valueOf(txteoccation), String.valueOf(Dateofocc),
							String.valueOf(Dayofocc), String.valueOf(monthofocc),
							String.valueOf(txtegroup) });
				} catch (SQLiteException sle) {
					Toast.makeText(getBaseContext(), "ok", Toast.LENGTH_LONG)
							.show();
					Toast.makeText(this.getApplicationContext(),
							sle.getMessage(), Toast.LENGTH_LONG).show();
				}
				// Shown only when the final insert was attempted, as in the other two restores.
				Toast.makeText(getBaseContext(), "Imported", Toast.LENGTH_LONG)
						.show();
			}
		}
	}
}
