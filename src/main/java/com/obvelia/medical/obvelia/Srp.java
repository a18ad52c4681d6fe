/*
 * Runs the Live Classes screen, which shows faculty data kept in a local database and refreshed
 * over the network through SrpHelper. The "dashBoardType" extra picks one of two loaders: srp for
 * the full faculty list, or srpDirect for one faculty chosen by "srpId". With cached rows, a
 * loader shows them first and starts a background refresh when online. With nothing cached, it
 * fetches from scratch, or shows a retry dialog when offline. The chosen mode is kept in the
 * static field current, so onResume and the retry dialog can rerun the same loader.
 */
package com.obvelia.medical.obvelia;

import android.app.ActivityManager;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindColor;
import butterknife.BindView;
import butterknife.ButterKnife;

import com.android.volley.VolleyError;
import com.obvelia.medical.obvelia.Constant.Constant;
import com.obvelia.medical.obvelia.DatabaseOperations.DataHandlerUser;
import com.obvelia.medical.obvelia.DatabaseOperations.DatabaseHandler;
import com.obvelia.medical.obvelia.DatabaseOperations.DatabaseHandlerSrp;
import com.obvelia.medical.obvelia.Helper.Connectivity;
import com.obvelia.medical.obvelia.Helper.HelperVolley;
import com.obvelia.medical.obvelia.Helper.IResult;
import com.obvelia.medical.obvelia.Helper.NetworkConnection;
import com.obvelia.medical.obvelia.model.User;
import com.obvelia.medical.obvelia.model.srpFaculty;
import com.obvelia.medical.obvelia.srp.fragment.srpSecondFragment;
import com.obvelia.medical.obvelia.testSeries.SrpHelper;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Listens to the "fmt" preferences only to keep the notification badge in step with the stored
 * count.
 */
public class Srp extends CommonActivity implements SharedPreferences.OnSharedPreferenceChangeListener {

    @BindView(R.id.share_txt)
    TextView share_txt;

