/*
 * Lists sections in a filter sheet and lets the user toggle which ones are selected. The
 * constructor copies the keys of the id-to-name map, and list positions index into that copy.
 * Selection lives in the static BookMarkedQuestionsFirstFragment.selectedSubject, keyed by the
 * section id as a string. Every row reads and writes that one collection, and each getView redraws
 * a row from its current contents.
 */
package com.obvelia.medical.obvelia.bookMarkedQuestions;

import android.content.Context;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.obvelia.medical.obvelia.R;
import com.obvelia.medical.obvelia.bookMarkedQuestions.Fragment.BookMarkedQuestionsFirstFragment;

import java.util.ArrayList;
import java.util.HashMap;

// section rows of the bookmark filter; a tap toggles the sectionID in BookMarkedQuestionsFirstFragment.selectedSubject
public class BottomSheetRecyclerFilter extends BaseAdapter {

    ArrayList<Integer> sectionIds;
    HashMap<Integer, String> sectionName;
    private Context mContext;

    public BottomSheetRecyclerFilter(Context context, HashMap<Integer, String> sectionName) {
        mContext = context;
        this.sectionName = sectionName;
        // Row order follows HashMap key iteration, which is not defined. Keys added to the map
        // later are not in sectionIds, while names are still read live from the map.
        this.sectionIds = new ArrayList<>(sectionName.keySet());
    }

    @Override
    public int getCount() {
        return sectionIds.size();
    }

    @Override
    public Object getItem(int position) {
        return sectionName.get(sectionIds.get(position));
    }

    @Override
    public long getItemId(int position) {
        // The section id itself is the row id, widened from Integer to long.
        return sectionIds.get(position);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Rows are recycled. A reused convertView gets its text, icon, highlight and listener
        // reset below, so no state leaks between sections.
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.bottom_sheet_recycler_one, parent, false);
        }
        final TextView icon = (TextView) convertView.findViewById(R.id.icon);
        TextView header = (TextView) convertView.findViewById(R.id.text);
        final View selected = convertView.findViewById(R.id.bottom_sheet_selected);
        // The id is stored as text, so section 7 is tracked as "7" in selectedSubject.
        final String sectionID = String.valueOf(sectionIds.get(position));
        header.setText(sectionName.get(sectionIds.get(position)));
        // Both fonts are loaded from assets on each call. A failure leaves the default typefaces.
        try {
            icon.setTypeface(Typeface.createFromAsset(mContext.getAssets(), "fontawesome-webfont.ttf"));
            header.setTypeface(Typeface.createFromAsset(mContext.getAssets(), "verdana.ttf"));
        } catch (Exception e) {
        }
        showSelected(icon, selected, BookMarkedQuestionsFirstFragment.selectedSubject.contains(sectionID));
        // Tapping section "7" adds it if absent or removes it if present, then redraws only this
        // row.
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (BookMarkedQuestionsFirstFragment.selectedSubject.contains(sectionID)) {
                    BookMarkedQuestionsFirstFragment.selectedSubject.remove(sectionID);
                } else {
                    BookMarkedQuestionsFirstFragment.selectedSubject.add(sectionID);
                }
                showSelected(icon, selected, BookMarkedQuestionsFirstFragment.selectedSubject.contains(sectionID));
            }
        });
        return convertView;
    }

    /**
     * A selected row shows a checked circle and the highlight. An unselected row shows a plain
     * circle, and its highlight is hidden but still takes up space.
     */
    void showSelected(TextView icon, View selected, boolean isSelected) {
        icon.setText(isSelected ? R.string.icon_check_circle : R.string.icon_circle);
        selected.setVisibility(isSelected ? View.VISIBLE : View.INVISIBLE);
    }
}
