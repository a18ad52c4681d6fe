/*
 * Binds the two text views and the relative layout of viewHolder5 by resource id. unbind clears
 * them once and throws IllegalStateException on a second call.
 */
package com.obvelia.medical.obvelia.adapters;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obvelia.medical.obvelia.R;

public class viewHolder5_ViewBinding implements Unbinder {
  private viewHolder5 target;

  @UiThread
  public viewHolder5_ViewBinding(viewHolder5 target, View source) {
    this.target = target;

    // findRequiredViewAsType throws when the id is not found in source or the view is not of the
    // requested class, and the message names the field.
    target.textView = Utils.findRequiredViewAsType(source, R.id.package_adapter_text1, "field 'textView'", TextView.class);
    target.textView1 = Utils.findRequiredViewAsType(source, R.id.package_adapter_text2, "field 'textView1'", TextView.class);
    target.relativeLayout = Utils.findRequiredViewAsType(source, R.id.package_adapter_relative, "field 'relativeLayout'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    viewHolder5 target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.textView = null;
    target.textView1 = null;
    target.relativeLayout = null;
  }
}
