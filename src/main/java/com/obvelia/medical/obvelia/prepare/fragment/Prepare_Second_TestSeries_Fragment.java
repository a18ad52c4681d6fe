/*
 * Shows the test series screen for one paper head. It reads the head id, title and outside value
 * from the launching intent, styles the header and footer, and shows the unread count kept in the
 * "fmt" preferences as a badge. firstFunction picks the data source: when the local database
 * already holds paper headers for the head, PrepareHelper turns them into tabs; otherwise it
 * starts a fetch if connected, or opens a retry dialog if not. The activity listens to the same
 * preferences, so the badge follows later changes to the stored count.
 */
package com.obvelia.medical.obvelia.prepare.fragment;

import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindColor;
import butterknife.BindView;
import butterknife.ButterKnife;

import com.obvelia.medical.obvelia.DatabaseOperations.DataHandlerUser;
import com.obvelia.medical.obvelia.DatabaseOperations.DatabaseHandler;
import com.obvelia.medical.obvelia.DatabaseOperations.DatabaseHandlerPrepare;
import com.obvelia.medical.obvelia.FooterHelper;
import com.obvelia.medical.obvelia.Helper.Connectivity;
import com.obvelia.medical.obvelia.R;
import com.obvelia.medical.obvelia.SlidingTabLayout;
import com.obvelia.medical.obvelia.model.PaperHeaders;
import com.obvelia.medical.obvelia.model.User;
import com.obvelia.medical.obvelia.prepare.PrepareHelper;

import java.util.ArrayList;

/**
 * Registered in onCreate as a listener on the "fmt" preferences; onSharedPreferenceChanged keeps
 * the badge in step with the stored count.
 */
public class Prepare_Second_TestSeries_Fragment extends AppCompatActivity  implements SharedPreferences.OnSharedPreferenceChangeListener {

    /**
     * The four footer icon views are TextViews: onCreate gives them the fontawesome-webfont.ttf
     * font so their text draws as icon glyphs.
     */
    @BindView(R.id.footer_layout_home_image_view)
    TextView home_footer;
    @BindView(R.id.footer_layout_home_prepare_view_image_view)
    TextView prepare_footer;
    @BindView(R.id.footer_layout_live_classes_image_view)
    TextView notification_footer;
    @BindView(R.id.footer_layout_profile_image_view)
    TextView more_footer;
    @BindView(R.id.headertextid2)
    TextView headerText;

    @BindView(R.id.toolbar_back)
    ImageView back;
    @BindView(R.id.footer_layout_live_classes_view_linear)
    LinearLayout footerLiveClasses;
    @BindView(R.id.footer_layout_profile_image_view_linear)
    LinearLayout footerProfile;
    @BindView(R.id.footer_layout_home_prepare_view_linear)
    LinearLayout footerPrepare;
    @BindView(R.id.footer_layout_prepare)
    TextView footerText;


    @BindView(R.id.footer_layout_home_image_view_linear)
    LinearLayout footerHomeLinear;
    /**
     * Badge for the value stored under "notificationNumber"; it is made visible only for a
     * non-zero count.
     */
    @BindView(R.id.notification_number)
    TextView notificationNumber;
    @BindView(R.id.footer_layout_home) TextView homeTab;
    @BindView(R.id.footer_layout_profile) TextView footerTab;
    @BindView(R.id.footer_layout_liveClasses) TextView notificationTab;


    public int headId;
    public String headTitle;
    public ViewPager pager;

    /**
     * Static, so the value read from the intent in onCreate is shared by every instance and
     * outlives this activity; each new instance overwrites it.
     */
    static public int outside=0;
    public DatabaseHandler databaseHandler;
    public DatabaseHandlerPrepare databaseHandlerPrepare;

    /**
     * Value stored under "AESKey" in the "fmt" preferences, or an empty string when absent; every
     * database read here receives it.
     */
    public String aes;


    /**
     * Highlight color applied to the prepare footer icon and label to mark the current section.
     */
    @BindColor(R.color.colorred)
    int defaultColor;

    @BindColor(R.color.darkBlue)
    int colorPrimary;

    @BindView(R.id.progressBar2)
    ProgressBar progressBar;
    /**
     * Becomes true only when firstFunction finds locally stored headers; nothing here resets it.
     */
    public boolean isBackground = false;

    PrepareHelper prepareHelper;

