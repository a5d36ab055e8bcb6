/*
 * Opens MainActivity, picks the alarm states entry from the drawer, then taps rows of alarm_list
 * and builds the AlarmStateView from the intent each tap started. Every open() clears the vibrator
 * and the log first, so assertions see only what the new alarm screen did. Helpers read the
 * vibration length, count pulses over a stretch of time and join digit views into text. Tests let
 * time pass in fixed steps and check the sound resource, player state, vibration and the logged
 * event.
 */
package com.honeywell.raesystems.bwclip;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.media.MediaPlayer;
import android.os.SystemClock;
import android.os.Vibrator;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowVibrator;

import java.time.Duration;

/** Alarm states: the list as MainActivity hosts it, and each alarm's simulation. */
@RunWith(RobolectricTestRunner.class)
public class AlarmStateTest {

	static {
		// A static block runs once when the class loads, before any @Before method.
		Host.start();
	}

	MainActivity main;

	@Before
	public void openAlarmStates() {
		// The phone knows the raw sounds; Robolectric's player needs to be told their length (10 s).
		ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(10000, 0));
		main = Robolectric.buildActivity(MainActivity.class).setup().get();
		// With no group expanded, flat position 2 is group 2, the alarm states entry in
		// MainActivity's group order.
		click(main.findViewById(R.id.drawer_list), 2);
		// The fragment commit is posted rather than run at once, so time must pass before
		// alarm_list exists.
		Host.pass(Duration.ofMillis(100));
	}

	/** Taps a row of the list and opens the alarm screen it started, as the system would. */
	private ActivityController<AlarmStateView> open(int row) {
		ListView list = main.findViewById(R.id.alarm_list);
		click(list, row);
		// Cleared after the click, so the vibration and log that follow belong to the alarm screen
		// alone.
		ShadowVibrator.reset();
		ShadowLog.clear();
		// getNextStartedActivity also removes the intent, so each open() sees only its own tap's
		// intent.
		return Robolectric.buildActivity(AlarmStateView.class, shadowOf(main).getNextStartedActivity()).setup();
	}

	private static void click(ListView list, int position) {
		// Rows exist only after a measure and layout; before that getChildAt returns null, and the
		// 800 px height holds all six rows.
		list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
				View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
		list.layout(0, 0, 480, 800);
		list.performItemClick(list.getChildAt(position), position, position);
	}

	private static long vibrated() {
		// The shadow reports the length of the last vibration, and 0 after a reset.
		return shadowOf(RuntimeEnvironment.getApplication().getSystemService(Vibrator.class)).getMilliseconds();
	}

	/** Counts the vibrations that start within the next window of ms. */
	private static int pulsesIn(int ms) {
		// Polls every 50 ms and counts a nonzero reading as one pulse; 1600 ms gives 32 polls, so
		// a pulse every 800 ms counts 2. Two pulses within one step count as one.
		int pulses = 0;
		ShadowVibrator.reset();
		for (int t = 0; t < ms; t += 50) {
			Host.pass(Duration.ofMillis(50));
			if (vibrated() != 0) {
				pulses++;
				ShadowVibrator.reset();
			}
		}
		return pulses;
	}

	/**
	 * Joins the views' text in the given order; the four views of the low alarm read "1", "9",
	 * ".", "5", giving "19.5".
	 */
	private static String digits(AlarmStateView v, int... ids) {
		StringBuilder s = new StringBuilder();
		for (int id : ids) {
			s.append(((TextView) v.findViewById(id)).getText());
		}
		return s.toString();
	}

	@Test
	public void lowAlarmFromTheListShowsSoundsAndVibratesUntilBack() {
		ListView list = main.findViewById(R.id.alarm_list);
		assertEquals(6, list.getCount());
		assertEquals("Latching Alarm", list.getItemAtPosition(5));

		ActivityController<AlarmStateView> controller = open(0);
		AlarmStateView view = controller.get();
		assertEquals("Low-Level Alarm", ((TextView) view.findViewById(R.id.title)).getText().toString());
		assertEquals(View.VISIBLE, view.findViewById(R.id.tv_alarm_low).getVisibility());
		assertEquals("19.5", digits(view, R.id.digit8_alarm, R.id.digit9_alarm, R.id.fullstop1, R.id.digit10_alarm));
		assertEquals(R.raw.singleringtone, shadowOf(view.player).getSourceResId());
		assertTrue(view.player.isPlaying());
		assertEquals(100, vibrated());
		assertEquals("tagEvent Alarm {Low-Level Alarm=Low-Level Alarm}", ShadowLog.getLogsForTag("Localytics").get(0).msg);

		view.onBackPressed();
		assertTrue(view.isFinishing());
		controller.pause().stop().destroy(); // what the system does with a finishing screen
		ShadowVibrator.reset();
		// Two seconds after destruction the player has reached END and nothing has vibrated, so no
		// scheduled sound or pulse outlived the screen.
		Host.pass(Duration.ofSeconds(2));
		assertEquals(ShadowMediaPlayer.State.END, shadowOf(view.player).getState());
		assertEquals(0, vibrated());
	}

	@Test
	public void lowAlarmPulsesHalfAsOftenAsHighLevelOnesWhoseSoundRenewsEvery5Seconds() {
		ActivityController<AlarmStateView> low = open(0);
		assertEquals("low: every 800 ms", 2, pulsesIn(1600));
		low.pause().stop().destroy();

		// Read before the screen opens, so the wait below counts from the moment it opened.
		long opened = SystemClock.uptimeMillis();
		AlarmStateView high = open(2).get();
		Object first = high.player;
		assertEquals(R.raw.second, shadowOf(high.player).getSourceResId());
		assertEquals("high-level: every 400 ms", 4, pulsesIn(1600));
		// The wait ends 4900 ms after opening, just short of the 5 s renewal; the next 200 ms
		// cross it, so the player is a new one and the old one has reached END.
		Host.pass(Duration.ofMillis(opened + 4900 - SystemClock.uptimeMillis()));
		assertSame(first, high.player);
		Host.pass(Duration.ofMillis(200));
		assertNotSame(first, high.player);
		assertEquals(ShadowMediaPlayer.State.END, shadowOf((MediaPlayer) first).getState());
		assertTrue(high.player.isPlaying());
	}

	@Test
	public void eachRowShowsItsOwnAlarmAndOnlyTheLatchingOneIsSilent() {
		// Over-limit (row 4) shows the high label and latching (row 5) the low label.
		int[] labels = { R.id.tv_alarm_low, R.id.tv_alarm_high, R.id.tv_alarm_twa, R.id.tv_alarm_stel,
				R.id.tv_alarm_high, R.id.tv_alarm_low };
		String[] events = { "Low-Level Alarm", "High-Level Alarm", "TWA Alarm", "STEL Alarm", "Over-Limit Alarm",
				"Latching  Alarm" };
		for (int row = 0; row < 6; row++) {
			ActivityController<AlarmStateView> controller = open(row);
			AlarmStateView view = controller.get();
			View label = view.findViewById(labels[row]);
			// A view with a running animation is drawn even when INVISIBLE (ViewGroup.dispatchDraw).
			assertTrue("row " + row, label.getVisibility() == View.VISIBLE || label.getAnimation() != null);
			assertEquals("tagEvent Alarm {" + events[row] + "=" + events[row] + "}",
					ShadowLog.getLogsForTag("Localytics").get(0).msg);
			boolean latching = row == 5;
			// The latching row neither plays nor vibrates; every other row plays and vibrates 100
			// ms.
			assertEquals("row " + row, !latching, view.player.isPlaying());
			assertEquals("row " + row, latching ? 0 : 100, vibrated());
			if (row == 3) {
				assertEquals("STEL reads 50 ppm CO", "50", digits(view, R.id.digit6_alarm, R.id.digit7_alarm));
			}
			controller.pause().stop().destroy();
		}
	}

	@Test
	public void noAlarmVibratesWhileVibrationIsOffInTheSettings() {
		// Written before open(1), so the alarm screen finds vibration off when it is created.
		RuntimeEnvironment.getApplication().getSharedPreferences("vprefs", 0).edit()
				.putBoolean("show_vibrate", false).commit();
		open(1);
		assertEquals(0, vibrated());
		assertEquals(0, pulsesIn(1600));
	}

	@Test
	public void toolbarBackArrowStopsTheCurrentSound() {
		ActivityController<AlarmStateView> controller = open(4);
		AlarmStateView view = controller.get();
		// 5100 ms passes the 5 s renewal, so the stop below is checked on the replacement player,
		// not the first.
		Host.pass(Duration.ofMillis(5100)); // Highsound has replaced the player once
		ViewGroup toolbar = view.findViewById(R.id.toolbar);
		// The toolbar's navigation button is its ImageButton child, so clicking every ImageButton
		// clicks the back arrow.
		for (int i = 0; i < toolbar.getChildCount(); i++) {
			if (toolbar.getChildAt(i) instanceof ImageButton) {
				toolbar.getChildAt(i).performClick(); // the navigation arrow
			}
		}
		assertTrue(view.isFinishing());
		assertEquals(ShadowMediaPlayer.State.STOPPED, shadowOf(view.player).getState());
		controller.pause().stop().destroy();
		ShadowVibrator.reset();
		// Six seconds covers the next 5 s renewal, so no new sound starts after destruction.
		Host.pass(Duration.ofSeconds(6));
		assertFalse(view.player.isPlaying());
		assertEquals(0, vibrated());
	}
}
