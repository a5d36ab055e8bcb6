/*
 * Shows the privacy policy text kept in the local database, coloured by the "show_background" flag
 * in "bprefs" (true gives black text on white, false gives white text on black). onCreateView
 * picks one of three paths. With no policy rows it either alerts that there is no internet or
 * starts DataService and shows a spinning dialog. With rows present it shows the spinner while
 * DataService is still running, and otherwise fills the text view through setPrivacy_policy. The
 * alert dialog's OK button can send the user back to view 0 through MainActivity.mn.
 */
package com.honeywell.raesystems.bwclip;

import android.app.ActivityManager;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.honeywell.raesystems.bwclip.sqlite.DbHelper;

public class PrivacyPolicyFragment extends Fragment {
	DbHelper dbHelper;
	/**
	 * Reassigned on every onCreateView, so it refers to the most recently created instance and can
	 * be reached without holding a fragment reference.
	 */
	public static PrivacyPolicyFragment p;
	TextView text;
	RelativeLayout privacy_policy;
	/**
	 * Replaced with a new dialog on each showProgressDialog call; nothing in this class dismisses
	 * it.
	 */
	static Dialog progressdialog;
	View view;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {

		View rootView = inflater.inflate(R.layout.privacy_fragment, container,
				false);
		MainActivity.toolbar_right.setVisibility(View.INVISIBLE);
		MainActivity.toolbar_left.setVisibility(View.INVISIBLE);
		view = rootView;
		setHasOptionsMenu(true);
		dbHelper = new DbHelper(getActivity());
		text = (TextView) rootView.findViewById(R.id.policy);
		privacy_policy = (RelativeLayout) rootView
				.findViewById(R.id.privacy_policy);
		// This is the same key that SettingsFragment writes through saveInSpBackground. A missing
		// value defaults to true, the white-background theme.
		Boolean rb_background = getActivity().getSharedPreferences(
				"bprefs", MainActivity.MODE_PRIVATE).getBoolean(
				"show_background", true);
		p = this;
		if (!rb_background) {
			text.setTextColor(ContextCompat.getColor(getContext(), R.color.white));
			privacy_policy.setBackgroundColor(ContextCompat.getColor(
					getContext(), R.color.Black));
		} else {

			text.setTextColor(ContextCompat.getColor(getContext(), R.color.Black));
			privacy_policy.setBackgroundColor(ContextCompat.getColor(
					getContext(), R.color.white));
		}

		// Zero rows means the policy has to be fetched first. Rows that exist while DataService is
		// still running may still be changing, so the spinner is shown instead of the text.
		if (dbHelper.getPolicyRows() == 0) {
			if (!isNetworkAvailable()) {
				alert(getResources().getString(R.string.internet_not_available));
			} else {

				// The service is started only after the connectivity check passes, and the spinner
				// follows at once.
				getContext().startService(new Intent(getActivity(), DataService.class));
				showProgressDialog();
			}
		} else {
			if (isMyServiceRunning(DataService.class)) {
				showProgressDialog();
			} else {
				setPrivacy_policy();

			}
		}

		return rootView;
	}

	/**
	 * Asks for every running service (Integer.MAX_VALUE puts no cap on the list) and compares
	 * fully qualified class names. It returns false when no entry matches.
	 */
	private boolean isMyServiceRunning(Class<?> serviceClass) {
		ActivityManager manager = (ActivityManager) getActivity()
				.getSystemService(Context.ACTIVITY_SERVICE);
		for (ActivityManager.RunningServiceInfo service : manager
				.getRunningServices(Integer.MAX_VALUE)) {
			if (serviceClass.getName().equals(service.service.getClassName())) {
				return true;
			}
		}
		return false;
	}

	public void setPrivacy_policy() {
		// Each "WRAP" marker in the stored text becomes a line break: "AWRAPB" becomes "A\n\rB".
		// An empty result raises the not-available alert instead of clearing the view.
		String policytxt = dbHelper.getPolicyText().replaceAll("WRAP",
				"\n\r");
		if (policytxt.equalsIgnoreCase("")) {
			alert(getResources().getString(R.string.privacy_not_available));

		} else {
			text.setText(policytxt);

		}
	}

	public void alert(final String message) {
		final Dialog dialog = new Dialog(getActivity());
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
		dialog.setContentView(R.layout.alert);
		dialog.setCanceledOnTouchOutside(false);
		dialog.setCancelable(false);
		TextView please_enter = (TextView) dialog
				.findViewById(R.id.please_enter);
		please_enter.setText(message);
		TextView view = (TextView) dialog.findViewById(R.id.notice);
		Button ok = (Button) dialog.findViewById(R.id.ok);

		ok.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				dialog.dismiss();
				// The dialog is always dismissed. Navigation to view 0 happens only for these two
				// messages, matched case-insensitively against the resource string and a fixed
				// literal.
				if (message.equalsIgnoreCase(getResources().getString(
						R.string.privacy_not_available))
						|| message.equalsIgnoreCase("No internet connection available")) {
					MainActivity.mn.displayView(0);
				}

			}
		});
		dialog.show();
	}

	/**
	 * Only an active network that is connected counts.
	 */
	public boolean isNetworkAvailable() {
		ConnectivityManager cm = (ConnectivityManager) getActivity()
				.getSystemService(Context.CONNECTIVITY_SERVICE);

		// getActiveNetworkInfo returns null when there is no default network, so both null and a
		// not-yet-connected network count as unavailable.
		NetworkInfo ni = cm.getActiveNetworkInfo();
		if (ni == null || !ni.isConnected()) {
			return false;
		} else {
			return true;
		}
	}

	public void showProgressDialog() {

		// setCancelable is not called, so the back key can still close this spinner, while touches
		// outside it are ignored.
		progressdialog = new Dialog(getActivity());// Progress Dialog created
		progressdialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		progressdialog.getWindow().setBackgroundDrawable(
				new ColorDrawable(Color.TRANSPARENT));
		progressdialog.setContentView(R.layout.progress_dailog);
		progressdialog.setCanceledOnTouchOutside(false);
		ImageView loadingIcon = (ImageView) progressdialog
				.findViewById(R.id.imageView1);
		TextView title = (TextView) progressdialog.findViewById(R.id.title_text);
		title.setText("Privacy Policy");
		loadingIcon.setVisibility(View.VISIBLE);
		Animation rotation = AnimationUtils.loadAnimation(getActivity(),
				R.anim.progress_rotate);
		loadingIcon.startAnimation(rotation);
		progressdialog.show();
	}

}
