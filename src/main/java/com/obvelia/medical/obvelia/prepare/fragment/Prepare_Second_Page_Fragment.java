/*
 * Runs the Prepare screen, which has a header, a bottom footer bar with a notification badge, and
 * a tab pager whose pages are backed by video, MCQ and download banks. onCreate sets fonts and
 * reads the AES key from the "fmt" preferences. It then loads the user and builds one
 * bottom-anchored filter dialog. Unless Constant.videoOpenedFrom is 2, it calls firstFunction.
 * That method either downloads the initial prepare data through PrepareHelper, when no tab names
 * are stored locally, or reads the stored topics. The public static flags and the tab-kind strings
 * first to fourth are shared state, and they decide what onResume reloads and which bank the
 * filter button reaches.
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
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindColor;
import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.obvelia.medical.obvelia.CommonActivity;
import com.obvelia.medical.obvelia.Constant.Constant;
import com.obvelia.medical.obvelia.DatabaseOperations.DataHandlerUser;
import com.obvelia.medical.obvelia.DatabaseOperations.DatabaseHandler;
import com.obvelia.medical.obvelia.DatabaseOperations.DatabaseHandlerPrepare;
import com.obvelia.medical.obvelia.FooterHelper;
import com.obvelia.medical.obvelia.Helper.Connectivity;
import com.obvelia.medical.obvelia.Helper.NetworkConnection;
import com.obvelia.medical.obvelia.R;
import com.obvelia.medical.obvelia.model.TabName;
import com.obvelia.medical.obvelia.model.User;
import com.obvelia.medical.obvelia.prepare.PrepareHelper;

import java.util.ArrayList;

/**
 * Registers itself as a preference listener so the footer badge follows changes to the
 * "notificationNumber" key while the screen is open.
 */
public class Prepare_Second_Page_Fragment extends CommonActivity implements SharedPreferences.OnSharedPreferenceChangeListener {
    /**
     * When 1, onResume re-reads topics. onCreate resets it to 0 on every normal load, but not when
     * it skips loading.
     */
    public static int refresh_from_video = 0;
    public static int refresh = 0;
    public static int flag = 0;
    public static int outside = 0;
    /**
     * Tab index 0 to 3 that filterContent uses to pick one of first, second, third or fourth. Any
     * other value makes the filter button do nothing.
     */
    public static int tabSelected = 0;
    /**
     * Loaded from the database with the AES key in onCreate; being static, it stays visible to
     * other classes after this screen is gone.
     */
    public static User user;
    public static int premiumTab = 0;
    public static int quesBank = 0;
    public static int positionScroll;
    /**
     * Built once in onCreate and passed to every bank's filter call, so all tabs share the same
     * dialog instance.
     */
    Dialog scrollDialog;
    @BindView(R.id.tabs)
    public TabLayout tabs;
    @BindView(R.id.pager)
    public ViewPager pager;
    @BindView(R.id.toolbar_back)
    ImageView back;
    @BindView(R.id.headertextid2)
    TextView headerText;
    @BindView(R.id.footer_layout_prepare)
    TextView footerText;
    @BindView(R.id.footer_layout_live_classes_view_linear)
    LinearLayout footerLiveClasses;
    @BindView(R.id.footer_layout_profile_image_view_linear)
    LinearLayout footerProfile;
    @BindView(R.id.footer_layout_home_image_view)
    TextView home_footer;
    @BindView(R.id.footer_layout_home_prepare_view_image_view)
    TextView prepare_footer;
    @BindView(R.id.footer_layout_live_classes_image_view)
    TextView notification_footer;
    @BindView(R.id.footer_layout_profile_image_view)
    TextView more_footer;

    @BindView(R.id.footer_layout_profile)
    TextView footerTab;

    @BindView(R.id.notification_number)
    TextView notificationNumber;

    @BindView(R.id.footer_layout_home_prepare_view_linear)
    LinearLayout footerPrepare;
    @BindView(R.id.footer_layout_home_image_view_linear)
    LinearLayout footerHomeLinear;
    @BindView(R.id.progressBar2)
    public ProgressBar progressBar;
    @BindColor(R.color.darkBlue)
    int colorPrimary;
    @BindColor(R.color.colorred)
    int defaultColor;
    @BindView(R.id.footer_layout_home)
    TextView homeTab;

