package com.honeywell.raesystems.bwclip;

import android.content.Intent;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Vibrator;
import android.support.v4.app.Fragment;
import android.support.v4.view.GravityCompat;
import android.util.Log;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.honeywell.raesystems.bwclip.appconstant.AppConst;

/**
 * Each screen is built by toggling visibility and text on the views below. Timed LED, sound and
 * vibration sequences are posted on handler, and help pages are launched through handler_help.
 */
public class BWClipFragment extends Fragment {
    public static Handler handler_help;
    TextView tv_co, tv_co_ppm, tv_h2s, tv_h2s_ppm, tv_o2, fullstop1, colon1;
    ImageView img_heart;
    ImageView i1;
    ImageView i2;
    ImageView i4;
    ImageView img_lel, cal_cap;
    ImageView i5;
    ImageView i6;
    ImageView i7;
    ImageView img_expiry;
    ImageView img_date;
    ImageView img_vol;
    ImageView img_auto_zero, img_hand, img_calib;
    boolean startup = false;
    boolean menu_mode = false;
    boolean calib_mode, bump_mode, info_mode, zero_mode, flag_help, isCanceled;
    int main_menu_count = 1;
    int info_mode_count = 1;
    int toogle_bump_count = 1;
    boolean main_display;
    int zero_mode_count = 1;
    int calibration_mode_count = 1;
    int bump_mode_count = 1;
    long lastClickTime = 0;
    String help_screen = "start_screen";
    int i = 0;
    boolean flag_vibrate = false;
    Animation anim, bottomUp;
    TextView digit1, digit2, digit3, digit4, digit5, digit7, digit8, digit9, digit10, digit13, digit14;
    Handler handler;
    Vibrator mVibrator;
    Runnable run_help;
    Button mode_button;
    RelativeLayout rl_main_display;
    CountDownTimer counter;

    /**
     * Resets the screen and every mode flag and counter to the main display. It also clears
     * isCanceled, which a later ApplyGas() countdown depends on.
     */
    public void mainDisplay() {
        isCanceled = false;


        img_calib.clearAnimation();
        mode_button.setEnabled(true);
        MainActivity.help_icon.setClickable(true);
        mode_button.setBackgroundResource(R.drawable.temp_mode_button);
        help_screen = "main_screen";
        // Runs while help_screen is "main_screen". The launch is delayed and reads the field only
        // when it fires, so a change to help_screen within 100 ms changes which help page opens.
        helpScreen();
        hideRowOneTwoFourSixElements();
        img_hand.clearAnimation();
        // Cancels every runnable still pending on handler. This covers LED and vibration sequences
        // and a help launch queued by mainhelpscreen(), so none of them can change the main screen
        // afterwards.
        handler.removeCallbacksAndMessages(null);
        digit2.setVisibility(View.VISIBLE);
        digit3.setVisibility(View.VISIBLE);
        digit7.setVisibility(View.VISIBLE);
        digit8.setVisibility(View.VISIBLE);
        digit9.setVisibility(View.VISIBLE);
        digit10.setVisibility(View.VISIBLE);
        digit14.setVisibility(View.VISIBLE);

        colon1.setVisibility(View.VISIBLE);
        fullstop1.setVisibility(View.VISIBLE);


        img_calib.setVisibility(View.INVISIBLE);
        img_calib.setBackgroundResource(R.drawable.calib_one);
        img_date.setBackgroundResource(R.drawable.onlymm);
        colon1.setText(".");
        fullstop1.setText(".");
        digit2.setText("0");
        digit3.setText("0");

        digit7.setText("0");
        digit8.setText("2");
        digit9.setText("0");
        digit10.setText("9");

        digit14.setText("0");

        img_expiry.setVisibility(View.INVISIBLE);
        img_expiry.setBackgroundResource(R.drawable.warning);
        img_auto_zero.setVisibility(View.INVISIBLE);
        img_auto_zero.clearAnimation();
        tv_h2s.setVisibility(View.VISIBLE);
        tv_h2s_ppm.setVisibility(View.VISIBLE);
        tv_co.setVisibility(View.VISIBLE);
        tv_co_ppm.setVisibility(View.VISIBLE);
        img_date.setVisibility(View.VISIBLE);
        tv_o2.setVisibility(View.VISIBLE);
        img_vol.setVisibility(View.VISIBLE);
        img_lel.setVisibility(View.VISIBLE);

        img_heart.setVisibility(View.VISIBLE);
        img_heart.startAnimation(anim);
        menu_mode = false;
        main_menu_count = 1;
        startup = true;
        info_mode = false;
        zero_mode = false;
        calib_mode = false;
        bump_mode = false;
        info_mode_count = 1;
        zero_mode_count = 1;
        calibration_mode_count = 1;
        bump_mode_count = 1;
        lastClickTime = 0;

        main_display = true;
    }

