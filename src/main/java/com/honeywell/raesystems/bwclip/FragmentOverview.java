/*
 * Shows the introduction screen. onCreateView inflates the introduction layout, renders the
 * HTML-formatted introduction string into intro_text and logs an analytics event. It colors text
 * and background from "show_background" in "bprefs", where the default true gives R.color.Black on
 * R.color.white. It then stores itself in the static frag_over.
 */
package com.honeywell.raesystems.bwclip;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.text.Html;
import android.text.Spanned;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.localytics.android.Localytics;

public class FragmentOverview extends Fragment {
    /**
     * Holds the instance whose onCreateView ran most recently; it is assigned only at the end of
     * onCreateView.
     */
    static FragmentOverview frag_over;
    RelativeLayout rl_overview;
    TextView intro_text;
    ImageView intro_image;
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        // Inflate the layout for this fragment
        View rootView = inflater.inflate(R.layout.introduction, container, false);
        rl_overview = (RelativeLayout) rootView.findViewById(R.id.rl_overview);
        intro_text=(TextView)rootView.findViewById(R.id.intro_text);
        intro_image=(ImageView)rootView.findViewById(R.id.intro_image);

        SharedPreferences bprefs = getActivity().getSharedPreferences("bprefs", Context.MODE_PRIVATE);
        Boolean ivalue = bprefs.getBoolean("show_background", true);
        String formattedText = getString(R.string.introduction_text);
        // Html.fromHtml turns the markup in the string resource into styled spans, so tags appear
        // as formatting rather than as literal text.
        Spanned result = Html.fromHtml(formattedText);
        intro_text.setText(result);
        Localytics.tagEvent("Overview");
        if (ivalue) {
            intro_text.setTextColor(ContextCompat.getColor(getContext(), R.color.Black));
            rl_overview.setBackgroundResource(R.color.white);
        } else {
            intro_text.setTextColor(ContextCompat.getColor(getContext(), R.color.white));
            rl_overview.setBackgroundResource(R.color.Black);
        }
        // Assigned after all three views are bound and colored.
        frag_over=this;
        return rootView;
    }
}
