/*
 * Binds the detail fragment's list, enroll, validity and query views, and routes enroll clicks to
 * textClick; unbind reverses both.
 */
package com.obvelia.medical.obvelia.packages.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obvelia.medical.obvelia.R;

public class Package_Detail_Fragment_ViewBinding implements Unbinder {
  private Package_Detail_Fragment target;

  /**
   * Kept so that unbind can detach the click listener after the target reference is gone.
   */
  private View enrollView;

  @UiThread
  public Package_Detail_Fragment_ViewBinding(final Package_Detail_Fragment target, View source) {
    this.target = target;

    View view;
    target.pack_detail_list = Utils.findRequiredViewAsType(source, R.id.detail_list, "field 'pack_detail_list'", ListView.class);
    // One lookup serves both the field and the click handler, so the quoted description names both
    // in the error raised if the view is missing.
    view = Utils.findRequiredView(source, R.id.enroll_txt, "field 'enroll' and method 'textClick'");
    target.enroll = Utils.castView(view, R.id.enroll_txt, "field 'enroll'", TextView.class);
    enrollView = view;
    // Butterknife's debouncing listener ignores further clicks until it re-enables itself on the
    // next main-thread pass, so a burst of taps calls textClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.textClick();
      }
    });
    target.validity = Utils.findRequiredViewAsType(source, R.id.package_validity, "field 'validity'", TextView.class);
    target.querylink_txt = Utils.findRequiredViewAsType(source, R.id.querylink_txt, "field 'querylink_txt'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    Package_Detail_Fragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.pack_detail_list = null;
    target.enroll = null;
    target.validity = null;
    target.querylink_txt = null;

    // Removing the listener stops a later click from calling textClick on a fragment whose view
    // fields are already nulled.
    enrollView.setOnClickListener(null);
    enrollView = null;
  }
}
