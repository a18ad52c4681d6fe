/*
 * Wires Book_First_Page to its layout by storing the back image, toolbar, recycler, cart image,
 * orders row and search row in the fragment. Clicks on the back image go to onBack, and touches on
 * the search row go to onClickSearch. The two views that get listeners are kept here, so unbind
 * can remove those listeners after clearing the fragment's fields.
 */
package com.obvelia.medical.obvelia.ecommerce.fragments;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obvelia.medical.obvelia.R;

public class Book_First_Page_ViewBinding implements Unbinder {
  private Book_First_Page target;

  private View imageViewView;
  private View searchTextEditTextView;

  @UiThread
  public Book_First_Page_ViewBinding(final Book_First_Page target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.toolbar_ecommerce_search_back, "field 'imageView' and method 'onBack'");
    target.imageView = Utils.castView(view, R.id.toolbar_ecommerce_search_back, "field 'imageView'", ImageView.class);
    imageViewView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBack();
      }
    });
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.book_layout_main_recycler, "field 'mRecyclerView'", RecyclerView.class);
    target.addToCart = Utils.findRequiredViewAsType(source, R.id.toolbar_ecommerce_search_addToCart, "field 'addToCart'", ImageView.class);
    target.myOrders = Utils.findRequiredViewAsType(source, R.id.toolbar_ecommerce_search_my_orders, "field 'myOrders'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.toolbar_ecommerce_search_edit, "field 'searchTextEditText' and method 'onClickSearch'");
    target.searchTextEditText = Utils.castView(view, R.id.toolbar_ecommerce_search_edit, "field 'searchTextEditText'", LinearLayout.class);
    searchTextEditTextView = view;
    // This is a touch listener, not a click listener. onClickSearch runs for every touch event on
    // the search row, down, move and up alike, and its boolean return decides whether the row
    // consumes that event. A single tap therefore calls it at least twice.
    view.setOnTouchListener(new View.OnTouchListener() {
      @Override
      public boolean onTouch(View p0, MotionEvent p1) {
        return target.onClickSearch();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    Book_First_Page target = this.target;
    // Nulling target first makes a second unbind throw here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imageView = null;
    target.toolbar = null;
    target.mRecyclerView = null;
    target.addToCart = null;
    target.myOrders = null;
    target.searchTextEditText = null;

    imageViewView.setOnClickListener(null);
    imageViewView = null;
    searchTextEditTextView.setOnTouchListener(null);
    searchTextEditTextView = null;
  }
}
