/*
 * Shows a help overlay whose text and hint rows depend on the "help_screen" string extra of the
 * launching intent. onCreate binds the views, reads the tag and one stored flag, hides the first
 * two point rows, then runs one branch of a case-insensitive if/else chain that makes rows visible
 * and fills their text. Tapping the root layout finishes the activity. A static field exposes the
 * most recently created instance through getInstance, and onDestroy clears it only when it still
 * points at the instance being destroyed.
 */
package com.honeywell.raesystems.bwclip;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

/**
 * Activity whose whole state is set in onCreate; after that, only a tap on the root layout or
 * destruction changes anything.
 */
public class HelpScreen extends Activity {

	/**
	 * Root layout of helping_screen; its click listener closes the screen.
	 */
	RelativeLayout instruct;
	/**
	 * Row containers for the numbered points and the button hints; each tag branch sets visibility
	 * only on the rows it needs.
	 */
	LinearLayout first_point, second_point, third_point, fourth_point,
			fifth_point, ll_mode_btn, ll_y_btn, ll_n_btn, hands;
	/**
	 * Number and text views for each help row; six_point_txt through eight_point_txt are filled
	 * only by the glance_start branch.
	 */
	TextView first_point_num, first_point_txt, second_point_num,
			second_point_txt, third_point_num, third_point_txt,
			fourth_point_txt, fifth_point_txt, six_point_txt, 
			seven_point_txt, eight_point_txt;
	/**
	 * Replaced in onCreate by the "help_screen" extra, which picks the branch that fills the
	 * screen.
	 */
	String help_tag = "";
	Intent intent;
	/**
	 * Opened on the application context in onCreate to read back_button_flag.
	 */
	SharedPreferences preferences;
	/**
	 * Defaults to false when the key has never been stored.
	 */
	boolean back_button_flag;
	/**
	 * Holds whichever HelpScreen ran onCreate most recently, until that one is destroyed.
	 */
	static HelpScreen helpscreenactivity;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Must run before any findViewById call, or the lookups find no views.
		setContentView(R.layout.helping_screen);

		instruct = (RelativeLayout) findViewById(R.id.help_screen);
		first_point_num = (TextView) findViewById(R.id.first_point_num);
		first_point_txt = (TextView) findViewById(R.id.first_point_txt);
		second_point_num = (TextView) findViewById(R.id.second_point_num);
		second_point_txt = (TextView) findViewById(R.id.second_point_txt);
		third_point_num = (TextView) findViewById(R.id.third_point_num);
		third_point_txt = (TextView) findViewById(R.id.third_point_txt);
		fourth_point_txt = (TextView) findViewById(R.id.fourth_point_txt);
		fifth_point_txt = (TextView) findViewById(R.id.fifth_point_txt);
		six_point_txt = (TextView) findViewById(R.id.six_point_txt);
		seven_point_txt = (TextView) findViewById(R.id.seven_point_txt);
		eight_point_txt = (TextView) findViewById(R.id.eight_point_txt);
		// The static reference is set before the tag branches run, so getInstance already returns
		// this activity while onCreate is still working.
		helpscreenactivity = this;

		first_point = (LinearLayout) findViewById(R.id.first_point);
		second_point = (LinearLayout) findViewById(R.id.second_point);
		third_point = (LinearLayout) findViewById(R.id.third_point);
		fourth_point = (LinearLayout) findViewById(R.id.fourth_point);
		ll_mode_btn = (LinearLayout) findViewById(R.id.ll_mode_btn);
		fifth_point = (LinearLayout) findViewById(R.id.fifth_point);
		ll_n_btn = (LinearLayout) findViewById(R.id.ll_n_btn);
		// The launching intent must carry a non-null "help_screen" string extra, because the chain
		// below calls equalsIgnoreCase on it directly.
		intent = getIntent();
		help_tag = intent.getExtras().getString("help_screen");
		// "BW Clip4" must match the file name used wherever back_button_flag is written.
		preferences = this.getApplicationContext().getSharedPreferences(
				"BW Clip4", MODE_PRIVATE);
		back_button_flag = preferences.getBoolean("back_button_flag", false);

