/*
 * Keeps contact-style records in an app-private SQLite table and pairs each row with a PNG in
 * DataSoftwareDirectory/ramimg that is named after the row's _id. onCreate creates the folders and
 * the table, shows the row count in the title, fills the id and name spinners, and wires up the
 * buttons. Adding, updating or deleting a row writes the table and then calls getcount and
 * getiddata, so the title and both spinners show the new state. A picked image goes through
 * ACTION_GET_CONTENT into onActivityResult and is shown in imgx; the add and update buttons later
 * read that ImageView and write it to disk. adddata sets lastid, and savephoto uses lastid to name
 * its file, so savephoto has to run after adddata.
 */
package in.net.lansarex.www.data;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.SimpleCursorAdapter;
import android.widget.Spinner;
import android.widget.Toast;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.sql.Date;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;

/**
 * Most methods reassign sampleDB with openOrCreateDatabase before they query. getiddata is the
 * exception: it uses whatever handle onCreate or its caller left in sampleDB.
 */
public class imageentryclass extends Activity
{
	final int CAPTURE_IMAGE_ACTIVITY_REQUEST_CODE = 1;
	public static final String COL_NAME = "Name";
	public static final String COL_ADDRESS = "ADDRESS";	
	public static final String COL_EMAIL = "EMAIL";	
	public static final String COL_PHONE = "PHONE";
	public static final String COL_OCC = "OCCASION";
	public static final String COL_OCCDATE = "OCC_Date";
	/**
	 * adddata and updatedata store the text "1" in this column and in COL_MONTH on every write.
	 */
	public static final String COL_DAY = "DAY_";
	public static final String COL_MONTH = "MONTH_";
	public static final String COL_GROUP = "GROUP_";
	/**
	 * The name query in getiddata writes out this table name and the Name column as literals, so
	 * renaming either means changing that query as well.
	 */
	private static final String tableName = "newsechotable";
	private final String dbName = "imageechodatabase";
	
