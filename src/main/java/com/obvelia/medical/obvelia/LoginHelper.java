/*
 * Runs the login and sign-up flows for an Android screen: it validates the input, posts
 * credentials through HelperVolley, and on success asks the server whether more user details are
 * needed. If they are, it hides the form and shows a WebView page whose custom-scheme links report
 * a course id and phone number back through JavaScript. Otherwise, or once that page closes,
 * commonFunction stores the user and restarts MainActivity as a fresh task. Control moves through
 * asynchronous callbacks in the order login or signUp, then checkUserDetails, then setWebView or
 * commonFunction, with the static courseID and phone carrying page values between them.
 */
package com.obvelia.medical.obvelia;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.graphics.Bitmap;
import android.graphics.Typeface;
import android.os.Build;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.webkit.JsResult;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebViewClient;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.VolleyError;
import com.obvelia.medical.obvelia.Constant.Constant;
import com.obvelia.medical.obvelia.DatabaseOperations.DataHandlerUser;
import com.obvelia.medical.obvelia.DatabaseOperations.DatabaseHandler;
import com.obvelia.medical.obvelia.Helper.CommonForVolley;
import com.obvelia.medical.obvelia.Helper.HelperVolley;
import com.obvelia.medical.obvelia.Helper.IResult;
import com.obvelia.medical.obvelia.Helper.VolleyOperations;
import com.obvelia.medical.obvelia.model.User;

import java.net.URLEncoder;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONException;
import org.json.JSONObject;

public class LoginHelper {
    /**
     * Form container hidden when the details page opens and shown again by the "ios:goBack" link;
     * login and checkUserDetails overwrite it on each call.
     */
    ScrollView scrollView;
    /**
     * Second container, hidden together with scrollView when the details page opens; the go-back
     * link does not make it visible again.
     */
    ScrollView secondMain;
    /**
     * Returns the validation message at once; an empty string means a request was queued and the
     * result arrives later through mResultCallback. For example, "a@b" fails verifyEmail, so
     * "Please Enter Your Email ID" is returned and nothing is sent.
     */
    public String login(final String name, final String email, final String password, final Context context, final int socialLogin, final SharedPreferences preferences,  final int signUp, final Activity activity, final ProgressBar progressBar, final TextView login, final android.webkit.WebView webView, final EditText editText, final EditText editText2, final Context dbContext, ScrollView scrollView, ScrollView second) {
        LoginHelper.this.scrollView = scrollView;
        LoginHelper.this.secondMain = second;
        String message = verifyLogin(email, password, editText, editText2);
        if (message.equals("")) {
            // The progress bar is shown and the button disabled so the form cannot be resubmitted;
            // both callbacks undo this.
            progressBar.setVisibility(View.VISIBLE);
            login.setClickable(false);
            IResult mResultCallback = new IResult() {
                @Override
                public void notifySuccess(String requestType, JSONObject response) {
                    progressBar.setVisibility(View.GONE);
                    login.setClickable(true);

                    try {
                        VolleyOperations volleyOperations = new VolleyOperations();

                        // A null user counts as a failed login: the server's "message" is decoded
                        // with the AES key from preferences and shown in a dialog.
                        User user = volleyOperations.getUserDetails(response);
                        if (user == null) {
                            String aes = preferences.getString("AESKey", "");
                            showMessageDialog(CommonForVolley.GetData(response.getString("message"), aes), activity);
                        } else {
                            // The user is published in a static field of the login class so other
                            // code can reach it while the details page is open.
                            com.obvelia.medical.obvelia.login.userForWebView=user;
                            checkUserDetails(email, context, progressBar, webView, user, preferences, activity, dbContext, scrollView, secondMain);
                        }
                    } catch (Exception e) {
                        // Any failure here, such as a missing "message" key, is only logged; the
                        // progress bar has already been hidden.
                        Log.d("exp", String.valueOf(e.getMessage()));
                    }


                }

                @Override
                public void notifyError(String requestType, VolleyError error) {
                    //Function to handle error
                    progressBar.setVisibility(View.GONE);
                    login.setClickable(true);
                    Log.d("error", "Volley requester " + requestType);
                    Log.d("error", "Volley JSON postThat didn't work!" + error.getMessage());
                }
            };

            HelperVolley mVolleyService = new HelperVolley(mResultCallback, context);

            JSONObject sendObj = null;

            // Each ampersand is replaced so that it cannot split the single parameter string built
            // below; for example "a&b" becomes "a.::.b".
            String tempEmail = email.replaceAll("&", ".::.");
            String tempPassword = password.replaceAll("&", ".::.");


//send encrypted data to server
            tempEmail = tempEmail.trim();
            String tempName=name;
            try {

                // With no name given, the trimmed and escaped email is sent in its place.
                if (name.equals(""))
                {tempName=tempEmail;}

                String url = "https://medical.obvelia.com/api/app/v2/login.php?";

                // All fields travel as one query-style string with a null JSON body, and the reply
                // is routed to mResultCallback under the request type "POSTCALL".
                mVolleyService.postDataVolleyParamsEncrypted("POSTCALL", "name=" + tempName + "&email=" + tempEmail + "&password=" + tempPassword + "&socialLogin=" + socialLogin + "&appName=" + Constant.appName, sendObj, context, url);


            } catch (Exception e) {

                Log.d("Exception in volley", String.valueOf(e.getMessage()));
            }
        }

        // Reached before any network reply, so the caller only learns about validation here.
        return message;
    }


