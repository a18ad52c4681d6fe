/*
 * Shows a shopping cart in a RecyclerView: one row per cart entry from OrderDetailEcommerce,
 * followed by one footer row with the price totals and a continue button. The constructor scans
 * the entries once to set continueFlag. The footer's click handler reads that flag to choose
 * between checking out through EcomHelper and showing the out-of-stock dialog. Each item row's
 * remove control posts a removal request through HelperVolley. On success, the callback updates
 * the local cart table, refreshes the cart counters held in static fields of other fragments, and
 * either reattaches the ViewCart fragment or swaps in EmptyCartFragment. Before either network
 * call, the shared static Ecommerce.user is loaded from the database if it is still null.
 */
package com.obvelia.medical.obvelia.ecommerce.adapters;

import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.VolleyError;
import com.obvelia.medical.obvelia.DatabaseOperations.DataHandlerUser;
import com.obvelia.medical.obvelia.DatabaseOperations.DatabaseHandler;
import com.obvelia.medical.obvelia.DatabaseOperations.DatabaseHandlerEcommerce;
import com.obvelia.medical.obvelia.Ecommerce;
import com.obvelia.medical.obvelia.Helper.Connectivity;
import com.obvelia.medical.obvelia.Helper.HelperVolley;
import com.obvelia.medical.obvelia.Helper.IResult;
import com.obvelia.medical.obvelia.Helper.NetworkConnection;
import com.obvelia.medical.obvelia.Helper.VolleyOperations;
import com.obvelia.medical.obvelia.R;
import com.obvelia.medical.obvelia.ecommerce.EcomHelper;
import com.obvelia.medical.obvelia.ecommerce.fragments.Book_First_Page;
import com.obvelia.medical.obvelia.ecommerce.fragments.Book_Search;
import com.obvelia.medical.obvelia.ecommerce.fragments.EmptyCartFragment;
import com.obvelia.medical.obvelia.ecommerce.fragments.ViewCart;
import com.obvelia.medical.obvelia.model.AddToCart;
import com.obvelia.medical.obvelia.model.OrderDetailEcommerce;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.HashMap;

import jp.wasabeef.picasso.transformations.RoundedCornersTransformation;

import org.json.JSONObject;

/**
 * Positions 0 to size-1 hold cart entries and position size holds the footer, so the adapter has
 * one more position than there are entries whenever the cart is non-empty.
 */
