package com.honeywell.raesystems.bwclip;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Vibrator;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

/**
 * Fragment that mimics a gas detector's segment display, driven entirely by touches on its single
 * mode button. Visibility codes used throughout are the Android constants: 0 is VISIBLE, 4 is
 * INVISIBLE (keeps its space), 8 is GONE.
 */
public class BWClipFragment extends Fragment {
    Handler count_down_handler;

    /**
     * Static so other classes can reach it; it is replaced by a new Handler each time onCreateView
     * runs.
     */
    public static Handler handler_help;
    Runnable auto_switch_to_main;
    RelativeLayout main_bwclip_layout;
    boolean flag_help;
    RelativeLayout rl_main_display;
    CountDownTimer counter;
    public static Handler info_handler;
    View rootView;
    boolean zero_mode;
    Handler handler;
    TextView digit1;
    TextView digit2;
    TextView digit3;
    TextView digit4;
    TextView colon1;
    TextView digit5;
    TextView digit6;
    TextView digit7;
    TextView fullstop1;
    TextView digit9;
    TextView digit10;
    TextView digit11;
    TextView digit12;
    TextView digit13;
    ImageView img_peak;
    TextView tv_stel;
    TextView tv_twa;
    Button mode_button;
    Runnable long_press;
    boolean calib_mode;
    boolean bump_mode;
    boolean ser_mode;
    ImageView img_expiry;
    ImageView img_hand;
    boolean info_mode;
    boolean main_display;
    boolean startup = false;
    boolean menu_mode = false;
    Animation anim;
    Animation bottomUp;
    Animation bottomdown;
    int main_menu_count = 1;
    int info_mode_count = 1;
    int zero_mode_count  = 1;
    int calibration_mode_count = 1;
    int bump_mode_count = 1;
    int ser_mode_count = 1;
    boolean isRunning = false ;
    /**
     * Each of these runs 200 ms after a press on a menu item and then queues its own 3-2-1 steps
     * on handler, so releasing the button at any point cancels the whole chain.
     */
    Runnable countdown_info_mode,countdown_bump_mode,countdown_zero_mode,countdown_calbration_mode,countdown_ser_mode;
    Handler zoom_handler;
    long lastClickTime = 0;
    String help_screen = "start_screen";
    boolean bump_fail_flag = false;
    int i = 0;
    boolean flag_vibrate = false;
    Vibrator mVibrator;

    boolean first_help = false;
    boolean info_help_handler = false;

    @Override
    public View onCreateView(LayoutInflater inflater ,final ViewGroup container, Bundle savedInstanceState) {
        // The layout is inflated only once; later calls return the same view with whatever
        // segments it was last left showing.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.main_display, container, false);
            try {
                     // Clears anything still queued on the static handler from an earlier view
                     // before it is replaced below. On the first call the field is still null, and
                     // the swallowed exception covers that.
                     info_handler.removeCallbacksAndMessages(null);

            }catch (Exception ex){

            }
        }
      // Runs before any of the view fields are used below.
      initialise();
       handler = new Handler();
       handler_help = new Handler();
       info_handler = new Handler();
       count_down_handler = new Handler();
       zoom_handler = new Handler();
        mVibrator = (Vibrator) getActivity().getSystemService(Context.VIBRATOR_SERVICE);
        bottomUp = AnimationUtils.loadAnimation(getActivity(),
                R.anim.bottom_up);

        bottomdown = AnimationUtils.loadAnimation(getActivity(),
                R.anim.bottom_down);

        // Vibration is on unless the user has turned it off; the default is true.
        Boolean ch_vibrate = getActivity().getSharedPreferences(
                "vprefs",
                Context.MODE_PRIVATE).getBoolean("show_vibrate", true);

        if(ch_vibrate){
            flag_vibrate = true;
        }else
        {
            flag_vibrate = false;
        }

        // A missing preference counts as true, which gives a white background.
        Boolean ch_help_intro = getActivity().getSharedPreferences(
                "bprefs",
                Context.MODE_PRIVATE).getBoolean("show_background", true);

        if(ch_help_intro){

            main_bwclip_layout.setBackgroundColor( ContextCompat.getColor(getContext(), R.color.white));

        }else {

            main_bwclip_layout.setBackgroundColor( ContextCompat.getColor(getContext(), R.color.Black));
        }



