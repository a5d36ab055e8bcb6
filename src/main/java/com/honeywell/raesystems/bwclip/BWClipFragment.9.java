package com.honeywell.raesystems.bwclip;

import android.content.Intent;
import android.graphics.Color;
import android.media.MediaPlayer;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.text.Html;
import android.view.View;
import android.view.animation.Animation;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

/**
 * Fragment that acts out a device's bump and calibration sequences by posting timed steps to
 * Handlers and rewriting single-character TextViews one by one.
 */
public class BWClipFragment extends Fragment {

    /**
     * Static, so every instance of this fragment shares it. onPause clears it.
     */
    public static Handler handler_help;
    /**
     * handler runs the display sequences. zoom_handler is a separate queue, so
     * handler.removeCallbacksAndMessages(null) never cancels the cap animation posted on
     * zoom_handler.
     */
    Handler handler, zoom_handler;
    TextView digit1, digit2, digit3, digit4, digit5, digit6, digit7, digit8, digit9, digit10, digit11, digit12, digit13,
            digit14, tv_h2s, tv_co, tv_o2, tv_high, tv_twa, tv_low,
            tv_stel, tv_h2s_ppm, tv_co_ppm, fullstop1;
    ImageView img_expiry, img_lel, img_vol, img_auto_span, img_hand, img_heart, img_alarm,
            img_calib, img_date, cal_cap
    ;
    Button mode_button;
    /**
     * Both counters start at 1, and the sequences below set them back to 1 when they finish.
     */
    int calibration_mode_count = 1;
    int bump_mode_count = 1;
    RelativeLayout rl_main_display;
    Animation bottomdown, anim
    ;
    int i=0;
    /**
     * Records which help screen applies. The sequences below set it to "bump_readings" and
     * "bump_passed".
     */
    String help_screen = "start_screen";

    /**
     * Plays R.raw.sec5 once on a background thread so the caller is not blocked while the player
     * waits out the clip.
     */
    public void playSoundBump() {
        Thread t = new Thread() {

            public void run() {
                int countBeep = 0;
                // The loop body runs exactly once, because countBeep goes from 0 to 1.
                while (countBeep < 1) {

                    MediaPlayer player = MediaPlayer.create(getActivity(), R.raw.sec5);
                    player.start();
                    countBeep = countBeep + 1;
                    try {
                        // Waits for the clip length plus 100 ms before releasing, so release does
                        // not cut playback short. Release is skipped if the sleep is interrupted.
                        Thread.sleep(player.getDuration() + 100);

                        player.release();
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                }
            }
        };

        t.start();
    }




    /**
     * Same as playSoundBump but plays R.raw.dummy2ringtone and waits 1000 ms past the clip before
     * release.
     */
    public void playSound() {
        Thread t = new Thread() {

            public void run() {
                int countBeep = 0;
                while (countBeep < 1) {

                    MediaPlayer player = MediaPlayer.create(getActivity(), R.raw.dummy2ringtone);
                    player.start();
                    countBeep = countBeep + 1;
                    try {
                        Thread.sleep(player.getDuration() + 1000);

                        player.release();
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                }
            }
        };

        t.start();
    }


    /**
     * Bump ending sequence, timed from the call: "TURN GAS OFF" at 3 s, cap hidden at 5 s, PASS at
     * 26 s, "bUMP dUE 1" at 28 s, main display at 30 s. mode_button is not disabled here.
     */
    public void turnOffGas() {
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                // for showing calibration img
                hideRowOneTwoFourSixElements();
                fullstop1.setVisibility(View.GONE);
                img_auto_span.setVisibility(View.INVISIBLE);
                img_calib.setBackgroundResource(R.drawable.calib_two);
                img_calib.setVisibility(View.VISIBLE);
                img_calib.startAnimation(anim);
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
                // Only this bump path clears the main display background. turnOffGasCalibration
                // leaves it as it is.
                rl_main_display.setBackgroundColor(Color.TRANSPARENT);
                digit2.setText("T");
                digit3.setText("U");
                digit4.setText("R");
                digit5.setText("N");
                digit8.setText("G");
                digit9.setText("A");
                digit10.setText("S");
                digit12.setText("O");
                digit13.setText("F");
                digit14.setText("F");

                // Opens the gas help activity in "turnoff" mode, with zoom_in used for both the
                // enter and exit transitions.
                Intent i = new Intent(getActivity(), HelpscreenGas.class);
                i.putExtra("screen", "turnoff");
                startActivity(i);
                getActivity().overridePendingTransition(R.anim.zoom_in, R.anim.zoom_in);


                // Posted on zoom_handler, 2 s after "TURN GAS OFF" appears.
                zoom_handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        cal_cap.startAnimation(bottomdown);
                        cal_cap.setVisibility(View.GONE);
                    }
                }, 2000L);

