/*
 * Runs an interactive tour of a device picture. The exterior image carries eight pulsing hotspots,
 * and tapping one shows a zoomed close-up with a bouncing description. Tapping the display hotspot
 * swaps in an enlarged display with twenty-four pulsing internal icons, each of which opens its
 * own close-up. onCreateView inflates and caches the layout, reads two preferences, maps the views
 * through initView, loads the bounce and pulse animations, then wires every listener. All hotspot
 * groups share one pulse Animation, so the show, hide and clear helpers must run in matching pairs
 * to keep visibility and animation in step. getDeviceSize labels the screen, and each hotspot uses
 * that label to pick pixel sizes for the close-up.
 */
package com.honeywell.raesystems.bwclip;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnTouchListener;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.Animation.AnimationListener;
import android.view.animation.AnimationUtils;
import android.view.animation.ScaleAnimation;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.localytics.android.Localytics;

public class FragmentKnowUBWClip extends Fragment {
    /**
     * rl_know_arearae is the backdrop that outer hotspots tint and that the close and logo
     * handlers repaint white or black. rl_description holds the text panel that
     * showDescriptionText reveals. rl_zoom_image contains the close-up image, and the
     * internal-icon handlers tint it instead of the backdrop.
     */
    RelativeLayout rl_know_arearae, rl_description, rl_zoom_image;
    /**
     * Hotspot views. img_know_bwclip is the exterior picture, and its visibility decides which
     * mode onCreateView starts in. The img_internal_ views sit over the enlarged display and are
     * always shown, hidden and animated as one group of twenty-four. img_alarm_indicator_right,
     * img_belt and img_reciever are only reached by clearMainLEDAnimation, not by the show or hide
     * helpers.
     */
    ImageView img_know_bwclip, img_alarm_indicator_top, img_display, img_alarm_indicator_left,
            img_alarm_indicator_right, img_beeper, img_button, img_o2_sensor, img_h2s_sensor,
            img_belt, img_reciever, img_gas_sensor, img_help, img_internal_lel, img_internal_ch4,
            img_internal_co, img_internal_coppm, img_internal_high, img_internal_low, img_internal_stel,
            img_internal_twa, img_internal_alarm, img_internal_auto_span, img_internal_auto_zero,
            img_internal_peak, img_internal_hand, img_internal_calib, img_internal_mmdd,
            img_internal_h2s, img_internal_h2sppm, img_internal_o2, img_internal_vol,
            img_internal_favt, img_internal_speaker, img_internal_clock, img_internal_expiry,
            img_internal_warning;

    TextView txt_description;
    /**
     * pulse is a single Animation instance that many views run at once, so cancelling it stops
     * every view holding it. showInternalRedDots, the logo listener and the backdrop listener
     * reload it so later starts use an uncancelled instance. bounce is reused for every
     * description, and zoomin is reloaded on each tap so each close-up gets its own instance.
     */
    Animation pulse, bounce, zoomin;
    /**
     * Maindisplay is the enlarged display, and its visibility marks display mode for the touch
     * listener. zoom_img is the one close-up image shared by every hotspot; each tap overwrites
     * its size, picture and animation.
     */
    ImageView Maindisplay, zoom_img;
    View rootView;
    /**
     * close_btn is visible only in display mode. Internal-icon handlers disable it while a
     * close-up is open, and the touch listener on Maindisplay enables it again.
     */
    Button close_btn;
    /**
     * These are static, so every instance of this fragment shares them. The backdrop listener
     * plays a scale from toX/toY back to fromX/fromY around pivotX/pivotY. With
     * RELATIVE_TO_PARENT, the pivots are fractions of the parent's size; for example, 0.5 means
     * the parent's centre.
     */
    static float pivotX, pivotY, fromX, toX, fromY, toY;
    ScaleAnimation scaleAnimation;
    /**
     * The backdrop tap acts only while this is 1, and the end of its scale animation sets it back
     * to 0, so a second tap during or after the reverse does nothing more.
     */
    int zoomState = 0;
    /**
     * Each outer hotspot writes its own tag string here when tapped. Internal-icon handlers leave
     * the value unchanged.
     */
    String circle_value;

    /**
     * These are boxed Booleans. They are assigned in onCreateView before any listener that reads
     * ch_back_main can run.
     */
    Boolean flag_help_intro, ch_back_main;
    /**
     * handel and run1 serve starthelpscreen and dismissThread. dismissThread removes only whatever
     * runnable run1 currently holds, so it can cancel only the latest post.
     */
    Handler handel;
    Runnable run1;
    /**
     * Toggled by run1. The comparison in run1 unboxes it, so it must hold a value before the
     * posted runnable fires.
     */
    Boolean flag_remove_help;

    @Override
    public View onCreateView(
            LayoutInflater inflater,
            ViewGroup container,
            Bundle savedInstanceState) {

        // The view tree is inflated only once and then cached. On a later onCreateView, the same
        // tree is returned, and initView plus all the listener wiring below run again on it.
        // Passing false for attachToRoot leaves adding the view to the fragment machinery.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.knowyourarearae, container, false);
        }

        // The "show_help" key in the "hprefs" file defaults to false, so with nothing saved
        // flag_help_intro ends up false. The value is only stored here and is not used by any
        // listener in this class.
        SharedPreferences sharedPref_help2 = getActivity().getSharedPreferences("hprefs", Context.MODE_PRIVATE);
        Boolean ch_help = sharedPref_help2.getBoolean("show_help", false);

        if (ch_help) {
            flag_help_intro = true;
        } else {
            flag_help_intro = false;
        }

        /***************** Code to get the Background *********************/
        SharedPreferences show_background = getActivity().getSharedPreferences("bprefs", Context.MODE_PRIVATE);
        // The default of true means that, with nothing saved, the close and logo handlers restore
        // a white backdrop; a stored false makes them paint it black.
        ch_back_main = show_background.getBoolean("show_background", true);

        /****************Mapping the Views ****************************/

        initView(rootView);
        // Both animations must be loaded before the mode check. showExternalDotAnimation starts
        // pulse right away, and every showDescriptionText call later replays bounce.
        bounce = AnimationUtils.loadAnimation(getContext(), R.anim.bounce);
        pulse = AnimationUtils.loadAnimation(getActivity(), R.anim.pulse);

        // The mode comes from the exterior picture's current visibility. On first inflation that
        // is whatever the layout declares. With the cached rootView, it is whatever the last
        // session left, so leaving in display mode brings the user back to display mode with the
        // internal icons pulsing.
        if (img_know_bwclip.getVisibility() == View.VISIBLE) {
            hideInternalRedDots();
            showExternalDotAnimation();
        } else {
            hideMainDots();
            showInternalRedDots();
        }

        // The analytics event fires on each onCreateView, including re-creations that reuse the
        // cached view.
        Localytics.tagEvent("Know Your BWClip4");

