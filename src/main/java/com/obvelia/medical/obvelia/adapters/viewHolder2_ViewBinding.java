/*
 * Binds the view fields of viewHolder2 by resource id and clears them again. The constructor
 * stores the holder and assigns all five fields. unbind nulls them and works once only, because a
 * second call finds target already null and throws.
 */
package com.obvelia.medical.obvelia.adapters;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obvelia.medical.obvelia.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class viewHolder2_ViewBinding implements Unbinder {
  private viewHolder2 target;

  @UiThread
  public viewHolder2_ViewBinding(viewHolder2 target, View source) {
    this.target = target;

    // Each lookup throws an exception naming the field when the id is absent from source or the
    // view has another type.
    target.imgThumbnail = Utils.findRequiredViewAsType(source, R.id.book_image, "field 'imgThumbnail'", CircleImageView.class);
    target.textView = Utils.findRequiredViewAsType(source, R.id.text_book, "field 'textView'", TextView.class);
    target.textView2 = Utils.findRequiredViewAsType(source, R.id.text_book1, "field 'textView2'", TextView.class);
    target.linearLayout = Utils.findRequiredViewAsType(source, R.id.book_classes_adapter, "field 'linearLayout'", LinearLayout.class);
    target.icon = Utils.findRequiredViewAsType(source, R.id.icon, "field 'icon'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    viewHolder2 target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes any later unbind fail at the check above.
    this.target = null;

    target.imgThumbnail = null;
    target.textView = null;
    target.textView2 = null;
    target.linearLayout = null;
    target.icon = null;
  }
}
