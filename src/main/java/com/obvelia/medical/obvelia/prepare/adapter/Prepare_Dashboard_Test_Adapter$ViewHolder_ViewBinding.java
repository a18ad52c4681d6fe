/*
 * Attaches the heading text and nested RecyclerView of an outer dashboard row to its fields, and
 * detaches both on unbind.
 */
package com.obvelia.medical.obvelia.prepare.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obvelia.medical.obvelia.R;

public class Prepare_Dashboard_Test_Adapter$ViewHolder_ViewBinding implements Unbinder {
  private Prepare_Dashboard_Test_Adapter.ViewHolder target;

  @UiThread
  public Prepare_Dashboard_Test_Adapter$ViewHolder_ViewBinding(
      Prepare_Dashboard_Test_Adapter.ViewHolder target, View source) {
    this.target = target;

    target.mainText = Utils.findRequiredViewAsType(source, R.id.mainText, "field 'mainText'", TextView.class);
    // This is the RecyclerView that the outer adapter fills with a Prepare_DashBoard_List_Adapter
    // on each bind.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view_main, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    Prepare_Dashboard_Test_Adapter.ViewHolder target = this.target;
    // A second unbind finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mainText = null;
    target.recyclerView = null;
  }
}
