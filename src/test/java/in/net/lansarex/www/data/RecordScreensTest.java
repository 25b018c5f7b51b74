/*
 * Robolectric tests for the four record entry screens: fileentryclass, imageentryclass,
 * urlentryclass and dataentryclass. Each test presses btnfilebackup, picks a file or picture with
 * TestSupport.pick, fills fields and presses add, update, delete or detail. It then reads the
 * database rows and the copies written under external storage. The tests pin how a pick fills the
 * fields, how stored copies are named and sized, how names and addresses are normalised, and that
 * the id spinner and title count follow the table.
 */
package in.net.lansarex.www.data;

import static in.net.lansarex.www.data.TestSupport.choose;
import static in.net.lansarex.www.data.TestSupport.click;
import static in.net.lansarex.www.data.TestSupport.external;
import static in.net.lansarex.www.data.TestSupport.file;
import static in.net.lansarex.www.data.TestSupport.items;
import static in.net.lansarex.www.data.TestSupport.pick;
import static in.net.lansarex.www.data.TestSupport.png;
import static in.net.lansarex.www.data.TestSupport.rows;
import static in.net.lansarex.www.data.TestSupport.text;
import static in.net.lansarex.www.data.TestSupport.type;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.provider.MediaStore;
import android.widget.ImageView;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.fakes.BaseCursor;
import org.robolectric.shadows.ShadowBitmapFactory;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = TestSupport.ShadowPickedImage.class)
public class RecordScreensTest {

	/**
	 * Returns the picture the screen shows in imgx; the cast expects a BitmapDrawable.
	 */
	static Bitmap shown(Activity screen) {
		return ((BitmapDrawable) ((ImageView) screen.findViewById(R.id.imgx)).getDrawable()).getBitmap();
	}

	/**
	 * Two files are picked and added. A record is then chosen by id and by name, updated and
	 * deleted, and the copies are checked against the picked bytes.
	 */
	@Test
	public void fileScreenCopiesPickedFilesAndSelectsDetailsUpdatesAndDeletesThem() throws Exception {
		File report = file("Download/report.pdf", "first file");
		File notes = file("Download/notes.txt", "second file, longer");
		fileentryclass screen = Robolectric.buildActivity(fileentryclass.class).setup().get();

		// btnfilebackup opens the file picker on this screen; pick then supplies the file and
		// returns the picker intent.
		click(screen, R.id.btnfilebackup);
		Intent picker = pick(screen, report);
		assertEquals(Intent.ACTION_GET_CONTENT, picker.getAction());
		assertEquals(report.getPath(), text(screen, R.id.txtfileaddress));
		assertEquals("report.pdf", text(screen, R.id.txtdetail));
		// The size field shows 10 because "first file" is 10 bytes.
		assertEquals("10", text(screen, R.id.txtepnone));
		type(screen, R.id.txteaddress, "Shelf A");
		type(screen, R.id.txtegroup, "work");
		click(screen, R.id.btnadd);
		click(screen, R.id.btnfilebackup);
		pick(screen, notes);
		type(screen, R.id.txteaddress, "Shelf B");
		click(screen, R.id.btnadd);

		// Copies are named by record id plus the picked extension, so report.pdf, stored as record
		// 1, becomes ramfile/1.pdf.
		File copy1 = external("DataSoftwareDirectory/ramfile/1.pdf");
		File copy2 = external("DataSoftwareDirectory/ramfile/2.txt");
		// The copies must hold exactly the bytes of the picked files.
		assertArrayEquals(Files.readAllBytes(report.toPath()), Files.readAllBytes(copy1.toPath()));
		assertArrayEquals(Files.readAllBytes(notes.toPath()), Files.readAllBytes(copy2.toPath()));
		List<List<String>> rows = rows("filedatabase");
		// The copy's path is stored in columns 3 and 5 (EMAIL and OCCASION), the size in column 4
		// (PHONE) and the group in column 9.
		assertEquals(Arrays.asList("1", "report.pdf", "Shelf A", copy1.getPath(), "10", copy1.getPath()),
				rows.get(0).subList(0, 6));
		assertEquals("work", rows.get(0).get(9));
		assertEquals("2", rows.get(1).get(0));
		assertEquals("Total Data   2", screen.getTitle().toString());
		// The id spinner starts with a prompt entry, then has one entry per row.
		assertEquals(Arrays.asList("Select ID", "1", "2"), items(screen, R.id.spinnerid));

		// Choosing an id fills the fields at once; choosing a name fills them only after
		// btndetail.
		choose(screen, R.id.spinnerid, "1");
		assertEquals("report.pdf", text(screen, R.id.txtdetail));
		assertEquals("Shelf A", text(screen, R.id.txteaddress));
		choose(screen, R.id.spinnername, "notes.txt");
		click(screen, R.id.btndetail);
		assertEquals("Shelf B", text(screen, R.id.txteaddress));
		assertEquals(copy2.getPath(), text(screen, R.id.txtfileaddress));

		// Update rewrites the row chosen in the id spinner with the current text of the fields.
		choose(screen, R.id.spinnerid, "1");
		type(screen, R.id.txteaddress, "Shelf C");
		click(screen, R.id.btnupdate);
		assertEquals("Shelf C", rows("filedatabase").get(0).get(2));

		choose(screen, R.id.spinnerid, "2");
		// Delete removes the row, its copy and its spinner entry.
		click(screen, R.id.btndelete);
		assertEquals(1, rows("filedatabase").size());
		assertFalse(copy2.exists());
		assertEquals(Arrays.asList("Select ID", "1"), items(screen, R.id.spinnerid));
	}