 SQLiteDatabase mDb;
 Button btnadd, mAdd, btnupdate, btndel;
 ListView mList;
 EditText mText;
 /**
  * Starts out null. It holds a usable handle once onCreate has run openOrCreateDatabase.
  */
 SQLiteDatabase sampleDB = null;

/**
 * The column order here must match the positional ten-placeholder INSERT in adddata, which gives
 * no column list. IF NOT EXISTS lets adddata and deletedata run this statement again on every call
 * without error.
 */
private static final String STRING_CREATE = "CREATE TABLE IF NOT EXISTS "+tableName+" (_id INTEGER PRIMARY KEY , "+COL_NAME+" TEXT, "+COL_ADDRESS+" TEXT, "+COL_EMAIL+" TEXT, "+COL_PHONE+" TEXT, "+COL_OCC+" TEXT, "+COL_OCCDATE+" DATE, "+COL_DAY+" INTEGER, "+COL_MONTH+" INTEGER, "+COL_GROUP+" TEXT)";

File file;
/**
 * The _id that adddata picked for the newest row. savephoto reads it to name the PNG, so the row
 * and its file share the same number.
 */
Integer lastid;
int positionofcursor;
/**
 * onActivityResult sets this to the picked image's mapped path, and adddata and updatedata then
 * overwrite it with the ramimg/<id>.png path. onCreate and savephoto declare locals with the same
 * name and leave this field unchanged.
 */
String Filepath = "";
/**
 * Only onActivityResult writes this field. onCreate formats its date into a local of the same name
 * instead.
 */
String formattedDate = "";
/**
 * Serves as the request code for the image picker. It is 0 from the start and reset to 0 before
 * each launch, and onActivityResult tests this field instead of its requestCode argument.
 */
int YOUR_RESULT_CODE = 0;
String Filename = "";

/** Backing list of the id spinner. */
ArrayList<String> results = new ArrayList<String>();
ArrayList<String> dayarr = new ArrayList<String>();
ArrayList<String> montharr = new ArrayList<String>();
ArrayList<String> yeararr = new ArrayList<String>();
ArrayList<Integer> arrayint = new ArrayList<Integer>();

EditText txteid;
Spinner spinnerid;
Spinner mspinner;

EditText txtdetail;
EditText txteaddress;
EditText txteemail;
EditText txtepnone;
EditText txteoccation;
EditText txteoccationdate;
EditText txtegroup;

SimpleCursorAdapter mAdapter;
Cursor mCursor;



/**
 * Puts today's date into the occasion box using the pattern dd-MMM-yyyy. It then makes sure the
 * storage folders and the table exist, loads the count and the spinners, and attaches one click
 * handler to each button.
 */
@Override
protected void onCreate(Bundle savedInstanceState) {
	super.onCreate(savedInstanceState);
	setContentView(R.layout.imageentrypage);
	
	Calendar c = Calendar.getInstance();
	SimpleDateFormat df = new SimpleDateFormat("dd-MMM-yyyy");
	String formattedDate = df.format(c.getTime());
	txteoccationdate = (EditText) findViewById(R.id.txteoccationdate);
	txteoccationdate.setText(formattedDate);
	
	
	// Creates the base folder first; the next block adds the ramimg subfolder inside it.
	String Filepath = Environment.getExternalStorageDirectory().getAbsolutePath() + "/DataSoftwareDirectory";
	try {
		File filelocation = new File(Filepath);
		if (!filelocation.exists()) {
			filelocation.mkdirs();
		}
	} catch (Exception e) {
		Toast.makeText(getApplicationContext(), e.getMessage(), Toast.LENGTH_LONG).show();
	}
	
	
	// ramimg is the folder that savephoto, updatephoto, deletedata and getdetailsaspercursor all
	// read from or write to.
	Filepath = Environment.getExternalStorageDirectory().getAbsolutePath() + "/DataSoftwareDirectory" + "/ramimg";
	try {
		File filelocation = new File(Filepath);
		if (!filelocation.exists()) {
			filelocation.mkdirs();
		}
	} catch (Exception e) {
		Toast.makeText(getApplicationContext(), e.getMessage(), Toast.LENGTH_LONG).show();
	}
	
	try {
		
		sampleDB = openOrCreateDatabase(dbName, MODE_PRIVATE, null);  
	     sampleDB.execSQL(STRING_CREATE);
		}
		catch (SQLiteException se ) {
		}
	     
	
	try {
		// getcount reopens sampleDB before getiddata runs, and getiddata queries through that
		// handle without opening it again.
		getcount();
		getiddata();
	} catch (SQLiteException se ) {
		 Toast.makeText(getApplicationContext(), se.getMessage(), Toast.LENGTH_LONG).show();
	}
	
	// This local hides the btnadd field; adddata assigns the field itself later.
	Button btnadd = (Button)findViewById(R.id.btnadd);
	btnadd.setOnClickListener(new View.OnClickListener() {
		public void onClick(View v) {
		try {
			// adddata must come first because it sets lastid, which savephoto uses as the file
			// name. getcount then refreshes the title.
			adddata();
			savephoto();
			getcount();
		} catch (SQLiteException se ) {
		}
		}
	});
	
	
	Button btnimg = (Button)findViewById(R.id.btnfilebackup);
	btnimg.setOnClickListener(new View.OnClickListener() {
		public void onClick(View v) {
			// The result is handled by onActivityResult, which shows the chosen image in imgx.
			YOUR_RESULT_CODE = 0;
			Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
			intent.setType("image/jpeg | image/jpg | image/png  | image/bmp  | image/gif"); //multiple extensions
			startActivityForResult(intent, YOUR_RESULT_CODE);
		
		}
	});
	

	
	Button btnupdate = (Button)findViewById(R.id.btnupdate);
	btnupdate.setOnClickListener(new View.OnClickListener() {
		public void onClick(View v) {
			// Each spinner item is either an _id string that getiddata added or the placeholder at
			// position 0.
			Spinner spinnerid = (Spinner) findViewById(R.id.spinnerid);
			String idpassed = String.valueOf(spinnerid.getSelectedItem());
			// Writes the row first and then overwrites ramimg/<id>.png with whatever the ImageView
			// holds. The placeholder names no row.
			if (idpassed != "Select ID") {
			updatedata(idpassed);
			updatephoto(idpassed);
			}
			}
	});
	
	Button btndelete = (Button)findViewById(R.id.btndelete);
	btndelete.setOnClickListener(new View.OnClickListener() {
		public void onClick(View v) {
			// For a selected id, deletedata removes ramimg/<id>.png first and then deletes the
			// row.
			Spinner spinnerid = (Spinner) findViewById(R.id.spinnerid);
			String idpassed = String.valueOf(spinnerid.getSelectedItem());
			if (idpassed != "Select ID") {
			deletedata(idpassed);
			}
			}
	});
	
	
	Button btndetail = (Button)findViewById(R.id.btndetail);
	btndetail.setOnClickListener(new View.OnClickListener() {
		public void onClick(View v) {
			
			// mspinner shows stored names exactly as saved, upper-cased by adddata, so the
			// equality match finds them. When several rows share a name, moveToFirst takes the
			// first one returned.
			String selecteditem = String.valueOf(mspinner.getSelectedItem());
			
			// Column positions 0 to 7 are _id, Name, ADDRESS, EMAIL, PHONE, OCCASION, OCC_Date and
			// GROUP_. The getString indexes below depend on this order.
			Cursor c = sampleDB.rawQuery("SELECT  _id , "+COL_NAME+", "+COL_ADDRESS+" ," +COL_EMAIL+",  "+COL_PHONE+" , "+COL_OCC+" , "+COL_OCCDATE+" , "+COL_GROUP+" FROM "+tableName+" where "+COL_NAME+" = ?", new String[] { selecteditem });
			c.moveToFirst();
			Integer myint = c.getInt(0);
			String nn = c.getString(1);
			String ad = c.getString(2);
			String em = c.getString(3);
			String ph = c.getString(4);
			String oc = c.getString(5);
			String ocd = c.getString(6);
			String grp = c.getString(7);
			
			EditText txtdetail = (EditText) findViewById(R.id.txtdetail);
			EditText txteaddress = (EditText) findViewById(R.id.txteaddress);
			EditText txteemail = (EditText) findViewById(R.id.txteemail);
			EditText txtepnone = (EditText) findViewById(R.id.txtepnone);
			EditText txteoccation = (EditText) findViewById(R.id.txteoccation);
			EditText txteoccationdate = (EditText) findViewById(R.id.txteoccationdate);
			EditText txtegroup = (EditText) findViewById(R.id.txtegroup);
			
			
			txtdetail.setText(nn.toString());
			txteaddress.setText(ad.toString());
			txteemail.setText(em.toString());
			txtepnone.setText(ph.toString());
			txteoccation.setText(oc.toString());
			txteoccationdate.setText(ocd.toString());
			txtegroup.setText(grp.toString());
		}
	});
	
	
}



/**
 * Runs when the picker returns and only checks that data is present. It shows the image, then
 * fills several text boxes with the file's name, path, size and modification date.
 */
public void onActivityResult(int requestCode, int resultCode, Intent data)
{
if ((this.YOUR_RESULT_CODE == 0) && (data != null))
{
Uri selectedImage = data.getData();
Bitmap bitmap = null;
try {
    // Loads the full-size image through the content resolver. If an exception occurs, bitmap stays
    // null and imgx is cleared.
    bitmap = MediaStore.Images.Media.
                    getBitmap(this.getContentResolver(), selectedImage);
} 
catch (FileNotFoundException e) {}
catch (IOException e) {}

 Filename = null;

ImageView imgx = (ImageView) findViewById(R.id.imgx);
imgx.setImageBitmap(bitmap);


// Treats the URI's path part as a file path. If that path is not a real file, lastModified returns
// 0 and getFileSize returns 0.
String pathx = selectedImage.getPath().toString();
file = new File(pathx);

Date lastModDate = new Date(file.lastModified());
// Uses slashes, dd/MMM/yyyy, unlike the dd-MMM-yyyy pattern that onCreate writes into the occasion
// box.
SimpleDateFormat df = new SimpleDateFormat("dd/MMM/yyyy");
formattedDate = df.format(lastModDate);

// Shows the picked file's size and date; the occasion date box keeps its own date.
Toast.makeText(getApplicationContext(), "Size : "+getFileSize(pathx) + "\nDate : " +formattedDate, Toast.LENGTH_LONG).show();


Filepath = file.getAbsolutePath();
// map the provider path onto the primary storage path
Filepath = Filepath.replace("/external_files", "/storage/emulated/0");

Filename  = file.getName();


// Each box is filled in its own try block, so a missing view only shows a toast and the remaining
// boxes are still filled.
try{
EditText txtfileaddress = (EditText) findViewById(R.id.txtfileaddress);
txtfileaddress.setText(Filepath);
}
catch (Exception ex)
  {
    Toast.makeText(getApplicationContext(),ex.getMessage().toString(),Toast.LENGTH_LONG).show();
  }

try{
// The name box receives the file name, so saving without editing stores that file name upper-cased
// as the record's Name.
txtdetail = (EditText) findViewById(R.id.txtdetail);
txtdetail.setText(Filename);
}
catch (Exception ex)
  {
	Toast.makeText(getApplicationContext(),ex.getMessage().toString(),Toast.LENGTH_LONG).show();
  }

try{
// The phone box receives the file's length in bytes, or 0 when the path is not a file.
EditText txtepnone = (EditText) findViewById(R.id.txtepnone);
txtepnone.setText(String.valueOf(file.length()));
}
catch (Exception ex)
  {
	Toast.makeText(getApplicationContext(),ex.getMessage().toString(),Toast.LENGTH_LONG).show();
  }

try{
EditText txtfileaddressdate = (EditText) findViewById(R.id.txtfileaddressdate);
txtfileaddressdate.setText(String.valueOf(formattedDate));
}
catch (Exception ex)
  {
	Toast.makeText(getApplicationContext(),ex.getMessage().toString(),Toast.LENGTH_LONG).show();
  }

}

}

/**
 * Scales by one ratio so the longer side becomes maxImageSize while the aspect ratio is kept. For
 * example, 1600x1200 with 800 gives ratio min(0.5, 0.667) = 0.5, so the result is 800x600. Images
 * smaller than maxImageSize get enlarged.
 */
public static Bitmap scaleDown(Bitmap realImage, float maxImageSize,
boolean filter) {
float ratio = Math.min(
    maxImageSize / realImage.getWidth(),
    maxImageSize / realImage.getHeight());
int width = Math.round(ratio * realImage.getWidth());
int height = Math.round(ratio * realImage.getHeight());

Bitmap newBitmap = Bitmap.createScaledBitmap(realImage, width,
    height, filter);
return newBitmap;
}




public void getcount()
{
	// count(_id) returns exactly one row, so the title always shows a number, including 0 for an
	// empty table.
	sampleDB = openOrCreateDatabase(dbName, MODE_PRIVATE, null);
	String query = "SELECT count(_id) FROM "+tableName;
	Cursor c = sampleDB.rawQuery(query, null);
 
	if (c != null ) {
		c.moveToFirst();
		Integer i = c.getInt(0);
		setTitle("Total Data   " + i.toString());
		c.close();
	}
}




/**
 * Computes the next id as MAX(_id) + 1. For example, ids 1, 2 and 5 give 6. On an empty table MAX
 * is NULL, getInt reads it as 0, and the result is 1. Deleting the row with the highest id lets
 * the next add reuse that id and its ramimg file name.
 */
public   Integer   getlastid()
{
	Integer i=1;
	sampleDB = openOrCreateDatabase(dbName, MODE_PRIVATE, null);
	Cursor c = sampleDB.rawQuery("SELECT MAX(_id) FROM "+tableName,null);
 
	if (c != null ) {
		c.moveToFirst();
		i = c.getInt(0);
		i=i+1;
		c.close();
	}
	return i;
}
 

/**
 * Looks up the address for the name selected in mspinner and shows it in the window title and the
 * address box.
 */
public void getdetails()
{
	sampleDB = openOrCreateDatabase(dbName, MODE_PRIVATE, null);
	String query = "SELECT "+COL_ADDRESS+" FROM "+tableName+" where "+COL_NAME+" = ?";
	Cursor c = sampleDB.rawQuery(query, new String[] { String.valueOf(mspinner.getSelectedItem()) });
 
	if (c != null ) {
		c.moveToFirst();
		String i = c.getString(0);
		setTitle(i.toString());
		
		try{
			 i =i+ 1;
			 txteaddress = (EditText) findViewById(R.id.txteaddress);
			txteaddress.setText(i.toString());
			 
		}
		catch (SQLiteException se)
		{
			Toast.makeText(getApplicationContext(), se.getMessage(), Toast.LENGTH_LONG).show();
			 }
	}
}


/**
 * Fills every box from the row whose _id equals idx, then loads ramimg/<id>.png from the stored
 * path into imgx. idx is concatenated into the SQL, and the only callers here pass ids that came
 * from getiddata.
 */
public void getdetailsaspercursor(String idx)
{
try {
	sampleDB = openOrCreateDatabase(dbName, MODE_PRIVATE, null);
	Cursor c = sampleDB.rawQuery("SELECT _id , "+COL_NAME+", "+COL_ADDRESS+" ," +COL_EMAIL+",  "+COL_PHONE+" , "+COL_OCC+" , "+COL_OCCDATE+", "+COL_GROUP+"  FROM "+tableName+" where _id = "+idx, null);
	c.moveToFirst();
	Integer idxx = c.getInt(0);  
	String nn = c.getString(1);
	String ad = c.getString(2);
	String em = c.getString(3);
	String ph = c.getString(4);
	String oc = c.getString(5);
	String ocd = c.getString(6);
	String grp = c.getString(7);
	c.close();
	 
	
	txtdetail = (EditText) findViewById(R.id.txtdetail);
	txteaddress = (EditText) findViewById(R.id.txteaddress);
	txteemail = (EditText) findViewById(R.id.txteemail);
	txtepnone = (EditText) findViewById(R.id.txtepnone);
	txteoccation = (EditText) findViewById(R.id.txteoccation);
	txteoccationdate = (EditText) findViewById(R.id.txteoccationdate);
	txtegroup = (EditText) findViewById(R.id.txtegroup);
	
	
	txtdetail.setText(nn.toString());
	txteaddress.setText(ad.toString());
	txteemail.setText(em.toString());
	txtepnone.setText(ph.toString());
	txteoccation.setText(oc.toString());
	txteoccationdate.setText(ocd.toString());
	txtegroup.setText(grp.toString());
   
	
	// the EMAIL column holds the stored image path
	ImageView imgx = (ImageView) findViewById(R.id.imgx);
	// decodeFile returns null when the file is missing or unreadable, and setImageBitmap(null)
	// clears the view.
	Bitmap imageidx = BitmapFactory.decodeFile(em);
	imgx.setImageBitmap(imageidx);
	
		}
		catch (SQLiteException se)
		{
		 }
	
}



/**
 * Does the same box filling as getdetailsaspercursor, but matches by name through a bound argument
 * and leaves imgx unchanged.
 */
public void getdetailsaspername(String idx)
{
try {
	sampleDB = openOrCreateDatabase(dbName, MODE_PRIVATE, null);
	Cursor c = sampleDB.rawQuery("SELECT _id , "+COL_NAME+", "+COL_ADDRESS+" ," +COL_EMAIL+",  "+COL_PHONE+" , "+COL_OCC+" , "+COL_OCCDATE+", "+COL_GROUP+"  FROM "+tableName+" where "+COL_NAME+" = ?", new String[] { String.valueOf(idx) });
	c.moveToFirst();
	Integer idxx = c.getInt(0);  
	String nn = c.getString(1);
	String ad = c.getString(2);
	String em = c.getString(3);
	String ph = c.getString(4);
	String oc = c.getString(5);
	String ocd = c.getString(6);
	String grp = c.getString(7);
	 
	
	txtdetail = (EditText) findViewById(R.id.txtdetail);
	txteaddress = (EditText) findViewById(R.id.txteaddress);
	txteemail = (EditText) findViewById(R.id.txteemail);
	txtepnone = (EditText) findViewById(R.id.txtepnone);
	txteoccation = (EditText) findViewById(R.id.txteoccation);
	txteoccationdate = (EditText) findViewById(R.id.txteoccationdate);
	txtegroup = (EditText) findViewById(R.id.txtegroup);
	
	
	txtdetail.setText(nn.toString());
	txteaddress.setText(ad.toString());
	txteemail.setText(em.toString());
	txtepnone.setText(ph.toString());
	txteoccation.setText(oc.toString());
	txteoccationdate.setText(ocd.toString());
	txtegroup.setText(grp.toString());
   
		}
		catch (SQLiteException se)
		{
		Toast.makeText(getApplicationContext(), se.getMessage(), Toast.LENGTH_LONG).show();
		 }
	
}



/**
 * Inserts one row from the form using the next free id. It stores the ramimg path for that id in
 * the EMAIL column in place of the email box's text.
 */
public void adddata()
{
	
	try {
		sampleDB = openOrCreateDatabase(dbName, MODE_PRIVATE, null);  
		sampleDB.execSQL(STRING_CREATE);
	     
	     mText = (EditText) findViewById(R.id.txtdetail);
	     txteid = (EditText) findViewById(R.id.txteid);
	     txtdetail = (EditText) findViewById(R.id.txtdetail);
	     txteaddress = (EditText) findViewById(R.id.txteaddress);
	     txteemail = (EditText) findViewById(R.id.txteemail);
	     txtepnone = (EditText) findViewById(R.id.txtepnone);
	     txteoccation = (EditText) findViewById(R.id.txteoccation);
	     txteoccationdate = (EditText) findViewById(R.id.txteoccationdate);
	     txtegroup = (EditText) findViewById(R.id.txtegroup);
	     btnadd = (Button) findViewById(R.id.btnadd);

		 String Dayofocc = "1";
	     String monthofocc = "1";
	     
	     String name = txtdetail.getText().toString();
	     
	     if (name != null) 
	     {
	    	  // For example, if the highest existing id is 4, the new row gets _id 5 and its EMAIL
	    	  // column holds .../DataSoftwareDirectory/ramimg/5.png.
	    	  lastid = getlastid();   
		      Filepath =  Environment.getExternalStorageDirectory().getAbsolutePath() + "/DataSoftwareDirectory" + "/ramimg/"+ lastid.toString() + ".png";

		 String insertstring = "?, ?, ?, ?, ?, ?, ?, ?, ?, ?";
		 		 
		    // Name, phone and group are stored upper-cased and occasion lower-cased; the address
		    // and date are stored as typed.
		    sampleDB.execSQL("INSERT INTO "+tableName+" Values ("+insertstring+");", new Object[] {
		    		lastid.toString(),
		    		txtdetail.getText().toString().toUpperCase(),
		    		txteaddress.getText().toString(),
		    		Filepath,
		    		txtepnone.getText().toString().toUpperCase(),
		    		txteoccation.getText().toString().toLowerCase(),
		    		txteoccationdate.getText().toString(),
		    		Dayofocc,
		    		monthofocc,
		    		txtegroup.getText().toString().toUpperCase() });
		    Toast.makeText(getApplicationContext(), "Data Saved", Toast.LENGTH_LONG).show();
		    // Clears six boxes. The group box keeps its text.
		    txtdetail.setText(null);
		    txteaddress.setText(null);
		    txteemail.setText(null);
		    txtepnone.setText(null);
		    txteoccation.setText(null);
		    txteoccationdate.setText(null);
	      }
	     // Refreshes the title count and rebuilds both spinners, which resets the id spinner to
	     // its placeholder.
	     getcount();
	     getiddata();
	}
	catch (SQLiteException se ) {
	}
}


/**
 * Saves the image shown in imgx as ramimg/<lastid>.png, shrinking it first when it is large. An
 * empty view or any exception ends in the error toast.
 */
public void savephoto() 
{
	boolean success = false;

	try{
	ImageView imgx = (ImageView) findViewById(R.id.imgx);	
	BitmapDrawable drawable = (BitmapDrawable) imgx.getDrawable(); 
	Bitmap bitmap = drawable.getBitmap();

	// Byte size of the pixel buffer; above 800000 bytes the longest side is capped at 800, and
	// smaller bitmaps keep their size. A 1000x1000 ARGB_8888 bitmap is 4,000,000 bytes and comes
	// out as 800x800.
	int sizeofimg = byteSizeOf(bitmap);
	int newsize = 0;
	int sizex = 800000;
	if (sizeofimg > sizex) 	{ newsize = 800;}
	else					{ newsize = Math.max(bitmap.getWidth(), bitmap.getHeight());}

	// When newsize is already the longer side, the ratio is 1 and the size stays the same. For
	// example, 600x400 under the byte limit stays 600x400.
	bitmap = scaleDownImage(bitmap,newsize,true);
		
	
	String Filepath = Environment.getExternalStorageDirectory().getAbsolutePath() + "/DataSoftwareDirectory" + "/ramimg/";
	// This name matches the EMAIL path that adddata stored for the same lastid.
	File image = new File(Filepath, lastid.toString() + ".png");
	FileOutputStream outStream = new FileOutputStream(image);
	bitmap.compress(Bitmap.CompressFormat.PNG,100,outStream);
	outStream.flush();
	outStream.close();
	success = true;
	}
	catch (Exception ex)
	{}
	if (success) 
	{
		Toast.makeText(getApplicationContext(),"Image saved",Toast.LENGTH_LONG).show();
	} 
	else 
	{
		Toast.makeText(getApplicationContext(), "Error during image saving",Toast.LENGTH_LONG).show();
	}

}


/**
 * Returns the bitmap's pixel-buffer size in bytes, computed from getByteCount or from row bytes
 * times height.
 */
@SuppressLint("NewApi")
public static int byteSizeOf(Bitmap bitmap) {
if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.BASE) {
      return bitmap.getByteCount();
} else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB_MR1) {
      return bitmap.getByteCount();
} else{ 
    return bitmap.getRowBytes() * bitmap.getHeight();
}
}

