/*
 * Row holder for a white card cell with an icon, two text views and a CardView. A tap hides
 * MainActivity's progress bar and passes functionName and url to Helper.nextIntent. No typeface is
 * set, so the texts use the layout's font.
 */
package com.obvelia.medical.obvelia.adapters;

import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.obvelia.medical.obvelia.MainActivity;
import com.obvelia.medical.obvelia.R;

public class viewHolder6 extends RecyclerView.ViewHolder {
    public String url;

    @BindView(R.id.cell_white_icon)
    public ImageView imgThumbnail;

    @BindView(R.id.cell_white_text)
    public TextView textView;

    @BindView(R.id.cell_white_sales_text)
    public TextView textViewSalesText;

    @BindView(R.id.cell_white_card_view)
    public CardView cardView;
    private AdapterView.OnItemClickListener clickListener;
    public String functionName;

    public viewHolder6(View itemView) {
        super(itemView);
        // Must run before anything reads the bound fields. The click handler itself reads only
        // functionName and url, which the adapter fills.
        ButterKnife.bind(this, itemView);

        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                MainActivity.progressBar.setVisibility(View.INVISIBLE);
                Helper helper = new Helper();
                helper.nextIntent(functionName, v.getContext(), url, 0);
            }
        });
    }
}
