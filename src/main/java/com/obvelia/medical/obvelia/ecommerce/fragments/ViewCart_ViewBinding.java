/*
 * Fills and clears the six view fields of ViewCart. The constructor looks up each id in the
 * inflated source view and assigns the match to the field. unbind sets every field back to null,
 * and it can run only once for each binding.
 */
package com.obvelia.medical.obvelia.ecommerce.fragments;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obvelia.medical.obvelia.R;

public class ViewCart_ViewBinding implements Unbinder {
  private ViewCart target;

  @UiThread
  public ViewCart_ViewBinding(ViewCart target, View source) {
    this.target = target;

    // The lookup throws if the id is missing or the view is of another class; the quoted field
    // name appears in that error.
    target.price = Utils.findRequiredViewAsType(source, R.id.view_cart_items_price, "field 'price'", TextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.view_cart_items_recycler, "field 'recyclerView'", RecyclerView.class);
    target.ruppee = Utils.findRequiredViewAsType(source, R.id.font_awsome_icon_ruppe, "field 'ruppee'", TextView.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progressBar2, "field 'progressBar'", ProgressBar.class);
    target.relativeLayout = Utils.findRequiredViewAsType(source, R.id.layout, "field 'relativeLayout'", RelativeLayout.class);
    target.linearLayout = Utils.findRequiredViewAsType(source, R.id.continuelinear, "field 'linearLayout'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ViewCart target = this.target;
    // The target is set to null on the first unbind, so a second call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.price = null;
    target.recyclerView = null;
    target.ruppee = null;
    target.progressBar = null;
    target.relativeLayout = null;
    target.linearLayout = null;
  }
}
