/*
 * Connects an AnaysisFragment to the views in its inflated layout. The constructor looks up each
 * view by id, casts it to the field's type and stores it on the fragment; unbind reverses this. It
 * also wires a click on the view-solutions text to the fragment's onClick and resolves two colours
 * from resources. The binding keeps the fragment and the clickable view between those two calls,
 * and unbind may run only once per binding.
 */
package com.obvelia.medical.obvelia.testSeries.fragments;

import android.content.Context;
import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obvelia.medical.obvelia.R;

public class AnaysisFragment_ViewBinding implements Unbinder {
  /**
   * Held for the binding's lifetime; nulled first in unbind so that a second unbind is detected.
   */
  private AnaysisFragment target;

  /**
   * Kept so that unbind can remove the click listener attached here.
   */
  private View solutionsView;

  /**
   * Must run on the main thread, after the fragment's layout has been inflated into source. Each
   * Butter Knife lookup throws IllegalStateException naming the field when the id is absent or the
   * view has another type, so the layout must contain every id below with a matching view type.
   */
  @UiThread
  public AnaysisFragment_ViewBinding(final AnaysisFragment target, View source) {
    this.target = target;

    View view;
    // This view is looked up once and serves both the field and the click listener. The
    // description string names both, so a failure message covers either use.
    view = Utils.findRequiredView(source, R.id.activity_analysis_view_solutions, "field 'viewSolutions' and method 'onClick'");
    target.viewSolutions = Utils.castView(view, R.id.activity_analysis_view_solutions, "field 'viewSolutions'", TextView.class);
    solutionsView = view;
    // The debouncing listener filters rapid repeat taps before calling target.onClick, which takes
    // no view argument.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick();
      }
    });
    // From here on each field is a plain typed lookup with no listener attached.
    target.viewVideoSolutions = Utils.findRequiredViewAsType(source, R.id.activity_analysis_view_video_solutions, "field 'viewVideoSolutions'", TextView.class);
    target.linearLayout = Utils.findRequiredViewAsType(source, R.id.analysis_main_table, "field 'linearLayout'", LinearLayout.class);
    target.predicted = Utils.findRequiredViewAsType(source, R.id.predicted, "field 'predicted'", LinearLayout.class);
    target.icon_predicted = Utils.findRequiredViewAsType(source, R.id.icon_predicted, "field 'icon_predicted'", TextView.class);
    target.testName = Utils.findRequiredViewAsType(source, R.id.activity_analysis_test_name, "field 'testName'", TextView.class);
    target.marks = Utils.findRequiredViewAsType(source, R.id.activity_analysis_marks, "field 'marks'", TextView.class);
    // backk receives the ImageView with id toolbar_back, and header receives the TextView with id
    // headertextid2.
    target.backk = Utils.findRequiredViewAsType(source, R.id.toolbar_back, "field 'backk'", ImageView.class);
    target.header = Utils.findRequiredViewAsType(source, R.id.headertextid2, "field 'header'", TextView.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progressBar2, "field 'progressBar'", ProgressBar.class);
    // The footer group binds four LinearLayout containers, the TextViews inside the footer and the
    // notification count text.
    target.footerText = Utils.findRequiredViewAsType(source, R.id.footer_layout_prepare, "field 'footerText'", TextView.class);
    target.footerLiveClasses = Utils.findRequiredViewAsType(source, R.id.footer_layout_live_classes_view_linear, "field 'footerLiveClasses'", LinearLayout.class);
    target.footerProfile = Utils.findRequiredViewAsType(source, R.id.footer_layout_profile_image_view_linear, "field 'footerProfile'", LinearLayout.class);
    target.footerPrepare = Utils.findRequiredViewAsType(source, R.id.footer_layout_home_prepare_view_linear, "field 'footerPrepare'", LinearLayout.class);
    target.footerHomeLinear = Utils.findRequiredViewAsType(source, R.id.footer_layout_home_image_view_linear, "field 'footerHomeLinear'", LinearLayout.class);
    target.notificationNumber = Utils.findRequiredViewAsType(source, R.id.notification_number, "field 'notificationNumber'", TextView.class);
    target.home_footer = Utils.findRequiredViewAsType(source, R.id.footer_layout_home_image_view, "field 'home_footer'", TextView.class);
    target.prepare_footer = Utils.findRequiredViewAsType(source, R.id.footer_layout_home_prepare_view_image_view, "field 'prepare_footer'", TextView.class);
    target.notification_footer = Utils.findRequiredViewAsType(source, R.id.footer_layout_live_classes_image_view, "field 'notification_footer'", TextView.class);
    target.more_footer = Utils.findRequiredViewAsType(source, R.id.footer_layout_profile_image_view, "field 'more_footer'", TextView.class);
    // The headerRecy fields form a grid. The first digit of each id suffix is the row, 1 to 6, and
    // the second is the column, 1 to 3: headerRecy1 takes header11 and headerRecy12 takes
    // header12. Rows 3 to 6 also bind an icon TextView.
    target.headerRecy1 = Utils.findRequiredViewAsType(source, R.id.activity_analysis_recyclerView_header11, "field 'headerRecy1'", TextView.class);
    target.headerRecy12 = Utils.findRequiredViewAsType(source, R.id.activity_analysis_recyclerView_header12, "field 'headerRecy12'", TextView.class);
    target.headerRecy13 = Utils.findRequiredViewAsType(source, R.id.activity_analysis_recyclerView_header13, "field 'headerRecy13'", TextView.class);
    target.headerRecy2 = Utils.findRequiredViewAsType(source, R.id.activity_analysis_recyclerView_header21, "field 'headerRecy2'", TextView.class);
    target.headerRecy22 = Utils.findRequiredViewAsType(source, R.id.activity_analysis_recyclerView_header22, "field 'headerRecy22'", TextView.class);
    target.headerRecy23 = Utils.findRequiredViewAsType(source, R.id.activity_analysis_recyclerView_header23, "field 'headerRecy23'", TextView.class);
    target.icon3 = Utils.findRequiredViewAsType(source, R.id.activity_analysis_recyclerView_icon3, "field 'icon3'", TextView.class);
    target.headerRecy3 = Utils.findRequiredViewAsType(source, R.id.activity_analysis_recyclerView_header31, "field 'headerRecy3'", TextView.class);
    target.headerRecy32 = Utils.findRequiredViewAsType(source, R.id.activity_analysis_recyclerView_header32, "field 'headerRecy32'", TextView.class);
    target.headerRecy33 = Utils.findRequiredViewAsType(source, R.id.activity_analysis_recyclerView_header33, "field 'headerRecy33'", TextView.class);
    target.icon4 = Utils.findRequiredViewAsType(source, R.id.activity_analysis_recyclerView_icon4, "field 'icon4'", TextView.class);
    target.headerRecy4 = Utils.findRequiredViewAsType(source, R.id.activity_analysis_recyclerView_header41, "field 'headerRecy4'", TextView.class);
    target.headerRecy42 = Utils.findRequiredViewAsType(source, R.id.activity_analysis_recyclerView_header42, "field 'headerRecy42'", TextView.class);
    target.headerRecy43 = Utils.findRequiredViewAsType(source, R.id.activity_analysis_recyclerView_header43, "field 'headerRecy43'", TextView.class);
    target.icon5 = Utils.findRequiredViewAsType(source, R.id.activity_analysis_recyclerView_icon5, "field 'icon5'", TextView.class);
    target.headerRecy5 = Utils.findRequiredViewAsType(source, R.id.activity_analysis_recyclerView_header51, "field 'headerRecy5'", TextView.class);
    target.headerRecy52 = Utils.findRequiredViewAsType(source, R.id.activity_analysis_recyclerView_header52, "field 'headerRecy52'", TextView.class);
    target.headerRecy53 = Utils.findRequiredViewAsType(source, R.id.activity_analysis_recyclerView_header53, "field 'headerRecy53'", TextView.class);
    target.icon6 = Utils.findRequiredViewAsType(source, R.id.activity_analysis_recyclerView_icon6, "field 'icon6'", TextView.class);
    target.headerRecy6 = Utils.findRequiredViewAsType(source, R.id.activity_analysis_recyclerView_header61, "field 'headerRecy6'", TextView.class);
    target.headerRecy62 = Utils.findRequiredViewAsType(source, R.id.activity_analysis_recyclerView_header62, "field 'headerRecy62'", TextView.class);
    target.headerRecy63 = Utils.findRequiredViewAsType(source, R.id.activity_analysis_recyclerView_header63, "field 'headerRecy63'", TextView.class);
    // The footer tabs are bound as TextViews, separately from the LinearLayout containers above.
    target.homeTab = Utils.findRequiredViewAsType(source, R.id.footer_layout_home, "field 'homeTab'", TextView.class);
    target.notificationTab = Utils.findRequiredViewAsType(source, R.id.footer_layout_liveClasses, "field 'notificationTab'", TextView.class);
    target.footerTab = Utils.findRequiredViewAsType(source, R.id.footer_layout_profile, "field 'footerTab'", TextView.class);
    // linearMain is typed ScrollView and receives the view with id scrollView.
    target.linearMain = Utils.findRequiredViewAsType(source, R.id.scrollView, "field 'linearMain'", ScrollView.class);
    // Two WebViews are bound here, promo and webView, each by the id of the same name.
    target.promo = Utils.findRequiredViewAsType(source, R.id.promo, "field 'promo'", WebView.class);
    target.webView = Utils.findRequiredViewAsType(source, R.id.webView, "field 'webView'", WebView.class);

    // Colours are resolved once through ContextCompat with the layout's context. They are stored
    // as plain ints, colorPrimary from darkBlue and defaultColor from colorred, and unbind does
    // not clear them.
    Context context = source.getContext();
    target.colorPrimary = ContextCompat.getColor(context, R.color.darkBlue);
    target.defaultColor = ContextCompat.getColor(context, R.color.colorred);
  }

  /**
   * Subclasses that override this must call it.
   */
  @Override
  @CallSuper
  public void unbind() {
    AnaysisFragment target = this.target;
    // A second call throws, because the first call cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The binding drops its own fragment reference first and works on the local copy from here on.
    this.target = null;

    // Nulling each field stops the fragment holding views after its view hierarchy is gone; code
    // that reads them after unbind sees null.
    target.viewSolutions = null;
    target.viewVideoSolutions = null;
    target.linearLayout = null;
    target.predicted = null;
    target.icon_predicted = null;
    target.testName = null;
    target.marks = null;
    target.backk = null;
    target.header = null;
    target.progressBar = null;
    target.footerText = null;
    target.footerLiveClasses = null;
    target.footerProfile = null;
    target.footerPrepare = null;
    target.footerHomeLinear = null;
    target.notificationNumber = null;
    target.home_footer = null;
    target.prepare_footer = null;
    target.notification_footer = null;
    target.more_footer = null;
    target.headerRecy1 = null;
    target.headerRecy12 = null;
    target.headerRecy13 = null;
    target.headerRecy2 = null;
    target.headerRecy22 = null;
    target.headerRecy23 = null;
    target.icon3 = null;
    target.headerRecy3 = null;
    target.headerRecy32 = null;
    target.headerRecy33 = null;
    target.icon4 = null;
    target.headerRecy4 = null;
    target.headerRecy42 = null;
    target.headerRecy43 = null;
    target.icon5 = null;
    target.headerRecy5 = null;
    target.headerRecy52 = null;
    target.headerRecy53 = null;
    target.icon6 = null;
    target.headerRecy6 = null;
    target.headerRecy62 = null;
    target.headerRecy63 = null;
    target.homeTab = null;
    target.notificationTab = null;
    target.footerTab = null;
    target.linearMain = null;
    target.promo = null;
    target.webView = null;

    // Removing the listener means the view no longer reaches this binding or the fragment through
    // the click callback. This must happen before solutionsView is nulled.
    solutionsView.setOnClickListener(null);
    solutionsView = null;
  }
}