		// INVISIBLE hides the first two rows but keeps their space, so a tag that matches no
		// branch leaves an empty overlay that still closes on tap. Every other row keeps its
		// layout visibility unless a branch changes it.
		first_point.setVisibility(View.INVISIBLE);
		second_point.setVisibility(View.INVISIBLE);

		// Tags are compared ignoring case, so "Start_Screen" also selects this branch; only the
		// first matching branch runs.
		if (help_tag.equalsIgnoreCase("start_screen")) {
			first_point.setVisibility(View.VISIBLE);
			second_point.setVisibility(View.VISIBLE);
			first_point_txt.setText(Html.fromHtml(getResources().getString(
					R.string.start_screen_first_point)));
			second_point_txt.setText(Html.fromHtml(getResources().getString(
					R.string.start_screen_second_point)));
			ll_mode_btn.setVisibility(View.VISIBLE);
		} else if (help_tag.equalsIgnoreCase("glance_start")) {
			first_point.setVisibility(View.VISIBLE);
			second_point.setVisibility(View.VISIBLE);

			third_point.setVisibility(View.VISIBLE);
			// fourth_point is hidden with INVISIBLE, so its text is set but not shown and its
			// space is kept.
			fourth_point.setVisibility(View.INVISIBLE);

			first_point_txt.setText(Html.fromHtml(getResources().getString(
					R.string.glance_start_first_point)));
			second_point_txt.setText(Html.fromHtml(getResources().getString(
					R.string.glance_start_second_point)));
			third_point_txt.setText(Html.fromHtml(getResources().getString(
					R.string.glance_start_fourth_point)));
			fifth_point_txt.setText(Html.fromHtml(getResources().getString(
					R.string.glance_start_third_point)));
			fourth_point_txt.setText(Html.fromHtml(getResources().getString(
					R.string.glance_start_fifth_point)));
			six_point_txt.setText(Html.fromHtml(getResources().getString(
					R.string.glance_start_six_point)));
			seven_point_txt.setText(Html.fromHtml(getResources().getString(
					R.string.glance_start_seven_point)));
			eight_point_txt.setText(Html.fromHtml(getResources().getString(
					R.string.glance_start_eight_point)));

			ll_mode_btn.setVisibility(View.VISIBLE);
			// glance_start is the only branch that shows ll_n_btn; every other tag leaves it at
			// its layout visibility.
			ll_n_btn.setVisibility(View.VISIBLE);
		} else if (help_tag.equalsIgnoreCase("main_screen")) {
			// main_screen, info_screen and info_rst_screen leave ll_mode_btn unchanged, while most
			// other branches show it.
			first_point.setVisibility(View.VISIBLE);
			second_point.setVisibility(View.VISIBLE);

			// getText keeps any styling defined in the string resource itself, while
			// Html.fromHtml(getString(...)) parses HTML tags written inside the string, so each
			// row's resource must be written in the form its call expects.
			first_point_txt.setText(getText(R.string.main_screen_first_point));
			second_point_txt.setText(getText(R.string.main_screen_second_point));

		} else if (help_tag.equalsIgnoreCase("info_screen")) {
			first_point.setVisibility(View.VISIBLE);
			second_point.setVisibility(View.VISIBLE);
			third_point.setVisibility(View.VISIBLE);

			first_point_txt.setText(getText(R.string.info_screen_first_point));
			second_point_txt.setText(Html.fromHtml(getResources().getString(
					R.string.info_screen_second_point)));
			third_point_txt.setText(Html.fromHtml(getResources().getString(
					R.string.info_screen_third_point)));

		} else if (help_tag.equalsIgnoreCase("bump_screen")) {
			first_point.setVisibility(View.VISIBLE);
			second_point.setVisibility(View.VISIBLE);
			third_point.setVisibility(View.VISIBLE);

			first_point_txt.setText(getText(R.string.bump_screen_second_point));
			second_point_txt.setText(Html.fromHtml(getResources().getString(
					R.string.bump_screen_first_point)));
			third_point_txt.setText(Html.fromHtml(getResources().getString(
					R.string.bump_screen_third_point)));
			ll_mode_btn.setVisibility(View.VISIBLE);
		} 