/**
 * Scales by the same rule as scaleDown. For example, 3000x2000 with 800 gives ratio min(0.267,
 * 0.4) = 0.267, so the result is 800x533.
 */
public static Bitmap scaleDownImage(Bitmap realImage, float maxImageSize, boolean filter) {
float ratio = Math.min(
    maxImageSize / realImage.getWidth(),
    maxImageSize / realImage.getHeight());
int width = Math.round(ratio * realImage.getWidth());
int height = Math.round(ratio * realImage.getHeight());

Bitmap newBitmap = Bitmap.createScaledBitmap(realImage, width,
    height, filter);
return newBitmap;
}
	

	
/**
 * Overwrites ramimg/<photoid>.png with the bitmap shown in imgx at full size. Unlike savephoto, it
 * does not scale the image down.
 */
public void updatephoto(String photoid) 
{
	ImageView imgx = (ImageView) findViewById(R.id.imgx);
	BitmapDrawable drawable = (BitmapDrawable) imgx.getDrawable(); 
	// with no image shown, nothing is written
	if (drawable == null || drawable.getBitmap() == null)
	{
		Toast.makeText(getApplicationContext(), "Error during image saving",Toast.LENGTH_LONG).show();
		return;
	}
	Bitmap bitmap = drawable.getBitmap();

		
	String Filepath = Environment.getExternalStorageDirectory().getAbsolutePath() + "/DataSoftwareDirectory" + "/ramimg/";
	File image = new File(Filepath, photoid + ".png");
	FileOutputStream outStream;
	boolean success = false;
	try {
		 outStream = new FileOutputStream(image);
		 bitmap.compress(Bitmap.CompressFormat.PNG, 100, outStream);
		  outStream.flush();
		  outStream.close();
		  success = true;
		  } catch (FileNotFoundException e) {
		  e.printStackTrace();
		  } catch (IOException e) {
		   e.printStackTrace();
		  }
	if (success) 
	{
		Toast.makeText(getApplicationContext(),"Image saved",Toast.LENGTH_LONG).show();
	} 
	else 
	{
		Toast.makeText(getApplicationContext(), "Error during image saving",Toast.LENGTH_LONG).show();
	}

}

	
	