    @BindView(R.id.footer_layout_liveClasses)
    TextView notificationTab;
    @BindView(R.id.filter)
    TextView filter;

    Unbinder unbinder = null;
    /**
     * filterContent calls these banks directly, so the bank matching a tab's kind string must be
     * assigned before the filter button is tapped for that tab.
     */
    public SavedVideos savedVideos;
    public VideoBank videoBank;
    public VideoBank1 videoBank1;
    public MCQBank mcqBank;
    SharedPreferences sharedPreferences;
    NetworkConnection nw;
    public DatabaseHandler databaseHandler;
    public DatabaseHandlerPrepare databaseHandlerPrepare;
    /**
     * Read from the "AESKey" preference, with empty as the default, and passed to both the user
     * lookup and the tab-name lookup.
     */
    public String aes;
    public int subjectId;
    PrepareHelper prepareHelper;
    /**
     * Kind string for each tab position. filterContent recognises "freevideo", "mcq", "video" and
     * "download"; null or any other value matches nothing.
     */
    public String first,second,third,fourth;
    /**
     * Set true before topics are read from the local-data path in firstFunction, and false before
     * the refresh in onResume; PrepareHelper receives this activity and can read it.
     */
    public boolean isBackground = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.fragment_prepare__second__page_);
        unbinder = ButterKnife.bind(this);
        // The setup steps run in order inside one try, so an exception in one step skips every
        // later step, including the data load at the end.
        try {
            //***************************************footer
            Typeface font = Typeface.createFromAsset(getApplicationContext().getAssets(), "fontawesome-webfont.ttf");
            home_footer.setTypeface(font);
            prepare_footer.setTypeface(font);
            notification_footer.setTypeface(font);
            more_footer.setTypeface(font);
            // Colours the prepare icon with defaultColor to mark it as the current footer section.
            prepare_footer.setTextColor(defaultColor);
            filter.setTypeface(font);
            filter.setVisibility(View.VISIBLE);
            // Both counters are static, so they are reset here on each creation rather than
            // keeping values from an earlier instance.
            quesBank = 0;
            premiumTab = 0;

            //***************************************footer label
            Typeface font1 = Typeface.createFromAsset(getApplicationContext().getAssets(), "verdana.ttf");
            homeTab.setTypeface(font1);
            footerText.setTypeface(font1);
            notificationTab.setTypeface(font1);
            footerTab.setTypeface(font1);
            headerText.setTypeface(font1);
            /******* DATABASE **************/
            databaseHandler = new DatabaseHandler(getApplicationContext());
            databaseHandlerPrepare = new DatabaseHandlerPrepare();
            //****************************************sharedpreferneces

            sharedPreferences = getSharedPreferences("fmt", Context.MODE_PRIVATE);
            // Once registered, onSharedPreferenceChanged keeps the badge in step with later writes
            // to these preferences.
            sharedPreferences.registerOnSharedPreferenceChangeListener(this); // to register the on changes that happen in any of the shared preferences in the app.
            aes = sharedPreferences.getString("AESKey", "");
            Intent intent = getIntent();
            intent.getExtras();
            // subjectId is fixed at 1 whatever the launching intent carries.
            subjectId = 1;


            //*****Notification Badge
            if (sharedPreferences.contains("notificationNumber")) {
                int noti = sharedPreferences.getInt("notificationNumber", 0);
                if (noti != 0) {
                    notificationNumber.setText("" + noti);
                    notificationNumber.setVisibility(View.VISIBLE);
                }
            }

//        ********* Footer Bottom Strip Layout Tab Selection ************

            footerText.setTextColor(defaultColor);
            FooterHelper footerHelper = new FooterHelper();
            // Passing "prepare" tells FooterHelper which section is current when it wires the four
            // footer buttons.
            footerHelper.listenFooterControls(footerHomeLinear, footerPrepare, footerLiveClasses, footerProfile, getApplicationContext(), "prepare", this);

            prepareHelper = new PrepareHelper();
            headerText.setText("Prepare");
            nw = new NetworkConnection(getApplicationContext());

            back.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    onBackPressed();
                }
            });


            DataHandlerUser dataHandlerUser = new DataHandlerUser();
            user = dataHandlerUser.getUser(databaseHandler, aes);

            // The window attributes are copied first, then overridden to full width, content
            // height, bottom gravity and a slide animation. They are applied after setContentView
            // so they hold for the dialog's content.
            scrollDialog = new Dialog(this);
            WindowManager.LayoutParams lp1 = new WindowManager.LayoutParams();
            lp1.copyFrom(scrollDialog.getWindow().getAttributes());
            scrollDialog.setContentView(R.layout.solution_filter);
            TextView index = (TextView) scrollDialog.findViewById(R.id.index);
            index.setText("Index");
            index.setTypeface(font1);
            lp1.width = WindowManager.LayoutParams.MATCH_PARENT; // dialog width
            lp1.height = WindowManager.LayoutParams.WRAP_CONTENT; // dialog height
            lp1.gravity = Gravity.BOTTOM;
            lp1.windowAnimations = R.style.DialogAnimation;
            scrollDialog.getWindow().setAttributes(lp1);

            // A value of 2 skips the load and resets the flag to 0, so the next creation loads
            // normally. Any other value clears refresh_from_video and the video filter status
            // before loading.
            if (Constant.videoOpenedFrom != 2) {
                refresh_from_video = 0;
                VideoBank.filteredStatus = 0;
                firstFunction();
            } else {
                Constant.videoOpenedFrom = 0;
            }
        } catch (Exception e) {
        }
    }

    @Override
    public void onBackPressed() {

        // While VideoBank.filteredOn is 1, back does not leave the screen. Instead it flips
        // "backPrepareFilter" between 1 and 2, which notifies preference listeners. A stored 0 is
        // left unchanged, and back then does nothing.
        if (VideoBank.filteredOn == 1) {
            int backFilterPrepare = sharedPreferences.getInt("backPrepareFilter", 0);
            if (backFilterPrepare != 0) {
                SharedPreferences.Editor editor = sharedPreferences.edit();
                // Example: 2 becomes 1, 1 becomes 2, and any other nonzero value such as 5 becomes
                // 2.
                editor.putInt("backPrepareFilter", backFilterPrepare == 2 ? 1 : 2);
                editor.commit();
            }
        } else {


            super.onBackPressed();
        }
    }

    /**
     * Sends the filter tap to the bank shown in the selected tab. For example, with tabSelected 1
     * and second equal to "mcq", it calls mcqBank.filter(scrollDialog).
     */
    @OnClick(R.id.filter)
    public void filterContent() {
        String filter="";
        switch(tabSelected) {
            case 0:
                filter = first == null ? "" : first;
                switch(filter)
                {
                    case "freevideo":videoBank1.filter(scrollDialog);break;
                    case"mcq":if (mcqBank != null) {mcqBank.filter(scrollDialog);}break;
                    case"video":videoBank.filter(scrollDialog);break;
                    case"download":savedVideos.filter(scrollDialog);break;
                }
                break;
            case 1:
                filter = second == null ? "" : second;
                switch(filter)
                {
                    case "freevideo":videoBank1.filter(scrollDialog);break;
                    case"mcq":mcqBank.filter(scrollDialog);break;
                    case"video":videoBank.filter(scrollDialog);break;
                    case"download":savedVideos.filter(scrollDialog);break;
                }
                break;
            case 2:
                filter = third == null ? "" : third;
                switch(filter)
                {
                    case "freevideo":videoBank1.filter(scrollDialog);break;
                    case"mcq":mcqBank.filter(scrollDialog);break;
                    case"video": videoBank.filter(scrollDialog);break;
                    case"download":savedVideos.filter(scrollDialog);break;
                }
                break;
            case 3:
                filter = fourth == null ? "" : fourth;
                switch(filter)
                {
                    case "freevideo":videoBank1.filter(scrollDialog);break;
                    case"mcq":mcqBank.filter(scrollDialog);break;
                    case"video":videoBank.filter(scrollDialog);break;
                    case"download":savedVideos.filter(scrollDialog);break;
                }
                break;
        }
    }


    @Override
    protected void onResume() {
        super.onResume();
        // The reload happens only when refresh_from_video is 1 and prepareHelper was created in
        // onCreate.
        if (refresh_from_video == 1) {
            if (prepareHelper != null) {
                isBackground = false;
                prepareHelper.readVolleyInitialPrepareTopics(Prepare_Second_Page_Fragment.this, this);

            }
        }
    }


    /**
     * Creates a fresh DatabaseHandlerPrepare and PrepareHelper on each call. With an empty tab
     * list, it downloads when online, showing the progress bar, or opens the retry dialog when
     * offline. With a non-empty list or a null result, it reads the stored topics with
     * isBackground set to true.
     */
    public void firstFunction() {
        databaseHandlerPrepare = new DatabaseHandlerPrepare();
        ArrayList<TabName> tabNames = databaseHandlerPrepare.getAllTabName(databaseHandler, aes);
        prepareHelper = new PrepareHelper();
        if (tabNames != null) {
            if (tabNames.size() == 0) {
                if (nw.isConnectingToInternet()) {
                    if (Connectivity.isConnectedFast(getApplicationContext())) {

                    }
                    progressBar.setVisibility(View.VISIBLE);
                    prepareHelper.volleyInitialPrepare(getApplicationContext(), this);
                } else {
                    Connection_Dialog();
                }
            } else {
                isBackground = true;
                prepareHelper.readVolleyInitialPrepareTopics(Prepare_Second_Page_Fragment.this, this);
            }
        } else {
            isBackground = true;
            prepareHelper.readVolleyInitialPrepareTopics(Prepare_Second_Page_Fragment.this, this);
        }
    }

    /**
     * Retry prompt that cannot be cancelled with back. OK dismisses it and calls firstFunction
     * again only when a connection is now present, so tapping OK while still offline leaves the
     * dialog open. Cancel just closes it without loading.
     */
    private void Connection_Dialog() {
        final Dialog dialog = new Dialog(Prepare_Second_Page_Fragment.this);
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
                    firstFunction();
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

    @Override
    public void onSharedPreferenceChanged(SharedPreferences sharedPreferences, String key) {
        // Reacts only to "notificationNumber". A value of 0 hides the badge; any other value shows
        // the count as text.
        if("notificationNumber".equals(key))
        {
            int value =  sharedPreferences.getInt(key,0);
            notificationNumber.setText(""+ value);
            if(value==0)
            {   notificationNumber.setVisibility(View.GONE);}
            else
           {
               notificationNumber.setVisibility(View.VISIBLE);
           }
        }
    }


    //------------------------  DIALOG ---------------------------------

    @Override
    public void Connection_Dialog_update_app() {
        try {
            final Dialog dialog = new Dialog(this, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
            dialog.setCancelable(false);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setContentView(R.layout.update_app);

            TextView Ok = (TextView) dialog.findViewById(R.id.ok);
            TextView view = (TextView) dialog.findViewById(R.id.title);
            TextView view1 = (TextView) dialog.findViewById(R.id.titleInf);
            Ok.setText("Update");
            Ok.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    // Tries the Play Store app's market URI for this package first. If no activity
                    // can handle that URI, it opens the store's web page for the same package. The
                    // dialog stays shown either way.
                    final String appPackageName = getPackageName(); // getPackageName() from Context or Activity object
                    try {
                        startActivity(new Intent(Intent.ACTION_VIEW,
                                Uri.parse("market://details?id=" + appPackageName)));
                    } catch (ActivityNotFoundException anfe) {
                        startActivity(new Intent(Intent.ACTION_VIEW,
                                Uri.parse("https://play.google.com/store/apps/details?id=" + appPackageName)));
                    }
                }
            });
            dialog.show();
        } catch (IllegalStateException e) {
             Log.d("illegal state",String.valueOf(e.getMessage()));
        }
        catch (IllegalArgumentException e)
        {
            Log.d("illegarl arg",String.valueOf(e.getMessage()));
        }
        catch (Exception e)
        {
            Log.d("exp",String.valueOf(e.getMessage()));
        }
    }
}
