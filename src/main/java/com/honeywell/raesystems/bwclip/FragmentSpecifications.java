/*
 * Builds the specifications screen: onCreateView inflates the layout, looks up every heading,
 * label, digit and divider view, and logs a "Specifications" analytics event. It then reads the
 * "show_background" flag from the "bprefs" preferences and recolours all of those views with one
 * of two schemes. When the flag is true or has never been saved, the screen gets a white
 * background with black dividers and text. When it is false, the colours are inverted. All fields
 * are filled only by onCreateView, so they are null until the view has been created.
 */
package com.honeywell.raesystems.bwclip;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.localytics.android.Localytics;

/**
 * Fragment whose state lives only in view references and a few flags; nothing here survives view
 * recreation except what the shared preferences supply.
 */
public class FragmentSpecifications extends Fragment {

   /**
    * First group of text views: a heading, four labels and four digit views, all recoloured
    * together with the scheme.
    */
   TextView Spec_DW, Dw_Len,DW_Dep,DW_Weight,DW_Height, DW_digit1,DW_digit2,DW_digit3,DW_digit4;
   /**
    * Second group: a heading, three labels and three digit views, recoloured with the same scheme.
    */
   TextView Spec_oe, oe_BestPer,oe_Intrsic,oe_humidity, oe_digit5,oe_digit6,oe_digit7;
   /**
    * Third group: a heading, four labels and four digit views.
    */
   TextView Spec_DE, DE_h2s,DE_co,DE_o2, DE_combust,DE_digit8,DE_digit9,DE_digit10,DE_digit11;
   
   /**
    * Row containers and separator views; only their backgrounds change, and they always take the
    * colour opposite to the page background so the lines stay visible.
    */
   View rootView,ll_DW_1,ll_DW_2,ll_DE_1,ll_DE_2,ll_oe_1,ll_oe_2,len_view,dep_view,height_view,weight_view,bestPer_view,intrisicic_view,humidity_view,h2s_view,o2_view,co_view,combust_view;
   public static Context con;
   /**
    * Boxed flag mirroring which scheme was applied: true for the light scheme, false for the dark
    * one, null before onCreateView runs.
    */
   Boolean  back_color_intro; 
   RelativeLayout rl_spec;
   /**
    * Starts at 10 and is set to 2 once the view has been built.
    */
   int Viewpager_State=10;
   Boolean flag_remove_help=false;
 
   @Override
   public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
      
	  // attachToRoot is false because the fragment machinery attaches the returned view to the
	  // container itself.
	  rootView = inflater.inflate(R.layout.specification, container, false);
	  
	  // Root layout whose background is the page colour for the chosen scheme.
	  rl_spec=(RelativeLayout) rootView.findViewById(R.id.rl_spec);
	  
      Spec_DW = (TextView) rootView.findViewById(R.id.spec_DW);
      Dw_Len= (TextView) rootView.findViewById(R.id.Dw_Len);
      DW_Dep= (TextView) rootView.findViewById(R.id.DW_Dep);
      DW_Weight= (TextView) rootView.findViewById(R.id.DW_Weight);
      DW_Height= (TextView) rootView.findViewById(R.id.DW_Height);
      DW_digit1= (TextView) rootView.findViewById(R.id.DW_digit1);
      DW_digit2= (TextView) rootView.findViewById(R.id.DW_digit2);
      DW_digit3= (TextView) rootView.findViewById(R.id.DW_digit3);
      DW_digit4= (TextView) rootView.findViewById(R.id.DW_digit4);
      
      Spec_oe = (TextView) rootView.findViewById(R.id.spec_oe);
      oe_BestPer= (TextView) rootView.findViewById(R.id.oe_BestPer);
      oe_Intrsic= (TextView) rootView.findViewById(R.id.oe_Intrsic);
      oe_humidity = (TextView) rootView.findViewById(R.id.oe_humidity);
     
      oe_digit5= (TextView) rootView.findViewById(R.id.oe_digit5);
      oe_digit6= (TextView) rootView.findViewById(R.id.oe_digit6);
      oe_digit7= (TextView) rootView.findViewById(R.id.oe_digit7);
      
      Spec_DE = (TextView) rootView.findViewById(R.id.spec_DE);
      DE_h2s= (TextView) rootView.findViewById(R.id.DE_h2s);
      DE_co= (TextView) rootView.findViewById(R.id.DE_co);
      DE_o2= (TextView) rootView.findViewById(R.id.DE_o2);
      DE_combust= (TextView) rootView.findViewById(R.id.DE_combust);
      
