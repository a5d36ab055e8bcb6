package com.honeywell.raesystems.bwclip;

import android.graphics.Color;
import android.os.CountDownTimer;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.text.Html;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

/**
 * Fragment that spells out text screens by setting the letters and visibility of single-character
 * views and icons. Every delayed step is posted to handler, so clearing handler cancels every
 * pending screen change. zoom_handler is cleared only in stage 4.
 */
public class BWClipFragment extends Fragment {
	CountDownTimer counter;
	/**
	 * Stage to run on the next BumpMode() call, from 1 to 9. Most branches set the following
	 * stage, and stage 9 returns to 1.
	 */
	int bump_mode_count = 1;
	boolean info_mode, menu_mode = false, zero_mode, calib_mode, bump_mode, ser_mode;
	/**
	 * A value of 1 means the next HoLD prompt shows PASS, and 2 means it shows FAIL.
	 */
	int toogle_bump_count = 1;
	String help_screen = "start_screen";
	/**
	 * Set true only by the stage 3 error branch. It is checked when stage 2 is entered.
	 */
	boolean bump_fail_flag = false;
	int i = 0;

	TextView digit1, digit2, digit3, digit4, digit5, digit6, digit7, digit8,
			digit9, digit10, digit11, digit12, digit13, digit14, fullstop1, tv_h2s,
			tv_h2s_ppm, tv_co, tv_co_ppm, tv_o2, tv_high, tv_stel, tv_twa,
			tv_low;
	ImageView i1, i2, i4, i5, i6, i7, img_alarm, img_calib, cal_cap, img_date, img_expiry,
			img_hand, img_lel, img_vol;
	Handler handler, zoom_handler;
	RelativeLayout rl_main_display;
	Button mode_button;
	Animation anim, bottomdown;

