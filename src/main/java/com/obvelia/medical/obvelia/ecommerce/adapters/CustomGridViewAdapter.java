/*
 * Fills a grid of book search results. Each cell shows the first image, title, author, rating,
 * struck-through list price, a cashback line, a computed effective price and a low-stock or
 * discount note. Tapping a cell opens BookDiscriptionFragment for that book. getView builds every
 * cell from scratch from the BookSearch at that position and derives prices with integer
 * percentage arithmetic on string fields. The chosen book reaches the detail fragment through
 * static fields of that fragment, which are set just before the transaction commits.
 */
package com.obvelia.medical.obvelia.ecommerce.adapters;

import android.content.Context;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import com.obvelia.medical.obvelia.R;
import com.obvelia.medical.obvelia.ecommerce.fragments.BookDiscriptionFragment;
import com.obvelia.medical.obvelia.model.BookSearch;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;

import jp.wasabeef.picasso.transformations.RoundedCornersTransformation;

public class CustomGridViewAdapter extends BaseAdapter {
    Context context;
    ArrayList<BookSearch> bookSearchArrayList;
    FragmentManager fragmentManager;
    /**
     * Static, so every constructor call replaces it and all instances share the inflater of the
     * most recently passed context.
     */
    private static LayoutInflater inflater = null;


    public CustomGridViewAdapter(Context context, ArrayList<BookSearch> bookSearchArrayList,FragmentManager fragmentManager) {

        this.context = context;
        this.bookSearchArrayList = bookSearchArrayList;
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        this.fragmentManager = fragmentManager;
    }

    public int getCount() {
        return bookSearchArrayList.size();
    }

    public Object getItem(int position) {
        // Returns the position itself, not the BookSearch; callers that need the book must index
        // bookSearchArrayList.
        return position;
    }

    public long getItemId(int position) {
        return position;
    }

