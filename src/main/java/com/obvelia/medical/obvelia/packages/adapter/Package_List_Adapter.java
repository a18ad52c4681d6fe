/*
 * Renders each Packages entry of the list it is given as one row, showing the name, description,
 * price and a discount label. getCount treats a null list as empty, and a new row view is inflated
 * for every position.
 */
package com.obvelia.medical.obvelia.packages.adapter;

import android.content.Context;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.obvelia.medical.obvelia.R;
import com.obvelia.medical.obvelia.model.Packages;

import java.util.ArrayList;

public class Package_List_Adapter extends BaseAdapter {
    ArrayList<Packages> packagesArrayList;
    Context c;
    public Package_List_Adapter(ArrayList<Packages> packagesArrayList){
        this.packagesArrayList = packagesArrayList;
    }
    @Override
    public int getCount() {
        // A null list yields zero rows, so getView is never asked for any position.
        return (packagesArrayList!=null) ? packagesArrayList.size():0;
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
        Holder holder = null;
        c = parent.getContext();
        LayoutInflater layoutInflater = (LayoutInflater) c.getSystemService(c.LAYOUT_INFLATER_SERVICE);
        // convertView is not reused, so settings made for one position, such as the even-row
        // background, never carry over to another row.
        View v = layoutInflater.inflate(R.layout.package_show_adapter, parent, false);

            holder = new Holder();
            holder.textViewPackageName = (TextView) v.findViewById(R.id.package_list_textView2);
            holder.textViewPackageDiscription = (TextView) v.findViewById(R.id.package_list_textView3);
            holder.actual_price = v.findViewById(R.id.package_actual_price_txt);
            holder.reducted_price = v.findViewById(R.id.package_gross_price_txt);
            holder.textView = v.findViewById(R.id.text);
            holder.cashBaack = v.findViewById(R.id.package_cashback);
        // Even positions (0, 2, 4 and so on) give the circle view the butdarkgreen background; odd
        // rows keep the background set in the layout.
        if(position %2 ==0) {
            holder.circle = v.findViewById(R.id.package_show_adapter_circle);
            holder.circle.setBackgroundResource(R.drawable.butdarkgreen);
        }
            // The extra text view is shown only on the second row (position 1) and hidden on every
            // other row.
            if (position == 1)
                holder.textView.setVisibility(View.VISIBLE);
            else
                holder.textView.setVisibility(View.GONE);
            holder.textViewPackageName.setText(packagesArrayList.get(position).getName());
            holder.textViewPackageDiscription.setText(packagesArrayList.get(position).getDiscription());
            // Validity and amount are concatenated with no separator before HTML parsing.
            holder.actual_price.setText(Html.fromHtml(packagesArrayList.get(position).getValidity()+packagesArrayList.get(position).getAmount()));
            // The label is built even when the discount is "0", which shows "0% OFF".
            holder.cashBaack.setText(packagesArrayList.get(position).getDiscount()+"% OFF");
        return v;
    }
    public class Holder{
        TextView textViewPackageName;
        TextView textViewPackageDiscription;
        TextView reducted_price;
        TextView textView;
        TextView actual_price;
        TextView cashBaack;
        TextView circle;
    }
}
