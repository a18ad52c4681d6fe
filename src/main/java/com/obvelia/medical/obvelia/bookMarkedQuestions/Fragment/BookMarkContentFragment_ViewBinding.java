/*
 * Binds a BookMarkContentFragment's WebView, bookmark icon, next button and question icon. Clicks
 * on the icon go to onClickBookMarkIcon and clicks on the next button go to setNext. Those two
 * views are kept in bookMarkView and nextView so that unbind can detach their listeners after
 * nulling the four fields. unbind works once and throws if repeated.
 */
package com.obvelia.medical.obvelia.bookMarkedQuestions.Fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obvelia.medical.obvelia.R;

public class BookMarkContentFragment_ViewBinding implements Unbinder {
  private BookMarkContentFragment target;

  private View bookMarkView;
  private View nextView;

  @UiThread
  public BookMarkContentFragment_ViewBinding(final BookMarkContentFragment target, View source) {
    this.target = target;

    View view;
    target.webView = Utils.findRequiredViewAsType(source, R.id.webView, "field 'webView'", WebView.class);
    // The icon is fetched once as a plain View for the listener, then cast to TextView for the
    // field. A wrong type fails with a message naming bookMark.
    view = Utils.findRequiredView(source, R.id.bookmark_icon, "field 'bookMark' and method 'onClickBookMarkIcon'");
    target.bookMark = Utils.castView(view, R.id.bookmark_icon, "field 'bookMark'", TextView.class);
    bookMarkView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickBookMarkIcon();
      }
    });
    view = Utils.findRequiredView(source, R.id.next, "field 'next' and method 'setNext'");
    target.next = Utils.castView(view, R.id.next, "field 'next'", TextView.class);
    nextView = view;
    // Debounced clicks on next call setNext on the fragment captured in this constructor.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.setNext();
      }
    });
    target.quesIcon = Utils.findRequiredViewAsType(source, R.id.ques_icon, "field 'quesIcon'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BookMarkContentFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is nulled before the fields are cleared, so a second unbind hits the check above.
    this.target = null;

    target.webView = null;
    target.bookMark = null;
    target.next = null;
    target.quesIcon = null;

    // Detaching the listeners drops the anonymous classes' references to the fragment.
    bookMarkView.setOnClickListener(null);
    bookMarkView = null;
    nextView.setOnClickListener(null);
    nextView = null;
  }
}