public class ViewCartAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    Context context;
    OrderDetailEcommerce orderDetailEcommerce;
    int price;
    FragmentManager fragmentManager;
    /**
     * View type codes returned by getItemViewType and switched on in onCreateViewHolder; the
     * footer code is used for exactly one position.
     */
    private static final int TYPE_ITEM = 1;
    private static final int TYPE_FOOTER = 2;
    /**
     * Key passed to DataHandlerUser.getUser when the checkout path must load the user from the
     * database.
     */
    String aes;
    DatabaseHandler databaseHandler;
    /**
     * 1 while every cart entry has at least one copy in stock, 0 once any entry has none; it is
     * computed only in the constructor, so it reflects the list the adapter was built with.
     */
    int continueFlag = 1;
    /**
     * Made visible just before checkout and handed to EcomHelper.checkOut together with the
     * fragment manager.
     */
    ProgressBar progressBar;
    EcomHelper ecomHelper;
    NetworkConnection nw;
    /**
     * Passed unchanged to checkOut as the amount; the payable figure shown in the footer is
     * computed separately in onBindViewHolder.
     */
    int finalAmount;

    SharedPreferences pref;
    SharedPreferences.Editor editor;

    /**
     * The constructor calls getAddToCarts().size() right away, so the cart list must be non-null
     * when the adapter is created.
     */
    public ViewCartAdapter(Context context, OrderDetailEcommerce orderDetailEcommerce, FragmentManager fragmentManager, int price, DatabaseHandler databaseHandler, String aes, ProgressBar progressBar, EcomHelper ecomHelper, NetworkConnection nw, int finalAmount) {
        this.context = context;
        this.orderDetailEcommerce = orderDetailEcommerce;
        this.fragmentManager = fragmentManager;
        this.price = price;
        this.databaseHandler = databaseHandler;
        this.aes = aes;
        this.progressBar = progressBar;
        this.ecomHelper = ecomHelper;
        this.nw = nw;
        this.finalAmount = finalAmount;

        // One pass over the entries; for example, stocks of 3, 0 and 5 set the flag to 0 at the
        // second entry, and later entries cannot set it back to 1.
        for (int i = 0; i < orderDetailEcommerce.getAddToCarts().size(); i++) {
            if (orderDetailEcommerce.getAddToCarts().get(i).getBookStock() < 1) {
                continueFlag = 0;
            }
        }


    }
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        // Stays null only for a view type other than the two codes, which getItemViewType never
        // returns.
        RecyclerView.ViewHolder holder=null;
        if(viewType == TYPE_FOOTER){
            //inflate your layout and pass it to view holder
            View v= LayoutInflater.from(parent.getContext()).inflate(R.layout.view_cart_footer,parent,false);
            holder = new FooterViewHolder(v);

        }else if(viewType==TYPE_ITEM){
            //set the layout for list items
            View v= LayoutInflater.from(parent.getContext()).inflate(R.layout.view_cart,parent,false);
            holder = new GenericViewHolder(v);
        }
        return holder;
    }
    //returns the cart item at the given position
    private AddToCart getItem(int position)
    {
        // Callers must pass a position below the list size; the footer position never reaches here
        // because onBindViewHolder dispatches on the holder's class first.
        return orderDetailEcommerce.getAddToCarts().get(position);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Footer branch: fills the price summary and wires the continue button.
        if(holder instanceof FooterViewHolder){
////////////////////////////////////////PLACE ORDER///////////////////////////////////////////////////
            try {
                ((FooterViewHolder) holder).number.setText("Price (" + orderDetailEcommerce.getAddToCarts().size() + " items)");
                ((FooterViewHolder) holder).amount.setText(orderDetailEcommerce.getTotalOrderPayment() + "");
                ((FooterViewHolder) holder).deleviry.setText(orderDetailEcommerce.getDeliveryCharges() + "");
                ((FooterViewHolder) holder).prepcashUsed.setText(orderDetailEcommerce.getUsedPrepCash() + "");
                // Payable equals order total plus delivery minus used prep cash, floored at zero;
                // for example 500 + 40 - 600 = -60, so 0 is shown.
                int amount = orderDetailEcommerce.getTotalOrderPayment() + orderDetailEcommerce.getDeliveryCharges() - orderDetailEcommerce.getUsedPrepCash();
                if(amount<=0){
                    amount=0;
                }
                ((FooterViewHolder) holder).amountPayable.setText(amount + "");
                ((FooterViewHolder) holder).prepCashString.setText(orderDetailEcommerce.getNewPrepCashMessage() + "  " + orderDetailEcommerce.getDeliveryMessage());
                // The font-awesome face draws the rupee glyphs; it is loaded from assets again on
                // every bind of the footer.
                Typeface font = Typeface.createFromAsset(context.getAssets(), "fontawesome-webfont.ttf");
                ((FooterViewHolder) holder).rupee.setTypeface(font);
                ((FooterViewHolder) holder).rupee1.setTypeface(font);
                ((FooterViewHolder) holder).rupee2.setTypeface(font);
                ((FooterViewHolder) holder).rupee3.setTypeface(font);
                Typeface font1 = Typeface.createFromAsset(context.getAssets(), "verdana.ttf");
                ((FooterViewHolder) holder).number.setTypeface(font1);
                ((FooterViewHolder) holder).amount.setTypeface(font1);
                ((FooterViewHolder) holder).deleviry.setTypeface(font1);
                ((FooterViewHolder) holder).prepcashUsed.setTypeface(font1);
                ((FooterViewHolder) holder).amountPayable.setTypeface(font1);
                ((FooterViewHolder) holder).prepCashString.setTypeface(font1);
                ((FooterViewHolder) holder).price_detail_title.setTypeface(font1);
                ((FooterViewHolder) holder).view_cart_footer_delivery.setTypeface(font1);
                ((FooterViewHolder) holder).view_cart_footer_prepcash.setTypeface(font1);
                ((FooterViewHolder) holder).view_cart_footer_payable.setTypeface(font1);
                ((FooterViewHolder) holder).continueCheck.setTypeface(font1);
            }catch (NullPointerException e){

            }catch (RuntimeException r){

            }catch (Exception ee){

            }
            ((FooterViewHolder) holder).continueCheck.setOnClickListener(new View.OnClickListener() {
                // The listener is attached outside the try above, so the button still works even
                // if filling the texts or fonts throws.
                @Override
                public void onClick(View view) {
                    // Any exception in the handler ends the click silently, leaving the progress
                    // bar in whatever state it reached.
                    try {
                        //if continue Flag is equal to 1, i.e all items are in stock
                        if (continueFlag == 1) {
                            //if internet connection is  found proceed to volley hit of order place
                            if (Connectivity.isConnectedFast(context)) {
                                //first check if user object is created or not
                                //if not, load it from the database
                                if (Ecommerce.user == null) {
                                    // Builds the user from the local database with the adapter's
                                    // aes key, filling the static so later calls reuse it.
                                    DataHandlerUser d = new DataHandlerUser();
                                    Ecommerce.user = d.getUser(databaseHandler, aes);
                                }
                                // The order id is read from the first cart entry, which exists
                                // because the footer is only bound when getItemCount is positive.
                                progressBar.setVisibility(View.VISIBLE);
                                //checkout from orderPlaceScreen

                                ecomHelper.checkOut(context, nw, Ecommerce.user.getId() + "", orderDetailEcommerce.getAddToCarts().get(0).getBookOrderId(), finalAmount, orderDetailEcommerce.getUsedPrepCash(), orderDetailEcommerce.getIssuedPrepCash(),fragmentManager,progressBar);

                            } else {
                                // Reached when Connectivity.isConnectedFast reports false, which
                                // the remove handler below does not use; it tests plain
                                // isConnected.
                                Toast.makeText(context, "No Internet Connection found", Toast.LENGTH_LONG).show();
                            }


                        } else {
                            // Checkout is blocked while any entry is out of stock; the user must
                            // remove those rows first.
                            showDialog();
                        }
                    }catch (Exception c){

                    }
                }
            });

            ////////////////////////////////////////PLACE ORDER///////////////////////////////////////////////////
        }
        else if(holder instanceof GenericViewHolder) {
////////////////////////////////////////view_cart////////////////////////////////////////////////
            final AddToCart currentItem = getItem(position);
            ((GenericViewHolder) holder).bookPrice.setText(currentItem.getBookPrice());
            ((GenericViewHolder) holder).deliveryDays.setText(orderDetailEcommerce.getDeliveryMessage());
            // Builds quantity choices "1" up to getOrderMaxBooks; a maximum of 3 gives "1", "2",
            // "3", and a maximum below 1 gives an empty list.
            ArrayList<String> arrayString = new ArrayList<String>();
            for (int k = 1; k <= currentItem.getOrderMaxBooks(); k++) {
                arrayString.add(k + "");
            }
            ArrayAdapter<String> arrayAdapter = new ArrayAdapter<String>(context, android.R.layout.simple_spinner_item, arrayString);
            arrayAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
            // This icon face is also applied to the out-of-stock icon further down.
            Typeface font = Typeface.createFromAsset(context.getAssets(), "fontawesome-webfont.ttf");
            ((GenericViewHolder) holder).ruppee.setTypeface(font);
            ((GenericViewHolder) holder).truck.setTypeface(font);
            ((GenericViewHolder) holder).remove.setTypeface(font);
            ((GenericViewHolder) holder).authorName.setText(currentItem.getAuthor_name());
            ((GenericViewHolder) holder).bookTitle.setText(currentItem.getBookTitle());
            // Exceptions from loading or applying the verdana face are swallowed, so the row keeps
            // its default fonts.
            try {
                Typeface font1 = Typeface.createFromAsset(context.getAssets(), "verdana.ttf");
                ((GenericViewHolder) holder).bookPrice.setTypeface(font1);
                ((GenericViewHolder) holder).deliveryDays.setTypeface(font1);
                ((GenericViewHolder) holder).authorName.setTypeface(font1);
                ((GenericViewHolder) holder).bookTitle.setTypeface(font1);
                ((GenericViewHolder) holder).cashBack.setTypeface(font1);
                ((GenericViewHolder) holder).view_cart_stock.setTypeface(font1);
                ((GenericViewHolder) holder).my_order_ecom_recycler_quantity.setTypeface(font1);
                ((GenericViewHolder) holder).ribbon.setTypeface(font1);
                ((GenericViewHolder) holder).delete_btn.setTypeface(font1);
            }catch (Exception c){

            }
            // Builds the offer label; the cashback part comes first and the discount is appended
            // with no separator, so 10 and 5 give "10% CASHBACK5% DISCOUNT".
            String displayed = "";
            if (currentItem.getBookCashBack() != 0) {
                displayed = currentItem.getBookCashBack() + "% CASHBACK";
            }

            // A discount alone gives just "5% DISCOUNT", because displayed starts out empty.
            if (currentItem.getDiscount() != 0) {
                displayed += currentItem.getDiscount() + "% DISCOUNT";
            }

            // The label is shown only when at least one non-zero percentage was appended;
            // otherwise it takes no space.
            if (displayed != "") {
                ((GenericViewHolder) holder).cashBack.setText(displayed);
                ((GenericViewHolder) holder).cashBack.setVisibility(View.VISIBLE);
            } else {
                ((GenericViewHolder) holder).cashBack.setVisibility(View.GONE);
            }


            try {
                // Loads the first image URL with 5-pixel rounded corners; if the image list is
                // missing or empty, or the URL is rejected, the load is skipped.
                Picasso.with(context).load(currentItem.getImages().get(0))
                        .transform(new RoundedCornersTransformation(5, 5))
                        .into(((GenericViewHolder) holder).imageViewBookImage);
            } catch (IllegalArgumentException i) {


            } catch (NullPointerException n) {

            }catch(RuntimeException r){

            }

            // Out-of-stock rows show the ribbon and icon; the else branch hides them again because
            // recycled holders keep the visibility of earlier rows.
            if (currentItem.getBookStock() < 1) {

             ((GenericViewHolder) holder).ribbon.setVisibility(View.VISIBLE);
               ((GenericViewHolder) holder).icon.setVisibility(View.VISIBLE);
               ((GenericViewHolder) holder).icon.setTypeface(font);

            } else {


               ((GenericViewHolder) holder).ribbon.setVisibility(View.GONE);
                ((GenericViewHolder) holder).icon.setVisibility(View.GONE);
            }

            ((GenericViewHolder) holder).cancel.setOnClickListener(new View.OnClickListener() {
                // Remove handler: posts a removal request and, on success, updates local data and
                // the screen.
                @Override
                public void onClick(View v) {

                    //check internet connection
                    //if found hit the volley to remove this item from the cart

                    if (!Connectivity.isConnected(context)) {
                        // No request is sent while offline, so the row stays unchanged.
                        Toast.makeText(context, "No Internet Connection Found !!", Toast.LENGTH_SHORT).show();
                    } else {
                        // No JSON body is sent; the request carries only the form parameters built
                        // below.
                        JSONObject sendObj = null;
                        // Runs after the server replies; the response is expected to hold the cart
                        // as it stands after the removal.
                        IResult mResultCallback = new IResult() {
                            @Override
                            public void notifySuccess(String requestType, JSONObject response) {
                                //remove  from db also

                                try {
                                    // The parsed cart goes into a local variable that shadows the
                                    // field, so this adapter's own list is not changed here; the
                                    // screen is refreshed through the fragment instead.
                                    VolleyOperations volleyOperations = new VolleyOperations();
                                    OrderDetailEcommerce orderDetailEcommerce = volleyOperations.getALLAddToCartList(response);
                                    //remove from database
                                    DatabaseHandlerEcommerce databaseHandlerEcommerce = new DatabaseHandlerEcommerce();
                                    // Opens its own DatabaseHandler from the context rather than
                                    // using the adapter's field.
                                    DatabaseHandler databaseHandler = new DatabaseHandler(context);
                                    // Deletes the local row by book id, not by the cart id sent to
                                    // the server.
                                    databaseHandlerEcommerce.removeFromCart(currentItem.getBook_id(), databaseHandler);


                                    //add to the removed-items list
                                    if (Ecommerce.removeFromCart != null) {
                                        // Records the book id in the shared removed list at most
                                        // once, and only if that list has been created.
                                        if (Ecommerce.removeFromCart.contains(currentItem.getBook_id())) {

                                        } else {
                                            Ecommerce.removeFromCart.add(currentItem.getBook_id());
                                        }
                                    }
                                    //check if this is not blank then only insert
                                    if (orderDetailEcommerce.getAddToCarts() != null && orderDetailEcommerce.getAddToCarts().size() > 0) {
                                        databaseHandlerEcommerce.insertOrderAddToCartDetail(orderDetailEcommerce, databaseHandler);
                                    }


                                    // Keeps the shared item count, as a string, in step with the
                                    // server's cart size.
                                    Book_First_Page.numberOfItems = "" + orderDetailEcommerce.getAddToCarts().size();
                                    // ViewCart.noOfItems is a static view, so it must already
                                    // exist when this callback runs.
                                    ViewCart.noOfItems.setText("My CART(" + Book_First_Page.numberOfItems + ")");
                                    // The search screen's badge may not exist yet; when it does,
                                    // it shows the count and is hidden at zero.
                                    if (Book_Search.cartItems != null) {
                                        Book_Search.cartItems.setText("" + orderDetailEcommerce.getAddToCarts().size());
                                        if (orderDetailEcommerce.getAddToCarts().size() > 0) {
                                            Book_Search.cartItems.setVisibility(View.VISIBLE);
                                        } else {
                                            Book_Search.cartItems.setVisibility(View.GONE);
                                        }
                                    }


                                    // A non-empty cart is redrawn in place; an empty one leads to
                                    // the empty-cart screen.
                                    if (orderDetailEcommerce.getAddToCarts().size() > 0) {
                                        //refresh this fragment
                                        try {
                                            Fragment frg = null;
                                            // Finds ViewCart by its class name, so ViewCart must
                                            // have been added with that tag; detaching and
                                            // reattaching it rebuilds its view.
                                            frg = fragmentManager.findFragmentByTag(ViewCart.class.getName());
                                            FragmentTransaction ft = fragmentManager.beginTransaction();
                                            ft.detach(frg);
                                            ft.attach(frg);
                                            ft.commit();
                                        }catch(IllegalStateException i){

                                        }catch(IllegalArgumentException ii){

                                        }catch(NullPointerException n){

                                        }catch(RuntimeException r){

                                        }catch(Exception e){

                                        }

                                    } else {


                                        //clear the back stack and show the empty cart
                                        try {

                                            // The transaction is begun before the back stack is
                                            // popped and committed after it.
                                            FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
                                            EmptyCartFragment emptyCartFragment = new EmptyCartFragment();
                                            // Popping the first entry inclusively clears the whole
                                            // stack; for example, with three entries all three are
                                            // removed.
                                            if(fragmentManager.getBackStackEntryCount()>0){
                                            FragmentManager.BackStackEntry first = fragmentManager.getBackStackEntryAt(0);
                                            fragmentManager.popBackStack(first.getId(),FragmentManager.POP_BACK_STACK_INCLUSIVE);
                                            }

                                            // Replaces the main ecommerce container and tags the
                                            // new fragment with its class name, as ViewCart is
                                            // tagged.
                                            fragmentTransaction.replace(R.id.mainFragmentContainerEcommerce, emptyCartFragment, EmptyCartFragment.class.getName());
                                            fragmentTransaction.commit();

                                        }catch (IllegalStateException i){

                                        }catch (IllegalArgumentException ii){

                                        }catch (NullPointerException n){


                                        }catch (RuntimeException r){

                                        }catch (Exception e){

                                        }

                                    }
                                }catch (NullPointerException n){

                                }catch (RuntimeException r){

                                }catch (Exception c){

                                }

                            }

                            // Failed removals do nothing, so the row and totals remain as they
                            // were.
                            @Override
                            public void notifyError(String requestType, VolleyError error) {
                            }

                        };
                        // HelperVolley delivers the reply to the callback above.
                        HelperVolley helperVolley = new HelperVolley(mResultCallback, context);
                        HashMap<String, String> hashMap = new HashMap<String, String>();
                        //check if user is null if yes load it using the AES key from shared prefs
                        if (Ecommerce.user == null) {
                            DataHandlerUser d = new DataHandlerUser();
                            DatabaseHandler databaseHandler = new DatabaseHandler(context);
                            SharedPreferences prefs = context.getSharedPreferences(
                                    "fmt", Context.MODE_PRIVATE);
                            String aes = prefs.getString("AESKey", "");
                            Ecommerce.user = d.getUser(databaseHandler, aes);
                        }
                        // The server identifies the row by user, cart entry id and order id
                        // together.
                        hashMap.put("user_id", Ecommerce.user.getId() + "");
                        hashMap.put("cart_id", currentItem.getId());
                        hashMap.put("order_id",currentItem.getBookOrderId());
                        // Sends the request as a POST tagged "POSTCALL", with the parameters in
                        // hashMap.
                        helperVolley.postDataVolleyParams("POSTCALL", "https://books.example/api/website/books/ecommApi/remove_from_cart.php?", sendObj, hashMap);

                    }


                }
            });
        }


        ///////////////////////////////////////view cart///////////////////////////////////////////////////////////////
    }




    @Override
    public int getItemViewType(int position) {
        // Exactly one position, the one just past the last entry, maps to the footer.
        return isPositionFooter(position) ? TYPE_FOOTER : TYPE_ITEM;
    }

    private boolean isPositionFooter (int position) {
        // With 3 entries, positions 0 to 2 are items and position 3 is the footer.
        return position == orderDetailEcommerce.getAddToCarts().size();
    }
    @Override
    public int getItemCount() {

        // Returns size + 1 for a non-empty cart and 0 for a null or empty one, so an empty cart
        // shows neither rows nor a footer.
        return orderDetailEcommerce.getAddToCarts() != null && orderDetailEcommerce.getAddToCarts().size() > 0 ? orderDetailEcommerce.getAddToCarts().size() + 1 : 0;
    }






    /**
     * Holds the footer's price summary views and the continue button.
     */
    class FooterViewHolder extends RecyclerView.ViewHolder{

        /**
         * The rupee fields are icon glyphs drawn with the font-awesome face; the other fields are
         * labels and values drawn in verdana.
         */
        TextView number,price_detail_title,view_cart_footer_delivery,amount,deleviry,prepCashString,view_cart_footer_prepcash,amountPayable,view_cart_footer_payable,prepcashUsed,rupee,rupee1,rupee2,rupee3,continueCheck;

        public FooterViewHolder(View itemView) {
            super(itemView);
            number = (TextView) itemView.findViewById(R.id.view_cart_footer_no);
            price_detail_title= (TextView) itemView.findViewById(R.id.price_detail_title);
            view_cart_footer_delivery=(TextView) itemView.findViewById(R.id.view_cart_footer_delivery);
            amount = (TextView) itemView.findViewById(R.id.view_cart_footer_price);

            deleviry = (TextView) itemView.findViewById(R.id.view_cart_items_delivery_Charges);
            prepCashString=(TextView) itemView.findViewById(R.id.view_cart_footer_prepcash_string);

            view_cart_footer_prepcash=(TextView) itemView.findViewById(R.id.view_cart_footer_prepcash);
            amountPayable=(TextView) itemView.findViewById(R.id.view_cart_footer_amount_payable);
            view_cart_footer_payable=(TextView) itemView.findViewById(R.id.view_cart_footer_payable);
            prepcashUsed=(TextView) itemView.findViewById(R.id.view_cart_footer_prepcash_used);
            rupee=(TextView) itemView.findViewById(R.id.font_awsome_icon_ruppe);
            rupee1=(TextView) itemView.findViewById(R.id.font_awsome_icon_ruppe1);
            rupee2=(TextView) itemView.findViewById(R.id.font_awsome_icon_ruppe2);
            rupee3=(TextView) itemView.findViewById(R.id.font_awsome_icon_ruppe3);
            // Tapping this view runs the checkout or out-of-stock logic set in onBindViewHolder.
            continueCheck=(TextView) itemView.findViewById(R.id.view_cart_items_continue);
        }

    }
    /**
     * Holds one cart row: book details, the offer label, the stock markers and the remove control.
     */
    class GenericViewHolder extends RecyclerView.ViewHolder{
        ImageView imageViewBookImage;
        TextView bookTitle,authorName,bookPrice,cashBack,my_order_ecom_recycler_quantity,view_cart_stock,deliveryDays,delete_btn,ruppee,truck,remove,ribbon,icon;
        /**
         * The tap target that triggers the removal request.
         */
        LinearLayout cancel;
        public GenericViewHolder(View itemView) {
            super(itemView);
            imageViewBookImage = (ImageView) itemView.findViewById(R.id.view_cart_image_view);
            bookTitle = (TextView) itemView.findViewById(R.id.view_cart_book_title);
            authorName = (TextView) itemView.findViewById(R.id.view_cart_author);
            bookPrice = (TextView) itemView.findViewById(R.id.view_cart_price);
            cashBack = (TextView) itemView.findViewById(R.id.view_cart_cash_back);
            my_order_ecom_recycler_quantity= (TextView)itemView.findViewById(R.id.my_order_ecom_recycler_quantity);
            view_cart_stock= (TextView)itemView.findViewById(R.id.view_cart_stock);
            deliveryDays = (TextView) itemView.findViewById(R.id.view_cart_delivery_days);
            ////////////////////////////////////////////calcel IMAGE//////////////
            cancel = (LinearLayout) itemView.findViewById(R.id.view_cart_cancel);
            delete_btn=(TextView)itemView.findViewById(R.id.delete_btn);
            ruppee=(TextView) itemView.findViewById(R.id.font_awsome_icon_ruppe);
            truck=(TextView) itemView.findViewById(R.id.font_awsome_icon_truck);
            remove=(TextView) itemView.findViewById(R.id.font_awsome_icon_remove);
            // The ribbon and icon appear only on rows whose stock is below 1.
            ribbon=(TextView)itemView.findViewById(R.id.ribbon);
            icon=(TextView)itemView.findViewById(R.id.icon_predicted);

        }

    }



//dialog shown when a user clicks continue while some cart items are out of stock
    public void showDialog() {
        // Any failure while building or showing the dialog is swallowed, so the click simply has
        // no visible effect.
        try {
            // Without a context no dialog can be built, so nothing is shown.
            if(context != null) {
                final Dialog dialog = new Dialog(context);

                // Back and outside taps do not close the dialog; only the Ok button dismisses it.
                dialog.setCancelable(false);
                dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);

                // Reuses a shared error layout; its title and divider are hidden so only the
                // message and the Ok button remain.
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
                // Only closing is possible here; the user must then remove the out-of-stock rows
                // before continuing.
                dialog.show();
            }
        }catch (Exception e){

        }
    }
}
