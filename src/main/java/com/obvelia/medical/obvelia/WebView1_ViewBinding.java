/*
 * Looks up a WebView1's toolbar back icon and header text by id, stores them in its fields, and
 * nulls them again on unbind.
 */
package com.obvelia.medical.obvelia;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class WebView1_ViewBinding implements Unbinder {
  private WebView1 target;

  @UiThread
  public WebView1_ViewBinding(WebView1 target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WebView1_ViewBinding(WebView1 target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is absent or the view is not an ImageView, so a
    // layout without toolbar_back cannot bind.
    target.back = Utils.findRequiredViewAsType(source, R.id.toolbar_back, "field 'back'", ImageView.class);
    target.header = Utils.findRequiredViewAsType(source, R.id.headertextid2, "field 'header'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WebView1 target = this.target;
    // The target is dropped on the first unbind, so a second call fails here instead of doing
    // nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.back = null;
    target.header = null;
  }
}
