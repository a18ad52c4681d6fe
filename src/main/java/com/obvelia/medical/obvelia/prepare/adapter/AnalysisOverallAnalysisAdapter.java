/*
 * Shows six fixed summary rows for one OverallAnalysis result: rank, marks from guesses, topper
 * marks, percentage, attempted and accuracy. Each row's content is chosen only by its position,
 * and the row pairs an icon glyph with a label and a value read from the model.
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
import com.obvelia.medical.obvelia.model.OverallAnalysis;

public class AnalysisOverallAnalysisAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Context mContext;
    OverallAnalysis overallAnalysis;
    public AnalysisOverallAnalysisAdapter(Context context, OverallAnalysis overallAnalysis) {

        mContext = context;
        this.overallAnalysis = overallAnalysis;

    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View mView = LayoutInflater.from(mContext).inflate(R.layout.analysis_recyclerview_adapter, parent, false);
        ViewHolder viewHolder = new ViewHolder(mView);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ViewHolder viewHolder = (ViewHolder) holder;
        // Reset on every bind because recycled holders from rows 2 to 5 come back with header2
        // hidden, and rows 0 and 1 need it.
        viewHolder.header2.setVisibility(View.VISIBLE);

        switch (position) {
            case 0:
                viewHolder.icon.setText(R.string.icon_users);
                viewHolder.header.setText("Rank");
                viewHolder.header1.setText(overallAnalysis.getMyRank());
                // The rank row splits into two views, for example header1 shows 12 and header2
                // shows "/250".
                viewHolder.header2.setText("/" + overallAnalysis.getTotalTestTakers());
                break;
            case 1:
                viewHolder.icon.setText(R.string.icon_eraser);
                viewHolder.header.setText("From Guesses");
                viewHolder.header1.setText(overallAnalysis.getGuessed());
                viewHolder.header2.setText("Marks");
                break;
            case 2:
                viewHolder.icon.setText(R.string.icon_trphy);
                viewHolder.header.setText("Topper Marks");
                viewHolder.header1.setText(overallAnalysis.getTopperMarks());
                viewHolder.header2.setVisibility(View.INVISIBLE);
                break;
            case 3:
                viewHolder.icon.setText(R.string.icon_percentage);
                viewHolder.header.setText("Percentage");
                viewHolder.header1.setText(overallAnalysis.getMyPercentageMarks());
                viewHolder.header2.setVisibility(View.INVISIBLE);
                break;
            case 4:
                viewHolder.icon.setText(R.string.icon_ques_circle);
                viewHolder.header.setText("Attempted");
                viewHolder.header1.setText(overallAnalysis.getTotalAttempted());
                viewHolder.header2.setVisibility(View.INVISIBLE);
                break;
            case 5:
                viewHolder.icon.setText(R.string.icon_accuracy);
                viewHolder.header.setText("Accuracy");
                viewHolder.header1.setText(overallAnalysis.getAccuracy());
                viewHolder.header2.setVisibility(View.INVISIBLE);
                break;
        }
        // The icon strings only render as glyphs with this icon font, which is read from assets
        // again on each bind.
        Typeface typeface=Typeface.createFromAsset(mContext.getAssets(), "fontawesome-webfont.ttf");

        viewHolder.icon.setTypeface(typeface);

    }

    @Override
    public int getItemCount() {
        // Fixed to match cases 0 to 5; any higher position would match no case and keep a recycled
        // row's old content.
        return 6;
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.activity_analysis_recyclerView_icon)
        TextView icon;
        @BindView(R.id.activity_analysis_recyclerView_header)
        TextView header;
        @BindView(R.id.activity_analysis_recyclerView_header1)
        TextView header1;
        @BindView(R.id.activity_analysis_recyclerView_header2)
        TextView header2;

        public ViewHolder(View itemView) {

            super(itemView);
            // Fills the four annotated fields from itemView; the fields are package-private so the
            // binder can assign them.
            ButterKnife.bind(this, itemView);


        }
    }
}
