/*
 * Checks the launch path. The launcher intent must resolve to afirst, which starts Startclass and
 * finishes. Each of nine Startclass buttons must start a screen that then builds, and back on
 * Startclass must start browserclass and finish.
 */
package in.net.lansarex.www.data;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ResolveInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class LaunchTest {

	@Test
	public void splashOpensStartPageThatOpensEveryScreen() throws Exception {
		// Resolving a launcher intent limited to this package asks the package manager which
		// activity the manifest marks as the entry point.
		Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
				.setPackage("in.net.lansarex.www.data");
		ResolveInfo main = RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(launcher, 0);
		assertEquals(afirst.class.getName(), main.activityInfo.name);
		Activity splash = Robolectric.buildActivity(afirst.class, launcher).setup().get();
		// Real time must pass before the looper is idled, so the test needs the splash's delayed
		// start to fit within 1500 ms.
		Thread.sleep(1500);
		ShadowLooper.idleMainLooper();
		Intent started = shadowOf(splash).getNextStartedActivity();
		assertEquals(Startclass.class.getName(), started.getComponent().getClassName());
		assertTrue(splash.isFinishing());

		Startclass start = Robolectric.buildActivity(Startclass.class, started).setup().get();
		int[] buttons = { R.id.btnaddfile, R.id.btnshowfile, R.id.btnaddurl, R.id.btnshowurl, R.id.btnaddimg,
				R.id.btnshowimg, R.id.btnbackup, R.id.btnrestore, R.id.btndeveloper };
		// buttons and screens are parallel: a click at index i must start exactly screens[i].
		Class<?>[] screens = { fileentryclass.class, filelistclass.class, urlentryclass.class, urlnewsclass.class,
				imageentryclass.class, imageclass.class, exportclass.class, importclass.class, developerclass.class };
		for (int i = 0; i < buttons.length; i++) {
			start.findViewById(buttons[i]).performClick();
			Intent screen = shadowOf(start).getNextStartedActivity();
			assertEquals(screens[i].getName(), screen.getComponent().getClassName());
			// Each started intent is used to build its screen, so a screen that fails during setup
			// fails the test here.
			Activity opened = Robolectric.buildActivity(screens[i].asSubclass(Activity.class), screen).setup().get();
			assertNotNull(opened.getWindow().getDecorView());
		}

		start.onBackPressed();
		Intent back = shadowOf(start).getNextStartedActivity();
		assertEquals(browserclass.class.getName(), back.getComponent().getClassName());
		assertTrue(start.isFinishing());
	}
}
