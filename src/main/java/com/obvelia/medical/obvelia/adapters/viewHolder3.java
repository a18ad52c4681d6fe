/*
 * Row holder for a list of selling items that binds an image, several text views, a rating bar and
 * a container, and gives the text views the verdana font. A tap hands functionName and url to
 * Helper.nextIntent. The adapter must set both when it fills the row, because the click reads
 * whatever the fields hold at that moment, including values left from an earlier bind of a
 * recycled row.
 */
package com.obvelia.medical.obvelia.adapters;

import android.graphics.Typeface;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.obvelia.medical.obvelia.MainActivity;
import com.obvelia.medical.obvelia.R;

public class viewHolder3 extends RecyclerView.ViewHolder {

    @BindView(R.id.book_selling)
    public ImageView imgThumbnail;

    @BindView(R.id.book_selling_text)
    public TextView textView;

    @BindView(R.id.book_selling_text2)
    public TextView textView1;

    @BindView(R.id.initial_rupee)
    public TextView textView2;

    @BindView(R.id.final_rupee)
    public TextView finalRupee;

    @BindView(R.id.book_selling_adapter_linear)
    public LinearLayout linearLayout;

    @BindView(R.id.rating_book)
    public RatingBar rating_book;

    @BindView(R.id.rating_txt)
    public TextView rating_txt;

    @BindView(R.id.cashback)
    public TextView cashback;


    private AdapterView.OnItemClickListener clickListener;
    public String functionName;
    public String url;

    public viewHolder3(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);

        // If the font fails to load, the exception is swallowed and the texts keep the layout's
        // typeface. imgThumbnail, rating_book and linearLayout are not touched here.
        try {
            Typeface myTypeface3 = Typeface.createFromAsset(itemView.getContext().getAssets(), "verdana.ttf");
            textView.setTypeface(myTypeface3);
            textView1.setTypeface(myTypeface3);
            textView2.setTypeface(myTypeface3);
            finalRupee.setTypeface(myTypeface3);
            cashback.setTypeface(myTypeface3);
            rating_txt.setTypeface(myTypeface3);
        } catch (Exception e) {
        }

        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Hides the progress bar held statically by MainActivity before navigating.
                MainActivity.progressBar.setVisibility(View.INVISIBLE);

                Helper helper = new Helper();
                helper.nextIntent(functionName, v.getContext(), url, 0);
            }
        });
    }

}
