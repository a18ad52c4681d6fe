/*
 * The third step of a password reset: it collects a new password twice and posts it, together with
 * the static email, through HelperVolley. onCreateView binds the views and applies the font. It
 * also adds two text watchers that give the reset button its active look only while both fields
 * hold text. A tap on reset goes through resetPassword, which checks the connection, then that
 * both fields are filled, then that they match, and only then calls volleyInitial. The request
 * callback turns the shared ForgotPassword.progressBar off again and re-enables the button. On
 * success it opens login with the email and new password, and otherwise it shows the server's
 * message.
 */
package com.obvelia.medical.obvelia.forgotPassword;

import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.android.volley.VolleyError;
import com.obvelia.medical.obvelia.ForgotPassword;
import com.obvelia.medical.obvelia.Helper.HelperVolley;
import com.obvelia.medical.obvelia.Helper.IResult;
import com.obvelia.medical.obvelia.Helper.NetworkConnection;
import com.obvelia.medical.obvelia.LoginHelper;
import com.obvelia.medical.obvelia.R;
import com.obvelia.medical.obvelia.login;

import org.json.JSONObject;

public class ForgotThirdFragment extends Fragment {

    /**
     * Set by ButterKnife.bind in onCreateView. The bound view fields below are null until that
     * call.
     */
    Unbinder unbinder;
    @BindView(R.id.forgot_password_fragment3_pass1)
    EditText pass1;
    @BindView(R.id.forgot_password_fragment3_pass2)
    EditText pass2;
    @BindView(R.id.forgot_password_fragment3_reset)
    TextView reset;
    @BindView(R.id.heading1)
    TextView heading1;
    @BindView(R.id.heading2)
    TextView heading2;
    @BindView(R.id.textView5)
    TextView textView5;
    @BindView(R.id.back_btn)
    TextView back_btn;
    @BindView(R.id.forgot_password_fragment3_back)
    LinearLayout back;

