/*
 * Sign-up screen. It checks name, email and password in that order through LoginHelper and shows
 * the message of the first failing check in the email error row. When every check passes, it
 * creates an AES key in the "fmt" preferences and hands the entered values to LoginHelper.signUp.
 * The Google and Facebook buttons go through SocialSignIn and make the same signUp call, but pass
 * 1 instead of 0 as the fifth argument. The sign-in link replaces the whole task with the login
 * screen.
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
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.obvelia.medical.obvelia.Helper.CommonForVolley;
import com.obvelia.medical.obvelia.model.User;

import signin.SocialSignIn;

public class SignUp extends AppCompatActivity {
    public static User userForWebView;
    /**
     * Static and reassigned in every onCreate, so it refers to the progress bar of the most
     * recently created SignUp.
     */
    public static ProgressBar progressBar;

    @BindView(R.id.signup_name)
    EditText name;
    @BindView(R.id.signup_email)
    EditText email;
    @BindView(R.id.signup_pass)
    EditText pass;
    @BindView(R.id.signup_login_layout)
    LinearLayout login1;
    @BindView(R.id.signup_button)
    TextView signUp;
    @BindView(R.id.login_signUp)
    TextView signIn;
    @BindView(R.id.webView)
    WebView webView;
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
    @BindView(R.id.textView181)
    TextView textView181;
    @BindView(R.id.textView6)
    TextView textView6;
    @BindView(R.id.cross_layout)
    LinearLayout cross_layout;
    @BindView(R.id.email_error_txt)
    TextView email_error_txt;
    @BindView(R.id.email_error_sign)
    TextView email_error_sign;

    /**
     * The same "fmt" preferences file that VideoActivity reads its AESKey from. It is passed to
     * createAESKey and then to signUp on each attempt.
     */
    SharedPreferences pref;
    LoginHelper loginHelper;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sign_up);
        ButterKnife.bind(this);
        // Looked up by hand instead of through @BindView because Butter Knife cannot bind static
        // fields.
        progressBar = (ProgressBar) findViewById(R.id.progressBar2);
        progressBar.setVisibility(View.GONE);
        pref = getSharedPreferences("fmt", MODE_PRIVATE);
        loginHelper = new LoginHelper();
        // If either font asset fails to load, the catch skips every setTypeface call below and the
        // fields keep their default typefaces.
        try {
            Typeface font = Typeface.createFromAsset(getAssets(), "fontawesome-webfont.ttf");
            Typeface font1 = Typeface.createFromAsset(getAssets(), "verdana.ttf");
            email_error_sign.setTypeface(font);
            name.setTypeface(font1);
            email.setTypeface(font1);
            pass.setTypeface(font1);
            signUp.setTypeface(font1);
            signIn.setTypeface(font1);
        } catch (Exception e) {

        }
        // The error row and webView start hidden. signUp reveals the error row, and webView is
        // passed to LoginHelper.
        email_error_txt.setVisibility(View.GONE);
        email_error_sign.setVisibility(View.GONE);
        webView.setVisibility(View.GONE);
    }

    @OnClick(R.id.signup_button)
    public void signUp() {
        // Clears the message from an earlier attempt, so a form that is now valid does not keep
        // showing an old error.
        email_error_txt.setVisibility(View.GONE);
        email_error_sign.setVisibility(View.GONE);
        // The checks stop at the first failure, so only one message is shown. For example, an
        // empty name together with a bad email shows only the name message.
        String message = "";
        if (!loginHelper.verifyName(name.getText().toString(), name)) {
            message = "Please Enter Your Name";
        } else if (!loginHelper.verifyEmail(email.getText().toString(), email)) {
            message = "Please Enter Your Email ID";
        } else if (!loginHelper.verifyPassword(pass.getText().toString(), pass)) {
            message = "Please Enter Your Password";
        }
        // An empty message means all three checks passed.
        if (!message.equals("")) {
            email_error_txt.setText(message);
            email_error_txt.setVisibility(View.VISIBLE);
            email_error_sign.setVisibility(View.VISIBLE);
            return;
        }
        // The AES key is written into pref before signUp receives the same pref.
        CommonForVolley.createAESKey(pref);
        // The name is trimmed, but email and password are passed exactly as typed. The activity
        // fills three argument positions.
        loginHelper.signUp(name.getText().toString().trim(), email.getText().toString(), pass.getText().toString(), this, 0, pref, this, progressBar, signUp, webView, this);
    }

    @OnClick(R.id.login_signUp)
    public void signIn() {
        Intent intent = new Intent(this, login.class);
        // The flags clear the existing task, so pressing back on the login screen cannot return
        // here, and finish ends this screen too.
        intent.putExtra("fromSignUp", 1);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intent);
        finish();
    }

    @OnClick(R.id.cross_layout)
    public void onCrossLayout() {
        onBackPressed();
    }

    @OnClick(R.id.google_login)
    public void googleLogin1() {
        socialSignUp(SocialSignIn.GOOGLE);
    }

    @OnClick(R.id.facebook_login)
    public void facebookLogin() {
        socialSignUp(SocialSignIn.FACEBOOK);
    }

    // signs up with the provider's account; a cancelled sign-in leaves the screen as it is
    private void socialSignUp(String provider) {
        // Elements 0, 1 and 2 fill the name, email and password positions of signUp.
        String[] account = SocialSignIn.signIn(provider);
        if (account != null) {
            CommonForVolley.createAESKey(pref);
            // Unlike the form path, the name is passed untrimmed.
            loginHelper.signUp(account[0], account[1], account[2], this, 1, pref, this, progressBar, signUp, webView, this);
        }
    }
}
