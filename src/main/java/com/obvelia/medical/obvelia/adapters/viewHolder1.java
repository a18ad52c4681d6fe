/*
 * Row holder with a thumbnail, a label, a wrapping LinearLayout and a salesText label; it applies
 * no fonts. Tapping hides MainActivity.progressBar and forwards functionName and url to
 * Helper.nextIntent.
 */
package com.obvelia.medical.obvelia.adapters;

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

public class viewHolder1 extends RecyclerView.ViewHolder {

    @BindView(R.id.icon)
    public ImageView imgThumbnail;
    @BindView(R.id.textView)
    public TextView textView;
    @BindView(R.id.list_view_icons_adapter_linear_layout)
    public LinearLayout linearLayout;
    @BindView(R.id.list_view_icons_adapter_hot_selling)
    public TextView salesText;

    /**
     * Assigned externally and read only inside onClick, so a recycled holder navigates with
     * whatever values were set last.
     */
    public String functionName;
    public String url;
    private AdapterView.OnItemClickListener clickListener;
    public viewHolder1(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Helper helper = new Helper();
                // Requires the static progress bar to exist. It is hidden before nextIntent runs.
                MainActivity.progressBar.setVisibility(View.INVISIBLE);

                helper.nextIntent(functionName,v.getContext(),url,0);

            }
        });

    }




}
