/*
 * Hosts the doubts screen. On creation it resets a set of static paging counters and places the
 * first doubts fragment into the layout's frame container. The counters are static, so they are
 * shared with anything that reads them and outlive any one activity instance until firstFunction
 * resets them again. It also overrides the app-update dialog hook to show a full-screen,
 * non-cancellable prompt whose button opens the app's store listing.
 */
package com.obvelia.medical.obvelia.doubts;

import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import com.obvelia.medical.obvelia.CommonActivity;
import com.obvelia.medical.obvelia.R;
import com.obvelia.medical.obvelia.doubts.fragments.DoubtsFirstFragment;

public class DoubtActivity extends CommonActivity {
    /**
     * Static paging state shared across the doubts screens. Each starting value here matches the
     * value firstFunction restores, so a fresh screen and a reset one begin alike.
     */
    public static int FragmentNo = 1;
    public static boolean isLastPage = false;
    public static int counter = 0;
    public static int lastCounter = -1;
    public static int lastDountCounter = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_doubt);
        firstFunction();
    }

    /**
     * Any failure while building or committing the transaction is swallowed without logging, which
     * leaves the container empty with no visible error.
     */
    public void firstFunction() {
        try {
            DoubtsFirstFragment fragment = new DoubtsFirstFragment();
            // reset the paging state and show the first doubts fragment in the frame layout
            FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
            // The reset runs before the commit, so the fragment starts from default paging state.
            // lastCounter starts at -1 while counter starts at 0, so the two differ at the outset.
            FragmentNo = 1;
            isLastPage = false;
            counter = 0;
            lastCounter = -1;
            lastDountCounter = 0;
            // Replace removes any fragment already in the container, and the fragment's class name
            // becomes its tag for lookup.
            fragmentTransaction.replace(R.id.bookMarked_framelayout, fragment,
                    fragment.getClass().getName());
            fragmentTransaction.commit();
        } catch (IllegalArgumentException ex) {

        } catch (IllegalStateException ex) {

        } catch (NullPointerException ex) {

        } catch (Exception ex) {

        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    public void Connection_Dialog_update_app() {
        try {
            final Dialog d = new Dialog(DoubtActivity.this, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
            // Cancel is disabled and no dismiss call exists here, so back presses cannot close the
            // dialog and Update is its only action.
            d.setCancelable(false);
            d.requestWindowFeature(Window.FEATURE_NO_TITLE);
            d.setContentView(R.layout.update_app);

            final TextView Ok = (TextView) d.findViewById(R.id.ok);

            TextView title = (TextView) d.findViewById(R.id.title);
            TextView titleInf = (TextView) d.findViewById(R.id.titleInf);
            Ok.setText("Update");
            Ok.setOnClickListener(new View.OnClickListener()
            {
                @Override
                public void onClick(View v)
                {
                    final String appPackageName = getPackageName(); // getPackageName() from Context or Activity object
                    try {
                        // The market scheme targets an installed store app; if no activity handles
                        // it, ActivityNotFoundException sends the user to the web listing instead.
                        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + appPackageName)));
                    } catch (ActivityNotFoundException anfe) {
                        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + appPackageName)));
                    }
                }

            });
            d.show();
        } catch (IllegalStateException ex) {
            Log.d("illegal state", String.valueOf(ex.getMessage()));
        } catch (IllegalArgumentException ex) {
            Log.d("illegarl arg", String.valueOf(ex.getMessage()));
        } catch (Exception ex) {
            Log.d("exp", String.valueOf(ex.getMessage()));
        }
    }
}
