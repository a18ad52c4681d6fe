/*
 * Binds ForgotThirdFragment's views and click handlers as ButterKnife's generated binding. The
 * constructor looks up each required view by id, throwing when one is missing, and assigns it to
 * the fragment field. It attaches debouncing listeners that call resetPassword, getBackToLogin and
 * cross. It keeps the three clicked views so that unbind can detach their listeners and null every
 * fragment field. unbind may run once, and a second call throws.
 */
package com.obvelia.medical.obvelia.forgotPassword;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obvelia.medical.obvelia.R;

public class ForgotThirdFragment_ViewBinding implements Unbinder {
  private ForgotThirdFragment target;

  /**
   * These three fields hold the click-bound views so that unbind can remove their listeners.
   */
  private View view2131690250;

  private View view2131690251;

  private View view2131690230;

  @UiThread
  public ForgotThirdFragment_ViewBinding(final ForgotThirdFragment target, View source) {
    this.target = target;

    View view;
    target.pass1 = Utils.findRequiredViewAsType(source, R.id.forgot_password_fragment3_pass1, "field 'pass1'", EditText.class);
    target.pass2 = Utils.findRequiredViewAsType(source, R.id.forgot_password_fragment3_pass2, "field 'pass2'", EditText.class);
    view = Utils.findRequiredView(source, R.id.forgot_password_fragment3_reset, "field 'reset' and method 'resetPassword'");
    target.reset = Utils.castView(view, R.id.forgot_password_fragment3_reset, "field 'reset'", TextView.class);
    view2131690250 = view;
    // DebouncingOnClickListener filters out rapid repeated taps, so one burst of clicks calls
    // resetPassword once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.resetPassword();
      }
    });
    target.heading1 = Utils.findRequiredViewAsType(source, R.id.heading1, "field 'heading1'", TextView.class);
    target.heading2 = Utils.findRequiredViewAsType(source, R.id.heading2, "field 'heading2'", TextView.class);
    target.textView5 = Utils.findRequiredViewAsType(source, R.id.textView5, "field 'textView5'", TextView.class);
    target.back_btn = Utils.findRequiredViewAsType(source, R.id.back_btn, "field 'back_btn'", TextView.class);
    view = Utils.findRequiredView(source, R.id.forgot_password_fragment3_back, "field 'back' and method 'getBackToLogin'");
    target.back = Utils.castView(view, R.id.forgot_password_fragment3_back, "field 'back'", LinearLayout.class);
    view2131690251 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.getBackToLogin();
      }
    });
    // cross_layout gets only a click listener. The fragment has no field for it.
    view = Utils.findRequiredView(source, R.id.cross_layout, "method 'cross'");
    view2131690230 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.cross();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ForgotThirdFragment target = this.target;
    // target is cleared on the first unbind, so this null check is what makes a second call fail.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.pass1 = null;
    target.pass2 = null;
    target.reset = null;
    target.heading1 = null;
    target.heading2 = null;
    target.textView5 = null;
    target.back_btn = null;
    target.back = null;

    // Removing the listeners stops the views from keeping the fragment reachable through the
    // anonymous listener classes.
    view2131690250.setOnClickListener(null);
    view2131690250 = null;
    view2131690251.setOnClickListener(null);
    view2131690251 = null;
    view2131690230.setOnClickListener(null);
    view2131690230 = null;
  }
}
