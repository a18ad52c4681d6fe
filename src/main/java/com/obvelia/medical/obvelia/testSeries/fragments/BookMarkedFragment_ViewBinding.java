/*
 * Looks up the bookmark fragment's empty-state card and recycler view in the given root view and
 * stores them on its fields; unbind clears those fields and can run only once.
 */
package com.obvelia.medical.obvelia.testSeries.fragments;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obvelia.medical.obvelia.R;

public class BookMarkedFragment_ViewBinding implements Unbinder {
  private BookMarkedFragment target;

  @UiThread
  public BookMarkedFragment_ViewBinding(BookMarkedFragment target, View source) {
    this.target = target;

    // A required lookup throws if the id is absent from the layout or the view is of another type.
    target.noBookMark = Utils.findRequiredViewAsType(source, R.id.analysis_bookmark_no_bookmark, "field 'noBookMark'", CardView.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.analysis_bookmark_recyclerview, "field 'mRecyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BookMarkedFragment target = this.target;
    // A null target means unbind already ran, so a second call throws rather than quietly doing
    // nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.noBookMark = null;
    target.mRecyclerView = null;
  }
}