    public View getView(int position, View convertView, ViewGroup parent) {
        // A fresh row is inflated on every call and convertView is not used, so the Holder lives
        // only for this call and the click listener captures this row's book.
        final Holder holder = new Holder();
        final View rowView;
        rowView = inflater.inflate(R.layout.ecommerce_grid_view_search_adapter, null);
        holder.imageView = (ImageView) rowView.findViewById(R.id.ecommerce_grid_view_search_adapter_imageView);
        holder.textViewTitle = (TextView) rowView.findViewById(R.id.ecommerce_grid_view_search_adapter_title);
        holder.textViewDiscount = (TextView) rowView.findViewById(R.id.ecommerce_grid_view_search_adapter_discount);
        holder.textViewAuthor = (TextView) rowView.findViewById(R.id.ecommerce_grid_view_search_adapter_author);
        holder.textViewPrice = (TextView) rowView.findViewById(R.id.ecommerce_grid_view_search_adapter_price);
        holder.textViewEffectivePrice = (TextView) rowView.findViewById(R.id.ecommerce_grid_view_search_adapter_price_effective_price);
        holder.hurryText = (TextView) rowView.findViewById(R.id.ecommerce_grid_view_search_adapter_hurry);
       holder.ratingBar = (RatingBar) rowView.findViewById(R.id.ratingBar);
        holder.discountLinear = (LinearLayout) rowView.findViewById(R.id.ecommerce_grid_view_search_adapter_discount_linear);
        holder.effectiveLinear = (LinearLayout) rowView.findViewById(R.id.ecommerce_grid_view_search_adapter_effective_linear);
        // Font loading errors, such as a missing verdana.ttf asset, are swallowed so the row still
        // shows with the default typeface.
        try {
            Typeface font1 = Typeface.createFromAsset(context.getAssets(), "verdana.ttf");
            holder.textViewTitle.setTypeface(font1);
            holder.textViewDiscount.setTypeface(font1);
            holder.textViewAuthor.setTypeface(font1);
            holder.textViewPrice.setTypeface(font1);
            holder.textViewEffectivePrice.setTypeface(font1);
            holder.hurryText.setTypeface(font1);
        } catch (Exception e) {
        }
        final BookSearch bookSearch = bookSearchArrayList.get(position);

            // Needs at least one image URL; get(0) on an empty list throws
            // IndexOutOfBoundsException out of getView.
            Picasso.with(context)
                    .load(bookSearch.getImages().get(0))
                    .transform(new RoundedCornersTransformation(5, 5))
                    .into(holder.imageView);
            holder.textViewTitle.setText(bookSearch.getBooks_title());
            holder.textViewAuthor.setText(bookSearch.getAuthor_name());
                // An average of exactly 0 is treated as unrated; INVISIBLE hides the bar but keeps
                // its space in the layout.
                if(bookSearch.getAverage()!=0.0f)
                {
                    holder.ratingBar.setRating((float) (bookSearch.getAverage()));
                }
            else {
                    holder.ratingBar.setVisibility(View.INVISIBLE);
                }
            int effectivePrice;
            // Percent fields are strings compared with the literal "0", so only exactly "0" counts
            // as none; price, discount and cashback must parse as int, or parseInt throws
            // NumberFormatException out of getView.
            if (!bookSearch.getBook_cashback().equals("0")) {
                holder.textViewDiscount.setText(bookSearch.getBook_cashback() + " % CASHBACK!");
                if (!bookSearch.getDiscount().equals("0")) {
                    // Discount applies first, then cashback on the discounted price. Each step
                    // multiplies before dividing by 100 and truncates: price 500, discount 10,
                    // cashback 5 gives 500-5000/100=450, then 450-2250/100=450-22=428.
                    effectivePrice = Integer.parseInt(bookSearch.getPrice()) - Integer.parseInt(bookSearch.getDiscount()) * Integer.parseInt(bookSearch.getPrice()) / 100;
                     effectivePrice = effectivePrice - Integer.parseInt(bookSearch.getBook_cashback()) * effectivePrice / 100;

                    holder.textViewEffectivePrice.setText("Rs." + effectivePrice);
                } else {
                    // Cashback only: price 300 with cashback 7 gives 300-2100/100=279.
                    effectivePrice = Integer.parseInt(bookSearch.getPrice())- Integer.parseInt(bookSearch.getBook_cashback()) * Integer.parseInt(bookSearch.getPrice()) / 100;
                    holder.textViewEffectivePrice.setText("Rs." + effectivePrice);

                }
            } else {
                // Discount only: price 199 with discount 15 gives 199-2985/100=199-29=170; the
                // cashback line is hidden whether or not there is a discount.
                if(!bookSearch.getDiscount().equals("0")){
                    effectivePrice = Integer.parseInt(bookSearch.getPrice()) - Integer.parseInt(bookSearch.getDiscount()) * Integer.parseInt(bookSearch.getPrice()) / 100;
                    holder.textViewEffectivePrice.setText("Rs." + effectivePrice);
                }
                holder.discountLinear.setVisibility(View.GONE);
            }
            // Only stock from 1 to 4 shows the hurry note; 0, negative values or 5 and above leave
            // the view as laid out.
            int bookStock = Integer.parseInt(bookSearch.getBookStock());
            if (bookStock < 5  && bookStock>0 ) {
                holder.hurryText.setText("Hurry only " + bookStock + " left!");
                holder.hurryText.setVisibility(View.VISIBLE);
            }
            // Runs after the stock check, so a discount replaces the hurry text: stock 3 with
            // discount 10 shows "Discount : 10 %".
            if (!bookSearch.getDiscount().equals("0")) {
                holder.hurryText.setText("Discount : " + bookSearch.getDiscount() + " %");
                holder.hurryText.setVisibility(View.VISIBLE);
            }
            holder.textViewPrice.setText("Rs." + bookSearch.getPrice());
            // OR keeps the view's existing paint flags and adds strike-through.
            holder.textViewPrice.setPaintFlags(holder.textViewPrice.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
            Picasso.with(context)
                    .load(bookSearch.getImages().get(0))
                    .transform(new RoundedCornersTransformation(5, 5))
                    .into(holder.imageView);
        // With neither cashback nor discount there is no effective price to show, so that block is
        // removed from the layout.
        if(bookSearch.getBook_cashback().equals("0") && bookSearch.getDiscount().equals("0"))
        {
            holder.effectiveLinear.setVisibility(View.GONE);
        }

        rowView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
                    BookDiscriptionFragment bookDiscriptionFragment = new BookDiscriptionFragment();
                    // The book and mode are handed over through static fields of the fragment, set
                    // before commit; the next tap on any cell overwrites them.
                    BookDiscriptionFragment.updateFragment = 0;
                    BookDiscriptionFragment.bookSearch = bookSearch;
                    // Replaces whatever is in mainFragmentContainerEcommerce and tags the new
                    // fragment with its class name; the back-stack entry lets Back return to the
                    // grid.
                    fragmentTransaction.replace(R.id.mainFragmentContainerEcommerce, bookDiscriptionFragment, bookDiscriptionFragment.getClass().getName());
                    fragmentTransaction.addToBackStack("book");
                    // Failures, such as committing after the activity has saved its state, are
                    // swallowed and leave the current screen in place.
                    fragmentTransaction.commit();
                } catch (IllegalStateException e) {
                } catch (IllegalArgumentException e) {
                } catch (NullPointerException e) {
                }catch (Exception e) {
                }
            }
        });
        return rowView;
    }

    public class Holder {
        TextView textViewTitle;
        TextView textViewDiscount;
        TextView textViewAuthor;
        TextView textViewPrice;
        TextView textViewEffectivePrice;
        ImageView imageView;
        TextView hurryText;
        TextView ruppe;
        TextView ruppe1;
        RatingBar ratingBar;
        LinearLayout discountLinear;
        LinearLayout effectiveLinear;
    }
}
