/*
 * Assigns ViewHolder12.title from the headText view and clears it again on unbind.
 */
package com.obvelia.medical.obvelia.adapters;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obvelia.medical.obvelia.R;

public class ViewHolder12_ViewBinding implements Unbinder {
  private ViewHolder12 target;

  @UiThread
  public ViewHolder12_ViewBinding(ViewHolder12 target, View source) {
    this.target = target;

    // Throws if headText is missing from source or is not a TextView.
    target.title = Utils.findRequiredViewAsType(source, R.id.headText, "field 'title'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ViewHolder12 target = this.target;
    // unbind nulls target, so a second call reaches this check and throws instead of clearing
    // twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title = null;
  }
}
