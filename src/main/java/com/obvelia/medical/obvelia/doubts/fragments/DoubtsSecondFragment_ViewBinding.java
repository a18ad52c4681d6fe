/*
 * Wires DoubtsSecondFragment to its layout by storing the back image, the WebView and the next and
 * show-previous text views in the fragment. Clicks on three of them go to back, setNext and
 * showPreviousDoubts. The clicked views are also kept here, so unbind can detach their listeners
 * after clearing the fragment's fields.
 */
package com.obvelia.medical.obvelia.doubts.fragments;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obvelia.medical.obvelia.R;

public class DoubtsSecondFragment_ViewBinding implements Unbinder {
  private DoubtsSecondFragment target;

  private View backView;
  private View nextView;
  private View showPreviouDoubtsView;

  @UiThread
  public DoubtsSecondFragment_ViewBinding(final DoubtsSecondFragment target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.toolbar_back, "field 'back' and method 'back'");
    // castView throws if the view found for toolbar_back is not an ImageView.
    target.back = Utils.castView(view, R.id.toolbar_back, "field 'back'", ImageView.class);
    backView = view;
    // DebouncingOnClickListener filters out rapid repeated taps, so a quick double tap normally
    // runs back only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.back();
      }
    });
    target.webView = Utils.findRequiredViewAsType(source, R.id.webView, "field 'webView'", WebView.class);
    view = Utils.findRequiredView(source, R.id.next, "field 'next' and method 'setNext'");
    target.next = Utils.castView(view, R.id.next, "field 'next'", TextView.class);
    nextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.setNext();
      }
    });
    view = Utils.findRequiredView(source, R.id.show_previous_doubts, "field 'showPreviouDoubts' and method 'showPreviousDoubts'");
    target.showPreviouDoubts = Utils.castView(view, R.id.show_previous_doubts, "field 'showPreviouDoubts'", TextView.class);
    showPreviouDoubtsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.showPreviousDoubts();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    DoubtsSecondFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is nulled first, so a repeated unbind throws above before it touches any view.
    this.target = null;

    target.back = null;
    target.webView = null;
    target.next = null;
    target.showPreviouDoubts = null;

    // Removing the listeners releases the anonymous classes that hold the fragment, so these views
    // no longer reach it.
    backView.setOnClickListener(null);
    backView = null;
    nextView.setOnClickListener(null);
    nextView = null;
    showPreviouDoubtsView.setOnClickListener(null);
    showPreviouDoubtsView = null;
  }
}
