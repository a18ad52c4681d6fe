/*
 * Binds the views of a ViewHolder10 row to the holder's fields and later clears them. The
 * constructor looks up five views in source by id and checks each one's type before assigning it.
 * unbind nulls the same five fields, and it works only once.
 */
package com.obvelia.medical.obvelia.adapters;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;
import de.hdodenhof.circleimageview.CircleImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obvelia.medical.obvelia.R;

public class ViewHolder10_ViewBinding implements Unbinder {
  private ViewHolder10 target;

  @UiThread
  public ViewHolder10_ViewBinding(ViewHolder10 target, View source) {
    this.target = target;

    // A lookup throws, naming the field, if the id is absent or the view has another type. The id
    // headText fills title and image_font fills textViewfont.
    target.text = Utils.findRequiredViewAsType(source, R.id.text, "field 'text'", TextView.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.headText, "field 'title'", TextView.class);
    target.textViewfont = Utils.findRequiredViewAsType(source, R.id.image_font, "field 'textViewfont'", TextView.class);
    target.icon = Utils.findRequiredViewAsType(source, R.id.icon, "field 'icon'", TextView.class);
    target.imageView = Utils.findRequiredViewAsType(source, R.id.image, "field 'imageView'", CircleImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ViewHolder10 target = this.target;
    // A null target means unbind already ran. Nulling it before clearing the fields makes a second
    // call fail here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.text = null;
    target.title = null;
    target.textViewfont = null;
    target.icon = null;
    target.imageView = null;
  }
}
