/*
 * ButterKnife binding for DailyQuizSecondFragment. It looks up each field's view by id and fails
 * if a required view is missing or has the wrong type. It hooks the plans view to viewPlans
 * through a debouncing listener that drops rapid repeat taps. unbind nulls every bound field and
 * removes the click listener.
 */
package com.obvelia.medical.obvelia.dailyQuiz;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obvelia.medical.obvelia.R;

public class DailyQuizSecondFragment_ViewBinding implements Unbinder {
  private DailyQuizSecondFragment target;

  private View plansView;

  @UiThread
  public DailyQuizSecondFragment_ViewBinding(final DailyQuizSecondFragment target, View source) {
    this.target = target;

    target.web = Utils.findRequiredViewAsType(source, R.id.myWebView, "field 'web'", WebView.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progressBar6, "field 'progressBar'", ProgressBar.class);
    target.prem = Utils.findRequiredViewAsType(source, R.id.webView, "field 'prem'", RelativeLayout.class);
    target.relativeLayout = Utils.findRequiredViewAsType(source, R.id.relativeLayout, "field 'relativeLayout'", RelativeLayout.class);
    View view = Utils.findRequiredView(source, R.id.plans, "field 'plans' and method 'viewPlans'");
    target.plans = Utils.castView(view, R.id.plans, "field 'plans'", TextView.class);
    plansView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.viewPlans();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    DailyQuizSecondFragment target = this.target;
    // A second unbind throws, because the first one has already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.web = null;
    target.progressBar = null;
    target.prem = null;
    target.relativeLayout = null;
    target.plans = null;

    plansView.setOnClickListener(null);
    plansView = null;
  }
}
