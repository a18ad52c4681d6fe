/*
 * Lists book categories vertically; each row shows the category title above a horizontal nested
 * list of its books, built with BookListAdapter. The Context and FragmentManager given to the
 * constructor are passed on to every inner adapter.
 */
package com.obvelia.medical.obvelia.ecommerce.adapters;

import android.content.Context;
import android.graphics.Typeface;
import android.support.v4.app.FragmentManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.obvelia.medical.obvelia.R;
import com.obvelia.medical.obvelia.model.BookCategory;
import com.obvelia.medical.obvelia.model.BookSearch;

import java.util.ArrayList;

public class BookAdapter extends RecyclerView.Adapter<BookAdapter.ViewHolder> {
    Context context;
    /**
     * getItemCount returns this list's size, so it must be non-null whenever the RecyclerView asks
     * for a count.
     */
    public ArrayList<BookCategory> bookCategories;
    FragmentManager fragmentManager;
    public  BookAdapter(Context context,ArrayList<BookCategory> bookCategories,FragmentManager fragmentManager){
        this.context=context;
        this.fragmentManager=fragmentManager;
        this.bookCategories=bookCategories;
    }
    @Override
    public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View view= LayoutInflater.from(viewGroup.getContext())
                .inflate(R.layout.book_layout_page_one,viewGroup,false);
        BookAdapter.ViewHolder viewHolder=new BookAdapter.ViewHolder(view);
        return viewHolder;
    }

    @Override
    public int getItemCount() {
        return bookCategories.size();
    }

    @Override
    public void onBindViewHolder(BookAdapter.ViewHolder viewHolder, int i) {
        // A new layout manager is made for each bind, because a LayoutManager can be attached to
        // only one RecyclerView at a time.
        RecyclerView.LayoutManager mLayoutManager = new LinearLayoutManager(context,LinearLayoutManager.HORIZONTAL, false);
        try {
            // The font is loaded from assets on every bind; if loading fails, the title keeps its
            // default typeface.
            Typeface font1 = Typeface.createFromAsset(context.getAssets(), "verdana.ttf");
            viewHolder.textView.setTypeface(font1);
        }catch (Exception e){
        }
        viewHolder.textView.setText(bookCategories.get(i).getBookCategory());
        ArrayList<BookSearch> bookArrayList=bookCategories.get(i).getBookArrayList();
        // A null or empty book list sets a null adapter, so a recycled row does not keep showing
        // the previous category's books.
        if(bookArrayList!=null&&bookArrayList.size()>0) {
            RecyclerView.Adapter mAdapter = new BookListAdapter(context, bookArrayList,fragmentManager);
            viewHolder.recyclerView.setLayoutManager(mLayoutManager);
            // Nested scrolling is off, so the inner horizontal list does not pass scrolls on to
            // the outer list.
            viewHolder.recyclerView.setNestedScrollingEnabled(false);
            viewHolder.recyclerView.setAdapter(mAdapter);
        } else {
            viewHolder.recyclerView.setAdapter(null);
        }
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.book_layout_page_one)
        public LinearLayout linearLayout;
        @BindView(R.id.book_layout_page_one_recycler)
        public RecyclerView recyclerView;
        @BindView(R.id.book_layout_page_one_text)
        public TextView textView;

        public ViewHolder(View view) {
            super(view);
            // Fills the annotated fields through BookAdapter$ViewHolder_ViewBinding.
            ButterKnife.bind(this, view);
        }
    }
}
