/*
 * Runs a sign-in screen with two scrolling panes, a main pane and a second pane for the email and
 * password form; only one is visible at a time. Email sign-in and social sign-in each create the
 * AES key in the fmt preferences, then pass the credentials and the screen's views to
 * LoginHelper.login. showEmailForm and onCross switch between the panes. An intent returning from
 * sign-up or password reset opens the form directly.
 */
package com.obvelia.medical.obvelia;

import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.obvelia.medical.obvelia.Helper.CommonForVolley;
import com.obvelia.medical.obvelia.model.User;

import signin.SocialSignIn;

public class login extends AppCompatActivity {
    public static User userForWebView;

    @BindView(R.id.login_editText)
    EditText email;
    @BindView(R.id.login_editText2)
    EditText password;
    @BindView(R.id.login_signIn)
    TextView login_2;
    @BindView(R.id.textView19)
    TextView textView19;
    @BindView(R.id.textView18)
    TextView textView18;
    @BindView(R.id.textView16)
    TextView textView16;
    @BindView(R.id.google_title1)
    TextView google_title1;
    @BindView(R.id.fb_title1)
    TextView fb_title1;
    @BindView(R.id.textView5)
    TextView textView5;
    @BindView(R.id.login_forgot_password)
    TextView forgotPassword;
    @BindView(R.id.facebook_login)
    LinearLayout facebookLogin;
    @BindView(R.id.register_btn)
    TextView register;
    @BindView(R.id.login_btn)
    TextView loginbtn;
    @BindView(R.id.facebook_login1)
    LinearLayout facebookLogin1;
    @BindView(R.id.google_login)
    LinearLayout googleLogin;
    @BindView(R.id.google_login1)
    LinearLayout googleLogin1;
    @BindView(R.id.webViewlinear)
    LinearLayout webViewLinar;
    @BindView(R.id.webView)
    WebView webView;
    @BindView(R.id.main_layout)
    ScrollView scrollViewMain;
    @BindView(R.id.second_layout)
    ScrollView secondLayoutMain;
    @BindView(R.id.cross_layout)
    LinearLayout cross_layout;
    @BindView(R.id.email_error_txt)
    TextView email_error_txt;
    @BindView(R.id.email_error_sign)
    TextView email_error_sign;
    @BindView(R.id.google_title)
    TextView google_title;
    @BindView(R.id.fb_title)
    TextView fb_title;
    @BindView(R.id.heading1)
    TextView heading1;
    @BindView(R.id.heading2)
    TextView heading2;
    @BindView(R.id.heading3)
    TextView heading3;

    /**
     * This progress bar is looked up by hand in onCreate rather than bound with the annotated
     * views.
     */
    ProgressBar progressBar;
    SharedPreferences pref;
    LoginHelper loginHelper;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        // bind must follow setContentView, because it looks the annotated views up in the layout
        // just set.
        ButterKnife.bind(this);
        progressBar = (ProgressBar) findViewById(R.id.progressBar2);
        progressBar.setVisibility(View.GONE);
        pref = getSharedPreferences("fmt", MODE_PRIVATE);
        loginHelper = new LoginHelper();
        // Both fonts are created before any view is changed, so if either asset is missing the
        // exception is swallowed and no view gets a custom font.
        try {
            Typeface font = Typeface.createFromAsset(getAssets(), "fontawesome-webfont.ttf");
            Typeface font1 = Typeface.createFromAsset(getAssets(), "verdana.ttf");
            email_error_sign.setTypeface(font);
            email.setTypeface(font1);
            password.setTypeface(font1);
            loginbtn.setTypeface(font1);
            login_2.setTypeface(font1);
            register.setTypeface(font1);
            forgotPassword.setTypeface(font1);
            heading1.setTypeface(font1);
            heading2.setTypeface(font1);
            heading3.setTypeface(font1);
        } catch (Exception e) {

        }
        // The error line and its icon stay hidden until login reports a message.
        email_error_txt.setVisibility(View.GONE);
        email_error_sign.setVisibility(View.GONE);
        webView.setVisibility(View.GONE);

