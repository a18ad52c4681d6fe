/*
 * Shows a checkout summary for the selected package (name, user's email and phone, subtotal,
 * wallet PrepCash and amount due) and lets the user submit a coupon code. The amount due is the
 * package amount minus the user's PrepCash, and it is posted with the code, email and package id
 * to a coupon endpoint through HelperVolley. The reply carries two encrypted strings, the discount
 * and a message, which are decrypted with the AES key from shared preferences. A positive discount
 * lowers the shown total and writes the code and new amount into the target fragment, which must
 * be a package_payment. The static aPackage must be assigned before the view is created.
 */
package com.obvelia.medical.obvelia.packages.fragment;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.android.volley.VolleyError;
import com.obvelia.medical.obvelia.DatabaseOperations.DataHandlerUser;
import com.obvelia.medical.obvelia.DatabaseOperations.DatabaseHandler;
import com.obvelia.medical.obvelia.Helper.CommonForVolley;
import com.obvelia.medical.obvelia.Helper.HelperVolley;
import com.obvelia.medical.obvelia.Helper.IResult;
import com.obvelia.medical.obvelia.R;
import com.obvelia.medical.obvelia.model.Packages;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Package_Promocode_Fragment extends Fragment {
    /**
     * Amount due after PrepCash, set in onCreateView; it is both the amount sent with the coupon
     * request and the base the discount is subtracted from.
     */
    int resultAmount =0;
    /**
     * Total after the discount; this is the value handed to the payment fragment.
     */
    int resultAmount1 = 0;
    /**
     * Static and shared, so the caller sets it before showing this fragment; its name, amount and
     * id are read here.
     */
    public static Packages aPackage;
    Context context;

    @BindView(R.id.package_promo_code_packname_txt)
    TextView packName;
    @BindView(R.id.package_promo_code_emailid_txt)
    TextView email;
    @BindView(R.id.package_promo_code_textView9)
    TextView phoneNumber;
    @BindView(R.id.package_promo_code_payment1)
    TextView subTotal;
    @BindView(R.id.package_promo_code_prepCash)
    TextView walletCash;
    @BindView(R.id.package_promo_final_payment)
    TextView finalTotal;
    @BindView(R.id.package_promo_code_textView11)
    TextView message1;
    @BindView(R.id.package_promo_code_after_message)
    TextView message2;
    @BindView(R.id.package_promo_code_promo_code_content)
    TextView discountText;
    @BindView(R.id.package_promo_code_apply)
    TextView applyCode;
    @BindView(R.id.package_prom_code_coupon_layout)
    LinearLayout linearLayoutDiscount;
    @BindView(R.id.package_promo_code_edit_text)
    EditText promoCode;
    @BindView(R.id.textView26)
    TextView whatIsPrepCash;


    DatabaseHandler databaseHandler;

    Unbinder unbinder;

    String aes;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        com.obvelia.medical.obvelia.packages.Packages.fragmentNumber = 3;
        View view = inflater.inflate(R.layout.package_promo_code_fragment, container, false);
        unbinder = ButterKnife.bind(this, view);
        context = view.getContext();

        message2.setText("");

        packName.setText(aPackage.getName());

        // The same key decrypts the user record below and the coupon reply, so both depend on this
        // preference.
        aes = getContext().getSharedPreferences("fmt", Context.MODE_PRIVATE).getString("AESKey", "");

        // The user is cached in a static field and loaded from the local database only once; later
        // views reuse it.
        if(com.obvelia.medical.obvelia.packages.Packages.user == null) {


            databaseHandler = new DatabaseHandler(getContext());
            DataHandlerUser dataHandlerUser = new DataHandlerUser();
            com.obvelia.medical.obvelia.packages.Packages.user = dataHandlerUser.getUser(databaseHandler, aes);
        }
        email.setText(com.obvelia.medical.obvelia.packages.Packages.user.getEmail());
        phoneNumber.setText(com.obvelia.medical.obvelia.packages.Packages.user.getPhone());
        subTotal.setText(aPackage.getAmount());

        walletCash.setText(""+com.obvelia.medical.obvelia.packages.Packages.user.getPrepCash());

        // The package amount is a numeric string. For example, amount "455" with 50 PrepCash gives
        // 405 due, and integer division gives 40 PrepCash for the message.
        int finalAmount = Integer.parseInt(aPackage.getAmount()) - com.obvelia.medical.obvelia.packages.Packages.user.getPrepCash();
        resultAmount = finalAmount;
        finalTotal.setText("" + finalAmount);
        int nextPrepCash = finalAmount / 10;
        message1.setText("Pay Now to get Rs. "+nextPrepCash+" PrepCash in your wallet.");

        whatIsPrepCash.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Dialog dialog=new Dialog(getContext());
                dialog.setContentView(R.layout.dialogbrand_layout);
                dialog.show();

            }
        });

        return view;
    }

    @OnClick(R.id.package_promo_code_apply)
    public void onClick(View v) {
        applyPromoCode(v);

    }

    public void applyPromoCode(View view) {
        String promo = promoCode.getText().toString();
        // An empty code only shows a prompt and sends no request.
        if (promo.equals("")) {
            message2.setText("Please Enter Coupon Code to get Discount");
        } else {
            // Marks the button busy while the request is in flight; both callbacks restore the
            // original background.
            applyCode.setBackgroundResource(R.drawable.book_background_view_cart);
            volleyGetDiscount(promo, resultAmount);
        }
    }

    public void volleyGetDiscount(String code, int amount) {

        IResult mResultCallback = new IResult() {
            @Override
            public void notifySuccess(String requestType, JSONObject response) {
                // A null view means the fragment's view was destroyed before the reply arrived, so
                // the bound widgets must not be touched.
                if (getView() == null) {
                    return;
                }
                applyCode.setBackgroundResource(R.drawable.sign_in_back);
                try {
                    // Expects "value" to be an array whose first element is itself an array of
                    // [encrypted discount, encrypted message].
                    JSONArray jsonArray = response.getJSONArray("value").getJSONArray(0);
                    String decrypt = "" + jsonArray.getString(0);
                    String decrypt1 = "" + jsonArray.getString(1);
                    int deductedAmount = Integer.parseInt(CommonForVolley.GetData(decrypt,aes));
                    String message = CommonForVolley.GetData(decrypt1,aes);

                    message2.setText(message);

                    // With a zero or negative discount the message is still shown, but the totals
                    // and the payment fragment stay unchanged; only the keyboard is hidden.
                    if(deductedAmount > 0) {
                        linearLayoutDiscount.setVisibility(View.VISIBLE);
                        displayAfterApplyingPromoCode(deductedAmount,message);
                    }
                    else
                    {
                        onBackPressed();
                    }
                } catch (JSONException e) {
                    // A malformed reply is only logged, and the button background has already been
                    // restored above.
                    Log.d("exp ", String.valueOf(e.getMessage()));
                }

            }

            @Override
            public void notifyError(String requestType, VolleyError error) {
                applyCode.setBackgroundResource(R.drawable.sign_in_back);
                if (getContext() != null) {
                    Toast.makeText(getContext(), "Something went wrong,please try again later", Toast.LENGTH_LONG).show();
                }
            }
        };
        HelperVolley mVolleyService = new HelperVolley(mResultCallback,context);
        JSONObject sendObj = null;
        try {
            // The parameters go as a query-style string and the JSON body is null.
            mVolleyService.postDataVolleyParamsEncrypted("POSTCALL", "email=" + com.obvelia.medical.obvelia.packages.Packages.user.getEmail() + "&amount=" + amount + "&code=" + code + "&pack=" + aPackage.getId(), sendObj, getContext(), "https://learning.example/api/app/v2/buy-popup-coupons.php?");
        } catch (Exception e) {
            Log.d("Exception in volley", String.valueOf(e.getMessage()));
        }
    }

    /**
     * The discount is always subtracted from resultAmount, not from an earlier discounted total,
     * so applying codes repeatedly does not stack. For example, 405 due with a 100 discount shows
     * "Rs 305", passes "305" on, and promises 30 PrepCash.
     */
    public void displayAfterApplyingPromoCode(int deductedAmount, String message)
    {
        linearLayoutDiscount.setVisibility(View.VISIBLE);
        discountText.setText(deductedAmount+"");

        resultAmount1 = resultAmount - deductedAmount;
        finalTotal.setText("Rs "+resultAmount1);
        ((package_payment) getTargetFragment()).code = promoCode.getText().toString();
        ((package_payment) getTargetFragment()).amount = "" + resultAmount1;
        message2.setText(message);
        int prepCashAfter = resultAmount1 / 10;
        message1.setText("Book now to get Rs."+prepCashAfter+" PrepCash!");
        onBackPressed();
    }



    /**
     * Despite its name, this only hides the soft keyboard; it needs the fragment's view to still
     * exist.
     */
    public void onBackPressed() {
        InputMethodManager imm = (InputMethodManager)context.getSystemService(
                Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(getView().getWindowToken(), 0);
    }
}
