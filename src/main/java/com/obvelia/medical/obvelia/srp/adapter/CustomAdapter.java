/*
 * Feeds a spinner whose first row is a fixed location entry and whose other rows each show a city
 * name with an image loaded from a URL. Names and images are parallel lists offset by one: row i
 * takes citiesName[i] and, for i above zero, citiesImage[i-1]. The collapsed view and the
 * drop-down rows share one layout and differ only in text color.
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
import com.squareup.picasso.Picasso;

import java.util.ArrayList;

public class CustomAdapter extends BaseAdapter {
    Context context;
    ArrayList<String> citiesImage;
    LayoutInflater inflter;
    ArrayList<String>citiesName;

    public CustomAdapter(Context applicationContext, ArrayList<String> citiesImage,ArrayList<String> citiesName) {
        this.context = applicationContext;
        this.citiesImage = citiesImage;
        this.citiesName=citiesName;
        inflter = (LayoutInflater.from(applicationContext));
    }

    @Override
    public int getCount() {
        // The extra row is the leading location entry, so three images give a count of four.
        // citiesName therefore needs one more element than citiesImage, because getView reads
        // citiesName at every position.
        return citiesImage.size()+1;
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
        // A new row is inflated on every call rather than reusing the passed view.
        view = inflter.inflate(R.layout.custom_spinner_layout, null);
        ImageView icon = (ImageView) view.findViewById(R.id.city_image);
        TextView names = (TextView) view.findViewById(R.id.city_name_txt);
        LinearLayout linearLayout=(LinearLayout) view.findViewById(R.id.linear);
        // This runs before the try block, so an index outside citiesName is not caught there.
        names.setText(citiesName.get(i));
        // Any exception from the icon, color or image calls is swallowed, and the row keeps
        // whatever was already set.
        try{
            // Row 0 gets the bundled location icon and a transparent background instead of a
            // downloaded image.
            if (i==0){
                icon.setImageResource(R.drawable.loc);
                linearLayout.setBackgroundColor(context.getResources().getColor(R.color.transparent));

            }
            else{
                // The index is shifted by one to skip the header row, so position 2 loads
                // citiesImage[1]. Picasso shows the logo while loading and when loading fails.
                Picasso.with(view.getContext()).load(citiesImage.get(i-1)).placeholder(R.drawable.logo).fit().error(R.drawable.logo).into(icon);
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
        LinearLayout linearLayout=(LinearLayout) view.findViewById(R.id.linear);
        names.setText(citiesName.get(position));
        try{
            if (position==0){
                icon.setImageResource(R.drawable.loc);
                linearLayout.setBackgroundColor(context.getResources().getColor(R.color.transparent));

            }
            else{
                Picasso.with(view.getContext()).load(citiesImage.get(position-1)).placeholder(R.drawable.logo).fit().error(R.drawable.logo).into(icon);
                // Drop-down rows use black text, where the collapsed selection uses white.
                names.setTextColor(context.getResources().getColor(R.color.black));
            }

        }catch (Exception e){

        }

        return view;
    }

}
