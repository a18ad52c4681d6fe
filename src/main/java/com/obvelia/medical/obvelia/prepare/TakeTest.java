/*
 * Hosts a test page in a WebView and turns its navigation and script results into app actions.
 * onCreate reads the test URL, paper name and id from the launching intent, starts a version
 * check, and installs a client whose URL hook watches for the exam:pause and exam:end schemes.
 * Pause returns to the paper list, and end saves paperInfo and opens Analysis. Back presses ask
 * the page through checkBackButton, and a result of 1 shows a three-choice dialog that can call
 * endExam. The static paperInfo, headId and headTitle are only read when the exam ends, so
 * whatever assigns them has to do so earlier.
 */
package com.obvelia.medical.obvelia.prepare;

import android.app.ActivityManager;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.Window;
import android.webkit.JavascriptInterface;
import android.webkit.JsResult;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import com.obvelia.medical.obvelia.DatabaseOperations.DatabaseHandler;
import com.obvelia.medical.obvelia.DatabaseOperations.DatabaseHandlerPrepare;
import com.obvelia.medical.obvelia.MainActivity;
import com.obvelia.medical.obvelia.R;
import com.obvelia.medical.obvelia.Util.VersionChecker;
import com.obvelia.medical.obvelia.model.McqTabValues;
import com.obvelia.medical.obvelia.prepare.fragment.Prepare_Second_Page_Fragment;
import com.obvelia.medical.obvelia.testSeries.Analysis;

import java.util.List;

public class TakeTest extends AppCompatActivity {
    /**
     * Held statically and destroyed in finish, so it is only usable while this activity is alive.
     */
    public static WebView webView;
    public static int backPressedDialog=1;
    public static int receive=0;

    public String testTakingString = "", paperName, paperId;
    public static String headTitle;
    public static int headId;
    public ProgressDialog pd;
    public static McqTabValues paperInfo;
    /**
     * Set to 1 only after a page load error; it makes onBackPressed leave directly instead of
     * asking the page first.
     */
    int backFlag = 0;
    SharedPreferences preferences;


