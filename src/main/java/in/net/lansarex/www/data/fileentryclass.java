/*
 * Catalogues files in a local SQLite table from one form screen. Picking a file fills the form
 * with its path, name, size and modification time, and Add inserts a row and copies the file into
 * the ramfile folder on external storage, named after the new row id. Two spinners list the stored
 * ids and names: choosing an id or pressing Detail loads a row back into the form, and Update and
 * Delete rewrite or remove the row for the selected id. Most database methods reopen the database
 * into the shared sampleDB field and then call getcount and getiddata to refresh the title count
 * and the spinners. Add depends on adddata setting infile, outfile and lastid before savefile
 * copies the bytes.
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
import android.os.Bundle;
import android.os.Environment;
import android.provider.OpenableColumns;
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
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.sql.Date;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;

public class fileentryclass extends Activity  {
	/**
	 * Database file name, opened with MODE_PRIVATE by every openOrCreateDatabase call in this
	 * class.
	 */
	private final String dbName = "filedatabase";
	/**
	 * Used by STRING_CREATE, the count, max-id, insert and delete statements; the other queries
	 * spell the table name out literally, so a rename must change those strings as well.
	 */
	private static final String tableName = "newsechotable";
	/**
	 * Column names matching STRING_CREATE; only some queries build their SQL from these constants,
	 * the rest write the names inline.
	 */
	public static final String COL_NAME="Name";
	public static final String COL_ADDRESS="ADDRESS";
	public static final String COL_EMAIL="EMAIL";
	public static final String COL_PHONE="PHONE";
	public static final String COL_OCC="OCCASION";
	public static final String COL_OCCDATE="OCC_Date";
	/**
	 * adddata and updatedata always write the text "1" into DAY_ and MONTH_.
	 */
	public static final String COL_DAY="DAY_";
	public static final String COL_MONTH="MONTH_";
	public static final String COL_GROUP="GROUP_";
	Spinner spinnerid,mspinner,spinnerday,spinnermonth,spinneryear;
	ListView mList;
	EditText mText,txteid;
	Button btnadd,btnupdate,btndel,mAdd;
	Cursor mCursor;
	/**
	 * Request code handed to startActivityForResult; onActivityResult tests this field, not its
	 * requestCode argument, and the field is only ever set to 0.
	 */
	int YOUR_RESULT_CODE=0;
	int positionofcursor;
	/**
	 * Id picked by adddata through getlastid; savefile reads it to name the copy, so adddata must
	 * run first.
	 */
	Integer lastid;
	SimpleCursorAdapter mAdapter;
	/**
	 * Filepath is shared scratch: onActivityResult sets it to the picked file, adddata to the copy
	 * target, savefile to the form text and updatedata to the png path.
	 */
	String Filepath,Filename;
	SimpleDateFormat df = new SimpleDateFormat("dd-MMM-yyyy");
	EditText txtdetail, txteaddress,txteemail,txtepnone,txtfileaddress,txtfileaddressdate,txtegroup;
	Calendar c = Calendar.getInstance();
	 /**
	  * Shared database handle, replaced by each openOrCreateDatabase call; getiddata and the first
	  * query in deletedata use whatever handle is current.
	  */
	 SQLiteDatabase sampleDB = null;
	 /**
	  * Backing list of the id spinner; getiddata clears it and puts the "Select ID" placeholder at
	  * index 0 before the stored ids.
	  */
	 ArrayList<String> results = new  ArrayList<String>();
	 ArrayList<String> dayarr = new  ArrayList<String>();
	 ArrayList<String> montharr = new  ArrayList<String>();
	 ArrayList<String> yeararr = new  ArrayList<String>();
	 ArrayList<Integer> arrayint = new  ArrayList<Integer>();
	 final int CAPTURE_IMAGE_ACTIVITY_REQUEST_CODE = 1;
	/**
	 * Puts today's date in the date field, ensures the table exists, shows the row count, fills
	 * both spinners, creates the storage folders and wires the five buttons.
	 */
	@SuppressLint("SimpleDateFormat") @Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.fileentry);
		 Calendar c = Calendar.getInstance();
		 SimpleDateFormat df = new SimpleDateFormat("dd-MMM-yyyy");
		 // The pattern gives a two-digit day, a short month name and a four-digit year joined by
		 // hyphens, the same format adddata writes later.
		 String formattedDate = df.format(c.getTime());
		 txtfileaddressdate =(EditText)findViewById(R.id.txtfileaddressdate);
		 txtfileaddressdate.setText(formattedDate);
		 try{
	            // A failure to create the table is dropped here so the screen still opens; the
	            // queries below then raise SQLiteException, which is shown as a toast.
	            sampleDB = openOrCreateDatabase(dbName, MODE_PRIVATE, null);
	            sampleDB.execSQL(STRING_CREATE);
	 		}
			 catch (SQLiteException e){
			 }
		 try{
	            // getcount sets the title; getiddata fills the spinners and installs the
	            // id-selection listener.
	            getcount();
	            getiddata();
		}
		 catch (SQLiteException e){
				 Toast.makeText(getApplicationContext(),e.getMessage(), Toast.LENGTH_LONG).show();
		} 
		 
		 // This local Filepath hides the field. The base folder and then its ramfile subfolder are
		 // created, because savefile and updatephoto write into ramfile.
		 String Filepath = Environment.getExternalStorageDirectory().getAbsolutePath()+"/DataSoftwareDirectory";
         File fileavcm = new File(Filepath);
 	    try{
         if(!fileavcm.exists())
         {
         	fileavcm.mkdirs();
         }
 	    }
 	    catch(Exception e)
 	    {
 	    	 Toast.makeText(getApplicationContext(),e.getMessage(), Toast.LENGTH_LONG).show();
 	    }
 	    	
         Filepath = Environment.getExternalStorageDirectory().getAbsolutePath()+"/DataSoftwareDirectory"+"/ramfile";
       	 fileavcm = new File(Filepath);
       	 try{
         if(!fileavcm.exists())
         {
         	fileavcm.mkdirs();
         }
       	 }
       	 catch(Exception e)
       	 {
       	    	 Toast.makeText(getApplicationContext(),e.getMessage(), Toast.LENGTH_LONG).show();
       	 }
		 final Button btnadd = (Button)findViewById(R.id.btnadd);
		 // Add runs three steps in order: adddata inserts the row and sets infile, outfile and
		 // lastid, savefile copies the file using them, and getcount refreshes the title. A
		 // SQLiteException from any step is dropped without a message.
		 btnadd.setOnClickListener(new View.OnClickListener() {
	 			@SuppressLint("NewApi") @Override
	 			public void onClick(View v) {
	 				        try {
								adddata();
								savefile();
								getcount();
							} catch (SQLiteException e) {
							}
	    		 }
		 		});	
	 final Button btnfile = (Button)findViewById(R.id.btnfilebackup);
	 btnfile.setOnClickListener(
			     new View.OnClickListener() {
			         @Override
			         public void onClick(View view) {
			        	 // Resetting the code to 0 makes onActivityResult treat the result as a
			        	 // file pick.
			        	 YOUR_RESULT_CODE=0;
			        	Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
			        	// MIME type filter passed to the system picker.
			        	intent.setType("file/*");
			        	startActivityForResult(intent,YOUR_RESULT_CODE);
			         }
			     });
	 final Button btnupdate = (Button)findViewById(R.id.btnupdate);
	 btnupdate.setOnClickListener(new View.OnClickListener() {
			 			@Override
			 			public void onClick(View v) {
			 				// The spinner item is the row id as text; the placeholder "Select ID"
			 				// is passed on unchanged when no id is chosen.
			 				Spinner spinnerid = (Spinner)findViewById(R.id.spinnerid);
			 				String selected = String.valueOf(spinnerid.getSelectedItem());
		 				        updatedata(selected);
			    		 }
			 		});	
	 final Button btndelete = (Button)findViewById(R.id.btndelete);
	 btndelete.setOnClickListener(new View.OnClickListener() {
			 			@Override
			 			public void onClick(View v) {
			 				Spinner spinnerid = (Spinner)findViewById(R.id.spinnerid);
			 				String selected = String.valueOf(spinnerid.getSelectedItem());
		 				        deletedata(selected);
			    		 }
			 		});	
	 final Button btndetail = (Button)findViewById(R.id.btndetail);
	 btndetail.setOnClickListener(new View.OnClickListener() {
			 			@Override
			 			public void onClick(View v) {
			 			  // Looks rows up by Name; when several rows share a name, only the first
			 			  // one the cursor returns fills the form.
			 			  String selected = String.valueOf(mspinner.getSelectedItem());
					 	  Cursor c = sampleDB.rawQuery("SELECT  _id , Name, ADDRESS ,EMAIL,  PHONE , OCCASION , OCC_Date , GROUP_ FROM " + "newsechotable" + " where "+COL_NAME+" = ?", new String[]{selected});
			 			  c.moveToFirst();
				          Integer idn= c.getInt(0);
					  	  String nn = c.getString(1);
					  	  String ad = c.getString(2);
					  	  String em= c.getString(3);
					  	  String ph =c.getString(4);
					  	  String oc=c.getString(5);
					  	  String ocd=c.getString(6);
					  	  String grp=c.getString(7);
					  	  EditText txtdetail = (EditText)findViewById(R.id.txtdetail);
				 		  EditText txteaddress = (EditText)findViewById(R.id.txteaddress);
				 		  EditText txteemail = (EditText)findViewById(R.id.txteemail);
				 		  EditText txtepnone =(EditText)findViewById(R.id.txtepnone) ;
				 		  EditText txtfileaddress = (EditText)findViewById(R.id.txtfileaddress);
				 		  EditText txtfileaddressdate = (EditText)findViewById(R.id.txtfileaddressdate);
				 		  EditText txtegroup = (EditText)findViewById(R.id.txtegroup);
				 		  // Fills the fields in the same column-to-field mapping that
				 		  // getdetailsaspercursor uses.
				 		  txtdetail.setText(nn.toString());
				 		  txteaddress.setText(ad.toString());
				 		  txteemail.setText(em.toString());
				 		  txtepnone.setText(ph.toString());
				 		  txtfileaddress.setText(oc.toString());
				 		  txtfileaddressdate.setText(ocd.toString());
					 	  txtegroup.setText(grp.toString());
			    		 }
			 		});	
	 
	}

	 @Override
	 public void onActivityResult(int requestCode, int resultCode, Intent data) {
	    	if(YOUR_RESULT_CODE==0)
	    	{
	    		if(data != null)
	    		{
	    		Uri uri= data.getData();
				 Filepath = uri.getPath().toString();
				 if (Filepath != "-")
				 {
					 
					 File file = new File(Filepath);
					 
					 // A path under external_files is mapped onto primary storage:
					 // "/external_files/Download/a.pdf" becomes
					 // "/storage/emulated/0/Download/a.pdf".
					 Filepath=file.getAbsolutePath().replace("/external_files", "/storage/emulated/0");
					 file = new File(Filepath);
					 // Any other content Uri's path names no file: its data is copied into the
					 // cache folder under its display name, and that copy is taken as picked.
					 if ("content".equals(uri.getScheme()) && !file.isFile())
					 {
						 try {
							 // Only the display-name column is queried; it names the copy in the
							 // app cache folder, and the bytes are then copied in 1024-byte
							 // chunks.
							 Cursor c = getContentResolver().query(uri, new String[] { OpenableColumns.DISPLAY_NAME }, null, null, null);
							 c.moveToFirst();
							 file = new File(getCacheDir(), c.getString(0));
							 c.close();
							 InputStream in = getContentResolver().openInputStream(uri);
							 OutputStream out = new FileOutputStream(file);
							 int read = 0;
							 byte[] bytes = new byte[1024];
							 while ((read = in.read(bytes)) != -1) {
								 out.write(bytes, 0, read);
							 }
							 in.close();
							 out.close();
							 Filepath = file.getPath();
						 } catch (Exception e) {
							 Toast.makeText(getApplicationContext(), e.getMessage(), Toast.LENGTH_LONG).show();
							 // Returning here leaves the form as it was when the copy fails.
							 return;
						 }
					 }
					 // The form gets the path, the file name, the size in bytes in the phone field
					 // and the raw modification time in milliseconds in the date field; adddata
					 // later replaces that number with a formatted date.
					 Filename =file.getName();
			       	 EditText txtfileaddress =(EditText)findViewById(R.id.txtfileaddress);
        		  	 txtfileaddress.setText(Filepath);
        		     txtdetail = (EditText)findViewById(R.id.txtdetail);
        		     txtdetail.setText(Filename);      			
        		     EditText txtepnone = (EditText)findViewById(R.id.txtepnone);
					 // File.length() gives 0 for a missing file.
					 txtepnone.setText(String.valueOf(file.length()));
					 long lastmodified = file.lastModified();
					 EditText txtfileaddressdate =(EditText)findViewById(R.id.txtfileaddressdate);
					 txtfileaddressdate.setText(String.valueOf(lastmodified));
		 	 }
	        } 
	 	
	    }
	 }
	  /**
	   * Scales so the limiting side lands exactly on maxImageSize, keeping the aspect ratio, and
	   * enlarges small images too: 4000x3000 with 800 gives ratio 0.2 and 800x600, while 400x200
	   * gives ratio 2 and 800x400.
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
	  /**
	   * Ten columns; the INSERT in adddata supplies values by position in this column order, so a
	   * new column also needs a new value there. IF NOT EXISTS makes repeated execution harmless.
	   */
	  private static final String STRING_CREATE = "CREATE TABLE IF NOT EXISTS "+tableName+" (_id INTEGER PRIMARY KEY , Name TEXT, ADDRESS TEXT, EMAIL TEXT, PHONE TEXT, OCCASION TEXT, OCC_Date DATE, DAY_ INTEGER, MONTH_ INTEGER, GROUP_ TEXT)";

  	  	 /**
  	  	  * count(_id) always returns one row, so the title reads "Total Data   0" for an empty
  	  	  * table.
  	  	  */
  	  	 public void getcount()
       	 {
  	  		sampleDB = openOrCreateDatabase(dbName, MODE_PRIVATE, null);
  		 	String query = "SELECT count(_id) FROM " + tableName;
  		 	Cursor c = sampleDB.rawQuery(query, null);
  		 	if (c != null) {
  		            c.moveToFirst();
  		            Integer i= c.getInt(0);
  		            setTitle("Total Data"+"   "+i.toString());
  		            c.close();
  		            	
  		            	}
       	 }
  	/**
  	 * Returns one more than the highest id: ids 3 and 7 give 8. On an empty table MAX is NULL,
  	 * getInt reads it as 0, and the result is 1. Ids freed by a delete below the maximum are not
  	 * reused.
  	 */
  	public Integer getlastid()
  	{
 		sampleDB = openOrCreateDatabase(dbName, MODE_PRIVATE, null);
 		Integer i = 1;
 		String query = "SELECT MAX(_id) FROM " + tableName;
	 	Cursor c = sampleDB.rawQuery(query, null);
	 	if (c != null) {
	 		c.moveToFirst();
	 		i= c.getInt(0);
	 		i = i+1;
	 		c.close();
	 	}
	 	return i;
  	}
  	
  	/**
  	 * Shows the ADDRESS of the row named in the name spinner as the activity title. The address
  	 * field then gets that text with "1" appended by string concatenation: "abc" becomes "abc1".
  	 */
  	public void getdetails()
  	 {
  		sampleDB = openOrCreateDatabase(dbName, MODE_PRIVATE, null);

		 	String query = "SELECT "+COL_ADDRESS+" FROM " + "newsechotable" + " where " +COL_NAME+" = ?";
		 	Cursor c = sampleDB.rawQuery(query, new String[]{String.valueOf(mspinner.getSelectedItem())});
		 	if (c != null) {
		            c.moveToFirst();
		            String i= c.getString(0);
		            setTitle(i.toString());
		 try{
		            	i = i+1;
		            		 txteaddress = (EditText)findViewById(R.id.txteaddress);
				     		 txteaddress.setText(i.toString());
		            }
				 catch (SQLiteException e){
					 Toast.makeText(getApplicationContext(),e.getMessage(), Toast.LENGTH_LONG).show();
				 }
		            	}
  	 }
  	/**
  	 * Loads the row with the given id into the form and previews the file stored in EMAIL. The id
  	 * is concatenated into the SQL and comes from the id spinner listener. Only SQLiteException is
  	 * caught here.
  	 */
  	public void getdetailsaspercursor(String idx)
  	 {
  		try
  		 {
  		sampleDB = openOrCreateDatabase(dbName, MODE_PRIVATE, null);
		 	Cursor c = sampleDB.rawQuery("SELECT _id , "+COL_NAME+", "+COL_ADDRESS+" ,"+COL_EMAIL+",  "+COL_PHONE+" , "+COL_OCC+" , "+COL_OCCDATE+", "+COL_GROUP+"  FROM " + "newsechotable" + " where _id = " +idx, null);
		 	c.moveToFirst();
	          Integer idn= c.getInt(0);
		  	  String nn = c.getString(1);
		  	  String ad = c.getString(2);
		  	  String em= c.getString(3);
		  	  String ph =c.getString(4);
		  	  String oc=c.getString(5);
		  	  String ocd=c.getString(6);
		  	  String grp=c.getString(7);
		  	  c.close();
		  	  
		  	 txtdetail = (EditText)findViewById(R.id.txtdetail);
		 		  txteaddress = (EditText)findViewById(R.id.txteaddress);
		 		  txteemail = (EditText)findViewById(R.id.txteemail);
		 		  txtepnone =(EditText)findViewById(R.id.txtepnone) ;
		 		  txtfileaddress = (EditText)findViewById(R.id.txtfileaddress);
		 		  txtfileaddressdate = (EditText)findViewById(R.id.txtfileaddressdate);
		 		  txtegroup =(EditText)findViewById(R.id.txtegroup);
		 		  
		 		  txtdetail.setText(nn.toString());
		 		  txteaddress.setText(ad.toString());
		 		  txteemail.setText(em.toString());
		 		  txtepnone.setText(ph.toString());
		 		  txtfileaddress.setText(oc.toString());
		 		  txtfileaddressdate.setText(ocd.toString());
			 	  txtegroup.setText(grp.toString());
			 	  
			 	 ImageView  imgx = (ImageView)findViewById(R.id.imgx);
			 	// EMAIL holds the copied file path. If the file is not an image, the decode gives
			 	// null and the ImageView is cleared; a large picture is decoded subsampled.
			 	Bitmap imageidx = resizeBitMapImage1(em, 800, 800);
			 	imgx.setImageBitmap(imageidx);
  		 }
		 	catch (SQLiteException e){
			 
		 }
  	 }
  	/**
  	 * Loads the row named idx into the form, using the same column-to-field mapping as
  	 * getdetailsaspercursor, but without the image preview. SQL errors are shown as a toast.
  	 */
  	public void getdetailsaspername(String idx)
  	 {
  		try
  		 {
  		sampleDB = openOrCreateDatabase(dbName, MODE_PRIVATE, null);
		 	Cursor c = sampleDB.rawQuery("SELECT _id , "+COL_NAME+", "+COL_ADDRESS+" ,"+COL_EMAIL+",  "+COL_PHONE+" , "+COL_OCC+" , "+COL_OCCDATE+", "+COL_GROUP+"  FROM " + "newsechotable" + " where Name = ?", new String[]{idx});
		 	c.moveToFirst();
	          Integer idn= c.getInt(0);
		  	  String nn = c.getString(1);
		  	  String ad = c.getString(2);
		  	  String em= c.getString(3);
		  	  String ph =c.getString(4);
		  	  String oc=c.getString(5);
		  	  String ocd=c.getString(6);
		  	  String grp=c.getString(7);
		  	 txtdetail = (EditText)findViewById(R.id.txtdetail);
		 		  txteaddress = (EditText)findViewById(R.id.txteaddress);
		 		  txteemail = (EditText)findViewById(R.id.txteemail);
		 		  txtepnone =(EditText)findViewById(R.id.txtepnone) ;
		 		  txtfileaddress = (EditText)findViewById(R.id.txtfileaddress);
		 		  txtfileaddressdate = (EditText)findViewById(R.id.txtfileaddressdate);
		 		  txtegroup =(EditText)findViewById(R.id.txtegroup);
		 		  
		 		  txtdetail.setText(nn.toString());
		 		  txteaddress.setText(ad.toString());
		 		  txteemail.setText(em.toString());
		 		  txtepnone.setText(ph.toString());
		 		  txtfileaddress.setText(oc.toString());
		 		  txtfileaddressdate.setText(ocd.toString());
			 	  txtegroup.setText(grp.toString());
  		 }
		 	catch (SQLiteException e){
			 Toast.makeText(getApplicationContext(),e.getMessage(), Toast.LENGTH_LONG).show();
		 }
  	 }
  	/**
  	 * Builds a new row from the form. It reformats the file date, records the source path, picks
  	 * the next id, derives the copy path in ramfile and inserts the row. It finishes by refreshing
  	 * the count and spinners. savefile must be called afterwards to actually copy the file.
  	 */
  	public void adddata()
     {
     		
  		try{
         
          	sampleDB = openOrCreateDatabase(dbName, MODE_PRIVATE, null);
             sampleDB.execSQL(STRING_CREATE);
            
             mText = (EditText) findViewById(R.id.txtdetail);
             txteid = (EditText)findViewById(R.id.txteid);
             txtdetail = (EditText)findViewById(R.id.txtdetail);
             txteaddress = (EditText)findViewById(R.id.txteaddress);
             txteemail = (EditText)findViewById(R.id.txteemail);
             txtepnone =(EditText)findViewById(R.id.txtepnone) ;
             txtfileaddress = (EditText)findViewById(R.id.txtfileaddress);
             txtfileaddressdate = (EditText)findViewById(R.id.txtfileaddressdate);
             txtegroup =(EditText)findViewById(R.id.txtegroup);
             btnadd =(Button)findViewById(R.id.btnadd);
             File file = new File(txtfileaddress.getText().toString());
             // Reads the date from the file itself; a missing file has lastModified 0, so the
             // epoch is written.
             Date lastModDate = new Date(file.lastModified());
             String Dateofocc = (new SimpleDateFormat("dd-MMM-yyyy").format(lastModDate)).toString();
             txtfileaddressdate.setText(Dateofocc);
               			
             // Source path that savefile reads from.
             infile =txtfileaddress.getText().toString();
   		 	String Dayofocc ="1";
   		 	String monthofocc ="1";
   		 	
   		 	String name=txtdetail.getText().toString();
  	
   		 	if (name != null) {
            		String pathoffile = null;
            		String filename = null;
            		// Opens and closes the source only as a probe; an IOException is ignored, and
            		// the row is still inserted.
            		try {
						pathoffile = txtfileaddress.getText().toString();
						InputStream inputStream = new FileInputStream(pathoffile);
						inputStream.close();
					} catch (IOException e) {
					}
					 
            		 filename = pathoffile;
            		
            		 // The extension is the text after the last dot of the full path:
            		 // "/storage/emulated/0/Download/a.pdf" gives "pdf". A path with no dot yields
            		 // the whole path.
            		 String[] filenameArray = filename.split("\\.");
                     String extension = filenameArray[filenameArray.length-1];
                     // With a highest id of 7, the copy becomes ramfile/8.pdf and the row gets id
                     // 8.
                     lastid = getlastid();
                     // target of the copy made by savefile()
                     Filepath = Environment.getExternalStorageDirectory().getAbsolutePath()+"/DataSoftwareDirectory"+"/ramfile/"+lastid.toString()+"."+extension;
                     outfile = Filepath;
                     
            		 if(txtdetail.getText().toString()!=null)
                	 {
                			// The values follow the table's column order: the copy path goes into
                			// both EMAIL and OCCASION, PHONE receives the size text, OCC_Date the
                			// formatted date, and DAY_ and MONTH_ "1".
                			String[] insertvalues = {String.valueOf(lastid), txtdetail.getText().toString(), txteaddress.getText().toString(), Filepath, txtepnone.getText().toString(), Filepath, txtfileaddressdate.getText().toString(), Dayofocc, monthofocc, txtegroup.getText().toString()};
                	         sampleDB.execSQL("INSERT INTO "+ tableName +" Values (?, ?, ?, ?, ?, ?, ?, ?, ?, ?);", insertvalues);
                	         
                	         Toast.makeText(getApplicationContext(), "Data Saved", Toast.LENGTH_LONG).show();
                		}	
          	 	}
   		 	// Refreshes the title count and rebuilds both spinners so the new id and name appear.
   		 	getcount();
            getiddata();
     	}
 			catch (SQLiteException e){
			}
	}
  	/**
  	 * Set by adddata, read by savefile: infile is the picked file, outfile the target in ramfile.
  	 */
  	String infile,outfile;
	/**
	 * Copies infile to outfile in 1024-byte chunks. It does nothing when the form path is empty
	 * and shows a toast when a file cannot be opened.
	 */
	public void savefile()
	{
	   
		EditText txtfileaddress = (EditText)findViewById(R.id.txtfileaddress);
		Filepath=txtfileaddress.getText().toString();
		if(Filepath.equalsIgnoreCase(""))
		{
			return;
		}
		InputStream inputStream =null;
		try {
			inputStream = new FileInputStream(infile);
			String[] filenameArray = Filepath.split("\\.");
			String extension = filenameArray[filenameArray.length-1];
	           
           	String outpath = Environment.getExternalStorageDirectory().getAbsolutePath()+"/DataSoftwareDirectory"+"/ramfile/"+lastid.toString()+"."+extension;
           	// The form now shows the copy's path instead of the source's, so a later Update stores
           	// that path as OCCASION.
           	txtfileaddress.setText(outpath);
         
           	OutputStream out = new FileOutputStream(outfile);

            int read = 0;
            byte[] bytes = new byte[1024];

            while ((read = inputStream.read(bytes)) != -1) {
                out.write(bytes, 0, read);
            }

            inputStream.close();
            inputStream = null;

            out.flush();
            out.close();
            out = null;
            
           	Toast.makeText(getApplicationContext(), "File saved", Toast.LENGTH_LONG).show();
		} 
		catch (FileNotFoundException e) {
			Toast.makeText(getApplicationContext(), e.getMessage(), Toast.LENGTH_LONG).show();
		} 
		catch (IOException e) {
			Toast.makeText(getApplicationContext(), e.getMessage(), Toast.LENGTH_LONG).show();
		} 
	}
  	 /**
  	  * Writes the bitmap currently shown in the image view to ramfile/<photoid>.png. The view must
  	  * hold a bitmap drawable for the cast and getBitmap to work. A toast reports success or
  	  * failure.
  	  */
  	 public void updatephoto(String photoid)
       {
       ImageView imgx = (ImageView)findViewById(R.id.imgx);
       
       BitmapDrawable drawable = (BitmapDrawable) imgx.getDrawable();
       Bitmap bitmap = drawable.getBitmap();
       
       
       String filename = photoid;
       String path = Environment.getExternalStorageDirectory().getAbsolutePath()+"/DataSoftwareDirectory"+"/ramfile/"; 
       File image = new File(path, filename+".png");
       boolean success = false;

       // Encode the file as a PNG image.
       FileOutputStream outStream;
       try {
           outStream = new FileOutputStream(image);
           // PNG is a loss-less format, the compression factor (100) is ignored
           bitmap.compress(Bitmap.CompressFormat.PNG, 100, outStream);

           outStream.flush();
           outStream.close();
           success = true;
       } catch (FileNotFoundException e) {
           e.printStackTrace();
       } catch (IOException e) {
           e.printStackTrace();
       }


       if (success) {
           Toast.makeText(getApplicationContext(), "Image saved",
           Toast.LENGTH_LONG).show();
       } 
       else {
           Toast.makeText(getApplicationContext(),
           "Error during image saving", Toast.LENGTH_LONG).show();
       }
       }
  	 /**
  	  * Overwrites every column of row idx with the form contents. It skips the placeholder id,
  	  * clears the form and refreshes the count and spinners.
  	  */
  	 public void updatedata(String idx)
     {
     		
  		try{
         
          	sampleDB = openOrCreateDatabase(dbName, MODE_PRIVATE, null);
             sampleDB.execSQL(STRING_CREATE);
            
             mText = (EditText) findViewById(R.id.txtdetail);
             btnupdate =(Button)findViewById(R.id.btnupdate);
             txteid = (EditText)findViewById(R.id.txteid);
             txtdetail = (EditText)findViewById(R.id.txtdetail);
             txteaddress = (EditText)findViewById(R.id.txteaddress);
             txteemail = (EditText)findViewById(R.id.txteemail);
             txtepnone =(EditText)findViewById(R.id.txtepnone) ;
             txtfileaddress = (EditText)findViewById(R.id.txtfileaddress);
             txtfileaddressdate = (EditText)findViewById(R.id.txtfileaddressdate);
             txtegroup =(EditText)findViewById(R.id.txtegroup);
             String name=txtdetail.getText().toString();
        	 String Datex ="1";
        	 String monthx = "1";
 	         
   		 	if (name != null) {
   		 		// The same ramfile/<idx>.png name that updatephoto writes, so EMAIL points at the
   		 		// saved preview image.
   		 		Filepath = Environment.getExternalStorageDirectory().getAbsolutePath()+"/DataSoftwareDirectory"+"/ramfile/"+idx.toString()+".png";
   		 		
   		 			if(idx!="Select ID")
                	 {
   		 				String updatestring = "update newsechotable set Name = ?, ADDRESS = ?, EMAIL = ?, PHONE = ?, OCCASION = ?, OCC_DATE = ? , GROUP_ = ? , DAY_ = ? ,MONTH_ = ? where _id = "+idx;
           				// The values follow the ? order above. EMAIL gets "<idx>.png" under
           				// ramfile, OCCASION gets the file address as it is, and DAY_ and MONTH_
           				// are always "1".
           				sampleDB.execSQL(updatestring, new Object[]{txtdetail.getText().toString(), txteaddress.getText().toString(), Filepath, txtepnone.getText().toString(), txtfileaddress.getText().toString(), txtfileaddressdate.getText().toString(), txtegroup.getText().toString(), Datex.toString(), monthx.toString()});
   		 				Toast.makeText(getApplicationContext(), "Data Updated", Toast.LENGTH_LONG).show();
            		
		 				// Six fields are cleared; the group field keeps its text.
		 				txtdetail.setText(null);
		 				txteaddress.setText(null);
		 				txteemail.setText(null);
		 				txtepnone.setText(null);
		 				txtfileaddress.setText(null);
		 				txtfileaddressdate.setText(null);
                	 }	
   		 	}
   		 	getcount();
            getiddata();
     	}
 			catch (SQLiteException e){
			}
	}
  	/**
  	 * Reads OCCASION, the path of the copied file, for row idx and deletes that file. It then
  	 * deletes the row, clears the form and refreshes the count and spinners. The first query runs
  	 * on the current sampleDB before any reopen, and the result of file.delete() is not checked.
  	 */
  	public void deletedata(String idx)
         {
		 String fileaddress = null;
		 Cursor c;
		 try {
			 String query = "Select "+COL_OCC+" from newsechotable where _id = "+idx;
			 c = sampleDB.rawQuery(query, null);
			 if (c != null) {
					c.moveToFirst();
				  fileaddress= c.getString(0);
			}
		    Toast.makeText(getApplicationContext(), "File Deleted", Toast.LENGTH_LONG).show();
		    File file = new File(fileaddress);
		    file.delete();
		    Toast.makeText(getApplicationContext(), "File Deleted", Toast.LENGTH_LONG).show();
		} catch (SQLiteException e1) {
			Toast.makeText(getApplicationContext(), "Error to delete file", Toast.LENGTH_LONG).show();
		}
		
			
      			try {
      				
					// The row delete concatenates idx into the SQL, as the OCCASION query above
					// does.
					sampleDB = openOrCreateDatabase(dbName, MODE_PRIVATE, null);
					
					sampleDB.execSQL(STRING_CREATE);
					txteid = (EditText)findViewById(R.id.txteid);
	      				String updatestring = "delete from " + tableName + " where _id = " +idx;
	      				
	           			sampleDB.execSQL(updatestring);
	           		 
	           			Toast.makeText(getApplicationContext(), "Data Deleted", Toast.LENGTH_LONG).show();
		 				txtdetail.setText(null);
		 				txteaddress.setText(null);
		 				txteemail.setText(null);
		 				txtepnone.setText(null);
		 				txtfileaddress.setText(null);
		 				txtfileaddressdate.setText(null);
		 				txtegroup.setText(null);
		 				
					getcount();
		            getiddata();
	 
					
				} catch (SQLiteException e) {
					Toast.makeText(getApplicationContext(), "Data Not Deleted" , Toast.LENGTH_LONG).show();
				}
		
       }
  	 /**
  	  * Rebuilds the id spinner with "Select ID" followed by every stored id, and the name spinner
  	  * with every stored Name. It uses sampleDB as the caller left it, so callers open the
  	  * database first. Each call installs a new selection listener, which replaces the previous
  	  * one.
  	  */
  	 public void getiddata()
     {
 		spinnerid = (Spinner)findViewById(R.id.spinnerid);
 		results.clear();
 		results.add("Select ID");
 		try{ 
 		      Cursor c = sampleDB.rawQuery("SELECT _id FROM " + "newsechotable", null);
 		      if (c != null) {
 		    	  if(c.moveToFirst()){
 		    	do{
                      String id = c.getString(c.getColumnIndex("_id"));
                      			         results.add(id);
                                 }
                  while(c.moveToNext());
 		      }
 		      c.close();
 		      }
 		      ArrayAdapter<String> adapter = new ArrayAdapter<String>(
                       this, android.R.layout.simple_list_item_1, results);
 		      spinnerid.setAdapter(adapter);
 		      // the name spinner lists the stored names for the Detail button
 		      mspinner = (Spinner) findViewById(R.id.spinnername);
 		      ArrayList<String> names = new ArrayList<String>();
 		      Cursor n = sampleDB.rawQuery("SELECT Name FROM newsechotable", null);
 		      // Names come in query order; rows with the same name each add their own entry.
 		      while (n.moveToNext()) {
 		      	names.add(n.getString(0));
 		      }
 		      n.close();
 		      mspinner.setAdapter(new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1, names));
 				
 		}
 		catch (SQLiteException e) {
 	    	}
 		
    	 // Choosing any entry but the placeholder loads that row and its image preview through
    	 // getdetailsaspercursor.
    	 spinnerid.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
  		   @Override
  		   public void onItemSelected(AdapterView<?> parentView, View selectedItemView, int pos, long id) 
  		   {
  			   String position=String.valueOf(spinnerid.getSelectedItem());
  			   if(position!="Select ID")
            	 {
  			   getdetailsaspercursor(position);
            	 }
  			   
  		   } 
  		   @Override
		   public void onNothingSelected(AdapterView<?> arg0) 
		   {         
		   }
		   });
  		  
     }
  	 public void gettodaydata()
     {
  		 Integer i=0;
  		 String pattern = "MMMM";   
  		 SimpleDateFormat simpleDateFormat = new SimpleDateFormat(pattern);
  		 String monthName = simpleDateFormat.format(new Date(i));
  		 Calendar C = Calendar.getInstance();
	     java.util.Date currentDate = C.getTime();
	     
     }
  	 /**
  	  * Day of the month in the device's default time zone.
  	  */
  	 public String gettodayday()
     {
  		 String formattedDate;
  		    Calendar caa = Calendar.getInstance();
  		    // Only the two-digit day of the month is returned.
  		    SimpleDateFormat df = new SimpleDateFormat("dd");
  		    formattedDate = df.format(caa.getTime());
  		    return formattedDate;
     }
  	 /**
  	  * Short month name in the default locale, such as "Mar" in English.
  	  */
  	 public String gettodaymonth()
     {
  		 String formattedDate;
		    Calendar caa = Calendar.getInstance();
		    SimpleDateFormat df = new SimpleDateFormat("MMM");
		    formattedDate = df.format(caa.getTime());
		    return formattedDate;
     }

     /**
      * Returns 0 for a missing path and for a directory; otherwise the length in bytes.
      */
     private long getFileSize(final String file) {
         long filesize = 0;
         File mFile = new File(file);
         boolean exists = mFile.exists();
         if (exists && mFile.isFile()) {
             filesize = mFile.length();
         }
         return filesize;
     }
  					
  	 /**
  	  * An overload that takes only an Intent, so the framework never calls it; a direct call puts
  	  * the URI path into the email field and shows it, or "No Data" for a null Intent.
  	  */
  	 protected void onActivityResult (Intent imageReturnedIntent) 
  	 {
          String pathx = "No Data";
          if(imageReturnedIntent !=null)
          {
         	 
        	 Uri photoUri = imageReturnedIntent.getData();
         	 pathx = photoUri.getPath().toString();
		          EditText txteemail = (EditText)findViewById(R.id.txteemail);
		          txteemail.setText(pathx);
          }
          Toast.makeText(getApplicationContext(),pathx, Toast.LENGTH_LONG).show();
     }

     /**
      * Decodes a file subsampled toward the target size; it returns null when decoding fails.
      * First pass reads only the dimensions, which are then used to pick a power-of-two sample
      * size.
      */
     public static Bitmap resizeBitMapImage1(String filePath, int targetWidth,int targetHeight) {
         Bitmap bitMapImage = null;
         try {
             BitmapFactory.Options options = new BitmapFactory.Options();
             options.inJustDecodeBounds = true;
             BitmapFactory.decodeFile(filePath, options);
             double sampleSize = 0;
             // Compares on the side further from its target: for 4000x3000 against 800x800 the
             // width gap of 3200 is larger, so the width decides.
             Boolean scaleByHeight = Math.abs(options.outHeight - targetHeight) >= Math
                     .abs(options.outWidth - targetWidth);
             // For 4000x3000, 4000/800 is 5 in integer division, log2 rounds down to 2, and the
             // sample size becomes 4, decoding at 1000x750. For 400x300 the division gives 0, the
             // power becomes 0, and BitmapFactory decodes at full size.
             if (options.outHeight * options.outWidth * 2 >= 1638) {
                 sampleSize = scaleByHeight ? options.outHeight / targetHeight
                         : options.outWidth / targetWidth;
                 sampleSize = (int) Math.pow(2d,
                         Math.floor(Math.log(sampleSize) / Math.log(2d)));
             }
             options.inJustDecodeBounds = false;
             options.inTempStorage = new byte[128];
             // Decodes with the chosen sample size; an Exception doubles it and retries, while a
             // null result from decodeFile still leaves the loop.
             while (true) {
                 try {
                     options.inSampleSize = (int) sampleSize;
                     bitMapImage = BitmapFactory.decodeFile(filePath, options);
                     break;
                 } catch (Exception ex) {
                     try {
                         sampleSize = sampleSize * 2;
                     } catch (Exception ex1) {
                     }
                 }
             }
         } catch (Exception ex) {
         }
         return bitMapImage;
     }
     
       /**
        * Wraps the file's modification time in milliseconds in java.sql.Date; a missing file gives
        * 0, the epoch.
        */
       public Date lastmodifyfile(String fileaddress)
     {
    	 	File file = new File(fileaddress);
    	 	Date lastModDate = new Date(file.lastModified());
    	 	return lastModDate;
     }
}
