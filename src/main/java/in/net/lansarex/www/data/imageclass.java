/*
 * Lists the records of table newsechotable in the private database imageechodatabase, each with
 * its picture, and opens a tapped record's picture in an outside viewer. getdata first counts the
 * rows to size parallel arrays. It then reads the rows sorted by name into those arrays, decodes
 * one bitmap per row from its file path and hands the results to CustomListAdapter. It runs in
 * onCreate and again on each refresh press, opening the database and building a new adapter every
 * time.
 */
package in.net.lansarex.www.data;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.provider.BaseColumns;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ListView;
import android.widget.SimpleCursorAdapter;
import android.widget.Toast;

import java.io.File;

public class imageclass extends Activity  {
	
	/**
	 * These names must match the column names written literally into the SELECT in getdata,
	 * because getColumnIndex looks them up in that query's result.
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
	
	ListView list;
	Cursor mCursor;
	SQLiteDatabase mDb;
	SimpleCursorAdapter mAdapter;
	String err;
    String namex;
    String addressx;
    String webaddressx;
    String photoaddressx;
    String phonex;
	
	private final String dbName="imageechodatabase";
	private static final String tableName="newsechotable";
	
	/**
	 * Table shape: an integer primary key plus nine columns, with OCC_Date typed DATE and DAY_ and
	 * MONTH_ typed INTEGER.
	 */
	private static final String STRING_CREATE = "CREATE TABLE IF NOT EXISTS "
	        + tableName + " (" + BaseColumns._ID + " INTEGER PRIMARY KEY , "
	        + COL_NAME + " TEXT, "
	        + COL_ADDRESS + " TEXT, "
	        + COL_EMAIL + " TEXT, "
	        + COL_PHONE + " TEXT, "
	        + COL_OCC + " TEXT, "
	        + COL_OCCDATE + " DATE, "
	        + COL_DAY + " INTEGER, "
	        + COL_MONTH + " INTEGER, "
	        + COL_GROUP + " TEXT)";
	
	loadlistadopter loadlistadopterx;
	SQLiteDatabase sampleDB=null;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.imagepage);
		
		getdata();
		Button btnrefresh=(Button)findViewById(R.id.btnrefresh);
		btnrefresh.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				getdata();
				
			}
		});
	}
	
	public void getdata()
	{
		// Any exception ends this refresh with a toast and leaves the screen as it was.
		try
		{
			sampleDB = openOrCreateDatabase(dbName,MODE_PRIVATE, null);
			
			// Stays 0 if the count query gives no cursor, so every array is empty and the list
			// shows nothing.
			Integer i=0;
			// In a newly created database file this table does not exist, so this query throws and
			// the catch takes over.
			String query="SELECT count(_id) FROM "+tableName;
    		Cursor c = sampleDB.rawQuery(query, null);
    		if (c != null ) 
    		{
                 c.moveToFirst();
                 i= c.getInt(0);
                 this.setTitle("Total Data   "+i.toString());
                 c.close();
             }
    		
    		// The count fixes every array's size: with 3 rows each array has 3 slots, and both
    		// loops run z = 0, 1, 2.
    		String[] itemname=new String[i];
    		String[] itemname2=new String[i];
    		String[] itemname3=new String[i];
    		String[] itemname4=new String[i];
    		String[] photoaddress1=new String[i];
    		
    		c = sampleDB.rawQuery("SELECT Name,ADDRESS,OCCASION,EMAIL,PHONE FROM "+tableName+" order by Name asc", null);
    		
    		if (c != null ) 
    		{
                // an empty table has no first row to read
                if (c.moveToFirst())
            		namex = c.getString(c.getColumnIndex(COL_NAME));
            	// Reads exactly i rows, taking the current row before moveToNext, so the sorted
            	// query must return as many rows as the count saw.
            	for(int z=0;z<i;z++)
            	{
            		namex = c.getString(c.getColumnIndex(COL_NAME));
            		addressx = c.getString(c.getColumnIndex(COL_ADDRESS));
            		webaddressx = c.getString(c.getColumnIndex(COL_OCC));
            		// the EMAIL column holds the image file path
            		photoaddressx = c.getString(c.getColumnIndex(COL_EMAIL));
            		phonex = c.getString(c.getColumnIndex(COL_PHONE));
            		
            		itemname[z]=namex;
            		itemname2[z]=addressx;
                    itemname3[z]=photoaddressx;
                    itemname4[z]=phonex;
                    photoaddress1[z]=photoaddressx;
                    
            		c.moveToNext();
            	}
            	c.close();
    		}
    		
    		// Pictures are decoded at full size; decodeFile gives null for a path it cannot
    		// decode, and that null is passed on to the adapter.
    		Bitmap[] imageidx=new Bitmap[i];
    		
    		for(int z=0;z<i;z++)
    		{
    			imageidx[z]=BitmapFactory.decodeFile(photoaddress1[z]);
    			
    		}
    		
    		// The adapter gets name, address, phone and the bitmaps; the paths in itemname3 serve
    		// only the click handler.
    		CustomListAdapter adapter1 = new 
                    CustomListAdapter(imageclass.this, itemname, itemname2, itemname4, imageidx);
                     list=(ListView)findViewById(R.id.list);   
                     list.setAdapter(adapter1);

                  list.setOnItemClickListener(new AdapterView.OnItemClickListener() 
                  {
                	  @Override
                	  public void onItemClick(AdapterView<?> parent, final View view,
                          int position, long id) 
                      {
                		 // position is used directly as an array index, so list rows must keep the
                		 // name-sorted order the arrays were filled in.
                		 final String Slecteditem= itemname3[position];
                		 
                		 File myfile=new File(Slecteditem);
             	     	 Uri path=Uri.fromFile(myfile);
             	       
             	     	Intent imgIntent = new Intent(android.content.Intent.ACTION_VIEW);
             	     	// The MIME type is always image/jpeg, whatever the file's extension.
             	     	imgIntent.setDataAndType(path, "image/jpeg");
             	     	imgIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
             	     	
             	       // startActivity throws when no installed app handles the intent; the empty
             	       // catch makes the tap do nothing then.
             	       try {
             	          startActivity(imgIntent);
             	       }
             	       catch(Exception e){
             	       }
                      }
                 });
		}//try
		catch(Exception err)
		{
			Toast.makeText(getApplicationContext(), err.getMessage(), Toast.LENGTH_LONG).show();
		}
	}
	private Object valueof(int z) {
		return null;
	}
	
}
