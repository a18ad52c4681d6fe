/*
 * Shows a pack's name, the buyer's email and phone and the amount, and sends a payment request
 * when the pay button is tapped. The fields packName, packID, email, phone and amount are read
 * when the view is built and again in pay(), so they have to be assigned before the fragment is
 * shown. The promo button opens Package_Promocode_Fragment with this fragment as its target. The
 * status text reports each stage of the payment.
 */
package com.obvelia.medical.obvelia.packages.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.android.volley.VolleyError;
import com.obvelia.medical.obvelia.Constant.Constant;
import com.obvelia.medical.obvelia.Helper.HelperVolley;
import com.obvelia.medical.obvelia.Helper.IResult;
import com.obvelia.medical.obvelia.R;

import org.json.JSONObject;

// enrolment of a pack: shows the pack and the buyer, a promo code (Package_Promocode_Fragment) and the payment
public class package_payment extends Fragment {
    String packName;
    int packID;
    String email;
    String phone;
    String code = "";
    String amount;
    TextView status;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Sets the shared static Packages.fragmentNumber to 4 each time this view is built.
        com.obvelia.medical.obvelia.packages.Packages.fragmentNumber = 4;
        View view = inflater.inflate(R.layout.package_payment, container, false);
        ((TextView) view.findViewById(R.id.package_payment_packname)).setText(packName);
        ((TextView) view.findViewById(R.id.package_payment_email)).setText(email);
        ((TextView) view.findViewById(R.id.package_payment_phone)).setText(phone);
        ((TextView) view.findViewById(R.id.package_payment_amount)).setText("Rs " + amount);
        status = (TextView) view.findViewById(R.id.package_payment_status);

        view.findViewById(R.id.package_payment_promo).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The promo fragment reads its pack from a static field, which is copied here from
                // Package_Detail_Fragment just before the promo fragment opens.
                Package_Promocode_Fragment.aPackage = Package_Detail_Fragment.packages;
                Package_Promocode_Fragment fr = new Package_Promocode_Fragment();
                fr.setTargetFragment(package_payment.this, 0);
                FragmentTransaction ft = getFragmentManager().beginTransaction();
                // Added to the back stack, so pressing back returns to this payment screen.
                ft.replace(R.id.mainFragmentContainer, fr, Package_Promocode_Fragment.class.getName()).addToBackStack(null);
                ft.commit();
            }
        });
        view.findViewById(R.id.package_payment_pay).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pay();
            }
        });
        return view;
    }

    public void pay() {
        // Shown at once; one of the callbacks below overwrites it when the request ends.
        status.setText("Processing payment...");
        IResult mResultCallback = new IResult() {
            @Override
            public void notifySuccess(String requestType, JSONObject response) {
                // Only the exact string "1" counts as bought; a missing key gives "" and so the
                // failure message.
                if (response.optString("isPurchased").equals("1")) {
                    status.setText("Payment successful: " + packName + " is purchased");
                } else {
                    status.setText("Payment not completed: " + packName + " is not purchased");
                }
            }

            @Override
            public void notifyError(String requestType, VolleyError error) {
                status.setText("Payment not completed: " + packName + " is not purchased");
            }
        };
        HelperVolley mVolleyService = new HelperVolley(mResultCallback, getContext());
        // The parameters form one string. For example, with packID 7 and no promo code it contains
        // "&packID=7&code=&amount=", followed by the amount. The callbacks write into status,
        // which belongs to this fragment's view.
        mVolleyService.postDataVolleyParamsEncrypted("POSTCALL", "email=" + email + "&phone=" + phone + "&packID=" + packID + "&code=" + code + "&amount=" + amount + "&appName=" + Constant.appName,
                null, getContext(), "https://learning.example/api/app/v2/apps/psychiatry/packages/package_payment.php?");
    }
}
