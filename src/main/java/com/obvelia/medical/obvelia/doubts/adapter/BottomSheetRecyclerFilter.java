/*
 * Lists sections as toggle rows for choosing which subjects to filter by, each showing a name and
 * an icon that is visible while that subject is selected. The selection lives in the static
 * DoubtsFirstFragment.selectedSubject, which holds ids as strings. It therefore outlives this
 * adapter and is shared with any code that reads that field.
 */
package com.obvelia.medical.obvelia.doubts.adapter;

import android.content.Context;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.obvelia.medical.obvelia.R;
import com.obvelia.medical.obvelia.doubts.fragments.DoubtsFirstFragment;

import java.util.ArrayList;
import java.util.HashMap;

public class BottomSheetRecyclerFilter extends BaseAdapter {

    Context context;
    ArrayList<Integer> subjectIds;
    HashMap<Integer, String> sectionNames;

    public BottomSheetRecyclerFilter(Context context, HashMap<Integer, String> sectionNames) {
        this.context = context;
        this.sectionNames = sectionNames;
        // This is a snapshot of the map's keys in its iteration order, which fixes the row order;
        // keys added to the map later get no row.
        this.subjectIds = new ArrayList<>(sectionNames.keySet());
    }

    @Override
    public int getCount() {
        return subjectIds.size();
    }

    @Override
    public Object getItem(int position) {
        return sectionNames.get(subjectIds.get(position));
    }

    @Override
    public long getItemId(int position) {
        // The row id is the subject id itself; for example, a row holding key 12 reports 12.
        return subjectIds.get(position);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A new row is inflated on every call, and convertView is never reused.
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.change_filter, parent, false);
        TextView textView = (TextView) v.findViewById(R.id.text);
        final TextView icon = (TextView) v.findViewById(R.id.icon);
        // The id is turned into its string form because selectedSubject stores strings, so key 12
        // is looked up as "12".
        final String subjectId = String.valueOf(subjectIds.get(position));

        textView.setText(sectionNames.get(subjectIds.get(position)));
        // A missing font asset is ignored and the default typeface stays.
        try {
            icon.setTypeface(Typeface.createFromAsset(context.getAssets(), "fontawesome-webfont.ttf"));
            textView.setTypeface(Typeface.createFromAsset(context.getAssets(), "verdana.ttf"));
        } catch (Exception e) {
        }
        icon.setVisibility(DoubtsFirstFragment.selectedSubject.contains(subjectId) ? View.VISIBLE : View.INVISIBLE);

        v.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Each tap toggles the id in or out of the shared selection and flips this row's
                // icon to match.
                if (DoubtsFirstFragment.selectedSubject.contains(subjectId)) {
                    DoubtsFirstFragment.selectedSubject.remove(subjectId);
                    icon.setVisibility(View.INVISIBLE);
                } else {
                    DoubtsFirstFragment.selectedSubject.add(subjectId);
                    icon.setVisibility(View.VISIBLE);
                }
            }
        });
        return v;
    }
}
