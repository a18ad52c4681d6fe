/*
 * Binds Book_Search's views and handlers. The constructor finds each view by id, stores it in the
 * target's fields and attaches the touch and click listeners, and unbind undoes all of it. Each
 * lookup is a required one, so a layout missing any of these ids throws while binding.
 */
package com.obvelia.medical.obvelia.ecommerce.fragments;

import android.annotation.SuppressLint;
import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.MotionEvent;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obvelia.medical.obvelia.R;

public class Book_Search_ViewBinding implements Unbinder {
  private Book_Search target;

  /**
   * Kept so unbind can detach the listeners from these views after the target's fields are
   * cleared.
   */
  private View editTextView;
  private View backView;

  @SuppressLint("ClickableViewAccessibility")
  @UiThread
  public Book_Search_ViewBinding(final Book_Search target, View source) {
    this.target = target;

    View view;
    target.gridView = Utils.findRequiredViewAsType(source, R.id.ecommerce_book_search_gridView, "field 'gridView'", GridView.class);
    view = Utils.findRequiredView(source, R.id.toolbar_ecommerce_search_edit, "field 'editText' and method 'onClickSearch'");
    target.editText = Utils.castView(view, R.id.toolbar_ecommerce_search_edit, "field 'editText'", LinearLayout.class);
    editTextView = view;
    // The touch listener returns onClickSearch's result, which tells the view whether the touch
    // was consumed.
    view.setOnTouchListener(new View.OnTouchListener() {
      @Override
      public boolean onTouch(View p0, MotionEvent p1) {
        return target.onClickSearch();
      }
    });
    view = Utils.findRequiredView(source, R.id.toolbar_ecommerce_search_back, "field 'back' and method 'onBack'");
    target.back = Utils.castView(view, R.id.toolbar_ecommerce_search_back, "field 'back'", ImageView.class);
    backView = view;
    // ButterKnife's debouncing listener drops a click that arrives while an earlier click is still
    // being handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBack();
      }
    });
    target.addToCart = Utils.findRequiredViewAsType(source, R.id.toolbar_ecommerce_search_addToCart, "field 'addToCart'", ImageView.class);
    target.myOrders = Utils.findRequiredViewAsType(source, R.id.toolbar_ecommerce_search_my_orders, "field 'myOrders'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    Book_Search target = this.target;
    // A second unbind throws, because the first call sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.gridView = null;
    target.editText = null;
    target.back = null;
    target.addToCart = null;
    target.myOrders = null;

    // Listeners are removed so the views no longer point back at the target fragment.
    editTextView.setOnTouchListener(null);
    editTextView = null;
    backView.setOnClickListener(null);
    backView = null;
  }
}
