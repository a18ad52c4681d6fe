/*
 * Attaches the title text and image of a ViewHolder row to its fields from the row's root view,
 * and detaches both on unbind.
 */
package com.obvelia.medical.obvelia.prepare.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obvelia.medical.obvelia.R;

public class Prepare_DashBoard_List_Adapter$ViewHolder_ViewBinding implements Unbinder {
  private Prepare_DashBoard_List_Adapter.ViewHolder target;

  @UiThread
  public Prepare_DashBoard_List_Adapter$ViewHolder_ViewBinding(
      Prepare_DashBoard_List_Adapter.ViewHolder target, View source) {
    this.target = target;

    // These ids come from the card layout that ViewHolder inflates; a missing or mistyped view
    // raises an error naming the quoted field.
    target.mainText = Utils.findRequiredViewAsType(source, R.id.title1, "field 'mainText'", TextView.class);
    target.imageView = Utils.findRequiredViewAsType(source, R.id.cardview_layout_testseries_adapter_imageview, "field 'imageView'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    Prepare_DashBoard_List_Adapter.ViewHolder target = this.target;
    // Because target is cleared first, a second unbind throws here rather than clearing the fields
    // twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mainText = null;
    target.imageView = null;
  }
}
