/*
 * Shows the industries text screen. onCreateView inflates the industries layout, logs an analytics
 * event, binds fourteen text views (tv12 to tv25) and colors all of them from the
 * "show_background" flag in the "bprefs" store. The flag defaults to true, so with nothing saved
 * the text gets R.color.Black; only a stored false switches it to R.color.white. The flag is read
 * once per view creation, so a change to it shows only the next time this view is created.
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
import android.widget.TextView;

import com.localytics.android.Localytics;

public class FragmentIndustries extends Fragment {

    /**
     * Static fields are shared by every instance of this class, so each onCreateView overwrites
     * the references left by the previous one. They always point at the widgets of the most
     * recently created view.
     */
    static TextView tv12, tv13, tv14, tv15, tv16, tv17, tv18, tv19, tv20, tv21, tv22, tv23, tv24, tv25;

    /**
     * Runs while the fragment is attached, so getActivity() and getContext() give the hosting
     * activity for the preference read and the color lookups.
     */
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        // Inflate the layout for this fragment
        View rootView = inflater.inflate(R.layout.industries, container, false);
        // Logged on every view creation, not once per fragment.
        Localytics.tagEvent("Industries");
        // The numbers 12 to 25 follow the ids scrollable_section_tv12 to scrollable_section_tv25,
        // and each field maps to the id with the same number. All fourteen ids must exist in the
        // layout, or the null lookup fails at setTextColor below.
        tv12 = (TextView) rootView.findViewById(R.id.scrollable_section_tv12);
        tv13 = (TextView) rootView.findViewById(R.id.scrollable_section_tv13);
        tv14 = (TextView) rootView.findViewById(R.id.scrollable_section_tv14);
        tv15 = (TextView) rootView.findViewById(R.id.scrollable_section_tv15);
        tv16 = (TextView) rootView.findViewById(R.id.scrollable_section_tv16);
        tv17 = (TextView) rootView.findViewById(R.id.scrollable_section_tv17);
        tv18 = (TextView) rootView.findViewById(R.id.scrollable_section_tv18);
        tv19 = (TextView) rootView.findViewById(R.id.scrollable_section_tv19);
        tv20 = (TextView) rootView.findViewById(R.id.scrollable_section_tv20);
        tv21 = (TextView) rootView.findViewById(R.id.scrollable_section_tv21);
        tv22 = (TextView) rootView.findViewById(R.id.scrollable_section_tv22);
        tv23 = (TextView) rootView.findViewById(R.id.scrollable_section_tv23);
        tv24 = (TextView) rootView.findViewById(R.id.scrollable_section_tv24);
        tv25 = (TextView) rootView.findViewById(R.id.scrollable_section_tv25);

        SharedPreferences bprefs = getActivity().getSharedPreferences("bprefs", Context.MODE_PRIVATE);
        // Uses the same store, key and default as the other screens here, so they all follow one
        // setting.
        Boolean ivalue = bprefs.getBoolean("show_background", true);

        // ContextCompat.getColor resolves the resource into an ARGB int, which is what
        // setTextColor expects; passing the resource id itself would be taken as a raw color
        // value.
        if (ivalue) {
            tv12.setTextColor(ContextCompat.getColor(getContext(), R.color.Black));
            tv13.setTextColor(ContextCompat.getColor(getContext(), R.color.Black));
            tv14.setTextColor(ContextCompat.getColor(getContext(), R.color.Black));
            tv15.setTextColor(ContextCompat.getColor(getContext(), R.color.Black));
            tv16.setTextColor(ContextCompat.getColor(getContext(), R.color.Black));
            tv17.setTextColor(ContextCompat.getColor(getContext(), R.color.Black));
            tv18.setTextColor(ContextCompat.getColor(getContext(), R.color.Black));
            tv19.setTextColor(ContextCompat.getColor(getContext(), R.color.Black));
            tv20.setTextColor(ContextCompat.getColor(getContext(), R.color.Black));
            tv21.setTextColor(ContextCompat.getColor(getContext(), R.color.Black));
            tv22.setTextColor(ContextCompat.getColor(getContext(), R.color.Black));
            tv23.setTextColor(ContextCompat.getColor(getContext(), R.color.Black));
            tv24.setTextColor(ContextCompat.getColor(getContext(), R.color.Black));
            tv25.setTextColor(ContextCompat.getColor(getContext(), R.color.Black));
        } else {
            tv12.setTextColor(ContextCompat.getColor(getContext(), R.color.white));
            tv13.setTextColor(ContextCompat.getColor(getContext(), R.color.white));
            tv14.setTextColor(ContextCompat.getColor(getContext(), R.color.white));
            tv15.setTextColor(ContextCompat.getColor(getContext(), R.color.white));
            tv16.setTextColor(ContextCompat.getColor(getContext(), R.color.white));
            tv17.setTextColor(ContextCompat.getColor(getContext(), R.color.white));
            tv18.setTextColor(ContextCompat.getColor(getContext(), R.color.white));
            tv19.setTextColor(ContextCompat.getColor(getContext(), R.color.white));
            tv20.setTextColor(ContextCompat.getColor(getContext(), R.color.white));
            tv21.setTextColor(ContextCompat.getColor(getContext(), R.color.white));
            tv22.setTextColor(ContextCompat.getColor(getContext(), R.color.white));
            tv23.setTextColor(ContextCompat.getColor(getContext(), R.color.white));
            tv24.setTextColor(ContextCompat.getColor(getContext(), R.color.white));
            tv25.setTextColor(ContextCompat.getColor(getContext(), R.color.white));

        }
        // Unlike the text views, the root is kept only in a local variable and handed to the
        // framework.
        return rootView;
    }
}
