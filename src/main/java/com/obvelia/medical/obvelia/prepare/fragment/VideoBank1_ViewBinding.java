/*
 * Connects VideoBank1.recyclerViewMain to the lesson_list view on bind and clears it on unbind.
 */
package com.obvelia.medical.obvelia.prepare.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obvelia.medical.obvelia.R;

public class VideoBank1_ViewBinding implements Unbinder {
  private VideoBank1 target;

  @UiThread
  public VideoBank1_ViewBinding(VideoBank1 target, View source) {
    this.target = target;

    // Throws when the layout lacks lesson_list, so a missing view fails at bind time.
    target.recyclerViewMain = Utils.findRequiredViewAsType(source, R.id.lesson_list, "field 'recyclerViewMain'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    VideoBank1 target = this.target;
    // Calling unbind a second time throws instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerViewMain = null;
  }
}
