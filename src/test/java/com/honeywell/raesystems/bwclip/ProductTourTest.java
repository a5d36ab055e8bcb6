/*
 * Opens the product tour through MainActivity's drawer and checks its seven pages, with the help
 * and background preferences set first. openTourAt writes hprefs and bprefs, clicks a child of
 * drawer group 1 and returns the ViewPager. swipe and assertShowing then step through pages,
 * checking the title, the page's position, the indicator colour and the logged analytics event.
 * Four parallel arrays, indexed by page 0 to 6, hold each page's marker view, toolbar title, event
 * name and indicator. Hotspot and icon taps start other activities, which follow checks by class
 * and one string extra and then builds.
 */
package com.honeywell.raesystems.bwclip;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.SystemClock;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import java.time.Duration;

/** The product tour as MainActivity hosts it, opened from the drawer's tour children. */
@RunWith(RobolectricTestRunner.class)
public class ProductTourTest {

	static {
		// Loading Host first points the app at the local server before any app class reads the
		// address.
		Host.start();
	}

	/**
	 * Entry i of each array belongs to page i; all four hold 7 entries, the count assertShowing
	 * loops over.
	 */
	private static final int[] PAGE_VIEW = { R.id.rl_overview, R.id.scrollable_subsection1, R.id.rl_spec,
			R.id.scrollable_section_tv12, R.id.rl_know_arearae, R.id.siLinearLayoutRadioOn, R.id.rl_optnl_accessory };
	private static final int[] TITLE = { R.string.child_num0, R.string.child_num1, R.string.child_num2,
			R.string.child_num3, R.string.child_num4, R.string.child_num5, R.string.child_num6 };
	private static final String[] EVENT = { "Overview", "Key Feature", "Specifications", "Industries",
			"Know Your BWClip4", "Iconography", "Optional Accessories" };
	private static final int[] INDICATOR = { R.id.imgOne, R.id.imgTwo, R.id.imgThree, R.id.imgFour, R.id.imgFive,
			R.id.imgSix, R.id.imgSeven };

	private MainActivity main;

	private ViewPager openTourAt(int child, boolean help, boolean whiteBackground) {
		main = Robolectric.buildActivity(MainActivity.class).setup().get();
		// Preferences are written after setup and before the drawer click; the tests below show
		// the opened tour following them.
		main.getSharedPreferences("hprefs", 0).edit().putBoolean("show_help", help).commit();
		main.getSharedPreferences("bprefs", 0).edit().putBoolean("show_background", whiteBackground).commit();
		ExpandableListView drawer = main.findViewById(R.id.drawer_list);
		drawer.expandGroup(1);
		// getPackedPositionForChild(1, child) names the child within group 1, and
		// getFlatListPosition turns it into the list position performItemClick takes, valid once
		// group 1 is expanded.
		drawer.performItemClick(null, drawer.getFlatListPosition(ExpandableListView.getPackedPositionForChild(1, child)), 0);
		Host.pass(Duration.ofMillis(500));
		return main.findViewById(R.id.customviewpager);
	}

	/** A finger swipe to the next page; computeScroll stands in for the frames that settle it. */
	private static void swipe(ViewPager pager) {
		// Eight drags of a tenth of the width each move the content 80% of a page to the left, far
		// enough that the pager settles on the next page.
		pager.beginFakeDrag();
		for (int i = 0; i < 8; i++) {
			Host.pass(Duration.ofMillis(20));
			pager.fakeDragBy(-pager.getWidth() / 10f);
		}
		pager.endFakeDrag();
		// Each computeScroll call advances the settling scroll; 40 steps of 16 ms cover 640 ms.
		for (int i = 0; i < 40; i++) {
			pager.computeScroll();
			Host.pass(Duration.ofMillis(16));
		}
	}

