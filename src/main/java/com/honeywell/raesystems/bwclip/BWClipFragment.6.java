package com.honeywell.raesystems.bwclip;

import android.graphics.Typeface;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.text.Html;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

/**
 * Fragment holding the display views. rootView must be set before initialise() runs, and handler
 * before allSegmentsShow(), since both are used without null checks.
 */
public class BWClipFragment extends Fragment {

	TextView tv_h2s, tv_h2s_ppm, tv_co, tv_co_ppm, tv_o2, tv_ch4, 
			tv_stel, tv_twa, tv_high, tv_low;
	ImageView img_auto_zero, img_auto_span, img_vol, img_lel, img_clock, 
			img_calib, img_peak, img_hand, img_alarm, img_expiry, img_heart, 
			img_volume, img_date, cal_cap, zoom_img;
	TextView digit1, digit2, digit3, digit4, digit5, digit6, digit7, digit8, 
			digit9, digit10, digit11, digit12, digit13, digit14, fullstop1, colon1,
			fullstop2,fullstop3;
	LinearLayout ll_main_display, ll_one, ll_two, ll_three, ll_four, ll_five, ll_six;
	
	RelativeLayout main_bwclip_layout, rl_main_display;
	Button mode_button;
	Handler handler;
	Typeface type;
	View rootView;
	ImageView i1,i2,i4,i5,i6,i7;
	boolean startup = false;

	
	//For initializing views on screen
		public void initialise() {

			// Every lookup goes through rootView, so this must run after the layout has been
			// inflated into it.
			ll_main_display = (LinearLayout) rootView.findViewById(R.id.ll_main_display);

			main_bwclip_layout = (RelativeLayout)
					rootView.findViewById(R.id.main_bwclip_layout);

			main_bwclip_layout.setVisibility(View.VISIBLE);

			ll_one = (LinearLayout) rootView.findViewById(R.id.ll_one);
			ll_two = (LinearLayout) rootView.findViewById(R.id.ll_two);
			ll_three = (LinearLayout) rootView.findViewById(R.id.ll_three);
			ll_four = (LinearLayout) rootView.findViewById(R.id.ll_four);
			ll_five = (LinearLayout) rootView.findViewById(R.id.ll_five);
			ll_six = (LinearLayout) rootView.findViewById(R.id.ll_six);

			tv_high = (TextView) rootView.findViewById(R.id.tv_high);
			tv_low = (TextView) rootView.findViewById(R.id.tv_low);
			tv_stel = (TextView) rootView.findViewById(R.id.tv_stel);
			tv_twa = (TextView) rootView.findViewById(R.id.tv_twa);
			img_auto_zero = (ImageView) rootView.findViewById(R.id.img_auto_zero);
			img_auto_span = (ImageView) rootView.findViewById(R.id.img_auto_span);

			tv_h2s = (TextView) rootView.findViewById(R.id.tv_h2s);
			// The HTML sub tag lowers the 2; plain text would read H2S.
			tv_h2s.setText(Html.fromHtml("H<sub>2</sub>S"));
			tv_h2s_ppm = (TextView) rootView.findViewById(R.id.tv_h2s_ppm);
			tv_co = (TextView) rootView.findViewById(R.id.tv_co);
			tv_co_ppm = (TextView) rootView.findViewById(R.id.tv_co_ppm);
			tv_o2 = (TextView) rootView.findViewById(R.id.tv_o2);

			img_vol = (ImageView) rootView.findViewById(R.id.img_vol);
			img_lel = (ImageView) rootView.findViewById(R.id.img_lel);
			tv_ch4 = (TextView) rootView.findViewById(R.id.tv_ch4);

			img_clock = (ImageView) rootView.findViewById(R.id.img_clock);

			rl_main_display = (RelativeLayout)
					rootView.findViewById(R.id.rl_main_display);

			cal_cap = (ImageView) rootView.findViewById(R.id.cal_cap);
			img_calib = (ImageView) rootView.findViewById(R.id.img_calib);
			img_peak = (ImageView) rootView.findViewById(R.id.img_peak);
			img_hand = (ImageView) rootView.findViewById(R.id.img_hand);
			img_alarm = (ImageView) rootView.findViewById(R.id.img_alarm);
			img_expiry = (ImageView) rootView.findViewById(R.id.img_expiry);
			img_heart = (ImageView) rootView.findViewById(R.id.img_heart);
			img_volume = (ImageView) rootView.findViewById(R.id.img_volume);
			img_date = (ImageView) rootView.findViewById(R.id.img_date);
			zoom_img = (ImageView) rootView.findViewById(R.id.zoom_img);

			digit1 = (TextView) rootView.findViewById(R.id.digit1);
			digit2 = (TextView) rootView.findViewById(R.id.digit2);
			digit3 = (TextView) rootView.findViewById(R.id.digit3);
			digit4 = (TextView) rootView.findViewById(R.id.digit4);
			digit5 = (TextView) rootView.findViewById(R.id.digit5);
			digit6 = (TextView) rootView.findViewById(R.id.digit6);
			digit7 = (TextView) rootView.findViewById(R.id.digit7);
			digit8 = (TextView) rootView.findViewById(R.id.digit8);
			digit9 = (TextView) rootView.findViewById(R.id.digit9);
			digit10 = (TextView) rootView.findViewById(R.id.digit10);
			digit11 = (TextView) rootView.findViewById(R.id.digit11);
			digit12 = (TextView) rootView.findViewById(R.id.digit12);
			digit13 = (TextView) rootView.findViewById(R.id.digit13);
			digit14 = (TextView) rootView.findViewById(R.id.digit14);


			fullstop1 = (TextView) rootView.findViewById(R.id.fullstop1);
			colon1 = (TextView) rootView.findViewById(R.id.colon1);
			fullstop2 = (TextView) rootView.findViewById(R.id.fullstop2);
			fullstop3 = (TextView) rootView.findViewById(R.id.fullstop3);
			mode_button = (Button) rootView.findViewById(R.id.mode_button);

			i1 = (ImageView) rootView.findViewById(R.id.right_second);
			i2 = (ImageView) rootView.findViewById(R.id.right_first);
			i4 = (ImageView) rootView.findViewById(R.id.top_second);
			i5 = (ImageView) rootView.findViewById(R.id.top_first);
			i6 = (ImageView) rootView.findViewById(R.id.left_first);
			i7 = (ImageView) rootView.findViewById(R.id.left_second);

			// getActivity() is null while the fragment is detached, so call this only while
			// attached. The font file must exist under assets/fonts.
			type = Typeface.createFromAsset(getActivity().getAssets(),
					"fonts/digitalfont.ttf");

			// Only the fourteen digits get the digital font; fullstops and colon keep the default
			// face.
			digit1.setTypeface(type);
			digit2.setTypeface(type);
			digit3.setTypeface(type);
			digit4.setTypeface(type);
			digit5.setTypeface(type);
			digit6.setTypeface(type);
			digit7.setTypeface(type);
			digit8.setTypeface(type);
			digit9.setTypeface(type);
			digit10.setTypeface(type);
			digit11.setTypeface(type);
			digit12.setTypeface(type);
			digit13.setTypeface(type);
			digit14.setTypeface(type);

		}

