/*
 * Attaches the three views of a ViewHolder2 row to its fields when built from the row's root view,
 * and detaches them again on unbind; the constructor must run first, and unbind may be called only
 * once.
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

public class Prepare_DashBoard_List_Adapter$ViewHolder2_ViewBinding implements Unbinder {
  private Prepare_DashBoard_List_Adapter.ViewHolder2 target;

  @UiThread
  public Prepare_DashBoard_List_Adapter$ViewHolder2_ViewBinding(
      Prepare_DashBoard_List_Adapter.ViewHolder2 target, View source) {
    this.target = target;

    // Each lookup fails with an error naming the quoted field if the id is absent from the row
    // layout or holds a view of another type.
    target.mainText = Utils.findRequiredViewAsType(source, R.id.package_list_textView2, "field 'mainText'", TextView.class);
    target.imageView = Utils.findRequiredViewAsType(source, R.id.prepare_list_adapter_imageView, "field 'imageView'", ImageView.class);
    target.mainText1 = Utils.findRequiredViewAsType(source, R.id.package_list_textView3, "field 'mainText1'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    Prepare_DashBoard_List_Adapter.ViewHolder2 target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mainText = null;
    target.imageView = null;
    target.mainText1 = null;
  }
}
