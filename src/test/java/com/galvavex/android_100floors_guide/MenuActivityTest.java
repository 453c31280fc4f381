/*
 * Robolectric tests of the start menu: how the app is launched, the services it starts, menu
 * buttons that fire once and the leave dialog on back. launch resolves the launcher activity from
 * the manifest instead of naming MenuActivity, and the list and guide tests start from it too. The
 * stub services log under fixed tags, and the tests read those logs through ShadowLog to see what
 * was started.
 */
package com.galvavex.android_100floors_guide;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.KeyEvent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class MenuActivityTest {

	/** Starts the app as the launcher does: the launcher activity that the manifest names. */
	@SuppressWarnings("unchecked")
	static ActivityController<MenuActivity> launch() throws Exception {
		Context context = RuntimeEnvironment.getApplication();
		Intent intent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
		// The casts are unchecked, so a launcher other than MenuActivity only fails once a caller
		// uses the result as a MenuActivity.
		Class<? extends Activity> launcher = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
		return (ActivityController<MenuActivity>) Robolectric.buildActivity(launcher, intent).setup();
	}

	@Test
	public void startShowsTheMenuAndStartsTheServices() throws Exception {
		MenuActivity menu = launch().get();

		assertTrue(menu.findViewById(R.id.btn_main).isShown());
		assertTrue(menu.findViewById(R.id.btn_annex).isShown());
		assertTrue(menu.findViewById(R.id.btn_seasons).isShown());
		// Each first log under its tag: NewsBlast logs the platform code it was given, FlurryAgent
		// the activity's simple name and its key, and the interstitial the unit it loads.
		assertEquals("doNewsBalst 32", ShadowLog.getLogsForTag("NewsBlast").get(0).msg);
		assertEquals("onStartSession MenuActivity flurry-key-placeholder",
				ShadowLog.getLogsForTag("FlurryAgent").get(0).msg);
		assertEquals("load phone-interstitial-unit", ShadowLog.getLogsForTag("MoPubInterstitial").get(0).msg);
	}

	@Test
	public void buttonsOpenTheirListsOnceUntilTheMenuResumes() throws Exception {
		ActivityController<MenuActivity> controller = launch();
		MenuActivity menu = controller.get();
		int[] buttons = { R.id.btn_main, R.id.btn_annex, R.id.btn_seasons };

		for (int i = 0; i < buttons.length; i++) {
			menu.findViewById(buttons[i]).performClick();
			Intent started = shadowOf(menu).getNextStartedActivity();
			assertEquals(MainActivity.class.getName(), started.getComponent().getClassName());
			assertEquals(i + 1, started.getIntExtra("levelType", 0));

			// A second tap, here on the main button, starts nothing until pause and resume arm the
			// buttons again.
			menu.findViewById(R.id.btn_main).performClick();
			assertNull(shadowOf(menu).getNextStartedActivity());
			controller.pause().resume();
		}
	}

	@Test
	public void backAsksBeforeLeaving() throws Exception {
		MenuActivity menu = launch().get();

		pressBack(menu);
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertTrue(dialog.isShowing());
		// Negative only closes the dialog; the menu keeps running.
		dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertFalse(dialog.isShowing());
		assertFalse(menu.isFinishing());

		pressBack(menu);
		// Positive finishes the menu once the looper has run the click.
		ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(menu.isFinishing());
	}

	static void pressBack(Activity activity) {
		// Activity handles back on the up event only after it tracked the down event, so both must
		// be sent.
		activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
	}
}
