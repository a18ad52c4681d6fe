/*
 * Binds EmptyOrderDetail to the same three ids the empty-cart screen uses: the start-shopping text
 * and two headings. A lookup throws on a missing id or a view that is not a TextView. Unbind nulls
 * the three fields, and a repeated unbind throws IllegalStateException.
 */
package com.obvelia.medical.obvelia.ecommerce.fragments;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obvelia.medical.obvelia.R;

public class EmptyOrderDetail_ViewBinding implements Unbinder {
  private EmptyOrderDetail target;

  @UiThread
  public EmptyOrderDetail_ViewBinding(EmptyOrderDetail target, View source) {
    this.target = target;

    target.startShoping = Utils.findRequiredViewAsType(source, R.id.no_items_Cart_textView, "field 'startShoping'", TextView.class);
    target.heading1 = Utils.findRequiredViewAsType(source, R.id.heading1, "field 'heading1'", TextView.class);
    target.textView3 = Utils.findRequiredViewAsType(source, R.id.textView3, "field 'textView3'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    EmptyOrderDetail target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.startShoping = null;
    target.heading1 = null;
    target.textView3 = null;
  }
}