        /****************Alarm Indicator Left ********************/
        img_alarm_indicator_left.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Outer-hotspot pattern: show the close-up container, size zoom_img from the
                // screen label, set its picture, start zoom_in, remove the outer dots, tint the
                // backdrop, show the text and record the tag. Unlike internal icons, these
                // hotspots leave close_btn untouched.
                rl_zoom_image.setVisibility(View.VISIBLE);
                zoom_img.setVisibility(View.VISIBLE);
                // Sizes are raw pixels written into LayoutParams. "7InchTab", "10InchTab" and
                // "samsungS6" share the first row and "hdpi" takes the second. Every other label
                // ("xhdpi", "xxhdpi", "nexus7") falls to the last row. For example, an hdpi screen
                // gets a close-up 300 pixels tall and 150 wide.
                String device = getDeviceSize();
                if (device.equalsIgnoreCase("7InchTab")
                        || device.equalsIgnoreCase("10InchTab") || device.equalsIgnoreCase("samsungS6")) {
                    zoom_img.getLayoutParams().height = 650;
                    zoom_img.getLayoutParams().width = 400;
                } else if (device.equalsIgnoreCase("hdpi")) {
                    zoom_img.getLayoutParams().height = 300;
                    zoom_img.getLayoutParams().width = 150;
                } else {
                    zoom_img.getLayoutParams().height = 500;
                    zoom_img.getLayoutParams().width = 300;
                }
                zoom_img.setBackgroundResource(R.drawable.zoom_left_grip);
                // A fresh zoom_in is loaded on every tap. setAnimation only schedules it for the
                // next draw of zoom_img, so the close-up grows in once it is drawn after this
                // handler returns.
                zoomin = AnimationUtils.loadAnimation(getActivity(), R.anim.zoom_in);
                zoom_img.setAnimation(zoomin);
                // hideMainDots removes the eight outer dots with GONE, and showDescriptionText
                // below cancels the shared pulse, so no outer hotspot remains visible or pulsing
                // behind the close-up.
                hideMainDots();
                // 0x55000000 is an ARGB color: black with alpha 0x55 (85 of 255, about a third
                // opaque). It stays until the close or logo handler repaints the backdrop white or
                // black.
                rl_know_arearae.setBackgroundColor(0x55000000);
                showDescriptionText(getResources().getString(R.string.img_alarm_indicator_left));
                circle_value = "Antenna";
            }
        });

        img_help.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // FLAG_ACTIVITY_CLEAR_TOP makes an existing instance of the help activity in the
                // task come forward, with activities above it finished, instead of stacking a new
                // copy. The page index is passed as the string "0", not an int.
                Intent intent_help = new Intent(getActivity(), HelpScreenStatusIndicatorIcon.class);
                // Closing all the Activities
                intent_help.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                intent_help.putExtra("page", "0");
                startActivity(intent_help);
            }
        });

        /****************Alarm Indicator Top Relative ********************/
        img_alarm_indicator_top.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Every row of this table gives a wide strip with a width-to-height ratio near
                // 4:1. Traced for a "10InchTab" screen: 500 by 120. For "hdpi": 300 by 90. For
                // "xxhdpi", which takes the last row: 400 by 100.
                rl_zoom_image.setVisibility(View.VISIBLE);
                zoom_img.setVisibility(View.VISIBLE);
                String device = getDeviceSize();
                if (device.equalsIgnoreCase("7InchTab")
                        || device.equalsIgnoreCase("10InchTab") || device.equalsIgnoreCase("samsungS6")) {
                    zoom_img.getLayoutParams().height = 120;
                    zoom_img.getLayoutParams().width = 500;
                } else if (device.equalsIgnoreCase("hdpi")) {
                    zoom_img.getLayoutParams().height = 90;
                    zoom_img.getLayoutParams().width = 300;
                } else {
                    zoom_img.getLayoutParams().height = 100;
                    zoom_img.getLayoutParams().width = 400;
                }
                zoom_img.setBackgroundResource(R.drawable.zoom_alarm_indicator_top);
                zoomin = AnimationUtils.loadAnimation(getActivity(), R.anim.zoom_in);
                zoom_img.setAnimation(zoomin);
                hideMainDots();
                rl_know_arearae.setBackgroundColor(0x55000000);
                showDescriptionText(getResources().getString(R.string.img_alarm_indicator_top));
                circle_value = "RAEMet";
            }
        });

        /****************Gas Sensor************************************/
        img_gas_sensor.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // For a "nexus7" label the last row applies, giving 350 tall by 450 wide. That is
                // taller than the first row's 300 by 450, although both rows share the same width.
                rl_zoom_image.setVisibility(View.VISIBLE);
                zoom_img.setVisibility(View.VISIBLE);
                String device = getDeviceSize();
                if (device.equalsIgnoreCase("7InchTab")
                        || device.equalsIgnoreCase("10InchTab") || device.equalsIgnoreCase("samsungS6")) {
                    zoom_img.getLayoutParams().height = 300;
                    zoom_img.getLayoutParams().width = 450;
                } else if (device.equalsIgnoreCase("hdpi")) {
                    zoom_img.getLayoutParams().height = 150;
                    zoom_img.getLayoutParams().width = 250;
                } else {
                    zoom_img.getLayoutParams().height = 350;
                    zoom_img.getLayoutParams().width = 450;
                }
                zoom_img.setBackgroundResource(R.drawable.zoom_lel_sensor);
                zoomin = AnimationUtils.loadAnimation(getActivity(), R.anim.zoom_in);
                zoom_img.setAnimation(zoomin);
                hideMainDots();
                rl_know_arearae.setBackgroundColor(0x55000000);
                showDescriptionText(getResources().getString(R.string.img_gas_sensor));
                circle_value = "AlarmLEDTWO";

            }
        });

        /****************H2S Sensor************************************/
        img_h2s_sensor.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Every row here is square, and the sizes match the O2 sensor handler's exactly.
                // The two handlers differ only in picture, description text and tag.
                rl_zoom_image.setVisibility(View.VISIBLE);
                zoom_img.setVisibility(View.VISIBLE);
                String device = getDeviceSize();
                if (device.equalsIgnoreCase("7InchTab")
                        || device.equalsIgnoreCase("10InchTab") || device.equalsIgnoreCase("samsungS6")) {
                    zoom_img.getLayoutParams().height = 350;
                    zoom_img.getLayoutParams().width = 350;
                } else if (device.equalsIgnoreCase("hdpi")) {
                    zoom_img.getLayoutParams().height = 200;
                    zoom_img.getLayoutParams().width = 200;
                } else {
                    zoom_img.getLayoutParams().height = 250;
                    zoom_img.getLayoutParams().width = 250;
                }
                zoom_img.setBackgroundResource(R.drawable.zoom_second_sensor);
                zoomin = AnimationUtils.loadAnimation(getActivity(), R.anim.zoom_in);
                zoom_img.setAnimation(zoomin);
                hideMainDots();
                rl_know_arearae.setBackgroundColor(0x55000000);
                showDescriptionText(getResources().getString(R.string.img_h2s_sensor));
                circle_value = "AlarmLEDTHREE";

            }
        });

        /****************Display relative layout**************************/

        Maindisplay.setOnTouchListener(new OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // This listener runs for every MotionEvent of a gesture, so a single tap (down,
                // then up) can run the body more than once. Each step sets a fixed state, so a
                // repeat only restarts the pulse.
                Log.i("AreaRAE", "touched");
                rl_description.setVisibility(View.INVISIBLE);

                // This guard limits bringing back the internal icons to display mode.
                // showInternalRedDots reloads pulse first, so the icons restart on an uncancelled
                // instance after a close-up cancelled the old one.
                if (Maindisplay.getVisibility() == View.VISIBLE) {
                    showInternalRedDots();
                }

                // Touching the display is the only shown way to re-enable close_btn after an
                // internal-icon handler disabled it. The display mode therefore can be closed only
                // once the open close-up is dismissed here.
                close_btn.setEnabled(true);
                Animation zoomout = AnimationUtils.loadAnimation(getActivity(), R.anim.zoom_out);
                zoom_img.setAnimation(zoomout);
                // The close-up and its container are removed from layout right away with GONE. The
                // outer-hotspot tint on rl_know_arearae is not reset here.
                zoom_img.setVisibility(View.GONE);
                rl_zoom_image.setVisibility(View.GONE);
                // Returning false leaves the event unconsumed, so the view's own touch handling
                // still runs after this listener.
                return false;
            }
        });

        /****************High *************************************/
        img_internal_high.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Internal-icon pattern: hide all twenty-four icons, stop the pulse, show the
                // text, size the close-up, disable close_btn, show the close-up and tint its
                // container. The icons are made INVISIBLE rather than GONE, so they keep their
                // space and the display layout does not shift.
                hideInternalRedDots();
                clearInternalDotAnimation();
                showDescriptionText(getResources().getString(R.string.img_internal_high));
                // For a 7-inch or 10-inch label, this gives 350 wide by 150 tall. For "hdpi" it
                // gives 150 by 80, and for any other label 250 by 150.
                String device = getDeviceSize();
                if (device.equalsIgnoreCase("7InchTab")
                        || device.equalsIgnoreCase("10InchTab") || device.equalsIgnoreCase("samsungS6")) {
                    zoom_img.getLayoutParams().height = 150;
                    zoom_img.getLayoutParams().width = 350;
                } else if (device.equalsIgnoreCase("hdpi")) {
                    zoom_img.getLayoutParams().height = 80;
                    zoom_img.getLayoutParams().width = 150;
                } else {
                    zoom_img.getLayoutParams().height = 150;
                    zoom_img.getLayoutParams().width = 250;
                }
                // With close_btn disabled, display mode cannot be exited under an open close-up.
                // Only the touch listener on Maindisplay enables it again.
                close_btn.setEnabled(false);
                zoom_img.setBackgroundResource(R.drawable.zoom_high);
                rl_zoom_image.setVisibility(View.VISIBLE);
                zoom_img.setVisibility(View.VISIBLE);
                zoomin = AnimationUtils.loadAnimation(getActivity(), R.anim.zoom_in);
                zoom_img.setAnimation(zoomin);
                // Here the translucent tint goes on rl_zoom_image, so only the close-up container
                // darkens. The backdrop keeps its white or black color in display mode.
                rl_zoom_image.setBackgroundColor(0x55000000);
            }
        });

        /****************Warning Icon ********************************/
        img_internal_warning.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                hideInternalRedDots();
                clearInternalDotAnimation();
                showDescriptionText(getResources().getString(R.string.img_internal_warning));
                // On an "hdpi" screen this icon's close-up is a 150-pixel square. The first and
                // last rows both give 250 wide by 150 tall.
                String device = getDeviceSize();
                if (device.equalsIgnoreCase("7InchTab")
                        || device.equalsIgnoreCase("10InchTab") || device.equalsIgnoreCase("samsungS6")) {
                    zoom_img.getLayoutParams().height = 150;
                    zoom_img.getLayoutParams().width = 250;
                } else if (device.equalsIgnoreCase("hdpi")) {
                    zoom_img.getLayoutParams().height = 150;
                    zoom_img.getLayoutParams().width = 150;
                } else {
                    zoom_img.getLayoutParams().height = 150;
                    zoom_img.getLayoutParams().width = 250;
                }
                close_btn.setEnabled(false);
                zoom_img.setBackgroundResource(R.drawable.zoom_warning);
                rl_zoom_image.setVisibility(View.VISIBLE);
                zoom_img.setVisibility(View.VISIBLE);
                zoomin = AnimationUtils.loadAnimation(getActivity(), R.anim.zoom_in);
                zoom_img.setAnimation(zoomin);
                rl_zoom_image.setBackgroundColor(0x55000000);
            }
        });

        /****************Expiry ********************************/
        img_internal_expiry.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                hideInternalRedDots();
                clearInternalDotAnimation();
                showDescriptionText(getResources().getString(R.string.img_internal_expiry));
                // Traced for "hdpi": 150 wide by 75 tall, a 2:1 strip. For "xhdpi" the last row
                // gives 250 by 120.
                String device = getDeviceSize();
                if (device.equalsIgnoreCase("7InchTab")
                        || device.equalsIgnoreCase("10InchTab") || device.equalsIgnoreCase("samsungS6")) {
                    zoom_img.getLayoutParams().height = 150;
                    zoom_img.getLayoutParams().width = 350;
                } else if (device.equalsIgnoreCase("hdpi")) {
                    zoom_img.getLayoutParams().height = 75;
                    zoom_img.getLayoutParams().width = 150;
                } else {
                    zoom_img.getLayoutParams().height = 120;
                    zoom_img.getLayoutParams().width = 250;
                }
                close_btn.setEnabled(false);
                zoom_img.setBackgroundResource(R.drawable.zoom_expiry);
                rl_zoom_image.setVisibility(View.VISIBLE);
                zoom_img.setVisibility(View.VISIBLE);
                zoomin = AnimationUtils.loadAnimation(getActivity(), R.anim.zoom_in);
                zoom_img.setAnimation(zoomin);
                rl_zoom_image.setBackgroundColor(0x55000000);
            }
        });

        /****************CO ********************************/
        img_internal_co.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                hideInternalRedDots();
                clearInternalDotAnimation();
                showDescriptionText(getResources().getString(R.string.img_internal_co));
                // Only the "hdpi" row is taller than it is wide, at 200 tall by 150 wide. The
                // other two rows are 350 by 150 and 250 by 150.
                String device = getDeviceSize();
                if (device.equalsIgnoreCase("7InchTab")
                        || device.equalsIgnoreCase("10InchTab") || device.equalsIgnoreCase("samsungS6")) {
                    zoom_img.getLayoutParams().height = 150;
                    zoom_img.getLayoutParams().width = 350;
                } else if (device.equalsIgnoreCase("hdpi")) {
                    zoom_img.getLayoutParams().height = 200;
                    zoom_img.getLayoutParams().width = 150;
                } else {
                    zoom_img.getLayoutParams().height = 150;
                    zoom_img.getLayoutParams().width = 250;
                }
                close_btn.setEnabled(false);
                zoom_img.setBackgroundResource(R.drawable.zoom_co);
                rl_zoom_image.setVisibility(View.VISIBLE);
                zoom_img.setVisibility(View.VISIBLE);
                zoomin = AnimationUtils.loadAnimation(getActivity(), R.anim.zoom_in);
                zoom_img.setAnimation(zoomin);
                rl_zoom_image.setBackgroundColor(0x55000000);
            }
        });

        /****************H2S ********************************/
        img_internal_h2s.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                hideInternalRedDots();
                clearInternalDotAnimation();
                showDescriptionText(getResources().getString(R.string.img_internal_h2s));
                // The first and last rows agree at 250 by 150, so only an "hdpi" screen gets a
                // different close-up, 150 by 80.
                String device = getDeviceSize();
                if (device.equalsIgnoreCase("7InchTab")
                        || device.equalsIgnoreCase("10InchTab") || device.equalsIgnoreCase("samsungS6")) {
                    zoom_img.getLayoutParams().height = 150;
                    zoom_img.getLayoutParams().width = 250;
                } else if (device.equalsIgnoreCase("hdpi")) {
                    zoom_img.getLayoutParams().height = 80;
                    zoom_img.getLayoutParams().width = 150;
                } else {
                    zoom_img.getLayoutParams().height = 150;
                    zoom_img.getLayoutParams().width = 250;
                }
                close_btn.setEnabled(false);
                zoom_img.setBackgroundResource(R.drawable.zoom_h2s);
                rl_zoom_image.setVisibility(View.VISIBLE);
                zoom_img.setVisibility(View.VISIBLE);
                zoomin = AnimationUtils.loadAnimation(getActivity(), R.anim.zoom_in);
                zoom_img.setAnimation(zoomin);
                rl_zoom_image.setBackgroundColor(0x55000000);
            }
        });

        /****************H2S ppm********************************/
        img_internal_h2sppm.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                hideInternalRedDots();
                clearInternalDotAnimation();
                // This handler and the CO ppm handler both show the zoom_ppm picture. They differ
                // in the first-row width (350 here, 250 there) and in the description text.
                showDescriptionText(getResources().getString(R.string.img_internal_h2sppm));
                String device = getDeviceSize();
                if (device.equalsIgnoreCase("7InchTab")
                        || device.equalsIgnoreCase("10InchTab") || device.equalsIgnoreCase("samsungS6")) {
                    zoom_img.getLayoutParams().height = 150;
                    zoom_img.getLayoutParams().width = 350;
                } else if (device.equalsIgnoreCase("hdpi")) {
                    zoom_img.getLayoutParams().height = 80;
                    zoom_img.getLayoutParams().width = 150;
                } else {
                    zoom_img.getLayoutParams().height = 150;
                    zoom_img.getLayoutParams().width = 250;
                }
                close_btn.setEnabled(false);
                zoom_img.setBackgroundResource(R.drawable.zoom_ppm);
                rl_zoom_image.setVisibility(View.VISIBLE);
                zoom_img.setVisibility(View.VISIBLE);
                zoomin = AnimationUtils.loadAnimation(getActivity(), R.anim.zoom_in);
                zoom_img.setAnimation(zoomin);
                rl_zoom_image.setBackgroundColor(0x55000000);
            }
        });

        /****************CO ppm********************************/
        img_internal_coppm.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                hideInternalRedDots();
                clearInternalDotAnimation();
                // The first and last rows are identical at 250 by 150, so the close-up changes
                // size only on "hdpi" screens, where it is 150 by 80.
                showDescriptionText(getResources().getString(R.string.img_internal_coppm));
                String device = getDeviceSize();
                if (device.equalsIgnoreCase("7InchTab")
                        || device.equalsIgnoreCase("10InchTab") || device.equalsIgnoreCase("samsungS6")) {
                    zoom_img.getLayoutParams().height = 150;
                    zoom_img.getLayoutParams().width = 250;
                } else if (device.equalsIgnoreCase("hdpi")) {
                    zoom_img.getLayoutParams().height = 80;
                    zoom_img.getLayoutParams().width = 150;
                } else {
                    zoom_img.getLayoutParams().height = 150;
                    zoom_img.getLayoutParams().width = 250;
                }
                close_btn.setEnabled(false);
                zoom_img.setBackgroundResource(R.drawable.zoom_ppm);
                rl_zoom_image.setVisibility(View.VISIBLE);
                zoom_img.setVisibility(View.VISIBLE);
                zoomin = AnimationUtils.loadAnimation(getActivity(), R.anim.zoom_in);
                zoom_img.setAnimation(zoomin);
                rl_zoom_image.setBackgroundColor(0x55000000);
            }
        });

        /****************Low ********************************/
        img_internal_low.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                hideInternalRedDots();
                clearInternalDotAnimation();
                // The size table matches the High handler's exactly: 350 by 150, 150 by 80, or 250
                // by 150, depending on the label.
                showDescriptionText(getResources().getString(R.string.img_internal_low));
                String device = getDeviceSize();
                if (device.equalsIgnoreCase("7InchTab")
                        || device.equalsIgnoreCase("10InchTab") || device.equalsIgnoreCase("samsungS6")) {
                    zoom_img.getLayoutParams().height = 150;
                    zoom_img.getLayoutParams().width = 350;
                } else if (device.equalsIgnoreCase("hdpi")) {
                    zoom_img.getLayoutParams().height = 80;
                    zoom_img.getLayoutParams().width = 150;
                } else {
                    zoom_img.getLayoutParams().height = 150;
                    zoom_img.getLayoutParams().width = 250;
                }
                close_btn.setEnabled(false);
                zoom_img.setBackgroundResource(R.drawable.zoom_low);
                rl_zoom_image.setVisibility(View.VISIBLE);
                zoom_img.setVisibility(View.VISIBLE);
                zoomin = AnimationUtils.loadAnimation(getActivity(), R.anim.zoom_in);
                zoom_img.setAnimation(zoomin);
                rl_zoom_image.setBackgroundColor(0x55000000);

            }
        });

        /****************Alarm********************************/
        img_internal_alarm.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                hideInternalRedDots();
                clearInternalDotAnimation();
                showDescriptionText(getResources().getString(R.string.img_internal_alarm));
                String device = getDeviceSize();
                // Here the container and close-up are made visible before sizing, unlike the other
                // internal handlers. The order does not affect the result, because layout runs
                // after the handler returns and sees the final sizes.
                rl_zoom_image.setVisibility(View.VISIBLE);
                zoom_img.setVisibility(View.VISIBLE);
                // The table matches the top alarm indicator's wide strips. A "samsungS6" label
                // gives 500 by 100 and "hdpi" gives 300 by 90.
                if (device.equalsIgnoreCase("7InchTab")
                        || device.equalsIgnoreCase("10InchTab") || device.equalsIgnoreCase("samsungS6")) {
                    zoom_img.getLayoutParams().height = 100;
                    zoom_img.getLayoutParams().width = 500;
                } else if (device.equalsIgnoreCase("hdpi")) {
                    zoom_img.getLayoutParams().height = 90;
                    zoom_img.getLayoutParams().width = 300;
                } else {
                    zoom_img.getLayoutParams().height = 100;
                    zoom_img.getLayoutParams().width = 400;
                }
                close_btn.setEnabled(false);
                zoom_img.setBackgroundResource(R.drawable.zoom_alarm);
                zoomin = AnimationUtils.loadAnimation(getActivity(), R.anim.zoom_in);
                zoom_img.setAnimation(zoomin);
                rl_zoom_image.setBackgroundColor(0x55000000);

            }
        });

        /****************Beeper********************************/
        img_beeper.setOnClickListener(new OnClickListener() {
            // This still implements OnClickListener.onClick without the annotation. The first and
            // last rows both give a 350-pixel square, so only "hdpi" shrinks the close-up, to 200.
            public void onClick(View v) {
                rl_zoom_image.setVisibility(View.VISIBLE);
                zoom_img.setVisibility(View.VISIBLE);
                String device = getDeviceSize();
                if (device.equalsIgnoreCase("7InchTab")
                        || device.equalsIgnoreCase("10InchTab") || device.equalsIgnoreCase("samsungS6")) {
                    zoom_img.getLayoutParams().height = 350;
                    zoom_img.getLayoutParams().width = 350;
                } else if (device.equalsIgnoreCase("hdpi")) {
                    zoom_img.getLayoutParams().height = 200;
                    zoom_img.getLayoutParams().width = 200;
                } else {
                    zoom_img.getLayoutParams().height = 350;
                    zoom_img.getLayoutParams().width = 350;
                }
                zoom_img.setBackgroundResource(R.drawable.zoom_beeper);
                zoomin = AnimationUtils.loadAnimation(getActivity(), R.anim.zoom_in);
                zoom_img.setAnimation(zoomin);
                hideMainDots();
                rl_know_arearae.setBackgroundColor(0x55000000);
                showDescriptionText(getResources().getString(R.string.img_beeper));
                circle_value = "mode_key";
            }
        });

        /****************Button********************************/
        img_button.setOnClickListener(new OnClickListener() {
            // Every row is 150 tall. Only "hdpi" narrows the close-up, from 350 to 250 wide.
            public void onClick(View v) {
                rl_zoom_image.setVisibility(View.VISIBLE);
                zoom_img.setVisibility(View.VISIBLE);
                String device = getDeviceSize();
                if (device.equalsIgnoreCase("7InchTab")
                        || device.equalsIgnoreCase("10InchTab") || device.equalsIgnoreCase("samsungS6")) {
                    zoom_img.getLayoutParams().height = 150;
                    zoom_img.getLayoutParams().width = 350;
                } else if (device.equalsIgnoreCase("hdpi")) {
                    zoom_img.getLayoutParams().height = 150;
                    zoom_img.getLayoutParams().width = 250;
                } else {
                    zoom_img.getLayoutParams().height = 150;
                    zoom_img.getLayoutParams().width = 350;
                }
                zoom_img.setBackgroundResource(R.drawable.zoom_button);
                zoomin = AnimationUtils.loadAnimation(getActivity(), R.anim.zoom_in);
                zoom_img.setAnimation(zoomin);
                hideMainDots();
                rl_know_arearae.setBackgroundColor(0x55000000);
                showDescriptionText(getResources().getString(R.string.img_button));
                circle_value = "n_key";

            }
        });

        /****************O2 sensor********************************/
        img_o2_sensor.setOnClickListener(new OnClickListener() {
            // This table is identical to the H2S sensor handler's. For example, an "xxhdpi" label
            // takes the last row and gives a 250-pixel square.
            public void onClick(View v) {
                rl_zoom_image.setVisibility(View.VISIBLE);
                zoom_img.setVisibility(View.VISIBLE);
                String device = getDeviceSize();
                if (device.equalsIgnoreCase("7InchTab")
                        || device.equalsIgnoreCase("10InchTab") || device.equalsIgnoreCase("samsungS6")) {
                    zoom_img.getLayoutParams().height = 350;
                    zoom_img.getLayoutParams().width = 350;
                } else if (device.equalsIgnoreCase("hdpi")) {
                    zoom_img.getLayoutParams().height = 200;
                    zoom_img.getLayoutParams().width = 200;
                } else {
                    zoom_img.getLayoutParams().height = 250;
                    zoom_img.getLayoutParams().width = 250;
                }
                zoom_img.setBackgroundResource(R.drawable.zoom_first_sensor);
                zoomin = AnimationUtils.loadAnimation(getActivity(), R.anim.zoom_in);
                zoom_img.setAnimation(zoomin);
                hideMainDots();
                rl_know_arearae.setBackgroundColor(0x55000000);
                showDescriptionText(getResources().getString(R.string.img_o2_sensor));
                circle_value = "buzzer_right";

            }
        });

        /****************Show Display******************************/
        img_display.setOnClickListener(new OnClickListener() {
            public void onClick(View v) {
                // Entering display mode: Maindisplay is shown with the display picture and
                // zoom_in. The exterior picture and help icon go away, close_btn appears, the
                // description hides, and the outer dots are removed with their pulse cancelled.
                Maindisplay.setBackgroundResource(R.drawable.zoom_display);
                Maindisplay.setVisibility(View.VISIBLE);
                zoomin = AnimationUtils.loadAnimation(getActivity(), R.anim.zoom_in);
                Maindisplay.setAnimation(zoomin);
                img_know_bwclip.setVisibility(View.GONE);
                close_btn.setVisibility(View.VISIBLE);
                img_help.setVisibility(View.GONE);
                rl_description.setVisibility(View.INVISIBLE);
                hideMainDots();
                clearMainLEDAnimation();
                // The listener is attached after setAnimation, but it still receives the end
                // callback because the animation only starts when Maindisplay is next drawn. The
                // internal icons appear only after the zoom finishes, so they never sit over a
                // display that is still growing.
                zoomin.setAnimationListener(new AnimationListener() {
                    public void onAnimationStart(Animation arg0) {
                    }

                    public void onAnimationRepeat(Animation arg0) {
                    }

                    public void onAnimationEnd(Animation arg0) {
                        showInternalRedDots();
                    }
                });
            }
        });

        /****************CLose Button********************************/

        close_btn.setOnClickListener(new OnClickListener() {
            public void onClick(View v) {
                // Leaving display mode: Maindisplay zooms out and is set GONE, close_btn hides,
                // the backdrop returns to white or black per ch_back_main, and the help icon comes
                // back.
                Animation zoomout = AnimationUtils.loadAnimation(getActivity(), R.anim.zoom_out);
                Maindisplay.setAnimation(zoomout);
                Maindisplay.setVisibility(View.GONE);
                close_btn.setVisibility(View.GONE);
                rl_description.setVisibility(View.INVISIBLE);
                if (ch_back_main) {
                    rl_know_arearae.setBackgroundColor(Color.WHITE);
                } else {
                    rl_know_arearae.setBackgroundColor(Color.BLACK);
                }
                img_help.setVisibility(View.VISIBLE);
                // The exterior picture returns and the internal icons are hidden as the zoom-out
                // starts. The outer dots reappear only when it ends. clearInternalDotAnimation
                // cancels the shared pulse here, and showExternalDotAnimation then starts that
                // same instance again on the outer dots.
                zoomout.setAnimationListener(new Animation.AnimationListener() {
                    @Override
                    public void onAnimationStart(Animation animation) {
                        rl_description.setVisibility(View.INVISIBLE);
                        img_know_bwclip.setVisibility(View.VISIBLE);

                        hideInternalRedDots();
                        clearInternalDotAnimation();

                    }

                    @Override
                    public void onAnimationRepeat(Animation animation) {
                    }

                    @Override
                    public void onAnimationEnd(Animation animation) {
                        showMainDots();
                        showExternalDotAnimation();

                    }
                });
            }
        });

        /****************BW Logo ********************************/
        img_know_bwclip.setOnClickListener(new OnClickListener() {
            public void onClick(View v) {
                // pulse is reloaded first, so the outer dots started at the end of the zoom-out
                // get a fresh instance. Maindisplay is hidden without animation, and only the
                // close-up zooms out.
                pulse = AnimationUtils.loadAnimation(getActivity(), R.anim.pulse);
                Maindisplay.setVisibility(View.GONE);
                Animation zoomout = AnimationUtils.loadAnimation(getActivity(), R.anim.zoom_out);
                zoom_img.setAnimation(zoomout);
                zoom_img.setVisibility(View.GONE);
                rl_description.setVisibility(View.INVISIBLE);
                zoomout.setAnimationListener(new Animation.AnimationListener() {
                    @Override
                    public void onAnimationStart(Animation animation) {
                    }

                    @Override
                    public void onAnimationEnd(Animation animation) {
                        // The outer dots, the backdrop color and the hidden container are restored
                        // only after the close-up has finished zooming out, so they do not appear
                        // under it.
                        showMainDots();
                        showExternalDotAnimation();
                        if (ch_back_main) {
                            rl_know_arearae.setBackgroundColor(Color.WHITE);
                        } else {
                            rl_know_arearae.setBackgroundColor(Color.BLACK);
                        }
                        rl_zoom_image.setVisibility(View.GONE);

                    }

                    @Override
                    public void onAnimationRepeat(Animation animation) {
                    }
                });
            }
        });

        /****************RelativeLayout********************************/
        rl_know_arearae.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // This block does nothing unless zoomState is 1. It plays the stored scale range
                // in reverse over 400 ms. setFillAfter keeps the end scale on img_know_bwclip, so
                // with fromX 1 and toX 2, for example, the picture shrinks from double size and
                // stays at its original size.
                if (zoomState == 1) {
                    pulse = AnimationUtils.loadAnimation(getActivity(), R.anim.pulse);
                    scaleAnimation = new ScaleAnimation(toX, fromX, toY, fromY,
                            Animation.RELATIVE_TO_PARENT, pivotX, Animation.RELATIVE_TO_PARENT, pivotY);
                    scaleAnimation.setFillAfter(true);
                    scaleAnimation.setDuration(400);
                    img_know_bwclip.startAnimation(scaleAnimation);
                    scaleAnimation.setAnimationListener(new AnimationListener() {
                        @Override
                        public void onAnimationStart(Animation animation) {
                            rl_description.setVisibility(View.INVISIBLE);
                        }

                        @Override
                        public void onAnimationRepeat(Animation animation) {
                        }

                        @Override
                        public void onAnimationEnd(Animation animation) {
                            // Resetting zoomState at the end means further backdrop taps are
                            // ignored until something sets it to 1 again.
                            showMainDots();
                            showExternalDotAnimation();
                            zoomState = 0;
                        }
                    });
                }
            }
        });

        /****************STEL********************************/
        img_internal_stel.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                hideInternalRedDots();
                clearInternalDotAnimation();
                showDescriptionText(getResources().getString(R.string.img_internal_stel));
                String device = getDeviceSize();
                if (device.equalsIgnoreCase("7InchTab")
                        || device.equalsIgnoreCase("10InchTab") || device.equalsIgnoreCase("samsungS6")) {
                    zoom_img.getLayoutParams().height = 150;
                    zoom_img.getLayoutParams().width = 350;
                } else if (device.equalsIgnoreCase("hdpi")) {
                    zoom_img.getLayoutParams().height = 80;
                    zoom_img.getLayoutParams().width = 150;
                } else {
                    zoom_img.getLayoutParams().height = 150;
                    zoom_img.getLayoutParams().width = 250;
                }
                close_btn.setEnabled(false);
                zoom_img.setBackgroundResource(R.drawable.zoom_stel);
                rl_zoom_image.setVisibility(View.VISIBLE);
                zoom_img.setVisibility(View.VISIBLE);
                zoomin = AnimationUtils.loadAnimation(getActivity(), R.anim.zoom_in);
                zoom_img.setAnimation(zoomin);
                rl_zoom_image.setBackgroundColor(0x55000000);

            }
        });

        /****************TWA********************************/
        img_internal_twa.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                hideInternalRedDots();
                clearInternalDotAnimation();
                showDescriptionText(getResources().getString(R.string.img_internal_twa));
                String device = getDeviceSize();
                if (device.equalsIgnoreCase("7InchTab")
                        || device.equalsIgnoreCase("10InchTab") || device.equalsIgnoreCase("samsungS6")) {
                    zoom_img.getLayoutParams().height = 150;
                    zoom_img.getLayoutParams().width = 350;
                } else if (device.equalsIgnoreCase("hdpi")) {
                    zoom_img.getLayoutParams().height = 80;
                    zoom_img.getLayoutParams().width = 150;
                } else {
                    zoom_img.getLayoutParams().height = 150;
                    zoom_img.getLayoutParams().width = 250;
                }
                close_btn.setEnabled(false);
                zoom_img.setBackgroundResource(R.drawable.zoom_twa);
                rl_zoom_image.setVisibility(View.VISIBLE);
                zoom_img.setVisibility(View.VISIBLE);
                zoomin = AnimationUtils.loadAnimation(getActivity(), R.anim.zoom_in);
                zoom_img.setAnimation(zoomin);
                rl_zoom_image.setBackgroundColor(0x55000000);

            }
        });

        /****************Auto Span********************************/
        img_internal_auto_span.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                hideInternalRedDots();
                clearInternalDotAnimation();
                showDescriptionText(getResources().getString(R.string.img_internal_auto_span));
                String device = getDeviceSize();
                if (device.equalsIgnoreCase("7InchTab")
                        || device.equalsIgnoreCase("10InchTab") || device.equalsIgnoreCase("samsungS6")) {
                    zoom_img.getLayoutParams().height = 100;
                    zoom_img.getLayoutParams().width = 500;
                } else if (device.equalsIgnoreCase("hdpi")) {
                    zoom_img.getLayoutParams().height = 90;
                    zoom_img.getLayoutParams().width = 300;
                } else {
                    zoom_img.getLayoutParams().height = 100;
                    zoom_img.getLayoutParams().width = 400;
                }
                close_btn.setEnabled(false);
                zoom_img.setBackgroundResource(R.drawable.zoom_auto_span);
                rl_zoom_image.setVisibility(View.VISIBLE);
                zoom_img.setVisibility(View.VISIBLE);
                zoomin = AnimationUtils.loadAnimation(getActivity(), R.anim.zoom_in);
                zoom_img.setAnimation(zoomin);
                rl_zoom_image.setBackgroundColor(0x55000000);

            }
        });

        /****************Auto Zero********************************/
        img_internal_auto_zero.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                hideInternalRedDots();
                clearInternalDotAnimation();
                showDescriptionText(getResources().getString(R.string.img_internal_auto_zero));
                String device = getDeviceSize();
                if (device.equalsIgnoreCase("7InchTab")
                        || device.equalsIgnoreCase("10InchTab") || device.equalsIgnoreCase("samsungS6")) {
                    zoom_img.getLayoutParams().height = 100;
                    zoom_img.getLayoutParams().width = 500;
                } else if (device.equalsIgnoreCase("hdpi")) {
                    zoom_img.getLayoutParams().height = 90;
                    zoom_img.getLayoutParams().width = 300;
                } else {
                    zoom_img.getLayoutParams().height = 100;
                    zoom_img.getLayoutParams().width = 400;
                }
                close_btn.setEnabled(false);
                zoom_img.setBackgroundResource(R.drawable.zoom_auto_zero);
                rl_zoom_image.setVisibility(View.VISIBLE);
                zoom_img.setVisibility(View.VISIBLE);
                zoomin = AnimationUtils.loadAnimation(getActivity(), R.anim.zoom_in);
                zoom_img.setAnimation(zoomin);
                rl_zoom_image.setBackgroundColor(0x55000000);

            }
        });

        /****************Peak********************************/
        img_internal_peak.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                hideInternalRedDots();
                showDescriptionText(getResources().getString(R.string.img_internal_peak));
                String device = getDeviceSize();
                if (device.equalsIgnoreCase("7InchTab")
                        || device.equalsIgnoreCase("10InchTab") || device.equalsIgnoreCase("samsungS6")) {
                    zoom_img.getLayoutParams().height = 150;
                    zoom_img.getLayoutParams().width = 350;
                } else if (device.equalsIgnoreCase("hdpi")) {
                    zoom_img.getLayoutParams().height = 80;
                    zoom_img.getLayoutParams().width = 150;
                } else {
                    zoom_img.getLayoutParams().height = 250;
                    zoom_img.getLayoutParams().width = 250;
                }
                close_btn.setEnabled(false);
                zoom_img.setBackgroundResource(R.drawable.zoom_peak);
                rl_zoom_image.setVisibility(View.VISIBLE);
                zoom_img.setVisibility(View.VISIBLE);
                zoomin = AnimationUtils.loadAnimation(getActivity(), R.anim.zoom_in);
                zoom_img.setAnimation(zoomin);
                rl_zoom_image.setBackgroundColor(0x55000000);

            }
        });

        /****************Hand********************************/
        img_internal_hand.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                hideInternalRedDots();
                clearInternalDotAnimation();
                showDescriptionText(getResources().getString(R.string.img_internal_hand));
                String device = getDeviceSize();
                if (device.equalsIgnoreCase("7InchTab")
                        || device.equalsIgnoreCase("10InchTab") || device.equalsIgnoreCase("samsungS6")) {
                    zoom_img.getLayoutParams().height = 150;
                    zoom_img.getLayoutParams().width = 350;
                } else if (device.equalsIgnoreCase("hdpi")) {
                    zoom_img.getLayoutParams().height = 80;
                    zoom_img.getLayoutParams().width = 150;
                } else {
                    zoom_img.getLayoutParams().height = 250;
                    zoom_img.getLayoutParams().width = 250;
                }
                close_btn.setEnabled(false);
                zoom_img.setBackgroundResource(R.drawable.zoom_hand);
                rl_zoom_image.setVisibility(View.VISIBLE);
                zoom_img.setVisibility(View.VISIBLE);
                zoomin = AnimationUtils.loadAnimation(getActivity(), R.anim.zoom_in);
                zoom_img.setAnimation(zoomin);
                rl_zoom_image.setBackgroundColor(0x55000000);

            }
        });

        /****************Calib********************************/
        img_internal_calib.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                hideInternalRedDots();
                clearInternalDotAnimation();
                showDescriptionText(getResources().getString(R.string.img_internal_calib));
                String device = getDeviceSize();
                if (device.equalsIgnoreCase("7InchTab")
                        || device.equalsIgnoreCase("10InchTab") || device.equalsIgnoreCase("samsungS6")) {
                    zoom_img.getLayoutParams().height = 150;
                    zoom_img.getLayoutParams().width = 350;
                } else if (device.equalsIgnoreCase("hdpi")) {
                    zoom_img.getLayoutParams().height = 75;
                    zoom_img.getLayoutParams().width = 150;
                } else {
                    zoom_img.getLayoutParams().height = 150;
                    zoom_img.getLayoutParams().width = 250;
                }
                close_btn.setEnabled(false);
                zoom_img.setBackgroundResource(R.drawable.zoom_calib);
                rl_zoom_image.setVisibility(View.VISIBLE);
                zoom_img.setVisibility(View.VISIBLE);
                zoomin = AnimationUtils.loadAnimation(getActivity(), R.anim.zoom_in);
                zoom_img.setAnimation(zoomin);
                rl_zoom_image.setBackgroundColor(0x55000000);

            }
        });

        /****************MMDD********************************/
        img_internal_mmdd.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                hideInternalRedDots();
                clearInternalDotAnimation();
                showDescriptionText(getResources().getString(R.string.img_internal_mmdd));
                String device = getDeviceSize();
                if (device.equalsIgnoreCase("7InchTab")
                        || device.equalsIgnoreCase("10InchTab") || device.equalsIgnoreCase("samsungS6")) {
                    zoom_img.getLayoutParams().height = 100;
                    zoom_img.getLayoutParams().width = 250;
                } else if (device.equalsIgnoreCase("hdpi")) {
                    zoom_img.getLayoutParams().height = 80;
                    zoom_img.getLayoutParams().width = 150;
                } else {
                    zoom_img.getLayoutParams().height = 150;
                    zoom_img.getLayoutParams().width = 250;
                }
                close_btn.setEnabled(false);
                zoom_img.setBackgroundResource(R.drawable.zoom_mmdd);
                rl_zoom_image.setVisibility(View.VISIBLE);
                zoom_img.setVisibility(View.VISIBLE);
                zoomin = AnimationUtils.loadAnimation(getActivity(), R.anim.zoom_in);
                zoom_img.setAnimation(zoomin);
                rl_zoom_image.setBackgroundColor(0x55000000);

            }
        });

        /****************O2********************************/
        img_internal_o2.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                hideInternalRedDots();
                clearInternalDotAnimation();
                showDescriptionText(getResources().getString(R.string.img_internal_o2));
                String device = getDeviceSize();
                if (device.equalsIgnoreCase("7InchTab")
                        || device.equalsIgnoreCase("10InchTab") || device.equalsIgnoreCase("samsungS6")) {
                    zoom_img.getLayoutParams().height = 200;
                    zoom_img.getLayoutParams().width = 300;
                } else if (device.equalsIgnoreCase("hdpi")) {
                    zoom_img.getLayoutParams().height = 200;
                    zoom_img.getLayoutParams().width = 150;
                } else {
                    zoom_img.getLayoutParams().height = 350;
                    zoom_img.getLayoutParams().width = 350;
                }
                close_btn.setEnabled(false);
                zoom_img.setBackgroundResource(R.drawable.zoom_o2);
                rl_zoom_image.setVisibility(View.VISIBLE);
                zoom_img.setVisibility(View.VISIBLE);
                zoomin = AnimationUtils.loadAnimation(getActivity(), R.anim.zoom_in);
                zoom_img.setAnimation(zoomin);
                rl_zoom_image.setBackgroundColor(0x55000000);

            }
        });

        /****************Speaker********************************/
        img_internal_speaker.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                hideInternalRedDots();
                clearInternalDotAnimation();
                showDescriptionText(getResources().getString(R.string.img_internal_speaker));
                String device = getDeviceSize();
                if (device.equalsIgnoreCase("7InchTab")
                        || device.equalsIgnoreCase("10InchTab") || device.equalsIgnoreCase("samsungS6")) {
                    zoom_img.getLayoutParams().height = 200;
                    zoom_img.getLayoutParams().width = 400;
                } else if (device.equalsIgnoreCase("hdpi")) {
                    zoom_img.getLayoutParams().height = 200;
                    zoom_img.getLayoutParams().width = 200;
                } else {
                    zoom_img.getLayoutParams().height = 350;
                    zoom_img.getLayoutParams().width = 300;
                }
                close_btn.setEnabled(false);
                zoom_img.setBackgroundResource(R.drawable.zoom_speaker);
                rl_zoom_image.setVisibility(View.VISIBLE);
                zoom_img.setVisibility(View.VISIBLE);
                zoomin = AnimationUtils.loadAnimation(getActivity(), R.anim.zoom_in);
                zoom_img.setAnimation(zoomin);
                rl_zoom_image.setBackgroundColor(0x55000000);

            }
        });

        /****************Clock********************************/
        img_internal_clock.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                hideInternalRedDots();
                clearInternalDotAnimation();
                showDescriptionText(getResources().getString(R.string.img_internal_clock));
                String device = getDeviceSize();
                if (device.equalsIgnoreCase("7InchTab")
                        || device.equalsIgnoreCase("10InchTab") || device.equalsIgnoreCase("samsungS6")) {
                    zoom_img.getLayoutParams().height = 350;
                    zoom_img.getLayoutParams().width = 350;
                } else if (device.equalsIgnoreCase("hdpi")) {
                    zoom_img.getLayoutParams().height = 200;
                    zoom_img.getLayoutParams().width = 200;
                } else {
                    zoom_img.getLayoutParams().height = 250;
                    zoom_img.getLayoutParams().width = 250;
                }
                close_btn.setEnabled(false);
                zoom_img.setBackgroundResource(R.drawable.zoom_clock);
                rl_zoom_image.setVisibility(View.VISIBLE);
                zoom_img.setVisibility(View.VISIBLE);
                zoomin = AnimationUtils.loadAnimation(getActivity(), R.anim.zoom_in);
                zoom_img.setAnimation(zoomin);
                rl_zoom_image.setBackgroundColor(0x55000000);
            }
        });

        /****************Volume********************************/
        img_internal_vol.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                hideInternalRedDots();
                clearInternalDotAnimation();
                showDescriptionText(getResources().getString(R.string.img_internal_vol));
                String device = getDeviceSize();
                if (device.equalsIgnoreCase("7InchTab")
                        || device.equalsIgnoreCase("10InchTab") || device.equalsIgnoreCase("samsungS6")) {
                    zoom_img.getLayoutParams().height = 150;
                    zoom_img.getLayoutParams().width = 300;
                } else if (device.equalsIgnoreCase("hdpi")) {
                    zoom_img.getLayoutParams().height = 80;
                    zoom_img.getLayoutParams().width = 150;
                } else {
                    zoom_img.getLayoutParams().height = 150;
                    zoom_img.getLayoutParams().width = 250;
                }
                close_btn.setEnabled(false);
                zoom_img.setBackgroundResource(R.drawable.zoom_vol);
                rl_zoom_image.setVisibility(View.VISIBLE);
                zoom_img.setVisibility(View.VISIBLE);
                zoomin = AnimationUtils.loadAnimation(getActivity(), R.anim.zoom_in);
                zoom_img.setAnimation(zoomin);
                rl_zoom_image.setBackgroundColor(0x55000000);

            }
        });

        /****************LEL********************************/
        img_internal_lel.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                hideInternalRedDots();
                clearInternalDotAnimation();
                showDescriptionText(getResources().getString(R.string.img_internal_lel));
                String device = getDeviceSize();
                if (device.equalsIgnoreCase("7InchTab")
                        || device.equalsIgnoreCase("10InchTab") || device.equalsIgnoreCase("samsungS6")) {
                    zoom_img.getLayoutParams().height = 200;
                    zoom_img.getLayoutParams().width = 300;
                } else if (device.equalsIgnoreCase("hdpi")) {
                    zoom_img.getLayoutParams().height = 70;
                    zoom_img.getLayoutParams().width = 200;
                } else {
                    zoom_img.getLayoutParams().height = 150;
                    zoom_img.getLayoutParams().width = 350;
                }
                close_btn.setEnabled(false);
                zoom_img.setBackgroundResource(R.drawable.zoom_lel);
                rl_zoom_image.setVisibility(View.VISIBLE);
                zoom_img.setVisibility(View.VISIBLE);
                zoomin = AnimationUtils.loadAnimation(getActivity(), R.anim.zoom_in);
                zoom_img.setAnimation(zoomin);
                rl_zoom_image.setBackgroundColor(0x55000000);
            }
        });

        /****************CH4********************************/
        img_internal_ch4.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                hideInternalRedDots();
                clearInternalDotAnimation();
                showDescriptionText(getResources().getString(R.string.img_internal_ch4));
                String device = getDeviceSize();
                if (device.equalsIgnoreCase("7InchTab")
                        || device.equalsIgnoreCase("10InchTab") || device.equalsIgnoreCase("samsungS6")) {
                    zoom_img.getLayoutParams().height = 200;
                    zoom_img.getLayoutParams().width = 300;
                } else if (device.equalsIgnoreCase("hdpi")) {
                    zoom_img.getLayoutParams().height = 70;
                    zoom_img.getLayoutParams().width = 200;
                } else {
                    zoom_img.getLayoutParams().height = 250;
                    zoom_img.getLayoutParams().width = 250;
                }
                close_btn.setEnabled(false);
                zoom_img.setBackgroundResource(R.drawable.zoom_ch4);
                rl_zoom_image.setVisibility(View.VISIBLE);
                zoom_img.setVisibility(View.VISIBLE);
                zoomin = AnimationUtils.loadAnimation(getActivity(), R.anim.zoom_in);
                zoom_img.setAnimation(zoomin);
                rl_zoom_image.setBackgroundColor(0x55000000);
            }
        });

        /****************Heart ********************************/
        img_internal_favt.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                hideInternalRedDots();
                clearInternalDotAnimation();
                showDescriptionText(getResources().getString(R.string.img_internal_favt));
                String device = getDeviceSize();
                if (device.equalsIgnoreCase("7InchTab")
                        || device.equalsIgnoreCase("10InchTab") || device.equalsIgnoreCase("samsungS6")) {
                    zoom_img.getLayoutParams().height = 200;
                    zoom_img.getLayoutParams().width = 300;
                } else if (device.equalsIgnoreCase("hdpi")) {
                    zoom_img.getLayoutParams().height = 70;
                    zoom_img.getLayoutParams().width = 150;
                } else {
                    zoom_img.getLayoutParams().height = 250;
                    zoom_img.getLayoutParams().width = 250;
                }
                close_btn.setEnabled(false);
                zoom_img.setBackgroundResource(R.drawable.zoom_heart);
                rl_zoom_image.setVisibility(View.VISIBLE);
                zoom_img.setVisibility(View.VISIBLE);
                zoomin = AnimationUtils.loadAnimation(getActivity(), R.anim.zoom_in);
                zoom_img.setAnimation(zoomin);
                rl_zoom_image.setBackgroundColor(0x55000000);
            }
        });

        // The same cached tree is returned on every call, with fresh listeners attached.
        return rootView;
    }

    /**
     * Builds a runnable that captures cls and posts it once on handel after 1000 ms. Each run
     * toggles flag_remove_help: if it is true, the run starts cls and sets it false; otherwise it
     * only sets it true. The runnable does not repost, so from false, one call just flips the flag
     * after a second, and a second call starts the activity. handel and flag_remove_help must be
     * assigned before this is called.
     */
    private void starthelpscreen(final Class<?> cls) {

        run1 = new Runnable() {

            @Override
            public void run() {
                if (flag_remove_help == true) {
                    Intent intent_help2 = new Intent(getActivity(), cls);
                    startActivity(intent_help2);
                    flag_remove_help = false;
                } else {
                    flag_remove_help = true;
                }
            }
        };
        // run1 is replaced on every call, so an earlier post is still queued but no longer
        // referenced by dismissThread.
        handel.postDelayed(run1, 1000);
    }

    public void dismissThread() {
        // This removes pending posts of the current run1 from handel. A run that has already
        // fired, including an activity it started, is not undone.
        handel.removeCallbacks(run1);
    }


    // Classifies the screen by density and smallest width for sizing the zoomed images
    public String getDeviceSize() {
        String device = null;
        // The pixel size comes from the application context's metrics and the density class from
        // the fragment's resources. widthPixels and heightPixels follow the current orientation.
        DisplayMetrics metrics = getActivity().getApplicationContext().getResources()
                .getDisplayMetrics();

        int width = metrics.widthPixels;
        int height = metrics.heightPixels;
        float scaleFactor = metrics.density;

        // Pixels are divided by the density factor to get dp. For example, 1280 by 800 pixels at
        // density 1.0 gives 1280 by 800 dp, and 1920 by 1080 at density 3.0 gives 640 by 360 dp.
        float widthDp = width / scaleFactor;
        float heightDp = height / scaleFactor;

        float density_dpi = getResources().getDisplayMetrics().densityDpi;

        // Taking the smaller side makes the result the same in portrait and landscape.
        float smallestWidth = Math.min(widthDp, heightDp);

        // Screen size only matters for DENSITY_DEFAULT (160 dpi) screens. Traced: 1280 by 800 dp
        // gives a smallest width of 800, so "10InchTab"; 1024 by 600 gives "7InchTab"; and 800 by
        // 480 gives "xhdpi", which the listeners treat as the last row.
        if (density_dpi == DisplayMetrics.DENSITY_DEFAULT) {

            if (smallestWidth >= 720) {
                device = "10InchTab";
            } else if (smallestWidth >= 600) {
                device = "7InchTab";
            } else {
                device = "xhdpi";
            }
        } else if (density_dpi == DisplayMetrics.DENSITY_HIGH) {
            // DENSITY_HIGH (240 dpi) is the only case that yields "hdpi", the label the listeners
            // map to their second, usually smallest, row.
            device = "hdpi";
        } else if (density_dpi == DisplayMetrics.DENSITY_XXHIGH) {
            // The remaining densities are matched by exact equality. A density with no case of its
            // own, such as 420 or 560 dpi, falls through to the final "xhdpi".
            device = "xxhdpi";
        } else if (density_dpi == DisplayMetrics.DENSITY_XHIGH) {
            device = "xhdpi";
        } else if (density_dpi == DisplayMetrics.DENSITY_TV) {
            // DENSITY_TV is 213 dpi. The listeners have no case for its label, so it gets their
            // last row.
            device = "nexus7";
        } else if (density_dpi == DisplayMetrics.DENSITY_XXXHIGH) {
            // DENSITY_XXXHIGH is 640 dpi, and this is the only non-160 density whose label the
            // listeners put in their first row.
            device = "samsungS6";
        } else {
            device = "xhdpi";
        }
        return device;
    }


    /*************
     * Mapping the Views
     ********************/
    public void initView(View rootView) {
        // Each id must exist in the inflated layout. findViewById returns null otherwise, and
        // onCreateView dereferences every field assigned here when it attaches listeners.
        rl_zoom_image = (RelativeLayout) rootView.findViewById(R.id.rl_zoom_image);
        zoom_img = (ImageView) rootView.findViewById(R.id.zoom_img);
        // zoomin is preloaded here, but every handler that uses it loads a new instance first.
        zoomin = AnimationUtils.loadAnimation(getActivity(), R.anim.zoom_in);

        rl_know_arearae = (RelativeLayout) rootView.findViewById(R.id.rl_know_arearae);
        rl_description = (RelativeLayout) rootView.findViewById(R.id.rl_description);
        txt_description = (TextView) rootView.findViewById(R.id.txt_description);
        img_know_bwclip = (ImageView) rootView.findViewById(R.id.img_know_bwclip);
        img_alarm_indicator_top = (ImageView) rootView.findViewById(R.id.img_alarm_indicator_top);
        img_display = (ImageView) rootView.findViewById(R.id.img_display);
        img_alarm_indicator_left = (ImageView) rootView.findViewById(R.id.img_alarm_indicator_left);
        img_alarm_indicator_right = (ImageView) rootView.findViewById(R.id.img_alarm_indicator_right);
        img_beeper = (ImageView) rootView.findViewById(R.id.img_beeper);
        img_button = (ImageView) rootView.findViewById(R.id.img_button);
        img_o2_sensor = (ImageView) rootView.findViewById(R.id.img_o2_sensor);
        img_h2s_sensor = (ImageView) rootView.findViewById(R.id.img_h2s_sensor);
        img_belt = (ImageView) rootView.findViewById(R.id.img_belt);
        img_reciever = (ImageView) rootView.findViewById(R.id.img_reciever);
        img_gas_sensor = (ImageView) rootView.findViewById(R.id.img_gas_sensor);
        img_help = (ImageView) rootView.findViewById(R.id.img_help);
        // The enlarged display comes from the zoom_main_display1 id, not an id matching the field
        // name.
        Maindisplay = (ImageView) rootView.findViewById(R.id.zoom_main_display1);
        close_btn = (Button) rootView.findViewById(R.id.close_btn);

        /** Main Display Border ******/
        img_internal_high = (ImageView) rootView.findViewById(R.id.img_internal_high);
        img_internal_low = (ImageView) rootView.findViewById(R.id.img_internal_low);
        img_internal_stel = (ImageView) rootView.findViewById(R.id.img_internal_stel);
        img_internal_twa = (ImageView) rootView.findViewById(R.id.img_internal_twa);
        img_internal_alarm = (ImageView) rootView.findViewById(R.id.img_internal_alarm);
        img_internal_auto_span = (ImageView) rootView.findViewById(R.id.img_internal_auto_span);
        img_internal_auto_zero = (ImageView) rootView.findViewById(R.id.img_internal_auto_zero);
        img_internal_peak = (ImageView) rootView.findViewById(R.id.img_internal_peak);
        img_internal_hand = (ImageView) rootView.findViewById(R.id.img_internal_hand);
        img_internal_calib = (ImageView) rootView.findViewById(R.id.img_internal_calib);
        img_internal_mmdd = (ImageView) rootView.findViewById(R.id.img_internal_mmdd);
        img_internal_o2 = (ImageView) rootView.findViewById(R.id.img_internal_o2);
        img_internal_vol = (ImageView) rootView.findViewById(R.id.img_internal_vol);
        img_internal_speaker = (ImageView) rootView.findViewById(R.id.img_internal_speaker);
        img_internal_favt = (ImageView) rootView.findViewById(R.id.img_internal_favt);
        img_internal_lel = (ImageView) rootView.findViewById(R.id.img_internal_lel);
        img_internal_ch4 = (ImageView) rootView.findViewById(R.id.img_internal_ch4);
        img_internal_co = (ImageView) rootView.findViewById(R.id.img_internal_co);
        img_internal_coppm = (ImageView) rootView.findViewById(R.id.img_internal_coppm);
        img_internal_expiry = (ImageView) rootView.findViewById(R.id.img_internal_expiry);
        img_internal_warning = (ImageView) rootView.findViewById(R.id.img_internal_warning);
        img_internal_h2sppm = (ImageView) rootView.findViewById(R.id.img_internal_h2sppm);
        img_internal_h2s = (ImageView) rootView.findViewById(R.id.img_internal_h2s);
        img_internal_clock = (ImageView) rootView.findViewById(R.id.img_internal_clock);
    }

    public void showDescriptionText(String Text) {
        // Both hotspot groups stop pulsing before the panel appears, so every caller gets the
        // pulse cancelled, whichever mode it runs in. Because cancel and reset act on the shared
        // pulse instance, this stops it on every view that holds it.
        clearMainLEDAnimation();
        clearInternalDotAnimation();
        rl_description.setVisibility(View.VISIBLE);
        txt_description.setText(Text);
        // bounce is one shared instance, so starting it again restarts the panel's bounce from the
        // beginning on every description.
        rl_description.startAnimation(bounce);
    }

    public void showExternalDotAnimation() {
        // Starts the shared pulse on the same eight outer views that showMainDots and hideMainDots
        // handle. Using one instance keeps all eight in phase.
        img_alarm_indicator_top.startAnimation(pulse);
        img_display.startAnimation(pulse);
        img_alarm_indicator_left.startAnimation(pulse);
        img_beeper.startAnimation(pulse);
        img_button.startAnimation(pulse);
        img_o2_sensor.startAnimation(pulse);
        img_h2s_sensor.startAnimation(pulse);
        img_gas_sensor.startAnimation(pulse);
    }

    public void clearMainLEDAnimation() {
        // Cancelling and resetting the shared instance affects every view currently running it.
        // clearAnimation then detaches it from the eleven outer views, including the three that
        // the show and hide helpers never touch.
        pulse.cancel();
        pulse.reset();
        img_alarm_indicator_top.clearAnimation();
        img_display.clearAnimation();
        img_alarm_indicator_left.clearAnimation();
        img_alarm_indicator_right.clearAnimation();
        img_beeper.clearAnimation();
        img_button.clearAnimation();
        img_o2_sensor.clearAnimation();
        img_h2s_sensor.clearAnimation();
        img_belt.clearAnimation();
        img_reciever.clearAnimation();
        img_gas_sensor.clearAnimation();
    }

    public void showMainDots() {
        // This only restores visibility. Callers start the pulse separately with
        // showExternalDotAnimation, as the close and logo handlers do at the end of their
        // zoom-out.
        img_alarm_indicator_top.setVisibility(View.VISIBLE);
        img_display.setVisibility(View.VISIBLE);
        img_alarm_indicator_left.setVisibility(View.VISIBLE);
        img_beeper.setVisibility(View.VISIBLE);
        img_button.setVisibility(View.VISIBLE);
        img_o2_sensor.setVisibility(View.VISIBLE);
        img_h2s_sensor.setVisibility(View.VISIBLE);
        img_gas_sensor.setVisibility(View.VISIBLE);
    }

    public void hideMainDots() {
        // GONE removes the outer dots from layout, unlike the INVISIBLE used for internal icons.
        // Views laid out relative to them may therefore shift while they are hidden.
        img_alarm_indicator_top.setVisibility(View.GONE);
        img_display.setVisibility(View.GONE);
        img_alarm_indicator_left.setVisibility(View.GONE);
        img_beeper.setVisibility(View.GONE);
        img_button.setVisibility(View.GONE);
        img_o2_sensor.setVisibility(View.GONE);
        img_h2s_sensor.setVisibility(View.GONE);
        img_gas_sensor.setVisibility(View.GONE);
        img_alarm_indicator_top.setVisibility(View.GONE);
    }

    public void showInternalRedDots() {

        // pulse is reloaded before the icons are shown, because an earlier clear cancelled and
        // reset the shared instance. Views already holding the old instance keep it, so later
        // clears cancel only this new one on their views.
        pulse = AnimationUtils.loadAnimation(getActivity(), R.anim.pulse);

        img_internal_high.setVisibility(View.VISIBLE);
        img_internal_low.setVisibility(View.VISIBLE);
        img_internal_auto_span.setVisibility(View.VISIBLE);
        img_internal_alarm.setVisibility(View.VISIBLE);
        img_internal_twa.setVisibility(View.VISIBLE);
        img_internal_stel.setVisibility(View.VISIBLE);
        img_internal_auto_zero.setVisibility(View.VISIBLE);
        img_internal_peak.setVisibility(View.VISIBLE);
        img_internal_hand.setVisibility(View.VISIBLE);
        img_internal_calib.setVisibility(View.VISIBLE);
        img_internal_mmdd.setVisibility(View.VISIBLE);
        img_internal_o2.setVisibility(View.VISIBLE);
        img_internal_vol.setVisibility(View.VISIBLE);
        img_internal_speaker.setVisibility(View.VISIBLE);
        img_internal_lel.setVisibility(View.VISIBLE);
        img_internal_ch4.setVisibility(View.VISIBLE);
        img_internal_favt.setVisibility(View.VISIBLE);
        img_internal_co.setVisibility(View.VISIBLE);
        img_internal_coppm.setVisibility(View.VISIBLE);
        img_internal_expiry.setVisibility(View.VISIBLE);
        img_internal_warning.setVisibility(View.VISIBLE);
        img_internal_h2sppm.setVisibility(View.VISIBLE);
        img_internal_h2s.setVisibility(View.VISIBLE);
        img_internal_clock.setVisibility(View.VISIBLE);

        // Starting the animation after the visibility change means the icons begin pulsing as soon
        // as they are drawn.
        showInternalDotAnimation();
    }

    public void showInternalDotAnimation() {
        // This starts whatever instance pulse currently holds, so it must not be null. Call it
        // after showInternalRedDots or another reload if the icons should get an uncancelled
        // instance.
        img_internal_high.startAnimation(pulse);
        img_internal_low.startAnimation(pulse);
        img_internal_auto_span.startAnimation(pulse);
        img_internal_alarm.startAnimation(pulse);
        img_internal_twa.startAnimation(pulse);
        img_internal_stel.startAnimation(pulse);
        img_internal_auto_zero.startAnimation(pulse);
        img_internal_peak.startAnimation(pulse);
        img_internal_hand.startAnimation(pulse);
        img_internal_calib.startAnimation(pulse);
        img_internal_mmdd.startAnimation(pulse);
        img_internal_o2.startAnimation(pulse);
        img_internal_vol.startAnimation(pulse);
        img_internal_speaker.startAnimation(pulse);
        img_internal_lel.startAnimation(pulse);
        img_internal_ch4.startAnimation(pulse);
        img_internal_favt.startAnimation(pulse);
        img_internal_co.startAnimation(pulse);
        img_internal_coppm.startAnimation(pulse);
        img_internal_expiry.startAnimation(pulse);
        img_internal_warning.startAnimation(pulse);
        img_internal_h2sppm.startAnimation(pulse);
        img_internal_h2s.startAnimation(pulse);
        img_internal_clock.startAnimation(pulse);
    }

    public void clearInternalDotAnimation() {

        // This works like clearMainLEDAnimation but detaches the animation from the twenty-four
        // internal icons. The cancel also reaches outer dots if they hold the same pulse instance.
        pulse.cancel();
        pulse.reset();

        img_internal_high.clearAnimation();
        img_internal_low.clearAnimation();
        img_internal_auto_span.clearAnimation();
        img_internal_alarm.clearAnimation();
        img_internal_twa.clearAnimation();
        img_internal_stel.clearAnimation();
        img_internal_auto_zero.clearAnimation();
        img_internal_peak.clearAnimation();
        img_internal_hand.clearAnimation();
        img_internal_calib.clearAnimation();
        img_internal_mmdd.clearAnimation();
        img_internal_o2.clearAnimation();
        img_internal_vol.clearAnimation();
        img_internal_speaker.clearAnimation();
        img_internal_lel.clearAnimation();
        img_internal_ch4.clearAnimation();
        img_internal_favt.clearAnimation();
        img_internal_co.clearAnimation();
        img_internal_coppm.clearAnimation();
        img_internal_expiry.clearAnimation();
        img_internal_warning.clearAnimation();
        img_internal_h2sppm.clearAnimation();
        img_internal_h2s.clearAnimation();
        img_internal_clock.clearAnimation();
    }

    public void hideInternalRedDots() {

        // INVISIBLE hides the icons but keeps their layout space, so the display artwork does not
        // move. It does not stop their animation, which is why each handler pairs this call with
        // clearInternalDotAnimation, directly or through showDescriptionText.
        img_internal_high.setVisibility(View.INVISIBLE);
        img_internal_low.setVisibility(View.INVISIBLE);
        img_internal_auto_span.setVisibility(View.INVISIBLE);
        img_internal_alarm.setVisibility(View.INVISIBLE);
        img_internal_twa.setVisibility(View.INVISIBLE);
        img_internal_stel.setVisibility(View.INVISIBLE);
        img_internal_auto_zero.setVisibility(View.INVISIBLE);
        img_internal_peak.setVisibility(View.INVISIBLE);
        img_internal_hand.setVisibility(View.INVISIBLE);
        img_internal_calib.setVisibility(View.INVISIBLE);
        img_internal_mmdd.setVisibility(View.INVISIBLE);
        img_internal_o2.setVisibility(View.INVISIBLE);
        img_internal_vol.setVisibility(View.INVISIBLE);
        img_internal_speaker.setVisibility(View.INVISIBLE);
        img_internal_lel.setVisibility(View.INVISIBLE);
        img_internal_ch4.setVisibility(View.INVISIBLE);
        img_internal_favt.setVisibility(View.INVISIBLE);
        img_internal_co.setVisibility(View.INVISIBLE);
        img_internal_coppm.setVisibility(View.INVISIBLE);
        img_internal_expiry.setVisibility(View.INVISIBLE);
        img_internal_warning.setVisibility(View.INVISIBLE);
        img_internal_h2sppm.setVisibility(View.INVISIBLE);
        img_internal_h2s.setVisibility(View.INVISIBLE);
        img_internal_clock.setVisibility(View.INVISIBLE);
    }


}
