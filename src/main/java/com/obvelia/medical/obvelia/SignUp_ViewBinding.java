/*
 * Connects the SignUp screen to its layout. The constructor looks up each view by id and stores it
 * in the matching SignUp field. It also attaches debounced click listeners that call SignUp's
 * signUp, signIn, onCrossLayout, googleLogin1 and facebookLogin methods. Each view that gets a
 * listener is also kept in one of this object's own fields, so unbind can detach that listener
 * later. unbind clears every field it set on the SignUp, then removes the five listeners, and it
 * may run only once per binding.
 */
package com.obvelia.medical.obvelia;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class SignUp_ViewBinding implements Unbinder {
  /**
   * Set until unbind runs; a null value here is how a second unbind call is detected.
   */
  private SignUp target;

  /**
   * Kept only so unbind can reach this view and remove its click listener. The Google and Facebook
   * views have no SignUp field, so their fields here are the only references to them.
   */
  private View viewSignUp;

  private View viewSignIn;

  private View viewCrossLayout;

  private View viewGoogleLogin;

  private View viewFacebookLogin;

  @UiThread
  public SignUp_ViewBinding(SignUp target) {
    // Uses the activity window's decor view as the search root, so every id looked up below must
    // be present in the activity's content view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SignUp_ViewBinding(final SignUp target, View source) {
    this.target = target;

    View view;
    // A required lookup throws an exception naming the quoted field or method when the id is
    // absent. findRequiredViewAsType also throws when the view is not of the given class.
    target.name = Utils.findRequiredViewAsType(source, R.id.signup_name, "field 'name'", EditText.class);
    target.email = Utils.findRequiredViewAsType(source, R.id.signup_email, "field 'email'", EditText.class);
    target.pass = Utils.findRequiredViewAsType(source, R.id.signup_pass, "field 'pass'", EditText.class);
    target.login1 = Utils.findRequiredViewAsType(source, R.id.signup_login_layout, "field 'login1'", LinearLayout.class);
    // A view that is both a field and a click target is found once, then cast into the field and
    // given the listener, so both refer to the same instance.
    view = Utils.findRequiredView(source, R.id.signup_button, "field 'signUp' and method 'signUp'");
    target.signUp = Utils.castView(view, R.id.signup_button, "field 'signUp'", TextView.class);
    viewSignUp = view;
    // The debouncing listener drops further clicks on any debounced view until it re-enables
    // itself on the main thread's next message, so a fast double tap calls signUp once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.signUp();
      }
    });
    view = Utils.findRequiredView(source, R.id.login_signUp, "field 'signIn' and method 'signIn'");
    target.signIn = Utils.castView(view, R.id.login_signUp, "field 'signIn'", TextView.class);
    viewSignIn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.signIn();
      }
    });
    target.webView = Utils.findRequiredViewAsType(source, R.id.webView, "field 'webView'", WebView.class);
    target.textView19 = Utils.findRequiredViewAsType(source, R.id.textView19, "field 'textView19'", TextView.class);
    target.textView18 = Utils.findRequiredViewAsType(source, R.id.textView18, "field 'textView18'", TextView.class);
    target.textView16 = Utils.findRequiredViewAsType(source, R.id.textView16, "field 'textView16'", TextView.class);
    target.google_title1 = Utils.findRequiredViewAsType(source, R.id.google_title1, "field 'google_title1'", TextView.class);
    target.fb_title1 = Utils.findRequiredViewAsType(source, R.id.fb_title1, "field 'fb_title1'", TextView.class);
    target.textView5 = Utils.findRequiredViewAsType(source, R.id.textView5, "field 'textView5'", TextView.class);
    target.textView181 = Utils.findRequiredViewAsType(source, R.id.textView181, "field 'textView181'", TextView.class);
    target.textView6 = Utils.findRequiredViewAsType(source, R.id.textView6, "field 'textView6'", TextView.class);
    view = Utils.findRequiredView(source, R.id.cross_layout, "field 'cross_layout' and method 'onCrossLayout'");
    target.cross_layout = Utils.castView(view, R.id.cross_layout, "field 'cross_layout'", LinearLayout.class);
    viewCrossLayout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCrossLayout();
      }
    });
    target.email_error_txt = Utils.findRequiredViewAsType(source, R.id.email_error_txt, "field 'email_error_txt'", TextView.class);
    target.email_error_sign = Utils.findRequiredViewAsType(source, R.id.email_error_sign, "field 'email_error_sign'", TextView.class);
    // google_login and facebook_login only receive listeners; SignUp has no field for either of
    // them.
    view = Utils.findRequiredView(source, R.id.google_login, "method 'googleLogin1'");
    viewGoogleLogin = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.googleLogin1();
      }
    });
    view = Utils.findRequiredView(source, R.id.facebook_login, "method 'facebookLogin'");
    viewFacebookLogin = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.facebookLogin();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SignUp target = this.target;
    // Checking and clearing target before anything else makes a second unbind throw instead of
    // running against views that were already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.name = null;
    target.email = null;
    target.pass = null;
    target.login1 = null;
    target.signUp = null;
    target.signIn = null;
    target.webView = null;
    target.textView19 = null;
    target.textView18 = null;
    target.textView16 = null;
    target.google_title1 = null;
    target.fb_title1 = null;
    target.textView5 = null;
    target.textView181 = null;
    target.textView6 = null;
    target.cross_layout = null;
    target.email_error_txt = null;
    target.email_error_sign = null;

    // Removing each listener releases that anonymous listener's hold on the SignUp. These fields
    // are never null here, because every lookup in the constructor is required and would have
    // thrown instead.
    viewSignUp.setOnClickListener(null);
    viewSignUp = null;
    viewSignIn.setOnClickListener(null);
    viewSignIn = null;
    viewCrossLayout.setOnClickListener(null);
    viewCrossLayout = null;
    viewGoogleLogin.setOnClickListener(null);
    viewGoogleLogin = null;
    viewFacebookLogin.setOnClickListener(null);
    viewFacebookLogin = null;
  }
}
