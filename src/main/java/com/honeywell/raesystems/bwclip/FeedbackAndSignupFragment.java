/*
 * Shows a five-question survey with an optional sign-up form, adds extra sign-up boxes described
 * by data stored in the local database, checks the entries, and posts everything as one JSON
 * object to a feedback endpoint through Volley. onCreateView binds every widget, applies the light
 * or dark theme chosen in preferences, and wires touch and focus listeners that move a single
 * highlight border between input boxes. It then either renders the stored questions through
 * getQuestions or starts DataService and shows a spinner. Option clicks record answers in the ans
 * and other strings, and the send button runs validationQuestion, which calls sendQuestions once
 * the name and email pass.
 */
package com.honeywell.raesystems.bwclip;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.util.DisplayMetrics;
import android.util.Log;
import android.util.Patterns;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.ScrollView;
import android.widget.TableLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.android.volley.toolbox.Volley;
import com.honeywell.raesystems.bwclip.appconstant.AppConst;
import com.honeywell.raesystems.bwclip.bean.CustomEditText;
import com.honeywell.raesystems.bwclip.sqlite.DbHelper;

import java.io.BufferedReader;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * All state lives in plain instance fields shared by every listener. Answers picked by the click
 * handlers stay in ans1–ans5 and other1–other5 until validationQuestion and sendQuestions read
 * them, and getQuestions fills the custom-field lists once per onCreateView. Every widget field is
 * null until onCreateView has run. The two static dialog fields are shared across instances and
 * outlive any single one.
 */
public class FeedbackAndSignupFragment extends Fragment {
    /**
     * Opened in onCreateView from the application context in private mode; the only entry this
     * class reads from it is userid.
     */
    SharedPreferences pref;
    /**
     * Holds the userid preference, or an empty string when that key was never written.
     */
    String user_id;
    /**
     * Set to the hosting activity in onCreateView and used for the ContextCompat color lookups.
     */
    Context context;
    /**
     * Root of the inflated layout. makeEditText finds the generated custom fields through it,
     * using the numeric ids 0 to 4 that it assigns.
     */
    View localView;
    DbHelper dbHelper;
    Button b_Send;
    TextView t_feedbackQues1, t_feedbackQues2, t_feedbackQues3, t_feedbackQues4, t_feedbackQues5, agree_text, agree_privacy;
    TextView link;
    LinearLayout ll_main_tellus;
    /**
     * Free-text answer boxes, one per question, followed by the six fixed sign-up boxes. A
     * question's box is shown for a text-type question or when its other option is picked.
     * validationQuestion copies the box text into the matching ans string whenever that question's
     * other flag reads filled.
     */
    EditText e_feedback1Ans2, e_feedback2Ans2, e_feedback3Ans2, e_feedback4Ans2, e_feedback5Ans2, edit_name, edit_email, edit_exp, edit_company, edit_department, edit_title;

    /**
     * ll receives the EditTexts generated by makeEditText. ll_agree holds the privacy agreement
     * row and is hidden whenever no questions can be shown.
     */
    LinearLayout ll, feedback_layout, ll_agree;
    /**
     * Set to true by getQuestions when the stored data lists no custom fields; nothing in this
     * class sets it back to false.
     */
    Boolean isEmpty = false;
    /**
     * Each question has five option buttons and one other button. Their click handlers check and
     * uncheck all six by hand, so at most one of a question's buttons stays checked, whatever
     * container the layout places them in.
     */
    RadioButton r_feedback1Ans1, r_feedback1Ans2, r_feedback1Ans3, r_feedback1Ans4, r_feedback1Ans5, r_feeback1other;
    RadioButton r_feedback2Ans1, r_feedback2Ans2, r_feedback2Ans3, r_feedback2Ans4, r_feedback2Ans5, r_feeback2other;
    RadioButton r_feedback3Ans1, r_feedback3Ans2, r_feedback3Ans3, r_feedback3Ans4, r_feedback3Ans5, r_feedback3other;
    RadioButton r_feedback4Ans1, r_feedback4Ans2, r_feedback4Ans3, r_feedback4Ans4, r_feedback4Ans5, r_feedback4other;
    RadioButton r_feedback5Ans1, r_feedback5Ans2, r_feedback5Ans3, r_feedback5Ans4, r_feedback5Ans5, r_feedback5other;
    RadioButton rb_accept, rb_reject;
    CheckBox agree_chkbox;
    String rb_accept_status;
    /**
     * Set by getQuestions to the index of the last custom field, for example 2 when three fields
     * are stored. It stays 0 when there are none.
     */
    int len = 0;
    /**
     * Static reference to the instance whose onCreateView ran most recently. It is assigned there
     * and is not cleared anywhere in this class.
     */
    public static FeedbackAndSignupFragment f;
    /**
     * Raw questions JSON read from DbHelper by getQuestions. The object is expected to carry a
     * questions array and a custom array.
     */
    String json;
    /**
     * Custom sign-up field definitions parsed by getQuestions, in stored order. Index i pairs with
     * allEds index i, and sendQuestions depends on that pairing when it puts each field's text
     * under the matching fieldId.
     */
    ArrayList<CustomEditText> customEditTexts;
    /**
     * EditTexts created by makeEditText, one per entry of customEditTexts and in the same order,
     * so both lists have the same length.
     */
    ArrayList<EditText> allEds;
    ScrollView feedback_scroll;
    /**
     * Endpoint for the POST built in sendQuestions, copied from AppConst when the fragment object
     * is constructed.
     */
    String send_feedback_url = AppConst.SEND_FEEDBACK_AND_SIGNUP_URL;
    /**
     * et is the field makeEditText created last. et0 to et4 are looked up by ids 0 to 4 after
     * creation and stay null for any id that was not created. That is why every listener
     * null-checks them before use.
     */
    EditText et, et0, et1, et2, et3, et4;
    ProgressDialog dialog;
    /**
     * True for the white background with dark labels, false for the black background with white
     * labels; set from the show_background preference.
     */
    Boolean back_color_feedback;
    /**
     * Static, so a single reference is shared by all instances. Each call to showPrivacyPolicy or
     * showProgressDialog replaces the matching reference, so the dismiss calls in the Volley
     * callbacks act on whichever progress dialog was created last.
     */
    static Dialog privacy_policy_dialog, progressdialog;
    /**
     * Per-question answer state. ansN holds the label of the option clicked last. otherN reads
     * filled when the free-text box should supply the answer and is empty otherwise.
     * validationQuestion resolves the pair, and sendQuestions sends none for any ans that is still
     * empty.
     */
    String ans1 = "", ans2 = "", ans3 = "", ans4 = "", ans5 = "", other1 = "", other2 = "", other3 = "", other4 = "", other5 = "";
    BufferedReader in;
    /**
     * Copies of the sign-up entries, taken in validationQuestion and taken again in sendQuestions.
     * validation_message is empty when every check passed; otherwise it holds the text shown in
     * the alert.
     */
    String str_name, str_title, str_email, str_exp, str_department, str_company, validation_message;

