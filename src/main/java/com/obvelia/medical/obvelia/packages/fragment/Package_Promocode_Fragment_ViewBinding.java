/*
 * Connects the fields of Package_Promocode_Fragment to views in the inflated layout and later
 * clears them. The constructor looks up each required view by id and casts it to the field's type.
 * It also routes clicks on the apply view to the fragment's onClick through a debouncing listener.
 * unbind drops every reference and detaches that listener, and it may run only once per binding.
 */
package com.obvelia.medical.obvelia.packages.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obvelia.medical.obvelia.R;

public class Package_Promocode_Fragment_ViewBinding implements Unbinder {
  private Package_Promocode_Fragment target;

  /**
   * Holds the apply view so that unbind can remove its click listener.
   */
  private View view2131690411;

  @UiThread
  public Package_Promocode_Fragment_ViewBinding(final Package_Promocode_Fragment target,
      View source) {
    this.target = target;

    View view;
    // Each lookup throws if the id is missing from the layout or the view has a different type,
    // and the quoted text names the field in that error.
    target.packName = Utils.findRequiredViewAsType(source, R.id.package_promo_code_packname_txt, "field 'packName'", TextView.class);
    target.email = Utils.findRequiredViewAsType(source, R.id.package_promo_code_emailid_txt, "field 'email'", TextView.class);
    target.phoneNumber = Utils.findRequiredViewAsType(source, R.id.package_promo_code_textView9, "field 'phoneNumber'", TextView.class);
    target.subTotal = Utils.findRequiredViewAsType(source, R.id.package_promo_code_payment1, "field 'subTotal'", TextView.class);
    target.walletCash = Utils.findRequiredViewAsType(source, R.id.package_promo_code_prepCash, "field 'walletCash'", TextView.class);
    target.finalTotal = Utils.findRequiredViewAsType(source, R.id.package_promo_final_payment, "field 'finalTotal'", TextView.class);
    target.message1 = Utils.findRequiredViewAsType(source, R.id.package_promo_code_textView11, "field 'message1'", TextView.class);
    target.message2 = Utils.findRequiredViewAsType(source, R.id.package_promo_code_after_message, "field 'message2'", TextView.class);
    target.discountText = Utils.findRequiredViewAsType(source, R.id.package_promo_code_promo_code_content, "field 'discountText'", TextView.class);
    // The apply view is looked up once and used both for the field and for the click listener.
    view = Utils.findRequiredView(source, R.id.package_promo_code_apply, "field 'applyCode' and method 'onClick'");
    target.applyCode = Utils.castView(view, R.id.package_promo_code_apply, "field 'applyCode'", TextView.class);
    view2131690411 = view;
    // Debouncing suppresses repeat clicks that arrive in quick succession, which limits duplicate
    // coupon requests.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.linearLayoutDiscount = Utils.findRequiredViewAsType(source, R.id.package_prom_code_coupon_layout, "field 'linearLayoutDiscount'", LinearLayout.class);
    target.promoCode = Utils.findRequiredViewAsType(source, R.id.package_promo_code_edit_text, "field 'promoCode'", EditText.class);
    target.whatIsPrepCash = Utils.findRequiredViewAsType(source, R.id.textView26, "field 'whatIsPrepCash'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    Package_Promocode_Fragment target = this.target;
    // A second call to unbind fails immediately instead of clearing fields that are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared first so that the check above catches any later call.
    this.target = null;

    target.packName = null;
    target.email = null;
    target.phoneNumber = null;
    target.subTotal = null;
    target.walletCash = null;
    target.finalTotal = null;
    target.message1 = null;
    target.message2 = null;
    target.discountText = null;
    target.applyCode = null;
    target.linearLayoutDiscount = null;
    target.promoCode = null;
    target.whatIsPrepCash = null;

    // Removing the listener stops the view from holding the fragment through the callback.
    view2131690411.setOnClickListener(null);
    view2131690411 = null;
  }
}
