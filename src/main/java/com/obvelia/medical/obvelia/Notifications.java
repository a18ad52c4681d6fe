/*
 * Shows the user's notifications in a fragment container. It reads them from the local database,
 * or, when the database holds none, fetches them from the server, stores them and reads them back.
 * onCreate binds the views, sets fonts and the highlight colour on the header and footer, resets
 * the stored unread count to zero, wires the footer tabs, loads the user and calls checkData.
 * checkData picks the local or remote path, and both end in setData, which swaps in a list
 * fragment or an empty-state fragment. A preference listener keeps the unread badge in step with
 * "notificationNumber", and onResume re-runs checkData when the list fragment's static resumeFlag
 * is 1.
 */
package com.obvelia.medical.obvelia;

import android.app.Dialog;
import android.app.NotificationManager;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindColor;
import butterknife.BindView;
import butterknife.ButterKnife;

import com.android.volley.VolleyError;
import com.obvelia.medical.obvelia.Constant.Constant;
import com.obvelia.medical.obvelia.DatabaseOperations.DataHandlerUser;
import com.obvelia.medical.obvelia.DatabaseOperations.DatabaseHandler;
import com.obvelia.medical.obvelia.Helper.HelperVolley;
import com.obvelia.medical.obvelia.Helper.IResult;
import com.obvelia.medical.obvelia.Helper.VolleyOperations;
import com.obvelia.medical.obvelia.model.Notification;
import com.obvelia.medical.obvelia.model.User;
import com.obvelia.medical.obvelia.notification.EmptyNotification;
import com.obvelia.medical.obvelia.notification.NotificationFragment;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

public class Notifications extends CommonActivity implements SharedPreferences.OnSharedPreferenceChangeListener {
    /**
     * Shared by checkData, setData's callers and the network callback, which writes fetched rows
     * before reading them back.
     */
    DatabaseHandler databaseHandler;

    @BindView(R.id.footer_layout_liveClasses)
    TextView footerText;
    @BindView(R.id.footer_layout_live_classes_view_linear)
    LinearLayout footerLiveClasses;
    @BindView(R.id.footer_layout_profile_image_view_linear)
    LinearLayout footerProfile;
    @BindView(R.id.footer_layout_home_prepare_view_linear)
    LinearLayout footerPrepare;
    @BindView(R.id.footer_layout_home_image_view_linear)
    LinearLayout footerHomeLinear;

    @BindView(R.id.headertextid2)
    TextView headerText;
    @BindView(R.id.toolbar_back)
    ImageView back;
    /**
     * The "fmt" preference store, which holds both the unread count and the key used to read the
     * stored user.
     */
    SharedPreferences preferences;
    @BindView(R.id.notification_number)
    TextView notificationNumber;
    /**
     * Loaded in onCreate; volleyInitial reads the course id and email from it, so it must be set
     * before any fetch.
     */
    User user;
    Typeface font;
    Typeface font1;
    @BindView(R.id.footer_layout_home_image_view)
    TextView home_footer;
    @BindView(R.id.footer_layout_home_prepare_view_image_view)
    TextView prepare_footer;
    @BindView(R.id.footer_layout_live_classes_image_view)
    TextView notification_footer;
    @BindView(R.id.footer_layout_home)
    TextView homeTab;
    @BindView(R.id.footer_layout_prepare)
    TextView prepareTab;
    @BindView(R.id.footer_layout_profile)
    TextView footerTab;
    @BindView(R.id.footer_layout_profile_image_view)
    TextView more_footer;


