/*
 * Shows the user's shopping cart as a dialog fragment. On creation it binds views, reads a stored
 * key and loads the cart order from the local database; if one is found it is drawn at once and
 * then refreshed from the server, and if not it is fetched from the server behind a progress bar.
 * Server results are saved back to the local database, copied into static cart counters of other
 * fragments and drawn through the same display method. An empty server cart replaces this screen
 * with an empty-cart fragment. The shown flag stops a second show call until one of the dismiss
 * overrides clears it.
 */
package com.obvelia.medical.obvelia.ecommerce.fragments;

import android.app.Dialog;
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
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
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
import com.obvelia.medical.obvelia.ecommerce.EcomHelper;
import com.obvelia.medical.obvelia.ecommerce.adapters.ViewCartAdapter;
import com.obvelia.medical.obvelia.model.AddToCart;
import com.obvelia.medical.obvelia.model.OrderDetailEcommerce;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class ViewCart extends DialogFragment {
    @BindView(R.id.view_cart_items_price)
    TextView price;
    @BindView(R.id.view_cart_items_recycler)
    RecyclerView recyclerView;
    @BindView(R.id.font_awsome_icon_ruppe)
    TextView ruppee;
    @BindView(R.id.progressBar2)
    ProgressBar progressBar;
    @BindView(R.id.layout)
    RelativeLayout relativeLayout;
    @BindView(R.id.continuelinear)
    LinearLayout linearLayout;
    /**
     * True from an accepted show call until a dismiss path resets it; both show overrides check it
     * to ignore repeated requests.
     */
    private boolean shown;
    Typeface font1;
    /**
     * Header label with the item count; static, so it can be reached without an instance of this
     * fragment.
     */
    public static TextView noOfItems;
    Unbinder unbinder = null;
    int amountPayable;
    NetworkConnection nw;
    ViewCartAdapter viewCartAdapter;
    SharedPreferences sharedPreferences;
    String aes;
    DatabaseHandler databaseHandler;
    DatabaseHandlerEcommerce databaseHandlerEcommerce;
    EcomHelper ecomHelper;
    LinearLayoutManager mLayoutManager;
    /**
     * Set only when the cart was drawn from local data, so that commonFunction then runs exactly
     * one server refresh.
     */
    public boolean isBackground = false;
    /**
     * continueFlag stays 1 unless some cart item has stock below 1; finalAmount holds the last
     * payable amount shown.
     */
    int continueFlag = 1, finalAmount;
    /**
     * Stays 0 until the first onResume, so that resume, which follows the load already done in
     * onCreateView, does not load the cart again.
     */
    int viewCartResume = 0;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Records the current screen number on the shared Ecommerce state and hides its footer
        // while the cart is open.
        Ecommerce.fragmentNumber = 8;
        Ecommerce.footer.setVisibility(View.GONE);
        View populate_view_cart = inflater.inflate(R.layout.view_cart_items, container, false);

        try {
            unbinder = ButterKnife.bind(this, populate_view_cart);
            databaseHandler = new DatabaseHandler(getContext());
            databaseHandlerEcommerce = new DatabaseHandlerEcommerce();
            noOfItems = (TextView) populate_view_cart.findViewById(R.id.my_order_ecom_number_of_items);
            sharedPreferences = getContext().getSharedPreferences("fmt", Context.MODE_PRIVATE);
            // The key string defaults to empty when absent; it is used to read the stored user and
            // is passed to the adapter.
            aes = sharedPreferences.getString("AESKey", "");
            ecomHelper = new EcomHelper();
            // The continue area and the progress bar stay hidden until commonFunction1 decides
            // where the data comes from.
            linearLayout.setVisibility(View.INVISIBLE);
            progressBar.setVisibility(View.INVISIBLE);
            font1 = Typeface.createFromAsset(getActivity().getAssets(), "verdana.ttf");
            noOfItems.setTypeface(font1);
            price.setTypeface(font1);

            // Runs last because it uses the handlers, key and bound views set up above.
            commonFunction1();
        } catch (NullPointerException e) {
        } catch (Exception e) {

        }
        return populate_view_cart;
    }

    //First check data present in local if not present call web api
    public void commonFunction1() {
        OrderDetailEcommerce orderDetailEcommerce = databaseHandlerEcommerce.getOrderAddToCartDetail(databaseHandler);
        // Null means no cart order is stored locally, so only the server path is left.
        if (orderDetailEcommerce == null) {
            progressBar.setVisibility(View.VISIBLE);
            fromInternetFunction();
        } else {
            isBackground = true;
            commonFunction(orderDetailEcommerce);
        }
    }

    //Shows the cart items and total; refreshes from the server when shown from local data
    public void commonFunction(OrderDetailEcommerce orderDetailEcommerce) {
        try {
            progressBar.setVisibility(View.GONE);
            // Only a non-empty cart is drawn; otherwise the list is left alone, but the refresh
            // check further down still runs.
            if (orderDetailEcommerce != null && orderDetailEcommerce.getAddToCarts().size() != 0) {
                // getContext is null once the fragment is detached, for example when a server
                // reply arrives after the screen has closed.
                if (getContext() != null) {
                    linearLayout.setVisibility(View.VISIBLE);

                    nw = new NetworkConnection(getContext());

                    if (getContext() != null && getContext() != null) {

                        Typeface font = Typeface.createFromAsset(getContext().getAssets(), "fontawesome-webfont.ttf");
                        ruppee.setTypeface(font);
                    }
                    // Payable is total plus delivery minus used prepaid cash, floored at 0: 500 +
                    // 40 − 100 gives 440, while 500 + 40 − 600 gives −60 and is shown as 0.
                    int tempPayable = orderDetailEcommerce.getTotalOrderPayment() + orderDetailEcommerce.getDeliveryCharges() - orderDetailEcommerce.getUsedPrepCash();

                    if (tempPayable <= 0) {
                        tempPayable = 0;
                    }
                    price.setText(tempPayable + "");
                    finalAmount = tempPayable;
                    mLayoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
                    recyclerView.setLayoutManager(mLayoutManager);

                    if (orderDetailEcommerce.getAddToCarts() != null)
                        noOfItems.setText("My CART(" + orderDetailEcommerce.getAddToCarts().size() + ")");
                    if(orderDetailEcommerce!=null) {
                        continueFlag = 1;
                        // The adapter receives the order, key, progress bar, network helper and
                        // final amount so it can act on single items itself.
                        ViewCartAdapter mAdapter = new ViewCartAdapter(getContext(), orderDetailEcommerce, getFragmentManager(), amountPayable, databaseHandler, aes,progressBar,ecomHelper,nw,finalAmount);
                        // One item with stock below 1 is enough to set continueFlag to 0; stocks
                        // 3, 0, 2 give 0.
                        for (int ii = 0; ii < orderDetailEcommerce.getAddToCarts().size(); ii++) {
                            if (((AddToCart) orderDetailEcommerce.getAddToCarts().get(ii)).getBookStock() < 1)
                                continueFlag = 0;
                        }
                        recyclerView.setAdapter(mAdapter);


                    }

                }
            }
            // Only the local-data path sets isBackground, so calls that come from a server reply
            // do not start another request.
            if(isBackground)
            {
                fromInternetFunction();
            }
        } catch (NullPointerException e) {

        } catch (Exception e) {

        }
    }

    //Call Volley get all cart items and call same views
    public void fromInternetFunction() {
        try {
            // Cleared before the request so that the redraw from its reply, which goes through
            // commonFunction, does not request again.
            isBackground = false;
            JSONObject sendObj = null;
            IResult iResult = new IResult() {

                @Override
                public void notifySuccess(String requestType, JSONObject response) {

                    // Hides the activity-level wait indicator; the error path below hides this
                    // fragment's own progress bar instead.
                    Ecommerce.progressBarWait.setVisibility(View.INVISIBLE);
                    VolleyOperations volleyOperations = new VolleyOperations();
                    OrderDetailEcommerce orderDetailEcommerce = volleyOperations.getALLAddToCartList(response);
                    if (orderDetailEcommerce.getAddToCarts() != null && orderDetailEcommerce.getAddToCarts().size() > 0) {
                        // Stores the server cart locally, so the next open draws it straight from
                        // the database.
                        databaseHandlerEcommerce.insertOrderAddToCartDetail(orderDetailEcommerce, databaseHandler);
                        // Copies the item count into the static counters shown by the other shop
                        // screens.
                        Book_First_Page.numberOfItems = orderDetailEcommerce.getAddToCarts().size() + "";
                        if (Book_Search.cartItems != null) {
                            Book_Search.cartItems.setText(orderDetailEcommerce.getAddToCarts().size() + "");
                            if (orderDetailEcommerce.getAddToCarts().size() > 0)
                                Book_Search.cartItems.setVisibility(View.VISIBLE);
                            else Book_Search.cartItems.setVisibility(View.GONE);
                        }
                       if(orderDetailEcommerce.getAddToCarts().size()>0) {
                           ViewCart newFragment = new ViewCart();
                           commonFunction(orderDetailEcommerce);
                       }
                    } else {
                        // A missing or empty cart list from the server leads to the empty-cart
                        // screen.
                        try {
                            android.support.v4.app.FragmentTransaction ft;
                            ft = getFragmentManager().beginTransaction();
                            EmptyCartFragment emptyCartFragment = new EmptyCartFragment();

                            Fragment existFrag = getFragmentManager().findFragmentByTag(EmptyCartFragment.class.getName());
                            // If the empty-cart fragment is already added under its class-name
                            // tag, nothing is done, so it is not added twice.
                            if (existFrag != null && existFrag.isAdded()) {

                            } else {
                                if (getFragmentManager().getBackStackEntryCount() > 0) {
                                    // Pops up to and including the first back-stack entry, which
                                    // clears the whole back stack so Back cannot return to the
                                    // cart.
                                    getFragmentManager().popBackStack(getFragmentManager().getBackStackEntryAt(0).getId(), FragmentManager.POP_BACK_STACK_INCLUSIVE);
                                }
                                ft.replace(R.id.mainFragmentContainerEcommerce, emptyCartFragment, emptyCartFragment.getClass().getName());
                                ft.commit();
                            }

                        } catch (IllegalStateException e) {

                        } catch (IllegalArgumentException e) {

                        } catch (NullPointerException e) {

                        } catch (Exception e) {

                        }
                    }

                }

                @Override
                public void notifyError(String requestType, VolleyError error) {
                    progressBar.setVisibility(View.GONE);
                    if (getContext() != null) {
                        Toast.makeText(getContext(), "Something went wrong,please try again later", Toast.LENGTH_LONG).show();
                    }
                }

            };
            // The request needs the user's id and email; when the shared user is unset it is read
            // from the database with the stored key.
            if(Ecommerce.user==null)
            {
                DataHandlerUser dataHandlerUser=new DataHandlerUser();
                Ecommerce.user=dataHandlerUser.getUser(databaseHandler,aes);
            }
            // Posts the user id and email; the reply arrives in iResult above, either
            // notifySuccess or notifyError.
            HelperVolley mHelperVolley = new HelperVolley(iResult, getContext());
            HashMap<String, String> params = new HashMap<>();
            params.put("user_id", Ecommerce.user.getId() + "");
            params.put("userEmail", Ecommerce.user.getEmail());
            mHelperVolley.postDataVolleyParams("POSTCALL", "https://shop.example/api/website/books/ecommApi/get_user_cart_items.php?", sendObj, params);

        } catch (NullPointerException e) {

        } catch (Exception e) {

        }
    }

    public boolean isShown() {
        return shown;
    }

    @Override
    public void show(FragmentManager manager, String tag) {
        // A second call while shown is true is ignored.
        if (!shown) {
            shown = true;
            super.show(manager, tag);
        }
    }

    @Override
    public void onResume() {
        // Every resume after the first reloads the cart, which picks up changes made on other
        // screens.
        if (viewCartResume == 0)
            viewCartResume = 1;
        else
            commonFunction1();
        super.onResume();
    }

    @Override
    public int show(FragmentTransaction transaction, String tag) {
        // Returns −1 when the call is ignored; otherwise it returns the value from the superclass
        // show.
        int value = -1;
        if (!shown) {
            shown = true;
            value = super.show(transaction, tag);
        }
        return value;
    }

    @Override
    public void dismiss() {
        super.dismiss();
        // Reset so the same instance can be shown again; the other dismiss paths below do the
        // same.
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

    /**
     * Opens a separate non-cancelable dialog on the login-error layout, with title and divider
     * hidden, telling the user that out-of-stock items must be removed; only Ok closes it.
     */
    public void showDialog() {
        if (getContext() != null) {
            final Dialog dialog = new Dialog(getContext());
            dialog.setCancelable(false);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setContentView(R.layout.loginerror);
            TextView Ok = (TextView) dialog.findViewById(R.id.ok);
            TextView view = (TextView) dialog.findViewById(R.id.imageView16);
            TextView error_msg = (TextView) dialog.findViewById(R.id.error_msg);
            TextView title = (TextView) dialog.findViewById(R.id.text);
            View view1 = (View) dialog.findViewById(R.id.div_view);
            title.setVisibility(View.GONE);
            view1.setVisibility(View.GONE);
            Ok.setText("Ok");
            Ok.setVisibility(View.VISIBLE);
            error_msg.setText("Some Items in your cart are out of stock! Remove those items to continue");
            Ok.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();

                }
            });
            dialog.show();
        }
    }

}
