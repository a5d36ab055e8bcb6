/*
 * Supplies the product tour's seven pages to a pager: getItem builds a fresh fragment for a
 * position and getCount fixes the count at 7. Position 6, and any position out of range, falls to
 * the default optional accessories page.
 */
package com.honeywell.raesystems.bwclip.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;

import com.honeywell.raesystems.bwclip.FragmentIconography;
import com.honeywell.raesystems.bwclip.FragmentIndustries;
import com.honeywell.raesystems.bwclip.FragmentKeyFeature;
import com.honeywell.raesystems.bwclip.FragmentKnowUBWClip;
import com.honeywell.raesystems.bwclip.FragmentOptionalAccessories;
import com.honeywell.raesystems.bwclip.FragmentOverview;
import com.honeywell.raesystems.bwclip.FragmentSpecifications;

/**
 * The product tour's seven pages, in the order of the titles child_num0 to child_num6.
 */
public class FragmentPagerAdapter extends android.support.v4.app.FragmentPagerAdapter {

	public FragmentPagerAdapter(FragmentManager fm) {
		super(fm);
	}

	@Override
	public Fragment getItem(int position) {
		// The base FragmentPagerAdapter asks for an item only when its FragmentManager holds no
		// fragment for that position yet.
		switch (position) {
		case 0:
			return new FragmentOverview();
		case 1:
			return new FragmentKeyFeature();
		case 2:
			return new FragmentSpecifications();
		case 3:
			return new FragmentIndustries();
		case 4:
			return new FragmentKnowUBWClip();
		case 5:
			return new FragmentIconography();
		default:
			return new FragmentOptionalAccessories();
		}
	}

	@Override
	public int getCount() {
		return 7;
	}
}
