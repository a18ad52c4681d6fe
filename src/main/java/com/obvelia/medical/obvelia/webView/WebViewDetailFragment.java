/*
 * Shows either a web page or a stored HTML string in a WebView inside a fragment, and turns the
 * page's custom link schemes into native actions: opening links in a new screen, closing, opening
 * a notification target, sharing text and downloading images to external storage. onCreateView
 * reads the hosting activity's intent, the AES key and the stored user, and builds the final URL.
 * setView then configures and loads the WebView. On newer platforms the page is queried with
 * evaluateJavascript; on older ones a JavaScript function is loaded instead, and the AndroidApp
 * interface's receive methods repeat the same actions. loadWebView handles a back press by first
 * closing the page's image zoom or comments window.
 */
package com.obvelia.medical.obvelia.webView;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.JavascriptInterface;
import android.webkit.JsResult;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.obvelia.medical.obvelia.Constant.Constant;
import com.obvelia.medical.obvelia.DatabaseOperations.DataHandlerUser;
import com.obvelia.medical.obvelia.DatabaseOperations.DatabaseHandler;
import com.obvelia.medical.obvelia.R;
import com.obvelia.medical.obvelia.model.User;
import com.obvelia.medical.obvelia.notification.NotificationHelper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLConnection;
import java.util.Date;

public class WebViewDetailFragment extends Fragment {

    Unbinder unbinder;
    @BindView(R.id.blog_detail_content)
    WebView webView;
    /**
     * url stays empty when the intent carries no "url" extra; sharestr holds the last text
     * received for sharing.
     */
    String url = "",  sharestr = "";
    /**
     * Set in onCreateView to 0 for discussion pages and 1 for all others.
     */
    public int backPressed = 1;
    public int valueBack = 0;
    /**
     * Set to 1 just before a back press is passed on to the activity, and reset to 0 whenever a
     * page window is closed instead.
     */
    public int checked = 0;
    /**
     * 1 means the user query string is appended to url; the mere presence of an "append" extra,
     * whatever its value, turns it to 0.
     */
    int append = 1;
    User user;
    DatabaseHandler databaseHandler;
    SharedPreferences sharedPreferences;
    String aes, html;
    /**
     * 0 means url is loaded, 1 means html is loaded; setView branches on it.
     */
    int htmlCon;
    Context context;
    /**
     * Written on the AsyncTask's background thread and read in onPostExecute; reset to false at
     * the start of each download.
     */
    boolean imageDownloaded;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        final View view = inflater.inflate(R.layout.blog_detail_layout, container, false);

        unbinder = ButterKnife.bind(this, view);

        // Settings come from the hosting activity's intent rather than from fragment arguments.
        Intent intent = getActivity().getIntent();
        Bundle bundle = intent.getExtras();

        /** Get AES Key **/

        sharedPreferences = getContext().getSharedPreferences("fmt", Context.MODE_PRIVATE);
        // The key defaults to an empty string when it was never stored; it is passed on to the
        // user lookup and to NotificationHelper.
        aes = sharedPreferences.getString("AESKey", "");

        /**
         * Instantiate DatabaseHandler Object
         */

        databaseHandler = new DatabaseHandler(getContext());


        // get user data from the database
        DataHandlerUser dataHandlerUser = new DataHandlerUser();

        // May be null, in which case no user parameters are appended to the URL below.
        user = dataHandlerUser.getUser(databaseHandler, aes);

        if (intent.hasExtra("url")) {
            url = bundle.getString("url");
            htmlCon = 0;
        } else {
            // With no "url" extra, url stays empty and the HTML held in Constant.html is rendered
            // instead.
            html = Constant.html;
            htmlCon = 1;
        }

        if (intent.hasExtra("append")) {
            append = 0;
        }

        // An empty url does not contain the path, so the HTML case always gets backPressed 1.
        if (url.contains("/discussion/")) {
            backPressed = 0;
        } else {
            backPressed = 1;
            checked = 0;
        }

        // PDF links skip the parameters so that the viewer prefix below wraps the bare file
        // address. For a page URL with a user and no "append" extra, the result is the URL
        // followed by ?abc=1, the user's email, phone and course ID, and the app flags.
        if (user != null && append == 1 && !url.endsWith(".pdf")) {
            url = url + "?abc=1&email=" + user.getEmail() +
                    "&phone=" + user.getPhone() +
                    "&courseID=" + user.getCourseId() +
                    "&app=1&android=1&appName=" + Constant.appName;
        }

