/*
 * Robolectric tests for the list screens, the browser and developer pages, and the full-picture
 * screen. Records go in through the entry activities with TestSupport helpers, and then a list
 * activity is built. Its rows are made by asking the ListView's adapter for views, and taps go
 * through performItemClick, after which the started Intent is read. The tests pin name order, the
 * count in the title, file copies and their viewer type, thumbnail sizes, refresh after changes,
 * and dragging and pinch-zoom through the image matrix.
 */
package in.net.lansarex.www.data;

import static in.net.lansarex.www.data.TestSupport.add;
import static in.net.lansarex.www.data.TestSupport.choose;
import static in.net.lansarex.www.data.TestSupport.click;
import static in.net.lansarex.www.data.TestSupport.external;
import static in.net.lansarex.www.data.TestSupport.file;
import static in.net.lansarex.www.data.TestSupport.png;
import static in.net.lansarex.www.data.TestSupport.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import java.io.File;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowBitmapFactory;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = TestSupport.ShadowPickedImage.class)
public class ListScreensTest {

	/**
	 * Asks the adapter for a new row with no view to recycle, so each call reflects the adapter's
	 * current data.
	 */
	static View row(Activity screen, int position) {
		ListView list = (ListView) screen.findViewById(R.id.list);
		return list.getAdapter().getView(position, null, list);
	}

	static String rowText(Activity screen, int position, int id) {
		return ((TextView) row(screen, position).findViewById(id)).getText().toString();
	}

	static Bitmap thumbnail(Activity screen, int position) {
		ImageView icon = (ImageView) row(screen, position).findViewById(R.id.icon);
		return ((BitmapDrawable) icon.getDrawable()).getBitmap();
	}

	/** Taps a row and returns what the screen started, or null. */
	static Intent tap(Activity screen, int position) {
		ListView list = (ListView) screen.findViewById(R.id.list);
		list.performItemClick(row(screen, position), position, position);
		// getNextStartedActivity returns null when the tap started nothing, and the tests read
		// that as "no viewer"; the row position is also passed as the id.
		return shadowOf(screen).getNextStartedActivity();
	}

	/**
	 * zebra.pdf is added first, so it gets id 1 and its copy is ramfile/1.pdf, yet it is listed
	 * second because rows are in name order.
	 */
	@Test
	public void fileListShowsRowsByNameAndOpensThemAndRefreshes() throws Exception {
		File zebra = file("Download/zebra.pdf", "zebra");
		File apple = png("Download/apple.png", 10, 10, Color.RED);
		fileentryclass records = Robolectric.buildActivity(fileentryclass.class).setup().get();
		add(records, zebra, "zebra.pdf", null);
		add(records, apple, "apple.png", null);

		filelistclass screen = Robolectric.buildActivity(filelistclass.class).setup().get();
		assertEquals("Total Data   2", screen.getTitle().toString());
		assertEquals("apple.png", rowText(screen, 0, R.id.item));
		assertEquals("zebra.pdf", rowText(screen, 1, R.id.item));
		File copy = external("DataSoftwareDirectory/ramfile/1.pdf");
		assertEquals(copy.getPath(), rowText(screen, 1, R.id.txtwebaddress));
		Intent view = tap(screen, 1);
		assertEquals(Intent.ACTION_VIEW, view.getAction());
		assertEquals(Uri.fromFile(copy), view.getData());
		assertEquals("application/pdf", view.getType());
		assertEquals("image/jpeg", tap(screen, 0).getType());

		copy.delete();
		// With the copy gone, tapping its row must start nothing.
		assertNull(tap(screen, 1));
		add(records, apple, "apple2.png", null);
		// Refresh must reread the table: apple2.png sorts between apple.png and zebra.pdf, so it
		// shows at position 1.
		click(screen, R.id.btnrefresh);
		assertEquals("Total Data   3", screen.getTitle().toString());
		assertEquals("apple2.png", rowText(screen, 1, R.id.item));
	}

	/**
	 * Updating the address of record 1 must keep its copy path, since a tap still opens
	 * ramfile/1.doc. Deleting the record then removes that copy.
	 */
	@Test
	public void fileUpdatedOnItsScreenStillOpensFromTheListAndIsDeleted() throws Exception {
		fileentryclass records = Robolectric.buildActivity(fileentryclass.class).setup().get();
		add(records, file("Download/memo.doc", "memo"), "memo.doc", null);
		choose(records, R.id.spinnerid, "1");
		type(records, R.id.txteaddress, "Drawer");
		click(records, R.id.btnupdate);

		File copy = external("DataSoftwareDirectory/ramfile/1.doc");
		filelistclass screen = Robolectric.buildActivity(filelistclass.class).setup().get();
		assertEquals(Uri.fromFile(copy), tap(screen, 0).getData());
		choose(records, R.id.spinnerid, "1");
		click(records, R.id.btndelete);
		assertFalse(copy.exists());
	}