    @BindColor(R.color.darkBlue)
    int colorPrimary;
    /**
     * Used to mark the notifications tab as the current one, on both its icon and its label.
     */
    @BindColor(R.color.colorred)
    int defaultColor;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_notifications);
        databaseHandler = new DatabaseHandler(getApplicationContext());
        // Must follow setContentView, because the bindings look the ids up in the inflated layout;
        // before it every @BindView field is null.
        ButterKnife.bind(this);
        //adding font awesome icons to tabs
        try {
            font = Typeface.createFromAsset(getApplicationContext().getAssets(), "fontawesome-webfont.ttf");
            font1 = Typeface.createFromAsset(getApplicationContext().getAssets(), "verdana.ttf");
            home_footer.setTypeface(font);
            prepare_footer.setTypeface(font);
            notification_footer.setTypeface(font);
            more_footer.setTypeface(font);
            notification_footer.setTextColor(defaultColor);
            headerText.setTypeface(font1);
            homeTab.setTypeface(font1);
            prepareTab.setTypeface(font1);
            footerText.setTypeface(font1);
            footerTab.setTypeface(font1);
        } catch (Exception ex) {

        }
        headerText.setText("Notifications");
        footerText.setTextColor(defaultColor);
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        preferences = getSharedPreferences("fmt", Context.MODE_PRIVATE);
        // After this registration, every commit that changes the count reaches
        // onSharedPreferenceChanged, which redraws the badge.
        preferences.registerOnSharedPreferenceChangeListener(this);
        SharedPreferences.Editor editor = preferences.edit();
        // The count is reset because the user is now viewing the notifications; the commit also
        // notifies the listener registered above, which hides the badge.
        editor.putInt("notificationNumber", 0);
        notificationNumber.setVisibility(View.GONE);
        // commit writes synchronously, so the zero is stored before the screen loads any data.
        editor.commit();
        FooterHelper footerHelper = new FooterHelper();
        footerHelper.listenFooterControls(footerHomeLinear, footerPrepare, footerLiveClasses, footerProfile, getApplicationContext(), "bookMark", this);
        // An empty string is the default when no key is stored; DataHandlerUser uses it to read
        // the user row.
        String aes = preferences.getString("AESKey", "");
        DataHandlerUser dataHandlerUser = new DataHandlerUser();
        user = dataHandlerUser.getUser(databaseHandler, aes);
        // Runs last because the remote path reads user fields.
        checkData();
    }

    public void checkData() {
        NotificationManager nm = (NotificationManager) this.getSystemService(Context.NOTIFICATION_SERVICE);
        // Clears every status-bar notification posted by this app, since they are now shown on
        // this screen.
        nm.cancelAll();
        ArrayList<Notification> notifications = databaseHandler.getNotifications();
        // For example, 3 stored rows go straight to setData(list, true) with no network call,
        // while 0 rows trigger a fetch.
        if (notifications.size() == 0) {
            volleyInitial();
        } else {
            setData(notifications, true);
        }
    }


    //method to attach notification fragment
    public void setData(ArrayList<Notification> notifications, boolean isBackground) {
        try {
            if (notifications == null) {
                EmptyNotification emptyNotification = new EmptyNotification();
                android.support.v4.app.FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
                ft.replace(R.id.notification_layout, emptyNotification, emptyNotification.getClass().getName());
                ft.commit();
            } else {
                NotificationFragment notificationFragment = new NotificationFragment();
                notificationFragment.stringArrayListHashMap = notifications;
                // true when the data came from the local database, false when it was just fetched.
                notificationFragment.isBackground = isBackground;
                android.support.v4.app.FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
                ft.replace(R.id.notification_layout, notificationFragment, notificationFragment.getClass().getName());
                ft.commit();
            }
        } catch (NullPointerException | IllegalStateException | IllegalArgumentException e){

        } catch (Exception e) {

        }
    }

    //volley call to get latest notifications  from server
    public void volleyInitial() {
        IResult mResultCallback = new IResult() {
            @Override
            public void notifySuccess(String requestType, JSONObject response) {
                VolleyOperations volleyOperations = new VolleyOperations();
                try {
                    // With a nonzero total, the "notifications" object is parsed and inserted,
                    // then the list is re-read from the database so the fragment shows the stored
                    // rows. With a total of 0, an empty list is inserted and the empty-state
                    // fragment is shown. A missing key throws JSONException, and nothing is
                    // attached.
                    if (response.getInt("totalNotifications") != 0) {
                        ArrayList<Notification> notifications = volleyOperations.getNotification(response.getJSONObject("notifications"));
                        databaseHandler.insertNotification(notifications);
                        setData(databaseHandler.getNotifications(), false);
                    } else {
                        ArrayList<Notification> notifications = new ArrayList<Notification>();
                        databaseHandler.insertNotification(notifications);
                        setData(null, false);
                    }

                } catch (JSONException e) {
                }
            }

            @Override
            public void notifyError(String requestType, VolleyError error) {

            }
        };
        HelperVolley mVolleyService = new HelperVolley(mResultCallback, getApplicationContext());
        // No JSON body is built; the request data goes in the parameter map.
        JSONObject sendObj = null;
        // If user is null, the call to getCourseId throws, the exception is caught here, and no
        // request is sent.
        try {
            HashMap<String, String> hashMap = new HashMap<>();
            // The concatenation turns the course id into the string the map requires.
            hashMap.put("courseID", "" + user.getCourseId());
            hashMap.put("email", user.getEmail());
            hashMap.put("appName", Constant.appName);
            mVolleyService.postDataVolleyParams("POSTCALL", "https://api.example/api/app/v2/apps/psychiatry/notifications/notifications.php?", sendObj, hashMap);
        } catch (Exception ex) {

        }
    }

    //changing notification number
    @Override
    public void onSharedPreferenceChanged(SharedPreferences sharedPreferences, String key) {
        // Keys other than the count in "fmt" are ignored. A value of 5 shows "5" on the badge, and
        // 0 hides it.
        if ("notificationNumber".equals(key)) {
            int value = sharedPreferences.getInt(key, 0);
            notificationNumber.setText("" + value);
            if (value == 0) {
                notificationNumber.setVisibility(View.GONE);
            } else {
                notificationNumber.setVisibility(View.VISIBLE);
            }
        }
    }

    //prompting to update app
    @Override
    public void Connection_Dialog_update_app() {
        try {
            final Dialog dialog = new Dialog(Notifications.this, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
            dialog.setCancelable(false);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setContentView(R.layout.update_app);
            TextView Ok = (TextView) dialog.findViewById(R.id.ok);
            TextView title = (TextView) dialog.findViewById(R.id.title);
            TextView titleInf = (TextView) dialog.findViewById(R.id.titleInf);
            Ok.setText("Update");
            Ok.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    final String appPackageName = getPackageName();

                    try {
                        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + appPackageName)));
                    } catch (ActivityNotFoundException anfe) {
                        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + appPackageName)));
                    }
                }
            });
            dialog.show();
        } catch (IllegalStateException | IllegalArgumentException e){

        } catch (Exception e) {

        }
    }

    //check data again on resume if the flag is set
    @Override
    protected void onResume() {
        super.onResume();
        // onCreate already calls checkData, so when the flag is already 1 on first start,
        // checkData runs a second time here.
        if (NotificationFragment.resumeFlag == 1) {
            checkData();
        }
    }
}
