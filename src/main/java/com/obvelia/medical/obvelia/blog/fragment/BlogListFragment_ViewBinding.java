/*
 * Wires up a BlogListFragment's recycler view, toolbar, back icon and search button, and later
 * undoes that wiring. The constructor fills three fields and sets click listeners that call the
 * fragment's back() and search(). The clicked views are kept in backView and searchView so that
 * unbind can remove those listeners after clearing the fields.
 */
package com.obvelia.medical.obvelia.blog.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obvelia.medical.obvelia.R;

public class BlogListFragment_ViewBinding implements Unbinder {
  private BlogListFragment target;

  private View backView;
  private View searchView;

  @UiThread
  public BlogListFragment_ViewBinding(final BlogListFragment target, View source) {
    this.target = target;

    View view;
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.blog_container_recyclerView, "field 'mRecyclerView'", RecyclerView.class);
    // One lookup serves both the back field and its click handler. The cast comes afterwards, so a
    // type mismatch reports the field name.
    view = Utils.findRequiredView(source, R.id.toolbar_back, "field 'back' and method 'back'");
    target.back = Utils.castView(view, R.id.toolbar_back, "field 'back'", ImageView.class);
    backView = view;
    // Clicks pass through ButterKnife's debouncing listener before back() runs on the captured
    // fragment.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.back();
      }
    });
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    // The search button has no field. It is kept in searchView only so its listener can be removed
    // later.
    view = Utils.findRequiredView(source, R.id.toolbar_search, "method 'search'");
    searchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.search();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    BlogListFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    target.back = null;
    target.toolbar = null;

    // Each anonymous listener holds the final target. Clearing the listeners stops the views from
    // keeping the fragment reachable.
    backView.setOnClickListener(null);
    backView = null;
    searchView.setOnClickListener(null);
    searchView = null;
  }
}
