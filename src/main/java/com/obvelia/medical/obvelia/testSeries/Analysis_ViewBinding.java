/*
 * Binds Analysis's progress bar and frame layout by resource id and clears them again on unbind.
 * The one-argument constructor searches the window's decor view, so the activity's content must
 * already be set. A second unbind throws because target is cleared on the first.
 */
package com.obvelia.medical.obvelia.testSeries;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obvelia.medical.obvelia.R;

public class Analysis_ViewBinding implements Unbinder {
  private Analysis target;

  @UiThread
  public Analysis_ViewBinding(Analysis target) {
    // Delegates to the two-argument constructor, with the whole window as the search root.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public Analysis_ViewBinding(Analysis target, View source) {
    this.target = target;

    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progressBar2, "field 'progressBar'", ProgressBar.class);
    target.frameLayout = Utils.findRequiredViewAsType(source, R.id.analysis_framelayout, "field 'frameLayout'", FrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    Analysis target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.progressBar = null;
    target.frameLayout = null;
  }
}
