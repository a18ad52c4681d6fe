/*
 * Activity for the packages screen: it binds footer and header views, loads the AES key and user,
 * then runs packages() or packagesDirect() depending on the dashBoardType extra. Each path first
 * shows cached data through PackageHelper and then refreshes from the network. With nothing cached
 * and no connection, it opens a retry dialog instead. Static fields here (progressBar, user,
 * currentNumber, fragmentNumber, current) are read and written by PackageHelper. The activity also
 * listens for notificationNumber preference changes to keep the badge in sync.
 */
package com.obvelia.medical.obvelia.packages;

import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindColor;
import butterknife.BindView;
import butterknife.ButterKnife;

import com.obvelia.medical.obvelia.CommonActivity;
import com.obvelia.medical.obvelia.Constant.Constant;
import com.obvelia.medical.obvelia.DatabaseOperations.DataHandlerUser;
import com.obvelia.medical.obvelia.DatabaseOperations.DatabaseHandler;
import com.obvelia.medical.obvelia.DatabaseOperations.DatabaseHandlerPackages;
import com.obvelia.medical.obvelia.FooterHelper;
import com.obvelia.medical.obvelia.Helper.Connectivity;
import com.obvelia.medical.obvelia.Helper.NetworkConnection;
import com.obvelia.medical.obvelia.R;
import com.obvelia.medical.obvelia.model.User;

import java.util.ArrayList;

public class Packages extends CommonActivity implements SharedPreferences.OnSharedPreferenceChangeListener {

    //viewsss
    @BindView(R.id.footer_layout_home)
    TextView homeTab;
    @BindView(R.id.footer_layout_prepare)
    TextView prepareTab;
    @BindView(R.id.footer_layout_liveClasses)
    TextView notificationTab;
    @BindView(R.id.footer_layout_profile)
    TextView footerTab;

    @BindView(R.id.footer_layout_home_image_view)
    TextView home_footer;
    @BindView(R.id.footer_layout_home_prepare_view_image_view)
    TextView prepare_footer;
    @BindView(R.id.footer_layout_live_classes_image_view)
    TextView notification_footer;
    @BindView(R.id.footer_layout_profile_image_view)
    TextView more_footer;
    @BindView(R.id.footer_layout_home_image_view_linear)
    LinearLayout footerHomeLinear;
    @BindView(R.id.footer_layout_home_prepare_view_linear)
    LinearLayout footerPrepare;
    @BindView(R.id.footer_layout_live_classes_view_linear)
    LinearLayout footerLiveClasses;
    @BindView(R.id.footer_layout_profile_image_view_linear)
    LinearLayout footerProfile;


    @BindColor(R.color.darkBlue)
    int colorPrimary;
    @BindColor(R.color.colorred)
    int defaultColor;

    @BindView(R.id.toolbar_back)
    ImageView back;
    @BindView(R.id.headertextid2)
    TextView headerText;
    @BindView(R.id.notification_number)
    TextView notificationNumber;

