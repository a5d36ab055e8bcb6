/*
 * Drives the detector emulator inside MainActivity with synthetic touches on mode_button and reads
 * the 14 digit views back as one string, "_" for a hidden digit. Time passes in steps of at most
 * 10 ms; frames are paused and every created MediaPlayer counts as a beep. start writes preference
 * switches before building the activity, powerOn holds the button and waits out the start-up
 * screens until MAIN, and menu opens the menu with a double tap. started() reports the next help
 * screen opened, so tests can check which help a step brought up.
 */
package com.honeywell.raesystems.bwclip;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.os.SystemClock;
import android.os.Vibrator;
import android.support.v4.view.GravityCompat;
import android.text.Html;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Animation;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.time.Duration;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * The detector emulator as MainActivity hosts it, driven by holds, taps and double taps on its
 * mode button and read back from its digits (a hidden digit reads "_").
 */
@RunWith(RobolectricTestRunner.class)
public class EmulatorTest {

	static {
		// A static block runs once when the class loads, before any @Before method.
		Host.start();
	}

	/**
	 * MAIN is the main display; PASS shows a check mark, then PASS.
	 */
	private static final String MAIN = "_00___0209___0", PASS = "___\u2713____PASS__";
	private MainActivity main;
	/**
	 * Atomic because the first test reads it while sleeping in real time, waiting for players that
	 * may be created off the test thread.
	 */
	private final AtomicInteger beeps = new AtomicInteger();

