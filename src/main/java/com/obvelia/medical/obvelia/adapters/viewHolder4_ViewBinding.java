/*
 * Binds the three view fields of viewHolder4 by resource id and nulls them on unbind, which throws
 * IllegalStateException if the bindings were already cleared.
 */
package com.obvelia.medical.obvelia.adapters;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obvelia.medical.obvelia.R;

public class viewHolder4_ViewBinding implements Unbinder {
  private viewHolder4 target;

  @UiThread
  public viewHolder4_ViewBinding(viewHolder4 target, View source) {
    this.target = target;

    // Only view fields are set here, while url and functionName are left for the adapter to fill.
    target.imgThumbnail = Utils.findRequiredViewAsType(source, R.id.event_image, "field 'imgThumbnail'", ImageView.class);
    target.linearLayout = Utils.findRequiredViewAsType(source, R.id.event_cell_adapter_linear, "field 'linearLayout'", LinearLayout.class);
    target.textViewSalesText = Utils.findRequiredViewAsType(source, R.id.event_cell_adapter_sales_text, "field 'textViewSalesText'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    viewHolder4 target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is nulled before the fields, so a repeated unbind fails at the check instead of
    // clearing twice.
    this.target = null;

    target.imgThumbnail = null;
    target.linearLayout = null;
    target.textViewSalesText = null;
  }
}
