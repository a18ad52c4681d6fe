/*
 * Shows the requested order number and a shipping status taken from the stored orders. A tracking
 * ID that is null or "0" reads as not shipped. Any other tracking ID is shown, and the order's
 * delivery text is added in both cases. Orders are read through
 * DatabaseHandlerEcommerce.getMyOrder with a DatabaseHandler for this activity.
 */
package com.obvelia.medical.obvelia;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.obvelia.medical.obvelia.DatabaseOperations.DatabaseHandler;
import com.obvelia.medical.obvelia.DatabaseOperations.DatabaseHandlerEcommerce;
import com.obvelia.medical.obvelia.model.MyOrdersEcom;

import java.util.ArrayList;

// tracking of one order of my orders (extra "order_number"), read from the stored orders
public class Track_order_Activity extends CommonActivity {

    @BindView(R.id.toolbar_back)
    ImageView back;
    @BindView(R.id.headertextid2)
    TextView header;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_track_order);
        ButterKnife.bind(this);
        header.setText("Track Order");
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        // If the extra is missing this is null. The header then reads "Order No. null", no stored
        // order matches, and the status view keeps its layout text.
        String orderNumber = getIntent().getStringExtra("order_number");
        TextView orderNumberText = (TextView) findViewById(R.id.track_order_number);
        TextView statusText = (TextView) findViewById(R.id.track_order_status);
        orderNumberText.setText("Order No. " + orderNumber);
        ArrayList<MyOrdersEcom> myOrdersEcoms = new DatabaseHandlerEcommerce().getMyOrder(new DatabaseHandler(this));
        // Every order is checked. If two orders share the same number, the later one's status is
        // the one left showing.
        for (int i = 0; i < myOrdersEcoms.size(); i++) {
            MyOrdersEcom myOrdersEcom = myOrdersEcoms.get(i);
            if (myOrdersEcom.getOrderNumber().equals(orderNumber)) {
                // The null check comes first, so equals is never called on a null tracking ID.
                if (myOrdersEcom.getTrackingID() == null || myOrdersEcom.getTrackingID().equals("0")) {
                    statusText.setText("Not shipped yet. " + myOrdersEcom.getDeliveryString());
                } else {
                    statusText.setText("Shipped, tracking ID " + myOrdersEcom.getTrackingID() + ". " + myOrdersEcom.getDeliveryString());
                }
            }
        }
    }
}
