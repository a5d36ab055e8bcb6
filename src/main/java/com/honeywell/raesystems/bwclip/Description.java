/*
 * Shows one glossary entry: the heading comes from the "name" extra and the body is read from
 * DbHelper using the "id" extra. Colours follow the "show_background" flag in "bprefs", with white
 * background and black text when it is true or unset, and the reverse when false. The back key and
 * the toolbar's back icon both close the screen with the same slide animation.
 */
package com.honeywell.raesystems.bwclip;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.text.method.ScrollingMovementMethod;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.honeywell.raesystems.bwclip.sqlite.DbHelper;

public class Description extends AppCompatActivity {
    TextView header, txt_description, toolbar_title;
    DbHelper dbHelper;
    Intent intent;
    RelativeLayout descriptionLayout;
    String Item_Id;
    ImageView home_icon, help_icon;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        intent = getIntent();
        dbHelper = new DbHelper(getApplicationContext());
        setContentView(R.layout.description);
        //----------------------------------------------------- Toolbar----------------------------------------------------//
        Toolbar mToolbar = (Toolbar) findViewById(R.id.toolbar);
        // The navigation icon reports as android.R.id.home, which onOptionsItemSelected treats
        // like back.
        mToolbar.setNavigationIcon(R.drawable.back);
        setSupportActionBar(mToolbar);
        toolbar_title = (TextView) findViewById(R.id.title);
        toolbar_title.setText("Description");
        home_icon = (ImageView) mToolbar.findViewById(R.id.home_icon);
        home_icon.setVisibility(View.GONE);
        help_icon = (ImageView) mToolbar.findViewById(R.id.help_icon);
        help_icon.setVisibility(View.GONE);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        //--------------------------------------------------------Initialization---------------------------------------------//
        header = (TextView) findViewById(R.id.headings);
        header.setText(intent.getStringExtra("name"));
        Item_Id = intent.getStringExtra("id");
        descriptionLayout = (RelativeLayout) findViewById(R.id.description_layout);
        txt_description = (TextView) findViewById(R.id.description_glossary);
        // Lets a description longer than the view scroll inside the TextView itself.
        txt_description.setMovementMethod(new ScrollingMovementMethod());
        SharedPreferences pref = getSharedPreferences("bprefs", MODE_PRIVATE);
        Boolean ch_back_main = pref.getBoolean("show_background", true);
        if (ch_back_main) {
            descriptionLayout.setBackgroundColor(ContextCompat.getColor(getApplicationContext(), R.color.white));
            header.setTextColor(ContextCompat.getColor(getApplicationContext(), R.color.Black));
            txt_description.setTextColor(ContextCompat.getColor(getApplicationContext(), R.color.Black));
        } else {
            descriptionLayout.setBackgroundColor(ContextCompat.getColor(getApplicationContext(), R.color.Black));
            header.setTextColor(ContextCompat.getColor(getApplicationContext(), R.color.white));
            txt_description.setTextColor(ContextCompat.getColor(getApplicationContext(), R.color.white));
        }
        // The lookup runs synchronously on the main thread while the screen is created.
        String text_description = dbHelper.getdescription(Item_Id);
        txt_description.setText(text_description);

    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.main, menu);
        return true;
    }

    @Override
    public void onBackPressed() {
        // The slide transition is set right after finish so that the closing screen uses
        // slide_enter and slide_exit instead of the default animation.
        finish();
        overridePendingTransition(R.anim.slide_enter, R.anim.slide_exit);
        super.onBackPressed();

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Only home is handled; it closes with the same slide transition as the back key, then the
        // item is still passed to the superclass.
        switch (item.getItemId()) {
            case android.R.id.home:
                finish();
                overridePendingTransition(R.anim.slide_enter, R.anim.slide_exit);
                break;


        }
        return super.onOptionsItemSelected(item);
    }
}
