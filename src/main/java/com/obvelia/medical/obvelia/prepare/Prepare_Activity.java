/*
 * Shows the Prepare dashboard as a list of PrepareHeads rows. The rows come from the local
 * database, read with the stored AES key, or are fetched through PrepareHelper when the cache is
 * empty. onCreate binds views, loads the user, wires the footer and back button, then calls
 * prepare(). prepare() either fills the list from cache through commonFunction or starts a network
 * load behind the progress bar, and opens a retry dialog when offline. commonFunction rebuilds the
 * RecyclerView adapter and starts one background refresh after a cached load. The notification
 * badge follows the "fmt" preferences through a change listener, and back navigation from a lone
 * activity goes to MainActivity when a user id is stored.
 */
package com.obvelia.medical.obvelia.prepare;

import android.app.ActivityManager;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindColor;
import butterknife.BindView;
import butterknife.ButterKnife;

import com.obvelia.medical.obvelia.CommonActivity;
import com.obvelia.medical.obvelia.DatabaseOperations.DataHandlerUser;
import com.obvelia.medical.obvelia.DatabaseOperations.DatabaseHandler;
import com.obvelia.medical.obvelia.DatabaseOperations.DatabaseHandlerPrepare;
import com.obvelia.medical.obvelia.FooterHelper;
import com.obvelia.medical.obvelia.Helper.Connectivity;
import com.obvelia.medical.obvelia.Helper.NetworkConnection;
import com.obvelia.medical.obvelia.MainActivity;
import com.obvelia.medical.obvelia.R;
import com.obvelia.medical.obvelia.model.PrepareHeads;
import com.obvelia.medical.obvelia.model.User;
import com.obvelia.medical.obvelia.network.NetworkChangeReceiver;
import com.obvelia.medical.obvelia.prepare.adapter.Prepare_Dashboard_Test_Adapter;

import java.util.ArrayList;
import java.util.List;

