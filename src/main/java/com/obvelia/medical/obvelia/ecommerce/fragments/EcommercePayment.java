/*
 * Shows the result of paying an order in a dialog fragment. Creating the view hides the shared
 * wait indicator, sets Ecommerce.fragmentNumber to 3 and starts pay at once, so checkSum must be
 * assigned before the view is created. pay posts the user's id, email and the checksum through
 * HelperVolley, then fills the status and message texts from the answer.
 */
package com.obvelia.medical.obvelia.ecommerce.fragments;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.android.volley.VolleyError;
import com.obvelia.medical.obvelia.DatabaseOperations.DataHandlerUser;
import com.obvelia.medical.obvelia.DatabaseOperations.DatabaseHandler;
import com.obvelia.medical.obvelia.Ecommerce;
import com.obvelia.medical.obvelia.Helper.HelperVolley;
import com.obvelia.medical.obvelia.Helper.IResult;
import com.obvelia.medical.obvelia.R;

import java.util.HashMap;

import org.json.JSONObject;

// payment of a placed order: hands the checksum from place_order.php to the billing service and shows its answer
public class EcommercePayment extends DialogFragment {

    public String checkSum;
    TextView status;
    TextView message;
    ProgressBar progressBar;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Ecommerce.progressBarWait.setVisibility(View.GONE);
        Ecommerce.fragmentNumber = 3;
        View view = inflater.inflate(R.layout.ecommerce_payment, container, false);
        status = (TextView) view.findViewById(R.id.ecommerce_payment_status);
        message = (TextView) view.findViewById(R.id.ecommerce_payment_message);
        progressBar = (ProgressBar) view.findViewById(R.id.progressBar2);
        // pay runs each time the view is created, so every rebuild of the view sends another
        // payment request.
        pay();
        return view;
    }

    public void pay() {
        progressBar.setVisibility(View.VISIBLE);
        status.setText("Processing payment...");
        IResult mResultCallback = new IResult() {
            @Override
            public void notifySuccess(String requestType, JSONObject response) {
                progressBar.setVisibility(View.GONE);
                // Only the exact value "paid" counts as success; any other value, or a missing
                // paymentStatus field, shows the unpaid text.
                if (response.optString("paymentStatus").equals("paid")) {
                    status.setText("Payment successful");
                } else {
                    status.setText("Payment not completed: your order is unpaid");
                }
                // The server's message is shown in both cases; if the field is missing, the
                // message text is blanked.
                message.setText(response.optString("message"));
            }

            @Override
            public void notifyError(String requestType, VolleyError error) {
                progressBar.setVisibility(View.GONE);
                // On a network or server error only the status changes, and the message text keeps
                // whatever it showed before.
                status.setText("Payment not completed: your order is unpaid");
            }
        };
        // The user is loaded lazily from the local database with the AESKey stored in the fmt
        // preferences. It is cached in the static Ecommerce.user, so later calls skip this lookup.
        if (Ecommerce.user == null) {
            String aes = getContext().getSharedPreferences("fmt", Context.MODE_PRIVATE).getString("AESKey", "");
            Ecommerce.user = new DataHandlerUser().getUser(new DatabaseHandler(getContext()), aes);
        }
        HashMap<String, String> params = new HashMap<String, String>();
        // The numeric id is concatenated into a string because every request parameter is a
        // string.
        params.put("user_id", "" + Ecommerce.user.getId());
        params.put("userEmail", Ecommerce.user.getEmail());
        params.put("checksum", checkSum);
        HelperVolley mVolleyService = new HelperVolley(mResultCallback, getContext());
        mVolleyService.postDataVolleyParams("POSTCALL", "https://books.service.example/api/website/books/ecommApi/order_payment.php?", null, params);
    }
}
