/*
 * Turns a named action string into an app action: opening a screen, a browser, a share sheet or a
 * Play Store page, making a server call, or logging out. nextIntent switches on functionName and
 * uses url as the action's argument, passing it as an intent extra, as a value written into
 * another class's static field, or as a link. nextIntent also stores context and url in fields.
 * checkRecordingPlayers reads that stored context, so it only works after nextIntent has run on
 * the same Helper instance. The callApi action goes through volley, which shows the server's
 * message with showMessageDialog.
 */
package com.obvelia.medical.obvelia.adapters;

import android.app.ActivityManager;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.RetryPolicy;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.obvelia.medical.obvelia.ApplicationController;
import com.obvelia.medical.obvelia.BookMarkQuestions;
import com.obvelia.medical.obvelia.Contact_Us_Activity;
import com.obvelia.medical.obvelia.DailyQuiz;
import com.obvelia.medical.obvelia.Daily_Update_Web_View_Activity;
import com.obvelia.medical.obvelia.DatabaseOperations.DatabaseHandler;
import com.obvelia.medical.obvelia.Download_Video_Activity;
import com.obvelia.medical.obvelia.Ecommerce;
import com.obvelia.medical.obvelia.LoginHelper;
import com.obvelia.medical.obvelia.Notifications;
import com.obvelia.medical.obvelia.R;
import com.obvelia.medical.obvelia.ReferAndEarn;
import com.obvelia.medical.obvelia.Srp;
import com.obvelia.medical.obvelia.Util.Config;
import com.obvelia.medical.obvelia.WebView;
import com.obvelia.medical.obvelia.WebView1;
import com.obvelia.medical.obvelia.YouTubeActivity;
import com.obvelia.medical.obvelia.blog.Blog;
import com.obvelia.medical.obvelia.doubts.DoubtActivity;
import com.obvelia.medical.obvelia.login;
import com.obvelia.medical.obvelia.notification.NotificationHelper;
import com.obvelia.medical.obvelia.packages.Packages;
import com.obvelia.medical.obvelia.prepare.fragment.Prepare_Second_Page_Fragment;
import com.obvelia.medical.obvelia.srp.fragment.srpSecondFragment;

import java.util.List;

import org.json.JSONObject;

