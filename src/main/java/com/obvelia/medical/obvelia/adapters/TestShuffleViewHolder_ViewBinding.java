/*
 * Connects three TextView fields of a TestShuffleViewHolder to views inside a row layout, and
 * releases those references again on unbind.
 */
package com.obvelia.medical.obvelia.adapters;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obvelia.medical.obvelia.R;

public class TestShuffleViewHolder_ViewBinding implements Unbinder {
  /**
   * The holder whose fields are filled. unbind sets it to null, and that null is how a second
   * unbind call is detected.
   */
  private TestShuffleViewHolder target;

  @UiThread
  public TestShuffleViewHolder_ViewBinding(TestShuffleViewHolder target, View source) {
    this.target = target;

    // Each lookup throws if source has no view with the id or if the view is not a TextView. The
    // quoted string names the field in that error message.
    target.update_txt = Utils.findRequiredViewAsType(source, R.id.item_text, "field 'update_txt'", TextView.class);
    target.button_txt = Utils.findRequiredViewAsType(source, R.id.item_button, "field 'button_txt'", TextView.class);
    target.tittle_txt = Utils.findRequiredViewAsType(source, R.id.newthis, "field 'tittle_txt'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TestShuffleViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.update_txt = null;
    target.button_txt = null;
    target.tittle_txt = null;
  }
}