    /**
     * Shows "APPLY GAS" with a 30 on digit13/digit14, blinks img_calib and starts the countdown.
     * Pending LED and vibration runnables on handler are dropped first, so an earlier sequence
     * cannot overwrite this screen.
     */
    public void ApplyGas() {
        toogle_bump_count = 1;
        hideRowOneTwoFourSixElements();
        img_hand.clearAnimation();
        handler.removeCallbacksAndMessages(null);
        img_calib.setVisibility(View.VISIBLE);
        img_calib.setBackgroundResource(R.drawable.calib_one);
        // This local animation shadows the anim field, so the heart animation set up in
        // mainDisplay() is not replaced.
        Animation anim = AnimationUtils.loadAnimation(getActivity(), R.anim.blinking);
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


        // 30 second countdown shown on digit13/digit14
        counter = new CountDownTimer(30 * 1000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                // Whole seconds left, e.g. 27999 ms gives "27". Each character is then read from
                // the split array starting at index 1.
                String count = "" + millisUntilFinished / 1000;
                String[] mArray = count.split("");

                // Once isCanceled is true, every later tick only stops the timer. isCanceled is
                // cleared only in mainDisplay(), so a countdown started while it is still true
                // stops on its first tick.
                if (isCanceled) {
                    cancel();
                } else {
                    // One-digit counts hide the tens digit and update only digit14.
                    if (count.length() == 1) {
                        digit13.setVisibility(View.INVISIBLE);
                        // An index past the end of the split array is caught here, and the digit
                        // keeps whatever text it already shows.
                        try {
                            String second = mArray[1];
                            digit14.setText(second);
                        } catch (Exception e) {
                        }
                    } else {
                        try {
                            String first_sec = mArray[1];
                            digit13.setText(first_sec);
                        } catch (Exception e) {
                        }
                        try {
                            String Second_sec = mArray[2];
                            digit14.setText(Second_sec);
                        } catch (Exception e) {
                        }
                        // When the display shows 28, about two seconds into the countdown, cal_cap
                        // appears and plays the bottomUp animation.
                        if (digit13.getText().toString().equalsIgnoreCase("2") && digit14.getText().toString().equalsIgnoreCase("8")) {
                            cal_cap.setVisibility(View.VISIBLE);
                            cal_cap.startAnimation(bottomUp);
                        }
                        // When the display shows 15, the sequence is ended early. isCanceled is
                        // set before onFinish() is called directly, so the next tick cancels the
                        // timer. The timer therefore never reaches its own finish, and onFinish
                        // does not run a second time.
                        if (digit13.getText().toString().equalsIgnoreCase("1") && digit14.getText().toString().equalsIgnoreCase("5")) {
                            isCanceled = true;
                            onFinish();
                        }

                    }
                }

            }

            @Override
            public void onFinish() {
                // The mode button is disabled on every finish, even when bump_mode is false. In
                // that case nothing else happens.
                mode_button.setEnabled(false);
                if (bump_mode) {
                    bump_mode_count = 5;
                    BumpMode();
                    try {
                        // Stops the timer when onFinish was reached through the early call at 15
                        // rather than by running out.
                        counter.cancel();
                    } catch (Exception e) {
                    }
                }

            }
        }.start();


    }

    /**
     * Does nothing unless flag_help is set. Any pending help launch is removed before a new one is
     * scheduled, so at most one is queued.
     */
    public void helpScreen() {
        if (flag_help) {
            handler_help.removeCallbacks(run_help);
            dismissThread();
            starthelpscreen(HelpScreen.class);
        }
    }

    /**
     * handler_help is static and may be unset; any exception from removing the callback is
     * swallowed.
     */
    public void dismissThread() {
        try {
            handler_help.removeCallbacks(run_help);
        } catch (Exception e) {

        }

    }

    /**
     * The runnable is kept in run_help so that helpScreen() and dismissThread() can remove it
     * before it fires. It reads help_screen when it runs, not when it is posted.
     */
    public void starthelpscreen(final Class<?> cls) {
        run_help = new Runnable() {
            public void run() {
                try {
                    // Opens help only while the stored title is "BW Clip4" and the drawer is
                    // closed. Any exception, such as the fragment no longer being attached,
                    // silently skips the launch.
                    if (AppConst.getSharedPref(getActivity()).getString("title", "").equalsIgnoreCase("BW Clip4") && !MainActivity.mDarwerlayout.isDrawerOpen(GravityCompat.START)) {
                        Log.i("getCurrentFrag after", AppConst.getSharedPref(getActivity()).getString("title", ""));
                        Intent intent_help = new Intent(getActivity(), cls);
                        intent_help.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);

                        intent_help.putExtra("help_screen", help_screen);
                        startActivity(intent_help);
                    }
                } catch (Exception e) {
                }
            }
        };
        // The 100 ms delay leaves a window in which another helpScreen() call can replace this
        // launch.
        handler_help.postDelayed(run_help, 100);

    }

    /**
     * Opens the start help page only when flag_help is set and rl_main_display is not visible. It
     * is posted on handler rather than handler_help, so mainDisplay() can cancel it but
     * dismissThread() cannot.
     */
    public void mainhelpscreen(final Class<?> cls) {
        help_screen = "start_screen";
        if (flag_help && rl_main_display.getVisibility() != View.VISIBLE) {
            handler.postDelayed(new Runnable() {
                public void run() {
                    try {

                        Intent intent_help = new Intent(getActivity(), cls);
                        intent_help.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);

                        intent_help.putExtra("help_screen", help_screen);
                        startActivity(intent_help);

                    } catch (Exception e) {
                    }
                }
            }, 100);
        }
    }

    /**
     * Timeline from the call: at 300 ms i1, i2 and i4 light and the help icon is locked. At 700 ms
     * all LEDs go off. At 1100 ms i5 to i7 light. At 1900 ms all go off, sound and vibration run,
     * help is unlocked and led45blink() starts.
     */
    public void LEDBumpBlink() {


        handler.postDelayed(new Runnable() {
            public void run() {
                i1.setVisibility(View.VISIBLE);
                i2.setVisibility(View.VISIBLE);
                i4.setVisibility(View.VISIBLE);
                i5.setVisibility(View.INVISIBLE);
                i6.setVisibility(View.INVISIBLE);
                i7.setVisibility(View.INVISIBLE);

                MainActivity.help_icon.setClickable(false);
            }
        }, 300);

        handler.postDelayed(new Runnable() {
            public void run() {
                i1.setVisibility(View.INVISIBLE);
                i2.setVisibility(View.INVISIBLE);
                i4.setVisibility(View.INVISIBLE);
                i5.setVisibility(View.INVISIBLE);
                i6.setVisibility(View.INVISIBLE);
                i7.setVisibility(View.INVISIBLE);
            }
        }, 700);
        handler.postDelayed(new Runnable() {
            public void run() {
                i1.setVisibility(View.INVISIBLE);
                i2.setVisibility(View.INVISIBLE);
                i4.setVisibility(View.INVISIBLE);
                i5.setVisibility(View.VISIBLE);
                i6.setVisibility(View.VISIBLE);
                i7.setVisibility(View.VISIBLE);
            }
        }, 1100);

        handler.postDelayed(new Runnable() {
            public void run() {
                i1.setVisibility(View.INVISIBLE);
                i2.setVisibility(View.INVISIBLE);
                i4.setVisibility(View.INVISIBLE);
                i5.setVisibility(View.INVISIBLE);
                i6.setVisibility(View.INVISIBLE);
                i7.setVisibility(View.INVISIBLE);
                playSoundBump();
                // The requested vibration length is 400 ms when flag_vibrate is set and 0 ms
                // otherwise.
                if (flag_vibrate) {

                    mVibrator.vibrate(400);
                } else {

                    mVibrator.vibrate(0);
                }

                // The help icon is re-enabled only here. If mainDisplay() cancels this runnable
                // first, mainDisplay() re-enables the icon itself.
                MainActivity.help_icon.setClickable(true);
                help_screen = "bump_avv";
                helpScreen();
                // These delays are counted from this point, so i4 and i5 step at about 2200, 2500
                // and 2800 ms after LEDBumpBlink() began.
                led45blink();
            }
        }, 1900);


    }

    /**
     * Lights i4 alone, then i5 alone, then clears all LEDs, at 300 ms steps.
     */
    public void led45blink() {
        handler.postDelayed(new Runnable() {
            public void run() {
                i1.setVisibility(View.INVISIBLE);
                i2.setVisibility(View.INVISIBLE);
                i4.setVisibility(View.VISIBLE);
                i5.setVisibility(View.INVISIBLE);
                i6.setVisibility(View.INVISIBLE);
                i7.setVisibility(View.INVISIBLE);
            }
        }, 300);

        handler.postDelayed(new Runnable() {
            public void run() {
                i1.setVisibility(View.INVISIBLE);
                i2.setVisibility(View.INVISIBLE);
                i4.setVisibility(View.INVISIBLE);
                i5.setVisibility(View.VISIBLE);
                i6.setVisibility(View.INVISIBLE);
                i7.setVisibility(View.INVISIBLE);
            }
        }, 600);

        handler.postDelayed(new Runnable() {
            public void run() {
                i1.setVisibility(View.INVISIBLE);
                i2.setVisibility(View.INVISIBLE);
                i4.setVisibility(View.INVISIBLE);
                i5.setVisibility(View.INVISIBLE);
                i6.setVisibility(View.INVISIBLE);
                i7.setVisibility(View.INVISIBLE);
            }
        }, 900);
    }

    /**
     * The sweep goes i1 to i7 and back at 300 ms steps, except a 200 ms step between 900 and 1100.
     * Sound plays at 300 and 1700 ms, and vibration requests follow at 3500, 4000 and 4500 ms.
     * Every step is on handler, so mainDisplay() or ApplyGas() cancels whatever remains.
     */
    public void LEDBlink() {
        // LEDs light one after another, then back, followed by vibration pulses
        handler.postDelayed(new Runnable() {
            public void run() {
                i1.setVisibility(View.VISIBLE);
                i2.setVisibility(View.INVISIBLE);
                i4.setVisibility(View.INVISIBLE);
                i5.setVisibility(View.INVISIBLE);
                i6.setVisibility(View.INVISIBLE);
                i7.setVisibility(View.INVISIBLE);
                playSound();

            }
        }, 300);

        handler.postDelayed(new Runnable() {
            public void run() {
                i1.setVisibility(View.INVISIBLE);
                i2.setVisibility(View.VISIBLE);
                i4.setVisibility(View.INVISIBLE);
                i5.setVisibility(View.INVISIBLE);
                i6.setVisibility(View.INVISIBLE);
                i7.setVisibility(View.INVISIBLE);
            }
        }, 600);

        handler.postDelayed(new Runnable() {
            public void run() {
                i1.setVisibility(View.INVISIBLE);
                i2.setVisibility(View.INVISIBLE);
                i4.setVisibility(View.VISIBLE);
                i5.setVisibility(View.INVISIBLE);
                i6.setVisibility(View.INVISIBLE);
                i7.setVisibility(View.INVISIBLE);
            }
        }, 900);

        handler.postDelayed(new Runnable() {
            public void run() {
                i1.setVisibility(View.INVISIBLE);
                i2.setVisibility(View.INVISIBLE);
                i4.setVisibility(View.INVISIBLE);
                i5.setVisibility(View.VISIBLE);
                i6.setVisibility(View.INVISIBLE);
                i7.setVisibility(View.INVISIBLE);

            }
        }, 1100);

        handler.postDelayed(new Runnable() {
            public void run() {
                i1.setVisibility(View.INVISIBLE);
                i2.setVisibility(View.INVISIBLE);
                i4.setVisibility(View.INVISIBLE);
                i5.setVisibility(View.INVISIBLE);
                i6.setVisibility(View.VISIBLE);
                i7.setVisibility(View.INVISIBLE);
            }
        }, 1400);


        handler.postDelayed(new Runnable() {
            public void run() {
                i1.setVisibility(View.INVISIBLE);
                i2.setVisibility(View.INVISIBLE);
                i4.setVisibility(View.INVISIBLE);
                i5.setVisibility(View.INVISIBLE);
                i6.setVisibility(View.INVISIBLE);
                i7.setVisibility(View.VISIBLE);
                playSound();
            }
        }, 1700);

        handler.postDelayed(new Runnable() {
            public void run() {
                i1.setVisibility(View.INVISIBLE);
                i2.setVisibility(View.INVISIBLE);
                i4.setVisibility(View.INVISIBLE);
                i5.setVisibility(View.INVISIBLE);
                i6.setVisibility(View.VISIBLE);
                i7.setVisibility(View.INVISIBLE);
            }
        }, 2000);

        handler.postDelayed(new Runnable() {
            public void run() {
                i1.setVisibility(View.INVISIBLE);
                i2.setVisibility(View.INVISIBLE);
                i4.setVisibility(View.INVISIBLE);
                i5.setVisibility(View.VISIBLE);
                i6.setVisibility(View.INVISIBLE);
                i7.setVisibility(View.INVISIBLE);
            }
        }, 2300);

        handler.postDelayed(new Runnable() {
            public void run() {
                i1.setVisibility(View.INVISIBLE);
                i2.setVisibility(View.INVISIBLE);
                i4.setVisibility(View.VISIBLE);
                i5.setVisibility(View.INVISIBLE);
                i6.setVisibility(View.INVISIBLE);
                i7.setVisibility(View.INVISIBLE);
            }
        }, 2600);

        handler.postDelayed(new Runnable() {
            public void run() {
                i1.setVisibility(View.INVISIBLE);
                i2.setVisibility(View.VISIBLE);
                i4.setVisibility(View.INVISIBLE);
                i5.setVisibility(View.INVISIBLE);
                i6.setVisibility(View.INVISIBLE);
                i7.setVisibility(View.INVISIBLE);
            }
        }, 2900);

        handler.postDelayed(new Runnable() {
            public void run() {
                i1.setVisibility(View.VISIBLE);
                i2.setVisibility(View.INVISIBLE);
                i4.setVisibility(View.INVISIBLE);
                i5.setVisibility(View.INVISIBLE);
                i6.setVisibility(View.INVISIBLE);
                i7.setVisibility(View.INVISIBLE);
            }
        }, 3200);

        handler.postDelayed(new Runnable() {
            public void run() {
                i1.setVisibility(View.INVISIBLE);
                i2.setVisibility(View.INVISIBLE);
                i4.setVisibility(View.INVISIBLE);
                i5.setVisibility(View.INVISIBLE);
                i6.setVisibility(View.INVISIBLE);
                i7.setVisibility(View.INVISIBLE);


                if (flag_vibrate) {

                    mVibrator.vibrate(400);
                } else {

                    mVibrator.vibrate(0);
                }
            }
        }, 3500);


        handler.postDelayed(new Runnable() {
            public void run() {
                if (flag_vibrate) {

                    mVibrator.vibrate(400);
                } else {

                    mVibrator.vibrate(0);
                }
            }
        }, 4000);

        handler.postDelayed(new Runnable() {
            public void run() {
                if (flag_vibrate) {

                    mVibrator.vibrate(400);
                } else {

                    mVibrator.vibrate(0);
                }
            }
        }, 4500);
    }

}
