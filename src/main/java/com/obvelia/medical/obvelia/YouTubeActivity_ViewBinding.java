/*
 * ButterKnife binding for YouTubeActivity: the constructor assigns the activity's back, header and
 * webView fields from the view tree, and unbind clears them again.
 */
package com.obvelia.medical.obvelia;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class YouTubeActivity_ViewBinding implements Unbinder {
  private YouTubeActivity target;

  @UiThread
  public YouTubeActivity_ViewBinding(YouTubeActivity target) {
    // The decor view is the root of the whole window, so lookups search the entire activity
    // layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public YouTubeActivity_ViewBinding(YouTubeActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing or the view has another type, naming the
    // field in the message.
    target.back = Utils.findRequiredViewAsType(source, R.id.toolbar_back, "field 'back'", ImageView.class);
    target.header = Utils.findRequiredViewAsType(source, R.id.headertextid2, "field 'header'", TextView.class);
    target.webView = Utils.findRequiredViewAsType(source, R.id.webView, "field 'webView'", android.webkit.WebView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    YouTubeActivity target = this.target;
    // A second unbind call fails here, because the first call cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.back = null;
    target.header = null;
    target.webView = null;
  }
}
