/*
 * Builds one list row per position from three parallel string arrays, inflating the row layout and
 * putting each array's entry into its own text view. The first array is also the adapter's backing
 * list, so its length sets the row count, and the other two must be at least as long.
 */
package in.net.lansarex.www.data;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

public class FileListAdapter extends ArrayAdapter<String>{
	private final Activity context;
	private final String[] itemname;
	private final String[] itemname2;
	private final String[] itemname3;

	public  FileListAdapter(Activity context, String[] itemname, String[] itemname2,String[] itemname3)
	{
		super(context, R.layout.mylist, itemname);
		this.context = context;
		this.itemname = itemname;
		this.itemname2 = itemname2;
		this.itemname3 = itemname3;
	}
	@Override
	public View getView(int position, View view, ViewGroup parent) {
		LayoutInflater inflater = context.getLayoutInflater();
		// A fresh row is inflated on every call and the recycled view passed in is not reused, so
		// each visible row costs one inflation.
		View rowView = inflater.inflate(R.layout.mylist, null, true);
		TextView txtTitle = (TextView) rowView.findViewById(R.id.item);
		ImageView view1 = (ImageView) rowView.findViewById(R.id.icon);
		TextView extratxt = (TextView) rowView.findViewById(R.id.txtheading);
		TextView txtwebaddress = (TextView) rowView.findViewById(R.id.txtwebaddress);
		txtTitle.setText(itemname[position]);
		extratxt.setText(itemname2[position]);
		txtwebaddress.setText(itemname3[position]);

		return rowView;	
	};
}
