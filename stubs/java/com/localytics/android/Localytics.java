package com.localytics.android;

import android.app.Application;
import android.util.Log;

import java.util.Map;

/**
 * Stand-in for the analytics library, which no registry here serves: it keeps no data and sends
 * nothing, it only writes each event to the log (tag "Localytics") so a run shows what was tagged.
 * Only the calls the app makes are here.
 */
public final class Localytics {

	private Localytics() {
	}

	public static void autoIntegrate(Application application) {
		Log.i("Localytics", "autoIntegrate " + application.getPackageName());
	}

	public static void tagEvent(String event) {
		Log.i("Localytics", "tagEvent " + event);
	}

	public static void tagEvent(String event, Map<String, String> attributes) {
		Log.i("Localytics", "tagEvent " + event + " " + attributes);
	}
}
