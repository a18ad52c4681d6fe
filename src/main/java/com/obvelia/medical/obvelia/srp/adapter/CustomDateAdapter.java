/*
 * Feeds a spinner of date strings using the same row layout as the city spinner, with the city
 * icon hidden and a calendar icon shown. Unlike the city adapter there is no offset: the count
 * equals the list size and row i shows srpdate[i]. Row 0 gets a transparent background, and other
 * rows get white text when collapsed and black text in the drop-down.
 */
package com.obvelia.medical.obvelia.srp.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.obvelia.medical.obvelia.R;

import java.util.ArrayList;

public class CustomDateAdapter extends BaseAdapter {

    Context context;
    ArrayList<String> srpdate;
    LayoutInflater inflter;

    public CustomDateAdapter(Context applicationContext, ArrayList<String> srpdate) {
        this.context = applicationContext;
        this.srpdate = srpdate;
        inflter = (LayoutInflater.from(applicationContext));
    }

    @Override
    public int getCount() {
        // An empty list gives zero rows, so there is no header row unless the caller puts one at
        // index 0.
        return srpdate.size();
    }

    @Override
    public Object getItem(int i) {
        return null;
    }

    @Override
    public long getItemId(int i) {
        return 0;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        view = inflter.inflate(R.layout.custom_spinner_layout, null);
        ImageView icon = (ImageView) view.findViewById(R.id.city_image);
        TextView names = (TextView) view.findViewById(R.id.city_name_txt);
        ImageView date=(ImageView) view.findViewById(R.id.city_image1);
        LinearLayout linearLayout=(LinearLayout) view.findViewById(R.id.linear);
        names.setText(srpdate.get(i));
        // The layout holds two image views: the city one is hidden, and the second, city_image1,
        // carries the calendar drawable.
        icon.setVisibility(View.GONE);
        date.setImageResource(R.drawable.cal);
        date.setVisibility(View.VISIBLE);

        try{
            // Row 0 is styled like a prompt, with a transparent background and the layout's
            // default text color.
            if (i==0){
                linearLayout.setBackgroundColor(context.getResources().getColor(R.color.transparent));

            }
            else{
                names.setTextColor(context.getResources().getColor(R.color.white));
            }
        }catch (Exception e){

        }

        return view;
    }

    public View getDropDownView(int position, View convertView, ViewGroup parent) {
        View view = inflter.inflate(R.layout.custom_spinner_layout, null);
        ImageView icon = (ImageView) view.findViewById(R.id.city_image);
        TextView names = (TextView) view.findViewById(R.id.city_name_txt);
        ImageView date=(ImageView) view.findViewById(R.id.city_image1);
        LinearLayout linearLayout=(LinearLayout) view.findViewById(R.id.linear);
        names.setText(srpdate.get(position));
        icon.setVisibility(View.GONE);
        date.setImageResource(R.drawable.cal);
        date.setVisibility(View.VISIBLE);

        // Failures while resolving colors are swallowed, so a row may keep the layout defaults.
        try{
            if (position==0){
                linearLayout.setBackgroundColor(context.getResources().getColor(R.color.transparent));

            }
            else{
                names.setTextColor(context.getResources().getColor(R.color.black));
            }
        }catch (Exception e){

        }

        return view;
    }
}
