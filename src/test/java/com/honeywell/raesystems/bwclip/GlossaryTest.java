package com.honeywell.raesystems.bwclip;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

/**
 * The glossary from the drawer: the terms DataService fetches from the stand-in, listed under
 * their letters with an A–Z index, and each term's description.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w240dp-h400dp-xhdpi") // a phone of the screenshots' 480 x 800 px
public class GlossaryTest {

	static {
		Host.start();
	}

	private static MainActivity openGlossary() {
		MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
		main.displayView(3);
		Host.pass(Duration.ofSeconds(1));
		return main;
	}

	private static int positionOf(ListAdapter adapter, String item) {
		for (int i = 0; i < adapter.getCount(); i++) {
			if (adapter.getItem(i).equals(item)) {
				return i;
			}
		}
		throw new AssertionError(item + " not listed");
	}

	/** Touches a letter of the index bar at the list's right edge. */
	private static void touchLetter(Activity activity, ListView list, String letter) {
		int section = "#ABCDEFGHIJKLMNOPQRSTUVWXYZ".indexOf(letter);
		Host.touch(activity, list, list.getWidth() - 4, (section + 0.5f) * list.getHeight() / 27, 150);
	}

	/** Taps the middle of the row that lists the item; returns the Description it opened, or null. */
	private static Description tap(Activity activity, ListView list, String item) {
		View row = list.getChildAt(positionOf(list.getAdapter(), item) - list.getFirstVisiblePosition());
		Host.touch(activity, row, row.getWidth() / 2f, row.getHeight() / 2f, 150);
		Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
		return next == null ? null : Robolectric.buildActivity(Description.class, next).setup().get();
	}

	private static String text(Description description) {
		assertNotNull("no Description opened", description);
		return ((TextView) description.findViewById(R.id.description_glossary)).getText().toString();
	}

	private static TextView alertText() {
		Dialog alert = ShadowDialog.getLatestDialog();
		assertTrue(alert.isShowing());
		return alert.findViewById(R.id.please_enter);
	}

	@Test
	public void fetchesTermsListsThemByLetterAndShowsEachDescription() throws Exception {
		MainActivity main = openGlossary();
		Dialog spinner = ShadowDialog.getLatestDialog();
		assertTrue(spinner.isShowing());
		Host.runStartedDataService();
		assertFalse(spinner.isShowing());

		ListView list = main.findViewById(R.id.listView_main_menu);
		ListAdapter items = list.getAdapter();
		assertEquals("A", items.getItem(0));
		assertEquals("Alarm setpoint", items.getItem(1));
		assertEquals(positionOf(items, "C") + 1, positionOf(items, "CO"));
		Host.screenshot(main, "glossary");

		// the list is taller than the screen; a letter brings its section to the top, and a term tapped
		// right after it opens its own description; a header, or a letter with no terms, opens nothing
		assertTrue(list.getLastVisiblePosition() < items.getCount() - 1);
		touchLetter(main, list, "S");
		Host.screenshot(main, "glossary-index");
		assertFalse(list.isFastScrollEnabled()); // the platform's scroller, whose thumb would cover the letters
		assertEquals(positionOf(items, "S"), list.getFirstVisiblePosition());
		assertTrue(text(tap(main, list, "STEL")).startsWith("Short-Term Exposure Limit"));
		touchLetter(main, list, "E");
		assertEquals(positionOf(items, "E"), list.getFirstVisiblePosition());
		assertTrue(text(tap(main, list, "Event log")).startsWith("A record kept"));
		touchLetter(main, list, "#");
		assertNull(tap(main, list, "A"));
		Description bump = tap(main, list, "Bump test");
		assertEquals("Bump test", ((TextView) bump.findViewById(R.id.headings)).getText().toString());
		assertTrue(text(bump).startsWith("A quick check in which"));
		touchLetter(main, list, "C");
		Description co = tap(main, list, "CO");
		assertTrue(text(co).startsWith("Carbon monoxide"));
		Host.screenshot(co, "glossary-description");

		// the back arrow closes the description
		ViewGroup toolbar = co.findViewById(R.id.toolbar);
		for (int i = 0; i < toolbar.getChildCount(); i++) {
			if (toolbar.getChildAt(i) instanceof ImageButton) {
				toolbar.getChildAt(i).performClick();
			}
		}
		assertTrue(co.isFinishing());

		// stored terms are listed at once; on the black background rows and description stay readable
		main.getSharedPreferences("bprefs", Context.MODE_PRIVATE).edit().putBoolean("show_background", false).commit();
		main.displayView(3);
		Host.pass(Duration.ofSeconds(1));
		assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService());
		list = main.findViewById(R.id.listView_main_menu);
		Host.screenshot(main, "glossary-black");
		TextView row = list.getChildAt(1).findViewById(R.id.textView_main_item);
		assertEquals("Alarm setpoint", row.getText().toString());
		assertTrue(Color.luminance(row.getCurrentTextColor()) > 0.15f);
		touchLetter(main, list, "P");
		Description black = tap(main, list, "Peak");
		assertEquals(Color.WHITE, ((TextView) black.findViewById(R.id.description_glossary)).getCurrentTextColor());
	}

	@Test
	public void withoutTermsTheAlertsSendTheUserHome() throws Exception {
		ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication()
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo up = cm.getActiveNetworkInfo();
		shadowOf(cm).setActiveNetworkInfo(null);
		MainActivity main = openGlossary();
		assertEquals(main.getString(R.string.internet_not_available), alertText().getText().toString());
		assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService());
		ShadowDialog.getLatestDialog().findViewById(R.id.ok).performClick();
		Host.pass(Duration.ofSeconds(1));
		assertTrue(main.getSupportFragmentManager().findFragmentById(R.id.container_body) instanceof BWClipFragment);

		// with the network back, a fetch that stores no terms ends in glossary_not_available
		shadowOf(cm).setActiveNetworkInfo(up);
		main.displayView(3);
		Host.pass(Duration.ofSeconds(1));
		assertEquals(DataService.class.getName(), shadowOf(RuntimeEnvironment.getApplication())
				.getNextStartedService().getComponent().getClassName());
		Robolectric.buildService(DataService.class).create().destroy();
		assertEquals(View.GONE, main.findViewById(R.id.listView_main_menu).getVisibility());
		assertEquals(main.getString(R.string.glossary_not_available), alertText().getText().toString());
		ShadowDialog.getLatestDialog().findViewById(R.id.ok).performClick();
		Host.pass(Duration.ofSeconds(1));
		assertTrue(main.getSupportFragmentManager().findFragmentById(R.id.container_body) instanceof BWClipFragment);
	}
}
