/*
 * Feeds a RecyclerView a grid of books from bookArrayList, with one viewHolder per row inflated
 * from ecommerce_grid_view_search_adapter. onBindViewHolder fills in the title, author,
 * struck-through list price, an effective price worked out from the discount and cashback strings,
 * a stock or discount notice, the thumbnail and the rating. It also stores the row's BookSearch
 * and the adapter's FragmentManager on the holder. A tap on the row reads those two holder fields
 * to swap a BookDiscriptionFragment into mainFragmentContainerEcommerce and push it on the back
 * stack, so a row must be bound before its click can work.
 */
package com.obvelia.medical.obvelia.ecommerce.adapters;

import android.content.Context;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.obvelia.medical.obvelia.Helper.NetworkConnection;
import com.obvelia.medical.obvelia.R;
import com.obvelia.medical.obvelia.ecommerce.fragments.BookDiscriptionFragment;
import com.obvelia.medical.obvelia.model.BookSearch;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;

import jp.wasabeef.picasso.transformations.RoundedCornersTransformation;

public class BookListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Read by position on every bind and for the item count; an empty list shows no rows.
     */
    public ArrayList<BookSearch> bookArrayList;
    Context context;
    FragmentManager fragmentManager;
    NetworkConnection nw;
    /**
     * Holds the bound views of one grid row plus the book and FragmentManager copied in by
     * onBindViewHolder, which the click handler reads only at tap time.
     */
    public class viewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.ecommerce_grid_view_search_adapter_discount)
        public TextView cashBack;
        @BindView(R.id.ecommerce_grid_view_search_adapter_imageView)
        public ImageView imgThumbnail;
        @BindView(R.id.ecommerce_grid_view_search_adapter_title)
        public TextView textView;
        @BindView(R.id.ecommerce_grid_view_search_adapter_author)
        public TextView textView1;
        @BindView(R.id.ecommerce_grid_view_search_adapter_price)
        public TextView textView2;
        @BindView(R.id.ecommerce_grid_view_search_adapter_price_effective_price)
        public TextView effectivePrice;
        @BindView(R.id.ecommerce_grid_view_search_adapter_hurry)
        public TextView hurry;
        @BindView(R.id.ratingBar)
        public RatingBar ratingBar;
        /**
         * Set on every bind, not in the constructor; before the first bind it is null, and a tap
         * then throws a NullPointerException that the handler swallows.
         */
        FragmentManager fragmentManager;
        public BookSearch bookSearch;
        private AdapterView.OnItemClickListener clickListener;

        public viewHolder(final View itemView) {
            super(itemView);
            // Fills the @BindView fields through the matching ViewBinding class before the click
            // listener is attached.
            ButterKnife.bind(this, itemView);

            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Any exception, such as committing after the activity state was saved or a
                    // null manager, is swallowed, so a failed tap simply does nothing.
                    try {
                        FragmentTransaction t = fragmentManager.beginTransaction();
                        BookDiscriptionFragment discriptionFragment = new BookDiscriptionFragment();
                        discriptionFragment.updateFragment = 0;
                        discriptionFragment.bookSearch = bookSearch;
                        // The back-stack entry lets Back return from the description screen to the
                        // grid.
                        t.addToBackStack(null);
                        // The tag is the fragment's class name, so the fragment can later be found
                        // with findFragmentByTag.
                        t.replace(R.id.mainFragmentContainerEcommerce, discriptionFragment, discriptionFragment.getClass().getName());
                        t.commit();
                    } catch (IllegalStateException ignored) {
                    } catch (IllegalArgumentException ignored) {
                    } catch (NullPointerException ignored) {
                    } catch (Exception ignored) {
                    }

                }
            });
        }

    }

    public BookListAdapter(Context context, ArrayList<BookSearch> bookArrayList, FragmentManager fragmentManager) {
        this.context = context;
        this.bookArrayList = bookArrayList;
        this.fragmentManager = fragmentManager;
        nw = new NetworkConnection(context);
    }

    @Override
    public int getItemCount() {
        return bookArrayList.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because the RecyclerView adds the row itself; parent is still
        // passed so the row gets its layout params.
        View inflatedView = LayoutInflater.from(parent.getContext()).
                inflate(R.layout.ecommerce_grid_view_search_adapter,
                        parent, false);
        RecyclerView.ViewHolder holder = new viewHolder(inflatedView);
        return holder;
    }
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        RecyclerView.ViewHolder view=holder;
        viewHolder viewHolder = (viewHolder) holder;
        viewHolder.textView.setText(bookArrayList.get(position).getBooks_title());
        viewHolder.textView1.setText(bookArrayList.get(position).getAuthor_name());
        // Prices and percentages are whole-number strings parsed with Integer.parseInt, so a
        // non-numeric value throws NumberFormatException out of the bind; each percentage cut uses
        // integer division and truncates toward zero.
        if (!bookArrayList.get(position).getBook_cashback().equals("0")) {
            viewHolder.cashBack.setText(bookArrayList.get(position).getBook_cashback()+" % CASHBACK!");
            // Cashback only: price 499 with cashback 10 gives 499 - 4990/100 = 499 - 49 = 450.
            if (bookArrayList.get(position).getDiscount().equals("0")){
                int price = Integer.parseInt(bookArrayList.get(position).getPrice());
                int cashBackPercentage = Integer.parseInt(bookArrayList.get(position).getBook_cashback());
                // price times the percentage is computed before dividing, so the product has to
                // fit in an int.
                int effeictivePrice = price - (Integer.parseInt(bookArrayList.get(position).getPrice()) * cashBackPercentage / 100);
                viewHolder.effectivePrice.setText("Rs." + (effeictivePrice));
            }else {
                // Discount and cashback stack one after the other: price 1000, discount 20,
                // cashback 5 gives 1000 - 200 = 800, then 800 - 4000/100 = 760.
                int price = Integer.parseInt(bookArrayList.get(position).getPrice());
                int discount = Integer.parseInt(bookArrayList.get(position).getDiscount());
                int effeictivePrice1 = price - (Integer.parseInt(bookArrayList.get(position).getPrice()) * discount / 100);
                int effeictivePrice = effeictivePrice1 - (Integer.parseInt(bookArrayList.get(position).getBook_cashback()) * effeictivePrice1 / 100);
                viewHolder.effectivePrice.setText("Rs." + (effeictivePrice));
                }
        }else {
            // Without cashback the badge is cleared; a discount alone gives, for example, price
            // 500 and discount 15 as 500 - 7500/100 = 425, and with neither the effective price is
            // left blank.
            viewHolder.cashBack.setText("");
            if (!bookArrayList.get(position).getDiscount().equals("0")){
                int price = Integer.parseInt(bookArrayList.get(position).getPrice());
                int discount = Integer.parseInt(bookArrayList.get(position).getDiscount());
                int effeictivePrice = price - (Integer.parseInt(bookArrayList.get(position).getPrice()) * discount / 100);
                viewHolder.effectivePrice.setText("Rs." + (effeictivePrice));
            }else {
                viewHolder.effectivePrice.setText("");
            }
        }
        // A stock of 1 to 4 shows the hurry notice; 0, negative values and 5 or more hide it.
        int bookStock =Integer.parseInt(bookArrayList.get(position).getBookStock());
        if (bookStock<5 && bookStock>0){
            viewHolder.hurry.setText("Hurry only "+bookStock+" left!");
            viewHolder.hurry.setVisibility(View.VISIBLE);
        }else {
            viewHolder.hurry.setVisibility(View.GONE);
        }
        // A non-zero discount then overwrites the same TextView with the discount text and forces
        // it visible, so the discount notice wins over the stock notice.
        if (!bookArrayList.get(position).getDiscount().equals("0")){
            viewHolder.hurry.setText("Discount : "+(bookArrayList.get(position).getDiscount())+ " %");
            viewHolder.hurry.setVisibility(View.VISIBLE);
        }
        // The strike-through flag is ORed in on every bind, and recycled rows keep it, so every
        // row shows its list price struck.
        viewHolder.textView2.setPaintFlags(viewHolder.textView2.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
        viewHolder.textView1.setText(bookArrayList.get(position).getAuthor_name());
        viewHolder.textView2.setText("Rs." + (bookArrayList.get(position).getPrice()));
        // Handing the adapter's FragmentManager to the holder here is what lets the row click open
        // the description.
        viewHolder.fragmentManager = fragmentManager;
        // Only the first image is shown; getImages() must hold at least one entry or get(0)
        // throws.
        Picasso.with(this.context)
                .load(bookArrayList.get(position).getImages().get(0))
                .transform(new RoundedCornersTransformation(5, 5))
                .into(viewHolder.imgThumbnail);
        // Overwritten on every bind, so after a holder is recycled to another position a tap opens
        // the book now shown, not the earlier one.
        viewHolder.bookSearch = bookArrayList.get(position);
        // A zero average hides the bar with INVISIBLE rather than GONE, so the row keeps the bar's
        // space and rows stay aligned.
        if (bookArrayList.get(position).getAverage()!=0){
            ((viewHolder) view).ratingBar.setRating(bookArrayList.get(position).getAverage());
            ((viewHolder) view).ratingBar.setVisibility(View.VISIBLE);
        }else {
            ((viewHolder) view).ratingBar.setVisibility(View.INVISIBLE);
        }

        // The font is loaded from assets on every bind; if loading fails the exception is
        // swallowed and the views keep their default typeface.
        try {
            Typeface typeFace = Typeface.createFromAsset(context.getAssets(), "verdana.ttf");
            ((viewHolder) view).cashBack.setTypeface(typeFace);
            ((viewHolder) view).textView.setTypeface(typeFace);
            ((viewHolder) view).textView1.setTypeface(typeFace);
            ((viewHolder) view).textView2.setTypeface(typeFace);
            ((viewHolder) view).effectivePrice.setTypeface(typeFace);
            ((viewHolder) view).hurry.setTypeface(typeFace);
        }catch (Exception e){}
    }
}
