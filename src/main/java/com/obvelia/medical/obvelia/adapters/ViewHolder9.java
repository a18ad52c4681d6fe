/*
 * Row holder with title, text and discription labels and no custom fonts. A tap hides
 * MainActivity.progressBar and calls Helper.nextIntent with functionName, url and 0.
 */
package com.obvelia.medical.obvelia.adapters;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.obvelia.medical.obvelia.MainActivity;
import com.obvelia.medical.obvelia.R;

public class ViewHolder9 extends RecyclerView.ViewHolder {
    @BindView(R.id.tittle_txt)
    public TextView title;
    @BindView(R.id.update_txt)
    public TextView text;
    @BindView(R.id.button_txt)
    public TextView discription;

    /**
     * Set by the adapter. The listener reads them only when the row is tapped.
     */
    public String functionName;
    public String url;
    private AdapterView.OnItemClickListener clickListener;
    public ViewHolder9(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);


        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Throws if MainActivity.progressBar has not been set, in which case nextIntent is
                // not reached.
                MainActivity.progressBar.setVisibility(View.INVISIBLE);

                Helper helper = new Helper();

                helper.nextIntent(functionName, v.getContext(), url,0);

            }
        });

    }




}
