/*
 * Keeps a list of records (name, address, image path, phone, occasion, date text, group) in a
 * private SQLite table, and one PNG per record named after its id in an external-storage folder.
 * onCreate opens the database, ensures the table exists, shows the highest id in the title and
 * fills the id and name spinners. Buttons add, update, delete and show records, and open a picker
 * whose image goes into the shared image view. Adding computes the next id into lastid, inserts
 * the row, then savephoto writes a scaled copy of the shown image under that id. Update and delete
 * act on the id currently picked in the id spinner, and every write ends by rebuilding the title
 * and spinners.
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
import android.provider.BaseColumns;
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

public class dataentryclass extends Activity {
	Spinner mspinner;
	Cursor mCursor;
	SimpleCursorAdapter mAdapter;
	ListView mList;
	EditText mText;
	Button mAdd;
	SQLiteDatabase mDb;
	/**
	 * Also written as a literal in getiddata's name query, so a rename must change both places.
	 */
	private static final String tableName = "newsechotable";
	public static final String COL_NAME = "Name";
	public static final String COL_ADDRESS = "ADDRESS";
	public static final String COL_EMAIL = "EMAIL";
	public static final String COL_PHONE = "PHONE";
	public static final String COL_OCC = "OCCASION";
	public static final String COL_OCCDATE = "OCC_Date";

	/**
	 * DAY_ and MONTH_ are written as "1" by both adddata and updatedata.
	 */
	public static final String COL_DAY = "DAY_";
	public static final String COL_MONTH = "MONTH_";
	public static final String COL_GROUP = "GROUP_";
	int positionofcursor;
	/**
	 * _id INTEGER PRIMARY KEY aliases the SQLite rowid, but adddata supplies it explicitly. IF NOT
	 * EXISTS makes rerunning this statement harmless, which is why add, update and delete execute
	 * it again before use.
	 */
	private static final String STRING_CREATE = "CREATE TABLE IF NOT EXISTS " + tableName + " (" + 
			BaseColumns._ID +" INTEGER PRIMARY KEY , " + 
			COL_NAME + " TEXT, " + 
			COL_ADDRESS+ " TEXT, " + 
			COL_EMAIL+ " TEXT, " +	
			COL_PHONE + " TEXT, " +		
			COL_OCC + " TEXT, " +		
			COL_OCCDATE + " DATE, " +	
			COL_DAY + " INTEGER, "+		
			COL_MONTH + " INTEGER, "+		
			COL_GROUP + " TEXT"+		
			")";
	/**
	 * Passed to startActivityForResult; onActivityResult does not test it, so any result with data
	 * is handled as an image pick.
	 */
	final int CAPTURE_IMAGE_ACTIVITY_REQUEST_CODE =1;
	/**
	 * Id given to the most recent record by adddata. savephoto names its file from it, so it must
	 * run after adddata. Before any add it is null, and savephoto then fails inside its try and
	 * reports an error.
	 */
	Integer lastid;
	/**
	 * Image path last stored in the EMAIL column. onCreate and savephoto declare locals with the
	 * same name that hide this field.
	 */
	String Filepath;

	EditText txtdetail;
	EditText txteaddress;
	EditText txteemail;
	EditText txtepnone;
	EditText txteoccation;
	EditText txteoccationdate;
	EditText txteid;
	Spinner spinnerid;
	Spinner spinnermonth;
	Spinner spinnerday;
	Spinner spinneryear;
	Button btndel;
	Button btnupdate;
	Button btnadd;
	EditText txtegroup;



	private final String dbName = "newechodatabase";
	/**
	 * Reassigned by every openOrCreateDatabase call below. getiddata reads it without reopening,
	 * so callers must open it first.
	 */
	SQLiteDatabase sampleDB = null;
	/**
	 * Backing list of the id spinner. Index 0 is always the "Select ID" placeholder, followed by
	 * the ids as text. The single-Intent onActivityResult also appends picture paths to it.
	 */
	ArrayList<String> results = new ArrayList<String>();
	ArrayList<String> dayarr=new ArrayList<String>();
	ArrayList<String> montharr=new ArrayList<String>();
	ArrayList<String> yeararr=new ArrayList<String>();
	ArrayList<Integer> arrayint =new ArrayList<Integer>();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.dataentry);

		Calendar c = Calendar.getInstance();

		// Prefills the occasion date box with today's date, e.g. day, abbreviated month,
		// four-digit year separated by dashes.
		SimpleDateFormat df = new SimpleDateFormat("dd-MMM-yyyy");
		String formattedDate = df.format(c.getTime());
		txteoccationdate = (EditText) findViewById(R.id.txteoccationdate);
		txteoccationdate.setText(formattedDate);


		// Creates the folder that add, update and delete use for <id>.png files. The "OK" toast
		// appears only when the folder had to be created.
		String Filepath  = Environment.getExternalStorageDirectory().getAbsolutePath()+"/ramimg";
		try
		{
		File f = new File(Filepath);
		if(!f.exists())
		{   
			f.mkdirs();
        Toast.makeText(getApplicationContext(), "OK", Toast.LENGTH_LONG).show();
		}
		}
		catch(Exception ex)
		{
			Toast.makeText(getApplicationContext(), ex.getMessage() , Toast.LENGTH_LONG).show();

		}



		try
		{
			// A failure here is swallowed; getcount in the next block reopens the database and
			// reports any error itself.
			sampleDB = openOrCreateDatabase(dbName, MODE_PRIVATE, null);
			sampleDB.execSQL(STRING_CREATE);
		}
		catch (SQLiteException se)
		{
		}
		try 
		{
			// getcount reopens sampleDB before getiddata runs, and getiddata queries that open
			// handle without opening it again.
			getcount();
			getiddata();
		}
		catch (SQLiteException se)
		{
			Toast.makeText(getApplicationContext(), se.getMessage(), Toast.LENGTH_LONG).show();		
		}

		Button btnadd = (Button) findViewById(R.id.btnadd);
		btnadd.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

				try 
				{
					// savephoto runs even when adddata's insert failed, because adddata catches
					// its own SQLiteException. In that case the file is named from whatever lastid
					// already held.
					adddata();
					savephoto();
					getcount();
				}
				catch (SQLiteException se)
				{
				}

			}
		});

		Button btnimg = (Button) findViewById(R.id.btnfilebackup);
		btnimg.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

				Intent in = new Intent(Intent.ACTION_GET_CONTENT);

				Uri uri = Uri.parse(Environment.getExternalStorageDirectory().getPath() + "/myFolder/");
				in.setDataAndType(uri, "image/*");

				// The result arrives in onActivityResult.
				startActivityForResult(in, CAPTURE_IMAGE_ACTIVITY_REQUEST_CODE);

			}
		});
		Button btnupdate = (Button) findViewById(R.id.btnupdate);
		btnupdate.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// The selected entry's text is either a row id or the placeholder.
				Spinner sp = (Spinner) findViewById(R.id.spinnerid);
				String x;
				x =String.valueOf(sp.getSelectedItem());
				// the placeholder names no row
				if (x != "Select ID")
				{
				// The row is rewritten first, then the shown image overwrites <x>.png for the same
				// id.
				updatedata(x);
				updatephoto(x);
				}
			}


		});
		Button btndelete = (Button) findViewById(R.id.btndelete);
		btndelete.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				Spinner sp = (Spinner) findViewById(R.id.spinnerid);
				String x;
				x =String.valueOf(sp.getSelectedItem());
				// The placeholder stored in results is this same interned literal, and
				// String.valueOf returns the selected String itself, so the reference test matches
				// exactly when the placeholder is chosen.
				if (x != "Select ID")
				{
				deletedata(x);
				}
			}

		});
		Button btndetail = (Button) findViewById(R.id.btndetail);
		btndetail.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// Looks a record up by the name chosen in the name spinner. With duplicate names,
				// the first row the query returns wins.
				String x = String.valueOf(mspinner.getSelectedItem());
				Toast.makeText(getApplicationContext(), x, Toast.LENGTH_LONG).show();				
				
				// fetching id , name , address , email , phone , occasion , occ date , group_
				String getSQL ="SELECT  _id , Name, ADDRESS ,EMAIL,  PHONE , OCCASION , OCC_Date , GROUP_ FROM " +
						tableName + " where Name = ?";
				Cursor c = sampleDB.rawQuery(getSQL, new String[] { x });
			    // Expects a row with this name: the cursor is read without checking what
			    // moveToFirst returned.
			    c.moveToFirst();
			    Integer id = c.getInt(0);
			    String nn = c.getString(1);
			    String ad = c.getString(2);
			    String em = c.getString(3);
			    String ph = c.getString(4);
			    String oc = c.getString(5);
			    String ocd = c.getString(6);
			    String grp = c.getString(7);
				
				 //getting all the fields
				EditText txtdetail = (EditText) findViewById(R.id.txtdetail);
				EditText txteaddress = (EditText) findViewById(R.id.txteaddress);
				EditText txteemail = (EditText) findViewById(R.id.txteemail);
				EditText txtepnone = (EditText) findViewById(R.id.txtepnone);
				EditText txteoccation = (EditText) findViewById(R.id.txteoccation);
				EditText txteoccationdate = (EditText) findViewById(R.id.txteoccationdate);
				EditText txtegroup = (EditText) findViewById(R.id.txtegroup);
				
				 // setting all text values input box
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
	 * Handles the picker result. A null data intent, as after a cancel, is ignored. If getBitmap
	 * fails, the view receives a null bitmap and the previous image is cleared.
	 */
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		 if(data != null) {

     Uri m =data.getData();
     Bitmap yourSelectedImage = null;
     try {
			yourSelectedImage = MediaStore.Images.Media.getBitmap(getContentResolver(), m);
		} catch (FileNotFoundException e) {
			e.printStackTrace();
		} catch (IOException e1) {
		}
     ImageView imgx = (ImageView) findViewById(R.id.imgx);
     imgx.setImageBitmap(yourSelectedImage);
     // The URI path is used as a file path. If it names no existing file, getFileSize gives 0 and
     // lastModified gives 0, which formats as the epoch date. Size and date are shown, and the
     // occasion date box keeps its own date.
     String pathx = m.getPath().toString();
     File file = new File(pathx);
     Date lastModDate = new Date(file.lastModified());
     // Uses slashes, unlike the dashed format of the occasion date box.
     SimpleDateFormat df = new SimpleDateFormat("dd/MMM/yyyy");
     String formattedDate = df.format(lastModDate);
     Toast.makeText(getApplicationContext(), "Size : "+ String.valueOf(getFileSize(pathx)) +"\nDate : "+formattedDate.toString(), Toast.LENGTH_LONG).show();
		 }
}
	/**
	 * Scales so the longer side becomes maxImageSize while keeping the aspect ratio; smaller
	 * images are enlarged. Example: 1200x800 with 300 gives ratio min(0.25, 0.375) = 0.25, so
	 * 300x200. Same arithmetic as scaleDownImage.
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
	 * The title shows the largest id, not a row count. With ids 1, 2 and 5 it reads "Total Data
	 * 5". An empty table gives NULL, which getInt reads as 0.
	 */
	public void getcount()

	{
		sampleDB = openOrCreateDatabase(dbName, MODE_PRIVATE, null);
		String getSQL="SELECT MAX(_id) FROM " + tableName;
		Cursor c =sampleDB.rawQuery(getSQL, null);
		if (c != null ) 
		{
			c.moveToFirst();
			Integer x = c.getInt(0);
			String tit  = "Total Data   "  + x.toString();
			setTitle(tit);
			c.close();
		}
	}

	/**
	 * Next id is MAX(_id) + 1, so the first record gets 1. Deleting the top id lets the next add
	 * reuse it: with max 5 and row 5 deleted, the next add gets 5 again. The default of 1 is kept
	 * only when no cursor comes back.
	 */
	public Integer getlastid()

	{
		sampleDB = openOrCreateDatabase(dbName, MODE_PRIVATE, null);
		String getSQL="SELECT MAX(_id) FROM " + tableName;
		Cursor c =sampleDB.rawQuery(getSQL, null);
		Integer x = 1;
		if (c != null ) 
		{
			c.moveToFirst();
			x = c.getInt(0);
			x=x+1;
			c.close();
		}
		return x;
	}


	/**
	 * Reads the ADDRESS of the first row whose name matches the name spinner's selection and shows
	 * it as the title.
	 */
	public void getdetails()
	{
		sampleDB = openOrCreateDatabase(dbName, MODE_PRIVATE, null);
		String getSQL="SELECT " + COL_ADDRESS + " FROM " + tableName + " where " +
				COL_NAME + " = ?";
		Cursor c =sampleDB.rawQuery(getSQL, new String[] { String.valueOf(mspinner.getSelectedItem()) });
		if (c != null ) 
		{
			c.moveToFirst();
			String a = c.getString(0);
			setTitle(a.toString());
			try 
			{
				a = a + 1;
				// getting and setting address
				txteaddress = (EditText) findViewById(R.id.txteaddress);
				txteaddress.setText(a.toString());
			}
			catch(SQLiteException se )
			{
				Toast.makeText(getApplicationContext(),se.getMessage() , Toast.LENGTH_LONG).show();	
			}
		}	

	}
	/**
	 * Fills the form from the row whose id is idx. idx comes from the id spinner, whose entries
	 * come from this table's own ids. The email box receives the stored image path, since that is
	 * what the EMAIL column holds.
	 */
	public void getdetailsaspercursor(String idx)
	{
		
		try 
		{
		sampleDB = openOrCreateDatabase(dbName, MODE_PRIVATE, null);
		// The id is placed straight into the WHERE clause; the spinner supplies it as text read
		// from _id.
		String getSQL ="SELECT _id , Name, ADDRESS ,EMAIL,  PHONE , OCCASION , OCC_Date, GROUP_  FROM " +
		tableName + " where _id = " + idx;
		Cursor c = sampleDB.rawQuery(getSQL, null);
		c.moveToFirst();
		Integer id = c.getInt(0);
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
		Bitmap yourSelectedImage =BitmapFactory.decodeFile(em);
		ImageView imgx = (ImageView) findViewById(R.id.imgx);
		imgx.setImageBitmap(yourSelectedImage);

		}
		catch(SQLiteException se)
		{
		}
	}

	/**
	 * Same form fill as getdetailsaspercursor, but keyed by name and without loading the image; a
	 * SQLite error is shown as a toast.
	 */
	public void getdetailsaspername(String idx)
	{
		try 
		{
			sampleDB = openOrCreateDatabase(dbName, MODE_PRIVATE, null);
			String getSQL ="SELECT _id , Name, ADDRESS ,EMAIL,  PHONE , OCCASION , OCC_Date, GROUP_  FROM " +
					tableName + " where Name = ?";
			Cursor c = sampleDB.rawQuery(getSQL, new String[] { idx });
			c.moveToFirst();
			Integer id = c.getInt(0);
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
		catch(SQLiteException se)
		{
			Toast.makeText(getApplicationContext(),se.getMessage() , Toast.LENGTH_LONG).show();	
		}

	}
	/**
	 * Inserts a new row from the form, then refreshes the title and spinners. It sets lastid,
	 * which savephoto reads right after this call in the Add handler.
	 */
	public void adddata()
	{
		try
		{
			sampleDB = openOrCreateDatabase(dbName, MODE_PRIVATE, null);
			sampleDB.execSQL(STRING_CREATE);
			mText = (EditText) findViewById(R.id.txtdetail);
			txteid = (EditText) findViewById(R.id.txteid);

			// Getting all the text box as well as object
			txtdetail = (EditText) findViewById(R.id.txtdetail);
			txteaddress = (EditText) findViewById(R.id.txteaddress);
			txteemail = (EditText) findViewById(R.id.txteemail);
			txtepnone = (EditText) findViewById(R.id.txtepnone);
			txteoccation = (EditText) findViewById(R.id.txteoccation);
			txteoccationdate = (EditText) findViewById(R.id.txteoccationdate);
			txtegroup = (EditText) findViewById(R.id.txtegroup);
			btnadd = (Button) findViewById(R.id.btnadd);

			String Dayofocc = "1" ;
			String monthofocc = "1" ;
			String name = txtdetail.getText().toString();
			// getText().toString() yields a String, so this branch also runs for an empty name.
			if (name !=null)
			{
				// The id is chosen before the insert and kept in the field so the image file gets
				// the same number.
				lastid = getlastid();

				// the EMAIL column stores the path of the record's image
				Filepath  = Environment.getExternalStorageDirectory().getAbsolutePath()+"/ramimg/";
				Filepath=Filepath.concat(lastid.toString()).concat(".png");

				// The VALUES list names no columns, so the order must match STRING_CREATE: id,
				// Name, ADDRESS, EMAIL (here the image path), PHONE, OCCASION, OCC_Date, DAY_,
				// MONTH_, GROUP_. Name, phone and group are upper-cased and the occasion
				// lower-cased. The email box's own text is not stored.
				String insertstring = "?, ?, ?, ?, ?, ?, ?, ?, ?, ?";
				Object[] insertvalues = {
						lastid.toString(),
						txtdetail.getText().toString().toUpperCase(),
						txteaddress.getText().toString(),
						Filepath,
						txtepnone.getText().toString().toUpperCase(),
						txteoccation.getText().toString().toLowerCase(),
						txteoccationdate.getText().toString(),
						Dayofocc, monthofocc,
						txtegroup.getText().toString().toUpperCase() };

				sampleDB.execSQL("INSERT INTO " + tableName + " Values ("+ insertstring +");", insertvalues);				

				Toast.makeText(getApplicationContext(), "Data Saved", Toast.LENGTH_LONG).show();
				// The group box and the image view are left as they are, so savephoto can still
				// read the image after this call.
				txtdetail.setText(null);
				txteaddress.setText(null);
				txteemail.setText(null);
				txtepnone.setText(null);
				txteoccation.setText(null);
				txteoccationdate.setText(null);

			}
			// Rebuilding the spinners resets the id spinner to its placeholder.
			getcount();
			getiddata();

		}
		catch(SQLiteException se)
		{
		}
	}

	/**
	 * Writes the shown image, scaled, to <lastid>.png. Any exception, including a missing image
	 * (null drawable) or a null lastid, ends in the error toast, because the success flag is set
	 * only after the stream closes.
	 */
	public void savephoto()
	{
		boolean s = false;
		try
		{
			ImageView imgx = (ImageView) findViewById(R.id.imgx);
			BitmapDrawable drawable = (BitmapDrawable) imgx.getDrawable();
			Bitmap bitmap = drawable.getBitmap();

			  // larger images get a larger target size
			  int size =byteSizeOf(bitmap) ;
		      int x;
		      if (size > 400000)
		      {
		        x=100+size/300000+200;
		      }
		      else
		      {
		          x=100;
		      }

			Toast.makeText(getApplicationContext(), String.valueOf(x), Toast.LENGTH_LONG).show();
    		// The longer side becomes x pixels, so 1000x1000 becomes 313x313.
    		bitmap=scaleDownImage(bitmap, x, true);

   			 
			String Filepath  = Environment.getExternalStorageDirectory().getAbsolutePath()+"/ramimg/";
			// Matches the path adddata stored in the EMAIL column for this id.
			File file = new File(Filepath,lastid.toString().concat(".png"));

			FileOutputStream fOutputStream = new FileOutputStream(file);

			// PNG is lossless, so the quality argument has no effect on the output.
			bitmap.compress(Bitmap.CompressFormat.PNG, 100, fOutputStream);

			fOutputStream.flush();
			fOutputStream.close();
			s =true;

		} catch (Exception e) {
		}

		if (s ==true)
		{
			Toast.makeText(getApplicationContext(), "Image saved", Toast.LENGTH_LONG).show();
		}
		else 
			Toast.makeText(getApplicationContext(), "Error during image saving", Toast.LENGTH_LONG).show();
	}
		
	    /**
	     * Bytes used by the bitmap's pixels. The fallback branch computes the same figure as row
	     * stride times height.
	     */
	    @SuppressLint("NewApi")
		public static int byteSizeOf(Bitmap bitmap) 
	    {
	        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.BASE)
	        {
	            return bitmap.getByteCount();
	        }
	        else if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB_MR1 ) 
	        {
	            return bitmap.getByteCount();
	        } 
	        else 
	        {
	            return bitmap.getRowBytes() * bitmap.getHeight();
	        }
	    }
	    /**
	     * Used by savephoto. Example: 50x40 with 100 gives ratio min(2, 2.5) = 2, so 100x80. With
	     * filter true, bilinear filtering is applied while scaling.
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
	    
	    
	    

		public void updatephoto(String x)

		{
			
			ImageView imgx = (ImageView) findViewById(R.id.imgx);
			// Writes the current image unscaled, overwriting <x>.png for the selected id. With no
			// image shown, nothing is written.
			BitmapDrawable drawable = (BitmapDrawable) imgx.getDrawable();
			if (drawable == null || drawable.getBitmap() == null)
			{
				Toast.makeText(getApplicationContext(), "Error during image saving", Toast.LENGTH_LONG).show();
				return;
			}
			Bitmap bitmap = drawable.getBitmap();
			String Filepath  = Environment.getExternalStorageDirectory().getAbsolutePath()+"/ramimg/";
			// Same <id>.png name that adddata and updatedata store in the EMAIL column.
			File file = new File(Filepath,x.toString().concat(".png"));
			boolean s = false;
			try
			{
			FileOutputStream fOutputStream = new FileOutputStream(file);
			bitmap.compress(Bitmap.CompressFormat.PNG, 100, fOutputStream);

			fOutputStream.flush();
	        fOutputStream.close();
	        s =true;
			}catch (FileNotFoundException e) {
		        e.printStackTrace();
		    } catch (IOException e) {
		        e.printStackTrace();
		    }
			if (s ==true)
			{
			    Toast.makeText( getApplicationContext(),"Image saved with success", Toast.LENGTH_LONG).show();
			}
			else
			       Toast.makeText(  getApplicationContext(), "Error during image saving",  Toast.LENGTH_LONG).show();
			
		}

		/**
		 * Rewrites every stored column except _id for the row x. The image path is reset to
		 * <x>.png, and day and month to "1".
		 */
		public void updatedata(String x)
		{
			try 
			{
				sampleDB = openOrCreateDatabase(dbName, MODE_PRIVATE, null);
				sampleDB.execSQL(STRING_CREATE);
				mText = (EditText) findViewById(R.id.txtdetail);
				btnupdate = (Button) findViewById(R.id.btnupdate);
				txteid = (EditText) findViewById(R.id.txteid);		

				// Getting all the text box as well as object
				txtdetail = (EditText) findViewById(R.id.txtdetail);
				txteaddress = (EditText) findViewById(R.id.txteaddress);
				txteemail = (EditText) findViewById(R.id.txteemail);
				txtepnone = (EditText) findViewById(R.id.txtepnone);
				txteoccation = (EditText) findViewById(R.id.txteoccation);
				txteoccationdate = (EditText) findViewById(R.id.txteoccationdate);
				txtegroup = (EditText) findViewById(R.id.txtegroup);

				String Datex = "1";
				String monthx = "1";
				String name = txtdetail.getText().toString();
				if (name !=null)
				{
					    Filepath  = Environment.getExternalStorageDirectory().getAbsolutePath()+"/ramimg/";
						Filepath=Filepath.concat(x.toString()).concat(".png");
						
						// The placeholders follow this SET order, with GROUP_ before DAY_ and
						// MONTH_, which differs from the table order; updatevalues must keep the
						// same sequence. Phone is stored as typed here, whereas adddata
						// upper-cases it.
						String updatestring = "update " + tableName + " set " + 
						COL_NAME + " = ?, " + 
						COL_ADDRESS + " = ?, " + 
						COL_EMAIL + " = ?, " + 
						COL_PHONE + " = ?, " + 
						COL_OCC + " = ?, " + 
						COL_OCCDATE + " = ? , " +
						COL_GROUP + " = ? , " +  
						COL_DAY + " = ?" +
						" ," +	
						COL_MONTH + " = ?" +
						" where " +	
						BaseColumns._ID + " = " + x; 
						Object[] updatevalues = {
								txtdetail.getText().toString().toUpperCase(),
								txteaddress.getText().toString(),
								Filepath,
								txtepnone.getText().toString(),
								txteoccation.getText().toString().toLowerCase(),
								txteoccationdate.getText().toString(),
								txtegroup.getText().toString().toUpperCase(),
								Datex.toString(),
								monthx.toString() };
						
						sampleDB.execSQL(updatestring, updatevalues);
						
						Toast.makeText(getApplicationContext(), "Data Updated", Toast.LENGTH_LONG).show();
						// Clears the same boxes as adddata, leaving the group box and the image
						// view.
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
			catch (SQLiteException se)
			{
				Toast.makeText(getApplicationContext(), se.getMessage(), Toast.LENGTH_LONG).show();
			}

		} 	

		/**
		 * Removes <x>.png, then the row. File.delete returns false rather than throwing when the
		 * file is absent, so "File Deleted" appears in either case.
		 */
		public void deletedata(String x)
		{
			try 
			{
				File file = new File(Environment.getExternalStorageDirectory().getAbsolutePath() + "/ramimg/" + x +".png");
                boolean deleted = file.delete();
                Toast.makeText(getApplicationContext(), "File Deleted", Toast.LENGTH_LONG).show();
			}
			catch (SQLiteException se)
			{
				Toast.makeText(getApplicationContext(), "Error to delete file", Toast.LENGTH_LONG).show();
			} 	
			try 
			{
			
				sampleDB = openOrCreateDatabase(dbName, MODE_PRIVATE, null);
				sampleDB.execSQL(STRING_CREATE);
				txteid = (EditText) findViewById(R.id.txteid);		

				String updatestring = "delete from " + tableName + " where " +
						BaseColumns._ID + " = " +x;
				sampleDB.execSQL(updatestring);
				Toast.makeText(getApplicationContext(), "Data Deleted", Toast.LENGTH_LONG).show();
				// These fields are assigned only by the fill and add methods. Choosing an id in
				// the spinner runs getdetailsaspercursor, which assigns them before Delete can
				// act.
				txtdetail.setText(null);
				txteaddress.setText(null);
				txteemail.setText(null);
				txtepnone.setText(null);
				txteoccation.setText(null);
				txteoccationdate.setText(null);
				// Unlike add and update, this also clears the group box.
				txtegroup.setText(null);
				getcount();
				getiddata();
			}
			catch (SQLiteException se)
			{
			}

		} 	

		/**
		 * Rebuilds both spinners from the table. The id spinner gets the placeholder first and
		 * then each _id in cursor order. The name spinner gets every Name, duplicates included,
		 * with no placeholder.
		 */
		public void getiddata()
		{
			spinnerid = (Spinner) findViewById(R.id.spinnerid);	

			results.clear();
			String col = "Select ID";
			results.add(col);
			try 
			{
				String getSQL ="SELECT _id FROM " +  tableName ;
				Cursor c = sampleDB.rawQuery(getSQL, null);
				if (c != null ) 
				{
					if  (c.moveToFirst()) 
					{
						do 
						{
							// Ids are read as text so spinner entries can be placed directly into
							// the WHERE _id clauses.
							String id= c.getString(c.getColumnIndex("_id"));
							results.add(id);


						}
						while (c.moveToNext());
					}
					c.close();
				}

				ArrayAdapter <String>adapter = new ArrayAdapter <String>(dataentryclass.this,
						android.R.layout.simple_list_item_1, results);
				spinnerid.setAdapter(adapter);
				// the name spinner lists the stored names for the Detail button
				mspinner = (Spinner) findViewById(R.id.spinnername);
				ArrayList<String> names = new ArrayList<String>();
				Cursor n = sampleDB.rawQuery("SELECT Name FROM newsechotable", null);
				while (n.moveToNext()) {
					names.add(n.getString(0));
				}
				n.close();
				mspinner.setAdapter(new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1, names));

			}
			catch (SQLiteException se)
			{
			}

			// Setting a new adapter makes the spinner select position 0 again, so this listener
			// runs with the placeholder, which the guard skips. Picking a real id fills the form
			// and the image.
			spinnerid.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() 
			{   
				@Override
				public void onItemSelected(AdapterView<?> parent, View view,int position, long id) 
				{
					String positionx =  String.valueOf(spinnerid.getSelectedItem());
					// The same identity test as the Delete handler, relying on the interned
					// placeholder at index 0 of results.
					if (positionx != "Select ID")
					{
						getdetailsaspercursor(positionx);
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
			Integer i = 0;
		}
		/**
		 * Day of month as two digits, e.g. "07".
		 */
		public String gettodayday()
		{
				Calendar caa = Calendar.getInstance();
				SimpleDateFormat dx = new SimpleDateFormat("dd");
				String teday = dx.format(caa.getTime());
				return teday;
		}
		/**
		 * Abbreviated month name in the default locale, e.g. "Mar".
		 */
		public String gettodaymonth()
		{
				Calendar caa = Calendar.getInstance();
				SimpleDateFormat dx = new SimpleDateFormat("MMM");
				String teday = dx.format(caa.getTime());
				return teday;
		}
		/**
		 * File length in bytes, or 0 for a path that is missing or names a directory.
		 */
		private long getFileSize(String fileNames) {
			File file = new File(fileNames);
			if (file.exists() && file.isFile())
				return file.length();
			else
				return 0;
		}
		/**
		 * Computes the same value as getFileSize: the file's length in bytes, or 0.
		 */
		private long getFileWidrh(String fileNames) {
			File file = new File(fileNames);
			if (file.exists() && file.isFile())
				return file.length();
			else
				return 0;
		}
	
	/**
	 * Takes only an Intent, so it is a separate overload and not the framework's result callback.
	 * It asks the MediaStore for the DATA path of the picked URI, toasts the row count, and
	 * appends each path to results. It then loads the first path into the image view and toasts
	 * that path and its size.
	 */
	protected void onActivityResult(Intent imageReturnedIntent) { 

		Uri selectedImage = imageReturnedIntent.getData(); 
		String[] filePathColumn = {MediaStore.Images.Media.DATA};

		Cursor cursor = getContentResolver().query(selectedImage,
				filePathColumn, null, null, null);
		cursor.moveToFirst();
		Integer x = cursor.getCount();
		Toast.makeText(getApplicationContext(), "Total Files : " + x.toString(),
				Toast.LENGTH_LONG).show();

		try 
		{
			// A second query is issued because the first cursor has already been moved; only this
			// one is closed below.
			cursor = getContentResolver().query(selectedImage,
					filePathColumn, null, null, null);
			if (cursor != null ) 
			{
				if  (cursor.moveToFirst()) 
				{
					do 
					{
						int columnIndex = cursor.getColumnIndex(filePathColumn[0]);
						String picturePath = cursor.getString(columnIndex);
						results.add(picturePath);


					}
					while (cursor.moveToNext());
				}
			}


		} 
		catch (SQLiteException se)
		{
			Toast.makeText(getApplicationContext(),se.getMessage(), Toast.LENGTH_LONG).show();			
		}

		// Rereads the first row, so only the first path is displayed.
		cursor.moveToFirst();
		int columnIndex = cursor.getColumnIndex(filePathColumn[0]);
		String picturePath = cursor.getString(columnIndex);
		cursor.close();
		Bitmap yourSelectedImage = 
		BitmapFactory.decodeFile(picturePath);

		ImageView imgx = (ImageView) findViewById(R.id.imgx);
		imgx.setImageBitmap(yourSelectedImage);
		
		Toast.makeText(getApplicationContext(), picturePath.toString(), Toast.LENGTH_LONG).show();
		Long fx = getFileSize(picturePath.toString());
		Toast.makeText(getApplicationContext(),fx.toString(), Toast.LENGTH_LONG).show();
		
		}


	/**
	 * Decodes only the bounds first to choose a power-of-two sample size, then decodes for real.
	 * Example: 3000x2000 to 800x800 has a height gap of 1200 and a width gap of 2200, so it scales
	 * by width: 3000/800 = 3, rounded down to 2. When the size test fails, sample_size stays 0,
	 * which BitmapFactory treats as 1.
	 */
	public static Bitmap resizeBitMapImage1(String filePath, int targetWidth,
			int targetHeight) {
		Bitmap bitMapImage = null;
		BitmapFactory.Options options = new BitmapFactory.Options();
		options.inJustDecodeBounds = true;

		try {
			BitmapFactory.decodeFile(filePath, options);
			double sample_size = 0;
			Boolean scaleByHeight = Math.abs(options.outHeight - targetHeight) >= Math
					.abs(options.outWidth - targetWidth);
			if (options.outHeight * options.outWidth * 2 >= 1638) {
				sample_size = scaleByHeight ? options.outHeight / targetHeight
						: options.outWidth / targetWidth;
				// round down to a power of two
				sample_size = (int) Math.pow(
						2d,
						Math.floor(Math.log(sample_size) / Math.log(2d)) );
			}
			options.inJustDecodeBounds = false;
			// A 128-byte scratch buffer for the decoder.
			options.inTempStorage = new byte[128];

			// retry with a doubled sample size until decoding succeeds
			while (true) {
				try {
					options.inSampleSize = (int) sample_size;
					bitMapImage = BitmapFactory.decodeFile(filePath, options);

					break;
				} catch (Exception ex) {
					sample_size = sample_size * 2;
				}
			}
		} catch (Exception ex) {

		}
		return bitMapImage;

	}
	
	}
