/*
 * Hosts an analysis fragment in a frame layout and decides where the back button leads. onCreate
 * reads the "from" extra; when it is "1", it also keeps a head id and title so that back can
 * reopen the screen the user came from. The static fragmentNo, set outside this class, selects
 * that path. Otherwise back checks whether this activity is alone in its task: if so, and the
 * stored userId is non-zero, MainActivity is started instead of leaving the app. A full-screen
 * update dialog links to the store.
 */
package com.obvelia.medical.obvelia.testSeries;

import android.app.ActivityManager;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.obvelia.medical.obvelia.DatabaseOperations.DataHandlerAnalysis;
import com.obvelia.medical.obvelia.DatabaseOperations.DatabaseHandler;
import com.obvelia.medical.obvelia.MainActivity;
import com.obvelia.medical.obvelia.R;
import com.obvelia.medical.obvelia.prepare.fragment.Prepare_Second_Page_Fragment;
import com.obvelia.medical.obvelia.testSeries.fragments.AnaysisFragment;

import java.util.List;

public class Analysis extends AppCompatActivity {


    public static final String ARG_PAGE = "ARG_PAGE";
    /**
     * Static, so every instance shares it and it outlives this activity; only the value 1 switches
     * back handling to the "from" check.
     */
    public static int fragmentNo;
    /**
     * Filled only when the "from" extra is "1", which is also the only case in which onBackPressed
     * reads them.
     */
    int headID;
    String backFlag, headTitle;
    DatabaseHandler databaseHandler;
    DataHandlerAnalysis dataHandlerAnalysis;
    String aes;
    SharedPreferences sharedPreferences;
    /**
     * Filled by ButterKnife.bind in onCreate.
     */
    @BindView(R.id.analysis_framelayout)
    FrameLayout frameLayout;

    @BindView(R.id.progressBar2)
    ProgressBar progressBar;
    /**
     * Not bound by ButterKnife and not assigned in this class.
     */
    TextView header;
    /**
     * Loaded lazily in onBackPressed from the same "fmt" file as sharedPreferences.
     */
    SharedPreferences preferences;

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Every menu item, including the Up arrow, finishes the activity without the custom back
        // logic.
        finish();
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_analysis_main);
        // Must follow setContentView, because the bindings search the window's view tree.
        ButterKnife.bind(this);

        databaseHandler = new DatabaseHandler(getApplicationContext());
        dataHandlerAnalysis = new DataHandlerAnalysis();
        sharedPreferences = getApplicationContext().getSharedPreferences("fmt", Context.MODE_PRIVATE);
        aes = sharedPreferences.getString("AESKey", "");
        Intent intent = getIntent();
        Bundle bundle = intent.getExtras();
        // Extras must be present with a "from" value, since equals is called on it directly.
        backFlag = bundle.getString("from");
        if (backFlag.equals("1")) {
            headID = bundle.getInt("headId");
            headTitle = bundle.getString("headTitle");
        }

        firstFunction();
    }

    public void firstFunction() {
        try {
            AnaysisFragment fragment = new AnaysisFragment();
            FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
            // The class name is used as the tag, and replace removes any fragment already in the
            // container.
            fragmentTransaction.replace(+R.id.analysis_framelayout, fragment, fragment.getClass().getName());
            fragmentTransaction.commit();
        } catch (IllegalArgumentException e) {
            Log.d("exp", String.valueOf(e.getMessage()));
        } catch (IllegalStateException e) {
            Log.d("exp", String.valueOf(e.getMessage()));
        } catch (NullPointerException e) {
            Log.d("exp", String.valueOf(e.getMessage()));
        } catch (Exception e) {
            Log.d("exp", String.valueOf(e.getMessage()));
        }
    }

    @Override
    public void onBackPressed() {
        if (fragmentNo == 1) {
            if (backFlag.equals("1")) {
                // Returns to the head screen with its id and title, and outside set to 0, then
                // finishes so this activity does not stay behind it.
                Intent intent = new Intent(getApplicationContext(), Prepare_Second_Page_Fragment.class);
                intent.putExtra("headId", headID);
                intent.putExtra("headTitle", headTitle);
                intent.putExtra("outside", 0);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intent);
                finish();
            } else {
                ActivityManager mngr = (ActivityManager) getSystemService(ACTIVITY_SERVICE);
                // Only the first returned task is inspected. Example: Analysis opened straight
                // from outside the app gives numActivities 1 with Analysis on top; with userId 42,
                // MainActivity is started and this activity finishes. With userId 0 the default
                // back runs and the app is left.
                List<ActivityManager.RunningTaskInfo> taskList = mngr.getRunningTasks(10);
                if (taskList.get(0).numActivities == 1) {
                    if (!taskList.get(0).topActivity.getClassName().equals("com.obvelia.medical.obvelia.MainActivity")) {
                        if (preferences == null) {
                            preferences = getSharedPreferences("fmt", Context.MODE_PRIVATE);
                        }
                        int userId = preferences.getInt("userId", 0);

                        if (userId != 0) {
                            {
                                Intent in = new Intent(getApplicationContext(), MainActivity.class);
                                startActivity(in);
                                finish();
                            }
                        } else {
                            super.onBackPressed();
                        }
                    } else {
                        super.onBackPressed();
                    }
                } else {
                    super.onBackPressed();
                }
            }
        } else {
            // Same single-activity check as above, used whenever fragmentNo is not 1.
            ActivityManager mngr = (ActivityManager) getSystemService(ACTIVITY_SERVICE);
            List<ActivityManager.RunningTaskInfo> taskList = mngr.getRunningTasks(10);
            if (taskList.get(0).numActivities == 1) {
                if (!taskList.get(0).topActivity.getClassName().equals("com.obvelia.medical.obvelia.MainActivity")) {
                    if (preferences == null) {
                        preferences = getSharedPreferences("fmt", Context.MODE_PRIVATE);
                    }
                    int userId = preferences.getInt("userId", 0);
                    if (userId != 0) {
                        {
                            Intent in = new Intent(getApplicationContext(), MainActivity.class);
                            startActivity(in);
                            finish();
                        }
                    } else {
                        super.onBackPressed();
                    }
                } else {
                    super.onBackPressed();
                }
            } else {
                super.onBackPressed();
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    /**
     * Builds a full-screen dialog that back cannot close; only the button text and its click are
     * set here, and a click opens the store without dismissing the dialog.
     */
    public void Connection_Dialog_update_app() {
        try {
            final Dialog dialog = new Dialog(Analysis.this, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
            dialog.setCancelable(false);
            // Requested before setContentView, as Android requires for window features.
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
                        // Tries the store app's market scheme first and falls back to the web
                        // store page when no app handles it.
                        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + appPackageName)));
                    } catch (android.content.ActivityNotFoundException anfe) {
                        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + appPackageName)));
                    }
                }
            });
            dialog.show();
        } catch (IllegalStateException e) {
            Log.d("illegal state", String.valueOf(e.getMessage()));
        } catch (IllegalArgumentException e) {
            Log.d("illegarl arg", String.valueOf(e.getMessage()));
        } catch (Exception e) {
            Log.d("exp", String.valueOf(e.getMessage()));
        }
    }

}
