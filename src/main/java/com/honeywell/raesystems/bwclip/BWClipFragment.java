/*
 * Simulates the segment display of a handheld gas monitor that is driven by one on-screen mode
 * button, whose press and release the touch listener in onCreateView turns into screen changes.
 * Each release goes, by whichever mode flag is set, to menuMode, InfoMode, BumpMode, ZeroMode,
 * CalibrationMode or SerMode. Each of these first blanks the display with
 * hideRowOneTwoFourSixElements, then writes fixed text into chosen digit cells and advances its
 * own step counter, so the next release shows the next step. Timed sequences (power-on, hold
 * countdowns, gas countdowns, test animations) are chains of postDelayed runnables on the shared
 * handler, so handler.removeCallbacksAndMessages(null), run on every release and in mainDisplay,
 * ends whatever chain is running. initialise must run before anything touches the view fields, and
 * mainDisplay is the common exit that resets flags and counters and opens the button again.
 */
package com.honeywell.raesystems.bwclip;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Vibrator;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.GravityCompat;
import android.text.Html;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import com.honeywell.raesystems.bwclip.appconstant.AppConst;

// Fields of the fragment: animations, timers, handlers, views, layouts and mode flags.
public class BWClipFragment extends Fragment {

	/**
	 * Shared by the power-on clock in startup(), the calibration countdown and ApplyGas(), and
	 * each of them stores a new timer here. Every counter.cancel() in this class sits in a try,
	 * because the field stays null until the first of those countdowns has been created.
	 */
	CountDownTimer counter;
	long startTime;
	
	/**
	 * Reading and alarm labels. hideRowOneTwoFourSixElements hides all of them, and each screen
	 * turns on only the ones it needs.
	 */
	TextView tv_high, tv_low, tv_stel, tv_o2, tv_co, tv_twa;
	TextView tv_co_ppm, tv_h2s_ppm, tv_ch4, tv_h2s;
	
	/**
	 * Separator cells. Only fullstop1 and colon1 are ever made visible here, and colon1 is given
	 * "." for reading screens and ":" for the power-on clock.
	 */
	TextView fullstop1, fullstop2, fullstop3;
	
	/**
	 * Ring lights stepped through by LEDBlink, LEDBumpBlink and led45blink. With led4 to led7
	 * below, there are six of them and no led3.
	 */
	ImageView led1, led2; 
	
	
	/**
	 * long_press is posted on a press and removed on release, so it runs only when the button is
	 * held past its delay. auto_switch_to_main is the menu timeout. run_help holds the latest
	 * queued help launch, so that helpScreen can cancel it before queuing another.
	 */
	Runnable long_press, auto_switch_to_main, run_help;
		
	/**
	 * Set when a gas or calibration countdown reaches 15, so that the next tick cancels the timer.
	 * mainDisplay() clears it. A countdown started while it is still true would cancel itself on
	 * its first tick.
	 */
	boolean isCanceled;
	
	/**
	 * img_hand is shown during hold countdowns and on menu entries, and blinks on menu entries and
	 * on the info reset screen.
	 */
	ImageView img_hand, img_lel;
	/**
	 * Digital font loaded in initialise() and applied to the fourteen digit cells.
	 */
	Typeface type; 
	
	MediaPlayer mp;
	
	/**
	 * Static, so all instances of this fragment share it. In this class it carries only the
	 * pending help launch, which onPause removes.
	 */
	public static Handler handler_help;
	
	LinearLayout ll_one, ll_two, ll_three, ll_four, ll_five, ll_six;
	
	/**
	 * Inflated once and kept across onCreateView calls. A recreated view therefore reuses the same
	 * widgets, and initialise() binds the fields to them again.
	 */
	View rootView;
	/**
	 * The only input of the simulator. While it is disabled, Android does not pass its touches to
	 * the OnTouchListener, which is how fixed sequences block presses and releases.
	 */
	Button mode_button;
	
	/**
	 * Indicator icons. Several get a different drawable per screen: img_date switches between
	 * onlydd and onlymm, and img_calib between calib_one and calib_two.
	 */
	ImageView img_alarm, img_clock, img_date, img_heart, img_peak, img_calib, img_expiry, img_auto_zero;
	ImageView img_volume, img_auto_span, img_vol;

	/**
	 * main_bwclip_layout takes the white or black background chosen from preferences.
	 * rl_main_display shows the all-segments drawable during power-on and a tint during the bump
	 * LED step.
	 */
	RelativeLayout main_bwclip_layout, rl_main_display;
	
	/**
	 * False until the first mainDisplay(). While it is false, a press runs the power-on hold
	 * countdown instead of any mode.
	 */
	boolean startup = false;
	
	/**
	 * True while the menu is open. The release dispatch checks it before the info, bump, zero,
	 * calibration and service flags.
	 */
	boolean menu_mode = false;
	/**
	 * Number of the menu entry that the next menuMode() call will show, so while an entry is on
	 * screen it is one ahead. Example: with entry 1 (INFO) shown it is 2, and that value is what
	 * the press handler tests.
	 */
	int main_menu_count = 1;
	
	/**
	 * Endless blink created in onCreateView: a 500 ms fade in that then reverses, giving one cycle
	 * per second. The same instance is started on the heart, the calibration and auto-zero icons,
	 * and the blinking service digits.
	 */
	Animation anim;
	
	/**
	 * handler carries the mode timelines and is emptied on every delivered release and by
	 * mainDisplay(). zoom_handler carries only the cap slide-out and the apply-gas help launch. It
	 * is emptied by the slide-down listener and the cancel paths, not by release.
	 */
	Handler handler, zoom_handler;
	
	
	/**
	 * The fourteen character cells of the display. digit11 also shows the 3, 2, 1 hold countdowns,
	 * and digit13/digit14 the seconds of the gas countdowns.
	 */
	TextView digit1=null,digit2=null,digit3=null,digit4=null,digit5=null,digit6=null;
	TextView digit7=null,digit8=null,digit9=null,digit10=null,digit11=null,digit12 = null;
	TextView digit13, digit14, colon1;
	
	ImageView led4, led5, led6, led7;
	
	/**
	 * Longest gap, in milliseconds, between two releases on the main display that still counts as
	 * the double tap that opens the menu.
	 */
	static final int MAX_DURATION = 500;
	
	/**
	 * Carries only the power-on 3-2-1 countdown. A release during that hold empties it, so the
	 * countdown stops where it is.
	 */
	Handler count_down_handler;

	
	//***** Info mode *****
	public static Handler info_handler;
	/**
	 * True while info screens are shown. A release then calls InfoMode() for the next screen.
	 */
	boolean info_mode;
	LinearLayout ll_main_display;
	/**
	 * Number of the info screen that the next InfoMode() call shows, from 1 to 13. Screen 13
	 * returns to the main display.
	 */
	int info_mode_count = 1;
	/**
	 * Read from the "hprefs" preference "show_help", default false. It gates every automatic help
	 * launch, but the help icon opens help regardless.
	 */
	boolean flag_help;
	//*********************
	
	Runnable countdown_info_mode;
	/**
	 * Menu hold countdowns. Each runs 200 ms after the press, shows the mode name with 3, 2, 1 on
	 * digit11 one second apart, and then enters its mode.
	 */
	Runnable countdown_zero_mode;
	boolean zero_mode;
	/**
	 * Zero step run by the next ZeroMode() call: 1 runs the 20 s zero, and 2 returns to the main
	 * display.
	 */
	int zero_mode_count = 1;
	
	//********** Calibration Mode *********
	boolean calib_mode;
	/**
	 * 1 starts the zero-then-span calibration. The timeline sets it to 2 when the apply-gas
	 * countdown begins, and a release at 2 cancels.
	 */
	int calibration_mode_count = 1;
	Runnable countdown_calbration_mode;
	//*************************************
	
	//********** Bump Mode *********
	boolean bump_mode;
	/**
	 * Bump stage run by the next BumpMode() call, from 1 to 9. Most stages store the following
	 * stage, so the next stage can be reached either by a release or by a timer step.
	 */
	int bump_mode_count = 1;
	Runnable countdown_bump_mode;
	//*************************************
	
	//********** Toggle Bump Mode *********
	int toogle_bump_count = 1;
	//*************************************
	
	//********** Service Mode *********
	boolean ser_mode;
	/**
	 * Service step: 1 shows the first service screen, 2 the blinking return question, and 3 acts
	 * on whichever question is on screen.
	 */
	int ser_mode_count = 1;
	Runnable countdown_ser_mode;
	//*************************************
	
	boolean isRunning = false;
	
	/**
	 * Slide animations for cal_cap. Their listeners, set in onCreateView, queue the apply-gas help
	 * after sliding up and stop the countdown when sliding down.
	 */
	Animation bottomUp , bottomdown;
	
	ImageView zoom_img;
	
	/**
	 * Key of the help page for the current screen. The queued help launch reads it when it runs,
	 * not when it is posted.
	 */
	String help_screen = "start_screen";
	/**
	 * Time of the previous release on the main display, used by the double-tap test. mainDisplay()
	 * sets it to 0.
	 */
	long lastClickTime = 0;
	
	
	/**
	 * Set when a bump hold ends on the FAIL choice. BumpMode stage 2 then plays the failure
	 * sequence instead of toggling the choice.
	 */
	boolean bump_fail_flag = false;
	
	int mode_button_state = 0;
	
	/**
	 * Cap image that slides in when a gas countdown shows 28 and slides out on cancel or gas-off.
	 */
	ImageView cal_cap;
	
	Vibrator mVibrator;
	/**
	 * Taken from "vprefs"/"show_vibrate", default true. When it is false, the vibration calls pass
	 * 0 ms.
	 */
	boolean flag_vibrate = false;
	
	/**
	 * Lets InfoMode skip the help launch on its first call after entry. The release that ends the
	 * entry hold calls InfoMode for the same screen again, and that second call opens the help.
	 */
	boolean first_help = false;
	
	/**
	 * Set true when the 10 s timer advances an info screen, and false when a release does.
	 */
	boolean info_advanced_by_timer = false;

	/**
	 * True from mainDisplay() until a double tap opens the menu. The double-tap test runs only
	 * while it is true, so it never runs during the power-on sequence.
	 */
	boolean main_display;


