/*
 * Builds one grid cell per faculty, showing its photo, name, subject and up to four of its cities,
 * and turns a tap on a cell into navigation. The tap hands the chosen faculty to a new
 * srpSecondFragment and to the static srpFaculty1 field. It then swaps that fragment into
 * mainFragmentContainer through the manager passed at construction. The inflater is static, so all
 * instances share it and each constructor replaces it.
 */
package com.obvelia.medical.obvelia.srp.adapter;

import android.content.Context;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.obvelia.medical.obvelia.R;
import com.obvelia.medical.obvelia.model.srpCity;
import com.obvelia.medical.obvelia.model.srpFaculty;
import com.obvelia.medical.obvelia.srp.fragment.srpSecondFragment;
import com.squareup.picasso.Picasso;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;

public class GridViewAdapter extends BaseAdapter {

    Context context;
    /**
     * Shared by all instances, so a later adapter's context overwrites the inflater set by an
     * earlier adapter.
     */
    private static LayoutInflater inflater = null;
    ArrayList<srpFaculty> srpFaculties;
    /**
     * Holds the faculty most recently tapped in any grid, readable without a reference to the
     * adapter.
     */
    public static srpFaculty srpFaculty1;
    FragmentManager fragmentManager;

    public GridViewAdapter(Context context, ArrayList<srpFaculty> srpFaculties, FragmentManager fragmentManager) {
        this.context = context;
        this.fragmentManager=fragmentManager;
        this.srpFaculties=srpFaculties;
        inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }
    /**
     * Groups a cell's views during getView; a fresh holder is made on each call and is not
     * attached to the row.
     */
    public class Holder {
        srpFaculty srpFaculty1;
        CircleImageView imageView;
        TextView textView1,textView2,textView3,textView4,textView5,textView6;
    }

    @Override
    public int getCount() {
        return srpFaculties.size();
    }

    @Override
    public Object getItem(int position) {
        // Returns the position itself, so getItem(3) yields the Integer 3 rather than a faculty.
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        final Holder holder = new Holder();
        View rowView;

        // Inflated with no parent, so each call builds a new cell.
        rowView = inflater.inflate(R.layout.srp_first_page_grid_items, null);
        holder.imageView = (CircleImageView) rowView.findViewById(R.id.srp_first_page_grid_view_faculty_image);
        // Picasso shows the logo while the photo loads and if loading fails.
        Picasso.with(context).load(srpFaculties.get(position).getImage()).placeholder(R.drawable.logo).fit().error(R.drawable.logo).into(holder.imageView);
        holder.textView1 = (TextView) rowView.findViewById(R.id.srp_first_page_grid_view_title1);
        holder.textView1.setText(srpFaculties.get(position).getName());
        holder.textView2 = (TextView) rowView.findViewById(R.id.srp_first_page_grid_view_title2);
        holder.textView2.setText(srpFaculties.get(position).getSubject());
        holder.textView3 = (TextView) rowView.findViewById(R.id.srp_first_page_grid_view_title4_first_city);
        holder.textView4 = (TextView) rowView.findViewById(R.id.srp_first_page_grid_view_title4_second_city);
        holder.textView5 = (TextView) rowView.findViewById(R.id.srp_first_page_grid_view_title4_third_city);
        holder.textView6 = (TextView) rowView.findViewById(R.id.srp_first_page_grid_view_title4_fourth_city);
        // code for cities
        String srpListOfCities = "";
        ArrayList<srpCity> srpCities = srpFaculties.get(position).getSrpCities();
        // Only indexes 0 to 3 fill a city label and make it visible. With two cities, the third
        // and fourth labels keep the visibility the layout gives them, and a fifth city appears
        // only in the joined string.
        for (int i = 0; i < srpCities.size(); i++) {
            srpListOfCities += srpCities.get(i).getName() + ",";
            if (i == 0) {
                holder.textView3.setText(srpCities.get(i).getName());
                holder.textView3.setVisibility(View.VISIBLE);
            }
            if (i == 1) {
                holder.textView4.setText(srpCities.get(i).getName());
                holder.textView4.setVisibility(View.VISIBLE);
            }
            if (i == 2) {
                holder.textView5.setText(srpCities.get(i).getName());
                holder.textView5.setVisibility(View.VISIBLE);
            }
            if (i == 3) {
                holder.textView6.setText(srpCities.get(i).getName());
                holder.textView6.setVisibility(View.VISIBLE);
            }
        }
        if (srpListOfCities.length() > 0) {
            srpListOfCities.substring(0, srpListOfCities.length() - 1);
        }
        // position is final, so the listener reads this cell's faculty at tap time from the list
        // it captured.
        rowView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                srpSecondFragment secondFragment = new srpSecondFragment();
                // The faculty is passed both through the new fragment's field and through the
                // static adapter field before the transaction runs.
                secondFragment.srpFaculty1=srpFaculties.get(position);
                srpFaculty1=srpFaculties.get(position);
                FragmentTransaction t = fragmentManager.beginTransaction();
                // Tagged with the fragment's class name; adding the transaction to the back stack
                // lets the back button restore the grid.
                t.replace(R.id.mainFragmentContainer, secondFragment, secondFragment.getClass().getName());
                t.addToBackStack(null);
                t.commit();
            }
        });
        return rowView;
    }
}
