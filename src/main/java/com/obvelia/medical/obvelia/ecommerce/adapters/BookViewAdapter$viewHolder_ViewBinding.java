/*
 * Connects a BookViewAdapter.viewHolder to its layout through ButterKnife's Unbinder contract. The
 * constructor finds the thumbnail ImageView by R.id.book_view_adapter in the item view and stores
 * it on the holder. unbind() clears that reference and the target, so it may succeed only once.
 */
package com.obvelia.medical.obvelia.ecommerce.adapters;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obvelia.medical.obvelia.R;

public class BookViewAdapter$viewHolder_ViewBinding implements Unbinder {
  private BookViewAdapter.viewHolder target;

  @UiThread
  public BookViewAdapter$viewHolder_ViewBinding(BookViewAdapter.viewHolder target, View source) {
    this.target = target;

    target.imgThumbnail = Utils.findRequiredViewAsType(source, R.id.book_view_adapter, "field 'imgThumbnail'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BookViewAdapter.viewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imgThumbnail = null;
  }
}
