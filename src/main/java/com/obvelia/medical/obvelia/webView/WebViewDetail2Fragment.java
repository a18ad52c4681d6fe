/*
 * Loads a server page for one question of one paper into the bound WebView. onCreateView reads
 * quesId and paperId from the host activity's intent extras. It then loads the stored user from
 * the local database, using the AES key kept in the "fmt" preferences, and puts both into the
 * query string of url. setView then configures and loads the WebView. An indeterminate progress
 * dialog stays up until the first onPageFinished, and the page can open the Packages screen by
 * navigating to an ios:showPackages link.
 */
package com.obvelia.medical.obvelia.webView;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.JsResult;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.obvelia.medical.obvelia.Constant.Constant;
import com.obvelia.medical.obvelia.DatabaseOperations.DataHandlerUser;
import com.obvelia.medical.obvelia.DatabaseOperations.DatabaseHandler;
import com.obvelia.medical.obvelia.R;
import com.obvelia.medical.obvelia.model.User;
import com.obvelia.medical.obvelia.packages.Packages;

public class WebViewDetail2Fragment extends Fragment {
    Unbinder unbinder;
    @BindView(R.id.blog_detail_content)
    WebView webView;
    User user;
    DatabaseHandler databaseHandler;
    SharedPreferences sharedPreferences;
    /**
     * Key read from the "fmt" preferences and handed to DataHandlerUser.getUser; it is "" when no
     * key has been stored.
     */
    String aes;
    /**
     * Shown in setView just before the load starts and dismissed in onPageFinished, so it covers
     * the first page load.
     */
    ProgressDialog pd;
    /**
     * Built in onCreateView and read by setView, so it must be assigned before setView runs.
     */
    String url;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        final View view = inflater.inflate(R.layout.blog_detail_layout, container, false);

        unbinder = ButterKnife.bind(this, view);

        // The ids come from the hosting activity's intent, not from fragment arguments; a missing
        // extra yields null, which concatenation writes into the URL as the text "null".
        Intent intent = getActivity().getIntent();
        Bundle bundle = intent.getExtras();

        String quesId = bundle.getString("quesId");
        String paperId = bundle.getString("paperId");

        /** Get AES Key **/

        sharedPreferences = getContext().getSharedPreferences("fmt", Context.MODE_PRIVATE);
        aes = sharedPreferences.getString("AESKey", "");

        /**
         * Instantiate DatabaseHandler Object
         */

        databaseHandler = new DatabaseHandler(getContext());


        // get user data from the database
        DataHandlerUser dataHandlerUser = new DataHandlerUser();

        user = dataHandlerUser.getUser(databaseHandler, aes);

        // Every value is concatenated as-is, so the user's email, phone and course id reach the
        // server exactly as stored locally.
        url = "https://app.example/api/app/v2/doubts/doubt-from-apps.php?email=" + user.getEmail() +
                "&quesID=" + quesId +
                "&paperID=" + paperId +
                "&phone=" + user.getPhone() +
                "&courseID=" + user.getCourseId() +
                "&app=1&android=1&appName=" + Constant.appName + "&platform=android&version=14";

        // Must run after url is set, because setView loads url directly.
        setView();
        return view;
    }

    public void setView() {

        try {
            // Only the first client; the anonymous client set a few lines below replaces it, so
            // link handling comes from that later client.
            webView.setWebViewClient(new MyBrower());
            webView.getSettings().setLoadsImagesAutomatically(true);
            webView.getSettings().setJavaScriptEnabled(true);
            webView.setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY);
            // Non-cancelable dialog; nothing but onPageFinished in the later client dismisses it.
            pd = ProgressDialog.show(getContext(), "", "Loading Please Wait....", true);

            webView.loadUrl(url + "");
            webView.setWebChromeClient(new MyWebChromeClient());

            webView.setWebViewClient(new WebViewClient() {
                @Override
                public boolean shouldOverrideUrlLoading(final WebView wView, String urll) {

                    // Intercepts the page's ios:showPackages signal; returning true keeps the
                    // WebView from trying to load that non-web scheme.
                    if (urll != null && urll.startsWith("ios:showPackages")) {
                        try {
                            // call packages.class

                            Intent intent = new Intent(getActivity(), Packages.class);
                            intent.putExtra("dashBoardType", "packages");
                            // FLAG_ACTIVITY_NEW_TASK starts Packages in a new task rather than on
                            // top of the current back stack.
                            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            startActivity(intent);
                        } catch (NullPointerException p) {
                        } catch (IllegalStateException ex) {
                        } catch (Exception e) {

                        }
                        return true;
                    }
                    // Any other URL returns false, so the WebView loads it itself in this same
                    // view.
                    return false;
                }


                @Override
                public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                    try {

                        // A load error closes the screen through the activity's back handling; the
                        // catch covers the fragment having no activity any more.
                        getActivity().onBackPressed();
                    } catch (NullPointerException p) {
                    } catch (RuntimeException r) {
                    } catch (Exception e) {
                    }
                }

                @Override
                public void onPageStarted(WebView view, String url, Bitmap favicon) {
                    super.onPageStarted(view, url, favicon);


                }

                @Override
                public void onPageFinished(WebView view, String url) {
                    try {
                        super.onPageFinished(view, url);
                        pd.dismiss();
                    } catch (IllegalArgumentException ill) {
                    } catch (NullPointerException p) {
                    } catch (Exception e) {
                    }
                }
            });

        } catch (IllegalArgumentException ill) {
        } catch (NullPointerException p) {
        } catch (RuntimeException r) {
        } catch (Exception e) {
        }

    }

    // needed for javascript alert()
    private class MyWebChromeClient extends WebChromeClient {
        @Override
        public boolean onJsAlert(WebView view, String url, String message, final JsResult result) {
            // Confirms the alert at once, so the page's script carries on without waiting for a
            // user response.
            result.confirm();
            return super.onJsAlert(view, url, message, result);
        }
    }

    /**
     * Loads every requested URL into the same view instead of handing it to another app.
     */
    public class MyBrower extends WebViewClient {
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            view.loadUrl(url);
            return true;
        }
    }
}
