/*
 * Shows each usage entry's name as one text row in the directory_adapter layout, inflating a fresh
 * row on every call; alternate rows get a fixed background colour so neighbouring rows are easy to
 * tell apart.
 */
package com.obvelia.medical.obvelia.discussion.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.obvelia.medical.obvelia.R;
import com.obvelia.medical.obvelia.discussion.get_set.get_usages;

import java.util.ArrayList;

public class Common_Usages_Adapter extends BaseAdapter {
	ArrayList<get_usages> data;

	public Common_Usages_Adapter(ArrayList<get_usages> data) {
		this.data = data;
	}

	@Override
	public int getCount() {
		return data.size();
	}

	@Override
	public Object getItem(int position) {
		return null;
	}

	@Override
	public long getItemId(int position) {

		return 0;
	}

	Context c;

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		this.c = parent.getContext();
		LayoutInflater inflater = (LayoutInflater) this.c
				.getSystemService(this.c.LAYOUT_INFLATER_SERVICE);
		View v = inflater.inflate(R.layout.directory_adapter, parent, false);

		TextView text = (TextView) v.findViewById(R.id.dic_txt);

		text.setText(data.get(position).getName());
		// row_no counts from 1, so position 1 becomes row 2 and gets the fixed colour, while
		// positions 0 and 2 keep the layout's own background.
		int row_no = position + 1;
		if (row_no % 2 == 0) {
			text.setBackgroundColor(Color.parseColor("#F7F7F7"));
		}
		return v;
	}

}
