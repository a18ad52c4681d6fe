/*
 * Shows a list of ordered cart items as RecyclerView rows, each with the item's first image
 * (loaded through Picasso), its delivery status and its book title. The adapter keeps the list it
 * was given and reads it on every bind and count. Each row's two text views are set in a Verdana
 * typeface loaded from assets.
 */
package com.obvelia.medical.obvelia.ecommerce.adapters;

import android.content.Context;
import android.graphics.Typeface;
import android.support.v4.app.FragmentManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.obvelia.medical.obvelia.R;
import com.obvelia.medical.obvelia.model.CartItemsEcomOrder;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;

public class OrderCartAdapter1 extends RecyclerView.Adapter<RecyclerView.ViewHolder>  {
    ArrayList<CartItemsEcomOrder> cartItemsEcomOrders;

    Context context;
    FragmentManager fragmentManager;

    public OrderCartAdapter1(Context context, ArrayList<CartItemsEcomOrder> myOrdersEcom, FragmentManager fragmentManager) {

        this.context = context;
        // The caller's list is stored by reference, so later changes to that list show up once the
        // adapter is notified.
        cartItemsEcomOrders = myOrdersEcom;
        this.fragmentManager=fragmentManager;
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Passing the parent with attachToRoot false applies the parent's layout params to the
        // row, while RecyclerView attaches the row itself.
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.my_order_recycler_bottom, parent, false);
        return new GenericViewHolder(v);

    }

    private CartItemsEcomOrder getItem(int position) {
        return cartItemsEcomOrders.get(position);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        // An exception here stops binding at that step and is not passed on. For example, an item
        // with an empty image list makes get(0) throw, and that row's text views are then not
        // updated.
        try {
            CartItemsEcomOrder currentItem = getItem(position);
            GenericViewHolder genericViewHolder = (GenericViewHolder) holder;
            // Only the first image of each item is shown.
            Picasso
                    .with(context)
                    .load(currentItem.getImages().get(0))
                    .into(genericViewHolder.imageView);
            genericViewHolder.status.setText(currentItem.getDeliveryStatus());
            genericViewHolder.bookName.setText(currentItem.getBookTitle());
            // A new Typeface is created from the asset on every bind.
            Typeface font1 = Typeface.createFromAsset(context.getAssets(), "verdana.ttf");
            genericViewHolder.status.setTypeface(font1);
            genericViewHolder.bookName.setTypeface(font1);


        }catch (Exception e){

        }

    }


    @Override
    public int getItemCount() {
        return cartItemsEcomOrders.size();
    }

    /**
     * Holds the row's view lookups so binding can skip findViewById.
     */
    class GenericViewHolder extends RecyclerView.ViewHolder {
        ImageView imageView, cancel;
        TextView status, bookName;


        public GenericViewHolder(View itemView) {
            super(itemView);
            imageView = (ImageView) itemView.findViewById(R.id.imageView);
            bookName = (TextView) itemView.findViewById(R.id.bookname);
            status = (TextView) itemView.findViewById(R.id.status);


        }
    }
}
