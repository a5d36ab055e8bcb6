/*
 * Shows one of two pages of help for status indicator icons, chosen by the intent's "page" string
 * extra. Page "0" shows the centre arrow; page "1" shows the left and right arrows; any other
 * value leaves texts and arrows as the layout defines them. Tapping the root layout finishes the
 * activity.
 */
package com.honeywell.raesystems.bwclip;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

public class HelpScreenStatusIndicatorIcon extends Activity {
	RelativeLayout instruct2;
	TextView tap_on_icons,swipe;
	ImageView arrow_center,arrow_left,arrow_right;
	Intent intent;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.help_screen_status_indicator_icon);
		
		intent=getIntent();
		instruct2 = (RelativeLayout) findViewById(R.id.helpScreenStatusIndicatorIcon);
		tap_on_icons = (TextView) findViewById(R.id.tap_on_icons);
		swipe = (TextView) findViewById(R.id.swipe);
		arrow_center=(ImageView)findViewById(R.id.arrow);
		arrow_left=(ImageView)findViewById(R.id.arrowleft);
		arrow_right=(ImageView)findViewById(R.id.arrowright);
		// Writes an info-level log line with tag "name" each time the screen is created.
		Log.i("name","help");
		
		// The intent must carry a non-null "page" extra, because equalsIgnoreCase is called on it
		// directly; it is read once per comparison.
		if(intent.getExtras().getString("page").equalsIgnoreCase("0"))
		{
			tap_on_icons.setText(getResources().getString(R.string.page0_first));
			swipe.setText(Html.fromHtml(getResources().getString(R.string.page0_second)));
			arrow_center.setVisibility(View.VISIBLE);
			arrow_left.setVisibility(View.INVISIBLE);
			arrow_right.setVisibility(View.INVISIBLE);
			
		}
		else if(intent.getExtras().getString("page").equalsIgnoreCase("1"))
		{
			tap_on_icons.setText(getResources().getString(R.string.page1_first));
			// Html.fromHtml parses HTML tags in the second string, while the first string is set
			// as plain text.
			swipe.setText(Html.fromHtml(getResources().getString(R.string.page1_second)));
			arrow_center.setVisibility(View.INVISIBLE);
			arrow_left.setVisibility(View.VISIBLE);
			arrow_right.setVisibility(View.VISIBLE);
		}

		instruct2.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
										finish();
										
			}
		});

		
		
		
	}
	

}
