/*
 * Shows the activity_web_view layout with a fixed toolbar title and a WebViewDetail2Fragment in
 * take_test_content, adding the fragment only when none with its class-name tag is already
 * attached. Back, from the key or the toolbar arrow, always goes through a task check: if this is
 * the only activity in the task and the task's top is not MainActivity, a nonzero stored user id
 * opens MainActivity instead of closing; otherwise normal back runs.
 */
package com.obvelia.medical.obvelia;

import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.obvelia.medical.obvelia.webView.WebViewDetail2Fragment;

import java.util.List;

public class WebView1 extends CommonActivity {
    public static int backPressedDialog = 1;
    /**
     * Loaded lazily from the fmt preferences on the first back press that needs the stored user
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
            // A font that fails to load is caught, leaving the header in its default typeface.
            font1= Typeface.createFromAsset(getApplicationContext().getAssets(),"verdana.ttf");
            header.setTypeface(font1);
        }catch (Exception e){}
        getIntent();
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        header.setText("Ask Dr. Alex Rowan");
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        Fragment fragment=fragmentManager.findFragmentByTag(WebViewDetail2Fragment.class.getName());
        // A new fragment is built every time, but it is only added when the tag lookup finds
        // nothing attached; after recreation the restored fragment stays in place.
        WebViewDetail2Fragment fragment1=new WebViewDetail2Fragment();
        if (fragment==null||!fragment.isAdded()){
            try {
                // Tagging with the class name is what lets the lookup above find this fragment
                // after recreation.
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
    public void onBackPressed() {

        ActivityManager mngr = (ActivityManager) getSystemService(ACTIVITY_SERVICE);

        // Up to 10 tasks, most recent first; numActivities of 1 at index 0 means finishing this
        // activity would empty the task.
        List<ActivityManager.RunningTaskInfo> taskList = mngr.getRunningTasks(10);

        // Last activity in the task: send logged-in users to the main screen instead of closing the app
        if(taskList.get(0).numActivities == 1 &&
                !taskList.get(0).topActivity.getClassName().equals("com.obvelia.medical.obvelia.MainActivity")) {
            if (preferences==null) {
                preferences = getSharedPreferences("fmt", Context.MODE_PRIVATE);
            }
            // A missing userId reads as 0: any nonzero id, e.g. 7, opens MainActivity and finishes
            // this screen, while 0 falls back to the default back.
            int userId = preferences.getInt("userId",0);
            if (userId!=0){
                Intent in = new Intent(getApplicationContext(), MainActivity.class);
                startActivity(in);
                finish();
            }else{
                super.onBackPressed();
            }

        }else{
            super.onBackPressed();
        }
    }
}
