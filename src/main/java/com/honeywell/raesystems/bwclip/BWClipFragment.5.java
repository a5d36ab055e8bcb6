package com.honeywell.raesystems.bwclip;

import android.content.Intent;
import android.os.CountDownTimer;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.text.Html;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

public class BWClipFragment extends Fragment {
    /**
     * Each mode method sets exactly one of these flags true and clears the other mode flags.
     * isCanceled is separate and only stops the calibration countdown.
     */
    boolean menu_mode = false, info_mode, calib_mode, bump_mode, zero_mode, ser_mode, isCanceled;
    /**
     * Step indexes starting at 1: zero mode uses 1-2, calibration 1-2, service mode 1-3.
     */
    int zero_mode_count = 1, calibration_mode_count = 1, ser_mode_count = 1;
    /**
     * Key that each step sets before calling helpScreen().
     */
    String help_screen = "start_screen";

    ImageView img_hand, img_auto_zero, img_auto_span, img_calib, img_date, cal_cap, img_vol, img_lel;
    TextView digit1, digit2, digit3, digit4, digit5, digit6, digit7, digit8, digit9, digit10, digit11, digit12, digit13, digit14, tv_h2s, tv_h2s_ppm, tv_co, tv_co_ppm, tv_o2;
    Animation anim, bottomUp, bottomdown;
    Handler zoom_handler, handler;
    Button mode_button;
    CountDownTimer counter;
    int i = 0;


