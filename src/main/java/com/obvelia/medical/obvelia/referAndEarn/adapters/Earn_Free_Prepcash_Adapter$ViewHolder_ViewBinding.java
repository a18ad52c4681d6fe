/*
 * Binds the fields of Earn_Free_Prepcash_Adapter.ViewHolder to the views of one inflated row by id
 * and clears them again on unbind. The constructor fills all ten fields at once and fails if any
 * id is missing or has an unexpected type; unbind nulls the same ten fields and may be called only
 * once.
 */
package com.obvelia.medical.obvelia.referAndEarn.adapters;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obvelia.medical.obvelia.R;

public class Earn_Free_Prepcash_Adapter$ViewHolder_ViewBinding implements Unbinder {
  private Earn_Free_Prepcash_Adapter.ViewHolder target;

  @UiThread
  public Earn_Free_Prepcash_Adapter$ViewHolder_ViewBinding(Earn_Free_Prepcash_Adapter.ViewHolder target,
      View source) {
    this.target = target;

    target.name = Utils.findRequiredViewAsType(source, R.id.name_txt, "field 'name'", TextView.class);
    target.image = Utils.findRequiredViewAsType(source, R.id.image, "field 'image'", ImageView.class);
    target.downloadText = Utils.findRequiredViewAsType(source, R.id.download_txt_btn, "field 'downloadText'", TextView.class);
    target.subscribeText = Utils.findRequiredViewAsType(source, R.id.subscribe_txt_btn, "field 'subscribeText'", TextView.class);
    target.prepcashEarned = Utils.findRequiredViewAsType(source, R.id.prepcash_earned_amount_txt, "field 'prepcashEarned'", TextView.class);
    // The field names do not follow the ids: name reads R.id.name_txt, while nameOfPerson reads
    // R.id.name.
    target.nameOfPerson = Utils.findRequiredViewAsType(source, R.id.name, "field 'nameOfPerson'", TextView.class);
    target.personImage = Utils.findRequiredViewAsType(source, R.id.user_img, "field 'personImage'", ImageView.class);
    target.linearLayout = Utils.findRequiredViewAsType(source, R.id.friends, "field 'linearLayout'", LinearLayout.class);
    target.text = Utils.findRequiredViewAsType(source, R.id.text, "field 'text'", TextView.class);
    target.text2 = Utils.findRequiredViewAsType(source, R.id.text2, "field 'text2'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    Earn_Free_Prepcash_Adapter.ViewHolder target = this.target;
    // A null target means unbind already ran, so a second call throws instead of silently
    // succeeding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.name = null;
    target.image = null;
    target.downloadText = null;
    target.subscribeText = null;
    target.prepcashEarned = null;
    target.nameOfPerson = null;
    target.personImage = null;
    target.linearLayout = null;
    target.text = null;
    target.text2 = null;
  }
}
