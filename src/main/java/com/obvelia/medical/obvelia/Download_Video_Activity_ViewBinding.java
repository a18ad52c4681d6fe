/*
 * Looks up the four views of a Download_Video_Activity in a given view tree and stores them in the
 * activity's fields, then sets those fields back to null on unbind, following the Butter Knife
 * Unbinder contract. The one-argument constructor searches from the window's decor view, and
 * unbind may run only once per binding.
 */
package com.obvelia.medical.obvelia;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class Download_Video_Activity_ViewBinding implements Unbinder {
  private Download_Video_Activity target;

  @UiThread
  public Download_Video_Activity_ViewBinding(Download_Video_Activity target) {
    // The content view must already be set, since findRequiredViewAsType throws when a required id
    // is not found under the root.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public Download_Video_Activity_ViewBinding(Download_Video_Activity target, View source) {
    this.target = target;

    target.back = Utils.findRequiredViewAsType(source, R.id.toolbar_back, "field 'back'", ImageView.class);
    target.header = Utils.findRequiredViewAsType(source, R.id.headertextid2, "field 'header'", TextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.lesson_list, "field 'recyclerView'", RecyclerView.class);
    target.noDownloads = Utils.findRequiredViewAsType(source, R.id.no_downloads, "field 'noDownloads'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    Download_Video_Activity target = this.target;
    // A second call throws, because the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.back = null;
    target.header = null;
    target.recyclerView = null;
    target.noDownloads = null;
  }
}
