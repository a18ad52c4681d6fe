/*
 * Adapter for a ListView of SolutionSubjects; each row shows the subject name and a circle or a
 * checked-circle icon. Selection lives only in the static SolutionFragment.selectedSubject, keyed
 * by sectionID as a String. Any screen that reads that collection therefore sees the same choices,
 * and the rows only reflect it.
 */
package com.obvelia.medical.obvelia.prepare.adapter;

import android.content.Context;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.obvelia.medical.obvelia.R;
import com.obvelia.medical.obvelia.model.SolutionSubjects;
import com.obvelia.medical.obvelia.testSeries.fragments.SolutionFragment;

import java.util.ArrayList;

// subject rows of the solutions filter; a tap toggles the subject's sectionID in SolutionFragment.selectedSubject
public class BottomSheetRecyclerTwo extends BaseAdapter {

    ArrayList<SolutionSubjects> solutionSubjectses;
    private Context mContext;

    public BottomSheetRecyclerTwo(Context context, ArrayList<SolutionSubjects> solutionSubjectses) {
        mContext = context;
        // A null list becomes an empty one, so no rows are shown.
        this.solutionSubjectses = solutionSubjectses == null ? new ArrayList<SolutionSubjects>() : solutionSubjectses;
    }

    @Override
    public int getCount() {
        return solutionSubjectses.size();
    }

    @Override
    public Object getItem(int position) {
        return solutionSubjectses.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Row ids are the sectionID values.
        return solutionSubjectses.get(position).getSectionID();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            // Reuses the bottom_sheet_recycler_one layout; a recycled row skips inflation but gets
            // fresh text, state and listener below.
            convertView = LayoutInflater.from(mContext).inflate(R.layout.bottom_sheet_recycler_one, parent, false);
        }
        final TextView icon = (TextView) convertView.findViewById(R.id.icon);
        TextView header = (TextView) convertView.findViewById(R.id.text);
        final View selected = convertView.findViewById(R.id.bottom_sheet_selected);
        // Converted to String because selectedSubject is searched by the text form; for example,
        // section 12 is stored as "12".
        final String sectionID = String.valueOf(solutionSubjectses.get(position).getSectionID());
        header.setText(solutionSubjectses.get(position).getSectionName());
        try {
            icon.setTypeface(Typeface.createFromAsset(mContext.getAssets(), "fontawesome-webfont.ttf"));
            header.setTypeface(Typeface.createFromAsset(mContext.getAssets(), "verdana.ttf"));
        } catch (Exception e) {
        }
        // Set on every bind, so a recycled row does not keep the tick of the subject it showed
        // before.
        showSelected(icon, selected, SolutionFragment.selectedSubject.contains(sectionID));
        // Replaced each time the row is bound, so a tap always acts on the sectionID of the
        // current position.
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (SolutionFragment.selectedSubject.contains(sectionID)) {
                    SolutionFragment.selectedSubject.remove(sectionID);
                } else {
                    SolutionFragment.selectedSubject.add(sectionID);
                }
                showSelected(icon, selected, SolutionFragment.selectedSubject.contains(sectionID));
            }
        });
        return convertView;
    }

    /**
     * INVISIBLE rather than GONE keeps the marker's space, so rows do not shift when they are
     * toggled.
     */
    void showSelected(TextView icon, View selected, boolean isSelected) {
        icon.setText(isSelected ? R.string.icon_check_circle : R.string.icon_circle);
        selected.setVisibility(isSelected ? View.VISIBLE : View.INVISIBLE);
    }
}
