/*
 * Refreshes the local SQLite cache through three server calls chained in a fixed order: policy,
 * then glossary, then feedback questions. Each step starts the next whether it succeeded or
 * failed, and passes results along in the fields text1 and glsaary_array. The questions step
 * writes everything through DbHelper and stops the service. onDestroy then reaches the three
 * screens through their static fields to dismiss their dialogs and reload.
 */
package com.honeywell.raesystems.bwclip;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;
import android.util.Base64;
import android.util.Log;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.android.volley.toolbox.Volley;
import com.honeywell.raesystems.bwclip.appconstant.AppConst;
import com.honeywell.raesystems.bwclip.sqlite.DbHelper;

import java.text.SimpleDateFormat;
import java.util.Calendar;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class DataService extends Service {
    DbHelper db;
    /**
     * Decoded policy text; it stays null until a policy reply decodes.
     */
    String text1;
    /**
     * Glossary items; set only when the glossary reply's resultCode is "200".
     */
    JSONArray glsaary_array;

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public int onStartCommand(Intent i, int flags, final int startId) {
        db = new DbHelper(getApplicationContext());
        LoadJsonAndInsertIntoDb();
        return START_STICKY;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Each screen has its own catch-all block, so one whose static field is null or whose
        // reload throws does not stop the others from being told.
        try {
            FeedbackAndSignupFragment.progressdialog.dismiss();
            FeedbackAndSignupFragment.f.getQuestions();
        } catch (Exception e) {
        }
        try {
            Glossary.progressdialog.dismiss();
            Glossary.g.getGlosaaryData();
        } catch (Exception e) {

        }
        try {
            PrivacyPolicyFragment.progressdialog.dismiss();
            PrivacyPolicyFragment.p.setPrivacy_policy();
        } catch (Exception e) {

        }

    }

    public void LoadJsonAndInsertIntoDb() {
        RequestQueue que = Volley.newRequestQueue(getApplicationContext());
        JSONObject obj = new JSONObject();
        try {
            obj.put("Itype", "BW Clip4");
            obj.put("Platform", "ANDROID");

        } catch (JSONException e) {
            e.printStackTrace();
        }
        String  privacypolicy_url=AppConst.privacy_policy;
        JsonObjectRequest jsObjRequest = new JsonObjectRequest(Request.Method.POST,privacypolicy_url, obj,
                new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject response) {
                        // A missing field or bad Base64 leaves text1 as it was; success and
                        // failure both continue to the glossary step.
                        try {
                            byte[] data = Base64.decode(response.getString("data"), Base64.DEFAULT);
                            text1 = new String(data, "UTF-8");
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        getGlosaaryData();
                    }

                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError response) {
                getGlosaaryData();
            }
        });
        que.add(jsObjRequest);
    }

    public void getGlosaaryData() {
        JSONObject jsonString = new JSONObject();
        try {
            // The body sends count "0", limit "600" and the device type, all as strings.
            jsonString.put("count", "0");
            jsonString.put("limit", "600");
            jsonString.put("Itype", "BW Clip4");
        } catch (Exception e) {
        }
        RequestQueue queue = Volley.newRequestQueue(getApplicationContext());
        String url = AppConst.GET_GLOSSARY;
        JsonObjectRequest jsObjRequest = new JsonObjectRequest(Request.Method.POST,
                url,
                jsonString,

                new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject response) {
                        try {
                            Log.i("glossarynameList", "response" + response);
                            // The resultCode comparison ignores case; any other code leaves
                            // glsaary_array with whatever it already held.
                            if (response.getString("resultCode").equalsIgnoreCase("200")) {
                                glsaary_array = response.getJSONArray("items");
                            }


                        } catch (Exception e) {
                            Log.i("glossarynameList", "e" + e);
                            e.printStackTrace();
                        }
                        getQuestions();
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError arg0) {
                                getQuestions();
                        Log.i("glossarynameList", "arg0" + arg0);
                    }
                });

        // Sets a 500000 ms first timeout with one retry. Volley grows the timeout by timeout times
        // the multiplier, so the retry waits 500000 + 500000 × 1.0 = 1000000 ms.
        jsObjRequest.setRetryPolicy(new DefaultRetryPolicy(500000, 1, 1.0f));
        queue.add(jsObjRequest);
        queue.getCache().clear();
    }
    public void getQuestions() {
        JSONObject obj = new JSONObject();
        try {
            obj.put("Itype", "BW Clip4");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        RequestQueue queue = Volley.newRequestQueue(getApplicationContext());
        String url = AppConst.GET_FEEDBACK_AND_SIGNUP_URL;
        JsonObjectRequest jsObjRequest = new JsonObjectRequest(Request.Method.POST,
                url,
                obj,
                new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject response) {
                        try {
                            Log.i("glossarynameList", "response" + response);
                            // Each stored kind is replaced only by what this fetch received.
                            if (!response.getBoolean("error")) {
                                JSONArray questions_array = response.getJSONArray("questions");
                                db.deleteAllFeedbackRows();

                                for (int i = 0; i < questions_array.length(); i++) {
                                    db.insertFeedbackQuestions(String.valueOf(response));
                                }
                                stopService(new Intent(getBaseContext(), DataService.class));
                            } else {
                                stopService(new Intent(getBaseContext(), DataService.class));
                            }
                            // Glossary rows are replaced only when items arrived. Each Description
                            // is Base64-decoded as UTF-8. A bad entry throws to the catch below,
                            // which skips the policy and date writes, while rows already inserted
                            // stay.
                            if (!(glsaary_array == null)) {
                                db.deleteAllGlossaryRows();
                                for (int i = 0; i < glsaary_array.length(); i++) {
                                    JSONObject glossary_name = glsaary_array.getJSONObject(i);
                                    byte[] data = Base64.decode(glossary_name.getString("Description"), Base64.DEFAULT);
                                    // This local shadows the field only inside the loop; the check
                                    // below reads the field holding the policy.
                                    String text1 = new String(data, "UTF-8");
                                    db.insertGlossaryItems(glossary_name.getString("Id"), glossary_name.getString("Name"), text1);

                                }


                            }

                            if (text1 != null) {
                                db.deleteAllPolicyRows();
                                db.insertPolicyData(text1);
                            }
                            // Replaces the stored date pair with today and today plus 15 days,
                            // both formatted day-month-year in the default locale. Calendar.add
                            // rolls over the month: day 20 of a 30-day month gives day 5 of the
                            // next month.
                            Calendar today = Calendar.getInstance();
                            SimpleDateFormat dateFormat = new SimpleDateFormat("dd-MMM-yyyy");
                            String date1 = dateFormat.format(today.getTime());
                            Calendar c = Calendar.getInstance();
                            SimpleDateFormat dateFormat2 = new SimpleDateFormat("dd-MMM-yyyy");
                            c.add(Calendar.DATE, +15);
                            String date2 = dateFormat2.format(c.getTime());
                            db.deleteAllDate();
                            db.insertDate(date1, date2);
                        } catch (Exception e) {
                            Log.i("glossarynameList", "e questions" + e);
                            stopService(new Intent(getBaseContext(), DataService.class));
                            e.printStackTrace();
                        }
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError response) {
                        // A failed questions call stops the service without writing anything, so
                        // glossary and policy data fetched earlier in the chain are discarded.
                        Log.i("glossarynameList", "e volly questions" + response);
                        stopService(new Intent(getBaseContext(), DataService.class));
                    }
                });

        jsObjRequest.setRetryPolicy(new DefaultRetryPolicy(500000, 1, 1.0f));
        queue.add(jsObjRequest);
        queue.getCache().clear();
    }
}