/**
 * Rewrites every column of the row with _id idx from the form. The EMAIL column is reset to
 * ramimg/<idx>.png, the file updatephoto writes next.
 */
public void updatedata(String idx)
{
	
	try {
		sampleDB = openOrCreateDatabase(dbName, MODE_PRIVATE, null);			
	     
	     mText = (EditText) findViewById(R.id.txtdetail);
	     btnupdate = (Button) findViewById(R.id.btnupdate);
	     txteid = (EditText) findViewById(R.id.txteid);
	     txtdetail = (EditText) findViewById(R.id.txtdetail);
	     txteaddress = (EditText) findViewById(R.id.txteaddress);
	     txteemail = (EditText) findViewById(R.id.txteemail);
	     txtepnone = (EditText) findViewById(R.id.txtepnone);
	     txteoccation = (EditText) findViewById(R.id.txteoccation);
	     txteoccationdate = (EditText) findViewById(R.id.txteoccationdate);
	     txtegroup = (EditText) findViewById(R.id.txtegroup);

	     String Datex =  "1"; 
		 String monthx =  "1";

	     String name = txtdetail.getText().toString();
	     if (name != null) 
	     {
	    	 Filepath =  Environment.getExternalStorageDirectory().getAbsolutePath() + "/DataSoftwareDirectory" + "/ramimg/"+ idx.toString() + ".png";
	      	  
	    	 String updatestring = ("update "+tableName+" set "+COL_NAME+" = ?"
	    			 					+", "+COL_ADDRESS+" = ?"
											+", "+COL_EMAIL+" = ?"
											+", "+COL_PHONE+" = ?"
											+", "+COL_OCC+" = ?"
											+", "+COL_OCCDATE+" = ?"
											+" , "+COL_GROUP+" = ?"
											+" , "+COL_DAY+" = ?"
											+" ,"+COL_MONTH+" = ?"
											+" where _id = "+idx);
		 
	 // The values must stay in the same order as the SET list: name, address, path, phone,
	 // occasion, date, group, day, month. Phone is stored as typed here, but adddata upper-cases
	 // it.
	 sampleDB.execSQL(updatestring, new Object[] {
			 txtdetail.getText().toString().toUpperCase(),
			 txteaddress.getText().toString(),
			 Filepath,
			 txtepnone.getText().toString(),
			 txteoccation.getText().toString().toLowerCase(),
			 txteoccationdate.getText().toString(),
			 txtegroup.getText().toString().toUpperCase(),
			 Datex.toString(),
			 monthx.toString() });
		 
		 Toast.makeText(getApplicationContext(), "Data Updated", Toast.LENGTH_LONG).show();
		    txtdetail.setText(null);
		    txteaddress.setText(null);
		    txteemail.setText(null);
		    txtepnone.setText(null);
		    txteoccation.setText(null);
		    txteoccationdate.setText(null);
	     }
	     
		   
	     getcount();
	     getiddata();
	}
	catch (SQLiteException se ) {
		Toast.makeText(getApplicationContext(), se.getMessage(), Toast.LENGTH_LONG).show();
	}
	
}



