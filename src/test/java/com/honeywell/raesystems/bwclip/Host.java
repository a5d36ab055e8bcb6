package com.honeywell.raesystems.bwclip;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStreamReader;
import java.time.Duration;
import java.util.function.BooleanSupplier;

/**
 * What a phone does around the app, done here by hand: the API stand-in on a free loopback port
 * (started once per JVM, before AppConst reads its address), running a started DataService,
 * letting time pass, a finger's touch, and taking a screenshot.
 */
final class Host {

	static final File FORMS = new File("target/received-forms.jsonl");

	static {
		if (System.getProperty("bwclip.api") == null) {
			try {
				FORMS.delete();
				Process server = new ProcessBuilder(System.getProperty("java.home") + "/bin/java",
						"stubs/server/ApiServer.java", "0", "-", FORMS.getPath())
						.redirectError(ProcessBuilder.Redirect.INHERIT).start();
				Runtime.getRuntime().addShutdownHook(new Thread(server::destroy));
				String line = new BufferedReader(new InputStreamReader(server.getInputStream())).readLine();
				System.setProperty("bwclip.api", line.substring(line.indexOf("http")));
			} catch (Exception e) {
				throw new IllegalStateException("API stand-in did not start", e);
			}
		}
	}

	/** Points the app at the stand-in; call before any app class runs. */
	static void start() {
	}

	/** Idles the main looper until the condition holds (real time passes for Volley's threads). */
	static void waitFor(BooleanSupplier condition) {
		long end = System.currentTimeMillis() + 20000;
		while (!condition.getAsBoolean()) {
			if (System.currentTimeMillis() > end) {
				throw new AssertionError("timed out");
			}
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
			try {
				Thread.sleep(20);
			} catch (InterruptedException e) {
				throw new AssertionError(e);
			}
		}
	}

	/** Runs the DataService that the app asked for, as the system would, until it stops itself. */
	static void runStartedDataService() {
		Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
		if (intent == null || !DataService.class.getName().equals(intent.getComponent().getClassName())) {
			throw new AssertionError("no DataService started: " + intent);
		}
		ServiceController<DataService> service = Robolectric.buildService(DataService.class, intent).create()
				.startCommand(0, 1);
		waitFor(() -> shadowOf(RuntimeEnvironment.getApplication()).getNextStoppedService() != null);
		service.destroy();
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** Lets the screen's timers run for the given time. */
	static void pass(Duration time) {
		shadowOf(Looper.getMainLooper()).idleFor(time);
	}

	/** Puts a finger down at (x, y) of the view, through the activity's window, and lifts it after the hold. */
	static void touch(Activity activity, View view, float x, float y, long hold) {
		int[] at = new int[2];
		view.getLocationInWindow(at);
		long down = SystemClock.uptimeMillis();
		activity.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, at[0] + x, at[1] + y, 0));
		pass(Duration.ofMillis(hold));
		activity.dispatchTouchEvent(MotionEvent.obtain(down, SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, at[0] + x, at[1] + y, 0));
		pass(Duration.ofMillis(150));
	}

	static void screenshot(Activity activity, String name) throws Exception {
		View root = activity.getWindow().getDecorView();
		root.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
				View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
		root.layout(0, 0, 480, 800);
		Bitmap bitmap = Bitmap.createBitmap(480, 800, Bitmap.Config.ARGB_8888);
		root.draw(new Canvas(bitmap));
		try (FileOutputStream out = new FileOutputStream("target/" + name + ".png")) {
			bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
	}
}
