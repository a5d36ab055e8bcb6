/*
 * Shows the optional-accessories screen. onCreateView inflates its layout, logs an analytics
 * event, binds six text views and their container, then applies one of two color schemes chosen by
 * "show_background" in "bprefs". True, which is also the default, gives R.color.Black text on an
 * R.color.white container; false swaps the two.
 */
package com.honeywell.raesystems.bwclip;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.localytics.android.Localytics;

public class FragmentOptionalAccessories extends Fragment {

    /**
     * Static and shared across instances; each onCreateView overwrites them with the newest view's
     * widgets.
     */
    static TextView tv22, tv23, tv24, tv25, tv26, tv27;
    /**
     * Not static, unlike the text views, so each fragment instance keeps its own container
     * reference.
     */
    RelativeLayout rl_optnl_accessory;

    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        // Inflate the layout for this fragment
        View rootView = inflater.inflate(R.layout.optional_accessories, container, false);
        // Logged on every view creation.
        Localytics.tagEvent("Optional Accessories");
        rl_optnl_accessory = (RelativeLayout) rootView.findViewById(R.id.rl_optnl_accessory);
        tv22 = (TextView) rootView.findViewById(R.id.scrollable_section_tv22);
        tv23 = (TextView) rootView.findViewById(R.id.scrollable_section_tv23);
        tv24 = (TextView) rootView.findViewById(R.id.scrollable_section_tv24);
        tv25 = (TextView) rootView.findViewById(R.id.scrollable_section_tv25);
        tv26 = (TextView) rootView.findViewById(R.id.scrollable_section_tv26);
        tv27 = (TextView) rootView.findViewById(R.id.scrollable_section_tv27);

        SharedPreferences bprefs = getActivity().getSharedPreferences("bprefs", Context.MODE_PRIVATE);
        Boolean ivalue = bprefs.getBoolean("show_background", true);

        if (ivalue) {
            tv22.setTextColor(ContextCompat.getColor(getContext(), R.color.Black));
            tv23.setTextColor(ContextCompat.getColor(getContext(), R.color.Black));
            tv24.setTextColor(ContextCompat.getColor(getContext(), R.color.Black));
            tv25.setTextColor(ContextCompat.getColor(getContext(), R.color.Black));
            tv26.setTextColor(ContextCompat.getColor(getContext(), R.color.Black));
            tv27.setTextColor(ContextCompat.getColor(getContext(), R.color.Black));
            // setBackgroundResource takes the resource id directly, unlike setTextColor, which
            // needs the resolved int from ContextCompat.getColor.
            rl_optnl_accessory.setBackgroundResource(R.color.white);
        } else {
            tv22.setTextColor(ContextCompat.getColor(getContext(), R.color.white));
            tv23.setTextColor(ContextCompat.getColor(getContext(), R.color.white));
            tv24.setTextColor(ContextCompat.getColor(getContext(), R.color.white));
            tv25.setTextColor(ContextCompat.getColor(getContext(), R.color.white));
            tv26.setTextColor(ContextCompat.getColor(getContext(), R.color.white));
            tv27.setTextColor(ContextCompat.getColor(getContext(), R.color.white));
            // Text and background flip together, so the text keeps its contrast against the
            // container in either mode.
            rl_optnl_accessory.setBackgroundResource(R.color.Black);
        }
        return rootView;
    }
}
