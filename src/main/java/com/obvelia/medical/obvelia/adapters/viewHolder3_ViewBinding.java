/*
 * Binds the nine view fields of viewHolder3 from the row view and clears them on unbind.
 * ButterKnife.bind in the holder's constructor creates this object, so the lookups run once per
 * holder, on the UI thread as @UiThread marks. unbind can succeed only once per binding. After it,
 * the holder's fields are null.
 */
package com.obvelia.medical.obvelia.adapters;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obvelia.medical.obvelia.R;

public class viewHolder3_ViewBinding implements Unbinder {
  private viewHolder3 target;

  @UiThread
  public viewHolder3_ViewBinding(viewHolder3 target, View source) {
    this.target = target;

    // The assignments are independent, so their order need not follow the declarations. A missing
    // id or a view of another type stops the constructor at that line with an exception naming the
    // field.
    target.imgThumbnail = Utils.findRequiredViewAsType(source, R.id.book_selling, "field 'imgThumbnail'", ImageView.class);
    target.textView = Utils.findRequiredViewAsType(source, R.id.book_selling_text, "field 'textView'", TextView.class);
    target.textView1 = Utils.findRequiredViewAsType(source, R.id.book_selling_text2, "field 'textView1'", TextView.class);
    target.textView2 = Utils.findRequiredViewAsType(source, R.id.initial_rupee, "field 'textView2'", TextView.class);
    target.finalRupee = Utils.findRequiredViewAsType(source, R.id.final_rupee, "field 'finalRupee'", TextView.class);
    target.cashback = Utils.findRequiredViewAsType(source, R.id.cashback, "field 'cashback'", TextView.class);
    target.rating_book = Utils.findRequiredViewAsType(source, R.id.rating_book, "field 'rating_book'", RatingBar.class);
    target.rating_txt = Utils.findRequiredViewAsType(source, R.id.rating_txt, "field 'rating_txt'", TextView.class);
    target.linearLayout = Utils.findRequiredViewAsType(source, R.id.book_selling_adapter_linear, "field 'linearLayout'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    viewHolder3 target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imgThumbnail = null;
    target.textView = null;
    target.textView1 = null;
    target.textView2 = null;
    target.finalRupee = null;
    target.cashback = null;
    target.rating_book = null;
    target.rating_txt = null;
    target.linearLayout = null;
  }
}
