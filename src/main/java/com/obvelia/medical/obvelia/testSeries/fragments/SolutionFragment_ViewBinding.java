/*
 * Looks up the solution screen's tab bar, pager, layout, back icon, filter label and progress bar,
 * stores them on the fragment, and routes clicks on the filter label to showFilters. unbind clears
 * those fields and the click listener, and can run only once.
 */
package com.obvelia.medical.obvelia.testSeries.fragments;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obvelia.medical.obvelia.R;

public class SolutionFragment_ViewBinding implements Unbinder {
  private SolutionFragment target;

  /**
   * Kept so that unbind can remove the click listener set on it.
   */
  private View filtersView;

  @UiThread
  public SolutionFragment_ViewBinding(final SolutionFragment target, View source) {
    this.target = target;

    View view;
    target.tabs = Utils.findRequiredViewAsType(source, R.id.tabs, "field 'tabs'", TabLayout.class);
    target.pager = Utils.findRequiredViewAsType(source, R.id.pager, "field 'pager'", ViewPager.class);
    target.linearLayout = Utils.findRequiredViewAsType(source, R.id.main_layout_fragment, "field 'linearLayout'", LinearLayout.class);
    target.backk = Utils.findRequiredViewAsType(source, R.id.toolbar_back, "field 'backk'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.show_solutions_filter, "field 'filters' and method 'showFilters'");
    target.filters = Utils.castView(view, R.id.show_solutions_filter, "field 'filters'", TextView.class);
    filtersView = view;
    // A debouncing listener ignores clicks that follow one another too quickly, so a rapid double
    // tap does not toggle the sheet twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.showFilters();
      }
    });
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progressBar2, "field 'progressBar'", ProgressBar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SolutionFragment target = this.target;
    // A null target means unbind already ran; a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tabs = null;
    target.pager = null;
    target.linearLayout = null;
    target.backk = null;
    target.filters = null;
    target.progressBar = null;

    // The listener refers to target, so removing it stops the view from holding on to the
    // fragment.
    filtersView.setOnClickListener(null);
    filtersView = null;
  }
}
