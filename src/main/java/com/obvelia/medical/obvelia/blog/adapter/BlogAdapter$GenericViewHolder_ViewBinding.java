/*
 * Looks up the five views of one blog list row inside that row's own view and stores them in the
 * holder's fields; unbind nulls them again and throws if it is called a second time.
 */
package com.obvelia.medical.obvelia.blog.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obvelia.medical.obvelia.R;

public class BlogAdapter$GenericViewHolder_ViewBinding implements Unbinder {
  private BlogAdapter.GenericViewHolder target;

  @UiThread
  public BlogAdapter$GenericViewHolder_ViewBinding(BlogAdapter.GenericViewHolder target, View source) {
    this.target = target;

    // Each required lookup throws an exception if the row layout lacks the id or the view found
    // has another type.
    target.imageView = Utils.findRequiredViewAsType(source, R.id.blog_recycler_view_adapter_imageView, "field 'imageView'", ImageView.class);
    target.textViewHead = Utils.findRequiredViewAsType(source, R.id.blog_recycler_view_adapter_textView, "field 'textViewHead'", TextView.class);
    target.textViewIntro = Utils.findRequiredViewAsType(source, R.id.blog_recycler_view_adapter_introText, "field 'textViewIntro'", TextView.class);
    target.readMore = Utils.findRequiredViewAsType(source, R.id.blog_recycler_view_adapter_read_more, "field 'readMore'", TextView.class);
    target.share = Utils.findRequiredViewAsType(source, R.id.blog_recycler_view_adapter_share_linear, "field 'share'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BlogAdapter.GenericViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imageView = null;
    target.textViewHead = null;
    target.textViewIntro = null;
    target.readMore = null;
    target.share = null;
  }
}