		else if (help_tag.equalsIgnoreCase("calib_screen")) {
			first_point.setVisibility(View.VISIBLE);
			second_point.setVisibility(View.VISIBLE);
			third_point.setVisibility(View.VISIBLE);

			first_point_txt.setText(getText(R.string.calib_screen_first_point));
			second_point_txt.setText(Html.fromHtml(getResources().getString(
					R.string.calib_screen_second_point)));
			third_point_txt.setText(Html.fromHtml(getResources().getString(
					R.string.calib_screen_third_point)));
			ll_mode_btn.setVisibility(View.VISIBLE);
		} else if (help_tag.equalsIgnoreCase("ser_screen")) {
			first_point.setVisibility(View.VISIBLE);
			second_point.setVisibility(View.VISIBLE);
			third_point.setVisibility(View.VISIBLE);

			first_point_txt.setText(getText(R.string.ser_screen_first_point));
			second_point_txt.setText(Html.fromHtml(getResources().getString(
					R.string.ser_screen_second_point)));
			third_point_txt.setText(Html.fromHtml(getResources().getString(
					R.string.ser_screen_third_point)));
			ll_mode_btn.setVisibility(View.VISIBLE);
		} else if (help_tag.equalsIgnoreCase("ser_resetscreen")) {
			// ser_resetscreen shows only the first row; the second stays INVISIBLE from the reset
			// above.
			first_point.setVisibility(View.VISIBLE);

			first_point_txt.setText(Html.fromHtml(getResources().getString(
					R.string.ser_resetscreen_first_point)));

			ll_mode_btn.setVisibility(View.VISIBLE);
		} 

		else if (help_tag.equalsIgnoreCase("exit_screen")) {
			first_point.setVisibility(View.VISIBLE);
			second_point.setVisibility(View.VISIBLE);
			third_point.setVisibility(View.VISIBLE);
			first_point_txt.setText(getText(R.string.exit_screen_first_point));
			second_point_txt.setText(Html.fromHtml(getResources().getString(
					R.string.exit_screen_second_point)));
			third_point_txt.setText(Html.fromHtml(getResources().getString(
					R.string.exit_screen_third_point)));
			ll_mode_btn.setVisibility(View.VISIBLE);
		} else if (help_tag.equalsIgnoreCase("zero_screen")) {
			first_point.setVisibility(View.VISIBLE);
			second_point.setVisibility(View.VISIBLE);
			third_point.setVisibility(View.VISIBLE);
			first_point_txt.setText(getText(R.string.zero_screen_first_point));
			second_point_txt.setText(Html.fromHtml(getResources().getString(
					R.string.zero_screen_second_point)));
			third_point_txt.setText(Html.fromHtml(getResources().getString(
					R.string.zero_screen_third_point)));
			ll_mode_btn.setVisibility(View.VISIBLE);
		}

		else if (help_tag.equalsIgnoreCase("info_peak_read")) {
			first_point.setVisibility(View.VISIBLE);
			second_point.setVisibility(View.VISIBLE);
			first_point_txt.setText(getText(R.string.info_peak_read_first_point));
			second_point_txt.setText(Html.fromHtml(getResources().getString(
					R.string.info_peak_read_second_point)));
			ll_mode_btn.setVisibility(View.VISIBLE);
		} else if (help_tag.equalsIgnoreCase("info_com_twa")) {
			first_point.setVisibility(View.VISIBLE);
			second_point.setVisibility(View.VISIBLE);
			first_point_txt.setText(getText(R.string.info_com_twa_first_point));
			second_point_txt.setText(Html.fromHtml(getResources().getString(
					R.string.info_com_twa_second_point)));
			ll_mode_btn.setVisibility(View.VISIBLE);
		} else if (help_tag.equalsIgnoreCase("info_com_stel")) {
			first_point.setVisibility(View.VISIBLE);
			second_point.setVisibility(View.VISIBLE);
			first_point_txt.setText(getText(R.string.info_com_stel_first_point));
			second_point_txt.setText(Html.fromHtml(getResources().getString(
					R.string.info_com_stel_second_point)));
			ll_mode_btn.setVisibility(View.VISIBLE);
		} else if (help_tag.equalsIgnoreCase("info_rst_screen")) {
			// Within a branch, the order of visibility and text calls does not matter, because
			// nothing is drawn until onCreate has returned.
			first_point.setVisibility(View.VISIBLE);
			third_point.setVisibility(View.VISIBLE);
			second_point.setVisibility(View.VISIBLE);
			first_point_txt.setText(getText(R.string.info_rst_screen_first_point));
			second_point_txt.setText(Html.fromHtml(getResources().getString(
					R.string.info_rst_screen_second_point)));
			third_point_txt.setText(Html.fromHtml(getResources().getString(
					R.string.info_rst_screen_third_point)));
		}