        // coming back from sign up or forgot password: show the email form, filled in when given
        Intent intent = getIntent();
        String emailExtra = intent.getStringExtra("email");
        String passwordExtra = intent.getStringExtra("password");
        if (emailExtra != null) {
            email.setText(emailExtra);
        }
        if (passwordExtra != null) {
            password.setText(passwordExtra);
        }
        // The form opens when an email extra came back or fromSignUp is 1. For example, an intent
        // with only fromSignUp 1 opens an empty form, while a plain launch shows the main pane.
        if (emailExtra != null || intent.getIntExtra("fromSignUp", 0) == 1) {
            showEmailForm();
        } else {
            scrollViewMain.setVisibility(View.VISIBLE);
            secondLayoutMain.setVisibility(View.GONE);
        }
    }

    private void showEmailForm() {
        scrollViewMain.setVisibility(View.GONE);
        secondLayoutMain.setVisibility(View.VISIBLE);
    }

    @OnClick(R.id.login_signIn)
    public void loginClick() {
        showEmailForm();
    }

    @OnClick(R.id.login_btn)
    public void login() {
        // Old errors are hidden first, so a successful retry leaves none on screen.
        email_error_txt.setVisibility(View.GONE);
        email_error_sign.setVisibility(View.GONE);
        // The AES key is created in preferences before each sign-in attempt, whether by email or
        // social.
        CommonForVolley.createAESKey(pref);
        // Email sign-in passes an empty first argument and 0, where social sign-in passes its
        // first account value and 1. The returned string is the error to display.
        String message = loginHelper.login("", email.getText().toString(), password.getText().toString(), this, 0, pref, 0, this, progressBar, loginbtn, webView, email, password, this, scrollViewMain, secondLayoutMain);
        // Any non-empty message is shown under the form together with its icon.
        if (!message.equals("")) {
            email_error_txt.setText(message);
            email_error_txt.setVisibility(View.VISIBLE);
            email_error_sign.setVisibility(View.VISIBLE);
        }
    }

    @OnClick(R.id.login_forgot_password)
    public void forgotPassword1() {
        Intent intent = new Intent(this, ForgotPassword.class);
        // The typed email is trimmed and passed on as the email extra.
        intent.putExtra("email", email.getText().toString().trim());
        startActivity(intent);
    }

    @OnClick(R.id.register_btn)
    public void register() {
        Intent intent = new Intent(this, SignUp.class);
        startActivity(intent);
    }

    /**
     * Each provider has two buttons, and both lead to the same socialLogin call.
     */
    @OnClick(R.id.facebook_login)
    public void facebookLogin() {
        socialLogin(SocialSignIn.FACEBOOK);
    }

    @OnClick(R.id.facebook_login1)
    public void facebookLogin1() {
        socialLogin(SocialSignIn.FACEBOOK);
    }

    @OnClick(R.id.google_login)
    public void googleLogin() {
        socialLogin(SocialSignIn.GOOGLE);
    }

    @OnClick(R.id.google_login1)
    public void googleLogin1() {
        socialLogin(SocialSignIn.GOOGLE);
    }

    // signs in (or up) with the provider's account; a cancelled sign-in leaves the screen as it is
    private void socialLogin(String provider) {
        // The three account values fill the same first three LoginHelper arguments that email
        // sign-in fills with an empty string, the email and the password.
        String[] account = SocialSignIn.signIn(provider);
        if (account != null) {
            CommonForVolley.createAESKey(pref);
            // Unlike email sign-in, this call's returned message is not shown.
            loginHelper.login(account[0], account[1], account[2], this, 1, pref, 0, this, progressBar, loginbtn, webView, email, password, this, scrollViewMain, secondLayoutMain);
        }
    }

    @OnClick(R.id.cross_layout)
    public void onCross() {
        // With the email form open, cross returns to the main pane; otherwise it acts as back and
        // leaves this screen.
        if (secondLayoutMain.getVisibility() == View.VISIBLE) {
            secondLayoutMain.setVisibility(View.GONE);
            scrollViewMain.setVisibility(View.VISIBLE);
        } else {
            onBackPressed();
        }
    }
}
