/*
 * Assigns the icon, the two text views and the selection marker of a filter row to its holder, and
 * nulls them in unbind. The marker is fetched as a plain View, and a second unbind throws because
 * target is cleared first.
 */
package com.obvelia.medical.obvelia.prepare.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obvelia.medical.obvelia.R;

public class BottomSheetFilterRecyclerOne$ViewHolder_ViewBinding implements Unbinder {
  private BottomSheetFilterRecyclerOne.ViewHolder target;

  @UiThread
  public BottomSheetFilterRecyclerOne$ViewHolder_ViewBinding(
      BottomSheetFilterRecyclerOne.ViewHolder target, View source) {
    this.target = target;

    target.icon = Utils.findRequiredViewAsType(source, R.id.icon, "field 'icon'", TextView.class);
    // The field names differ from the ids: header maps to text and header1 maps to text2.
    target.header = Utils.findRequiredViewAsType(source, R.id.text, "field 'header'", TextView.class);
    target.header1 = Utils.findRequiredViewAsType(source, R.id.text2, "field 'header1'", TextView.class);
    target.selected = Utils.findRequiredView(source, R.id.bottom_sheet_selected, "field 'selected'");
  }

  @Override
  @CallSuper
  public void unbind() {
    BottomSheetFilterRecyclerOne.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.icon = null;
    target.header = null;
    target.header1 = null;
    target.selected = null;
  }
}