	@Before
	public void framesFollowTheClock() {
		ShadowChoreographer.setPaused(true); // animations then take no time of their own
		// Every player reports a length of 100 ms, so each beep ends on its own.
		ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(100, 0));
		ShadowMediaPlayer.setCreateListener((player, shadow) -> beeps.incrementAndGet());
	}

	private void start(String... offSettings) {
		for (String prefs : offSettings) {
			// Each argument is "file/key"; the value is false except for "hprefs/show_help", which
			// is set true. For example "vprefs/show_vibrate" turns vibration off.
			RuntimeEnvironment.getApplication().getSharedPreferences(prefs.split("/")[0], Context.MODE_PRIVATE)
					.edit().putBoolean(prefs.split("/")[1], prefs.equals("hprefs/show_help")).commit();
		}
		main = Robolectric.buildActivity(MainActivity.class).setup().get();
		// Gives the posted fragment commit time to put the emulator on screen.
		pass(200);
	}

	private void powerOn(String... offSettings) {
		start(offSettings);
		// 3100 ms is past the power-on hold (1500 ms is too short), and 56000 ms covers the 3350 +
		// 52500 = 55850 ms of start-up screens that follow the release.
		hold(3100);
		pass(56000);
		assertEquals(MAIN, screen());
	}

	/** Lets time pass in steps shorter than a frame, so a layout pass holds timers up no longer than on a phone. */
	private static void pass(long ms) {
		for (long end = SystemClock.uptimeMillis() + ms; SystemClock.uptimeMillis() < end; ) {
			// Each step is min(10, remaining): 25 ms passes as 10, 10 and 5.
			Host.pass(Duration.ofMillis(Math.min(10, end - SystemClock.uptimeMillis())));
		}
	}

	private void touch(int action) {
		long now = SystemClock.uptimeMillis();
		// Down time and event time are both now, at (1, 1) inside the button, with no meta state.
		main.findViewById(R.id.mode_button).dispatchTouchEvent(MotionEvent.obtain(now, now, action, 1, 1, 0));
	}

	private void hold(long ms) {
		touch(MotionEvent.ACTION_DOWN);
		pass(ms);
		touch(MotionEvent.ACTION_UP);
	}

	private void tap() {
		// The 100 ms gap keeps consecutive taps apart, so each counts as its own press.
		pass(100);
		hold(100);
	}

	private void taps(int n) {
		for (int i = 0; i < n; i++) {
			tap();
		}
	}

	/** Opens the menu with a double tap and taps on to an entry (0 INFO .. 5 EXIt). */
	private void menu(int entry) {
		// The first two taps form the double tap that opens INFO and each further tap moves one
		// entry on; menu(3) taps five times and lands on CAL.
		taps(entry + 2);
	}

	private String screen() {
		StringBuilder s = new StringBuilder();
		for (int i = 1; i <= 14; i++) {
			// The views digit1 to digit14 are found by name through getIdentifier.
			TextView d = main.findViewById(main.getResources().getIdentifier("digit" + i, "id", main.getPackageName()));
			s.append(d.getVisibility() == View.VISIBLE ? d.getText() : "_");
		}
		return s.toString();
	}

	private boolean shown(int id) {
		return main.findViewById(id).getVisibility() == View.VISIBLE;
	}

	private String started() {
		// Consumes the intent and returns null when nothing was started, so each call sees only
		// what started since the last one.
		Intent i = shadowOf(main).getNextStartedActivity();
		return i == null ? null : i.getComponent().getShortClassName() + " "
				+ (i.hasExtra("screen") ? i.getStringExtra("screen") : i.getStringExtra("help_screen"));
	}

	private void steps(long[] waits, String[] screens) {
		for (int i = 0; i < waits.length; i++) {
			// Waits are relative: each one follows the previous step.
			pass(waits[i]);
			assertEquals("step " + i, screens[i], screen());
		}
	}

	@Test
	public void powerOnRunsItsStartUpScreensToTheMainDisplay() throws Exception {
		start();
		hold(1500); // let go too early
		pass(8000);
		assertEquals("______________", screen());

		touch(MotionEvent.ACTION_DOWN);
		// While the button is held, a countdown from 3 steps down once a second.
		assertEquals("__________3___", screen());
		pass(1000);
		assertEquals("__________2___", screen());
		pass(1000);
		assertEquals("__________1___", screen());
		pass(1450);
		assertTrue(shown(R.id.right_second)); // the LED sweep
		touch(MotionEvent.ACTION_UP);
		pass(3350);
		assertEquals(400, shadowOf((Vibrator) main.getSystemService(Context.VIBRATOR_SERVICE)).getMilliseconds());
		// Waits up to five seconds of real time for two beeps, as the players may be created off
		// the test thread.
		for (long end = System.currentTimeMillis() + 5000; beeps.get() < 2 && System.currentTimeMillis() < end; ) {
			Thread.sleep(10);
		}
		assertEquals(2, beeps.get());
		// The start-up screens and their durations, ending on MAIN.
		steps(new long[] { 1500, 5000, 20000, 5000, 5000, 7000, 9000 }, new String[] { "FW_REV__13____",
				"_10__35_______", "__CAL__dUE_180", "_bUMP__dUE_1__", "_016__________", "_009__________", MAIN });
		assertTrue(shown(R.id.img_heart));
		assertEquals(main.getResources().getColor(R.color.white),
				((ColorDrawable) main.findViewById(R.id.main_bwclip_layout).getBackground()).getColor());
	}

	@Test
	public void settingsTurnVibrationOffAndTheBackgroundBlack() {
		// Both switches false: no vibration and a black background.
		start("vprefs/show_vibrate", "bprefs/show_background");
		assertEquals(main.getResources().getColor(R.color.Black),
				((ColorDrawable) main.findViewById(R.id.main_bwclip_layout).getBackground()).getColor());
		hold(3100);
		pass(5000);
		assertEquals(0, shadowOf((Vibrator) main.getSystemService(Context.VIBRATOR_SERVICE)).getMilliseconds());
	}

	@Test
	public void menuStepsThroughItsEntriesWrapsAndGoesBack() {
		powerOn();
		menu(0);
		assertEquals("__INFO__HoLd__", screen());
		// Six taps walk the five remaining entries and wrap back to INFO.
		for (String entry : new String[] { "to_bUMP_HoLd__", "to_ZERO_HoLd__", "to_CAL__HoLd__", "to_SER__HoLd__",
				"__EXIt__HoLd__", "__INFO__HoLd__" }) {
			tap();
			assertEquals(entry, screen());
		}
		// Thirty idle seconds leave the menu for MAIN; holding on EXIt leaves it at once.
		pass(30000);
		assertEquals(MAIN, screen());
		menu(5);
		hold(300);
		assertEquals(MAIN, screen());
	}

	@Test
	public void infoModeStepsThroughTwelveScreensAndResetsThePeak() {
		powerOn();
		menu(0);
		hold(3300);
		String[] info = { "_15__45209__05", "_10__35_______", "_15__50_______", "HoLD_To_rESET_", "_BUMP__DUE_1__",
				"__CAL__DUE_180", "_10__35_______", "_15__50_______", "_15__50195__10", "_20_200235__20",
				"FW_REV__13____", "__24_MM_______", MAIN };
		for (int i = 0; i < info.length; i++) {
			// Screen 5 is reached by holding on the reset prompt: after 3300 ms it shows the reset
			// check, and release moves on.
			if (i == 4) {
				touch(MotionEvent.ACTION_DOWN);
				pass(3300);
				assertEquals("___\u2713____rESET_", screen());
				touch(MotionEvent.ACTION_UP);
			} else if (i == 5) {
				// Screen 6 moves on by itself after 10100 ms.
				pass(10100); // or a tap
			} else if (i > 0) {
				tap();
			}
			assertEquals("screen " + (i + 1), info[i], screen());
		}

		menu(0);
		hold(3300);
		taps(3);
		// A 1500 ms hold is released before the reset completes, so the display reads NOt rESET
		// and moves on 1100 ms later.
		hold(1500); // let go before the reset
		assertEquals("_NOt____rESET_", screen());
		pass(1100);
		assertEquals("_BUMP__DUE_1__", screen());
	}

	/** The cap shows beside the display, clear of every digit and word on it; a screenshot shows both. */
	private void capClearOfTheDisplay(String screenshot) throws Exception {
		Rect cap = new Rect(), display = new Rect();
		// getGlobalVisibleRect returns false for a view not shown on screen, so this also checks
		// that the cap is showing.
		assertTrue(main.findViewById(R.id.cal_cap).getGlobalVisibleRect(cap));
		main.findViewById(R.id.rl_main_display).getGlobalVisibleRect(display);
		assertFalse(cap + " over " + display, Rect.intersects(cap, display));
		Host.screenshot(main, screenshot);
	}

	/** Holds on the bump entry; the alarm test then asks HoLD To PASS. */
	private void startBump() {
		menu(1);
		hold(3300);
		assertEquals("_A_V_V__TEST__", screen());
		pass(4100);
		assertEquals("HoLD_To_PASS__", screen());
	}

	@Test
	@GraphicsMode(GraphicsMode.Mode.NATIVE)
	public void bumpTestPassesWithGasAndReturnsToTheMainDisplay() throws Exception {
		powerOn();
		startBump();
		// Taps toggle between PASS and FAIL; a 2100 ms hold confirms the choice shown.
		tap();
		assertEquals("HoLD_To_FAIL__", screen());
		tap();
		assertEquals("HoLD_To_PASS__", screen());
		hold(2100);
		assertEquals("_A_V_V__PASS__", screen());
		pass(5600);
		assertEquals("APPLY__GAS__28", screen());
		capClearOfTheDisplay("bump-apply-gas");
		pass(2500);
		// The apply-gas help opens 2500 ms after APPLY GAS appears.
		assertEquals(".HelpscreenGas applygas", started());
		steps(new long[] { 10300 }, new String[] { "_88__51182__56" });
		capClearOfTheDisplay("bump-reading");
		steps(new long[] { 5000 }, new String[] { "123__76180__59" });
		pass(4000);
		assertEquals("_TURN__GAS_OFF", screen());
		capClearOfTheDisplay("bump-turn-gas-off");
		assertEquals(".HelpscreenGas turnoff", started());
		pass(2600);
		assertFalse(shown(R.id.cal_cap));
		Animation slide = main.findViewById(R.id.cal_cap).getAnimation();
		// Frames are paused, so the slide is moved to its end by starting it one duration in the
		// past.
		slide.setStartTime(-slide.getDuration()); // on a phone, frames run the slide to its end
		Host.screenshot(main, "bump-cap-down");
		steps(new long[] { 20400, 2000, 2000 }, new String[] { PASS, "_bUMP__dUE_1__", MAIN });
	}

	@Test
	public void bumpTestFailsAndIsCancelledByAPressDuringApplyGas() {
		powerOn();
		startBump();
		tap();
		hold(2100);
		assertEquals("_A_V_V__Err___", screen());
		steps(new long[] { 2100, 2000, 2000 }, new String[] { "___X_____FAIL_", "_BUMP__DUE_0__", MAIN });

		startBump();
		hold(2100);
		// 2100 + 6500 ms puts the test 900 ms into APPLY GAS with the cap up, before the help
		// would open, so the cancel leaves started() null.
		pass(6500);
		assertTrue(shown(R.id.cal_cap));
		tap();
		assertEquals("_BUMP___CAnCEL", screen());
		assertFalse(shown(R.id.cal_cap));
		steps(new long[] { 2100, 2000, 5000 }, new String[] { "_BUMP__DUE_0__", MAIN, MAIN });
		assertNull(started());
	}

	@Test
	public void zeroRunsTwentySecondsAndPasses() {
		powerOn();
		menu(2);
		hold(3300);
		assertEquals("_ZERO_________", screen());
		// The zero step shows the auto-zero icon.
		assertTrue(shown(R.id.img_auto_zero));
		steps(new long[] { 20000, 2000 }, new String[] { PASS, MAIN });
	}

	@Test
	@GraphicsMode(GraphicsMode.Mode.NATIVE)
	public void calibrationRunsWithGasAndIsCancelledByAPressDuringApplyGas() throws Exception {
		powerOn();
		menu(3);
		hold(3300);
		assertEquals("_ZERO_________", screen());
		// Calibration begins with a zero, then a pass screen, the reading, and APPLY GAS.
		steps(new long[] { 5000, 2000, 3500 }, new String[] { PASS, "250_100180__50", "APPLY__GAS__28" });
		capClearOfTheDisplay("calibration-apply-gas");
		pass(12800);
		assertEquals("_66__30186__26", screen());
		capClearOfTheDisplay("calibration-reading");
		assertEquals(".HelpscreenGas applygas", started());
		steps(new long[] { 4000, 4000 }, new String[] { "152__90180__50", "_TURN__GAS_OFF" });
		capClearOfTheDisplay("calibration-turn-gas-off");
		assertEquals(".HelpscreenGas turnoff", started());
		steps(new long[] { 23000, 2000, 2000 }, new String[] { PASS, "__CAL__DUE_180", MAIN });

		menu(3);
		hold(3300);
		pass(9000);
		// A tap during calibration cancels it and returns to the cal due screen.
		tap();
		assertEquals("__CAL___CAnCEL", screen());
		steps(new long[] { 2100, 2000, 10000 }, new String[] { "__CAL__DUE_180", MAIN, MAIN });
	}

	@Test
	public void serviceModeOpensItsHelpAndOffersReturnShipThenExit() {
		// Help switched on, so entering service mode opens its help screen.
		powerOn("hprefs/show_help");
		menu(4);
		hold(3300);
		assertEquals("RST___6__0___0", screen());
		pass(200);
		Intent opened = shadowOf(main).getNextStartedActivity(); // the latest
		HelpScreen help = Robolectric.buildActivity(HelpScreen.class, opened).setup().get();
		assertEquals("ser_resetscreen", opened.getStringExtra("help_screen"));
		assertEquals(Html.fromHtml(help.getString(R.string.ser_resetscreen_first_point)).toString(),
				((TextView) help.findViewById(R.id.first_point_txt)).getText().toString());
		pass(100); // its first frame lays it out
		View overlay = help.findViewById(R.id.help_screen);
		// A touch in the middle of the overlay closes the help.
		Host.touch(help, overlay, overlay.getWidth() / 2f, overlay.getHeight() / 2f, 0);
		assertTrue(help.isFinishing());
		tap();
		assertEquals("_RETURN_SHIP?_", screen());
		pass(3000);
		assertEquals("EXIT?_________", screen());
		tap();
		assertEquals(MAIN, screen());

		menu(4);
		hold(3300);
		tap();
		tap(); // within 3 s: return to the shipping state
		// Return to shipping restarts MainActivity without a "screen" or "help_screen" extra,
		// hence " null".
		assertEquals(".MainActivity null", started());
	}

	@Test
	public void helpOpensForEachScreenWhileTheEmulatorShowsAndClosesOnATap() {
		start("hprefs/show_help");
		Intent intent = shadowOf(main).getNextStartedActivity();
		HelpScreen help = Robolectric.buildActivity(HelpScreen.class, intent).setup().get();
		assertEquals(help.getString(R.string.start_screen_first_point),
				((TextView) help.findViewById(R.id.first_point_txt)).getText().toString());
		help.findViewById(R.id.help_screen).performClick();
		assertTrue(help.isFinishing());

		// While the drawer covers the emulator no help opens; started() stays null through the
		// whole power-on.
		MainActivity.mDarwerlayout.openDrawer(GravityCompat.START, false); // the drawer covers the emulator
		hold(3100);
		pass(56000);
		assertEquals(MAIN, screen());
		assertNull(started());
		MainActivity.mDarwerlayout.closeDrawer(GravityCompat.START, false);
		menu(0);
		pass(200);
		assertEquals(".HelpScreen info_screen", started());
		// The toolbar help icon opens the help for the screen the emulator shows.
		MainActivity.help_icon.performClick();
		assertEquals(".HelpScreen info_screen", started());
	}

	@Test
	public void leavingForAnotherScreenDuringACalibrationStopsItsSteps() {
		powerOn();
		menu(3);
		hold(3300);
		pass(10800);
		assertEquals("APPLY__GAS__28", screen()); // the cap is up, its help 2 s away
		// Switching away 2 s before the calibration's help would open; 40 s later nothing has
		// started, so the calibration's pending steps were stopped.
		main.displayView(3); // the drawer's Glossary
		pass(40000);
		assertNull(started());
	}

	@Test
	public void glanceStartHelpFillsEachOfItsPoints() {
		// Built directly with a "glance_start" extra, without the emulator.
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), HelpScreen.class).putExtra("help_screen", "glance_start");
		HelpScreen help = Robolectric.buildActivity(HelpScreen.class, intent).setup().get();
		// The assertions pin the pairing of views and strings as the screen fills them: the fifth
		// point view carries the third point's text.
		assertEquals(help.getString(R.string.glance_start_third_point),
				((TextView) help.findViewById(R.id.fifth_point_txt)).getText().toString());
		assertEquals(help.getString(R.string.glance_start_six_point),
				((TextView) help.findViewById(R.id.six_point_txt)).getText().toString());
		assertEquals(help.getString(R.string.glance_start_eight_point),
				((TextView) help.findViewById(R.id.eight_point_txt)).getText().toString());
	}
}
