/*
 * Builds the main screen: it binds the toolbar views and the drawer into static fields, fills the
 * drawer as an expandable list of seven groups, and sends every drawer click to displayView. Only
 * the tour group (index 1) has children, the seven page titles. A child click first records the
 * chosen page index in the "child" preferences and then opens the tour. displayView swaps the
 * fragment in container_body, sets and saves the toolbar title and closes the drawer. It relies on
 * the static fields, so onCreate must have run before it is called.
 */
package com.honeywell.raesystems.bwclip;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.GravityCompat;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.SimpleExpandableListAdapter;
import android.widget.TextView;

import com.honeywell.raesystems.bwclip.appconstant.AppConst;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

/**
 * The main screen: the toolbar, the content area and the drawer that lists every destination.
 * The product tour's seven pages are the children of its drawer entry.
 */
public class MainActivity extends AppCompatActivity {

	/**
	 * Static so code outside this activity can reach the toolbar; each onCreate overwrites them,
	 * so they hold the views of the most recently created instance.
	 */
	public static TextView toolbar_title;
	public static View toolbar_left, toolbar_right;
	public static ImageView help_icon;
	public static MainActivity mn;
	/**
	 * The drawer: the menu icon opens it, and displayView and Back close it; the tests also reach
	 * it through this static field.
	 */
	public static DrawerLayout mDarwerlayout;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_main);
		mn = this;
		Toolbar mToolbar = (Toolbar) findViewById(R.id.toolbar);
		setSupportActionBar(mToolbar);
		// The action bar's own title is hidden because the toolbar_title TextView shows the title
		// instead.
		getSupportActionBar().setDisplayShowTitleEnabled(false);
		toolbar_title = (TextView) findViewById(R.id.title);
		toolbar_left = findViewById(R.id.toolbar_left);
		toolbar_right = findViewById(R.id.toolbar_right);
		help_icon = (ImageView) findViewById(R.id.help_icon);
		mDarwerlayout = (DrawerLayout) findViewById(R.id.drawer_layout);
		findViewById(R.id.home_icon).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				mDarwerlayout.openDrawer(GravityCompat.START);
			}
		});

		// The order here must match displayView's switch, because a click on group i calls
		// displayView(i); for example index 3 is the glossary label and case 3 builds Glossary.
		final String[] groups = { AppConst.ITYPE, getString(R.string.nav_tour),
				getString(R.string.nav_alarm_states), getString(R.string.nav_glossary),
				getString(R.string.nav_tell_us), getString(R.string.nav_privacy_policy),
				getString(R.string.nav_settings) };
		int[] pages = { R.string.child_num0, R.string.child_num1, R.string.child_num2,
				R.string.child_num3, R.string.child_num4, R.string.child_num5, R.string.child_num6 };
		List<Map<String, String>> groupData = new ArrayList<Map<String, String>>();
		List<List<Map<String, String>>> childData = new ArrayList<List<Map<String, String>>>();
		for (int i = 0; i < groups.length; i++) {
			// The key "name" must match the from-key handed to the adapter below, or the rows show
			// no text.
			groupData.add(Collections.singletonMap("name", groups[i]));
			List<Map<String, String>> children = new ArrayList<Map<String, String>>();
			// Every other group gets an empty list, so childData stays parallel to groupData,
			// which the adapter indexes by the same group position.
			if (i == 1) {
				for (int page : pages) {
					children.add(Collections.singletonMap("name", getString(page)));
				}
			}
			childData.add(children);
		}
		ExpandableListView drawer = (ExpandableListView) findViewById(R.id.drawer_list);
		drawer.setAdapter(new SimpleExpandableListAdapter(this, groupData,
				android.R.layout.simple_expandable_list_item_1, new String[] { "name" },
				new int[] { android.R.id.text1 }, childData, android.R.layout.simple_list_item_1,
				new String[] { "name" }, new int[] { android.R.id.text1 }));
		// Returning false leaves the click to ExpandableListView, which expands or collapses the
		// tour group; true consumes it so other groups navigate instead of expanding.
		drawer.setOnGroupClickListener(new ExpandableListView.OnGroupClickListener() {
			@Override
			public boolean onGroupClick(ExpandableListView parent, View v, int group, long id) {
				if (group == 1) {
					return false; // the tour opens and closes its list of pages
				}
				displayView(group);
				return true;
			}
		});
		drawer.setOnChildClickListener(new ExpandableListView.OnChildClickListener() {
			@Override
			public boolean onChildClick(ExpandableListView parent, View v, int group, int child, long id) {
				// commit writes synchronously, so the page index, stored as text (for example "4"
				// for the fifth page), is in place before displayView(1) builds the tour fragment.
				getSharedPreferences("child", MODE_PRIVATE).edit()
						.putString("child_num", String.valueOf(child)).commit();
				displayView(1);
				return true;
			}
		});

		// On a recreation the fragment manager restores the fragment that was shown, so replacing
		// it with home here would throw the user's screen away.
		if (savedInstanceState == null) {
			displayView(0);
		}
	}

	/**
	 * Shows destination position of the drawer (0 is home, the detector emulator), sets and
	 * stores the toolbar title, and closes the drawer.
	 */
	public void displayView(int position) {
		Fragment fragment;
		String title;
		// Positions outside 1 to 6, including 0 and negatives, fall to the default, the home
		// screen titled AppConst.ITYPE.
		switch (position) {
		case 1:
			fragment = new BWClipIntroduction();
			title = getString(R.string.nav_tour);
			break;
		case 2:
			fragment = new AlarmState();
			title = getString(R.string.nav_alarm_states);
			break;
		case 3:
			fragment = new Glossary();
			title = getString(R.string.nav_glossary);
			break;
		case 4:
			fragment = new FeedbackAndSignupFragment();
			title = getString(R.string.nav_tell_us);
			break;
		case 5:
			fragment = new PrivacyPolicyFragment();
			title = getString(R.string.nav_privacy_policy);
			break;
		case 6:
			fragment = new SettingsFragment();
			title = getString(R.string.nav_settings);
			break;
		default:
			fragment = new BWClipFragment();
			title = AppConst.ITYPE;
		}
		toolbar_left.setVisibility(View.VISIBLE);
		toolbar_right.setVisibility(View.VISIBLE);
		// INVISIBLE rather than GONE keeps the icon's space, so the toolbar layout does not shift
		// between home and the other screens.
		help_icon.setVisibility(position == 0 ? View.VISIBLE : View.INVISIBLE);
		// No back stack entry is added, so Back never returns to the previous destination; it
		// closes the drawer or leaves the activity.
		getSupportFragmentManager().beginTransaction().replace(R.id.container_body, fragment)
				.commit();
		toolbar_title.setText(title);
		AppConst.saveStringInSp(this, "title", title);
		mDarwerlayout.closeDrawer(GravityCompat.START);
	}

	@Override
	public void onBackPressed() {
		// An open drawer takes the first Back press; only a press with the drawer closed reaches
		// the default handling.
		if (mDarwerlayout.isDrawerOpen(GravityCompat.START)) {
			mDarwerlayout.closeDrawer(GravityCompat.START);
		} else {
			super.onBackPressed();
		}
	}
}
