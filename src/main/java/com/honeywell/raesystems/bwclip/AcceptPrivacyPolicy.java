/*
 * Fetches the privacy policy text from the server, shows it, and records the user's acceptance.
 * onCreate sets up the toolbar and the two radio buttons, then calls Jsoninfo only when a network
 * is connected. Jsoninfo shows a spinning dialog and posts the request; its reply handler decodes
 * the text, keeps the raw copy in response_policy and displays a copy with rewritten line breaks.
 * Checking accept writes response_policy under "policy" in the "BWClip4" preferences and opens
 * MainActivity, while checking reject just closes the screen. The progressdialog field is shared
 * between showProgressDialog and both request callbacks.
 */
package com.honeywell.raesystems.bwclip;

import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.util.Base64;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.android.volley.toolbox.Volley;
import com.honeywell.raesystems.bwclip.appconstant.AppConst;

import org.json.JSONException;
import org.json.JSONObject;

public class AcceptPrivacyPolicy extends AppCompatActivity {
    RadioButton accept, reject;
    TextView text;

    SharedPreferences.Editor editor;
    /**
     * Decoded policy text exactly as received, before the line-break rewrite; it stays null until
     * a reply decodes, so accepting earlier writes null.
     */
    String response_policy;
    /**
     * Created by showProgressDialog and dismissed by either request callback; it stays null if
     * Jsoninfo never ran.
     */
    Dialog progressdialog;
    //------------------------------------------------------------- Privacy Policy URL ---------------------------------------------//
    String privacypolicy_url=AppConst.privacy_policy;
    TextView toolbar_title;
    ImageView home_icon;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.accept_privacypolicy);
        //----------------------------------------------------- ToolBar--------------------------------------------------------//
        Toolbar mToolbar=(Toolbar)findViewById(R.id.toolbar);
        setSupportActionBar(mToolbar);
        toolbar_title=(TextView) findViewById(R.id.title);
        toolbar_title.setText("Privacy Policy");
        home_icon=(ImageView) mToolbar.findViewById(R.id.home_icon);
        home_icon.setVisibility(View.GONE);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        //-------------------------------------------------Initialize------------------------------------//
        text = (TextView) findViewById(R.id.policy);
        accept = (RadioButton) findViewById(R.id.accept);
        reject = (RadioButton) findViewById(R.id.reject);
        //----------------------------------------------------------- JSon Request--------------------------------//
        if (!isNetworkAvailable()) {
            Toast.makeText(getApplicationContext(), "No internet connection available", Toast.LENGTH_LONG).show();
        } else {
            Jsoninfo();
        }
        //--------------------------------------------------------------Accept--------------------------------------//
        accept.setOnCheckedChangeListener(new RadioButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                SharedPreferences pref = getApplicationContext().getSharedPreferences("BWClip4", MODE_PRIVATE);
                editor = pref.edit();
                editor.putString("policy", response_policy);
                editor.commit();
                Intent intent = new Intent(AcceptPrivacyPolicy.this, MainActivity.class);
                finish();
                startActivity(intent);
            }
        });
        //--------------------------------------------Reject------------------------------------------------------//
        reject.setOnCheckedChangeListener(new RadioButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                finish();
            }
        });
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.main, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Only the home item is handled; it finishes the screen and still passes the item on to
        // the superclass.
        switch (item.getItemId()) {
            case android.R.id.home:
                finish();
                break;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Reports offline when there is no active network as well as when the active one is not
     * connected.
     */
    public boolean isNetworkAvailable() {
        ConnectivityManager connectivityManager = (ConnectivityManager) getSystemService(CONNECTIVITY_SERVICE);
        NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
        return activeNetworkInfo != null && activeNetworkInfo.isConnected();
    }
    //--------------------------------------------------JSon Request---------------------------------------------//
    public void Jsoninfo() {
        RequestQueue que= Volley.newRequestQueue(getApplicationContext());
        showProgressDialog();
        JSONObject obj =new JSONObject();
        try
        {
            obj.put("Itype","BW Clip4");
            obj.put("Platform" , "ANDROID");
        }
        catch (JSONException e)
        {
            e.printStackTrace();
        }
        JsonObjectRequest jsObjRequest = new JsonObjectRequest(Request.Method.POST, privacypolicy_url, obj,
                new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject response) {
                        // The buttons appear and the dialog closes before decoding, so they still
                        // do so if the "data" field is missing or not valid Base64. In that case
                        // the catch logs the error and leaves the text view and response_policy
                        // unchanged.
                        accept.setVisibility(View.VISIBLE);
                        reject.setVisibility(View.VISIBLE);
                        progressdialog.dismiss();
                        try {
                            byte[] data = Base64.decode(response.getString("data"), Base64.DEFAULT);
                            String text1 = new String(data, "UTF-8");
                            response_policy=text1;
                            // Two passes normalise line breaks. First each CRLF, lone LF or lone
                            // CR becomes the marker "WRAP", then every marker becomes "\n\r". For
                            // example, "A\r\nB\nC" becomes "AWRAPBWRAPC" and then "A\n\rB\n\rC".
                            // Any literal "WRAP" in the policy text also turns into a break.
                            text1 = text1.replaceAll("\r\n|[\n\r]","WRAP");
                            text1 = text1.replaceAll("WRAP","\n\r");
                            text.setText(text1);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // On failure only the dialog is closed; the buttons stay as the layout set them.
                progressdialog.dismiss();
                Toast.makeText(getApplicationContext(), "Network error", Toast.LENGTH_LONG).show();
            }
        });
        que.add(jsObjRequest);
    }
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        return super.onKeyDown(keyCode, event);
    }
    /**
     * Builds a new dialog on each call and replaces the field. The dialog is a transparent,
     * untitled window with a rotating icon and cannot be dismissed by touching outside it.
     */
    public void showProgressDialog() {
        progressdialog = new Dialog(this);
        progressdialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        progressdialog.getWindow().setBackgroundDrawable(
                new ColorDrawable(Color.TRANSPARENT));
        progressdialog.setContentView(R.layout.progress_dailog);
        progressdialog.setCanceledOnTouchOutside(false);
        ImageView loadingIcon = (ImageView) progressdialog.findViewById(R.id.imageView1);
        TextView title_text = (TextView) progressdialog.findViewById(R.id.title_text);
        title_text.setText("Privacy Policy");
        loadingIcon.setVisibility(View.VISIBLE);
        Animation rotation = AnimationUtils.loadAnimation(
                AcceptPrivacyPolicy.this, R.anim.progress_rotate);
        loadingIcon.startAnimation(rotation);
        progressdialog.show();

    }
}
