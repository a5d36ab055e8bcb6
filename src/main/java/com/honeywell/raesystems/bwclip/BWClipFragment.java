package com.honeywell.raesystems.bwclip;

import android.graphics.Typeface;
import android.media.MediaPlayer;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Vibrator;
import android.support.v4.app.Fragment;
import android.view.View;
import android.view.animation.Animation;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

// Fields of the fragment: animations, timers, handlers, views, layouts and mode flags.
public class BWClipFragment extends Fragment {

	CountDownTimer counter;
	long startTime;
	
	TextView tv_high, tv_low, tv_stel, tv_o2, tv_co, tv_twa;
	TextView tv_co_ppm, tv_h2s_ppm, tv_ch4, tv_h2s;
	
	TextView fullstop1, fullstop2, fullstop3;
	
	ImageView i1, i2; 
	
	
	Runnable long_press, auto_switch_to_main, run_help;
		
	boolean isCanceled;
	
	ImageView img_hand, img_lel;
	Typeface type; 
	
	MediaPlayer mp;
	
	/**
	 * Static, so one handler is shared by every instance of this fragment rather than owned by a
	 * single one.
	 */
	public static Handler handler_help;
	
	LinearLayout ll_one, ll_two, ll_three, ll_four, ll_five, ll_six;
	
	View rootView;
	Button mode_button;
	
	ImageView img_alarm, img_clock, img_date, img_heart, img_peak, img_calib, img_expiry, img_auto_zero;
	ImageView img_volume, img_auto_span, img_vol;

	RelativeLayout main_bwclip_layout, rl_main_display;
	
	boolean startup = false;
	
	boolean menu_mode = false;
	/**
	 * Like the other mode counters below, this starts at 1 rather than 0.
	 */
	int main_menu_count = 1;
	
	Animation anim;
	
	Handler handler, zoom_handler;
	
	
	/**
	 * Object fields default to null, so these explicit nulls behave the same as leaving digit13,
	 * digit14 and colon1 uninitialised.
	 */
	TextView digit1=null,digit2=null,digit3=null,digit4=null,digit5=null,digit6=null;
	TextView digit7=null,digit8=null,digit9=null,digit10=null,digit11=null,digit12 = null;
	TextView digit13, digit14, colon1;
	
	ImageView i4, i5, i6, i7;
	
	static final int MAX_DURATION = 500;
	
	Handler count_down_handler;

	
	//***** Info mode *****
	public static Handler info_handler;
	boolean info_mode;
	LinearLayout ll_main_display;
	int info_mode_count = 1;
	boolean flag_help;
	//*********************
	
	Runnable countdown_info_mode;
	Runnable countdown_zero_mode;
	boolean zero_mode;
	int zero_mode_count = 1;
	
	//********** Calibration Mode *********
	boolean calib_mode;
	int calibration_mode_count = 1;
	Runnable countdown_calbration_mode;
	//*************************************
	
	//********** Bump Mode *********
	boolean bump_mode;
	int bump_mode_count = 1;
	Runnable countdown_bump_mode;
	//*************************************
	
	//********** Toggle Bump Mode *********
	int toogle_bump_count = 1;
	//*************************************
	
	//********** Service Mode *********
	boolean ser_mode;
	int ser_mode_count = 1;
	Runnable countdown_ser_mode;
	//*************************************
	
	boolean isRunning = false;
	
	Animation bottomUp , bottomdown;
	
	ImageView zoom_img;
	
	/**
	 * Help screen state begins at "start_screen" before any other screen is set.
	 */
	String help_screen = "start_screen";
	long lastClickTime = 0;
	
	
	boolean bump_fail_flag = false;
	
	int i = 0;
	
	ImageView cal_cap;
	
	Vibrator mVibrator;
	boolean flag_vibrate = false;
	
	boolean first_help = false;
	
	boolean info_help_handler = false;
}
