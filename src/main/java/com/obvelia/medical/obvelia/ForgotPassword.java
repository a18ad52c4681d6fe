/*
 * Opens the password reset flow. It stores the email from the launching intent in
 * ForgotThirdFragment's static field, then places that fragment in the frame container. The static
 * progressBar is reassigned each time the activity is created.
 */
package com.obvelia.medical.obvelia;

import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.app.AppCompatActivity;
import android.widget.ProgressBar;

import com.obvelia.medical.obvelia.forgotPassword.ForgotThirdFragment;

public class ForgotPassword extends AppCompatActivity {
    public static ProgressBar progressBar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_forgot_password);
        progressBar = (ProgressBar) findViewById(R.id.progressBar2);
        // the email typed on the login screen is the account whose password is reset
        ForgotThirdFragment.email = getIntent().getStringExtra("email");
        // A failed transaction is swallowed, so the frame stays empty instead of the screen
        // crashing.
        try {
            ForgotThirdFragment fragment = new ForgotThirdFragment();
            FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
            fragmentTransaction.replace(R.id.frame, fragment, fragment.getClass().getName());
            fragmentTransaction.commit();
        } catch (IllegalArgumentException | IllegalStateException ex) {

        }
    }
}
