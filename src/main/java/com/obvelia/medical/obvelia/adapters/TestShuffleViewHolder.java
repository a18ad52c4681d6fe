/*
 * View holder for a Shuffle card that shows three text fields of a DashBoardValues entry; its
 * views are injected by ButterKnife in the constructor.
 */
package com.obvelia.medical.obvelia.adapters;

import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.meetic.shuffle.Shuffle;
import com.obvelia.medical.obvelia.R;
import com.obvelia.medical.obvelia.model.DashBoardValues;

public class TestShuffleViewHolder extends Shuffle.ViewHolder {

    @BindView(R.id.item_button)
    TextView button_txt;

    @BindView(R.id.item_text)
    TextView update_txt;

    @BindView(R.id.newthis)
    TextView tittle_txt;

    public TestShuffleViewHolder(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
    }

    /**
     * The icon value is shown as the button's text. This only works after the constructor's
     * ButterKnife.bind has filled the fields.
     */
    public void bind(DashBoardValues dashBoardValues) {
        button_txt.setText(dashBoardValues.getIcon());
        update_txt.setText(dashBoardValues.getSaleText());
        tittle_txt.setText(dashBoardValues.getName());
    }
}
