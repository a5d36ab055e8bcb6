/*
 * Shows a full-screen gas image for three seconds, then finishes with a zoom-out transition.
 */
package com.honeywell.raesystems.bwclip;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.widget.ImageView;

public class HelpscreenGas extends Activity 
{

	Intent intent;
	ImageView gas;
	Handler zoom;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) 
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.helpscreengas);
		
		gas = (ImageView) findViewById(R.id.gas);

		// A missing "screen" key falls back to "applygas", which selects calibration_on; only
		// "turnoff", in any case, selects calibration_off.
		if(getIntent().getExtras().getString("screen","applygas").equalsIgnoreCase("turnoff"))
		{
			gas.setImageResource(R.drawable.calibration_off);
		}
		else
		{
			gas.setImageResource(R.drawable.calibration_on);
		}

		// Close the screen automatically after three seconds
		zoom = new Handler();
		zoom.postDelayed(new Runnable() 
		{

			@Override
			public void run() 
			{
				finish();
				// Called right after finish so the zoom_out animation replaces the default exit
				// transition.
				overridePendingTransition(R.anim.zoom_out, R.anim.zoom_out);

			}
		}, 3000L);

	}

	@Override
	public void onBackPressed() 
	{

		super.onBackPressed();
	}
}