    /**
     * Static and reassigned in each onCreate, so code reading it sees the user loaded by the most
     * recent instance.
     */
    public static  User user;
    @BindView(R.id.tabs)
    public SlidingTabLayout tabs;
    SharedPreferences sharedPreferences;



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fragment_prepare__second__page_);
        // Binding must follow setContentView so the annotated views exist; it also fills the two
        // color fields.
        ButterKnife.bind(this);
        // A missing font asset makes createFromAsset throw; the exception is caught so the screen
        // still opens, and views not yet styled keep their default font.
        try {
            Typeface font = Typeface.createFromAsset(getApplicationContext().getAssets(), "fontawesome-webfont.ttf");
            home_footer.setTypeface(font);
            prepare_footer.setTypeface(font);
            notification_footer.setTypeface(font);
            more_footer.setTypeface(font);
            prepare_footer.setTextColor(defaultColor);
            Typeface font1 = Typeface.createFromAsset(getApplicationContext().getAssets(), "verdana.ttf");
            footerText.setTypeface(font1);
            homeTab.setTypeface(font1);
            notificationTab.setTypeface(font1);
            footerTab.setTypeface(font1);
            headerText.setTypeface(font1);
        } catch (Exception ex){}





        pager = (ViewPager) findViewById(R.id.pager);


        databaseHandler = new DatabaseHandler(getApplicationContext());

        databaseHandlerPrepare = new DatabaseHandlerPrepare();
        sharedPreferences = getApplicationContext().getSharedPreferences("fmt", Context.MODE_PRIVATE);
        // Registration only reports later writes, so the stored count is applied by hand just
        // below.
        sharedPreferences.registerOnSharedPreferenceChangeListener(this);
        aes = sharedPreferences.getString("AESKey", "");
        Intent intent = getIntent();
        Bundle bundle = intent.getExtras();
        // getInt returns 0 for a key missing from the bundle, so a launch without headId or
        // outside uses 0.
        headId = bundle.getInt("headId");
        headTitle = bundle.getString("headTitle");
        outside = bundle.getInt("outside");


        // The badge is shown only for a stored non-zero count; with no key or 0 it keeps the
        // visibility set in the layout.
        if (sharedPreferences.contains("notificationNumber")) {
            int noti = sharedPreferences.getInt("notificationNumber", 0);
            if (noti != 0) {
                notificationNumber.setText(noti + "");
                notificationNumber.setVisibility(View.VISIBLE);
            }
        }
        footerText.setTextColor(defaultColor);



        FooterHelper footerHelper = new FooterHelper();
        // FooterHelper receives the four footer containers, "prepare" as the current section, and
        // this activity as host.
        footerHelper.listenFooterControls(footerHomeLinear, footerPrepare, footerLiveClasses, footerProfile, getApplicationContext(), "prepare", this);



        prepareHelper = new PrepareHelper();

        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });
        headerText.setText(headTitle);

        DataHandlerUser dataHandlerUser = new DataHandlerUser();
        user= dataHandlerUser.getUser(databaseHandler, aes);
        firstFunction();
    }






    /**
     * With headers already in the database for headId, the list returned by
     * readVolleyInitialPrepareTestSeries replaces the locally read one and goes to
     * commonFunctionTestSeries, which builds the tabs. With none stored, it shows the progress bar
     * and asks PrepareHelper to fetch the paper info if connected, or opens Connection_Dialog if
     * not. The dialog's Ok button calls this method again.
     */
    public void firstFunction() {
        ArrayList<PaperHeaders> paperHeaders = databaseHandlerPrepare.getPaperHeaders(headId, databaseHandler, aes);

        if (paperHeaders != null && paperHeaders.size() != 0) {
            isBackground = true;

            paperHeaders = prepareHelper. readVolleyInitialPrepareTestSeries(getApplicationContext(), databaseHandler, databaseHandlerPrepare, getSupportFragmentManager(), aes, headId, pager, this, headId,headTitle, progressBar);
            prepareHelper.commonFunctionTestSeries(paperHeaders, getApplicationContext(), getSupportFragmentManager(), tabs, this, headId, headTitle, progressBar);

        } else {

            if (Connectivity.isConnected(getApplicationContext())) {
                progressBar.setVisibility(View.VISIBLE);
                prepareHelper.volleyInitialTestSeriesPaperInfo(getApplicationContext(), databaseHandler, databaseHandlerPrepare, getSupportFragmentManager(), aes, headId, pager, this, headId,headTitle, progressBar);
            } else {
                Connection_Dialog();
            }
        }
    }

    /**
     * Cannot be dismissed by back or an outside touch. Ok retries only when a connection is now
     * available and leaves the dialog open otherwise; cancel just closes it, after which nothing
     * reloads until firstFunction runs again.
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
            public void onClick(View view) {
                if (Connectivity.isConnected(getApplicationContext())) {
                    dialog.dismiss();
                    firstFunction();
                }
            }
        });
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });


        dialog.show();
    }

    @Override
    public void onSharedPreferenceChanged(SharedPreferences sharedPreferences, String s) {
        if ("notificationNumber".equals(s)) {
            int value = sharedPreferences.getInt(s, 0);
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
     * Full-screen, non-cancelable dialog whose Ok button opens this app's store listing. The
     * market: URI is tried first; when no activity can handle it, the https store page is opened
     * instead. Any exception while building or showing the dialog is caught, in which case the
     * dialog does not appear.
     */
    public void Connection_Dialog_update_app() {

        try {
            final Dialog dialog=new Dialog(this, android.R.style.Theme_Black_NoTitleBar_Fullscreen);

            dialog.setCancelable(false);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setContentView(R.layout.update_app);
            TextView Ok=(TextView)dialog.findViewById(R.id.ok);

            TextView title=(TextView)dialog.findViewById(R.id.title);
            TextView titldeInf=(TextView)dialog.findViewById(R.id.titleInf);
            Ok.setText("Update");
            Ok.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    final String appPackageName = getPackageName(); // getPackageName() from Context or Activity object
                    try {
                        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + appPackageName)));
                    } catch (ActivityNotFoundException anfe) {
                        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + appPackageName)));
                    }
                }
            });
            dialog.show();
        }catch (IllegalStateException ie)
        {

        } catch (IllegalArgumentException ex){ }
        catch (Exception ee){ }

    }

}
