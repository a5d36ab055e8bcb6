/*
 * Shows a swipeable set of pages in a ViewPager with a row of seven indicator TextViews below it,
 * and keeps the indicators and the host activity's toolbar title in step with the current page.
 * onCreateView reads three preference files: one decides whether pages 4 and 5 open a help screen,
 * one picks the starting page and title, and one picks a white or black pager background. A
 * page-change listener does the painting: onPageScrolled handles only the starting page, once the
 * pager first comes to rest, and onPageSelected handles every later change. The page_selected
 * field is the hand-off between those two callbacks and is reset each time a new view is built.
 */
package com.honeywell.raesystems.bwclip;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.honeywell.raesystems.bwclip.adapter.FragmentPagerAdapter;

/**
 * A fragment whose whole setup happens in onCreateView. It writes MainActivity.toolbar_title
 * directly, so that static field must already point at a live TextView whenever a starting page is
 * chosen or a page is selected; otherwise those calls throw a NullPointerException.
 */
public class BWClipIntroduction extends Fragment {

    /**
     * The pager built in onCreateView. Its current item decides which page shows, and its listener
     * drives every indicator and title update.
     */
    ViewPager myPager;
    /**
     * Built on the child fragment manager, so the page fragments are nested in this fragment and
     * follow its lifecycle rather than the activity's.
     */
    FragmentPagerAdapter adapter;
    /**
     * Static, so every instance of this class shares them, and each onCreateView points them at
     * the views of the newest layout. Indicator k (one to seven) stands for pager position k minus
     * 1. The current one gets black_dot with white text, and the other six get grey_dot with Black
     * text.
     */
    static TextView pager_count_one, pager_count_two, pager_count_three, pager_count_four, pager_count_five, pager_count_six, pager_count_seven;
    FragmentManager fm;
    /**
     * The inflated layout. It is kept so that the findViewById calls and the returned view refer
     * to the same hierarchy.
     */
    View rootView;
    /**
     * False for each new view until its first onPageSelected. Until then, onPageScrolled paints
     * the indicators for the starting page. After that, only onPageSelected does.
     */
    Boolean page_selected = false;
    /**
     * The "child" preference file. Its child_num entry chooses the starting page.
     */
    SharedPreferences pref;
    /**
     * Snapshots of the show_help and show_background settings, taken when the view is created.
     * Changes to those preferences after that point are not seen until the view is built again.
     * flag_help_intro gates the help-screen launches on positions 4 and 5.
     */
    Boolean flag_help_intro, back_color_intro;