/**
 * Removes ramimg/<idx>.png first, then deletes the row whose _id equals idx, clears the form, and
 * refreshes the count and spinners.
 */
public void deletedata(String idx)
{
	
	try{
		String imagepath = Environment.getExternalStorageDirectory().getAbsolutePath() + "/DataSoftwareDirectory" + "/ramimg/" + idx + ".png";

		File file = new File(imagepath);
	    file.delete();
	    Toast.makeText(getApplicationContext(), "File Deleted", Toast.LENGTH_LONG).show();
		}
		catch (SQLiteException se )
		{  
			Toast.makeText(getApplicationContext(), "Error to delete file", Toast.LENGTH_LONG).show();}
	
	
	try {	
		sampleDB = openOrCreateDatabase(dbName, MODE_PRIVATE, null);			
	     sampleDB.execSQL(STRING_CREATE);
	     
	    
	     txteid = (EditText) findViewById(R.id.txteid);
	     
	     // idx is concatenated into the SQL. The only caller passes an id taken from the id
	     // spinner.
	     String updatestring = ("delete from "+tableName+" where _id = "+idx);
		 		 
		 sampleDB.execSQL(updatestring);
		 
		 Toast.makeText(getApplicationContext(), "Data Deleted", Toast.LENGTH_LONG).show();
		    // Picking an id in the spinner runs getdetailsaspercursor, which assigns these fields
		    // before delete is possible.
		    txtdetail.setText(null);
		    txteaddress.setText(null);
		    txteemail.setText(null);
		    txtepnone.setText(null);
		    txteoccation.setText(null);
		    txteoccationdate.setText(null);
		    txtegroup.setText(null);
	      
		   
	     getcount();
	     getiddata();
	}
	catch (SQLiteException se ) {
	}
	
}

