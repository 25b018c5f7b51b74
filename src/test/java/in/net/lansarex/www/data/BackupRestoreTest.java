/*
 * Robolectric tests that use the record, backup and restore screens the way a user would, then
 * compare the rows in each SQLite database. Records go in through the entry activities.
 * exportclass writes one XML file per database under DataSoftwareDirectory, and importclass
 * restores a file chosen in a spinner when its button is pressed. The cases cover restoring twice,
 * ids for restored rows, escaped text, a missing table, short rows, damaged or cut-off XML, and a
 * restore with nothing chosen.
 */
package in.net.lansarex.www.data;

import static in.net.lansarex.www.data.TestSupport.choose;
import static in.net.lansarex.www.data.TestSupport.click;
import static in.net.lansarex.www.data.TestSupport.external;
import static in.net.lansarex.www.data.TestSupport.file;
import static in.net.lansarex.www.data.TestSupport.items;
import static in.net.lansarex.www.data.TestSupport.png;
import static in.net.lansarex.www.data.TestSupport.rows;
import static in.net.lansarex.www.data.TestSupport.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Color;

import java.io.File;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = TestSupport.ShadowPickedImage.class)
public class BackupRestoreTest {

	/** Stores a record as a user would: the pick fills size and date where the screen shows them, Phone stays empty on the URL screen. */
	static void add(Activity screen, File picked, String name, String address, String group) {
		// Address and group are typed before TestSupport.add, which gets the picked file, the
		// name, and either a web address or null.
		type(screen, R.id.txteaddress, address);
		type(screen, R.id.txtegroup, group);
		// findViewById returns null when the layout has no txteoccation. Only screens that have it
		// get the occasion date and a web address, such as "news.example" for the name news; the
		// other screens pass null.
		boolean web = screen.findViewById(R.id.txteoccation) != null;
		if (web) {
			type(screen, R.id.txteoccationdate, "16-Dec-2026");
		}
		TestSupport.add(screen, picked, name, web ? name + ".example" : null);
	}

	/**
	 * Deletes every row but keeps the table, so a later restore writes into an existing table.
	 * Using the same name opens the database file the screens use.
	 */
	static void clear(String dbName) {
		RuntimeEnvironment.getApplication().openOrCreateDatabase(dbName, 0, null).execSQL("DELETE FROM newsechotable");
	}

	/**
	 * The spinner must already list the file under that text, and it is selected first because the
	 * import button acts on the current choice.
	 */
	static void restore(importclass screen, int spinner, String file, int button) {
		choose(screen, spinner, file);
		click(screen, button);
	}

	/**
	 * Each of three databases gets two records, and all are backed up and emptied. The same files
	 * are then restored twice, and after each pass every table must equal its earlier rows, so a
	 * second restore adds no duplicates.
	 */
	@Test
	public void backupThenRestoreBringsEveryRecordBackOnce() throws Exception {
		File picture = png("DCIM/p.png", 20, 20, Color.RED);
		File document = file("Download/letter.txt", "Dear all");
		Activity files = Robolectric.buildActivity(fileentryclass.class).setup().get();
		add(files, document, "letter", "Desk", "family");
		add(files, picture, "picture", "", "");
		Activity images = Robolectric.buildActivity(imageentryclass.class).setup().get();
		add(images, picture, "rose", "", "family");
		add(images, picture, "lily", "Pond", "");
		Activity urls = Robolectric.buildActivity(urlentryclass.class).setup().get();
		add(urls, picture, "news", "unused", "daily");
		add(urls, picture, "maps", "unused", "");
		String[] dbNames = { "filedatabase", "imageechodatabase", "urldatabase" };
		// Java cannot create an array of a generic type, so a raw List array is assigned with an
		// unchecked conversion.
		List<List<String>> before[] = new List[3];
		for (int i = 0; i < 3; i++) {
			before[i] = rows(dbNames[i]);
			assertEquals(2, before[i].size());
		}

		exportclass backup = Robolectric.buildActivity(exportclass.class).setup().get();
		// Only the image backup's toast is checked. Its text must equal the path that backup
		// builds from external storage, the folder imagedatabackup and the database name.
		click(backup, R.id.btnbackupimage);
		File imageBackup = external("DataSoftwareDirectory/imagedatabackup/imageechodatabase.xml");
		assertEquals("Backup written to " + imageBackup, ShadowToast.getTextOfLatestToast());
		click(backup, R.id.btnfilebackup);
		click(backup, R.id.btnurl);
		assertTrue(external("DataSoftwareDirectory/filedatabackup/filedatabase.xml").isFile());
		for (String dbName : dbNames) {
			clear(dbName);
		}

		importclass restore = Robolectric.buildActivity(importclass.class).setup().get();
		// A screen built after the backups lists a prompt and only the image backup in
		// spinnerimage.
		assertEquals(Arrays.asList("Select File to Restore", "imageechodatabase.xml"), items(restore, R.id.spinnerimage));
		// The first pass fills the empty tables; the second restores the same files over rows that
		// are already there.
		for (int twice = 0; twice < 2; twice++) {
			restore(restore, R.id.spinnerfilefile, "filedatabase.xml", R.id.btnimportfiledata);
			restore(restore, R.id.spinnerimage, "imageechodatabase.xml", R.id.btnimportimagedata);
			if (twice == 0) {
				assertEquals("Imported", ShadowToast.getTextOfLatestToast());
			}
			restore(restore, R.id.spinnerurlfile, "urldatabase.xml", R.id.btnimporturldata);
			for (int i = 0; i < 3; i++) {
				// The comparison includes _id, so restored rows must get back the ids 1 and 2 they
				// had before.
				assertEquals(before[i], rows(dbNames[i]));
			}
		}
	}

