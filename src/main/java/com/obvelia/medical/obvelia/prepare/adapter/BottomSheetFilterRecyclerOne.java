/*
 * Lists four answer categories with the number of solutions in each: correct, wrong, unattempted
 * and guessed. The counts come from lists in a map keyed by those names. Tapping a row stores its
 * position in selectedIndex and rebinds every row. The bind of the matching row shows its marker
 * and writes the category key into SolutionFragment.selected, so the choice reaches the fragment
 * only through binding.
 */
package com.obvelia.medical.obvelia.prepare.adapter;

import android.content.Context;
import android.graphics.Typeface;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.obvelia.medical.obvelia.R;
import com.obvelia.medical.obvelia.model.Solution;
import com.obvelia.medical.obvelia.testSeries.fragments.SolutionFragment;

import java.util.ArrayList;
import java.util.HashMap;

public class BottomSheetFilterRecyclerOne extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    HashMap<String, ArrayList<Solution>> solutionHashMap;
    private Context mContext;

    public BottomSheetFilterRecyclerOne(Context context, HashMap<String, ArrayList<Solution>> solutionHashMap) {

        mContext = context;
        this.solutionHashMap = solutionHashMap;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View mView = LayoutInflater.from(mContext).inflate(R.layout.bottom_sheet_recycler_one, parent, false);
        // The adapter is passed in so the holder's click listener can set selectedIndex on it.
        ViewHolder viewHolder = new ViewHolder(mView, this);
        return viewHolder;
    }

    /**
     * Empties the given map and adopts it as the data source. Bind reads a list size for each key,
     * so the map must hold all four keys again before any row is rebound.
     */
    public void removeAll(HashMap<String , ArrayList<Solution>> solutionHashMap){

        solutionHashMap.clear();
        this.solutionHashMap = solutionHashMap;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ViewHolder viewHolder = (ViewHolder) holder;
        switch (position) {
            case 0:
                viewHolder.icon.setText(R.string.icon_check_circle_o);
                viewHolder.header.setText("Correct");
                // Concatenating with "" makes the count text; passing the int directly would make
                // setText treat it as a resource id.
                viewHolder.header1.setText(solutionHashMap.get("correct").size() + "");
                // The position is stored on the holder so its click listener knows which category
                // the row stands for.
                viewHolder.position = 0;
                break;
            case 1:
                viewHolder.icon.setText(R.string.icon_close_circle_o);
                viewHolder.header.setText("Wrong");
                viewHolder.header1.setText(solutionHashMap.get("wrong").size() + "");
                viewHolder.position = 1;
                break;

            case 2:
                viewHolder.icon.setText(R.string.icon_circle);
                viewHolder.header.setText("Unattempt");
                viewHolder.header1.setText(solutionHashMap.get("unattempted").size() + "");
                viewHolder.position = 2;
                break;

            case 3:
                viewHolder.icon.setText(R.string.icon_eraser);
                viewHolder.header.setText("Guessed");
                viewHolder.header1.setText(solutionHashMap.get("guessed").size() + "");
                viewHolder.position = 3;
                break;
        }
        // Example: tapping Wrong sets selectedIndex to 1. The full rebind then shows the marker
        // only on row 1 and sets selected to "wrong", while rows 0, 2 and 3 hide theirs.
        if(selectedIndex==position){
            viewHolder.selected.setVisibility(View.VISIBLE);
            switch (position){
                case 0:
                    SolutionFragment.selected = "correct";
                    break;
                case 1:
                    SolutionFragment.selected = "wrong";
                    break;
                case 2:
                    SolutionFragment.selected = "unattempted";
                    break;
                case 3:
                    SolutionFragment.selected = "guessed";
                    break;
            }
        }
        else {
            viewHolder.selected.setVisibility(View.INVISIBLE);
        }

        // A failed asset font load leaves the default typefaces in place.
        try{
            Typeface typeface = Typeface.createFromAsset(mContext.getAssets(), "fontawesome-webfont.ttf");

            viewHolder.icon.setTypeface(typeface);

            Typeface typeface1 = Typeface.createFromAsset(mContext.getAssets(), "verdana.ttf");
            viewHolder.header.setTypeface(typeface1);
            viewHolder.header1.setTypeface(typeface1);
        } catch (Exception e) {}


    }

    @Override
    public int getItemCount() {
        // Four rows, matching the four switch cases and the four map keys.
        return 4;
    }
    /**
     * -1 means no row is selected yet, so no marker shows until the first tap.
     */
    public int selectedIndex = -1;
    public class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.icon)
        TextView icon;
        @BindView(R.id.text)
        TextView header;
        @BindView(R.id.text2)
        TextView header1;
        @BindView(R.id.bottom_sheet_selected)
        View selected;

        int position;

        public ViewHolder(View itemView, final BottomSheetFilterRecyclerOne bottomSheetFilterRecyclerOne) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    // The marker is shown at once; the rebind that follows hides it on every other
                    // row.
                    selected.setVisibility(View.VISIBLE);
                    bottomSheetFilterRecyclerOne.selectedIndex = position;
                    notifyDataSetChanged();
                }
            });
        }
    }


}
