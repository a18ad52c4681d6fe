/*
 * Pager adapter for the home carousel. Each page is inflated from viewpager_item and filled from
 * one DashBoardValues entry: an HTML-formatted title and text, and an icon loaded by Picasso.
 * Tapping a page passes that entry's click value and URL to Helper.nextIntent. The inflated view
 * is itself the page key, so instantiateItem and destroyItem add and remove the same object.
 */
package com.obvelia.medical.obvelia.adapters;

import android.content.Context;
import android.graphics.Typeface;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.obvelia.medical.obvelia.R;
import com.obvelia.medical.obvelia.model.DashBoardValues;
import com.squareup.picasso.Picasso;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;

// pages of the home carousel (viewPagerCell): one card per dashboard value
public class TestimonialPagerAdapter extends android.support.v4.view.PagerAdapter {
    Context context;
    ArrayList<DashBoardValues> dashBoardValues;

    public TestimonialPagerAdapter(Context context, ArrayList<DashBoardValues> dashBoardValues) {
        this.context = context;
        this.dashBoardValues = dashBoardValues;
    }

    @Override
    public int getCount() {
        // A null list yields zero pages instead of throwing.
        return dashBoardValues != null ? dashBoardValues.size() : 0;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // The page key returned by instantiateItem is the view itself, so a page matches only its
        // own view.
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // attachToRoot is false because the view is added to the container explicitly just before
        // it is returned.
        View itemView = LayoutInflater.from(context).inflate(R.layout.viewpager_item, container, false);
        final DashBoardValues value = dashBoardValues.get(position);
        TextView title = (TextView) itemView.findViewById(R.id.headText);
        TextView text = (TextView) itemView.findViewById(R.id.text);
        CircleImageView imageView = (CircleImageView) itemView.findViewById(R.id.image);
        try {
            Typeface font1 = Typeface.createFromAsset(context.getAssets(), "verdana.ttf");
            title.setTypeface(font1);
            text.setTypeface(font1);
        } catch (Exception e) {
        }
        // Html.fromHtml renders any markup in the name and sale text instead of showing the tags.
        title.setText(Html.fromHtml(value.getName()));
        text.setText(Html.fromHtml(value.getSaleText()));
        // The launcher icon shows while the image loads and stays if loading fails; exceptions
        // thrown while the request is set up are caught so that one bad icon value does not stop
        // the page from being built.
        try {
            Picasso.with(context)
                    .load(value.getIcon())
                    .placeholder(R.drawable.ic_launcher).fit()
                    .error(R.drawable.ic_launcher).into(imageView);
        } catch (IllegalArgumentException | NullPointerException e) {
        }
        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // value is final so the listener uses this page's entry, not whichever entry was
                // bound last.
                Helper helper = new Helper();
                helper.nextIntent(value.getOnCLick(), context, value.getUrl(), 1);
            }
        });
        container.addView(itemView);
        return itemView;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // Removes the exact view that instantiateItem added for this page.
        container.removeView((View) object);
    }
}