	/**
	 * A record with no pick is stored and writes no copy. Update with no id chosen leaves the row
	 * unchanged.
	 */
	@Test
	public void fileScreenStoresARowWithoutFileAndIgnoresUpdateWithoutId() throws Exception {
		fileentryclass screen = Robolectric.buildActivity(fileentryclass.class).setup().get();
		type(screen, R.id.txtdetail, "no file");
		click(screen, R.id.btnadd);
		assertEquals("no file", rows("filedatabase").get(0).get(1));
		// list() returns null for a missing folder, so this also expects ramfile to exist even
		// with no copy in it.
		assertEquals(0, external("DataSoftwareDirectory/ramfile").list().length);

		type(screen, R.id.txtdetail, "changed");
		click(screen, R.id.btnupdate);
		assertEquals("no file", rows("filedatabase").get(0).get(1));
	}

	/**
	 * Names are stored in uppercase and the occasion in lowercase. The size field shows the file's
	 * length, and a 200x100 picture is saved at full size.
	 */
	@Test
	public void imageScreenSavesPicturesAndSelectsDetailsUpdatesAndDeletesThem() throws Exception {
		File red = png("DCIM/red.png", 200, 100, Color.RED);
		File blue = png("DCIM/blue.png", 60, 120, Color.BLUE);
		imageentryclass screen = Robolectric.buildActivity(imageentryclass.class).setup().get();

		click(screen, R.id.btnfilebackup);
		assertEquals(Intent.ACTION_GET_CONTENT, pick(screen, red).getAction());
		assertEquals(200, shown(screen).getWidth());
		assertEquals("red.png", text(screen, R.id.txtdetail));
		assertEquals(String.valueOf(red.length()), text(screen, R.id.txtepnone));
		assertEquals(red.getPath(), text(screen, R.id.txtfileaddress));
		type(screen, R.id.txteaddress, "Garden");
		type(screen, R.id.txteoccation, "Spring Show");
		click(screen, R.id.btnadd);
		click(screen, R.id.btnfilebackup);
		pick(screen, blue);
		click(screen, R.id.btnadd);

		File saved1 = external("DataSoftwareDirectory/ramimg/1.png");
		List<String> row = rows("imageechodatabase").get(0);
		// Column 3 holds the saved picture's path, ramimg/1.png for record 1.
		assertEquals(Arrays.asList("1", "RED.PNG", "Garden", saved1.getPath()), row.subList(0, 4));
		assertEquals("spring show", row.get(5));
		Bitmap stored = BitmapFactory.decodeFile(saved1.getPath());
		assertEquals(200, stored.getWidth());
		assertEquals(100, stored.getHeight());
		assertEquals(Color.RED, stored.getPixel(10, 10));
		assertEquals("Total Data   2", screen.getTitle().toString());

		choose(screen, R.id.spinnerid, "2");
		assertEquals("BLUE.PNG", text(screen, R.id.txtdetail));
		assertEquals(Color.BLUE, shown(screen).getPixel(5, 5));
		choose(screen, R.id.spinnername, "RED.PNG");
		click(screen, R.id.btndetail);
		assertEquals("Garden", text(screen, R.id.txteaddress));

		choose(screen, R.id.spinnerid, "2");
		type(screen, R.id.txteaddress, "Pond");
		click(screen, R.id.btnupdate);
		assertEquals("Pond", rows("imageechodatabase").get(1).get(2));
		// Update without a new pick keeps picture 2.png, still blue.
		assertEquals(Color.BLUE, BitmapFactory.decodeFile(external("DataSoftwareDirectory/ramimg/2.png").getPath()).getPixel(5, 5));

		choose(screen, R.id.spinnerid, "1");
		// Deleting record 1 also removes its saved picture.
		click(screen, R.id.btndelete);
		assertEquals("2", rows("imageechodatabase").get(0).get(0));
		assertFalse(saved1.exists());
		// The next record takes id 3, not the freed 1.
		click(screen, R.id.btnfilebackup);
		pick(screen, red);
		click(screen, R.id.btnadd);
		assertEquals("3", rows("imageechodatabase").get(1).get(0));
	}

