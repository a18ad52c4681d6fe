/*
 * Row holder for an event cell with an image, a sales text and a container. It sets the verdana
 * font on the sales text. A tap hides MainActivity's progress bar and passes functionName and url
 * to Helper.nextIntent, with 0 as the last argument.
 */
package com.obvelia.medical.obvelia.adapters;

import android.graphics.Typeface;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.obvelia.medical.obvelia.MainActivity;
import com.obvelia.medical.obvelia.R;

public class viewHolder4 extends RecyclerView.ViewHolder {

    @BindView(R.id.event_image)
    public ImageView imgThumbnail;

    @BindView(R.id.event_cell_adapter_sales_text)
    public TextView textViewSalesText;

    @BindView(R.id.event_cell_adapter_linear)
    public LinearLayout linearLayout;
    /**
     * Set by the adapter for each row and read only when the row is clicked.
     */
    public String url;

    private AdapterView.OnItemClickListener clickListener;

    public String functionName;

    public viewHolder4(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);

        try {
            Typeface myTypeface3 = Typeface.createFromAsset(itemView.getContext().getAssets(), "verdana.ttf");
            textViewSalesText.setTypeface(myTypeface3);
        } catch (Exception e) {
        }

        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {


                // A new Helper is created for each click, so no helper state carries over between
                // taps.
                Helper helper = new Helper();
                MainActivity.progressBar.setVisibility(View.INVISIBLE);
                helper.nextIntent(functionName, v.getContext(), url, 0);


            }
        });
    }
}
