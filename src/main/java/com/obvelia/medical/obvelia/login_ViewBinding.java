/*
 * Binds the login activity's views from a layout into its fields and connects nine clickable views
 * to its handler methods. The constructor looks up each view by resource id under a root view and
 * casts it to the widget type the field expects. Each clickable view is also kept in a private
 * field here, so that unbind can later detach its listener. unbind clears every bound field on the
 * target and every stored listener, and it succeeds only once per instance.
 */
package com.obvelia.medical.obvelia;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class login_ViewBinding implements Unbinder {
  /**
   * Holds the activity until unbind runs. A null value means the bindings were already cleared,
   * and unbind checks for that.
   */
  private login target;

  /**
   * Keeps the sign-in view so unbind can remove its click listener. Each of the other private View
   * fields below does the same for one clickable view.
   */
  private View view7f0b0162;

  private View view7f0b00de;

  private View view7f0b00df;

  private View view7f0b0160;

  private View view7f0b0155;

  private View view7f0b0159;

  private View view7f0b0150;

  private View view7f0b0153;

  private View view7f0b01eb;

  @UiThread
  public login_ViewBinding(login target) {
    // Uses the window's decor view as the lookup root, so the activity's content view must already
    // be set. Otherwise the required lookups below find nothing and throw.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public login_ViewBinding(final login target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing or the view is not an EditText. The
    // quoted description is used in that exception's message to name the field.
    target.email = Utils.findRequiredViewAsType(source, R.id.login_editText, "field 'email'", EditText.class);
    target.password = Utils.findRequiredViewAsType(source, R.id.login_editText2, "field 'password'", EditText.class);
    // The lookup and the cast are done in separate steps. This lets the raw view be assigned to
    // the activity's field and also kept here for removing its listener.
    view = Utils.findRequiredView(source, R.id.login_signIn, "field 'login' and method 'loginClick'");
    target.login_2 = Utils.castView(view, R.id.login_signIn, "field 'login'", TextView.class);
    view7f0b0162 = view;
    // DebouncingOnClickListener filters clicks that follow one another in quick succession, so a
    // fast double tap does not run loginClick twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The clicked view p0 is ignored because loginClick takes no arguments. The other handlers
        // below follow the same pattern.
        target.loginClick();
      }
    });
    target.textView19 = Utils.findRequiredViewAsType(source, R.id.textView19, "field 'textView19'", TextView.class);
    target.textView18 = Utils.findRequiredViewAsType(source, R.id.textView18, "field 'textView18'", TextView.class);
    target.textView16 = Utils.findRequiredViewAsType(source, R.id.textView16, "field 'textView16'", TextView.class);
    target.google_title1 = Utils.findRequiredViewAsType(source, R.id.google_title1, "field 'google_title1'", TextView.class);
    target.fb_title1 = Utils.findRequiredViewAsType(source, R.id.fb_title1, "field 'fb_title1'", TextView.class);
    target.textView5 = Utils.findRequiredViewAsType(source, R.id.textView5, "field 'textView5'", TextView.class);
    view = Utils.findRequiredView(source, R.id.login_forgot_password, "field 'forgotPassword' and method 'forgotPassword1'");
    target.forgotPassword = Utils.castView(view, R.id.login_forgot_password, "field 'forgotPassword'", TextView.class);
    view7f0b00de = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.forgotPassword1();
      }
    });
    // The Facebook entry is a LinearLayout rather than a TextView, so the layout must declare it
    // as a LinearLayout or a subclass, or the cast throws.
    view = Utils.findRequiredView(source, R.id.facebook_login, "field 'facebookLogin' and method 'facebookLogin'");
    target.facebookLogin = Utils.castView(view, R.id.facebook_login, "field 'facebookLogin'", LinearLayout.class);
    view7f0b00df = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.facebookLogin();
      }
    });
    view = Utils.findRequiredView(source, R.id.register_btn, "field 'register' and method 'register'");
    target.register = Utils.castView(view, R.id.register_btn, "field 'register'", TextView.class);
    view7f0b0160 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.register();
      }
    });
    view = Utils.findRequiredView(source, R.id.login_btn, "field 'loginbtn' and method 'login'");
    target.loginbtn = Utils.castView(view, R.id.login_btn, "field 'loginbtn'", TextView.class);
    view7f0b0155 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.login();
      }
    });
    // facebook_login1 and google_login1 are bound just like their unsuffixed counterparts, but
    // each calls its own separate handler on the activity.
    view = Utils.findRequiredView(source, R.id.facebook_login1, "field 'facebookLogin1' and method 'facebookLogin1'");
    target.facebookLogin1 = Utils.castView(view, R.id.facebook_login1, "field 'facebookLogin1'", LinearLayout.class);
    view7f0b0159 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.facebookLogin1();
      }
    });
    view = Utils.findRequiredView(source, R.id.google_login, "field 'googleLogin' and method 'googleLogin'");
    target.googleLogin = Utils.castView(view, R.id.google_login, "field 'googleLogin'", LinearLayout.class);
    view7f0b0150 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.googleLogin();
      }
    });
    view = Utils.findRequiredView(source, R.id.google_login1, "field 'googleLogin1' and method 'googleLogin1'");
    target.googleLogin1 = Utils.castView(view, R.id.google_login1, "field 'googleLogin1'", LinearLayout.class);
    view7f0b0153 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.googleLogin1();
      }
    });
    // The WebView, its container and the two ScrollViews have no click handlers. No reference is
    // kept here for them, and unbind only nulls the activity's fields.
    target.webViewLinar = Utils.findRequiredViewAsType(source, R.id.webViewlinear, "field 'webViewLinar'", LinearLayout.class);
    target.webView = Utils.findRequiredViewAsType(source, R.id.webView, "field 'webView'", WebView.class);
    target.scrollViewMain = Utils.findRequiredViewAsType(source, R.id.main_layout, "field 'scrollViewMain'", ScrollView.class);
    target.secondLayoutMain = Utils.findRequiredViewAsType(source, R.id.second_layout, "field 'secondLayoutMain'", ScrollView.class);
    // The listener on cross_layout calls onCross, the last of the nine click handlers wired in
    // this constructor.
    view = Utils.findRequiredView(source, R.id.cross_layout, "field 'cross_layout' and method 'onCross'");
    target.cross_layout = Utils.castView(view, R.id.cross_layout, "field 'cross_layout'", LinearLayout.class);
    view7f0b01eb = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCross();
      }
    });
    // The remaining lookups are plain text views without listeners. As required lookups, they
    // still throw if their id is absent from the layout.
    target.email_error_txt = Utils.findRequiredViewAsType(source, R.id.email_error_txt, "field 'email_error_txt'", TextView.class);
    target.email_error_sign = Utils.findRequiredViewAsType(source, R.id.email_error_sign, "field 'email_error_sign'", TextView.class);
    target.google_title = Utils.findRequiredViewAsType(source, R.id.google_title, "field 'google_title'", TextView.class);
    target.fb_title = Utils.findRequiredViewAsType(source, R.id.fb_title, "field 'fb_title'", TextView.class);
    target.heading1 = Utils.findRequiredViewAsType(source, R.id.heading1, "field 'heading1'", TextView.class);
    target.heading2 = Utils.findRequiredViewAsType(source, R.id.heading2, "field 'heading2'", TextView.class);
    target.heading3 = Utils.findRequiredViewAsType(source, R.id.heading3, "field 'heading3'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Copies the target to a local so the field can be cleared first. A second call then finds
    // null and throws.
    login target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the field before the activity's fields means any later unbind attempt fails fast
    // instead of touching the activity again.
    this.target = null;

    // Nulls every view field on the activity, so the activity no longer holds views after unbind.
    target.email = null;
    target.password = null;
    target.login_2 = null;
    target.textView19 = null;
    target.textView18 = null;
    target.textView16 = null;
    target.google_title1 = null;
    target.fb_title1 = null;
    target.textView5 = null;
    target.forgotPassword = null;
    target.facebookLogin = null;
    target.register = null;
    target.loginbtn = null;
    target.facebookLogin1 = null;
    target.googleLogin = null;
    target.googleLogin1 = null;
    target.webViewLinar = null;
    target.webView = null;
    target.scrollViewMain = null;
    target.secondLayoutMain = null;
    target.cross_layout = null;
    target.email_error_txt = null;
    target.email_error_sign = null;
    target.google_title = null;
    target.fb_title = null;
    target.heading1 = null;
    target.heading2 = null;
    target.heading3 = null;

    // Each anonymous listener captures the final target. Removing the listeners keeps the views,
    // which may outlive this binding, from holding the activity. Nulling the fields drops this
    // object's own references to the views.
    view7f0b0162.setOnClickListener(null);
    view7f0b0162 = null;
    view7f0b00de.setOnClickListener(null);
    view7f0b00de = null;
    view7f0b00df.setOnClickListener(null);
    view7f0b00df = null;
    view7f0b0160.setOnClickListener(null);
    view7f0b0160 = null;
    view7f0b0155.setOnClickListener(null);
    view7f0b0155 = null;
    view7f0b0159.setOnClickListener(null);
    view7f0b0159 = null;
    view7f0b0150.setOnClickListener(null);
    view7f0b0150 = null;
    view7f0b0153.setOnClickListener(null);
    view7f0b0153 = null;
    view7f0b01eb.setOnClickListener(null);
    view7f0b01eb = null;
  }
}
