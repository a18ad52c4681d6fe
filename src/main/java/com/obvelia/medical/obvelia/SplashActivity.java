package com.obvelia.medical.obvelia;

import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.util.Base64;
import android.view.WindowManager;

import com.crashlytics.android.Crashlytics;
import com.obvelia.medical.obvelia.notification.NotificationHelper;

import io.fabric.sdk.android.Fabric;

import java.io.UnsupportedEncodingException;
import java.util.Timer;
import java.util.TimerTask;

public class SplashActivity extends AppCompatActivity {

    SharedPreferences pref;
    boolean b = false;
    String required = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Fabric.with(this, new Crashlytics());
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_splash);

        Intent intent = getIntent();
        String action = intent.getAction();
        final Uri data = intent.getData();
        pref = getSharedPreferences("fmt", MODE_PRIVATE);

        // A stored userId of 0, or no entry at all, is treated as not logged in on both paths.
        final int userId = pref.getInt("userId", 0);
        Timer timer = new Timer();
        if (data != null) {
            try {
                final String[] splitString = data.toString().split("fmt://");
                timer.schedule(new TimerTask() {
                    @Override
                    public void run() {
                        // Runs on the Timer's own thread once the 3000 ms delay has passed.
                        if (userId == 0) {
                            Intent in = new Intent(getApplicationContext(), login.class);
                            startActivity(in);
                            finish();
                        } else {
                                String aes = pref.getString("AESKey", "");
                            try {
                                if (splitString.length < 2) {
                                    openMainActivity();
                                    return;
                                }
                                byte[] data = Base64.decode(splitString[1], Base64.DEFAULT);
                                String text = new String(data, "UTF-8");
                                // split takes a regular expression, so each dot in the separator
                                // matches any single character. For decoded text a.::.42.::.x the
                                // array is a, 42, x, and the first element is never read.
                                String[] valueArray = text.split(".::.");
                                if (valueArray.length < 2) {
                                    openMainActivity();
                                    return;
                                }
                                NotificationHelper notificationHelper = new NotificationHelper();
                                notificationHelper.outsideIntent = 1;
                                // The second field fills both of the first two arguments. A third
                                // field, when present, becomes the third argument; otherwise an
                                // empty string is passed.
                                if (valueArray.length > 2) {
                                    notificationHelper.nextIntent(valueArray[1], valueArray[1], valueArray[2], getApplicationContext(), aes, 0);
                                } else {
                                    notificationHelper.nextIntent(valueArray[1], valueArray[1], "", getApplicationContext(), aes, 0);
                                }

                                finish();
                            } catch (UnsupportedEncodingException e) {
                            } catch (IllegalArgumentException e) {
                                // Base64.decode throws IllegalArgumentException on malformed
                                // input, which lands here and opens MainActivity.
                                openMainActivity();
                            }
                        }
                    }
                }, 3000);
            } catch (Exception exp) {

            }
        } else {
            timer.schedule(new TimerTask() {
                @Override
                public void run() {
                    if (userId == 0) {
                        Intent in = new Intent(getApplicationContext(), login.class);
                        startActivity(in);
                        finish();
                    } else {
                        Intent in = new Intent(getApplicationContext(), MainActivity.class);
                        startActivity(in);
                        finish();
                    }
                }
            }, 3000);
        }

    }

    /**
     * Shared fallback for links whose payload is missing or too short.
     */
    private void openMainActivity() {
        Intent in = new Intent(getApplicationContext(), MainActivity.class);
        startActivity(in);
        finish();
    }


}
