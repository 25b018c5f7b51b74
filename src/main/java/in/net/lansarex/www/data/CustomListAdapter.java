package in.net.lansarex.www.data;

import android.app.Activity;
import android.graphics.Bitmap;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

/**
 * The row of FileListAdapter with each row's bitmap in its icon. imgid must be as long as itemname.
 */
public class CustomListAdapter extends FileListAdapter {
	private final Bitmap[] imgid;

	public CustomListAdapter(Activity context, String[] itemname, String[] itemname2, String[] itemname3, Bitmap[] imgid)
	{
		super(context, itemname, itemname2, itemname3);
		this.imgid = imgid;
	}
	@Override
	public View getView(int position, View view, ViewGroup parent) {
		View rowView = super.getView(position, view, parent);
		ImageView imageView = (ImageView) rowView.findViewById(R.id.icon);
		imageView.setImageBitmap(imgid[position]);
		return rowView;
	}
}
