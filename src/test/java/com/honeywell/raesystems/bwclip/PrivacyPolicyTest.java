/*
 * Checks the startup fetch that SplashScreen starts through DataService, the acceptance of the
 * privacy policy at first start, and the privacy screen in MainActivity, all against the local API
 * server Host launches. Tests drive SplashScreen, AcceptPrivacyPolicy or MainActivity, then run or
 * inspect the started DataService. They read DbHelper's rows and stored dates and the accepted
 * policy kept in shared preferences. The day helper formats dates as DataService stores them, so
 * stored dates can be compared and planted at offsets from today.
 */
package com.honeywell.raesystems.bwclip;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.widget.RadioButton;
import android.widget.TextView;

import com.honeywell.raesystems.bwclip.sqlite.DbHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.text.SimpleDateFormat;
import java.util.Calendar;

/** The data fetch and its 15-day rule, accepting the privacy policy at first start, and its screen. */
@RunWith(RobolectricTestRunner.class)
public class PrivacyPolicyTest {

	static {
		// Loading Host first points the app at the local server before any app class reads the
		// address.
		Host.start();
	}

	/**
	 * The start of the policy text the server returns; tests compare with startsWith.
	 */
	static final String SERVED = "This privacy policy explains what the gas detector training app";

	@Test
	public void firstStartFetchesAndAsksThenSecondStartOpensMainWhosePrivacyScreenShowsThePolicy() {
		SplashScreen splash = Robolectric.buildActivity(SplashScreen.class).setup().get();
		Host.runStartedDataService();
		DbHelper db = new DbHelper(RuntimeEnvironment.getApplication());
		// One fetch stores questions, glossary terms and exactly one policy row, and records today
		// together with the date 15 days on.
		assertTrue(db.getFeedbackRows() > 0 && db.getGlossaryRows() > 0 && db.getPolicyRows() == 1);
		assertEquals(day(0), db.getDate());
		assertEquals(day(15), db.getAfterFifteenDate());
		// The policy text arrives asynchronously, so waitFor polls until the view is non-empty.
		AcceptPrivacyPolicy accept = Robolectric.buildActivity(AcceptPrivacyPolicy.class, opened(splash, AcceptPrivacyPolicy.class)).setup().get();
		TextView served = accept.findViewById(R.id.policy);
		Host.waitFor(() -> served.getText().length() > 0);
		assertTrue(served.getText().toString().startsWith(SERVED));
		((RadioButton) accept.findViewById(R.id.accept)).setChecked(true);
		assertEquals(MainActivity.class.getName(), shadowOf(accept).getNextStartedActivity().getComponent().getClassName());
		assertTrue(policyPref().startsWith(SERVED));

		// Second start, the same day: nothing is fetched and the main screen opens.
		splash = Robolectric.buildActivity(SplashScreen.class).setup().get();
		// On the same day the stored refresh date has not come, so the splash starts no service.
		assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService());
		MainActivity main = Robolectric.buildActivity(MainActivity.class, opened(splash, MainActivity.class)).setup().get();
		main.displayView(5);
		Host.pass(java.time.Duration.ofMillis(100));
		// The privacy screen shows the same text that was accepted, read from the fragment's
		// static p.
		assertEquals(served.getText().toString(), PrivacyPolicyFragment.p.text.getText().toString());
	}

	@Test
	public void splashFetchesAgainOnTheFifteenDayDateButNotTheDayBefore() {
		DbHelper db = new DbHelper(RuntimeEnvironment.getApplication());
		db.insertFeedbackQuestions("{}");
		SplashScreen[] splashes = new SplashScreen[2];
		for (int i = 0; i < 2; i++) {
			db.deleteAllDate();
			// With i = 0 the dates are 14 days ago and tomorrow, and no fetch starts; with i = 1
			// they are 15 days ago and today, and a fetch starts.
			db.insertDate(day(-14 - i), day(1 - i));
			splashes[i] = Robolectric.buildActivity(SplashScreen.class).setup().get();
			Intent fetch = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
			assertEquals("stored " + (14 + i) + " days ago", i == 1, fetch != null);
		}
		// Waits until both splashes have finished.
		Host.waitFor(() -> splashes[0].isFinishing() && splashes[1].isFinishing());
	}

	@Test
	public void aFetchWhosePolicyAndGlossaryRequestsFailedKeepsWhatIsStored() {
		DbHelper db = new DbHelper(RuntimeEnvironment.getApplication());
		db.insertGlossaryItems("1", "CO", "Carbon monoxide");
		db.insertPolicyData("Stored policy");
		DataService service = Robolectric.buildService(DataService.class).create().get();
		// The test's DbHelper is assigned directly, so the service writes to the database seeded
		// above.
		service.db = db;
		service.getQuestions(); // where both error listeners go on
		// The service stops itself when done; questions are stored while the seeded term and
		// policy remain unchanged.
		Host.waitFor(() -> shadowOf(RuntimeEnvironment.getApplication()).getNextStoppedService() != null);
		assertTrue(db.getFeedbackRows() > 0);
		assertEquals("Carbon monoxide", db.getdescription("1"));
		assertEquals("Stored policy", db.getPolicyText());
	}

	@Test
	public void rejectClosesThePolicyWithoutStoringIt() {
		// Built directly, without a splash, the screen still loads the policy itself.
		AcceptPrivacyPolicy accept = Robolectric.buildActivity(AcceptPrivacyPolicy.class).setup().get();
		Host.waitFor(() -> ((TextView) accept.findViewById(R.id.policy)).getText().length() > 0);
		((RadioButton) accept.findViewById(R.id.reject)).setChecked(true);
		// Reject finishes the screen without starting MainActivity, and the policy preference
		// keeps its empty default.
		assertTrue(accept.isFinishing());
		assertNull(shadowOf(accept).getNextStartedActivity());
		assertEquals("", policyPref());
	}

	@Test
	public void privacyScreenWithNothingStoredAlertsOfflineAndFetchesOnline() {
		MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
		ConnectivityManager cm = (ConnectivityManager) main.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo network = cm.getActiveNetworkInfo();
		// Offline with nothing stored, the privacy screen alerts internet_not_available, and OK
		// returns to BWClipFragment.
		shadowOf(cm).setActiveNetworkInfo(null);
		main.displayView(5);
		Host.pass(java.time.Duration.ofMillis(100));
		Dialog alert = ShadowDialog.getLatestDialog();
		assertEquals(main.getString(R.string.internet_not_available),
				((TextView) alert.findViewById(R.id.please_enter)).getText().toString());
		alert.findViewById(R.id.ok).performClick();
		Host.pass(java.time.Duration.ofMillis(100));
		assertTrue(main.getSupportFragmentManager().findFragmentById(R.id.container_body) instanceof BWClipFragment);

		// Back online, the screen starts a fetch behind a spinner and shows the returned policy
		// once the service ends.
		shadowOf(cm).setActiveNetworkInfo(network);
		main.displayView(5);
		Host.pass(java.time.Duration.ofMillis(100));
		Dialog spinner = ShadowDialog.getLatestDialog();
		assertTrue(spinner.isShowing());
		Host.runStartedDataService();
		assertFalse(spinner.isShowing());
		assertTrue(PrivacyPolicyFragment.p.text.getText().toString().startsWith(SERVED));
	}

	/** The activity the splash opens once its 3 s have passed, checked to be the expected one. */
	private static Intent opened(SplashScreen splash, Class<?> expected) {
		// The splash opens its next screen after a delay, so the looper is idled until an intent
		// is queued; peek leaves it for getNextStartedActivity to take.
		Host.waitFor(() -> shadowOf(splash).peekNextStartedActivity() != null);
		Intent next = shadowOf(splash).getNextStartedActivity();
		assertEquals(expected.getName(), next.getComponent().getClassName());
		return next;
	}

	private static String policyPref() {
		// Mode 0 is private; an absent policy reads as the empty default.
		return RuntimeEnvironment.getApplication().getSharedPreferences("BWClip4", 0).getString("policy", "");
	}

	/** A date as DataService stores it, the given number of days from today. */
	private static String day(int offset) {
		Calendar c = Calendar.getInstance();
		c.add(Calendar.DATE, offset);
		// Formatted with the default locale, as day, abbreviated month and year.
		return new SimpleDateFormat("dd-MMM-yyyy").format(c.getTime());
	}
}
