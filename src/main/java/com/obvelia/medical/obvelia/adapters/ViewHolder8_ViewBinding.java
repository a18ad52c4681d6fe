/*
 * Fills the six bound fields of ViewHolder8 from the row view and nulls them on unbind. icon and
 * askQuestion are package-private, which this class, being in the same package, can still assign.
 */
package com.obvelia.medical.obvelia.adapters;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obvelia.medical.obvelia.R;

public class ViewHolder8_ViewBinding implements Unbinder {
  private ViewHolder8 target;

  @UiThread
  public ViewHolder8_ViewBinding(ViewHolder8 target, View source) {
    this.target = target;

    // Each call throws if the id is absent or the view is not of the stated class. icon must be a
    // TextView because the holder's constructor sets a typeface on it right after binding.
    target.mentorImage = Utils.findRequiredViewAsType(source, R.id.mentor_image, "field 'mentorImage'", ImageView.class);
    target.mentorName = Utils.findRequiredViewAsType(source, R.id.mentor_name, "field 'mentorName'", TextView.class);
    target.discription = Utils.findRequiredViewAsType(source, R.id.mentor_discription, "field 'discription'", TextView.class);
    target.mentorPaid = Utils.findRequiredViewAsType(source, R.id.mentor_paid, "field 'mentorPaid'", LinearLayout.class);
    target.askQuestion = Utils.findRequiredViewAsType(source, R.id.ask_question_button, "field 'askQuestion'", TextView.class);
    target.icon = Utils.findRequiredViewAsType(source, R.id.icon, "field 'icon'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ViewHolder8 target = this.target;
    // A second unbind finds target null and throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mentorImage = null;
    target.mentorName = null;
    target.discription = null;
    target.mentorPaid = null;
    target.askQuestion = null;
    target.icon = null;
  }
}
