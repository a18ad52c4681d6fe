/*
 * Looks up the grid view in the inflated layout and assigns it to the fragment's gridView field,
 * then clears that field on unbind. unbind may run once; a second call finds the target already
 * null and throws.
 */
package com.obvelia.medical.obvelia.srp.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.GridView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obvelia.medical.obvelia.R;

public class srpFirstPageFragment_ViewBinding implements Unbinder {
  private srpFirstPageFragment target;

  @UiThread
  public srpFirstPageFragment_ViewBinding(srpFirstPageFragment target, View source) {
    this.target = target;

    // Fails with an exception naming the field when the layout has no view with this id or that
    // view is not a GridView.
    target.gridView = Utils.findRequiredViewAsType(source, R.id.srp_first_page_grid_view, "field 'gridView'", GridView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    srpFirstPageFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the field, so a repeated call hits the exception above.
    this.target = null;

    target.gridView = null;
  }
}
