/*
 * Supplies the rows of the package detail list. Row 0 is a header built from the Packages object
 * given to the constructor, and each later row shows one detail line from the static
 * stringArrayList, prefixed with a bullet. The list must be filled before the adapter is attached,
 * because getCount and getView read it directly; Package_Detail_Fragment does this in that order.
 * The header shows the name, description and price, and when a discount applies it strikes through
 * the price and adds a discounted amount.
 */
package com.obvelia.medical.obvelia.packages.adapter;

import android.content.Context;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.obvelia.medical.obvelia.Helper.HelperUtil;
import com.obvelia.medical.obvelia.R;
import com.obvelia.medical.obvelia.model.Packages;

import java.util.ArrayList;

public class Package_Detail_Adapter extends BaseAdapter {

    /**
     * Shared by every instance and read on each getCount and getView call, so replacing it changes
     * what the next layout pass shows.
     */
    public static ArrayList<String> stringArrayList;
    Packages packages;
    Context c;
    public Package_Detail_Adapter(Packages packages) {
        this.packages = packages;
    }

    @Override
    public int getCount() {
        // One extra slot holds the header at position 0. For example, three detail lines give a
        // count of 4, with positions 1 to 3 mapping to list indexes 0 to 2.
        return stringArrayList.size()+1;
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        LayoutInflater layoutInflater;
        View v;
        // A fresh view is inflated on every call and convertView is ignored, so header and detail
        // layouts never get mixed up through recycling.
        if(position!=0) {
            Holder holder = null;
            c = parent.getContext();
            layoutInflater = (LayoutInflater) c.getSystemService(c.LAYOUT_INFLATER_SERVICE);
            v = layoutInflater.inflate(R.layout.package_detail_adapter, parent, false);

            holder = new Holder();
            holder.header1 = v.findViewById(R.id.package_detal_adapter_detail);

            String detailText = stringArrayList.get(position-1);
            // An empty detail string keeps the layout's own text instead of showing a bare bullet.
            if (!detailText.equals(""))
                    holder.header1.setText("● "+stringArrayList.get(position-1));
            if(position==1){
                holder.cardView = v.findViewById(R.id.package_detail_adapter_linear);
            }
            try {
                // If the font asset cannot be loaded, the exception is dropped and the layout's
                // default typeface stays in place.
                Typeface font1 = Typeface.createFromAsset(c.getAssets(), "verdana.ttf");
                holder.header1.setTypeface(font1);
            }catch (Exception e){}
        }
        else{
            HeaderHolder headerHolder = null;
            c = parent.getContext();
            layoutInflater = (LayoutInflater) c.getSystemService(c.LAYOUT_INFLATER_SERVICE);
            v = layoutInflater.inflate(R.layout.package_detail_header, parent, false);
            headerHolder = new HeaderHolder();

            headerHolder.packageName = (TextView) v.findViewById(R.id.packagename_txt);
            headerHolder.packageDiscription = (TextView) v.findViewById(R.id.package_description_txt);
            headerHolder.packageAmount = (TextView) v.findViewById(R.id.package_amount_txt);
            headerHolder.discount = v.findViewById(R.id.package_discount_text);
            headerHolder.code = v.findViewById(R.id.discountcode);
            headerHolder.linearLayout = v.findViewById(R.id.package_detail_discount_layout);
            headerHolder.afterDiscount = v.findViewById(R.id.package_detail_after_discount);

            headerHolder.packageName.setText(packages.getName());
            headerHolder.packageDiscription.setText(packages.getDiscription());
            // Html.fromHtml lets validity and amount carry markup; the two are joined with a
            // single space.
            headerHolder.packageAmount.setText(Html.fromHtml(packages.getValidity()+" "+packages.getAmount()));
            // Only the exact string "0" counts as no discount; any other value, such as "10" or
            // "0.0", takes this branch.
            if(!packages.getDiscount().equals("0")){
                headerHolder.discount.setText(packages.getDiscount()+"% OFF");

                // OR-ing in the flag keeps the existing paint flags and only adds the
                // strike-through.
                headerHolder.packageAmount.setPaintFlags(headerHolder.packageAmount.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
                HelperUtil helperUtil = new HelperUtil();
                // Amount and discount must both parse as floats, otherwise a NumberFormatException
                // leaves getView. The value HelperUtil returns is rounded with Math.round, so
                // 449.5 would show as 450.
                float reducedAmount = helperUtil.getDiscount(Float.parseFloat(packages.getAmount()),Float.parseFloat(packages.getDiscount()));
                headerHolder.afterDiscount.setText(Html.fromHtml(packages.getValidity() + " " + Math.round(reducedAmount)));
            }
            else {
                // INVISIBLE keeps the discount block's space in the layout, while GONE removes the
                // after-discount line entirely.
                headerHolder.linearLayout.setVisibility(View.INVISIBLE);
                headerHolder.afterDiscount.setVisibility(View.GONE);
            }
            // The discount code is set whether or not a discount applies.
            headerHolder.code.setText(packages.getDiscountCode());
            try{
                Typeface font1 = Typeface.createFromAsset(c.getAssets(), "verdana.ttf");
                headerHolder.packageName.setTypeface(font1);
                headerHolder.packageDiscription.setTypeface(font1);
                headerHolder.packageAmount.setTypeface(font1);
                headerHolder.discount.setTypeface(font1);
                headerHolder.afterDiscount.setTypeface(font1);
                headerHolder.code.setTypeface(font1);
            }catch (Exception e){}

        }
        return v;
    }
    /**
     * Holds a detail row's views only while getView fills them; it is not attached to the view as
     * a tag.
     */
    class Holder {
        LinearLayout cardView;
        TextView header1;
        TextView detail;
    }

    /**
     * Holds the header row's views during one getView call; linearLayout is the discount block
     * that gets hidden when no discount applies.
     */
    class HeaderHolder{
        TextView packageName;
        TextView packageDiscription;
        TextView packageAmount;
        TextView discount;
        TextView code;
        TextView afterDiscount;
        RelativeLayout linearLayout;
    }
}
