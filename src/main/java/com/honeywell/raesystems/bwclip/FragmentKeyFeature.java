/*
 * Shows the key-feature text screen. onCreateView inflates the key_feature layout, logs an
 * analytics event, binds three section text views and four subsection text views, then colors all
 * seven by the "show_background" flag in "bprefs". With no saved flag the default true picks
 * R.color.Black; a stored false picks R.color.white.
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

public class FragmentKeyFeature extends Fragment{

    /**
     * Static, so every instance shares these references and each onCreateView replaces the
     * previous ones with the newest view's widgets.
     */
    static TextView tv1,tv2,tv3;
    static TextView scrollable_subsection1,scrollable_subsection2,scrollable_subsection3,scrollable_subsection4;
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        // Inflate the layout for this fragment
        View rootView = inflater.inflate(R.layout.key_feature, container, false);
        // Logged each time the view is created.
        Localytics.tagEvent("Key Feature");
        tv1=(TextView)rootView.findViewById(R.id.scrollable_section_tv1);
        tv2=(TextView)rootView.findViewById(R.id.scrollable_section_tv2);
        tv3=(TextView)rootView.findViewById(R.id.scrollable_section_tv3);
        scrollable_subsection1=(TextView)rootView.findViewById(R.id.scrollable_subsection1);
        scrollable_subsection2=(TextView)rootView.findViewById(R.id.scrollable_subsection2);
        scrollable_subsection3=(TextView)rootView.findViewById(R.id.scrollable_subsection3);
        scrollable_subsection4=(TextView)rootView.findViewById(R.id.scrollable_subsection4);

        SharedPreferences bprefs = getActivity().getSharedPreferences("bprefs",Context.MODE_PRIVATE);
        // Read once per view creation, so toggling the setting takes effect the next time this
        // view is created.
        Boolean ivalue=bprefs.getBoolean("show_background", true);

        // Both branches have to color the same seven views; any view left out of one branch keeps
        // its layout color in that mode.
        if (ivalue){
            tv1.setTextColor(ContextCompat.getColor(getContext(), R.color.Black));
            tv2.setTextColor(ContextCompat.getColor(getContext(), R.color.Black));
            tv3.setTextColor(ContextCompat.getColor(getContext(), R.color.Black));
            scrollable_subsection1.setTextColor(ContextCompat.getColor(getContext(), R.color.Black));
            scrollable_subsection2.setTextColor(ContextCompat.getColor(getContext(), R.color.Black));
            scrollable_subsection3.setTextColor(ContextCompat.getColor(getContext(), R.color.Black));
            scrollable_subsection4.setTextColor(ContextCompat.getColor(getContext(), R.color.Black));
        }
        else{
            tv1.setTextColor(ContextCompat.getColor(getContext(), R.color.white));
            tv2.setTextColor(ContextCompat.getColor(getContext(), R.color.white));
            tv3.setTextColor(ContextCompat.getColor(getContext(), R.color.white));
            scrollable_subsection1.setTextColor(ContextCompat.getColor(getContext(), R.color.white));
            scrollable_subsection2.setTextColor(ContextCompat.getColor(getContext(), R.color.white));
            scrollable_subsection3.setTextColor(ContextCompat.getColor(getContext(), R.color.white));
            scrollable_subsection4.setTextColor(ContextCompat.getColor(getContext(), R.color.white));

        }
        // The colors are already set when the view is returned, so it never appears with its
        // layout colors first.
        return rootView;
    }
}
