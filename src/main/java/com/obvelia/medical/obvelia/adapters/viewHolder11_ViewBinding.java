/*
 * Binds the views of a viewHolder11 row to its fields and clears them again. The constructor looks
 * up five typed views in source by id, and unbind nulls those same fields once.
 */
package com.obvelia.medical.obvelia.adapters;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obvelia.medical.obvelia.R;

public class viewHolder11_ViewBinding implements Unbinder {
  private viewHolder11 target;

  @UiThread
  public viewHolder11_ViewBinding(viewHolder11 target, View source) {
    this.target = target;

    // As in the other holders, headText fills title and image_font fills textViewfont. A missing
    // id or a wrong type throws with the field's name.
    target.text = Utils.findRequiredViewAsType(source, R.id.text, "field 'text'", TextView.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.headText, "field 'title'", TextView.class);
    target.textViewfont = Utils.findRequiredViewAsType(source, R.id.image_font, "field 'textViewfont'", TextView.class);
    target.icon = Utils.findRequiredViewAsType(source, R.id.icon, "field 'icon'", TextView.class);
    // image is requested as a plain ImageView here, so any ImageView subclass at that id fits.
    target.imageView = Utils.findRequiredViewAsType(source, R.id.image, "field 'imageView'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    viewHolder11 target = this.target;
    // A null target means the bindings were already cleared, so a second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.text = null;
    target.title = null;
    target.textViewfont = null;
    target.icon = null;
    target.imageView = null;
  }
}