    /**
     * Posts the email and branches on the reply's "userInfoRequired" field: the details page if it
     * is needed, otherwise straight to commonFunction. signUp passes null for both containers.
     */
    public void checkUserDetails(final String email, final Context context, final ProgressBar progressBar, final android.webkit.WebView webView, final User user, final SharedPreferences sharedPreferences, final Activity activity, final Context dbContext, ScrollView scrollView, ScrollView second) {
        LoginHelper.this.scrollView=scrollView;
        LoginHelper.this.secondMain=second;
        // The AES key is read once here and handed on to commonFunction.
        final String aes = sharedPreferences.getString("AESKey", "");
        progressBar.setVisibility(View.VISIBLE);
        IResult mResultCallback = new IResult() {
            @Override
            public void notifySuccess(String requestType, JSONObject response) {


                progressBar.setVisibility(View.GONE);
                try {
                    // contains("1") matches any value that includes that digit, for example "1" or
                    // "10".
                    if (response.getString("userInfoRequired").contains("1")) {

                        // This null check is needed because the sign-up flow has no container to
                        // hide.
                        if (scrollView != null) {
                            scrollView.setVisibility(View.GONE);
                        }

                        if (LoginHelper.this.secondMain!= null) {
                            LoginHelper.this.secondMain.setVisibility(View.GONE);
                        }
                        webView.setVisibility(View.VISIBLE);
                        // The arguments shift position: context becomes setWebView's dbContext and
                        // dbContext becomes its dialogContext.
                        setWebView(webView, context, email, user, sharedPreferences, activity, dbContext);
                    } else {
                        // No extra details are needed, so courseID 0 and an empty phone make
                        // commonFunction keep the user's existing values.
                        commonFunction(context, user, sharedPreferences, activity, 0, "",aes);

                    }

                } catch (JSONException e) {
                    Log.d("exception is ", String.valueOf(e.getMessage()));
                }
            }


            @Override
            public void notifyError(String requestType, VolleyError error) {
                //Function to handle error
                progressBar.setVisibility(View.GONE);
                // On a network failure the user stays on the current screen and sees a toast.
                Toast.makeText(context, "Something went wrong,please try again later", Toast.LENGTH_LONG).show();
                Log.d("error", "Volley requester " + requestType);
                Log.d("error", "Volley JSON postThat didn't work!" + error.getMessage());


            }
        };
        HelperVolley mVolleyService = new HelperVolley(mResultCallback, context);
        JSONObject sendObj = null;
        try {


            String url = "https://medical.obvelia.com/api/app/v2/userInfoCheck.php?";
            mVolleyService.postDataVolleyParamsEncrypted("POSTCALL", "email=" + email, sendObj, context, url);


        } catch (Exception e) {

        }
    }

