/*
 * Builds a grid of status-indicator icons. onCreateView inflates the iconography layout, logs an
 * analytics event and binds nineteen icons (item0 to item18) plus a help icon. It then reads two
 * stored flags and gives each icon its own click listener. Every grid listener starts
 * StatusIndicatorRadioOn with a String "status" extra, so one target activity serves the whole
 * grid and only that extra tells the icons apart. The help icon instead starts
 * HelpScreenStatusIndicatorIcon with a "page" extra. No listener reads the stored flags, so a tap
 * does the same thing whatever they hold.
 */
package com.honeywell.raesystems.bwclip;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.localytics.android.Localytics;

import java.util.ArrayList;

public class FragmentIconography extends Fragment {
    public static Context con;
    /**
     * Holds the inflated layout; every findViewById below searches inside it, so it must be
     * assigned before any binding runs.
     */
    View rootView;
    Boolean flag_remove_help = false;
    /**
     * One field per grid position: itemN is bound to R.id.itemN and, except item16, sends the
     * status string "N" when tapped.
     */
    ImageView item0, item1, item2, item3, item4, item5, item6, item7, item8, item9, item10, item11, item12, item13, item14, item15,
            item16, item17, item18,i_helpStatusIndicatorIcon;
    ArrayList<Integer> gridicons;
    LinearLayout l_radioOn;
    ImageView img_icon_help;
    TextView tv_statusIndicator;
    /**
     * Copy of "show_background" from the "bprefs" store, refreshed on each onCreateView; it is
     * true when the key has never been written.
     */
    Boolean back_color_intro;
    /**
     * Copy of "show_help" from the "hprefs" store, refreshed on each onCreateView.
     */
    Boolean flag_help_intro;

    /**
     * The fragment framework calls this while the fragment is attached, which is why getActivity()
     * can be used here for preferences and Intents. Inflating with attachToRoot false leaves
     * adding the view to the container to the framework. It returns the root only after every
     * listener is set.
     */
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        // Inflate the layout for this fragment
        rootView = inflater.inflate(R.layout.iconography, container, false);
        // Logged each time the view is created, so coming back to this screen after its view was
        // destroyed logs the event again.
        Localytics.tagEvent("Iconography");
        // Binding has to come before the listeners below. An id missing from the layout gives null
        // here and a NullPointerException at the matching setOnClickListener.
        item0 = (ImageView) rootView.findViewById(R.id.item0);
        item1 = (ImageView) rootView.findViewById(R.id.item1);
        item2 = (ImageView) rootView.findViewById(R.id.item2);
        item3 = (ImageView) rootView.findViewById(R.id.item3);
        item4 = (ImageView) rootView.findViewById(R.id.item4);
        item5 = (ImageView) rootView.findViewById(R.id.item5);
        item6 = (ImageView) rootView.findViewById(R.id.item6);
        item7 = (ImageView) rootView.findViewById(R.id.item7);
        item8 = (ImageView) rootView.findViewById(R.id.item8);
        item9 = (ImageView) rootView.findViewById(R.id.item9);
        item10 = (ImageView) rootView.findViewById(R.id.item10);
        item11 = (ImageView) rootView.findViewById(R.id.item11);
        item12 = (ImageView) rootView.findViewById(R.id.item12);
        item13 = (ImageView) rootView.findViewById(R.id.item13);
        item14 = (ImageView) rootView.findViewById(R.id.item14);
        item15 = (ImageView) rootView.findViewById(R.id.item15);
        item16 = (ImageView) rootView.findViewById(R.id.item16);
        item17 = (ImageView) rootView.findViewById(R.id.item17);
        item18 = (ImageView) rootView.findViewById(R.id.item18);
        // The help icon sits outside the numbered grid and gets a listener of its own below.
        img_icon_help = (ImageView) rootView.findViewById(R.id.img_icon_help);
        l_radioOn = (LinearLayout) rootView.findViewById(R.id.siLinearLayoutRadioOn);