	/**
	 * A 1000x500 picture is saved at 800x400: the longer side is capped at 800 and the ratio is
	 * kept.
	 */
	@Test
	public void imageScreenCapsTheLongestSideOfLargePicturesAt800() throws Exception {
		imageentryclass screen = Robolectric.buildActivity(imageentryclass.class).setup().get();
		click(screen, R.id.btnfilebackup);
		pick(screen, png("DCIM/wide.png", 1000, 500, Color.GREEN));
		click(screen, R.id.btnadd);
		Bitmap stored = BitmapFactory.decodeFile(external("DataSoftwareDirectory/ramimg/1.png").getPath());
		assertEquals(800, stored.getWidth());
		assertEquals(400, stored.getHeight());
	}

	@Test
	public void urlScreenNormalisesAddressesAndKeepsThumbnails() throws Exception {
		File logo = png("DCIM/logo.png", 300, 150, Color.YELLOW);
		urlentryclass screen = Robolectric.buildActivity(urlentryclass.class).setup().get();

		click(screen, R.id.btnfilebackup);
		assertEquals(Intent.ACTION_PICK, pick(screen, logo).getAction());
		assertEquals(logo.getPath(), text(screen, R.id.txteemail));
		type(screen, R.id.txtdetail, "news");
		type(screen, R.id.txteoccation, "HTTP://WWW.Example.COM/Today");
		click(screen, R.id.btnadd);
		click(screen, R.id.btnfilebackup);
		pick(screen, logo);
		type(screen, R.id.txtdetail, "sport");
		type(screen, R.id.txteoccation, "example.org");
		click(screen, R.id.btnadd);

		File saved1 = external("DataSoftwareDirectory/urlimg/1.png");
		List<List<String>> rows = rows("urldatabase");
		assertEquals(Arrays.asList("1", "news_1", "http://www.example.com/today", saved1.getPath()),
				rows.get(0).subList(0, 4));
		// The normalised address is stored in both column 2 and column 5.
		assertEquals("http://www.example.com/today", rows.get(0).get(5));
		assertEquals("http://www.example.org", rows.get(1).get(2));
		Bitmap stored = BitmapFactory.decodeFile(saved1.getPath());
		assertEquals(100, stored.getWidth());
		assertEquals(50, stored.getHeight());

		choose(screen, R.id.spinnerid, "1");
		assertEquals("news_1", text(screen, R.id.txtdetail));
		assertEquals(100, shown(screen).getWidth());
		choose(screen, R.id.spinnername, "sport_2");
		click(screen, R.id.btndetail);
		assertEquals("http://www.example.org", text(screen, R.id.txteaddress));

		choose(screen, R.id.spinnerid, "1");
		type(screen, R.id.txtegroup, "daily");
		click(screen, R.id.btnupdate);
		// The group is stored in uppercase, and update keeps the saved thumbnail.
		assertEquals("DAILY", rows("urldatabase").get(0).get(9));
		assertTrue(saved1.exists());

		choose(screen, R.id.spinnerid, "2");
		click(screen, R.id.btndelete);
		assertEquals(1, rows("urldatabase").size());
		// Deleting record 2 removes its thumbnail urlimg/2.png.
		assertFalse(external("DataSoftwareDirectory/urlimg/2.png").exists());
	}