	/**
	 * Rows are written straight into a table the test creates, with OCCASION holding each file's
	 * path. Every file is created first, because a tap on a missing file starts nothing.
	 */
	@Test
	public void fileListChoosesTheViewerTypeByExtension() throws Exception {
		// Case is ignored, as DOC shows. Several document types share application/pdf and pictures
		// share image/jpeg, while null for zip means no viewer is started.
		String[][] table = { { "pdf", "application/pdf" }, { "DOC", "application/pdf" }, { "docx", "application/pdf" },
				{ "txt", "application/pdf" }, { "java", "application/pdf" }, { "jpg", "image/jpeg" },
				{ "tif", "image/jpeg" }, { "bmp", "image/jpeg" }, { "png", "image/jpeg" }, { "gif", "image/jpeg" },
				{ "htm", "text/html" }, { "html", "text/html" }, { "m4a", "audio/*" },
				{ "mp3", "audio/*" }, { "wav", "audio/*" }, { "mp4", "video/*" },
				{ "apk", "application/vnd.android.package-archive" }, { "zip", null } };
		SQLiteDatabase db = RuntimeEnvironment.getApplication().openOrCreateDatabase("filedatabase", 0, null);
		db.execSQL("CREATE TABLE newsechotable (_id INTEGER PRIMARY KEY, Name TEXT, ADDRESS TEXT, EMAIL TEXT, PHONE TEXT,"
				+ " OCCASION TEXT, OCC_Date DATE, DAY_ INTEGER, MONTH_ INTEGER, GROUP_ TEXT)");
		for (int i = 0; i < table.length; i++) {
			// These files lie outside DataSoftwareDirectory, so the list is expected to open the
			// stored path as it is.
			File file = external("ramfile/" + i + "." + table[i][0]);
			file.getParentFile().mkdirs();
			file.createNewFile();
			// %02d keeps name order the same as table order: 9 becomes "09", which sorts before
			// "10", so row i matches table[i].
			db.execSQL("INSERT INTO newsechotable (_id, Name, OCCASION) VALUES (?, ?, ?)",
					new Object[] { i + 1, String.format("%02d", i), file.getPath() });
		}
		filelistclass screen = Robolectric.buildActivity(filelistclass.class).setup().get();
		for (int i = 0; i < table.length; i++) {
			Intent view = tap(screen, i);
			assertEquals(table[i][0], table[i][1], view == null ? null : view.getType());
		}
	}

	/**
	 * Names are stored in uppercase, so "a" shows first as A. The image thumbnail keeps the
	 * picture's own width, 40, and tapping b opens ramimg/1.png because b took id 1.
	 */
	@Test
	public void imageListShowsThumbnailsAndOpensThePicture() throws Exception {
		imageentryclass records = Robolectric.buildActivity(imageentryclass.class).setup().get();
		add(records, png("DCIM/b.png", 30, 20, Color.BLUE), "b", "blue");
		add(records, png("DCIM/a.png", 40, 10, Color.RED), "a", "red");

		imageclass screen = Robolectric.buildActivity(imageclass.class).setup().get();
		assertEquals("Total Data   2", screen.getTitle().toString());
		assertEquals("A", rowText(screen, 0, R.id.item));
		assertEquals(40, thumbnail(screen, 0).getWidth());
		assertEquals(Color.BLUE, thumbnail(screen, 1).getPixel(1, 1));
		Intent view = tap(screen, 1);
		assertEquals(Intent.ACTION_VIEW, view.getAction());
		assertEquals(Uri.fromFile(external("DataSoftwareDirectory/ramimg/1.png")), view.getData());
		assertEquals("image/jpeg", view.getType());
	}

