/*
 * Binds Package_List_Fragment's package_list ListView to R.id.pack_list and routes its item clicks
 * to the fragment's onItemClick. The view is also kept here so that unbind can detach the
 * listener. After unbind the fragment's field is null.
 */
package com.obvelia.medical.obvelia.packages.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obvelia.medical.obvelia.R;

public class Package_List_Fragment_ViewBinding implements Unbinder {
  private Package_List_Fragment target;

  private View package_listView;

  @UiThread
  public Package_List_Fragment_ViewBinding(final Package_List_Fragment target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.pack_list, "field 'package_list' and method 'onItemClick'");
    target.package_list = Utils.castView(view, R.id.pack_list, "field 'package_list'", ListView.class);
    // Held so unbind can remove the click listener even after the fragment's field has been
    // cleared.
    package_listView = view;
    ((AdapterView<?>) view).setOnItemClickListener(new AdapterView.OnItemClickListener() {
      @Override
      public void onItemClick(AdapterView<?> p0, View p1, int p2, long p3) {
        // The arguments pass through unchanged: the list, the clicked row, its position and its
        // row id.
        target.onItemClick(p0, p1, p2, p3);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    Package_List_Fragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes any second unbind throw instead of repeating the cleanup.
    this.target = null;

    target.package_list = null;

    ((AdapterView<?>) package_listView).setOnItemClickListener(null);
    package_listView = null;
  }
}
