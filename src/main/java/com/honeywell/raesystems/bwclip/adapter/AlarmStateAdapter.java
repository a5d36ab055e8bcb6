package com.honeywell.raesystems.bwclip.adapter;

import android.content.Context;
import android.widget.ArrayAdapter;

import com.honeywell.raesystems.bwclip.R;

/**
 * The alarm list: one row per alarm name, each row the TextView alarm_state_adapter_text.
 */
public class AlarmStateAdapter extends ArrayAdapter<String> {

	public AlarmStateAdapter(Context context, String[] alarms) {
		super(context, R.layout.alarm_state_adapter, R.id.alarm_state_adapter_text, alarms);
	}
}
