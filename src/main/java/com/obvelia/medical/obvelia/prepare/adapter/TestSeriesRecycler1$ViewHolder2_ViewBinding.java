/*
 * Connects each of the twelve view fields of a TestSeriesRecycler1.ViewHolder2 to the view with
 * the matching id inside the row passed as source, and later sets them all back to null. The
 * constructor must run before the holder touches any field, and unbind may run only once per
 * binding.
 */
package com.obvelia.medical.obvelia.prepare.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obvelia.medical.obvelia.R;

public class TestSeriesRecycler1$ViewHolder2_ViewBinding implements Unbinder {
  /**
   * Holds the bound holder until unbind and is null afterwards, which is how a second unbind is
   * detected.
   */
  private TestSeriesRecycler1.ViewHolder2 target;

  @UiThread
  public TestSeriesRecycler1$ViewHolder2_ViewBinding(TestSeriesRecycler1.ViewHolder2 target, View source) {
    this.target = target;

    // Each lookup throws an exception whose message includes the quoted field description if the
    // id is absent from source or the view is not of the given class, so the layout and the field
    // types must agree.
    target.mainText = Utils.findRequiredViewAsType(source, R.id.package_list_textView2, "field 'mainText'", TextView.class);
    target.syllabusText = Utils.findRequiredViewAsType(source, R.id.package_list_syllabus, "field 'syllabusText'", TextView.class);
    target.syllabusTextHeading = Utils.findRequiredViewAsType(source, R.id.package_list_syllabus_heading, "field 'syllabusTextHeading'", TextView.class);
    target.imageView = Utils.findRequiredViewAsType(source, R.id.prepare_list_adapter_imageView, "field 'imageView'", TextView.class);
    target.icon1 = Utils.findRequiredViewAsType(source, R.id.testseries_list_adapter_icon1, "field 'icon1'", TextView.class);
    target.icon2 = Utils.findRequiredViewAsType(source, R.id.testseries_list_adapter_icon2, "field 'icon2'", TextView.class);
    target.icon3 = Utils.findRequiredViewAsType(source, R.id.testseries_list_adapter_icon3, "field 'icon3'", TextView.class);
    target.numberofQuestions = Utils.findRequiredViewAsType(source, R.id.testseries_list_adapter_no_of_questions, "field 'numberofQuestions'", TextView.class);
    target.duration = Utils.findRequiredViewAsType(source, R.id.testseries_list_adapter_duration, "field 'duration'", TextView.class);
    // Only iconShare is a LinearLayout, because the whole share area is the click target; every
    // other field, including imageView, is a TextView.
    target.iconShare = Utils.findRequiredViewAsType(source, R.id.share, "field 'iconShare'", LinearLayout.class);
    target.Share_icon = Utils.findRequiredViewAsType(source, R.id.share_icon, "field 'Share_icon'", TextView.class);
    target.share_text = Utils.findRequiredViewAsType(source, R.id.book_discription_wishlist, "field 'share_text'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TestSeriesRecycler1.ViewHolder2 target = this.target;
    // Reading and clearing target before nulling the fields makes a repeated unbind throw instead
    // of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mainText = null;
    target.syllabusText = null;
    target.syllabusTextHeading = null;
    target.imageView = null;
    target.icon1 = null;
    target.icon2 = null;
    target.icon3 = null;
    target.numberofQuestions = null;
    target.duration = null;
    target.iconShare = null;
    target.Share_icon = null;
    target.share_text = null;
  }
}