                // The PASS screen comes 23 s after "TURN GAS OFF", so the help activity started
                // above has that long before the display changes.
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // show success screen
                        hideRowOneTwoFourSixElements();
                        img_calib.setVisibility(View.GONE);
                        img_calib.clearAnimation();
                        digit4.setVisibility(View.VISIBLE);
                        // The HTML entity renders as a check mark in front of "PASS".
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
                        handler.postDelayed(new Runnable() {
                            @Override
                            public void run() {

                                // date Screen
                                hideRowOneTwoFourSixElements();
                                img_date.setBackgroundResource(R.drawable.onlydd);
                                img_calib.setBackgroundResource(R.drawable.calib_one);
                                digit2.setVisibility(View.VISIBLE);
                                digit3.setVisibility(View.VISIBLE);
                                digit4.setVisibility(View.VISIBLE);
                                digit5.setVisibility(View.VISIBLE);
                                digit8.setVisibility(View.VISIBLE);
                                digit9.setVisibility(View.VISIBLE);
                                digit10.setVisibility(View.VISIBLE);
                                digit12.setVisibility(View.VISIBLE);
                                img_calib.setVisibility(View.VISIBLE);
                                img_date.setVisibility(View.VISIBLE);
                                digit2.setText("b");
                                digit3.setText("U");
                                digit4.setText("M");
                                digit5.setText("P");
                                digit8.setText("d");
                                digit9.setText("U");
                                digit10.setText("E");
                                digit12.setText("1");
                                img_hand.setVisibility(View.INVISIBLE);
                                handler.postDelayed(new Runnable() {
                                    @Override
                                    public void run() {

                                        hideRowOneTwoFourSixElements();
                                        // Drops anything still pending on handler before
                                        // mainDisplay(), so no older step can overwrite the main
                                        // display.
                                        handler.removeCallbacksAndMessages(null);
                                        mainDisplay();

                                        img_calib.setVisibility(View.INVISIBLE);
                                        img_calib.clearAnimation();

                                        img_heart.startAnimation(anim);
                                        img_expiry.setVisibility(View.INVISIBLE);
                                        img_expiry.clearAnimation();
                                        // Resets the counter so the next bump starts from the
                                        // initial value.
                                        bump_mode_count = 1;
                                    }
                                }, 2000L);
                            }
                        }, 2000L);


                    }
                }, 23000L);
            }
        }, 3000L);
    }




    /**
     * Calibration ending sequence with the same delays as turnOffGas, ending on "CAL dUE 180"
     * instead of "bUMP dUE 1". Called from CalibrationTestStarts about 4.7 s after the readings
     * begin, so its screens appear at about 7.7 s, 30.7 s, 32.7 s and 34.7 s.
     */
    public void turnOffGasCalibration() {
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                // mode_button is disabled here and already in CalibrationTestStarts. Nothing in
                // this file enables it again.
                mode_button.setEnabled(false);
                hideRowOneTwoFourSixElements();

                fullstop1.setVisibility(View.GONE);
                img_auto_span.setVisibility(View.INVISIBLE);
                img_auto_span.clearAnimation();
                img_calib.setBackgroundResource(R.drawable.calib_two);
                img_calib.setVisibility(View.VISIBLE);
                img_calib.startAnimation(anim);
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
                digit12.setText("O");
                digit13.setText("F");
                digit14.setText("F");

                Intent i = new Intent(getActivity(), HelpscreenGas.class);
                i.putExtra("screen", "turnoff");
                startActivity(i);
                getActivity().overridePendingTransition(R.anim.zoom_in, R.anim.zoom_in);


                zoom_handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        cal_cap.startAnimation(bottomdown);
                        cal_cap.setVisibility(View.GONE);


                    }
                }, 2000L);

                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        hideRowOneTwoFourSixElements();
                        img_calib.setVisibility(View.GONE);
                        img_calib.clearAnimation();
                        digit4.setVisibility(View.VISIBLE);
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
                        handler.postDelayed(new Runnable() {
                            @Override
                            public void run() {

                                // Unlike the bump path, this step also clears the blinking
                                // auto-span icon, which CalibrationTestStarts turned on.
                                hideRowOneTwoFourSixElements();


                                img_calib.clearAnimation();
                                img_auto_span.clearAnimation();
                                img_calib.setVisibility(View.INVISIBLE);
                                img_auto_span.setVisibility(View.INVISIBLE);
                                img_date.setVisibility(View.VISIBLE);
                                img_date.setBackgroundResource(R.drawable.onlydd);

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
                                handler.postDelayed(new Runnable() {
                                    @Override
                                    public void run() {
                                        hideRowOneTwoFourSixElements();
                                        // Clears pending steps on handler before restoring the
                                        // main display, as in turnOffGas.
                                        handler.removeCallbacksAndMessages(null);
                                        mainDisplay();
                                        img_calib.setVisibility(View.INVISIBLE);
                                        img_calib.clearAnimation();

                                        img_heart.startAnimation(anim);
                                        img_expiry.setVisibility(View.INVISIBLE);
                                        img_expiry.clearAnimation();
                                        // Resets the counter so the next calibration starts from
                                        // the initial value.
                                        calibration_mode_count = 1;
                                    }
                                }, 2000L);

                            }
                        }, 2000L);


                    }
                }, 23000L);
            }
        }, 3000L);
    }

    /**
     * calibration test animation
     *
     */
    public void CalibrationTestStarts() {
        mode_button.setEnabled(false);
        handler.removeCallbacksAndMessages(null);
        img_expiry.setVisibility(View.INVISIBLE);
        tv_high.setVisibility(View.INVISIBLE);
        tv_twa.setVisibility(View.INVISIBLE);
        tv_low.setVisibility(View.INVISIBLE);
        tv_stel.setVisibility(View.INVISIBLE);

        img_calib.setVisibility(View.VISIBLE);
        img_calib.startAnimation(anim);
        img_alarm.setVisibility(View.INVISIBLE);
        // digit4 and digit5 are hidden so only the reading digits show on that row.
        digit4.setVisibility(View.INVISIBLE);
        digit5.setVisibility(View.INVISIBLE);
        img_auto_span.setVisibility(View.VISIBLE);
        img_auto_span.startAnimation(anim);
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
        // digit1 is GONE while the value shown in digit2 and digit3 has two digits. It is made
        // visible once the value reaches three digits ("100", then "152").
        digit1.setVisibility(View.GONE);
        digit2.setVisibility(View.VISIBLE);
        digit2.setText("6");
        digit3.setText("6");
        digit6.setText("3");
        digit7.setText("0");
        digit8.setText("1");
        digit9.setText("8");
        // digit8, digit9, fullstop1 and digit10 form one decimal reading, for example "18.6" here,
        // then "18.5", "18.4" and finally "18.0".
        fullstop1.setVisibility(View.VISIBLE);
        digit10.setText("6");
        digit13.setText("2");
        digit14.setText("6");
        // Set before the first delayed step, so the help state matches the readings for the whole
        // run.
        help_screen = "bump_readings";

        // The readings change at 1000, 900, 800 and 1000 ms intervals, that is at 1.0 s, 1.9 s,
        // 2.7 s and 3.7 s after the call. turnOffGasCalibration follows 1 s later, at 4.7 s.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                digit2.setText("7");
                digit3.setText("9");
                digit6.setText("4");
                digit7.setText("1");
                digit8.setText("1");
                digit9.setText("8");
                fullstop1.setVisibility(View.VISIBLE);
                digit10.setText("6");
                digit13.setText("3");
                digit14.setText("0");

                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // Repeats the state set at the start, so this frame shows correctly even
                        // if the views were changed elsewhere.
                        digit1.setVisibility(View.GONE);
                        digit2.setVisibility(View.VISIBLE);
                        digit2.setText("9");
                        digit3.setText("1");
                        digit6.setText("5");
                        digit7.setText("0");
                        digit8.setText("1");
                        digit9.setText("8");
                        fullstop1.setVisibility(View.VISIBLE);
                        digit10.setText("5");
                        digit13.setText("3");
                        digit14.setText("4");

                        handler.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                digit1.setVisibility(View.VISIBLE);
                                digit2.setVisibility(View.VISIBLE);
                                digit1.setText("1");
                                digit2.setText("0");
                                digit3.setText("0");
                                digit6.setText("5");
                                digit7.setText("8");
                                digit8.setText("1");
                                digit9.setText("8");
                                fullstop1.setVisibility(View.VISIBLE);
                                digit10.setText("4");
                                digit13.setText("3");
                                digit14.setText("5");

                                handler.postDelayed(new Runnable() {
                                    @Override
                                    public void run() {
                                        digit1.setText("1");
                                        digit2.setText("5");
                                        digit3.setText("2");
                                        digit6.setText("9");
                                        digit7.setText("0");
                                        digit8.setText("1");
                                        digit9.setText("8");
                                        fullstop1.setVisibility(View.VISIBLE);
                                        digit10.setText("0");
                                        digit13.setText("5");
                                        digit14.setText("0");

                                        // The last reading stays on screen 1 s, then
                                        // turnOffGasCalibration adds its own 3 s delay before
                                        // "TURN GAS OFF".
                                        handler.postDelayed(new Runnable() {
                                            @Override
                                            public void run() {
                                                turnOffGasCalibration();
                                            }
                                        }, 1000L);
                                    }
                                }, 1000L);
                            }
                        }, 800L);
                    }
                }, 900L);
            }
        }, 1000L);
    }

    @Override
    public void onPause() {
        // Only handler_help is cleared on pause. Steps already posted on handler and zoom_handler
        // still run after the fragment is paused.
        handler_help.removeCallbacksAndMessages(null);
        super.onPause();
    }
}
