/*
 * Binds a WebViewNotes activity's back icon, header text and web view into its fields by id from a
 * root view, and nulls all three on unbind.
 */
package com.obvelia.medical.obvelia;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class WebViewNotes_ViewBinding implements Unbinder {
  private WebViewNotes target;

  @UiThread
  public WebViewNotes_ViewBinding(WebViewNotes target) {
    // Passing the window's decor view searches the ids across the whole activity layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WebViewNotes_ViewBinding(WebViewNotes target, View source) {
    this.target = target;

    target.back = Utils.findRequiredViewAsType(source, R.id.toolbar_back, "field 'back'", ImageView.class);
    target.header = Utils.findRequiredViewAsType(source, R.id.headertextid2, "field 'header'", TextView.class);
    // The field is typed as android.webkit.WebView by its full name, so the lookup checks for the
    // platform view class.
    target.webView = Utils.findRequiredViewAsType(source, R.id.blog_detail_content, "field 'webView'", android.webkit.WebView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WebViewNotes target = this.target;
    // A second unbind throws because the first one already cleared the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.back = null;
    target.header = null;
    target.webView = null;
  }
}