    /**
     * Runs on every view creation: binds the views, creates the handlers, reads the three
     * preferences, sets up the animations and listeners, and defines the runnables that the touch
     * listener posts. Only the inflation of the view is done once.
     */
    @Override
    public View onCreateView(LayoutInflater inflater ,final ViewGroup container, Bundle savedInstanceState) {
        // First inflation only. info_handler is static and may still hold the auto-advance of an
        // earlier instance, so it is emptied; the try covers the case where no instance has
        // created it yet and it is still null.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.main_display, container, false);
            try {
                     info_handler.removeCallbacksAndMessages(null);

            }catch (Exception ex){

            }
        }
      // Must run before everything below, which reads the view fields it fills. It runs on every
      // call, binding the fields to the kept rootView again.
      initialise();
       // New handlers on each call, all on the main thread's looper because onCreateView runs
       // there. The static info_handler and handler_help are replaced here as well.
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

        // Vibration preference: true keeps the 400 ms pulses, and false turns them into 0 ms
        // requests.
        Boolean ch_vibrate = getActivity().getSharedPreferences(
                "vprefs",
                Context.MODE_PRIVATE).getBoolean("show_vibrate", true);

        if(ch_vibrate){
            flag_vibrate = true;
        }else
        {
            flag_vibrate = false;
        }

        Boolean ch_back_main = getActivity().getSharedPreferences(
                "bprefs",
                Context.MODE_PRIVATE).getBoolean("show_background", true);

        // Background preference, default true: white when true, black when false.
        if(ch_back_main){

            main_bwclip_layout.setBackgroundColor( ContextCompat.getColor(getContext(), R.color.white));

        }else {

            main_bwclip_layout.setBackgroundColor( ContextCompat.getColor(getContext(), R.color.Black));
        }



        // Fades from transparent to opaque in 500 ms after a 20 ms offset, then reverses, forever.
        anim = new AlphaAnimation(0f, 1f);
        anim.setDuration(500);
        anim.setStartOffset(20);
        anim.setRepeatMode(Animation.REVERSE);
        anim.setRepeatCount(Animation.INFINITE);

        // Sliding the cap down means the gas phase is over or was cancelled. Both callbacks stop
        // the shared countdown and drop the queued apply-gas help, so that page cannot open after
        // the cap is gone.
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

        // After the cap finishes sliding up, the apply-gas help page opens 2 s later, unless the
        // slide-down listener or a cancel empties zoom_handler first.
        bottomUp.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                zoom_handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // HelpscreenGas receives "applygas" under "screen". The zoom_in transition
                        // is used for both the entering and the leaving animation.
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


        // Read once per view creation, so a change to the preference applies the next time this
        // runs.
        flag_help = getActivity().getSharedPreferences(
                "hprefs",
                Context.MODE_PRIVATE).getBoolean("show_help", false);