	/*
	 * Steps the display through the bump test stages; bump_mode_count
	 * holds the stage shown on the next press.
	 */
	public void BumpMode() {
		// Only bump_mode is left true, so no other mode's flag carries over into the bump stages.
		info_mode = false;
		menu_mode = false;
		zero_mode = false;
		calib_mode = false;
		bump_mode = true;
		ser_mode = false;

		img_hand.clearAnimation();
		// Every stage first drops all runnables still queued on handler. A press therefore cancels
		// any pending delayed step of the earlier stage, such as the 4 s ApplyGas call or the
		// stage 5 reading chain, before anything new is drawn.
		handler.removeCallbacksAndMessages(null);
		hideRowOneTwoFourSixElements();

		// Counts outside 1 to 9 match no branch. In that case only the mode flags and the clearing
		// above take effect.
		if (bump_mode_count == 1) {
			digit2.setVisibility(View.VISIBLE);
			digit4.setVisibility(View.VISIBLE);
			digit6.setVisibility(View.VISIBLE);
			digit9.setVisibility(View.VISIBLE);
			digit10.setVisibility(View.VISIBLE);
			digit11.setVisibility(View.VISIBLE);
			digit12.setVisibility(View.VISIBLE);
			
			handler.removeCallbacksAndMessages(null);
			if(i==2){
				LEDBumpBlink();
				mode_button.setEnabled(false);
			}
						
			rl_main_display.setBackgroundColor(Color.parseColor("#FFA07A"));
			digit2.setText("A");
			digit4.setText("V");
			digit6.setText("V");
			digit9.setText("T");
			digit10.setText("E");
			digit11.setText("S");
			digit12.setText("T");
			// The count is set before the delay, so a press during the 4 s AVV TEST screen already
			// runs stage 2, and that cancels the pending prompt.
			bump_mode_count = 2;
			bump_fail_flag = false;
			// Reset so that the first prompt shows PASS. Each later press in stage 2 flips between
			// PASS and FAIL.
			toogle_bump_count = 1;
			
			handler.postDelayed(new Runnable() {

				@Override
				public void run() {
					mode_button.setEnabled(true);
					rl_main_display.setBackgroundColor(Color
							.TRANSPARENT);
					handler.removeCallbacksAndMessages(null);
					digit1.setVisibility(View.VISIBLE);
					digit2.setVisibility(View.VISIBLE);
					digit3.setVisibility(View.VISIBLE);
					digit4.setVisibility(View.VISIBLE);
					digit6.setVisibility(View.VISIBLE);
					digit7.setVisibility(View.VISIBLE);
					digit9.setVisibility(View.VISIBLE);
					digit10.setVisibility(View.VISIBLE);
					digit11.setVisibility(View.VISIBLE);
					digit12.setVisibility(View.VISIBLE);
					
					digit1.setText("H");
					digit2.setText("o");
					digit3.setText("L");
					digit4.setText("D");
					digit6.setText("T");
					digit7.setText("o");
					
					help_screen = "bump_hold_to_pass";
					helpScreen();
					
					MainActivity.help_icon.setClickable(true);
					if (toogle_bump_count == 1) {

						digit9.setText("P");
						digit10.setText("A");
						digit11.setText("S");
						digit12.setText("S");
						help_screen = "bump_hold_to_pass";
						
						toogle_bump_count = 2;
					} else {

						digit9.setText("F");
						digit10.setText("A");
						digit11.setText("I");
						digit12.setText("L");
						help_screen = "bump_hold_to_fail";
						
						toogle_bump_count = 1;
					}
					
				}
			}, 4000);

		} else if (bump_mode_count == 2) {
			i1.setVisibility(View.INVISIBLE);
			i2.setVisibility(View.INVISIBLE);
			i4.setVisibility(View.INVISIBLE);
			i5.setVisibility(View.INVISIBLE);
			i6.setVisibility(View.INVISIBLE);
			i7.setVisibility(View.INVISIBLE);
			rl_main_display.setBackgroundColor(Color.TRANSPARENT);
			// bump_fail_flag is set true only by the error branch of stage 3. All three runnables
			// below are posted at the same moment, so their delays count from that moment and do
			// not add up. "AVV Err" shows at once, X FAIL at 2 s (button disabled), BUMP DUE at 4
			// s (button enabled, count 9), and the main display at 6 s (count 1).
			if (bump_fail_flag) {
				digit2.setVisibility(View.VISIBLE);
				digit4.setVisibility(View.VISIBLE);
				digit6.setVisibility(View.VISIBLE);
				digit9.setVisibility(View.VISIBLE);
				digit10.setVisibility(View.VISIBLE);
				digit11.setVisibility(View.VISIBLE);
				digit12.setVisibility(View.INVISIBLE);
				
				digit2.setText("A");
				digit4.setText("V");
				digit6.setText("V");
				digit9.setText("E");
				digit10.setText("r");
				digit11.setText("r");
				toogle_bump_count = 1;
				
				handler.postDelayed(new Runnable() {
					public void run() {
						help_screen = "bump_avv_failed";
						helpScreen();
						
						digit1.setVisibility(View.INVISIBLE);
						digit3.setVisibility(View.INVISIBLE);
						digit5.setVisibility(View.INVISIBLE);
						digit7.setVisibility(View.INVISIBLE);
						digit8.setVisibility(View.INVISIBLE);
						mode_button.setEnabled(false);
						digit2.setVisibility(View.INVISIBLE);
						digit4.setVisibility(View.VISIBLE);
						digit4.setText("X");
						digit6.setVisibility(View.INVISIBLE);
						digit9.setVisibility(View.INVISIBLE);
						digit10.setVisibility(View.VISIBLE);
						digit11.setVisibility(View.VISIBLE);
						digit12.setVisibility(View.VISIBLE);
						digit13.setVisibility(View.VISIBLE);
						digit14.setVisibility(View.INVISIBLE);
						digit10.setText("F");
						digit11.setText("A");
						digit12.setText("I");
						digit13.setText("L");

					}
				}, 2000);

				handler.postDelayed(new Runnable() {
					public void run() {
						
						mode_button.setEnabled(true);
						img_calib.setVisibility(View.VISIBLE);
						img_date.setVisibility(View.VISIBLE);
						img_date.setBackgroundResource(R.drawable.onlymm);
						img_calib.setBackgroundResource(R.drawable.calib_two);
						img_expiry.setVisibility(View.INVISIBLE);
						img_expiry.setBackgroundResource(R.drawable.warning);
						AnimationUtils.loadAnimation(
								getActivity(), R.anim.blinking);
						digit2.setVisibility(View.VISIBLE);
						digit3.setVisibility(View.VISIBLE);
						digit4.setVisibility(View.VISIBLE);
						digit5.setVisibility(View.VISIBLE);
						digit8.setVisibility(View.VISIBLE);
						digit9.setVisibility(View.VISIBLE);
						digit10.setVisibility(View.VISIBLE);
						digit12.setVisibility(View.VISIBLE);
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
						digit12.setText("0");
						bump_mode_count = 9;
						help_screen = "bump_due";
						helpScreen();
					}
				}, 4000);

				handler.postDelayed(new Runnable() {
					public void run() {
						handler.removeCallbacksAndMessages(null);
						img_date.setBackgroundResource(R.drawable.onlymm);
						mainDisplay();
						// Set after mainDisplay(), which overrides the 9 set at 4 s. The next
						// entry starts again at stage 1.
						bump_mode_count = 1;
					}
				}, 6000);

			} else {
				handler.removeCallbacksAndMessages(null);				
				digit1.setVisibility(View.VISIBLE);
				digit2.setVisibility(View.VISIBLE);
				digit3.setVisibility(View.VISIBLE);
				digit4.setVisibility(View.VISIBLE);
				digit6.setVisibility(View.VISIBLE);
				digit7.setVisibility(View.VISIBLE);
				rl_main_display.setBackgroundColor(Color.TRANSPARENT);
				digit9.setVisibility(View.VISIBLE);
				digit10.setVisibility(View.VISIBLE);
				digit11.setVisibility(View.VISIBLE);
				digit12.setVisibility(View.VISIBLE);

				digit1.setText("H");
				digit2.setText("o");
				digit3.setText("L");
				digit4.setText("D");
				digit6.setText("T");
				digit7.setText("o");

				// The prompt flips on every press, and bump_mode_count stays at 2. This branch
				// never advances the stage.
				if (toogle_bump_count == 1) {

					digit9.setText("P");
					digit10.setText("A");
					digit11.setText("S");
					digit12.setText("S");
					toogle_bump_count = 2;
					help_screen = "bump_hold_to_pass";
					helpScreen();
				} else {

					digit9.setText("F");
					digit10.setText("A");
					digit11.setText("I");
					digit12.setText("L");
					toogle_bump_count = 1;
					help_screen = "bump_hold_to_fail";
					helpScreen();
				}

			}
		} else if (bump_mode_count == 3) {
			// Stage 3 reads the pass/fail choice from the letter digit9 shows, "P" for PASS. It
			// does not use toogle_bump_count, which has already flipped to 2 once PASS is on
			// screen. Changing the letters drawn in stage 2 changes which branch runs here.
			if(digit9.getText().toString().equalsIgnoreCase("P")) {
				digit2.setVisibility(View.VISIBLE);
				digit4.setVisibility(View.VISIBLE);
				digit6.setVisibility(View.VISIBLE);
				digit9.setVisibility(View.VISIBLE);
				digit10.setVisibility(View.VISIBLE);
				digit11.setVisibility(View.VISIBLE);
				digit12.setVisibility(View.VISIBLE);
				digit2.setText("A");
				digit4.setText("V");
				digit6.setText("V");
				digit9.setText("P");
				digit10.setText("A");
				digit11.setText("S");
				digit12.setText("S");
				help_screen = "bump_avv_passed";
				bump_mode = true;
				bump_fail_flag = false;
				
			} else {
				digit2.setVisibility(View.VISIBLE);
				digit4.setVisibility(View.VISIBLE);
				digit6.setVisibility(View.VISIBLE);
				digit9.setVisibility(View.VISIBLE);
				digit10.setVisibility(View.VISIBLE);
				digit11.setVisibility(View.VISIBLE);
				digit12.setVisibility(View.INVISIBLE);
				img_expiry.setVisibility(View.INVISIBLE);
				img_expiry.setBackgroundResource(R.drawable.warning);
				AnimationUtils.loadAnimation(
						getActivity(), R.anim.blinking);

				digit2.setText("A");
				digit4.setText("V");
				digit6.setText("V");
				digit9.setText("E");
				digit10.setText("r");
				digit11.setText("r");
				help_screen = "bump_avv_err";
				bump_mode = true;
				// This flag sends the next entry into stage 2 to the AVV Err and FAIL sequence
				// instead of the HoLD prompt.
				bump_fail_flag = true;
				mode_button.setClickable(false);

			}

			handler.postDelayed(new Runnable() {
				public void run() {
					ApplyGas();
					help_screen = "bump_testing";
					helpScreen();
					bump_mode_count = 4;

				}
			}, 4000);
		}else if (bump_mode_count == 4) {
			img_calib.setVisibility(View.INVISIBLE);
			img_calib.clearAnimation();
			img_expiry.setVisibility(View.INVISIBLE);
			img_expiry.setBackgroundResource(R.drawable.warning);
			AnimationUtils.loadAnimation(
					getActivity(), R.anim.blinking);
			digit2.setVisibility(View.VISIBLE);
			digit3.setVisibility(View.VISIBLE);
			digit4.setVisibility(View.VISIBLE);
			digit5.setVisibility(View.VISIBLE);
			digit9.setVisibility(View.VISIBLE);
			digit11.setVisibility(View.VISIBLE);
			digit12.setVisibility(View.VISIBLE);
			
			digit10.setVisibility(View.VISIBLE);
			digit13.setVisibility(View.VISIBLE);
			digit14.setVisibility(View.VISIBLE);
			// If counter is still null, cancel() throws NullPointerException and the empty catch
			// absorbs it. Cancelling therefore goes on whether or not a countdown was ever
			// created.
			try {
				counter.cancel();
			} catch (Exception e) {
			}
			
			zoom_handler.removeCallbacksAndMessages(null);
			cal_cap.clearAnimation();
			// Only a visible cal_cap plays bottomdown before it is set GONE. A hidden one is left
			// as it is.
			if (cal_cap.getVisibility() == View.VISIBLE) {
				cal_cap.startAnimation(bottomdown);
				cal_cap.setVisibility(View.GONE);
			}
			
			digit2.setText("B");
			digit3.setText("U");
			digit4.setText("M");
			digit5.setText("P");
			
			digit9.setText("C");
			digit10.setText("A");
			digit11.setText("n");
			digit12.setText("C");
			digit13.setText("E");
			digit14.setText("L");

			// The count is set to 8 at once, so a press during the CAnCEL screen goes straight to
			// the BUMP DUE stage, whose entry clears both runnables posted below. Without a press,
			// BUMP DUE shows at 2 s (count 9) and the main display at 4 s (count 1).
			bump_mode_count = 8;
			help_screen = "bump_cancel";
			helpScreen();

			handler.postDelayed(new Runnable() {
				public void run() {
					
					hideRowOneTwoFourSixElements();
					
					img_calib.setVisibility(View.VISIBLE);
					img_date.setVisibility(View.VISIBLE);
					img_date.setBackgroundResource(R.drawable.onlymm);
					img_calib.setBackgroundResource(R.drawable.calib_two);
					img_expiry.setVisibility(View.INVISIBLE);
					img_expiry.setBackgroundResource(R.drawable.warning);
					AnimationUtils.loadAnimation(
							getActivity(), R.anim.blinking);
					digit2.setVisibility(View.VISIBLE);
					digit3.setVisibility(View.VISIBLE);
					digit4.setVisibility(View.VISIBLE);
					digit5.setVisibility(View.VISIBLE);
					digit8.setVisibility(View.VISIBLE);
					digit9.setVisibility(View.VISIBLE);
					digit10.setVisibility(View.VISIBLE);
					digit12.setVisibility(View.VISIBLE);
					digit2.setText("B");
					digit3.setText("U");
					digit4.setText("M");
					digit5.setText("P");
					digit8.setText("D");
					digit9.setText("U");
					digit10.setText("E");
					
					digit12.setText("0");
					bump_mode_count = 9;
					help_screen = "bump_due";
					helpScreen();
					handler.postDelayed(new Runnable() {
						public void run() {
							hideRowOneTwoFourSixElements();
							handler.removeCallbacksAndMessages(null);
							mainDisplay();
							bump_mode_count = 1;
						}
					}, 2000);
				}
			}, 2000);

		} else if (bump_mode_count == 5) {
			
			handler.removeCallbacksAndMessages(null);
			img_expiry.setVisibility(View.INVISIBLE);
			tv_high.setVisibility(View.INVISIBLE);
			tv_twa.setVisibility(View.INVISIBLE);
			tv_low.setVisibility(View.INVISIBLE);
			tv_stel.setVisibility(View.INVISIBLE);
			img_calib.setVisibility(View.VISIBLE);
			img_calib.startAnimation(anim);
			img_alarm.setVisibility(View.INVISIBLE);
			digit3.setVisibility(View.VISIBLE);
			digit6.setVisibility(View.VISIBLE);
			digit7.setVisibility(View.VISIBLE);
			digit8.setVisibility(View.VISIBLE);
			digit9.setVisibility(View.VISIBLE);
			digit10.setVisibility(View.VISIBLE);
			digit13.setVisibility(View.VISIBLE);
			digit14.setVisibility(View.VISIBLE);
			tv_h2s.setVisibility(View.VISIBLE);
			tv_h2s_ppm.setVisibility(View.VISIBLE);
			tv_co.setVisibility(View.VISIBLE);
			tv_co_ppm.setVisibility(View.VISIBLE);
			tv_o2.setVisibility(View.VISIBLE);
			img_lel.setVisibility(View.VISIBLE);
			img_vol.setVisibility(View.VISIBLE);
			// digit1 stays GONE while digit1 to digit3 show a two-digit value. The chain shows 88,
			// 97, 105, 111, 116, 120, 123, and digit1 is made visible at the 105 step.
			digit1.setVisibility(View.GONE);
			digit2.setVisibility(View.VISIBLE);
			digit2.setText("8");
			digit3.setText("8");

			digit6.setText("5");
			digit7.setText("1");
			digit8.setText("1");
			digit9.setText("8");
			fullstop1.setVisibility(View.VISIBLE);
			digit10.setText("2");
			digit13.setText("5");
			digit14.setText("6");

			help_screen = "bump_readings";
			// Each reading step posts the next one only when it runs. The delays are 700, 700,
			// 800, 900, 800, 1000 and 1000 ms, so turnOffGas is called about 5900 ms after the
			// press. Clearing handler at any point stops the chain, and turnOffGas is then not
			// called. This stage does not change bump_mode_count.
			handler.postDelayed(new Runnable() {
				public void run() {
					
					digit2.setText("9");
					digit3.setText("7");
					digit6.setText("5");
					digit7.setText("7");
					digit8.setText("1");
					digit9.setText("8");
					fullstop1.setVisibility(View.VISIBLE);
					digit10.setText("2");
					digit13.setText("6");
					digit14.setText("0");

					handler.postDelayed(new Runnable() {
						public void run() {
							digit1.setVisibility(View.VISIBLE);
							digit2.setVisibility(View.VISIBLE);
							digit1.setText("1");
							digit2.setText("0");
							digit3.setText("5");
							digit6.setText("6");
							digit7.setText("3");
							digit8.setText("1");
							digit9.setText("8");
							fullstop1.setVisibility(View.VISIBLE);
							digit10.setText("2");
							digit13.setText("6");
							digit14.setText("0");

							handler.postDelayed(new Runnable() {
								public void run() {
									digit1.setText("1");
									digit2.setText("1");
									digit3.setText("1");
									digit6.setText("6");
									digit7.setText("7");
									digit8.setText("1");
									digit9.setText("8");
									fullstop1.setVisibility(View.VISIBLE);
									digit10.setText("1");
									digit13.setText("6");
									digit14.setText("1");

									handler.postDelayed(new Runnable() {
										public void run() {
											digit1.setText("1");
											digit2.setText("1");
											digit3.setText("6");
											digit6.setText("7");
											digit7.setText("1");
											digit8.setText("1");
											digit9.setText("8");
											fullstop1.setVisibility(View.VISIBLE);
											digit10.setText("1");
											digit13.setText("6");
											digit14.setText("0");

											handler.postDelayed(new Runnable() {
												public void run() {
													digit1.setText("1");
													digit2.setText("2");
													digit3.setText("0");
													digit6.setText("7");
													digit7.setText("4");
													digit8.setText("1");
													digit9.setText("8");
													fullstop1.setVisibility(View.VISIBLE);
													digit10.setText("1");
													digit13.setText("6");
													digit14.setText("0");

													handler.postDelayed(new Runnable() {
														public void run() {
															digit1.setText("1");
															digit2.setText("2");
															digit3.setText("3");
															digit6.setText("7");
															digit7.setText("6");
															digit8.setText("1");
															digit9.setText("8");
															fullstop1.setVisibility(View.VISIBLE);
															digit10.setText("0");
															digit13.setText("5");
															digit14.setText("9");
															
															handler.postDelayed(new Runnable() {
																public void run() {

																	turnOffGas();
																}
															}, 1000);
														}
													}, 1000);
												}
											}, 800);

										}
									}, 900);

								}
							}, 800);

						}
					}, 700);
				}
			}, 700);

		} else if (bump_mode_count == 6) {

			img_calib.setVisibility(View.VISIBLE);
			digit2.setVisibility(View.VISIBLE);
			digit3.setVisibility(View.VISIBLE);
			digit4.setVisibility(View.VISIBLE);
			digit5.setVisibility(View.VISIBLE);
			digit8.setVisibility(View.VISIBLE);
			digit9.setVisibility(View.VISIBLE);
			digit10.setVisibility(View.VISIBLE);
			digit12.setVisibility(View.VISIBLE);
			digit13.setVisibility(View.VISIBLE);
			digit14.setVisibility(View.VISIBLE);

			digit2.setText("T");
			digit3.setText("U");
			digit4.setText("R");
			digit5.setText("N");
			digit8.setText("G");
			digit9.setText("A");
			digit10.setText("S");
			digit12.setText("0");
			digit13.setText("F");
			digit14.setText("F");

			// Stage 6 shows TURN GAS 0FF and waits for a press. No timer or help screen is set
			// here.
			bump_mode_count = 7;

		} else if (bump_mode_count == 7) {
			digit4.setVisibility(View.VISIBLE);
			// Html.fromHtml turns the entity into the check-mark character U+2713 shown in digit4.
			digit4.setText(Html.fromHtml("&#x2713;"));

			digit9.setVisibility(View.VISIBLE);
			digit10.setVisibility(View.VISIBLE);
			digit11.setVisibility(View.VISIBLE);
			digit12.setVisibility(View.VISIBLE);
			digit9.setText("P");
			digit10.setText("A");
			digit11.setText("S");
			digit12.setText("S");

			help_screen = "bump_passed";
			bump_mode_count = 8;
		} else if (bump_mode_count == 8) {
			// This draws the same BUMP DUE screen as the fail and cancel paths. A press here moves
			// to stage 9, which returns to the main display.
			img_calib.setVisibility(View.VISIBLE);
			img_date.setVisibility(View.VISIBLE);
			img_date.setBackgroundResource(R.drawable.onlymm);
			img_calib.setBackgroundResource(R.drawable.calib_two);
			img_expiry.setVisibility(View.INVISIBLE);
			img_expiry.setBackgroundResource(R.drawable.warning);
			AnimationUtils.loadAnimation(
					getActivity(), R.anim.blinking);
			digit2.setVisibility(View.VISIBLE);
			digit3.setVisibility(View.VISIBLE);
			digit4.setVisibility(View.VISIBLE);
			digit5.setVisibility(View.VISIBLE);
			digit8.setVisibility(View.VISIBLE);
			digit9.setVisibility(View.VISIBLE);
			digit10.setVisibility(View.VISIBLE);
			digit12.setVisibility(View.VISIBLE);
			digit2.setText("B");
			digit3.setText("U");
			digit4.setText("M");
			digit5.setText("P");
			digit8.setText("D");
			digit9.setText("U");
			digit10.setText("E");
			digit12.setText("0");
			bump_mode_count = 9;
			help_screen = "bump_due";
			helpScreen();
		} else if (bump_mode_count == 9) {
			// Queued runnables are dropped before the main display is shown. The count goes back
			// to 1, so the next entry starts at AVV TEST.
			handler.removeCallbacksAndMessages(null);
			mainDisplay();
			bump_mode_count = 1;
		}
	}
}