    /**
     * Builds the whole screen. The order matters: the theme block, the question loading and every
     * listener use widget fields that are set only by the findViewById calls above them.
     * getQuestions, when it runs, adds the custom fields before the listeners are attached.
     * Returns the inflated root without attaching it to the container.
     */
    @Override
    public View onCreateView(final LayoutInflater inflater,
                             ViewGroup container, Bundle savedInstanceState) {
        // The preferences file is opened from the application context. getActivity() is non-null
        // while onCreateView runs, and every call in this method relies on that.
        pref = getActivity().getApplicationContext().getSharedPreferences("BW Clip4", Context.MODE_PRIVATE);
        user_id = pref.getString("userid", "");
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        localView = inflater.inflate(R.layout.fragment_feedback, container,
                false);
        context = getActivity();
        // The currently focused view, if any, belongs to the previous screen, and its window token
        // is needed to close the keyboard. getCurrentFocus returns null when nothing has focus,
        // hence the null check below.
        View view = getActivity().getCurrentFocus();

        Map<String, String> attributes = new HashMap<>();
        attributes.put("Team Name", "Celtics");
        attributes.put("City", "Boston");
        if (view != null) {
            InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(
                    Activity.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }

        // Uses MainActivity's static toolbar views, so MainActivity must have created them before
        // this fragment is shown.
        MainActivity.toolbar_right.setVisibility(View.INVISIBLE);
        MainActivity.toolbar_left.setVisibility(View.INVISIBLE);
        // Publishes this instance through the static field before any question loading starts.
        f = this;
        // Database helper that supplies the feedback row count, the stored questions JSON and the
        // privacy policy text used later in showPrivacyPolicy.
        dbHelper = new DbHelper(getActivity());
        // Both lists start empty on every onCreateView and are filled together by getQuestions and
        // makeEditText, which keeps their lengths equal.
        customEditTexts = new ArrayList<>();
        allEds = new ArrayList<>();
        // Every lookup below needs a view with that id in the fragment_feedback layout. A missing
        // id leaves the field null, and the first call on that field throws.
        feedback_layout = (LinearLayout) localView
                .findViewById(R.id.linearLayout1);
        ll_main_tellus = (LinearLayout) localView
                .findViewById(R.id.ll_main_tellus);
        b_Send = (Button) localView
                .findViewById(R.id.buttonSend);
        agree_chkbox = (CheckBox) localView
                .findViewById(R.id.agree_chkbox);
        ll_agree = (LinearLayout) localView
                .findViewById(R.id.ll_agree);
        feedback_scroll = (ScrollView) localView
                .findViewById(R.id.feedback_scroll);
        link = (TextView) localView
                .findViewById(R.id.link);
        agree_text = (TextView) localView
                .findViewById(R.id.agree_text);
        agree_privacy = (TextView) localView
                .findViewById(R.id.agree_privacy);
        edit_name = (EditText) localView.
                findViewById(R.id.edit_name);
        edit_company = (EditText) localView.
                findViewById(R.id.edit_comp);
        edit_email = (EditText) localView.
                findViewById(R.id.edit_email);
        edit_title = (EditText) localView.
                findViewById(R.id.edit_job);
        edit_department = (EditText) localView.
                findViewById(R.id.edit_market);
        edit_exp = (EditText) localView.
                findViewById(R.id.edit_exp);

        t_feedbackQues1 = (TextView) localView
                .findViewById(R.id.feedbackQues1);
        t_feedbackQues2 = (TextView) localView
                .findViewById(R.id.feedbackQues2);
        t_feedbackQues3 = (TextView) localView
                .findViewById(R.id.feedbackQues3);
        t_feedbackQues4 = (TextView) localView
                .findViewById(R.id.feedbackQues4);
        t_feedbackQues5 = (TextView) localView
                .findViewById(R.id.feedbackQues5);

        e_feedback1Ans2 = (EditText) localView
                .findViewById(R.id.editTextFeedback1Ans2);
        e_feedback2Ans2 = (EditText) localView
                .findViewById(R.id.editTextFeedback2Ans2);
        e_feedback3Ans2 = (EditText) localView
                .findViewById(R.id.editTextFeedback3Ans2);
        e_feedback4Ans2 = (EditText) localView
                .findViewById(R.id.editTextFeedback4Ans2);
        e_feedback5Ans2 = (EditText) localView
                .findViewById(R.id.editTextFeedback5Ans2);
        r_feedback1Ans1 = (RadioButton) localView
                .findViewById(R.id.radioFeedback1Ans1);
        r_feedback1Ans2 = (RadioButton) localView
                .findViewById(R.id.radioFeedback1Ans2);
        r_feedback1Ans3 = (RadioButton) localView
                .findViewById(R.id.radioFeedback1Ans3);
        r_feedback1Ans4 = (RadioButton) localView
                .findViewById(R.id.radioFeedback1Ans4);
        r_feedback1Ans5 = (RadioButton) localView
                .findViewById(R.id.radioFeedback1Ans5);
        r_feeback1other = (RadioButton) localView
                .findViewById(R.id.Feedback1other);
        r_feedback2Ans1 = (RadioButton) localView
                .findViewById(R.id.radioFeedback2Ans1);
        r_feedback2Ans2 = (RadioButton) localView
                .findViewById(R.id.radioFeedback2Ans2);
        r_feedback2Ans3 = (RadioButton) localView
                .findViewById(R.id.radioFeedback2Ans3);
        r_feedback2Ans4 = (RadioButton) localView
                .findViewById(R.id.radioFeedback2Ans4);
        r_feedback2Ans5 = (RadioButton) localView
                .findViewById(R.id.radioFeedback2Ans5);
        r_feeback2other = (RadioButton) localView
                .findViewById(R.id.Feedback2other);
        r_feedback3Ans1 = (RadioButton) localView
                .findViewById(R.id.radioFeedback3Ans1);
        r_feedback3Ans2 = (RadioButton) localView
                .findViewById(R.id.radioFeedback3Ans2);
        r_feedback3Ans3 = (RadioButton) localView
                .findViewById(R.id.radioFeedback3Ans3);
        r_feedback3Ans4 = (RadioButton) localView
                .findViewById(R.id.radioFeedback3Ans4);
        r_feedback3Ans5 = (RadioButton) localView
                .findViewById(R.id.radioFeedback3Ans5);
        r_feedback3other = (RadioButton) localView
                .findViewById(R.id.feeback3other);
        r_feedback4Ans1 = (RadioButton) localView
                .findViewById(R.id.radioFeedback4Ans1);
        r_feedback4Ans2 = (RadioButton) localView
                .findViewById(R.id.radioFeedback4Ans2);
        r_feedback4Ans3 = (RadioButton) localView
                .findViewById(R.id.radioFeedback4Ans3);
        r_feedback4Ans4 = (RadioButton) localView
                .findViewById(R.id.radioFeedback4Ans4);
        r_feedback4Ans5 = (RadioButton) localView
                .findViewById(R.id.radioFeedback4Ans5);
        r_feedback4other = (RadioButton) localView
                .findViewById(R.id.Feedback4other);
        r_feedback5Ans1 = (RadioButton) localView
                .findViewById(R.id.radioFeedback5Ans1);
        r_feedback5Ans2 = (RadioButton) localView
                .findViewById(R.id.radioFeedback5Ans2);
        r_feedback5Ans3 = (RadioButton) localView
                .findViewById(R.id.radioFeedback5Ans3);
        r_feedback5Ans4 = (RadioButton) localView
                .findViewById(R.id.radioFeedback5Ans4);
        r_feedback5Ans5 = (RadioButton) localView
                .findViewById(R.id.radioFeedback5Ans5);
        r_feedback5other = (RadioButton) localView
                .findViewById(R.id.Feedback5other);
        ll = (LinearLayout) localView
                .findViewById(R.id.linearLayout2);
        // Sets the cursor drawable of five sign-up boxes by writing TextView's private
        // mCursorDrawableRes field through reflection. If the running platform lacks that field or
        // refuses access, the exception is swallowed and the platform's default cursor stays.
        try {
            Field f3 = TextView.class.getDeclaredField("mCursorDrawableRes");
            f3.setAccessible(true);
            f3.set(edit_name, R.drawable.cursor);
            f3.set(edit_email, R.drawable.cursor);
            f3.set(edit_company, R.drawable.cursor);
            f3.set(edit_title, R.drawable.cursor);
            f3.set(edit_department, R.drawable.cursor);
        } catch (Exception ignored) {
        }

        // The background choice comes from a different preferences file than the one opened at the
        // top of this method.
        SharedPreferences settings_feedback = getActivity().getSharedPreferences(
                "bprefs", Context.MODE_PRIVATE);
        // Defaults to true, so without a stored choice the screen uses the white background with
        // dark text.
        Boolean ch_help_feedback = settings_feedback.getBoolean("show_background", true);
        if (ch_help_feedback) {
            back_color_feedback = true;
            feedback_scroll.setBackgroundColor(ContextCompat.getColor(context, R.color.white));
            agree_text.setTextColor(Color.BLACK);
        } else {
            back_color_feedback = false;
            feedback_scroll.setBackgroundColor(ContextCompat.getColor(context, R.color.Black));
            agree_text.setTextColor(Color.WHITE);
        }

        /* set text colors on the basis of the background selection */
        if (back_color_feedback) {
            // Light theme: every question label, option label and the text inside the answer boxes
            // turns black to contrast with the white scroll background.
            t_feedbackQues1.setTextColor(ContextCompat.getColor(context, R.color.Black));
            t_feedbackQues2.setTextColor(ContextCompat.getColor(context, R.color.Black));
            t_feedbackQues3.setTextColor(ContextCompat.getColor(context, R.color.Black));
            t_feedbackQues4.setTextColor(ContextCompat.getColor(context, R.color.Black));
            t_feedbackQues5.setTextColor(ContextCompat.getColor(context, R.color.Black));
            r_feedback1Ans1.setTextColor(ContextCompat.getColor(context, R.color.Black));
            r_feedback1Ans2.setTextColor(ContextCompat.getColor(context, R.color.Black));
            r_feedback1Ans3.setTextColor(ContextCompat.getColor(context, R.color.Black));
            r_feedback1Ans4.setTextColor(ContextCompat.getColor(context, R.color.Black));
            r_feedback1Ans5.setTextColor(ContextCompat.getColor(context, R.color.Black));
            r_feeback1other.setTextColor(ContextCompat.getColor(context, R.color.Black));
            e_feedback1Ans2.setTextColor(ContextCompat.getColor(context, R.color.Black));
            r_feedback2Ans1.setTextColor(ContextCompat.getColor(context, R.color.Black));
            r_feedback2Ans2.setTextColor(ContextCompat.getColor(context, R.color.Black));
            r_feedback2Ans3.setTextColor(ContextCompat.getColor(context, R.color.Black));
            r_feedback2Ans4.setTextColor(ContextCompat.getColor(context, R.color.Black));
            r_feedback2Ans5.setTextColor(ContextCompat.getColor(context, R.color.Black));
            r_feeback2other.setTextColor(ContextCompat.getColor(context, R.color.Black));
            e_feedback2Ans2.setTextColor(ContextCompat.getColor(context, R.color.Black));
            r_feedback3Ans1.setTextColor(ContextCompat.getColor(context, R.color.Black));
            r_feedback3Ans2.setTextColor(ContextCompat.getColor(context, R.color.Black));
            r_feedback3Ans3.setTextColor(ContextCompat.getColor(context, R.color.Black));
            r_feedback3Ans4.setTextColor(ContextCompat.getColor(context, R.color.Black));
            r_feedback3Ans5.setTextColor(ContextCompat.getColor(context, R.color.Black));
            r_feedback3other.setTextColor(ContextCompat.getColor(context, R.color.Black));
            e_feedback3Ans2.setTextColor(ContextCompat.getColor(context, R.color.Black));
            r_feedback4Ans1.setTextColor(ContextCompat.getColor(context, R.color.Black));
            r_feedback4Ans2.setTextColor(ContextCompat.getColor(context, R.color.Black));
            r_feedback4Ans3.setTextColor(ContextCompat.getColor(context, R.color.Black));
            r_feedback4Ans4.setTextColor(ContextCompat.getColor(context, R.color.Black));
            r_feedback4Ans5.setTextColor(ContextCompat.getColor(context, R.color.Black));
            r_feedback4other.setTextColor(ContextCompat.getColor(context, R.color.Black));
            e_feedback4Ans2.setTextColor(ContextCompat.getColor(context, R.color.Black));
            r_feedback5Ans1.setTextColor(ContextCompat.getColor(context, R.color.Black));
            r_feedback5Ans2.setTextColor(ContextCompat.getColor(context, R.color.Black));
            r_feedback5Ans3.setTextColor(ContextCompat.getColor(context, R.color.Black));
            r_feedback5Ans4.setTextColor(ContextCompat.getColor(context, R.color.Black));
            r_feedback5Ans5.setTextColor(ContextCompat.getColor(context, R.color.Black));
            r_feedback5other.setTextColor(ContextCompat.getColor(context, R.color.Black));
            e_feedback5Ans2.setTextColor(ContextCompat.getColor(context, R.color.Black));

            // Both SDK branches set the same #dbdbdb fill on the five answer boxes, so their look
            // does not depend on the API level.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                e_feedback1Ans2.setBackgroundColor(Color.parseColor("#dbdbdb"));
                e_feedback2Ans2.setBackgroundColor(Color.parseColor("#dbdbdb"));
                e_feedback3Ans2.setBackgroundColor(Color.parseColor("#dbdbdb"));
                e_feedback4Ans2.setBackgroundColor(Color.parseColor("#dbdbdb"));
                e_feedback5Ans2.setBackgroundColor(Color.parseColor("#dbdbdb"));

            } else {
                e_feedback1Ans2.setBackgroundColor(Color.parseColor("#dbdbdb"));
                e_feedback2Ans2.setBackgroundColor(Color.parseColor("#dbdbdb"));
                e_feedback3Ans2.setBackgroundColor(Color.parseColor("#dbdbdb"));
                e_feedback4Ans2.setBackgroundColor(Color.parseColor("#dbdbdb"));
                e_feedback5Ans2.setBackgroundColor(Color.parseColor("#dbdbdb"));
            }
        } else {

            // Dark theme: the answer boxes keep the same #dbdbdb fill as in the light theme, while
            // the question and option labels below turn white on the black background.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                e_feedback1Ans2.setBackgroundColor(Color.parseColor("#dbdbdb"));
                e_feedback2Ans2.setBackgroundColor(Color.parseColor("#dbdbdb"));
                e_feedback3Ans2.setBackgroundColor(Color.parseColor("#dbdbdb"));
                e_feedback4Ans2.setBackgroundColor(Color.parseColor("#dbdbdb"));
                e_feedback5Ans2.setBackgroundColor(Color.parseColor("#dbdbdb"));

            } else {
                e_feedback1Ans2.setBackgroundColor(Color.parseColor("#dbdbdb"));
                e_feedback2Ans2.setBackgroundColor(Color.parseColor("#dbdbdb"));
                e_feedback3Ans2.setBackgroundColor(Color.parseColor("#dbdbdb"));
                e_feedback4Ans2.setBackgroundColor(Color.parseColor("#dbdbdb"));
                e_feedback5Ans2.setBackgroundColor(Color.parseColor("#dbdbdb"));
            }

            t_feedbackQues1.setTextColor(ContextCompat.getColor(context, R.color.white));
            t_feedbackQues2.setTextColor(ContextCompat.getColor(context, R.color.white));
            t_feedbackQues3.setTextColor(ContextCompat.getColor(context, R.color.white));
            t_feedbackQues4.setTextColor(ContextCompat.getColor(context, R.color.white));
            t_feedbackQues5.setTextColor(ContextCompat.getColor(context, R.color.white));
            r_feedback1Ans1.setTextColor(ContextCompat.getColor(context, R.color.white));
            r_feedback1Ans2.setTextColor(ContextCompat.getColor(context, R.color.white));
            r_feedback1Ans3.setTextColor(ContextCompat.getColor(context, R.color.white));
            r_feedback1Ans4.setTextColor(ContextCompat.getColor(context, R.color.white));
            r_feedback1Ans5.setTextColor(ContextCompat.getColor(context, R.color.white));
            r_feeback1other.setTextColor(ContextCompat.getColor(context, R.color.white));
            r_feedback2Ans1.setTextColor(ContextCompat.getColor(context, R.color.white));
            r_feedback2Ans2.setTextColor(ContextCompat.getColor(context, R.color.white));
            r_feedback2Ans3.setTextColor(ContextCompat.getColor(context, R.color.white));
            r_feedback2Ans4.setTextColor(ContextCompat.getColor(context, R.color.white));
            r_feedback2Ans5.setTextColor(ContextCompat.getColor(context, R.color.white));
            r_feeback2other.setTextColor(ContextCompat.getColor(context, R.color.white));
            r_feedback3Ans1.setTextColor(ContextCompat.getColor(context, R.color.white));
            r_feedback3Ans2.setTextColor(ContextCompat.getColor(context, R.color.white));
            r_feedback3Ans3.setTextColor(ContextCompat.getColor(context, R.color.white));
            r_feedback3Ans4.setTextColor(ContextCompat.getColor(context, R.color.white));
            r_feedback3Ans5.setTextColor(ContextCompat.getColor(context, R.color.white));
            r_feedback3other.setTextColor(ContextCompat.getColor(context, R.color.white));
            r_feedback4Ans1.setTextColor(ContextCompat.getColor(context, R.color.white));
            r_feedback4Ans2.setTextColor(ContextCompat.getColor(context, R.color.white));
            r_feedback4Ans3.setTextColor(ContextCompat.getColor(context, R.color.white));
            r_feedback4Ans4.setTextColor(ContextCompat.getColor(context, R.color.white));
            r_feedback4Ans5.setTextColor(ContextCompat.getColor(context, R.color.white));
            r_feedback4other.setTextColor(ContextCompat.getColor(context, R.color.white));
            r_feedback5Ans1.setTextColor(ContextCompat.getColor(context, R.color.white));
            r_feedback5Ans2.setTextColor(ContextCompat.getColor(context, R.color.white));
            r_feedback5Ans3.setTextColor(ContextCompat.getColor(context, R.color.white));
            r_feedback5Ans4.setTextColor(ContextCompat.getColor(context, R.color.white));
            r_feedback5Ans5.setTextColor(ContextCompat.getColor(context, R.color.white));
            r_feedback5other.setTextColor(ContextCompat.getColor(context, R.color.white));
        }

        /* get feedback questions from db to display on the screen*/
        if (dbHelper.getFeedbackRows() == 0) {
            // No stored rows and no connection means there is nothing to show and nothing to
            // fetch. The agreement row is hidden and an alert explains the situation.
            if (isNetworkAvailable() == false) {
                alert(getResources().getString(R.string.internet_not_available));
                ll_agree.setVisibility(View.GONE);
            } else {
                // Starts DataService and shows the spinner. getQuestions is not called on this
                // path, so the questions stay hidden for now.
                getContext().startService(new Intent(getActivity(), DataService.class));
                showProgressDialog(); // shown while the data service is running
            }
        } else {
            ll_agree.setVisibility(View.VISIBLE);
            // Rows exist. While DataService is still listed as running, only the spinner is shown
            // and getQuestions is skipped; when it is not running, the stored questions are
            // rendered at once.
            if (isMyServiceRunning(DataService.class)) {
                showProgressDialog();
            } else {
                getQuestions();
            }
        }

        // on click on parent layout dismiss keyboard
        ll_main_tellus.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The keyboard is closed through edit_name's window token. Every field lives in
                // the same window, so the token works whichever box has focus.
                InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Activity.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(edit_name.getWindowToken(), 0);
            }
        });

