/*
 * Fills the nine view fields of a HomePageMainListAdapter.ViewHolder with views found by ID under
 * the row's root view, and sets them back to null on unbind. The constructor looks up each ID with
 * Utils.findRequiredViewAsType, which also checks the view's class. unbind works only once,
 * because it clears target before clearing the fields.
 */
package com.obvelia.medical.obvelia;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import me.relex.circleindicator.CircleIndicator;

public class HomePageMainListAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Holder whose fields are filled; a null value here marks the bindings as already cleared.
   */
  private HomePageMainListAdapter.ViewHolder target;

  @UiThread
  public HomePageMainListAdapter$ViewHolder_ViewBinding(HomePageMainListAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // Each lookup throws, with the quoted field name in its message, if the ID is missing or the
    // view has another class, so the layout must hold all nine IDs.
    target.linearLayout = Utils.findRequiredViewAsType(source, R.id.firstLinearLayout, "field 'linearLayout'", LinearLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view_main, "field 'recyclerView'", RecyclerView.class);
    target.textView = Utils.findRequiredViewAsType(source, R.id.mainText, "field 'textView'", TextView.class);
    target.linearrecy = Utils.findRequiredViewAsType(source, R.id.linearrecyler, "field 'linearrecy'", LinearLayout.class);
    target.lastLinear = Utils.findRequiredViewAsType(source, R.id.lastLinear, "field 'lastLinear'", LinearLayout.class);
    target.giveMoreMargin = Utils.findRequiredViewAsType(source, R.id.givemargin, "field 'giveMoreMargin'", LinearLayout.class);
    target.testimonialLayout = Utils.findRequiredViewAsType(source, R.id.testimonialLayout, "field 'testimonialLayout'", RelativeLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ViewPager.class);
    target.indicator = Utils.findRequiredViewAsType(source, R.id.indicator, "field 'indicator'", CircleIndicator.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HomePageMainListAdapter.ViewHolder target = this.target;
    // A second unbind finds target null and fails here rather than clearing a stale holder.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.linearLayout = null;
    target.recyclerView = null;
    target.textView = null;
    target.linearrecy = null;
    target.lastLinear = null;
    target.giveMoreMargin = null;
    target.testimonialLayout = null;
    target.viewPager = null;
    target.indicator = null;
  }
}
