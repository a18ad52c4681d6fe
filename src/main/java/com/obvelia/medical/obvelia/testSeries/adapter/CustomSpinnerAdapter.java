/*
 * Supplies a spinner with either subject section names or status labels, chosen once in the
 * constructor by whether solutionList is null. In subject mode asr holds a "By Subject" entry
 * followed by the given subjects. In label mode solutionLabels holds a "By Status" entry followed
 * by the given labels, and asr stays null. Every other method branches on asr being non-null, so
 * the mode stays fixed after construction. Both the closed view and the drop-down rows are built
 * in code on each call, and label rows show how many solutions solutionList maps to that label.
 */
package com.obvelia.medical.obvelia.testSeries.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SpinnerAdapter;
import android.widget.TextView;

import com.obvelia.medical.obvelia.R;
import com.obvelia.medical.obvelia.model.Solution;
import com.obvelia.medical.obvelia.model.SolutionLabel;
import com.obvelia.medical.obvelia.model.SolutionSubjects;

import java.util.ArrayList;
import java.util.HashMap;

public class CustomSpinnerAdapter extends BaseAdapter implements SpinnerAdapter {

    /**
     * Context used to create every view the adapter builds.
     */
    private final Context activity;
    /**
     * Non-null only in subject mode; the other methods test it as the mode flag.
     */
    private ArrayList<SolutionSubjects> asr = null;
    /**
     * Maps a label string to the solutions under it; read only in label mode, to show counts.
     */
    private HashMap<String, ArrayList<Solution>> solutionList;
    /**
     * In label mode this is replaced by a new list headed by "By Status"; in subject mode it keeps
     * the caller's list but is never read for display.
     */
    ArrayList<SolutionLabel> solutionLabels = null;

    /**
     * In subject mode arrayList must be non-null, and in label mode the solutionLabels argument
     * must be, because addAll on a null collection throws NullPointerException. The header entry
     * goes into a new list, so the caller's lists are left without it.
     */
    public CustomSpinnerAdapter(Context context, ArrayList<SolutionSubjects> arrayList, HashMap<String, ArrayList<Solution>> solutionList, ArrayList<SolutionLabel> solutionLabels) {
        this.solutionList = solutionList;
        activity = context;
        this.solutionLabels = solutionLabels;
        if (solutionList == null) {
            this.asr = new ArrayList<>();
            SolutionSubjects solutionSubjects = new SolutionSubjects();
            solutionSubjects.setSectionName("By Subject");
            this.asr.add(solutionSubjects);
            this.asr.addAll(arrayList);
        } else {
            this.solutionLabels = new ArrayList<>();
            SolutionLabel solutionLabel = new SolutionLabel();
            solutionLabel.setLabel("By Status");
            this.solutionLabels.add(solutionLabel);
            this.solutionLabels.addAll(solutionLabels);
        }
    }

    /**
     * The header entry is counted, so three subjects give 4 and two labels give 3.
     */
    public int getCount() {
        if(asr!=null){
            return asr.size();
        }
        else{
            return solutionLabels.size();
        }
    }

    /**
     * Returns a String section name in subject mode but a SolutionLabel object in label mode, so
     * callers must check which type they got.
     */
    public Object getItem(int i) {
        return asr != null ? asr.get(i).getSectionName() : solutionLabels.get(i);
    }

    public long getItemId(int i) {
        return i;
    }

    /**
     * Builds a new icon-plus-text row on every call and does not reuse convertView. Margins and
     * padding are in pixels, while setTextSize(14) is in scaled pixels.
     */
    @Override
    public View getDropDownView(int position, View convertView, ViewGroup parent) {
        // Build the drop down row in code
        LinearLayout customLL = new LinearLayout(activity);
        customLL.setOrientation(LinearLayout.HORIZONTAL);
        customLL.setBackgroundResource(R.drawable.spinner_background);

        ImageView imageView = new ImageView(activity);
        imageView.setBackgroundResource(R.drawable.ic_cloud_circle_white_24dp);
        LinearLayout.LayoutParams imageparam = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);
        imageparam.setMargins(5, 5, 0, 5);
        imageView.setLayoutParams(imageparam);
        customLL.addView(imageView, ViewGroup.LayoutParams.WRAP_CONTENT);

        TextView txt1 = new TextView(activity);
        txt1.setGravity(Gravity.CENTER);
        txt1.setPadding(10, 10, 10, 10);
        LinearLayout.LayoutParams txtparam = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);
        txtparam.setMargins(5, 0, 0, 0);
        txt1.setLayoutParams(txtparam);
        txt1.setTextSize(14);

        // Label rows append the size of the list that solutionList maps to the label, so a label
        // "Correct" mapped to five solutions reads "Correct(5)". Every label other than the header
        // must be a key of solutionList, because a missing key yields null and size() then throws.
        if (asr != null) {
            txt1.setText(asr.get(position).getSectionName());
        } else {
            if (!solutionLabels.get(position).getLabel().equals("By Status")) {
                txt1.setText(solutionLabels.get(position).getLabel() + "(" +
                        solutionList.get(solutionLabels.get(position).getLabel()).size()
                        + ")");
            } else {
                // The header is matched by the exact string added in the constructor and is shown
                // with a lowercase s.
                txt1.setText("By status");
            }
        }
        txt1.setTextColor(Color.WHITE);
        customLL.addView(txt1, ViewGroup.LayoutParams.WRAP_CONTENT);

        return customLL;
    }

    /**
     * Builds the closed spinner view as icon, text, icon, centred in a new horizontal row on each
     * call. The text follows the same rules as the drop-down rows.
     */
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Build the selected item view in code
        LinearLayout customLL = new LinearLayout(activity);
        customLL.setGravity(Gravity.CENTER);
        customLL.setOrientation(LinearLayout.HORIZONTAL);
        customLL.setBackgroundResource(R.drawable.spinner_background);

        ImageView imageView = new ImageView(activity);
        imageView.setBackgroundResource(R.drawable.ic_access_time_white_24dp);
        LinearLayout.LayoutParams imageparam = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);
        imageparam.setMargins(5, 0, 0, 0);
        imageView.setLayoutParams(imageparam);
        customLL.addView(imageView, ViewGroup.LayoutParams.WRAP_CONTENT);

        TextView txt1 = new TextView(activity);
        txt1.setGravity(Gravity.CENTER);
        txt1.setPadding(10, 10, 10, 10);
        LinearLayout.LayoutParams txtparam = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);
        // The 30-pixel right margin sets the text apart from the trailing icon.
        txtparam.setMargins(5, 0, 30, 0);
        txt1.setLayoutParams(txtparam);
        txt1.setTextSize(14);
        if (asr != null) {
            txt1.setText(asr.get(position).getSectionName());
        } else {
            if (!solutionLabels.get(position).getLabel().equals("By Status")) {
                txt1.setText(solutionLabels.get(position).getLabel() + "(" +
                        solutionList.get(solutionLabels.get(position).getLabel()).size()
                        + ")");
            } else {
                txt1.setText("By status");
            }
        }
        txt1.setTextColor(Color.WHITE);
        customLL.addView(txt1, ViewGroup.LayoutParams.WRAP_CONTENT);

        ImageView imageView1 = new ImageView(activity);
        imageView1.setBackgroundResource(R.drawable.ic_access_time_white_24dp);
        LinearLayout.LayoutParams imageparam1 = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);
        imageparam1.setMargins(0, 0, 5, 0);
        imageView1.setLayoutParams(imageparam1);
        customLL.addView(imageView1, ViewGroup.LayoutParams.WRAP_CONTENT);
        return customLL;
    }
}