        // A URL ending in .pdf is handed to an online document viewer, because WebView does not
        // render PDF files itself.
        if(url.endsWith(".pdf")){
            url = "https://docs.google.com/viewer?url="+url;
        }

        // Must run after url, html and htmlCon are final, since setView reads them to choose what
        // to load.
        setView();
        return view;
    }

    public void setView() {

        try {
            // This client is replaced by the anonymous client installed below, which then receives
            // the navigation callbacks.
            webView.setWebViewClient(new MyBrower());
            webView.getSettings().setLoadsImagesAutomatically(true);
            webView.getSettings().setJavaScriptEnabled(true);
            webView.setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY);
            // Any failure while tuning rendering is ignored so that the page still loads.
            try{
                webView.getSettings().setRenderPriority(WebSettings.RenderPriority.HIGH);
                if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT){
                    webView.setLayerType(View.LAYER_TYPE_HARDWARE, null);
                }
                else{
                    webView.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
                }
            }
            catch(Exception ex){

            }

            StringBuilder data = new StringBuilder();

            // The HTML string uses the asset folder as its base URL, so relative links in it
            // resolve to bundled assets.
            if (htmlCon == 0) {
                data.append(url);
                webView.loadUrl(data.toString());
            } else {
                data.append(html);
                webView.loadDataWithBaseURL("file:///android_asset/", data.toString(), "text/html", "utf-8", null);
            }

            webView.setWebChromeClient(new MyWebChromeClient());
            // Below KitKat, evaluateJavascript is unavailable, so the page reaches the app through
            // this interface. The SDK checks elsewhere use > JELLY_BEAN_MR2, which is the same
            // boundary, so the interface is registered exactly when evaluateJavascript is not
            // used.
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT) {
                webView.addJavascriptInterface(new WebViewJavaScriptInterface(getContext()), "AndroidApp");
            }

            webView.setWebViewClient(new WebViewClient() {
                @Override
                public boolean shouldOverrideUrlLoading(final WebView wView, String urll) {

                    // Every http or https link opens in a new WebView activity with the "append"
                    // extra, so the user query string is not added a second time there.
                    if (urll != null && urll.startsWith("http")) {
                        Intent intent = new Intent(getContext(), com.obvelia.medical.obvelia.WebView.class);
                        intent.putExtra("url", urll);
                        intent.putExtra("append", 1);
                        getContext().startActivity(intent);
                    } else if (urll != null && urll.startsWith("ios:closeView")) {
                        getActivity().onBackPressed();
                    } else if (urll != null && urll.startsWith("app:openWindow")) {

                        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.JELLY_BEAN_MR2) {

                            webView.evaluateJavascript("getLocation()", new ValueCallback<String>() {
                                @Override
                                public void onReceiveValue(String value) {
                                    try {

                                        // The result arrives JSON-encoded, so a JavaScript string
                                        // comes wrapped in double quotes, which are stripped
                                        // first. For example, "a.::.b.::.c" becomes a, b and c,
                                        // and nextIntent receives b twice and then c. With fewer
                                        // than three parts, indexing throws and the catch only
                                        // logs it.
                                        if (value != null && !value.equals("")) {

                                            if (value.charAt(0) == '"' && value.charAt(value.length() - 1) == '"') {
                                                value = value.substring(1, value.length() - 1);
                                            }

                                            String[] valueArray = value.split(".::.");
                                            NotificationHelper notificationHelper = new NotificationHelper();
                                            notificationHelper.nextIntent(valueArray[1], valueArray[1], valueArray[2], getContext(), aes, 0);
                                        }
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                }
                            });
                        } else {
                            webView.loadUrl("javascript:getLocation1();");
                        }


                    } else if (urll != null && urll.startsWith("share:share")) {

                        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.JELLY_BEAN_MR2) {
                            webView.evaluateJavascript("javascript:getShareString()", new ValueCallback<String>() {
                                @Override
                                public void onReceiveValue(String value) {
                                    // The result is JSON-encoded, so newlines arrive as a
                                    // backslash followed by n; the replace turns them back into
                                    // real line breaks.
                                    sharestr = value;

                                    Intent sharingIntent = new Intent(Intent.ACTION_SEND);
                                    sharingIntent.setType("text/plain");
                                    String shareBody = sharestr.replace("\\n", "\n");
                                    sharingIntent.putExtra(Intent.EXTRA_SUBJECT, "Subject Here");
                                    sharingIntent.putExtra(Intent.EXTRA_TEXT, shareBody);
                                    startActivity(Intent.createChooser(sharingIntent, "Share via"));
                                }
                            });
                        } else {
                            webView.loadUrl("javascript:getShareString1();");
                        }

                    } else if (urll != null && urll.startsWith("obvelia:downloadImage")) {

                        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.JELLY_BEAN_MR2) {

                            webView.evaluateJavascript("javascript:startImageDownload()", new ValueCallback<String>() {
                                @Override
                                public void onReceiveValue(String value) {
                                    try {

                                        ImageDownloader imageDownloader = new ImageDownloader();
                                        // Quotes from the JSON encoding are removed and spaces are
                                        // encoded as %20 before the address is used to open a
                                        // connection.
                                        imageDownloader.execute(value.replace("\"", "").replace(" ","%20"));
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                }
                            });
                        } else {
                            webView.loadUrl("javascript:startImageDownload1();");
                        }

                    } else {
                        // Any other scheme falls back to the WebView's default loading.
                        return false;
                    }
                    return true;


                }

                @Override
                public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                    try {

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

    /**
     * Handles a back press in up to two asynchronous steps. If the page reports its image zoom
     * window open ("1"), it is closed; otherwise the comments window is checked the same way. Only
     * when neither is open is checked set to 1 and the back press passed to the activity. Below
     * KitKat the same sequence runs through receiveDownloadWindowStatus and
     * receiveCommentsWindowStatus.
     */
    public void loadWebView() {
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.JELLY_BEAN_MR2) {

            webView.evaluateJavascript("javascript:checkDownloadImageWindow()", new ValueCallback<String>() {
                @Override
                public void onReceiveValue(String value) {
                    try {

                        if (value.equals("1")) {
                            valueBack = 0;
                            checked = 0;
                            webView.loadUrl("javascript:closeZoom()");
                        } else {
                            // The second query runs inside the first callback, so the comments
                            // window is only checked after the zoom window reported closed.
                            webView.evaluateJavascript("javascript:checkCommentsWindow()", new ValueCallback<String>() {
                                @Override
                                public void onReceiveValue(String value) {
                                    try {

                                        if (value.equals("1")) {
                                            valueBack = 0;
                                            checked = 0;
                                            webView.loadUrl("javascript:closeComments()");
                                        } else {
                                            checked = 1;
                                            getActivity().onBackPressed();
                                        }


                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                }
                            });
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });
        } else {
            webView.loadUrl("javascript:checkDownloadImageWindow1();");
        }
    }

    /**
     * Confirms every JavaScript alert at once, so the page script gets its result without waiting
     * for the user; the return value is left to the superclass.
     */
    private class MyWebChromeClient extends WebChromeClient {
        @Override
        public boolean onJsAlert(WebView view, String url, String message, final JsResult result) {
            result.confirm();
            return super.onJsAlert(view, url, message, result);
        }
    }

    public class MyBrower extends WebViewClient {
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            view.loadUrl(url);
            return true;
        }
    }


    /**
     * Shows a progress dialog, downloads one image address off the UI thread, then reports success
     * or failure in a toast based on imageDownloaded.
     */
    private class ImageDownloader extends AsyncTask<String, String, Void> {

        ProgressDialog progressDialog;

        @Override
        protected void onPreExecute() {
            Log.i("Async-Example", "onPreExecute Called");
            try {
                progressDialog = ProgressDialog.show(getContext(), "", "Loading...");
            } catch (Exception e) {
            }

        }

        @Override
        protected Void doInBackground(String... param) {
            imageDownloaded = false;
            // The name uses the current time in milliseconds, so each download normally gets a new
            // file.
            downloadImagesToSdCard(param[0], "Image" + new Date().getTime() + ".png");
            return null;
        }

        @Override
        protected void onProgressUpdate(String... values) {
        }

        @Override
        protected void onPostExecute(Void result) {
            try {
                // The dialog may be null if show failed; the catch then also skips the toast.
                progressDialog.dismiss();
                if (imageDownloaded) {
                    Toast.makeText(getContext(), "Image Download Successfully", Toast.LENGTH_LONG).show();
                } else {
                    Toast.makeText(getContext(), "Image Download Failed", Toast.LENGTH_LONG).show();
                }
            } catch (Exception e) {
            }
        }
    }

    public class WebViewJavaScriptInterface {
        Context context;

        public WebViewJavaScriptInterface(Context context) {
            this.context = context;
        }

        @JavascriptInterface
        public void makeToast(String message, boolean lengthLong) {
            Toast.makeText(context, message, (lengthLong ? Toast.LENGTH_LONG : Toast.LENGTH_SHORT)).show();
        }

        @JavascriptInterface
        public void hello(String messag1) {

        }

        @JavascriptInterface
        public void receiveHtml(String value) {
            try {
                if (value != null && !value.equals("")) {
                    // Same parsing as the getLocation callback in setView, except that surrounding
                    // quotes are not stripped, because this value is passed directly rather than
                    // JSON-encoded.
                    String[] valueArray = value.split(".::.");
                    NotificationHelper notificationHelper = new NotificationHelper();
                    notificationHelper.nextIntent(valueArray[1], valueArray[1], valueArray[2], getContext(), aes, 0);
                }
            } catch (NullPointerException p) {

            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        @JavascriptInterface
        public void receiveDownloadImage(String value) {
            try {

                ImageDownloader imageDownloader = new ImageDownloader();
                imageDownloader.execute(value.replace("\"", "").replace(" ","%20"));

            } catch (NullPointerException p) {

            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        @JavascriptInterface
        public void receiveShareString(String value) {
            try {
                sharestr = value;

                Intent sharingIntent = new Intent(Intent.ACTION_SEND);
                sharingIntent.setType("text/plain");
                String shareBody = sharestr.replace("\\n", "\n");
                sharingIntent.putExtra(Intent.EXTRA_SUBJECT, "Subject Here");
                sharingIntent.putExtra(Intent.EXTRA_TEXT, shareBody);
                startActivity(Intent.createChooser(sharingIntent, "Share via"));

            } catch (NullPointerException p) {

            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        @JavascriptInterface
        public void receiveDownloadWindowStatus(final String value) {
            try {

                if (value.equals("1")) {

                    WebViewDetailFragment.this.valueBack = 0;
                    checked = 0;
                    WebViewDetailFragment.this.webView.loadUrl("javascript:closeZoom()");
                } else {

                    // The zoom window is closed, so the comments window is queried next, mirroring
                    // the nested callback in loadWebView.
                    WebViewDetailFragment.this.webView.loadUrl("javascript:checkCommentsWindow1()");
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        @JavascriptInterface
        public void receiveCommentsWindowStatus(final String value) {
            try {

                if (value.equals("1")) {
                    WebViewDetailFragment.this.valueBack = 0;
                    checked = 0;
                    WebViewDetailFragment.this.webView.loadUrl("javascript:closeComments()");
                } else {
                    checked = 1;
                    final Activity activity = getActivity();
                    // The back press touches the UI, so it is posted to the UI thread from this
                    // WebView thread.
                    activity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            activity.onBackPressed();
                        }
                    });
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Saves the image into a folder named after the app under external storage, then registers it
     * with the media scanner so that gallery apps list it. imageDownloaded becomes true only after
     * every step has succeeded; any exception leaves it false, and the toast then reports failure.
     */
    private void downloadImagesToSdCard(String downloadUrl, String imageName) {
        try {

            URL url = new URL(downloadUrl);
            String sdCard = Environment.getExternalStorageDirectory().toString();

            File myDir = new File(sdCard, getResources().getString(R.string.app_name));
            if (!myDir.exists()) {
                // mkdir creates only this last folder, which is enough because the external
                // storage root already exists.
                myDir.mkdir();
                Log.v("", "inside mkdir");
            }

            String fname = imageName;
            File file = new File(myDir, fname);
            if (file.exists())
                file.delete();

            URLConnection ucon = url.openConnection();

            // The cast assumes an http or https address; any other scheme throws and is caught
            // below.
            HttpURLConnection httpConn = (HttpURLConnection) ucon;
            httpConn.setRequestMethod("GET");
            httpConn.connect();

            InputStream inputStream = httpConn.getInputStream();
            FileOutputStream fos = new FileOutputStream(file);

            httpConn.getContentLength();
            int downloadedSize = 0;

            byte[] buffer = new byte[1024];
            int bufferLength = 0;

            // Copies in 1024-byte chunks until read returns -1 at the end of the stream.
            while ((bufferLength = inputStream.read(buffer)) > 0) {
                fos.write(buffer, 0, bufferLength);
                downloadedSize += bufferLength;
            }

            MediaScannerConnection.scanFile(getContext(),
                    new String[]{file.getAbsolutePath()}, null,
                    new MediaScannerConnection.OnScanCompletedListener() {
                        public void onScanCompleted(String path, Uri uri) {

                        }
                    });

            inputStream.close();
            fos.close();
            imageDownloaded = true;
        } catch (final IOException io) {
            io.printStackTrace();
        } catch (final Exception e) {
            e.printStackTrace();
        }
    }

}
