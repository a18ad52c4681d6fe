/*
 * Shows book search results in a grid, under the same toolbar as the first page, and asks for more
 * results when the user scrolls to the end. The results come from the static bookSearchArrayList,
 * which must be set before the view is created, and the query sits in the static search field so
 * the scroll listener can repeat it. The cart badge reads Book_First_Page.numberOfItems,
 * normalised the same way as on that page. Touching the search bar opens Search under the
 * back-stack name "book", and a shown flag guards show and dismiss.
 */
package com.obvelia.medical.obvelia.ecommerce.fragments;

import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnTouch;
import butterknife.Unbinder;

import com.obvelia.medical.obvelia.Ecommerce;
import com.obvelia.medical.obvelia.Helper.NetworkConnection;
import com.obvelia.medical.obvelia.R;
import com.obvelia.medical.obvelia.ecommerce.EcomHelper;
import com.obvelia.medical.obvelia.ecommerce.adapters.CustomGridViewAdapter;
import com.obvelia.medical.obvelia.model.BookSearch;

import java.util.ArrayList;

public class Book_Search extends DialogFragment {

    //For Search Output
    public static ArrayList<BookSearch> bookSearchArrayList;
    @BindView(R.id.toolbar_ecommerce_search_addToCart)
    ImageView addToCart;
    @BindView(R.id.ecommerce_book_search_gridView)
    GridView gridView;
    @BindView(R.id.toolbar_ecommerce_search_back)
    ImageView back;
    /**
     * Static, so code outside this fragment can reach the grid adapter.
     */
    public static CustomGridViewAdapter bookAdapter;
    public static String search;
    @BindView(R.id.toolbar_ecommerce_search_edit)
    LinearLayout editText;

    Unbinder unbinder;
    FragmentManager fragmentManager;
    EcomHelper ecomHelper;
    SharedPreferences sharedPreferences;
    String aes;
    NetworkConnection nw;
    /**
     * Static progress bar for the grid; it is hidden each time the view is created.
     */
    public static ProgressBar progressBar;
    @BindView(R.id.toolbar_ecommerce_search_my_orders)
    LinearLayout myOrders;
    public static TextView cartItems;


    private boolean shown;
    private boolean searchOpened;
    public static int searchCounter = 0;
    /**
     * Shared guard for loading more results: once true, the scroll listener starts no new search
     * until the flag is set back to false.
     */
    public static boolean scrollMoreItems = false;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        Ecommerce.fragmentNumber = 4;
        View view = inflater.inflate(R.layout.ecommerce_book_search_gridview, container, false);
        unbinder = ButterKnife.bind(this, view);
        searchOpened = false;
        cartItems = view.findViewById(R.id.toolbar_ecommerce_search_number);
        // Same normalisation as the first page: null or "0" becomes "", and the shared value
        // itself is updated.
        if (Book_First_Page.numberOfItems == null || Book_First_Page.numberOfItems.equals("0")) {
            Book_First_Page.numberOfItems = "";
        }
        cartItems.setText(Book_First_Page.numberOfItems);

        progressBar = view.findViewById(R.id.ecommerce_book_search_gridView_progress_bar);
        progressBar.setVisibility(View.GONE);
        Ecommerce.progressBarWait.setVisibility(View.INVISIBLE);

        ecomHelper = new EcomHelper();
        nw = new NetworkConnection(getContext());
        sharedPreferences = getContext().getSharedPreferences("fmt", Context.MODE_PRIVATE);
        aes = sharedPreferences.getString("AESKey", "");
        fragmentManager = getFragmentManager();
        Ecommerce.footer.setVisibility(View.VISIBLE);
        //Show Output
        bookAdapter = new CustomGridViewAdapter(view.getContext(), bookSearchArrayList, getFragmentManager());
        gridView.setAdapter(bookAdapter);

        // The paging listener is attached only for more than 9 results: 10 results attach it, 9 do
        // not. Its first argument is the current result count.
        if(bookSearchArrayList.size() > 9) {
            gridView.setOnScrollListener(new GVOnScrollListener(bookSearchArrayList.size(), view.getContext()));
        }

        addToCart.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the cart through the helper, passing 1 where the first page passes 0.
                ecomHelper.onClickViewCart(getContext(), nw, fragmentManager, 1);
            }
        });

        myOrders.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ecomHelper.getMyOrderCartDetail(nw, getContext(), fragmentManager, 1);
            }
        });

        return view;
    }

    @OnClick(R.id.toolbar_ecommerce_search_back)
    public void onBack(){
        getActivity().onBackPressed();
    }

    /**
     * Same guarded touch handler as on the first page; it consumes every touch.
     */
    @OnTouch(R.id.toolbar_ecommerce_search_edit)
    public boolean onClickSearch() {
        if (searchOpened) {
            return true;
        }
        Search fragment = new Search();

        try {
            FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
            fragmentTransaction.replace(R.id.mainFragmentContainerEcommerce, fragment, fragment.getClass().getName());
            // The named entry "book" lets this transaction be found by name when popping the back
            // stack.
            fragmentTransaction.addToBackStack("book");
            fragmentTransaction.commit();
            searchOpened = true;
        } catch (IllegalStateException | IllegalArgumentException | NullPointerException e) {
        } catch (Exception e) {
        }
        return true;
    }

    public boolean isShown() {
        return shown;
    }

    @Override
    public void show(FragmentManager manager, String tag) {
        if (!shown) {
            shown = true;
            super.show(manager, tag);
        }
    }

    @Override
    public int show(FragmentTransaction transaction, String tag) {
        if (!shown) {
            shown = true;
            return super.show(transaction, tag);
        }
        return -1;
    }

    @Override
    public void dismiss() {
        super.dismiss();
        shown = false;
    }

    @Override
    public void dismissAllowingStateLoss() {
        super.dismissAllowingStateLoss();
        shown = false;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        shown = false;
    }

    /**
     * Scroll listener that starts one extra search when the last result comes into view; it reads
     * the static result list and the query, not its own paging fields.
     */
    public final class GVOnScrollListener implements AbsListView.OnScrollListener {
        /**
         * Overwritten by the constructor with the result count; currentPage, previousTotal and
         * loading keep their initial values.
         */
        private int visibleThreshold = 5;
        private int currentPage = 0;
        private int previousTotal = 0;
        private boolean loading = true;
        Context context;

        public GVOnScrollListener(int visibleThreshold, Context context) {
            this.visibleThreshold = visibleThreshold;
            this.context = context;
        }

        @Override
        public void onScrollStateChanged(AbsListView view, int scrollState) {

        }

        @Override
        public void onScroll(AbsListView view, int firstVisibleItem,
                             int visibleItemCount, int totalItemCount) {

            // Fires when the last visible position reaches the list size: with 12 results, 8 as
            // the first visible and 4 visible, 8 + 4 = 12 triggers a request.
            if((firstVisibleItem + visibleItemCount) == bookSearchArrayList.size()) {

                // The flag is set before the request, so the many onScroll calls during one fling
                // send only one search.
                if(!scrollMoreItems) {
                    scrollMoreItems = true;
                    EcomHelper ecomHelper1 = new EcomHelper();
                    // Repeats the stored query with this fragment's key and no fragment manager.
                    ecomHelper1.search(Book_Search.search, this.context, null, aes);
                }
            }
        }
    }

}
