/*
 * Shows a block of HTML about a video in a WebView and turns a few custom link schemes in that
 * page into app actions. The HTML comes from the static infomation string, which other code must
 * set before the view is created. onCreateView loads that HTML and then reads the value stored
 * under AESKey in the "fmt" preferences, which the link handlers use later. Links starting with
 * app:openWindow ask the page for a location string and pass its parts to NotificationHelper.
 * app:askDoubt forwards to the owning VideoActivity, and ios:showPackages opens the Packages
 * screen.
 */
package com.obvelia.medical.obvelia.video.adapter;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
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

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.obvelia.medical.obvelia.R;
import com.obvelia.medical.obvelia.VideoActivity;
import com.obvelia.medical.obvelia.notification.NotificationHelper;
import com.obvelia.medical.obvelia.packages.Packages;

public class InfoFragment extends Fragment {
    public static String infomation="";
    @BindView(R.id.video_info_textView)
    WebView videoInfo;
    Unbinder unbinder=null;
    String aes;
    SharedPreferences sharedPreferences;
    /**
     * Assigned from outside; while it is null, app:askDoubt links are consumed but do nothing.
     */
    VideoActivity videoActivity;
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.video_info, container, false);
        unbinder=  ButterKnife.bind(this,view);
        setWebView(videoInfo,infomation);

        sharedPreferences= getContext().getSharedPreferences("fmt", Context.MODE_PRIVATE);
        // This is read after setWebView, but only the link callbacks use it, and they run later
        // when the page is tapped. A missing key yields an empty string.
        aes = sharedPreferences.getString("AESKey", "");
        return view;
    }
    public void setWebView(WebView wies,String infoss){
        String edTxt=infoss;
        // Loading with the asset base URL lets relative paths in the HTML resolve against the
        // app's assets folder.
        wies.loadDataWithBaseURL("file:///android_asset/",edTxt, "text/html", "utf-8",null);
        wies.setWebViewClient(new MyBrowser());
        wies.getSettings().setLoadsImagesAutomatically(true);
        wies.getSettings().setJavaScriptEnabled(true);
        wies.getSettings().setBuiltInZoomControls(true);
        wies.getSettings().setDisplayZoomControls(false);
        wies.setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY);
        // Each setWebViewClient call replaces the previous client, so the anonymous client
        // assigned at the end of this method is the one that handles link clicks.
        wies.setWebViewClient(new WebViewClient());
        wies.setWebChromeClient(new MyWebChromeClient());
        // The AndroidApp bridge is registered only below KitKat. Those are the same versions that
        // take the getLocation1() branch below, where evaluateJavascript is not available.
        if (android.os.Build.VERSION.SDK_INT < android.os.Build.VERSION_CODES.KITKAT) {
            wies.addJavascriptInterface(new WebViewJavaScriptInterface(getContext()), "AndroidApp");
        }

        wies.setWebViewClient(new WebViewClient(){
            @Override
            public boolean shouldOverrideUrlLoading(WebView view,String urll){
                boolean flag=false;
                // Returning true for a recognised scheme stops the WebView from trying to load it;
                // any other URL returns false and loads normally.
                if(urll != null && urll.startsWith("app:openWindow")) {
                    flag=true;
                    if (android.os.Build.VERSION.SDK_INT > android.os.Build.VERSION_CODES.JELLY_BEAN_MR2) {
                        view.evaluateJavascript("getLocation()", new ValueCallback<String>() {
                            @Override
                            public void onReceiveValue(String value) {
                                try {
                                    if (value != null && !value.equals("")) {
                                        // evaluateJavascript hands back its result JSON-encoded,
                                        // so a string arrives wrapped in double quotes; those are
                                        // stripped first, e.g. a quoted abc becomes abc.
                                        if (value.charAt(0) == '"' && value.charAt(value.length() - 1) == '"')
                                            value = value.substring(1, value.length() - 1);
                                        // Elements 1 and 2 of the split are used, with element 1
                                        // passed twice. Fewer than three parts raise an index
                                        // error, which the catch below only logs.
                                        String valueArray[] = value.split(".::.");
                                        NotificationHelper helper = new NotificationHelper();
                                        helper.nextIntent(valueArray[1], valueArray[1], valueArray[2], getContext(), aes, 0);
                                    }
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                        });
                    } else {
                        view.loadUrl("javascript:getLocation1();");
                    }
                }else if(urll != null && urll.startsWith("app:askDoubt")) {
                    flag=true;
                    if(videoActivity !=null) {
                        videoActivity.askDoubt();
                    }
                }else if(urll != null && urll.startsWith("ios:showPackages")) {
                    flag=true;
                    Intent intent = new Intent(getActivity(), Packages.class);
                    intent.putExtra("dashBoardType", "packages");
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    startActivity(intent);
                }
                return flag;
            }
        });
    }
    public class WebViewJavaScriptInterface{

        private Context context;

        public WebViewJavaScriptInterface(Context context){
            this.context = context;
        }

        /*
         * Called from page JavaScript on devices without evaluateJavascript.
         */
        @JavascriptInterface
        public void receiveHtml(String value){
            try {
                if(value != null && !value.equals("")){
                    // Uses the same parsing as the evaluateJavascript path but without stripping
                    // quotes, since bridge arguments arrive as plain strings. Bridge methods are
                    // called on a WebView background thread, not the UI thread.
                    String valueArray[] = value.split(".::.");
                    NotificationHelper helper=new NotificationHelper();
                    helper.nextIntent(valueArray[1],valueArray[1],valueArray[2], getContext(),aes,0);
                }
            }catch (NullPointerException e){

            }catch(Exception e){
                e.printStackTrace();
            }
        }
    }
    private class MyWebChromeClient extends WebChromeClient {
        @Override
        public boolean onJsAlert(WebView view, String url, String message, JsResult result) {
            // Confirming the result right away lets the page's script continue past alert().
            result.confirm();
            return super.onJsAlert(view, url, message, result);
        }
    }
    public class MyBrowser extends WebViewClient {
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            view.loadUrl(url);
            return true;
        }
    }
}