    /**
     * Builds the view in a fixed order: inflate the layout, find the pager and the seven
     * indicators, attach the adapter, read the preferences that choose the start page and
     * background, then register the listener. The listener must come after setCurrentItem so that
     * the start page is painted by onPageScrolled instead of onPageSelected.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_find_people, container,
                false);
        // Reset for every new view, because the fragment instance can outlive its view. Without
        // this, a true value left from an earlier view would block onPageScrolled, and the
        // starting page's indicators would never be painted.
        page_selected = false;
        fm = getActivity().getSupportFragmentManager();
        // A fresh adapter per view, so pages from a destroyed view are not reused by the new
        // pager.
        adapter = new FragmentPagerAdapter(getChildFragmentManager());
        myPager = (ViewPager)rootView.findViewById(R.id.customviewpager);
        pager_count_one = (TextView) rootView.findViewById(R.id.imgOne);
        pager_count_two = (TextView) rootView.findViewById(R.id.imgTwo);
        pager_count_three = (TextView) rootView.findViewById(R.id.imgThree);
        pager_count_four = (TextView)rootView.findViewById(R.id.imgFour);
        pager_count_five = (TextView)rootView.findViewById(R.id.imgFive);
        pager_count_six = (TextView)rootView.findViewById(R.id.imgSix);
        pager_count_seven = (TextView)rootView.findViewById(R.id.imgSeven);
        myPager.setOffscreenPageLimit(0);
        // The adapter must be set before the setCurrentItem calls below, because a ViewPager
        // without an adapter ignores them.
        myPager.setAdapter(adapter);
        // show_help defaults to false, so when the key is missing no help screen is ever launched.
        SharedPreferences pref1 = getActivity().getSharedPreferences("hprefs", Context.MODE_PRIVATE);
        Boolean ch_help = pref1.getBoolean("show_help", false);

        // flag_help_intro simply ends up equal to ch_help. getBoolean always returns a value
        // because of its default, so the unboxing here cannot meet null.
        if (ch_help) {
            flag_help_intro = true;
        } else {
            flag_help_intro = false;
        }

        // Kept in the field pref. Only child_num is read from it here.
        pref = getActivity().getSharedPreferences("child", Context.MODE_PRIVATE);

        // child_num is stored as a string, and each of "0" to "6" selects the matching pager
        // position and toolbar string. A missing key gives "", which matches no branch, so the
        // pager stays on its default position 0 and the toolbar keeps whatever title it already
        // shows. Example: a stored "3" runs setCurrentItem(3) and sets the title to child_num3.
        if (pref.getString("child_num", "").equalsIgnoreCase("0")) {
            // Called before the listener exists, so this selection is not reported to
            // onPageSelected. The first onPageScrolled at rest paints it instead.
            myPager.setCurrentItem(0);
            // Only the title is set at this point. The indicators are painted later, once the
            // pager has laid out and reports its resting position.
            MainActivity.toolbar_title.setText(getResources().getString(R.string.child_num0));
        } else if (pref.getString("child_num", "").equalsIgnoreCase("1")) {
            myPager.setCurrentItem(1);
            MainActivity.toolbar_title.setText(getResources().getString(R.string.child_num1));
        } else if (pref.getString("child_num", "").equalsIgnoreCase("2")) {
            myPager.setCurrentItem(2);
            MainActivity.toolbar_title.setText(getResources().getString(R.string.child_num2));
        } else if (pref.getString("child_num", "").equalsIgnoreCase("3")) {
            myPager.setCurrentItem(3);
            MainActivity.toolbar_title.setText(getResources().getString(R.string.child_num3));
        } else if (pref.getString("child_num", "").equalsIgnoreCase("4")) {
            myPager.setCurrentItem(4);
            MainActivity.toolbar_title.setText(getResources().getString(R.string.child_num4));
        } else if (pref.getString("child_num", "").equalsIgnoreCase("5")) {
            myPager.setCurrentItem(5);
            MainActivity.toolbar_title.setText(getResources().getString(R.string.child_num5));
        } else if (pref.getString("child_num", "").equalsIgnoreCase("6")) {
            myPager.setCurrentItem(6);
            MainActivity.toolbar_title.setText(getResources().getString(R.string.child_num6));
        }

        // show_background defaults to true, so when the key is missing the pager gets the white
        // background.
        SharedPreferences pref8 = getActivity().getSharedPreferences("bprefs", Context.MODE_PRIVATE);
        Boolean ch_back_main = pref8.getBoolean("show_background", true);

        // back_color_intro records the choice, and the pager background is set to white for true
        // or Black for false. Only the pager is coloured here; the indicator colours are fixed in
        // the listener whatever this setting is.
        if (ch_back_main) {
            back_color_intro = true;
            myPager.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.white));
        } else {
            back_color_intro = false;
            myPager.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.Black));
        }
        // Registered last. This way, a setCurrentItem above reaches neither callback, and
        // page_selected is still false when the first layout reports the resting page through
        // onPageScrolled.
        myPager.addOnPageChangeListener(new  ViewPager.OnPageChangeListener() {

            // Handles the starting page only. An offset of 0 in both forms means the pager is at
            // rest exactly on position, and the page_selected check stops this from acting once
            // any page has been selected. Every branch sets all seven indicators, so no earlier
            // highlight is left behind.
            @Override
            public void onPageScrolled(int position, float positionOffset,
                                       int positionOffsetPixels) {

                // Example: opening on position 3, the first call at rest arrives as (3, 0f, 0), so
                // indicator four gets black_dot with white text. While the user drags from 3
                // toward 4, positionOffset is above zero and nothing is repainted here; once the
                // drag settles, onPageSelected has already set page_selected, so this block stays
                // off.
                if (positionOffset == 0 && positionOffsetPixels == 0 && page_selected == false) {
                    // Position 0 maps to indicator one. It is painted black_dot with white text,
                    // and the other six are painted grey_dot with Black text.
                    if (position == 0) {
                        pager_count_two.setBackgroundResource(R.drawable.grey_dot);
                        pager_count_one.setBackgroundResource(R.drawable.black_dot);
                        pager_count_three.setBackgroundResource(R.drawable.grey_dot);
                        pager_count_four.setBackgroundResource(R.drawable.grey_dot);
                        pager_count_five.setBackgroundResource(R.drawable.grey_dot);
                        pager_count_six.setBackgroundResource(R.drawable.grey_dot);
                        pager_count_seven.setBackgroundResource(R.drawable.grey_dot);
                        pager_count_one.setTextColor(ContextCompat.getColor(getContext(), R.color.white));
                        pager_count_three.setTextColor(ContextCompat.getColor(getContext(), R.color.Black));
                        pager_count_four.setTextColor(ContextCompat.getColor(getContext(), R.color.Black));
                        pager_count_five.setTextColor(ContextCompat.getColor(getContext(), R.color.Black));
                        pager_count_six.setTextColor(ContextCompat.getColor(getContext(), R.color.Black));
                        pager_count_seven.setTextColor(ContextCompat.getColor(getContext(), R.color.Black));
                        pager_count_two.setTextColor(ContextCompat.getColor(getContext(), R.color.Black));
                    } else if (position == 1) {
                        pager_count_two.setBackgroundResource(R.drawable.black_dot);
                        pager_count_one.setBackgroundResource(R.drawable.grey_dot);
                        pager_count_three.setBackgroundResource(R.drawable.grey_dot);
                        pager_count_four.setBackgroundResource(R.drawable.grey_dot);
                        pager_count_five.setBackgroundResource(R.drawable.grey_dot);
                        pager_count_six.setBackgroundResource(R.drawable.grey_dot);
                        pager_count_seven.setBackgroundResource(R.drawable.grey_dot);
                        pager_count_one.setTextColor(ContextCompat.getColor(getContext(), R.color.Black));
                        pager_count_three.setTextColor(ContextCompat.getColor(getContext(), R.color.Black));
                        pager_count_four.setTextColor(ContextCompat.getColor(getContext(), R.color.Black));
                        pager_count_five.setTextColor(ContextCompat.getColor(getContext(), R.color.Black));
                        pager_count_six.setTextColor(ContextCompat.getColor(getContext(), R.color.Black));
                        pager_count_seven.setTextColor(ContextCompat.getColor(getContext(), R.color.Black));
                        pager_count_two.setTextColor(ContextCompat.getColor(getContext(), R.color.white));

                    } else if (position == 2) {
                        pager_count_two.setBackgroundResource(R.drawable.grey_dot);
                        pager_count_one.setBackgroundResource(R.drawable.grey_dot);
                        pager_count_three.setBackgroundResource(R.drawable.black_dot);
                        pager_count_four.setBackgroundResource(R.drawable.grey_dot);
                        pager_count_five.setBackgroundResource(R.drawable.grey_dot);
                        pager_count_six.setBackgroundResource(R.drawable.grey_dot);
                        pager_count_seven.setBackgroundResource(R.drawable.grey_dot);
                        pager_count_one.setTextColor(ContextCompat.getColor(getContext(), R.color.Black));
                        pager_count_three.setTextColor(ContextCompat.getColor(getContext(), R.color.white));
                        pager_count_four.setTextColor(ContextCompat.getColor(getContext(), R.color.Black));
                        pager_count_five.setTextColor(ContextCompat.getColor(getContext(), R.color.Black));
                        pager_count_six.setTextColor(ContextCompat.getColor(getContext(), R.color.Black));
                        pager_count_seven.setTextColor(ContextCompat.getColor(getContext(), R.color.Black));
                        pager_count_two.setTextColor(ContextCompat.getColor(getContext(), R.color.Black));

                    } else if (position == 3) {
                        pager_count_two.setBackgroundResource(R.drawable.grey_dot);
                        pager_count_one.setBackgroundResource(R.drawable.grey_dot);
                        pager_count_three.setBackgroundResource(R.drawable.grey_dot);
                        pager_count_four.setBackgroundResource(R.drawable.black_dot);
                        pager_count_five.setBackgroundResource(R.drawable.grey_dot);
                        pager_count_six.setBackgroundResource(R.drawable.grey_dot);
                        pager_count_seven.setBackgroundResource(R.drawable.grey_dot);
                        pager_count_one.setTextColor(ContextCompat.getColor(getContext(), R.color.Black));
                        pager_count_three.setTextColor(ContextCompat.getColor(getContext(), R.color.Black));
                        pager_count_four.setTextColor(ContextCompat.getColor(getContext(), R.color.white));
                        pager_count_five.setTextColor(ContextCompat.getColor(getContext(), R.color.Black));
                        pager_count_six.setTextColor(ContextCompat.getColor(getContext(), R.color.Black));
                        pager_count_seven.setTextColor(ContextCompat.getColor(getContext(), R.color.Black));
                        pager_count_two.setTextColor(ContextCompat.getColor(getContext(), R.color.Black));
                    } else if (position == 4) {
                        // When the view opens directly on position 4 with help enabled, the help
                        // activity is started with page "0" before the indicators are painted.
                        // startActivity only queues the launch, so the painting below still runs.
                        if (flag_help_intro) {
                            Intent i = new Intent(getActivity(), HelpScreenStatusIndicatorIcon.class);
                            // With FLAG_ACTIVITY_CLEAR_TOP, if the help activity is already in the
                            // task, the activities above it are closed rather than another copy
                            // being stacked on top.
                            i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                            i.putExtra("page", "0");
                            startActivity(i);
                        }
                        pager_count_two.setBackgroundResource(R.drawable.grey_dot);
                        pager_count_one.setBackgroundResource(R.drawable.grey_dot);
                        pager_count_three.setBackgroundResource(R.drawable.grey_dot);
                        pager_count_four.setBackgroundResource(R.drawable.grey_dot);
                        pager_count_five.setBackgroundResource(R.drawable.black_dot);
                        pager_count_six.setBackgroundResource(R.drawable.grey_dot);
                        pager_count_seven.setBackgroundResource(R.drawable.grey_dot);
                        pager_count_one.setTextColor(ContextCompat.getColor(getContext(), R.color.Black));
                        pager_count_three.setTextColor(ContextCompat.getColor(getContext(), R.color.Black));
                        pager_count_four.setTextColor(ContextCompat.getColor(getContext(), R.color.Black));
                        pager_count_five.setTextColor(ContextCompat.getColor(getContext(), R.color.white));
                        pager_count_six.setTextColor(ContextCompat.getColor(getContext(), R.color.Black));
                        pager_count_seven.setTextColor(ContextCompat.getColor(getContext(), R.color.Black));
                        pager_count_two.setTextColor(ContextCompat.getColor(getContext(), R.color.Black));
                    } else if (position == 5) {
                        // Same as position 4, but it asks the help screen for page "1". Positions
                        // 4 and 5 are the only ones that launch help.
                        if (flag_help_intro) {
                        Intent i = new Intent(getActivity(), HelpScreenStatusIndicatorIcon.class);
                        i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        i.putExtra("page", "1");
                        startActivity(i);
                    }
                        pager_count_two.setBackgroundResource(R.drawable.grey_dot);
                        pager_count_one.setBackgroundResource(R.drawable.grey_dot);
                        pager_count_three.setBackgroundResource(R.drawable.grey_dot);
                        pager_count_four.setBackgroundResource(R.drawable.grey_dot);
                        pager_count_five.setBackgroundResource(R.drawable.grey_dot);
                        pager_count_six.setBackgroundResource(R.drawable.black_dot);
                        pager_count_seven.setBackgroundResource(R.drawable.grey_dot);
                        pager_count_one.setTextColor(ContextCompat.getColor(getContext(), R.color.Black));
                        pager_count_three.setTextColor(ContextCompat.getColor(getContext(), R.color.Black));
                        pager_count_four.setTextColor(ContextCompat.getColor(getContext(), R.color.Black));
                        pager_count_five.setTextColor(ContextCompat.getColor(getContext(), R.color.Black));
                        pager_count_six.setTextColor(ContextCompat.getColor(getContext(), R.color.white));
                        pager_count_seven.setTextColor(ContextCompat.getColor(getContext(), R.color.Black));
                        pager_count_two.setTextColor(ContextCompat.getColor(getContext(), R.color.Black));
                    } else if (position == 6) {
                        pager_count_two.setBackgroundResource(R.drawable.grey_dot);
                        pager_count_one.setBackgroundResource(R.drawable.grey_dot);
                        pager_count_three.setBackgroundResource(R.drawable.grey_dot);
                        pager_count_four.setBackgroundResource(R.drawable.grey_dot);
                        pager_count_five.setBackgroundResource(R.drawable.grey_dot);
                        pager_count_six.setBackgroundResource(R.drawable.grey_dot);
                        pager_count_seven.setBackgroundResource(R.drawable.black_dot);
                        pager_count_one.setTextColor(ContextCompat.getColor(getContext(), R.color.Black));
                        pager_count_three.setTextColor(ContextCompat.getColor(getContext(), R.color.Black));
                        pager_count_four.setTextColor(ContextCompat.getColor(getContext(), R.color.Black));
                        pager_count_five.setTextColor(ContextCompat.getColor(getContext(), R.color.Black));
                        pager_count_six.setTextColor(ContextCompat.getColor(getContext(), R.color.Black));
                        pager_count_seven.setTextColor(ContextCompat.getColor(getContext(), R.color.white));
                        pager_count_two.setTextColor(ContextCompat.getColor(getContext(), R.color.Black));

                    }
                }
            }

            // Scroll state is not needed here. The method exists only because the listener
            // interface requires it.
            @Override
            public void onPageScrollStateChanged(int state) {
            }

            // Runs for each page change made after the listener was attached, whether by a swipe
            // or by a later setCurrentItem. Setting page_selected first disables the
            // onPageScrolled path for the rest of this view's life, so from then on this method
            // alone paints the indicators and sets the title. Positions outside 0 to 6 match no
            // branch, so the title and indicators keep their previous state.
            @Override
            public void onPageSelected(int position) {
                page_selected = true;

                // Each branch pairs a position with the same toolbar string that onCreateView uses
                // for the matching child_num. Example: position 0 sets child_num0 and highlights
                // indicator one.
                if (position == 0) {
                    MainActivity.toolbar_title.setText(getResources().getString(R.string.child_num0));
                    pager_count_two.setBackgroundResource(R.drawable.grey_dot);
                    pager_count_one.setBackgroundResource(R.drawable.black_dot);
                    pager_count_three.setBackgroundResource(R.drawable.grey_dot);
                    pager_count_four.setBackgroundResource(R.drawable.grey_dot);
                    pager_count_five.setBackgroundResource(R.drawable.grey_dot);
                    pager_count_six.setBackgroundResource(R.drawable.grey_dot);
                    pager_count_seven.setBackgroundResource(R.drawable.grey_dot);
                    pager_count_one.setTextColor(ContextCompat.getColor(getContext(), R.color.white));
                    pager_count_three.setTextColor(ContextCompat.getColor(getContext(), R.color.Black));
                    pager_count_four.setTextColor(ContextCompat.getColor(getContext(), R.color.Black));
                    pager_count_five.setTextColor(ContextCompat.getColor(getContext(), R.color.Black));
                    pager_count_six.setTextColor(ContextCompat.getColor(getContext(), R.color.Black));
                    pager_count_seven.setTextColor(ContextCompat.getColor(getContext(), R.color.Black));
                    pager_count_two.setTextColor(ContextCompat.getColor(getContext(), R.color.Black));

                } else if (position == 1) {
                    // Position 1 sets child_num1 and moves the highlight to indicator two. Every
                    // other indicator is set back to grey_dot with Black text, so no earlier
                    // highlight remains.
                    MainActivity.toolbar_title.setText(getResources().getString(R.string.child_num1));
                    pager_count_two.setBackgroundResource(R.drawable.black_dot);
                    pager_count_one.setBackgroundResource(R.drawable.grey_dot);
                    pager_count_three.setBackgroundResource(R.drawable.grey_dot);
                    pager_count_four.setBackgroundResource(R.drawable.grey_dot);
                    pager_count_five.setBackgroundResource(R.drawable.grey_dot);
                    pager_count_six.setBackgroundResource(R.drawable.grey_dot);
                    pager_count_seven.setBackgroundResource(R.drawable.grey_dot);
                    pager_count_one.setTextColor(ContextCompat.getColor(getContext(), R.color.Black));
                    pager_count_three.setTextColor(ContextCompat.getColor(getContext(), R.color.Black));
                    pager_count_four.setTextColor(ContextCompat.getColor(getContext(), R.color.Black));
                    pager_count_five.setTextColor(ContextCompat.getColor(getContext(), R.color.Black));
                    pager_count_six.setTextColor(ContextCompat.getColor(getContext(), R.color.Black));
                    pager_count_seven.setTextColor(ContextCompat.getColor(getContext(), R.color.Black));
                    pager_count_two.setTextColor(ContextCompat.getColor(getContext(), R.color.white));

                } else if (position == 2) {
                    // Position 2 sets child_num2 and highlights indicator three.
                    MainActivity.toolbar_title.setText(getResources().getString(R.string.child_num2));
                    pager_count_two.setBackgroundResource(R.drawable.grey_dot);
                    pager_count_one.setBackgroundResource(R.drawable.grey_dot);
                    pager_count_three.setBackgroundResource(R.drawable.black_dot);
                    pager_count_four.setBackgroundResource(R.drawable.grey_dot);
                    pager_count_five.setBackgroundResource(R.drawable.grey_dot);
                    pager_count_six.setBackgroundResource(R.drawable.grey_dot);
                    pager_count_seven.setBackgroundResource(R.drawable.grey_dot);
                    pager_count_one.setTextColor(ContextCompat.getColor(getContext(), R.color.Black));
                    pager_count_three.setTextColor(ContextCompat.getColor(getContext(), R.color.white));
                    pager_count_four.setTextColor(ContextCompat.getColor(getContext(), R.color.Black));
                    pager_count_five.setTextColor(ContextCompat.getColor(getContext(), R.color.Black));
                    pager_count_six.setTextColor(ContextCompat.getColor(getContext(), R.color.Black));
                    pager_count_seven.setTextColor(ContextCompat.getColor(getContext(), R.color.Black));
                    pager_count_two.setTextColor(ContextCompat.getColor(getContext(), R.color.Black));

                } else if (position == 3) {
                    // Position 3 sets child_num3 and highlights indicator four.
                    MainActivity.toolbar_title.setText(getResources().getString(R.string.child_num3));
                    pager_count_two.setBackgroundResource(R.drawable.grey_dot);
                    pager_count_one.setBackgroundResource(R.drawable.grey_dot);
                    pager_count_three.setBackgroundResource(R.drawable.grey_dot);
                    pager_count_four.setBackgroundResource(R.drawable.black_dot);
                    pager_count_five.setBackgroundResource(R.drawable.grey_dot);
                    pager_count_six.setBackgroundResource(R.drawable.grey_dot);
                    pager_count_seven.setBackgroundResource(R.drawable.grey_dot);
                    pager_count_one.setTextColor(ContextCompat.getColor(getContext(), R.color.Black));
                    pager_count_three.setTextColor(ContextCompat.getColor(getContext(), R.color.Black));
                    pager_count_four.setTextColor(ContextCompat.getColor(getContext(), R.color.white));
                    pager_count_five.setTextColor(ContextCompat.getColor(getContext(), R.color.Black));
                    pager_count_six.setTextColor(ContextCompat.getColor(getContext(), R.color.Black));
                    pager_count_seven.setTextColor(ContextCompat.getColor(getContext(), R.color.Black));
                    pager_count_two.setTextColor(ContextCompat.getColor(getContext(), R.color.Black));
                } else if (position == 4) {
                    // This runs on every selection of position 4, not just the first one. Swiping
                    // away and back with help enabled therefore starts the help screen again with
                    // page "0".
                    if (flag_help_intro) {
                        Intent i = new Intent(getActivity(), HelpScreenStatusIndicatorIcon.class);
                        i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        i.putExtra("page", "0");
                        startActivity(i);
                    }
                    // The title and indicators are still updated after the help launch, so they
                    // are correct when the user returns to this screen.
                    MainActivity.toolbar_title.setText(getResources().getString(R.string.child_num4));
                    pager_count_two.setBackgroundResource(R.drawable.grey_dot);
                    pager_count_one.setBackgroundResource(R.drawable.grey_dot);
                    pager_count_three.setBackgroundResource(R.drawable.grey_dot);
                    pager_count_four.setBackgroundResource(R.drawable.grey_dot);
                    pager_count_five.setBackgroundResource(R.drawable.black_dot);
                    pager_count_six.setBackgroundResource(R.drawable.grey_dot);
                    pager_count_seven.setBackgroundResource(R.drawable.grey_dot);
                    pager_count_one.setTextColor(ContextCompat.getColor(getContext(), R.color.Black));
                    pager_count_three.setTextColor(ContextCompat.getColor(getContext(), R.color.Black));
                    pager_count_four.setTextColor(ContextCompat.getColor(getContext(), R.color.Black));
                    pager_count_five.setTextColor(ContextCompat.getColor(getContext(), R.color.white));
                    pager_count_six.setTextColor(ContextCompat.getColor(getContext(), R.color.Black));
                    pager_count_seven.setTextColor(ContextCompat.getColor(getContext(), R.color.Black));
                    pager_count_two.setTextColor(ContextCompat.getColor(getContext(), R.color.Black));
                } else if (position == 5) {
                    // Each selection of position 5 with help enabled starts the help screen with
                    // page "1", the second of the two help pages this fragment requests.
                    if (flag_help_intro) {
                        Intent i = new Intent(getActivity(), HelpScreenStatusIndicatorIcon.class);
                        i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        i.putExtra("page", "1");
                        startActivity(i);
                    }
                    // Position 5 sets child_num5 and highlights indicator six.
                    MainActivity.toolbar_title.setText(getResources().getString(R.string.child_num5));
                    pager_count_two.setBackgroundResource(R.drawable.grey_dot);
                    pager_count_one.setBackgroundResource(R.drawable.grey_dot);
                    pager_count_three.setBackgroundResource(R.drawable.grey_dot);
                    pager_count_four.setBackgroundResource(R.drawable.grey_dot);
                    pager_count_five.setBackgroundResource(R.drawable.grey_dot);
                    pager_count_six.setBackgroundResource(R.drawable.black_dot);
                    pager_count_seven.setBackgroundResource(R.drawable.grey_dot);
                    pager_count_one.setTextColor(ContextCompat.getColor(getContext(), R.color.Black));
                    pager_count_three.setTextColor(ContextCompat.getColor(getContext(), R.color.Black));
                    pager_count_four.setTextColor(ContextCompat.getColor(getContext(), R.color.Black));
                    pager_count_five.setTextColor(ContextCompat.getColor(getContext(), R.color.Black));
                    pager_count_six.setTextColor(ContextCompat.getColor(getContext(), R.color.white));
                    pager_count_seven.setTextColor(ContextCompat.getColor(getContext(), R.color.Black));
                    pager_count_two.setTextColor(ContextCompat.getColor(getContext(), R.color.Black));
                } else if (position == 6) {
                    // Position 6 sets child_num6 and highlights indicator seven, the last
                    // indicator. There is no help launch for this position.
                    MainActivity.toolbar_title.setText(getResources().getString(R.string.child_num6));
                    pager_count_two.setBackgroundResource(R.drawable.grey_dot);
                    pager_count_one.setBackgroundResource(R.drawable.grey_dot);
                    pager_count_three.setBackgroundResource(R.drawable.grey_dot);
                    pager_count_four.setBackgroundResource(R.drawable.grey_dot);
                    pager_count_five.setBackgroundResource(R.drawable.grey_dot);
                    pager_count_six.setBackgroundResource(R.drawable.grey_dot);
                    pager_count_seven.setBackgroundResource(R.drawable.black_dot);
                    pager_count_one.setTextColor(ContextCompat.getColor(getContext(), R.color.Black));
                    pager_count_three.setTextColor(ContextCompat.getColor(getContext(), R.color.Black));
                    pager_count_four.setTextColor(ContextCompat.getColor(getContext(), R.color.Black));
                    pager_count_five.setTextColor(ContextCompat.getColor(getContext(), R.color.Black));
                    pager_count_six.setTextColor(ContextCompat.getColor(getContext(), R.color.Black));
                    pager_count_seven.setTextColor(ContextCompat.getColor(getContext(), R.color.white));
                    pager_count_two.setTextColor(ContextCompat.getColor(getContext(), R.color.Black));

                }
            }
        });

        // Returned with attachToRoot false, because the fragment framework adds this view to the
        // container itself.
        return rootView;
    }

    /**
     * Only the base teardown runs here. The static indicator fields keep their references to this
     * view's TextViews until the next onCreateView replaces them.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();

    }
}
