/*
 * Binds the views of a UserProfile screen to its fields, attaches click handlers to its image and
 * edit views, and loads two colors, then undoes the view part of this in unbind. Lookups run in
 * the constructor against the decor view or a given root, and any missing or wrongly typed view
 * stops binding with an exception. The two clickable views are kept in this object's own fields so
 * that unbind can still detach their listeners after the target's fields are nulled. Construction
 * and unbind belong on the UI thread, and unbind may run only once.
 */
package com.obvelia.medical.obvelia;

import android.content.Context;
import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import de.hdodenhof.circleimageview.CircleImageView;

public class UserProfile_ViewBinding implements Unbinder {
  private UserProfile target;

  /**
   * Kept apart from target's fields because unbind nulls those first and still needs these views
   * to remove their click listeners.
   */
  private View imageClickView;
  private View editClickView;

  @UiThread
  public UserProfile_ViewBinding(UserProfile target) {
    // Searches the whole window, so the layout must be set on target before this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public UserProfile_ViewBinding(final UserProfile target, View source) {
    this.target = target;

    target.back = Utils.findRequiredViewAsType(source, R.id.toolbar_back, "field 'back'", ImageView.class);
    target.header = Utils.findRequiredViewAsType(source, R.id.headertextid2, "field 'header'", TextView.class);
    target.edit1 = Utils.findRequiredViewAsType(source, R.id.edit1, "field 'edit1'", TextView.class);
    target.homeTab = Utils.findRequiredViewAsType(source, R.id.footer_layout_home, "field 'homeTab'", TextView.class);
    target.prepareTab = Utils.findRequiredViewAsType(source, R.id.footer_layout_prepare, "field 'prepareTab'", TextView.class);
    target.notificationTab = Utils.findRequiredViewAsType(source, R.id.footer_layout_liveClasses, "field 'notificationTab'", TextView.class);
    target.footerText = Utils.findRequiredViewAsType(source, R.id.footer_layout_profile, "field 'footerText'", TextView.class);
    target.footerLiveClasses = Utils.findRequiredViewAsType(source, R.id.footer_layout_live_classes_view_linear, "field 'footerLiveClasses'", LinearLayout.class);
    target.footerProfile = Utils.findRequiredViewAsType(source, R.id.footer_layout_profile_image_view_linear, "field 'footerProfile'", LinearLayout.class);
    target.footerPrepare = Utils.findRequiredViewAsType(source, R.id.footer_layout_home_prepare_view_linear, "field 'footerPrepare'", LinearLayout.class);
    target.footerHomeLinear = Utils.findRequiredViewAsType(source, R.id.footer_layout_home_image_view_linear, "field 'footerHomeLinear'", LinearLayout.class);
    target.home_footer = Utils.findRequiredViewAsType(source, R.id.footer_layout_home_image_view, "field 'home_footer'", TextView.class);
    target.prepare_footer = Utils.findRequiredViewAsType(source, R.id.footer_layout_home_prepare_view_image_view, "field 'prepare_footer'", TextView.class);
    target.notification_footer = Utils.findRequiredViewAsType(source, R.id.footer_layout_live_classes_image_view, "field 'notification_footer'", TextView.class);
    target.more_footer = Utils.findRequiredViewAsType(source, R.id.footer_layout_profile_image_view, "field 'more_footer'", TextView.class);
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.scrollView, "field 'scrollView'", ScrollView.class);
    // Resolved by type like the others, so a view with this id that is not a WebView makes binding
    // fail.
    target.webView = Utils.findRequiredViewAsType(source, R.id.webView, "field 'webView'", android.webkit.WebView.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progressBar2, "field 'progressBar'", ProgressBar.class);
    target.notificationNumber = Utils.findRequiredViewAsType(source, R.id.notification_number, "field 'notificationNumber'", TextView.class);
    target.pen = Utils.findRequiredViewAsType(source, R.id.pen, "field 'pen'", TextView.class);
    target.prepcash_tittle = Utils.findRequiredViewAsType(source, R.id.prepcash_tittle, "field 'prepcash_tittle'", TextView.class);
    // The view is found untyped first because it serves both as the imageView field and as the
    // click source; the message names both, so a failure says which binding broke.
    View view = Utils.findRequiredView(source, R.id.image, "field 'imageView' and method 'Upload_Image'");
    target.imageView = Utils.castView(view, R.id.image, "field 'imageView'", CircleImageView.class);
    imageClickView = view;
    // The debouncing listener drops further clicks until a re-enable posted to the main thread has
    // run, so a quick double tap calls Upload_Image once rather than twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Uses the final constructor parameter, so the listener holds a reference to the activity
        // until unbind detaches it.
        target.Upload_Image();
      }
    });
    target.name = Utils.findRequiredViewAsType(source, R.id.name, "field 'name'", TextView.class);
    target.premium = Utils.findRequiredViewAsType(source, R.id.premium, "field 'premium'", TextView.class);
    target.linear = Utils.findRequiredViewAsType(source, R.id.linear, "field 'linear'", LinearLayout.class);
    target.list = Utils.findRequiredViewAsType(source, R.id.list, "field 'list'", LinearLayout.class);
    target.prepcash = Utils.findRequiredViewAsType(source, R.id.prepcash, "field 'prepcash'", TextView.class);
    // The same local is reused for the edit view, which is likewise both a field and the trigger
    // for target.edit().
    view = Utils.findRequiredView(source, R.id.edit, "field 'edit' and method 'edit'");
    target.edit = Utils.castView(view, R.id.edit, "field 'edit'", LinearLayout.class);
    editClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.edit();
      }
    });

    // Colors come from the source view's context and stay set after unbind, as they are plain
    // ints.
    Context context = source.getContext();
    target.defaultColor = ContextCompat.getColor(context, R.color.colorred);
    target.colorPrimary = ContextCompat.getColor(context, R.color.darkBlue);
  }

  @Override
  @CallSuper
  public void unbind() {
    UserProfile target = this.target;
    // Rejects a second call; clearing this.target first makes any later call land here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.back = null;
    target.header = null;
    target.edit1 = null;
    target.homeTab = null;
    target.prepareTab = null;
    target.notificationTab = null;
    target.footerText = null;
    target.footerLiveClasses = null;
    target.footerProfile = null;
    target.footerPrepare = null;
    target.footerHomeLinear = null;
    target.home_footer = null;
    target.prepare_footer = null;
    target.notification_footer = null;
    target.more_footer = null;
    target.scrollView = null;
    target.webView = null;
    target.progressBar = null;
    target.notificationNumber = null;
    target.pen = null;
    target.prepcash_tittle = null;
    target.imageView = null;
    target.name = null;
    target.premium = null;
    target.linear = null;
    target.list = null;
    target.prepcash = null;
    target.edit = null;

    // Listeners are removed before the views are dropped, so those views no longer hold the
    // anonymous listeners that reference target.
    imageClickView.setOnClickListener(null);
    imageClickView = null;
    editClickView.setOnClickListener(null);
    editClickView = null;
  }
}
