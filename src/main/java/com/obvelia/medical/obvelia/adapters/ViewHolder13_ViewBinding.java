/*
 * Looks up the five views that ViewHolder13 declares with @BindView, stores them in its fields,
 * and clears them all on unbind.
 */
package com.obvelia.medical.obvelia.adapters;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obvelia.medical.obvelia.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class ViewHolder13_ViewBinding implements Unbinder {
  private ViewHolder13 target;

  @UiThread
  public ViewHolder13_ViewBinding(ViewHolder13 target, View source) {
    this.target = target;

    // image is required to be a CircleImageView. A plain ImageView at R.id.image fails the type
    // check and throws.
    target.image = Utils.findRequiredViewAsType(source, R.id.image, "field 'image'", CircleImageView.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.text_book, "field 'title'", TextView.class);
    target.subTitle = Utils.findRequiredViewAsType(source, R.id.text_book1, "field 'subTitle'", TextView.class);
    target.book_classes = Utils.findRequiredViewAsType(source, R.id.book_classes, "field 'book_classes'", TextView.class);
    // The id is lauch while the field is launch. The message string names the field, not the id.
    target.launch = Utils.findRequiredViewAsType(source, R.id.lauch, "field 'launch'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Copying to a local lets this.target be nulled before the fields are cleared. A repeat call
    // then fails the null check.
    ViewHolder13 target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.image = null;
    target.title = null;
    target.subTitle = null;
    target.book_classes = null;
    target.launch = null;
  }
}
