/*
 * Binds the ReferAndEarn activity's back image, header text and frame, using the window's decor
 * view as the root by default. It also attaches a debounced click listener to the back view that
 * calls target.back(). unbind clears the three fields and detaches the listener, and a second call
 * throws.
 */
package com.obvelia.medical.obvelia;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class ReferAndEarn_ViewBinding implements Unbinder {
  private ReferAndEarn target;

  /**
   * Kept so unbind can detach the click listener after the target's field is cleared.
   */
  private View backView;

  @UiThread
  public ReferAndEarn_ViewBinding(ReferAndEarn target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ReferAndEarn_ViewBinding(final ReferAndEarn target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.toolbar_back, "field 'back' and method 'back'");
    target.back = Utils.castView(view, R.id.toolbar_back, "field 'back'", ImageView.class);
    backView = view;
    // ButterKnife's debouncing listener drops further clicks until the current one has been
    // handled, so rapid taps do not call back() repeatedly.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.back();
      }
    });
    target.headerText = Utils.findRequiredViewAsType(source, R.id.headertextid2, "field 'headerText'", TextView.class);
    target.frameLayout = Utils.findRequiredViewAsType(source, R.id.frame, "field 'frameLayout'", FrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ReferAndEarn target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.back = null;
    target.headerText = null;
    target.frameLayout = null;

    // Detaching the listener drops the anonymous class's reference to the activity.
    backView.setOnClickListener(null);
    backView = null;
  }
}