	/**
	 * After the backup, record 1 is deleted and a third record takes id 3. The restore then skips
	 * "second", which is still stored, and adds "first" with the next id, 4, so the rows end as
	 * second, third, first.
	 */
	@Test
	public void restoreSkipsStoredRowsGivesNextIdsAndKeepsEscapedText() throws Exception {
		imageentryclass images = Robolectric.buildActivity(imageentryclass.class).setup().get();
		File picture = png("DCIM/p.png", 20, 20, Color.RED);
		add(images, picture, "first", "Tom & Jerry <3>", "");
		add(images, picture, "second", "Bay", "");
		Robolectric.buildActivity(exportclass.class).setup().get().findViewById(R.id.btnbackupimage).performClick();
		String xml = new String(Files.readAllBytes(external("DataSoftwareDirectory/imagedatabackup/imageechodatabase.xml").toPath()));
		// The backup escapes & and < but leaves >, so the address is written as Tom &amp; Jerry
		// &lt;3>.
		assertTrue(xml, xml.contains("<col name='ADDRESS'>Tom &amp; Jerry &lt;3></col>"));
		choose(images, R.id.spinnerid, "1");
		click(images, R.id.btndelete);
		add(images, picture, "third", "Hill", "");

		importclass restore = Robolectric.buildActivity(importclass.class).setup().get();
		restore(restore, R.id.spinnerimage, "imageechodatabase.xml", R.id.btnimportimagedata);
		List<List<String>> rows = rows("imageechodatabase");
		assertEquals(3, rows.size());
		assertEquals(Arrays.asList("4", "FIRST", "Tom & Jerry <3>"), rows.get(2).subList(0, 3));
	}

	/**
	 * Restores a hand-made backup into a database that has no table yet. The restore must create
	 * newsechotable and number the rows 1 and 2 in file order, ignoring the 9 in the file.
	 */
	@Test
	public void restoreOnANewInstallCreatesTheTable() throws Exception {
		StringBuilder xml = new StringBuilder("<?xml version=\"1.0\" encoding=\"utf-8\"?><database name='imageechodatabase'><table name='newsechotable'>");
		for (String name : new String[] { "ROSE", "LILY" }) {
			xml.append("<row>");
			// Every col has the name 'c', so values must be taken by their position in the row.
			for (String value : new String[] { "9", name, "Garden", "", "", name.toLowerCase(), "", "1", "1", "" }) {
				xml.append("<col name='c'>").append(value).append("</col>");
			}
			xml.append("</row>");
		}
		file("DataSoftwareDirectory/imagedatabackup/old.xml", xml.append("</table></database>").toString());
		importclass restore = Robolectric.buildActivity(importclass.class).setup().get();
		restore(restore, R.id.spinnerimage, "old.xml", R.id.btnimportimagedata);
		List<List<String>> rows = rows("imageechodatabase");
		assertEquals(Arrays.asList("1", "ROSE", "Garden", "", "", "rose", "", "1", "1", ""), rows.get(0));
		assertEquals(Arrays.asList("2", "LILY"), rows.get(1).subList(0, 2));
	}

	/**
	 * The four arrays are parallel: index i pairs a backup folder with its spinner, its import
	 * button and the database it fills.
	 */
	static final String[] FOLDERS = { "imagedatabackup", "urldatabackup", "filedatabackup" };
	static final int[] SPINNERS = { R.id.spinnerimage, R.id.spinnerurlfile, R.id.spinnerfilefile };
	static final int[] BUTTONS = { R.id.btnimportimagedata, R.id.btnimporturldata, R.id.btnimportfiledata };
	static final String[] DATABASES = { "imageechodatabase", "urldatabase", "filedatabase" };

