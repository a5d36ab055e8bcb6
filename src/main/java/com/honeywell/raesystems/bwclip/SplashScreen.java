package com.honeywell.raesystems.bwclip;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.Log;

import com.honeywell.raesystems.bwclip.sqlite.DbHelper;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class SplashScreen extends Activity {

	Intent intent;
	DbHelper db;
	Date curreent;
	Date db_date;
	Date afterFifteendaysDate;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_splash);
		db = new DbHelper(getApplicationContext());
		Calendar c = Calendar.getInstance();
		// The default locale supplies the month names, so stored dates must use this pattern and
		// locale, or parsing fails.
		SimpleDateFormat df = new SimpleDateFormat("dd-MMM-yyyy");
		String formattedDate = df.format(c.getTime());
		// No feedback rows yet means a fetch always starts.
		if (db.getFeedbackRows() > 0) {
			Log.i("MicroRAE","database is loaded");
			try {

				SimpleDateFormat dateFormat = new SimpleDateFormat(
						"dd-MMM-yyyy");

				// A ParseException on any date skips the refresh decision, and a fetch is
				// started.
				curreent = dateFormat.parse(formattedDate);
				db_date = dateFormat.parse(db.getDate());

				afterFifteendaysDate = dateFormat
						.parse(db.getAfterFifteenDate());

				// No fetch when the stored date is today, or today lies strictly between it and
				// the fifteen-day date. Example: stored 01-Jan-2020, limit 16-Jan-2020: 10-Jan
				// skips, 16-Jan fetches.
				if ((db_date.before(curreent) && curreent
						.before(afterFifteendaysDate) == true)
						|| db_date.equals(curreent)) {

				} else {

					startService(new Intent(this, DataService.class));

				}
			} catch (ParseException e) {
				startService(new Intent(this, DataService.class));
			}
		} else {
			startService(new Intent(this, DataService.class));
		}

		// Start timer and launch main activity
		Thread background = new Thread() {
			// After a fixed 3 second delay, whatever the fetch above is doing, opens MainActivity once
			// the policy is accepted, otherwise AcceptPrivacyPolicy.
			public void run() {

				try {
					// Thread will sleep for 3 seconds
					sleep(3 * 1000);
					// Left by back in the meantime: nothing opens.
					if (isFinishing()) return;
					SharedPreferences sharedPreferences = getApplicationContext()
							.getSharedPreferences("BWClip4", MODE_PRIVATE);
					String policy = sharedPreferences.getString(
							"policy", "");
					if (!policy.equalsIgnoreCase("")) {
						intent = new Intent(SplashScreen.this,
								MainActivity.class);
					} else {
						intent = new Intent(SplashScreen.this,
								AcceptPrivacyPolicy.class);
					}
					startActivity(intent);
					overridePendingTransition(R.anim.slide_in,
							R.anim.slide_out);
					finish();
				} catch (Exception e) {

				}
			}
		};

		// start thread
		background.start();
	}

}
