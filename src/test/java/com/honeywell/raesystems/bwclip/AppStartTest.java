/*
 * Follows a first launch through the real screens: the splash screen, once its data service has
 * run, starts the policy screen, whose accept button starts MainActivity. MainActivity then shows
 * the home emulator fragment with its title. The test prints that title, saves a screenshot, and
 * taps the menu icon until the drawer opens. GraphicsMode NATIVE makes the screenshots real
 * renders and lets drawing drive the drawer animation.
 */
package com.honeywell.raesystems.bwclip;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.view.GravityCompat;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

/**
 * Starts the app as a launcher does and follows it to the main screen: the README's start
 * command. It prints the toolbar title and writes target/start.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStartTest {

	static {
		// A static block runs once when the class loads, before the test.
		Host.start();
	}

	@Test
	public void firstStartFetchesDataAcceptsPolicyAndOpensTheEmulator() throws Exception {
		SplashScreen splash = Robolectric.buildActivity(SplashScreen.class).setup().get();
		Host.runStartedDataService();
		// The next activity is read only once one has been started, so the assertion cannot race
		// the splash screen.
		Host.waitFor(() -> shadowOf(splash).peekNextStartedActivity() != null);
		Intent next = shadowOf(splash).getNextStartedActivity();
		assertEquals(AcceptPrivacyPolicy.class.getName(), next.getComponent().getClassName());

		AcceptPrivacyPolicy policy = Robolectric.buildActivity(AcceptPrivacyPolicy.class, next).setup().get();
		TextView text = policy.findViewById(R.id.policy);
		// Accept is checked only after the policy text has appeared, as a user would see it.
		Host.waitFor(() -> text.getText().length() > 0);
		((RadioButton) policy.findViewById(R.id.accept)).setChecked(true);
		next = shadowOf(policy).getNextStartedActivity();
		assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());

		MainActivity main = Robolectric.buildActivity(MainActivity.class, next).setup().get();
		Host.pass(java.time.Duration.ofSeconds(1));
		System.out.println("Toolbar title: " + MainActivity.toolbar_title.getText());
		Host.screenshot(main, "start");
		// The home title is AppConst.ITYPE, set by displayView(0) on a fresh start.
		assertEquals("BW Clip4", MainActivity.toolbar_title.getText().toString());
		assertTrue(main.getSupportFragmentManager().findFragmentById(R.id.container_body) instanceof BWClipFragment);

		// the toolbar's menu button, an image of its own, opens the drawer when tapped
		ImageView menu = main.findViewById(R.id.home_icon);
		// Comparing constant states checks that the menu icon draws its own image and not the
		// cursor drawable.
		assertNotSame(main.getDrawable(R.drawable.cursor).getConstantState(), menu.getDrawable().getConstantState());
		Host.touch(main, menu, menu.getWidth() / 2f, menu.getHeight() / 2f, 0);
		// The drawer gets at most 20 frames of 50 ms, one second, and the loop stops as soon as it
		// is open.
		for (int frame = 0; frame < 20 && !MainActivity.mDarwerlayout.isDrawerOpen(GravityCompat.START); frame++) {
			Host.pass(java.time.Duration.ofMillis(50));
			Host.screenshot(main, "drawer"); // each frame drawn moves the drawer on
		}
		assertTrue(MainActivity.mDarwerlayout.isDrawerOpen(GravityCompat.START));
	}
}