    /**
     * Two-press cycle. Step 1 runs a 20 s zero and shows PASS, then returns to the main display.
     * Step 2 returns to the main display at once.
     */
    public void ZeroMode() {

        info_mode = false;
        menu_mode = false;
        zero_mode = true;
        calib_mode = false;
        bump_mode = false;
        ser_mode = false;

        hideRowOneTwoFourSixElements();

        // The count reaches 3 after step 2 and wraps back to step 1.
        if (zero_mode_count == 3) {

            zero_mode_count = 1;
        }

        if (zero_mode_count == 1) {

            mode_button.setBackgroundResource(R.drawable.temp_mode_button);

            // Drops delayed steps posted by other modes so they cannot overwrite this display.
            handler.removeCallbacksAndMessages(null);
            img_auto_zero.setVisibility(View.VISIBLE);

            Animation startAnimation = AnimationUtils.loadAnimation(getActivity(), R.anim.blinking);
            img_auto_zero.startAnimation(startAnimation);

            digit2.setVisibility(View.VISIBLE);
            digit3.setVisibility(View.VISIBLE);
            digit4.setVisibility(View.VISIBLE);
            digit5.setVisibility(View.VISIBLE);
            img_hand.clearAnimation();
            digit2.setText("Z");
            digit3.setText("E");
            digit4.setText("R");
            digit5.setText("O");

            // Disabled for the 20 s run so another press cannot advance the count mid-sequence. It
            // is re-enabled when PASS shows.
            mode_button.setEnabled(false);
            help_screen = "zero_process";
            helpScreen();
            // PASS appears after 20000 ms and stays for 2000 ms before the main display, 22 s in
            // all.
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {

                    hideRowOneTwoFourSixElements();
                    mode_button.setEnabled(true);
                    digit4.setVisibility(View.VISIBLE);
                    digit4.setText(Html.fromHtml("&#x2713;"));
                    img_hand.clearAnimation();
                    img_auto_zero.clearAnimation();
                    digit9.setVisibility(View.VISIBLE);
                    digit10.setVisibility(View.VISIBLE);
                    digit11.setVisibility(View.VISIBLE);
                    digit12.setVisibility(View.VISIBLE);
                    digit9.setText("P");
                    digit10.setText("A");
                    digit11.setText("S");
                    digit12.setText("S");
                    help_screen = "zero_passed";
                    helpScreen();
                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            mainDisplay();
                        }
                    }, 2000);


                }
            }, 20000);
        } else if (zero_mode_count == 2) {
            mainDisplay();
        }
        // Runs in both branches, so step 1 leaves the count at 2 and step 2 leaves it at 3.
        zero_mode_count++;
        // In step 1 this repeats the call made when the zero started.
        helpScreen();
    }

    /**
     * Three-press cycle: RST readout, then RETURN SHIP? turning into EXIT? after 3 s, then a
     * decision based on which prompt is showing.
     */
    public void SerMode() {
        info_mode = false;
        menu_mode = false;
        zero_mode = false;
        calib_mode = false;
        bump_mode = false;
        ser_mode = true;

        // Within this class only the calibration cancel path makes the help icon clickable again.
        MainActivity.help_icon.setClickable(false);

        hideRowOneTwoFourSixElements();

        img_hand.clearAnimation();
        if (ser_mode_count == 1) {
            digit1.setVisibility(View.VISIBLE);
            digit2.setVisibility(View.VISIBLE);
            digit3.setVisibility(View.VISIBLE);
            digit7.setVisibility(View.VISIBLE);
            digit10.setVisibility(View.VISIBLE);
            digit14.setVisibility(View.VISIBLE);

            digit1.setText("R");
            digit2.setText("S");
            digit3.setText("T");
            digit7.setText("6");
            digit10.setText("0");
            digit14.setText("0");


            ser_mode_count = 2;
        } else if (ser_mode_count == 2) {

            digit2.setVisibility(View.VISIBLE);
            digit3.setVisibility(View.VISIBLE);
            digit4.setVisibility(View.VISIBLE);
            digit5.setVisibility(View.VISIBLE);
            digit6.setVisibility(View.VISIBLE);
            digit7.setVisibility(View.VISIBLE);
            digit9.setVisibility(View.VISIBLE);
            digit10.setVisibility(View.VISIBLE);
            digit11.setVisibility(View.VISIBLE);
            digit12.setVisibility(View.VISIBLE);
            digit13.setVisibility(View.VISIBLE);


            digit2.startAnimation(anim);
            digit3.startAnimation(anim);
            digit4.startAnimation(anim);
            digit5.startAnimation(anim);
            digit6.startAnimation(anim);
            digit7.startAnimation(anim);
            digit9.startAnimation(anim);
            digit10.startAnimation(anim);
            digit11.startAnimation(anim);
            digit12.startAnimation(anim);
            digit13.startAnimation(anim);


            digit2.setText("R");
            digit3.setText("E");
            digit4.setText("T");
            digit5.setText("U");
            digit6.setText("R");
            digit7.setText("N");
            digit9.setText("S");
            digit10.setText("H");
            digit11.setText("I");
            digit12.setText("P");
            digit13.setText("?");

            // After 3 s the prompt changes to EXIT?. Step 3 reads which prompt is on screen.
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {

                    hideRowOneTwoFourSixElements();
                    digit2.startAnimation(anim);
                    digit3.startAnimation(anim);
                    digit4.startAnimation(anim);
                    digit5.startAnimation(anim);
                    digit1.startAnimation(anim);
                    digit6.clearAnimation();
                    digit7.clearAnimation();
                    digit9.clearAnimation();
                    digit10.clearAnimation();
                    digit11.clearAnimation();
                    digit12.clearAnimation();
                    digit13.clearAnimation();
                    digit1.setVisibility(View.VISIBLE);
                    digit2.setVisibility(View.VISIBLE);
                    digit3.setVisibility(View.VISIBLE);
                    digit4.setVisibility(View.VISIBLE);
                    digit5.setVisibility(View.VISIBLE);
                    digit1.setText("E");
                    digit2.setText("X");
                    digit3.setText("I");
                    digit4.setText("T");
                    digit5.setText("?");

                }
            }, 3000);

            ser_mode_count = 3;
        } else if (ser_mode_count == 3) {
            // Pending callbacks are cleared before the check below so the delayed switch to EXIT?
            // cannot change the display after the decision is made.
            handler.removeCallbacksAndMessages(null);
            // The digits on screen decide the outcome. If the 3 s switch already shows EXIT, the
            // press returns to the main display. If RETURN SHIP? is still showing (pressed within
            // 3 s), MainActivity is started again.
            if (digit1.getText().toString().equalsIgnoreCase("E") && digit2.getText().toString().equalsIgnoreCase("X") && digit3.getText().toString().equalsIgnoreCase("I") && digit4.getText().toString().equalsIgnoreCase("T")) {
                digit2.clearAnimation();
                digit3.clearAnimation();
                digit4.clearAnimation();
                digit5.clearAnimation();
                digit1.clearAnimation();
                mainDisplay();
            } else {
                // This local i hides the int field i.
                Intent i = new Intent(getActivity(), MainActivity.class);
                startActivity(i);
            }
            // Every step 3 press returns the cycle to step 1.
            ser_mode_count = 1;
        }
    }

    /**
     * Two-step cycle. Step 1 runs zero, readings and a gas countdown. A press during the countdown
     * takes step 2, which cancels and shows CAL DUE.
     */
    public void CalibrationMode() {
        img_hand.clearAnimation();
        info_mode = false;
        menu_mode = false;
        zero_mode = false;
        calib_mode = true;
        bump_mode = false;
        ser_mode = false;


        handler.removeCallbacksAndMessages(null);
        // Re-runs this method after 10 s unless the handler is cleared before then. With
        // calibration_mode_count at 2 that re-runs the cancel branch.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                CalibrationMode();
            }
        }, 10000);
        hideRowOneTwoFourSixElements();

        if (calibration_mode_count == 1) {
            // This also removes the 10 s re-entry posted just above, so that re-entry stays armed
            // only in the cancel branch.
            handler.removeCallbacksAndMessages(null);

            mode_button.setBackgroundResource(R.drawable.temp_mode_button);

            img_auto_zero.setVisibility(View.VISIBLE);

            img_auto_zero.startAnimation(anim);

            digit2.setVisibility(View.VISIBLE);
            digit3.setVisibility(View.VISIBLE);
            digit4.setVisibility(View.VISIBLE);
            digit5.setVisibility(View.VISIBLE);
            digit2.setText("Z");
            digit3.setText("E");
            digit4.setText("R");
            digit5.setText("O");

            mode_button.setEnabled(false);
            help_screen = "calib_zero_process";
            helpScreen();
            // Timeline: 5 s ZERO, 2 s PASS, 2 s of readings, then APPLY GAS with a 30 s countdown.
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    hideRowOneTwoFourSixElements();
                    img_auto_zero.clearAnimation();
                    digit9.setVisibility(View.VISIBLE);
                    digit10.setVisibility(View.VISIBLE);
                    digit11.setVisibility(View.VISIBLE);
                    digit4.setVisibility(View.VISIBLE);
                    digit4.setText(Html.fromHtml("&#x2713;"));
                    digit12.setVisibility(View.VISIBLE);

                    digit9.setText("P");
                    digit10.setText("A");
                    digit11.setText("S");
                    digit12.setText("S");
                    help_screen = "calib_zero_passed";
                    helpScreen();
                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            hideRowOneTwoFourSixElements();
                            img_auto_span.setVisibility(View.VISIBLE);
                            img_calib.setVisibility(View.VISIBLE);
                            digit1.setVisibility(View.VISIBLE);
                            digit2.setVisibility(View.VISIBLE);
                            digit3.setVisibility(View.VISIBLE);
                            digit5.setVisibility(View.VISIBLE);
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
                            digit1.setText("2");
                            digit2.setText("5");
                            digit3.setText("0");

                            digit5.setText("1");
                            digit6.setText("0");
                            digit7.setText("0");

                            digit8.setText("1");
                            digit9.setText("8");
                            digit10.setText("0");


                            digit13.setText("5");
                            digit14.setText("0");
                            help_screen = "calib_reading";
                            helpScreen();
                            handler.postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    hideRowOneTwoFourSixElements();
                                    // The button is enabled only once APPLY GAS shows, so the zero
                                    // and reading steps cannot be interrupted.
                                    mode_button.setEnabled(true);
                                    img_auto_span.setVisibility(View.VISIBLE);
                                    img_calib.setVisibility(View.VISIBLE);
                                    img_calib.startAnimation(anim);
                                    digit1.setVisibility(View.VISIBLE);
                                    digit2.setVisibility(View.VISIBLE);
                                    digit3.setVisibility(View.VISIBLE);
                                    digit4.setVisibility(View.VISIBLE);
                                    digit5.setVisibility(View.VISIBLE);

                                    digit8.setVisibility(View.VISIBLE);
                                    digit9.setVisibility(View.VISIBLE);
                                    digit10.setVisibility(View.VISIBLE);
                                    digit13.setVisibility(View.VISIBLE);
                                    digit14.setVisibility(View.VISIBLE);


                                    digit1.setText("A");
                                    digit2.setText("P");
                                    digit3.setText("P");
                                    digit4.setText("L");
                                    digit5.setText("Y");

                                    digit8.setText("G");
                                    digit9.setText("A");
                                    digit10.setText("S");

                                    digit13.setText("3");
                                    digit14.setText("0");

                                    help_screen = "calibrating";
                                    helpScreen();

                                    // Set before the timer starts, so the next mode press takes
                                    // the cancel branch.
                                    calibration_mode_count = 2;


                                    // Shows the remaining seconds across digit13 and digit14
                                    counter = new CountDownTimer(30000, 1000) {

                                        @Override
                                        public void onTick(long millisUntilFinished) {
                                            // Integer division of the remaining time, e.g. 28400
                                            // ms gives "28".
                                            String count = (millisUntilFinished / 1000) + "";
                                            // Indexes 1 and 2 below assume split("") puts an empty
                                            // string first, e.g. "28" -> ["", "2", "8"]. If it
                                            // does not, the catch blocks swallow the out-of-range
                                            // index.
                                            String[] mArray = count.split("");
                                            // Once isCanceled is set, the next tick stops the
                                            // timer, so the early onFinish() call further down is
                                            // not followed by a second one at zero.
                                            if (isCanceled) {
                                                this.cancel();
                                            } else {
                                                // A one-digit count blanks digit13 and shows only in
                                                // digit14.
                                                if (count.length() == 1) {
                                                    digit13.setVisibility(View.INVISIBLE);
                                                    try {
                                                        digit14.setText("" + mArray[1]);
                                                    } catch (Exception e) {

                                                    }

                                                } else {
                                                    try {
                                                        digit13.setText("" + mArray[1]);
                                                    } catch (Exception e) {

                                                    }

                                                    try {
                                                        digit14.setText("" + mArray[2]);
                                                    } catch (Exception e) {

                                                    }

                                                    // At 28 s remaining the calibration cap slides up.
                                                    if (digit13.getText().toString().equalsIgnoreCase("2") && digit14.getText().toString().equalsIgnoreCase("8")) {
                                                        cal_cap.setVisibility(View.VISIBLE);
                                                        cal_cap.startAnimation(bottomUp);
                                                    }

                                                    // At 15 s remaining the test starts early.
                                                    // isCanceled is set before onFinish() so the ticks
                                                    // that follow stop the timer.
                                                    if (digit13.getText().toString().equalsIgnoreCase("1") && digit14.getText().toString().equalsIgnoreCase("5")) {

                                                        isCanceled = true;
                                                        onFinish();
                                                    }
                                                }

                                            }
                                        }

                                        @Override
                                        public void onFinish() {
                                            CalibrationTestStarts();
                                        }

                                    }.start();


                                }
                            }, 2000);


                        }
                    }, 2000);
                }
            }, 5000);
        } else if (calibration_mode_count == 2) {
            // The button stays off through the 4 s of cancel messages and is enabled again only
            // just before the return to the main display.
            mode_button.setEnabled(false);
            hideRowOneTwoFourSixElements();
            digit3.setVisibility(View.VISIBLE);
            digit4.setVisibility(View.VISIBLE);
            digit5.setVisibility(View.VISIBLE);
            digit9.setVisibility(View.VISIBLE);
            digit11.setVisibility(View.VISIBLE);
            digit12.setVisibility(View.VISIBLE);
            digit10.setVisibility(View.VISIBLE);
            digit13.setVisibility(View.VISIBLE);
            digit14.setVisibility(View.VISIBLE);
            MainActivity.help_icon.setClickable(true);
            // The catch covers a counter that was never created.
            try {
                counter.cancel();
            } catch (Exception e) {

            }

            zoom_handler.removeCallbacksAndMessages(null);
            cal_cap.clearAnimation();
            if (cal_cap.getVisibility() == View.VISIBLE) {
                cal_cap.startAnimation(bottomdown);
                cal_cap.setVisibility(View.GONE);
            }

            digit3.setText("C");
            digit4.setText("A");
            digit5.setText("L");

            digit9.setText("C");
            digit10.setText("A");
            digit11.setText("n");

            digit12.setText("C");
            digit13.setText("E");
            digit14.setText("L");
            // Shown by the helpScreen() call at the end of this method.
            help_screen = "calib_cancel";
            // CAnCEL shows for 2 s, then CAL DUE for 2 s, then the main display.
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    hideRowOneTwoFourSixElements();
                    img_calib.setVisibility(View.VISIBLE);
                    img_auto_span.setVisibility(View.VISIBLE);
                    img_date.setVisibility(View.VISIBLE);

                    img_date.setBackgroundResource(R.drawable.onlymm);
                    digit3.setVisibility(View.VISIBLE);
                    digit4.setVisibility(View.VISIBLE);
                    digit5.setVisibility(View.VISIBLE);

                    digit8.setVisibility(View.VISIBLE);
                    digit9.setVisibility(View.VISIBLE);
                    digit10.setVisibility(View.VISIBLE);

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
                    help_screen = "calib_due";
                    helpScreen();
                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            mode_button.setEnabled(true);
                            // Reset only after the messages, so the step stays at 2 until then.
                            calibration_mode_count = 1;
                            mainDisplay();
                        }

                    }, 2000);

                }
            }, 2000);

        }
        // In step 1 this repeats the call made when the zero started.
        helpScreen();
    }


}