/**
 * Rebuilds the id spinner with the placeholder "Select ID" at index 0 followed by every _id, and
 * the name spinner with every stored Name. It then reattaches the selection listener.
 */
public void getiddata()
{
	spinnerid = (Spinner) findViewById(R.id.spinnerid);
	results.clear();
	results.add("Select ID");
	try
	{
		Cursor c = sampleDB.rawQuery("SELECT _id FROM "+tableName, null);

		  if (c != null) {
		    if  (c.moveToFirst()) {
		        do {
		            // Reads _id as text, so the spinner items and the ids passed on are decimal
		            // strings.
		            String id = c.getString(c.getColumnIndex("_id"));
		            results.add(id);
		            
		        }
		        while (c.moveToNext());
		    }
		    c.close();
		}
		
		
		ArrayAdapter<String> adapter = new ArrayAdapter<String>(this,android.R.layout.simple_list_item_1,results);
		spinnerid.setAdapter(adapter);
		// the name spinner lists the stored names for the Detail button
		mspinner = (Spinner) findViewById(R.id.spinnername);
		ArrayList<String> names = new ArrayList<String>();
		// Names are listed in the order the query returns them, and duplicates are kept.
		Cursor n = sampleDB.rawQuery("SELECT Name FROM newsechotable", null);
		while (n.moveToNext()) {
			names.add(n.getString(0));
		}
		n.close();
		mspinner.setAdapter(new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1, names));
	}
	catch (SQLiteException se)
	{}
	
	// Choosing any item other than the placeholder loads that row and its image into the form.
	spinnerid.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener(){
		 @Override
		 public void onItemSelected(AdapterView<?> parent, View view, int index,long rowId)
		 {
		  String position  = String.valueOf(spinnerid.getSelectedItem());
		  if (position != "Select ID")
		  {
			  getdetailsaspercursor(position);
		  }

		 }
		 @Override
		 public void onNothingSelected(AdapterView<?> parent)
		 {
		  
		 }
		});

	
}

