/*
 * Wires the footer tabs of a screen to open the home, prepare, live class or profile activity,
 * with no transition animation. Tabs passed as null are skipped. A tab whose screen matches the
 * caller does nothing.
 */
package com.obvelia.medical.obvelia;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;

import com.obvelia.medical.obvelia.prepare.Prepare_Activity;
import com.obvelia.medical.obvelia.srp.fragment.srpSecondFragment;

/**
 * Holds no state, so one instance can wire footers on any screen.
 */
public class FooterHelper {

    // screen is the tab the caller belongs to ("first" home, "prepare", "srp" live classes); tapping it again stays
    public void listenFooterControls(LinearLayout home, LinearLayout prepare, LinearLayout liveClasses, LinearLayout profile, final Context context, final String screen, final Activity activity) {
        if (home != null) {
            home.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (!"first".equals(screen)) {
                        Intent intent = new Intent(context, MainActivity.class);
                        open(intent, context, activity);
                    }
                }
            });
        }
        if (prepare != null) {
            prepare.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (!"prepare".equals(screen)) {
                        Intent intent = new Intent(context, Prepare_Activity.class);
                        open(intent, context, activity);
                    }
                }
            });
        }
        if (liveClasses != null) {
            liveClasses.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (!"srp".equals(screen)) {
                        Intent intent = new Intent(context, Srp.class);
                        intent.putExtra("dashBoardType", "srp");
                        // Clears srpSecondFragment.directCity before the live class screen opens,
                        // so a value left from an earlier visit is not carried over.
                        srpSecondFragment.directCity = 0;
                        open(intent, context, activity);
                    }
                }
            });
        }
        if (profile != null) {
            profile.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // This tab is matched by the activity's class rather than by screen, so the
                    // caller must pass its activity for the tab to stay put.
                    if (!(activity instanceof UserProfile)) {
                        Intent intent = new Intent(context, UserProfile.class);
                        open(intent, context, activity);
                    }
                }
            });
        }
    }

    /**
     * NEW_TASK lets a non-activity context start the activity. CLEAR_TOP brings an existing
     * instance of the target to the front and finishes the ones above it. The zero animations
     * apply only when an activity is given.
     */
    private void open(Intent intent, Context context, Activity activity) {
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        context.startActivity(intent);
        if (activity != null) {
            activity.overridePendingTransition(0, 0);
        }
    }
}