/**********************************************************************************************
 **************************  set background color for EditText   ******************************
 **********************************************************************************************/
        edit_name.setOnTouchListener(new View.OnTouchListener() {
            // Touching the name box gives it the border drawable and resets every other sign-up,
            // answer and generated box to #dbdbdb. An OnTouchListener fires for each MotionEvent
            // (down, moves, up), so this block, including the capFirst rewrite, repeats during one
            // tap. Returning false lets the EditText still handle the touch, so it takes focus and
            // places the cursor.
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                EditText_Background();
                edit_email.setBackgroundColor(Color.parseColor("#dbdbdb"));
                edit_name.setBackgroundResource(R.drawable.button_border);
                edit_exp.setBackgroundColor(Color.parseColor("#dbdbdb"));
                edit_department.setBackgroundColor(Color.parseColor("#dbdbdb"));
                edit_title.setBackgroundColor(Color.parseColor("#dbdbdb"));
                edit_company.setBackgroundColor(Color.parseColor("#dbdbdb"));
                if (et0 != null) {
                    et0.setBackgroundColor(Color.parseColor("#dbdbdb"));
                }
                if (et1 != null) {
                    et1.setBackgroundColor(Color.parseColor("#dbdbdb"));
                }
                if (et2 != null) {
                    et2.setBackgroundColor(Color.parseColor("#dbdbdb"));
                }
                if (et3 != null) {
                    et3.setBackgroundColor(Color.parseColor("#dbdbdb"));
                }

                if (et4 != null) {
                    et4.setBackgroundColor(Color.parseColor("#dbdbdb"));
                }

                edit_name.setFocusableInTouchMode(true);
                edit_exp.setFocusableInTouchMode(true);
                edit_department.setFocusableInTouchMode(true);
                edit_title.setFocusableInTouchMode(true);
                edit_email.setFocusableInTouchMode(true);
                edit_company.setFocusableInTouchMode(true);
                // Rewrites the name through capFirst on every touch event. For example, "jOHN
                // smith " becomes "John Smith" as soon as the box is touched.
                edit_name.setText(capFirst(String.valueOf(edit_name.getText())));
                return false;
            }
        });

        // Android keeps a single OnFocusChangeListener per view, so the listener assigned to
        // edit_name further down replaces this one once that later call runs.
        edit_name.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus == false) {
                    edit_name.setText(capFirst(String.valueOf(edit_name.getText())));
                }
            }


        });

        // Same highlight pattern for the company box. EditText_Background first clears the answer
        // boxes, then the company box gets the border and the other five sign-up boxes and the
        // generated fields go back to #dbdbdb, so only one box carries the border.
        edit_company.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                EditText_Background();
                edit_email.setBackgroundColor(Color.parseColor("#dbdbdb"));
                edit_company.setBackgroundResource(R.drawable.button_border);
                edit_exp.setBackgroundColor(Color.parseColor("#dbdbdb"));
                edit_department.setBackgroundColor(Color.parseColor("#dbdbdb"));
                edit_title.setBackgroundColor(Color.parseColor("#dbdbdb"));
                edit_name.setBackgroundColor(Color.parseColor("#dbdbdb"));

                if (et0 != null) {
                    et0.setBackgroundColor(Color.parseColor("#dbdbdb"));
                }
                if (et1 != null) {
                    et1.setBackgroundColor(Color.parseColor("#dbdbdb"));
                }
                if (et2 != null) {
                    et2.setBackgroundColor(Color.parseColor("#dbdbdb"));
                }
                if (et3 != null) {
                    et3.setBackgroundColor(Color.parseColor("#dbdbdb"));
                }

                if (et4 != null) {
                    et4.setBackgroundColor(Color.parseColor("#dbdbdb"));
                }
                // Touching any sign-up box also normalizes the name box, so the name is already
                // capitalized by the time validationQuestion reads it.
                edit_name.setText(capFirst(String.valueOf(edit_name.getText())));
                edit_exp.setFocusableInTouchMode(true);
                edit_department.setFocusableInTouchMode(true);
                edit_title.setFocusableInTouchMode(true);
                edit_email.setFocusableInTouchMode(true);
                edit_company.setFocusableInTouchMode(true);
                edit_name.setFocusableInTouchMode(true);
                return false;
            }
        });

        // EditText_Background runs both before and after the highlight here. It only recolors the
        // five answer boxes, so the second call leaves the email border in place.
        edit_email.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                EditText_Background();
                edit_email.setBackgroundResource(R.drawable.button_border);
                edit_exp.setBackgroundColor(Color.parseColor("#dbdbdb"));
                edit_company.setBackgroundColor(Color.parseColor("#dbdbdb"));
                edit_department.setBackgroundColor(Color.parseColor("#dbdbdb"));
                edit_title.setBackgroundColor(Color.parseColor("#dbdbdb"));
                edit_name.setBackgroundColor(Color.parseColor("#dbdbdb"));
                if (et0 != null) {
                    et0.setBackgroundColor(Color.parseColor("#dbdbdb"));
                }
                if (et1 != null) {
                    et1.setBackgroundColor(Color.parseColor("#dbdbdb"));
                }
                if (et2 != null) {
                    et2.setBackgroundColor(Color.parseColor("#dbdbdb"));
                }
                if (et3 != null) {
                    et3.setBackgroundColor(Color.parseColor("#dbdbdb"));
                }

                if (et4 != null) {
                    et4.setBackgroundColor(Color.parseColor("#dbdbdb"));
                }

                EditText_Background();
                edit_name.setText(capFirst(String.valueOf(edit_name.getText())));
                edit_exp.setFocusableInTouchMode(true);
                edit_department.setFocusableInTouchMode(true);
                edit_title.setFocusableInTouchMode(true);
                edit_email.setFocusableInTouchMode(true);
                edit_company.setFocusableInTouchMode(true);
                edit_name.setFocusableInTouchMode(true);
                return false;
            }

        });

        // Here capFirst runs before the highlight, unlike in the name and company handlers. The
        // order does not change the outcome, because the name rewrite and the border steps touch
        // different properties of different boxes.
        edit_title.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                edit_name.setText(capFirst(String.valueOf(edit_name.getText())));
                edit_title.setBackgroundResource(R.drawable.button_border);
                edit_exp.setBackgroundColor(Color.parseColor("#dbdbdb"));
                edit_department.setBackgroundColor(Color.parseColor("#dbdbdb"));
                edit_name.setBackgroundColor(Color.parseColor("#dbdbdb"));
                edit_company.setBackgroundColor(Color.parseColor("#dbdbdb"));
                edit_email.setBackgroundColor(Color.parseColor("#dbdbdb"));
                if (et0 != null) {
                    et0.setBackgroundColor(Color.parseColor("#dbdbdb"));
                }
                if (et1 != null) {
                    et1.setBackgroundColor(Color.parseColor("#dbdbdb"));
                }
                if (et2 != null) {
                    et2.setBackgroundColor(Color.parseColor("#dbdbdb"));
                }
                if (et3 != null) {
                    et3.setBackgroundColor(Color.parseColor("#dbdbdb"));
                }

                if (et4 != null) {
                    et4.setBackgroundColor(Color.parseColor("#dbdbdb"));
                }

                EditText_Background();
                edit_exp.setFocusableInTouchMode(true);
                edit_department.setFocusableInTouchMode(true);
                edit_title.setFocusableInTouchMode(true);
                edit_email.setFocusableInTouchMode(true);
                edit_company.setFocusableInTouchMode(true);
                edit_name.setFocusableInTouchMode(true);
                return false;
            }
        });

        // Department box highlight. setFocusableInTouchMode(true) lets each sign-up box take focus
        // from a tap, and the focus listeners below use that focus to move the border.
        edit_department.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                edit_department.setBackgroundResource(R.drawable.button_border);
                edit_exp.setBackgroundColor(Color.parseColor("#dbdbdb"));
                edit_title.setBackgroundColor(Color.parseColor("#dbdbdb"));
                edit_name.setBackgroundColor(Color.parseColor("#dbdbdb"));
                edit_company.setBackgroundColor(Color.parseColor("#dbdbdb"));
                edit_email.setBackgroundColor(Color.parseColor("#dbdbdb"));
                if (et0 != null) {
                    et0.setBackgroundColor(Color.parseColor("#dbdbdb"));
                }
                if (et1 != null) {
                    et1.setBackgroundColor(Color.parseColor("#dbdbdb"));
                }
                if (et2 != null) {
                    et2.setBackgroundColor(Color.parseColor("#dbdbdb"));
                }
                if (et3 != null) {
                    et3.setBackgroundColor(Color.parseColor("#dbdbdb"));
                }
                if (et4 != null) {
                    et4.setBackgroundColor(Color.parseColor("#dbdbdb"));
                }
                EditText_Background();
                edit_name.setText(capFirst(String.valueOf(edit_name.getText())));
                edit_exp.setFocusableInTouchMode(true);
                edit_department.setFocusableInTouchMode(true);
                edit_title.setFocusableInTouchMode(true);
                edit_email.setFocusableInTouchMode(true);
                edit_company.setFocusableInTouchMode(true);
                edit_name.setFocusableInTouchMode(true);
                return false;
            }
        });
        /**********************************************************************************************
         **************************  set background color for focus change   **************************
         **********************************************************************************************/
        edit_name.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            // Runs on both focus gain and focus loss because hasFocus is not checked. When focus
            // moves from one box to another, the old view reports its loss before the new view
            // reports its gain, so the box that gains focus is the one left with the border.
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                edit_name.setBackgroundResource(R.drawable.button_border);
                edit_company.setBackgroundColor(Color.parseColor("#dbdbdb"));
                edit_title.setBackgroundColor(Color.parseColor("#dbdbdb"));
                edit_email.setBackgroundColor(Color.parseColor("#dbdbdb"));
                edit_department.setBackgroundColor(Color.parseColor("#dbdbdb"));
                edit_exp.setBackgroundColor(Color.parseColor("#dbdbdb"));
                // Moves the cursor to the end of the existing text. The text length is the largest
                // valid selection index, so an empty box gives position 0.
                int position = edit_name.getText().length();
                edit_name.setSelection(position);
                EditText_Background();

                if (et0 != null) {
                    et0.setBackgroundColor(Color.parseColor("#dbdbdb"));
                }
                if (et1 != null) {
                    et1.setBackgroundColor(Color.parseColor("#dbdbdb"));
                }
                if (et2 != null) {
                    et2.setBackgroundColor(Color.parseColor("#dbdbdb"));
                }
                if (et3 != null) {
                    et3.setBackgroundColor(Color.parseColor("#dbdbdb"));
                }
                if (et4 != null) {
                    et4.setBackgroundColor(Color.parseColor("#dbdbdb"));
                }
            }
        });

        // Email box: on any focus change it takes the border, the other five sign-up boxes and the
        // answer boxes go to #dbdbdb, and the cursor jumps to the end of the typed address.
        edit_email.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                edit_email.setBackgroundResource(R.drawable.button_border);
                edit_company.setBackgroundColor(Color.parseColor("#dbdbdb"));
                edit_title.setBackgroundColor(Color.parseColor("#dbdbdb"));
                edit_name.setBackgroundColor(Color.parseColor("#dbdbdb"));
                edit_department.setBackgroundColor(Color.parseColor("#dbdbdb"));
                edit_exp.setBackgroundColor(Color.parseColor("#dbdbdb"));
                int position = edit_email.getText().length();
                edit_email.setSelection(position);
                EditText_Background();
                if (et0 != null) {
                    et0.setBackgroundColor(Color.parseColor("#dbdbdb"));
                }
                if (et1 != null) {
                    et1.setBackgroundColor(Color.parseColor("#dbdbdb"));
                }
                if (et2 != null) {
                    et2.setBackgroundColor(Color.parseColor("#dbdbdb"));
                }
                if (et3 != null) {
                    et3.setBackgroundColor(Color.parseColor("#dbdbdb"));
                }
                if (et4 != null) {
                    et4.setBackgroundColor(Color.parseColor("#dbdbdb"));
                }

            }
        });

        // Company box focus handling: border on, cursor to the end, and all other sign-up, answer
        // and generated boxes reset. This matches the touch handler, so tapping and keyboard
        // navigation give the same highlight.
        edit_company.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                edit_company.setBackgroundResource(R.drawable.button_border);
                edit_name.setBackgroundColor(Color.parseColor("#dbdbdb"));
                edit_title.setBackgroundColor(Color.parseColor("#dbdbdb"));
                edit_email.setBackgroundColor(Color.parseColor("#dbdbdb"));
                edit_department.setBackgroundColor(Color.parseColor("#dbdbdb"));
                edit_exp.setBackgroundColor(Color.parseColor("#dbdbdb"));
                int position = edit_company.getText().length();
                edit_company.setSelection(position);
                EditText_Background();
                if (et0 != null) {
                    et0.setBackgroundColor(Color.parseColor("#dbdbdb"));
                }
                if (et1 != null) {
                    et1.setBackgroundColor(Color.parseColor("#dbdbdb"));
                }
                if (et2 != null) {
                    et2.setBackgroundColor(Color.parseColor("#dbdbdb"));
                }
                if (et3 != null) {
                    et3.setBackgroundColor(Color.parseColor("#dbdbdb"));
                }
                if (et4 != null) {
                    et4.setBackgroundColor(Color.parseColor("#dbdbdb"));
                }

            }
        });

        // EditText_Background runs before the cursor move here. That order has no effect on the
        // result, since it only recolors the five answer boxes.
        edit_title.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                edit_title.setBackgroundResource(R.drawable.button_border);
                edit_name.setBackgroundColor(Color.parseColor("#dbdbdb"));
                edit_company.setBackgroundColor(Color.parseColor("#dbdbdb"));
                edit_email.setBackgroundColor(Color.parseColor("#dbdbdb"));
                edit_department.setBackgroundColor(Color.parseColor("#dbdbdb"));
                edit_exp.setBackgroundColor(Color.parseColor("#dbdbdb"));
                EditText_Background();
                int position = edit_title.getText().length();
                edit_title.setSelection(position);

                if (et0 != null) {
                    et0.setBackgroundColor(Color.parseColor("#dbdbdb"));
                }
                if (et1 != null) {
                    et1.setBackgroundColor(Color.parseColor("#dbdbdb"));
                }
                if (et2 != null) {
                    et2.setBackgroundColor(Color.parseColor("#dbdbdb"));
                }
                if (et3 != null) {
                    et3.setBackgroundColor(Color.parseColor("#dbdbdb"));
                }
                if (et4 != null) {
                    et4.setBackgroundColor(Color.parseColor("#dbdbdb"));
                }
            }
        });

        // Department box: border on, the other five sign-up boxes and the generated fields to
        // #dbdbdb, cursor to the end of the text.
        edit_department.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                edit_department.setBackgroundResource(R.drawable.button_border);
                edit_name.setBackgroundColor(Color.parseColor("#dbdbdb"));
                edit_title.setBackgroundColor(Color.parseColor("#dbdbdb"));
                edit_email.setBackgroundColor(Color.parseColor("#dbdbdb"));
                edit_company.setBackgroundColor(Color.parseColor("#dbdbdb"));
                edit_exp.setBackgroundColor(Color.parseColor("#dbdbdb"));
                int position = edit_department.getText().length();
                EditText_Background();
                edit_department.setSelection(position);
                if (et0 != null) {
                    et0.setBackgroundColor(Color.parseColor("#dbdbdb"));
                }
                if (et1 != null) {
                    et1.setBackgroundColor(Color.parseColor("#dbdbdb"));
                }
                if (et2 != null) {
                    et2.setBackgroundColor(Color.parseColor("#dbdbdb"));
                }
                if (et3 != null) {
                    et3.setBackgroundColor(Color.parseColor("#dbdbdb"));
                }
                if (et4 != null) {
                    et4.setBackgroundColor(Color.parseColor("#dbdbdb"));
                }

            }
        });

        // edit_exp has no touch listener, so this focus listener is the only place where its
        // border is set.
        edit_exp.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                edit_exp.setBackgroundResource(R.drawable.button_border);
                edit_name.setBackgroundColor(Color.parseColor("#dbdbdb"));
                edit_title.setBackgroundColor(Color.parseColor("#dbdbdb"));
                edit_email.setBackgroundColor(Color.parseColor("#dbdbdb"));
                edit_company.setBackgroundColor(Color.parseColor("#dbdbdb"));
                edit_department.setBackgroundColor(Color.parseColor("#dbdbdb"));
                int position = edit_exp.getText().length();
                edit_exp.setSelection(position);
                EditText_Background();

                if (et0 != null) {
                    et0.setBackgroundColor(Color.parseColor("#dbdbdb"));
                }
                if (et1 != null) {
                    et1.setBackgroundColor(Color.parseColor("#dbdbdb"));
                }
                if (et2 != null) {
                    et2.setBackgroundColor(Color.parseColor("#dbdbdb"));
                }
                if (et3 != null) {
                    et3.setBackgroundColor(Color.parseColor("#dbdbdb"));
                }

                if (et4 != null) {
                    et4.setBackgroundColor(Color.parseColor("#dbdbdb"));
                }

            }
        });

        /**********************************************************************************************/

        /**********************************************************************************************
         ****************************> methods are used for feedback rating <********************
         **********************************************************************************************/
        r_feedback1Ans1.setOnClickListener(new View.OnClickListener() {
            // Question 1 option handlers: the clicked button is checked and the other five
            // unchecked, every box loses its border, the free-text box is hidden, ans1 takes the
            // clicked button's label and other1 is cleared. For example, after clicking this first
            // button, a later send posts its label as answer1.
            @Override
            public void onClick(View v) {
                r_feedback1Ans1.setChecked(true);
                r_feedback1Ans2.setChecked(false);
                r_feedback1Ans3.setChecked(false);
                r_feedback1Ans4.setChecked(false);
                r_feedback1Ans5.setChecked(false);
                r_feeback1other.setChecked(false);
                EditText_Background();
                HideSignupBorder();
                // Hiding the box does not clear its text. Because other1 becomes empty,
                // validationQuestion will not copy that text into ans1.
                e_feedback1Ans2.setVisibility(View.GONE);
                ans1 = r_feedback1Ans1.getText().toString();
                other1 = "";
            }
        });
        // Second option of question 1: same steps, with this button checked and its label copied
        // into ans1.
        r_feedback1Ans2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                r_feedback1Ans1.setChecked(false);
                r_feedback1Ans2.setChecked(true);
                r_feedback1Ans3.setChecked(false);
                r_feedback1Ans4.setChecked(false);
                r_feedback1Ans5.setChecked(false);
                r_feeback1other.setChecked(false);
                EditText_Background();
                HideSignupBorder();
                e_feedback1Ans2.setVisibility(View.GONE);
                ans1 = r_feedback1Ans2.getText().toString();
                other1 = "";
            }
        });
        // Third option of question 1; only the checked button and the label stored in ans1 differ
        // from the first handler.
        r_feedback1Ans3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                r_feedback1Ans1.setChecked(false);
                r_feedback1Ans2.setChecked(false);
                r_feedback1Ans3.setChecked(true);
                r_feedback1Ans4.setChecked(false);
                r_feedback1Ans5.setChecked(false);
                r_feeback1other.setChecked(false);
                EditText_Background();
                HideSignupBorder();
                e_feedback1Ans2.setVisibility(View.GONE);
                ans1 = r_feedback1Ans3.getText().toString();
                other1 = "";
            }
        });
        // Fourth option of question 1. Clicking it after the other option hides the free-text box
        // again and switches the answer back to this label.
        r_feedback1Ans4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                r_feedback1Ans1.setChecked(false);
                r_feedback1Ans2.setChecked(false);
                r_feedback1Ans3.setChecked(false);
                r_feedback1Ans4.setChecked(true);
                r_feedback1Ans5.setChecked(false);
                r_feeback1other.setChecked(false);
                EditText_Background();
                HideSignupBorder();
                e_feedback1Ans2.setVisibility(View.GONE);
                ans1 = r_feedback1Ans4.getText().toString();
                other1 = "";
            }
        });
        // Fifth option of question 1, the last fixed choice before the other button.
        r_feedback1Ans5.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                r_feedback1Ans1.setChecked(false);
                r_feedback1Ans2.setChecked(false);
                r_feedback1Ans3.setChecked(false);
                r_feedback1Ans4.setChecked(false);
                r_feedback1Ans5.setChecked(true);
                r_feeback1other.setChecked(false);
                EditText_Background();
                HideSignupBorder();
                e_feedback1Ans2.setVisibility(View.GONE);
                ans1 = r_feedback1Ans5.getText().toString();
                other1 = "";
            }
        });
        // Other option: the free-text box appears and other1 is set to filled, while ans1 still
        // holds the label of any option clicked before. validationQuestion then overwrites ans1
        // with the box text, so an empty box ends up posted as none through sendQuestions' empty
        // check.
        r_feeback1other.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                r_feedback1Ans1.setChecked(false);
                r_feedback1Ans2.setChecked(false);
                r_feedback1Ans3.setChecked(false);
                r_feedback1Ans4.setChecked(false);
                r_feedback1Ans5.setChecked(false);
                r_feeback1other.setChecked(true);
                EditText_Background();
                HideSignupBorder();
                e_feedback1Ans2.setVisibility(View.VISIBLE);
                other1 = "filled";
            }
        });

        // Opens the fixed product page in whatever app handles ACTION_VIEW for web links.
        // startActivity throws ActivityNotFoundException when no such app is installed.
        link.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i = new Intent(Intent.ACTION_VIEW);
                i.setData(Uri.parse("http://www.products.example/en-ca/products/BW-Clip4"));
                startActivity(i);
            }
        });
        /******************************************************************************************/

        r_feedback2Ans1.setOnClickListener(new View.OnClickListener() {
            // Question 2 handlers mirror question 1 but write ans2 and other2 and show or hide
            // e_feedback2Ans2. Example: clicking this button then Send posts its label as answer2.
            @Override
            public void onClick(View v) {
                r_feedback2Ans1.setChecked(true);
                r_feedback2Ans2.setChecked(false);
                r_feedback2Ans3.setChecked(false);
                r_feedback2Ans4.setChecked(false);
                r_feedback2Ans5.setChecked(false);
                r_feeback2other.setChecked(false);
                EditText_Background();
                HideSignupBorder();
                e_feedback2Ans2.setVisibility(View.GONE);
                ans2 = r_feedback2Ans1.getText().toString();
                other2 = "";
            }
        });
        // Second option of question 2: checks itself, unchecks the rest and stores its label in
        // ans2.
        r_feedback2Ans2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                r_feedback2Ans1.setChecked(false);
                r_feedback2Ans2.setChecked(true);
                r_feedback2Ans3.setChecked(false);
                r_feedback2Ans4.setChecked(false);
                r_feedback2Ans5.setChecked(false);
                r_feeback2other.setChecked(false);
                EditText_Background();
                HideSignupBorder();
                e_feedback2Ans2.setVisibility(View.GONE);
                ans2 = r_feedback2Ans2.getText().toString();
                other2 = "";
            }
        });
        // Third option of question 2; resets other2 so an earlier typed other answer is no longer
        // used.
        r_feedback2Ans3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                r_feedback2Ans1.setChecked(false);
                r_feedback2Ans2.setChecked(false);
                r_feedback2Ans3.setChecked(true);
                r_feedback2Ans4.setChecked(false);
                r_feedback2Ans5.setChecked(false);
                r_feeback2other.setChecked(false);
                EditText_Background();
                HideSignupBorder();
                e_feedback2Ans2.setVisibility(View.GONE);
                ans2 = r_feedback2Ans3.getText().toString();
                other2 = "";
            }
        });
        // Fourth option of question 2, same pattern as the handlers above.
        r_feedback2Ans4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                r_feedback2Ans1.setChecked(false);
                r_feedback2Ans2.setChecked(false);
                r_feedback2Ans3.setChecked(false);
                r_feedback2Ans4.setChecked(true);
                r_feedback2Ans5.setChecked(false);
                r_feeback2other.setChecked(false);
                EditText_Background();
                HideSignupBorder();
                e_feedback2Ans2.setVisibility(View.GONE);
                ans2 = r_feedback2Ans4.getText().toString();
                other2 = "";
            }
        });
        // Fifth option of question 2, last fixed choice before other.
        r_feedback2Ans5.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                r_feedback2Ans1.setChecked(false);
                r_feedback2Ans2.setChecked(false);
                r_feedback2Ans3.setChecked(false);
                r_feedback2Ans4.setChecked(false);
                r_feedback2Ans5.setChecked(true);
                r_feeback2other.setChecked(false);
                EditText_Background();
                HideSignupBorder();
                e_feedback2Ans2.setVisibility(View.GONE);
                ans2 = r_feedback2Ans5.getText().toString();
                other2 = "";
            }
        });
        // Other option of question 2: shows e_feedback2Ans2 and marks other2 as filled, so its
        // text replaces ans2 at validation.
        r_feeback2other.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                r_feedback2Ans1.setChecked(false);
                r_feedback2Ans2.setChecked(false);
                r_feedback2Ans3.setChecked(false);
                r_feedback2Ans4.setChecked(false);
                r_feedback2Ans5.setChecked(false);
                r_feeback2other.setChecked(true);
                EditText_Background();
                HideSignupBorder();
                e_feedback2Ans2.setVisibility(View.VISIBLE);
                other2 = "filled";
            }
        });
        /******************************************************************************************/

        r_feedback3Ans1.setOnClickListener(new View.OnClickListener() {
            // Question 3 handlers: same pattern with ans3, other3 and e_feedback3Ans2. Every
            // option handler calls both EditText_Background and HideSignupBorder, so no box keeps
            // a border after a choice is made.
            @Override
            public void onClick(View v) {
                r_feedback3Ans1.setChecked(true);
                r_feedback3Ans2.setChecked(false);
                r_feedback3Ans3.setChecked(false);
                r_feedback3Ans4.setChecked(false);
                r_feedback3Ans5.setChecked(false);
                r_feedback3other.setChecked(false);
                EditText_Background();
                HideSignupBorder();
                e_feedback3Ans2.setVisibility(View.GONE);
                ans3 = r_feedback3Ans1.getText().toString();
                other3 = "";
            }
        });
        // Second option of question 3; stores its label in ans3 and clears other3.
        r_feedback3Ans2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                r_feedback3Ans1.setChecked(false);
                r_feedback3Ans2.setChecked(true);
                r_feedback3Ans3.setChecked(false);
                r_feedback3Ans4.setChecked(false);
                r_feedback3Ans5.setChecked(false);
                r_feedback3other.setChecked(false);
                EditText_Background();
                HideSignupBorder();
                e_feedback3Ans2.setVisibility(View.GONE);
                ans3 = r_feedback3Ans2.getText().toString();
                other3 = "";
            }
        });
        // Third option of question 3.
        r_feedback3Ans3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                r_feedback3Ans1.setChecked(false);
                r_feedback3Ans2.setChecked(false);
                r_feedback3Ans3.setChecked(true);
                r_feedback3Ans4.setChecked(false);
                r_feedback3Ans5.setChecked(false);
                r_feedback3other.setChecked(false);
                EditText_Background();
                HideSignupBorder();
                e_feedback3Ans2.setVisibility(View.GONE);
                ans3 = r_feedback3Ans3.getText().toString();
                other3 = "";
            }
        });
        // Fourth option of question 3.
        r_feedback3Ans4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                r_feedback3Ans1.setChecked(false);
                r_feedback3Ans2.setChecked(false);
                r_feedback3Ans3.setChecked(false);
                r_feedback3Ans4.setChecked(true);
                r_feedback3Ans5.setChecked(false);
                r_feedback3other.setChecked(false);
                EditText_Background();
                HideSignupBorder();
                e_feedback3Ans2.setVisibility(View.GONE);
                ans3 = r_feedback3Ans4.getText().toString();
                other3 = "";
            }
        });
        // Fifth option of question 3.
        r_feedback3Ans5.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                r_feedback3Ans1.setChecked(false);
                r_feedback3Ans2.setChecked(false);
                r_feedback3Ans3.setChecked(false);
                r_feedback3Ans4.setChecked(false);
                r_feedback3Ans5.setChecked(true);
                r_feedback3other.setChecked(false);
                EditText_Background();
                HideSignupBorder();
                e_feedback3Ans2.setVisibility(View.GONE);
                ans3 = r_feedback3Ans5.getText().toString();
                other3 = "";
            }
        });
        // Other option of question 3: shows e_feedback3Ans2 and sets other3 to filled.
        r_feedback3other.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                r_feedback3Ans1.setChecked(false);
                r_feedback3Ans2.setChecked(false);
                r_feedback3Ans3.setChecked(false);
                r_feedback3Ans4.setChecked(false);
                r_feedback3Ans5.setChecked(false);
                r_feedback3other.setChecked(true);
                EditText_Background();
                HideSignupBorder();
                e_feedback3Ans2.setVisibility(View.VISIBLE);
                other3 = "filled";
            }
        });
        /******************************************************************************************/

        r_feedback4Ans1.setOnClickListener(new View.OnClickListener() {
            // Question 4 handlers write ans4 and other4 and toggle e_feedback4Ans2. Example:
            // picking other, typing text, then picking this option sends this option's label, not
            // the typed text.
            @Override
            public void onClick(View v) {
                r_feedback4Ans1.setChecked(true);
                r_feedback4Ans2.setChecked(false);
                r_feedback4Ans3.setChecked(false);
                r_feedback4Ans4.setChecked(false);
                r_feedback4Ans5.setChecked(false);
                r_feedback4other.setChecked(false);
                EditText_Background();
                HideSignupBorder();
                e_feedback4Ans2.setVisibility(View.GONE);
                ans4 = r_feedback4Ans1.getText().toString();
                other4 = "";
            }
        });
        // Second option of question 4.
        r_feedback4Ans2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                r_feedback4Ans1.setChecked(false);
                r_feedback4Ans2.setChecked(true);
                r_feedback4Ans3.setChecked(false);
                r_feedback4Ans4.setChecked(false);
                r_feedback4Ans5.setChecked(false);
                r_feedback4other.setChecked(false);
                EditText_Background();
                HideSignupBorder();
                e_feedback4Ans2.setVisibility(View.GONE);
                ans4 = r_feedback4Ans2.getText().toString();
                other4 = "";
            }
        });
        // Third option of question 4.
        r_feedback4Ans3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                r_feedback4Ans1.setChecked(false);
                r_feedback4Ans2.setChecked(false);
                r_feedback4Ans3.setChecked(true);
                r_feedback4Ans4.setChecked(false);
                r_feedback4Ans5.setChecked(false);
                r_feedback4other.setChecked(false);
                EditText_Background();
                HideSignupBorder();
                e_feedback4Ans2.setVisibility(View.GONE);
                ans4 = r_feedback4Ans3.getText().toString();
                other4 = "";
            }
        });
        // Fourth option of question 4.
        r_feedback4Ans4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                r_feedback4Ans1.setChecked(false);
                r_feedback4Ans2.setChecked(false);
                r_feedback4Ans3.setChecked(false);
                r_feedback4Ans4.setChecked(true);
                r_feedback4Ans5.setChecked(false);
                r_feedback4other.setChecked(false);
                EditText_Background();
                HideSignupBorder();
                e_feedback4Ans2.setVisibility(View.GONE);
                ans4 = r_feedback4Ans4.getText().toString();
                other4 = "";
            }
        });
        // Fifth option of question 4.
        r_feedback4Ans5.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                r_feedback4Ans1.setChecked(false);
                r_feedback4Ans2.setChecked(false);
                r_feedback4Ans3.setChecked(false);
                r_feedback4Ans4.setChecked(false);
                r_feedback4Ans5.setChecked(true);
                r_feedback4other.setChecked(false);
                EditText_Background();
                HideSignupBorder();
                e_feedback4Ans2.setVisibility(View.GONE);
                ans4 = r_feedback4Ans5.getText().toString();
                other4 = "";
            }
        });
        // Other option of question 4: e_feedback4Ans2 becomes visible and other4 is set to filled.
        r_feedback4other.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                r_feedback4Ans1.setChecked(false);
                r_feedback4Ans2.setChecked(false);
                r_feedback4Ans3.setChecked(false);
                r_feedback4Ans4.setChecked(false);
                r_feedback4Ans5.setChecked(false);
                r_feedback4other.setChecked(true);
                EditText_Background();
                HideSignupBorder();
                e_feedback4Ans2.setVisibility(View.VISIBLE);
                other4 = "filled";
            }
        });
        /*****************************************************************************************/

        r_feedback5Ans1.setOnClickListener(new View.OnClickListener() {
            // Question 5 handlers, the last group, write ans5 and other5 and toggle
            // e_feedback5Ans2 in the same way.
            @Override
            public void onClick(View v) {
                r_feedback5Ans1.setChecked(true);
                r_feedback5Ans2.setChecked(false);
                r_feedback5Ans3.setChecked(false);
                r_feedback5Ans4.setChecked(false);
                r_feedback5Ans5.setChecked(false);
                r_feedback5other.setChecked(false);
                EditText_Background();
                HideSignupBorder();
                e_feedback5Ans2.setVisibility(View.GONE);
                ans5 = r_feedback5Ans1.getText().toString();
                other5 = "";
            }
        });
        // Second option of question 5.
        r_feedback5Ans2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                r_feedback5Ans1.setChecked(false);
                r_feedback5Ans2.setChecked(true);
                r_feedback5Ans3.setChecked(false);
                r_feedback5Ans4.setChecked(false);
                r_feedback5Ans5.setChecked(false);
                r_feedback5other.setChecked(false);
                EditText_Background();
                HideSignupBorder();
                e_feedback5Ans2.setVisibility(View.GONE);
                ans5 = r_feedback5Ans2.getText().toString();
                other5 = "";
            }
        });
        // Third option of question 5.
        r_feedback5Ans3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                r_feedback5Ans1.setChecked(false);
                r_feedback5Ans2.setChecked(false);
                r_feedback5Ans3.setChecked(true);
                r_feedback5Ans4.setChecked(false);
                r_feedback5Ans5.setChecked(false);
                r_feedback5other.setChecked(false);
                EditText_Background();
                HideSignupBorder();
                e_feedback5Ans2.setVisibility(View.GONE);
                ans5 = r_feedback5Ans3.getText().toString();
                other5 = "";
            }
        });
        // Fourth option of question 5.
        r_feedback5Ans4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                r_feedback5Ans1.setChecked(false);
                r_feedback5Ans2.setChecked(false);
                r_feedback5Ans3.setChecked(false);
                r_feedback5Ans4.setChecked(true);
                r_feedback5Ans5.setChecked(false);
                r_feedback5other.setChecked(false);
                EditText_Background();
                HideSignupBorder();
                e_feedback5Ans2.setVisibility(View.GONE);
                ans5 = r_feedback5Ans4.getText().toString();
                other5 = "";
            }
        });
        // Fifth option of question 5.
        r_feedback5Ans5.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                r_feedback5Ans1.setChecked(false);
                r_feedback5Ans2.setChecked(false);
                r_feedback5Ans3.setChecked(false);
                r_feedback5Ans4.setChecked(false);
                r_feedback5Ans5.setChecked(true);
                r_feedback5other.setChecked(false);
                EditText_Background();
                HideSignupBorder();
                e_feedback5Ans2.setVisibility(View.GONE);
                ans5 = r_feedback5Ans5.getText().toString();
                other5 = "";
            }
        });
        // Other option of question 5: shows e_feedback5Ans2 and sets other5 to filled.
        r_feedback5other.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                r_feedback5Ans1.setChecked(false);
                r_feedback5Ans2.setChecked(false);
                r_feedback5Ans3.setChecked(false);
                r_feedback5Ans4.setChecked(false);
                r_feedback5Ans5.setChecked(false);
                r_feedback5other.setChecked(true);
                EditText_Background();
                HideSignupBorder();
                e_feedback5Ans2.setVisibility(View.VISIBLE);
                other5 = "filled";
            }
        });