		else if (help_tag.equalsIgnoreCase("info_bump_due")) {
			first_point.setVisibility(View.VISIBLE);
			first_point_txt
					.setText(getText(R.string.info_bump_due_first_point));
			second_point.setVisibility(View.VISIBLE);
			second_point_txt.setText(Html.fromHtml(getResources().getString(
					R.string.info_bump_due_second_point)));
			ll_mode_btn.setVisibility(View.VISIBLE);
		} else if (help_tag.equalsIgnoreCase("info_cal_due")) {
			first_point.setVisibility(View.VISIBLE);
			first_point_txt.setText(getText(R.string.info_cal_due_first_point));
			second_point.setVisibility(View.VISIBLE);
			second_point_txt.setText(Html.fromHtml(getResources().getString(
					R.string.info_cal_due_second_point)));
			ll_mode_btn.setVisibility(View.VISIBLE);
		} else if (help_tag.equalsIgnoreCase("info_twa_alarm")) {
			first_point.setVisibility(View.VISIBLE);
			first_point_txt
					.setText(getText(R.string.info_twa_alarm_first_point));
			second_point.setVisibility(View.VISIBLE);
			second_point_txt.setText(Html.fromHtml(getResources().getString(
					R.string.info_twa_alarm_second_point)));
			ll_mode_btn.setVisibility(View.VISIBLE);
		} else if (help_tag.equalsIgnoreCase("info_stel_alarm")) {
			first_point.setVisibility(View.VISIBLE);
			first_point_txt
					.setText(getText(R.string.info_stel_alarm_first_point));
			second_point.setVisibility(View.VISIBLE);
			second_point_txt.setText(Html.fromHtml(getResources().getString(
					R.string.info_stel_alarm_second_point)));
			ll_mode_btn.setVisibility(View.VISIBLE);
		} else if (help_tag.equalsIgnoreCase("info_low_alarm")) {
			first_point.setVisibility(View.VISIBLE);
			first_point_txt
					.setText(getText(R.string.info_low_alarm_first_point));
			second_point.setVisibility(View.VISIBLE);
			second_point_txt.setText(Html.fromHtml(getResources().getString(
					R.string.info_low_alarm_second_point)));
			ll_mode_btn.setVisibility(View.VISIBLE);
		} else if (help_tag.equalsIgnoreCase("info_high_alarm")) {
			first_point.setVisibility(View.VISIBLE);
			ll_mode_btn.setVisibility(View.VISIBLE);
			first_point_txt.setText(getText(R.string.info_high_alarm_first_point));
			second_point.setVisibility(View.VISIBLE);
			second_point_txt.setText(Html.fromHtml(getResources().getString(
					R.string.info_high_alarm_second_point)));
		}