	/**
	 * This screen saves pictures to ramimg directly under external storage, not under
	 * DataSoftwareDirectory. They are scaled to a longer side of 100, so 40x80 is saved 100 high,
	 * and the address column stays empty unless typed.
	 */
	@Test
	public void newsScreenStoresRecordsWithPictures() throws Exception {
		File photo = png("DCIM/photo.png", 40, 80, Color.CYAN);
		dataentryclass screen = Robolectric.buildActivity(dataentryclass.class).setup().get();

		click(screen, R.id.btnfilebackup);
		assertEquals(Intent.ACTION_GET_CONTENT, pick(screen, photo).getAction());
		assertEquals(40, shown(screen).getWidth());
		type(screen, R.id.txtdetail, "rain");
		type(screen, R.id.txteoccation, "http://weather.example");
		click(screen, R.id.btnadd);
		click(screen, R.id.btnfilebackup);
		pick(screen, photo);
		type(screen, R.id.txtdetail, "sun");
		click(screen, R.id.btnadd);

		File saved1 = external("ramimg/1.png");
		assertEquals(Arrays.asList("1", "RAIN", "", saved1.getPath()), rows("newechodatabase").get(0).subList(0, 4));
		assertEquals(100, BitmapFactory.decodeFile(saved1.getPath()).getHeight());

		choose(screen, R.id.spinnerid, "1");
		assertEquals("http://weather.example", text(screen, R.id.txteoccation));
		choose(screen, R.id.spinnername, "SUN");
		click(screen, R.id.btndetail);
		assertEquals("SUN", text(screen, R.id.txtdetail));

		choose(screen, R.id.spinnerid, "2");
		type(screen, R.id.txteaddress, "Coast");
		click(screen, R.id.btnupdate);
		assertEquals("Coast", rows("newechodatabase").get(1).get(2));

		choose(screen, R.id.spinnerid, "1");
		click(screen, R.id.btndelete);
		assertEquals("2", rows("newechodatabase").get(0).get(0));
		assertFalse(saved1.exists());
	}

