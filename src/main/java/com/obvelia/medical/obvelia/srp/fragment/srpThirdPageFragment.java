/*
 * Shows a remote page in a WebView with JavaScript on, using a URL built from dateID and the
 * stored user's email, phone and course id. While the first page loads, a progress dialog is shown
 * and it is dismissed when a page finishes. The page closes this screen through the activity's
 * back handling, either by navigating to a special URL or when a load error is reported. dateID
 * must be set on the fragment before its view is created.
 */
package com.obvelia.medical.obvelia.srp.fragment;

import android.app.ProgressDialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.JsResult;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.obvelia.medical.obvelia.Constant.Constant;
import com.obvelia.medical.obvelia.DatabaseOperations.DataHandlerUser;
import com.obvelia.medical.obvelia.DatabaseOperations.DatabaseHandler;
import com.obvelia.medical.obvelia.R;
import com.obvelia.medical.obvelia.model.User;

public class srpThirdPageFragment extends Fragment {

    public User user;
    public WebView webView;
    ProgressDialog pd;
    DatabaseHandler databaseHandler;
    /**
     * Read only when the URL is built, so it must be assigned before onCreateView; string
     * concatenation turns a null value into the text "null" in the query.
     */
    public String dateID;


    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        final View view = inflater.inflate(R.layout.take_test_layout, container, false);
        databaseHandler = new DatabaseHandler(getContext());
        DataHandlerUser dataHandlerUser = new DataHandlerUser();
        // The key stored under "AESKey" in the "fmt" preferences (empty when absent) is passed on
        // so getUser can read the user record.
        String aes = getActivity().getSharedPreferences("fmt", Context.MODE_PRIVATE).getString("AESKey","");
        // user must be non-null here, because its getters are called while the URL is built.
        user = dataHandlerUser.getUser(databaseHandler, aes);
        webView = (WebView) view.findViewById(R.id.take_test_content);
        webView.getSettings().setLoadsImagesAutomatically(true);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY);
        StringBuilder stringBuilder = new StringBuilder();
        // Shown before the load begins and closed only in onPageFinished.
        pd = ProgressDialog.show(getContext(), "", "Loading Please Wait....", true);

        // Set before loadUrl so that alerts raised during the first load are already handled.
        webView.setWebChromeClient(new MyWebChromeClient());
        // Only email and phone go through Uri.encode, so characters such as + and spaces survive
        // the query; for example, "+91 98" becomes "%2B91%2098". Every other value is inserted as
        // is.
        webView.loadUrl("https://portal.example/srp/buyNowPopUp.php?datesID="+dateID+"&packID=52&email="+Uri.encode(user.getEmail())+"&phone="+Uri.encode(user.getPhone())+"&requestFrom=0&couserID="+user.getCourseId()+"&app=1&android=1&appName="+ Constant.appName);
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String urll) {
                // The page asks to be closed through this pseudo-scheme
                if (urll != null && urll.startsWith("ios:closeView")) {
                    // Closing is left to the activity's back handling, and returning true stops
                    // the WebView from loading the pseudo-URL itself.
                    getActivity().onBackPressed();
                    return true;
                }
                // Any other URL is loaded by the WebView itself.
                return false;
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                // Runs for every finished page, including later navigations inside the WebView.
                pd.dismiss();
            }
            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                // Any load error reported through this callback leaves the screen in the same way
                // as the close signal.
                getActivity().onBackPressed();
            }
        });
        return view;
    }

    private class MyWebChromeClient extends WebChromeClient {
        @Override
        public boolean onJsAlert(WebView view, String url, String message, final JsResult result) {
            // Confirms each JavaScript alert at once, so the script continues without waiting for
            // the user.
            result.confirm();
            return super.onJsAlert(view, url, message, result);
        }
    }

    /**
     * Loads every requested URL into the same WebView and reports it handled.
     */
    public class MyBrower extends WebViewClient {
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            view.loadUrl(url);
            return true;
        }
    }
}
