/*
 * ButterKnife binding for Blank_Activity. The constructors look up three views under a root and
 * store them in the activity's fields, and unbind sets those fields back to null. The one-argument
 * form uses the window's decor view as the root.
 */
package com.obvelia.medical.obvelia;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class Blank_Activity_ViewBinding implements Unbinder {
  private Blank_Activity target;

  @UiThread
  public Blank_Activity_ViewBinding(Blank_Activity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public Blank_Activity_ViewBinding(Blank_Activity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing or the view has another type. The quoted
    // text names the field in that error.
    target.back = Utils.findRequiredViewAsType(source, R.id.toolbar_back, "field 'back'", ImageView.class);
    target.header = Utils.findRequiredViewAsType(source, R.id.headertextid2, "field 'header'", TextView.class);
    target.text = Utils.findRequiredViewAsType(source, R.id.text, "field 'text'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    Blank_Activity target = this.target;
    // A second unbind fails here because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.back = null;
    target.header = null;
    target.text = null;
  }
}
