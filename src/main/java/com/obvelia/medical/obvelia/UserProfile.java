/*
 * Shows the signed-in user's profile (name, avatar, premium state, cash text and per-speciality
 * performance rows) and lets the user edit it and change the photo. setData reads the profile
 * cached in the local database. When a copy is cached it is shown and then refreshed from the
 * server through volleyInitial and insertResponse; with no cached copy it is fetched from the
 * server if the device is connected. Editing swaps the native scroll view for a WebView whose page
 * signals back through custom URL schemes, or through a JavaScript bridge on older devices, and
 * those signals update the stored user. A photo change goes from picker to square crop to a
 * 512-pixel-wide JPEG, is posted as Base64, and the URL the server returns is stored.
 */
package com.obvelia.medical.obvelia;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.Html;
import android.util.Base64;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.webkit.JavascriptInterface;
import android.webkit.JsResult;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindColor;
import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.android.volley.AuthFailureError;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.NetworkResponse;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.RetryPolicy;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.obvelia.medical.obvelia.Constant.Constant;
import com.obvelia.medical.obvelia.DatabaseOperations.DataHandlerUser;
import com.obvelia.medical.obvelia.DatabaseOperations.DatabaseHandler;
import com.obvelia.medical.obvelia.DatabaseOperations.DatabaseHandlerUserProfile;
import com.obvelia.medical.obvelia.Helper.Connectivity;
import com.obvelia.medical.obvelia.Helper.HelperVolley;
import com.obvelia.medical.obvelia.Helper.IResult;
import com.obvelia.medical.obvelia.Helper.VolleyMultipartRequest;
import com.obvelia.medical.obvelia.Helper.VolleyOperations;
import com.obvelia.medical.obvelia.model.SpecialityPerformance;
import com.obvelia.medical.obvelia.model.User;
import com.obvelia.medical.obvelia.packages.Packages;
import com.soundcloud.android.crop.Crop;
import com.squareup.picasso.Picasso;

import de.hdodenhof.circleimageview.CircleImageView;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Also listens to its own shared preferences, so the notification badge follows the stored count
 * while this screen is open.
 */
public class UserProfile extends CommonActivity implements SharedPreferences.OnSharedPreferenceChangeListener{

    @BindView(R.id.headertextid2)
    TextView header;
    @BindView(R.id.toolbar_back)
    ImageView back;
    @BindView(R.id.progressBar2)
    ProgressBar progressBar;

    @BindView(R.id.notification_number)
    TextView notificationNumber;

    UserProfile userProfile;
    DataHandlerUser dataHandlerUser;
    DatabaseHandler databaseHandler;
    DatabaseHandlerUserProfile databaseHandlerUserProfile;
    String aes;
    SharedPreferences sharedPreferences;
    SharedPreferences.Editor editor;
    User user;
    @BindView(R.id.webView)
    WebView webView;
    @BindView(R.id.scrollView)
    ScrollView scrollView;
    Context context;
    @BindView(R.id.linear)
    LinearLayout linear;

    @BindView(R.id.image)
    CircleImageView imageView;
    @BindView(R.id.name)
    TextView name;

    @BindColor(R.color.darkBlue) int colorPrimary;
    @BindColor(R.color.colorred) int defaultColor;

    @BindView(R.id.premium)
    TextView premium;
    @BindView(R.id.prepcash)
    TextView prepcash;
    @BindView(R.id.list)
    LinearLayout list;
    @BindView(R.id.prepcash_tittle)
    public TextView prepcash_tittle;
    @BindView(R.id.pen)
    public TextView pen;
    @BindView(R.id.edit1)
    TextView edit1;
    @BindView(R.id.edit)
    LinearLayout edit;
    /**
     * Blocking dialog for the edit page: editCommon creates it and the WebViewClient's
     * onPageFinished dismisses it.
     */
    ProgressDialog pd;