        // Fades in over 500 ms and then reverses forever, so one full on-off blink takes 1000 ms,
        // after a 20 ms offset before the first.
        anim = new AlphaAnimation(0f, 1f);
        anim.setDuration(500);
        anim.setStartOffset(20);
        anim.setRepeatMode(Animation.REVERSE);
        anim.setRepeatCount(Animation.INFINITE);

        // Sliding the panel down, at its start and at its end, cancels the timer and any help
        // screen launch that bottomUp queued on zoom_handler. counter may still be null, and the
        // catch covers that.
        bottomdown.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
               try {
                   counter.cancel();
               }catch (Exception ex){}
                zoom_handler.removeCallbacksAndMessages(null);
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                try {
                    counter.cancel();
                }catch (Exception ex){}
                zoom_handler.removeCallbacksAndMessages(null);

            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });

        bottomUp.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // The gas help screen opens 2000 ms after the slide-up ends, unless bottomdown has
                // cleared zoom_handler by then.
                zoom_handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        Intent i = new Intent(getActivity(), HelpscreenGas.class);
                        i.putExtra("screen", "applygas");
                        startActivity(i);
                        getActivity().overridePendingTransition(R.anim.zoom_in, R.anim.zoom_in);
                    }
                },2000);

            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });


        // Help is off unless the user has turned it on; the default is false.
        flag_help = getActivity().getSharedPreferences(
                "hprefs",
                Context.MODE_PRIVATE).getBoolean("show_help", false);

        MainActivity.help_icon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                    // Opens the help page for whichever screen help_screen currently names. The
                    // code updates that key as the display changes state, for example to the bump
                    // result.
                    Intent i = new Intent(getActivity(), HelpScreen.class);
                    i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    i.putExtra("help_screen", help_screen);
                    startActivity(i);

            }
        });

        mainhelpscreen(HelpScreen.class);

        // All device input goes through this one listener. DOWN starts a timed hold, and UP
        // cancels that hold and then advances whichever mode is active.
        mode_button.setOnTouchListener(new View.OnTouchListener() {
            public boolean onTouch(final View v, MotionEvent event) {
                switch (event.getAction()) {
                    // Returning true from this case is what keeps ACTION_UP coming to this
                    // listener.
                    case MotionEvent.ACTION_DOWN:
                         rl_main_display.setVisibility(rootView.VISIBLE);
                        mode_button.setBackgroundResource(R.drawable.temp1_mode_button);
                        // i is 1 while the button is held down and 2 after it is released.
                        i = 1    ;

                        // Power-on requires holding the button for 3 s. Digit11 counts 3, 2 and 1
                        // at 0, 1000 and 2000 ms, and all segments appear at 3000 ms. Releasing
                        // earlier clears count_down_handler while isRunning is still true.
                        if (startup == false) {
                            isRunning = true;
                            hideRowOneTwoFourSixElements();
                            count_down_handler.removeCallbacksAndMessages(null);
                            img_hand.setVisibility(0);
                            img_hand.clearAnimation();

                            digit11.setVisibility(0);
                            digit11.setText("3");
                            count_down_handler.postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    img_hand.setVisibility(0);
                                    img_hand.clearAnimation();

                                     digit11.setVisibility(0);
                                    digit11.setText("2");
                                }
                            }, 1000);

                            count_down_handler.postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    img_hand.setVisibility(0);
                                    img_hand.clearAnimation();

                                    digit11.setVisibility(0);
                                    digit11.setText("1");
                                }
                            }, 2000);

                            count_down_handler.postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    allSegmentsShow();

                                    isRunning = false;

                                }
                            }, 3000);

                        } else if (menu_mode) {

                            if (main_menu_count == 2) {
                                handler.postDelayed(countdown_info_mode, 200);

                            } else if (main_menu_count == 3) {

                                handler.postDelayed(countdown_bump_mode, 200);
                            }else if (main_menu_count == 4) {

                                handler.postDelayed(countdown_zero_mode, 200);
                            }else if (main_menu_count == 5) {

                                handler.postDelayed(countdown_calbration_mode, 200);

                            }else if (main_menu_count == 6) {

                                handler.postDelayed(long_press, 200);
                            }
                        } else if (info_mode) {
                            // In info mode, only item 5 reacts to a hold, which starts the RESET
                            // countdown.
                            if (info_mode_count == 5) {
                                handler.postDelayed(long_press, 200);

                            }
                        }
                        else if (bump_mode) {
                            // On the bump screen the hold must last 1999 ms before long_press
                            // shows the result.
                            if (bump_mode_count == 2) {
                                handler.postDelayed(long_press, 1999);

                            }
                        }
                        break;

                    case MotionEvent.ACTION_UP:
                        mode_button.setBackgroundResource(R.drawable.temp_mode_button);
                        i = 2;

                        // The null-token call also drops the anonymous countdown steps that the
                        // named runnables queued, since those steps have no reference to remove
                        // them by. This is why letting go part-way always aborts a countdown.
                        handler.removeCallbacks(long_press);
                        handler.removeCallbacks(countdown_info_mode);
                        handler.removeCallbacks(countdown_bump_mode);
                        handler.removeCallbacks(countdown_zero_mode);
                        handler.removeCallbacks(countdown_calbration_mode);
                        handler.removeCallbacks(countdown_ser_mode);
                        handler.removeCallbacksAndMessages(null);
                        v.setAlpha(1f);

                        // isRunning is true only during the power-on countdown. A release at that
                        // point returns to the hidden display instead of calling startup(). Every
                        // other release calls startup().
                        if (isRunning) {

                            try {
                                count_down_handler.removeCallbacksAndMessages(null);

                            } catch (Exception e) {

                            }
                            if(startup == false) {
                                hideRowOneTwoFourSixElements();
                            }
                        } else {

                            startup();

                        }

                        if((menu_mode == false) && (main_display==true)){

                            // a second tap within 500 ms opens the menu
                            long clickTime = System.currentTimeMillis();
                            if (clickTime - lastClickTime < 500L) {
                                // Opening the menu always starts from item 1.
                                main_menu_count = 1;
                                main_display = false;
                                menuMode();
                            }
                            // The time is updated on every tap, so a third tap is measured against
                            // the second.
                            lastClickTime = clickTime;

                        }

                       else if(menu_mode == true){

                            menuMode();

                        }
                            else if (info_mode) {

                            info_help_handler = false;
                            // A visible "r" in digit2 means the release came during the RESET
                            // countdown, before its final step. The screen then shows "NOt rESET"
                            // for 1 s before info mode continues.
                            if ((digit2.getText().toString().equalsIgnoreCase("r")) &&
                                    (digit2.getVisibility() == 0)) {
                                Animation anim1 = AnimationUtils.loadAnimation(getActivity(),
                                        R.anim.blinking);
                                img_hand.startAnimation(anim1);
                                tv_stel.setVisibility(0);
                                tv_twa.setVisibility(0);
                                img_peak.setVisibility(0);
                                img_hand.setVisibility(0);
                                digit1.setVisibility(4);
                                digit2.setVisibility(0);
                                digit3.setVisibility(0);
                                digit4.setVisibility(0);
                                digit5.setVisibility(4);
                                digit6.setVisibility(4);
                                digit7.setVisibility(4);
                                digit9.setVisibility(0);
                                digit10.setVisibility(0);
                                digit11.setVisibility(0);
                                digit12.setVisibility(0);
                                digit13.setVisibility(0);
                                colon1.setVisibility(8);
                                fullstop1.setVisibility(8);

                                digit2.setText("N");
                                digit3.setText("O");
                                digit4.setText("t");
                                digit9.setText("r");
                                digit10.setText("E");
                                digit11.setText("S");
                                digit12.setText("E");
                                digit13.setText("T");

                                // The button is disabled for that second so a new press cannot
                                // start a countdown over the message.
                                mode_button.setEnabled(false);
                                handler.postDelayed(new Runnable() {
                                    @Override
                                    public void run() {
                                        mode_button.setEnabled(true);
                                        InfoMode();
                                    }
                                },1000);

                            }else {
                                InfoMode();
                            }

                        } else if (bump_mode) {

                            // A PASS or FAIL bump result with "AVV" on the top row moves the
                            // counter straight to 3 before BumpMode() runs. equalsIgnoreCase is
                            // needed because long_press writes "A" and "V" in upper case while
                            // this check uses lower case.
                            if (((digit9.getText().toString().equalsIgnoreCase("P"))
                                    && (digit10.getText().toString().equalsIgnoreCase("A")) &&
                                     (digit11.getText().toString().equalsIgnoreCase("S")) &&
                                     (digit12.getText().toString().equalsIgnoreCase("S")) &&
                                     (digit2.getText().toString().equalsIgnoreCase("a")) &&
                                     (digit4.getText().toString().equalsIgnoreCase("v")) &&
                                     (digit6.getText().toString().equalsIgnoreCase("v")))

                                  || ((digit9.getText().toString().equalsIgnoreCase("F")) &&
                                     (digit10.getText().toString().equalsIgnoreCase("A")) &&
                                     (digit11.getText().toString().equalsIgnoreCase("I")) &&
                                     (digit12.getText().toString().equalsIgnoreCase("L")) &&
                                     (digit2.getText().toString().equalsIgnoreCase("a")) &&
                                     (digit4.getText().toString().equalsIgnoreCase("v")) &&
                                     (digit6.getText().toString().equalsIgnoreCase("v")))) {
                                bump_mode_count = 3;
                            }
                             BumpMode();

                        } else if (zero_mode) {
                              ZeroMode();
                        } else if (calib_mode) {
                                CalibrationMode();
                        } else if (ser_mode){

                        }
                        break;

                    default:
                        return false;
                }

                // Both handled actions consume the event; any other action is passed on.
                return true;
            }
        });


        // Runs after a hold of 200 ms, or 1999 ms on the bump screen, if the button is still down.
        // In the menu it returns to the main display.
        long_press = new Runnable() {
            @Override
            public void run() {
                if (menu_mode) {


                    mainDisplay();

                }

                if (info_mode) {
                    // Shows "rESET" with digit11 counting 3, 2 and 1 at 0, 1000 and 2000 ms. At
                    // 3000 ms digit4 shows a check mark (HTML entity &#x2713;) and the lower row
                    // shows "rESET".
                    if (info_mode_count == 5) {


                        hideRowOneTwoFourSixElements();

                        img_hand.clearAnimation();
                        img_hand.setVisibility(0);
                                img_peak.setVisibility(4);
                                digit2.setVisibility(0);
                                digit3.setVisibility(0);
                                digit4.setVisibility(0);
                                digit5.setVisibility(0);
                                digit6.setVisibility(0);
                                digit11.setVisibility(0);

                                digit2.setText("r");
                                digit3.setText("E");
                                digit4.setText("S");
                                digit5.setText("E");
                                digit6.setText("T");
                                digit11.setText("3");


                        handler.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                hideRowOneTwoFourSixElements();
                                img_hand.clearAnimation();
                                img_hand.setVisibility(0);
                                 digit2.setVisibility(0);
                                digit3.setVisibility(0);
                                digit4.setVisibility(0);
                                digit5.setVisibility(0);
                                digit6.setVisibility(0);
                                digit11.setVisibility(0);

                                digit2.setText("r");
                                digit3.setText("E");
                                digit4.setText("S");
                                digit5.setText("E");
                                digit6.setText("T");
                                digit11.setText("2");
                            }
                        }, 1000);
                        handler.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                hideRowOneTwoFourSixElements();
                                img_hand.clearAnimation();
                                img_hand.setVisibility(0);
                                 digit2.setVisibility(0);
                                digit3.setVisibility(0);
                                digit4.setVisibility(0);
                                digit5.setVisibility(0);
                                digit6.setVisibility(0);
                                digit11.setVisibility(0);

                                digit2.setText("r");
                                digit3.setText("E");
                                digit4.setText("S");
                                digit5.setText("E");
                                digit6.setText("T");
                                digit11.setText("1");
                            }
                        }, 2000);
                        handler.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                hideRowOneTwoFourSixElements();
                                tv_stel.setVisibility(0);
                                img_peak.setVisibility(0);
                                tv_twa.setVisibility(0);
                                digit9.setVisibility(0);
                                digit10.setVisibility(0);
                                digit11.setVisibility(0);
                                digit12.setVisibility(0);
                                digit13.setVisibility(0);
                                digit4.setVisibility(0);
                                digit4.setText(Html.fromHtml("&#x2713;"));
                                digit9.setText("r");
                               digit10.setText("E");
                                digit11.setText("S");
                                digit12.setText("E");
                                digit13.setText("T");

                            }
                        }, 3000);
                    }
                } else if (bump_mode) {
                    // bump_mode is cleared while the result is drawn and set again after
                    // helpScreen(). The result counts as a pass only when digit9 already holds
                    // "P". Any other value shows "Err" and sets bump_fail_flag.
                    if (bump_mode_count == 2) {
                        bump_mode = false;
                        hideRowOneTwoFourSixElements();

                        if ((digit9.getText().toString().equalsIgnoreCase("P"))) {
                            digit2.setVisibility(0);
                            digit4.setVisibility(0);
                            digit6.setVisibility(0);
                            digit9.setVisibility(0);
                            digit10.setVisibility(0);
                            digit11.setVisibility(0);
                            digit12.setVisibility(0);

                            digit2.setText("A");
                            digit4.setText("V");
                            digit6.setText("V");
                            digit9.setText("P");
                            digit10.setText("A");
                            digit11.setText("S");
                            digit12.setText("S");
                            help_screen = "bump_avv_passed";
                            helpScreen();
                            bump_mode = true;
                            bump_fail_flag = false;

                        } else {
                            digit2.setVisibility(0);
                            digit4.setVisibility(0);
                            digit6.setVisibility(0);
                            digit9.setVisibility(0);
                            digit10.setVisibility(0);
                            digit11.setVisibility(0);
                            digit12.setVisibility(4);
                            img_expiry.setVisibility(4);
                            // The warning icon is set here but stays invisible.
                            img_expiry.setBackgroundResource(R.drawable.warning);
                            AnimationUtils.loadAnimation(getActivity(),
                                    R.anim.blinking);

                            digit2.setText("A");
                            digit4.setText("V");
                            digit6.setText("V");
                            digit9.setText("E");
                            digit10.setText("r");
                            digit11.setText("r");
                            help_screen = "bump_avv_err";
                            helpScreen();
                            bump_mode = true;
                            bump_fail_flag = true;
                            // After an error the button is no longer clickable. The touch listener
                            // itself is not removed.
                            mode_button.setClickable(false);
                        }
                    }

                }
            }
        };

        // Goes back to the main display only if the menu is still open when this runs.
        auto_switch_to_main = new Runnable() {
            @Override
            public void run() {
                if (menu_mode) {


                    mainDisplay();

                }
            }
        };

        countdown_info_mode = new Runnable() {
            @Override
            public void run() {

                // The menu position steps back by one as soon as the hold takes effect, before the
                // countdown. A release during the countdown therefore leaves it already lowered
                // when the release handler calls menuMode().
                main_menu_count = main_menu_count - 1;


        hideRowOneTwoFourSixElements();

        img_hand.clearAnimation();
        img_hand.setVisibility(0);

        digit2.setVisibility(0);
        digit3.setVisibility(0);
        digit4.setVisibility(0);
        digit5.setVisibility(0);
        digit11.setVisibility(0);

        digit2.setText("I");
        digit3.setText("N");
        digit4.setText("F");
        digit5.setText("O");
        digit11.setText("3");

        handler.postDelayed(new Runnable() {

            @Override

            public void run() {
                hideRowOneTwoFourSixElements();
                img_hand.clearAnimation();
                img_hand.setVisibility(0);

                digit2.setVisibility(0);
                digit3.setVisibility(0);
                digit4.setVisibility(0);
                digit5.setVisibility(0);
                digit11.setVisibility(0);

                digit2.setText("I");
                digit3.setText("N");
                digit4.setText("F");
                digit5.setText("O");
                digit11.setText("2");
                handler.postDelayed(new Runnable() {

                    @Override

                    public void run() {
                        hideRowOneTwoFourSixElements();

                        img_hand.clearAnimation();
                        img_hand.setVisibility(0);

                        digit2.setVisibility(0);
                        digit3.setVisibility(0);
                        digit4.setVisibility(0);
                        digit5.setVisibility(0);
                        digit11.setVisibility(0);

                        digit2.setText("I");
                        digit3.setText("N");
                        digit4.setText("F");
                        digit5.setText("O");
                        digit11.setText("1");
                        handler.postDelayed(new Runnable() {

                            @Override

                            public void run() {
                                // InfoMode() runs with the count at 1. Afterwards the count is
                                // lowered by one from whatever value InfoMode() left, and
                                // first_help is cleared first.
                                info_mode_count = 1;
                                first_help = false;
                                InfoMode();
                                info_mode_count = info_mode_count - 1;
                            }
                        }, 1000);
                    }
                }, 1000);
            }
        }, 1000);
    }
};
        countdown_bump_mode = new Runnable() {
            @Override
            public void run() {
        // The countdown begins 1 ms later on the same handler, so an early release still cancels
        // it. The steps that follow show "BUMP" with 3, 2 and 1 at one-second intervals.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                main_menu_count = main_menu_count - 1;

                hideRowOneTwoFourSixElements();

                img_hand.clearAnimation();
                img_hand.setVisibility(0);
                digit2.setVisibility(0);
                digit3.setVisibility(0);
                digit4.setVisibility(0);
                digit5.setVisibility(0);
                digit11.setVisibility(0);

                digit2.setText("B");
                digit3.setText("U");
                digit4.setText("M");
                digit5.setText("P");
                digit11.setText("3");

                handler.postDelayed(new Runnable() {

                    @Override

                    public void run() {
                        hideRowOneTwoFourSixElements();

                        img_hand.clearAnimation();
                        img_hand.setVisibility(0);

                         digit2.setVisibility(0);
                        digit3.setVisibility(0);
                        digit4.setVisibility(0);
                        digit5.setVisibility(0);
                        digit11.setVisibility(0);

                        digit2.setText("B");
                        digit3.setText("U");
                        digit4.setText("M");
                        digit5.setText("P");
                        digit11.setText("2");
                        handler.postDelayed(new Runnable() {

                            @Override

                            public void run() {
                                hideRowOneTwoFourSixElements();

                                img_hand.clearAnimation();
                                img_hand.setVisibility(0);

                                 digit2.setVisibility(0);
                                digit3.setVisibility(0);
                                digit4.setVisibility(0);
                                digit5.setVisibility(0);
                                digit11.setVisibility(0);

                                digit2.setText("B");
                                digit3.setText("U");
                                digit4.setText("M");
                                digit5.setText("P");
                                digit11.setText("1");
                                handler.postDelayed(new Runnable() {

                                    @Override

                                    public void run() {
                                        // BumpMode() runs with the count at 1, which is then
                                        // lowered by one from whatever BumpMode() left.
                                        bump_mode_count = 1;
                                        BumpMode();
                                        bump_mode_count = bump_mode_count - 1;
                                    }
                                }, 1000);


                            }
                        }, 1000);
                    }
                }, 1000);
            }
        },1);
                    }
        };
        countdown_zero_mode = new Runnable() {
            @Override
            public void run() {
        // The same countdown, showing "ZERO", begins 1 ms later so that a release can still remove
        // it.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                main_menu_count = main_menu_count - 1;
                hideRowOneTwoFourSixElements();
                img_hand.clearAnimation();
                img_hand.setVisibility(0);
                 digit2.setVisibility(0);
                digit3.setVisibility(0);
                digit4.setVisibility(0);
                digit5.setVisibility(0);
                digit11.setVisibility(0);

                digit2.setText("Z");
                digit3.setText("E");
                digit4.setText("R");
                digit5.setText("O");
                digit11.setText("3");
                handler.postDelayed(new Runnable() {

                    @Override

                    public void run() {
                        hideRowOneTwoFourSixElements();
                        img_hand.clearAnimation();
                        img_hand.setVisibility(0);
                         digit2.setVisibility(0);
                        digit3.setVisibility(0);
                        digit4.setVisibility(0);
                        digit5.setVisibility(0);
                        digit11.setVisibility(0);

                        digit2.setText("Z");
                        digit3.setText("E");
                        digit4.setText("R");
                        digit5.setText("O");
                        digit11.setText("2");
                        handler.postDelayed(new Runnable() {

                            @Override

                            public void run() {
                                hideRowOneTwoFourSixElements();
                                img_hand.clearAnimation();
                                img_hand.setVisibility(0);
                                 digit2.setVisibility(0);
                                digit3.setVisibility(0);
                                digit4.setVisibility(0);
                                digit5.setVisibility(0);
                                digit11.setVisibility(0);

                                digit2.setText("Z");
                                digit3.setText("E");
                                digit4.setText("R");
                                digit5.setText("O");
                                digit11.setText("1");
                                handler.postDelayed(new Runnable() {

                                    @Override

                                    public void run() {

                                        // ZeroMode() runs with the count at 1, which is then
                                        // lowered by one from whatever ZeroMode() left.
                                        zero_mode_count = 1;
                                        ZeroMode();
                                        zero_mode_count = zero_mode_count - 1;

                                    }
                                }, 1000);
                            }
                        }, 1000);

                    }
                }, 1000);
            }
        },1);
    }
};
        countdown_calbration_mode = new Runnable() {
            @Override
            public void run() {
        // "CAL" uses only digits 3 to 5, so digit2 stays hidden during this countdown.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                main_menu_count = main_menu_count - 1;

                hideRowOneTwoFourSixElements();

                img_hand.clearAnimation();
                img_hand.setVisibility(0);

                 digit3.setVisibility(0);
                digit4.setVisibility(0);
                digit5.setVisibility(0);
                digit11.setVisibility(0);

                digit3.setText("C");
                digit4.setText("A");
                digit5.setText("L");
                digit11.setText("3");

                handler.postDelayed(new Runnable() {

                    @Override

                    public void run() {


                        hideRowOneTwoFourSixElements();
                        img_hand.clearAnimation();
                        img_hand.setVisibility(0);
                         digit3.setVisibility(0);
                        digit4.setVisibility(0);
                        digit5.setVisibility(0);
                        digit11.setVisibility(0);

                        digit3.setText("C");
                        digit4.setText("A");
                        digit5.setText("L");
                        digit11.setText("2");
                        handler.postDelayed(new Runnable() {

                            @Override

                            public void run() {

                                hideRowOneTwoFourSixElements();
                                img_hand.clearAnimation();
                                img_hand.setVisibility(0);
                                 digit3.setVisibility(0);
                                digit4.setVisibility(0);
                                digit5.setVisibility(0);
                                digit11.setVisibility(0);

                                digit3.setText("C");
                                digit4.setText("A");
                                digit5.setText("L");
                                digit11.setText("1");
                                handler.postDelayed(new Runnable() {

                                    @Override

                                    public void run() {

                                        // CalibrationMode() runs with the count at 1, which is
                                        // then lowered by one from whatever CalibrationMode()
                                        // left.
                                        calibration_mode_count = 1;

                                        CalibrationMode();
                                        calibration_mode_count = calibration_mode_count - 1;
                                    }
                                }, 1000);
                            }
                        }, 1000);

                    }
                }, 1000);
            }
        },1);
    }
};
        countdown_ser_mode = new Runnable() {
            @Override
            public  void run() {
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                main_menu_count = main_menu_count - 1;

                hideRowOneTwoFourSixElements();

                img_hand.clearAnimation();
                img_hand.setVisibility(0);

                 digit3.setVisibility(0);
                digit4.setVisibility(0);
                digit5.setVisibility(0);
                digit11.setVisibility(0);

                digit3.setText("S");
                digit4.setText("E");
                digit5.setText("R");
                digit11.setText("3");

                handler.postDelayed(new Runnable() {

                    @Override

                    public void run() {



                        hideRowOneTwoFourSixElements();

                        img_hand.setVisibility(0);
                        img_hand.clearAnimation();
                         digit3.setVisibility(0);
                        digit4.setVisibility(0);
                        digit5.setVisibility(0);
                        digit11.setVisibility(0);

                        digit3.setText("S");
                        digit4.setText("E");
                        digit5.setText("R");
                        digit11.setText("2");

                        handler.postDelayed(new Runnable() {

                            @Override

                            public void run() {



                                hideRowOneTwoFourSixElements();
                                img_hand.clearAnimation();
                                img_hand.setVisibility(0);
                                 digit3.setVisibility(0);
                                digit4.setVisibility(0);
                                digit5.setVisibility(0);
                                digit11.setVisibility(0);

                                digit3.setText("S");
                                digit4.setText("E");
                                digit5.setText("R");
                                digit11.setText("1");
                                handler.postDelayed(new Runnable() {

                                    @Override

                                    public void run() {
                                        ser_mode_count = 1;
                                        ser_mode_count = ser_mode_count-1;
                                    }
                                }, 1000);
                            }
                        }, 1000);

                    }
                }, 1000);
            }
        },1);
    }
};


return rootView;
}
}
