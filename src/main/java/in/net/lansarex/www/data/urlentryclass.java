/*
 * Keeps a table of web-address entries in a private SQLite database, plus one PNG per entry in an
 * urlimg folder on external storage named by the row's _id, and shows them on one screen. onCreate
 * creates the folders and table, fills the id and name spinners through getiddata, and wires the
 * buttons. Add runs adddata and then savephoto, which writes the shown image under the id that
 * adddata just chose. Update runs updatedata and updatephoto for the selected id, and Delete
 * removes both the file and the row. Choosing an id on the spinner loads that row and its stored
 * image. Most methods reopen the database into sampleDB and then refresh the title count and the
 * spinners.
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
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;

public class urlentryclass extends Activity{
	
	
	    EditText txteid;
	    EditText txtdetail;
	    EditText txteaddress;
	    EditText txteemail;
	    EditText txtepnone;
	    EditText txteoccation;
	    EditText txteoccationdate;
	    EditText txtegroup;
	    
	    /**
	     * Path of the entry's PNG, set by adddata and updatedata just before it is bound to the
	     * EMAIL column; onCreate and the photo methods declare local variables with the same name
	     * instead of using this field.
	     */
	    String Filepath;

		
		public static final String COL_NAME = "Name";
		public static final String COL_ADDRESS = "ADDRESS";
		public static final String COL_EMAIL = "EMAIL";
		public static final String COL_PHONE = "PHONE";
		public static final String COL_OCC = "OCCASION";
		public static final String COL_OCCDATE = "OCC_Date";
		public static final String COL_DAY = "DAY_";
		public static final String COL_MONTH = "MONTH_";
		public static final String COL_GROUP = "GROUP_";

		

		/**
		 * Column order matters here because adddata inserts ten positional values, so _id, Name,
		 * ADDRESS, EMAIL, PHONE, OCCASION, OCC_Date, DAY_, MONTH_, GROUP_ must stay in this
		 * sequence. IF NOT EXISTS lets onCreate, adddata and deletedata run this statement on
		 * every call without error.
		 */
		private static final String STRING_CREATE = "CREATE TABLE IF NOT EXISTS newsechotable ("
		       +"_id " + "INTEGER PRIMARY KEY , "
		       +COL_NAME +" TEXT, "
     		   + COL_ADDRESS +" TEXT, "
		       +COL_EMAIL +" TEXT, "
		       +COL_PHONE +" TEXT, "
		       +COL_OCC +" TEXT, "
		       +COL_OCCDATE +" DATE, "
		       +COL_DAY + " INTEGER, "
		       +COL_MONTH + " INTEGER, "
		       +COL_GROUP +" TEXT)";


		/**
		 * Request code sent with the gallery pick; onActivityResult does not compare against it.
		 */
		final int CAPTURE_IMAGE_ACTIVITY_REQUEST_CODE = 1;
		private final String dbName = "urldatabase";
		        
		Spinner mspinner;
		/**
		 * Shared handle that openOrCreateDatabase reassigns in most methods; getiddata and the
		 * Detail button query it without reopening it, so onCreate must open it before they run.
		 */
		SQLiteDatabase sampleDB = null;
	    SQLiteDatabase mDb;
		Spinner spinnerid;
		Spinner spinnerday;
		Spinner spinnermonth;
		Spinner spinneryear;
		
		/**
		 * Id that adddata picks for the newest row; savephoto reads it to name the image file, so
		 * it stays null until the first add.
		 */
		Integer lastid;
		Button btnadd;
		EditText mText;
		ListView mList;
		Button mAdd;
		Button btnupdate;
		Button btndel;
		
		SimpleCursorAdapter                   mAdapter;
		Cursor                                mCursor;
		int                                   positionofcursor;
		
		/**
		 * Backing list of the id spinner; getiddata rebuilds it with the placeholder Select ID at
		 * index 0, followed by each _id.
		 */
		ArrayList<String> results = new ArrayList<String>();
		ArrayList<String> dayarr = new ArrayList<String>();
		ArrayList<String> montharr = new ArrayList<String>();
		ArrayList<String> yeararr = new ArrayList<String>();
		ArrayList<Integer> arrayint = new ArrayList<Integer>();
		
		
		
		
		
        
	   protected void onCreate(Bundle savedInstanceState) {
	        super.onCreate(savedInstanceState);
	        setContentView(R.layout.urlentry);
	        // Prefills the date field with a two-digit day, the short month name and a four-digit
	        // year, in the device's default locale.
	        Calendar c = Calendar.getInstance();
	        SimpleDateFormat df = new SimpleDateFormat("dd-MMM-yyyy");
	        String formattedDate = df.format(c.getTime());
	        txteoccationdate = (EditText)findViewById(R.id.txteoccationdate); 
	        txteoccationdate.setText(formattedDate);
	        
	        ImageView imgx = (ImageView)findViewById(R.id.imgx);
	        // This local shadows the Filepath field, which stays untouched here; the parent folder
	        // is created first and then the urlimg folder beneath it, so savephoto and updatephoto
	        // have a directory to write into.
	        String Filepath  =   Environment.getExternalStorageDirectory().getAbsolutePath()+"/DataSoftwareDirectory";
			
	 		try 
	 		{
	 			File f = new File(Filepath); 
	 	        if (!f.exists()) 
	 	        {
	 	        	f.mkdirs();
	 	        	
	 	        }
	 	        }catch (Exception e)
	 	        {
	 	        	Toast.makeText(getApplicationContext(), e.getMessage(), Toast.LENGTH_LONG).show();
	 	        }
	 	      
	 	    Filepath =   Environment.getExternalStorageDirectory().getAbsolutePath()+"/DataSoftwareDirectory"+"/urlimg";
	 		
	 		try 
	 		{
	 			File f = new File(Filepath); 
	 	        if (!f.exists()) 
	 	        {
	 	        	f.mkdirs();
	 	        	}
	 	        }catch (Exception e)
	 	        {
	 	        	Toast.makeText(getApplicationContext(), e.getMessage(), Toast.LENGTH_LONG).show();
	 	        }  
	 		
	 		
	 	      
	 		try {
 				// Errors from opening the database or creating the table are swallowed here, so
 				// such a failure only surfaces when getcount queries the table next.
 				sampleDB =  openOrCreateDatabase(dbName, MODE_PRIVATE, null);
 				sampleDB.execSQL(STRING_CREATE);
 			
 			} catch (SQLiteException se ) 
 			{
 			}
	 		
	 		try{
	 		// The table must exist before these run: getcount puts the row total in the title and
	 		// getiddata fills both spinners.
	 		getcount();
	 		getiddata();
	 		}catch (SQLiteException se){Toast.makeText(getApplicationContext(), se.getMessage(), Toast.LENGTH_LONG).show();}
	 		Button btnadd = (Button)findViewById(R.id.btnadd);
	 		btnadd.setOnClickListener(new View.OnClickListener() {
				
				public void onClick(View v) {
					
					try{
						// savephoto must come after adddata because it names the file from the
						// lastid that adddata sets; getcount then refreshes the title a second
						// time, since adddata already calls it.
						adddata();
						savephoto();
					 getcount();
					}catch(SQLiteException se ){}
					
					
				}
			});
	 		
	 		Button btnimg = (Button)findViewById(R.id.btnfilebackup);
	 		btnimg.setOnClickListener(new View.OnClickListener() {
				
				public void onClick(View v) {
					
					   
				    // Opens the image gallery; the result arrives in onActivityResult, which shows
				    // the picked image in imgx so that the next add or update can store it.
				    Intent i = new Intent(Intent.ACTION_PICK,android.provider.MediaStore.Images.Media.EXTERNAL_CONTENT_URI);

				    startActivityForResult(i, CAPTURE_IMAGE_ACTIVITY_REQUEST_CODE);
					
				}
			});
	 		
	 		
	 		
	 		Button btnupdate = (Button)findViewById(R.id.btnupdate);
	 		btnupdate.setOnClickListener(new View.OnClickListener() {
				
				public void onClick(View v) {
					Spinner spinnerid = (Spinner) findViewById(R.id.spinnerid);
					// The first spinner entry is the Select ID placeholder; every other entry is
					// an _id string that updatedata and updatephoto use as the row key and the
					// file name.
					String idx = (String.valueOf(spinnerid.getSelectedItem()));
					// the placeholder names no row
					if (idx != "Select ID") {
					updatedata(idx);
					updatephoto(idx);
					}
					
				}
			});
	 		
	 		
	 		Button btndelete = (Button)findViewById(R.id.btndelete);
	 		btndelete.setOnClickListener(new View.OnClickListener() {
				
				public void onClick(View v) {
					Spinner spinnerid = (Spinner) findViewById(R.id.spinnerid);
					String idx = (String.valueOf(spinnerid.getSelectedItem()));
					
					if (idx != "Select ID") {
					// Removes <idx>.png and then the row, and afterwards refreshes the count and
					// the spinners.
					deletedata(idx);
					}
					
					
				}
			});
	 		
	 			 		 		
	 		
	 		Button btndetail = (Button)findViewById(R.id.btndetail);
	 		btndetail.setOnClickListener(new View.OnClickListener() {
				
				public void onClick(View v) {
					
					// Looks up the row by the name shown on mspinner and reads only the first
					// match; because adddata stores names as text_id, a name normally matches one
					// row. Unlike the id spinner, this fills the form but does not load the image.
					String idx =(String.valueOf(mspinner.getSelectedItem()));
					

					Cursor m = sampleDB.rawQuery("SELECT  _id , Name, ADDRESS ,EMAIL,  PHONE , OCCASION , OCC_Date , GROUP_ FROM newsechotable"
		 	        		+" where Name = ?", new String[]{idx});
		 		    
		 		    m.moveToFirst();
		      		Integer Mid = (m.getInt(0));
		      		String Mname = (m.getString(1));
		      		String MAd = (m.getString(2));
		      		String Mem = (m.getString(3));
		      		String Mepnone = (m.getString(4));
		      		String Moccation = (m.getString(5));
		      		String Moccationdate = (m.getString(6));
		      		String Mgroup = (m.getString(7));
		       		
		      		
			      		EditText txtdetail = (EditText)findViewById(R.id.txtdetail); 
			 	        EditText txteaddress = (EditText)findViewById(R.id.txteaddress); 
			 		    EditText txteemail = (EditText)findViewById(R.id.txteemail); 
			 		    EditText txtepnone = (EditText)findViewById(R.id.txtepnone); 
			 	        EditText txteoccation = (EditText)findViewById(R.id.txteoccation); 
			 	        EditText txteoccationdate = (EditText)findViewById(R.id.txteoccationdate);
			 	        EditText txtegroup = (EditText)findViewById(R.id.txtegroup);
		      		
		      		
		      		
			 	    txtdetail.setText(Mname.toString());
			 	    txteaddress.setText(MAd.toString());
			 	    txteemail.setText(Mem.toString());
			 	    txtepnone.setText(Mepnone.toString());
			 	    txteoccation.setText(Moccation.toString());
			 	    txteoccationdate.setText(Moccationdate.toString());
			 	    txtegroup.setText(Mgroup.toString());
					
					
				}
			});
		}
	    
	  	/**
	  	 * Handles the gallery pick by checking only that data is non-null. If getBitmap fails,
	  	 * bitmapImage stays null and imgx is cleared. The URI's path, not a file-system path, is
	  	 * written into the email field, while adddata and updatedata store their own PNG path in
	  	 * EMAIL regardless of that field.
	  	 */
	  	public void onActivityResult(int requestCode, int resultCode, Intent data) 
	    {
	    	if (data != null)
	    	{
	    		Uri selectedImageUri = data.getData();
				Bitmap bitmapImage = null;
				try {
					bitmapImage = MediaStore.Images.Media.getBitmap(this.getContentResolver(), selectedImageUri);
				} catch (FileNotFoundException e) {
					e.printStackTrace();
				} catch (IOException e) {
				}
				
				ImageView imgx = (ImageView)findViewById(R.id.imgx);
				imgx.setImageBitmap(bitmapImage);
				
				String pathx = selectedImageUri.getPath().toString();
				EditText txteemail = (EditText)findViewById(R.id.txteemail); 
		        txteemail.setText(pathx);
	    	}
	    }

	    //Scales the image so that its larger side is maxImageSize
	    public static Bitmap scaleDown(Bitmap realImage, float maxImageSize,
	        boolean filter) {
	        // The smaller of the two ratios keeps the aspect. For example, 1200x800 with a max of
	        // 300 gives min(0.25, 0.375) = 0.25, so the result is 300x200. A 100x50 image gives
	        // ratio 3 and becomes 300x150, so small images are enlarged as well.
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
	     * Shows the row total in the activity title, for example Total Data   4 after four
	     * inserts.
	     */
	    public void getcount(){
			sampleDB =  openOrCreateDatabase(dbName, MODE_PRIVATE, null);
	       	String QUERYCOUNT = "SELECT count(_id) FROM newsechotable";
	       	Cursor cma = sampleDB.rawQuery(QUERYCOUNT, null);
	       	if (cma != null)
	        {
	        	cma.moveToFirst();
	        	Integer j = (cma.getInt(0));
	        	setTitle("Total Data   "+j.toString());
	        	cma.close();
	        }
		}
	    
	    
	    /**
	     * The next id is the current maximum plus one. With rows 1, 2 and 5 it returns 6. Ids
	     * below the maximum are not reused, but deleting the top row frees its number for the next
	     * add, whose image then takes that file name.
	     */
	    public Integer getlastid(){
			sampleDB =  openOrCreateDatabase(dbName, MODE_PRIVATE, null);
	       	String QUERYCOUNT = "SELECT MAX(_id) FROM newsechotable";
	       	Cursor cma = sampleDB.rawQuery(QUERYCOUNT, null);
	       	Integer i  = 1;
	       	if (cma != null)
	        {
	        	cma.moveToFirst();
	        	i = (cma.getInt(0))+1;
	        	cma.close();
	        }
	       	return i;
		}
	    
	    
	    
	     /**
	      * Reads the ADDRESS of the first row whose Name equals the entry shown on the name
	      * spinner and puts it in the title; mspinner must already be set, which getiddata does.
	      */
	     public void getdetails(){
	    	 	sampleDB =  openOrCreateDatabase(dbName, MODE_PRIVATE, null);
	  	       	String QUERYCOUNT = "SELECT " + COL_ADDRESS + " FROM newsechotable"
		        		+" where " + COL_NAME + " = ?";
	  	       	Cursor cma = sampleDB.rawQuery(QUERYCOUNT, new String[]{String.valueOf(mspinner.getSelectedItem())});
	  	       	
	  	       	if (cma != null)
	  	        {
	  	        	cma.moveToFirst();
	  	        	String i = (cma.getString(0));
	  	        	setTitle(i.toString());
	  	        try{
	  	        	i = i+1;
	  	        	txteaddress = (EditText)findViewById(R.id.txteaddress); 
			        txteaddress.setText(i.toString());
	  	        	
	  	        	}
	          	
	          	catch(SQLiteException se){
	          		Toast.makeText(getApplicationContext(), se.getMessage(), Toast.LENGTH_LONG).show();
	          	}
	  	        }
		}
	    
	    /**
	     * Loads one row by _id into the form and shows its image. This runs whenever the id
	     * spinner selection changes, and it assigns the view fields that deletedata later clears.
	     */
	    public void getdetailsaspercursor(String idx){
	    	
	    	try{
	        	
	    		sampleDB =  openOrCreateDatabase(dbName, MODE_PRIVATE, null);
	 	       	Cursor ma = sampleDB.rawQuery("SELECT _id , Name, ADDRESS ,EMAIL,  PHONE , OCCASION , OCC_Date, GROUP_ "
		        		+" FROM newsechotable where _id = "+idx, null);
	 		    ma.moveToFirst();
	     		Integer MID = (ma.getInt(0));
	     		String Mname = (ma.getString(1));
	     		String MAd = (ma.getString(2));
	     		String Mem = (ma.getString(3));
	     		String Mepnone = (ma.getString(4));
	     		String Moccation = (ma.getString(5));
	     		String Moccationdate = (ma.getString(6));
	     		String Mgroup = (ma.getString(7));
	     		ma.close();
	     		
	     		
	        	
	      		txtdetail = (EditText)findViewById(R.id.txtdetail); 
	 	        txteaddress = (EditText)findViewById(R.id.txteaddress); 
	 		    txteemail = (EditText)findViewById(R.id.txteemail); 
	 		    txtepnone = (EditText)findViewById(R.id.txtepnone); 
	 	        txteoccation = (EditText)findViewById(R.id.txteoccation); 
	 	        txteoccationdate = (EditText)findViewById(R.id.txteoccationdate);
	 	        txtegroup = (EditText)findViewById(R.id.txtegroup);
	     		
	     		
	     		
		 	    txtdetail.setText(Mname.toString());
		 	    txteaddress.setText(MAd.toString());
		 	    txteemail.setText(Mem.toString());
		 	    txtepnone.setText(Mepnone.toString());
		 	    txteoccation.setText(Moccation.toString());
		 	    txteoccationdate.setText(Moccationdate.toString());
		 	    txtegroup.setText(Mgroup.toString());
		 	    
		 	   ImageView imgx = (ImageView)findViewById(R.id.imgx);
		 	   
		 	    // The EMAIL column holds the path of the stored image
		 	    Bitmap imageidx=BitmapFactory.decodeFile(Mem);
				// decodeFile returns null when the file is missing or cannot be decoded, and that
				// null clears imgx.
				imgx.setImageBitmap(imageidx);

	        	
	        	}
		        	catch(SQLiteException se){
		        	}
	    	
	    	
	    }  
	    
	    
	    /**
	     * Works like getdetailsaspercursor but is keyed by Name through a bound argument, and it
	     * does not load the image; an SQLiteException shows up as a toast.
	     */
	    public void getdetailsaspername(String idx){
	    	
	    	try{
	        	
	    		sampleDB =  openOrCreateDatabase(dbName, MODE_PRIVATE, null);
	 	       	Cursor ma = sampleDB.rawQuery("SELECT _id , Name, ADDRESS ,EMAIL,  PHONE , OCCASION , OCC_Date, GROUP_ "
		        		+" FROM newsechotable where Name = ?", new String[]{String.valueOf(idx)});
	 		    ma.moveToFirst();
	     		Integer MID = (ma.getInt(0));
	     		String Mname = (ma.getString(1));
	     		String MAd = (ma.getString(2));
	     		String Mem = (ma.getString(3));
	     		String Mepnone = (ma.getString(4));
	     		String Moccation = (ma.getString(5));
	     		String Moccationdate = (ma.getString(6));
	     		String Mgroup = (ma.getString(7));
	     		
	     		
	        	
	      		txtdetail = (EditText)findViewById(R.id.txtdetail); 
	 	        txteaddress = (EditText)findViewById(R.id.txteaddress); 
	 		    txteemail = (EditText)findViewById(R.id.txteemail); 
	 		    txtepnone = (EditText)findViewById(R.id.txtepnone); 
	 	        txteoccation = (EditText)findViewById(R.id.txteoccation); 
	 	        txteoccationdate = (EditText)findViewById(R.id.txteoccationdate);
	 	        txtegroup = (EditText)findViewById(R.id.txtegroup);
	     		
	     		
	     		
		 	    txtdetail.setText(Mname.toString());
		 	    txteaddress.setText(MAd.toString());
		 	    txteemail.setText(Mem.toString());
		 	    txtepnone.setText(Mepnone.toString());
		 	    txteoccation.setText(Moccation.toString());
		 	    txteoccationdate.setText(Moccationdate.toString());
		 	    txtegroup.setText(Mgroup.toString());

		        	}
			        	catch(SQLiteException se){
			        		Toast.makeText(getApplicationContext(), se.getMessage(), Toast.LENGTH_LONG).show();
			        	}
		    	
		    	
		    }  
	    
	     
	    /**
	     * Inserts one row built from the form and then refreshes the count and the spinners. The
	     * new _id comes from getlastid and is kept in lastid for savephoto.
	     */
	    public void adddata(){
	    	     	
	       	try{
	        	sampleDB =  openOrCreateDatabase(dbName, MODE_PRIVATE, null);
	        	sampleDB.execSQL(STRING_CREATE);
	            mText = (EditText)findViewById(R.id.txtdetail);
	    		txteid = (EditText)findViewById(R.id.txteid);
			    
	    		txtdetail= (EditText)findViewById(R.id.txtdetail);
	            txteaddress = (EditText)findViewById(R.id.txteaddress);
	            txteemail = (EditText)findViewById(R.id.txteemail);
		        txtepnone = (EditText)findViewById(R.id.txtepnone);
	            txteoccation = (EditText)findViewById(R.id.txteoccation);
	            txteoccationdate= (EditText)findViewById(R.id.txteoccationdate);
	            txtegroup= (EditText)findViewById(R.id.txtegroup);
	        	btnadd = (Button)findViewById(R.id.btnadd);
	        	String Datex="1";
	        	String monthx="1";
	        	
	        	// Normalize the entered address to the form http://www.<host>: a leading http:// or
	        	// https:// and a leading www. give way to it
	        	String weburl = txteoccation.getText().toString().toLowerCase();
	        	weburl = weburl.replaceFirst("^https?://", "");
	        	weburl = weburl.replaceFirst("^www\\.", "");
	        	weburl = "http://www."+weburl;
	            
	          	String name = mText.getText().toString();
	          		 
	          	if (name != null)
	          	{   
	          		lastid = getlastid();
	        		// The image path is stored in EMAIL, so getdetailsaspercursor can later decode
	        		// the file at that path.
	        		Filepath = Environment.getExternalStorageDirectory().getAbsolutePath()+"/DataSoftwareDirectory"+"/urlimg/"+lastid.toString()+".png";
					
	          		// The stored name gets the id appended, for example news with id 7 becomes
	          		// news_7, which keeps lookups by name distinct.
	          		String head = txtdetail.getText().toString()+"_"+lastid;
	          		String detail = weburl;
	       	// Bound in table order: id, name_id, the normalized address in ADDRESS, the image path
	       	// in EMAIL, the uppercased phone, the normalized address again in OCCASION, the date
	       	// text, 1 for DAY_ and MONTH_, and the uppercased group.
	       	Object[] insertvalues = new Object[] {
	       			lastid, head,
	       			detail, Filepath, txtepnone.getText().toString().toUpperCase(),
	                weburl, txteoccationdate.getText().toString(),
	      	        Datex.toString(), monthx.toString(), txtegroup.getText().toString().toUpperCase() };
	       	
	          	sampleDB.execSQL("INSERT INTO newsechotable Values (?, ?, ?, ?, ?, ?, ?, ?, ?, ?);", insertvalues);
	          	Toast.makeText(getApplicationContext(), "Data Saved", Toast.LENGTH_LONG).show();
	          	
	           	// Clears the form except the group field, so the next entry keeps the same group.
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
	          	catch(SQLiteException se){
	          	}
	      
	    }
	    
	    /**
	     * Writes the image shown in imgx to urlimg/<lastid>.png after shrinking it. Any failure is
	     * caught by the broad catch and reported by a single toast: no image shown, an image that
	     * is not a BitmapDrawable, a null lastid, or an IO error.
	     */
	    public void savephoto(){
	    	

	            boolean success = false;
	            try{
	            ImageView imgx = (ImageView)findViewById(R.id.imgx);
	            BitmapDrawable drawable = (BitmapDrawable) imgx.getDrawable();
	            Bitmap bitmap = drawable.getBitmap(); 

	            // Large images get a bigger target edge than small ones
	            int sizeofimg = byteSizeOf(bitmap);
	            int sizebase = 300;
	            int span = 300000;
	            int newsize = 100;
	            boolean filtersize = true;
		            if (sizeofimg > 400000)
		            {
			            newsize = sizeofimg / span + sizebase;
		            }
		            // Fits the larger side to newsize while keeping the aspect, as traced in
		            // scaleDown.
		            bitmap = scaleDownImage(bitmap, newsize, filtersize);

	            String Filepath  =   Environment.getExternalStorageDirectory().getAbsolutePath()+"/DataSoftwareDirectory"+"/urlimg"+"/";
	        	// The name must match the Filepath that adddata stored for this row, which holds
	        	// because both are built from lastid.
	        	File image = new File(Filepath, lastid.toString()+".png");

	            // Encode the file as a PNG image.
	            FileOutputStream outStream = new FileOutputStream(image);
	            bitmap.compress(Bitmap.CompressFormat.PNG, 100, outStream);
	            outStream.flush();
	            outStream.close();
	            
	            success = true;
	            }
	            catch(Exception e2){
		            
		            
	            }
	            
	            if (!success) {
	                Toast.makeText(getApplicationContext(), "Error during image saving", Toast.LENGTH_LONG).show();
	            }
	    }    
	    
	    @SuppressLint("NewApi")
		public static int byteSizeOf(Bitmap bitmap) {
	        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.BASE)
	            return bitmap.getByteCount();
	        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB_MR1)
	            return bitmap.getByteCount();
	        // Pre HC-MR1
	        return bitmap.getRowBytes() * bitmap.getHeight();
	    }
	    
	    /**
	     * Same computation as scaleDown; savephoto calls this copy.
	     */
	    public static Bitmap scaleDownImage(Bitmap realImage, float maxImageSize,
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
	     * Overwrites <idx>.png with whatever imgx shows, without the scaling that savephoto
	     * applies, so the EMAIL path written by updatedata points at the current picture.
	     */
	    public void updatephoto(String idx){
	    	
            ImageView imgx = (ImageView)findViewById(R.id.imgx);
            BitmapDrawable drawable = (BitmapDrawable) imgx.getDrawable();
            // with no image shown, nothing is written
            if (drawable == null || drawable.getBitmap() == null) {
                Toast.makeText(getApplicationContext(), "Error during image saving", Toast.LENGTH_LONG).show();
                return;
            }
            Bitmap bitmap = drawable.getBitmap(); 
            String Filepath  =   Environment.getExternalStorageDirectory().getAbsolutePath()+"/DataSoftwareDirectory"+"/urlimg"+"/";
        	File image = new File(Filepath, idx+".png");
            
            boolean success = false;
            
            // Encode the file as a PNG image.
            FileOutputStream outStream;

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

            if (!success) {
                Toast.makeText(getApplicationContext(), "Error during image saving", Toast.LENGTH_LONG).show();
            }
	    }
	    
	    
	    /**
	     * Rewrites every column of the row whose _id is idx from the form, then refreshes the
	     * count and the spinners. An SQLiteException is shown as a toast.
	     */
	    public void updatedata(String idx)
		{
		       
	       	try
	       	{
		        	sampleDB =  openOrCreateDatabase(dbName, MODE_PRIVATE, null);

		            mText = (EditText)findViewById(R.id.txtdetail);
		            btnupdate = (Button)findViewById(R.id.btnupdate);
		            
		            txteid = (EditText)findViewById(R.id.txteid);
		            txtdetail= (EditText)findViewById(R.id.txtdetail);
		            txteaddress = (EditText)findViewById(R.id.txteaddress);
		            txteemail = (EditText)findViewById(R.id.txteemail);
			        txtepnone = (EditText)findViewById(R.id.txtepnone);
		            txteoccation = (EditText)findViewById(R.id.txteoccation);
		            txteoccationdate= (EditText)findViewById(R.id.txteoccationdate);
		            txtegroup= (EditText)findViewById(R.id.txtegroup);
		            
		        	String Datex="1";
		        	String monthx="1";

					
		          String name = mText.getText().toString();
		          		 
		          	if (name != null)
		          	{   
						
						// Rebuilt from idx rather than read from the row, because images are
						// always named <id>.png.
						Filepath = Environment.getExternalStorageDirectory().getAbsolutePath()+"/DataSoftwareDirectory"+"/urlimg/"+idx.toString()+".png";
			          		
		       	// idx goes into the text of the where clause, so it must be numeric. The nine
		       	// bound values follow this set order (Name, ADDRESS, EMAIL, PHONE, OCCASION,
		       	// OCC_Date, GROUP_, DAY_, MONTH_), which is not the table's column order.
		       	String updatestring = 
		       			"update newsechotable " 
		       			+ "set " 
		                + COL_NAME + " = ?, " 
		               	+ COL_ADDRESS + " = ?, "
		              	+ COL_EMAIL + " = ?, " + COL_PHONE + " = ?, "
		                + COL_OCC + " = ?, " + COL_OCCDATE + " = ? , "  
		              + COL_GROUP + " = ? , "  
	      		+ COL_DAY + " = ? ,"
      	        + COL_MONTH + " = ? " 
                + "where " 
                + "_id = " + idx;

		       		sampleDB.execSQL(updatestring, new Object[] {
		       				txtdetail.getText().toString().toUpperCase(),
		       				txteaddress.getText().toString(),
		       				Filepath, txtepnone.getText().toString(),
		       				txteoccation.getText().toString().toLowerCase(), txteoccationdate.getText().toString(),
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
	          	catch(SQLiteException se)
	          	{
	          		Toast.makeText(getApplicationContext(), se.getMessage(), Toast.LENGTH_LONG).show();
	          	}
	      
	    }
	    
	    /**
	     * Removes urlimg/<idx>.png and then the row with that _id. The clearing step uses the view
	     * fields that an earlier load, add or update assigned; choosing an id on the spinner does
	     * this through getdetailsaspercursor.
	     */
	    public void deletedata(String idx)
		{
	    	      
	       	//Delete the stored image file
	    	try
	    	{
	    		File file = new File(Environment.getExternalStorageDirectory().getAbsolutePath()
	    				+"/DataSoftwareDirectory"+"/urlimg/"+ idx +".png");
				file.delete();
	    		Toast.makeText(getApplicationContext(), "File Deleted", Toast.LENGTH_LONG).show();
	    	}
	       	catch(SQLiteException se)
	       	{
	       		Toast.makeText(getApplicationContext(), "Error to delete file", Toast.LENGTH_LONG).show();
	       	}	       	
	       	
	       	try
	       	{
		        	sampleDB =  openOrCreateDatabase(dbName, MODE_PRIVATE, null);
		        	sampleDB.execSQL(STRING_CREATE);

		            txteid = (EditText)findViewById(R.id.txteid);
		 		 	
		       	// idx goes into the SQL text, so it must be a numeric _id from the id spinner.
		       	String updatestring = "delete from newsechotable where _id = " + idx;

		       	sampleDB.execSQL(updatestring);

		       	Toast.makeText(getApplicationContext(), "Data Deleted", Toast.LENGTH_LONG).show();
		          	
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
	          	catch(SQLiteException se)
	          	{
	          	}
	      
	    }
	    
	 
	     /**
	      * Rebuilds both spinners from the table and registers the id spinner's listener. sampleDB
	      * must already be open, because this method does not reopen it.
	      */
	     public void getiddata(){
	  	          	
			 spinnerid = (Spinner) findViewById(R.id.spinnerid);
			 results.clear();
			 results.add("Select ID");
		          	
	           	try{
	          		// Each _id is read as a string so it can sit in the same list as the Select ID
	          		// placeholder.
	          		Cursor m = sampleDB.rawQuery("SELECT _id FROM newsechotable", null);
	          		  if (m != null  &&  m.moveToFirst()) {
	          		        do {
	          		        String id = m.getString(m.getColumnIndex("_id"));
	          		          
	          		          results.add(id);
	          		        } while (m.moveToNext());
	          		      }
	          		  m.close();
	          
	          	ArrayAdapter<String> adapter = new ArrayAdapter<String>(this,
	          	android.R.layout.simple_list_item_1, results);
	          	spinnerid.setAdapter(adapter);
	          	// the name spinner lists the stored names for the Detail button
	          	mspinner = (Spinner) findViewById(R.id.spinnername);
	          	ArrayList<String> names = new ArrayList<String>();
	          	Cursor n = sampleDB.rawQuery("SELECT Name FROM newsechotable", null);
	          	// Names appear in table order and are not deduplicated; the Detail button looks
	          	// rows up by the chosen text.
	          	while (n.moveToNext()) {
	          		names.add(n.getString(0));
	          	}
	          	n.close();
	          	mspinner.setAdapter(new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1, names));
	          	
	          	}
	          	
	          	catch(SQLiteException se){
	          	}
	          		// Setting a listener replaces the one from the previous call, so repeated
	          		// refreshes leave a single handler.
	          		spinnerid.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

	          			public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {

	          				String Idname = (String.valueOf(spinnerid.getSelectedItem()));
	          				// The placeholder is skipped because it names no row; every other
	          				// choice loads the row and its image.
	          				if (Idname != "Select ID"){
	          				getdetailsaspercursor(Idname);
	          				}
	          				}

	          			public void onNothingSelected(AdapterView<?> parent) {
	          			}
	          			
	          		});
	          		

	 
	   }
	     

	     public void gettodaydata(){
			  	          	
	          	Integer intcount = 0;

		 
		   }
	     
	     /**
	      * Returns today's day of the month as two digits.
	      */
	     public String gettodayday(){
			  	Calendar caa = Calendar.getInstance();
		        SimpleDateFormat df = new SimpleDateFormat("dd");
		        String formattedDate = df.format(caa.getTime());
		        return formattedDate;
		  
		   }
	     
	     /**
	      * Returns today's short month name in the default locale.
	      */
	     public String gettodaymonth(){
				  	Calendar caa = Calendar.getInstance();
			        SimpleDateFormat df = new SimpleDateFormat("MMM");
			        String formattedDate = df.format(caa.getTime());
			        return formattedDate;
			  
			   }

	     /**
	      * Returns the length in bytes, or 0 when the path does not exist or is a directory.
	      */
	     private long getFileSize(final String file) {
	         File f = new File(file);
	         if (f.exists() && f.isFile()) {
	             return f.length();
	         } else {
	             return 0;
	         }
	     }
	     
	     /**
	      * Looks up the DATA column for the picked image URI, appends each path it finds to
	      * results (the list that getiddata rebuilds), then decodes the first path into imgx.
	      */
	     protected void onActivityResult(Intent imageReturnedIntent) { 

	         Uri selectedImage = imageReturnedIntent.getData();
	         String[] filePathColumn = {MediaStore.Images.Media.DATA};

	         Cursor cursor = getContentResolver().query(selectedImage,
	                 filePathColumn, null, null, null);

	         cursor.moveToFirst();

	         try{
	     		  
	     		  cursor = getContentResolver().query(
	     					 selectedImage, 
	     					 filePathColumn, 
	     					 null,   
	     					 null,    
	     					 null);
	     		  
	     		  if (cursor != null  &&  cursor.moveToFirst()) {

	     		        do {

	     		          int columnIndex = cursor.getColumnIndex(filePathColumn[0]);
	     		          String imgidpath = cursor.getString(columnIndex);

	     		          results.add(imgidpath);
	     		          
	     		        } while (cursor.moveToNext());
	     		        
	     		  }
	     		  
	     	  	}
	     	catch(SQLiteException se){
	     		Toast.makeText(getApplicationContext(), se.getMessage(), Toast.LENGTH_LONG).show();
	     	}
	         


	         cursor.moveToFirst();

	         int columnIndex = cursor.getColumnIndex(filePathColumn[0]);
	         String filePath = cursor.getString(columnIndex);
	         cursor.close();

	         Bitmap yourSelectedImage = BitmapFactory.decodeFile(filePath);

	         ImageView imgx = (ImageView)findViewById(R.id.imgx); 
	         imgx.setImageBitmap(yourSelectedImage);
	                 
	         } 
	     
	     /**
	      * Decodes a file with a power-of-two sample size chosen from its dimensions. Any
	      * exception outside the decode loop makes it return null, including a zero target size.
	      */
	     public static Bitmap resizeBitMapImage1(String filePath, int targetWidth, int targetHeight) {
	            Bitmap bitMapImage = null;
	            try {
	                  // Read only the image bounds first to choose a sample size
	                  BitmapFactory.Options options = new BitmapFactory.Options();
	                  // With inJustDecodeBounds set, decodeFile fills outWidth and outHeight
	                  // without allocating pixels.
	                  options.inJustDecodeBounds = true;
	                  BitmapFactory.decodeFile(filePath, options);
	                  double sampleSize = 0;
	                  // Scales by whichever side differs more from its target. For example,
	                  // 2000x1500 against 500x500 compares 1500 with 1000 and so scales by height.
	                  Boolean scaleByHeight = Math.abs(options.outHeight - targetHeight) >= Math.abs(options.outWidth - targetWidth);
	                  if (options.outHeight * options.outWidth * 2 >= 1638) {
	                        // Integer division: 2000 / 500 gives 4. A side smaller than its target
	                        // gives 0.
	                        sampleSize = scaleByHeight ? options.outHeight / targetHeight : options.outWidth / targetWidth;
	                        // Rounds down to a power of two, so 4 stays 4 and 6 becomes 4. A value
	                        // of 0 makes the log negative infinity and the result 0, which
	                        // BitmapFactory treats as 1.
	                        sampleSize = (int) Math.pow(2d, Math.floor(Math.log(sampleSize) / Math.log(2d)));
	                  }
	                  options.inJustDecodeBounds = false;
	                  options.inTempStorage = new byte[128];
	                  // On an exception from decodeFile, the sample size doubles and decoding is
	                  // tried again.
	                  while (true) {
	                        try {
	                              options.inSampleSize = (int)sampleSize;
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
}