/**
 * Returns today's day of the month as two digits, for example 05.
 */
public String gettodayday(){
	  Calendar caa = Calendar.getInstance();
	  SimpleDateFormat df = new SimpleDateFormat("dd");
	  String formattedDate = df.format(caa.getTime());
	  return formattedDate;
	}

/**
 * Returns today's short month name in the default locale, using the MMM pattern.
 */
public String gettodaymonth(){
	  Calendar caa = Calendar.getInstance();
	  SimpleDateFormat df = new SimpleDateFormat("MMM");
	  String formattedDate = df.format(caa.getTime());
	  return formattedDate;
	}



/**
 * Returns 0 for a missing path or a directory; otherwise returns the byte length.
 */
private long getFileSize(String filename) {
	
	File file = new File(filename);
    if (!file.exists() || !file.isFile()) {
        return 0;
    }
    return file.length();
	
}

/**
 * Has the same body as getFileSize, so it returns the byte length, or 0 for a missing path or a
 * directory.
 */
private long getFileWidrh(String filename) {
	
	File file = new File(filename);
    if (!file.exists() || !file.isFile()) {
        return 0;
    }
    return file.length();
	
}

/**
* Opens an image and converts it into a bitmap
*/
protected void onActivityResult(Intent imageReturnedIntent) {

// This overload takes only an Intent, while the framework result callback takes a request code, a
// result code and an Intent. It queries the MediaStore DATA column for the URI and adds each path
// to results, the id spinner's list. It then decodes the first path into imgx.
Uri selectedImage = imageReturnedIntent.getData();
String[] filePathColumn = {MediaStore.Images.Media.DATA};

Cursor cursor = getContentResolver().query(selectedImage, filePathColumn, null, null, null);  
cursor.moveToFirst(); 

try {
// Replaces the cursor from the first query with a new one, then walks every returned row.
cursor = this.getContentResolver().query(selectedImage, filePathColumn, null, null, null);  
if (cursor != null && cursor.moveToFirst()) {
   do {
       int i = cursor.getColumnIndex(filePathColumn[0]);
       String picturePath = cursor.getString(i);
       results.add(picturePath);
   }
   while (cursor.moveToNext());
}
}
catch (SQLiteException se)
{
Toast.makeText(getApplicationContext(), se.getMessage(), Toast.LENGTH_LONG).show();
 }


cursor.moveToFirst();
int columnIndex = cursor.getColumnIndex(filePathColumn[0]);

String picturePath = cursor.getString(columnIndex);
cursor.close();

Bitmap yourSelectedImage = BitmapFactory.decodeFile(picturePath);

ImageView imgx = (ImageView) findViewById(R.id.imgx);
imgx.setImageBitmap(yourSelectedImage);

}

