/*
 * Shows one daily quiz as HTML in a WebView and keeps it in step with the server. GridViewAdapter
 * sets quiz, quizId and user before the fragment is committed. onCreateView then binds the views,
 * reads the stored key and calls firstFunction. For an active cached quiz, firstFunction shows the
 * cached HTML at once and then refreshes it; otherwise it fetches first. A fetch parses the reply,
 * stores it in the quiz database and reads it back, then either redisplays the HTML or switches to
 * the alternative layout for inactive quizzes. Custom URLs from the page open a quiz notification
 * target, the packages screen or a share chooser.
 */
package com.obvelia.medical.obvelia.dailyQuiz;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.JavascriptInterface;
import android.webkit.JsResult;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.android.volley.VolleyError;
import com.obvelia.medical.obvelia.Constant.Constant;
import com.obvelia.medical.obvelia.DatabaseOperations.DatabaseHandler;
import com.obvelia.medical.obvelia.DatabaseOperations.DatabaseHandlerQuiz;
import com.obvelia.medical.obvelia.Helper.HelperVolley;
import com.obvelia.medical.obvelia.Helper.IResult;
import com.obvelia.medical.obvelia.Helper.VolleyOperations;
import com.obvelia.medical.obvelia.R;
import com.obvelia.medical.obvelia.model.Quiz;
import com.obvelia.medical.obvelia.model.User;
import com.obvelia.medical.obvelia.notification.NotificationHelper;
import com.obvelia.medical.obvelia.packages.Packages;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class DailyQuizSecondFragment extends Fragment {
    @BindView(R.id.myWebView)
    WebView web;
    @BindView(R.id.progressBar6)
    ProgressBar progressBar;
    /**
     * Container for the quiz content; insertResponse hides it when the fetched quiz is inactive.
     */
    @BindView(R.id.webView)
    RelativeLayout prem;
    @BindView(R.id.relativeLayout)
    RelativeLayout relativeLayout;
    @BindView(R.id.plans)
    TextView plans;
    DatabaseHandler databaseHandler;
    /**
     * Cached row handed over by GridViewAdapter; its HTML can be shown before any network call
     * completes.
     */
    public Quiz quiz;
    Unbinder unbinder = null;
    /**
     * Quiz read back from the database after a fetch; its HTML is what a fetch displays.
     */
    Quiz outsideQuiz;
    public int quizId;
    /**
     * Key read from preferences in onCreateView and passed to the database read and to
     * NotificationHelper.nextIntent.
     */
    String aes;
    /**
     * True while cached HTML is on screen and still needs a refresh. volleyInitial clears it, so
     * the setData call made after the refresh does not start another fetch.
     */
    public boolean isBackground = false;
    public User user;
DatabaseHandlerQuiz databaseHandlerQuiz;
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.activity_web_view_daily_update, container, false);
        // Binding must come before firstFunction, because that path touches web and progressBar
        // straight away.
        unbinder = ButterKnife.bind(this, view);

        databaseHandler=new DatabaseHandler(getContext());
        databaseHandlerQuiz=new DatabaseHandlerQuiz();

        // Falls back to an empty string if no key was stored under this preferences file.
        aes =  getContext().getSharedPreferences("fmt", Context.MODE_PRIVATE)
                .getString("AESKey", "");
        flag=0;
        firstFunction();
        return view;
    }

    @OnClick(R.id.plans)
    public void viewPlans() {
        // Does nothing until user has been set by the adapter.
        if (user != null) {
            // Course ids above 4 open the in-app WebView activity on a fixed page; any other id
            // opens Packages with the "packages" dashboard. Both use FLAG_ACTIVITY_NEW_TASK.
            if (user.getCourseId()>4){
                Intent intent4= new Intent(getContext(),com.obvelia.medical.obvelia.WebView.class);
                intent4.putExtra("url","https://exam-portal.example/2018-neet-ss-packs/buy-best-neet-ss-online-test-series.php");
                intent4.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                getContext().startActivity(intent4);
            }else {
                Intent intent = new Intent(getContext(), Packages.class);
                intent.putExtra("dashBoardType", "packages");
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                getContext().startActivity(intent);
            }
        }

    }

    int flag=1;
    /**
     * Example: an active quiz with cached HTML sets isBackground and shows that HTML, and setData
     * then fetches a fresh copy. A null quiz, an inactive quiz or a missing cache goes straight to
     * volleyInitial.
     */
    public void firstFunction() {

        // The literal string "null" counts as no cached HTML.
        if (quiz != null && !"null".equals(quiz.getHtml())) {

            if (quiz.getIsActive() == 1) {
                isBackground = true;
                setData(quiz.getHtml());
            } else
                volleyInitial();
        } else {
            volleyInitial();
        }
    }

    /**
     * When isBackground is set, the page is shown first and the refresh runs after it; the order
     * keeps the screen filled while the request is in flight.
     */
    public void setData(String html) {
        setWebView(html);
        if (isBackground) {
            volleyInitial();
        }
    }

    public void setWebView(String html) {


        // The dialog stays up until the page-finished callback below dismisses it.
        ProgressDialog progressDialog = ProgressDialog.show(getContext(), "", "Loading Please Wait....", true);

        // The bridge is registered only below KitKat, the same versions that reach the javascript:
        // URL branches below, since evaluateJavascript is not available there.
        if (android.os.Build.VERSION.SDK_INT < android.os.Build.VERSION_CODES.KITKAT) {
            web.addJavascriptInterface(
                    new WebViewJavaScriptInterface(getContext()), "AndroidApp");

        }
        // Cache and history are cleared so nothing from an earlier quiz remains. The asset base
        // URL lets relative references in the HTML resolve against the app's assets.
        web.clearCache(true);
        web.clearHistory();
        web.loadDataWithBaseURL("file:///android_asset/", html, "text/html", "utf-8", null);
        web.setWebViewClient(new MyBrowser());
        web.getSettings().setLoadsImagesAutomatically(true);
        web.getSettings().setJavaScriptEnabled(true);
        web.getSettings().setBuiltInZoomControls(true);
        web.getSettings().setDisplayZoomControls(false);
        web.setScrollBarStyle(WebView.SCROLLBARS_INSIDE_OVERLAY);
        web.setWebViewClient(new WebViewClient());
        web.setWebChromeClient(new MyWebChromeClient());

        // Each setWebViewClient call replaces the previous one, so this anonymous client is the
        // one that handles page-finish and URL callbacks.
        web.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                // Dismissing can throw once the hosting window is gone; every exception here is
                // swallowed.
                try {
                    super.onPageFinished(view, url);
                    progressDialog.dismiss();
                } catch (IllegalArgumentException | NullPointerException idException) {

                } catch (RuntimeException idException) {

                } catch (Exception e) {


                }
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String urll) {
                // Returns true only for the three custom schemes, so the WebView does not try to
                // navigate to them; any other URL returns false and loads normally.
                boolean urlStatus = false;

                if (urll != null && urll.startsWith("app:openWindow")) {
                    urlStatus = true;
                    // Above JELLY_BEAN_MR2 means KitKat or later, where evaluateJavascript passes
                    // the script's result to the callback.
                    if (android.os.Build.VERSION.SDK_INT > android.os.Build.VERSION_CODES.JELLY_BEAN_MR2) {
                        web.evaluateJavascript("getLocation()", new ValueCallback<String>() {
                            @Override
                            public void onReceiveValue(String value) {
                                try {

                                    if (value != null && !value.equals("")) {
                                        String[] valueArray;
                                        // the result comes back as a quoted JSON string
                                        if (value.charAt(0) == '"' && value.charAt(value.length() - 1) == '"') {
                                            value = value.substring(1, value.length() - 1);
                                        }
                                        // split takes a regular expression, so each dot matches
                                        // any single character. For "q.::.7.::.x" the parts are
                                        // "q", "7" and "x".
                                        valueArray = value.split(".::.");
                                        NotificationHelper notificationHelper = new NotificationHelper();
                                        notificationHelper.outsideIntent = 1;

                                        // Part 1 is passed as both of the first two arguments and
                                        // part 2 as the third. Fewer than three parts throws, and
                                        // the catch below prints the error.
                                        notificationHelper.nextIntent(valueArray[1], valueArray[1], valueArray[2], getContext(), aes, 0);

                                    }

                                } catch (Exception e) {
                                    e.printStackTrace();
                                }


                            }
                        });
                    } else {
                        // Here nothing returns a value; any result can only reach Java through the
                        // AndroidApp interface.
                        web.loadUrl("javascript:getLocation1();");
                    }


                }
                else if (urll != null && urll.startsWith("ios:showPackages")) {
                    urlStatus = true;
                    Intent intent = new Intent(getContext(), Packages.class);
                    intent.putExtra("dashBoardType", "packages");
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    startActivity(intent);
                }
                else if (urll != null && urll.startsWith("share:share")) {
                    urlStatus = true;
                    if (android.os.Build.VERSION.SDK_INT > android.os.Build.VERSION_CODES.JELLY_BEAN_MR2) {
                        web.evaluateJavascript("javascript:getShareString()", new ValueCallback<String>() {
                            @Override
                            public void onReceiveValue(String value) {

                                // The value arrives JSON-encoded. Removing every quote and turning
                                // the two-character \n into a real newline turns "\"Try\\nthis\""
                                // into Try, newline, this.
                                String sharestr=value;
                                Intent sharingIntent = new Intent(Intent.ACTION_SEND);
                                sharingIntent.setType("text/plain");
                                String shareBody = sharestr;
                                shareBody = shareBody.replace("\"", "");
                                shareBody = shareBody.replace("\\n", "\n");
                                sharingIntent.putExtra(Intent.EXTRA_SUBJECT,
                                        "Subject Here");
                                sharingIntent.putExtra(Intent.EXTRA_TEXT, shareBody);
                                // Uses the fragment's startActivity, so the fragment must still be
                                // attached when the script answers.
                                startActivity(Intent.createChooser(sharingIntent, "Share via"));

                            }
                        });
                    } else {
                        web.loadUrl("javascript:getShareString1();");
                    }

                }
                return urlStatus;
            }

        });


    }




    /**
     * Lets every URL load inside the WebView and ignores page completion.
     */
    private class MyBrowser extends WebViewClient {
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            return false;
        }

        @Override
        public void onPageFinished(WebView view, String url) {

        }
    }

    private class MyWebChromeClient extends WebChromeClient {
        @Override
        public boolean onJsAlert(WebView view, String url, String message, final JsResult result) {
            // Confirming at once keeps page script from waiting on the alert.
            result.confirm();
            return super.onJsAlert(view, url, message, result);
        }

    }

    /**
     * Clearing isBackground first is what stops the refresh's later setData call from fetching
     * again.
     */
    public void volleyInitial() {
        isBackground = false;

        progressBar.setVisibility(View.VISIBLE);
        IResult mResultCallback = new IResult() {
            @Override
            public void notifySuccess(String requestType, JSONObject response) {
                insertResponse(response);

            }

            @Override
            public void notifyError(String requestType, VolleyError error) {
                progressBar.setVisibility(View.INVISIBLE);
                // The reply can arrive after the fragment has detached, so the toast is only shown
                // while a context exists.
                if (getContext() != null) {
                    Toast.makeText(getContext(), "Unable to load quiz. Please try again.", Toast.LENGTH_SHORT).show();
                }
            }

        };
        HelperVolley mVolleyService = new HelperVolley(mResultCallback, getContext());
        JSONObject sendObj = null;


        try {

            // Sends the user's email, the quiz id and the app name. user must be set beforehand,
            // and any exception thrown here is swallowed.
            mVolleyService.postDataVolleyParamsEncrypted("POSTCALL", "email=" + user.getEmail() + "&quizID=" + quizId+"&appName="+ Constant.appName, sendObj, getContext(), "https://exam-portal.example/api/app/v2/quiz/quiz-html4.php");
        } catch (Exception e) {


        }

    }
    public void insertResponse(JSONObject response) {

        try {
            progressBar.setVisibility(View.INVISIBLE);
            VolleyOperations volleyOperations = new VolleyOperations();
            Quiz quiz;

            // A reply without a "values" array throws JSONException. It is swallowed with the
            // progress bar already hidden and the current view left as it was.
            JSONArray array = response.getJSONArray("values");
            quiz = volleyOperations.getQuizHtml(array);
            // store the fetched quiz html, then read it back
            databaseHandlerQuiz.insertHtml(quiz, databaseHandler);
            outsideQuiz=databaseHandlerQuiz.getQuiz(quizId,databaseHandler,aes);

            // The branch is chosen by the freshly parsed quiz's flag, while the HTML shown comes
            // from the read-back quiz.
            if (quiz.getIsActive() == 1) {
                setData(outsideQuiz.getHtml());

            } else {
                prem.setVisibility(View.GONE);
                relativeLayout.setVisibility(View.VISIBLE);

            }

        } catch (JSONException e) {


        } catch (Exception e) {



        }


    }
    /**
     * Methods exposed to page script under the name AndroidApp. WebView calls them off the UI
     * thread.
     */
    public class WebViewJavaScriptInterface {

        public WebViewJavaScriptInterface(Context c) {
            context = c;
        }

        @SuppressWarnings("unused")
        @JavascriptInterface
        public void receiveHtml(final String value) {
            try {
                // Unlike the evaluateJavascript path, no surrounding quotes are stripped here,
                // because script passes the string directly.
                if (value != null && !value.equals("")) {
                    String[] valueArray;

                    valueArray = value.split(".::.");
                    NotificationHelper notificationHelper = new NotificationHelper();
                    notificationHelper.nextIntent(valueArray[1], valueArray[1], valueArray[2], getContext(), aes, 0);

                }
            } catch (NullPointerException e) {

            } catch (Exception e) {
                e.printStackTrace();
            }

        }

        @SuppressWarnings("unused")
        @JavascriptInterface
        public void receiveShareString(final String value) {
            try {
                // Quotes are removed and escaped newlines expanded, the same way as in the
                // evaluateJavascript share path.
                sharestr= value;
                Intent sharingIntent = new Intent(Intent.ACTION_SEND);
                sharingIntent.setType("text/plain");
                String shareBody = sharestr;
                shareBody = shareBody.replace("\"", "");
                shareBody = shareBody.replace("\\n", "\n");
                sharingIntent.putExtra(Intent.EXTRA_SUBJECT,
                        "Subject Here");
                sharingIntent.putExtra(Intent.EXTRA_TEXT, shareBody);
                startActivity(Intent.createChooser(sharingIntent, "Share via"));
            } catch (NullPointerException e) {

            } catch (Exception e) {
                e.printStackTrace();
            }

        }
        @SuppressWarnings("unused")
        @JavascriptInterface
        public void hello(String messag1) {
        }

        @SuppressWarnings("unused")
        @JavascriptInterface
        public void makeToast(String message, boolean lengthLong) {
            // Uses the context given to the constructor rather than the fragment's current one.
            Toast.makeText(context, message, (lengthLong ? Toast.LENGTH_LONG : Toast.LENGTH_SHORT)).show();
        }

        Context context;

    }
    String sharestr;




}