      DE_digit8= (TextView) rootView.findViewById(R.id.DE_digit8);
      DE_digit9= (TextView) rootView.findViewById(R.id.DE_digit9);
      DE_digit10= (TextView) rootView.findViewById(R.id.DE_digit10);
      DE_digit11= (TextView) rootView.findViewById(R.id.DE_digit11);
      DE_digit11= (TextView) rootView.findViewById(R.id.DE_digit11);
      
      // Sent on every onCreateView call, so each time the view is recreated another event is
      // recorded.
      Localytics.tagEvent("Specifications");
      
      //change color code .
      ll_DW_1 = (View) rootView.findViewById(R.id.ll_DW_1);
      ll_DW_2 = (View) rootView.findViewById(R.id.ll_DW_2);
	  ll_DE_1 = (View) rootView.findViewById(R.id.ll_DE_1);
	  ll_DE_2 = (View) rootView.findViewById(R.id.ll_DE_2);
	  ll_oe_1 = (View) rootView.findViewById(R.id.ll_oe_1);
	  ll_oe_2 = (View) rootView.findViewById(R.id.ll_oe_2);
	  len_view=(View)rootView.findViewById(R.id.len_view);
	  dep_view=(View)rootView.findViewById(R.id.dep_view);
	  height_view=(View)rootView.findViewById(R.id.height_view);
	  weight_view=(View)rootView.findViewById(R.id.weight_view);
	  bestPer_view=(View)rootView.findViewById(R.id.bestPer_view);
	  intrisicic_view=(View)rootView.findViewById(R.id.intrisicic_view);
	  humidity_view=(View)rootView.findViewById(R.id.humidity_view);
	  h2s_view=(View)rootView.findViewById(R.id.h2s_view);
	  o2_view=(View)rootView.findViewById(R.id.o2_view);
	  co_view=(View)rootView.findViewById(R.id.co_view);
	  combust_view=(View)rootView.findViewById(R.id.combust_view);
	  
	  // Read from a separate preferences file ("hprefs") from the one that holds the background
	  // flag.
	  SharedPreferences hprefs = getActivity().getSharedPreferences("hprefs",Context.MODE_PRIVATE);
	  Boolean ch_help_intro = hprefs.getBoolean("show_help", false);
	  
