/*
 * Hosts the shop screens. onCreate loads the stored user with the AES key kept in preferences,
 * then opens either the order list or the book catalogue, depending on the static ecommerceDirect
 * the caller sets before starting the activity. The catalogue is read from the local database when
 * it has categories, with a refresh request when online. Otherwise it is fetched over the network,
 * or a retry dialog is shown when offline. Many fields are static, so they outlive this instance
 * and hold whatever the last created Ecommerce set.
 */
package com.obvelia.medical.obvelia;

import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.obvelia.medical.obvelia.Constant.Constant;
import com.obvelia.medical.obvelia.DatabaseOperations.DataHandlerUser;
import com.obvelia.medical.obvelia.DatabaseOperations.DatabaseHandler;
import com.obvelia.medical.obvelia.DatabaseOperations.DatabaseHandlerEcommerce;
import com.obvelia.medical.obvelia.Helper.Connectivity;
import com.obvelia.medical.obvelia.Helper.NetworkConnection;
import com.obvelia.medical.obvelia.ecommerce.EcomHelper;
import com.obvelia.medical.obvelia.ecommerce.fragments.OrderDetail;
import com.obvelia.medical.obvelia.model.BookCategory;
import com.obvelia.medical.obvelia.model.User;

import java.util.ArrayList;
import java.util.HashMap;

// book shop: hosts the ecommerce fragments in mainFragmentContainerEcommerce; what to show is passed in ecommerceDirect
// ("" = book list, a book id = that book, "-1" = my orders)
public class Ecommerce extends CommonActivity {

    /**
     * Assigned in each onCreate; hideKeyboard uses its window token.
     */
    public static ProgressBar progressBarWait;
    /**
     * Null until onCreate runs, and ecommerce() reads its course id, so ecommerce() must only run
     * after onCreate.
     */
    public static User user = null;
    public static int currentNumber = 0;
    public static int fragmentNumber = 0;
    /**
     * Reset to empty once the "-1" case is handled, so a later start that does not set it again
     * opens the catalogue rather than the orders again.
     */
    public static String ecommerceDirect = "";
    public static LinearLayout footer;
    public static HashMap<String, String> hashMap = new HashMap<String, String>();
    public static ArrayList<String> removeFromCart = new ArrayList<String>();
    DatabaseHandler db;
    DatabaseHandlerEcommerce databaseHandlerEcommerce;
    SharedPreferences sharedPreferences;
    NetworkConnection nw;
    String aes;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ecommerce);
        overridePendingTransition(0, 0);

        progressBarWait = (ProgressBar) findViewById(R.id.progressBar2);
        footer = (LinearLayout) findViewById(R.id.activity_test_series_footer);
        sharedPreferences = getSharedPreferences("fmt", Context.MODE_PRIVATE);
        // Key read from the "fmt" preferences under "AESKey" and passed to the user lookup and to
        // every ecom helper call below.
        aes = sharedPreferences.getString("AESKey", "");
        nw = new NetworkConnection(this);
        db = new DatabaseHandler(this);
        databaseHandlerEcommerce = new DatabaseHandlerEcommerce();
        DataHandlerUser dataHandlerUser = new DataHandlerUser();
        user = dataHandlerUser.getUser(db, aes);

        // A null value would make the equals call below throw, so it is normalised first.
        if (ecommerceDirect == null || ecommerceDirect.equals("")) {
            ecommerceDirect = "";
        }
        // Example: "-1" is cleared and opens OrderDetail; "" or a book id goes to ecommerce().
        if (ecommerceDirect.equals("-1")) {
            ecommerceDirect = "";
            myOrders();
        } else {
            ecommerce();
        }
    }

    // books list, or the single book of ecommerceDirect
    public void ecommerce() {
        currentNumber = 0;
        EcomHelper ecomHelper = new EcomHelper();
        ArrayList<BookCategory> bookCategories = databaseHandlerEcommerce.getAllBooksCategory(db, user.getCourseId(), aes);
        // No cached categories means a first load: fetch over the network when connected,
        // otherwise show the retry dialog.
        if (bookCategories.size() == 0) {
            if (nw.isConnectingToInternet()) {
                ecomHelper.volleyInitialEcomm(this, db, databaseHandlerEcommerce, getSupportFragmentManager(), aes);
            } else {
                Connection_Dialog();
            }
        } else {
            // The flag is false only while the cached data is read, and is true again before the
            // online refresh starts.
            Constant.isBackgroundEcommerce = false;
            ecomHelper.readVolleyInitialEcomm(this, db, databaseHandlerEcommerce, getSupportFragmentManager(), aes);
            Constant.isBackgroundEcommerce = true;
            if (nw.isConnectingToInternet()) {
                ecomHelper.volleyInitialString(user.getCourseId(), this, aes, getSupportFragmentManager());
                // On a connection that isConnectedFast rejects, the wait spinner is hidden right
                // after the refresh request is issued.
                if (!Connectivity.isConnectedFast(getApplicationContext())) {
                    progressBarWait.setVisibility(View.INVISIBLE);
                }
            }
        }
    }

    /**
     * Shows OrderDetail in the fragment container unless a fragment with its class-name tag is
     * already added, so repeated calls do not stack copies. Transaction errors, such as a commit
     * after the state is saved, are swallowed.
     */
    public void myOrders() {
        try {
            OrderDetail orderDetail = new OrderDetail();
            Fragment fragmentMain = getSupportFragmentManager().findFragmentByTag(OrderDetail.class.getName());
            if (fragmentMain == null || !fragmentMain.isAdded()) {
                FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
                fragmentTransaction.replace(R.id.mainFragmentContainerEcommerce, orderDetail, orderDetail.getClass().getName());
                fragmentTransaction.commit();
            }
        } catch (IllegalStateException | IllegalArgumentException | NullPointerException e) {
        }
    }

    /**
     * Uses the progress bar's window token; a null progressBarWait, before any Ecommerce is
     * created, ends in a caught NullPointerException.
     */
    public static void hideKeyboard(Context context) {
        try {
            InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(progressBarWait.getWindowToken(), 0);
        } catch (NullPointerException e) {
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Any menu item, including the toolbar home arrow, acts as back.
        onBackPressed();
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onBackPressed() {
        // IllegalStateException and NullPointerException thrown during back handling are
        // swallowed.
        try {
            super.onBackPressed();
        } catch (IllegalStateException | NullPointerException e) {
        }
    }

    /**
     * The dialog cannot be cancelled by tapping outside or by back. OK reruns ecommerce() and
     * closes only once a connection is present, and Cancel just closes it.
     */
    private void Connection_Dialog() {
        final Dialog dialog = new Dialog(this);
        dialog.setCancelable(false);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.connection_error);
        TextView Ok = (TextView) dialog.findViewById(R.id.ok);
        TextView cancel = (TextView) dialog.findViewById(R.id.connection_error_dismiss);
        Ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (nw.isConnectingToInternet()) {
                    dialog.dismiss();
                    ecommerce();
                }
            }
        });
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.show();
    }
}
