/*
 * Lists the alarm states from a string-array resource and opens AlarmStateView when a row is
 * tapped. onCreateView inflates the layout first and then calls initialize, which looks its views
 * up inside that root. initialize then picks a white or black background from the
 * "show_background" flag in "bprefs" and attaches the adapter. A tap passes the row's displayed
 * text and its position to the next screen.
 */
package com.honeywell.raesystems.bwclip;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.honeywell.raesystems.bwclip.adapter.AlarmStateAdapter;

public class AlarmState extends Fragment {
    ListView alarm_list;
    /**
     * Static, so it holds the array loaded by the most recently created instance and is null until
     * one is created.
     */
    public  static  String[] alarm_text=null;
    View rootView;
    RelativeLayout rl_alarm;
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_alarm_state, container, false);
        initialize();
        alarm_list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The label is read from the tapped row's view, so the extra carries what the
                // adapter displayed rather than an entry from alarm_text.
                TextView text = (TextView) view.findViewById(R.id.alarm_state_adapter_text);
                Intent intent = new Intent(getActivity(), AlarmStateView.class);
                // If AlarmStateView is already in the task, the activities above it are cleared
                // and that instance is reused instead of another being stacked.
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                intent.putExtra("alarm_type", text.getText());
                intent.putExtra("alarm_id", position);
                startActivity(intent);
                getActivity().overridePendingTransition(R.anim.slide_in, R.anim.slide_out);
            }
        });
        return rootView;
    }

    public  void  initialize(){
        alarm_list=(ListView)rootView.findViewById(R.id.alarm_list);
        rl_alarm=(RelativeLayout)rootView.findViewById(R.id.rl_alarm) ;
        // An unset flag counts as true, giving the white background.
        Boolean ch_back_main = getActivity().getSharedPreferences("bprefs", Context.MODE_PRIVATE).getBoolean("show_background", true);
        if (ch_back_main) {
            alarm_list.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.white));
            rl_alarm.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.white));

        } else {
            alarm_list.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.Black));
            rl_alarm.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.Black));
        }
        alarm_text = getContext().getResources().getStringArray(R.array.alarm_state_list);
        alarm_list.setAdapter(new AlarmStateAdapter(getContext(), alarm_text));
    }
}
