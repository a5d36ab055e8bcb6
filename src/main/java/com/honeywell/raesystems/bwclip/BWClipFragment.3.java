package com.honeywell.raesystems.bwclip;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.view.View;
import android.view.animation.Animation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

/**
 * Fragment that drives an emulated segmented display. Each mode first blanks every element through
 * hideRowOneTwoFourSixElements() and then turns on only the segments its screen needs. Text is
 * spelled one character per digit cell, digit1 to digit14, and blank cells leave visible gaps.
 */
public class BWClipFragment extends Fragment {

	// layout (rl for relative layout. ll linear layout. tv for textview. img for
	// imageview)
	RelativeLayout main_bwclip_layout;
	ImageView img_alarm, img_volume, img_lel, img_hand, img_expiry, img_heart,
			img_clock, img_vol, img_date, img_calib, img_auto_zero,
			img_auto_span, img_peak;
	TextView colon1, fullstop1, fullstop2, fullstop3, tv_co_ppm, tv_h2s_ppm,
			tv_o2;
	TextView tv_low, tv_high, tv_stel, tv_twa;
	TextView tv_h2s, tv_co, tv_ch4;
	TextView digit1;
	TextView digit2;
	TextView digit3;
	TextView digit4;
	TextView digit5;
	TextView digit6;
	TextView digit7;
	TextView digit8;
	TextView digit9;
	TextView digit10;
	TextView digit11;
	TextView digit12;
	TextView digit13;
	TextView digit14;
	Animation anim;
	LinearLayout ll_main_display;
	boolean menu_mode = false;
	boolean info_mode, zero_mode, bump_mode, calib_mode, ser_mode;
	public static Handler info_handler;
	/**
	 * Holds the menu entry the next menuMode() call will show, not the one on screen. It runs 1 to
	 * 5, and 6 wraps back to 1.
	 */
	int main_menu_count = 1;
	/**
	 * Holds the info screen the next InfoMode() call will show. Screens run 1 to 12, and 13 leaves
	 * info mode.
	 */
	int info_mode_count = 1;
	String help_screen = "start_screen";
	boolean first_help = false;
	boolean info_help_handler = false;
	Runnable auto_switch_to_main;
	Handler handler;

	// hiding the elements in row 1, 2, 4, 6
	public void hideRowOneTwoFourSixElements() {
		// common
		main_bwclip_layout.setVisibility(View.VISIBLE);
		// An animation still running on a view can keep it drawn after setVisibility(), so the
		// heart's animation is cleared before the heart is hidden.
		img_heart.clearAnimation();
		// INVISIBLE keeps each cell's space, so digits keep their fixed positions whichever subset
		// is lit. Only img_volume, the full stops and the colon use GONE, which removes their
		// space entirely.
		ll_main_display.setVisibility(View.VISIBLE);

		// row 1 hide
		img_clock.setVisibility(View.INVISIBLE);

		// row 2 hide
		tv_high.setVisibility(View.INVISIBLE);
		tv_low.setVisibility(View.INVISIBLE);
		tv_stel.setVisibility(View.INVISIBLE);
		tv_twa.setVisibility(View.INVISIBLE);
		img_auto_zero.setVisibility(View.INVISIBLE);
		img_auto_span.setVisibility(View.INVISIBLE);
		img_calib.setVisibility(View.INVISIBLE);
		img_peak.setVisibility(View.INVISIBLE);
		img_hand.setVisibility(View.INVISIBLE);

		// row 4 hide
		img_alarm.setVisibility(View.INVISIBLE);
		tv_h2s.setVisibility(View.INVISIBLE);
		tv_h2s_ppm.setVisibility(View.INVISIBLE);
		tv_co.setVisibility(View.INVISIBLE);
		tv_co_ppm.setVisibility(View.INVISIBLE);
		tv_o2.setVisibility(View.INVISIBLE);
		img_vol.setVisibility(View.INVISIBLE);
		img_lel.setVisibility(View.INVISIBLE);
		tv_ch4.setVisibility(View.INVISIBLE);

		// row 6 hide
		img_expiry.setVisibility(View.INVISIBLE);
		img_heart.setVisibility(View.INVISIBLE);
		img_volume.setVisibility(View.GONE);
		img_date.setVisibility(View.INVISIBLE);

		// common digits
		digit1.setVisibility(View.INVISIBLE);
		digit2.setVisibility(View.INVISIBLE);
		digit3.setVisibility(View.INVISIBLE);
		digit4.setVisibility(View.INVISIBLE);
		digit5.setVisibility(View.INVISIBLE);
		digit6.setVisibility(View.INVISIBLE);
		digit7.setVisibility(View.INVISIBLE);
		digit8.setVisibility(View.INVISIBLE);
		digit9.setVisibility(View.INVISIBLE);
		digit10.setVisibility(View.INVISIBLE);
		digit11.setVisibility(View.INVISIBLE);
		digit12.setVisibility(View.INVISIBLE);
		digit13.setVisibility(View.INVISIBLE);
		digit14.setVisibility(View.INVISIBLE);

		// . and : hide
		fullstop1.setVisibility(View.GONE);
		fullstop2.setVisibility(View.GONE);
		fullstop3.setVisibility(View.GONE);
		colon1.setVisibility(View.GONE);
	}

