/*
 * Looks up each child view of one book grid row by resource id and stores it in the matching field
 * of a BookListAdapter.viewHolder, then clears those fields on unbind. The only state is the
 * target reference, so the constructor must run before unbind, and unbind works once.
 */
package com.obvelia.medical.obvelia.ecommerce.adapters;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obvelia.medical.obvelia.R;

public class BookListAdapter$viewHolder_ViewBinding implements Unbinder {
  private BookListAdapter.viewHolder target;

  @UiThread
  public BookListAdapter$viewHolder_ViewBinding(BookListAdapter.viewHolder target, View source) {
    this.target = target;

    // Each lookup throws with a message naming the field if the id is absent under source or the
    // view is not of the given class, so a holder never starts with a missing view.
    target.cashBack = Utils.findRequiredViewAsType(source, R.id.ecommerce_grid_view_search_adapter_discount, "field 'cashBack'", TextView.class);
    target.imgThumbnail = Utils.findRequiredViewAsType(source, R.id.ecommerce_grid_view_search_adapter_imageView, "field 'imgThumbnail'", ImageView.class);
    target.textView = Utils.findRequiredViewAsType(source, R.id.ecommerce_grid_view_search_adapter_title, "field 'textView'", TextView.class);
    target.textView1 = Utils.findRequiredViewAsType(source, R.id.ecommerce_grid_view_search_adapter_author, "field 'textView1'", TextView.class);
    target.textView2 = Utils.findRequiredViewAsType(source, R.id.ecommerce_grid_view_search_adapter_price, "field 'textView2'", TextView.class);
    target.effectivePrice = Utils.findRequiredViewAsType(source, R.id.ecommerce_grid_view_search_adapter_price_effective_price, "field 'effectivePrice'", TextView.class);
    target.hurry = Utils.findRequiredViewAsType(source, R.id.ecommerce_grid_view_search_adapter_hurry, "field 'hurry'", TextView.class);
    target.ratingBar = Utils.findRequiredViewAsType(source, R.id.ratingBar, "field 'ratingBar'", RatingBar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BookListAdapter.viewHolder target = this.target;
    // A second unbind call fails here, because the first one already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every field drops the holder's references to the row's views.
    target.cashBack = null;
    target.imgThumbnail = null;
    target.textView = null;
    target.textView1 = null;
    target.textView2 = null;
    target.effectivePrice = null;
    target.hurry = null;
    target.ratingBar = null;
  }
}
