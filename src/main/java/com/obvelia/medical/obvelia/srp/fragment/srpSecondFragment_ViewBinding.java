/*
 * Fills a fragment's view fields from an inflated layout and wires two click handlers, then undoes
 * both on unbind. The constructor looks up each view by resource id and casts it to the field's
 * type. Two of those views also get click listeners that call target.onClickBookSlot and
 * target.share. Those two views are kept in fields so that unbind can detach their listeners after
 * nulling every bound field. The constructor must run before unbind, and unbind works only once,
 * since a second call throws.
 */
package com.obvelia.medical.obvelia.srp.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obvelia.medical.obvelia.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class srpSecondFragment_ViewBinding implements Unbinder {
  /**
   * Holds the fragment until unbind sets it to null, and that null is how a repeated unbind is
   * detected.
   */
  private srpSecondFragment target;

  /**
   * Kept as a plain View because the lookup and the typed cast are separate steps; unbind needs it
   * to remove the click listener.
   */
  private View bookSlotView;

  private View iconShareView;

  @UiThread
  public srpSecondFragment_ViewBinding(final srpSecondFragment target, View source) {
    this.target = target;

    // Each required lookup throws, with the quoted field text in its message, when the id is
    // absent from the layout or the view is of another type. A layout change therefore fails here
    // rather than as a later null in the fragment.
    target.spinner1 = Utils.findRequiredViewAsType(source, R.id.srp_second_page_spinner2, "field 'spinner1'", Spinner.class);
    target.circleImageView = Utils.findRequiredViewAsType(source, R.id.srp_second_page_faculty_image, "field 'circleImageView'", CircleImageView.class);
    target.textView1 = Utils.findRequiredViewAsType(source, R.id.srp_second_page_text1, "field 'textView1'", TextView.class);
    target.textView2 = Utils.findRequiredViewAsType(source, R.id.srp_second_page_text2, "field 'textView2'", TextView.class);
    // Field and id names are crossed: spinner1 takes the id ending spinner2, while spinner (below)
    // takes the id ending spinner1.
    target.linearLayout1 = Utils.findRequiredViewAsType(source, R.id.srp_second_page_spinner2Liner, "field 'linearLayout1'", LinearLayout.class);
    target.linearLayoutMessage = Utils.findRequiredViewAsType(source, R.id.srp_second_page_linear_message, "field 'linearLayoutMessage'", LinearLayout.class);
    target.linearLayoutTable = Utils.findRequiredViewAsType(source, R.id.srp_second_page_linear_table, "field 'linearLayoutTable'", LinearLayout.class);
    target.linearLayoutDiscount = Utils.findRequiredViewAsType(source, R.id.srp_second_page_after_discount, "field 'linearLayoutDiscount'", LinearLayout.class);
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.srp_second_page_scroll, "field 'scrollView'", ScrollView.class);
    target.textView3 = Utils.findRequiredViewAsType(source, R.id.srp_second_page_text3, "field 'textView3'", TextView.class);
    target.textView4 = Utils.findRequiredViewAsType(source, R.id.srp_second_page_text4, "field 'textView4'", TextView.class);
    target.textView5 = Utils.findRequiredViewAsType(source, R.id.srp_second_page_text5, "field 'textView5'", TextView.class);
    target.textView6 = Utils.findRequiredViewAsType(source, R.id.srp_second_page_text6, "field 'textView6'", TextView.class);
    target.textView7 = Utils.findRequiredViewAsType(source, R.id.srp_second_page_text7, "field 'textView7'", TextView.class);
    target.textView8 = Utils.findRequiredViewAsType(source, R.id.srp_second_page_text8, "field 'textView8'", TextView.class);
    target.textView9 = Utils.findRequiredViewAsType(source, R.id.srp_second_page_text9, "field 'textView9'", TextView.class);
    target.textView10 = Utils.findRequiredViewAsType(source, R.id.srp_second_page_text10, "field 'textView10'", TextView.class);
    target.textView11 = Utils.findRequiredViewAsType(source, R.id.srp_second_page_text11, "field 'textView11'", TextView.class);
    target.textView12 = Utils.findRequiredViewAsType(source, R.id.srp_second_page_text12, "field 'textView12'", TextView.class);
    target.srpPromo = Utils.findRequiredViewAsType(source, R.id.text_view_second_page_srp, "field 'srpPromo'", TextView.class);
    target.textViewPromoMessage = Utils.findRequiredViewAsType(source, R.id.srp_second_promo_message, "field 'textViewPromoMessage'", TextView.class);
    target.editTextPromo = Utils.findRequiredViewAsType(source, R.id.srp_second_page_promo, "field 'editTextPromo'", EditText.class);
    target.whatIsPrepCash = Utils.findRequiredViewAsType(source, R.id.srp_second_page_text_prepcash, "field 'whatIsPrepCash'", TextView.class);
    target.spinner = Utils.findRequiredViewAsType(source, R.id.srp_second_page_spinner1, "field 'spinner'", Spinner.class);
    // Looked up untyped first because the same view both fills the bookSlot field and gets a
    // listener, which is why the description names both the field and the method.
    View view = Utils.findRequiredView(source, R.id.bookSlot, "field 'bookSlot' and method 'onClickBookSlot'");
    target.bookSlot = Utils.castView(view, R.id.bookSlot, "field 'bookSlot'", LinearLayout.class);
    bookSlotView = view;
    // The debouncing listener ignores further clicks until the main thread re-enables it, so a
    // quick double tap reaches onClickBookSlot once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Uses the final constructor parameter, not this.target, so the call does not depend on
        // the field that unbind clears.
        target.onClickBookSlot();
      }
    });
    target.linearLayoutCites = Utils.findRequiredViewAsType(source, R.id.linearlayout1, "field 'linearLayoutCites'", LinearLayout.class);
    target.wv = Utils.findRequiredViewAsType(source, R.id.webView, "field 'wv'", WebView.class);
    target.icon = Utils.findRequiredViewAsType(source, R.id.icon, "field 'icon'", TextView.class);
    target.bookSlotText = Utils.findRequiredViewAsType(source, R.id.bookSlotText, "field 'bookSlotText'", TextView.class);
    // Reuses the local view variable for the second view that needs both a field and a listener.
    view = Utils.findRequiredView(source, R.id.icon_share, "field 'iconShare' and method 'share'");
    target.iconShare = Utils.castView(view, R.id.icon_share, "field 'iconShare'", TextView.class);
    iconShareView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.share();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // Copied to a local so that this.target can be cleared before the fragment's fields are
    // nulled.
    srpSecondFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every bound field lets the fragment drop its references to views from a layout that
    // is being torn down.
    target.spinner1 = null;
    target.circleImageView = null;
    target.textView1 = null;
    target.textView2 = null;
    target.linearLayout1 = null;
    target.linearLayoutMessage = null;
    target.linearLayoutTable = null;
    target.linearLayoutDiscount = null;
    target.scrollView = null;
    target.textView3 = null;
    target.textView4 = null;
    target.textView5 = null;
    target.textView6 = null;
    target.textView7 = null;
    target.textView8 = null;
    target.textView9 = null;
    target.textView10 = null;
    target.textView11 = null;
    target.textView12 = null;
    target.srpPromo = null;
    target.textViewPromoMessage = null;
    target.editTextPromo = null;
    target.whatIsPrepCash = null;
    target.spinner = null;
    target.bookSlot = null;
    target.linearLayoutCites = null;
    target.wv = null;
    target.icon = null;
    target.bookSlotText = null;
    target.iconShare = null;

    // The anonymous listeners hold the fragment, so detaching them breaks the path from the old
    // views back to it; these view fields must still be set at this point.
    bookSlotView.setOnClickListener(null);
    bookSlotView = null;
    iconShareView.setOnClickListener(null);
    iconShareView = null;
  }
}