    /**
     * Saves the user locally with flag 0, shows a progress dialog, and loads the details page for
     * the URL-encoded email. It then installs clients that turn the page's custom-scheme links
     * into course and phone updates and the final hand-off to commonFunction.
     */
    public void setWebView(final android.webkit.WebView webView, final Context dbContext, final String email, final User user, final SharedPreferences sharedPreferences, final Activity activity, final Context dialogContext) {
        try {
            DatabaseHandler databaseHandler;
            databaseHandler = new DatabaseHandler(dbContext);
            DataHandlerUser dataHandlerUser = new DataHandlerUser();
            // The user is stored before the page loads; commonFunction stores it again later with
            // flag 1.
            dataHandlerUser.insertUser(user, databaseHandler, sharedPreferences, 0);
            final ProgressDialog pd = ProgressDialog.show(dialogContext, "", "Loading Please Wait....", true);

            final String aes = sharedPreferences.getString("AESKey", "");

            webView.loadUrl("https://medical.obvelia.com/api/app/v2/userDetails.php?email=" + URLEncoder.encode(email, "UTF-8") + "&appName=" + Constant.appName);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                // WebView remote debugging is enabled only when the app is built debuggable.
                boolean debuggable = (dbContext.getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;
                android.webkit.WebView.setWebContentsDebuggingEnabled(debuggable);
            }

            // The statics are reset so that values from an earlier page do not carry into this
            // one.
            courseID = 0;
            phone = "";
            webView.setWebChromeClient(new MyWebChromeClient());

            webView.setWebViewClient(new WebViewClient() {
                @Override
                public void onPageStarted(android.webkit.WebView view, String url, Bitmap favicon) {
                    super.onPageStarted(view, url, favicon);

                }

                @Override
                public void onPageFinished(android.webkit.WebView view, String url) {
                    try {
                        super.onPageFinished(view, url);

                        // Dismissing can throw once the dialog's window is detached, for example
                        // after the activity has finished, so both catches absorb it.
                        pd.dismiss();
                    } catch (IllegalArgumentException ex) {

                    } catch (RuntimeException ignored) {

                    }

                }

                @Override
                public void onReceivedError(android.webkit.WebView view, int errorCode, String description, String failingUrl) {
                    try {
                        // A failed load hides the page.
                        webView.setVisibility(View.GONE);
                    } catch (NullPointerException ignored) {

                    } catch (RuntimeException ignored) {

                    } catch (Exception ignored) {

                    }

                }

                @Override
                public boolean shouldOverrideUrlLoading(android.webkit.WebView view, String url) {


                    // Going back restores only the first container and hides the page, without
                    // saving the user.
                    if (url != null && url.startsWith("ios:goBack")) {
                        if (scrollView != null) {
                            scrollView.setVisibility(View.VISIBLE);
                        }
                        webView.setVisibility(View.GONE);
                        return true;
                    }
                    // Above API 18, evaluateJavascript can read return values from page functions;
                    // the older branch only fires javascript: URLs, which return nothing to this
                    // code.
                    if (Build.VERSION.SDK_INT > Build.VERSION_CODES.JELLY_BEAN_MR2) {
                        if (url != null && url.startsWith("ios:closeView")) {
                            webView.setVisibility(View.GONE);
                            // Closing finishes the flow with whatever course and phone have been
                            // captured so far, which may still be 0 and "".
                            commonFunction(dbContext, user, sharedPreferences, activity, courseID, phone,aes);
                            return true;
                        } else if (url != null && url.startsWith("app:saveCourse")) {
                            webView.evaluateJavascript("saveCourse();", new ValueCallback<String>() {
                                @Override
                                public void onReceiveValue(String s) {
                                    // evaluateJavascript delivers a JSON-encoded result, so the
                                    // quotes are stripped: "\"42\"" becomes "42" and then 42. A
                                    // non-numeric result such as null leaves courseID unchanged.
                                    s = s.replace("\"", "");
                                    try {
                                        courseID = Integer.parseInt(s);
                                    } catch (NumberFormatException ex) {

                                    } catch (RuntimeException ignored) {

                                    } catch (Exception ignored) {

                                    }

                                }
                            });
                            // Returning true stops the WebView from trying to load the
                            // custom-scheme URL itself.
                            return true;
                        } else if (url != null && url.startsWith("app:savePhone")) {
                            webView.evaluateJavascript("savePhone();", new ValueCallback<String>() {
                                @Override
                                public void onReceiveValue(String s) {
                                    // The phone is unquoted the same way, for example
                                    // "\"5551234\"" becomes "5551234". Receiving it completes the
                                    // flow immediately, using the course captured before it.
                                    phone = s.replace("\"", "");
                                    webView.setVisibility(View.GONE);
                                    commonFunction(dbContext, user, sharedPreferences, activity, courseID, phone,aes);

                                }
                            });
                            return true;
                        }

                    } else {
                        if (url != null && url.startsWith("ios:closeView")) {
                            webView.setVisibility(View.GONE);
                            commonFunction(dbContext, user, sharedPreferences, activity, courseID, phone,aes);


                            return true;
                        } else if (url != null && url.startsWith("app:saveCourse")) {
                            // On this path the page function's result never reaches the statics,
                            // so they keep their current values.
                            webView.loadUrl("javascript:saveCourse1();");
                            return true;
                        } else if (url != null && url.startsWith("app:savePhone")) {
                            webView.loadUrl("javascript:savePhone1();");
                            return true;
                        }


                    }
                    // Any other URL loads normally inside the WebView.
                    return false;
                }
            });


        } catch (IllegalArgumentException | NullPointerException ex) {
        } catch (RuntimeException ignored) {
        } catch (Exception ignored) {
        }
    }

