/*
 * Connects Search's view fields and its back, cancel and editor handlers to the views of its
 * inflated layout, and is the Unbinder that ButterKnife.bind(this, view) in Search returns. Each
 * view is looked up by id, cast to its field type and kept in a private field so that unbind can
 * detach its listener later. Back and cancel clicks go through DebouncingOnClickListener, and the
 * editor listener passes back whatever Search.editorAction returns.
 */
package com.obvelia.medical.obvelia.blog.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obvelia.medical.obvelia.R;

public class Search_ViewBinding implements Unbinder {
  private Search target;

  private View view2131689892;

  private View view2131689893;

  private View view2131689894;

  @UiThread
  public Search_ViewBinding(final Search target, View source) {
    this.target = target;

    View view;
    // Throws if the layout lacks this id; the description string names the field and method in
    // that error.
    view = Utils.findRequiredView(source, R.id.toolbar_blog_search_back, "field 'back' and method 'onBack'");
    target.back = Utils.castView(view, R.id.toolbar_blog_search_back, "field 'back'", ImageView.class);
    view2131689892 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBack();
      }
    });
    view = Utils.findRequiredView(source, R.id.toolbar_blog_search_edit, "field 'editText' and method 'editorAction'");
    target.editText = Utils.castView(view, R.id.toolbar_blog_search_edit, "field 'editText'", EditText.class);
    view2131689893 = view;
    ((TextView) view).setOnEditorActionListener(new TextView.OnEditorActionListener() {
      @Override
      public boolean onEditorAction(TextView p0, int p1, KeyEvent p2) {
        // Search.editorAction always returns true, so every editor action on this field is
        // consumed.
        return target.editorAction();
      }
    });
    view = Utils.findRequiredView(source, R.id.toolbar_blog_search_back_Cancel, "field 'cancel' and method 'clickCancel'");
    target.cancel = Utils.castView(view, R.id.toolbar_blog_search_back_Cancel, "field 'cancel'", LinearLayout.class);
    view2131689894 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickCancel();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    Search target = this.target;
    // A second unbind finds target null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.back = null;
    target.editText = null;
    target.cancel = null;

    // Removing the listeners stops the views from holding anonymous listeners that still point at
    // the Search instance.
    view2131689892.setOnClickListener(null);
    view2131689892 = null;
    ((TextView) view2131689893).setOnEditorActionListener(null);
    view2131689893 = null;
    view2131689894.setOnClickListener(null);
    view2131689894 = null;
  }
}