public class Prepare_Activity extends CommonActivity implements SharedPreferences.OnSharedPreferenceChangeListener {
    /**
     * These static fields belong to the class rather than an instance, so they hold whatever the
     * most recently created Prepare_Activity assigned; db, user, progressBar and footer are set in
     * onCreate.
     */
    public static DatabaseHandler db;
    public static LinearLayout footer;
    /**
     * Both counters are reset to 0 each time prepare() runs, including retries from the connection
     * dialog.
     */
    public static int currentNumber = 0;
    public static int fragmentNumber = 0;
    public static User user = null;
    public static String current = "prepare";
    public static ProgressBar progressBar;
    String aes;
    @BindView(R.id.toolbar_back)
    ImageView back;
    Bundle bundle;
    @BindColor(R.color.darkBlue)
    int colorPrimary;
    int courseId;
    Prepare_Dashboard_Test_Adapter dashboard_test_adapter;
    DatabaseHandlerPrepare databaseHandlerPrepare;
    @BindColor(R.color.colorred)
    int defaultColor;
    @BindView(R.id.footer_layout_home_image_view_linear)
    LinearLayout footerHomeLinear;
    @BindView(R.id.footer_layout_live_classes_view_linear)
    LinearLayout footerLiveClasses;
    @BindView(R.id.footer_layout_home_prepare_view_linear)
    LinearLayout footerPrepare;
    @BindView(R.id.footer_layout_profile_image_view_linear)
    LinearLayout footerProfile;
    @BindView(R.id.footer_layout_prepare)
    TextView footerText;
    @BindView(R.id.comming_soon)
    FrameLayout frameLayout;
    @BindView(R.id.headertextid2)
    TextView headerText;
    @BindView(R.id.footer_layout_home_image_view)
    TextView home_footer;
    @BindView(R.id.footer_layout_profile_image_view)
    TextView more_footer;
    NetworkChangeReceiver networkChangeReceiver;
    @BindView(R.id.notification_number)
    TextView notificationNumber;
    @BindView(R.id.footer_layout_live_classes_image_view)
    TextView notification_footer;
    NetworkConnection nw;
    SharedPreferences preferences;
    PrepareHelper prepareHelper;
    @BindView(R.id.footer_layout_home_prepare_view_image_view)
    TextView prepare_footer;
    @BindView(R.id.lesson_list)
    RecyclerView recyclerViewMain;
    SharedPreferences sharedPreferences;
    /**
     * Set when the list is filled from cache; commonFunction reads it to decide whether to start a
     * single network refresh.
     */
    public boolean isBackground = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.prepare_activity);
        overridePendingTransition(0, 0);
        // Must come after setContentView, because the binding looks up the annotated views in the
        // inflated layout; the view fields are null before this call.
        ButterKnife.bind(this);
        // If the icon font asset cannot be loaded, the exception is caught and the footer icons
        // keep their default typeface; the red color on prepare_footer is then skipped too, since
        // it is set inside the same block.
        try {
            Typeface font = Typeface.createFromAsset(getApplicationContext().getAssets(), "fontawesome-webfont.ttf");
            home_footer.setTypeface(font);
            prepare_footer.setTypeface(font);
            notification_footer.setTypeface(font);
            more_footer.setTypeface(font);
            prepare_footer.setTextColor(defaultColor);
        } catch (Exception e) {
        }

        // The same "fmt" file is read again in onBackPressed; registering this activity as
        // listener lets onSharedPreferenceChanged update the badge while the screen is open.
        sharedPreferences = getSharedPreferences("fmt", MODE_PRIVATE);
        sharedPreferences.registerOnSharedPreferenceChangeListener(this);

        // The stored key is passed to every user and dashboard read below.
        aes = sharedPreferences.getString("AESKey", "");
        // The badge is shown here only for a non-zero count; a count of 0 or a missing key leaves
        // the view as the layout defines it.
        if (sharedPreferences.contains("notificationNumber")) {
            int noti = sharedPreferences.getInt("notificationNumber", 0);
            if (noti != 0) {
                notificationNumber.setText(noti + "");
                notificationNumber.setVisibility(View.VISIBLE);
            }
        }
        DataHandlerUser dataHandlerUser = new DataHandlerUser();
        db = new DatabaseHandler(this);
        user = dataHandlerUser.getUser(db, aes);
        nw = new NetworkConnection(Prepare_Activity.this);
        // progressBar must be assigned before prepare() runs, since both prepare() and
        // commonFunction change its visibility.
        progressBar = (ProgressBar) findViewById(R.id.progressBar2);
        footer = (LinearLayout) findViewById(R.id.activity_test_series_footer);
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        db = new DatabaseHandler(Prepare_Activity.this);
        DataHandlerUser dataHandlerUser2 = new DataHandlerUser();
        user = dataHandlerUser2.getUser(db, aes);
        headerText.setText("Prepare");
        footerText.setTextColor(defaultColor);
        FooterHelper footerHelper = new FooterHelper();
        footerHelper.listenFooterControls(footerHomeLinear, footerPrepare, footerLiveClasses, footerProfile,
                getApplicationContext(), "prepare", Prepare_Activity.this);
        // Runs last, after db, aes, nw and progressBar are set, because prepare() uses each of
        // them.
        prepare();

    }

    /**
     * Chooses how to fill the dashboard. With 0 cached heads and a connection, the progress bar
     * shows and PrepareHelper fetches the data. With 0 heads and no connection, the retry dialog
     * opens. With any cached heads, the list is drawn from them at once and isBackground is set,
     * so commonFunction also refreshes from the network.
     */
    public void prepare() {
        // Hides the coming-soon overlay on every run, so a retry from the dialog hides it as well.
        frameLayout.setVisibility(View.GONE);
        currentNumber = 0;
        fragmentNumber = 0;
        databaseHandlerPrepare = new DatabaseHandlerPrepare();
        // The result size decides between the cached path and the network path below.
        ArrayList<PrepareHeads> prepareHeadses = databaseHandlerPrepare.getAllPrepareHeads(db, aes);
        prepareHelper = new PrepareHelper();
        if (prepareHeadses.size() == 0) {
            if (nw.isConnectingToInternet()) {
                if (Connectivity.isConnectedFast(getApplicationContext())) {
                }
                progressBar.setVisibility(View.VISIBLE);
                prepareHelper.volleyInitialPrepareDashboard(this, this);
            } else {
                Connection_Dialog();
            }
        } else {
            isBackground = true;
            commonFunction(prepareHelper.readPrepareDashboard(db, databaseHandlerPrepare, aes));
        }
    }

    /**
     * Any selected menu item is treated as back navigation before the default handling runs.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        onBackPressed();
        return super.onOptionsItemSelected(item);
    }

    /**
     * Reads the first entry of getRunningTasks, the most recent task, to see whether this activity
     * is the only one left in it. If it is and the top activity is not MainActivity, a stored
     * non-zero userId opens MainActivity instead of leaving the app, while userId 0 just closes
     * this screen. With more than one activity in the task, it acts as a normal back press.
     */
    @Override
    public void onBackPressed() {
        try {
            ActivityManager manager = ((ActivityManager) this.getSystemService(Context.ACTIVITY_SERVICE));
            List<ActivityManager.RunningTaskInfo> runningTaskInfo = manager.getRunningTasks(10);
            if (runningTaskInfo.get(0).numActivities == 1) {
                if (runningTaskInfo.get(0).topActivity.getClassName().equals("com.obvelia.medical.obvelia.MainActivity")) {
                    super.onBackPressed();
                    finish();
                } else {
                    // Last activity in the task: go to the main screen if a user is logged in
                    if (preferences == null) {
                        preferences = getSharedPreferences("fmt", MODE_PRIVATE);
                    }
                    int userId = preferences.getInt("userId", 0);
                    if (userId != 0) {
                        Intent in = new Intent(getApplicationContext(), MainActivity.class);
                        startActivity(in);
                        finish();
                    } else {
                        super.onBackPressed();
                        finish();
                    }
                }
            } else {
                super.onBackPressed();
                finish();
            }
        } catch (IllegalStateException | NullPointerException e) {
        }
    }

    /**
     * The dialog cannot be cancelled. OK re-runs prepare() only when a connection is now found,
     * and otherwise leaves the dialog up. Cancel closes it and leaves the list empty.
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
                    prepare();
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

    /**
     * Builds a new adapter and vertical layout manager on each call, so the new rows replace any
     * earlier list contents.
     */
    public void commonFunction(ArrayList<PrepareHeads> prepareHeadsArrayList) {
        progressBar.setVisibility(View.INVISIBLE);
        dashboard_test_adapter = new Prepare_Dashboard_Test_Adapter(getApplicationContext(), prepareHeadsArrayList, getSupportFragmentManager());
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(this.getApplicationContext(), LinearLayoutManager.VERTICAL, false);
        recyclerViewMain.setHasFixedSize(true);
        recyclerViewMain.setNestedScrollingEnabled(false);
        recyclerViewMain.setLayoutManager(mLayoutManager);
        recyclerViewMain.setAdapter(dashboard_test_adapter);

        // isBackground is cleared before the request, so a later call with the flag false draws
        // the list without starting another fetch. On a slow or missing connection the cached list
        // stays as drawn.
        if (isBackground && Connectivity.isConnectedFast(getApplicationContext())) {
            isBackground = false;
            prepareHelper.volleyInitialPrepareDashboard(this, this);
        }
    }

    @Override
    public void onSharedPreferenceChanged(SharedPreferences sharedPreferences, String key) {
        if ("notificationNumber".equals(key)) {
            int value = sharedPreferences.getInt(key, 0);
            notificationNumber.setText(value + "");
            if (value == 0) {
                notificationNumber.setVisibility(View.GONE);
            } else {
                notificationNumber.setVisibility(View.VISIBLE);
            }
        }
    }


    @Override
    protected void onResume() {
        super.onResume();
    }

    /**
     * Opens a full-screen, non-cancelable prompt whose single Update button is its only control,
     * with no way to dismiss it.
     */
    @Override
    public void Connection_Dialog_update_app() {
        try {
            final Dialog dialog = new Dialog(this, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
            dialog.setCancelable(false);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setContentView(R.layout.update_app);

            TextView Ok = (TextView) dialog.findViewById(R.id.ok);
            TextView titleView = (TextView) dialog.findViewById(R.id.title);
            TextView titleInfView = (TextView) dialog.findViewById(R.id.titleInf);
            Ok.setText("Update");


            Ok.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    final String appPackageName = getPackageName(); // getPackageName() from Context or Activity object
                    try {
                        // Opens the store app's listing for this package; if no app handles the
                        // market scheme, the web listing for the same package opens instead.
                        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + appPackageName)));
                    } catch (ActivityNotFoundException anfe) {
                        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + appPackageName)));
                    }
                }
            });
            dialog.show();
        } catch (IllegalStateException | IllegalArgumentException e) {
            return;
        } catch (Exception e) {

        }
    }


}