    /**
     * Confirms every JavaScript alert as soon as it is raised, then defers to the default
     * handling.
     */
    private class MyWebChromeClient extends WebChromeClient {
        @Override
        public boolean onJsAlert(android.webkit.WebView view, String url, String message, final JsResult result) {
            result.confirm();
            return super.onJsAlert(view, url, message, result);
        }
    }

    /**
     * Applies courseID and phoneNo only when they differ from 0 and "", trims the email, stores
     * the user with flag 1, and replaces the whole task with MainActivity. A null email or other
     * runtime failure is caught, and the user is then neither stored nor navigated away.
     */
    public void commonFunction(final Context context, final User user, final SharedPreferences sharedPreferences, final Activity activity, int courseID, String phoneNo, String aes) {
        try {
            DatabaseHandler databaseHandler;
            databaseHandler = new DatabaseHandler(context);
            DataHandlerUser dataHandlerUser = new DataHandlerUser();
            if (courseID != 0) {
                user.setCourseId(courseID);
            }

            // A null phoneNo is not equal to "", so it is also passed to setPhone.
            if (!"".equals(phoneNo)) {
                user.setPhone(phoneNo);
            }

            //set email without spaces
            String email = user.getEmail().trim();
            user.setEmail(email);

            dataHandlerUser.insertUser(user, databaseHandler, sharedPreferences, 1);

            Intent intent = new Intent(context, MainActivity.class);
            // NEW_TASK is required when context is not an activity, and CLEAR_TASK together with
            // it leaves MainActivity as the only activity in the task.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
            context.startActivity(intent);
            // The calling screen is finished so Back does not return to the login form.
            activity.finish();

        } catch (NullPointerException | IllegalArgumentException ex) {

        } catch (RuntimeException e) {

        }
    }


    /**
     * Shows a dialog that cannot be cancelled, so only the OK button closes it.
     */
    public void showMessageDialog(String message, Activity activity) {
        final Dialog dialog = new Dialog(activity);


        dialog.setCancelable(false);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.loginerror);

        TextView Ok = (TextView) dialog.findViewById(R.id.ok);
        TextView error_sign = (TextView) dialog.findViewById(R.id.imageView16);


