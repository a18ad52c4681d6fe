/*
 * Shows the signed-in user's e-commerce orders in a list, reading the local database first and
 * refreshing from the server. commonFunction1 loads cached orders. If there are none, it shows the
 * spinner and calls volleyInitial. If there are some, it sets background and renders them through
 * commonFunction2, which then starts volleyInitial as a refresh. volleyInitial clears background
 * before requesting, so the re-render after a successful response does not request again; an empty
 * server result swaps the container to EmptyOrderDetail instead. The shown flag makes repeated
 * show calls no-ops until the dialog is dismissed.
 */
package com.obvelia.medical.obvelia.ecommerce.fragments;

import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.android.volley.VolleyError;
import com.obvelia.medical.obvelia.DatabaseOperations.DataHandlerUser;
import com.obvelia.medical.obvelia.DatabaseOperations.DatabaseHandler;
import com.obvelia.medical.obvelia.DatabaseOperations.DatabaseHandlerEcommerce;
import com.obvelia.medical.obvelia.Ecommerce;
import com.obvelia.medical.obvelia.Helper.HelperVolley;
import com.obvelia.medical.obvelia.Helper.IResult;
import com.obvelia.medical.obvelia.Helper.NetworkConnection;
import com.obvelia.medical.obvelia.Helper.VolleyOperations;
import com.obvelia.medical.obvelia.R;
import com.obvelia.medical.obvelia.ecommerce.adapters.OrderCartAdapter;
import com.obvelia.medical.obvelia.ecommerce.adapters.ViewCartAdapter;
import com.obvelia.medical.obvelia.model.MyOrdersEcom;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONObject;

public class OrderDetail extends DialogFragment {


    @BindView(R.id.toolbar_back)
    ImageView back;
    @BindView(R.id.headertextid2)
    TextView header;

    /**
     * Holds the binding returned by ButterKnife.bind in onCreateView.
     */
    Unbinder unbinder = null;
    @BindView(R.id.my_order_ecom_recycler)
    RecyclerView recyclerView;
    LinearLayoutManager mLayoutManager;
    /**
     * True only between rendering cached orders and the refresh they trigger. Example: 3 cached
     * orders set it true, commonFunction2 renders them and calls volleyInitial, which resets it to
     * false.
     */
    boolean background = false;
    NetworkConnection nw;
    ViewCartAdapter viewCartAdapter;
    DatabaseHandler databaseHandler;
    DatabaseHandlerEcommerce databaseHandlerEcommerce;
    @BindView(R.id.progressBar2)
    ProgressBar progressBar;
    /**
     * Key passed to DataHandlerUser.getUser when Ecommerce.user has to be loaded; it defaults to
     * an empty string if never stored.
     */
    String aes;
    SharedPreferences sharedPreferences;
    /**
     * True from a successful show call until dismiss, dismissAllowingStateLoss or onDismiss.
     */
    private boolean shown;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Ecommerce.fragmentNumber = 7;

        // Hides the activity's shared wait indicator; this screen uses its own progressBar
        // instead.
        Ecommerce.progressBarWait.setVisibility(View.GONE);
        View v = inflater.inflate(R.layout.my_order_ecom, container, false);
        unbinder = ButterKnife.bind(this, v);

