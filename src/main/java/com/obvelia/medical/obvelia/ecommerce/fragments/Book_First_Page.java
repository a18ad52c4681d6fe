/*
 * Shows the first page of the book store: a vertical list of book categories under a toolbar with
 * back, search, cart and order buttons. onCreateView inflates and binds the layout, fills the cart
 * badge from a static count it shares with Book_Search, loads the categories once into a static
 * cache and hands them to the adapter. A touch on the search bar swaps in the Search fragment
 * through a single guarded transaction. The overridden show and dismiss methods keep a shown flag,
 * so a second show while the dialog is up does nothing.
 */
package com.obvelia.medical.obvelia.ecommerce.fragments;

import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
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
import com.obvelia.medical.obvelia.ecommerce.adapters.BookAdapter;
import com.obvelia.medical.obvelia.model.BookCategory;

import java.util.ArrayList;

public class Book_First_Page extends DialogFragment {
    /**
     * Cached across instances and filled by EcomHelper only when null or empty, so later visits
     * reuse the same list without loading it again.
     */
    public static ArrayList<BookCategory> bookCategories;
    @BindView(R.id.toolbar_ecommerce_search_back)
    ImageView imageView;
    @BindView(R.id.toolbar)
    public Toolbar toolbar;
    @BindView(R.id.book_layout_main_recycler)
    RecyclerView mRecyclerView;
    @BindView(R.id.toolbar_ecommerce_search_addToCart)
    ImageView addToCart;
    public static TextView cartItems;
    /**
     * Cart count text shared with Book_Search and shown in the toolbar badge; a null or "0" value
     * is turned into an empty string before display.
     */
    public static String numberOfItems = "1";
    @BindView(R.id.toolbar_ecommerce_search_my_orders)
    LinearLayout myOrders;
    LinearLayoutManager mLayoutManager;
    @BindView(R.id.toolbar_ecommerce_search_edit)
    LinearLayout searchTextEditText;
    BookAdapter bookAdapter;
    EcomHelper ecomHelper;
    FragmentManager fragmentManager;
    SharedPreferences sharedPreferences;
    String aes;
    NetworkConnection nw;
    Unbinder unbinder;
    /**
     * True from a show call that reached the framework until the next dismiss, so repeated show
     * calls in between do nothing.
     */
    private boolean shown;
    /**
     * Set once the Search transaction is committed, so the further touch events of the same
     * gesture don't commit it again; each new view resets it to false.
     */
    private boolean searchOpening;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.book_layout_main, container, false);
        unbinder = ButterKnife.bind(this, view);
        searchOpening = false;
        cartItems = view.findViewById(R.id.toolbar_ecommerce_search_number);

        // Example: a count of "0" becomes "", so the badge shows nothing rather than a zero, while
        // "3" is shown as is.
        if (numberOfItems == null || numberOfItems.equals("0")) {
            numberOfItems = "";
        }
        cartItems.setText(numberOfItems);

        Ecommerce.progressBarWait.setVisibility(View.INVISIBLE);
        Ecommerce.fragmentNumber = 1;
        Ecommerce.footer.setVisibility(View.GONE);


        fragmentManager = getFragmentManager();
        ecomHelper = new EcomHelper();

        // Only a missing or empty cache triggers the helper load; a non-empty list from an earlier
        // visit is kept as it is.
        if (bookCategories == null || bookCategories.size() == 0) {
            bookCategories = ecomHelper.getBookCategories(getContext());
        }
        sharedPreferences = getContext().getSharedPreferences("fmt", Context.MODE_PRIVATE);
        aes = sharedPreferences.getString("AESKey", "");
        mLayoutManager = new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false);
        mRecyclerView.setLayoutManager(mLayoutManager);

        // Cleared on each view creation, before the adapter is built.
        Ecommerce.hashMap.clear();

        bookAdapter = new BookAdapter(getContext(), bookCategories, getFragmentManager());
        mRecyclerView.setAdapter(bookAdapter);


        nw = new NetworkConnection(getContext());

        addToCart.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The cart button is made unclickable for the length of the helper call and made
                // clickable again once the call returns.
                addToCart.setClickable(false);
                ecomHelper.onClickViewCart(getContext(), nw, fragmentManager, 0);
                addToCart.setClickable(true);
            }
        });

        myOrders.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                myOrders.setClickable(false);
                ecomHelper.getMyOrderCartDetail(nw, getContext(), fragmentManager, 0);
                myOrders.setClickable(true);
            }
        });

        return view;
    }


    /**
     * Touch handler bound by ButterKnife; it returns true on every path, so the toolbar consumes
     * the touch.
     */
    @OnTouch(R.id.toolbar_ecommerce_search_edit)
    public boolean onClickSearch() {
        if (searchOpening) {
            return true;
        }
        Search fragment = new Search();

        // Replaces the container content with Search and pushes an unnamed back-stack entry, so
        // back returns to this page; if the transaction throws, searchOpening stays false and the
        // next touch tries again.
        try {
            FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
            fragmentTransaction.replace(R.id.mainFragmentContainerEcommerce, fragment, fragment.getClass().getName());
            fragmentTransaction.addToBackStack(null);
            fragmentTransaction.commit();
            searchOpening = true;
        } catch (IllegalStateException | IllegalArgumentException | NullPointerException e) {
        } catch (Exception e) {
        }
        return true;
    }

    @OnClick(R.id.toolbar_ecommerce_search_back)
    public void onBack() {
        getActivity().onBackPressed();
    }

    public boolean isShown() {
        return shown;
    }

    /**
     * Calls the framework show only while the dialog is not shown, and marks it shown first.
     */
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
        // Returns -1 in place of a back-stack id when the dialog is already shown and nothing was
        // committed.
        return -1;
    }

    /**
     * Each dismiss path clears the flag after the framework call, so a later show works again.
     */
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
}
