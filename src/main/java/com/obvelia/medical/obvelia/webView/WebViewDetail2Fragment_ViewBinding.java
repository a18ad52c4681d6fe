/*
 * Points WebViewDetail2Fragment's webView field at the blog_detail_content WebView inside the
 * given root view, and releases it on unbind. The constructor needs the layout already inflated,
 * and unbind may run only once.
 */
package com.obvelia.medical.obvelia.webView;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obvelia.medical.obvelia.R;

public class WebViewDetail2Fragment_ViewBinding implements Unbinder {
  private WebViewDetail2Fragment target;

  @UiThread
  public WebViewDetail2Fragment_ViewBinding(WebViewDetail2Fragment target, View source) {
    this.target = target;

    // If the id is missing or the view is not a WebView, this throws with the quoted field name
    // instead of leaving the field null.
    target.webView = Utils.findRequiredViewAsType(source, R.id.blog_detail_content, "field 'webView'", WebView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WebViewDetail2Fragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before the field, so a repeat unbind throws instead of quietly doing
    // nothing.
    this.target = null;

    target.webView = null;
  }
}
