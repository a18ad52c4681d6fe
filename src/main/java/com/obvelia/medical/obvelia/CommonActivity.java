/*
 * Base activity for the app's screens. It adds one method that shows a full-screen dialog whose
 * single button opens this app's page in the store.
 */
package com.obvelia.medical.obvelia;

import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

public class CommonActivity extends AppCompatActivity {

    //prompting to update app
    public void Connection_Dialog_update_app() {
        try {
            final Dialog dialog = new Dialog(CommonActivity.this, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
            // Back presses and outside taps cannot close it. The button does not dismiss it
            // either, so the dialog stays until the activity goes away.
            dialog.setCancelable(false);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setContentView(R.layout.update_app);
            TextView Ok = (TextView) dialog.findViewById(R.id.ok);
            Ok.setText("Update");
            Ok.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    final String appPackageName = getPackageName();
                    try {
                        // The market scheme needs a store app. Without one,
                        // ActivityNotFoundException is thrown and the web store page for the same
                        // package name opens instead.
                        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + appPackageName)));
                    } catch (ActivityNotFoundException anfe) {
                        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + appPackageName)));
                    }
                }
            });
            dialog.show();
        } catch (IllegalStateException | IllegalArgumentException e) {

        } catch (Exception e) {

        }
    }
}
