/*
 * Binds each DashBoardValues entry to an add_bar row. Each row has a strip of up to five marker
 * views showing how many entries exist and which one the row is. The adapter keeps the caller's
 * list by reference; editData removes entries from it and every bind reads its current size, so
 * the markers follow removals after the refresh. Each bound holder also gets its entry, the click
 * name and url, the user, the apiKey and this adapter.
 */
package com.obvelia.medical.obvelia.adapters;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.obvelia.medical.obvelia.R;
import com.obvelia.medical.obvelia.model.DashBoardValues;
import com.obvelia.medical.obvelia.model.User;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;

public class RecyclerViewStickyAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * The constructor stores the caller's list itself, not a copy, so removals in editData change
     * it for the caller too.
     */
    ArrayList<DashBoardValues> dashBoardValues;
    Context context;
    String apiKey;
    User user;

    public RecyclerViewStickyAdapter(Context context, ArrayList<DashBoardValues> dashBoardValues, User user, String apiKey) {
        this.context = context;
        this.dashBoardValues = dashBoardValues;
        this.apiKey = apiKey;
        this.user = user;
    }

    @Override
    public int getItemCount() {
        return dashBoardValues.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int position) {
        View v = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.add_bar, viewGroup, false);
        RecyclerView.ViewHolder viewHolder = new ViewHolder14(v);
        return viewHolder;
    }

    /**
     * Walks the list by index and removes an entry whenever its getOrder() equals id.
     * notifyDataSetChanged then rebinds every row, because positions and the marker count change.
     */
    public void editData(int id) {
        for (int i = 0; i < dashBoardValues.size(); i++) {
            if (id == dashBoardValues.get(i).getOrder()) {
                dashBoardValues.remove(dashBoardValues.get(i));
            }
        }
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        try {
            ViewHolder14 viewHolderSub = (ViewHolder14) viewHolder;
            viewHolderSub.dashBoardValues = dashBoardValues.get(position);
            viewHolderSub.recyclerViewStickyAdapter = this;
            viewHolderSub.user = user;
            viewHolderSub.apiKey = apiKey;

            // With n entries, view1 through viewN are shown and the rest hidden, e.g. 3 entries
            // shows view1 to view3. An empty list binds no rows. More than 5 entries matches no
            // case, so visibility stays as the layout or a recycled row left it.
            switch (dashBoardValues.size()) {
                case 1: {
                    viewHolderSub.view2.setVisibility(View.GONE);
                    viewHolderSub.view3.setVisibility(View.GONE);
                    viewHolderSub.view4.setVisibility(View.GONE);
                    viewHolderSub.view5.setVisibility(View.GONE);
                    viewHolderSub.view1.setVisibility(View.VISIBLE);
                    break;
                }
                case 2: {
                    viewHolderSub.view2.setVisibility(View.VISIBLE);
                    viewHolderSub.view3.setVisibility(View.GONE);
                    viewHolderSub.view4.setVisibility(View.GONE);
                    viewHolderSub.view5.setVisibility(View.GONE);
                    viewHolderSub.view1.setVisibility(View.VISIBLE);
                    break;
                }
                case 3: {
                    viewHolderSub.view2.setVisibility(View.VISIBLE);
                    viewHolderSub.view3.setVisibility(View.VISIBLE);
                    viewHolderSub.view4.setVisibility(View.GONE);
                    viewHolderSub.view5.setVisibility(View.GONE);
                    viewHolderSub.view1.setVisibility(View.VISIBLE);
                    break;
                }
                case 4: {
                    viewHolderSub.view2.setVisibility(View.VISIBLE);
                    viewHolderSub.view3.setVisibility(View.VISIBLE);
                    viewHolderSub.view4.setVisibility(View.VISIBLE);
                    viewHolderSub.view5.setVisibility(View.GONE);
                    viewHolderSub.view1.setVisibility(View.VISIBLE);

                    break;
                }
                case 5: {
                    viewHolderSub.view2.setVisibility(View.VISIBLE);
                    viewHolderSub.view3.setVisibility(View.VISIBLE);
                    viewHolderSub.view4.setVisibility(View.VISIBLE);
                    viewHolderSub.view5.setVisibility(View.VISIBLE);
                    viewHolderSub.view1.setVisibility(View.VISIBLE);

                    break;
                }
            }

            // All five markers are reset to grey first because rows are recycled, and then the
            // marker for this row's position turns red. For example, position 2 of 4 shows view1
            // to view4 with view3 red. Position 5 or higher leaves every marker grey.
            viewHolderSub.view1.setBackgroundColor(context.getResources().getColor(R.color.colorgrey));
            viewHolderSub.view2.setBackgroundColor(context.getResources().getColor(R.color.colorgrey));
            viewHolderSub.view3.setBackgroundColor(context.getResources().getColor(R.color.colorgrey));
            viewHolderSub.view4.setBackgroundColor(context.getResources().getColor(R.color.colorgrey));
            viewHolderSub.view5.setBackgroundColor(context.getResources().getColor(R.color.colorgrey));
            switch (position) {
                case 0: {
                    viewHolderSub.view1.setBackgroundColor(context.getResources().getColor(R.color.colorred));
                    break;
                }
                case 1: {
                    viewHolderSub.view2.setBackgroundColor(context.getResources().getColor(R.color.colorred));
                    viewHolderSub.view1.setBackgroundColor(context.getResources().getColor(R.color.colorgrey));
                    break;
                }
                case 2: {

                    viewHolderSub.view2.setBackgroundColor(context.getResources().getColor(R.color.colorgrey));
                    viewHolderSub.view3.setBackgroundColor(context.getResources().getColor(R.color.colorred));
                    viewHolderSub.view1.setBackgroundColor(context.getResources().getColor(R.color.colorgrey));

                    break;
                }
                case 3: {
                    viewHolderSub.view2.setBackgroundColor(context.getResources().getColor(R.color.colorgrey));
                    viewHolderSub.view3.setBackgroundColor(context.getResources().getColor(R.color.colorgrey));
                    viewHolderSub.view4.setBackgroundColor(context.getResources().getColor(R.color.colorred));
                    viewHolderSub.view1.setBackgroundColor(context.getResources().getColor(R.color.colorgrey));
                    break;
                }
                case 4: {
                    viewHolderSub.view2.setBackgroundColor(context.getResources().getColor(R.color.colorgrey));
                    viewHolderSub.view3.setBackgroundColor(context.getResources().getColor(R.color.colorgrey));
                    viewHolderSub.view4.setBackgroundColor(context.getResources().getColor(R.color.colorgrey));
                    viewHolderSub.view5.setBackgroundColor(context.getResources().getColor(R.color.colorred));
                    viewHolderSub.view1.setBackgroundColor(context.getResources().getColor(R.color.colorgrey));
                    break;
                }
            }
            // Copied onto the holder along with the entry.
            viewHolderSub.functionName = dashBoardValues.get(position).getOnCLick();
            viewHolderSub.url = dashBoardValues.get(position).getUrl();
            // A sale text like "A.::.B" puts "A" in text2 and "B" in text3. Without the separator,
            // both views keep whatever text they already had. A null sale text throws, and the
            // outer catch ends binding for this row before the name and image are set.
            if (dashBoardValues.get(position).getSaleText().contains(".::.")) {
                String[] splitValue = dashBoardValues.get(position).getSaleText().split(".::.");
                viewHolderSub.text2.setText(splitValue[0]);
                viewHolderSub.text3.setText(splitValue[1]);
            }
            viewHolderSub.text1.setText(dashBoardValues.get(position).getName());
            try {
                // The launcher icon shows while loading and again if the load fails. fit() scales
                // the image to the view's measured size.
                Picasso.with(context)
                        .load(dashBoardValues.get(position)
                                .getIcon())
                        .placeholder(R.drawable.ic_launcher)
                        .fit()
                        .error(R.drawable.ic_launcher)
                        .into(viewHolderSub.image);
            } catch (Exception e) {
            }
            String bgColor = dashBoardValues.get(position).getBgColor();
            String[] color = bgColor.split(",");
            viewHolderSub.linearLayout.getBackground();
        } catch (Exception e) {
        }
    }
}
