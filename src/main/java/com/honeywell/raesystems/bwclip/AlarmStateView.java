/*
 * Shows one of six alarm states on a screen of digit views and icons, picked by the integer
 * alarm_id extra, and records the alarm type to Localytics. onCreate finds the views through
 * initialize, hides them all, sets the digit font and reads the vibration setting, then
 * ShowAlaramState turns on sound, vibration and blinking for the chosen state. Two Handlers share
 * the repeating work: handler runs the corner-icon blink loop and the HighAlarm value steps, while
 * handler_sound runs the sound and vibration loops. Every exit stops the player and finishes the
 * activity, and onPause also clears handler_sound, so the loops end whenever the screen is left.
 */
package com.honeywell.raesystems.bwclip;

import android.content.Intent;
import android.graphics.Typeface;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.os.Vibrator;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.localytics.android.Localytics;

import java.util.HashMap;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

/**
 * Keeps every view in a field so the display methods can set text, visibility and animation in any
 * order, but only after initialize has filled those fields.
 */
public class AlarmStateView extends AppCompatActivity {

    /**
     * The fourteen digit views get the font from fonts/digitalfont.ttf in onCreate; colon1 and
     * fullstop1 are separators that the display methods set to ".".
     */
    TextView toolbar_title, colon1, fullstop1, tv_alarm_o2, tv_alarm_ch4, tv_alarm_high, tv_alarm_low, tv_alarm_stel, tv_alarm_twa, digit1_alarm, digit2_alarm,
            digit3_alarm, digit4_alarm, digit5_alarm, digit6_alarm, digit7_alarm, digit8_alarm, digit9_alarm, digit10_alarm, tv_alarm_h2s, tv_alarm_h2s_ppm,
            tv_alarm_co, tv_alarm_co_ppm, digit11_alarm, digit12_alarm, digit13_alarm, digit14_alarm;
    FrameLayout home_layout;
    Intent intent;
    /**
     * Read from the alarm_id extra, which falls back to 0 (the low-level branch) when the extra is
     * missing; ShowAlaramState acts on 0 to 5, and HighAlarm also checks for 4.
     */
    int alarm_id;
    String alarm_type;
    /**
     * Set true on each exit path and false in onResume.
     */
    Boolean handler_flag = false;
    /**
     * Shared by onCreate, Highsound, playSound and the exit paths; Highsound and playSound each
     * put a new MediaPlayer here, replacing the earlier one.
     */
    MediaPlayer player = null;
    Vibrator mVibrator;
    ImageView img_alarm_auto_zero, img_alarm_auto_span, img_alarm_calib, img_alarm_peak, img_alarm_hand, img_alarm_expiry, img_alarm_heart, img_alarm_vol,
            img_alarm_lel, img_alarm_volume, img_alarm_date, img_alarm_alarm, topFirstIcon, topSecondIcon, rightFirstIcon, rightSecondIcon,
            leftFirstIcon, leftSecondIcon, help_icon, spareIcon, home_icon, toolbar_left;
    /**
     * Set up anew on each RepeatSoundFunction call.
     */
    Timer timer;
    TimerTask timerTask;
    /**
     * Carries the alarmBlink loop and the HighAlarm step chain; mainDisplay, the back and
     * navigation handlers, and onPause clear it.
     */
    Handler handler;
    Typeface type;
    /**
     * One animation object shared by every blinking view.
     */
    Animation anim;
    boolean flag_vibrate = false;
    /**
     * Carries the Lowsound, Highsound and vibrate loops; onPause is the only place that clears it.
     */
    Handler handler_sound;
    /**
     * Collects the single alarm name that ShowAlaramState sends with the Localytics event.
     */
    Map<String, String> attributes;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.alarmstateview);
        intent = getIntent();
        handler_sound = new Handler();
        attributes = new HashMap<>();
        // Missing extra gives 0, so the low-level alarm shows by default.
        alarm_id = intent.getIntExtra("alarm_id", 0);
        alarm_type = intent.getStringExtra("alarm_type");
        Toolbar mToolbar = (Toolbar) findViewById(R.id.toolbar);
        toolbar_left = (ImageView) mToolbar.findViewById(R.id.toolbar_left);
        // The back, home and help icons from the shared toolbar layout are hidden here; only the
        // navigation arrow set below stays.
        toolbar_left.setVisibility(View.GONE);
        home_icon = (ImageView) mToolbar.findViewById(R.id.home_icon);
        home_icon.setVisibility(View.GONE);
        help_icon = (ImageView) mToolbar.findViewById(R.id.help_icon);
        help_icon.setVisibility(View.GONE);
        mToolbar.setNavigationIcon(R.drawable.back);
        setSupportActionBar(mToolbar);
        toolbar_title = (TextView) findViewById(R.id.title);
        toolbar_title.setText(alarm_type);
        // The alarm type is shown in the custom title TextView, so the action bar's own title is
        // switched off to avoid showing it twice.
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        // Fades from transparent to opaque in 300 ms, then reverses, so one blink cycle is 600 ms
        // after a 20 ms start delay.
        anim = new AlphaAnimation(0.0f, 1.0f);
        anim.setDuration(300); //You can manage the blinking time with this parameter
        anim.setStartOffset(20);
        anim.setRepeatMode(Animation.REVERSE);
        anim.setRepeatCount(Animation.INFINITE);
        mToolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Same shutdown as onBackPressed: cancel the blink and step callbacks, stop the
                // player, stop vibration, then close with the slide transition.
                handler_flag = true;
                handler.removeCallbacksAndMessages(null);
                // stop can throw if the player is in the wrong state; the empty catch lets the
                // vibration stop and finish still run.
                try {
                    player.stop();
                } catch (Exception e) {

                }
                // A zero-length vibration request given in place of the running pulse.
                mVibrator.vibrate(0);
                finish();
                overridePendingTransition(R.anim.slide_enter, R.anim.slide_exit);
            }
        });

        initialize();
        // Created after initialize; the low-level branch plays it through Lowsound, while the
        // first Highsound call releases it and makes a new one.
        player = MediaPlayer.create(getApplicationContext(), R.raw.singleringtone);
        type = Typeface.createFromAsset(getApplicationContext().getAssets(), "fonts/digitalfont.ttf");
        digit1_alarm.setTypeface(type);
        digit2_alarm.setTypeface(type);
        digit3_alarm.setTypeface(type);
        digit4_alarm.setTypeface(type);
        digit5_alarm.setTypeface(type);
        digit6_alarm.setTypeface(type);
        digit7_alarm.setTypeface(type);
        digit8_alarm.setTypeface(type);
        digit9_alarm.setTypeface(type);
        digit10_alarm.setTypeface(type);
        digit11_alarm.setTypeface(type);
        digit12_alarm.setTypeface(type);
        digit13_alarm.setTypeface(type);
        digit14_alarm.setTypeface(type);
        // Must be set before ShowAlaramState, because vibrate uses it at once.
        mVibrator = (Vibrator) getSystemService(VIBRATOR_SERVICE);
        handler = new Handler();
        // Missing key counts as true, so vibration is on unless the setting was turned off.
        Boolean ch_vibrate = getApplicationContext().getSharedPreferences("vprefs", MODE_PRIVATE).getBoolean("show_vibrate", true);
        if (ch_vibrate == true) {
            flag_vibrate = true;
        } else {
            flag_vibrate = false;
        }
        // Must run after player, mVibrator, handler and flag_vibrate are assigned above, because
        // the alarm branches start sound, vibration and the blink loop straight away.
        ShowAlaramState(alarm_type);

    }

    /**
     * Needs setContentView to have run, since every findViewById here looks in that layout.
     */
    public void initialize() {
        home_layout = (FrameLayout) findViewById(R.id.home_layout);
        tv_alarm_high = (TextView) findViewById(R.id.tv_alarm_high);
        tv_alarm_low = (TextView) findViewById(R.id.tv_alarm_low);
        tv_alarm_stel = (TextView) findViewById(R.id.tv_alarm_stel);
        tv_alarm_twa = (TextView) findViewById(R.id.tv_alarm_twa);
        digit1_alarm = (TextView) findViewById(R.id.digit1_alarm);
        digit2_alarm = (TextView) findViewById(R.id.digit2_alarm);
        digit3_alarm = (TextView) findViewById(R.id.digit3_alarm);
        digit4_alarm = (TextView) findViewById(R.id.digit4_alarm);
        digit5_alarm = (TextView) findViewById(R.id.digit5_alarm);
        digit6_alarm = (TextView) findViewById(R.id.digit6_alarm);
        digit7_alarm = (TextView) findViewById(R.id.digit7_alarm);
        tv_alarm_h2s = (TextView) findViewById(R.id.tv_alarm_h2s);
        tv_alarm_h2s_ppm = (TextView) findViewById(R.id.tv_alarm_h2s_ppm);
        tv_alarm_co = (TextView) findViewById(R.id.tv_alarm_co);
        tv_alarm_co_ppm = (TextView) findViewById(R.id.tv_alarm_co_ppm);
        digit8_alarm = (TextView) findViewById(R.id.digit8_alarm);
        digit9_alarm = (TextView) findViewById(R.id.digit9_alarm);
        digit10_alarm = (TextView) findViewById(R.id.digit10_alarm);
        digit11_alarm = (TextView) findViewById(R.id.digit11_alarm);
        digit12_alarm = (TextView) findViewById(R.id.digit12_alarm);
        digit13_alarm = (TextView) findViewById(R.id.digit13_alarm);
        digit14_alarm = (TextView) findViewById(R.id.digit14_alarm);
        fullstop1 = (TextView) findViewById(R.id.fullstop1);
        colon1 = (TextView) findViewById(R.id.colon1);
        tv_alarm_o2 = (TextView) findViewById(R.id.tv_alarm_o2);
        tv_alarm_ch4 = (TextView) findViewById(R.id.tv_alarm_ch4);
        img_alarm_auto_span = (ImageView) findViewById(R.id.img_alarm_auto_span);
        img_alarm_calib = (ImageView) findViewById(R.id.img_alarm_calib);
        img_alarm_peak = (ImageView) findViewById(R.id.img_alarm_peak);
        img_alarm_hand = (ImageView) findViewById(R.id.img_alarm_hand);
        img_alarm_auto_zero = (ImageView) findViewById(R.id.img_alarm_auto_zero);
        img_alarm_expiry = (ImageView) findViewById(R.id.img_alarm_expiry);
        img_alarm_date = (ImageView) findViewById(R.id.img_alarm_date);
        img_alarm_vol = (ImageView) findViewById(R.id.img_alarm_vol);
        img_alarm_heart = (ImageView) findViewById(R.id.img_alarm_heart);
        img_alarm_volume = (ImageView) findViewById(R.id.img_alarm_volume);
        img_alarm_lel = (ImageView) findViewById(R.id.img_alarm_lel);
        img_alarm_alarm = (ImageView) findViewById(R.id.img_alarm_alarm);
        //alarm images
        rightSecondIcon = (ImageView) findViewById(R.id.right_second);
        rightFirstIcon = (ImageView) findViewById(R.id.right_first);
        topSecondIcon = (ImageView) findViewById(R.id.top_second);
        topFirstIcon = (ImageView) findViewById(R.id.top_first);
        leftFirstIcon = (ImageView) findViewById(R.id.left_first);
        leftSecondIcon = (ImageView) findViewById(R.id.left_second);
        // Hiding everything first lets ShowAlaramState reveal only the views each alarm needs.
        hideRowOneTwoFourSixElements();
        hideDigits();

        // Missing key counts as true, giving a white background; false gives black.
        Boolean ch_back_main = getApplicationContext().getSharedPreferences("bprefs", MODE_PRIVATE).getBoolean("show_background", true);
        if (ch_back_main == true) {
            home_layout.setBackgroundColor(ContextCompat.getColor(getApplicationContext(), R.color.white));
        } else {
            home_layout.setBackgroundColor(ContextCompat.getColor(getApplicationContext(), R.color.Black));
        }
    }

    /**
     * INVISIBLE rather than GONE keeps each digit's space, so the layout does not shift when
     * digits are later shown.
     */
    public void hideDigits() {
        digit1_alarm.setVisibility(View.INVISIBLE);
        digit2_alarm.setVisibility(View.INVISIBLE);
        digit3_alarm.setVisibility(View.INVISIBLE);
        digit4_alarm.setVisibility(View.INVISIBLE);
        digit5_alarm.setVisibility(View.INVISIBLE);
        digit6_alarm.setVisibility(View.INVISIBLE);
        digit7_alarm.setVisibility(View.INVISIBLE);
        digit8_alarm.setVisibility(View.INVISIBLE);
        digit9_alarm.setVisibility(View.INVISIBLE);
        digit10_alarm.setVisibility(View.INVISIBLE);
        digit11_alarm.setVisibility(View.INVISIBLE);
        digit12_alarm.setVisibility(View.INVISIBLE);
        digit13_alarm.setVisibility(View.INVISIBLE);
        digit14_alarm.setVisibility(View.INVISIBLE);
    }

    /**
     * Hides labels and icons but leaves the digits, colon1, fullstop1, img_alarm_alarm and the six
     * corner icons as they are.
     */
    public void hideRowOneTwoFourSixElements() {
        tv_alarm_high.setVisibility(View.INVISIBLE);
        tv_alarm_low.setVisibility(View.INVISIBLE);
        tv_alarm_stel.setVisibility(View.INVISIBLE);
        tv_alarm_twa.setVisibility(View.INVISIBLE);
        img_alarm_auto_zero.setVisibility(View.INVISIBLE);
        img_alarm_auto_span.setVisibility(View.INVISIBLE);
        img_alarm_calib.setVisibility(View.INVISIBLE);
        img_alarm_peak.setVisibility(View.INVISIBLE);
        img_alarm_hand.setVisibility(View.INVISIBLE);
        tv_alarm_h2s.setVisibility(View.INVISIBLE);
        tv_alarm_h2s_ppm.setVisibility(View.INVISIBLE);
        tv_alarm_co.setVisibility(View.INVISIBLE);
        tv_alarm_co_ppm.setVisibility(View.INVISIBLE);
        tv_alarm_o2.setVisibility(View.INVISIBLE);
        img_alarm_vol.setVisibility(View.INVISIBLE);
        img_alarm_lel.setVisibility(View.INVISIBLE);
        tv_alarm_ch4.setVisibility(View.INVISIBLE);
        img_alarm_expiry.setVisibility(View.INVISIBLE);
        img_alarm_heart.setVisibility(View.INVISIBLE);
        img_alarm_volume.setVisibility(View.INVISIBLE);
        img_alarm_date.setVisibility(View.INVISIBLE);
    }



    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            // Ends the screen with the slide transition without stopping the player here; onPause,
            // which follows finish, stops sound and vibration.
            case android.R.id.home:
                handler_flag = true;
                finish();
                overridePendingTransition(R.anim.slide_enter, R.anim.slide_exit);
                break;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * The branch is chosen by the field alarm_id, not by the alarm_type argument; the views made
     * visible first are the base set shared by all states.
     */
    public void ShowAlaramState(String alarm_type) {
        tv_alarm_o2.setVisibility(View.VISIBLE);
        img_alarm_vol.setVisibility(View.VISIBLE);
        img_alarm_lel.setVisibility(View.VISIBLE);
        img_alarm_date.setVisibility(View.VISIBLE);
        digit3_alarm.setVisibility(View.VISIBLE);
        tv_alarm_h2s.setVisibility(View.VISIBLE);
        tv_alarm_h2s_ppm.setVisibility(View.VISIBLE);
        tv_alarm_co.setVisibility(View.VISIBLE);
        tv_alarm_co_ppm.setVisibility(View.VISIBLE);
        digit8_alarm.setVisibility(View.VISIBLE);
        digit7_alarm.setVisibility(View.VISIBLE);
        digit9_alarm.setVisibility(View.VISIBLE);
        digit10_alarm.setVisibility(View.VISIBLE);
        digit14_alarm.setVisibility(View.VISIBLE);
        // Low-level: 600 ms sound repeat, a 100 ms pulse every 800 ms, and lowAlarm's blinking o2
        // view.
        if (alarm_id == 0) {
            Lowsound();
            vibrate(800);
            lowAlarm();
            tv_alarm_low.startAnimation(anim);
            attributes.put("Low-Level Alarm", "Low-Level Alarm");
        } else if (alarm_id == 1) {
            Highsound();
            vibrate(400);
            mainDisplay();
            tv_alarm_high.startAnimation(anim);
            tv_alarm_low.setVisibility(View.INVISIBLE);
            attributes.put("High-Level Alarm", "High-Level Alarm");
        } else if (alarm_id == 2) {
            Highsound();
            vibrate(400);
            mainDisplay();
            digit2_alarm.setText("1");
            colon1.setVisibility(View.GONE);
            digit3_alarm.setText("0");
            digit13_alarm.setVisibility(View.INVISIBLE);
            tv_alarm_h2s_ppm.startAnimation(anim);
            tv_alarm_h2s.startAnimation(anim);
            // Stops the blinking mainDisplay started on digit13; the same is done for digit14 and
            // the lel icon below.
            digit13_alarm.clearAnimation();
            digit14_alarm.clearAnimation();
            digit14_alarm.setText("0");
            img_alarm_lel.clearAnimation();
            digit2_alarm.startAnimation(anim);
            digit3_alarm.startAnimation(anim);
            tv_alarm_high.setVisibility(View.INVISIBLE);
            tv_alarm_low.setVisibility(View.INVISIBLE);
            tv_alarm_twa.setVisibility(View.VISIBLE);
            tv_alarm_twa.startAnimation(anim);
            attributes.put("TWA Alarm", "TWA Alarm");
        } else if (alarm_id == 3) {
            Highsound();
            vibrate(400);
            mainDisplay();
            digit2_alarm.setVisibility(View.INVISIBLE);
            digit2_alarm.clearAnimation();
            colon1.setVisibility(View.GONE);
            digit3_alarm.setText("0");
            digit6_alarm.setText("5");
            digit7_alarm.setText("0");
            digit6_alarm.startAnimation(anim);
            digit7_alarm.startAnimation(anim);
            digit13_alarm.setVisibility(View.INVISIBLE);
            tv_alarm_co_ppm.startAnimation(anim);
            tv_alarm_co.startAnimation(anim);
            digit13_alarm.clearAnimation();
            digit14_alarm.clearAnimation();
            digit14_alarm.setText("0");
            img_alarm_lel.clearAnimation();
            tv_alarm_high.setVisibility(View.INVISIBLE);
            tv_alarm_low.setVisibility(View.INVISIBLE);
            tv_alarm_stel.setVisibility(View.VISIBLE);
            tv_alarm_stel.startAnimation(anim);
            attributes.put("STEL Alarm", "STEL Alarm");
        } else if (alarm_id == 4) {
            Highsound();
            vibrate(400);
            mainDisplay();
            digit2_alarm.setText("O");
            colon1.setVisibility(View.GONE);
            digit3_alarm.setText("L");
            digit13_alarm.setVisibility(View.INVISIBLE);
            tv_alarm_h2s_ppm.startAnimation(anim);
            tv_alarm_h2s.startAnimation(anim);
            digit13_alarm.clearAnimation();
            digit14_alarm.clearAnimation();
            digit14_alarm.setText("0");
            img_alarm_lel.clearAnimation();
            digit2_alarm.startAnimation(anim);
            digit3_alarm.startAnimation(anim);
            tv_alarm_high.setVisibility(View.INVISIBLE);
            tv_alarm_low.setVisibility(View.INVISIBLE);
            tv_alarm_high.startAnimation(anim);
            attributes.put("Over-Limit Alarm", "Over-Limit Alarm");
        } else if (alarm_id == 5) {
            tv_alarm_low.setVisibility(View.VISIBLE);
            digit3_alarm.setText("0");
            digit7_alarm.setText("0");
            digit8_alarm.setText("1");
            alarmBlink();
            digit9_alarm.setText("9");
            digit10_alarm.setText("5");
            digit14_alarm.setText("0");
            attributes.put("Latching  Alarm", "Latching  Alarm");
        }
        // Sent for every alarm_id; for a value outside 0 to 5 the map is empty.
        Localytics.tagEvent("Alarm", attributes);
    }

    @Override
    protected void onPause() {
        // Clearing handler_sound ends the Lowsound, Highsound and vibrate loops, which would
        // otherwise post themselves forever and keep calling the player.
        handler_sound.removeCallbacksAndMessages(null);
        handler_flag = true;
        handler.removeCallbacksAndMessages(null);
        // stop then release frees the player; an exception from either is swallowed so the
        // vibration stop and finish still run.
        try {
            player.stop();
            player.release();
        } catch (Exception e) {
        }
        mVibrator.vibrate(0);
        // Leaving the screen in any way closes it, so coming back needs a new launch through an
        // Intent.
        finish();
        super.onPause();
    }

    @Override
    protected void onResume() {
        // Runs after onCreate too, so the flag starts false while the screen is in front.
        handler_flag = false;
        super.onResume();
    }

    @Override
    public void onBackPressed()
    {
        // Same shutdown as the navigation click; the sound and vibration loops on handler_sound
        // end when onPause runs after finish.
        handler_flag = true;
        handler.removeCallbacksAndMessages(null);
        try
        {
            player.stop();


        }
        catch (Exception e)
        {

        }
        mVibrator.vibrate(0);
        finish();
        overridePendingTransition(R.anim.slide_enter,R.anim.slide_exit);
        super.onBackPressed();
    }


       public void alarmBlink(){
        // At 300 ms the right icons and top_second show while top_first and the left icons hide.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                rightSecondIcon.setVisibility(View.VISIBLE);
                rightFirstIcon.setVisibility(View.VISIBLE);
                topSecondIcon.setVisibility(View.VISIBLE);
                topFirstIcon.setVisibility(View.INVISIBLE);
                leftFirstIcon.setVisibility(View.INVISIBLE);
                leftSecondIcon.setVisibility(View.INVISIBLE);

            }
        },300);
        // At 600 ms the two groups swap, then the method calls itself, so the swap repeats every
        // 600 ms (300, 600, 900, 1200 ms...) until handler is cleared.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                rightSecondIcon.setVisibility(View.INVISIBLE);
                rightFirstIcon.setVisibility(View.INVISIBLE);
                topSecondIcon.setVisibility(View.INVISIBLE);
                topFirstIcon.setVisibility(View.VISIBLE);
                leftFirstIcon.setVisibility(View.VISIBLE);
                leftSecondIcon.setVisibility(View.VISIBLE);
                alarmBlink();
            }
        },600);


    }

     /* sound player method*/

    public void Lowsound(){
        // Calls start again every 600 ms on handler_sound, so the ringtone created in onCreate is
        // asked to play again until onPause clears the loop.
        player.start();
        handler_sound.postDelayed(new Runnable() {
            @Override
            public void run() {
                Lowsound();
            }
        },600);
    }

    /**
     * Each call releases the player, creates a new MediaPlayer from R.raw.second, stores it in
     * player, and posts itself again every 5000 ms on handler_sound.
     */
    public void Highsound(){
        // On the first call this frees the ringtone player created in onCreate.
        if (player != null) player.release();
        player = MediaPlayer.create(getApplicationContext(), R.raw.second);
        player.start();
        handler_sound.postDelayed(new Runnable() {
            @Override
            public void run() {
                Highsound();
            }
        },5000);
    }

    /**
     * Unless vibration is off in the settings, gives a 100 ms pulse, then repeats every interval ms
     * until handler_sound is cleared. With interval 800 that is 100 ms on and about 700 ms off; with
     * 400, about 300 ms off.
     */
    public void vibrate(final int interval) {
        // flag_vibrate is checked on every repeat but is only read from the preferences in
        // onCreate, so a setting change applies on the next launch.
        if (!flag_vibrate) return;
        mVibrator.vibrate(100);
        handler_sound.postDelayed(new Runnable() {
            @Override
            public void run() {
                vibrate(interval);
            }
        },interval);
    }

    /**
     * Plays the current player once from the start, on the Timer's background thread rather than
     * the main thread.
     */
    public final void RepeatSoundFunction() {
        timer = new Timer();
        timerTask = new TimerTask() {
            @Override
            public void run() {
                // seekTo(0) rewinds, so a clip that has already played starts over instead of
                // doing nothing.
                player.seekTo(0);
                player.start();
                timer.purge();
            }
        };
        // A one-shot schedule with a 1 ms delay; with no period given the task runs once.
        timer.schedule(timerTask, 1);
    }

    public void playSound(){
        // Plays a fresh copy of R.raw.second on a new thread and frees it afterwards, replacing
        // the player field.
        Thread t = new Thread() {
            @Override
            public void run() {
                player = MediaPlayer.create(getApplicationContext(), R.raw.second);
                player.start();
                try {
                    // Waits the clip length plus one second before release; a 3000 ms clip is
                    // released after 4000 ms.
                    Thread.sleep(player.getDuration() + 1000);
                    player.release();

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

        };
        t.start();
    }

    public void lowAlarm() {
        // Low-level layout: shows fixed text in digits 2, 3, 7 to 10 and 14, and blinks fullstop1,
        // digits 8 to 10, the alarm and vol icons and the o2 label.
        tv_alarm_low.setVisibility(View.VISIBLE);
        digit2_alarm.setVisibility(View.VISIBLE);
        digit2_alarm.setText("0");
        colon1.setText(".");
        colon1.setVisibility(View.VISIBLE);
        digit3_alarm.setText("0");
        digit7_alarm.setText("0");
        digit8_alarm.setText("1");
        // No mainDisplay runs on this path, so handler has no earlier blink chain and one
        // alarmBlink call starts the only loop.
        alarmBlink();
        digit9_alarm.setText("9");
        digit10_alarm.setText("5");
        digit14_alarm.setText("0");
        fullstop1.startAnimation(anim);
        digit8_alarm.startAnimation(anim);
        digit9_alarm.startAnimation(anim);
        digit10_alarm.startAnimation(anim);
        img_alarm_alarm.startAnimation(anim);
        img_alarm_vol.startAnimation(anim);
        tv_alarm_o2.startAnimation(anim);
    }

    public void mainDisplay(){
        // Resets the labels and icons first, then shows the set the high-type alarms share;
        // callers change text and blinking after it returns.
        hideRowOneTwoFourSixElements();
        // Cancels any pending blink or step callbacks so alarmBlink below starts the only chain;
        // two chains would swap the icons out of step.
        handler.removeCallbacksAndMessages(null);
        digit2_alarm.setVisibility(View.VISIBLE);
        digit3_alarm.setVisibility(View.VISIBLE);
        digit7_alarm.setVisibility(View.VISIBLE);
        digit8_alarm.setVisibility(View.VISIBLE);
        digit9_alarm.setVisibility(View.VISIBLE);
        digit10_alarm.setVisibility(View.VISIBLE);
        digit13_alarm.setVisibility(View.VISIBLE);
        digit14_alarm.setVisibility(View.VISIBLE);
        colon1.setVisibility(View.VISIBLE);
        fullstop1.setVisibility(View.VISIBLE);
        // The blink loop starts here, while the digit text is set below in the same main-thread
        // pass, so both appear together on the first frame.
        alarmBlink();
        colon1.setText(".");
        fullstop1.setText(".");
        digit2_alarm.setText("0");
        digit3_alarm.setText("0");
        digit7_alarm.setText("0");
        digit8_alarm.setText("2");
        digit9_alarm.setText("1");
        digit10_alarm.setText("9");
        digit13_alarm.setText("2");
        digit14_alarm.setText("0");
        digit13_alarm.startAnimation(anim);
        digit14_alarm.startAnimation(anim);
        tv_alarm_high.setVisibility(View.VISIBLE);
        tv_alarm_low.setVisibility(View.VISIBLE);
        img_alarm_vol.setVisibility(View.VISIBLE);
        tv_alarm_o2.setVisibility(View.VISIBLE);
        img_alarm_date.setVisibility(View.VISIBLE);
        img_alarm_lel.setVisibility(View.VISIBLE);
        img_alarm_lel.startAnimation(anim);
        tv_alarm_h2s.setVisibility(View.VISIBLE);
        tv_alarm_h2s_ppm.setVisibility(View.VISIBLE);
        tv_alarm_co.setVisibility(View.VISIBLE);
        img_alarm_alarm.startAnimation(anim);
        tv_alarm_co_ppm.setVisibility(View.VISIBLE);
    }

    /**
     * Shows an opening set of values, then steps the digits through three more fixed sets on
     * handler; each step happens only once and the last set stays.
     */
    public void HighAlarm() {
        tv_alarm_high.setVisibility(View.VISIBLE);
        tv_alarm_low.setVisibility(View.VISIBLE);
        alarmBlink();
        digit1_alarm.setVisibility(View.VISIBLE);
        digit1_alarm.setText("1");
        digit2_alarm.setText("0");
        colon1.setText(".");
        colon1.setVisibility(View.VISIBLE);
        digit3_alarm.setText("9");
        digit6_alarm.setText("2");
        digit7_alarm.setText("1");
        // For alarm_id 4 the letters replace digit6 and digit7; each later step does the same so
        // the numbers never show.
        if (alarm_id == 4) {
            digit6_alarm.setText("O");
            digit7_alarm.setText("L");
        }
        digit8_alarm.setText("1");
        digit9_alarm.setText("9");
        digit10_alarm.setText("3");
        digit6_alarm.setVisibility(View.VISIBLE);
        digit13_alarm.setVisibility(View.VISIBLE);
        digit13_alarm.setText("2");
        digit14_alarm.setText("5");
        colon1.startAnimation(anim);
        digit1_alarm.startAnimation(anim);
        digit2_alarm.startAnimation(anim);
        digit3_alarm.startAnimation(anim);
        fullstop1.startAnimation(anim);
        // digit6, digit7 and the CO labels stay steady at first and only begin blinking in the
        // first delayed step.
        digit6_alarm.clearAnimation();
        digit7_alarm.clearAnimation();
        digit8_alarm.startAnimation(anim);
        digit9_alarm.startAnimation(anim);
        digit10_alarm.startAnimation(anim);
        digit13_alarm.startAnimation(anim);
        digit14_alarm.startAnimation(anim);
        img_alarm_alarm.startAnimation(anim);
        img_alarm_vol.startAnimation(anim);
        tv_alarm_o2.startAnimation(anim);
        img_alarm_lel.startAnimation(anim);
        tv_alarm_h2s.startAnimation(anim);
        tv_alarm_h2s_ppm.startAnimation(anim);
        tv_alarm_co.clearAnimation();
        tv_alarm_co_ppm.clearAnimation();
        // Steps run at 1900 ms, then 1700 ms later (3600 ms), then 2000 ms later (5600 ms);
        // clearing handler before then skips the remaining steps.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {

                digit6_alarm.startAnimation(anim);
                digit7_alarm.startAnimation(anim);
                digit1_alarm.setVisibility(View.VISIBLE);
                digit1_alarm.setText("1");
                digit2_alarm.setText("5");
                colon1.setText(".");
                colon1.setVisibility(View.VISIBLE);
                digit3_alarm.setText("2");
                digit6_alarm.setText("4");
                digit7_alarm.setText("2");
                digit8_alarm.setText("1");
                digit9_alarm.setText("9");
                digit10_alarm.setText("3");
                digit13_alarm.setVisibility(View.VISIBLE);
                digit13_alarm.setText("2");
                digit14_alarm.setText("6");
                tv_alarm_co.startAnimation(anim);
                tv_alarm_co_ppm.startAnimation(anim);
                if (alarm_id == 4) {
                    digit6_alarm.setText("O");
                    digit7_alarm.setText("L");
                }

                // Nested inside the first step, so this delay is counted from 1900 ms, not from
                // the start.
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        digit1_alarm.setVisibility(View.VISIBLE);
                        digit1_alarm.setText("1");
                        digit2_alarm.setText("7");
                        colon1.setText(".");
                        colon1.setVisibility(View.VISIBLE);
                        digit3_alarm.setText("2");
                        digit6_alarm.setText("5");
                        digit7_alarm.setText("0");
                        digit8_alarm.setText("1");
                        digit9_alarm.setText("9");
                        digit10_alarm.setText("3");
                        digit13_alarm.setVisibility(View.VISIBLE);
                        digit13_alarm.setText("2");
                        digit14_alarm.setText("8");
                        if (alarm_id == 4) {
                            digit6_alarm.setText("O");
                            digit7_alarm.setText("L");
                        }
                        // The last step; nothing is posted after it, so these values stay on
                        // screen.
                        handler.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                digit1_alarm.setVisibility(View.VISIBLE);
                                digit1_alarm.setText("1");
                                digit2_alarm.setText("8");
                                colon1.setText(".");
                                colon1.setVisibility(View.VISIBLE);
                                digit3_alarm.setText("6");
                                digit6_alarm.setText("5");
                                digit7_alarm.setText("7");
                                digit8_alarm.setText("1");
                                digit9_alarm.setText("9");
                                digit10_alarm.setText("3");
                                digit13_alarm.setVisibility(View.VISIBLE);
                                digit13_alarm.setText("2");
                                digit14_alarm.setText("9");
                                if (alarm_id == 4) {
                                    digit6_alarm.setText("O");
                                    digit7_alarm.setText("L");
                                }

                            }
                        }, 2000);
                    }
                }, 1700);
            }
        }, 1900);
    }
}
