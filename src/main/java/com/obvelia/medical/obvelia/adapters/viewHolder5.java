/*
 * Row holder for a package list that binds two text views and a container. A tap opens the
 * Packages activity with dashBoardType set to packagesDirect and the row's id as packageId. Unlike
 * the other row holders, it sets no custom font.
 */
package com.obvelia.medical.obvelia.adapters;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.AdapterView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.obvelia.medical.obvelia.MainActivity;
import com.obvelia.medical.obvelia.R;
import com.obvelia.medical.obvelia.packages.Packages;

public class viewHolder5 extends RecyclerView.ViewHolder {
    @BindView(R.id.package_adapter_text1)
    public TextView textView;

    @BindView(R.id.package_adapter_text2)
    public TextView textView1;

    public String id;
    public  String functionName;
    private AdapterView.OnItemClickListener clickListener;

    @BindView(R.id.package_adapter_relative)
    public RelativeLayout relativeLayout;

    public viewHolder5(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);

        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SharedPreferences fmt= v.getContext().getSharedPreferences("fmt", Context.MODE_PRIVATE);
                SharedPreferences.Editor editor = fmt.edit();
                // The progress bar is hidden before startActivity.
                MainActivity.progressBar.setVisibility(View.INVISIBLE);
                Intent intent = new Intent(v.getContext(), Packages.class);
                intent.putExtra("dashBoardType", "packagesDirect");
                // id goes into the intent as the same string the adapter set, and a null id puts a
                // null extra rather than failing here.
                intent.putExtra("packageId", id);
                v.getContext().startActivity(intent);
            }
        });
    }
}
