/*
 * Shows a full-screen screen whose toolbar title comes from the launching intent's "title" extra
 * and whose body is a WebViewDetailFragment placed in take_test_content. Back handling goes in
 * steps: the fragment's checked, valueBack and backPressed fields decide whether back leaves the
 * activity or reloads the fragment's web view, and when leaving would empty the task, a stored
 * user id decides between opening MainActivity and closing. It also overrides
 * Connection_Dialog_update_app with a full-screen, non-cancelable dialog whose button opens this
 * app's store listing.
 */
package com.obvelia.medical.obvelia;

import android.app.ActivityManager;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.obvelia.medical.obvelia.webView.WebViewDetailFragment;

import java.util.List;

public class WebView extends CommonActivity {
    /**
     * Set in onCreate to the fragment that is, or is about to be, shown, because onBackPressed
     * reads its state and calls loadWebView on it.
     */
    WebViewDetailFragment fragment1;
    public static int backPressedDialog = 1;
    /**
     * Loaded lazily from the fmt preferences the first time onBackPressed needs the stored user
     * id.
     */
    SharedPreferences preferences;
    public static int receive=0;
    Typeface font1;
    @BindView(R.id.toolbar_back)
    ImageView back;
    @BindView(R.id.headertextid2)
    TextView header;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_web_view);
        ButterKnife.bind(this);

        try {
            // If verdana.ttf can't be read from assets, the exception is caught and the header
            // keeps its default font.
            font1= Typeface.createFromAsset(getApplicationContext().getAssets(),"verdana.ttf");
            header.setTypeface(font1);
        }catch (Exception e){}
        Intent intent=getIntent();
        // Callers must start this activity with a "title" extra; the extras bundle is used without
        // a null check.
        final String headerText=intent.getExtras().getString("title");
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The toolbar arrow runs the same back logic as the system back key.
                onBackPressed();
            }
        });
        header.setText(headerText);
        final FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        // After a configuration change the FragmentManager restores the fragment under its
        // class-name tag, so reusing it avoids adding a second copy and keeps fragment1 pointed at
        // the live instance.
        Fragment fragment=fragmentManager.findFragmentByTag(WebViewDetailFragment.class.getName());
        fragment1=(fragment!=null&&fragment.isAdded()) ? (WebViewDetailFragment) fragment : new WebViewDetailFragment();
        if (fragment==null||!fragment.isAdded()){
            try {
                // The class-name tag is what the lookup above matches on recreation; commit() runs
                // asynchronously, and the exceptions it may throw are caught here.
                fragmentTransaction.replace(R.id.take_test_content,fragment1,fragment1.getClass().getName()).commit();
            }catch(NullPointerException | IllegalStateException e){

            }catch (Exception e){

            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();

    }

    @Override
    public void Connection_Dialog_update_app() {
        try{

            // The full-screen, non-cancelable dialog can't be closed with back or an outside
            // touch; only the button below reacts.
            final Dialog dialog = new Dialog(this, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
            dialog.setCancelable(false);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setContentView(R.layout.update_app);

            TextView Ok = (TextView) dialog.findViewById(R.id.ok);
            TextView title1 = (TextView) dialog.findViewById(R.id.title);
            TextView titleInfo = (TextView) dialog.findViewById(R.id.titleInf);


            Ok.setText("Update");

            Ok.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The package name identifies this app's listing in both the market and the
                    // https URI.
                    final String appPackageName = getPackageName();
                    // Open the Play Store app, falling back to the browser if it is not installed
                    try {
                        startActivity(new Intent(android.content.Intent.ACTION_VIEW, Uri.parse("market://details?id=" + appPackageName)));
                    } catch (ActivityNotFoundException anfe) {
                        startActivity(new Intent(android.content.Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + appPackageName)));
                    }
                }

            });

            dialog.show();
        }catch(IllegalStateException | IllegalArgumentException e){

        }catch (Exception e){

        }

    }
    @Override
    public void onBackPressed() {
        // Trace: checked 1 with valueBack 0 leaves normally; otherwise a backPressed other than 1,
        // e.g. 0, makes the fragment reload its web view and the activity stays; only backPressed
        // 1 reaches the task check.
        if(fragment1.checked==1&&fragment1.valueBack==0){
            super.onBackPressed();
        }else {

            if (fragment1.backPressed != 1) {
                fragment1.loadWebView();

            } else {

                ActivityManager mngr = (ActivityManager) getSystemService(ACTIVITY_SERVICE);

                // getRunningTasks returns up to 10 tasks, most recent first, so index 0 is the
                // current task, and numActivities 1 means this is the only activity left in it.
                List<ActivityManager.RunningTaskInfo> taskList = mngr.getRunningTasks(10);

                // Last activity in the task: send logged-in users to the main screen instead of closing the app
                if (taskList.get(0).numActivities == 1 &&
                        !taskList.get(0).topActivity.getClassName().equals("com.obvelia.medical.obvelia.MainActivity")) {
                    if (preferences==null) {
                        preferences = getSharedPreferences("fmt", Context.MODE_PRIVATE);
                    }
                    // A missing userId reads as 0; for example 42 opens MainActivity and finishes
                    // this screen, while 0 falls through to the normal back, which closes the last
                    // activity.
                    int userId = preferences.getInt("userId",0);
                    if (userId!=0){
                        Intent in = new Intent(getApplicationContext(), MainActivity.class);
                        startActivity(in);
                        finish();
                    }else{
                        super.onBackPressed();
                    }

                } else {
                    super.onBackPressed();
                }
            }
        }
    }
}
