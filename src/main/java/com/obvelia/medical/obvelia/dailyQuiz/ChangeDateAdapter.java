/*
 * Fills the date-picker dialog list for DailyQuizFirstFragment. Row 0 is an "All Dates" entry and
 * each later row shows dates[position - 1]. The current choice lives in the fragment's static
 * selectedDate list: more than one entry means all dates are chosen, and exactly one entry means
 * that single date is chosen. Tapping a row rewrites selectedDate, dismisses the dialog, updates
 * the fragment's dates label and calls changeData() to reload.
 */
package com.obvelia.medical.obvelia.dailyQuiz;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.obvelia.medical.obvelia.Helper.NetworkConnection;
import com.obvelia.medical.obvelia.R;

import java.util.ArrayList;

public class ChangeDateAdapter extends BaseAdapter {

    // Declare Variables
    Context context;
    /**
     * Entries are shown one row lower than their index because row 0 is reserved for "All Dates".
     */
    ArrayList<String> dates;
    public int selected;
    Context c;
    String email;
    Dialog dialog;
    DailyQuizFirstFragment dailyQuizFirstFragment;
    NetworkConnection networkConnection;

    public ChangeDateAdapter(ArrayList<String> subjects, Context context,Dialog d, DailyQuizFirstFragment dailyQuizFirstFragment) {
        this.dates = subjects;
        this.context = context;
        networkConnection = new NetworkConnection(context);
        this.dialog= d;
        this.dailyQuizFirstFragment = dailyQuizFirstFragment;
    }

    @Override
    public int getCount() {
        // Adds one row for "All Dates"; for example, three dates give four rows. dates must be
        // non-null, since size() is called on it directly.
        return dates.size() +1;
    }

    @Override
    public Object getItem(int position) {
        // Rows are built directly from the position and the dates list, so no item object is
        // exposed.
        return null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    class Holder {
        TextView textView;
        RelativeLayout relativeLayout;
        TextView icon;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        // A new row is inflated on every call and convertView is not reused, so the holder only
        // groups the views of this one row.
        final Holder holder = new Holder();
        c = parent.getContext();
        View v;
        LayoutInflater inflater = (LayoutInflater) c.getSystemService
                (Context.LAYOUT_INFLATER_SERVICE);
        v = inflater.inflate(R.layout.change_filter, parent, false);
        try {
            if (position !=0) {
                // Shifts past the "All Dates" row; for example, position 3 shows dates.get(2).
                final int pos = position -1;

                holder.textView = (TextView) v.findViewById(R.id.text);
                holder.icon = (TextView) v.findViewById(R.id.icon);
                holder.relativeLayout = (RelativeLayout) v.findViewById(R.id.relative);

                // The icon TextView draws its check mark from the icon font loaded from assets.
                Typeface icon = Typeface.createFromAsset(context.getAssets(), "fontawesome-webfont.ttf");
                holder.icon.setTypeface(icon);
                // If the text font fails to load, the row keeps the default typeface and is still
                // filled in.
                try {
                    Typeface tf = Typeface.createFromAsset(context.getAssets(), "verdana.ttf");
                    holder.textView.setTypeface(tf);
                }catch (Exception e){

                }

                holder.textView.setText(dates.get(pos));

                // More than one selected entry means "All Dates" mode, so no single date shows a
                // check. With selectedDate = ["x"], only the row whose text is "x" shows it.
                if (DailyQuizFirstFragment.selectedDate.size() > 1){
                    holder.icon.setVisibility(View.INVISIBLE);
                } else if (DailyQuizFirstFragment.selectedDate.contains(dates.get(pos))){
                    holder.icon.setVisibility(View.VISIBLE);
                } else {
                    holder.icon.setVisibility(View.INVISIBLE);
                }

                holder.relativeLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Clearing before adding leaves exactly one entry, so when the list is
                        // drawn again only this date is checked and row 0 is not.
                        DailyQuizFirstFragment.selectedDate.clear();
                        DailyQuizFirstFragment.selectedDate.add(dates.get(pos));
                        dialog.dismiss();
                        dailyQuizFirstFragment.dates.setText(dates.get(pos));
                        dailyQuizFirstFragment.changeData();
                    }
                });

            } else {

                holder.textView = (TextView) v.findViewById(R.id.text);
                holder.icon = (TextView) v.findViewById(R.id.icon);
                holder.relativeLayout = (RelativeLayout) v.findViewById(R.id.relative);
                Typeface icon = Typeface.createFromAsset(context.getAssets(), "fontawesome-webfont.ttf");
                holder.icon.setTypeface(icon);

                holder.textView.setText("All Dates");

                // Row 0 is checked only when more than one date is selected. If datesArrayList
                // holds just one date, choosing "All Dates" leaves one entry, so that date's row
                // shows the check instead.
                if (DailyQuizFirstFragment.selectedDate.size() > 1){
                    holder.icon.setVisibility(View.VISIBLE);
                } else {
                    holder.icon.setVisibility(View.INVISIBLE);
                }

                holder.relativeLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        DailyQuizFirstFragment.selectedDate.clear();
                        // Copies the fragment's full date list into the selection, which is how
                        // "all dates" is represented.
                        DailyQuizFirstFragment.selectedDate.addAll(dailyQuizFirstFragment.datesArrayList);
                        dialog.dismiss();
                        dailyQuizFirstFragment.dates.setText("All Dates");
                        dailyQuizFirstFragment.changeData();
                    }
                });
            }
        }catch (Exception e){

        }

        return v;
    }
}
