/*
 * Connects the fragment's annotated fields to views in its inflated layout, and later undoes it.
 * The constructor looks up each view by id and assigns it to its field. It also attaches debounced
 * click listeners that call onSubject and onDate, and resolves the dark blue color. unbind may run
 * once after construction: it nulls the view fields and detaches both listeners, so neither side
 * keeps the other reachable.
 */
package com.obvelia.medical.obvelia.dailyQuiz;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.CardView;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obvelia.medical.obvelia.R;

public class DailyQuizFirstFragment_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind, which uses null here to detect a second call.
   */
  private DailyQuizFirstFragment target;

  /**
   * Kept only so unbind can remove the click listeners set on these two rows.
   */
  private View linearSubjectView;
  private View linearDateView;

  /**
   * Runs on the UI thread over the fragment's root view; every lookup is required, so a layout
   * that lacks one of these ids, or holds a view of another type, fails here instead of leaving a
   * null field.
   */
  @UiThread
  public DailyQuizFirstFragment_ViewBinding(final DailyQuizFirstFragment target, View source) {
    this.target = target;

    View view;
    // The quoted description names the field, so a failed lookup reports which binding is missing.
    target.listView = Utils.findRequiredViewAsType(source, R.id.pack_list, "field 'listView'", GridView.class);
    target.backk = Utils.findRequiredViewAsType(source, R.id.toolbar_back, "field 'backk'", ImageView.class);
    target.footerLiveClasses = Utils.findRequiredViewAsType(source, R.id.footer_layout_live_classes_view_linear, "field 'footerLiveClasses'", LinearLayout.class);
    target.footerProfile = Utils.findRequiredViewAsType(source, R.id.footer_layout_profile_image_view_linear, "field 'footerProfile'", LinearLayout.class);
    target.footerPrepare = Utils.findRequiredViewAsType(source, R.id.footer_layout_home_prepare_view_linear, "field 'footerPrepare'", LinearLayout.class);
    target.footerHomeLinear = Utils.findRequiredViewAsType(source, R.id.footer_layout_home_image_view_linear, "field 'footerHomeLinear'", LinearLayout.class);
    target.notificationNumber = Utils.findRequiredViewAsType(source, R.id.notification_number, "field 'notificationNumber'", TextView.class);
    target.head = Utils.findRequiredViewAsType(source, R.id.headertextid2, "field 'head'", TextView.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progress_bar, "field 'progressBar'", ProgressBar.class);
    target.home_footer = Utils.findRequiredViewAsType(source, R.id.footer_layout_home_image_view, "field 'home_footer'", TextView.class);
    target.prepare_footer = Utils.findRequiredViewAsType(source, R.id.footer_layout_home_prepare_view_image_view, "field 'prepare_footer'", TextView.class);
    target.notification_footer = Utils.findRequiredViewAsType(source, R.id.footer_layout_live_classes_image_view, "field 'notification_footer'", TextView.class);
    target.more_footer = Utils.findRequiredViewAsType(source, R.id.footer_layout_profile_image_view, "field 'more_footer'", TextView.class);
    target.footerHomeText = Utils.findRequiredViewAsType(source, R.id.footer_layout_home, "field 'footerHomeText'", TextView.class);
    target.footerPrepareText = Utils.findRequiredViewAsType(source, R.id.footer_layout_prepare, "field 'footerPrepareText'", TextView.class);
    target.footerNotificationText = Utils.findRequiredViewAsType(source, R.id.footer_layout_liveClasses, "field 'footerNotificationText'", TextView.class);
    target.footerProfileText = Utils.findRequiredViewAsType(source, R.id.footer_layout_profile, "field 'footerProfileText'", TextView.class);
    target.dates = Utils.findRequiredViewAsType(source, R.id.dates, "field 'dates'", TextView.class);
    target.subjects = Utils.findRequiredViewAsType(source, R.id.subjects, "field 'subjects'", TextView.class);
    target.noquiz = Utils.findRequiredViewAsType(source, R.id.no_quiz, "field 'noquiz'", CardView.class);
    target.icon_no = Utils.findRequiredViewAsType(source, R.id.icon_no, "field 'icon_no'", TextView.class);
    target.date_icon = Utils.findRequiredViewAsType(source, R.id.date_icon, "field 'date_icon'", TextView.class);
    target.subject_icon = Utils.findRequiredViewAsType(source, R.id.subject_icon, "field 'subject_icon'", TextView.class);
    // Looked up without a type, because only setOnClickListener is used on it.
    view = Utils.findRequiredView(source, R.id.linear_subject, "method 'onSubject'");
    linearSubjectView = view;
    // Debounced, so a burst of quick taps opens one dialog instead of several.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSubject();
      }
    });
    view = Utils.findRequiredView(source, R.id.linear_date, "method 'onDate'");
    linearDateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onDate();
      }
    });
    // Resolved through the layout's context at bind time; unbind leaves this int alone because it
    // holds no view.
    target.colorPrimary = ContextCompat.getColor(source.getContext(), R.color.darkBlue);
  }

  /**
   * Throws IllegalStateException on a second call; target is cleared before the fields, so that
   * check holds afterwards.
   */
  @Override
  @CallSuper
  public void unbind() {
    DailyQuizFirstFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.listView = null;
    target.backk = null;
    target.footerLiveClasses = null;
    target.footerProfile = null;
    target.footerPrepare = null;
    target.footerHomeLinear = null;
    target.notificationNumber = null;
    target.head = null;
    target.progressBar = null;
    target.home_footer = null;
    target.prepare_footer = null;
    target.notification_footer = null;
    target.more_footer = null;
    target.footerHomeText = null;
    target.footerPrepareText = null;
    target.footerNotificationText = null;
    target.footerProfileText = null;
    target.dates = null;
    target.subjects = null;
    target.noquiz = null;
    target.icon_no = null;
    target.date_icon = null;
    target.subject_icon = null;

    // Removing the listeners drops the anonymous classes that capture target, so these views no
    // longer reach the fragment.
    linearSubjectView.setOnClickListener(null);
    linearSubjectView = null;
    linearDateView.setOnClickListener(null);
    linearDateView = null;
  }
}