	  SharedPreferences bprefs = getActivity().getSharedPreferences("bprefs",Context.MODE_PRIVATE);
	  // Defaults to true, so a user who has never changed the setting gets the light scheme.
	  Boolean ch_help_intro_back = bprefs.getBoolean("show_background", true);
	  // Light scheme: white page, black separators and black text, so the text contrasts with the
	  // page.
	  if(ch_help_intro_back)
	  {
		  back_color_intro=true;
		  // parseColor with "#ffffff" yields opaque white; "#000000" below yields opaque black.
		  rl_spec.setBackgroundColor(Color.parseColor("#ffffff"));
		  ll_DW_1.setBackgroundColor(Color.parseColor("#000000"));
		  ll_DW_2.setBackgroundColor(Color.parseColor("#000000"));
		  ll_DE_1.setBackgroundColor(Color.parseColor("#000000"));
		  ll_DE_2.setBackgroundColor(Color.parseColor("#000000"));
		  ll_oe_1.setBackgroundColor(Color.parseColor("#000000"));
		  ll_oe_2.setBackgroundColor(Color.parseColor("#000000"));
		  len_view.setBackgroundColor(Color.parseColor("#000000"));
		  dep_view.setBackgroundColor(Color.parseColor("#000000"));
		  height_view.setBackgroundColor(Color.parseColor("#000000"));
		  weight_view.setBackgroundColor(Color.parseColor("#000000"));
		  bestPer_view.setBackgroundColor(Color.parseColor("#000000"));
		  intrisicic_view.setBackgroundColor(Color.parseColor("#000000"));
		  humidity_view.setBackgroundColor(Color.parseColor("#000000"));
		  h2s_view.setBackgroundColor(Color.parseColor("#000000"));
		  co_view.setBackgroundColor(Color.parseColor("#000000"));
		  o2_view.setBackgroundColor(Color.parseColor("#000000"));
		  combust_view.setBackgroundColor(Color.parseColor("#000000"));

		  //title
		  Spec_DW.setTextColor(Color.BLACK);
		  Dw_Len.setTextColor(Color.BLACK);
		  DW_Dep.setTextColor(Color.BLACK);
		  DW_Weight.setTextColor(Color.BLACK);
		  DW_Height.setTextColor(Color.BLACK);
		  DW_digit1.setTextColor(Color.BLACK);
		  DW_digit2.setTextColor(Color.BLACK);
		  DW_digit3.setTextColor(Color.BLACK);
		  DW_digit4.setTextColor(Color.BLACK);
		  Spec_oe.setTextColor(Color.BLACK);
		  oe_Intrsic.setTextColor(Color.BLACK);
		  oe_humidity.setTextColor(Color.BLACK);
		  oe_BestPer.setTextColor(Color.BLACK);
		  oe_digit5.setTextColor(Color.BLACK);
		  oe_digit6.setTextColor(Color.BLACK);
		  oe_digit7.setTextColor(Color.BLACK);
		  Spec_DE.setTextColor(Color.BLACK);
		  DE_h2s.setTextColor(Color.BLACK);
		  DE_co.setTextColor(Color.BLACK);
		  DE_combust.setTextColor(Color.BLACK);
		  DE_o2.setTextColor(Color.BLACK);
		  DE_digit8.setTextColor(Color.BLACK);
		  DE_digit9.setTextColor(Color.BLACK);
		  DE_digit10.setTextColor(Color.BLACK);
		  DE_digit11.setTextColor(Color.BLACK);
			
	  }
	  else
	  {
		  // Dark scheme: every colour from the light branch is swapped, so the two branches must
		  // be kept in step when a view is added.
		  back_color_intro=false;
		  rl_spec.setBackgroundColor(Color.parseColor("#000000"));
		  ll_DW_1.setBackgroundColor(Color.parseColor("#ffffff"));

		  ll_DW_1.setBackgroundColor(Color.parseColor("#ffffff"));
		  ll_DW_2.setBackgroundColor(Color.parseColor("#ffffff"));
		  ll_DE_1.setBackgroundColor(Color.parseColor("#ffffff"));
		  ll_DE_2.setBackgroundColor(Color.parseColor("#ffffff"));
		  ll_oe_1.setBackgroundColor(Color.parseColor("#ffffff"));
		  ll_oe_2.setBackgroundColor(Color.parseColor("#ffffff"));
		  len_view.setBackgroundColor(Color.parseColor("#ffffff"));
		  dep_view.setBackgroundColor(Color.parseColor("#ffffff"));
		  height_view.setBackgroundColor(Color.parseColor("#ffffff"));
		  weight_view.setBackgroundColor(Color.parseColor("#ffffff"));
		  bestPer_view.setBackgroundColor(Color.parseColor("#ffffff"));
		  intrisicic_view.setBackgroundColor(Color.parseColor("#ffffff"));
		  humidity_view.setBackgroundColor(Color.parseColor("#ffffff"));
		  h2s_view.setBackgroundColor(Color.parseColor("#ffffff"));
		  co_view.setBackgroundColor(Color.parseColor("#ffffff"));
		  o2_view.setBackgroundColor(Color.parseColor("#ffffff"));
		  combust_view.setBackgroundColor(Color.parseColor("#ffffff"));
		  
		  // Every text view gets white so it reads against the black page.
		  Spec_DW.setTextColor(Color.WHITE);
		  Spec_DW.setTextColor(Color.WHITE);
		  Dw_Len.setTextColor(Color.WHITE);
		  DW_Dep.setTextColor(Color.WHITE);
		  DW_Weight.setTextColor(Color.WHITE);
		  DW_Height.setTextColor(Color.WHITE);
		  DW_digit1.setTextColor(Color.WHITE);
		  DW_digit2.setTextColor(Color.WHITE);
		  DW_digit3.setTextColor(Color.WHITE);
		  DW_digit4.setTextColor(Color.WHITE);
		  Spec_oe.setTextColor(Color.WHITE);
		  oe_Intrsic.setTextColor(Color.WHITE);
		  oe_humidity.setTextColor(Color.WHITE);
		  oe_BestPer.setTextColor(Color.WHITE);
		  oe_digit5.setTextColor(Color.WHITE);
		  oe_digit6.setTextColor(Color.WHITE);
		  oe_digit7.setTextColor(Color.WHITE);
		  Spec_DE.setTextColor(Color.WHITE);
		  DE_h2s.setTextColor(Color.WHITE);
		  DE_co.setTextColor(Color.WHITE);
		  DE_combust.setTextColor(Color.WHITE);
		  DE_o2.setTextColor(Color.WHITE);
		  DE_digit8.setTextColor(Color.WHITE);
		  DE_digit9.setTextColor(Color.WHITE);
		  DE_digit10.setTextColor(Color.WHITE);
		  DE_digit11.setTextColor(Color.WHITE);
		 

	  }
	  
	  // Both flags are reset each time the view is built, whatever scheme was chosen.
	  flag_remove_help=false;
	  Viewpager_State=2;
	
	// The fully coloured view is returned; colouring happens before the view is first shown.
	return rootView;
   }

	
}
