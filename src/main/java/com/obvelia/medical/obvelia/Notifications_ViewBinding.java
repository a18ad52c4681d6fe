/*
 * Binds the Notifications activity's annotated view fields and colours from its layout, and clears
 * the views on unbind. The one-argument constructor passes the window's decor view as the root for
 * the two-argument one. The two-argument constructor looks up each id with findRequiredViewAsType,
 * which throws when a view is missing or has the wrong type. It then resolves the two colours
 * through the root's context. unbind nulls only the view fields, and a second call throws.
 */
package com.obvelia.medical.obvelia;

import android.content.Context;
import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class Notifications_ViewBinding implements Unbinder {
  /**
   * Non-null while bound; it is set to null in unbind, and that null is what marks the bindings as
   * cleared.
   */
  private Notifications target;

  @UiThread
  public Notifications_ViewBinding(Notifications target) {
    // The decor view is the root of the whole window, so ids in the activity's content and in its
    // included header and footer are all reachable.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public Notifications_ViewBinding(Notifications target, View source) {
    this.target = target;

    // The quoted field description appears only in the exception message when the lookup fails.
    target.back = Utils.findRequiredViewAsType(source, R.id.toolbar_back, "field 'back'", ImageView.class);
    target.headerText = Utils.findRequiredViewAsType(source, R.id.headertextid2, "field 'headerText'", TextView.class);
    target.footerText = Utils.findRequiredViewAsType(source, R.id.footer_layout_liveClasses, "field 'footerText'", TextView.class);
    target.footerLiveClasses = Utils.findRequiredViewAsType(source, R.id.footer_layout_live_classes_view_linear, "field 'footerLiveClasses'", LinearLayout.class);
    target.footerProfile = Utils.findRequiredViewAsType(source, R.id.footer_layout_profile_image_view_linear, "field 'footerProfile'", LinearLayout.class);
    target.footerPrepare = Utils.findRequiredViewAsType(source, R.id.footer_layout_home_prepare_view_linear, "field 'footerPrepare'", LinearLayout.class);
    target.footerHomeLinear = Utils.findRequiredViewAsType(source, R.id.footer_layout_home_image_view_linear, "field 'footerHomeLinear'", LinearLayout.class);
    target.notificationNumber = Utils.findRequiredViewAsType(source, R.id.notification_number, "field 'notificationNumber'", TextView.class);
    target.home_footer = Utils.findRequiredViewAsType(source, R.id.footer_layout_home_image_view, "field 'home_footer'", TextView.class);
    target.prepare_footer = Utils.findRequiredViewAsType(source, R.id.footer_layout_home_prepare_view_image_view, "field 'prepare_footer'", TextView.class);
    target.notification_footer = Utils.findRequiredViewAsType(source, R.id.footer_layout_live_classes_image_view, "field 'notification_footer'", TextView.class);
    target.homeTab = Utils.findRequiredViewAsType(source, R.id.footer_layout_home, "field 'homeTab'", TextView.class);
    target.prepareTab = Utils.findRequiredViewAsType(source, R.id.footer_layout_prepare, "field 'prepareTab'", TextView.class);
    target.footerTab = Utils.findRequiredViewAsType(source, R.id.footer_layout_profile, "field 'footerTab'", TextView.class);
    target.more_footer = Utils.findRequiredViewAsType(source, R.id.footer_layout_profile_image_view, "field 'more_footer'", TextView.class);

    Context context = source.getContext();
    // ContextCompat resolves the colour resources from the root view's context; both values end up
    // as plain ints in the target.
    target.colorPrimary = ContextCompat.getColor(context, R.color.darkBlue);
    target.defaultColor = ContextCompat.getColor(context, R.color.colorred);
  }

  @Override
  @CallSuper
  public void unbind() {
    Notifications target = this.target;
    // Makes a second unbind fail loudly instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Only view references are released; the two int colours stay as they are.
    target.back = null;
    target.headerText = null;
    target.footerText = null;
    target.footerLiveClasses = null;
    target.footerProfile = null;
    target.footerPrepare = null;
    target.footerHomeLinear = null;
    target.notificationNumber = null;
    target.home_footer = null;
    target.prepare_footer = null;
    target.notification_footer = null;
    target.homeTab = null;
    target.prepareTab = null;
    target.footerTab = null;
    target.more_footer = null;
  }
}
