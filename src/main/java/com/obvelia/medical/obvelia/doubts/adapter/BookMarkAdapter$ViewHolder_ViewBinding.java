/*
 * Connects a bookmarked-doubt row holder to its three text views, the doubt, the section name and
 * the date, by finding each one by id in the row view. Unbind drops those references.
 */
package com.obvelia.medical.obvelia.doubts.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obvelia.medical.obvelia.R;

public class BookMarkAdapter$ViewHolder_ViewBinding implements Unbinder {
  private BookMarkAdapter.ViewHolder target;

  @UiThread
  public BookMarkAdapter$ViewHolder_ViewBinding(BookMarkAdapter.ViewHolder target, View source) {
    this.target = target;

    // findRequiredViewAsType throws IllegalStateException when the id is absent or the view is not
    // a TextView, so the row layout must contain all three.
    target.doubt = Utils.findRequiredViewAsType(source, R.id.doubt_list_adapter_doubt, "field 'doubt'", TextView.class);
    target.sectionName = Utils.findRequiredViewAsType(source, R.id.doubt_list_adapter_section, "field 'sectionName'", TextView.class);
    target.doubtDate = Utils.findRequiredViewAsType(source, R.id.doubt_list_adapter_date, "field 'doubtDate'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BookMarkAdapter.ViewHolder target = this.target;
    // target is cleared before the fields, so a second unbind fails here instead of running twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.doubt = null;
    target.sectionName = null;
    target.doubtDate = null;
  }
}
