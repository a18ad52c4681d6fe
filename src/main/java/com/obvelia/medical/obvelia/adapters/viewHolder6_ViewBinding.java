/*
 * Binds the icon, the two text views and the card view of viewHolder6 by resource id. unbind nulls
 * all four and is allowed once per binding.
 */
package com.obvelia.medical.obvelia.adapters;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.CardView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obvelia.medical.obvelia.R;

public class viewHolder6_ViewBinding implements Unbinder {
  private viewHolder6 target;

  @UiThread
  public viewHolder6_ViewBinding(viewHolder6 target, View source) {
    this.target = target;

    // Each call casts the found view to the given class, so a layout whose cell_white_card_view is
    // not a CardView fails here rather than at first use.
    target.imgThumbnail = Utils.findRequiredViewAsType(source, R.id.cell_white_icon, "field 'imgThumbnail'", ImageView.class);
    target.textView = Utils.findRequiredViewAsType(source, R.id.cell_white_text, "field 'textView'", TextView.class);
    target.textViewSalesText = Utils.findRequiredViewAsType(source, R.id.cell_white_sales_text, "field 'textViewSalesText'", TextView.class);
    target.cardView = Utils.findRequiredViewAsType(source, R.id.cell_white_card_view, "field 'cardView'", CardView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    viewHolder6 target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first means a second unbind throws at the check above.
    this.target = null;

    target.imgThumbnail = null;
    target.textView = null;
    target.textViewSalesText = null;
    target.cardView = null;
  }
}
