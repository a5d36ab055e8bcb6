/*
 * Shows glossary terms from the local database as a fast-scrolling list, with single-letter rows A
 * to Z mixed in as section headers. When the database has no glossary rows, it starts DataService
 * if a network is available and shows a spinner dialog; otherwise it alerts and sends the user
 * back through MainActivity. When rows exist but the service is still running, only the spinner is
 * shown. Otherwise getGlosaaryData reads the names, adds the headers, sorts them and hands them to
 * EfficientAdapter through setList. Tapping a term looks up its id in mItems and opens
 * Description. The adapter answers section jumps through match and filters by name prefix.
 */
package com.honeywell.raesystems.bwclip;

import android.app.ActivityManager;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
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
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.ImageView;
import android.widget.SectionIndexer;
import android.widget.TextView;

import com.honeywell.raesystems.bwclip.bean.DescriptionBean;
import com.honeywell.raesystems.bwclip.listview.IndexableListView;
import com.honeywell.raesystems.bwclip.sqlite.DbHelper;
import com.localytics.android.Localytics;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class Glossary extends Fragment {
	/**
	 * Static reference to the most recently created instance, set in onCreateView.
	 */
	public static Glossary g;
	DbHelper dbHelper;
	ArrayList<DescriptionBean> mItems;
	private IndexableListView listView;
	ArrayList<String> glossarynameList = new ArrayList<String>();
	private EfficientAdapter adapter;
	/**
	 * Id of the last tapped term, passed to Description as the "id" extra.
	 */
	String glossaryId;

	/**
	 * Static, so one spinner reference is shared by all instances; each showProgressDialog call
	 * replaces it.
	 */
	static Dialog progressdialog;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View rootView = inflater.inflate(R.layout.main, container, false);

		dbHelper = new DbHelper(getActivity());
		mItems = new ArrayList<DescriptionBean>();
		listView = (IndexableListView) rootView
				.findViewById(R.id.listView_main_menu);

		SharedPreferences bprefs = getActivity().getSharedPreferences("bprefs",
				Context.MODE_PRIVATE);
		Boolean ch_back_main = bprefs.getBoolean("show_background", true);
		if (ch_back_main) {
			listView.setBackgroundColor(ContextCompat.getColor(getContext(),
					R.color.white));
		} else {
			listView.setBackgroundColor(ContextCompat.getColor(getContext(),
					R.color.Black));
		}
		g = this;

		listView.setFastScrollEnabled(true);

		Localytics.tagEvent("Glossary");

		// An empty table means nothing has been downloaded yet, so the data must come from
		// DataService before the list can be filled.
		if (dbHelper.getGlossaryRows() == 0)
		{
			if (!isNetworkAvailable()) {
				alert("No internet connection available");
			} else {
				getContext().startService(
						new Intent(getActivity(), DataService.class));
				showProgressDialog();
			}

		} else {
			// Rows exist but the service is still running, so the list is not filled yet and only
			// the spinner is shown.
			if (isMyServiceRunning(DataService.class)) {
				showProgressDialog();
			} else {
				// load data to list

				getGlosaaryData();

			}
		}

		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> adapter, View view, int pos,
					long id) {
				
				// pos indexes glossarynameList, which holds the same entries the adapter shows
				// while no filter is applied.
				String glossaryName = glossarynameList.get(pos);
				// Rows of length 1 are letter headers and do nothing when tapped.
				if (glossaryName.length() > 1) {
					int i;
					// Compares the trimmed row text with each stored name, ignoring case, and
					// keeps scanning, so the last match wins. For example, row "X " trims to "X",
					// which matches a stored "x".
					for (i = 0; i < mItems.size(); i++) {
						if (mItems.get(i).getName()
								.equalsIgnoreCase(glossaryName.trim())) {
							glossaryId = mItems.get(i).getId();
						}
					}

					Intent i1 = new Intent(getActivity(),Description.class);
					i1.putExtra("id", glossaryId);
					i1.putExtra("name", glossaryName);

					startActivity(i1);
					getActivity().overridePendingTransition(R.anim.slide_in,R.anim.slide_out);

				}

			}
		});

		return rootView;
	}

	public void setList() {
		// The test uses mItems, because glossarynameList always holds the 26 header rows even when
		// there are no terms.
		if (mItems.size() == 0) {
			listView.setVisibility(View.GONE);
			alert(getResources().getString(R.string.glossary_not_available));

		} else {
			adapter = new EfficientAdapter(getContext(), R.layout.main_list,
					glossarynameList);
			listView.setAdapter(adapter);
		}
	}

	/**
	 * Modal alert that only its OK button can close. For the two "no data" messages, OK also
	 * switches MainActivity.mn to view 0, so the user never stays on an empty list.
	 */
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

		TextView notice = (TextView) dialog.findViewById(R.id.notice);

		Button ok = (Button) dialog.findViewById(R.id.ok);
		ok.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				dialog.dismiss();
				if (message
						.equalsIgnoreCase(getResources()
								.getString(
										R.string.glossary_not_available))
						|| message
								.equalsIgnoreCase("No internet connection available"))
				{
					MainActivity.mn.displayView(0);
					
				}

			}
		});

		dialog.show();
	}

	public class EfficientAdapter extends ArrayAdapter<String> implements
			SectionIndexer , Filterable {

		private Filter filter;
		/**
		 * Index characters: position 0 is "#" for digits, and positions 1 to 26 are A to Z,
		 * matching the section numbers used in getPositionForSection.
		 */
		private String mSections = "#ABCDEFGHIJKLMNOPQRSTUVWXYZ";
		private String TAG = EfficientAdapter.class.getSimpleName();
		/**
		 * The adapter's own copy of the rows. getCount and getItem read it instead of the
		 * superclass list, so a filter can swap it out.
		 */
		private List<String> data = new ArrayList<String>();

		private LayoutInflater mInflater;
		private Context context;

		public EfficientAdapter(Context context, int textViewResourceId,
				List<String> objects) {
			super(context, textViewResourceId, objects);

			mInflater = LayoutInflater.from(context);
			this.context = context;
			this.data.addAll(objects);

		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {

			ViewHolder holder;
			if (convertView == null) {
				convertView = mInflater.inflate(R.layout.main_list, parent,
						false);
				holder = new ViewHolder();
				holder.textLine = (TextView) convertView
						.findViewById(R.id.textView_main_item);
				holder.textSeperater = (TextView) convertView
						.findViewById(R.id.textView_main_seperater);
				convertView.setTag(holder);
			} else {
				holder = (ViewHolder) convertView.getTag();
			}

			// Entries of length 1 or less are drawn as separators. getGlosaaryData pads one-letter
			// terms with a space so they reach length 2 and show as ordinary rows.
			if (getItem(position).length() <= 1) {

				holder.textLine.setVisibility(View.GONE);
				holder.textSeperater.setVisibility(View.VISIBLE);
				holder.textSeperater.setText(getItem(position));
			} else {
				holder.textLine.setVisibility(View.VISIBLE);
				holder.textSeperater.setVisibility(View.GONE);
				holder.textLine.setText(getItem(position));
			}

			return convertView;
		}

		class ViewHolder {
			TextView textLine;
			TextView textSeperater;

		}

		@Override
		public int getCount() {

			return data.size();
		}

		@Override
		public String getItem(int position) {

			return data.get(position);

		}

		@Override
		public long getItemId(int position) {
			return 0;
		}

		@Override
		public Filter getFilter() {

			if (filter == null) {

				filter = new GlossaryNameFilter();

			}

			return filter;
		}

		@Override
		public int getPositionForSection(int section) {
			// Walks down from the requested section until some row's first character matches.
			// Section 0 looks for a leading digit 0 to 9. For example, if nothing starts with "C"
			// (section 3), the search falls back to "B". When no section matches at all, the
			// result is 0.
			for (int i = section; i >= 0; i--) {
				for (int j = 0; j < getCount(); j++) {
					if (i == 0) {
						for (int k = 0; k <= 9; k++) {
							if (match(String.valueOf(getItem(j).charAt(0)),
									String.valueOf(k)))
								return j;
						}
					} else {
						if (match(String.valueOf(getItem(j).charAt(0)),
								String.valueOf(mSections.charAt(i))))
							return j;
					}
				}
			}
			return 0;
		}

		@Override
		public int getSectionForPosition(int position) {
			return 0;
		}

		@Override
		public Object[] getSections() {
			// Returns 27 labels, "#" followed by A to Z.
			String[] sections = new String[mSections.length()];
			for (int i = 0; i < mSections.length(); i++)
				sections[i] = String.valueOf(mSections.charAt(i));
			return sections;
		}

		private class GlossaryNameFilter extends Filter {
			final List<String> list = new ArrayList<String>();

			@Override
			protected FilterResults performFiltering(CharSequence constraint) {

				// upper case, as the items are compared in upper case
				CharSequence fileterableString = constraint.toString()
						.toUpperCase();
				FilterResults filterResults = new FilterResults();
				
				if (fileterableString != null
						&& fileterableString.toString().length() > 0) {

					ArrayList<String> allItems = new ArrayList<String>();
					
					// Copies the shared name list while holding the filter's lock, then filters
					// the copy.
					synchronized (this) {

						allItems.addAll(glossarynameList);

					}
					list.clear();

					for (int i = 0; i < allItems.size(); i++) {

						final String glossaryname = allItems.get(i);

						final String glossaryname_here = allItems.get(i)
								.toUpperCase();

						if (glossaryname_here.startsWith(""
								+ fileterableString)) {
							list.add(glossaryname);

						}
					}
					filterResults.count = list.size();
					filterResults.values = list;
				} else {

					// An empty constraint restores every name, header rows included.
					synchronized (this) {
						
						list.clear();

						for (int i = 0; i < glossarynameList.size(); i++) {

							list.add(glossarynameList.get(i));

						}
						filterResults.values = list;
						filterResults.count = list.size();

					}

				}

				return filterResults;
			}

			@Override
			protected void publishResults(CharSequence constraint,
					FilterResults results) {

				// Replaces the rows shown; getCount and getItem pick up the new list after the
				// notify.
				data = (ArrayList<String>) results.values;

				EfficientAdapter.this.notifyDataSetChanged();
			}

		}
	}

	/**
	 * Returns true when trg occurs in src. Leading characters of src that don't match trg's first
	 * character are skipped, but once part of trg has matched, the first mismatch ends the search.
	 * For example, match("xab","ab") skips "x", then matches "a" and "b", so it returns true.
	 * Returns false when trg is longer than src or either is null.
	 */
	public boolean match(String src, String trg) {
		boolean ret = false;

		if (null != src && null != trg && trg.length() <= src.length()) {

			int src_id = 0;
			int trg_id = 0;
			do {
				if (trg.charAt(trg_id) == src.charAt(src_id)) {

					src_id = src_id + 1;
					trg_id = trg_id + 1;

				} else {
					if (trg_id > 0)

						break;

					src_id = src_id + 1;

				}

			} while (src_id < src.length() && trg_id < trg.length());

			if (trg_id == trg.length()) {
				ret = true;

			}
		}
		return ret;

	}

	public void getGlosaaryData() {
		glossarynameList.clear();
		mItems.clear();
		// Replaces the list with a fresh one from the database, so earlier references to mItems
		// keep the old contents.
		mItems = dbHelper.getAllGlossaryItems();
		for (int i = 0; i < mItems.size(); i++) {
			// Empty names are skipped because capitalize reads charAt(0).
			if (!mItems.get(i).getName().isEmpty()) {
				if (mItems.get(i).getName().length() == 1) {
					
					glossarynameList.add(capitalize(mItems.get(i).getName()+" "));
				
				} else {
					
					glossarynameList.add(capitalize(mItems.get(i).getName()));
					
				}
			}
		}
		// Adds one header per letter, so every letter section has a row to jump to.
		for (char c = 'A'; c <= 'Z'; c++) {
			glossarynameList.add(c + "");
		}
		// Natural string order puts each header before the terms it introduces, because a shorter
		// prefix sorts first: "A" comes before "Acid". Uppercase letters also sort before
		// lowercase ones.
		Collections.sort(glossarynameList);
		setList();
	}

	private String capitalize(String line) {
		// Uppercases only the first character and leaves the rest unchanged, so "acid" becomes
		// "Acid".
		return Character.toUpperCase(line.charAt(0)) + line.substring(1);
	}
	
	public boolean isNetworkAvailable() {
		ConnectivityManager cm = (ConnectivityManager) getActivity()
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo ni = cm.getActiveNetworkInfo();

		// Only an active network that is connected counts.
		if (ni == null || !ni.isConnected())
			return false;
		return true;
	}

	public void showProgressDialog()

	{

		// Touches outside the dialog don't close it, but it stays cancelable, so the back key can
		// still dismiss it.
		progressdialog = new Dialog(getContext());

		progressdialog.requestWindowFeature(Window.FEATURE_NO_TITLE);

		progressdialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

		progressdialog.setContentView(R.layout.progress_dailog);

		progressdialog.setCanceledOnTouchOutside(false);

		ImageView loadingIcon = (ImageView) progressdialog
				.findViewById(R.id.imageView1);

		TextView head = (TextView) progressdialog.findViewById(R.id.title_text);

		head.setText("Glossary");

		loadingIcon.setVisibility(View.VISIBLE);

		Animation rotation = AnimationUtils.loadAnimation(getContext(),

		R.anim.progress_rotate);

		loadingIcon.startAnimation(rotation);

		progressdialog.show();

	}

	private boolean isMyServiceRunning(Class<?> serviceClass) {

		ActivityManager manager = (ActivityManager) getActivity()
				.getSystemService(Context.ACTIVITY_SERVICE);

		// Passing Integer.MAX_VALUE asks for every running service, which are then compared by
		// fully qualified class name.
		for (ActivityManager.RunningServiceInfo service : manager
				.getRunningServices(Integer.MAX_VALUE)) {

			if (serviceClass.getName().equals(service.service.getClassName())) {

				return true;

			}

		}

		return false;

	}

}
