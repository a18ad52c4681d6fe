/*
 * Fills one inner list of dashboard cards from a single PrepareHeads group, whose cell name
 * decides the look of every row: "first" gives image-and-title cards, and "second" gives rows with
 * an image, a name and a doctor name. Binding copies each body's id, and for cards its name, into
 * the holder. The click listener, set once per holder, reads those fields to open the next screen
 * with an Intent. Holders are recycled and these fields are overwritten on each bind, so a click
 * sends the values of the row bound last.
 */
package com.obvelia.medical.obvelia.prepare.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v4.app.FragmentManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.obvelia.medical.obvelia.R;
import com.obvelia.medical.obvelia.model.PrepareHeads;
import com.obvelia.medical.obvelia.prepare.fragment.Prepare_Second_Page_Fragment;
import com.obvelia.medical.obvelia.prepare.fragment.Prepare_Second_TestSeries_Fragment;
import com.squareup.picasso.Picasso;

public class Prepare_DashBoard_List_Adapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * The group whose bodies are the rows; its cell name is read on every create and bind.
     */
    PrepareHeads prepareHeads;
    private Context mContext;
    FragmentManager fragmentManager;

    public Prepare_DashBoard_List_Adapter(Context context, PrepareHeads prepareHeads, FragmentManager fragmentManager) {
        mContext = context;
        this.prepareHeads = prepareHeads;
        this.fragmentManager = fragmentManager;
    }

    /**
     * viewType is ignored: the layout is chosen per adapter from the group's cell name, so the
     * rows of one adapter share one holder type.
     */
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v;
        RecyclerView.ViewHolder holder = null;
        if (prepareHeads.getCellName().equals("first")) {
            v = LayoutInflater.from(parent.getContext()).inflate(R.layout.cardview_layout_testseries_adapter, parent, false);
            holder = new ViewHolder(v);
        } else if (prepareHeads.getCellName().equals("second")) {
            v = LayoutInflater.from(parent.getContext()).inflate(R.layout.prepare_list_adapter_2, parent, false);
            holder = new ViewHolder2(v);
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (prepareHeads.getCellName().equals("first")) {
            ViewHolder viewHolder = (ViewHolder) holder;
            // Image errors are caught here so the text and id below are still bound; Picasso shows
            // ic_launcher while loading and when the load fails, scaled to fit the view.
            try {
                Picasso.with(mContext)
                        .load(prepareHeads.getPrepareDashboardBodies().get(position).getImage())
                        .placeholder(R.drawable.ic_launcher)
                        .fit()
                        .error(R.drawable.ic_launcher)
                        .into(viewHolder.imageView);
            } catch (IllegalArgumentException | NullPointerException iae) {
            } catch (RuntimeException e) {
            }
            viewHolder.mainText.setText(prepareHeads.getPrepareDashboardBodies().get(position).getName());
            // Integer.parseInt throws NumberFormatException on a non-numeric id, and nothing here
            // catches it; for id "42", headID becomes 42 and is sent as the headId extra on click.
            viewHolder.headID = Integer.parseInt(prepareHeads.getPrepareDashboardBodies().get(position).getId());
            viewHolder.headTitle = prepareHeads.getPrepareDashboardBodies().get(position).getName();
        }

        if (prepareHeads.getCellName().equals("second")) {
            ViewHolder2 viewHolder = (ViewHolder2) holder;
            try {
                Picasso.with(mContext)
                        .load(prepareHeads.getPrepareDashboardBodies().get(position).getImage())
                        .placeholder(R.drawable.ic_launcher)
                        .fit()
                        .error(R.drawable.ic_launcher)
                        .into(viewHolder.imageView);
            } catch (IllegalArgumentException | NullPointerException iae) {
            } catch (RuntimeException e) {
            }
            viewHolder.mainText.setText(prepareHeads.getPrepareDashboardBodies().get(position).getName());
            viewHolder.mainText1.setText(prepareHeads.getPrepareDashboardBodies().get(position).getDoctorName());
            // subjectId is read by the click listener set in ViewHolder2, so a recycled holder
            // sends the subject of the row it was bound to last.
            viewHolder.subjectId = Integer.parseInt(prepareHeads.getPrepareDashboardBodies().get(position).getId());
        }
    }

    /**
     * The row count is the size of the group's body list, so a group with no bodies shows no rows.
     */
    @Override
    public int getItemCount() {
        return prepareHeads.getPrepareDashboardBodies().size();
    }

    /**
     * Card holder for "first" groups; headID and headTitle stay 0 and null until the first bind.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.cardview_layout_testseries_adapter_imageview)
        ImageView imageView;

        @BindView(R.id.title1)
        TextView mainText;

        int headID;
        String headTitle;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    try {
                        Intent i = new Intent(mContext, Prepare_Second_TestSeries_Fragment.class);
                        // Passes the values stored at the last bind; outside is always 0 from this
                        // screen.
                        i.putExtra("headId", headID);
                        i.putExtra("headTitle", headTitle);
                        i.putExtra("outside", 0);
                        // FLAG_ACTIVITY_NEW_TASK lets startActivity run when mContext is not an
                        // Activity, as with an application context.
                        i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        mContext.startActivity(i);
                    } catch (IllegalStateException | NullPointerException iae) {
                    } catch (Exception e) {
                    }

                }
            });
        }
    }

    public class ViewHolder2 extends RecyclerView.ViewHolder {

        @BindView(R.id.prepare_list_adapter_imageView)
        ImageView imageView;

        @BindView(R.id.package_list_textView2)
        TextView mainText;

        @BindView(R.id.package_list_textView3)
        TextView mainText1;

        int subjectId;

        public ViewHolder2(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    Intent i = new Intent(mContext, Prepare_Second_Page_Fragment.class);
                    // Both static fields on the target class are set before startActivity, so they
                    // already hold 0 and 1 when the launch begins.
                    Prepare_Second_Page_Fragment.outside = 0;
                    Prepare_Second_Page_Fragment.refresh = 1;
                    i.putExtra("subjectId", subjectId);
                    i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    mContext.startActivity(i);

                }
            });
        }
    }
}
