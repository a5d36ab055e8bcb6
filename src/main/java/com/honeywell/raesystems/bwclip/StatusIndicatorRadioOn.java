/*
 * Shows one status symbol and its description, chosen by the string extra "status" from the
 * launching intent, and closes when the screen is tapped. The codes "0" to "15", "17" and "18"
 * each select one drawable and one string. The code "h2s" selects the ppm icon with the status16
 * string. Any other value leaves the image and text as the layout defines them.
 */
package com.honeywell.raesystems.bwclip;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

public class StatusIndicatorRadioOn extends Activity {

	RelativeLayout instruct;
	ImageView img;
	Intent intent;
	TextView text;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.status_indicator_radio_on);
		instruct = (RelativeLayout) findViewById(R.id.siRadioOn);
		img = (ImageView) findViewById(R.id.image);
		text = (TextView) findViewById(R.id.siTextViewRadioOn);
		intent = getIntent();
		// The code arrives as a string, not an int, so it is compared by text: "03" would not
		// match "3".
		String status = intent.getStringExtra("status");

		// Each check is an independent if rather than an else-if chain. Because the codes are all
		// distinct, at most one branch runs for any input.
		if (status.equalsIgnoreCase("0")) {
			img.setImageResource(R.drawable.circle_alarm);
			text.setText(getResources().getString(R.string.status0));
		}
		if (status.equalsIgnoreCase("1")) {
			img.setImageResource(R.drawable.circle_high);
			text.setText(getResources().getString(R.string.status1));
		}

		if (status.equalsIgnoreCase("2")) {
			img.setImageResource(R.drawable.circle_low);
			text.setText(getResources().getString(R.string.status2));
		}

		if (status.equalsIgnoreCase("3")) {
			img.setImageResource(R.drawable.circle_stel);
			text.setText(getResources().getString(R.string.status3));
		}
		if (status.equalsIgnoreCase("4")) {
			img.setImageResource(R.drawable.circle_twa);
			text.setText(getResources().getString(R.string.status4));
		}

		if (status.equalsIgnoreCase("5")) {
			img.setImageResource(R.drawable.circle_finger);
			text.setText(getResources().getString(R.string.status5));
		}

		if (status.equalsIgnoreCase("6")) {
			img.setImageResource(R.drawable.circle_auto_span);
			text.setText(getResources().getString(R.string.status6));
		}
		if (status.equalsIgnoreCase("7")) {
			img.setImageResource(R.drawable.circle_auto_zero);
			text.setText(getResources().getString(R.string.status7));
		}

		if (status.equalsIgnoreCase("8")) {
			img.setImageResource(R.drawable.circle_device_1);
			text.setText(getResources().getString(R.string.status8));
		}

		if (status.equalsIgnoreCase("9")) {
			img.setImageResource(R.drawable.circle_device_2);
			text.setText(getResources().getString(R.string.status9));
		}
		if (status.equalsIgnoreCase("10")) {
			img.setImageResource(R.drawable.circle_direction);
			text.setText(getResources().getString(R.string.status10));
		}

		if (status.equalsIgnoreCase("11")) {
			img.setImageResource(R.drawable.circle_error);
			// The string resource names here and in the code-14 branch are statu11 and statu14,
			// not status11 and status14.
			text.setText(getResources().getString(R.string.statu11));
		}
		if (status.equalsIgnoreCase("12")) {
			img.setImageResource(R.drawable.circle_expiry);
			text.setText(getResources().getString(R.string.status12));
		}

		if (status.equalsIgnoreCase("13")) {
			img.setImageResource(R.drawable.circle_88mmdd);
			text.setText(getResources().getString(R.string.status13));
		}

		if (status.equalsIgnoreCase("14")) {
			img.setImageResource(R.drawable.circle_favorite);
			text.setText(getResources().getString(R.string.statu14));
		}
		if (status.equalsIgnoreCase("15")) {
			img.setImageResource(R.drawable.circle_mute);
			text.setText(getResources().getString(R.string.status15));
		}

		// There is no "16" branch; the status16 text and the ppm icon are reached only through
		// "h2s", matched regardless of case.
		if (status.equalsIgnoreCase("h2s")) {
			img.setImageResource(R.drawable.circle_ppm);
			text.setText(getResources().getString(R.string.status16));
		}

		if (status.equalsIgnoreCase("17")) {
			img.setImageResource(R.drawable.circle_vol);
			text.setText(getResources().getString(R.string.status17));
		}
		if (status.equalsIgnoreCase("18")) {
			img.setImageResource(R.drawable.circle_lel);
			text.setText(getResources().getString(R.string.status18));
		}

		// The listener is on the root layout, so a tap anywhere on the screen finishes the
		// activity and returns to whatever launched it.
		instruct.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

				finish();
			}
		});

	}
}
