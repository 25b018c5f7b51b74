/*
 * Helpers that drive a Robolectric activity as a user would and then read back what it stored.
 * Fixture files are written under the emulated external storage, and their Uris are handed back as
 * the result of the picker the screen started. Clicks and spinner choices idle the main looper, so
 * posted work finishes before the test checks anything. The rows helper opens the app's SQLite
 * database directly, and the shadow decodes the picked image so its real pixels reach the app.
 */
package in.net.lansarex.www.data;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ContentResolver;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.provider.MediaStore;
import android.widget.EditText;
import android.widget.Spinner;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowActivity;

/** What the tests do as a user would: pick, type, choose, and read back what the app stored. */
final class TestSupport {
	/**
	 * Only static helpers; never instantiated.
	 */
	private TestSupport() {
	}

	/**
	 * Robolectric's getBitmap returns a blank 100x100 bitmap whatever it is given; this host call
	 * decodes the picked Uri instead, as the phone's would.
	 */
	@Implements(MediaStore.Images.Media.class)
	public static class ShadowPickedImage {
		@Implementation
		protected static Bitmap getBitmap(ContentResolver resolver, Uri uri) throws IOException {
			InputStream in = resolver.openInputStream(uri);
			// The finally closes the stream whether decoding returns a bitmap, returns null for
			// unreadable data, or throws.
			try {
				return BitmapFactory.decodeStream(in);
			} finally {
				in.close();
			}
		}
	}

	/**
	 * Resolves against the emulated external storage, so a Uri.fromFile of the result is what the
	 * screen receives when picked.
	 */
	static File external(String path) {
		return new File(Environment.getExternalStorageDirectory(), path);
	}

	static File png(String path, int width, int height, int color) throws IOException {
		File file = external(path);
		// Parent folders are made first because FileOutputStream does not create them.
		file.getParentFile().mkdirs();
		// A solid image, e.g. 4x2 in one color, so a test can tell two picked images apart by size
		// or color; PNG is lossless, so the 100 quality has no effect.
		Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
		bitmap.eraseColor(color);
		FileOutputStream out = new FileOutputStream(file);
		bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
		out.close();
		return file;
	}

	static File file(String path, String content) throws IOException {
		File file = external(path);
		file.getParentFile().mkdirs();
		// Overwrites any earlier file at the path with the UTF-8 bytes of content.
		Files.write(file.toPath(), content.getBytes(StandardCharsets.UTF_8));
		return file;
	}

	/** Stores a record: browse, pick, name it, give its web address where the screen has one, add. */
	static void add(Activity screen, File picked, String name, String web) {
		click(screen, R.id.btnfilebackup);
		pick(screen, picked);
		type(screen, R.id.txtdetail, name);
		// A null web skips the field for screens that have no such box.
		if (web != null) {
			type(screen, R.id.txteoccation, web);
		}
		click(screen, R.id.btnadd);
	}

	/** Answers the picker that the screen started last with the given file. */
	static Intent pick(Activity activity, File file) {
		return pick(activity, Uri.fromFile(file));
	}

	static Intent pick(Activity activity, Uri picked) {
		// Takes the request the screen made with startActivityForResult; the next line discards
		// the matching plain start so it is not left for the test's later checks.
		ShadowActivity.IntentForResult request = shadowOf(activity).getNextStartedActivityForResult();
		shadowOf(activity).getNextStartedActivity();
		// Feeds RESULT_OK with the Uri as data back to the screen, as the picker would; the
		// request intent is returned so a test can check what was asked for.
		shadowOf(activity).receiveResult(request.intent, Activity.RESULT_OK, new Intent().setData(picked));
		return request.intent;
	}

	static void type(Activity activity, int id, String text) {
		((EditText) activity.findViewById(id)).setText(text);
	}

	static String text(Activity activity, int id) {
		return ((EditText) activity.findViewById(id)).getText().toString();
	}

	static void click(Activity activity, int id) {
		activity.findViewById(id).performClick();
		// Runs anything the click posted before returning.
		shadowOf(Looper.getMainLooper()).idle();
	}

	static void choose(Activity activity, int spinnerId, String item) {
		Spinner spinner = (Spinner) activity.findViewById(spinnerId);
		for (int i = 0; i < spinner.getCount(); i++) {
			// Items match by equals, so the spinner must hold exactly this String; absence fails
			// the test via the AssertionError below.
			if (item.equals(spinner.getItemAtPosition(i))) {
				spinner.setSelection(i);
				shadowOf(Looper.getMainLooper()).idle();
				return;
			}
		}
		throw new AssertionError(item + " is not in the spinner");
	}

	static List<String> items(Activity activity, int spinnerId) {
		Spinner spinner = (Spinner) activity.findViewById(spinnerId);
		List<String> items = new ArrayList<String>();
		for (int i = 0; i < spinner.getCount(); i++) {
			// String.valueOf turns a null item into "null" instead of throwing.
			items.add(String.valueOf(spinner.getItemAtPosition(i)));
		}
		return items;
	}

	/** The rows of newsechotable in database dbName, each as _id, Name, ADDRESS, ... GROUP_. */
	static List<List<String>> rows(String dbName) {
		// Opened through the application by name, creating an empty file if absent, in which case
		// the query below throws for the missing table.
		SQLiteDatabase db = RuntimeEnvironment.getApplication().openOrCreateDatabase(dbName, 0, null);
		Cursor c = db.rawQuery("SELECT * FROM newsechotable ORDER BY _id", null);
		List<List<String>> rows = new ArrayList<List<String>>();
		while (c.moveToNext()) {
			List<String> row = new ArrayList<String>();
			for (int i = 0; i < c.getColumnCount(); i++) {
				// getString gives null for a NULL column.
				row.add(c.getString(i));
			}
			rows.add(row);
		}
		c.close();
		return rows;
	}
}