	/** Writes the same backup into each restore folder and restores it with each button; each shows toast unless null. */
	static void restoreEverywhere(String xml, String toast) throws Exception {
		for (String folder : FOLDERS) {
			file("DataSoftwareDirectory/" + folder + "/hand.xml", xml);
		}
		importclass restore = Robolectric.buildActivity(importclass.class).setup().get();
		for (int i = 0; i < FOLDERS.length; i++) {
			restore(restore, SPINNERS[i], "hand.xml", BUTTONS[i]);
			if (toast != null) {
				assertEquals(DATABASES[i], toast, ShadowToast.getTextOfLatestToast());
			}
		}
	}

	/**
	 * The first row has nine col elements and the second has ten. Every database must still hold
	 * both rows, ROSE and LILY, with their addresses.
	 */
	@Test
	public void restoreOfARowMissingAColumnGoesOnToTheNextRow() throws Exception {
		restoreEverywhere("<database name='x'><table name='newsechotable'>"
				+ "<row><col>1</col><col>ROSE</col><col>Garden</col><col></col><col>1</col><col>rose</col><col></col><col>1</col><col>1</col></row>"
				+ "<row><col>2</col><col>LILY</col><col>Pond</col><col></col><col>2</col><col>lily</col><col></col><col>1</col><col>1</col><col>G</col></row>"
				+ "</table></database>", "Imported");
		for (String dbName : DATABASES) {
			List<List<String>> rows = rows(dbName);
			assertEquals(dbName, 2, rows.size());
			assertEquals(Arrays.asList("ROSE", "Garden"), rows.get(0).subList(1, 3));
			assertEquals(Arrays.asList("LILY", "Pond"), rows.get(1).subList(1, 3));
		}
	}

	@Test
	public void restoreOfADamagedOrTruncatedBackupStoresNoPartRow() throws Exception {
		// row leaves the seventh col open, and end closes it and adds three more, so a row has ten
		// columns only when end follows it.
		String row = "<row><col>1</col><col>%s</col><col>Garden</col><col></col><col>%s</col><col>%s</col><col>";
		String end = "</col><col>1</col><col>1</col><col></col></row>";
		String start = "<database name='x'><table name='newsechotable'>" + String.format(row, "ROSE", 1, "rose") + end
				+ String.format(row, "LILY", 2, "lily");
		// LILY's seventh column holds an undefined entity, so parsing stops there with the error
		// toast, and neither LILY nor IRIS may be stored.
		restoreEverywhere(start + "a &bogus; b" + end + String.format(row, "IRIS", 3, "iris") + end + "</table></database>",
				"Exported Contact having error.\nCan not Import contact");
		// start alone is a backup cut off inside LILY's row. No toast is checked, and ROSE,
		// already stored, must not be added again.
		restoreEverywhere(start, null);
		for (String dbName : DATABASES) {
			List<List<String>> rows = rows(dbName);
			assertEquals(dbName, 1, rows.size());
			assertEquals("ROSE", rows.get(0).get(1));
		}
	}

	/**
	 * Pressing each import button with only the prompt selected must not even create the table.
	 * Later, with the entry screens opened and empty backups written, the same clicks must still
	 * add no rows.
	 */
	@Test
	public void restoreWithNothingChosenAddsNothing() throws Exception {
		importclass fresh = Robolectric.buildActivity(importclass.class).setup().get();
		click(fresh, R.id.btnimportimagedata);
		click(fresh, R.id.btnimportfiledata);
		click(fresh, R.id.btnimporturldata);
		for (String dbName : new String[] { "filedatabase", "imageechodatabase", "urldatabase" }) {
			SQLiteDatabase db = RuntimeEnvironment.getApplication().openOrCreateDatabase(dbName, 0, null);
			assertEquals(dbName, 0, db.rawQuery("SELECT name FROM sqlite_master WHERE name = 'newsechotable'", null).getCount());
		}

		Robolectric.buildActivity(urlentryclass.class).setup();
		Robolectric.buildActivity(fileentryclass.class).setup();
		Robolectric.buildActivity(imageentryclass.class).setup();
		exportclass backup = Robolectric.buildActivity(exportclass.class).setup().get();
		click(backup, R.id.btnbackupimage);
		click(backup, R.id.btnfilebackup);
		click(backup, R.id.btnurl);
		importclass restore = Robolectric.buildActivity(importclass.class).setup().get();
		click(restore, R.id.btnimportimagedata);
		click(restore, R.id.btnimportfiledata);
		click(restore, R.id.btnimporturldata);
		assertEquals(0, rows("filedatabase").size());
		assertEquals(0, rows("imageechodatabase").size());
		assertEquals(0, rows("urldatabase").size());
	}
}
