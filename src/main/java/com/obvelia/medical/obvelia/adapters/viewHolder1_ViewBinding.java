/*
 * Fills the four bound fields of viewHolder1 from the row view and clears them on unbind.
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

public class viewHolder1_ViewBinding implements Unbinder {
  private viewHolder1 target;

  @UiThread
  public viewHolder1_ViewBinding(viewHolder1 target, View source) {
    this.target = target;

    // R.id.icon must be an ImageView here, while ViewHolder10 and viewHolder11 bind the same id as
    // a TextView. Each layout must therefore supply the matching kind of view.
    target.imgThumbnail = Utils.findRequiredViewAsType(source, R.id.icon, "field 'imgThumbnail'", ImageView.class);
    target.textView = Utils.findRequiredViewAsType(source, R.id.textView, "field 'textView'", TextView.class);
    target.linearLayout = Utils.findRequiredViewAsType(source, R.id.list_view_icons_adapter_linear_layout, "field 'linearLayout'", LinearLayout.class);
    target.salesText = Utils.findRequiredViewAsType(source, R.id.list_view_icons_adapter_hot_selling, "field 'salesText'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // The local copy lets this.target be cleared first, so a repeat unbind throws "Bindings
    // already cleared."
    viewHolder1 target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imgThumbnail = null;
    target.textView = null;
    target.linearLayout = null;
    target.salesText = null;
  }
}
