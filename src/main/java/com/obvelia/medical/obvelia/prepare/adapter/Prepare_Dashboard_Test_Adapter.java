/*
 * Shows the outer dashboard list, with one row per PrepareHeads group: the group's name as a
 * heading and a nested RecyclerView below it. Each bind builds a fresh
 * Prepare_DashBoard_List_Adapter for that group. The group's cell name therefore decides both the
 * inner rows' layout and the inner scroll direction.
 */
package com.obvelia.medical.obvelia.prepare.adapter;

import android.content.Context;
import android.graphics.Typeface;
import android.support.v4.app.FragmentManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.obvelia.medical.obvelia.R;
import com.obvelia.medical.obvelia.model.PrepareHeads;

import java.util.ArrayList;

public class Prepare_Dashboard_Test_Adapter extends RecyclerView.Adapter<Prepare_Dashboard_Test_Adapter.ViewHolder> {

    ArrayList<PrepareHeads> prepareHeadses;
    FragmentManager fragmentManager;
    private Context mContext;

    public Prepare_Dashboard_Test_Adapter(Context context, ArrayList<PrepareHeads> prepareHeadses, FragmentManager fragmentManager) {
        mContext = context;
        this.prepareHeadses = prepareHeadses;
        this.fragmentManager = fragmentManager;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View mView = LayoutInflater.from(mContext).inflate(R.layout.prepare_main_recycler_view, parent, false);
        ViewHolder mViewHolder = new ViewHolder(mView);
        return mViewHolder;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        ViewHolder viewHolder = holder;

        holder.mainText.setText(prepareHeadses.get(position).getName());
        // The Verdana font is loaded from the app's assets on every bind; verdana.ttf must exist
        // there or createFromAsset fails.
        Typeface font1 = Typeface.createFromAsset(mContext.getAssets(), "verdana.ttf");
        holder.mainText.setTypeface(font1);

        final RecyclerView.LayoutManager mLayoutManager;
        // A "first" group scrolls sideways as a horizontal strip of cards; any other cell name,
        // including "second", lists vertically.
        if (prepareHeadses.get(position).getCellName().equals("first")) {
            mLayoutManager = new LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false);
        } else {
            mLayoutManager = new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false);
        }

        if (prepareHeadses != null && prepareHeadses.get(position) != null) {
            // A new inner adapter replaces whatever the recycled row held, so no rows from a
            // previous group remain.
            Prepare_DashBoard_List_Adapter mAdapter = new Prepare_DashBoard_List_Adapter(mContext, prepareHeadses.get(position), fragmentManager);
            viewHolder.recyclerView.setHasFixedSize(true);
            // With nested scrolling off, the inner list does not take part in nested scrolling
            // with its parent, so vertical drags scroll the outer list.
            viewHolder.recyclerView.setNestedScrollingEnabled(false);
            viewHolder.recyclerView.setLayoutManager(mLayoutManager);
            viewHolder.recyclerView.setAdapter(mAdapter);
        }
    }

    @Override
    public int getItemCount() {
        return prepareHeadses.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.mainText)
        TextView mainText;

        @BindView(R.id.recycler_view_main)
        RecyclerView recyclerView;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
