/*
 * Assigns the four TextViews of an overall-analysis row holder from their layout ids and clears
 * them again on unbind. The constructor throws if any id is missing or has the wrong view type.
 */
package com.obvelia.medical.obvelia.prepare.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obvelia.medical.obvelia.R;

public class AnalysisOverallAnalysisAdapter$ViewHolder_ViewBinding implements Unbinder {
  private AnalysisOverallAnalysisAdapter.ViewHolder target;

  @UiThread
  public AnalysisOverallAnalysisAdapter$ViewHolder_ViewBinding(
      AnalysisOverallAnalysisAdapter.ViewHolder target, View source) {
    // The holder is kept so that unbind can null the same holder's fields.
    this.target = target;

    target.icon = Utils.findRequiredViewAsType(source, R.id.activity_analysis_recyclerView_icon, "field 'icon'", TextView.class);
    target.header = Utils.findRequiredViewAsType(source, R.id.activity_analysis_recyclerView_header, "field 'header'", TextView.class);
    target.header1 = Utils.findRequiredViewAsType(source, R.id.activity_analysis_recyclerView_header1, "field 'header1'", TextView.class);
    target.header2 = Utils.findRequiredViewAsType(source, R.id.activity_analysis_recyclerView_header2, "field 'header2'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AnalysisOverallAnalysisAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before the fields, so a second unbind finds it null and throws.
    this.target = null;

    target.icon = null;
    target.header = null;
    target.header1 = null;
    target.header2 = null;
  }
}
