/*
 * Connects a RelatedVideoFragment to its layout. It finds the required recycler view and switch,
 * stores them on the fragment, and forwards every checked-state change of the switch to toggle.
 * unbind may run once; it clears both fields and detaches the listener, and a repeated call
 * throws.
 */
package com.obvelia.medical.obvelia.video.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.Switch;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obvelia.medical.obvelia.R;

public class RelatedVideoFragment_ViewBinding implements Unbinder {
  private RelatedVideoFragment target;

  /**
   * Kept as a plain View so unbind can remove the checked-change listener after the fragment's
   * field is nulled.
   */
  private View view2131690613;

  @UiThread
  public RelatedVideoFragment_ViewBinding(final RelatedVideoFragment target, View source) {
    this.target = target;

    View view;
    target.relatedRecyclerView = Utils.findRequiredViewAsType(source, R.id.video_related_recycler_view, "field 'relatedRecyclerView'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.switch_toggle, "field 'aSwitch' and method 'toggle'");
    target.aSwitch = Utils.castView(view, R.id.switch_toggle, "field 'aSwitch'", Switch.class);
    view2131690613 = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton p0, boolean p1) {
        // The new checked value is dropped here; toggle reads the state back from the switch
        // itself.
        target.toggle();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    RelatedVideoFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.relatedRecyclerView = null;
    target.aSwitch = null;

    ((CompoundButton) view2131690613).setOnCheckedChangeListener(null);
    view2131690613 = null;
  }
}