		else if (help_tag.equalsIgnoreCase("info_fw_rev")) {
			first_point.setVisibility(View.VISIBLE);
			ll_mode_btn.setVisibility(View.VISIBLE);
			first_point_txt.setText(getText(R.string.info_fw_rev_first_point));
			second_point.setVisibility(View.VISIBLE);
			second_point_txt.setText(Html.fromHtml(getResources().getString(
					R.string.info_fw_rev_second_point)));
		} else if (help_tag.equalsIgnoreCase("info_life")) {
			first_point.setVisibility(View.VISIBLE);
			ll_mode_btn.setVisibility(View.VISIBLE);
			first_point_txt.setText(getText(R.string.info_life_first_point));
			second_point.setVisibility(View.VISIBLE);
			second_point_txt.setText(Html.fromHtml(getResources().getString(
					R.string.info_life_second_point)));
		} 
		else if (help_tag.equalsIgnoreCase("bump_avv")) {
			first_point.setVisibility(View.VISIBLE);
			ll_mode_btn.setVisibility(View.VISIBLE);
			first_point_txt.setText(getText(R.string.bump_avv_first_point));
			second_point.setVisibility(View.VISIBLE);
			second_point_txt.setText(Html.fromHtml(getResources().getString(
					R.string.bump_avv_second_point)));
		} else if (help_tag.equalsIgnoreCase("bump_hold_to_pass")) 
		{
			first_point.setVisibility(View.VISIBLE);
			second_point.setVisibility(View.VISIBLE);
			third_point.setVisibility(View.VISIBLE);
			ll_mode_btn.setVisibility(View.VISIBLE);
			first_point_txt
					.setText(getText(R.string.bump_hold_to_pass_first_point));
			second_point_txt.setText(Html.fromHtml(getResources().getString(
					R.string.bump_hold_to_pass_second_point)));
			third_point_txt
					.setText(getText(R.string.bump_hold_to_pass_third_point));
		} 
		else if (help_tag.equalsIgnoreCase("bump_hold_to_fail")) 
		{
			first_point.setVisibility(View.VISIBLE);
			second_point.setVisibility(View.VISIBLE);
			third_point.setVisibility(View.VISIBLE);
			ll_mode_btn.setVisibility(View.VISIBLE);
			first_point_txt
					.setText(getText(R.string.bump_hold_to_fail_first_point));
			second_point_txt.setText(Html.fromHtml(getResources().getString(
					R.string.bump_hold_to_fail_second_point)));
			third_point_txt
					.setText(getText(R.string.bump_hold_to_fail_third_point));
		}
		else if (help_tag.equalsIgnoreCase("bump_avv_passed")) {
			// The single-row branches from here on show only the first point and the mode button;
			// the second row keeps the INVISIBLE set before the chain.
			first_point.setVisibility(View.VISIBLE);
			ll_mode_btn.setVisibility(View.VISIBLE);
			first_point_txt
					.setText(getText(R.string.bump_avv_passed_first_point));
		} else if (help_tag.equalsIgnoreCase("bump_avv_err")) {
			first_point.setVisibility(View.VISIBLE);
			ll_mode_btn.setVisibility(View.VISIBLE);
			first_point_txt.setText(getText(R.string.bump_avv_err_first_point));
		}

		else if (help_tag.equalsIgnoreCase("bump_avv_failed")) {
			first_point.setVisibility(View.VISIBLE);
			ll_mode_btn.setVisibility(View.VISIBLE);
			first_point_txt
					.setText(getText(R.string.bump_avv_failed_first_point));
		}

		else if (help_tag.equalsIgnoreCase("bump_testing")) {
			first_point.setVisibility(View.VISIBLE);
			ll_mode_btn.setVisibility(View.VISIBLE);
			first_point_txt.setText(getText(R.string.bump_testing_first_point));
			second_point.setVisibility(View.VISIBLE);
			second_point_txt.setText(Html.fromHtml(getResources().getString(
					R.string.bump_testing_second_point)));
			third_point.setVisibility(View.VISIBLE);
			third_point_txt.setText(Html.fromHtml(getResources().getString(
					R.string.bump_testing_third_point)));
		} else if (help_tag.equalsIgnoreCase("bump_readings")) {
			first_point.setVisibility(View.VISIBLE);
			first_point_txt.setText(getText(R.string.bump_readings_first_point));
			ll_mode_btn.setVisibility(View.VISIBLE);
		}

		else if (help_tag.equalsIgnoreCase("bump_passed")) {
			first_point.setVisibility(View.VISIBLE);
			first_point_txt.setText(getText(R.string.bump_passed_first_point));
			ll_mode_btn.setVisibility(View.VISIBLE);
		}

		else if (help_tag.equalsIgnoreCase("bump_due")) {
			first_point.setVisibility(View.VISIBLE);
			first_point_txt.setText(getText(R.string.bump_due_first_point));
			second_point.setVisibility(View.VISIBLE);
			// Here getString returns the resource as a plain String, so any styling or HTML in
			// bump_due_second_point appears as plain text.
			second_point_txt
					.setText(getResources().getString(R.string.bump_due_second_point));
			ll_mode_btn.setVisibility(View.VISIBLE);
		}