    LoginHelper loginHelper;
    NetworkConnection nw;
    /**
     * Static, so it must be assigned before volleyInitial runs. A null value makes the replaceAll
     * call there throw, and the surrounding catch only logs it.
     */
    public static String email;
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.forgotpasswordfragment3_new, container, false);
        unbinder = ButterKnife.bind(this, view);
        // If the font asset cannot be loaded, the exception is swallowed and every view keeps its
        // default typeface.
        try {

            Typeface font1 = Typeface.createFromAsset(getActivity().getAssets(), "verdana.ttf");
            back_btn.setTypeface(font1);
            reset.setTypeface(font1);
            textView5.setTypeface(font1);
            heading1.setTypeface(font1);
            heading2.setTypeface(font1);
            pass1.setTypeface(font1);
            pass2.setTypeface(font1);
        } catch (Exception e) {

        }
        loginHelper = new LoginHelper();
        nw = new NetworkConnection(getContext());
        // The progress bar belongs to the host activity, so it is hidden here in case an earlier
        // step left it showing.
        ForgotPassword.progressBar.setVisibility(View.GONE);
        // Each watcher checks both fields, not just its own, so the button looks active only when
        // neither is empty. For example, "abc" with "" gives the inactive background, and "abc"
        // with "x" gives the active one.
        pass1.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {

                if (!pass1.getText().toString().equals("") && !pass2.getText().toString().equals("")) {
                    // The padding is read before setBackgroundResource and written back
                    // afterwards, because on Android a new background drawable can replace the
                    // view's padding with its own.
                    int pl = reset.getPaddingLeft();
                    int pt = reset.getPaddingTop();
                    int pr = reset.getPaddingRight();
                    int pb = reset.getPaddingBottom();
                    reset.setBackgroundResource(R.drawable.button_background_less_radius);
                    reset.setPadding(pl,pt,pr,pb);
                } else {
                    int pl = reset.getPaddingLeft();
                    int pt = reset.getPaddingTop();
                    int pr = reset.getPaddingRight();
                    int pb = reset.getPaddingBottom();

                    reset.setBackgroundResource(R.drawable.book_background_view_cart);
                    reset.setPadding(pl,pt,pr,pb);
                }
            }
        });

        // Mirrors the pass1 watcher, so an edit in either field refreshes the button. The button's
        // look changes, but clicks stay enabled, which is why resetPassword checks again.
        pass2.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {

                if (!pass1.getText().toString().equals("") && !pass2.getText().toString().equals("")) {
                    int pl = reset.getPaddingLeft();
                    int pt = reset.getPaddingTop();
                    int pr = reset.getPaddingRight();
                    int pb = reset.getPaddingBottom();
                    reset.setBackgroundResource(R.drawable.button_background_less_radius);
                    reset.setPadding(pl,pt,pr,pb);
                } else {
                    int pl = reset.getPaddingLeft();
                    int pt = reset.getPaddingTop();
                    int pr = reset.getPaddingRight();
                    int pb = reset.getPaddingBottom();

                    reset.setBackgroundResource(R.drawable.book_background_view_cart);
                    reset.setPadding(pl,pt,pr,pb);
                }
            }
        });

        return view;
    }

    /**
     * The checks run in order: connection, then non-empty, then equality, and only the first
     * failure is reported. For example, "abc" and "abd" while online shows the mismatch dialog.
     * "abc" and "" shows "Please enter Password" without comparing.
     */
    @OnClick(R.id.forgot_password_fragment3_reset)
    public void resetPassword() {
        if(nw.isConnectingToInternet()) {
            if (!pass1.getText().toString().equals("") && !pass2.getText().toString().equals("")) {
                if (pass1.getText().toString().equals(pass2.getText().toString())) {
                    volleyInitial();
                } else {
                    loginHelper.showMessageDialog("Password and Confirm Password do not match", getActivity());
                }
            } else {
                loginHelper.showMessageDialog("Please enter Password", getActivity());
            }
        }else{
            loginHelper.showMessageDialog("Please check your Internet connection", getActivity());

        }
    }

    /**
     * Disables the button and shows the progress bar before sending, so a second tap cannot start
     * another request while one is pending. Both callback paths undo this.
     */
    public void volleyInitial() {
        reset.setClickable(false);
        reset.setBackgroundResource(R.drawable.book_background_view_cart);
        ForgotPassword.progressBar.setVisibility(View.VISIBLE);
        IResult mResultCallback = null;
        HelperVolley mVolleyService = null;
        mResultCallback = new IResult() {
            @Override
            public void notifySuccess(String requestType, JSONObject response) {
                ForgotPassword.progressBar.setVisibility(View.GONE);
                reset.setClickable(true);
                reset.setBackgroundResource(R.drawable.sign_in_back);
                try {
                    // A response without a "status" key throws JSONException. The catch below logs
                    // it, and neither navigation nor a dialog follows.
                    if (response.getString("status").equals("success")) {
                        Intent intent = new Intent(getActivity(), login.class);
                        intent.putExtra("email", email);
                        intent.putExtra("password", pass1.getText().toString());
                        // NEW_TASK together with CLEAR_TASK removes the reset screens from the
                        // back stack, so Back on login does not return here.
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                        getContext().startActivity(intent);
                    } else {
                        loginHelper.showMessageDialog(response.getString("message"), getActivity());
                    }
                } catch (Exception e) {
                    Log.d("exp", String.valueOf(e.getMessage()));
                }
            }

            @Override
            public void notifyError(String requestType, VolleyError error) {
                ForgotPassword.progressBar.setVisibility(View.GONE);
                reset.setClickable(true);
                reset.setBackgroundResource(R.drawable.sign_in_back);
                // If the fragment is no longer attached when the error arrives, getActivity is
                // null and the dialog is skipped. The button and progress bar are still reset
                // above.
                if (getActivity() != null) {
                    loginHelper.showMessageDialog("Something went wrong, please try again", getActivity());
                }
            }


        };

        mVolleyService = new HelperVolley(mResultCallback, getContext());
        // Stays null. The payload travels only as the form-style parameter string.
        JSONObject sendObj = null;
        try {
            // Every "&" in the email and the password is replaced with ".::." before the
            // "email=...&password=..." string is built. This keeps an ampersand inside a value
            // from splitting the pairs. For example, "a&b" is sent as "a.::.b".
            String tempEmail = email.replaceAll("&",".::.");
            String tempPassword = pass1.getText().toString().replaceAll("&",".::.");
            mVolleyService.postDataVolleyParamsEncrypted("POSTCALL", "email=" +tempEmail + "&password="+tempPassword, sendObj, getContext(), "https://app.example/api/app/v2/forgot-password.php");
        } catch (Exception e) {
            Log.d("Exception in volley", String.valueOf(e.getMessage()));
        }
    }

    /**
     * Returns to login with the task cleared and the fromSignUp extra set to 1. Unlike the success
     * path, it passes no email or password.
     */
    @OnClick(R.id.forgot_password_fragment3_back)
    public void getBackToLogin() {
        Intent intent = new Intent(getActivity(), login.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        intent.putExtra("fromSignUp",1);
        getContext().startActivity(intent);
    }

    /**
     * Hands the close action to the activity's normal back handling.
     */
    @OnClick(R.id.cross_layout)
    public void cross(){
        getActivity().onBackPressed();
    }
}