    PackageHelper packageHelper;
    SharedPreferences sharedPreferences;
    /**
     * Static so helper and fragment code can reach it without an activity reference.
     */
    public static LinearLayout footer;
    /**
     * Number of packages on screen; 0 lets onResume rerun the current path.
     */
    public static int currentNumber=0;
    /**
     * Tells PackageHelper.updateFragment which fragment to refresh (1 list, 2 detail, 3 promo
     * code); packages() resets it to 0.
     */
    public static int fragmentNumber=0;
    /**
     * Either "packages" or "packagesDirect"; onResume and the retry dialog use it to rerun the
     * same path.
     */
    public static String current;
    public static ProgressBar progressBar;
    /**
     * Shared cache of the logged-in user; PackageHelper loads it from the database only when it is
     * null.
     */
    public static User user = null;
    DatabaseHandlerPackages databaseHandlerPackages;
    public DatabaseHandler db;
    /**
     * Stays 0 until the first onResume, so the resume that follows onCreate does not reload.
     */
    public int onResumeFlag=0;
    Bundle bundle;
    int courseId;
    String aes;
    NetworkConnection nw;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_packages);
        overridePendingTransition(0, 0);
        ButterKnife.bind(this);
        try {
            Typeface font = Typeface.createFromAsset(getApplicationContext().getAssets(), "fontawesome-webfont.ttf");
            home_footer.setTypeface(font);
            prepare_footer.setTypeface(font);
            notification_footer.setTypeface(font);
            more_footer.setTypeface(font);

            Typeface font1 = Typeface.createFromAsset(getApplicationContext().getAssets(), "verdana.ttf");
            headerText.setTypeface(font1);


        } catch (Exception e) {
        }
        try {
            Typeface font = Typeface.createFromAsset(getApplicationContext().getAssets(), "verdana.ttf");
            homeTab.setTypeface(font);
            prepareTab.setTypeface(font);
            notificationTab.setTypeface(font);
            footerTab.setTypeface(font);
        } catch (Exception e) {
        }

        Intent intent = getIntent();
        bundle = intent.getExtras();
        // Selects the path in the switch at the end; a value other than the two handled cases
        // leaves the content area empty.
        String dashBoardType = bundle.getString("dashBoardType");
        sharedPreferences = getSharedPreferences("fmt", Context.MODE_PRIVATE);
        sharedPreferences.registerOnSharedPreferenceChangeListener(this);
        // Reads the AES key from the "fmt" preferences, falling back to "" if it is missing.
        aes = sharedPreferences.getString("AESKey", "");
        nw = new NetworkConnection(this);
        progressBar=(ProgressBar)findViewById(R.id.progressBar2);
        footer=(LinearLayout)findViewById(R.id.activity_test_series_footer);
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
         db = new com.obvelia.medical.obvelia.DatabaseOperations.DatabaseHandler(this);
        DataHandlerUser dataHandlerUser1 = new DataHandlerUser();
        user = dataHandlerUser1.getUser(db, aes);
        headerText.setText("Packages");

        if (sharedPreferences.contains("notificationNumber")) {
            int noti = sharedPreferences.getInt("notificationNumber", 0);
            // The badge is shown only for a nonzero count and otherwise keeps its layout
            // visibility.
            if (noti!=0) {
                notificationNumber.setText(""+noti);
                notificationNumber.setVisibility(View.VISIBLE);
            }

        }
        FooterHelper footerHelper = new FooterHelper();
        footerHelper.listenFooterControls(footerHomeLinear, footerPrepare, footerLiveClasses,
                footerProfile, getApplicationContext(), "package", this);


        switch (dashBoardType){
            case "packages":packages();break;
            case "packagesDirect":packagesDirect();break;
        }
    }

    //dashBoardType==packages
    public void packages() {
        current="packages";
        currentNumber=0;
        fragmentNumber=0;
        databaseHandlerPackages = new DatabaseHandlerPackages();
        ArrayList<com.obvelia.medical.obvelia.model.Packages> packages=databaseHandlerPackages.getPackageArray(db,aes);
        packageHelper =new PackageHelper();
        if(packages.size()==0){
            if (nw.isConnectingToInternet()){
                if(Connectivity.isConnectedFast(getApplicationContext())){
                    // The spinner appears only on a fast connection, while the request is sent on
                    // any connection.
                    progressBar.setVisibility(View.VISIBLE);
                }
                packageHelper.volleyInitialPackages(getApplicationContext(),db,databaseHandlerPackages,getSupportFragmentManager().beginTransaction(),aes);
            }else {
                Connection_Dialog();
            }
        }else{
            // The flag is cleared so this read commits the list fragment, then set so the
            // refresh's re-read skips replacing it.
            Constant.isBackgoundPackages=false;
            packageHelper.readVolleyInitialPackages(getApplicationContext(),db, databaseHandlerPackages,getSupportFragmentManager().beginTransaction(),aes);
            Constant.isBackgoundPackages=true;
            if (nw.isConnectingToInternet()){
                if(Connectivity.isConnectedFast(getApplicationContext())){
                    progressBar.setVisibility(View.VISIBLE);
                }
                packageHelper.volleyInitialString(user.getCourseId(),getApplicationContext(),aes,getSupportFragmentManager());
            }
        }
    }
    //dashBoardType==packages

    //dashBoardType==packagesdirect
    public void packagesDirect() {
        current="packagesDirect";
        currentNumber=0;
        String packageId=bundle.getString("packageId");
        packageHelper=new PackageHelper();
        // Set here because updateFragment reads this static manager.
        PackageHelper.fragmentManager=getSupportFragmentManager();
        databaseHandlerPackages = new DatabaseHandlerPackages();
        if(packageId==null){
            packageId=(PackageHelper.packageLastId+"");
        }else{
            PackageHelper.packageLastId=packageId;
        }
        com.obvelia.medical.obvelia.model.Packages packages=databaseHandlerPackages.getPackage(db,aes,packageId);
        // A nonzero id makes PackageHelper show the detail fragment instead of the list.
        packageHelper.packageId= Integer.parseInt(packageId);
        android.support.v4.app.FragmentTransaction fragmentTransaction =getSupportFragmentManager().beginTransaction();
        if(packages==null){
            if (nw.isConnectingToInternet()){
                if(Connectivity.isConnectedFast(getApplicationContext())){
                    progressBar.setVisibility(View.VISIBLE);
                }
                packageHelper.volleyInitialPackages(getApplicationContext(),db,databaseHandlerPackages,getSupportFragmentManager().beginTransaction(),aes);
            }else {
                Connection_Dialog();
            }
        }else{
            Constant.isBackgoundPackages=false;
            packageHelper.readVolleyInitialPackages(getApplicationContext(),db, databaseHandlerPackages,getSupportFragmentManager().beginTransaction(),aes);
            Constant.isBackgoundPackages=true;
            if (nw.isConnectingToInternet()){
                if(Connectivity.isConnectedFast(getApplicationContext())){
                    progressBar.setVisibility(View.VISIBLE);
                }
                packageHelper.volleyInitialString(user.getCourseId(),getApplicationContext(),aes,getSupportFragmentManager());
            }
        }
    }
    /**
     * Both network entry points issue the same encrypted refresh through volleyInitialString.
     */
    public void networkPackages(){
        packageHelper.volleyInitialString(user.getCourseId(),getApplicationContext(),aes,getSupportFragmentManager());
    }
    public void networkPackagesDirect(){

        packageHelper.volleyInitialString(user.getCourseId(),getApplicationContext(),aes,getSupportFragmentManager());
    }
    //dashBoardType==packagesdirect





    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        onBackPressed();
        return super.onOptionsItemSelected(item);
    }
    @Override
    public void onBackPressed() {
        // Exceptions from the back stack are caught, so a back press that cannot be handled does
        // nothing.
        try{
            super.onBackPressed();
        }catch (IllegalStateException | NullPointerException e){

        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reruns the current path only when nothing was shown and this is not the resume that
        // follows onCreate.
        if(currentNumber==0&&onResumeFlag==1){
            switch (current){
                case "packages":packages();break;
                case "packagesDirect":packagesDirect();break;
            }
        }
        // On later resumes the spinner is hidden, so it is not left showing after returning to
        // this screen.
        if(onResumeFlag==1){
            progressBar.setVisibility(View.INVISIBLE);
        }
        onResumeFlag=1;
    }

    /**
     * Non-cancellable dialog. Ok closes it and reruns the current path only once a connection
     * exists, and otherwise leaves it open; cancel just closes it.
     */
    private void Connection_Dialog() {

        final Dialog dialog = new Dialog(this);
        dialog.setCancelable(false);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(com.obvelia.medical.obvelia.R.layout.connection_error);

        TextView Ok = (TextView) dialog.findViewById(com.obvelia.medical.obvelia.R.id.ok);
        TextView cancel = (TextView) dialog.findViewById(com.obvelia.medical.obvelia.R.id.connection_error_dismiss);


        Ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (nw.isConnectingToInternet()) {
                    dialog.dismiss();
                    switch (current){
                        case "packages":packages();break;
                        case "packagesDirect":packagesDirect();break;
                    }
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
     * Keeps the badge in step with the stored count: it updates the text on each change and hides
     * the badge when the value reaches 0.
     */
    @Override
    public void onSharedPreferenceChanged(SharedPreferences sharedPreferences, String key) {
        Log.d("in shaerd",key);
        if ("notificationNumber".equals(key)) {
            int value = sharedPreferences.getInt(key, 0);
            notificationNumber.setText(""+value);
            if(value==0){
                notificationNumber.setVisibility(View.GONE);
            }
            else
            notificationNumber.setVisibility(View.VISIBLE);


        }

    }


    /**
     * Full-screen, non-cancellable prompt with no dismiss action. Ok opens the app's store page
     * through the market scheme and falls back to a web page when no app handles that intent.
     * Failures while building the dialog are only logged.
     */
    @Override
    public void Connection_Dialog_update_app() {
        try {
            final Dialog dialog = new Dialog(this, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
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
                    final String appPackageName = getPackageName(); // getPackageName() from Context or Activity object
                    try {
                        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + appPackageName)));
                    } catch (android.content.ActivityNotFoundException anfe) {
                        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + appPackageName)));
                    }
                }
            });
            dialog.show();
        }catch (IllegalStateException e){
            Log.d("illegal state",String.valueOf(e.getMessage()));
        }catch (IllegalArgumentException e){
            Log.d("illegarl arg",String.valueOf(e.getMessage()));
        }catch (Exception e){
            Log.d("exp",String.valueOf(e.getMessage()));
        }

    }


}
