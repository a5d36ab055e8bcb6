/*
 * Edits three user settings, each kept in its own SharedPreferences file: "show_help" in "hprefs"
 * (default false), "show_vibrate" in "vprefs" (default true) and "show_background" in "bprefs"
 * (default true). For "show_background", true means a white background with black text. Listeners
 * are attached first and the stored values are applied afterwards, so the checkboxes start in
 * their saved state and the screen opens in the saved colours. Clicking either background radio
 * button saves the choice at once and recolours the layout plus six text views. Those six are the
 * same views the initial branch colours, so both paths stay in step.
 */
package com.honeywell.raesystems.bwclip;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.CompoundButton.OnCheckedChangeListener;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

public class SettingsFragment extends Fragment {

	CheckBox c_help, c_vibrate;
	RadioButton rb_background_black, rb_background_white;
	Boolean back_color_setting_black = false, back_color_setting_white = false;
	TextView tv_help3, tv_help_desc, tv_vibrate_desc, tv_choose_background;
	RelativeLayout fragment_setting;
	Context context;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {

		View rootView = inflater.inflate(R.layout.fragment_settings, container,
				false);
		fragment_setting = (RelativeLayout) rootView
				.findViewById(R.id.fragment_setting);
		c_help = (CheckBox) rootView.findViewById(R.id.checkBoxHelp);
		c_vibrate = (CheckBox) rootView.findViewById(R.id.checkBoxVibrate);
		MainActivity.toolbar_right.setVisibility(View.INVISIBLE);
		MainActivity.toolbar_left.setVisibility(View.INVISIBLE);
		tv_help3 = (TextView) rootView.findViewById(R.id.help3);
		tv_help_desc = (TextView) rootView.findViewById(R.id.help_desc);
		tv_vibrate_desc = (TextView) rootView.findViewById(R.id.vibrate_desc);
		tv_choose_background = (TextView) rootView
				.findViewById(R.id.choose_background);
		rb_background_black = (RadioButton) rootView
				.findViewById(R.id.radio_background_black);
		rb_background_white = (RadioButton) rootView
				.findViewById(R.id.radio_background_white);
		// Cached for colour lookups inside the click listeners; getContext() returns null once the
		// fragment is detached.
		context = getContext();

		// A click listener is used rather than a checked-change listener, so the setChecked calls
		// made when the screen loads never trigger a save. The black button is unchecked by hand
		// because the two radio buttons are handled separately rather than as a group.
		rb_background_white.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				rb_background_black.setChecked(false);
				back_color_setting_white = true;
				saveInSpBackground("show_background", true);
				fragment_setting.setBackgroundColor(ContextCompat.getColor(getContext(),
						R.color.white));
				rb_background_black.setChecked(false);
				rb_background_white.setChecked(true);

				tv_help3.setTextColor(ContextCompat.getColor(context, R.color.Black));
				tv_help_desc.setTextColor(ContextCompat.getColor(context, R.color.Black));
				tv_vibrate_desc.setTextColor(ContextCompat.getColor(context,
						R.color.Black));
				tv_choose_background.setTextColor(ContextCompat.getColor(context,
						R.color.Black));
				rb_background_white.setTextColor(ContextCompat.getColor(context,
						R.color.Black));
				rb_background_black.setTextColor(ContextCompat.getColor(context,
						R.color.Black));
			}
		});
		// This mirrors the white handler: it stores false and applies white text on a black
		// background.
		rb_background_black.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				rb_background_white.setChecked(false);
				back_color_setting_black = true;
				saveInSpBackground("show_background", false);
				fragment_setting.setBackgroundColor(ContextCompat.getColor(getContext(),
						R.color.Black));
				tv_help3.setTextColor(ContextCompat.getColor(context, R.color.white));
				tv_help_desc.setTextColor(ContextCompat.getColor(context, R.color.white));
				tv_vibrate_desc.setTextColor(ContextCompat.getColor(context, R.color.white));
				tv_choose_background.setTextColor(ContextCompat.getColor(context,
						R.color.white));
				rb_background_white.setTextColor(ContextCompat.getColor(context, R.color.white));
				rb_background_black.setTextColor(ContextCompat.getColor(context, R.color.white));
				rb_background_black.setChecked(true);
				rb_background_white.setChecked(false);
			}
		});

		// Attached before the saved state is applied below. If the layout's initial check state
		// differs from the stored value, this fires and writes back that same stored value.
		c_help.setOnCheckedChangeListener(new OnCheckedChangeListener() {

			@Override
			public void onCheckedChanged(CompoundButton buttonView,
										 boolean isChecked) {
				if (isChecked)
					saveInSpHelp("show_help", true);
				else {
					saveInSpHelp("show_help", false);
				}
			}

		});
		c_vibrate.setOnCheckedChangeListener(new OnCheckedChangeListener() {

			@Override
			public void onCheckedChanged(CompoundButton buttonView,
										 boolean isChecked) {
				if (isChecked)
					saveInSpVibrate("show_vibrate", true);
				else {
					saveInSpVibrate("show_vibrate", false);
				}
			}

		});

		// A missing "show_help" reads as unchecked, while a missing "show_vibrate" further down
		// reads as checked.
		Boolean ch_help = getActivity().getSharedPreferences("hprefs",
				MainActivity.MODE_PRIVATE).getBoolean("show_help", false);
		if (ch_help) {
			c_help.setChecked(true);
		} else {
			c_help.setChecked(false);
		}
		Boolean ch_vibrate = getActivity().getSharedPreferences(
				"vprefs", MainActivity.MODE_PRIVATE).getBoolean(
				"show_vibrate", true);
		if (ch_vibrate) {
			c_vibrate.setChecked(true);
		} else {
			c_vibrate.setChecked(false);
		}

		// Applies the same colours and radio states as the click handlers but writes nothing, so
		// opening the screen never changes the stored value.
		Boolean rb_background = getActivity().getSharedPreferences(
				"bprefs", MainActivity.MODE_PRIVATE).getBoolean(
				"show_background", true);
		if (rb_background) {
			rb_background_black.setChecked(false);
			rb_background_white.setChecked(true);
			fragment_setting.setBackgroundColor(ContextCompat.getColor(getContext(),
					R.color.white));
			tv_help3.setTextColor(ContextCompat.getColor(context, R.color.Black));
			tv_help_desc.setTextColor(ContextCompat.getColor(context, R.color.Black));
			tv_vibrate_desc.setTextColor(ContextCompat.getColor(context, R.color.Black));
			tv_choose_background.setTextColor(ContextCompat.getColor(context,
					R.color.Black));
			rb_background_white.setTextColor(ContextCompat.getColor(context, R.color.Black));
			rb_background_black.setTextColor(ContextCompat.getColor(context, R.color.Black));

		} else {

			fragment_setting.setBackgroundColor(ContextCompat.getColor(getContext(),
					R.color.Black));
			tv_help3.setTextColor(ContextCompat.getColor(context, R.color.white));
			tv_help_desc.setTextColor(ContextCompat.getColor(context, R.color.white));
			tv_vibrate_desc.setTextColor(ContextCompat.getColor(context, R.color.white));
			tv_choose_background.setTextColor(ContextCompat.getColor(context,
					R.color.white));
			rb_background_white.setTextColor(ContextCompat.getColor(context, R.color.white));
			rb_background_black.setTextColor(ContextCompat.getColor(context, R.color.white));
			rb_background_black.setChecked(true);
			rb_background_white.setChecked(false);

		}
		return rootView;
	}

	/**
	 * The three savers differ only in the file name. commit writes to disk synchronously before
	 * returning, so a value read right afterwards sees the change.
	 */
	private void saveInSpHelp(String key, boolean bool) {
		SharedPreferences sp1 = getActivity().getSharedPreferences(
				"hprefs", MainActivity.MODE_PRIVATE);
		SharedPreferences.Editor ed1 = sp1.edit();
		ed1.putBoolean(key, bool);
		ed1.commit();
	}

	private void saveInSpVibrate(String key, boolean bool) {
		SharedPreferences sp1 = getActivity().getSharedPreferences(
				"vprefs", MainActivity.MODE_PRIVATE);
		SharedPreferences.Editor ed1 = sp1.edit();
		ed1.putBoolean(key, bool);
		ed1.commit();
	}

	private void saveInSpBackground(String key, boolean bool) {
		SharedPreferences sp1 = getActivity().getSharedPreferences(
				"bprefs", MainActivity.MODE_PRIVATE);
		SharedPreferences.Editor ed1 = sp1.edit();
		ed1.putBoolean(key, bool);
		ed1.commit();
	}

}
