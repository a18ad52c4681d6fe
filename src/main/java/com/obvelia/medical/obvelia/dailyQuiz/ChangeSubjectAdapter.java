/*
 * Fills the subject-picker dialog list for DailyQuizFirstFragment. Row 0 is an "All Subjects"
 * entry and each later row shows subjects[position - 1]. The current choice lives in the
 * fragment's static selectedSubject list: more than one entry means all subjects are chosen, and
 * exactly one entry means that single subject is chosen. Tapping a row rewrites selectedSubject,
 * dismisses the dialog, sets the fragment's subjects label and calls changeData() to reload.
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

public class ChangeSubjectAdapter extends BaseAdapter {

    // Declare Variables
    Context context;
    /**
     * Entries are shown one row lower than their index because row 0 is reserved for "All
     * Subjects".
     */
    ArrayList<String> subjects;
    public int selected;
    Context c;
    String email;
    Dialog dialog;
    DailyQuizFirstFragment dailyQuizFirstFragment;
    NetworkConnection networkConnection;

    public ChangeSubjectAdapter(ArrayList<String> subjects, Context context, Dialog d, DailyQuizFirstFragment dailyQuizFirstFragment) {
        this.subjects = subjects;
        this.context = context;
        networkConnection = new NetworkConnection(context);
        this.dialog= d;
        this.dailyQuizFirstFragment = dailyQuizFirstFragment;
    }

    @Override
    public int getCount() {
        // A null list gives an empty dialog with no "All Subjects" row either; otherwise there is
        // one extra row, so two subjects give three rows.
        return subjects == null ? 0 : subjects.size() +1;
    }

    @Override
    public Object getItem(int position) {
        // Rows are built directly from the position and the subjects list, so no item object is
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
            if (position != 0) {
                // Shifts past the "All Subjects" row; for example, position 1 shows
                // subjects.get(0).
                final int pos = position -1;

                holder.textView = (TextView) v.findViewById(R.id.text);
                holder.icon = (TextView) v.findViewById(R.id.icon);
                holder.relativeLayout = (RelativeLayout) v.findViewById(R.id.relative);

                // The icon TextView draws its check mark from the icon font loaded from assets.
                Typeface icon = Typeface.createFromAsset(context.getAssets(), "fontawesome-webfont.ttf");
                holder.icon.setTypeface(icon);

                holder.textView.setText(subjects.get(pos));
                // The text is already set, so if the font fails to load the row still shows its
                // subject in the default typeface.
                try {
                    Typeface tf = Typeface.createFromAsset(context.getAssets(), "verdana.ttf");
                    holder.textView.setTypeface(tf);
                }catch (Exception e){

                }

                // More than one selected entry means "All Subjects" mode, so no single subject
                // shows a check. With selectedSubject holding one name, only the row with that
                // name shows it.
                if (DailyQuizFirstFragment.selectedSubject.size() > 1){
                    holder.icon.setVisibility(View.INVISIBLE);
                } else if (DailyQuizFirstFragment.selectedSubject.contains(subjects.get(pos))){
                    holder.icon.setVisibility(View.VISIBLE);
                } else {
                    holder.icon.setVisibility(View.INVISIBLE);
                }

                holder.relativeLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Clearing before adding leaves exactly one entry, so on the next draw
                        // only this subject is checked and row 0 is not.
                        DailyQuizFirstFragment.selectedSubject.clear();
                        DailyQuizFirstFragment.selectedSubject.add(subjects.get(pos));
                        dialog.dismiss();
                        dailyQuizFirstFragment.subjects.setText(subjects.get(pos));
                        dailyQuizFirstFragment.changeData();
                    }
                });

            } else {

                holder.textView = (TextView) v.findViewById(R.id.text);
                holder.icon = (TextView) v.findViewById(R.id.icon);
                Typeface icon = Typeface.createFromAsset(context.getAssets(), "fontawesome-webfont.ttf");
                holder.relativeLayout = (RelativeLayout) v.findViewById(R.id.relative);
                holder.icon.setTypeface(icon);

                holder.textView.setText("All Subjects");

                // Row 0 is checked only when more than one subject is selected. If
                // subjectsArrayList holds a single subject, choosing "All Subjects" leaves one
                // entry, so that subject's row shows the check instead.
                if (DailyQuizFirstFragment.selectedSubject.size() > 1){
                    holder.icon.setVisibility(View.VISIBLE);
                } else {
                    holder.icon.setVisibility(View.INVISIBLE);
                }

                holder.relativeLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        DailyQuizFirstFragment.selectedSubject.clear();
                        // Copies the fragment's full subject list into the selection, which is how
                        // "all subjects" is represented.
                        DailyQuizFirstFragment.selectedSubject.addAll(dailyQuizFirstFragment.subjectsArrayList);
                        dialog.dismiss();
                        dailyQuizFirstFragment.subjects.setText("All Subjects");
                        dailyQuizFirstFragment.changeData();
                    }
                });
            }
        }catch (Exception e){

        }

        return v;
    }
}
