/*
 * Finds the blog_detail_content WebView in the fragment's inflated view and stores it in
 * WebViewDetailFragment.webView. unbind drops both that field and this binder's target, so the two
 * calls run as a pair once per view lifetime.
 */
package com.obvelia.medical.obvelia.webView;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obvelia.medical.obvelia.R;

public class WebViewDetailFragment_ViewBinding implements Unbinder {
  private WebViewDetailFragment target;

  @UiThread
  public WebViewDetailFragment_ViewBinding(WebViewDetailFragment target, View source) {
    this.target = target;

    // The lookup fails loudly, with the quoted field name, if the layout has no WebView under this
    // id.
    target.webView = Utils.findRequiredViewAsType(source, R.id.blog_detail_content, "field 'webView'", WebView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WebViewDetailFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target first means any later unbind reaches the IllegalStateException above.
    this.target = null;

    target.webView = null;
  }
}