        // The font is created before the title is set, so if the asset load throws, the header
        // keeps both its layout text and the default typeface.
        try {
            Typeface font1 = Typeface.createFromAsset(getContext().getAssets(), "verdana.ttf");
            header.setText("My Orders");
            header.setTypeface(font1);
        } catch (Exception e) {

        }

        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getActivity().onBackPressed();
            }
        });


        nw = new NetworkConnection(getContext());
        databaseHandler = new DatabaseHandler(getContext());
        databaseHandlerEcommerce = new DatabaseHandlerEcommerce();
        sharedPreferences = getContext().getSharedPreferences("fmt", Context.MODE_PRIVATE);
        aes = sharedPreferences.getString("AESKey", "");
        // Runs last because volleyInitial needs nw, both handlers and aes to be set up.
        commonFunction1();


        return v;
    }
    /**
     * Renders the given orders with a fresh layout manager and adapter, replacing any earlier
     * list, then starts a server refresh when background is set.
     */
    public void commonFunction2(ArrayList<MyOrdersEcom> myOrdersEcoms){

        progressBar.setVisibility(View.INVISIBLE);

        mLayoutManager = new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false);

        recyclerView.setLayoutManager(mLayoutManager);

        OrderCartAdapter mAdapter = new OrderCartAdapter(getContext(), myOrdersEcoms, getFragmentManager());
        recyclerView.setAdapter(mAdapter);

        if (background) {
            volleyInitial();
        }

    }

    /**
     * Chooses between a first load from the server and a cache-first render followed by a
     * background refresh.
     */
    public void commonFunction1(){

        // The result's size is read directly, so this path relies on a non-null list.
        ArrayList<MyOrdersEcom> myOrdersEcomArrayList = databaseHandlerEcommerce.getMyOrder(databaseHandler);

        if (myOrdersEcomArrayList.size() == 0) {

            progressBar.setVisibility(View.VISIBLE);
            volleyInitial();

        } else {
            background = true;
            commonFunction2(myOrdersEcomArrayList);

        }
    }

    public void volleyInitial() {

        // Cleared before the request so the success path's call into commonFunction2 does not
        // start another refresh.
        background = false;

        if (nw.isConnectingToInternet()) {

            // No JSON body is sent; the user id goes as a form parameter in hashMap.
            JSONObject sendObj = null;
            IResult mResultCallback = new IResult() {

                @Override
                public void notifySuccess(String requestType, JSONObject response) {

                    VolleyOperations volleyOperations = new VolleyOperations();
                    ArrayList<MyOrdersEcom> myOrdersEcoms = volleyOperations.getMyOrdersEcom(response);

                    // A non-empty result replaces the cache and the list; an empty one means the
                    // user has no orders.
                    if (myOrdersEcoms.size() > 0) {

                        databaseHandlerEcommerce.insertMyOrders(myOrdersEcoms, databaseHandler);
                        commonFunction2(myOrdersEcoms);

                    } else {
                        try {
                            FragmentTransaction fragmentTransaction = getFragmentManager().beginTransaction();
                            EmptyOrderDetail emptyOrderDetail = new EmptyOrderDetail();
                            // Looks up the EmptyCartFragment tag, and only when no fragment with
                            // that tag is added does it clear the stack and show EmptyOrderDetail.
                            final Fragment fragmentCheck = getFragmentManager().findFragmentByTag(EmptyCartFragment.class.getName());
                            if (fragmentCheck == null || !fragmentCheck.isAdded()) {
                                if (getFragmentManager().getBackStackEntryCount() > 0) {
                                    // Popping inclusively to the id of entry 0 removes that entry
                                    // and every entry above it, emptying the back stack.
                                    getFragmentManager().popBackStack(getFragmentManager().getBackStackEntryAt(0).getId(), getFragmentManager().POP_BACK_STACK_INCLUSIVE);
                                }
                                // The new fragment is tagged with its own class name.
                                fragmentTransaction.replace(R.id.mainFragmentContainerEcommerce, emptyOrderDetail, emptyOrderDetail.getClass().getName());
                                fragmentTransaction.commit();
                            }

                        } catch (IllegalStateException | IllegalArgumentException | NullPointerException e) {
                        } catch (Exception e) {

                        }


                    }
                }

                @Override
                public void notifyError(String requestType, VolleyError error) {

                    progressBar.setVisibility(View.INVISIBLE);
                    // The response can arrive after the fragment is detached, when getContext
                    // returns null.
                    if (getContext() != null) {
                        Toast.makeText(getContext(), "Unable to load orders", Toast.LENGTH_SHORT).show();
                    }
                }
            };


            // Loads the user lazily from the database with the stored key, so later requests reuse
            // Ecommerce.user.
            if (Ecommerce.user == null) {
                DataHandlerUser dataHandlerUser = new DataHandlerUser();
                Ecommerce.user = dataHandlerUser.getUser(databaseHandler, aes);

            }

            HelperVolley helperVolley = new HelperVolley(mResultCallback, getContext());
            HashMap<String, String> hashMap = new HashMap<>();
            hashMap.put("user_id", "" + Ecommerce.user.getId());
            helperVolley.postDataVolleyParams("POSTCALL", "https://shop.example/api/website/books/ecommApi/get_user_orders.php?", sendObj, hashMap);

        } else {

            // Offline, the cache is read again: an empty or null list gives a toast, otherwise it
            // is rendered with background already false, so no refresh follows.
            DatabaseHandler db = new DatabaseHandler(getContext());
            DatabaseHandlerEcommerce dhe = new DatabaseHandlerEcommerce();
            ArrayList<MyOrdersEcom> ecomCartPojos = dhe.getMyOrder(db);
            if (ecomCartPojos == null || ecomCartPojos.size() <= 0) {
                Toast.makeText(getContext(), "No Internet Connection", Toast.LENGTH_SHORT).show();
            } else {
                FragmentManager fragmentManager = getFragmentManager();
                FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
                commonFunction2(ecomCartPojos);

            }
        }

    }

    public boolean isShown() {
        return shown;
    }

    @Override
    public void show(FragmentManager manager, String tag) {
        // A second call while shown is true is ignored, so the dialog is not added twice.
        if (!shown) {
            shown = true;
            super.show(manager, tag);
        }
    }

    @Override
    public int show(FragmentTransaction transaction, String tag) {
        // Stays -1 when the call is skipped because the dialog is already shown.
        int backStackId = -1;
        if (!shown) {
            shown = true;
            backStackId = super.show(transaction, tag);

        }
        return backStackId;
    }

    @Override
    public void dismiss() {
        super.dismiss();
        // Reset after the superclass call so a later show can go through.
        shown = false;
    }

    @Override
    public void dismissAllowingStateLoss() {
        super.dismissAllowingStateLoss();
        shown = false;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        shown = false;
    }


}