		else if (help_tag.equalsIgnoreCase("zero_process")) {
			first_point.setVisibility(View.VISIBLE);
			first_point_txt.setText(getText(R.string.zero_process_first_point));
			second_point.setVisibility(View.VISIBLE);
			second_point_txt.setText(Html.fromHtml(getResources().getString(
					R.string.zero_process_second_point)));
			ll_mode_btn.setVisibility(View.VISIBLE);
		}

		else if (help_tag.equalsIgnoreCase("zero_passed")) {
			first_point.setVisibility(View.VISIBLE);
			first_point_txt.setText(getText(R.string.zero_passed_first_point));
			second_point.setVisibility(View.VISIBLE);
			second_point_txt
					.setText(getText(R.string.zero_passed_second_point));
			ll_mode_btn.setVisibility(View.VISIBLE);
		}

		else if (help_tag.equalsIgnoreCase("calib_zero_process")) {
			first_point.setVisibility(View.VISIBLE);
			first_point_txt
					.setText(getText(R.string.calib_zero_process_first_point));
			second_point.setVisibility(View.VISIBLE);
			second_point_txt.setText(Html.fromHtml(getResources().getString(
					R.string.calib_zero_process_second_point)));
			ll_mode_btn.setVisibility(View.VISIBLE);
		} else if (help_tag.equalsIgnoreCase("calib_zero_passed")) {
			first_point.setVisibility(View.VISIBLE);
			first_point_txt
					.setText(getText(R.string.calib_zero_passed_first_point));
			// GONE, unlike the INVISIBLE used elsewhere, removes the second row's space from the
			// layout, so the rows below move up.
			second_point.setVisibility(View.GONE);
			ll_mode_btn.setVisibility(View.VISIBLE);
		} else if (help_tag.equalsIgnoreCase("calib_reading")) {
			first_point.setVisibility(View.VISIBLE);
			first_point_txt
					.setText(getText(R.string.calib_reading_first_point));
			ll_mode_btn.setVisibility(View.VISIBLE);
		}

		else if (help_tag.equalsIgnoreCase("calibrating")) {
			first_point.setVisibility(View.VISIBLE);
			ll_mode_btn.setVisibility(View.VISIBLE);
			first_point_txt
					.setText(getText(R.string.calibrating_first_point));
			second_point.setVisibility(View.VISIBLE);
			second_point_txt.setText(Html.fromHtml(getResources().getString(
					R.string.calibrating_second_point)));
			third_point.setVisibility(View.VISIBLE);
			third_point_txt.setText(Html.fromHtml(getResources().getString(
					R.string.calibrating_third_point)));
		} else if (help_tag.equalsIgnoreCase("calib_pass")) {
			first_point.setVisibility(View.VISIBLE);
			first_point_txt.setText(getText(R.string.calib_pass_first_point));
			ll_mode_btn.setVisibility(View.VISIBLE);
		}

		else if (help_tag.equalsIgnoreCase("calib_due")) {
			first_point.setVisibility(View.VISIBLE);
			first_point_txt.setText(getText(R.string.calib_due_first_point));
			second_point.setVisibility(View.VISIBLE);
			second_point_txt.setText(Html.fromHtml(getResources().getString(
					R.string.calib_due_second_point)));
			ll_mode_btn.setVisibility(View.VISIBLE);
		}

		else if (help_tag.equalsIgnoreCase("calib_cancel")) {
			first_point.setVisibility(View.VISIBLE);
			first_point_txt.setText(getText(R.string.calib_cancel_first_point));
			ll_mode_btn.setVisibility(View.VISIBLE);
		}

		else if (help_tag.equalsIgnoreCase("bump_cancel")) {
			first_point.setVisibility(View.VISIBLE);
			first_point_txt.setText(getText(R.string.bump_cancel_first_point));
			ll_mode_btn.setVisibility(View.VISIBLE);
		}

		// Tapping anywhere on the overlay closes the help screen
		instruct.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// Closes the overlay; the screen beneath it in the back stack shows again.
				finish();

			}
		});

	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// The identity check keeps a newer instance's reference in place: if A is created, then B,
		// and then A is destroyed, the field still holds B.
		if (helpscreenactivity == this) helpscreenactivity = null;
	}

	/**
	 * Returns the static reference set in onCreate. It is null while no HelpScreen is alive.
	 */
	public static HelpScreen getInstance() {
		return HelpScreen.helpscreenactivity;
	}

}