	// menu mode
	public void menuMode() {
		menu_mode = true;
		info_mode = false;
		zero_mode = false;
		calib_mode = false;
		bump_mode = false;

		// Every branch below only turns elements on, so this reset is what clears the previous
		// entry's segments.
		hideRowOneTwoFourSixElements();
		img_hand.setVisibility(View.VISIBLE);
		img_expiry.setVisibility(View.INVISIBLE);
		img_expiry.clearAnimation();
		// This local shadows the field anim, so the field is left unchanged.
		Animation anim = android.view.animation.AnimationUtils.loadAnimation(
				getActivity(), R.anim.blinking);
		img_hand.startAnimation(anim);

		// wrap around after the last menu entry
		if (main_menu_count == 6) {
			main_menu_count = 1;
		}
		// info
		if (main_menu_count == 1) {
			digit3.setVisibility(View.VISIBLE);
			digit4.setVisibility(View.VISIBLE);
			digit5.setVisibility(View.VISIBLE);
			digit6.setVisibility(View.VISIBLE);
			digit3.setText("I");
			digit4.setText("N");
			digit5.setText("F");
			digit6.setText("O");

			digit9.setVisibility(View.VISIBLE);
			digit10.setVisibility(View.VISIBLE);
			digit11.setVisibility(View.VISIBLE);
			digit12.setVisibility(View.VISIBLE);
			digit9.setText("H");
			digit10.setText("o");
			digit11.setText("L");
			digit12.setText("d");

			help_screen = "info_screen";
		}
		// bump mode
		else if (main_menu_count == 2) {
			// Entries 2 to 4 read "to" in digit1-2 and leave digit3 blank as a space before the
			// word. For example, "to bUMP" uses digit1-2 and digit4-7.
			digit1.setVisibility(View.VISIBLE);
			digit2.setVisibility(View.VISIBLE);
			// blank space here
			digit4.setVisibility(View.VISIBLE);
			digit5.setVisibility(View.VISIBLE);
			digit6.setVisibility(View.VISIBLE);
			digit7.setVisibility(View.VISIBLE);
			digit1.setText("t");
			digit2.setText("o");
			digit4.setText("b");
			digit5.setText("U");
			digit6.setText("M");
			digit7.setText("P");

			digit9.setVisibility(View.VISIBLE);
			digit10.setVisibility(View.VISIBLE);
			digit11.setVisibility(View.VISIBLE);
			digit12.setVisibility(View.VISIBLE);
			digit9.setText("H");
			digit10.setText("o");
			digit11.setText("L");
			digit12.setText("d");

			help_screen = "bump_screen";
		}
		// zero mode
		else if (main_menu_count == 3) {
			digit1.setVisibility(View.VISIBLE);
			digit2.setVisibility(View.VISIBLE);
			// blank space here
			digit4.setVisibility(View.VISIBLE);
			digit5.setVisibility(View.VISIBLE);
			digit6.setVisibility(View.VISIBLE);
			digit7.setVisibility(View.VISIBLE);
			digit1.setText("t");
			digit2.setText("o");
			digit4.setText("Z");
			digit5.setText("E");
			digit6.setText("R");
			digit7.setText("O");
			digit9.setVisibility(View.VISIBLE);
			digit10.setVisibility(View.VISIBLE);
			digit11.setVisibility(View.VISIBLE);
			digit12.setVisibility(View.VISIBLE);
			digit9.setText("H");
			digit10.setText("o");
			digit11.setText("L");
			digit12.setText("d");

			help_screen = "zero_screen";
		}
		// calib mode
		else if (main_menu_count == 4) {
			digit1.setVisibility(View.VISIBLE);
			digit2.setVisibility(View.VISIBLE);
			// blank space here
			digit4.setVisibility(View.VISIBLE);
			digit5.setVisibility(View.VISIBLE);
			digit6.setVisibility(View.VISIBLE);
			digit1.setText("t");
			digit2.setText("o");
			digit4.setText("C");
			digit5.setText("A");
			digit6.setText("L");
			digit9.setVisibility(View.VISIBLE);
			digit10.setVisibility(View.VISIBLE);
			digit11.setVisibility(View.VISIBLE);
			digit12.setVisibility(View.VISIBLE);
			digit9.setText("H");
			digit10.setText("o");
			digit11.setText("L");
			digit12.setText("d");

			help_screen = "calib_screen";
		}
		// exit
		else if (main_menu_count == 5) {
			// blank
			// blank
			digit3.setVisibility(View.VISIBLE);
			digit4.setVisibility(View.VISIBLE);
			digit5.setVisibility(View.VISIBLE);
			digit6.setVisibility(View.VISIBLE);
			digit3.setText("E");
			digit4.setText("X");
			digit5.setText("I");
			digit6.setText("t");
			digit9.setVisibility(View.VISIBLE);
			digit10.setVisibility(View.VISIBLE);
			digit11.setVisibility(View.VISIBLE);
			digit12.setVisibility(View.VISIBLE);
			digit9.setText("H");
			digit10.setText("o");
			digit11.setText("L");
			digit12.setText("d");

			help_screen = "exit_screen";
		}

		// after every call main_menu_count increments by one
		main_menu_count++;

		helpScreen();

		// Removing the callback first keeps at most one pending timeout. Each menu press therefore
		// restarts the roughly 30-second (29999 ms) wait before auto_switch_to_main runs.
		handler.removeCallbacks(auto_switch_to_main);
		handler.postDelayed(auto_switch_to_main, 29999);

	}

