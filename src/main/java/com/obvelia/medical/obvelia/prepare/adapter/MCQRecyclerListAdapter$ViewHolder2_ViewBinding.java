/*
 * Fills the 29 view fields of MCQRecyclerListAdapter.ViewHolder2 from one row view through
 * ButterKnife, and unbind sets all 29 back to null. Each lookup is required, so the row layout
 * must contain every id listed here. A missing id, or a view of a different type, makes the
 * constructor throw. The fields fall into one group without a suffix, a group ending in _mcq, and
 * progress, marker, rating and header views.
 */
package com.obvelia.medical.obvelia.prepare.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obvelia.medical.obvelia.R;

public class MCQRecyclerListAdapter$ViewHolder2_ViewBinding implements Unbinder {
  private MCQRecyclerListAdapter.ViewHolder2 target;

  @UiThread
  public MCQRecyclerListAdapter$ViewHolder2_ViewBinding(MCQRecyclerListAdapter.ViewHolder2 target, View source) {
    this.target = target;

    // The fields without a suffix, from imageView to import_img, come first. Several field names
    // differ from their ids, for example iconStatus comes from R.id.icon and iconShare from
    // R.id.share.
    target.imageView = Utils.findRequiredViewAsType(source, R.id.prepare_list_adapter_imageView, "field 'imageView'", ImageView.class);
    target.mainText = Utils.findRequiredViewAsType(source, R.id.package_list_textView2, "field 'mainText'", TextView.class);
    target.mainText1 = Utils.findRequiredViewAsType(source, R.id.package_list_textView3, "field 'mainText1'", TextView.class);
    target.icon = Utils.findRequiredViewAsType(source, R.id.testseries_list_adapter_icon3, "field 'icon'", TextView.class);
    target.subText = Utils.findRequiredViewAsType(source, R.id.subText, "field 'subText'", TextView.class);
    target.shareText = Utils.findRequiredViewAsType(source, R.id.share_text, "field 'shareText'", TextView.class);
    target.number = Utils.findRequiredViewAsType(source, R.id.prepare_list_adapter_text_number, "field 'number'", TextView.class);
    target.Share_icon = Utils.findRequiredViewAsType(source, R.id.share_icon, "field 'Share_icon'", TextView.class);
    target.iconShare = Utils.findRequiredViewAsType(source, R.id.share, "field 'iconShare'", LinearLayout.class);
    target.iconStatus = Utils.findRequiredViewAsType(source, R.id.icon, "field 'iconStatus'", TextView.class);
    target.import_img = Utils.findRequiredViewAsType(source, R.id.import_img, "field 'import_img'", ImageView.class);
    // The two RelativeLayout containers, videoRelative at R.id.video and mcqRelative at R.id.mcq,
    // come before the _mcq fields.
    target.videoRelative = Utils.findRequiredViewAsType(source, R.id.video, "field 'videoRelative'", RelativeLayout.class);
    target.mcqRelative = Utils.findRequiredViewAsType(source, R.id.mcq, "field 'mcqRelative'", RelativeLayout.class);
    // These are the fields ending in _mcq. share_text_mcq comes from
    // R.id.book_discription_wishlist, so search the layout by id, not by field name.
    target.icon_mcq = Utils.findRequiredViewAsType(source, R.id.testseries_list_adapter_icon3_mcq, "field 'icon_mcq'", TextView.class);
    target.mainText_mcq = Utils.findRequiredViewAsType(source, R.id.package_list_textView2_mcq, "field 'mainText_mcq'", TextView.class);
    target.mainText1_mcq = Utils.findRequiredViewAsType(source, R.id.package_list_textView3_mcq, "field 'mainText1_mcq'", TextView.class);
    target.iconShare_mcq = Utils.findRequiredViewAsType(source, R.id.share_mcq, "field 'iconShare_mcq'", TextView.class);
    target.number_mcq = Utils.findRequiredViewAsType(source, R.id.prepare_list_adapter_text_number_mcq, "field 'number_mcq'", TextView.class);
    target.share_text_mcq = Utils.findRequiredViewAsType(source, R.id.book_discription_wishlist, "field 'share_text_mcq'", TextView.class);
    // Progress bar, the update and new image markers, the prem container and the rating bar.
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progress_video, "field 'progressBar'", ProgressBar.class);
    target.update = Utils.findRequiredViewAsType(source, R.id.update, "field 'update'", ImageView.class);
    target.new_image = Utils.findRequiredViewAsType(source, R.id.new_image, "field 'new_image'", ImageView.class);
    target.prem = Utils.findRequiredViewAsType(source, R.id.prem, "field 'prem'", RelativeLayout.class);
    target.ratingBar = Utils.findRequiredViewAsType(source, R.id.ratingbar, "field 'ratingBar'", RatingBar.class);
    // share_linear_mcq uses R.id.share_linear, which has no _mcq suffix, while iconShare_mcq above
    // is a TextView at R.id.share_mcq.
    target.share_linear_mcq = Utils.findRequiredViewAsType(source, R.id.share_linear, "field 'share_linear_mcq'", LinearLayout.class);
    // Header views: mainTextTop at R.id.mainText and its topElement container, then the rating
    // text and its layout.
    target.mainTextTop = Utils.findRequiredViewAsType(source, R.id.mainText, "field 'mainTextTop'", TextView.class);
    target.topElement = Utils.findRequiredViewAsType(source, R.id.topElement, "field 'topElement'", LinearLayout.class);
    target.rating_txt = Utils.findRequiredViewAsType(source, R.id.rating_txt, "field 'rating_txt'", TextView.class);
    target.rating_layout = Utils.findRequiredViewAsType(source, R.id.rating_layout, "field 'rating_layout'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MCQRecyclerListAdapter.ViewHolder2 target = this.target;
    // A second unbind throws because the first one already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // When a view is added or removed, this list must match the constructor's list one for one, or
    // a field keeps its view after unbind.
    target.imageView = null;
    target.mainText = null;
    target.mainText1 = null;
    target.icon = null;
    target.subText = null;
    target.shareText = null;
    target.number = null;
    target.Share_icon = null;
    target.iconShare = null;
    target.iconStatus = null;
    target.import_img = null;
    target.videoRelative = null;
    target.mcqRelative = null;
    target.icon_mcq = null;
    target.mainText_mcq = null;
    target.mainText1_mcq = null;
    target.iconShare_mcq = null;
    target.number_mcq = null;
    target.share_text_mcq = null;
    target.progressBar = null;
    target.update = null;
    target.new_image = null;
    target.prem = null;
    target.ratingBar = null;
    target.share_linear_mcq = null;
    target.mainTextTop = null;
    target.topElement = null;
    target.rating_txt = null;
    target.rating_layout = null;
  }
}
