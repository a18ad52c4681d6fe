/*
 * Connects a PreActivityVideo screen to its layout. The constructor looks up each required view in
 * the given root and stores it in the activity's fields, and clicks on the start view go to
 * onStartVideo. unbind undoes all of this. The one-argument constructor uses the window's decor
 * view as the root. unbind may run only once, because target is cleared first and a second call
 * throws IllegalStateException.
 */
package com.obvelia.medical.obvelia;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import de.hdodenhof.circleimageview.CircleImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class PreActivityVideo_ViewBinding implements Unbinder {
  private PreActivityVideo target;

  /**
   * Kept so that unbind can still detach the click listener after the target's start field has
   * been set to null.
   */
  private View startView;

  @UiThread
  public PreActivityVideo_ViewBinding(PreActivityVideo target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PreActivityVideo_ViewBinding(final PreActivityVideo target, View source) {
    this.target = target;

    View view;
    target.imageView = Utils.findRequiredViewAsType(source, R.id.image, "field 'imageView'", CircleImageView.class);
    target.name = Utils.findRequiredViewAsType(source, R.id.name, "field 'name'", TextView.class);
    target.subject = Utils.findRequiredViewAsType(source, R.id.subject, "field 'subject'", TextView.class);
    target.content = Utils.findRequiredViewAsType(source, R.id.content, "field 'content'", TextView.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progress_bar, "field 'progressBar'", ProgressBar.class);
    view = Utils.findRequiredView(source, R.id.start, "field 'start' and method 'onStartVideo'");
    target.start = Utils.castView(view, R.id.start, "field 'start'", LinearLayout.class);
    startView = view;
    // DebouncingOnClickListener drops clicks that arrive in quick succession, so a fast double tap
    // calls onStartVideo only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onStartVideo();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    PreActivityVideo target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imageView = null;
    target.name = null;
    target.subject = null;
    target.content = null;
    target.progressBar = null;
    target.start = null;

    startView.setOnClickListener(null);
    startView = null;
  }
}
