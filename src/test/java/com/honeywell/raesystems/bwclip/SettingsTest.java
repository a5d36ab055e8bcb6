package com.honeywell.raesystems.bwclip;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.support.v4.graphics.ColorUtils;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

/** Settings: help, vibration and background, saved at once, restored, and honoured by a screen. */
@RunWith(RobolectricTestRunner.class)
public class SettingsTest {

	static {
		Host.start();
	}

	MainActivity main;

	@Before
	public void startApp() {
		main = Robolectric.buildActivity(MainActivity.class).setup().get();
	}

	/** Opens a drawer destination by tapping its entry. */
	private void drawer(int position) {
		ListView list = main.findViewById(R.id.drawer_list);
		list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
				View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
		list.layout(0, 0, 480, 800);
		list.performItemClick(list.getChildAt(position), position, position);
		Host.pass(Duration.ofMillis(100));
	}

	private boolean checked(int id) {
		return ((CompoundButton) main.findViewById(id)).isChecked();
	}

	private int background(int id) {
		return ((ColorDrawable) main.findViewById(id).getBackground()).getColor();
	}

	/** The stored value, read with the defaults the app reads it with (help off, the others on). */
	private boolean saved(String file, String key) {
		return main.getSharedPreferences(file, 0).getBoolean(key, !key.equals("show_help"));
	}

	@Test
	public void changesAreSavedAtOnceAndRestoredWhenSettingsOpenAgain() {
		drawer(6);
		assertEquals("Settings", MainActivity.toolbar_title.getText().toString());
		assertEquals(View.INVISIBLE, MainActivity.toolbar_left.getVisibility());
		assertEquals(View.INVISIBLE, MainActivity.toolbar_right.getVisibility());
		assertFalse(checked(R.id.checkBoxHelp));
		assertTrue(checked(R.id.checkBoxVibrate));
		assertTrue(checked(R.id.radio_background_white));
		assertFalse(checked(R.id.radio_background_black));

		main.findViewById(R.id.checkBoxHelp).performClick();
		main.findViewById(R.id.checkBoxVibrate).performClick();
		main.findViewById(R.id.radio_background_black).performClick();
		assertTrue(saved("hprefs", "show_help"));
		assertFalse(saved("vprefs", "show_vibrate"));
		assertFalse(saved("bprefs", "show_background"));
		assertEquals(Color.BLACK, background(R.id.fragment_setting));
		assertEquals(Color.WHITE, ((TextView) main.findViewById(R.id.help_desc)).getCurrentTextColor());

		drawer(2);
		drawer(6);
		assertTrue(checked(R.id.checkBoxHelp));
		assertFalse(checked(R.id.checkBoxVibrate));
		assertFalse(checked(R.id.radio_background_white));
		assertTrue(checked(R.id.radio_background_black));
		assertEquals(Color.BLACK, background(R.id.fragment_setting));
		assertEquals(Color.WHITE, ((RadioButton) main.findViewById(R.id.radio_background_white)).getCurrentTextColor());

		main.findViewById(R.id.radio_background_white).performClick();
		assertTrue(saved("bprefs", "show_background"));
		assertFalse(checked(R.id.radio_background_black));
		assertEquals(Color.WHITE, background(R.id.fragment_setting));
		assertEquals(Color.BLACK, ((TextView) main.findViewById(R.id.help_desc)).getCurrentTextColor());
	}

	@Test
	public void alarmListDrawsOnTheChosenBackgroundWithReadableRows() {
		int[] choices = { R.id.radio_background_black, R.id.radio_background_white };
		for (int choice : choices) {
			drawer(6);
			main.findViewById(choice).performClick();
			drawer(2);
			ListView list = main.findViewById(R.id.alarm_list);
			list.layout(0, 0, 480, 800);
			int expected = choice == R.id.radio_background_black ? Color.BLACK : Color.WHITE;
			assertEquals(expected, background(R.id.rl_alarm));
			assertEquals(expected, background(R.id.alarm_list));
			int text = ((TextView) list.getChildAt(0)).getCurrentTextColor();
			assertTrue("row text readable", ColorUtils.calculateContrast(text, expected) >= 4.5);
		}
	}
}
