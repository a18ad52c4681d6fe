/*
 * Connects a MicroTopicsFragment to its inflated layout. The constructor finds the required topic
 * container and mark-complete image, and fails if either is absent. It stores them on the fragment
 * and sends debounced clicks on the image to the fragment's markComplete method. unbind then
 * clears those fields and the listener, and it may run only once per binding.
 */
package com.obvelia.medical.obvelia.video.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obvelia.medical.obvelia.R;

public class MicroTopicsFragment_ViewBinding implements Unbinder {
  private MicroTopicsFragment target;

  /**
   * Holds the mark-complete view so unbind can remove its click listener after the fragment's
   * field is cleared.
   */
  private View view2131690341;

  @UiThread
  public MicroTopicsFragment_ViewBinding(final MicroTopicsFragment target, View source) {
    this.target = target;

    View view;
    target.microTopicViews = Utils.findRequiredViewAsType(source, R.id.microTopicViews, "field 'microTopicViews'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.markComplete, "field 'markComplete' and method 'markComplete'");
    target.markComplete = Utils.castView(view, R.id.markComplete, "field 'markComplete'", ImageView.class);
    view2131690341 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.markComplete();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MicroTopicsFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.microTopicViews = null;
    target.markComplete = null;

    view2131690341.setOnClickListener(null);
    view2131690341 = null;
  }
}