	// info mode
	public void InfoMode() {
		// Stops the blinking hand started by menuMode(). Info screens 4 and 5 start it again.
		img_hand.clearAnimation();
		info_mode = true;
		menu_mode = false;
		zero_mode = false;
		calib_mode = false;
		bump_mode = false;
		ser_mode = false;
		hideRowOneTwoFourSixElements();

		// advance to the next info screen automatically after 10 seconds
		info_handler.removeCallbacksAndMessages(null);
		// The posted runnable calls InfoMode() again, so screens keep advancing every 10000 ms
		// until screen 13 cancels it.
		info_handler.postDelayed(new Runnable() {

			public void run() {
				// Set before the re-entry so this field records that the timer, not a user action,
				// caused the advance.
				info_help_handler = true;
				InfoMode();

			}
		}, 10000);
		if (main_menu_count == 13) {
			main_menu_count = 1;
		}
		// logic for peak reading info screen
		if (info_mode_count == 1) {
			img_peak.setVisibility(View.VISIBLE);
			digit2.setVisibility(View.VISIBLE);
			digit3.setVisibility(View.VISIBLE);
			// blank
			// blank
			digit6.setVisibility(View.VISIBLE);
			digit7.setVisibility(View.VISIBLE);
			digit8.setVisibility(View.VISIBLE);
			digit9.setVisibility(View.VISIBLE);
			digit10.setVisibility(View.VISIBLE);
			// blank . blank
			digit13.setVisibility(View.VISIBLE);
			digit14.setVisibility(View.VISIBLE);
			tv_h2s.setVisibility(View.VISIBLE);
			tv_h2s_ppm.setVisibility(View.VISIBLE);
			tv_co.setVisibility(View.VISIBLE);
			tv_co_ppm.setVisibility(View.VISIBLE);
			tv_o2.setVisibility(View.VISIBLE);
			img_lel.setVisibility(View.VISIBLE);
			img_vol.setVisibility(View.VISIBLE);
			// colon1 is given "." here, so this screen shows two decimal points: colon1 and
			// fullstop1.
			colon1.setVisibility(View.VISIBLE);
			fullstop1.setVisibility(View.VISIBLE);
			// The reading is split across cells: digit2-3, digit6-7 and digit8-10, with digit13-14
			// after the point. This screen reads 15, 45, 209 and 05.
			colon1.setText(".");
			fullstop1.setText(".");
			digit2.setText("1");
			digit3.setText("5");
			digit6.setText("4");
			digit7.setText("5");
			digit8.setText("2");
			digit9.setText("0");
			digit10.setText("9");
			digit13.setText("0");
			digit14.setText("5");

			help_screen = "info_peak_read";
		} else if (info_mode_count == 2) {
			tv_twa.setVisibility(View.VISIBLE);
			digit2.setVisibility(View.VISIBLE);
			digit3.setVisibility(View.VISIBLE);
			// blank
			// blank
			digit6.setVisibility(View.VISIBLE);
			digit7.setVisibility(View.VISIBLE);
			// blank . blank
			tv_h2s.setVisibility(View.VISIBLE);
			tv_h2s_ppm.setVisibility(View.VISIBLE);
			tv_co.setVisibility(View.VISIBLE);
			tv_co_ppm.setVisibility(View.VISIBLE);
			colon1.setVisibility(View.VISIBLE);
			// Only colon1 acts as a decimal point on this screen. fullstop1 is given text but kept
			// GONE.
			fullstop1.setVisibility(View.GONE);
			colon1.setText(".");
			fullstop1.setText(".");
			digit2.setText("1");
			digit3.setText("0");
			digit6.setText("3");
			digit7.setText("5");
			help_screen = "info_com_twa";
		} else if (info_mode_count == 3) {
			tv_stel.setVisibility(View.VISIBLE);
			digit2.setVisibility(View.VISIBLE);
			digit3.setVisibility(View.VISIBLE);
			// blank
			// blank
			digit6.setVisibility(View.VISIBLE);
			digit7.setVisibility(View.VISIBLE);
			// blank . blank
			tv_h2s.setVisibility(View.VISIBLE);
			tv_h2s_ppm.setVisibility(View.VISIBLE);
			tv_co.setVisibility(View.VISIBLE);
			tv_co_ppm.setVisibility(View.VISIBLE);
			colon1.setVisibility(View.VISIBLE);
			fullstop1.setVisibility(View.GONE);
			colon1.setText(".");
			fullstop1.setText(".");
			digit2.setText("1");
			digit3.setText("5");
			digit6.setText("5");
			digit7.setText("0");
			help_screen = "info_com_stel";
		} else if (info_mode_count == 4) {

			// Screens 4 and 5 blink the hand. Screen 6 clears that animation, so it does not carry
			// over.
			Animation anim = android.view.animation.AnimationUtils
					.loadAnimation(getActivity(), R.anim.blinking);
			img_hand.startAnimation(anim);

			tv_stel.setVisibility(View.VISIBLE);
			tv_twa.setVisibility(View.VISIBLE);

			img_peak.setVisibility(View.VISIBLE);
			img_hand.setVisibility(View.VISIBLE);
			digit1.setVisibility(View.VISIBLE);
			digit2.setVisibility(View.VISIBLE);
			digit3.setVisibility(View.VISIBLE);
			digit4.setVisibility(View.VISIBLE);
			// blank
			digit6.setVisibility(View.VISIBLE);
			digit7.setVisibility(View.VISIBLE);
			// blank
			digit9.setVisibility(View.VISIBLE);
			digit10.setVisibility(View.VISIBLE);
			digit11.setVisibility(View.VISIBLE);
			digit12.setVisibility(View.VISIBLE);
			digit13.setVisibility(View.VISIBLE);

			colon1.setVisibility(View.GONE);
			fullstop1.setVisibility(View.GONE);
			digit1.setText("H");
			digit2.setText("o");
			digit3.setText("L");
			digit4.setText("D");
			digit6.setText("T");
			digit7.setText("o");
			digit9.setText("r");
			digit10.setText("E");
			digit11.setText("S");
			digit12.setText("E");
			digit13.setText("T");

			help_screen = "info_rst_screen";
		} else if (info_mode_count == 5) {

			Animation anim = android.view.animation.AnimationUtils
					.loadAnimation(getActivity(), R.anim.blinking);
			img_hand.startAnimation(anim);

			img_calib.setVisibility(View.VISIBLE);
			img_date.setVisibility(View.VISIBLE);
			// onlydd is the day-only date icon, used by the bump and calibration due screens.
			// Screen 12 switches the same view to onlymm.
			img_date.setBackgroundResource(R.drawable.onlydd);

			img_calib.setBackgroundResource(R.drawable.calib_two);

			img_peak.setVisibility(View.INVISIBLE);
			img_expiry.setVisibility(View.INVISIBLE);
			img_expiry.setBackgroundResource(R.drawable.warning);
			// blank digit1
			digit2.setVisibility(View.VISIBLE);
			digit3.setVisibility(View.VISIBLE);
			digit4.setVisibility(View.VISIBLE);
			digit5.setVisibility(View.VISIBLE);
			// blank
			// blank
			digit8.setVisibility(View.VISIBLE);
			digit9.setVisibility(View.VISIBLE);
			digit10.setVisibility(View.VISIBLE);
			// blank
			digit12.setVisibility(View.VISIBLE);
			// The screen sets these cells explicitly, so "BUMP DUE 1" shows no extra digits.
			digit11.setVisibility(View.INVISIBLE);
			digit13.setVisibility(View.INVISIBLE);
			digit14.setVisibility(View.INVISIBLE);
			digit2.setText("B");
			digit3.setText("U");
			digit4.setText("M");
			digit5.setText("P");
			digit8.setText("D");
			digit9.setText("U");
			digit10.setText("E");
			digit12.setText("1");
			help_screen = "info_bump_due";
		} else if (info_mode_count == 6) {
			img_calib.setVisibility(View.INVISIBLE);
			img_auto_span.setVisibility(View.INVISIBLE);
			img_date.setVisibility(View.VISIBLE);
			img_date.setBackgroundResource(R.drawable.onlydd);
			img_hand.clearAnimation();
			img_expiry.clearAnimation();

			img_expiry.setVisibility(View.INVISIBLE);
			// blank1
			// blank2
			digit3.setVisibility(View.VISIBLE);
			digit4.setVisibility(View.VISIBLE);
			digit5.setVisibility(View.VISIBLE);
			// blank
			// blank
			digit8.setVisibility(View.VISIBLE);
			digit9.setVisibility(View.VISIBLE);
			digit10.setVisibility(View.VISIBLE);
			// blank
			digit12.setVisibility(View.VISIBLE);
			digit13.setVisibility(View.VISIBLE);
			digit14.setVisibility(View.VISIBLE);
			digit3.setText("C");
			digit4.setText("A");
			digit5.setText("L");
			digit8.setText("D");
			digit9.setText("U");
			digit10.setText("E");
			digit12.setText("1");
			digit13.setText("8");
			digit14.setText("0");
			help_screen = "info_cal_due";
		} else if (info_mode_count == 7) {
			img_alarm.setVisibility(View.VISIBLE);
			tv_twa.setVisibility(View.VISIBLE);
			digit2.setVisibility(View.VISIBLE);
			digit3.setVisibility(View.VISIBLE);
			// blank
			// blank
			digit6.setVisibility(View.VISIBLE);
			digit7.setVisibility(View.VISIBLE);
			// blank . blank
			tv_h2s.setVisibility(View.VISIBLE);
			tv_h2s_ppm.setVisibility(View.VISIBLE);
			tv_co.setVisibility(View.VISIBLE);
			tv_co_ppm.setVisibility(View.VISIBLE);
			digit2.setText("1");
			digit3.setText("0");
			digit6.setText("3");
			digit7.setText("5");
			help_screen = "info_twa_alarm";
		} else if (info_mode_count == 8) {
			img_alarm.setVisibility(View.VISIBLE);
			tv_stel.setVisibility(View.VISIBLE);
			digit2.setVisibility(View.VISIBLE);
			digit3.setVisibility(View.VISIBLE);
			// blank
			// blank
			digit6.setVisibility(View.VISIBLE);
			digit7.setVisibility(View.VISIBLE);
			// blank . blank
			tv_h2s.setVisibility(View.VISIBLE);
			tv_h2s_ppm.setVisibility(View.VISIBLE);
			tv_co.setVisibility(View.VISIBLE);
			tv_co_ppm.setVisibility(View.VISIBLE);
			digit2.setText("1");
			digit3.setText("5");
			digit6.setText("5");
			digit7.setText("0");
			help_screen = "info_stel_alarm";

		} else if (info_mode_count == 9) {
			img_alarm.setVisibility(View.VISIBLE);
			tv_low.setVisibility(View.VISIBLE);
			digit2.setVisibility(View.VISIBLE);
			digit3.setVisibility(View.VISIBLE);
			// blank
			// blank
			digit6.setVisibility(View.VISIBLE);
			digit7.setVisibility(View.VISIBLE);
			digit8.setVisibility(View.VISIBLE);
			digit9.setVisibility(View.VISIBLE);
			digit10.setVisibility(View.VISIBLE);
			// blank .
			digit13.setVisibility(View.VISIBLE);
			digit14.setVisibility(View.VISIBLE);
			tv_h2s.setVisibility(View.VISIBLE);
			tv_h2s_ppm.setVisibility(View.VISIBLE);
			tv_co.setVisibility(View.VISIBLE);
			tv_co_ppm.setVisibility(View.VISIBLE);
			img_lel.setVisibility(View.VISIBLE);
			img_vol.setVisibility(View.VISIBLE);
			tv_o2.setVisibility(View.VISIBLE);
			colon1.setVisibility(View.VISIBLE);
			colon1.setText(".");
			fullstop1.setText(".");
			fullstop1.setVisibility(View.VISIBLE);
			digit2.setText("1");
			digit3.setText("5");
			digit6.setText("5");
			digit7.setText("0");
			digit8.setText("1");
			digit9.setText("9");
			digit10.setText("5");
			digit13.setText("1");
			digit14.setText("0");

			help_screen = "info_low_alarm";

		} else if (info_mode_count == 10) {
			img_alarm.setVisibility(View.VISIBLE);
			tv_high.setVisibility(View.VISIBLE);
			digit2.setVisibility(View.VISIBLE);
			digit3.setVisibility(View.VISIBLE);
			// blank
			digit5.setVisibility(View.VISIBLE);
			digit6.setVisibility(View.VISIBLE);
			digit7.setVisibility(View.VISIBLE);
			digit8.setVisibility(View.VISIBLE);
			digit9.setVisibility(View.VISIBLE);
			digit10.setVisibility(View.VISIBLE);
			// blank .
			digit13.setVisibility(View.VISIBLE);
			digit14.setVisibility(View.VISIBLE);
			tv_h2s.setVisibility(View.VISIBLE);
			tv_h2s_ppm.setVisibility(View.VISIBLE);
			tv_co.setVisibility(View.VISIBLE);
			tv_co_ppm.setVisibility(View.VISIBLE);
			img_lel.setVisibility(View.VISIBLE);
			img_vol.setVisibility(View.VISIBLE);
			tv_o2.setVisibility(View.VISIBLE);
			colon1.setVisibility(View.VISIBLE);
			colon1.setText(".");
			fullstop1.setText(".");
			fullstop1.setVisibility(View.VISIBLE);
			digit2.setText("2");
			digit3.setText("0");
			digit5.setText("2");
			digit6.setText("0");
			digit7.setText("0");
			digit8.setText("2");
			digit9.setText("3");
			digit10.setText("5");
			digit13.setText("2");
			digit14.setText("0");

			help_screen = "info_high_alarm";
		} else if (info_mode_count == 11) {
			// blank1
			// blank2
			digit1.setVisibility(View.VISIBLE);
			digit2.setVisibility(View.VISIBLE);
			// blank3
			digit4.setVisibility(View.VISIBLE);
			// The colon and full stop are removed first. fullstop1 is then shown again below,
			// between digit9 and digit10, so the revision reads "1.3".
			colon1.setVisibility(View.GONE);
			fullstop1.setVisibility(View.GONE);
			digit5.setVisibility(View.VISIBLE);
			digit6.setVisibility(View.VISIBLE);
			// blank4
			// blank5
			// blank6
			// blank7
			digit9.setVisibility(View.VISIBLE);
			digit10.setVisibility(View.VISIBLE);

			tv_o2.setVisibility(View.INVISIBLE);
			digit1.setText("F");
			digit2.setText("W");
			digit4.setText("R");
			digit5.setText("E");
			digit6.setText("V");
			digit9.setText("1");
			fullstop1.setVisibility(View.VISIBLE);
			digit10.setText("3");

			help_screen = "info_fw_rev";
		} else if (info_mode_count == 12) {
			// Screen 11 left fullstop1 visible, and this screen does not want it.
			fullstop1.setVisibility(View.GONE);
			img_date.setVisibility(View.VISIBLE);
			img_date.setBackgroundResource(R.drawable.onlymm);
			// blank1
			// blank2
			digit3.setVisibility(View.VISIBLE);
			digit4.setVisibility(View.VISIBLE);
			// blank5
			digit6.setVisibility(View.VISIBLE);
			digit7.setVisibility(View.VISIBLE);
			digit3.setText("2");
			digit4.setText("4");
			digit6.setText("M");
			digit7.setText("M");
			help_screen = "info_life";
		} else if (info_mode_count == 13) {
			// The runnable posted at the top of this call is still pending. It must be removed
			// here, or it would re-enter InfoMode() ten seconds after mainDisplay().
			info_handler.removeCallbacksAndMessages(null);
			mainDisplay();
		}
		// after every call info_mode_count increments by one
		info_mode_count++;
		// the help screen is skipped on the first call
		if (first_help) {
			helpScreen();
		}
		first_help = true;
	}
}