	/**
	 * The cursor stub answers moveToFirst with true and gives "minutes.txt" for any column, which
	 * the screen shows as the name. The content from the registered stream is copied to
	 * ramfile/1.txt.
	 */
	@Test
	public void fileScreenCopiesAProvidersContentAndShowsLargePicturesSubsampled() throws Exception {
		fileentryclass screen = Robolectric.buildActivity(fileentryclass.class).setup().get();
		Uri content = Uri.parse("content://downloads/document/7");
		shadowOf(screen.getContentResolver()).registerInputStream(content, new ByteArrayInputStream("minutes".getBytes()));
		shadowOf(screen.getContentResolver()).setCursor(content, new BaseCursor() {
			public boolean moveToFirst() {
				return true;
			}

			public String getString(int column) {
				return "minutes.txt";
			}

			public void close() {
			}
		});
		click(screen, R.id.btnfilebackup);
		pick(screen, content);
		assertEquals("minutes.txt", text(screen, R.id.txtdetail));
		assertEquals("7", text(screen, R.id.txtepnone));
		click(screen, R.id.btnadd);
		assertEquals("minutes", new String(Files.readAllBytes(external("DataSoftwareDirectory/ramfile/1.txt").toPath())));

		// A 1600x900 picture must be shown 800 wide, half its width.
		TestSupport.add(screen, png("DCIM/camera.png", 1600, 900, Color.RED), "camera.png", null);
		choose(screen, R.id.spinnerid, "2");
		assertEquals(800, shown(screen).getWidth());
	}

	@Test
	public void urlScreenPicksSharedPhotosAndDropsOnlyALeadingSchemeAndWww() throws Exception {
		urlentryclass screen = Robolectric.buildActivity(urlentryclass.class).setup().get();
		click(screen, R.id.btnfilebackup);
		assertEquals(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, pick(screen, png("DCIM/logo.png", 30, 30, Color.RED)).getData());
		type(screen, R.id.txtdetail, "secure");
		type(screen, R.id.txteoccation, "https://www.Example.com/www.page");
		click(screen, R.id.btnadd);
		assertEquals("http://www.example.com/www.page", rows("urldatabase").get(0).get(2));
	}

	@Test
	public void newsScreenPicksAPictureAndKeepsTheOccasionDate() throws Exception {
		dataentryclass screen = Robolectric.buildActivity(dataentryclass.class).setup().get();
		String today = text(screen, R.id.txteoccationdate);
		click(screen, R.id.btnfilebackup);
		assertEquals("image/*", pick(screen, png("DCIM/photo.png", 40, 80, Color.CYAN)).getType());
		assertEquals(today, text(screen, R.id.txteoccationdate));
		type(screen, R.id.txtdetail, "rain");
		click(screen, R.id.btnadd);
		assertEquals(today, rows("newechodatabase").get(0).get(6));
	}

	/**
	 * On each screen a record is added without a picture and then updated; the new address must be
	 * stored and no picture file written. The three arrays are parallel by screen.
	 */
	@Test
	public void updateOfARowWithoutPictureKeepsTheRowAndWritesNoFile() throws Exception {
		Class<?>[] screens = { dataentryclass.class, urlentryclass.class, imageentryclass.class };
		String[] dbNames = { "newechodatabase", "urldatabase", "imageechodatabase" };
		// Picture paths for record 1: the first screen's ramimg lies directly under external
		// storage, and the others lie under DataSoftwareDirectory.
		String[] pictures = { "ramimg/1.png", "DataSoftwareDirectory/urlimg/1.png", "DataSoftwareDirectory/ramimg/1.png" };
		// a missing picture decodes to null, as on a phone
		ShadowBitmapFactory.setAllowInvalidImageData(false);
		for (int i = 0; i < screens.length; i++) {
			Activity screen = Robolectric.buildActivity(screens[i].asSubclass(Activity.class)).setup().get();
			type(screen, R.id.txtdetail, "plain");
			click(screen, R.id.btnadd);
			choose(screen, R.id.spinnerid, "1");
			type(screen, R.id.txteaddress, "Hill");
			click(screen, R.id.btnupdate);
			assertEquals("Hill", rows(dbNames[i]).get(0).get(2));
			assertFalse(pictures[i], external(pictures[i]).exists());
		}
	}
}