        TextView error_msg = (TextView) dialog.findViewById(R.id.error_msg);
        error_msg.setText(message);
        // The sign view gets an icon font from assets, so its text renders as a glyph.
        Typeface font = Typeface.createFromAsset(activity.getAssets(), "fontawesome-webfont.ttf");
        error_sign.setTypeface(font);
        Ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    /**
     * Registers an account; unlike login, it does no validation and does not disable the button.
     * Any reply status other than "1" is treated as a failure and shown in a dialog.
     */
    public void signUp(final String name, final String email, final String password, final Context context, final int socialLogin, final SharedPreferences preferences, final Activity activity, final ProgressBar progressBar, final TextView signUp, final android.webkit.WebView webView, final Context dbContext) {
        progressBar.setVisibility(View.VISIBLE);


        IResult mResultCallback = new IResult() {
            @Override
            public void notifySuccess(String requestType, JSONObject response) {
                progressBar.setVisibility(View.GONE);
                try {
                    if (response.getString("status").equals("1")) {
                        VolleyOperations volleyOperations = new VolleyOperations();

                        User user = volleyOperations.getUserDetails(response);
                        SignUp.userForWebView=user;
                        // Null containers are passed because the sign-up screen has none to hide.
                        checkUserDetails(email, context, progressBar, webView, user, preferences, activity, dbContext,null,null);

                    } else {
                        String aes = preferences.getString("AESKey", "");


                        // The static progress bar of the sign-up screen is also hidden before the
                        // dialog appears.
                        SignUp.progressBar.setVisibility(View.GONE);
                        showMessageDialog(CommonForVolley.GetData(response.getString("message"), aes), activity);

                    }
                } catch (JSONException ignored) {

                }
            }

            @Override
            public void notifyError(String requestType, VolleyError error) {
                progressBar.setVisibility(View.GONE);
                Toast.makeText(context, "Something went wrong,please try again later", Toast.LENGTH_LONG).show();
            }
        };


        HelperVolley mVolleyService = new HelperVolley(mResultCallback, context);


        try {
            JSONObject sendObj = null;


            //replacing values which have & with special character

            String tempEmail = email.replaceAll("&", ".::.");
            String tempPassword = password.replaceAll("&", ".::.");
            // Here the name is escaped as well, unlike in login.
            String tempName = name.replaceAll("&", ".::.");

//send encrypted data to server
            tempEmail = tempEmail.trim();

            String url = "https://medical.obvelia.com/api/app/v2/register.php?";

            // 0 means an email account. Otherwise the password argument carries the social id,
            // sent unescaped as fbID, and the password field is sent as two quote characters.
            if (socialLogin == 0) {
                mVolleyService.postDataVolleyParamsEncrypted("POSTCALL", "email=" + tempEmail + "&password=" + tempPassword + "&socialLogin=" + socialLogin + "&name=" + tempName + "&appName=" + Constant.appName, sendObj, context, url);
            } else {
                mVolleyService.postDataVolleyParamsEncrypted("POSTCALL", "email=" + tempEmail + "&fbID=" + password + "&password=''&socialLogin=" + socialLogin + "&name=" + tempName + "&appName=" + Constant.appName, sendObj, context, url);
            }


        } catch (Exception e) {


        }


    }

    public boolean verifyEmail(String email, EditText editText) {
        email = email.trim();

        String EMAIL_PATTERN = "^[_A-Za-z0-9-\\+]+(\\.[_A-Za-z0-9-]+)*@"
                + "[A-Za-z0-9-]+(\\.[A-Za-z0-9]+)*(\\.[A-Za-z]{2,})$";
        Pattern pattern = Pattern.compile(EMAIL_PATTERN);
        Matcher matcher = pattern.matcher(email);
        boolean returnType = matcher.matches();
        if (!returnType) {
            editText.requestFocus();

        }
        return returnType;
    }

    /**
     * Both "" and " " fail, and so does any other name that trims to nothing, such as three
     * spaces.
     */
    public boolean verifyName(String name, EditText editText) {

        boolean returnType = false;
        if (name.equals("") || name.equals(" "))

        {
            editText.requestFocus();

        } else {
            if (name.trim().length() > 0) {
                returnType = true;
            } else {
                editText.requestFocus();
            }

        }

        return returnType;
    }

    /**
     * Only "" and a single space fail; two spaces pass.
     */
    public boolean verifyPassword(String password, EditText editText) {
        boolean returnType = true;
        if (password.equals("") || password.equals(" ")) {
            returnType = false;
            editText.requestFocus();

        }

        return returnType;
    }

    /**
     * Email is checked before password, so only the first failing field gets focus and a message.
     */
    public String verifyLogin(String email, String password, EditText email_edittext, EditText password_edittext) {
        if (!verifyEmail(email, email_edittext)) {
            return "Please Enter Your Email ID";
        } else if (!verifyPassword(password, password_edittext)) {
            return "Please Enter Your Password";
        } else {
            return "";
        }
    }

    /**
     * Shared by every instance and written by the page callbacks; setWebView resets it to 0 before
     * each page load.
     */
    public static int courseID=0;
    /**
     * Phone captured from the page; it is reset to "" together with courseID.
     */
    public static String phone="";
}