/**
 * Decodes filePath with a power-of-two sample size derived from the target size. It returns null
 * if the first, bounds-only pass throws.
 */
public static Bitmap resizeBitMapImage1(String filePath, int targetWidth, int targetHeight) {
	Bitmap bitMapImage = null;
	BitmapFactory.Options options;
	double sampleSize;
	try {
		options = new BitmapFactory.Options();
		// With inJustDecodeBounds set, decodeFile fills only outWidth and outHeight and returns no
		// pixels.
		options.inJustDecodeBounds = true;
		BitmapFactory.decodeFile(filePath, options);
		sampleSize = 0;
		// Scales by whichever side differs more from its target. For example, 4000x3000 against a
		// 1000x1000 target gives 2000 for height and 3000 for width, so width is used and
		// 4000/1000 = 4.
		Boolean scaleByHeight = Math.abs(options.outHeight - targetHeight) >= Math.abs(options.outWidth - targetWidth);	
		// Below this product, sampleSize stays 0, which BitmapFactory treats as 1 (full size).
		if (options.outHeight * options.outWidth * 2 >= 1638) 	{	
			sampleSize = scaleByHeight ? options.outHeight / targetHeight : options.outWidth / targetWidth;
			// Rounds down to a power of two. For example, 4 stays 4, and a ratio of 6 becomes 4.
			sampleSize = (int) Math.pow(2d, Math.floor(Math.log(sampleSize)/Math.log(2d)));
		}
		options.inJustDecodeBounds = false;
		options.inTempStorage = new byte[128];
	} 
	catch (Exception e) {
		return bitMapImage;
	}
	
	// retry with a doubled sample size until decoding succeeds
	while (true) {
		try {
			options.inSampleSize = (int) sampleSize;
			bitMapImage = BitmapFactory.decodeFile(filePath, options);
			break;
		} catch (Exception e) {
			sampleSize = sampleSize * 2;
		}
	}
		
	return bitMapImage;
}


}