    /**
     * Static, so the values are shared across instances. Both loaders reset currentNumber to 0,
     * and onResume reloads only while it is 0.
     */
    public static int currentNumber = 0, fragmentNumber = 0;
    @BindView(R.id.footer_layout_home_image_view)
    TextView home_footer;
    @BindView(R.id.footer_layout_live_classes_image_view)
    TextView notification_footer;
    @BindView(R.id.footer_layout_profile_image_view)
    TextView more_footer;
    @BindView(R.id.footer_layout_home_prepare_view_image_view)
    TextView prepare_footer;
    @BindView(R.id.footer_layout_home_prepare_view_linear)
    LinearLayout footerPrepare;
    @BindView(R.id.footer_layout_home_image_view_linear)
    LinearLayout footerHomeLinear;
    @BindView(R.id.footer_layout_live_classes_view_linear)
    LinearLayout footerLiveClasses;
    @BindView(R.id.footer_layout_profile_image_view_linear)
    LinearLayout footerProfile;
    @BindView(R.id.footer_layout_home)
    TextView homeTab;
    @BindView(R.id.footer_layout_prepare)
    TextView prepareTab;
    @BindView(R.id.footer_layout_liveClasses)
    TextView footerText;
    @BindView(R.id.footer_layout_profile)
    TextView footerTab;
    @BindView(R.id.headertextid2)
    TextView headerText;
    @BindView(R.id.notification_number)
    TextView notificationNumber;
    @BindView(R.id.toolbar_back)
    ImageView back;
    /**
     * Holds "srp" or "srpDirect" once a loader has run; onResume and the retry dialog switch on it
     * to call that same loader again.
     */
    public static String current;
    /**
     * Static and recreated in every onCreate before the user and faculty lookups, all of which
     * read through it.
     */
    public static  DatabaseHandler db;
    Bundle bundle;
    @BindColor(R.color.darkBlue)                int colorPrimary;
    @BindColor(R.color.colorred)              int defaultColor;
    /**
     * Stays 0 until the first onResume finishes. This keeps that first resume, which directly
     * follows onCreate, from loading the data a second time and hiding the progress bar the loader
     * just showed.
     */
    public int onResumeFlag =0;
    SharedPreferences preferences;
    String aes;
    SrpHelper srpHelper;
    /**
     * Static reference to this screen's progress bar. The loaders show it only on a fast
     * connection, and onResume hides it on every resume after the first.
     */
    public static ProgressBar progressBar;
    int courseId;
    DatabaseHandlerSrp databaseHandlerSrp;
    NetworkConnection nw;
    SharedPreferences sharedPreferences;
    /**
     * Set in onCreate from the database using the stored AES key. Being static, it stays set until
     * another onCreate replaces it.
     */
    public static User user =null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_srp);
        overridePendingTransition(0, 0);

        /**butter knife bind method**/
        ButterKnife.bind(this);

        /*** Font awesome typeface**/
        try {
            // If either font asset fails to load, the catch skips the rest of the block, and any
            // footer views not yet set keep their default typeface.
            Typeface font = Typeface.createFromAsset(getApplicationContext().getAssets(), "fontawesome-webfont.ttf");
            home_footer.setTypeface(font);
            prepare_footer.setTypeface(font);
            notification_footer.setTypeface(font);
            more_footer.setTypeface(font);

            Typeface font1 = Typeface.createFromAsset(getApplicationContext().getAssets(), "verdana.ttf");
            homeTab.setTypeface(font1);
            prepareTab.setTypeface(font1);
            footerText.setTypeface(font1);
            footerTab.setTypeface(font1);
        } catch (Exception exp) {

        }

        share_txt.setVisibility(View.VISIBLE);


        Intent intent = getIntent();
        bundle = intent.getExtras();
        // getExtras returns null when the intent has no extras, so this screen must be started
        // with a bundle holding dashBoardType. A value other than srp or srpDirect leaves the
        // screen with no data loaded.
        String dashBoardType = bundle.getString("dashBoardType");

        //getting preferences
        sharedPreferences = getSharedPreferences("fmt", MODE_PRIVATE);
        sharedPreferences.registerOnSharedPreferenceChangeListener(this);
        aes = sharedPreferences.getString("AESKey", "");

        //notification number
        if (sharedPreferences.contains("notificationNumber")) {
            // The badge is shown only for a non-zero stored count; otherwise it keeps the
            // visibility it has in the layout.
            int noti = sharedPreferences.getInt("notificationNumber", 0);
            if (noti != 0) {
                notificationNumber.setText(noti + "");
                notificationNumber.setVisibility(View.VISIBLE);
            }
        }

        Typeface font = Typeface.createFromAsset( getAssets(), "fontawesome-webfont.ttf" );
        share_txt.setTypeface(font);
        nw=new NetworkConnection(this);
        progressBar=(ProgressBar)findViewById(R.id.progressBar2);
        /****************************back listener****************************************/
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });


        /*****************db section********************************/
       db = new DatabaseHandler(this);

        /*********user section*************/
        DataHandlerUser dataHandlerUser=new DataHandlerUser();
        user = dataHandlerUser.getUser(db, aes);

        /********************calling footer section helper*************************/
        FooterHelper footerHelper = new FooterHelper();
        footerHelper.listenFooterControls(footerHomeLinear,footerPrepare,footerLiveClasses,footerProfile,getApplicationContext(),"srp",this);


        switch (dashBoardType) {
            case "srp":
                srp();
                break;
            case "srpDirect":
                srpDirect();
                break;
        }


        /*******************************share listener***************************/
        share_txt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The dialog lives in a static field of srpSecondFragment. The success path, the
                // error path and the offline path each dismiss it.
                srpSecondFragment.progressDialog = ProgressDialog.show(Srp.this, "", "Loading...");
                try {
                    NetworkConnection networkConnection = new NetworkConnection(getApplicationContext());
                    if (networkConnection.isConnectingToInternet()) {
                        IResult mResultCallback = new IResult() {
                            @Override
                            public void notifySuccess(String requestType, JSONObject response) {
                                srpSecondFragment.progressDialog.dismiss();
                                try{
                                    Intent sharingIntent = new Intent(android.content.Intent.ACTION_SEND);
                                    sharingIntent.setType("text/plain");
                                    // A response without a string url throws JSONException. That
                                    // exception is swallowed after the dialog is already
                                    // dismissed, so nothing is shared and no message appears.
                                    String shareBody = response.getString("url");
                                    sharingIntent.putExtra(android.content.Intent.EXTRA_SUBJECT, "Subject Here");
                                    sharingIntent.putExtra(android.content.Intent.EXTRA_TEXT, shareBody);
                                    startActivity(Intent.createChooser(sharingIntent, "Share via"));
                                }catch (JSONException ex){

                                }

                            }
                            @Override
                            public void notifyError(String requestType, VolleyError error) {
                                srpSecondFragment.progressDialog.dismiss();
                                Toast.makeText(getApplicationContext(), "Unable to share, please try again", Toast.LENGTH_LONG).show();
                            }
                        };
                        HelperVolley mVolleyService = new HelperVolley(mResultCallback, getApplicationContext());
                        JSONObject sendObj = null;
                        // The body is a form-style string with courseID fixed at 1 and the app
                        // name taken from Constant. The JSON argument is null, the request goes to
                        // Constant.shareUrl, and the result comes back through mResultCallback.
                        mVolleyService.postDataVolleyParamsEncrypted("POSTCALL", "value=1&helper=srp&platform=android&courseID=1&appName=" + Constant.appName, sendObj,getApplicationContext(), Constant.shareUrl);
                    } else {
                        srpSecondFragment.progressDialog.dismiss();
                        Toast.makeText(getApplicationContext(), "No Internet Connection Found", Toast.LENGTH_LONG).show();
                    }
                } catch (Exception e) {
                }
            }
        });
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Every menu item is handled as a back press before the default handling runs.
        onBackPressed();
        return super.onOptionsItemSelected(item);
    }

    /**
     * Loads one faculty. A srpId extra is stored in SrpHelper.srpLastId; without one, the last
     * stored id is reused. For example, opening id 7 and later returning without an id shows 7
     * again. The extra must be a decimal integer string, or parseInt throws.
     */
    public void srpDirect(){

        headerText.setText("Live Classes");
        current ="srpDirect";
        currentNumber=0;
        String srpId=bundle.getString("srpId");
        srpHelper=new SrpHelper();
        srpHelper.fragmentManager=getSupportFragmentManager();

        databaseHandlerSrp = new DatabaseHandlerSrp();
        if (srpId == null) {
            srpId=SrpHelper.srpLastId+"";
        }else{
            SrpHelper.srpLastId=Integer.parseInt(srpId);
        }
        // A null result means this faculty is not cached yet, so the screen waits on a network
        // fetch. Otherwise the cached copy is shown at once and then refreshed in the background.
        srpFaculty srpFaculty1=databaseHandlerSrp.getFaculty(srpId,db,aes);
        // The transaction is created up front, but only the initial fetch and the cached read use
        // it; the background refresh receives the fragment manager instead.
        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
        if(srpFaculty1==null) {
            Log.d("srp111","srp");
            if(nw.isConnectingToInternet()) {
                // The progress bar is shown only on a fast connection, but the fetch starts on any
                // connection.
                if(Connectivity.isConnectedFast(getApplicationContext())){
                    progressBar.setVisibility(View.VISIBLE);
                }
                srpHelper.volleyInitialSRP(getApplicationContext(), db, databaseHandlerSrp, ft,aes);
            }else{
                Connection_Dialog();
            }
        }else{
            Log.d("srp222","srp");
            // Constant.isBackgroundSrp is false only while the cached data is read. It is set true
            // before the background refresh, and it stays true even when the device is offline and
            // no refresh starts.
            Constant.isBackgroundSrp=false;
            srpHelper.readVolleyInitialSRP(getApplicationContext(), db, databaseHandlerSrp, ft,aes);
            Constant.isBackgroundSrp=true;
            if(nw.isConnectingToInternet()) {
                if(Connectivity.isConnectedFast(getApplicationContext())){
                    progressBar.setVisibility(View.VISIBLE);
                }
                srpHelper.volleyInitialSRPBackground(getApplicationContext(), db, databaseHandlerSrp, getSupportFragmentManager(),aes);
            }
        }

    }


    /**
     * Loads the full faculty list. An empty list from the database leads to a network fetch, or to
     * the retry dialog when offline; a non-empty list is shown from cache first and then
     * refreshed.
     */
    public void srp(){
        headerText.setText("Live Classes");
        current ="srp";
        currentNumber=0;
        databaseHandlerSrp=new DatabaseHandlerSrp();
        ArrayList<srpFaculty> srpFaculties = databaseHandlerSrp.getFacultyArray(db,aes);
        srpHelper=new SrpHelper();
        Log.d("size ",""+srpFaculties.size());
        if(srpFaculties.size() == 0) {
            if(nw.isConnectingToInternet())
            {
                if(Connectivity.isConnectedFast(getApplicationContext())){
                    progressBar.setVisibility(View.VISIBLE);
                }
                srpHelper.volleyInitialSRP(getApplicationContext(), db, databaseHandlerSrp, getSupportFragmentManager().beginTransaction(), aes);
            }
            else
            {
                Connection_Dialog();
            }

        }else {
            // Same flag order as in srpDirect: false for the cached read, true before any
            // background refresh.
            Constant.isBackgroundSrp=false;
            srpHelper.readVolleyInitialSRP(getApplicationContext(), db, databaseHandlerSrp, getSupportFragmentManager().beginTransaction(), aes);
            Constant.isBackgroundSrp=true;
            if(nw.isConnectingToInternet())
            {
                if(Connectivity.isConnectedFast(getApplicationContext())){
                    progressBar.setVisibility(View.VISIBLE);
                }
                srpHelper.volleyInitialSRPBackground(getApplicationContext(), db, databaseHandlerSrp, getSupportFragmentManager(), aes);
            }

        }
    }


    @Override
    public void onBackPressed() {
        try {
            // getRunningTasks returns at most ten tasks, with the current task first. When this
            // activity is alone in its task and is not MainActivity, a logged-in user (userId not
            // 0) is sent to MainActivity instead of leaving the app. Every other case takes the
            // default back action.
            final android.app.ActivityManager am = (android.app.ActivityManager) getSystemService(ACTIVITY_SERVICE);
            List<android.app.ActivityManager.RunningTaskInfo> taskInfo = am.getRunningTasks(10);

            if (taskInfo.get(0).numActivities == 1) {
                if (!taskInfo.get(0).topActivity.getClassName().equals("com.obvelia.medical.obvelia.MainActivity")) {
                    // Fetched lazily; this field is separate from sharedPreferences, which
                    // onCreate sets.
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
                    }
                } else {
                    super.onBackPressed();
                }
            } else {
                super.onBackPressed();
            }
        } catch (IllegalStateException exp) {
            // Either exception is only logged, and in that case the back press has no effect.
            Log.d("illegal state excep",String.valueOf(exp.getMessage()));
        } catch (NullPointerException exp) {
            Log.d("null pointer excep",String.valueOf(exp.getMessage()));
        }
    }

    @Override
    public void onResume() {

        Log.d("on Resume1111","resume");
        Log.d("resumeFlag11","resume flag is "+onResumeFlag+" currentNumber is "+currentNumber);
        super.onResume();
        // Example: onCreate loads once, and the first onResume sees a flag of 0 and skips
        // reloading. After the user leaves and returns, the flag is 1, and if currentNumber is
        // still 0 the same loader runs again.
        if((currentNumber==0)&&(onResumeFlag==1)) {
            switch (current) {
                case "srp":srp();break;
                case "srpDirect":srpDirect();break;
            }
        }
        if(onResumeFlag==1){
            progressBar.setVisibility(View.INVISIBLE);
        }
        // Set last, so the first resume skips both the reload and the hiding of the bar.
        onResumeFlag=1;

    }



    /**
     * The dialog cannot be cancelled by back or by an outside tap. OK retries the current loader
     * only when online and otherwise leaves the dialog open; cancel closes it with nothing loaded.
     */
    private void Connection_Dialog() {

        final Dialog dialog = new Dialog(this);
        dialog.setCancelable(false);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.connection_error);
        TextView OK = (TextView) dialog.findViewById(R.id.ok);
        TextView cancel = (TextView) dialog.findViewById(R.id.connection_error_dismiss);

        OK.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick (View aView){
                if(nw.isConnectingToInternet()) {
                    dialog.dismiss();

                    switch (current) {
                        case "srp":srp();break;
                        case "srpDirect":srpDirect();break;
                    }
                }
            }
        });

        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View aView) {

                dialog.dismiss();

            }

        });
        dialog.show();
    }

    @Override
    public void onSharedPreferenceChanged(SharedPreferences sharedPreferences, String s) {
        Log.d("in shaerd",s);
        int value;
        switch (s) {
            case "notificationNumber":
                value = sharedPreferences.getInt(s, 0);
                notificationNumber.setText(value+"");
                if(value==0){
                    notificationNumber.setVisibility(View.GONE);
                }else{
                    notificationNumber.setVisibility(View.VISIBLE);
                }
                break;
        }
    }



    @Override
    public void Connection_Dialog_update_app(){
        try {
            final Dialog dialog = new Dialog(this,android.R.style.Theme_Black_NoTitleBar_Fullscreen);
            dialog.setCancelable(false);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setContentView(R.layout.update_app);
            TextView OK = (TextView)dialog.findViewById(R.id.ok);
            TextView title = (TextView)dialog.findViewById(R.id.title);
            TextView titleinf = (TextView)dialog.findViewById(R.id.titleInf);

            OK.setText("Update");
            OK.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    final String appPackageName = getPackageName(); // getPackageName() from Context or Activity object
                    try {
                        // Tries the store app's market URI first, and falls back to the web
                        // listing when no activity can handle that URI.
                        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + appPackageName)));
                    } catch (android.content.ActivityNotFoundException anfe) {
                        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + appPackageName)));
                    }
                }
            });
            dialog.show();
        }catch (IllegalStateException exp){
            Log.d("illegal state",String.valueOf(exp.getMessage()));
        }catch (IllegalArgumentException exp){
            Log.d("illegarl arg",String.valueOf(exp.getMessage()));
        }catch (Exception exp){
            Log.d("exp",String.valueOf(exp.getMessage()));
        }

    }
}