        // The help icon always opens the page for the current help_screen, whatever flag_help
        // says. FLAG_ACTIVITY_CLEAR_TOP brings back a help activity already in the task instead of
        // stacking another.
        MainActivity.help_icon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                    Intent i = new Intent(getActivity(), HelpScreen.class);
                    i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    i.putExtra("help_screen", help_screen);
                    startActivity(i);

            }
        });

        // Shows the start help page if help is on and the display area is not yet visible.
        mainhelpscreen(HelpScreen.class);

        // Returning true for ACTION_DOWN keeps the gesture on this button, so ACTION_UP arrives
        // here as well; other actions return false. While the button is disabled the listener is
        // not called at all, so neither the press nor the release is handled.
        mode_button.setOnTouchListener(new View.OnTouchListener() {
            public boolean onTouch(final View v, MotionEvent event) {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                         rl_main_display.setVisibility(View.VISIBLE);
                        mode_button.setBackgroundResource(R.drawable.temp1_mode_button);
                        // mode_button_state is 1 while the button is held down and 2 after it is
                        // released.
                        mode_button_state = 1    ;

                        // Before the first main display, a press starts the power-on hold: digit11
                        // counts 3, 2 and 1 at 0, 1000 and 2000 ms, and at 3000 ms
                        // allSegmentsShow() runs. isRunning stays true until then, so a release
                        // before 3 s falls into the cancel branch of ACTION_UP.
                        if (startup == false) {
                            isRunning = true;
                            hideRowOneTwoFourSixElements();
                            count_down_handler.removeCallbacksAndMessages(null);
                            img_hand.setVisibility(View.VISIBLE);
                            img_hand.clearAnimation();

                            digit11.setVisibility(View.VISIBLE);
                            digit11.setText("3");
                            count_down_handler.postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    img_hand.setVisibility(View.VISIBLE);
                                    img_hand.clearAnimation();

                                     digit11.setVisibility(View.VISIBLE);
                                    digit11.setText("2");
                                }
                            }, 1000);

                            count_down_handler.postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    img_hand.setVisibility(View.VISIBLE);
                                    img_hand.clearAnimation();

                                    digit11.setVisibility(View.VISIBLE);
                                    digit11.setText("1");
                                }
                            }, 2000);

                            // After the full 3 s hold. allSegmentsShow() disables the button at
                            // once, and its own 5 s step goes on to startup().
                            count_down_handler.postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    allSegmentsShow();

                                    isRunning = false;

                                }
                            }, 3000);

                        } else if (menu_mode) {

                            // In the menu the count is one ahead of the entry shown. Values 2 to 6
                            // start the hold countdown for INFO, bUMP, ZERO, CAL and SER, and 7
                            // (EXIt shown) exits through long_press. Each waits 200 ms, so a tap
                            // released sooner is removed before it runs.
                            if (main_menu_count == 2) {
                                handler.postDelayed(countdown_info_mode, 200);

                            } else if (main_menu_count == 3) {

                                handler.postDelayed(countdown_bump_mode, 200);
                            }else if (main_menu_count == 4) {

                                handler.postDelayed(countdown_zero_mode, 200);
                            }else if (main_menu_count == 5) {

                                handler.postDelayed(countdown_calbration_mode, 200);

                            }else if (main_menu_count == 6) {

                                handler.postDelayed(countdown_ser_mode, 200);
                            }else if (main_menu_count == 7) {

                                handler.postDelayed(long_press, 200);
                            }
                        } else if (info_mode) {
                            // Screen 4 (HoLD to rESET) leaves the count at 5. Holding it for 200
                            // ms starts the reset countdown in long_press.
                            if (info_mode_count == 5) {
                                handler.postDelayed(long_press, 200);

                            }
                        }
                        else if (bump_mode) {
                            // Stage 2 is stored once bump stage 1 has run. A hold of 1999 ms then
                            // runs long_press, which turns the PASS or FAIL choice on screen into
                            // the result.
                            if (bump_mode_count == 2) {
                                handler.postDelayed(long_press, 1999);

                            }
                        }
                        break;

                    case MotionEvent.ACTION_UP:
                        mode_button.setBackgroundResource(R.drawable.temp_mode_button);
                        mode_button_state = 2;

                        // A release removes every pending hold action, so each one fires only when
                        // the button is held past its delay: 200 ms for menu entries and the info
                        // reset, and 1999 ms for the bump result.
                        handler.removeCallbacks(long_press);
                        handler.removeCallbacks(countdown_info_mode);
                        handler.removeCallbacks(countdown_bump_mode);
                        handler.removeCallbacks(countdown_zero_mode);
                        handler.removeCallbacks(countdown_calbration_mode);
                        handler.removeCallbacks(countdown_ser_mode);
                        // Also drops every other step queued on handler, so a release while the
                        // button is enabled ends any timeline running on it. The button-disabled
                        // sequences rely on the release not arriving.
                        handler.removeCallbacksAndMessages(null);
                        v.setAlpha(1f);

                        // isRunning is true from the start of the power-on hold until all segments
                        // show, and again once startup() has finished. A release during the hold
                        // stops its countdown and hides the display again; the release after all
                        // segments show calls startup().
                        if (isRunning) {

                            // count_down_handler holds only the power-on 3-2-1 steps; emptying it
                            // stops the hold countdown where it is.
                            try {
                                count_down_handler.removeCallbacksAndMessages(null);

                            } catch (Exception e) {

                            }
                            // Before the first main display, an early release also blanks the
                            // display, so the next press starts the 3 s hold over.
                            if(startup == false) {
                                hideRowOneTwoFourSixElements();
                            }
                        } else {

                            startup();

                        }

                        // Main display, menu closed: only the double-tap test runs, and none of
                        // the mode branches below.
                        if((menu_mode == false) && (main_display==true)){

                            // a second tap within 500 ms opens the menu
                            long clickTime = System.currentTimeMillis();
                            // Example: releases at 10000 and 10350 ms are 350 ms apart, less than
                            // 500, so the menu opens at entry 1. A gap of 600 ms only records the
                            // new time.
                            if (clickTime - lastClickTime < MAX_DURATION) {
                                main_menu_count = 1;
                                main_display = false;
                                // menuMode() shows entry 1 (INFO) and moves the count to 2.
                                menuMode();
                            }
                            lastClickTime = clickTime;

                        }

                       else if(menu_mode == true){

                            // A short release in the menu moves to the next entry. An aborted hold
                            // countdown has lowered the count by one, so the same entry shows
                            // again instead.
                            menuMode();

                        }
                            else if (info_mode) {

                            info_advanced_by_timer = false;
                            // A visible "r" in digit2 means the release came during the reset
                            // countdown, before its 3 s check screen hides digit2. "NOt rESET"
                            // then shows for 1 s with the button disabled, and only after that
                            // does InfoMode() move on to screen 5.
                            if ((digit2.getText().toString().equalsIgnoreCase("r")) &&
                                    (digit2.getVisibility() == View.VISIBLE)) {
                                Animation anim1 = AnimationUtils.loadAnimation(getActivity(),
                                        R.anim.blinking);
                                img_hand.startAnimation(anim1);
                                tv_stel.setVisibility(View.VISIBLE);
                                tv_twa.setVisibility(View.VISIBLE);
                                img_peak.setVisibility(View.VISIBLE);
                                img_hand.setVisibility(View.VISIBLE);
                                digit1.setVisibility(View.INVISIBLE);
                                digit2.setVisibility(View.VISIBLE);
                                digit3.setVisibility(View.VISIBLE);
                                digit4.setVisibility(View.VISIBLE);
                                digit5.setVisibility(View.INVISIBLE);
                                digit6.setVisibility(View.INVISIBLE);
                                digit7.setVisibility(View.INVISIBLE);
                                digit9.setVisibility(View.VISIBLE);
                                digit10.setVisibility(View.VISIBLE);
                                digit11.setVisibility(View.VISIBLE);
                                digit12.setVisibility(View.VISIBLE);
                                digit13.setVisibility(View.VISIBLE);
                                colon1.setVisibility(View.GONE);
                                fullstop1.setVisibility(View.GONE);

                                digit2.setText("N");
                                digit3.setText("O");
                                digit4.setText("t");
                                digit9.setText("r");
                                digit10.setText("E");
                                digit11.setText("S");
                                digit12.setText("E");
                                digit13.setText("T");

                                // While the button is disabled, a press during the "NOt rESET"
                                // second is not seen.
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

                            // Matches A, V, V in digit2/4/6 together with PASS or FAIL in
                            // digit9-12; long_press leaves the A_V_V PASS screen after a hold on
                            // PASS. A match moves to stage 3. The Err screen and the HoLD to
                            // screens (digit2 "o") do not match, so they reach BumpMode at stage
                            // 2.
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
                                SerMode();
                        }
                        break;

                    default:
                        return false;
                }

                return true;
            }
        });


        long_press = new Runnable() {
            @Override
            public void run() {
                // In the menu, only the EXIt entry posts long_press, so this branch is the
                // hold-to-exit.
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
                        img_hand.setVisibility(View.VISIBLE);
                                img_peak.setVisibility(View.INVISIBLE);
                                digit2.setVisibility(View.VISIBLE);
                                digit3.setVisibility(View.VISIBLE);
                                digit4.setVisibility(View.VISIBLE);
                                digit5.setVisibility(View.VISIBLE);
                                digit6.setVisibility(View.VISIBLE);
                                digit11.setVisibility(View.VISIBLE);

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
                                img_hand.setVisibility(View.VISIBLE);
                                 digit2.setVisibility(View.VISIBLE);
                                digit3.setVisibility(View.VISIBLE);
                                digit4.setVisibility(View.VISIBLE);
                                digit5.setVisibility(View.VISIBLE);
                                digit6.setVisibility(View.VISIBLE);
                                digit11.setVisibility(View.VISIBLE);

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
                                img_hand.setVisibility(View.VISIBLE);
                                 digit2.setVisibility(View.VISIBLE);
                                digit3.setVisibility(View.VISIBLE);
                                digit4.setVisibility(View.VISIBLE);
                                digit5.setVisibility(View.VISIBLE);
                                digit6.setVisibility(View.VISIBLE);
                                digit11.setVisibility(View.VISIBLE);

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
                                tv_stel.setVisibility(View.VISIBLE);
                                img_peak.setVisibility(View.VISIBLE);
                                tv_twa.setVisibility(View.VISIBLE);
                                digit9.setVisibility(View.VISIBLE);
                                digit10.setVisibility(View.VISIBLE);
                                digit11.setVisibility(View.VISIBLE);
                                digit12.setVisibility(View.VISIBLE);
                                digit13.setVisibility(View.VISIBLE);
                                digit4.setVisibility(View.VISIBLE);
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
                    // Stage 2 hold. digit9 still shows the choice, "P" from PASS or "F" from FAIL,
                    // and that letter picks the result screen. The A_V_V PASS screen written here
                    // is what the release test in ACTION_UP looks for.
                    if (bump_mode_count == 2) {
                        bump_mode = false;
                        hideRowOneTwoFourSixElements();

                        if ((digit9.getText().toString().equalsIgnoreCase("P"))) {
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
                            helpScreen();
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
                            // With bump_fail_flag set, the next release plays the failure sequence
                            // in stage 2.
                            bump_fail_flag = true;
                            mode_button.setClickable(false);
                        }
                    }

                }
            }
        };

        // Posted by menuMode 29999 ms after each entry is shown, and removed by any release. It
        // returns to the main display only if the menu is still open.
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

                // Undoes the increment made by menuMode, so if the hold is released before the
                // countdown ends, the next menuMode() shows INFO again. Example: INFO shown, count
                // 2; the hold lowers it to 1; the release calls menuMode(), which shows entry 1
                // and sets 2.
                main_menu_count = main_menu_count - 1;


        hideRowOneTwoFourSixElements();

        img_hand.clearAnimation();
        img_hand.setVisibility(View.VISIBLE);

        digit2.setVisibility(View.VISIBLE);
        digit3.setVisibility(View.VISIBLE);
        digit4.setVisibility(View.VISIBLE);
        digit5.setVisibility(View.VISIBLE);
        digit11.setVisibility(View.VISIBLE);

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
                img_hand.setVisibility(View.VISIBLE);

                digit2.setVisibility(View.VISIBLE);
                digit3.setVisibility(View.VISIBLE);
                digit4.setVisibility(View.VISIBLE);
                digit5.setVisibility(View.VISIBLE);
                digit11.setVisibility(View.VISIBLE);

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
                        img_hand.setVisibility(View.VISIBLE);

                        digit2.setVisibility(View.VISIBLE);
                        digit3.setVisibility(View.VISIBLE);
                        digit4.setVisibility(View.VISIBLE);
                        digit5.setVisibility(View.VISIBLE);
                        digit11.setVisibility(View.VISIBLE);

                        digit2.setText("I");
                        digit3.setText("N");
                        digit4.setText("F");
                        digit5.setText("O");
                        digit11.setText("1");
                        handler.postDelayed(new Runnable() {

                            @Override

                            public void run() {
                                // After 3 s of holding, InfoMode() shows screen 1 without help and
                                // advances the count to 2. The decrement returns it to 1, because
                                // the release that ends the hold calls InfoMode() once more, which
                                // shows screen 1 again, this time with its help.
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
        // Same three-step countdown as for INFO, started through a 1 ms post. The decrement of
        // main_menu_count plays the same role as in countdown_info_mode.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                main_menu_count = main_menu_count - 1;

                hideRowOneTwoFourSixElements();

                img_hand.clearAnimation();
                img_hand.setVisibility(View.VISIBLE);
                digit2.setVisibility(View.VISIBLE);
                digit3.setVisibility(View.VISIBLE);
                digit4.setVisibility(View.VISIBLE);
                digit5.setVisibility(View.VISIBLE);
                digit11.setVisibility(View.VISIBLE);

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
                        img_hand.setVisibility(View.VISIBLE);

                         digit2.setVisibility(View.VISIBLE);
                        digit3.setVisibility(View.VISIBLE);
                        digit4.setVisibility(View.VISIBLE);
                        digit5.setVisibility(View.VISIBLE);
                        digit11.setVisibility(View.VISIBLE);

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
                                img_hand.setVisibility(View.VISIBLE);

                                 digit2.setVisibility(View.VISIBLE);
                                digit3.setVisibility(View.VISIBLE);
                                digit4.setVisibility(View.VISIBLE);
                                digit5.setVisibility(View.VISIBLE);
                                digit11.setVisibility(View.VISIBLE);

                                digit2.setText("B");
                                digit3.setText("U");
                                digit4.setText("M");
                                digit5.setText("P");
                                digit11.setText("1");
                                handler.postDelayed(new Runnable() {

                                    @Override

                                    public void run() {
                                        // Still held (mode_button_state 1), so BumpMode() at stage
                                        // 1 shows A_V_V TEST without the LED step and stores stage
                                        // 2. The decrement returns the stage to 1, so the release
                                        // re-runs stage 1 with state 2, which starts
                                        // LEDBumpBlink().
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
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                main_menu_count = main_menu_count - 1;
                hideRowOneTwoFourSixElements();
                img_hand.clearAnimation();
                img_hand.setVisibility(View.VISIBLE);
                 digit2.setVisibility(View.VISIBLE);
                digit3.setVisibility(View.VISIBLE);
                digit4.setVisibility(View.VISIBLE);
                digit5.setVisibility(View.VISIBLE);
                digit11.setVisibility(View.VISIBLE);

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
                        img_hand.setVisibility(View.VISIBLE);
                         digit2.setVisibility(View.VISIBLE);
                        digit3.setVisibility(View.VISIBLE);
                        digit4.setVisibility(View.VISIBLE);
                        digit5.setVisibility(View.VISIBLE);
                        digit11.setVisibility(View.VISIBLE);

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
                                img_hand.setVisibility(View.VISIBLE);
                                 digit2.setVisibility(View.VISIBLE);
                                digit3.setVisibility(View.VISIBLE);
                                digit4.setVisibility(View.VISIBLE);
                                digit5.setVisibility(View.VISIBLE);
                                digit11.setVisibility(View.VISIBLE);

                                digit2.setText("Z");
                                digit3.setText("E");
                                digit4.setText("R");
                                digit5.setText("O");
                                digit11.setText("1");
                                handler.postDelayed(new Runnable() {

                                    @Override

                                    public void run() {

                                        // ZeroMode() disables the button while it is still held,
                                        // so that release is never delivered and the 20 s zero
                                        // timeline runs on. The decrement leaves the count at 1,
                                        // which is also what mainDisplay() sets at the end.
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
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                main_menu_count = main_menu_count - 1;

                hideRowOneTwoFourSixElements();

                img_hand.clearAnimation();
                img_hand.setVisibility(View.VISIBLE);

                 digit3.setVisibility(View.VISIBLE);
                digit4.setVisibility(View.VISIBLE);
                digit5.setVisibility(View.VISIBLE);
                digit11.setVisibility(View.VISIBLE);

                digit3.setText("C");
                digit4.setText("A");
                digit5.setText("L");
                digit11.setText("3");

                handler.postDelayed(new Runnable() {

                    @Override

                    public void run() {


                        hideRowOneTwoFourSixElements();
                        img_hand.clearAnimation();
                        img_hand.setVisibility(View.VISIBLE);
                         digit3.setVisibility(View.VISIBLE);
                        digit4.setVisibility(View.VISIBLE);
                        digit5.setVisibility(View.VISIBLE);
                        digit11.setVisibility(View.VISIBLE);

                        digit3.setText("C");
                        digit4.setText("A");
                        digit5.setText("L");
                        digit11.setText("2");
                        handler.postDelayed(new Runnable() {

                            @Override

                            public void run() {

                                hideRowOneTwoFourSixElements();
                                img_hand.clearAnimation();
                                img_hand.setVisibility(View.VISIBLE);
                                 digit3.setVisibility(View.VISIBLE);
                                digit4.setVisibility(View.VISIBLE);
                                digit5.setVisibility(View.VISIBLE);
                                digit11.setVisibility(View.VISIBLE);

                                digit3.setText("C");
                                digit4.setText("A");
                                digit5.setText("L");
                                digit11.setText("1");
                                handler.postDelayed(new Runnable() {

                                    @Override

                                    public void run() {

                                        // CalibrationMode() sets the count to 2 only in its step 9
                                        // s later. Right after this line the count is 0 until that
                                        // step runs, and the button is disabled meanwhile.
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
                img_hand.setVisibility(View.VISIBLE);

                 digit3.setVisibility(View.VISIBLE);
                digit4.setVisibility(View.VISIBLE);
                digit5.setVisibility(View.VISIBLE);
                digit11.setVisibility(View.VISIBLE);

                digit3.setText("S");
                digit4.setText("E");
                digit5.setText("R");
                digit11.setText("3");

                handler.postDelayed(new Runnable() {

                    @Override

                    public void run() {



                        hideRowOneTwoFourSixElements();

                        img_hand.setVisibility(View.VISIBLE);
                        img_hand.clearAnimation();
                         digit3.setVisibility(View.VISIBLE);
                        digit4.setVisibility(View.VISIBLE);
                        digit5.setVisibility(View.VISIBLE);
                        digit11.setVisibility(View.VISIBLE);

                        digit3.setText("S");
                        digit4.setText("E");
                        digit5.setText("R");
                        digit11.setText("2");

                        handler.postDelayed(new Runnable() {

                            @Override

                            public void run() {



                                hideRowOneTwoFourSixElements();
                                img_hand.clearAnimation();
                                img_hand.setVisibility(View.VISIBLE);
                                 digit3.setVisibility(View.VISIBLE);
                                digit4.setVisibility(View.VISIBLE);
                                digit5.setVisibility(View.VISIBLE);
                                digit11.setVisibility(View.VISIBLE);

                                digit3.setText("S");
                                digit4.setText("E");
                                digit5.setText("R");
                                digit11.setText("1");
                                handler.postDelayed(new Runnable() {

                                    @Override

                                    public void run() {
                                        // SerMode() shows the first service screen and stores step
                                        // 2. The decrement returns it to 1, so the release that
                                        // ends the hold shows that screen again, and only the next
                                        // release moves to step 2.
                                        ser_mode_count = 1;
                                        SerMode();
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


	// hiding the elements in row 1, 2, 4, 6
	public void hideRowOneTwoFourSixElements() {
		// common
		main_bwclip_layout.setVisibility(View.VISIBLE);
		// Blanks every segment and label so that each screen turns on only what it needs. It does
		// not touch the ring LEDs, cal_cap, the display background, or any running animation other
		// than img_heart's.
		img_heart.clearAnimation();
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
		// img_volume and the separators below use GONE, so they take no room while hidden; the
		// other cells use INVISIBLE and keep their place.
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
		// Opens or advances the menu: blinks img_hand, shows entry main_menu_count with "HoLd"
		// below it, then increments the count and restarts the timeout.
		menu_mode = true;
		info_mode = false;
		zero_mode = false;
		calib_mode = false;
		bump_mode = false;

		hideRowOneTwoFourSixElements();
		img_hand.setVisibility(View.VISIBLE);
		img_expiry.setVisibility(View.INVISIBLE);
		img_expiry.clearAnimation();
		Animation anim = android.view.animation.AnimationUtils.loadAnimation(
				getActivity(), R.anim.blinking);
		img_hand.startAnimation(anim);

		// wrap around after the last menu entry
		if (main_menu_count == 7) {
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
			// Entries 2 to 5 read "to" in digit1-2 and leave digit3 blank as a space before the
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
		// service mode
		else if (main_menu_count == 5) {
			digit1.setVisibility(View.VISIBLE);
			digit2.setVisibility(View.VISIBLE);
			// blank space here
			digit4.setVisibility(View.VISIBLE);
			digit5.setVisibility(View.VISIBLE);
			digit6.setVisibility(View.VISIBLE);
			digit1.setText("t");
			digit2.setText("o");
			digit4.setText("S");
			digit5.setText("E");
			digit6.setText("R");
			digit9.setVisibility(View.VISIBLE);
			digit10.setVisibility(View.VISIBLE);
			digit11.setVisibility(View.VISIBLE);
			digit12.setVisibility(View.VISIBLE);
			digit9.setText("H");
			digit10.setText("o");
			digit11.setText("L");
			digit12.setText("d");

			help_screen = "ser_screen";
		}
		// exit
		else if (main_menu_count == 6) {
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

		// One help launch per entry, for the key set above. A release that brings up another entry
		// within 100 ms replaces it.
		helpScreen();

		// Each entry restarts the timeout, so the menu closes 29999 ms after the latest entry was
		// shown.
		handler.removeCallbacks(auto_switch_to_main);
		handler.postDelayed(auto_switch_to_main, 29999);

	}


	// info mode
	public void InfoMode() {
		// Shows info screen info_mode_count and then advances the count. Screens 1 to 12 show
		// fixed readings, alarm levels, due counts, firmware revision and life; 13 returns to the
		// main display.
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
		info_handler.postDelayed(new Runnable() {

			public void run() {
				info_advanced_by_timer = true;
				InfoMode();

			}
		}, 10000);
		if (main_menu_count == 13) {
			main_menu_count = 1;
		}
		// logic for peak reading info screen
		if (info_mode_count == 1) {
			// Screen 1: peak readings for all gases, with the peak icon.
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
			colon1.setVisibility(View.VISIBLE);
			fullstop1.setVisibility(View.VISIBLE);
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
			// Screens 2 and 3 show the TWA and STEL values of the two ppm gases, using colon1 as a
			// decimal point.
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

			// Screen 4 is the only info screen that reacts to a hold. This call leaves the count
			// at 5, which is the value the press handler tests for.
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

			// Screen 5 shows the days until the bump test is due; screen 6 shows the same for
			// calibration.
			img_calib.setVisibility(View.VISIBLE);
			img_date.setVisibility(View.VISIBLE);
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
			// Screens 7 to 10 show the TWA, STEL, low and high alarm levels, each with the alarm
			// icon.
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
			// Screen 11 shows the same firmware revision text as the start of startup(); screen 12
			// shows a life figure with the month icon.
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
			// Screen 13: the auto-advance is dropped and the main display returns. The increment
			// below then moves the count that mainDisplay() reset to 1 on to 2;
			// countdown_info_mode sets it back to 1 on the next entry.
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


	/*
	 * Steps the display through the bump test stages; bump_mode_count
	 * holds the stage shown on the next press.
	 */
	public void BumpMode() {
		// Every stage starts from a blank display with earlier handler steps removed. Any work a
		// stage schedules is posted after this point, so it survives this clearing.
		info_mode = false;
		menu_mode = false;
		zero_mode = false;
		calib_mode = false;
		bump_mode = true;
		ser_mode = false;

		img_hand.clearAnimation();
		handler.removeCallbacksAndMessages(null);
		hideRowOneTwoFourSixElements();

		if (bump_mode_count == 1) {
			digit2.setVisibility(View.VISIBLE);
			digit4.setVisibility(View.VISIBLE);
			digit6.setVisibility(View.VISIBLE);
			digit9.setVisibility(View.VISIBLE);
			digit10.setVisibility(View.VISIBLE);
			digit11.setVisibility(View.VISIBLE);
			digit12.setVisibility(View.VISIBLE);
			
			handler.removeCallbacksAndMessages(null);
			// State 2 means this call came from a release. At the end of the hold countdown the
			// button is still down (state 1), and the LED step waits for the release. The button
			// stays disabled until the 4 s step below.
			if(mode_button_state==2){
				LEDBumpBlink();
				mode_button.setEnabled(false);
			}
						
			// Tints the display during the 4 s LED step; the 4 s step clears it again.
			rl_main_display.setBackgroundColor(Color.parseColor("#FFA07A"));
			digit2.setText("A");
			digit4.setText("V");
			digit6.setText("V");
			digit9.setText("T");
			digit10.setText("E");
			digit11.setText("S");
			digit12.setText("T");
			// Stage 2 is stored at once, but the button is disabled for the next 4 s, so a hold
			// cannot pick a result before the HoLD to screen appears.
			bump_mode_count = 2;
			bump_fail_flag = false;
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
					// toogle_bump_count 1 shows PASS and stores 2; 2 shows FAIL and stores 1.
					// helpScreen() above reads help_screen only 100 ms later, so the FAIL key set
					// in this branch is the one that is sent.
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
			// Stage 2 first turns off the ring LEDs and the tint left from stage 1.
			led1.setVisibility(View.INVISIBLE);
			led2.setVisibility(View.INVISIBLE);
			led4.setVisibility(View.INVISIBLE);
			led5.setVisibility(View.INVISIBLE);
			led6.setVisibility(View.INVISIBLE);
			led7.setVisibility(View.INVISIBLE);
			rl_main_display.setBackgroundColor(Color.TRANSPARENT);
			// Failure sequence: A_V_V Err now, an X with FAIL at 2 s (button disabled), BUMP DUE 0
			// at 4 s with the button enabled again, and the main display at 6 s. A release before
			// 2 s or after 4 s clears these steps and runs the stage stored at that moment.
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
						// Stage 9 makes a release during the last 2 s go straight to the main
						// display.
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
						bump_mode_count = 1;
					}
				}, 6000);

			} else {
				// A release on a HoLD to screen flips the choice. Example: PASS shown (toggle 2)
				// becomes FAIL and stores toggle 1.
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
			// Shows the result again from digit9 (still "P" after a PASS hold). After 4 s it
			// starts the 30 s gas countdown and stores stage 4, so a release during that countdown
			// cancels.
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
				bump_fail_flag = true;
				mode_button.setClickable(false);

			}

			// A release within these 4 s removes this step. Since the A_V_V PASS screen is still
			// shown, stage 3 runs again and restarts the 4 s.
			handler.postDelayed(new Runnable() {
				public void run() {
					ApplyGas();
					help_screen = "bump_testing";
					helpScreen();
					bump_mode_count = 4;

				}
			}, 4000);
		}else if (bump_mode_count == 4) {
			// Cancel of the gas phase: stops the countdown, drops any queued apply-gas help,
			// slides the cap out if it had come in, and shows BUMP CAnCEL. BUMP DUE 0 follows
			// after 2 s and the main display 2 s after that. Stages 8 and then 9 let releases skip
			// ahead.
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
			try {
				counter.cancel();
			} catch (Exception e) {
			}
			
			zoom_handler.removeCallbacksAndMessages(null);
			cal_cap.clearAnimation();
			// cal_cap becomes visible only at the 28 s mark; before that there is nothing to slide
			// out.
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
			
			// Reached from ApplyGas() when its countdown stops at 15. Rising readings show at 0.7,
			// 1.4, 2.2, 3.1, 3.9 and 4.9 s, then turnOffGas() is called at 5.9 s. ApplyGas()'s
			// onFinish has disabled the button, so no release interrupts this.
			handler.removeCallbacksAndMessages(null);
			img_expiry.setVisibility(View.INVISIBLE);
			tv_high.setVisibility(View.INVISIBLE);
			tv_twa.setVisibility(View.INVISIBLE);
			tv_low.setVisibility(View.INVISIBLE);
			tv_stel.setVisibility(View.INVISIBLE);
			img_calib.setVisibility(View.VISIBLE);
			// Blinks img_calib with the shared anim.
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

			// Shows the turn-gas-off prompt and stores stage 7, which adds the check mark with
			// PASS and then stores stage 8.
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

			bump_mode_count = 7;

		} else if (bump_mode_count == 7) {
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
			bump_mode_count = 8;
		} else if (bump_mode_count == 8) {
			// BUMP DUE 0 with the calibration icon, then stage 9.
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
			// Ends the bump test. mainDisplay() resets bump_mode_count to 1 as well, and the next
			// line sets it once more.
			handler.removeCallbacksAndMessages(null);
			mainDisplay();
			bump_mode_count = 1;
		}
	}



    /**
     * Runs one zero step. Step 1 blinks the auto-zero icon with ZERO for 20 s with the button
     * disabled, then shows a check mark and PASS, and returns to the main display 2 s later. Step
     * 2 returns at once. Every call then advances the count and requests help.
     */
    public void ZeroMode() {

        info_mode = false;
        menu_mode = false;
        zero_mode = true;
        calib_mode = false;
        bump_mode = false;
        ser_mode = false;

        hideRowOneTwoFourSixElements();

        if (zero_mode_count == 3) {

            zero_mode_count = 1;
        }

        if (zero_mode_count == 1) {

            // The button is disabled below, possibly while still held. Its release then never
            // reaches the touch listener, so the normal button image is set here instead of in
            // ACTION_UP.
            mode_button.setBackgroundResource(R.drawable.temp_mode_button);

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

            mode_button.setEnabled(false);
            help_screen = "zero_process";
            helpScreen();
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
        // After step 2, mainDisplay() has reset the count to 1, so this leaves 2. Entry from the
        // menu sets it back to 1 before the first call.
        zero_mode_count++;
        // This second help request replaces the one made in step 1 within 100 ms, so only one page
        // opens, for the key current at that time.
        helpScreen();
    }


    /**
     * Steps through the service screens. Step 1 shows the first service screen. Step 2 blinks the
     * return question and switches to a blinking EXIT? after 3 s. Step 3 exits to the main display
     * if EXIT? is shown, and otherwise starts MainActivity.
     */
    public void SerMode() {
        info_mode = false;
        menu_mode = false;
        zero_mode = false;
        calib_mode = false;
        bump_mode = false;
        ser_mode = true;

        // The help icon stays locked until a later path, such as mainDisplay(), unlocks it.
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

            help_screen = "ser_resetscreen";
            helpScreen();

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


            // The shared anim is started on each cell, so all of them blink together.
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

            // A release within 3 s removes this step, and step 3 then finds the return question
            // and opens MainActivity. After 3 s EXIT? is on screen, and the next release goes back
            // to the main display.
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
            handler.removeCallbacksAndMessages(null);
            // Decides by the text on screen, E X I T in digit1 to digit4, which is only there once
            // the 3 s step of step 2 has run.
            if (digit1.getText().toString().equalsIgnoreCase("E") && digit2.getText().toString().equalsIgnoreCase("X") && digit3.getText().toString().equalsIgnoreCase("I") && digit4.getText().toString().equalsIgnoreCase("T")) {
                digit2.clearAnimation();
                digit3.clearAnimation();
                digit4.clearAnimation();
                digit5.clearAnimation();
                // Stops the blinking from step 2 here, because hideRowOneTwoFourSixElements() in
                // mainDisplay() does not clear digit animations.
                digit1.clearAnimation();
                mainDisplay();
            } else {
                // Starts MainActivity; the count is still reset to 1 below.
                Intent i = new Intent(getActivity(), MainActivity.class);
                startActivity(i);
            }
            ser_mode_count = 1;
        }
    }


    /**
     * Runs the calibration. Step 1 is a 5 s zero, then PASS for 2 s, span readings for 2 s, then
     * APPLY GAS with a 30 s countdown that hands over to CalibrationTestStarts() at 15. Step 2,
     * reached by a release during that countdown, cancels and returns to the main display after 4
     * s.
     */
    public void CalibrationMode() {
        img_hand.clearAnimation();
        info_mode = false;
        menu_mode = false;
        zero_mode = false;
        calib_mode = true;
        bump_mode = false;
        ser_mode = false;


        // A 10 s re-run is queued on every call. Step 1 removes it again at once; in step 2, the
        // mainDisplay() reached 4 s later removes it before it fires.
        handler.removeCallbacksAndMessages(null);
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                CalibrationMode();
            }
        }, 10000);
        hideRowOneTwoFourSixElements();

        if (calibration_mode_count == 1) {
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
                            // At 9 s the button is enabled and the count set to 2, so from then on
                            // a release cancels the calibration.
                            handler.postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    hideRowOneTwoFourSixElements();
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

                                    calibration_mode_count = 2;


                                    // Shows the remaining seconds across digit13 and digit14
                                    counter = new CountDownTimer(30000, 1000) {

                                        @Override
                                        public void onTick(long millisUntilFinished) {
                                            String count = (millisUntilFinished / 1000) + "";
                                            // A leading blank, split off on its own, puts the
                                            // digits at indexes 1 and 2 on every runtime, e.g.
                                            // "28" -> [" ", "2", "8"].
                                            String[] mArray = (" " + count).split("(?!^)");
                                            // Once the count has stopped at 15, the next tick
                                            // cancels the timer, so the timer's own onFinish never
                                            // starts a second CalibrationTestStarts().
                                            if (isCanceled) {
                                                this.cancel();
                                            } else {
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

                                                    // 28 comes up once, about 2 s in, and slides the cap
                                                    // in. The slide-up listener then opens the apply-gas
                                                    // help 2 s later.
                                                    if (digit13.getText().toString().equalsIgnoreCase("2") && digit14.getText().toString().equalsIgnoreCase("8")) {
                                                        cal_cap.setVisibility(View.VISIBLE);
                                                        cal_cap.startAnimation(bottomUp);
                                                    }

                                                    // Stops the countdown at 15, about 15 s in:
                                                    // onFinish() is called directly and starts the test
                                                    // readings.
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
            // Cancel. The button stays disabled until the 4 s step below, so releases during CAL
            // CAnCEL and CAL DUE are not seen.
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
            help_screen = "calib_cancel";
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
                            calibration_mode_count = 1;
                            mainDisplay();
                        }

                    }, 2000);

                }
            }, 2000);

        }
        helpScreen();
    }


	
	//For initializing views on screen
		public void initialise() {

			// Binds every view field from rootView and applies the digital font. It must run
			// before any method that reads these fields, and runs again on each onCreateView.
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
			// Html.fromHtml renders the 2 of the label as a subscript.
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

			// By their layout ids, led1 and led2 sit on the right, led4 and led5 on top, and led6
			// and led7 on the left, so LEDBlink's order sweeps right, top, left.
			led1 = (ImageView) rootView.findViewById(R.id.right_second);
			led2 = (ImageView) rootView.findViewById(R.id.right_first);
			led4 = (ImageView) rootView.findViewById(R.id.top_second);
			led5 = (ImageView) rootView.findViewById(R.id.top_first);
			led6 = (ImageView) rootView.findViewById(R.id.left_first);
			led7 = (ImageView) rootView.findViewById(R.id.left_second);

			type = Typeface.createFromAsset(getActivity().getAssets(),
					"fonts/digitalfont.ttf");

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

			// The button and help icon stay locked through the power-on run. startup() keeps them
			// locked, and the end of its clock unlocks the button.
			mode_button.setEnabled(false);
			MainActivity.help_icon.setClickable(false);
			mode_button.setBackgroundResource(R.drawable.temp_mode_button);
			img_hand.setVisibility(View.INVISIBLE);
			digit11.setVisibility(View.INVISIBLE);
			// The display drawable stands for all segments lit. LEDBlink() runs its 4.5 s sweep
			// meanwhile, so both are over by the 5 s step.
			rl_main_display.setBackgroundResource(R.drawable.display);
			LEDBlink();
			
			handler.postDelayed(new Runnable() {

				@Override
				public void run() {

					// A transparent colour removes the all-segments drawable.
					rl_main_display.setBackgroundColor(Color.TRANSPARENT);
					led1.setVisibility(View.INVISIBLE);
					led2.setVisibility(View.INVISIBLE);
					led4.setVisibility(View.INVISIBLE);
					led5.setVisibility(View.INVISIBLE);
					led6.setVisibility(View.INVISIBLE);
					led7.setVisibility(View.INVISIBLE);
					startup();

			    	}

			}, 5000);

		}



	/**
	 * Power-on display: the firmware revision first, then every 5 s the TWA, STEL, low and high
	 * alarm levels, CAL DUE at 25 s and BUMP DUE at 30 s. At 34 s a 17 s clock counts down, and
	 * its end enables the button and shows the main display, about 51 s after this call.
	 */
	public void startup() {
		img_hand.clearAnimation();
		mode_button.setEnabled(false);	

   MainActivity.help_icon.setClickable(false);
   

		hideRowOneTwoFourSixElements();
		digit1.setVisibility(View.VISIBLE);
		digit2.setVisibility(View.VISIBLE);
		digit4.setVisibility(View.VISIBLE);
		digit5.setVisibility(View.VISIBLE);
		digit6.setVisibility(View.VISIBLE);
		digit9.setVisibility(View.VISIBLE);
		digit10.setVisibility(View.VISIBLE);
		digit11.setVisibility(View.INVISIBLE);
		tv_o2.setVisibility(View.INVISIBLE);
		digit1.setText("F");
		digit2.setText("W");
		digit4.setText("R");
		digit5.setText("E");
		digit6.setText("V");
		digit9.setText("1");
		fullstop1.setVisibility(View.VISIBLE);
		digit10.setText("3");
		// Each later step starts with hideRowOneTwoFourSixElements(), so each screen replaces the
		// previous one completely; the delays count from this call, not from each other.
		handler.postDelayed(new Runnable() {
			public void run() {
	

				hideRowOneTwoFourSixElements();
				fullstop1.setVisibility(View.GONE);
				digit1.setVisibility(View.INVISIBLE);
				digit11.setVisibility(View.INVISIBLE);
				digit2.setVisibility(View.VISIBLE);
				digit3.setVisibility(View.VISIBLE);
				digit6.setVisibility(View.VISIBLE);
				digit7.setVisibility(View.VISIBLE);
				tv_h2s_ppm.setVisibility(View.VISIBLE);
				tv_h2s.setVisibility(View.VISIBLE);
				tv_co.setVisibility(View.VISIBLE);
				img_alarm.setVisibility(View.VISIBLE);
				tv_co_ppm.setVisibility(View.VISIBLE);
				tv_twa.setVisibility(View.VISIBLE);

				digit2.setText("1");
				digit3.setText("0");
				digit6.setText("3");
				digit7.setText("5");
				colon1.setVisibility(View.VISIBLE);
				digit4.setVisibility(View.INVISIBLE);
				digit8.setVisibility(View.INVISIBLE);
				digit9.setVisibility(View.INVISIBLE);
				colon1.setText(".");
			}
		}, 5000);

		handler.postDelayed(new Runnable() {
			public void run() {

				hideRowOneTwoFourSixElements();
				// Each step locks the help icon again, so nothing done between steps unlocks it
				// before the end of the clock.
				MainActivity.help_icon.setClickable(false);
				tv_twa.setVisibility(View.INVISIBLE);

				digit2.setVisibility(View.VISIBLE);
				digit3.setVisibility(View.VISIBLE);
				digit6.setVisibility(View.VISIBLE);
				digit7.setVisibility(View.VISIBLE);
				tv_h2s.setVisibility(View.VISIBLE);
				tv_co.setVisibility(View.VISIBLE);
				tv_h2s_ppm.setVisibility(View.VISIBLE);
				img_alarm.setVisibility(View.VISIBLE);
				tv_co_ppm.setVisibility(View.VISIBLE);
				tv_stel.setVisibility(View.VISIBLE);

				digit2.setText("1");
				digit3.setText("5");
				digit6.setText("5");
				digit7.setText("0");
				colon1.setVisibility(View.VISIBLE);
				colon1.setText(".");
			}
		}, 10000);

		handler.postDelayed(new Runnable() {
			public void run() {

				hideRowOneTwoFourSixElements();
				MainActivity.help_icon.setClickable(false);
				
				digit2.setVisibility(View.VISIBLE);
				digit3.setVisibility(View.VISIBLE);
				digit6.setVisibility(View.VISIBLE);
				digit7.setVisibility(View.VISIBLE);
				digit8.setVisibility(View.VISIBLE);
				digit9.setVisibility(View.VISIBLE);
				digit10.setVisibility(View.VISIBLE);
				digit13.setVisibility(View.VISIBLE);
				digit14.setVisibility(View.VISIBLE);
				tv_stel.setVisibility(View.INVISIBLE);
				tv_h2s.setVisibility(View.VISIBLE);
				tv_co.setVisibility(View.VISIBLE);
				img_vol.setVisibility(View.VISIBLE);
				img_lel.setVisibility(View.VISIBLE);
				tv_h2s.setVisibility(View.VISIBLE);
				tv_h2s_ppm.setVisibility(View.VISIBLE);
				img_alarm.setVisibility(View.VISIBLE);
				tv_low.setVisibility(View.VISIBLE);
				tv_o2.setVisibility(View.VISIBLE);
				tv_co_ppm.setVisibility(View.VISIBLE);

				colon1.setVisibility(View.VISIBLE);
				fullstop1.setVisibility(View.VISIBLE);
				colon1.setText(".");
				fullstop1.setText(".");
				digit2.setText("1");
				digit3.setText("5");
				digit6.setText("5");
				digit7.setText("0");
				digit8.setText("1");
				digit9.setText("9");
				digit10.setText("5");
				digit13.setText("1");
				digit14.setText("0");
			}
		}, 15000);

		handler.postDelayed(new Runnable() {
			public void run() {

				hideRowOneTwoFourSixElements();
				MainActivity.help_icon.setClickable(false);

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
				tv_co.setVisibility(View.VISIBLE);
				img_vol.setVisibility(View.VISIBLE);
				tv_h2s_ppm.setVisibility(View.VISIBLE);
				img_alarm.setVisibility(View.VISIBLE);
				tv_high.setVisibility(View.VISIBLE);
				tv_o2.setVisibility(View.VISIBLE);
				img_lel.setVisibility(View.VISIBLE);
				tv_co_ppm.setVisibility(View.VISIBLE);

				colon1.setVisibility(View.VISIBLE);
				fullstop1.setVisibility(View.VISIBLE);
				colon1.setText(".");
				fullstop1.setText(".");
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
			}
		}, 20000);

		handler.postDelayed(new Runnable() {
			public void run() {

				hideRowOneTwoFourSixElements();
				MainActivity.help_icon.setClickable(false);
				digit3.setVisibility(View.VISIBLE);
				digit4.setVisibility(View.VISIBLE);
				digit5.setVisibility(View.VISIBLE);
				digit8.setVisibility(View.VISIBLE);
				digit9.setVisibility(View.VISIBLE);
				digit10.setVisibility(View.VISIBLE);
				digit12.setVisibility(View.VISIBLE);
				digit13.setVisibility(View.VISIBLE);
				digit14.setVisibility(View.VISIBLE);
				img_auto_span.setVisibility(View.VISIBLE);
				img_calib.setVisibility(View.VISIBLE);
				img_date.setVisibility(View.VISIBLE);

				colon1.setVisibility(View.GONE);
				fullstop1.setVisibility(View.GONE);
				img_date.setBackgroundResource(R.drawable.onlydd);

				digit3.setText("C");
				digit4.setText("A");
				digit5.setText("L");
				digit8.setText("d");
				digit9.setText("U");
				digit10.setText("E");
				digit12.setText("1");
				digit13.setText("8");
				digit14.setText("0");
				}
		}, 25000);

		handler.postDelayed(new Runnable() {

			public void run() {
				
				MainActivity.help_icon.setClickable(false);
				
				hideRowOneTwoFourSixElements();
				img_date.setBackgroundResource(R.drawable.onlydd);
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
				img_hand.setVisibility(View.VISIBLE);
			}
		}, 30000);

		    handler.postDelayed(new Runnable() {
		    		    
		    public void run() {
		    	
		    	MainActivity.help_icon.setClickable(false);
		   
		    	
			// 17 s clock; every tick blanks the screen and redraws it. Example: 12 s left gives
			// "12", split to [" ","1","2"], so digit2 to digit4 read 0, 1, 2 with the ":"
			// separator and the clock icon. 9 s left goes through the one-digit branch and reads
			// 0, 0, 9.
			counter = new CountDownTimer(17000, 1000) {
				   

				     @Override
				     public void onTick(long millisUntilFinished) {
				    	 
				    	 hideRowOneTwoFourSixElements();
							digit2.setVisibility(View.INVISIBLE); 
							digit3.setVisibility(View.INVISIBLE); 
							digit4.setVisibility(View.INVISIBLE); 
							digit5.setVisibility(View.INVISIBLE); 
							digit8.setVisibility(View.INVISIBLE); 
							digit9.setVisibility(View.INVISIBLE); 
							digit10.setVisibility(View.INVISIBLE); 
							digit12.setVisibility(View.INVISIBLE);  
							img_calib.setVisibility(View.INVISIBLE);
							
							String count=millisUntilFinished/1000+"";
							// The leading blank puts the digits at indexes 1 and 2.
							String mArray [] = (" " + count).split("(?!^)");	
							Log.i("tag", "count outside->"+count);
							
							// A tick that still reads 17 keeps the bump-due screen instead of the
							// clock.
							if (count.equalsIgnoreCase("17")) {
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
								 img_hand.setVisibility(View.VISIBLE);
								 digit2.setText("b");
								 digit3.setText("U");
								 digit4.setText("M");
								 digit5.setText("P");
								 digit8.setText("d");
								 digit9.setText("U");
								 digit10.setText("E");
								 digit12.setText("1");
								 img_date.setVisibility(View.VISIBLE);
								 Log.i("tag", "count outside->"+count);

							}
							else if(count.length()==1)
							{    
								
								img_date.setVisibility(View.INVISIBLE);
								digit2.setVisibility(View.VISIBLE); 
								digit3.setVisibility(View.VISIBLE); 
								digit4.setVisibility(View.VISIBLE); 
								digit5.setVisibility(View.INVISIBLE); 
								digit8.setVisibility(View.INVISIBLE); 
								digit9.setVisibility(View.INVISIBLE); 
								digit10.setVisibility(View.INVISIBLE); 
								digit12.setVisibility(View.INVISIBLE);  
								 img_calib.setVisibility(View.INVISIBLE);
								 img_date.setVisibility(View.INVISIBLE);
								 img_hand.setVisibility(View.INVISIBLE); 
								 digit3.setText("0");
								 digit2.setText("0");
								 colon1.setVisibility(View.VISIBLE);
								 colon1.setText(":");
								 img_clock.setVisibility(View.VISIBLE);
								 
								 try
									{
										 digit4.setText(mArray[1]);
										
									}
									catch (Exception e)
									{
										
									}
								
								 
							} else {
								digit2.setVisibility(View.VISIBLE); 
								digit3.setVisibility(View.VISIBLE); 
								digit4.setVisibility(View.VISIBLE); 
								digit5.setVisibility(View.INVISIBLE); 
								digit8.setVisibility(View.INVISIBLE); 
								digit9.setVisibility(View.INVISIBLE); 
								digit10.setVisibility(View.INVISIBLE); 
								digit12.setVisibility(View.INVISIBLE);  
								 img_calib.setVisibility(View.INVISIBLE);
								 img_date.setVisibility(View.INVISIBLE);
														 
								 digit2.setText("0");
								 
								 colon1.setVisibility(View.VISIBLE);
								 colon1.setText(":");
								 img_clock.setVisibility(View.VISIBLE);
								 
								 try {
								        Log.i("tag", "count inside->"+count+"array 1-->"+mArray[1]);

								        digit3.setText(mArray[1]);
									}
									catch (Exception e)
									{
										
									}
								 
								 try
									{Log.i("tag", "count inside->"+count+"array 1-->"+mArray[1]);

										 digit4.setText(mArray[2]);
										
									}
									catch (Exception e)
									{
										
									}
				
								
							}
				    	 
				    	    
				     }

				     @Override
				     public void onFinish() { 
				    	 // isRunning true sends later releases on the main display past the
				    	 // startup() call. Since mainDisplay() also sets startup, presses no
				    	 // longer start the power-on hold.
				    	 mode_button.setEnabled(true);
							isRunning =true;
							 mainDisplay();
				     } 

				  }.start();
		    
		    }
		    }, 34000);
                

	}


    /**
     * Common exit to the main readings. Unlocks the button and help icon, cancels every step on
     * handler, shows the fixed readings with the blinking heart, and resets the mode flags and
     * counters except ser_mode, ser_mode_count and toogle_bump_count. It does not cancel the
     * countdown timer, zoom_handler or info_handler; the callers that need that do it before
     * calling.
     */
    public void mainDisplay() {
        // Lets the next gas or calibration countdown run past its first tick.
        isCanceled = false;


        img_calib.clearAnimation();
        mode_button.setEnabled(true);
        MainActivity.help_icon.setClickable(true);
        mode_button.setBackgroundResource(R.drawable.temp_mode_button);
        help_screen = "main_screen";
        // Requested before the screen changes, but the launch runs 100 ms later and opens the main
        // help page.
        helpScreen();
        hideRowOneTwoFourSixElements();
        img_hand.clearAnimation();
        // Drops the rest of whatever chain led here, so no later step of a mode timeline redraws
        // over the main display.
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
        // Starts the shared blink on the heart. hideRowOneTwoFourSixElements() stops it again when
        // the next screen comes.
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
        // With 0, the first release after any mainDisplay() only records its time and cannot form
        // a double tap with a release from before.
        lastClickTime = 0;

        main_display = true;
    }


    /**
     * Starts the 30 s APPLY GAS countdown of the bump test. At 15 the countdown calls onFinish
     * itself, which moves BumpMode on to stage 5.
     */
    public void ApplyGas() {
        // The next bump test starts with PASS as the first choice.
        toogle_bump_count = 1;
        hideRowOneTwoFourSixElements();
        img_hand.clearAnimation();
        handler.removeCallbacksAndMessages(null);
        img_calib.setVisibility(View.VISIBLE);
        img_calib.setBackgroundResource(R.drawable.calib_one);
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
                // the split array starting at index 1, after the leading blank.
                String count = "" + millisUntilFinished / 1000;
                String[] mArray = (" " + count).split("(?!^)");

                // Same stop rule as the calibration countdown: the tick after 15 cancels the
                // timer.
                if (isCanceled) {
                    cancel();
                } else {
                    if (count.length() == 1) {
                        digit13.setVisibility(View.INVISIBLE);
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
                        // 28 appears once, about 2 s in, and slides the cap in; the slide-up
                        // listener then queues the apply-gas help.
                        if (digit13.getText().toString().equalsIgnoreCase("2") && digit14.getText().toString().equalsIgnoreCase("8")) {
                            cal_cap.setVisibility(View.VISIBLE);
                            cal_cap.startAnimation(bottomUp);
                        }
                        // Stops at 15, about 15 s in, by calling onFinish() directly instead of
                        // waiting for the timer to end.
                        if (digit13.getText().toString().equalsIgnoreCase("1") && digit14.getText().toString().equalsIgnoreCase("5")) {
                            isCanceled = true;
                            onFinish();
                        }

                    }
                }

            }

            @Override
            public void onFinish() {
                mode_button.setEnabled(false);
                // Only in bump mode does the finish go on to the readings of stage 5; the explicit
                // cancel stops any tick still due.
                if (bump_mode) {
                    bump_mode_count = 5;
                    BumpMode();
                    try {
                        counter.cancel();
                    } catch (Exception e) {
                    }
                }

            }
        }.start();


    }


    /**
     * Cancels any help launch still waiting and queues a new one 100 ms later. A burst of calls
     * therefore opens one page, for the key current when it runs. Example: bump stage 1 sets
     * PASS's key, calls this, then sets FAIL's key, and the FAIL page opens.
     */
    public void helpScreen() {
        if (flag_help) {
            handler_help.removeCallbacks(run_help);
            dismissThread();
            starthelpscreen(HelpScreen.class);
        }
    }


    public void dismissThread() {
        try {
            handler_help.removeCallbacks(run_help);
        } catch (Exception e) {

        }

    }


    /**
     * Replaces run_help with a launch of cls. The launch happens only if the title stored in
     * AppConst's shared preferences matches the fixed title in the condition and the navigation
     * drawer is closed. Any exception, for example when the fragment has no activity by then, is
     * swallowed.
     */
    public void starthelpscreen(final Class<?> cls) {
        run_help = new Runnable() {
            public void run() {
                try {
                    if (AppConst.getSharedPref(getActivity()).getString("title", "").equalsIgnoreCase("BW Clip4") && !MainActivity.mDarwerlayout.isDrawerOpen(GravityCompat.START)) {
                        Log.i("getCurrentFrag after", AppConst.getSharedPref(getActivity()).getString("title", ""));
                        Intent intent_help = new Intent(getActivity(), cls);
                        intent_help.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);

                        // help_screen is read here, 100 ms after the launch was queued.
                        intent_help.putExtra("help_screen", help_screen);
                        startActivity(intent_help);
                    }
                } catch (Exception e) {
                }
            }
        };
        handler_help.postDelayed(run_help, 100);

    }


    /**
     * Start help. When help is on and the display area is not yet visible, the start page opens
     * 100 ms later on handler, so a release within that time cancels it.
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
     * Timeline from the call: at 300 ms led1, led2 and led4 light and the help icon is locked. At
     * 700 ms all LEDs go off. At 1100 ms led5 to led7 light. At 1900 ms all go off, sound and
     * vibration run, help is unlocked and led45blink() starts.
     */
    public void LEDBumpBlink() {


        // Every step goes on handler, so a release or mainDisplay() would stop the sequence part
        // way. BumpMode stage 1 disables the button for 4 s, so no release can.
        handler.postDelayed(new Runnable() {
            public void run() {
                led1.setVisibility(View.VISIBLE);
                led2.setVisibility(View.VISIBLE);
                led4.setVisibility(View.VISIBLE);
                led5.setVisibility(View.INVISIBLE);
                led6.setVisibility(View.INVISIBLE);
                led7.setVisibility(View.INVISIBLE);

                MainActivity.help_icon.setClickable(false);
            }
        }, 300);

        handler.postDelayed(new Runnable() {
            public void run() {
                led1.setVisibility(View.INVISIBLE);
                led2.setVisibility(View.INVISIBLE);
                led4.setVisibility(View.INVISIBLE);
                led5.setVisibility(View.INVISIBLE);
                led6.setVisibility(View.INVISIBLE);
                led7.setVisibility(View.INVISIBLE);
            }
        }, 700);
        handler.postDelayed(new Runnable() {
            public void run() {
                led1.setVisibility(View.INVISIBLE);
                led2.setVisibility(View.INVISIBLE);
                led4.setVisibility(View.INVISIBLE);
                led5.setVisibility(View.VISIBLE);
                led6.setVisibility(View.VISIBLE);
                led7.setVisibility(View.VISIBLE);
            }
        }, 1100);

        handler.postDelayed(new Runnable() {
            public void run() {
                led1.setVisibility(View.INVISIBLE);
                led2.setVisibility(View.INVISIBLE);
                led4.setVisibility(View.INVISIBLE);
                led5.setVisibility(View.INVISIBLE);
                led6.setVisibility(View.INVISIBLE);
                led7.setVisibility(View.INVISIBLE);
                playSoundBump();
                // 400 ms pulse when vibration is enabled; otherwise a 0 ms request.
                if (flag_vibrate) {

                    mVibrator.vibrate(400);
                } else {

                    mVibrator.vibrate(0);
                }

                MainActivity.help_icon.setClickable(true);
                help_screen = "bump_avv";
                helpScreen();
                // These delays are counted from this point, so led4 and led5 step at about 2200,
                // 2500 and 2800 ms after LEDBumpBlink() began.
                led45blink();
            }
        }, 1900);


    }


    /**
     * Lights led4 alone, then led5 alone, then clears all LEDs, at 300 ms steps.
     */
    public void led45blink() {
        // Called from LEDBumpBlink's last step, so these delays count from that step.
        handler.postDelayed(new Runnable() {
            public void run() {
                led1.setVisibility(View.INVISIBLE);
                led2.setVisibility(View.INVISIBLE);
                led4.setVisibility(View.VISIBLE);
                led5.setVisibility(View.INVISIBLE);
                led6.setVisibility(View.INVISIBLE);
                led7.setVisibility(View.INVISIBLE);
            }
        }, 300);

        handler.postDelayed(new Runnable() {
            public void run() {
                led1.setVisibility(View.INVISIBLE);
                led2.setVisibility(View.INVISIBLE);
                led4.setVisibility(View.INVISIBLE);
                led5.setVisibility(View.VISIBLE);
                led6.setVisibility(View.INVISIBLE);
                led7.setVisibility(View.INVISIBLE);
            }
        }, 600);

        handler.postDelayed(new Runnable() {
            public void run() {
                led1.setVisibility(View.INVISIBLE);
                led2.setVisibility(View.INVISIBLE);
                led4.setVisibility(View.INVISIBLE);
                led5.setVisibility(View.INVISIBLE);
                led6.setVisibility(View.INVISIBLE);
                led7.setVisibility(View.INVISIBLE);
            }
        }, 900);
    }


    /**
     * The sweep goes led1 to led7 and back at 300 ms steps, except a 200 ms step between 900 and
     * 1100.
     * Sound plays at 300 and 1700 ms, and vibration requests follow at 3500, 4000 and 4500 ms.
     * Every step is on handler, so mainDisplay() or ApplyGas() cancels whatever remains.
     */
    public void LEDBlink() {
        // LEDs light one after another, then back, followed by vibration pulses
        handler.postDelayed(new Runnable() {
            // led1 lights together with the first sound; the second sound plays with led7 at the
            // far end of the sweep.
            public void run() {
                led1.setVisibility(View.VISIBLE);
                led2.setVisibility(View.INVISIBLE);
                led4.setVisibility(View.INVISIBLE);
                led5.setVisibility(View.INVISIBLE);
                led6.setVisibility(View.INVISIBLE);
                led7.setVisibility(View.INVISIBLE);
                playSound();

            }
        }, 300);

        handler.postDelayed(new Runnable() {
            public void run() {
                led1.setVisibility(View.INVISIBLE);
                led2.setVisibility(View.VISIBLE);
                led4.setVisibility(View.INVISIBLE);
                led5.setVisibility(View.INVISIBLE);
                led6.setVisibility(View.INVISIBLE);
                led7.setVisibility(View.INVISIBLE);
            }
        }, 600);

        handler.postDelayed(new Runnable() {
            public void run() {
                led1.setVisibility(View.INVISIBLE);
                led2.setVisibility(View.INVISIBLE);
                led4.setVisibility(View.VISIBLE);
                led5.setVisibility(View.INVISIBLE);
                led6.setVisibility(View.INVISIBLE);
                led7.setVisibility(View.INVISIBLE);
            }
        }, 900);

        handler.postDelayed(new Runnable() {
            public void run() {
                led1.setVisibility(View.INVISIBLE);
                led2.setVisibility(View.INVISIBLE);
                led4.setVisibility(View.INVISIBLE);
                led5.setVisibility(View.VISIBLE);
                led6.setVisibility(View.INVISIBLE);
                led7.setVisibility(View.INVISIBLE);

            }
        }, 1100);

        handler.postDelayed(new Runnable() {
            public void run() {
                led1.setVisibility(View.INVISIBLE);
                led2.setVisibility(View.INVISIBLE);
                led4.setVisibility(View.INVISIBLE);
                led5.setVisibility(View.INVISIBLE);
                led6.setVisibility(View.VISIBLE);
                led7.setVisibility(View.INVISIBLE);
            }
        }, 1400);


        handler.postDelayed(new Runnable() {
            public void run() {
                led1.setVisibility(View.INVISIBLE);
                led2.setVisibility(View.INVISIBLE);
                led4.setVisibility(View.INVISIBLE);
                led5.setVisibility(View.INVISIBLE);
                led6.setVisibility(View.INVISIBLE);
                led7.setVisibility(View.VISIBLE);
                playSound();
            }
        }, 1700);

        handler.postDelayed(new Runnable() {
            public void run() {
                led1.setVisibility(View.INVISIBLE);
                led2.setVisibility(View.INVISIBLE);
                led4.setVisibility(View.INVISIBLE);
                led5.setVisibility(View.INVISIBLE);
                led6.setVisibility(View.VISIBLE);
                led7.setVisibility(View.INVISIBLE);
            }
        }, 2000);

        handler.postDelayed(new Runnable() {
            public void run() {
                led1.setVisibility(View.INVISIBLE);
                led2.setVisibility(View.INVISIBLE);
                led4.setVisibility(View.INVISIBLE);
                led5.setVisibility(View.VISIBLE);
                led6.setVisibility(View.INVISIBLE);
                led7.setVisibility(View.INVISIBLE);
            }
        }, 2300);

        handler.postDelayed(new Runnable() {
            public void run() {
                led1.setVisibility(View.INVISIBLE);
                led2.setVisibility(View.INVISIBLE);
                led4.setVisibility(View.VISIBLE);
                led5.setVisibility(View.INVISIBLE);
                led6.setVisibility(View.INVISIBLE);
                led7.setVisibility(View.INVISIBLE);
            }
        }, 2600);

        handler.postDelayed(new Runnable() {
            public void run() {
                led1.setVisibility(View.INVISIBLE);
                led2.setVisibility(View.VISIBLE);
                led4.setVisibility(View.INVISIBLE);
                led5.setVisibility(View.INVISIBLE);
                led6.setVisibility(View.INVISIBLE);
                led7.setVisibility(View.INVISIBLE);
            }
        }, 2900);

        handler.postDelayed(new Runnable() {
            public void run() {
                led1.setVisibility(View.VISIBLE);
                led2.setVisibility(View.INVISIBLE);
                led4.setVisibility(View.INVISIBLE);
                led5.setVisibility(View.INVISIBLE);
                led6.setVisibility(View.INVISIBLE);
                led7.setVisibility(View.INVISIBLE);
            }
        }, 3200);

        handler.postDelayed(new Runnable() {
            public void run() {
                led1.setVisibility(View.INVISIBLE);
                led2.setVisibility(View.INVISIBLE);
                led4.setVisibility(View.INVISIBLE);
                led5.setVisibility(View.INVISIBLE);
                led6.setVisibility(View.INVISIBLE);
                led7.setVisibility(View.INVISIBLE);


                // The three vibration steps come after the sweep, at 3.5, 4.0 and 4.5 s, each 400
                // ms or 0 ms as flag_vibrate decides.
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


    /**
     * Plays the sec5 sound once on a new thread. The thread keeps the player for its duration plus
     * 100 ms and then releases it, so the main thread does not wait.
     */
    public void playSoundBump() {
        Thread t = new Thread() {

            public void run() {
                int countBeep = 0;
                // countBeep ends the loop after one pass.
                while (countBeep < 1) {

                    MediaPlayer player = MediaPlayer.create(getActivity(), R.raw.sec5);
                    player.start();
                    countBeep = countBeep + 1;
                    try {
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
     * Same as playSoundBump() with the dummy2ringtone sound and a 1000 ms margin before release.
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
     * Ends the bump gas phase. At 3 s it shows the gas-off prompt, opens the turn-off help and
     * slides the cap out 2 s later. A check mark with PASS follows at 26 s, BUMP DUE at 28 s and
     * the main display at 30 s.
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

                // HelpscreenGas gets "turnoff" under "screen"; the same zoom animation is used for
                // entering and leaving.
                Intent i = new Intent(getActivity(), HelpscreenGas.class);
                i.putExtra("screen", "turnoff");
                startActivity(i);
                getActivity().overridePendingTransition(R.anim.zoom_in, R.anim.zoom_in);


                // Posted on zoom_handler, so clearing handler does not stop it; the slide-down
                // listener then empties zoom_handler itself.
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
                        // show success screen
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
                                        handler.removeCallbacksAndMessages(null);
                                        mainDisplay();

                                        img_calib.setVisibility(View.INVISIBLE);
                                        img_calib.clearAnimation();

                                        // mainDisplay() has already started the heart blink;
                                        // starting the shared animation again restarts it.
                                        img_heart.startAnimation(anim);
                                        img_expiry.setVisibility(View.INVISIBLE);
                                        img_expiry.clearAnimation();
                                        // mainDisplay() has already set this to 1.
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
     * Same timeline as turnOffGas(), for calibration: the gas-off prompt at 3 s, a check mark with
     * PASS at 26 s, CAL DUE at 28 s and the main display at 30 s, then calibration_mode_count goes
     * back to 1.
     */
    public void turnOffGasCalibration() {
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                // mode_button is disabled here and already in CalibrationTestStarts.
                // mainDisplay() enables it again at the end.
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
                                        handler.removeCallbacksAndMessages(null);
                                        mainDisplay();
                                        img_calib.setVisibility(View.INVISIBLE);
                                        img_calib.clearAnimation();

                                        img_heart.startAnimation(anim);
                                        img_expiry.setVisibility(View.INVISIBLE);
                                        img_expiry.clearAnimation();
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
        // Called when the calibration countdown stops at 15. Blinks the calibration and span icons
        // and steps the readings at 0, 1, 1.9, 2.7 and 3.7 s, then calls turnOffGasCalibration()
        // at 4.7 s. The button stays disabled from here until the closing mainDisplay().
        mode_button.setEnabled(false);
        // Clears whatever calibration steps are still queued, so the reading steps below are the
        // only ones left on handler.
        handler.removeCallbacksAndMessages(null);
        img_expiry.setVisibility(View.INVISIBLE);
        tv_high.setVisibility(View.INVISIBLE);
        tv_twa.setVisibility(View.INVISIBLE);
        tv_low.setVisibility(View.INVISIBLE);
        tv_stel.setVisibility(View.INVISIBLE);

        img_calib.setVisibility(View.VISIBLE);
        img_calib.startAnimation(anim);
        img_alarm.setVisibility(View.INVISIBLE);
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
        digit1.setVisibility(View.GONE);
        digit2.setVisibility(View.VISIBLE);
        digit2.setText("6");
        digit3.setText("6");
        digit6.setText("3");
        digit7.setText("0");
        digit8.setText("1");
        digit9.setText("8");
        fullstop1.setVisibility(View.VISIBLE);
        digit10.setText("6");
        digit13.setText("2");
        digit14.setText("6");
        help_screen = "bump_readings";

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
        // Drops a help launch that has not run yet, so no help page opens while the fragment is
        // paused. Timelines on the other handlers keep running.
        handler_help.removeCallbacksAndMessages(null);
        super.onPause();
    }

    @Override
    public void onDestroy() {
        // Nothing queued may run once the view is gone: the steps draw on it, and some call
        // getActivity(), which is null once the fragment is detached. Removing the view ends a
        // running slide, whose listener queues one more step, so this runs after that.
        handler.removeCallbacksAndMessages(null);
        zoom_handler.removeCallbacksAndMessages(null);
        info_handler.removeCallbacksAndMessages(null);
        count_down_handler.removeCallbacksAndMessages(null);
        // counter is null if no countdown was ever started, hence the try.
        try {
            counter.cancel();
        } catch (Exception e) {
        }
        super.onDestroy();
    }
}
