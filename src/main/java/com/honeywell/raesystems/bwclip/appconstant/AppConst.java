/*
 * Builds every server endpoint by appending a path to one base address, and offers a small helper
 * pair around the private preferences file "common_pref". saveStringInSp writes one string key
 * synchronously, and getSharedPref opens that same file, so reads through it see those writes.
 */
package com.honeywell.raesystems.bwclip.appconstant;

import android.content.Context;
import android.content.SharedPreferences;

public class AppConst {
	
	// The API address; the system property "bwclip.api" points it elsewhere (tests, the stand-in).
	public static final String BASE_URL = System.getProperty("bwclip.api", "https://203.0.113.10:8080/api");
	/**
	 * These URLs are concatenated once, when the class initializes, so the "bwclip.api" property
	 * must be set before AppConst is first touched.
	 */
	public static final String GET_FEEDBACK_AND_SIGNUP_URL = BASE_URL
			+ "/GetSignupFeedbackFields/";
	public static final String SEND_FEEDBACK_AND_SIGNUP_URL = BASE_URL
			+ "/SaveFeedbackSignupFormData/";
	public static final String privacy_policy = BASE_URL+"/GetPrivacyPolicy";
	public static final String ITYPE = "BW Clip4";
	public static final String GET_GLOSSARY = BASE_URL
			+ "/GetGlossaryItemsDescription";
	public static final String GET_GLOSSARY_DESCRIPTION = BASE_URL
			+ "/GetGlossaryItemDescription";
	
	public static class Config {
		public static final boolean DEVELOPER_MODE = false;

	}
	
	public static void saveStringInSp(Context c, String key, String value) {
		SharedPreferences sp = c.getSharedPreferences("common_pref",
				Context.MODE_PRIVATE);
		SharedPreferences.Editor edit = sp.edit();
		edit.putString(key, value);
		// commit writes to storage before returning, unlike apply.
		edit.commit();

	}

	public static SharedPreferences getSharedPref(Context c) {
		return c.getSharedPreferences("common_pref", Context.MODE_PRIVATE);

	}

	
}
