package com.honeywell.raesystems.bwclip;

import android.os.CountDownTimer;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

/**
 * Fragment that plays a timed start-up sequence on the display's digit and icon views, then hands
 * over to mainDisplay().
 */
public class BWClipFragment extends Fragment {

	ImageView img_calib, img_alarm, img_lel, img_vol,
	img_clock, img_date, img_auto_span, img_hand;
	
	TextView tv_twa, tv_stel, tv_o2, tv_co,
	tv_h2s, tv_co_ppm, tv_h2s_ppm,  tv_low, tv_high;
	Button mode_button;
	TextView digit1, digit2, digit3, digit4, digit5, digit6, digit7, digit8, digit9
	, digit10 , digit11, digit12, digit13, digit14
	, fullstop1, colon1;
	boolean startup = false;
	/**
	 * Set true only in the countdown's onFinish, once the whole sequence has played.
	 */
	boolean isRunning = false;
	Handler handler;
	int i=0;


	/**
	 * All screens are posted from this call at fixed offsets: 0, 5, 10, 15, 20, 25 and 30 s, then
	 * a 17 s countdown from 34 s. handler and every view must be set before this runs.
	 */
	public void startup() {
		// Stops any animation left on the hand image before the sequence reuses it at the 30 s
		// screen.
		img_hand.clearAnimation();
		// The mode button stays disabled through the whole sequence. Only onFinish enables it
		// again.
		mode_button.setEnabled(false);	

   // Each later screen sets this again, so the help icon stays unclickable on every screen.
   // Nothing in this method makes it clickable.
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
		// Each delay is counted from the startup() call, not from the previous screen. Changing
		// one delay does not shift the others, but two screens given the same delay would
		// overwrite each other.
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

		// This screen is the last before the countdown. It also shows the hand image.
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

		    // Posted at 34000 ms, so the 30 s screen stays up for 4 s rather than 5.
		    handler.postDelayed(new Runnable() {
		    		    
		    public void run() {
		    	
		    	MainActivity.help_icon.setClickable(false);
		   
		    	
			// 17000 ms total with a tick every 1000 ms. onFinish fires about 51 s after startup()
			// was called.
			new CountDownTimer(17000, 1000) {
				   

				     @Override
				     public void onTick(long millisUntilFinished) {
				    	 
				    	 // Every tick clears the screen and hides the countdown views before
				    	 // redrawing. This keeps stale digits from the previous tick off the
				    	 // display.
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
							
							// Integer division gives whole seconds left. For example, 9400 ms
							// gives "9" and 12800 ms gives "12".
							String count=millisUntilFinished/1000+"";
							String mArray [] = count.split("");	
							Log.i("tag", "count outside->"+count);
							
							// A count of exactly 17 redraws the same screen the 30 s step showed.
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
								
								// A one-digit count is drawn as 0:0N. digit2 and digit3 are fixed
								// at "0", and digit4 is taken from mArray.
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
								 
								 // If mArray has no element at index 1, the exception is swallowed
								 // and digit4 keeps its previous text.
								 try
									{
										 digit4.setText(mArray[1]);
										
									}
									catch (Exception e)
									{
										
									}
								
								 
							} else {
								// A two-digit count is drawn as 0:NN. digit2 is fixed at "0", and
								// digit3 and digit4 come from mArray.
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
								 
								 // Each digit has its own try, so a missing element leaves only
								 // that digit unchanged.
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
				    	 // Order here: enable the button, mark the sequence as run, then draw the
				    	 // main display.
				    	 mode_button.setEnabled(true);
							isRunning =true;
							 mainDisplay();
				     } 

				  }.start();
		    
		    }
		    }, 34000);
                

	}
	
	}