/***************************************   end   *************************************************/
        e_feedback1Ans2.setOnTouchListener(new View.OnTouchListener() {
            // Touching the question 1 box marks other1 as filled. Its text therefore becomes
            // answer1 on send even for a text-type question where no other button exists. The box
            // then gets the border and the four other answer boxes return to #dbdbdb.
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                other1 = "filled";
                e_feedback1Ans2.setBackgroundResource(R.drawable.button_border);
                e_feedback2Ans2.setBackgroundColor(Color.parseColor("#dbdbdb"));
                e_feedback3Ans2.setBackgroundColor(Color.parseColor("#dbdbdb"));
                e_feedback4Ans2.setBackgroundColor(Color.parseColor("#dbdbdb"));
                e_feedback5Ans2.setBackgroundColor(Color.parseColor("#dbdbdb"));

                HideSignupBorder();
                return false;
            }
        });
        // Question 2 box: sets other2 to filled, borders this box and resets the other answer and
        // sign-up boxes.
        e_feedback2Ans2.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                other2 = "filled";
                e_feedback2Ans2.setBackgroundResource(R.drawable.button_border);
                e_feedback1Ans2.setBackgroundColor(Color.parseColor("#dbdbdb"));
                e_feedback3Ans2.setBackgroundColor(Color.parseColor("#dbdbdb"));
                e_feedback4Ans2.setBackgroundColor(Color.parseColor("#dbdbdb"));
                e_feedback5Ans2.setBackgroundColor(Color.parseColor("#dbdbdb"));
                HideSignupBorder();
                return false;
            }
        });
        // Question 3 box: sets other3 to filled and moves the border to this box among the five
        // answer boxes.
        e_feedback3Ans2.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                other3 = "filled";
                e_feedback3Ans2.setBackgroundResource(R.drawable.button_border);
                e_feedback1Ans2.setBackgroundColor(Color.parseColor("#dbdbdb"));
                e_feedback2Ans2.setBackgroundColor(Color.parseColor("#dbdbdb"));
                e_feedback4Ans2.setBackgroundColor(Color.parseColor("#dbdbdb"));
                e_feedback5Ans2.setBackgroundColor(Color.parseColor("#dbdbdb"));
                return false;
            }
        });
        // Question 4 box: sets other4 to filled, borders it and resets the remaining boxes.
        e_feedback4Ans2.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                other4 = "filled";
                e_feedback4Ans2.setBackgroundResource(R.drawable.button_border);
                e_feedback1Ans2.setBackgroundColor(Color.parseColor("#dbdbdb"));
                e_feedback2Ans2.setBackgroundColor(Color.parseColor("#dbdbdb"));
                e_feedback3Ans2.setBackgroundColor(Color.parseColor("#dbdbdb"));
                e_feedback5Ans2.setBackgroundColor(Color.parseColor("#dbdbdb"));
                HideSignupBorder();
                return false;
            }
        });
        // Question 5 box: sets other5 to filled, borders it and resets the remaining boxes.
        e_feedback5Ans2.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                other5 = "filled";
                e_feedback5Ans2.setBackgroundResource(R.drawable.button_border);
                e_feedback1Ans2.setBackgroundColor(Color.parseColor("#dbdbdb"));
                e_feedback2Ans2.setBackgroundColor(Color.parseColor("#dbdbdb"));
                e_feedback3Ans2.setBackgroundColor(Color.parseColor("#dbdbdb"));
                e_feedback4Ans2.setBackgroundColor(Color.parseColor("#dbdbdb"));
                HideSignupBorder();
                return false;
            }
        });

        // Fires on focus gain and loss alike, so leaving the box also keeps other1 as filled and
        // re-applies the border. The cursor is moved to the end of the box text.
        e_feedback1Ans2.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                int position = e_feedback1Ans2.getText().length();
                e_feedback1Ans2.setSelection(position);
                other1 = "filled";
                e_feedback1Ans2.setBackgroundResource(R.drawable.button_border);
                e_feedback2Ans2.setBackgroundColor(Color.parseColor("#dbdbdb"));
                e_feedback3Ans2.setBackgroundColor(Color.parseColor("#dbdbdb"));
                e_feedback4Ans2.setBackgroundColor(Color.parseColor("#dbdbdb"));
                e_feedback5Ans2.setBackgroundColor(Color.parseColor("#dbdbdb"));
                HideSignupBorder();
            }
        });
        // Focus handling for the question 2 box; like the one above, any focus change marks other2
        // as filled.
        e_feedback2Ans2.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                int position = e_feedback2Ans2.getText().length();
                e_feedback2Ans2.setSelection(position);
                other2 = "filled";
                e_feedback2Ans2.setBackgroundResource(R.drawable.button_border);
                e_feedback1Ans2.setBackgroundColor(Color.parseColor("#dbdbdb"));
                e_feedback3Ans2.setBackgroundColor(Color.parseColor("#dbdbdb"));
                e_feedback4Ans2.setBackgroundColor(Color.parseColor("#dbdbdb"));
                e_feedback5Ans2.setBackgroundColor(Color.parseColor("#dbdbdb"));
                HideSignupBorder();
            }
        });
        // Focus handling for the question 3 box; marks other3 as filled and moves the cursor to
        // the end.
        e_feedback3Ans2.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                int position = e_feedback3Ans2.getText().length();
                e_feedback3Ans2.setSelection(position);
                other3 = "filled";
                e_feedback3Ans2.setBackgroundResource(R.drawable.button_border);
                e_feedback1Ans2.setBackgroundColor(Color.parseColor("#dbdbdb"));
                e_feedback2Ans2.setBackgroundColor(Color.parseColor("#dbdbdb"));
                e_feedback4Ans2.setBackgroundColor(Color.parseColor("#dbdbdb"));
                e_feedback5Ans2.setBackgroundColor(Color.parseColor("#dbdbdb"));
            }
        });
        // Focus handling for the question 4 box.
        e_feedback4Ans2.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                int position = e_feedback4Ans2.getText().length();
                e_feedback4Ans2.setSelection(position);
                other4 = "filled";
                e_feedback4Ans2.setBackgroundResource(R.drawable.button_border);
                e_feedback1Ans2.setBackgroundColor(Color.parseColor("#dbdbdb"));
                e_feedback2Ans2.setBackgroundColor(Color.parseColor("#dbdbdb"));
                e_feedback3Ans2.setBackgroundColor(Color.parseColor("#dbdbdb"));
                e_feedback5Ans2.setBackgroundColor(Color.parseColor("#dbdbdb"));
                HideSignupBorder();
            }
        });
        // Focus handling for the question 5 box.
        e_feedback5Ans2.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                int position = e_feedback5Ans2.getText().length();
                e_feedback5Ans2.setSelection(position);
                other5 = "filled";
                e_feedback5Ans2.setBackgroundResource(R.drawable.button_border);
                e_feedback1Ans2.setBackgroundColor(Color.parseColor("#dbdbdb"));
                e_feedback2Ans2.setBackgroundColor(Color.parseColor("#dbdbdb"));
                e_feedback3Ans2.setBackgroundColor(Color.parseColor("#dbdbdb"));
                e_feedback4Ans2.setBackgroundColor(Color.parseColor("#dbdbdb"));
                HideSignupBorder();
            }
        });

        /*******************************TOUCH EVENTS END*******************************************/

        agree_privacy.setOnClickListener(new View.OnClickListener() {
            // Tapping the agreement text opens the stored privacy policy in a dialog.
            @Override
            public void onClick(View v) {
                showPrivacyPolicy();
            }
        });

        // Sending requires the agreement checkbox. Without it, only the agree alert appears and
        // nothing is validated or sent.
        b_Send.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (agree_chkbox.isChecked()) {
                    validationQuestion();
                } else {
                    alert(getResources().getString(R.string.feedback_agree_To_policy));
                }
            }
        });

        // The same root view is returned; all listeners above keep references to widgets inside
        // it.
        return localView;
    }

    /********************************
     * PRELIMINARY VALIDATIONS
     ***************************/
    public void validationQuestion() {
        // The first connection check shows only a toast, whose text matches the literal that
        // alert() also recognizes. Nothing else happens when offline.
        if (isNetworkAvailable() == false) {
            Toast.makeText(getActivity(), "No internet connection available", Toast.LENGTH_LONG).show();
        } else {
            // A filled other flag makes the free-text box win over any clicked option. For
            // example, other2 filled with the box holding good sets ans2 to good.
            if (other1.equalsIgnoreCase("filled")) {
                ans1 = e_feedback1Ans2.getText().toString();
            }
            if (other2.equalsIgnoreCase("filled")) {
                ans2 = e_feedback2Ans2.getText().toString();
            }
            if (other3.equalsIgnoreCase("filled")) {
                ans3 = e_feedback3Ans2.getText().toString();
            }
            if (other4.equalsIgnoreCase("filled")) {
                ans4 = e_feedback4Ans2.getText().toString();
            }
            if (other5.equalsIgnoreCase("filled")) {
                ans5 = e_feedback5Ans2.getText().toString();
            }
            // Clears earlier red marks on the sign-up boxes before the checks below decide which
            // boxes to mark again.
            edit_name.setBackgroundColor(Color.parseColor("#dbdbdb"));
            edit_exp.setBackgroundColor(Color.parseColor("#dbdbdb"));
            edit_department.setBackgroundColor(Color.parseColor("#dbdbdb"));
            edit_title.setBackgroundColor(Color.parseColor("#dbdbdb"));
            edit_company.setBackgroundColor(Color.parseColor("#dbdbdb"));
            // Normalizes the name first, so str_name never starts or ends with a space and
            // repeated inner spaces are already collapsed.
            edit_name.setText(capFirst(String.valueOf(edit_name.getText())));
            str_name = edit_name.getText().toString();
            str_title = edit_title.getText().toString();
            str_email = edit_email.getText().toString();
            str_exp = edit_exp.getText().toString();
            str_department = edit_department.getText().toString();
            str_company = edit_company.getText().toString();
            // Connectivity is tested again here; this time the result is shown through alert()
            // with the internet_not_available string.
            if (isNetworkAvailable() == false) {
                alert(getResources().getString(R.string.internet_not_available));
            } else {
                // The name is optional: an empty name passes, and a non-empty one must match
                // isValidName. For example, Al fails because the pattern needs at least three
                // characters, while Jo Smith passes.
                if ((!(isValidName(str_name))) && (!str_name.equalsIgnoreCase(""))) {
                    edit_name.setBackgroundResource(R.drawable.edittextred);
                } else {
                    edit_name.setBackgroundColor(Color.parseColor("#dbdbdb"));
                }
                // This first pass marks the email box red when it is empty as well as when it is
                // malformed. The chain below clears that mark again for an empty email.
                if ((!(isValidEmail(str_email))) || (str_email.equalsIgnoreCase(""))) {
                    edit_email.setBackgroundResource(R.drawable.edittextred);
                } else {

                    edit_email.setBackgroundColor(Color.parseColor("#dbdbdb"));

                }
                // The chain picks one message, checking the name before the email. An empty email
                // falls through to the final else, which sets an empty message and resets the box
                // to #dbdbdb, so the form can be sent without an email.
                if ((!(isValidName(str_name))) && (!str_name.equalsIgnoreCase(""))) {
                    validation_message = getResources().getString(R.string.feedback_invalid_name);
                    edit_name.setBackgroundResource(R.drawable.edittextred);
                } else if (((str_name.startsWith(" ")) || (str_name.endsWith(" "))) && (!str_name.equalsIgnoreCase(""))) {
                    validation_message = getResources().getString(R.string.feedback_invalid_name);
                } else if (((!(isValidEmail(str_email))) && (!str_email.equalsIgnoreCase("")))) {
                    validation_message = getResources().getString(R.string.feedback_invalid_email);
                    edit_email.setBackgroundResource(R.drawable.edittextred);
                    edit_email.setFocusableInTouchMode(true);
                } else if (((str_email.startsWith(" ")) || (str_email.endsWith(" ")) || (str_email.startsWith(".")) || (str_email.contains(".."))) && (!str_email.equalsIgnoreCase(""))) {
                    validation_message = getResources().getString(R.string.feedback_invalid_email);
                } else {
                    validation_message = "";
                    edit_email.setBackgroundColor(Color.parseColor("#dbdbdb"));
                }

                // Only an empty message leads to sendQuestions; the border resets run after the
                // request has been queued.
                if (validation_message.equalsIgnoreCase("")) {
                    sendQuestions();
                    HideSignupBorder();
                    EditText_Background();
                } else {
                    alert(validation_message);
                }

                // getCurrentFocus can return null when no view holds focus. The resulting
                // exception is caught, so a missing focus never stops the method.
                try {
                    InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Activity.INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(getActivity().getCurrentFocus().getWindowToken(), 0);
                } catch (Exception e) {
                }
            }
        }
    }

    /***********************************
     * EMAIL VALIDATION TEST
     ***********************************/
    public boolean isValidEmail(String target) {
        // Both checks must pass: the local pattern, then Android's Patterns.EMAIL_ADDRESS. The
        // pattern allows letters, digits, underscore, hyphen and plus before the at sign, with
        // single dots between segments. It requires the domain to end in a dot followed by two or
        // more letters, so a string with no dot after the at sign fails, as does one with two dots
        // in a row.
        boolean result = false;
        if (target == null) {
            result = false;
        }
        String regEx = "^[_A-Za-z0-9-\\+]+(\\.[_A-Za-z0-9-]+)*@[A-Za-z0-9-]+(\\.[A-Za-z0-9]+)*(\\.[A-Za-z]{2,})$";
        if (target.matches(regEx)) {
            // result stays false unless the local pattern matches, so Patterns is consulted only
            // for strings that already passed it.
            result = Patterns.EMAIL_ADDRESS.matcher(target).matches();
        }
        return result;
    }

    /***********************************
     * NAME VALIDATION TEST
     ***********************************/

    public boolean isValidName(String str_first) {
        // Anchored pattern: two ASCII letters, then one or more letters or whitespace characters,
        // so the minimum length is three. Digits, hyphens, apostrophes and accented letters fail;
        // for example, Ann passes and Anne-Marie fails.
        Pattern ps = Pattern.compile("^[a-zA-Z][a-zA-Z][a-zA-Z\\s]+$");
        Matcher ms = ps.matcher(str_first);
        boolean bs = ms.matches();
        return bs;
    }


    /***********************************
     * SEND QUESTION TO SERVER
     ***********************************/

    public void sendQuestions() {
        // Re-reads every sign-up box instead of using the copies made in validationQuestion. It
        // then replaces empty values with none or Anonymous, builds the JSON body and queues a
        // Volley POST. The progress dialog is shown before the request and dismissed in both
        // callbacks.
        str_name = edit_name.getText().toString();
        str_title = edit_title.getText().toString();
        str_email = edit_email.getText().toString();
        str_exp = edit_exp.getText().toString();
        str_department = edit_department.getText().toString();
        str_company = edit_company.getText().toString();

        // equalsIgnoreCase(null) returns false, so only an empty ans string is replaced by none.
        // Example: a question left unanswered posts its answerN as none.
        if (ans1.equalsIgnoreCase("") || ans1.equalsIgnoreCase(null)) {
            ans1 = "none";
        }
        if (ans2.equalsIgnoreCase("") || ans2.equalsIgnoreCase(null)) {
            ans2 = "none";
        }
        if (ans3.equalsIgnoreCase("") || ans3.equalsIgnoreCase(null)) {
            ans3 = "none";
        }
        if (ans4.equalsIgnoreCase("") || ans4.equalsIgnoreCase(null)) {
            ans4 = "none";
        }
        if (ans5.equalsIgnoreCase("") || ans5.equalsIgnoreCase(null)) {
            ans5 = "none";
        }

        // Shows the spinner before queueing; both response paths dismiss it through the static
        // progressdialog field.
        showProgressDialog();
        // A fresh RequestQueue is created for each send, and Volley.newRequestQueue starts its own
        // dispatcher threads for it.
        RequestQueue que = Volley.newRequestQueue(getActivity());
        JSONObject obj = new JSONObject();
        // Puts each generated field's text under its fieldId, pairing the two lists by index.
        // JSONObject.put replaces an existing key: two fields with the same fieldId keep only the
        // later text, and a fieldId equal to one of the fixed keys below is overwritten by that
        // key.
        for (int i = 0; i < customEditTexts.size(); i++) {

            try {
                obj.put(customEditTexts.get(i).getFieldId(), String.valueOf(allEds.get(i).getText()));
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        // Name fallback: an empty name with an empty email sends Anonymous, while an empty name
        // with an email sends none. Example: name blank and email typed gives name none and the
        // email as typed.
        if (str_name.equalsIgnoreCase("")) {
            str_name = "Anonymous";
            if (!str_email.equalsIgnoreCase("")) {
                str_name = "none";
            }
        }
        // The remaining empty sign-up values are sent as none, so the server always receives every
        // key.
        if (str_email.equalsIgnoreCase("")) {
            str_email = "none";
        }
        if (str_company.equalsIgnoreCase("")) {
            str_company = "none";
        }
        if (str_title.equalsIgnoreCase("")) {
            str_title = "none";
        }
        if (str_department.equalsIgnoreCase("")) {
            str_department = "none";
        }

        // Fixed keys of the body: the contact fields, a platform marker, each question's displayed
        // text paired with its answer, and a fixed device type under Itype. Question text comes
        // from the TextViews, so a question never filled by getQuestions posts whatever text the
        // layout gave it.
        try {
            obj.put("name", str_name);
            obj.put("email", str_email);
            obj.put("company", str_company);
            obj.put("jobtitle", str_title);
            obj.put("department", str_department);
            obj.put("platform", "android");
            obj.put("question1", t_feedbackQues1.getText().toString());
            obj.put("answer1", ans1);
            obj.put("question2", t_feedbackQues2.getText().toString());
            obj.put("answer2", ans2);
            obj.put("question3", t_feedbackQues3.getText().toString());
            obj.put("answer3", ans3);
            obj.put("question4", t_feedbackQues4.getText().toString());
            obj.put("answer4", ans4);
            obj.put("question5", t_feedbackQues5.getText().toString());
            obj.put("answer5", ans5);
            obj.put("Itype", "BW Clip4");

        } catch (JSONException e1) {
            e1.printStackTrace();
        }

        // POST with the JSON body. Volley delivers both listeners on the main thread, which allows
        // the widget updates inside them.
        JsonObjectRequest jsObjRequest = new JsonObjectRequest(Request.Method.POST,
                send_feedback_url, obj,
                new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject response) {
                        try {
                            progressdialog.dismiss();
                            alert(getResources().getString(R.string.feedback_not_sent));
                            String error = response.getString("error");
                            Log.i("glossarynameList", "send  questions" + error);
                            // Clears the sign-up boxes, the answer boxes and the generated fields,
                            // then unchecks all thirty option buttons. The free-text boxes keep
                            // their current visibility.
                            edit_company.setText("");
                            edit_email.setText("");
                            edit_name.setText("");
                            edit_exp.setText("");
                            edit_department.setText("");
                            edit_title.setText("");
                            e_feedback1Ans2.setText("");
                            e_feedback2Ans2.setText("");
                            e_feedback3Ans2.setText("");
                            e_feedback4Ans2.setText("");
                            e_feedback5Ans2.setText("");

                            // Loops over customEditTexts' size but clears allEds. This relies on
                            // the two lists having equal length, which getQuestions and
                            // makeEditText maintain.
                            for (int i = 0; i < customEditTexts.size(); i++) {
                                allEds.get(i).setText("");
                            }

                            r_feedback1Ans1.setChecked(false);
                            r_feedback1Ans2.setChecked(false);
                            r_feedback1Ans3.setChecked(false);
                            r_feedback1Ans4.setChecked(false);
                            r_feedback1Ans5.setChecked(false);
                            r_feeback1other.setChecked(false);

                            r_feedback2Ans1.setChecked(false);
                            r_feedback2Ans2.setChecked(false);
                            r_feedback2Ans3.setChecked(false);
                            r_feedback2Ans4.setChecked(false);
                            r_feedback2Ans5.setChecked(false);
                            r_feeback2other.setChecked(false);

                            r_feedback3Ans1.setChecked(false);
                            r_feedback3Ans2.setChecked(false);
                            r_feedback3Ans3.setChecked(false);
                            r_feedback3Ans4.setChecked(false);
                            r_feedback3Ans5.setChecked(false);
                            r_feedback3other.setChecked(false);

                            r_feedback4Ans1.setChecked(false);
                            r_feedback4Ans2.setChecked(false);
                            r_feedback4Ans3.setChecked(false);
                            r_feedback4Ans4.setChecked(false);
                            r_feedback4Ans5.setChecked(false);
                            r_feedback4other.setChecked(false);

                            r_feedback5Ans1.setChecked(false);
                            r_feedback5Ans2.setChecked(false);
                            r_feedback5Ans3.setChecked(false);
                            r_feedback5Ans4.setChecked(false);
                            r_feedback5Ans5.setChecked(false);
                            r_feedback5other.setChecked(false);

                        } catch (JSONException e) {
                            progressdialog.dismiss();
                            Toast.makeText(getActivity(), "Please try again later or update your app", Toast.LENGTH_LONG).show();
                            e.printStackTrace();
                        }

                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError response) {
                progressdialog.dismiss();
                Toast.makeText(getActivity(), "Please try again later or update your app", Toast.LENGTH_LONG).show();
            }
        });
        // Each attempt may wait 500,000 ms, that is 500 seconds, before timing out; the retry
        // count and backoff multiplier are Volley's defaults.
        jsObjRequest.setRetryPolicy(new DefaultRetryPolicy(500000, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        que.add(jsObjRequest);
        // Empties the disk cache that backs this newly created queue.
        que.getCache().clear();
    }


    /**
     * Classifies the screen by density bucket. Only at exactly mdpi (160) does it look at size: a
     * smaller side of 720 dp or more gives 10InchTab, and 600 dp or more gives 7InchTab. hdpi,
     * xhdpi and xxhdpi map to their own labels; any other density, or an mdpi screen under 600 dp,
     * returns null.
     */
    public String getDeviceSize() {
        String device = null;
        DisplayMetrics dm = getContext().getResources().getDisplayMetrics();
        int width = dm.widthPixels;
        int height = dm.heightPixels;
        float density = dm.density;
        // Converts pixels to dp. Example: 1280 × 800 px at density 1.0 gives 1280 × 800 dp,
        // smallest width 800, hence 10InchTab; 1024 × 600 px at mdpi gives 600 and 7InchTab.
        float dpHeight = height / density;
        float dpWidth = width / density;
        // densityDpi is compared for exact equality with the bucket constants, so a device
        // reporting 420 matches none of the cases.
        float density_dpi = getResources().getDisplayMetrics().densityDpi;
        float smallestWidth = Math.min(dpWidth, dpHeight);
        if (density_dpi == DisplayMetrics.DENSITY_MEDIUM) {
            if (smallestWidth >= 720) {

                device = "10InchTab";
            } else if (smallestWidth >= 600) {
                device = "7InchTab";
            }
        } else if (density_dpi == DisplayMetrics.DENSITY_HIGH)

        {

            device = "hdpi";
        } else if (density_dpi == DisplayMetrics.DENSITY_XXHIGH)

        {
            device = "xxhdpi";
        } else if (density_dpi == DisplayMetrics.DENSITY_XHIGH)

        {
            device = "xhdpi";
        }

        return device;
    }

    /**
     * Creates one single-line EditText per custom field, styles it for the screen class from
     * getDeviceSize, gives it an id equal to its index and adds it to ll in order. It must run
     * after customEditTexts is filled, and it looks up et0 to et4 at its end for the listeners
     * that use them.
     */
    public void makeEditText() {
        for (int i = 0; i < customEditTexts.size(); i++) {
            et = new EditText(getActivity());
            // The shared focus and touch listeners pick the field to highlight through v.getId(),
            // which works because ids are set to 0, 1, 2 and so on below.
            et.setOnFocusChangeListener(custom_field_focus);
            String device = getDeviceSize();
            allEds.add(et);
            et.setOnTouchListener(custom_field_touch);
            // The hint is the stored field name passed through capFirst; for example, job role
            // becomes Job Role.
            et.setHint(capFirst(customEditTexts.get(i).getFieldName()));

            // The id equals the list index; these small ids are what the findViewById calls at the
            // end of this method search for.
            et.setId(i);
            et.setTextColor(Color.BLACK);
            et.setGravity(Gravity.CENTER);
            // The params object is attached now and its margins are set later in the screen-class
            // branches. The EditText keeps this same object, so those later margins still apply.
            TableLayout.LayoutParams params = new TableLayout.LayoutParams();
            et.setLayoutParams(params);
            et.setBackgroundColor(Color.parseColor("#dbdbdb"));
            et.setMaxLines(1);
            et.setSingleLine();
            et.setFocusableInTouchMode(true);

            // Same reflection cursor setup as for the sign-up boxes; a failure keeps the default
            // cursor.
            try {

                Field f3 = TextView.class.getDeclaredField("mCursorDrawableRes");
                f3.setAccessible(true);
                f3.set(et, R.drawable.cursor);


            } catch (Exception ignored) {
            }

            // device may be null for densities not listed in getDeviceSize()
            if ("10InchTab".equalsIgnoreCase(device)) {
                // Margins and padding are raw pixels and text size is in sp, so each screen class
                // carries its own set of values. The 10-inch class also gets a larger cursor
                // drawable.
                params.setMargins(70, 20, 70, 0);
                et.setPadding(13, 13, 13, 13);
                et.setTextSize(29);
                try {

                    // Replaces the cursor set above with the larger 10-inch drawable; a failure
                    // leaves the standard one.
                    Field f3 = TextView.class.getDeclaredField("mCursorDrawableRes");
                    f3.setAccessible(true);
                    f3.set(et, R.drawable.cursor10inch);

                } catch (Exception ignored) {
                }
            } else if ("7InchTab".equalsIgnoreCase(device)) {
                params.setMargins(30, 15, 30, 0);
                et.setPadding(15, 15, 15, 15);
                et.setTextSize(27);
            } else if ("hdpi".equalsIgnoreCase(device)) {
                params.setMargins(30, 15, 30, 0);
                et.setPadding(13, 13, 13, 13);
                et.setTextSize(18);
            } else if ("xhdpi".equalsIgnoreCase(device)) {
                params.setMargins(60, 20, 60, 0);
                et.setPadding(20, 16, 16, 16);
                et.setTextSize(20);
            } else if ("xxhdpi".equalsIgnoreCase(device)) {
                params.setMargins(85, 30, 85, 0);
                et.setPadding(40, 40, 40, 40);
                et.setTextSize(24);
            }
            ll.addView(et);
        }
        // Gives the last generated field the Done IME action when there are 1 to 5 fields; with
        // six or more, none of these branches matches.
        if (allEds.size() == 1) {
            allEds.get(0).setImeOptions(EditorInfo.IME_ACTION_DONE);
        }
        if (allEds.size() == 2) {
            allEds.get(1).setImeOptions(EditorInfo.IME_ACTION_DONE);
        }
        if (allEds.size() == 3) {
            allEds.get(2).setImeOptions(EditorInfo.IME_ACTION_DONE);
        }
        if (allEds.size() == 4) {
            allEds.get(3).setImeOptions(EditorInfo.IME_ACTION_DONE);
        }
        if (allEds.size() == 5) {
            allEds.get(4).setImeOptions(EditorInfo.IME_ACTION_DONE);
        }

        // Captures the first five generated fields. With three fields, et3 and et4 stay null, and
        // the null checks throughout the listeners handle that.
        et0 = (EditText) localView.findViewById(0);
        et1 = (EditText) localView.findViewById(1);
        et2 = (EditText) localView.findViewById(2);
        et3 = (EditText) localView.findViewById(3);
        et4 = (EditText) localView.findViewById(4);
    }

    /**
     * Reads the stored JSON, builds the custom fields, then fills up to five questions by index.
     * Each question entry supplies answertype, other, question, questionid and an answers array. A
     * type of 1 shows option buttons labelled from up to five answers, and a type of 0 shows the
     * free-text box; entries past the fifth are not read.
     */
    public void getQuestions() {
        JSONArray questions = null;
        JSONObject single_question = null;
        String questionid;
        String answertype;
        String question;
        String other;
        String answer;
        JSONObject single_answer = null;
        JSONArray answers = null;
        JSONArray custom = null;
        JSONObject main_data = null;
        CustomEditText customEditText = null;

        // An empty string from the helper means nothing is stored, which leads to the else branch
        // that hides the agreement row and shows the not-available alert.
        json = dbHelper.getAllFeedbackQuestions();
        if (!json.equalsIgnoreCase("")) {
            try {
                JSONObject response = new JSONObject(json);
                questions = response.getJSONArray("questions");
                custom = response.getJSONArray("custom");
            } catch (Throwable e) {
            }
            // With no custom fields, the department box is the last input and gets the Done
            // action.
            if (custom.length() == 0) {
                isEmpty = true;
                edit_department.setImeOptions(EditorInfo.IME_ACTION_DONE);
            }

            // An entry whose JSON read fails is still added, as null when getJSONObject failed or
            // with unset fields when a getString failed. customEditTexts therefore keeps one
            // element per array entry.
            for (int i = 0; i < custom.length(); i++) {
                customEditText = null;
                try {

                    main_data = custom.getJSONObject(i);
                    customEditText = new CustomEditText();
                    customEditText.setFieldId(main_data.getString("fieldId"));
                    customEditText.setFieldName(main_data.getString("fieldName"));

                } catch (JSONException e) {
                    e.printStackTrace();
                }

                // Recomputed on every pass, so it ends as the index of the last custom entry.
                len = custom.length() - 1;
                customEditTexts.add(customEditText);
            }
            // Builds the custom fields before the questions are processed. It runs even when the
            // custom array is empty, in which case nothing is added.
            makeEditText();

            for (int i = 0; i < questions.length(); i++) {
                // Only index 0 turns on the send button, the agreement row and the link, so they
                // appear only when at least one question is stored.
                if (i == 0) {
                    b_Send.setVisibility(View.VISIBLE);
                    ll_agree.setVisibility(View.VISIBLE);
                    link.setVisibility(View.VISIBLE);
                    answertype = null;
                    question = null;
                    other = null;
                    single_question = null;
                    answers = null;
                    try {
                        // The keys are read in this order. A missing key throws at its getString,
                        // and the keys after it keep their null values.
                        single_question = questions.getJSONObject(i);
                        answertype = single_question.getString("answertype");
                        other = single_question.getString("other");
                        question = single_question.getString("question");
                        questionid = single_question.getString("questionid");
                        answers = single_question.getJSONArray("answers");
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    if (!question.equalsIgnoreCase("")) {  // question is not empty
                        t_feedbackQues1.setVisibility(View.VISIBLE);
                        t_feedbackQues1.setText(question);
                        if (answertype.equalsIgnoreCase("1")) { // radio button
                            // The other button follows the other flag: 1 shows it, 0 hides it, and
                            // any other value leaves the layout's setting.
                            if (other.equalsIgnoreCase("1")) {
                                r_feeback1other.setVisibility(View.VISIBLE); // "other" is available
                            } else if (other.equalsIgnoreCase("0")) {
                                r_feeback1other.setVisibility(View.GONE);
                            }
                            // Answers fill the five option buttons by position. An empty answer
                            // text leaves its button as the layout set it, and answers past the
                            // fifth are skipped.
                            for (int j = 0; j < answers.length(); j++) {
                                answer = null;
                                if (j == 0) {
                                    try {
                                        single_answer = answers.getJSONObject(j);
                                        questionid = single_answer.getString("answerid");
                                        answer = single_answer.getString("answer");
                                    } catch (JSONException e) {
                                        e.printStackTrace();
                                    }
                                    if (!answer.equalsIgnoreCase("")) { // answer is not empty
                                        r_feedback1Ans1.setVisibility(View.VISIBLE);
                                        r_feedback1Ans1.setText(answer);
                                    }
                                }
                                if (j == 1) {
                                    try {
                                        single_answer = answers.getJSONObject(j);
                                        questionid = single_answer.getString("answerid");
                                        answer = single_answer.getString("answer");
                                    } catch (JSONException e) {
                                        e.printStackTrace();
                                    }
                                    if (!answer.equalsIgnoreCase("")) { // answer is not empty
                                        r_feedback1Ans2.setVisibility(View.VISIBLE);
                                        r_feedback1Ans2.setText(answer);
                                    }
                                }
                                if (j == 2) {
                                    try {
                                        single_answer = answers.getJSONObject(j);
                                        questionid = single_answer.getString("answerid");
                                        answer = single_answer.getString("answer");
                                    } catch (JSONException e) {
                                        e.printStackTrace();
                                    }
                                    if (!answer.equalsIgnoreCase("")) { // answer is not empty
                                        r_feedback1Ans3.setVisibility(View.VISIBLE);
                                        r_feedback1Ans3.setText(answer);
                                    }
                                }
                                if (j == 3) {
                                    try {
                                        single_answer = answers.getJSONObject(j);
                                        questionid = single_answer.getString("answerid");
                                        answer = single_answer.getString("answer");
                                    } catch (JSONException e) {
                                        e.printStackTrace();
                                    }
                                    if (!answer.equalsIgnoreCase("")) { // answer is not empty
                                        r_feedback1Ans4.setVisibility(View.VISIBLE);
                                        r_feedback1Ans4.setText(answer);
                                    }
                                }
                                if (j == 4) {
                                    try {
                                        single_answer = answers.getJSONObject(j);
                                        questionid = single_answer.getString("answerid");
                                        answer = single_answer.getString("answer");
                                    } catch (JSONException e) {
                                        e.printStackTrace();
                                    }
                                    if (!answer.equalsIgnoreCase("")) { // answer is not empty
                                        r_feedback1Ans5.setVisibility(View.VISIBLE);
                                        r_feedback1Ans5.setText(answer);
                                    }
                                }
                            }
                        } else if (answertype.equalsIgnoreCase("0")) { // text
                            // Text type: only the free-text box is shown. Touching it sets other1
                            // to filled, which is how its text becomes answer1.
                            e_feedback1Ans2.setVisibility(View.VISIBLE);
                        }
                    }
                }

                // The second stored question fills t_feedbackQues2 and the question 2 buttons with
                // the same rules as index 0.
                if (i == 1) {
                    answertype = null;
                    other = null;
                    question = null;
                    single_question = null;
                    answers = null;
                    try {
                        single_question = questions.getJSONObject(i);
                        answertype = single_question.getString("answertype");
                        other = single_question.getString("other");
                        question = single_question.getString("question");
                        questionid = single_question.getString("questionid");
                        answers = single_question.getJSONArray("answers");
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    if (!question.equalsIgnoreCase("")) {  // question is not empty
                        t_feedbackQues2.setVisibility(View.VISIBLE);
                        t_feedbackQues2.setText(question);
                        if (answertype.equalsIgnoreCase("1")) { // radio button
                            if (other.equalsIgnoreCase("1")) {
                                r_feeback2other.setVisibility(View.VISIBLE); // "other" is available
                            } else if (other.equalsIgnoreCase("0")) {
                                r_feeback2other.setVisibility(View.GONE);
                            }
                            for (int j = 0; j < answers.length(); j++) {
                                answer = null;
                                if (j == 0) {
                                    try {
                                        single_answer = answers.getJSONObject(j);
                                        questionid = single_answer.getString("answerid");
                                        answer = single_answer.getString("answer");
                                    } catch (JSONException e) {
                                        e.printStackTrace();
                                    }
                                    r_feedback2Ans1.setVisibility(View.VISIBLE);
                                    r_feedback2Ans1.setText(answer);
                                }
                                if (j == 1) {
                                    try {
                                        single_answer = answers.getJSONObject(j);
                                        questionid = single_answer.getString("answerid");
                                        answer = single_answer.getString("answer");
                                    } catch (JSONException e) {
                                        e.printStackTrace();
                                    }
                                    if (!answer.equalsIgnoreCase("")) { // answer is not empty
                                        r_feedback2Ans2.setVisibility(View.VISIBLE);
                                        r_feedback2Ans2.setText(answer);
                                    }
                                }
                                if (j == 2) {
                                    try {
                                        single_answer = answers.getJSONObject(j);
                                        questionid = single_answer.getString("answerid");
                                        answer = single_answer.getString("answer");
                                    } catch (JSONException e) {
                                        e.printStackTrace();
                                    }
                                    if (!answer.equalsIgnoreCase("")) { // answer is not empty
                                        r_feedback2Ans3.setVisibility(View.VISIBLE);
                                        r_feedback2Ans3.setText(answer);
                                    }
                                }
                                if (j == 3) {
                                    try {
                                        single_answer = answers.getJSONObject(j);
                                        questionid = single_answer.getString("answerid");
                                        answer = single_answer.getString("answer");
                                    } catch (JSONException e) {
                                        e.printStackTrace();
                                    }
                                    if (!answer.equalsIgnoreCase("")) { // answer is not empty
                                        r_feedback2Ans4.setVisibility(View.VISIBLE);
                                        r_feedback2Ans4.setText(answer);
                                    }
                                }
                                if (j == 4) {
                                    try {
                                        single_answer = answers.getJSONObject(j);
                                        questionid = single_answer.getString("answerid");
                                        answer = single_answer.getString("answer");
                                    } catch (JSONException e) {
                                        e.printStackTrace();
                                    }
                                    if (!answer.equalsIgnoreCase("")) { // answer is not empty
                                        r_feedback2Ans5.setVisibility(View.VISIBLE);
                                        r_feedback2Ans5.setText(answer);
                                    }
                                }
                            }
                        } else if (answertype.equalsIgnoreCase("0")) { // text
                            e_feedback2Ans2.setVisibility(View.VISIBLE);
                        }
                    }
                }

                // The third stored question drives t_feedbackQues3, the question 3 buttons and
                // e_feedback3Ans2.
                if (i == 2) {
                    answertype = null;
                    other = null;
                    question = null;
                    single_question = null;
                    answers = null;
                    try {
                        single_question = questions.getJSONObject(i);
                        answertype = single_question.getString("answertype");
                        other = single_question.getString("other");
                        question = single_question.getString("question");
                        questionid = single_question.getString("questionid");
                        answers = single_question.getJSONArray("answers");
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    if (!question.equalsIgnoreCase("")) {  // question is not empty
                        t_feedbackQues3.setVisibility(View.VISIBLE);
                        t_feedbackQues3.setText(question);
                        if (answertype.equalsIgnoreCase("1")) { // radio button
                            if (other.equalsIgnoreCase("1")) {
                                r_feedback3other.setVisibility(View.VISIBLE); // "other" is available
                            } else if (other.equalsIgnoreCase("0")) {
                                r_feedback3other.setVisibility(View.GONE);
                            }
                            for (int j = 0; j < answers.length(); j++) {
                                answer = null;
                                if (j == 0) {
                                    try {
                                        single_answer = answers.getJSONObject(j);
                                        questionid = single_answer.getString("answerid");
                                        answer = single_answer.getString("answer");
                                    } catch (JSONException e) {
                                        e.printStackTrace();
                                    }
                                    if (!answer.equalsIgnoreCase("")) { // answer is not empty
                                        r_feedback3Ans1.setVisibility(View.VISIBLE);
                                        r_feedback3Ans1.setText(answer);
                                    }

                                }
                                if (j == 1) {
                                    try {
                                        single_answer = answers.getJSONObject(j);
                                        questionid = single_answer.getString("answerid");
                                        answer = single_answer.getString("answer");
                                    } catch (JSONException e) {
                                        e.printStackTrace();
                                    }
                                    if (!answer.equalsIgnoreCase("")) { // answer is not empty
                                        r_feedback3Ans2.setVisibility(View.VISIBLE);
                                        r_feedback3Ans2.setText(answer);
                                    }

                                }
                                if (j == 2) {
                                    try {
                                        single_answer = answers.getJSONObject(j);
                                        questionid = single_answer.getString("answerid");
                                        answer = single_answer.getString("answer");
                                    } catch (JSONException e) {
                                        e.printStackTrace();
                                    }
                                    r_feedback3Ans3.setVisibility(View.VISIBLE);
                                    r_feedback3Ans3.setText(answer);
                                }
                                if (j == 3) {
                                    try {
                                        single_answer = answers.getJSONObject(j);
                                        questionid = single_answer.getString("answerid");
                                        answer = single_answer.getString("answer");
                                    } catch (JSONException e) {
                                        e.printStackTrace();
                                    }
                                    if (!answer.equalsIgnoreCase("")) { // answer is not empty
                                        r_feedback3Ans4.setVisibility(View.VISIBLE);
                                        r_feedback3Ans4.setText(answer);
                                    }

                                }
                                if (j == 4) {
                                    try {
                                        single_answer = answers.getJSONObject(j);
                                        questionid = single_answer.getString("answerid");
                                        answer = single_answer.getString("answer");
                                    } catch (JSONException e) {
                                        e.printStackTrace();
                                    }
                                    if (!answer.equalsIgnoreCase("")) { // answer is not empty
                                        r_feedback3Ans5.setVisibility(View.VISIBLE);
                                        r_feedback3Ans5.setText(answer);
                                    }

                                }
                            }
                        } else if (answertype.equalsIgnoreCase("0")) { // text
                            e_feedback3Ans2.setVisibility(View.VISIBLE);
                        }
                    }
                }
                // The fourth stored question drives t_feedbackQues4 and the question 4 widgets.
                if (i == 3) {
                    answertype = null;
                    other = null;
                    question = null;
                    single_question = null;
                    answers = null;
                    try {
                        single_question = questions.getJSONObject(i);
                        answertype = single_question.getString("answertype");
                        other = single_question.getString("other");
                        question = single_question.getString("question");
                        questionid = single_question.getString("questionid");
                        answers = single_question.getJSONArray("answers");
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    if (!question.equalsIgnoreCase("")) {  // question is not empty
                        t_feedbackQues4.setVisibility(View.VISIBLE);
                        t_feedbackQues4.setText(question);
                        if (answertype.equalsIgnoreCase("1")) { // radio button
                            if (other.equalsIgnoreCase("1")) {
                                r_feedback4other.setVisibility(View.VISIBLE); // "other" is available
                            } else if (other.equalsIgnoreCase("0")) {
                                r_feedback4other.setVisibility(View.GONE);
                            }
                            for (int j = 0; j < answers.length(); j++) {
                                answer = null;
                                if (j == 0) {
                                    try {
                                        single_answer = answers.getJSONObject(j);
                                        questionid = single_answer.getString("answerid");
                                        answer = single_answer.getString("answer");
                                    } catch (JSONException e) {
                                        e.printStackTrace();
                                    }
                                    if (!answer.equalsIgnoreCase("")) { // answer is not empty
                                        r_feedback4Ans1.setVisibility(View.VISIBLE);
                                        r_feedback4Ans1.setText(answer);
                                    }

                                }
                                if (j == 1) {
                                    try {
                                        single_answer = answers.getJSONObject(j);
                                        questionid = single_answer.getString("answerid");
                                        answer = single_answer.getString("answer");
                                    } catch (JSONException e) {
                                        e.printStackTrace();
                                    }
                                    if (!answer.equalsIgnoreCase("")) { // answer is not empty
                                        r_feedback4Ans2.setVisibility(View.VISIBLE);
                                        r_feedback4Ans2.setText(answer);
                                    }

                                }
                                if (j == 2) {
                                    try {
                                        single_answer = answers.getJSONObject(j);
                                        questionid = single_answer.getString("answerid");
                                        answer = single_answer.getString("answer");
                                    } catch (JSONException e) {
                                        e.printStackTrace();
                                    }
                                    if (!answer.equalsIgnoreCase("")) { // answer is not empty
                                        r_feedback4Ans3.setVisibility(View.VISIBLE);
                                        r_feedback4Ans3.setText(answer);
                                    }

                                }
                                if (j == 3) {
                                    try {
                                        single_answer = answers.getJSONObject(j);
                                        questionid = single_answer.getString("answerid");
                                        answer = single_answer.getString("answer");
                                    } catch (JSONException e) {
                                        e.printStackTrace();
                                    }
                                    if (!answer.equalsIgnoreCase("")) { // answer is not empty
                                        r_feedback4Ans4.setVisibility(View.VISIBLE);
                                        r_feedback4Ans4.setText(answer);
                                    }

                                }
                                if (j == 4) {
                                    try {
                                        single_answer = answers.getJSONObject(j);
                                        questionid = single_answer.getString("answerid");
                                        answer = single_answer.getString("answer");
                                    } catch (JSONException e) {
                                        e.printStackTrace();
                                    }
                                    if (!answer.equalsIgnoreCase("")) { // answer is not empty
                                        r_feedback4Ans5.setVisibility(View.VISIBLE);
                                        r_feedback4Ans5.setText(answer);
                                    }

                                }

                            }
                        } else if (answertype.equalsIgnoreCase("0")) { // text
                            e_feedback4Ans2.setVisibility(View.VISIBLE);
                        }
                    }

                }
                // The fifth and last handled position; no branch reads a sixth stored question.
                if (i == 4) {
                    answertype = null;
                    other = null;
                    question = null;
                    single_question = null;
                    answers = null;
                    try {
                        single_question = questions.getJSONObject(i);
                        answertype = single_question.getString("answertype");
                        other = single_question.getString("other");
                        question = single_question.getString("question");
                        questionid = single_question.getString("questionid");
                        answers = single_question.getJSONArray("answers");
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    if (!question.equalsIgnoreCase("")) {  // question is not empty
                        t_feedbackQues5.setVisibility(View.VISIBLE);

                        t_feedbackQues5.setText(question);
                        if (answertype.equalsIgnoreCase("1")) { // radio button
                            if (other.equalsIgnoreCase("1")) {
                                r_feedback5other.setVisibility(View.VISIBLE); // "other" is available
                            } else if (other.equalsIgnoreCase("0")) {
                                r_feedback5other.setVisibility(View.GONE);
                            }
                            for (int j = 0; j < answers.length(); j++) {
                                answer = null;
                                if (j == 0) {
                                    try {
                                        single_answer = answers.getJSONObject(j);
                                        questionid = single_answer.getString("answerid");
                                        answer = single_answer.getString("answer");
                                    } catch (JSONException e) {
                                        e.printStackTrace();
                                    }
                                    if (!answer.equalsIgnoreCase("")) { // answer is not empty
                                        r_feedback5Ans1.setVisibility(View.VISIBLE);
                                        r_feedback5Ans1.setText(answer);
                                    }

                                }
                                if (j == 1) {
                                    try {
                                        single_answer = answers.getJSONObject(j);
                                        questionid = single_answer.getString("answerid");
                                        answer = single_answer.getString("answer");
                                    } catch (JSONException e) {
                                        e.printStackTrace();
                                    }
                                    if (!answer.equalsIgnoreCase("")) { // answer is not empty
                                        r_feedback5Ans2.setVisibility(View.VISIBLE);
                                        r_feedback5Ans2.setText(answer);
                                    }

                                }

                                if (j == 2) {
                                    try {
                                        single_answer = answers.getJSONObject(j);
                                        questionid = single_answer.getString("answerid");
                                        answer = single_answer.getString("answer");
                                    } catch (JSONException e) {
                                        e.printStackTrace();
                                    }
                                    if (!answer.equalsIgnoreCase("")) { // answer is not empty
                                        r_feedback5Ans3.setVisibility(View.VISIBLE);
                                        r_feedback5Ans3.setText(answer);
                                    }

                                }
                                if (j == 3) {
                                    try {
                                        single_answer = answers.getJSONObject(j);
                                        questionid = single_answer.getString("answerid");
                                        answer = single_answer.getString("answer");
                                    } catch (JSONException e) {
                                        e.printStackTrace();
                                    }
                                    if (!answer.equalsIgnoreCase("")) { // answer is not empty
                                        r_feedback5Ans4.setVisibility(View.VISIBLE);
                                        r_feedback5Ans4.setText(answer);
                                    }

                                }

                                if (j == 4) {
                                    try {
                                        single_answer = answers.getJSONObject(j);
                                        questionid = single_answer.getString("answerid");
                                        answer = single_answer.getString("answer");
                                    } catch (JSONException e) {
                                        e.printStackTrace();
                                    }
                                    if (!answer.equalsIgnoreCase("")) { // answer is not empty
                                        r_feedback5Ans5.setVisibility(View.VISIBLE);
                                        r_feedback5Ans5.setText(answer);
                                    }

                                }
                            }
                        } else if (answertype.equalsIgnoreCase("0")) { // text
                            e_feedback5Ans2.setVisibility(View.VISIBLE);
                        }
                    }

                }
            }

        } else {
            // Nothing stored: the agreement row is hidden and the not-available alert shown. Its
            // OK button then asks MainActivity to show view 0, because alert() recognizes this
            // exact message.
            ll_agree.setVisibility(View.GONE);
            alert(getResources().getString(R.string.feedback_not_available));
        }
    }

    /**
     * True only when an active network exists and reports itself connected; a null NetworkInfo
     * gives false. The call needs the ACCESS_NETWORK_STATE permission.
     */
    public boolean isNetworkAvailable() {
        ConnectivityManager cm = (ConnectivityManager) getActivity().getSystemService(
                Context.CONNECTIVITY_SERVICE);
        // test for connection
        NetworkInfo ni = cm.getActiveNetworkInfo();
        boolean isConnected = (ni != null && ni.isConnected());
        return isConnected;
    }

    /**
     * Shows a modal custom dialog that can only be closed with its OK button. After closing, two
     * messages also navigate: the feedback_not_available text and the literal No internet
     * connection available, both compared case-insensitively, make MainActivity.mn display view 0.
     */
    public void alert(final String message) {
        final Dialog dialog = new Dialog(getActivity());
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        // A transparent window background means only the alert layout's own drawing is visible,
        // without the default dialog frame.
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.setContentView(R.layout.alert);
        dialog.setCanceledOnTouchOutside(false);
        dialog.setCancelable(false);

// set the custom dialog components - text and button

        TextView please_enter = (TextView) dialog.findViewById(R.id.please_enter);
        // The message is written into the please_enter text view of the alert layout.
        please_enter.setText(message);
        TextView view = (TextView) dialog.findViewById(R.id.notice);
        Button ok = (Button) dialog.findViewById(R.id.ok);

        ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                if (message.equalsIgnoreCase(getResources().getString(R.string.feedback_not_available)) ||
                        message.equalsIgnoreCase("No internet connection available")) {
                    MainActivity.mn.displayView(0);
                }

            }
        });
        dialog.show();
    }


    /**
     * Resets the five free-text answer boxes to the #dbdbdb fill, which removes any border
     * drawable. Most handlers call it before they apply a new highlight.
     */
    public void EditText_Background() {

        e_feedback1Ans2.setBackgroundColor(Color.parseColor("#dbdbdb"));
        e_feedback2Ans2.setBackgroundColor(Color.parseColor("#dbdbdb"));
        e_feedback3Ans2.setBackgroundColor(Color.parseColor("#dbdbdb"));
        e_feedback4Ans2.setBackgroundColor(Color.parseColor("#dbdbdb"));
        e_feedback5Ans2.setBackgroundColor(Color.parseColor("#dbdbdb"));

    }

    /**
     * Shared touch listener of the generated fields. It resets all sign-up and answer boxes, then
     * borders the touched field chosen by its id (0 to 4) and resets the other four. A field with
     * id 5 or more matches no case and leaves everything unbordered. It returns false so the touch
     * still reaches the EditText.
     */
    View.OnTouchListener custom_field_touch = new View.OnTouchListener() {
        @Override
        public boolean onTouch(View v, MotionEvent event) {
            edit_email.setBackgroundColor(Color.parseColor("#dbdbdb"));
            edit_name.setBackgroundColor(Color.parseColor("#dbdbdb"));
            edit_exp.setBackgroundColor(Color.parseColor("#dbdbdb"));
            edit_department.setBackgroundColor(Color.parseColor("#dbdbdb"));
            edit_title.setBackgroundColor(Color.parseColor("#dbdbdb"));
            edit_company.setBackgroundColor(Color.parseColor("#dbdbdb"));
            EditText_Background();
            switch (v.getId()) {

                case 0:

                    if (et0 != null) {
                        et0.setBackgroundResource(R.drawable.button_border);
                    }
                    if (et1 != null) {
                        et1.setBackgroundColor(Color.parseColor("#dbdbdb"));
                    }
                    if (et2 != null) {
                        et2.setBackgroundColor(Color.parseColor("#dbdbdb"));
                    }
                    if (et3 != null) {
                        et3.setBackgroundColor(Color.parseColor("#dbdbdb"));
                    }
                    if (et4 != null) {
                        et4.setBackgroundColor(Color.parseColor("#dbdbdb"));
                    }
                    break;
                case 1:

                    if (et0 != null) {
                        et0.setBackgroundColor(Color.parseColor("#dbdbdb"));
                    }
                    if (et1 != null) {
                        et1.setBackgroundResource(R.drawable.button_border);
                    }
                    if (et2 != null) {
                        et2.setBackgroundColor(Color.parseColor("#dbdbdb"));
                    }
                    if (et3 != null) {
                        et3.setBackgroundColor(Color.parseColor("#dbdbdb"));
                    }
                    if (et4 != null) {
                        et4.setBackgroundColor(Color.parseColor("#dbdbdb"));
                    }
                    break;
                case 2:

                    if (et0 != null) {
                        et0.setBackgroundColor(Color.parseColor("#dbdbdb"));
                    }
                    if (et1 != null) {
                        et1.setBackgroundColor(Color.parseColor("#dbdbdb"));
                    }
                    if (et2 != null) {
                        et2.setBackgroundResource(R.drawable.button_border);
                    }
                    if (et3 != null) {
                        et3.setBackgroundColor(Color.parseColor("#dbdbdb"));
                    }
                    if (et4 != null) {
                        et4.setBackgroundColor(Color.parseColor("#dbdbdb"));
                    }
                    break;
                case 3:

                    if (et0 != null) {
                        et0.setBackgroundColor(Color.parseColor("#dbdbdb"));
                    }
                    if (et1 != null) {
                        et1.setBackgroundColor(Color.parseColor("#dbdbdb"));
                    }
                    if (et2 != null) {
                        et2.setBackgroundColor(Color.parseColor("#dbdbdb"));
                    }
                    if (et3 != null) {
                        et3.setBackgroundResource(R.drawable.button_border);
                    }
                    if (et4 != null) {
                        et4.setBackgroundColor(Color.parseColor("#dbdbdb"));
                    }
                    break;
                case 4:

                    if (et0 != null) {
                        et0.setBackgroundColor(Color.parseColor("#dbdbdb"));
                    }
                    if (et1 != null) {
                        et1.setBackgroundColor(Color.parseColor("#dbdbdb"));
                    }
                    if (et2 != null) {
                        et2.setBackgroundColor(Color.parseColor("#dbdbdb"));
                    }
                    if (et3 != null) {
                        et3.setBackgroundColor(Color.parseColor("#dbdbdb"));
                    }
                    if (et4 != null) {
                        et4.setBackgroundResource(R.drawable.button_border);
                    }
                    break;


            }
            return false;
        }
    };
    /**
     * Shared focus listener of the generated fields, run on focus gain and loss alike. For ids 0
     * to 3 it first moves the cursor to the end, then applies the same border pattern as the touch
     * listener.
     */
    View.OnFocusChangeListener custom_field_focus = new View.OnFocusChangeListener() {
        @Override
        public void onFocusChange(View v, boolean hasFocus) {
            edit_name.setBackgroundColor(Color.parseColor("#dbdbdb"));
            edit_exp.setBackgroundColor(Color.parseColor("#dbdbdb"));
            edit_email.setBackgroundColor(Color.parseColor("#dbdbdb"));
            edit_department.setBackgroundColor(Color.parseColor("#dbdbdb"));
            edit_title.setBackgroundColor(Color.parseColor("#dbdbdb"));
            edit_company.setBackgroundColor(Color.parseColor("#dbdbdb"));
            EditText_Background();
            switch (v.getId()) {
                case 0:
                    // The view reporting the change carries id 0, so et0, found by that same id in
                    // makeEditText, refers to it.
                    et0.setSelection(et0.getText().length());

                    if (et0 != null) {
                        et0.setBackgroundResource(R.drawable.button_border);
                    }
                    if (et1 != null) {
                        et1.setBackgroundColor(Color.parseColor("#dbdbdb"));
                    }
                    if (et2 != null) {
                        et2.setBackgroundColor(Color.parseColor("#dbdbdb"));
                    }
                    if (et3 != null) {
                        et3.setBackgroundColor(Color.parseColor("#dbdbdb"));
                    }
                    if (et4 != null) {
                        et4.setBackgroundColor(Color.parseColor("#dbdbdb"));
                    }
                    break;
                case 1:
                    et1.setSelection(et1.getText().length());

                    if (et0 != null) {
                        et0.setBackgroundColor(Color.parseColor("#dbdbdb"));
                    }
                    if (et1 != null) {
                        et1.setBackgroundResource(R.drawable.button_border);
                    }
                    if (et2 != null) {
                        et2.setBackgroundColor(Color.parseColor("#dbdbdb"));
                    }
                    if (et3 != null) {
                        et3.setBackgroundColor(Color.parseColor("#dbdbdb"));
                    }
                    if (et4 != null) {
                        et4.setBackgroundColor(Color.parseColor("#dbdbdb"));
                    }
                    break;
                case 2:
                    et2.setSelection(et2.getText().length());

                    if (et0 != null) {
                        et0.setBackgroundColor(Color.parseColor("#dbdbdb"));
                    }
                    if (et1 != null) {
                        et1.setBackgroundColor(Color.parseColor("#dbdbdb"));
                    }
                    if (et2 != null) {
                        et2.setBackgroundResource(R.drawable.button_border);
                    }
                    if (et3 != null) {
                        et3.setBackgroundColor(Color.parseColor("#dbdbdb"));
                    }
                    if (et4 != null) {
                        et4.setBackgroundColor(Color.parseColor("#dbdbdb"));
                    }
                    break;
                case 3:
                    et3.setSelection(et3.getText().length());

                    if (et0 != null) {
                        et0.setBackgroundColor(Color.parseColor("#dbdbdb"));
                    }
                    if (et1 != null) {
                        et1.setBackgroundColor(Color.parseColor("#dbdbdb"));
                    }
                    if (et2 != null) {
                        et2.setBackgroundColor(Color.parseColor("#dbdbdb"));
                    }
                    if (et3 != null) {
                        et3.setBackgroundResource(R.drawable.button_border);
                    }
                    if (et4 != null) {
                        et4.setBackgroundColor(Color.parseColor("#dbdbdb"));
                    }
                    break;
                case 4:
                    if (et0 != null) {
                        et0.setBackgroundColor(Color.parseColor("#dbdbdb"));
                    }
                    if (et1 != null) {
                        et1.setBackgroundColor(Color.parseColor("#dbdbdb"));
                    }
                    if (et2 != null) {
                        et2.setBackgroundColor(Color.parseColor("#dbdbdb"));
                    }
                    if (et3 != null) {
                        et3.setBackgroundColor(Color.parseColor("#dbdbdb"));
                    }
                    if (et4 != null) {
                        et4.setBackgroundResource(R.drawable.button_border);
                    }
                    break;

            }
        }
    };

    /**
     * Builds a dialog from the alert_privacy_policy layout, fills it with the policy text stored
     * by DbHelper and closes it from the close text. Each call creates a new dialog and stores it
     * in the static field.
     */
    public void showPrivacyPolicy() {
        privacy_policy_dialog = new Dialog(getActivity());
        privacy_policy_dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        privacy_policy_dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        privacy_policy_dialog.setContentView(R.layout.alert_privacy_policy);
        // Every literal WRAP marker becomes a line break; for example, First partWRAPSecond part
        // is shown on two lines.
        String policytxt = dbHelper.getPolicyText().replaceAll("WRAP","\n\r");

        TextView tv_privacy_policy = (TextView) privacy_policy_dialog.findViewById(R.id.tv_privacy_policy);
        tv_privacy_policy.setText(policytxt);
        TextView close = (TextView) privacy_policy_dialog.findViewById(R.id.close);
        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                privacy_policy_dialog.dismiss();
            }
        });
        privacy_policy_dialog.show();

    }

    /**
     * Title-cases a string: lowercases, trims, uppercases the first letter of each space-separated
     * word and joins words with single spaces. Null gives null, and an all-space input gives the
     * empty string. Example: "  mARY   ann " becomes "Mary Ann". Only the space character
     * separates words, so a tab-separated second word stays lowercase.
     */
    private static String capFirst(String s) {
        if (s == null) {
            return null;
        }
        s = s.toLowerCase().trim();
        String result = "";
        if (s.length() > 0) {
            // Capitalizes the first letter of the whole string, which already finishes a single
            // word without splitting.
            result = s.substring(0, 1).toUpperCase() + s.substring(1);
            // uppercase first letter of each word if applicable
            if (result.contains(" ")) {
                // Splitting on single spaces yields empty parts between repeated spaces, and those
                // are skipped, which collapses the gaps. Example: "john  doe" splits into John, an
                // empty part and doe, and ends as John Doe.
                String[] parts = result.split(" ");
                result = "";
                for (String part : parts) {
                    part = part.trim();
                    if (part.length() > 0) {
                        result += " " + part.substring(0, 1).toUpperCase() +
                                part.substring(1);
                    }
                }
            }
            // Drops the leading space that the loop adds before the first word.
            result = result.trim();
        }
        return result;
    }

    /**
     * Shows a spinner dialog titled Tell Us with a rotating icon and stores it in the static
     * progressdialog, replacing any earlier reference. Touches outside do not close it, but the
     * back key still can, because only setCanceledOnTouchOutside is set.
     */
    public void showProgressDialog() {
        progressdialog = new Dialog(getActivity());
        progressdialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        progressdialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        progressdialog.setContentView(R.layout.progress_dailog);
        progressdialog.setCanceledOnTouchOutside(false);
        ImageView loadingIcon = (ImageView) progressdialog.findViewById(R.id.imageView1);
        TextView title_text = (TextView) progressdialog.findViewById(R.id.title_text);
        title_text.setText("Tell Us");
        loadingIcon.setVisibility(View.VISIBLE);
        Animation rotation = AnimationUtils.loadAnimation(getActivity(), R.anim.progress_rotate);
        loadingIcon.startAnimation(rotation);
        progressdialog.show();
    }

    /**
     * Scans the services reported by ActivityManager and compares class names exactly;
     * Integer.MAX_VALUE asks for the whole list. From Android 8.0, getRunningServices reports only
     * the caller's own services, which still includes this app's DataService.
     */
    private boolean isMyServiceRunning(Class<?> serviceClass) {
        ActivityManager manager = (ActivityManager) getActivity().getSystemService(Context.ACTIVITY_SERVICE);
        for (ActivityManager.RunningServiceInfo service : manager.getRunningServices(Integer.MAX_VALUE)) {
            if (serviceClass.getName().equals(service.service.getClassName())) {
                return true;
            }
        }
        return false;
    }

    /**
     * Resets the six fixed sign-up boxes and any existing generated fields to #dbdbdb, removing
     * both the border and any red validation mark. Option clicks and answer-box touches call it so
     * that at most one box looks active.
     */
    public void HideSignupBorder() {
        edit_exp.setBackgroundColor(Color.parseColor("#dbdbdb"));
        edit_name.setBackgroundColor(Color.parseColor("#dbdbdb"));
        edit_title.setBackgroundColor(Color.parseColor("#dbdbdb"));
        edit_email.setBackgroundColor(Color.parseColor("#dbdbdb"));
        edit_company.setBackgroundColor(Color.parseColor("#dbdbdb"));
        edit_department.setBackgroundColor(Color.parseColor("#dbdbdb"));

        if (et0 != null) {
            et0.setBackgroundColor(Color.parseColor("#dbdbdb"));
        }
        if (et1 != null) {
            et1.setBackgroundColor(Color.parseColor("#dbdbdb"));
        }
        if (et2 != null) {
            et2.setBackgroundColor(Color.parseColor("#dbdbdb"));
        }
        if (et3 != null) {
            et3.setBackgroundColor(Color.parseColor("#dbdbdb"));
        }
        if (et4 != null) {
            et4.setBackgroundColor(Color.parseColor("#dbdbdb"));
        }



    }
}
