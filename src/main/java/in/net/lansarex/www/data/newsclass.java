/*
 * Lists the records of table newsechotable in the private database newechodatabase with a small
 * thumbnail each, and opens a tapped record's web address in browserclass. getdata counts the rows
 * to size parallel arrays, reads the rows sorted by name, and decodes each row's picture file,
 * shrinking it with scaleDown. It then gives names, addresses, web addresses and thumbnails to
 * CustomListAdapter. It runs from onCreate and again on each refresh press.
 */
package in.net.lansarex.www.data;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.provider.BaseColumns;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ListView;
import android.widget.SimpleCursorAdapter;

public class newsclass extends Activity  {
	
	/**
	 * Must match the column names hard-coded in getdata's SELECT, since getColumnIndex resolves
	 * them against that result.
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
	
	private final String dbName="newechodatabase";
	@SuppressWarnings("unused")
	private static final String tableName="newsechotable";
	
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
		setContentView(R.layout.newspage);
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
		// Any failure, including the missing table in a newly created database file, ends getdata
		// silently and leaves the screen as it was.
		try
		{
			sampleDB = openOrCreateDatabase(dbName,MODE_PRIVATE, null);
			
			// Stays 0 when the count query gives no cursor, leaving every array empty.
			Integer i=0;
			String query="SELECT count(_id) FROM "+tableName;
    		Cursor c = sampleDB.rawQuery(query, null);
    		if (c != null ) 
    		{
                 c.moveToFirst();
                 i= c.getInt(0);
                 this.setTitle("Total Data   "+i.toString());
                 c.close();
             }
    		
    		// Sized by the count: 4 rows give four slots per array, and both loops run z = 0 to 3.
    		String[] itemname=new String[i];
    		String[] itemname2=new String[i];
    		String[] itemname3=new String[i];
    		String[] photoaddress1=new String[i];
    		
    		c = sampleDB.rawQuery("SELECT Name,ADDRESS,OCCASION,EMAIL FROM "+tableName+" order by Name asc", null);
    		
    		if (c != null ) 
    		{
                // an empty table has no first row to read
                if (c.moveToFirst())
            		namex = c.getString(c.getColumnIndex(COL_NAME));
            	// Takes the current row and then moves on, so the sorted query must yield at least
            	// as many rows as were counted.
            	for(int z=0;z<i;z++)
            	{
            		namex = c.getString(c.getColumnIndex(COL_NAME));
            		addressx = c.getString(c.getColumnIndex(COL_ADDRESS));
            		// the OCCASION column holds the web address, EMAIL the image file path
            		webaddressx = c.getString(c.getColumnIndex(COL_OCC));
            		photoaddressx = c.getString(c.getColumnIndex(COL_EMAIL));
            		
            		itemname[z]=namex;
            		itemname2[z]=addressx;
                    itemname3[z]=webaddressx;
                    photoaddress1[z]=photoaddressx;
                    
            		c.moveToNext();
            	}
            	c.close();
    		}
    		
    		Bitmap[]	imageidx=new Bitmap[i];
    		
    		for(int z=0;z<i;z++)
    		{
    			imageidx[z]=BitmapFactory.decodeFile(photoaddress1[z]);
    			// A row whose EMAIL path does not decode, such as a record saved without a
    			// picture, is shown without a thumbnail.
    			if (imageidx[z] != null)
    			imageidx[z]=scaleDown(imageidx[z], 100, true);
    		}
    		
    		// The third text passed here is the web address, not a phone number.
    		CustomListAdapter adapter = new 
                    CustomListAdapter(newsclass.this, itemname, itemname2, itemname3, imageidx);
                     list=(ListView)findViewById(R.id.list);   
                     list.setAdapter(adapter);

                  list.setOnItemClickListener(new AdapterView.OnItemClickListener() 
                  {
                	  @Override
                	  public void onItemClick(AdapterView<?> parent, final View view,
                          int position, long id) 
                      {
                		 // position indexes the arrays directly, relying on the list showing rows
                		 // in the order they were read.
                		 final String Slecteditem= itemname3[position];
                		 Intent intObj = new Intent(newsclass.this, browserclass.class);
                         
                         Bundle buid = new Bundle();
 						// browserclass has to read the address back under this same key,
 						// webaddress.
 						buid.putString("webaddress", Slecteditem);
 						intObj.putExtras(buid);
 						startActivity(intObj);
 						
                      }
                 });
		}//try
		catch(Exception err)
		{
		}
	}
	private Object valueof(int z) {
		return null;
	}
	
	 /**
	  * Fits the bitmap inside a maxImageSize square, keeping its aspect ratio by taking the
	  * smaller of the two ratios. With 100, a 400×200 image gives ratio min(0.25, 0.5) = 0.25 and
	  * becomes 100×50. Smaller images are enlarged: 50×25 gives ratio 2 and also becomes 100×50.
	  */
	 public static Bitmap scaleDown(Bitmap realImage, float maxImageSize,
		      boolean filter) {
		   float ratio = Math.min(
		     maxImageSize / realImage.getWidth(),
		     maxImageSize / realImage.getHeight());
		   int width = Math.round(ratio * realImage.getWidth());
		   int height = Math.round(ratio * realImage.getHeight());

		   // With filter true the scaled copy is smoothed; the caller's original bitmap is left as
		   // it was.
		   Bitmap newBitmap = Bitmap.createScaledBitmap(realImage, width,
		     height, filter);
		   return newBitmap;
		}
}
