/*
 * Connects the views of a ViewHolder14 row to the holder's fields and releases them. The
 * constructor fetches eleven views from source by id, checks each against the field's expected
 * class, and assigns it. unbind clears those eleven fields and forgets the holder, so it may run
 * only once per binding.
 */
package com.obvelia.medical.obvelia.adapters;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obvelia.medical.obvelia.R;

public class ViewHolder14_ViewBinding implements Unbinder {
  private ViewHolder14 target;

  @UiThread
  public ViewHolder14_ViewBinding(ViewHolder14 target, View source) {
    this.target = target;

    // The view with the linearLayout id is requested as a RelativeLayout. If that id holds any
    // other view type, this lookup throws.
    target.linearLayout = Utils.findRequiredViewAsType(source, R.id.linearLayout, "field 'linearLayout'", RelativeLayout.class);
    target.image = Utils.findRequiredViewAsType(source, R.id.image, "field 'image'", ImageView.class);
    target.text1 = Utils.findRequiredViewAsType(source, R.id.text1, "field 'text1'", TextView.class);
    target.text2 = Utils.findRequiredViewAsType(source, R.id.text2, "field 'text2'", TextView.class);
    // imageViewCross is read from the id image1, not from an id matching its name, so a rename on
    // either side must be made on both.
    target.imageViewCross = Utils.findRequiredViewAsType(source, R.id.image1, "field 'imageViewCross'", ImageView.class);
    target.text3 = Utils.findRequiredViewAsType(source, R.id.text3, "field 'text3'", TextView.class);
    // The five view fields are bound as plain View, so any widget under these ids is accepted.
    target.view1 = Utils.findRequiredViewAsType(source, R.id.view1, "field 'view1'", View.class);
    target.view2 = Utils.findRequiredViewAsType(source, R.id.view2, "field 'view2'", View.class);
    target.view3 = Utils.findRequiredViewAsType(source, R.id.view3, "field 'view3'", View.class);
    target.view4 = Utils.findRequiredViewAsType(source, R.id.view4, "field 'view4'", View.class);
    target.view5 = Utils.findRequiredViewAsType(source, R.id.view5, "field 'view5'", View.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ViewHolder14 target = this.target;
    // Nulling target just after this check makes a repeated unbind throw instead of passing
    // silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.linearLayout = null;
    target.image = null;
    target.text1 = null;
    target.text2 = null;
    target.imageViewCross = null;
    target.text3 = null;
    target.view1 = null;
    target.view2 = null;
    target.view3 = null;
    target.view4 = null;
    target.view5 = null;
  }
}
