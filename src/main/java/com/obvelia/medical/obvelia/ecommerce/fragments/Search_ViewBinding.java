/*
 * Binds the Search fragment's fields and handler methods to its layout. The constructor finds each
 * required view in source, casts it into the target's field, and attaches listeners that forward
 * to onBack, editorAction, textChanged, OnClickEditText and clickCancel. The list view gets its
 * field only. References to the listened views and the text watcher are kept so unbind can detach
 * exactly those listeners, and unbind clears the target's fields; a second unbind throws.
 */
package com.obvelia.medical.obvelia.ecommerce.fragments;

import android.annotation.SuppressLint;
import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obvelia.medical.obvelia.R;

public class Search_ViewBinding implements Unbinder {
  private Search target;

  /**
   * Views kept only so unbind can remove the listeners set on them.
   */
  private View view2131690598;

  private View view2131690599;

  /**
   * Kept so the same watcher instance can be removed in unbind.
   */
  private TextWatcher view2131690599TextWatcher;

  private View view2131690600;

  @SuppressLint("ClickableViewAccessibility")
  @UiThread
  public Search_ViewBinding(final Search target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.toolbar_search_back, "field 'back' and method 'onBack'");
    target.back = Utils.castView(view, R.id.toolbar_search_back, "field 'back'", ImageView.class);
    view2131690598 = view;
    // DebouncingOnClickListener drops a click that arrives right after another, so onBack runs
    // once per tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBack();
      }
    });
    view = Utils.findRequiredView(source, R.id.toolbar_search_editText, "field 'editText', method 'editorAction', method 'textChanged', and method 'OnClickEditText'");
    target.editText = Utils.castView(view, R.id.toolbar_search_editText, "field 'editText'", EditText.class);
    view2131690599 = view;
    ((TextView) view).setOnEditorActionListener(new TextView.OnEditorActionListener() {
      @Override
      public boolean onEditorAction(TextView p0, int p1, KeyEvent p2) {
        return target.editorAction();
      }
    });
    // Only onTextChanged forwards to the fragment; the other two callbacks do nothing.
    view2131690599TextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
        target.textChanged();
      }

      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }

      @Override
      public void afterTextChanged(Editable s) {
      }
    };
    ((TextView) view).addTextChangedListener(view2131690599TextWatcher);
    // The handler's return value decides whether the touch is consumed; Search returns false, so
    // normal field handling continues.
    view.setOnTouchListener(new View.OnTouchListener() {
      @Override
      public boolean onTouch(View p0, MotionEvent p1) {
        return target.OnClickEditText();
      }
    });
    view = Utils.findRequiredView(source, R.id.toolbar_search_cancel, "field 'cancel' and method 'clickCancel'");
    target.cancel = Utils.castView(view, R.id.toolbar_search_cancel, "field 'cancel'", LinearLayout.class);
    view2131690600 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickCancel();
      }
    });
    // The list gets no listener here; its field is assigned only.
    target.listView = Utils.findRequiredViewAsType(source, R.id.toolbar_search_list_view, "field 'listView'", ListView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    Search target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first so a repeat call hits the check above instead of touching released views.
    this.target = null;

    target.back = null;
    target.editText = null;
    target.cancel = null;
    target.listView = null;

    view2131690598.setOnClickListener(null);
    view2131690598 = null;
    ((TextView) view2131690599).setOnEditorActionListener(null);
    ((TextView) view2131690599).removeTextChangedListener(view2131690599TextWatcher);
    view2131690599TextWatcher = null;
    view2131690599.setOnTouchListener(null);
    view2131690599 = null;
    view2131690600.setOnClickListener(null);
    view2131690600 = null;
  }
}
