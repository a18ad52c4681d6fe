/*
 * Binds the views of BookMarkedQuestionsFirstFragment and clears them again. The constructor looks
 * up each required view by id in the source view and assigns it to a field of the fragment. It
 * routes taps on the filter view to showFilters() and reads two colors from resources into the
 * fragment. unbind() reverses this: it nulls every field it set and removes the click listener,
 * and it may run only once per binding.
 */
package com.obvelia.medical.obvelia.bookMarkedQuestions.Fragment;

import android.content.Context;
import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obvelia.medical.obvelia.R;

public class BookMarkedQuestionsFirstFragment_ViewBinding implements Unbinder {
  /**
   * Holds the fragment until unbind(); a null value marks the bindings as already cleared and is
   * the guard against a second unbind.
   */
  private BookMarkedQuestionsFirstFragment target;

  /**
   * Kept separately so unbind() can still detach the click listener after target.filters has been
   * set to null.
   */
  private View filtersView;

  @UiThread
  public BookMarkedQuestionsFirstFragment_ViewBinding(final BookMarkedQuestionsFirstFragment target,
      View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is absent from the source or the view is not of the
    // given class; the quoted description only appears in that error message.
    target.listView = Utils.findRequiredViewAsType(source, R.id.pack_list, "field 'listView'", RecyclerView.class);
    target.noBookMark = Utils.findRequiredViewAsType(source, R.id.no_book_mark, "field 'noBookMark'", CardView.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progressBar2, "field 'progressBar'", ProgressBar.class);
    target.backk = Utils.findRequiredViewAsType(source, R.id.toolbar_back, "field 'backk'", ImageView.class);
    View view;
    // The filter view is fetched once and then cast, because the same view both fills the filters
    // field and receives the click handler that calls showFilters.
    view = Utils.findRequiredView(source, R.id.show_solutions_filter, "field 'filters' and method 'showFilters'");
    target.filters = Utils.castView(view, R.id.show_solutions_filter, "field 'filters'", TextView.class);
    filtersView = view;
    // ButterKnife's debouncing listener drops a second click that arrives before the first has
    // been handled, so showFilters is not triggered twice by a rapid double tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.showFilters();
      }
    });
    target.footerLiveClasses = Utils.findRequiredViewAsType(source, R.id.footer_layout_live_classes_view_linear, "field 'footerLiveClasses'", LinearLayout.class);
    target.footerProfile = Utils.findRequiredViewAsType(source, R.id.footer_layout_profile_image_view_linear, "field 'footerProfile'", LinearLayout.class);
    target.footerPrepare = Utils.findRequiredViewAsType(source, R.id.footer_layout_home_prepare_view_linear, "field 'footerPrepare'", LinearLayout.class);
    target.footerHomeLinear = Utils.findRequiredViewAsType(source, R.id.footer_layout_home_image_view_linear, "field 'footerHomeLinear'", LinearLayout.class);
    target.notificationNumber = Utils.findRequiredViewAsType(source, R.id.notification_number, "field 'notificationNumber'", TextView.class);
    target.head = Utils.findRequiredViewAsType(source, R.id.head, "field 'head'", TextView.class);
    target.home_footer = Utils.findRequiredViewAsType(source, R.id.footer_layout_home_image_view, "field 'home_footer'", TextView.class);
    target.prepare_footer = Utils.findRequiredViewAsType(source, R.id.footer_layout_home_prepare_view_image_view, "field 'prepare_footer'", TextView.class);
    target.notification_footer = Utils.findRequiredViewAsType(source, R.id.footer_layout_live_classes_image_view, "field 'notification_footer'", TextView.class);
    target.more_footer = Utils.findRequiredViewAsType(source, R.id.footer_layout_profile_image_view, "field 'more_footer'", TextView.class);
    target.homeTab = Utils.findRequiredViewAsType(source, R.id.footer_layout_home, "field 'homeTab'", TextView.class);
    target.prepareTab = Utils.findRequiredViewAsType(source, R.id.footer_layout_prepare, "field 'prepareTab'", TextView.class);
    target.notificationTab = Utils.findRequiredViewAsType(source, R.id.footer_layout_liveClasses, "field 'notificationTab'", TextView.class);
    target.footerTab = Utils.findRequiredViewAsType(source, R.id.footer_layout_profile, "field 'footerTab'", TextView.class);
    target.icon_no = Utils.findRequiredViewAsType(source, R.id.icon_no, "field 'icon_no'", TextView.class);
    target.worning1 = Utils.findRequiredViewAsType(source, R.id.worning1, "field 'worning1'", TextView.class);
    target.worning2 = Utils.findRequiredViewAsType(source, R.id.worning2, "field 'worning2'", TextView.class);

    // Colors come from the source view's context through ContextCompat, so the lookup works on
    // older API levels. darkBlue is stored as colorPrimary and colorred as defaultColor.
    Context context = source.getContext();
    target.colorPrimary = ContextCompat.getColor(context, R.color.darkBlue);
    target.defaultColor = ContextCompat.getColor(context, R.color.colorred);
  }

  /**
   * Must be called at most once, after the constructor has run. Clearing the fields stops the
   * bindings from keeping the fragment's views alive after they are no longer needed.
   */
  @Override
  @CallSuper
  public void unbind() {
    BookMarkedQuestionsFirstFragment target = this.target;
    // A second call finds target already null and fails fast instead of clearing fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The binding drops its own reference first, so even if a later step throws, the binding is
    // already marked as cleared.
    this.target = null;

    target.listView = null;
    target.noBookMark = null;
    target.progressBar = null;
    target.backk = null;
    target.filters = null;
    target.footerLiveClasses = null;
    target.footerProfile = null;
    target.footerPrepare = null;
    target.footerHomeLinear = null;
    target.notificationNumber = null;
    target.head = null;
    target.home_footer = null;
    target.prepare_footer = null;
    target.notification_footer = null;
    target.more_footer = null;
    target.homeTab = null;
    target.prepareTab = null;
    target.notificationTab = null;
    target.footerTab = null;
    target.icon_no = null;
    target.worning1 = null;
    target.worning2 = null;

    // Detaching the listener removes the view's reference to the anonymous handler, which in turn
    // holds the fragment.
    filtersView.setOnClickListener(null);
    filtersView = null;
  }
}