    //Typeface
    Typeface font,font1;
    /**
     * When true, the next setContentData call also starts volleyInitial, so a profile shown from
     * the cache is refreshed from the server. insertResponse clears it before displaying the fresh
     * data, which stops that display from requesting yet again.
     */
    boolean background=false;

    //Footers

    @BindView(R.id.footer_layout_home)
    TextView homeTab;
    @BindView(R.id.footer_layout_prepare)
    TextView prepareTab;
    @BindView(R.id.footer_layout_liveClasses)
    TextView notificationTab;
    @BindView(R.id.footer_layout_profile)
    TextView footerText;

    //fonts
    @BindView(R.id.footer_layout_home_image_view)
    TextView home_footer;
    @BindView(R.id.footer_layout_home_prepare_view_image_view)
    TextView prepare_footer;
    @BindView(R.id.footer_layout_live_classes_image_view)
    TextView notification_footer;
    @BindView(R.id.footer_layout_profile_image_view)
    TextView more_footer;

    //layouts
    @BindView(R.id.footer_layout_home_image_view_linear)
    LinearLayout footerHomeLinear;
    @BindView(R.id.footer_layout_home_prepare_view_linear)
    LinearLayout footerPrepare;
    @BindView(R.id.footer_layout_live_classes_view_linear)
    LinearLayout footerLiveClasses;
    @BindView(R.id.footer_layout_profile_image_view_linear)
    LinearLayout footerProfile;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_user_profile);
        ButterKnife.bind(this);


        // createFromAsset throws when an asset is missing. Any failure here skips the remaining
        // setTypeface calls, and those views keep their default fonts.
        try{
            font = Typeface.createFromAsset(getApplicationContext().getAssets(), "fontawesome-webfont.ttf");
            font1 = Typeface.createFromAsset(getApplicationContext().getAssets(), "verdana.ttf");
            home_footer.setTypeface(font);
            prepare_footer.setTypeface(font);
            notification_footer.setTypeface(font);
            more_footer.setTypeface(font);
            // Only the profile tab's icon and label get defaultColor; the other footer tabs keep
            // their layout colours.
            more_footer.setTextColor(defaultColor);
            header.setTypeface(font1);
            footerText.setTypeface(font1);
            premium.setTypeface(font1);
            prepcash.setTypeface(font1);
            name.setTypeface(font1);
            notificationNumber.setTypeface(font1);
            prepcash_tittle.setTypeface(font1);
            edit1.setTypeface(font1);
            homeTab.setTypeface(font1);
            prepareTab.setTypeface(font1);
            notificationTab.setTypeface(font1);
        }
        catch(Exception e){
        }

        databaseHandler = new DatabaseHandler(getApplicationContext());
        databaseHandlerUserProfile = new DatabaseHandlerUserProfile();

        sharedPreferences = getSharedPreferences("fmt", Context.MODE_PRIVATE);
        // The stored AES key is passed to each user and profile read from the local database in
        // this activity.
        aes = sharedPreferences.getString("AESKey", "");
        // This editor is shared with every dataHandlerUser.updateUser call made from the edit page
        // callbacks and the bridge.
        editor = sharedPreferences.edit();

        header.setText("My Profile");


        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        footerText.setTextColor(defaultColor);
        edit.setVisibility(View.VISIBLE);
        FooterHelper footerHelper = new FooterHelper();
        footerHelper.listenFooterControls(footerHomeLinear,footerPrepare,footerLiveClasses,footerProfile,getApplicationContext(),"bookMark",this);


        // Registering makes onSharedPreferenceChanged keep the badge in step with later writes.
        // The block below sets its first state and shows it only for a nonzero stored count.
        sharedPreferences.registerOnSharedPreferenceChangeListener(this);
        if (sharedPreferences.contains("notificationNumber")) {
            int noti = sharedPreferences.getInt("notificationNumber", 0);
            if (noti != 0) {
                notificationNumber.setText("" + noti);
                notificationNumber.setVisibility(View.VISIBLE);
            }
        }


        dataHandlerUser = new DataHandlerUser();
        // The user's email from this record is put into the edit page URL and into every server
        // request made here.
        user = dataHandlerUser.getUser(databaseHandler, aes);


        webView = (WebView) findViewById(R.id.webView);
        webView.getSettings().setLoadsImagesAutomatically(true);
        // JavaScript must be on because the edit page's saveCourse and savePhone functions are run
        // inside it.
        webView.getSettings().setJavaScriptEnabled(true);
        webView.setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY);
        webView.setWebChromeClient(new MyWebChromeClient());

        // The AndroidApp bridge is added only below API 19. From 19 on, editCommon reads the
        // page's values back with evaluateJavascript instead.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT) {
            context=getApplicationContext();
            webView.addJavascriptInterface(new WebViewJavaScriptInterface(getApplicationContext()), "AndroidApp");
        }
        // Loads the icon font again, into a local that shadows the field, for the pen glyph.
        Typeface font = Typeface.createFromAsset(getApplicationContext().getAssets(),"fontawesome-webfont.ttf");
        pen.setTypeface(font);

        setData();

        // The upgrade button opens the packages screen with its dashBoardType extra set to
        // packages.
        premium.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent=new Intent(getApplicationContext(), Packages.class);
                intent.putExtra("dashBoardType","packages");
                startActivity(intent);
            }
        });
    }

    @OnClick(R.id.edit)
    public void edit(){
        editCommon();

    }

    /**
     * Hides the native scroll view, shows the WebView and opens the progress dialog, then requests
     * the edit page with the user's email and the app name as query parameters.
     */
    public void editCommon(){
        scrollView.setVisibility(View.GONE);
        webView.setVisibility(View.VISIBLE);
        pd = ProgressDialog.show(UserProfile.this, "", "Loading Please Wait....", true);

        webView.loadUrl("https://portal.example/api/app/v2/userDetails.php?email=" + user.getEmail() + "&appName=" + Constant.appName);

        // The client routes the page's custom-scheme navigations back into the app. Returning true
        // keeps the WebView from trying to load those URLs.
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                pd.dismiss();
            }

            // A load error returns to the native profile view so the user is not left on a blank
            // page.
            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                webView.setVisibility(View.GONE);
                scrollView.setVisibility(View.VISIBLE);
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // This branch is for API 19 and above, where evaluateJavascript exists and hands
                // the page function's result straight to a callback.
                if(Build.VERSION.SDK_INT > Build.VERSION_CODES.JELLY_BEAN_MR2) {
                    // ios:closeProfileView returns to the native view and redisplays the cached
                    // profile. background is set so setContentData also fetches a fresh copy from
                    // the server.
                    if (url != null && url.startsWith("ios:closeProfileView")) {
                        webView.setVisibility(View.GONE);
                        scrollView.setVisibility(View.VISIBLE);
                        com.obvelia.medical.obvelia.model.UserProfile data = databaseHandlerUserProfile.getUserProfile(databaseHandler, aes);
                        background = true;
                        setContentData(data);
                        return true;
                    }
                    else if (url != null && url.startsWith("app:saveCourse")) {
                        // evaluateJavascript returns the value JSON-encoded, so a string result
                        // arrives in quotes. For example "\"12\"" becomes "12" after stripping and
                        // is stored as course id 12. A non-numeric result makes parseInt throw
                        // NumberFormatException.
                        webView.evaluateJavascript("saveCourse();", new ValueCallback<String>() {
                            @Override
                            public void onReceiveValue(String course) {
                                //here the return value is passed
                                course = course.replace("\"", "");
                                user.setCourseId(Integer.parseInt(course));

                                // Persists the changed user to the database and preferences
                                // through the shared editor.
                                dataHandlerUser.updateUser(user, databaseHandler, sharedPreferences, editor);
                            }
                        });
                        return true;
                    }
                    else if (url != null && url.startsWith("app:savePhone")) {
                        // The phone value is stripped of quotes the same way. The callback then
                        // leaves the edit page and redisplays the profile, with a server refresh,
                        // just as the close scheme does.
                        webView.evaluateJavascript("savePhone();", new ValueCallback<String>() {
                            @Override
                            public void onReceiveValue(String value) {
                                value=value.replace("\"", "");
                                user.setPhone(value);

                                dataHandlerUser.updateUser(user, databaseHandler, sharedPreferences, editor);

                                webView.setVisibility(View.GONE);
                                scrollView.setVisibility(View.VISIBLE);

                                com.obvelia.medical.obvelia.model.UserProfile data = databaseHandlerUserProfile.getUserProfile(databaseHandler, aes);
                                background = true;
                                setContentData(data);
                            }
                        });
                    }
                }
                else {
                    // Below API 19 the close scheme behaves as above. The save schemes run the
                    // page's saveCourse1 and savePhone1 through javascript: URLs, which give this
                    // code no return value. The bridge's receiveCourse and receivePhone apply the
                    // same stripping and updates as the callbacks above.
                    if (url != null && url.startsWith("ios:closeProfileView")) {
                        webView.setVisibility(View.GONE);
                        scrollView.setVisibility(View.VISIBLE);
                        com.obvelia.medical.obvelia.model.UserProfile data = databaseHandlerUserProfile.getUserProfile(databaseHandler, aes);
                        background = true;
                        setContentData(data);
                        return true;
                    }
                    else if (url != null && url.startsWith("app:saveCourse")) {
                        webView.loadUrl("javascript:saveCourse1();");
                        return true;
                    }
                    else if (url != null && url.startsWith("app:savePhone")) {
                        webView.loadUrl("javascript:savePhone1();");
                        return true;
                    }
                }
                // Any other URL is left for the WebView to load in place.
                return false;
            }
        });
    }

    /**
     * Back first leaves the edit page if it is showing, redisplaying the cached profile and,
     * through background, refreshing it. Only from the native view does it close the activity.
     */
    @Override
    public void onBackPressed() {
        if(webView.getVisibility()==View.VISIBLE){
            webView.setVisibility(View.GONE);
            scrollView.setVisibility(View.VISIBLE);
            com.obvelia.medical.obvelia.model.UserProfile data = databaseHandlerUserProfile.getUserProfile(databaseHandler, aes);
            background = true;
            setContentData(data);
        }
        else {
            super.onBackPressed();
        }
    }
    /**
     * Deletes all local content and resets the stored id, email, phone, cash and notification
     * count. commit writes synchronously, so the reset is saved before the login screen starts.
     * The clear-task flags remove this activity and everything beneath it from the back stack.
     */
    public void logout1() {
        databaseHandler.deleteAllContent();

        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putInt("userId", 0);
        editor.putInt("notificationNumber", 0);
        editor.putString("userEmail", "");
        editor.putString("userPhone", "");
        editor.putInt("userPrepCash", 0);
        editor.commit();

        Intent intent = new Intent(getApplicationContext(), login.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intent);
        finish();
    }

    public void setData(){
        // A null result means nothing is cached yet. That case needs a network fetch, and without
        // a connection only a toast is shown.
        com.obvelia.medical.obvelia.model.UserProfile data = databaseHandlerUserProfile.getUserProfile(databaseHandler, aes);
        if(data == null){
            if(Connectivity.isConnected(getApplicationContext())) {
                progressBar.setVisibility(View.VISIBLE);
                volleyInitial();
            }
            else{
                Toast.makeText(getApplicationContext(),"No Internet Connection Found",Toast.LENGTH_SHORT).show();
            }
        }
        else {
            // Shows the cached copy right away; setting background makes setContentData start a
            // server refresh afterwards.
            background = true;
            setContentData(data);
        }
    }

    /**
     * Posts the user's email, app name, platform and a version value to the profile endpoint
     * through HelperVolley. A success hands the JSON to insertResponse; an error hides the
     * progress bar and shows the offline toast.
     */
    public void volleyInitial() {
        IResult mResultCallback = new IResult() {
            @Override
            public void notifySuccess(String requestType, JSONObject response) {
                insertResponse(response);
            }

            @Override
            public void notifyError(String requestType, VolleyError error) {
                progressBar.setVisibility(View.GONE);
                Toast.makeText(getApplicationContext(),"No Internet Connection Found",Toast.LENGTH_SHORT).show();
            }
        };

        HelperVolley mVolleyService = new HelperVolley(mResultCallback,getApplicationContext());

        JSONObject sendObj = null;
        try {
            // Any exception while building or sending the request is swallowed, and nothing is
            // shown to the user.
            mVolleyService.postDataVolleyParamsEncrypted("POSTCALL", "email="+user.getEmail()+"&appName="+Constant.appName+"&platform=android&version=14", sendObj, getApplicationContext(), "https://portal.example/api/app/v2/apps/psychiatry/profile/profile3.php?");
        } catch (Exception e) {
        }
    }


    @OnClick(R.id.image)
    public void Upload_Image() {
        // Item positions matter: the switch below maps position 0 to the gallery and 1 to cancel.
        // The dialog is dismissed after either choice.
        final CharSequence[] items = {"Choose from Gallery",
                "Cancel"};

        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("Add Photo!");
        builder.setItems(items, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int item) {
                switch (item) {
                    case 0://Gallery
                        // The crop library's picker reports back through onActivityResult.
                        Crop.pickImage(UserProfile.this);
                        break;
                    case 1://Cancel
                        dialog.dismiss();
                        break;
                }
                dialog.dismiss();
            }
        });
        builder.show();
    }

    /**
     * Request code compared in onActivityResult to recognise the picker's result.
     */
    private static final int REQUEST_CODE_PICK_IMAGE = 9162;
    /**
     * When set, onActivityResult crops this file for any result that matches neither earlier
     * branch.
     */
    private Uri outputFileUri;

    /**
     * A successful pick starts the crop. A crop result with any result code goes to handleCrop,
     * which separates success from error.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent result) {
        if (requestCode == REQUEST_CODE_PICK_IMAGE && resultCode == RESULT_OK) {
            beginCrop(result.getData());
        } else if (requestCode == Crop.REQUEST_CROP) {
            handleCrop(resultCode, result);
        } else if (outputFileUri != null) {
            beginCrop(outputFileUri);
        }
    }

    /**
     * Each crop writes to one file named "cropped" in the app cache, so it replaces the previous
     * one. asSquare fixes the aspect ratio at 1:1.
     */
    private void beginCrop(Uri source) {
        Uri destination = Uri.fromFile(new File(getCacheDir(), "cropped"));
        Crop.of(source, destination).asSquare().start(this);
    }


    private void handleCrop(int resultCode, Intent result) {
        if (resultCode == RESULT_OK) {
            // The avatar shows the local crop at once, before the upload finishes.
            imageView.setImageURI(Crop.getOutput(result));
            Uri profileUri = Crop.getOutput(result);
            Bitmap bitmap = null;
            try {
                //Getting the cropped Bitmap
                bitmap = MediaStore.Images.Media.getBitmap(getContentResolver(), profileUri);
            } catch (IOException e) {
                e.printStackTrace();
            }

            ByteArrayOutputStream baos = new ByteArrayOutputStream();
            // Scales to 512 pixels wide and keeps the aspect ratio. A 1080×1080 square crop
            // becomes 512×512; an 800×600 image would give 600 × 0.64 = 384 high. The 512.0
            // literal forces floating-point division.
            int nh = (int) ( bitmap.getHeight() * (512.0 / bitmap.getWidth()) );
            Bitmap scaled = Bitmap.createScaledBitmap(bitmap, 512, nh, true);
            scaled.compress(Bitmap.CompressFormat.JPEG, 100, baos);
            // Base64.DEFAULT wraps its output with line breaks. The resulting text is sent as an
            // ordinary form field by uploadImage.
            String encoded = Base64.encodeToString(baos.toByteArray(), Base64.DEFAULT);
            uploadImage(encoded);

        } else if (resultCode == Crop.RESULT_ERROR) {
            // The crop library's error message is shown as is.
            Toast.makeText(getApplicationContext(), "" + Crop.getError(result).getMessage(), Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Compresses to PNG. PNG is lossless, so the quality argument of 80 has no effect on the
     * output.
     */
    public byte[] getFileDataFromDrawable(Bitmap bitmap) {
        ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.PNG, 80, byteArrayOutputStream);
        return byteArrayOutputStream.toByteArray();
    }
    /**
     * Sends the bitmap as a multipart POST. getParams supplies the email text field, and
     * getByteData supplies an "image" file part named by the current time in milliseconds with a
     * .png suffix. The connectivity check only chooses which toast appears; the request is queued
     * in both cases.
     */
    private void uploadBitmap(final Bitmap bitmap) {
        if (!Connectivity.isConnectedFast(getApplicationContext())) {
            Toast.makeText(getApplicationContext(),"No Interent Connection Found!",Toast.LENGTH_SHORT).show();
        }
        else{
            Toast.makeText(getApplicationContext(),"Please Wait",Toast.LENGTH_SHORT).show();
        }
        VolleyMultipartRequest volleyMultipartRequest = new VolleyMultipartRequest(Request.Method.POST, "https://portal.example/api/app/v2/uploadImage.php?",
                new Response.Listener<NetworkResponse>() {
                    @Override
                    public void onResponse(NetworkResponse response) {
                        try {
                            // The body is parsed only to check that it is JSON. A body that is not
                            // JSON skips the success toast without any message.
                            JSONObject obj = new JSONObject(new String(response.data));
                            Toast.makeText(getApplicationContext(),"Image Changed",Toast.LENGTH_SHORT).show();
                        } catch (JSONException e) {
                        }
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        Toast.makeText(getApplicationContext(),"Some Error Occured,Please Try again later",Toast.LENGTH_SHORT).show();
                    }
                }) {

            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                Map<String, String> params = new HashMap<>();
                params.put("email",user.getEmail());
                return params;
            }

            @Override
            protected Map<String, DataPart> getByteData() {
                Map<String, DataPart> params = new HashMap<>();
                long imagename = System.currentTimeMillis();
                params.put("image", new DataPart(imagename + ".png", getFileDataFromDrawable(bitmap)));
                return params;
            }
        };

        // Uses the app-wide request queue from ApplicationController, not a queue owned by this
        // activity.
        ApplicationController.getInstance().getmRequestQueue().add(volleyMultipartRequest);
    }

    /**
     * Methods exposed to the edit page as AndroidApp on devices below API 19.
     */
    public class WebViewJavaScriptInterface {

        /**
         * Application context passed in from onCreate; used for toasts and to start the activity
         * again.
         */
        Context context;
        public WebViewJavaScriptInterface(Context context) {
            this.context = context;
        }

        @JavascriptInterface
        public void makeToast(String message, boolean lengthLong) {
            Toast.makeText(context, message, (lengthLong ? Toast.LENGTH_LONG : Toast.LENGTH_SHORT)).show();
        }

        @JavascriptInterface
        public void hello(String msg) {

        }

        @JavascriptInterface
        public void receiveCourse(String course){

            course = course.replace("\"", "");
            user.setCourseId(Integer.parseInt(course));

            dataHandlerUser.updateUser(user, databaseHandler, sharedPreferences, editor);
        }

        @JavascriptInterface
        public void receivePhone(String value){
            value=value.replace("\"", "");
            user.setPhone(value);

            dataHandlerUser.updateUser(user, databaseHandler, sharedPreferences, editor);

            Intent intent = new Intent(getApplicationContext(),UserProfile.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
            finish();
        }
    }

    /**
     * Posts the Base64 image and the email as form fields. On success, the url field of the JSON
     * reply is stored as the profile image and loaded into the avatar with Picasso, which uses the
     * logo as placeholder and error image.
     */
    public void uploadImage(final String encoded) {
        progressBar.setVisibility(View.VISIBLE);
        String URL = "https://portal.example/api/app/v2/uploadImageAndroid.php?";
        URL=URL.replace(" ","%20");
        RequestQueue requestQueue = ApplicationController.getInstance().getmRequestQueue();
        StringRequest request = new StringRequest(Request.Method.POST, URL, new Response.Listener<String>() {
            @Override
            public void onResponse(String s) {
                try{
                    // The bar is hidden before parsing, so it disappears even when the reply is
                    // unusable and the catch below ignores the failure.
                    progressBar.setVisibility(View.GONE);
                    JSONObject obj = new JSONObject(s);
                    String url = ""+obj.get("url");
                    databaseHandlerUserProfile.updateUserImage(url,databaseHandler);

                    Picasso.with(getApplicationContext()).load(url).placeholder(R.drawable.logo).fit().error(R.drawable.logo).into(imageView); //Will trigger download
                }catch (Exception e){
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                progressBar.setVisibility(View.GONE);
            }
        }) {
            @Override
            protected Map<String, String> getParams() {
                //here we are passing the encoded image data and the email
                Map<String, String> params = new HashMap<>();
                params.put("image", encoded);
                params.put("email", user.getEmail());

                return params;
            }
        };
        // The request has a 50-second timeout and zero retries (the arguments are initial timeout
        // in ms, maximum retries and backoff multiplier). A slow upload therefore fails after one
        // attempt and is never posted a second time.
        int socketTimeout = 50000;//50 seconds
        RetryPolicy policy = new DefaultRetryPolicy(socketTimeout, 0, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT);
        request.setRetryPolicy(policy);
        //adding the request to volley
        requestQueue.add(request);
    }

    /**
     * mkdir creates only the last directory level. The returned path points at image.jpg whether
     * or not that file exists.
     */
    private File getTempFile(Context context) {
        String fileName = "image.jpg";
        File path = new File(Environment.getExternalStorageDirectory(), "Obvelia");
        if (!path.exists()) {
            path.mkdir();
        }
        return new File(path, fileName);
    }



    /**
     * Builds the profile from the response's userInfo and userStudyDetails arrays and stores it.
     * It then reads the profile back from the database, so the screen shows what was stored. A
     * missing array throws JSONException, which is swallowed and leaves the current display
     * unchanged.
     */
    public void insertResponse(JSONObject response) {
        try {
            VolleyOperations volleyOperations = new VolleyOperations();
            JSONArray userInfo = response.getJSONArray("userInfo");
            JSONArray study = response.getJSONArray("userStudyDetails");
            com.obvelia.medical.obvelia.model.UserProfile data = volleyOperations.getUserProfile(userInfo, study);
            databaseHandlerUserProfile.insertUserProfile(data, databaseHandler);

            data = databaseHandlerUserProfile.getUserProfile(databaseHandler, aes);
            // Clearing the flag before setContentData stops this server result from starting
            // another volleyInitial.
            if(background){
                background=false;
            }
            if(data != null){
                setContentData(data);
            }

        } catch (JSONException e) {}
    }

    public void setContentData(com.obvelia.medical.obvelia.model.UserProfile data){
        // This is the only place where a completed fetch or cache read hides the spinner.
        progressBar.setVisibility(View.GONE);

        name.setText(data.getName());
        // A premium value of 0 shows the upgrade button with a white ring. Any other value hides
        // the button and uses a yellow ring.
        if(data.getPremiumUser()==0){
            premium.setVisibility(View.VISIBLE);
            linear.setBackgroundResource(R.drawable.circular_white_stroke);
        }
        else{
            premium.setVisibility(View.GONE);
            linear.setBackgroundResource(R.drawable.circular_yellow_stroke);
        }
        // Cash text is rendered as HTML, so markup from the stored profile is applied, not shown
        // as text.
        prepcash.setText(Html.fromHtml(data.getPrepCash()));

        // fit() sizes the download to the avatar view; the logo covers both loading and failure.
        Picasso.with(getApplicationContext()).load(data.getImage()).placeholder(R.drawable.logo).fit().error(R.drawable.logo).into(imageView); //Will trigger download

        // A null or empty performance list hides the rows container instead of leaving old rows
        // visible.
        if(data.getStudyPerformace()!=null&&data.getStudyPerformace().size()!=0) {
            setSpecialialPerformance(data.getStudyPerformace());
        }
        else{

            list.setVisibility(View.GONE);
        }
        // With background set, displaying the cached copy also starts a server refresh, and
        // insertResponse calls back into this method with the result.
        if(background){
            volleyInitial();
        }
    }

    public void setSpecialialPerformance(ArrayList<SpecialityPerformance> specialialPerformance){
        // Rows are cleared first, so the repeated calls from cache display and server refresh do
        // not add duplicate rows.
        list.removeAllViews();
        TextView mFirstName,icon;
        try {
            for (int i = 0; i < specialialPerformance.size(); i++) {
                final LayoutInflater mLayoutInflater=(LayoutInflater)getApplicationContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                View mLinearView = mLayoutInflater.inflate(R.layout.user_subject, null);

                mFirstName=(TextView)mLinearView.findViewById(R.id.value);
                try{mFirstName.setTypeface(font1);}catch (Exception e){}
                mFirstName.setText(specialialPerformance.get(i).getValue());

                icon=(TextView)mLinearView.findViewById(R.id.icon);
                String codename = specialialPerformance.get(i).getIcon();

                // The icon field is a hexadecimal code point. "41", for example, parses to 65 and
                // becomes "A", which is then drawn in the icon font. toChars returns a surrogate
                // pair for code points above U+FFFF. A bad code throws, and because the catch is
                // outside the loop, all later rows are skipped.
                String str_result = new String(Character.toChars(Integer.parseInt(codename, 16)));
                icon.setText(str_result);
                if(font!=null)
                    icon.setTypeface(font);
                list.addView(mLinearView);
            }
        }
        catch (Exception e){
        }
    }

    @Override
    public void onSharedPreferenceChanged(SharedPreferences sharedPreferences, String key) {
        // Only the notification count drives the badge; other preference keys are ignored.
        if (key.equals("notificationNumber")) {
            // The default of 0 means a removed key also hides the badge.
            int value = sharedPreferences.getInt(key, 0);
            notificationNumber.setText("" + value);
            if (value == 0) {
                notificationNumber.setVisibility(View.GONE);
            } else {
                notificationNumber.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Confirms each JavaScript alert as soon as it arrives, so the page's alert() call returns
     * without waiting for the user.
     */
    private class MyWebChromeClient extends WebChromeClient {

        @Override
        public boolean onJsAlert(WebView view, String url, String message, JsResult result) {
            result.confirm();
            return super.onJsAlert(view, url, message, result);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
    }
    @Override
    public void Connection_Dialog_update_app() {
        try {
            final Dialog dialog = new Dialog(this, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
            dialog.setCancelable(false);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setContentView(R.layout.update_app);

            TextView Ok = (TextView) dialog.findViewById(R.id.ok);
            TextView titleView = (TextView) dialog.findViewById(R.id.title);
            TextView titleInfoView = (TextView) dialog.findViewById(R.id.titleInf);

            Ok.setText("Update");
            Ok.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    final String appPackageName = getPackageName(); // getPackageName() from Context or Activity object
                    try {
                        UserProfile.this.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + appPackageName)));
                    } catch (ActivityNotFoundException anfe) {
                        UserProfile.this.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + appPackageName)));
                    }
                }
            });
            dialog.show();
        } catch (IllegalStateException e) {

        } catch (IllegalArgumentException e) {
        } catch (Exception e) {
        }

    }
}
