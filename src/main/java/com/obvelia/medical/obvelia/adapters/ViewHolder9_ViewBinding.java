/*
 * Binds the title, text and discription fields of ViewHolder9 from tittle_txt, update_txt and
 * button_txt, and clears them on unbind.
 */
package com.obvelia.medical.obvelia.adapters;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obvelia.medical.obvelia.R;

public class ViewHolder9_ViewBinding implements Unbinder {
  private ViewHolder9 target;

  @UiThread
  public ViewHolder9_ViewBinding(ViewHolder9 target, View source) {
    this.target = target;

    // Throws if any of the three ids is missing or is not a TextView, naming the field in the
    // message.
    target.title = Utils.findRequiredViewAsType(source, R.id.tittle_txt, "field 'title'", TextView.class);
    target.text = Utils.findRequiredViewAsType(source, R.id.update_txt, "field 'text'", TextView.class);
    target.discription = Utils.findRequiredViewAsType(source, R.id.button_txt, "field 'discription'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ViewHolder9 target = this.target;
    // Guards against a second unbind after target has been nulled.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title = null;
    target.text = null;
    target.discription = null;
  }
}