        // When "show_help" has never been written, it reads as false, so flag_help_intro starts
        // off false on first run.
        SharedPreferences ch_help = getActivity().getSharedPreferences("hprefs", Context.MODE_PRIVATE);
        // The store name "hprefs" and the key "show_help" must match the code that writes them
        // exactly; any mismatch reads as a value that was never written.
        Boolean ivalue = ch_help.getBoolean("show_help", false);
        // The if/else copies ivalue into the field unchanged: true gives true and false gives
        // false.
        if (ivalue) {

            flag_help_intro = true;
        } else {

            flag_help_intro = false;
        }
        // The background setting comes from a separate "bprefs" store. Its default is true, the
        // opposite of the help flag's default, so with nothing saved back_color_intro ends up
        // true.
        SharedPreferences bprefs = getActivity().getSharedPreferences("bprefs", Context.MODE_PRIVATE);
        // ivalue is reused here, so after this line it no longer holds the help value.
        ivalue = bprefs.getBoolean("show_background", true);
        if (ivalue) {
            back_color_intro = true;

        } else {
            back_color_intro = false;
        }
        if (!back_color_intro) {
        }
        // The help icon opens a different activity from the grid. Its page is passed as the String
        // "1", and getIntExtra on a String extra returns its default value, so a receiver has to
        // use getStringExtra.
        img_icon_help.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View v) {
                Intent i = new Intent(getActivity(), HelpScreenStatusIndicatorIcon.class);
                // FLAG_ACTIVITY_CLEAR_TOP: if the target activity is already in the task, the
                // activities above it are closed, so repeated taps do not keep growing the back
                // stack.
                i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                i.putExtra("page", "1");
                startActivity(i);
            }
        });
        // Tapping item0 starts StatusIndicatorRadioOn with status "0". The listeners for item1 to
        // item15, item17 and item18 follow the same pattern with their own number; for example,
        // item7 sends "7".
        item0.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                // getActivity() runs when the tap arrives, not when the listener is built, so the
                // fragment still has to be attached at click time.
                Intent intent = new Intent(getActivity(), StatusIndicatorRadioOn.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                // A fresh Intent is built on every tap, so extras from an earlier tap never carry
                // over.
                intent.putExtra("status", "0");
                startActivity(intent);
            }
        });
        item1.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {
                Intent intent = new Intent(getActivity(), StatusIndicatorRadioOn.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                intent.putExtra("status", "1");
                startActivity(intent);
            }
        });
        item2.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {
                Intent intent = new Intent(getActivity(), StatusIndicatorRadioOn.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                intent.putExtra("status", "2");
                startActivity(intent);
            }
        });
        item3.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {
                Intent intent = new Intent(getActivity(), StatusIndicatorRadioOn.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                intent.putExtra("status", "3");
                startActivity(intent);
            }
        });

        // Same pattern for position 4; only the status string changes from one listener to the
        // next.
        item4.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {
                Intent intent = new Intent(getActivity(), StatusIndicatorRadioOn.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                intent.putExtra("status", "4");
                startActivity(intent);
            }
        });
        item5.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {
                Intent intent = new Intent(getActivity(), StatusIndicatorRadioOn.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                intent.putExtra("status", "5");
                startActivity(intent);
            }
        });
        item6.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {
                Intent intent = new Intent(getActivity(), StatusIndicatorRadioOn.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                intent.putExtra("status", "6");
                startActivity(intent);

            }
        });
        item7.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {
                Intent intent = new Intent(getActivity(), StatusIndicatorRadioOn.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                intent.putExtra("status", "7");
                startActivity(intent);
            }
        });
        item8.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {

                Intent intent = new Intent(getActivity(), StatusIndicatorRadioOn.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                intent.putExtra("status", "8");
                startActivity(intent);
            }
        });
        item9.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {

                Intent intent = new Intent(getActivity(), StatusIndicatorRadioOn.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                intent.putExtra("status", "9");
                startActivity(intent);
            }
        });
        item10.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {

                Intent intent = new Intent(getActivity(), StatusIndicatorRadioOn.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                // Two-digit positions go out as two-character strings, here "10", with no padding,
                // so single-digit values stay one character.
                intent.putExtra("status", "10");
                startActivity(intent);
            }
        });
        item11.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {

                Intent intent = new Intent(getActivity(), StatusIndicatorRadioOn.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                intent.putExtra("status", "11");
                startActivity(intent);
            }
        });
        item12.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {

                Intent intent = new Intent(getActivity(), StatusIndicatorRadioOn.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                intent.putExtra("status", "12");
                startActivity(intent);
            }
        });
        item13.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {

                Intent intent = new Intent(getActivity(), StatusIndicatorRadioOn.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                intent.putExtra("status", "13");
                startActivity(intent);
            }
        });
        item14.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {

                Intent intent = new Intent(getActivity(), StatusIndicatorRadioOn.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                intent.putExtra("status", "14");
                startActivity(intent);
            }
        });
        item15.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {

                Intent intent = new Intent(getActivity(), StatusIndicatorRadioOn.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                intent.putExtra("status", "15");
                startActivity(intent);
            }
        });
        // item16 breaks the numeric pattern.
        item16.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {

                Intent intent = new Intent(getActivity(), StatusIndicatorRadioOn.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                // The literal "h2s" is sent instead of "16", so code that parses the status as a
                // number gets a non-numeric value for this icon alone.
                intent.putExtra("status", "h2s");
                startActivity(intent);

            }
        });
        // The numbers resume at "17", so the values the grid sends skip 16.
        item17.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {

                Intent intent = new Intent(getActivity(), StatusIndicatorRadioOn.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                intent.putExtra("status", "17");
                startActivity(intent);

            }
        });
        // item18 is the last grid icon and sends "18", which makes nineteen icons in all, counting
        // from item0.
        item18.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {

                Intent intent = new Intent(getActivity(), StatusIndicatorRadioOn.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                intent.putExtra("status", "18");
                startActivity(intent);

            }
        });
        // The returned root is the same object held in rootView, so the field and the fragment's
        // view always refer to one view.
        return rootView;
    }
}
