/*
 * Lists the user's e-commerce orders, with each row showing the order number, the total, a nested
 * list of its items, and Track and Cancel actions. Track opens Track_order_Activity with the order
 * number. Cancel runs a chain of dialogs: while offline, Connection_Dialog keeps reopening itself;
 * once online, Cancel_Order_Dialog asks for confirmation. Volley then calls the cancel endpoint,
 * marks the order cancelled in the local ecommerce database and rebuilds the OrderDetail
 * fragment's view. Connectivity is checked on the first tap and again on every dialog
 * confirmation.
 */
package com.obvelia.medical.obvelia.ecommerce.adapters;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.obvelia.medical.obvelia.ApplicationController;
import com.obvelia.medical.obvelia.DatabaseOperations.DatabaseHandler;
import com.obvelia.medical.obvelia.DatabaseOperations.DatabaseHandlerEcommerce;
import com.obvelia.medical.obvelia.Helper.NetworkConnection;
import com.obvelia.medical.obvelia.R;
import com.obvelia.medical.obvelia.Track_order_Activity;
import com.obvelia.medical.obvelia.ecommerce.fragments.OrderDetail;
import com.obvelia.medical.obvelia.model.MyOrdersEcom;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

public class OrderCartAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    ArrayList<MyOrdersEcom> myOrdersEcom;
    Context context;
    private static final int TYPE_ITEM = 1;
    private static final int TYPE_FOOTER = 2;
    FragmentManager fragmentManager;
    DatabaseHandlerEcommerce databaseHandlerEcommerce;
    DatabaseHandler databaseHandler;
    SharedPreferences pref;
    SharedPreferences.Editor editor;
    NetworkConnection nw;

    public OrderCartAdapter(Context context, ArrayList<MyOrdersEcom> myOrdersEcom, FragmentManager fragmentManager) {
        this.context = context;
        this.myOrdersEcom = myOrdersEcom;
        this.fragmentManager = fragmentManager;
        // Created once per adapter; databaseHandler is passed into
        // databaseHandlerEcommerce.cancelOrder when a cancel succeeds.
        databaseHandlerEcommerce = new DatabaseHandlerEcommerce();
        databaseHandler = new DatabaseHandler(context);
        nw = new NetworkConnection(context);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Every row uses the same layout whatever the viewType.
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.my_order_ecom_recycler, parent, false);
        return new GenericViewHolder(v);
    }

    private MyOrdersEcom getItem(int position) {
        return myOrdersEcom.get(position);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Any exception during binding is swallowed, which leaves the row partly bound instead of
        // crashing the list.
        try {
            final MyOrdersEcom currentItem = getItem(position);

            final GenericViewHolder genericViewHolder = (GenericViewHolder) holder;
            genericViewHolder.myOrder.setText("Order No: " + currentItem.getOrderNumber());
            genericViewHolder.orderAmount.setText("" + currentItem.getTotalPayment());
            Typeface font = Typeface.createFromAsset(context.getAssets(), "fontawesome-webfont.ttf");
            genericViewHolder.icon.setTypeface(font);
            LinearLayoutManager mLayoutManager = new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false);
            // The layout manager is replaced on each bind because recycled holders reuse the inner
            // RecyclerView for another order.
            genericViewHolder.recyclerView.setLayoutManager(mLayoutManager);
            Typeface font1 = Typeface.createFromAsset(context.getAssets(), "verdana.ttf");
            genericViewHolder.orderAmount.setTypeface(font1);
            genericViewHolder.myOrder.setTypeface(font1);
            genericViewHolder.amount_title.setTypeface(font1);
            genericViewHolder.cancel_btn_txt.setTypeface(font1);
            genericViewHolder.track_btn_txt.setTypeface(font1);
            if (currentItem != null && currentItem.getCartItemsEcomOrders() != null) {
                // A new nested OrderCartAdapter1 is built over this order's items and shares the
                // adapter's fragment manager.
                OrderCartAdapter1 mAdapter = new OrderCartAdapter1(context, currentItem.getCartItemsEcomOrders(), fragmentManager);
                genericViewHolder.recyclerView.setAdapter(mAdapter);
            }
            // Only a tracking ID of exactly "0" shows Cancel; any other value hides it with
            // INVISIBLE, which keeps its space.
            if(currentItem.getTrackingID().equals("0"))
            {
                genericViewHolder.cancel_order_layout.setVisibility(View.VISIBLE);
            }else
            {
                genericViewHolder.cancel_order_layout.setVisibility(View.INVISIBLE);
            }
            genericViewHolder.track_order_layout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Starts the tracking screen from the adapter's context and passes the order
                    // number under the key order_number.
                    Intent in = new Intent(context, Track_order_Activity.class);
                    in.putExtra("order_number", currentItem.getOrderNumber());
                    context.startActivity(in);
                }
            });

            genericViewHolder.cancel_order_layout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Offline taps go to the connection dialog, which rechecks the connection when
                    // dismissed; online taps go straight to confirmation.
                    if (nw.isConnectingToInternet()) {
                        try {
                            Cancel_Order_Dialog(currentItem.getOrderNumber().toString());
                        }catch(Exception e)
                        {

                        }
                    } else {
                        Connection_Dialog(currentItem.getOrderNumber().toString());
                    }
                }
            });

        }catch(Exception e)
        {

        }
    }

    @Override
    public int getItemCount() {
        return myOrdersEcom.size();
    }


    class GenericViewHolder extends RecyclerView.ViewHolder {
        TextView myOrder, orderAmount,icon ,amount_title,cancel_btn_txt,track_btn_txt;
        RecyclerView recyclerView;
        LinearLayout cancel_order_layout;
        LinearLayout track_order_layout;

        ImageView cancel;

        public GenericViewHolder(View itemView) {
            super(itemView);
            myOrder = (TextView) itemView.findViewById(R.id.order);
            icon = (TextView) itemView.findViewById(R.id.icon);
            amount_title = (TextView) itemView.findViewById(R.id.amount_title);
            cancel_btn_txt = (TextView) itemView.findViewById(R.id.cancel_btn_txt);
            track_btn_txt = (TextView) itemView.findViewById(R.id.track_btn_txt);
            orderAmount = (TextView) itemView.findViewById(R.id.amount);
            recyclerView = (RecyclerView) itemView.findViewById(R.id.recycler_view);
            cancel_order_layout = (LinearLayout) itemView.findViewById(R.id.cancel_order_layout);
            track_order_layout = (LinearLayout) itemView.findViewById(R.id.track_order_layout);
        }
    }

    /**
     * Sends the cancel request for one order and shows a non-cancelable progress dialog. A
     * response, a JSON parse failure or a network error dismisses it.
     */
    public void Volley(final String order_number) {
        final ProgressDialog pd = new ProgressDialog(context);
        pd.setCancelable(false);
        pd.setMessage("Please Wait....");
        pd.setProgressStyle(android.R.style.Widget_ProgressBar_Small);
        pd.show();
        RequestQueue queue = ApplicationController.getInstance().getmRequestQueue();
        String url = "https://shop.example/api/website/books/ecommApi/cancelOrders.php?orderID="+order_number;
        // Only spaces are escaped; the rest of the order number goes into the query string as
        // given.
        url = url.replace(" ", "%20");
        // With a null request body this Volley constructor issues a GET, and its listeners run on
        // the main thread.
        JsonObjectRequest jsonreq = new JsonObjectRequest(url, null, new com.android.volley.Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject arg0) {
                try {
                    // Only status "1" counts as success; any other status just closes the progress
                    // dialog and leaves local data unchanged.
                    if (arg0.getString("status").equals("1")) {
                        // The local record is changed before the fragment is refreshed, so the
                        // view is recreated after the update.
                        databaseHandlerEcommerce.cancelOrder(order_number,databaseHandler);

                        // Reattach the order detail screen so it reloads
                        Fragment frg = null;
                        // Needs an OrderDetail fragment added with its class name as tag;
                        // detaching and reattaching it destroys and recreates its view.
                        frg = fragmentManager.findFragmentByTag(OrderDetail.class.getName());
                        FragmentTransaction ft = fragmentManager.beginTransaction();
                        ft.detach(frg);
                        ft.attach(frg);
                        ft.commit();
                    }
                    pd.dismiss();
                } catch (JSONException e) {
                    pd.dismiss();
                    e.printStackTrace();
                }
            }
        }, new com.android.volley.Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError e) {
                // Network and server errors only close the progress dialog; the order stays
                // unchanged locally.
                pd.dismiss();
            }
        });

        queue.add(jsonreq);
    }

    /**
     * Non-cancelable, so the user must press OK, which rechecks the connection and either moves on
     * to the cancel confirmation or opens this dialog again.
     */
    private void Connection_Dialog(final String ordernumber) {
        final Dialog dialog = new Dialog(context);
        dialog.setCancelable(false);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.connectionerror);

        TextView Ok = (TextView) dialog.findViewById(R.id.ok);
        Ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                if (nw.isConnectingToInternet()) {
                    try {
                        Cancel_Order_Dialog(ordernumber);
                    }catch (Exception e)
                    {

                    }
                } else {
                    Connection_Dialog(ordernumber);
                }
            }
        });

        dialog.show();
    }

    /**
     * Confirmation step: OK rechecks connectivity because it may have dropped while the dialog was
     * open, then starts the request or falls back to the connection dialog; No only closes it.
     */
    private void Cancel_Order_Dialog(final String ordernumber) {
        final Dialog dialog = new Dialog(context);
        dialog.setCancelable(false);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.cancel_order_dialog);

        TextView Ok = (TextView) dialog.findViewById(R.id.ok);
        TextView no = (TextView) dialog.findViewById(R.id.no);
        Ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                if (nw.isConnectingToInternet()) {
                    try {
                        Volley(ordernumber);
                    }catch (Exception e)
                    {
                        
                    }
                } else {
                    Connection_Dialog(ordernumber);
                }
            }
        });

        no.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });

        dialog.show();
    }
}
