/*
 * Wires up a BlogSearchFragment's back icon, toolbar and recycler view, and sets click listeners
 * that call its search() and back(). The two clickable views are kept in searchView and backView
 * so that unbind can detach their listeners after nulling the three fields. A second unbind
 * throws.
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

public class BlogSearchFragment_ViewBinding implements Unbinder {
  private BlogSearchFragment target;

  private View searchView;
  private View backView;

  @UiThread
  public BlogSearchFragment_ViewBinding(final BlogSearchFragment target, View source) {
    this.target = target;

    View view;
    // back is only stored as a field here. The back() call comes from clicks on
    // blog_tool_bar_1_center further down, not from toolbar_back.
    target.back = Utils.findRequiredViewAsType(source, R.id.toolbar_back, "field 'back'", ImageView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.blog_container_recyclerView, "field 'mRecyclerView'", RecyclerView.class);
    // The view with id blog_tool_bar_1_left runs search(). Neither clickable view is stored on the
    // fragment.
    view = Utils.findRequiredView(source, R.id.blog_tool_bar_1_left, "method 'search'");
    searchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.search();
      }
    });
    view = Utils.findRequiredView(source, R.id.blog_tool_bar_1_center, "method 'back'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.back();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    BlogSearchFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target first makes any later unbind fail at the check above.
    this.target = null;

    target.back = null;
    target.toolbar = null;
    target.mRecyclerView = null;

    // Listeners are removed through the stored views because each one captures the fragment.
    searchView.setOnClickListener(null);
    searchView = null;
    backView.setOnClickListener(null);
    backView = null;
  }
}