    @Override
    protected void onCreate(Bundle savedInstanceState) {

        try {
            super.onCreate(savedInstanceState);
            setContentView(R.layout.take_test_layout);

            // The async check compares the latest version string with this package's versionName
            // and shows the full-screen update dialog on any mismatch. A null result or a failed
            // package lookup ends in the catch, and no dialog is shown.
            VersionChecker versionChecker = new VersionChecker() {
                @Override
                protected void onPostExecute(String latestVersion) {
                    try {
                        String currentVersion = getPackageManager().getPackageInfo(getPackageName(), 0).versionName;
                        if(!latestVersion.equals(currentVersion)){
                            Connection_Dialog_update_app();

                        }
                    }
                    catch (Exception e)
                    {
                        e.printStackTrace();
                    }
                }
            };
            versionChecker.execute();
            webView = (WebView) findViewById(R.id.take_test_content);
            Intent intent = getIntent();
            Bundle bundle = intent.getExtras();

            testTakingString = bundle.getString("takeTest");
            paperName = bundle.getString("paperName");
            paperId = bundle.getString("paperId");

            webView.getSettings().setLoadsImagesAutomatically(true);
            webView.getSettings().setDomStorageEnabled(true);
            webView.setWebChromeClient(new MyWebChromeClient());
            webView.getSettings().setJavaScriptEnabled(true);
            webView.setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY);

            // Prefixing an empty string turns a null extra into the text null rather than passing
            // null to loadUrl.
            webView.loadUrl(""+testTakingString);

            // The app bridge is only registered on releases up to JELLY_BEAN_MR2. That is the same
            // range in which onBackPressed uses a javascript: URL, which cannot return a value.
            if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.JELLY_BEAN_MR2) {
                webView.addJavascriptInterface(new WebViewJavaScriptInterface(getApplicationContext()), "app");
            }
            // The indeterminate progress dialog stays up until onPageFinished dismisses it.
            pd = ProgressDialog.show(this, "", "Loading Please Wait....", true);
            webView.setWebViewClient(new WebViewClient() {
                @Override
                public void onReceivedError(final WebView view, final int errorCode, final String description, final String failingUrl) {
                    try{
                        // Marking the error lets the onBackPressed call below skip the page's back
                        // check and close or redirect instead.
                        backFlag=1;
                        onBackPressed();
                    }catch (NullPointerException e){
                    }
                    catch (RuntimeException e){
                    }
                    catch (Exception e){}

                }

                @Override
                public void onPageFinished(WebView view, String url) {
                    try{
                        super.onPageFinished(view, url);
                        pd.dismiss();
                    }catch (IllegalArgumentException | NullPointerException e){
                    }
                    catch (RuntimeException e){
                    }
                    catch (Exception e){}

                }

                public void onProgressChanged(WebView view, int progress) {
                    TakeTest.this.setProgress(progress * 1000);
                }

                @Override
                public boolean shouldOverrideUrlLoading(WebView view, String url) {
                    // Returning true for both exam: schemes keeps the WebView from trying to load
                    // them; every other URL returns false and loads normally.
                    if (url != null && url.startsWith("exam:pause")) {
                        // Pausing leaves the exam for Prepare_Second_Page_Fragment and finishes
                        // this activity, so it does not stay on the back stack.
                        Intent intent = new Intent(getApplicationContext(), Prepare_Second_Page_Fragment.class);
                        Prepare_Second_Page_Fragment.refresh = 1;
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

                        startActivity(intent);
                        finish();
                        return true;

                    } else if (url != null && url.startsWith("exam:end")) {

                        // Results are written only when paperInfo was supplied; the Analysis
                        // screen opens either way.
                        if(paperInfo!=null && getApplicationContext()!=null) {
                            DatabaseHandler db = new DatabaseHandler(getApplicationContext());
                            DatabaseHandlerPrepare dbPrepare = new DatabaseHandlerPrepare();
                            dbPrepare.updatePaperInfo(paperInfo, db);
                        }

                        // headId and headTitle come from the static fields, so they carry whatever
                        // values were last assigned to them.
                        Intent i = new Intent(getApplicationContext(), Analysis.class);
                        i.putExtra("paperId", paperId);
                        i.putExtra("paperName", paperName);
                        i.putExtra("from", "1");
                        i.putExtra("headId", headId);
                        i.putExtra("headTitle", headTitle);
                        i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

                        // Because the application context starts this activity,
                        // FLAG_ACTIVITY_NEW_TASK is needed on the intent.
                        getApplicationContext().startActivity(i);
                        finish();

                        return true;

                    } else {
                        return false;
                    }

                }

                public boolean onJsAlert(WebView view, String url, String message, JsResult result) {
                    result.confirm();
                    return true;
                }

            });
        }

        catch (IllegalArgumentException | NullPointerException e){
        }
        catch (RuntimeException e){
        }
        catch (Exception e){}

    }

    @Override
    public void onBackPressed() {

        // After a load error the page is not asked, and the activity decides for itself. When it
        // is the only activity in its task, it opens MainActivity if a nonzero userId is stored,
        // and otherwise it falls back to the default back handling.
        if (backFlag == 1) {

            ActivityManager am = (ActivityManager) getSystemService(ACTIVITY_SERVICE);
            // getRunningTasks lists the most recent task first, so index 0 is taken as this
            // activity's task.
            List<ActivityManager.RunningTaskInfo> taskInfo = am.getRunningTasks(10);
            if (taskInfo.get(0).numActivities == 1) {

                // If the single activity is already MainActivity, default handling applies.
                if(taskInfo.get(0).topActivity.getClassName().equals("com.obvelia.medical.obvelia.MainActivity")){

                    super.onBackPressed();

                }
                else {

                    if (preferences == null) {
                        preferences = getSharedPreferences("fmt", Context.MODE_PRIVATE);
                    }
                    // A userId of 0, which is also the default when the key is absent, leads to
                    // default back handling instead of opening MainActivity.
                    int userId = preferences.getInt("userId", 0);
                    if (userId != 0) {
                        Intent mainIntent = new Intent(getApplicationContext(), MainActivity.class);
                        startActivity(mainIntent);
                        finish();
                    } else {
                        super.onBackPressed();
                    }
                }
            } else {
                super.onBackPressed();

            }
        } else {

            // Newer releases read checkBackButton's return value directly. The string is parsed as
            // an int, so only a bare numeric result reaches showTestSeriesDialogFirst; anything
            // else leaves the screen unchanged.
            if (Build.VERSION.SDK_INT > Build.VERSION_CODES.JELLY_BEAN_MR2) {
                webView.evaluateJavascript("checkBackButton();", new ValueCallback<String>() {
                    @Override
                    public void onReceiveValue(final String str) {
                        try {
                            showTestSeriesDialogFirst(Integer.parseInt(str));
                        }catch (NumberFormatException | NullPointerException e){
                        }
                        catch (RuntimeException e){
                        }
                        catch (Exception e){}

                    }
                });
            } else {
                // Older releases cannot read a return value here, so the only path back to
                // showTestSeriesDialogFirst on these releases is the app interface's
                // receiveString.
                webView.loadUrl("javascript:checkBackButton1()");
            }
        }
    }

    /**
     * A value of 1 shows the confirm dialog, and any other value performs the normal back action.
     * Options 1 and 2 call endExam in the page with '1' or '2', and option 3 only closes the
     * dialog. The dialog cannot be cancelled, so one of the three must be chosen.
     */
    public void showTestSeriesDialogFirst(int receive) {


        if (receive == 1) {
            final Dialog dialog = new Dialog(this);
            dialog.setCancelable(false);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);


            dialog.setContentView(R.layout.alert_dialog);

            TextView icon = (TextView) dialog.findViewById(R.id.icon);

            TextView textViewOption1 = (TextView) dialog.findViewById(R.id.alert_dialog_option1);
            TextView textViewOption2 = (TextView) dialog.findViewById(R.id.alert_dialog_option2);
            TextView textViewOption3 = (TextView) dialog.findViewById(R.id.alert_dialog_option3);

            // Font loading failures are ignored, so the dialog still shows with its default
            // typefaces.
            try {

                Typeface typeface = Typeface.createFromAsset(getAssets(), "fontawesome-webfont.ttf");
                icon.setTypeface(typeface);

                Typeface typeface1 = Typeface.createFromAsset(getAssets(), "verdana.ttf");
                textViewOption1.setTypeface(typeface1);
                textViewOption2.setTypeface(typeface1);
                textViewOption3.setTypeface(typeface1);

            } catch (Exception e) {
            }


            textViewOption1.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    dialog.dismiss();
                    webView.loadUrl("javascript:endExam('1')");
                }
            });

            textViewOption2.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    dialog.dismiss();
                    webView.loadUrl("javascript:endExam('2')");
                }
            });


            textViewOption3.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    dialog.dismiss();
                }
            });
            dialog.show();

        } else {

            // super is called so that a value other than 1 does not re-enter this class's
            // onBackPressed and ask the page again.
            super.onBackPressed();
        }


    }

    @Override
    public void finish() {
        // Destroying the WebView here covers every exit that calls finish, including the pause and
        // end handlers and the MainActivity redirect.
        webView.destroy();
        super.finish();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }


    private class MyWebChromeClient extends WebChromeClient {

        @Override
        public boolean onJsAlert(WebView view, String url, String message, final JsResult result) {

            result.confirm();
            return super.onJsAlert(view, url, message, result);

        }
    }


    /**
     * Exposed to page script under the name app. WebView calls such methods off the main thread,
     * so receiveString posts to the UI thread before it shows a dialog.
     */
    public class WebViewJavaScriptInterface {
        Context context;

        public WebViewJavaScriptInterface(Context context) {
            this.context = context;
        }

        @JavascriptInterface
        public void receiveString(final String receiveString) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    try {

                        showTestSeriesDialogFirst(Integer.parseInt(receiveString));
                    }catch (NumberFormatException | NullPointerException e){
                    }
                    catch (RuntimeException e){
                    }
                    catch (Exception e){}
                }
            });
        }
    }


    /**
     * The dialog is full-screen and not cancellable, so it stays up while the activity is shown.
     * Update opens this package's listing in the store app and falls back to the web listing when
     * no activity handles the market scheme.
     */
    public void Connection_Dialog_update_app() {
       try{

        final Dialog dialog = new Dialog(this, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
        dialog.setCancelable(false);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.update_app);
        TextView Ok;
        TextView title, titleInf;
        Ok = (TextView) dialog.findViewById(R.id.ok);
        title = (TextView) dialog.findViewById(R.id.title);
        titleInf = (TextView) dialog.findViewById(R.id.titleInf);

        Ok.setText("Update");

        Ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                final String appPackageName = getPackageName();
                try {
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + appPackageName)));
                } catch (ActivityNotFoundException anfe) {
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + appPackageName)));
                }
            }
        });

        dialog.show();
    }
    catch (IllegalStateException | IllegalArgumentException e){
    }catch (Exception e){}

    }

}
