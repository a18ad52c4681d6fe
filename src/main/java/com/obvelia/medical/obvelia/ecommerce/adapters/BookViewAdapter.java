/*
 * Shows book thumbnails, one for each entry of a position-keyed map of image URLs, in one of two
 * modes chosen by the main flag. With main 1 it inflates book_view_adapter rows and publishes the
 * given RecyclerView into a static field. With main 0 it inflates activity_ecommerce rows that act
 * as selectors. A selector click resets the backgrounds of all bound holders, outlines the clicked
 * one and scrolls the list stored by a main 1 adapter, so such an adapter must have been
 * constructed first.
 */
package com.obvelia.medical.obvelia.ecommerce.adapters;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.obvelia.medical.obvelia.R;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.HashMap;

import jp.wasabeef.picasso.transformations.RoundedCornersTransformation;

public class BookViewAdapter extends RecyclerView.Adapter<BookViewAdapter.viewHolder> {
    Context context;
    HashMap<Integer, String> hashMap;
   /**
    * Static, so it is shared by every instance; only constructors called with main 1 overwrite it.
    */
   static RecyclerView recyclerView;
    int main = 0;
    /**
     * Holders seen by onBindViewHolder, each at most once; the selector click walks this list to
     * reset backgrounds.
     */
    public  ArrayList<viewHolder> viewHolderArrayList = new ArrayList<>();

    public BookViewAdapter(Context context, HashMap<Integer, String> booksView, int main,RecyclerView recyclerView) {
        this.context = context;
        this.hashMap = booksView;
        this.main = main;
        if (main == 1) {
            this.recyclerView = recyclerView;
        }
    }

    @Override
    public int getItemCount() {
        // Map keys are expected to run from 0 to size-1, because onBindViewHolder looks images up
        // by adapter position.
        return hashMap.size();
    }

    @Override
    public viewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        viewHolder vh;
        View v;
        if (main == 1) {
            v = LayoutInflater.from(parent.getContext()).inflate(R.layout.book_view_adapter, parent, false);
            vh = new viewHolder(v);
        } else {
            v = LayoutInflater.from(parent.getContext()).inflate(R.layout.activity_ecommerce, parent, false);
            vh = new viewHolder(v);
        }
        return vh;
    }

    @Override
    public void onBindViewHolder(viewHolder holder, int position) {
        viewHolder viewHolderSub = (viewHolder) holder;
        // Holders are recycled, so the same object is bound many times; contains keeps the list
        // free of duplicates.
        if (!viewHolderArrayList.contains(viewHolderSub)) {
            viewHolderArrayList.add(viewHolderSub);
        }
        Picasso.with(context).load(hashMap.get(position))
                .transform(new RoundedCornersTransformation(5, 5))
                .into(viewHolderSub.imgThumbnail);
        viewHolderSub.context = context;
        viewHolderSub.string = hashMap.get(position);
        // Stored so the click listener knows which position to scroll to; it changes whenever the
        // holder is rebound.
        viewHolderSub.position = position;
        if (main == 1) {
            viewHolderSub.recyclerView = recyclerView;
            viewHolderSub.main = 1;
        }
        // Set the first image outline background
        if (main == 0 && position == 0) {
            viewHolderSub.imgThumbnail.setBackgroundResource(R.drawable.rounded_color_greem_outline);
        }
    }


    public class viewHolder extends RecyclerView.ViewHolder {
        Context context;
        String string;
        int position;
        /**
         * Stays 0 unless the holder is bound by a main 1 adapter, and a value of 1 turns the click
         * handler off for this holder.
         */
        int main;
        @BindView(R.id.book_view_adapter)
        public ImageView imgThumbnail;
        RecyclerView recyclerView;
        private AdapterView.OnItemClickListener clickListener;

        public viewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (main == 0) {
                        for(int i=0;i<viewHolderArrayList.size();i++)
                        {
                            viewHolder tempViewHolder = viewHolderArrayList.get(i);
                            tempViewHolder.imgThumbnail.setBackgroundResource(R.color.white);
                        }

                        viewHolder.this.imgThumbnail.setBackgroundResource(R.drawable.rounded_color_greem_outline);
                        // The shared list set by the main adapter, not this holder's own field
                        BookViewAdapter.recyclerView.scrollToPosition(position);
                    }
                }
            });
        }
    }
}