	/** The page on screen: its title, its content, its indicator, and its analytics event. */
	private void assertShowing(ViewPager pager, int page) {
		assertEquals(page, pager.getCurrentItem());
		assertEquals(main.getString(TITLE[page]), MainActivity.toolbar_title.getText().toString());
		View v = pager.findViewById(PAGE_VIEW[page]);
		// Climbs to the pager's direct child that holds the page view; its left edge equals
		// scrollX only when that page is fully in view.
		while (v.getParent() != pager) {
			v = (View) v.getParent();
		}
		assertEquals(pager.getScrollX(), v.getLeft());
		int white = ContextCompat.getColor(main, R.color.white);
		// Only the current page's indicator is white.
		for (int i = 0; i < 7; i++) {
			assertEquals(i == page, ((TextView) main.findViewById(INDICATOR[i])).getCurrentTextColor() == white);
		}
		boolean tagged = false;
		// Log entries collect over every page shown in the test, so the check only asks that this
		// page's event appears at least once.
		for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("Localytics")) {
			tagged |= item.msg.equals("tagEvent " + EVENT[page]);
		}
		assertTrue(EVENT[page], tagged);
	}

	private static String text(Activity a, int id) {
		return ((TextView) a.findViewById(id)).getText().toString();
	}

	private void tap(int id) {
		main.findViewById(id).performClick();
		// 800 ms of looper time lets work posted or delayed by the click run before the next
		// check.
		Host.pass(Duration.ofMillis(800));
	}

	private <T extends Activity> T follow(Activity from, Class<T> type, String extra, String value) {
		// Takes the next started activity, checks its class and one string extra, and builds the
		// activity from that intent.
		Intent next = shadowOf(from).getNextStartedActivity();
		assertEquals(type.getName(), next.getComponent().getClassName());
		assertEquals(value, next.getStringExtra(extra));
		return Robolectric.buildActivity(type, next).setup().get();
	}

	private static void assertClosesOnTap(Activity a, int root) {
		// Clicking the screen's root view must finish it.
		a.findViewById(root).performClick();
		assertTrue(a.isFinishing());
	}

	@Test
	public void firstChildOpensTheOverviewAndSwipesThroughAllSevenPages() {
		ViewPager pager = openTourAt(0, false, true);
		assertShowing(pager, 0);
		assertTrue(text(main, R.id.intro_text).startsWith("A small detector you wear all shift"));
		for (int page = 1; page < 7; page++) {
			swipe(pager);
			assertShowing(pager, page);
		}
		// With help off, swiping through every page starts no activity.
		assertNull(shadowOf(main).getNextStartedActivity());
	}

	@Test
	public void child4ShowsHotspotDescriptionsTheDisplaysOwnHotspotsAndHelpPage0() {
		ViewPager pager = openTourAt(4, false, true);
		assertShowing(pager, 4);
		// With help off, arriving on page 4 opens no help screen.
		assertNull(shadowOf(main).getNextStartedActivity());
		// A hotspot tap shows its description, and hides the button hotspot; tapping the device
		// image again closes the zoomed image.
		tap(R.id.img_gas_sensor);
		assertEquals(main.getString(R.string.img_gas_sensor), text(main, R.id.txt_description));
		assertEquals(View.GONE, main.findViewById(R.id.img_button).getVisibility());
		tap(R.id.img_know_bwclip);
		assertEquals(View.GONE, main.findViewById(R.id.rl_zoom_image).getVisibility());
		tap(R.id.img_button);
		assertEquals(main.getString(R.string.img_button), text(main, R.id.txt_description));
		tap(R.id.img_know_bwclip);

		// The display hotspot hides the device image and shows the display's own hotspots, with
		// the close button disabled at first.
		tap(R.id.img_display);
		assertEquals(View.GONE, main.findViewById(R.id.img_know_bwclip).getVisibility());
		assertEquals(View.VISIBLE, main.findViewById(R.id.img_internal_twa).getVisibility());
		tap(R.id.img_internal_twa);
		assertEquals(main.getString(R.string.img_internal_twa), text(main, R.id.txt_description));
		assertFalse(main.findViewById(R.id.close_btn).isEnabled());
		long t = SystemClock.uptimeMillis();
		// A down event on the zoomed display brings up the O2 hotspot in place of the TWA one.
		main.findViewById(R.id.zoom_main_display1).dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 5, 5, 0));
		assertEquals(View.VISIBLE, main.findViewById(R.id.img_internal_o2).getVisibility());
		tap(R.id.img_internal_o2);
		assertEquals(main.getString(R.string.img_internal_o2), text(main, R.id.txt_description));
		main.findViewById(R.id.zoom_main_display1).dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 5, 5, 0));
		// Close brings back the device image and display hotspot and leaves the O2 hotspot
		// invisible.
		tap(R.id.close_btn);
		assertEquals(View.VISIBLE, main.findViewById(R.id.img_know_bwclip).getVisibility());
		assertEquals(View.VISIBLE, main.findViewById(R.id.img_display).getVisibility());
		assertEquals(View.INVISIBLE, main.findViewById(R.id.img_internal_o2).getVisibility());

		// Help from page 4 starts page 0 of the help screen, with arrow shown and arrowleft
		// hidden.
		tap(R.id.img_help);
		HelpScreenStatusIndicatorIcon help = follow(main, HelpScreenStatusIndicatorIcon.class, "page", "0");
		assertEquals(main.getString(R.string.page0_first), text(help, R.id.tap_on_icons));
		assertEquals(View.VISIBLE, help.findViewById(R.id.arrow).getVisibility());
		assertEquals(View.INVISIBLE, help.findViewById(R.id.arrowleft).getVisibility());
		assertClosesOnTap(help, R.id.helpScreenStatusIndicatorIcon);
	}

	@Test
	public void child5IconsOpenTheirExplanationsAndHelpPage1() {
		ViewPager pager = openTourAt(5, false, true);
		assertShowing(pager, 5);
		assertNull(shadowOf(main).getNextStartedActivity());
		// item11 and item16 are the icons whose keys differ from their numbers: statu11, and "h2s".
		String[][] icons = { { "11", "statu11" }, { "h2s", "status16" } };
		int[] items = { R.id.item11, R.id.item16 };
		// For each icon the status extra and the string picked by name through getIdentifier are
		// checked; for example item16 sends status h2s and shows string status16.
		for (int i = 0; i < 2; i++) {
			tap(items[i]);
			StatusIndicatorRadioOn status = follow(main, StatusIndicatorRadioOn.class, "status", icons[i][0]);
			int string = main.getResources().getIdentifier(icons[i][1], "string", main.getPackageName());
			assertEquals(main.getString(string), text(status, R.id.siTextViewRadioOn));
			assertClosesOnTap(status, R.id.siRadioOn);
		}
		// Help from page 5 starts page 1, with arrow hidden and arrowright shown.
		tap(R.id.img_icon_help);
		HelpScreenStatusIndicatorIcon help = follow(main, HelpScreenStatusIndicatorIcon.class, "page", "1");
		assertEquals(main.getString(R.string.page1_first), text(help, R.id.tap_on_icons));
		assertEquals(View.INVISIBLE, help.findViewById(R.id.arrow).getVisibility());
		assertEquals(View.VISIBLE, help.findViewById(R.id.arrowright).getVisibility());
	}

	@Test
	public void withHelpOnPages4And5OpenTheirHelpThemselvesAndTextFollowsTheDarkBackground() {
		// With help on and the dark background, arriving on pages 4 and 5 starts help pages 0 and
		// 1, while page 6 starts nothing.
		ViewPager pager = openTourAt(4, true, false);
		assertShowing(pager, 4);
		follow(main, HelpScreenStatusIndicatorIcon.class, "page", "0");
		swipe(pager);
		assertShowing(pager, 5);
		follow(main, HelpScreenStatusIndicatorIcon.class, "page", "1");
		swipe(pager);
		assertShowing(pager, 6);
		assertNull(shadowOf(main).getNextStartedActivity());
		// On the dark background the tour text is white and the pager background black.
		int white = ContextCompat.getColor(main, R.color.white);
		assertEquals(white, ((TextView) main.findViewById(R.id.scrollable_section_tv27)).getCurrentTextColor());
		assertEquals(ContextCompat.getColor(main, R.color.Black),
				((ColorDrawable) pager.getBackground()).getColor());
	}
}