	@Test
	public void urlListShowsHundredPixelThumbnailsAndOpensTheAddress() throws Exception {
		urlentryclass records = Robolectric.buildActivity(urlentryclass.class).setup().get();
		add(records, png("DCIM/big.png", 400, 300, Color.GREEN), "big", "example.com");
		add(records, png("DCIM/small.png", 20, 40, Color.GRAY), "small", "www.example.org/page");

		urlnewsclass screen = Robolectric.buildActivity(urlnewsclass.class).setup().get();
		assertEquals("big_1", rowText(screen, 0, R.id.item));
		assertEquals("http://www.example.com", rowText(screen, 0, R.id.txtwebaddress));
		assertEquals(100, thumbnail(screen, 0).getWidth());
		assertEquals(75, thumbnail(screen, 0).getHeight());
		assertEquals(50, thumbnail(screen, 1).getWidth());
		Intent view = tap(screen, 1);
		assertEquals(Intent.ACTION_VIEW, view.getAction());
		assertEquals(Uri.parse("http://www.example.org/page"), view.getData());
		assertEquals("text/html", view.getType());
	}

	/**
	 * Thumbnails here also get a longer side of 100: 50x25 becomes 100 wide and 25x50 becomes 100
	 * high. A tap starts browserclass, whose WebView must load that row's address.
	 */
	@Test
	public void newsListOpensTheRowsAddressInTheBrowser() throws Exception {
		dataentryclass records = Robolectric.buildActivity(dataentryclass.class).setup().get();
		add(records, png("DCIM/rain.png", 50, 25, Color.CYAN), "rain", "http://weather.example/rain");
		add(records, png("DCIM/sun.png", 25, 50, Color.YELLOW), "sun", "http://weather.example/sun");

		newsclass screen = Robolectric.buildActivity(newsclass.class).setup().get();
		assertEquals("RAIN", rowText(screen, 0, R.id.item));
		assertEquals(100, thumbnail(screen, 0).getWidth());
		assertEquals(100, thumbnail(screen, 1).getHeight());
		Intent open = tap(screen, 1);
		assertEquals(browserclass.class.getName(), open.getComponent().getClassName());
		browserclass browser = Robolectric.buildActivity(browserclass.class, open).setup().get();
		WebView web = (WebView) browser.findViewById(R.id.webView);
		assertEquals("http://weather.example/sun", shadowOf(web).getLastLoadedUrl());
	}

	/**
	 * On both screens one record has no picture and one has a picture, and the list must show
	 * both. After ids 1 and 2 are deleted on the entry screen, refresh must leave the adapter
	 * empty.
	 */
	@Test
	public void newsAndUrlListsShowRowsWithoutPictureAndEmptyWhenAllAreDeleted() throws Exception {
		Class<?>[] records = { dataentryclass.class, urlentryclass.class };
		Class<?>[] lists = { newsclass.class, urlnewsclass.class };
		// a missing picture decodes to null, as on a phone
		ShadowBitmapFactory.setAllowInvalidImageData(false);
		for (int i = 0; i < records.length; i++) {
			Activity entry = Robolectric.buildActivity(records[i].asSubclass(Activity.class)).setup().get();
			type(entry, R.id.txtdetail, "plain");
			click(entry, R.id.btnadd);
			add(entry, png("DCIM/p.png", 20, 20, Color.RED), "pictured", "site.example");
			// The list is built once and kept, so the final count shows that refresh rereads the
			// table.
			Activity screen = Robolectric.buildActivity(lists[i].asSubclass(Activity.class)).setup().get();
			ListView list = (ListView) screen.findViewById(R.id.list);
			assertEquals(2, list.getAdapter().getCount());
			for (String id : new String[] { "1", "2" }) {
				choose(entry, R.id.spinnerid, id);
				click(entry, R.id.btndelete);
			}
			click(screen, R.id.btnrefresh);
			assertEquals(0, list.getAdapter().getCount());
		}
	}

	/**
	 * With no address extra, the browser loads its default site, and the developer page's text
	 * must contain that same address.
	 */
	@Test
	public void browserWithoutAddressAndDeveloperPageShowTheDevelopersSite() {
		browserclass browser = Robolectric.buildActivity(browserclass.class).setup().get();
		WebView web = (WebView) browser.findViewById(R.id.webView);
		assertEquals("http://www.lansarex.net.in", shadowOf(web).getLastLoadedUrl());
		developerclass developer = Robolectric.buildActivity(developerclass.class).setup().get();
		String text = ((TextView) developer.findViewById(R.id.txtview)).getText().toString();
		assertTrue(text.contains("http://www.lansarex.net.in"));
	}