		/**
		 * Shows all display segments for five seconds, then hides the
		 * side indicators and starts up.
		 */
		
		public void allSegmentsShow() {

			// Mode button and help icon stay unclickable for the whole segment test; this method
			// does not turn them back on.
			mode_button.setEnabled(false);
			MainActivity.help_icon.setClickable(false);
			mode_button.setBackgroundResource(R.drawable.temp_mode_button);
			// The hand icon and digit11 are kept out of the all-segments view.
			img_hand.setVisibility(View.INVISIBLE);
			digit11.setVisibility(View.INVISIBLE);
			// This drawable shows every segment lit at once; it is cleared when the delay ends.
			rl_main_display.setBackgroundResource(R.drawable.display);
			LEDBlink();
			
			// 5000 ms gives the five-second segment test; the runnable runs on the handler's
			// thread.
			handler.postDelayed(new Runnable() {

				@Override
				public void run() {

					// Colour 0 is fully transparent, which removes the all-segments drawable.
					rl_main_display.setBackgroundColor(0);
					// The side indicators are hidden before startup() so they are not left on from
					// the test.
					i1.setVisibility(View.INVISIBLE);
					i2.setVisibility(View.INVISIBLE);
					i4.setVisibility(View.INVISIBLE);
					i5.setVisibility(View.INVISIBLE);
					i6.setVisibility(View.INVISIBLE);
					i7.setVisibility(View.INVISIBLE);
					startup();

			    	}

			}, 5000);

		}
	
}
