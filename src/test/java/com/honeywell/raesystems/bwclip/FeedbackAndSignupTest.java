/*
 * Drives the Tell Us screen of MainActivity under Robolectric against the local API server that
 * Host launches before any app class loads. Each test builds a fresh MainActivity and opens drawer
 * position 4. Where a form is needed, it runs the DataService the screen started, so the fetched
 * questions are stored and shown. The tests then click, type and touch the form's views and read
 * alerts through the latest dialog's please_enter text. They check what the server appended to
 * Host.FORMS, one JSON object per line, by counting lines before and after a send.
 */
package com.honeywell.raesystems.bwclip;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Rect;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.TextView;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.nio.file.Files;
import java.time.Duration;
import java.util.Iterator;
import java.util.Map;
import java.util.TreeMap;

/** Tell Us: the form fetched from the stand-in, its checks, and sending it. */
@RunWith(RobolectricTestRunner.class)
public class FeedbackAndSignupTest {

	static {
		// Calling a static method of Host runs its static initializer, which sets the API address
		// property before any app class reads it; the method body itself does nothing.
		Host.start();
	}

	/**
	 * Set by openTellUs or by a test itself; okGoesHome and assertRed read it, so a test must
	 * build the activity before calling them.
	 */
	private MainActivity main;

	@Test
	@GraphicsMode(GraphicsMode.Mode.NATIVE)
	public void newUserFillsTheFetchedFormAgreesAndTheStandInStoresExactlyThat() throws Exception {
		View form = openTellUs();
		assertEquals("How did you hear about this training app?", text(form, R.id.feedbackQues1));
		// Both answers belong to one radio group, so clicking the second must leave the first
		// unchecked.
		RadioButton first = form.findViewById(R.id.radioFeedback1Ans1), second = form.findViewById(R.id.radioFeedback1Ans2);
		first.performClick();
		second.performClick();
		assertFalse(first.isChecked());
		// Choosing the other answer of question 2 makes its text field show, and the typed text,
		// not an option label, is what arrives as answer2.
		form.findViewById(R.id.Feedback2other).performClick();
		EditText other = form.findViewById(R.id.editTextFeedback2Ans2);
		assertTrue(other.isShown());
		other.setText("Shipbuilding");
		form.findViewById(R.id.radioFeedback3Ans2).performClick();
		EditText free = form.findViewById(R.id.editTextFeedback5Ans2);
		// A raw down event at (1, 1) goes to the field's own touch handling before its text is
		// set.
		free.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 1, 1, 0));
		free.setText("More alarm drills");
		// Fields built from the fetched form: child 0 is hinted Phone Number and arrives as phone,
		// child 1 arrives as site, as the expected map below shows.
		ViewGroup custom = form.findViewById(R.id.linearLayout2);
		assertEquals("Phone Number", ((EditText) custom.getChildAt(0)).getHint().toString());
		((EditText) custom.getChildAt(0)).setText("555 0100");
		((EditText) custom.getChildAt(1)).setText("North plant");
		// fill only sets name and email, so the company field is set separately right after.
		fill(form, "Jane Doe", "jane.doe@example.com");
		((EditText) form.findViewById(R.id.edit_comp)).setText("Acme");
		// a tap puts the cursor in the name field: a thin bar that leaves every typed letter readable
		EditText name = form.findViewById(R.id.edit_name);
		// Looper time passes before and after the scroll request so the field is laid out and on
		// screen when Host.touch reads its window location.
		Host.pass(Duration.ofMillis(100));
		name.requestRectangleOnScreen(new Rect(0, 0, name.getWidth(), name.getHeight()), true); // scrolled to it
		Host.pass(Duration.ofMillis(100));
		Host.touch(main, name, name.getWidth() / 2f, name.getHeight() / 2f, 0);
		assertTrue(name.hasFocus());
		// The bound is 2 dp in pixels: 2 px at density 1.0, 4 px at density 2.0.
		assertTrue(name.getTextCursorDrawable().getIntrinsicWidth() <= 2 * main.getResources().getDisplayMetrics().density);
		Host.screenshot(main, "tell-us-typed");
		CheckBox agree = form.findViewById(R.id.agree_chkbox);
		assertTrue(agree.isShown());
		agree.performClick();
		// Counts lines already received, so the form sent next is the line at index before.
		int before = forms();
		form.findViewById(R.id.buttonSend).performClick();
		// The send runs on real threads, so waitFor idles and sleeps, up to Host's 20 s limit,
		// until the alert shows feedback_not_sent.
		Host.waitFor(() -> main.getString(R.string.feedback_not_sent).equals(alertText()));

		assertEquals(before + 1, forms());
		// get(before) reads the newly appended line; copying keys into a TreeMap makes toString
		// list them sorted, independent of JSON key order.
		JSONObject sent = new JSONObject(Files.readAllLines(Host.FORMS.toPath()).get(before));
		Map<String, String> got = new TreeMap<>();
		for (Iterator<String> k = sent.keys(); k.hasNext();) {
			String key = k.next();
			got.put(key, sent.getString(key));
		}
		// Question 4 was left unanswered, and job title and department were left empty; each
		// arrives as none.
		assertEquals("{Itype=BW Clip4, answer1=A safety training course, answer2=Shipbuilding, answer3=6 to 25,"
				+ " answer4=none, answer5=More alarm drills, company=Acme, department=none,"
				+ " email=jane.doe@example.com, jobtitle=none, name=Jane Doe, phone=555 0100, platform=android,"
				+ " question1=How did you hear about this training app?, question2=Which industry do you work in?,"
				+ " question3=How many gas detectors does your team use?,"
				+ " question4=How useful did you find the training?,"
				+ " question5=What would you like us to add or improve?, site=North plant}", got.toString());
		// After the send, the name is empty and the second radio answer is no longer checked.
		assertEquals("", text(form, R.id.edit_name));
		assertFalse(second.isChecked());
	}

	@Test
	public void sendRefusesMissingAgreementBadNameBadEmailAndNoNetwork() throws Exception {
		// The agreement is checked first: valid name and email with the box unticked still bring
		// up the policy alert.
		View form = openTellUs();
		int before = forms();
		fill(form, "Jane Doe", "jane.doe@example.com");
		form.findViewById(R.id.buttonSend).performClick();
		assertEquals(main.getString(R.string.feedback_agree_To_policy), alertText());

		form.findViewById(R.id.agree_chkbox).performClick();
		// A digit in the name is refused and the name field gets the edittextred background.
		fill(form, "Jane2 Doe", "jane.doe@example.com");
		form.findViewById(R.id.buttonSend).performClick();
		assertEquals(main.getString(R.string.feedback_invalid_name), alertText());
		assertRed(form, R.id.edit_name, true);

		// A doubled @ is refused; the email turns red while the name's red background is cleared,
		// so each send marks only the field that failed.
		fill(form, "Jane Doe", "jane.doe@@example");
		form.findViewById(R.id.buttonSend).performClick();
		assertEquals(main.getString(R.string.feedback_invalid_email), alertText());
		assertRed(form, R.id.edit_email, true);
		assertRed(form, R.id.edit_name, false);

		fill(form, "Jane Doe", "jane.doe@example.com");
		// With no active network the send shows a toast instead; the alert text is still the
		// earlier invalid-email one, so no new alert was opened.
		shadowOf((ConnectivityManager) main.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
		form.findViewById(R.id.buttonSend).performClick();
		assertEquals("No internet connection available", ShadowToast.getTextOfLatestToast());
		assertEquals(main.getString(R.string.feedback_invalid_email), alertText());

		// Real and looper time pass, giving any request that did go out time to reach the file;
		// the form count must be unchanged.
		Thread.sleep(500);
		Host.pass(Duration.ofSeconds(1));
		assertEquals(before, forms());
	}

	@Test
	public void storedFormShowsAtOnceAndTheLinkShowsTheStoredPolicy() {
		openTellUs();
		// Opening Tell Us again after the fetch uses what is stored: no DataService is started and
		// the agree row and send button show.
		main.displayView(4);
		Host.pass(Duration.ofMillis(100));
		assertNull(shadowOf(main).getNextStartedService());
		View form = main.findViewById(R.id.ll_main_tellus);
		assertTrue(form.findViewById(R.id.ll_agree).isShown());
		assertTrue(form.findViewById(R.id.buttonSend).isShown());
		assertEquals("Which industry do you work in?", text(form, R.id.feedbackQues2));

		// The privacy link opens a dialog with the stored policy text, and its close button
		// dismisses it.
		form.findViewById(R.id.agree_privacy).performClick();
		Dialog policy = ShadowDialog.getLatestDialog();
		assertTrue(((TextView) policy.findViewById(R.id.tv_privacy_policy)).getText().toString()
				.startsWith("This privacy policy explains"));
		policy.findViewById(R.id.close).performClick();
		assertFalse(policy.isShowing());
	}

	@Test
	public void withNothingStoredTheAlertsTakeTheUserHome() {
		// Built without openTellUs, so nothing is stored; the network is removed before Tell Us
		// opens, and its NetworkInfo is kept for later.
		main = Robolectric.buildActivity(MainActivity.class).setup().get();
		ConnectivityManager cm = (ConnectivityManager) main.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo network = cm.getActiveNetworkInfo();
		shadowOf(cm).setActiveNetworkInfo(null);
		main.displayView(4);
		Host.pass(Duration.ofMillis(100));
		assertEquals(main.getString(R.string.internet_not_available), alertText());
		assertNull(shadowOf(main).getNextStartedService());
		okGoesHome();

		// With the saved NetworkInfo back, the screen starts a fetch and shows its static progress
		// dialog.
		shadowOf(cm).setActiveNetworkInfo(network);
		main.displayView(4);
		Host.pass(Duration.ofMillis(100));
		assertTrue(FeedbackAndSignupFragment.progressdialog.isShowing());
		Robolectric.buildService(DataService.class).create().destroy(); // the fetch ended with nothing stored
		// Destroying that service closes the progress dialog; feedback_not_available shows and the
		// agree row stays hidden.
		assertFalse(FeedbackAndSignupFragment.progressdialog.isShowing());
		assertEquals(main.getString(R.string.feedback_not_available), alertText());
		assertFalse(main.findViewById(R.id.ll_agree).isShown());
		okGoesHome();
	}

	/**
	 * Presses OK on the latest alert and checks that the container now holds BWClipFragment.
	 */
	private void okGoesHome() {
		ShadowDialog.getLatestDialog().findViewById(R.id.ok).performClick();
		Host.pass(Duration.ofMillis(100));
		assertTrue(main.getSupportFragmentManager().findFragmentById(R.id.container_body) instanceof BWClipFragment);
	}

	/** Starts the app's main screen with nothing stored, opens Tell Us (drawer position 4) and runs its fetch. */
	private View openTellUs() {
		main = Robolectric.buildActivity(MainActivity.class).setup().get();
		main.displayView(4);
		Host.pass(Duration.ofMillis(100));
		// Fails unless the screen started a DataService, then runs it until it stops itself, so
		// the questions are stored before the form is read.
		Host.runStartedDataService();
		return main.findViewById(R.id.ll_main_tellus);
	}

	private static void fill(View form, String name, String email) {
		((EditText) form.findViewById(R.id.edit_name)).setText(name);
		((EditText) form.findViewById(R.id.edit_email)).setText(email);
	}

	private static String text(View form, int id) {
		return ((TextView) form.findViewById(id)).getText().toString();
	}

	/**
	 * Returns null when no dialog has shown yet or the latest one has no please_enter view, so
	 * callers can compare it directly.
	 */
	private static String alertText() {
		Dialog d = ShadowDialog.getLatestDialog();
		TextView message = d == null ? null : d.findViewById(R.id.please_enter);
		return message == null ? null : message.getText().toString();
	}

	/**
	 * Backgrounds are compared by constant state, since getDrawable returns a new drawable; equal
	 * states mean the field shows edittextred.
	 */
	private void assertRed(View form, int id, boolean red) {
		assertEquals(red, form.findViewById(id).getBackground().getConstantState()
				== main.getDrawable(R.drawable.edittextred).getConstantState());
	}

	/**
	 * A missing file counts as zero forms, as when Host has deleted it and the server has stored
	 * nothing yet.
	 */
	private static int forms() throws Exception {
		return Host.FORMS.exists() ? Files.readAllLines(Host.FORMS.toPath()).size() : 0;
	}
}
