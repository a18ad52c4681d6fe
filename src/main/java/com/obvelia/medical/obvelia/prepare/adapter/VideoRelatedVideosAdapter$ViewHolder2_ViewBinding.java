/*
 * Binds each widget of a related-video row holder to its layout view and later releases those
 * references. The constructor looks up every widget by resource id in the source view, casts it to
 * the expected type and stores it on the holder. unbind clears the same fields and can succeed
 * only once per binding.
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

public class VideoRelatedVideosAdapter$ViewHolder2_ViewBinding implements Unbinder {
  /**
   * Holder whose fields are filled here. unbind sets this to null, which is how a second unbind
   * call is detected.
   */
  private VideoRelatedVideosAdapter.ViewHolder2 target;

  @UiThread
  public VideoRelatedVideosAdapter$ViewHolder2_ViewBinding(VideoRelatedVideosAdapter.ViewHolder2 target,
      View source) {
    this.target = target;

    // findRequiredViewAsType throws, naming the quoted field, if the id is absent from source or
    // the view has another type. The row layout must therefore contain all fourteen ids below with
    // matching widget types.
    target.mainText = Utils.findRequiredViewAsType(source, R.id.package_list_textView2, "field 'mainText'", TextView.class);
    target.imageView = Utils.findRequiredViewAsType(source, R.id.prepare_list_adapter_imageView, "field 'imageView'", ImageView.class);
    // The ids cross over: mainText1 is bound to R.id.subText and subText to R.id.subTextText, the
    // same pairing the holder's @BindView annotations declare.
    target.mainText1 = Utils.findRequiredViewAsType(source, R.id.subText, "field 'mainText1'", TextView.class);
    target.subText = Utils.findRequiredViewAsType(source, R.id.subTextText, "field 'subText'", TextView.class);
    target.status = Utils.findRequiredViewAsType(source, R.id.testseries_list_adapter_icon3, "field 'status'", TextView.class);
    target.rating_layout = Utils.findRequiredViewAsType(source, R.id.rating_layout, "field 'rating_layout'", LinearLayout.class);
    target.premStatus = Utils.findRequiredViewAsType(source, R.id.prem, "field 'premStatus'", RelativeLayout.class);
    target.ratingBar = Utils.findRequiredViewAsType(source, R.id.ratingbar, "field 'ratingBar'", RatingBar.class);
    target.bookmarkIcon = Utils.findRequiredViewAsType(source, R.id.bookmark, "field 'bookmarkIcon'", TextView.class);
    target.shareIcon = Utils.findRequiredViewAsType(source, R.id.share, "field 'shareIcon'", TextView.class);
    target.rating_txt = Utils.findRequiredViewAsType(source, R.id.rating_txt, "field 'rating_txt'", TextView.class);
    target.ratingIcon = Utils.findRequiredViewAsType(source, R.id.rating, "field 'ratingIcon'", TextView.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progress_video, "field 'progressBar'", ProgressBar.class);
    target.duration = Utils.findRequiredViewAsType(source, R.id.package_list_textView3, "field 'duration'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    VideoRelatedVideosAdapter.ViewHolder2 target = this.target;
    // A second call throws here because the first call already nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields are nulled, so this binding no longer references the holder even
    // if a later line fails.
    this.target = null;

    // Drops every widget reference so the holder stops keeping the row's views reachable.
    target.mainText = null;
    target.imageView = null;
    target.mainText1 = null;
    target.subText = null;
    target.status = null;
    target.rating_layout = null;
    target.premStatus = null;
    target.ratingBar = null;
    target.bookmarkIcon = null;
    target.shareIcon = null;
    target.rating_txt = null;
    target.ratingIcon = null;
    target.progressBar = null;
    target.duration = null;
  }
}
