/*
 * Connects MainActivity's view fields to the views in its layout and wires two click handlers. The
 * constructor looks up each view by id in the given root, failing if a required view is absent,
 * and resolves two colours from resources. unbind reverses this by clearing the fields and
 * listeners and forgetting the target, so a second call throws.
 */
package com.obvelia.medical.obvelia;

import android.content.Context;
import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class MainActivity_ViewBinding implements Unbinder {
  private MainActivity target;

  /**
   * Kept so that unbind can remove the click listener attached in the constructor.
   */
  private View footerHomeLinearView;

  private View changeCourseView;

  @UiThread
  public MainActivity_ViewBinding(MainActivity target) {
    // Without an explicit root, the window's decor view is searched, which covers the whole
    // activity layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MainActivity_ViewBinding(final MainActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing from the layout or the view is not of the
    // given class. The quoted text names the field in that error.
    target.footerHome = Utils.findRequiredViewAsType(source, R.id.footer_layout_home, "field 'footerHome'", TextView.class);
    target.footerLiveClasses = Utils.findRequiredViewAsType(source, R.id.footer_layout_live_classes_view_linear, "field 'footerLiveClasses'", LinearLayout.class);
    target.footerProfile = Utils.findRequiredViewAsType(source, R.id.footer_layout_profile_image_view_linear, "field 'footerProfile'", LinearLayout.class);
    target.footerPrepare = Utils.findRequiredViewAsType(source, R.id.footer_layout_home_prepare_view_linear, "field 'footerPrepare'", LinearLayout.class);
    // This view is both stored as a field and given a click handler, so it is looked up once and
    // then cast separately.
    view = Utils.findRequiredView(source, R.id.footer_layout_home_image_view_linear, "field 'footerHomeLinear' and method 'homeClick'");
    target.footerHomeLinear = Utils.castView(view, R.id.footer_layout_home_image_view_linear, "field 'footerHomeLinear'", LinearLayout.class);
    footerHomeLinearView = view;
    // The debouncing listener ignores further clicks until the current one has been handled, so a
    // quick double tap does not run homeClick twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.homeClick();
      }
    });
    target.menu_drawer_icon = Utils.findRequiredViewAsType(source, R.id.menu_drawer_icon, "field 'menu_drawer_icon'", TextView.class);
    target.home_footer = Utils.findRequiredViewAsType(source, R.id.footer_layout_home_image_view, "field 'home_footer'", TextView.class);
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.nested_scrollView, "field 'scrollView'", NestedScrollView.class);
    target.prepare_footer = Utils.findRequiredViewAsType(source, R.id.footer_layout_home_prepare_view_image_view, "field 'prepare_footer'", TextView.class);
    target.notification_footer = Utils.findRequiredViewAsType(source, R.id.footer_layout_live_classes_image_view, "field 'notification_footer'", TextView.class);
    target.more_footer = Utils.findRequiredViewAsType(source, R.id.footer_layout_profile_image_view, "field 'more_footer'", TextView.class);
    target.prepareTab = Utils.findRequiredViewAsType(source, R.id.footer_layout_prepare, "field 'prepareTab'", TextView.class);
    target.notificationTab = Utils.findRequiredViewAsType(source, R.id.footer_layout_liveClasses, "field 'notificationTab'", TextView.class);
    target.footerTab = Utils.findRequiredViewAsType(source, R.id.footer_layout_profile, "field 'footerTab'", TextView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.tool_bar, "field 'toolbar'", Toolbar.class);
    target.dropdown = Utils.findRequiredViewAsType(source, R.id.dropdown, "field 'dropdown'", TextView.class);
    target.recyclerViewStickyBar = Utils.findRequiredViewAsType(source, R.id.bar, "field 'recyclerViewStickyBar'", RecyclerView.class);
    target.notefication_img = Utils.findRequiredViewAsType(source, R.id.notefication_img, "field 'notefication_img'", ImageView.class);
    target.yourcourse = Utils.findRequiredViewAsType(source, R.id.yourcourse, "field 'yourcourse'", TextView.class);
    // change_icon is not stored on the activity, because only its click handler is needed.
    view = Utils.findRequiredView(source, R.id.change_icon, "method 'changeCourse'");
    changeCourseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.changeCourse();
      }
    });

    Context context = source.getContext();
    // Colours are plain ints, so unbind leaves them as they are.
    target.colorPrimary = ContextCompat.getColor(context, R.color.darkBlue);
    target.defaultColor = ContextCompat.getColor(context, R.color.colorred);
  }

  @Override
  @CallSuper
  public void unbind() {
    MainActivity target = this.target;
    // Clearing target first makes a repeated unbind fail here instead of nulling the fields a
    // second time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.footerHome = null;
    target.footerLiveClasses = null;
    target.footerProfile = null;
    target.footerPrepare = null;
    target.footerHomeLinear = null;
    target.menu_drawer_icon = null;
    target.home_footer = null;
    target.scrollView = null;
    target.prepare_footer = null;
    target.notification_footer = null;
    target.more_footer = null;
    target.prepareTab = null;
    target.notificationTab = null;
    target.footerTab = null;
    target.toolbar = null;
    target.dropdown = null;
    target.recyclerViewStickyBar = null;
    target.notefication_img = null;
    target.yourcourse = null;

    // Removing the listeners stops the views from reaching the activity through the anonymous
    // handlers.
    footerHomeLinearView.setOnClickListener(null);
    footerHomeLinearView = null;
    changeCourseView.setOnClickListener(null);
    changeCourseView = null;
  }
}
