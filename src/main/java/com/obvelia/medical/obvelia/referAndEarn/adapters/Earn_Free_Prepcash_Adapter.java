/*
 * Shows referral offers in a RecyclerView, one row per ReferAndEarn model item. onCreateViewHolder
 * inflates the row with the context given to the constructor, and ButterKnife fills the holder.
 * onBindViewHolder copies the item's texts, images and flags into the holder and installs two
 * click listeners, which open a subscribe URL or the app's store page. The constructor stores the
 * caller's list directly, so changes to that list show only after the adapter is notified.
 */
package com.obvelia.medical.obvelia.referAndEarn.adapters;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.obvelia.medical.obvelia.R;
import com.obvelia.medical.obvelia.model.ReferAndEarn;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;

public class Earn_Free_Prepcash_Adapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Used for inflation, fonts, Picasso and startActivity; it is the constructor's context, not
     * the parent view's.
     */
    Context con;

    ArrayList<ReferAndEarn> referAndEarns;

    public Earn_Free_Prepcash_Adapter(ArrayList<ReferAndEarn> referAndEarns, Context context) {

        this.referAndEarns = referAndEarns;
        con = context;
    }

    @Override
    public int getItemCount() {
        return referAndEarns.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(final ViewGroup viewGroup, int viewType) {
        Context contex = this.con;
        LayoutInflater inflater = (LayoutInflater) contex.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View v = inflater.inflate(R.layout.earn_free_prepcash_adapter, viewGroup, false);
        ViewHolder holder = new ViewHolder(v);
        return holder;
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder viewHolder, final int position) {
        try {
            final ViewHolder holder = (ViewHolder) viewHolder;
            holder.name.setText(referAndEarns.get(position).getName());
            // The typeface is loaded from assets on every bind. font and font2 come from the same
            // file, so both groups of views get the same face.
            Typeface font = Typeface.createFromAsset(con.getAssets(), "verdana.ttf");
            Typeface font2 = Typeface.createFromAsset(con.getAssets(), "verdana.ttf");
            holder.name.setTypeface(font);
            holder.downloadText.setTypeface(font);
            holder.subscribeText.setTypeface(font);
            holder.prepcashEarned.setTypeface(font);
            holder.text.setTypeface(font2);
            holder.text2.setTypeface(font2);

            // Image loading has its own catch, so a failure there still lets the rest of the row
            // be filled. Each image shows the launcher icon while loading and on error.
            try {
                Picasso.with(con).load(referAndEarns.get(position).getAppImage()).placeholder(R.drawable.ic_launcher).fit().error(R.drawable.ic_launcher).into(holder.image);
                Picasso.with(con).load(referAndEarns.get(position).getProfilePic()).placeholder(R.drawable.ic_launcher).fit().error(R.drawable.ic_launcher).into(holder.personImage);
            } catch (Exception ex) {

            }

            // Only a value of exactly 1 shows the friends panel; 0 or any other value hides it.
            // Both branches set visibility because holders are recycled and would otherwise keep
            // the previous row's state.
            if (referAndEarns.get(position).getFromFriend() == 1) {
                holder.linearLayout.setVisibility(View.VISIBLE);
            } else {
                holder.linearLayout.setVisibility(View.GONE);
            }


            holder.downloadText.setText(referAndEarns.get(position).getDownloadText());
            holder.subscribeText.setText(referAndEarns.get(position).getSubscribeText());
            // The earned amount is parsed as HTML, so any markup in it is rendered as formatting.
            holder.prepcashEarned.setText(Html.fromHtml(referAndEarns.get(position).getPrepCashEarned()));
            holder.nameOfPerson.setText(referAndEarns.get(position).getName());
            // This replaces the text set at the top of the method, so the row heading shows
            // getTitle while nameOfPerson shows getName.
            holder.name.setText(referAndEarns.get(position).getTitle());
            // Any nonzero value hides the subscribe button and 0 shows it; setting both cases
            // clears state left in a recycled holder.
            if (referAndEarns.get(position).getIsSubscribed() != 0) {
                holder.subscribeText.setVisibility(View.GONE);
            } else {
                holder.subscribeText.setVisibility(View.VISIBLE);
            }
            // position is captured at bind time, so the click reads the item at that index when
            // the button is tapped.
            holder.subscribeText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Uri uriUrl = Uri.parse(referAndEarns.get(position).getSubScribeTextUrl());
                    Intent launchBrowser = new Intent(Intent.ACTION_VIEW, uriUrl);
                    con.startActivity(launchBrowser);
                }
            });

            holder.downloadText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + referAndEarns.get(position).getDownloadTextUrl()));
                    // FLAG_ACTIVITY_NEW_TASK lets startActivity work when con is not an Activity
                    // context.
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    try {
                        con.startActivity(intent);
                    } catch (ActivityNotFoundException e) {
                        con.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + referAndEarns.get(position).getDownloadTextUrl())));
                    }
                }
            });

        } catch (Exception ex) {

        }
    }

    public void sendSms(String message, String phoneNumber) {

    }

    /**
     * ButterKnife.bind fills the annotated fields from itemView by id through the companion
     * binding class, and throws if an id is missing.
     */
    class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.name_txt)
        TextView name;

        @BindView(R.id.image)
        ImageView image;

        @BindView(R.id.download_txt_btn)
        TextView downloadText;

        @BindView(R.id.subscribe_txt_btn)
        TextView subscribeText;

        @BindView(R.id.prepcash_earned_amount_txt)
        TextView prepcashEarned;

        @BindView(R.id.name)
        TextView nameOfPerson;

        @BindView(R.id.user_img)
        ImageView personImage;

        @BindView(R.id.friends)
        LinearLayout linearLayout;

        @BindView(R.id.text)
        TextView text;

        @BindView(R.id.text2)
        TextView text2;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