	/**
	 * Passes the three texts and the path of an 80x60 picture as extras, then builds the screen
	 * from that intent.
	 */
	static fullimageclass fullImage() throws Exception {
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), fullimageclass.class)
				.putExtra("nameofbundle", "Lake").putExtra("detailofbundle", "At dawn").putExtra("cityofbundle", "Pune")
				.putExtra("imageaddress", png("DCIM/lake.png", 80, 60, Color.BLUE).getPath());
		return Robolectric.buildActivity(fullimageclass.class, intent).setup().get();
	}

	/**
	 * xy holds one x,y pair per pointer, and pointer ids run 0, 1 and so on. All pointers go into
	 * a single event with the given action.
	 */
	static void touch(View view, int action, float... xy) {
		int count = xy.length / 2;
		MotionEvent.PointerProperties[] properties = new MotionEvent.PointerProperties[count];
		MotionEvent.PointerCoords[] coords = new MotionEvent.PointerCoords[count];
		for (int i = 0; i < count; i++) {
			properties[i] = new MotionEvent.PointerProperties();
			properties[i].id = i;
			coords[i] = new MotionEvent.PointerCoords();
			coords[i].x = xy[2 * i];
			coords[i].y = xy[2 * i + 1];
		}
		long now = SystemClock.uptimeMillis();
		view.dispatchTouchEvent(MotionEvent.obtain(now, now, action, count, properties, coords, 0, 0, 1, 1, 0, 0, 0, 0));
	}

	static float[] matrix(ImageView view) {
		float[] values = new float[9];
		view.getImageMatrix().getValues(values);
		return values;
	}

	/**
	 * A drag from (100,200) to (130,180) must translate by 30 and -20. After the finger lifts, a
	 * new drag from (0,0) to (10,10) adds 10, so x reaches 40.
	 */
	@Test
	public void fullImageShowsTextsAndPictureAndDragsIt() throws Exception {
		fullimageclass screen = fullImage();
		assertEquals("Lake", ((TextView) screen.findViewById(R.id.txtheading)).getText().toString());
		assertEquals("At dawn", ((TextView) screen.findViewById(R.id.txtdetails)).getText().toString());
		assertEquals("Pune", ((TextView) screen.findViewById(R.id.txtcity)).getText().toString());
		ImageView picture = (ImageView) screen.findViewById(R.id.imgfull);
		assertEquals(80, ((BitmapDrawable) picture.getDrawable()).getBitmap().getWidth());

		touch(picture, MotionEvent.ACTION_DOWN, 100, 200);
		touch(picture, MotionEvent.ACTION_MOVE, 130, 180);
		assertEquals(30f, matrix(picture)[Matrix.MTRANS_X], 0.01f);
		assertEquals(-20f, matrix(picture)[Matrix.MTRANS_Y], 0.01f);
		touch(picture, MotionEvent.ACTION_UP, 130, 180);
		touch(picture, MotionEvent.ACTION_DOWN, 0, 0);
		touch(picture, MotionEvent.ACTION_MOVE, 10, 10);
		assertEquals(40f, matrix(picture)[Matrix.MTRANS_X], 0.01f);
	}

	/**
	 * Two fingers 200 apart around (200,100) spread to 300 apart, giving scale 300 / 200 = 1.5
	 * about that midpoint. So x moves by 200 × (1 − 1.5) = −100, and y by 100 × (1 − 1.5) = −50.
	 */
	@Test
	public void fullImageZoomsAboutTheMidpointWhenTwoFingersSpread() throws Exception {
		ImageView picture = (ImageView) fullImage().findViewById(R.id.imgfull);
		touch(picture, MotionEvent.ACTION_DOWN, 100, 100);
		// The second pointer's index, 1, is shifted into the action with
		// ACTION_POINTER_INDEX_SHIFT.
		touch(picture, MotionEvent.ACTION_POINTER_DOWN | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT), 100, 100, 300, 100);
		touch(picture, MotionEvent.ACTION_MOVE, 50, 100, 350, 100);
		float[] zoomed = matrix(picture);
		assertEquals(1.5f, zoomed[Matrix.MSCALE_X], 0.001f);
		assertEquals(1.5f, zoomed[Matrix.MSCALE_Y], 0.001f);
		assertEquals(-100f, zoomed[Matrix.MTRANS_X], 0.01f);
		assertEquals(-50f, zoomed[Matrix.MTRANS_Y], 0.01f);
		// With the fingers only 4 apart the scale must stay 1.5, so this small spread is expected
		// to leave it unchanged.
		touch(picture, MotionEvent.ACTION_MOVE, 198, 100, 202, 100);
		assertEquals(1.5f, matrix(picture)[Matrix.MSCALE_X], 0.001f);
	}
}