public class Helper {
    /**
     * editor, sharedPreferences and databaseHandler are assigned only in the two logout branches.
     * No other method reads them.
     */
    SharedPreferences.Editor editor;
    SharedPreferences sharedPreferences;
    DatabaseHandler databaseHandler;
    Context context;
    String url;
    /**
     * A Boolean object, so it is null until checkRecordingPlayers first runs. After a scan it is
     * true only if the loop stopped on the matching package.
     */
    Boolean blogAppFound;
    /**
     * Every exception thrown inside is caught at the end and dropped, so a failing action simply
     * does nothing. Examples are a non-numeric url where a number is parsed, or an activity that
     * cannot be started.
     */
    public void nextIntent(String functionName, Context context, String url, int fromProfile){
        try {

            // Kept in fields because checkRecordingPlayers, called later on this instance, takes
            // its context from here.
            this.context = context;
            this.url = url;
            // A String switch compares with equals, so names are case-sensitive and an unknown
            // name falls through every case and does nothing. A null functionName throws here and
            // is caught below.
            switch (functionName) {
                case "testSeries": {
                    Intent intent = new Intent(context, Prepare_Second_Page_Fragment.class);
                    // The launch carries no extras; setting this static refresh flag to 1 is the
                    // only data handed over here.
                    Prepare_Second_Page_Fragment.refresh = 1;
                    // fromProfile == 1 adds FLAG_ACTIVITY_NEW_TASK, which Android requires when
                    // starting an activity from a context that is not an Activity. Other values
                    // start the screen in the caller's task.
                    if (fromProfile == 1) {
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    }
                    context.startActivity(intent);
                    break;
                }
                case "dailyQuiz": {
                    Intent intent = new Intent(context, DailyQuiz.class);
                    if (fromProfile == 1) {
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    }
                    context.startActivity(intent);
                    break;
                }
                case "showSRP": {
                    Intent intent = new Intent(context, Srp.class);
                    intent.putExtra("dashBoardType", "srpDirect");
                    // The SRP id is fixed at "27" whatever url holds. directCity is reset to 0
                    // here, while srpDetails sends the same extras but leaves directCity as it is.
                    intent.putExtra("srpId", "27");
                    srpSecondFragment.directCity = 0;
                    if (fromProfile == 1) {
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    }
                    context.startActivity(intent);
                    break;
                }
                case "showBooks": {
                    // The book id travels through Ecommerce's static field, not an extra.
                    // showBookSingle does the same, and myOrders writes "-1" there instead.
                    Ecommerce.ecommerceDirect = url;
                    Intent intent = new Intent(context, Ecommerce.class);
                    if (fromProfile == 1) {
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    }
                    context.startActivity(intent);
                    break;
                }
                case "openRefer": {
                    Intent intent = new Intent(context, ReferAndEarn.class);
                    // The same screen serves both actions; this int extra is 1 here and 0 in
                    // openEarnPrepcash.
                    intent.putExtra("refer", 1);
                    if (fromProfile == 1) {
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    }
                    context.startActivity(intent);
                    break;
                }
                case "openEarnPrepcash": {
                    Intent intent = new Intent(context, ReferAndEarn.class);
                    intent.putExtra("refer", 0);
                    if (fromProfile == 1) {
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    }
                    context.startActivity(intent);
                    break;
                }
                case "openBookmarks": {
                    Intent intent = new Intent(context, BookMarkQuestions.class);
                    if (fromProfile == 1) {
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    }
                    context.startActivity(intent);
                    break;
                }
                case "downloadVideos": {
                    Intent intent = new Intent(context, Download_Video_Activity.class);
                    if (fromProfile == 1) {
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    }
                    context.startActivity(intent);
                    break;
                }
                case "openNotifications": {
                    Intent intent = new Intent(context, Notifications.class);
                    if (fromProfile == 1) {
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    }
                    context.startActivity(intent);
                    break;
                }
                case "showArticleList": {
                    Intent intent = new Intent(context, Blog.class);
                    // 0 is written for the article list; SingleArticle writes the parsed article
                    // id into the same static field.
                    Blog.direct = 0;
                    if (fromProfile == 1) {
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    }
                    context.startActivity(intent);
                    break;
                }
                case "callApi": {
                    // Returns at once; the request runs on the shared queue and any dialog appears
                    // later from the response callback.
                    volley(url, context);
                    break;
                }
                case "openBrowser": {
                    // Unlike most cases, no NEW_TASK flag is added here even when fromProfile is
                    // 1.
                    Uri uriUrl = Uri.parse(url);
                    Intent launchBrowser = new Intent(Intent.ACTION_VIEW, uriUrl);
                    context.startActivity(launchBrowser);
                    break;
                }
                case "shareBox": {
                    try {
                        Intent sharingIntent = new Intent(Intent.ACTION_SEND);
                        sharingIntent.setType("text/plain");
                        String shareBody = url;
                        // The two characters backslash and n, as sent in the text, become a real
                        // line break, so "Hi\nthere" shows on two lines. The store link is then
                        // appended directly with no separator.
                        shareBody = shareBody.replace("\\n", "\n");
                        shareBody = shareBody + "https://play.google.com/store/apps/details?id=com.obvelia.fmt";
                        sharingIntent.putExtra(Intent.EXTRA_SUBJECT, "Subject Here");
                        sharingIntent.putExtra(Intent.EXTRA_TEXT, shareBody);
                        Intent intentsh = Intent.createChooser(sharingIntent, "Share via");
                        // The chooser always gets NEW_TASK regardless of fromProfile. The inner
                        // catch keeps a failure here from reaching the outer handler, and the
                        // break still runs.
                        intentsh.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        context.startActivity(intentsh);
                    } catch (Exception e) {
                    }
                    break;
                }
                case "openWebView": {
                    Intent intent = new Intent(context, WebView.class);
                    intent.putExtra("url", url);
                    if (fromProfile == 1) {
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    }
                    context.startActivity(intent);
                    break;
                }
                case "openWebViewHtml": {
                    Intent intentHt = new Intent(context, Daily_Update_Web_View_Activity.class);
                    // url goes into the "function" extra here, not "url" as in openWebView.
                    intentHt.putExtra("function", url);
                    if (fromProfile == 1) {
                        intentHt.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    }
                    context.startActivity(intentHt);
                    break;
                }
                case "openDailyUpdates": {
                    // Does exactly what openWebView does.
                    Intent intent = new Intent(context, WebView.class);
                    intent.putExtra("url", url);
                    if (fromProfile == 1) {
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    }
                    context.startActivity(intent);
                    break;
                }

                case "showBookSingle": {
                    Ecommerce.ecommerceDirect = url;
                    Intent intent = new Intent(context, Ecommerce.class);
                    if (fromProfile == 1) {
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    }
                    context.startActivity(intent);
                    break;
                }
                case "myOrders": {
                    // The fixed "-1" is written instead of url.
                    Ecommerce.ecommerceDirect = "-1";
                    Intent intent = new Intent(context, Ecommerce.class);
                    if (fromProfile == 1) {
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    }
                    context.startActivity(intent);
                    break;
                }
                case "playstore": {
                    // url is taken as a package name. The market: scheme needs an app that handles
                    // it, and if none is installed the catch opens the https store page instead.
                    Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + url));
                    if (fromProfile == 1) {
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    }

                    try {
                        context.startActivity(intent);
                    } catch (ActivityNotFoundException e) {
                        // no Play Store app installed, fall back to the web page
                        context.startActivity(new Intent(Intent.ACTION_VIEW,
                                Uri.parse("https://play.google.com/store/apps/details?id=" + url)));
                    }
                    break;

                }
                case "SingleArticle": {
                    Intent intent = new Intent(context, Blog.class);
                    // url must be a decimal integer. Something like "12a" throws
                    // NumberFormatException, the outer catch swallows it, and no screen opens.
                    Blog.direct = Integer.parseInt(url);
                    if (fromProfile == 1) {
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    }
                    context.startActivity(intent);
                    break;
                }
                case "srpDetails": {
                    Intent intent = new Intent(context, Srp.class);
                    intent.putExtra("dashBoardType", "srpDirect");
                    intent.putExtra("srpId", "27");
                    if (fromProfile == 1) {
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    }
                    context.startActivity(intent);
                    break;
                }
                case "SinglePackage": {
                    Intent intent = new Intent(context, Packages.class);
                    intent.putExtra("dashBoardType", "packagesDirect");
                    intent.putExtra("packageId", url);
                    if (fromProfile == 1) {
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    }
                    context.startActivity(intent);
                    break;
                }
                case "openYoutubeVideo": {
                    Intent intent = new Intent(context, YouTubeActivity.class);
                    // The video code is passed through a static Config field rather than an extra.
                    Config.YOUTUBE_VIDEO_CODE = url;
                    if (fromProfile == 1) {
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    }
                    context.startActivity(intent);
                    break;
                }
                case "showFaculty": {
                    Intent intent = new Intent(context, com.obvelia.medical.obvelia.PreActivityVideo.class);
                    // subjectId is sent as an int parsed from url, so a non-numeric url stops the
                    // action the same way as in SingleArticle.
                    intent.putExtra("subjectId", Integer.parseInt(url));
                    if (fromProfile == 1) {
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    }
                    context.startActivity(intent);
                    break;
                }
                case "showMentorPaid": {
                    Intent intent = new Intent(context, WebView1.class);
                    // quesId and paperId are String extras here and in showMentor.
                    intent.putExtra("quesId", "0");
                    intent.putExtra("paperId", "1");
                    if (fromProfile == 1) {
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    }
                    context.startActivity(intent);
                    break;
                }
                case "showMentorUnPaid": {
                    Intent intent = new Intent(context, WebView1.class);
                    // The same keys as showMentorPaid, but as int extras rather than Strings.
                    intent.putExtra("quesId", 0);
                    intent.putExtra("paperId", 1);
                    if (fromProfile == 1) {
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    }
                    context.startActivity(intent);
                    break;
                }
                case "doubts": {
                    Intent intent = new Intent(context, DoubtActivity.class);
                    if (fromProfile == 1) {
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    }
                    context.startActivity(intent);
                    break;
                }
                case "discussion": {
                    Intent intent = new Intent(context, com.obvelia.medical.obvelia.discussion.activity.DiscussionActivity.class);
                    if (fromProfile == 1) {
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    }
                    context.startActivity(intent);
                    break;
                }
                case "openContactUs": {
                    Intent intent = new Intent(context, Contact_Us_Activity.class);
                    intent.putExtra("where", "helper");
                    if (fromProfile == 1) {
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    }
                    context.startActivity(intent);
                    break;
                }
                case "PackagesListStoryboard": {
                    Intent intent = new Intent(context, Packages.class);
                    intent.putExtra("dashBoardType", "packages");
                    if (fromProfile == 1) {
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    }
                    context.startActivity(intent);
                    break;
                }

                case "logout": {
                    // Clears all local database content and resets the stored user fields to 0 or
                    // empty. commit() writes them synchronously before the login screen starts.
                    // NEW_TASK plus CLEAR_TASK empties the back stack, so Back cannot return to a
                    // signed-in screen, and these flags are always set whatever fromProfile is.
                    databaseHandler = new DatabaseHandler(context);
                    databaseHandler.deleteAllContent();
                    sharedPreferences = context.getSharedPreferences("fmt", Context.MODE_PRIVATE);
                    editor = sharedPreferences.edit();
                    editor.putInt("userId", 0);
                    editor.putInt("notificationNumber", 0);
                    editor.putString("userEmail", "");
                    editor.putString("userPhone", "");
                    editor.putInt("userPrepCash", 0);
                    editor.commit(); // save changes
                    Intent intent = new Intent(context, login.class);
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    context.startActivity(intent);

                    break;
                }

                case "ic_launcherut": {
                    // Performs the same steps as logout.
                    databaseHandler = new DatabaseHandler(context);
                    databaseHandler.deleteAllContent();
                    sharedPreferences = context.getSharedPreferences("fmt", Context.MODE_PRIVATE);
                    editor = sharedPreferences.edit();
                    editor.putInt("userId", 0);
                    editor.putInt("notificationNumber", 0);
                    editor.putString("userEmail", "");
                    editor.putString("userPhone", "");
                    editor.putInt("userPrepCash", 0);
                    editor.commit(); // save changes
                    Intent intent = new Intent(context, login.class);
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    context.startActivity(intent);
                    break;
                }
                case "showMentor": {
                    Intent intent = new Intent(context, WebView1.class);
                    intent.putExtra("quesId", "0");
                    intent.putExtra("paperId", "1");
                    if (fromProfile == 1) {
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    }
                    context.startActivity(intent);
                    break;
                }

                case "openAsNotification": {
                    // url must hold at least three parts joined by ".::."; fewer parts throw
                    // ArrayIndexOutOfBoundsException, which is caught below. Part 1 is passed
                    // twice and part 2 once. The stored AES key, or "" if none is saved, is
                    // forwarded with outsideIntent set to 1 first.
                    String[] valueArray = url.split(".::.");
                    NotificationHelper notificationHelper = new NotificationHelper();
                    notificationHelper.outsideIntent = 1;
                    SharedPreferences sharedPreferences = context.getSharedPreferences("fmt", Context.MODE_PRIVATE);
                    String aes = sharedPreferences.getString("AESKey", "");
                    notificationHelper.nextIntent(valueArray[1], valueArray[1], valueArray[2], context, aes, 0);
                    break;
                }
            }
        }catch (Exception e){

        }
    }

    /**
     * Scans installed packages for the package named below and, if found, opens its Blog activity
     * with blogId. Otherwise it opens the blog page for blogId in this app's WebView screen. It
     * uses the context field, so nextIntent must have run first; with a null context the exception
     * is only logged.
     */
    public void checkRecordingPlayers(int blogId) {
        try {
            Log.d("checkRecordingPlayers", "checkRecordingPlayers");
            List<ApplicationInfo> packages;
            PackageManager pm;
            pm = context.getPackageManager();
            // Flag 0 asks for the basic ApplicationInfo of every installed application.
            packages = pm.getInstalledApplications(0);
            ActivityManager mActivityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
            String myPackage = context.getApplicationContext().getPackageName();
            blogAppFound = false;
            for (ApplicationInfo packageInfo : packages) {
                // FLAG_SYSTEM has the value 1, so this masked test is exactly 1 for system apps,
                // which are skipped, as is this app's own package.
                if ((packageInfo.flags & ApplicationInfo.FLAG_SYSTEM) == 1)
                    continue;
                if (packageInfo.packageName.equals(myPackage))
                    continue;
                // Every other non-system package visited before the match is passed to
                // killBackgroundProcesses.
                mActivityManager.killBackgroundProcesses(packageInfo.packageName);
                // On a match the scan stops at break, leaving blogAppFound true. The launch
                // targets an explicit component and carries blogId as an int extra.
                if (packageInfo.packageName.equals("com.obvelia.medicalprep")) {
                    Log.d("checkRecordingPlayers1", "checkRecordingPlayers1");
                    blogAppFound = true;
                    Intent intent = new Intent();
                    intent.setComponent(new ComponentName("com.obvelia.medicalprep", "com.obvelia.medical.obvelia.blog.Blog"));
                    intent.putExtra("blogId", blogId);
                    context.startActivity(intent);
                    break;
                } else {
                    // Reset on each non-matching package, so after the loop the flag is true only
                    // if break was reached.
                    blogAppFound = false;
                }
            }

            // Also the path taken when the package list is empty, since the flag was set false
            // before the loop.
            if (!blogAppFound) {
                Log.d("checkRecordingPlayers2", "checkRecordingPlayers2");
                Intent intent = new Intent(context, WebView.class);
                intent.putExtra("url", "https://medical.obvelia.com/blog/" + blogId);
                context.startActivity(intent);
            }

        } catch (Exception e) {
            Log.d("Exception", e.toString());
        }

    }
    /**
     * Sends a POST to url1 with no body parameters; the anonymous subclass overrides nothing. On
     * success it shows the JSON "message" field in a dialog on the given context.
     */
    private void volley(final String url1, final Context context) {
        RequestQueue queue = ApplicationController.getInstance().getmRequestQueue();

        StringRequest postRequest = new StringRequest(Request.Method.POST, url1,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {

                        try {
                            // The response must be a JSON object with a "message" string.
                            // Otherwise JSONException is swallowed and no dialog appears.
                            JSONObject jsonObject = new JSONObject(response);
                            String message = jsonObject.getString("message");
                            LoginHelper loginHelper = new LoginHelper();
                            showMessageDialog(message, context);


                        } catch (Exception e) {

                        }

                    }
                },
                new Response.ErrorListener() {
                    // Network and server errors are ignored, so the user sees nothing on failure.
                    @Override
                    public void onErrorResponse(VolleyError error) {
                    }
                }
        ) {
        };
        int socketTimeout = 50000;
        // A 50000 ms timeout with 0 retries and a backoff multiplier of 1.0 means a single attempt
        // that may wait up to 50 seconds.
        RetryPolicy policy = new DefaultRetryPolicy(socketTimeout, 0, 1.0f);
        postRequest.setRetryPolicy(policy);
        queue.add(postRequest);
    }

    /**
     * Shows message in the loginerror layout. The dialog is not cancelable, so Back and outside
     * taps do nothing and only the ok view closes it. The context must be able to host a window,
     * such as an Activity, for show() to succeed.
     */
    public void showMessageDialog(String message, Context context) {
        final Dialog dialog = new Dialog(context);
        dialog.setCancelable(false);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.loginerror);
        TextView okButton = (TextView) dialog.findViewById(R.id.ok);
        TextView imageView = (TextView) dialog.findViewById(R.id.imageView16);
        TextView text2 = (TextView) dialog.findViewById(R.id.error_msg);
        TextView text = (TextView) dialog.findViewById(R.id.text);
        // The layout's extra text line is hidden, so only error_msg carries the message.
        text.setVisibility(View.GONE);
        text2.setText(message);
        okButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.show();
    }


}
