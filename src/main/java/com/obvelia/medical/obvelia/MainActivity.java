/*
 * Runs the app's dashboard screen. onCreate sets up fonts, a reusable bottom-sheet course dialog
 * and a shared Timer, reads flags and a key from the "fmt" preferences, loads the user from the
 * local database, then calls initialOperation. That method either renders the dashboard titles
 * already stored in DatabaseHandler and asks MainActivityHelper to refresh them, or posts a
 * request whose success handler, insertResponse, writes courses, recordings, titles and values
 * into the database and then redraws from it. A separate request fills the horizontal sticky bar.
 * Several fields are public static, so the last values this activity set remain reachable after it
 * is gone.
 */
package com.obvelia.medical.obvelia;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.PagerSnapHelper;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SnapHelper;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindColor;
import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.android.volley.VolleyError;
import com.crashlytics.android.Crashlytics;
import com.crashlytics.android.answers.Answers;
import com.obvelia.medical.obvelia.Constant.Constant;
import com.obvelia.medical.obvelia.DatabaseOperations.DataHandlerUser;
import com.obvelia.medical.obvelia.DatabaseOperations.DatabaseHandler;
import com.obvelia.medical.obvelia.Helper.ChangeCourseAdapter;
import com.obvelia.medical.obvelia.Helper.Connectivity;
import com.obvelia.medical.obvelia.Helper.HelperVolley;
import com.obvelia.medical.obvelia.Helper.IResult;
import com.obvelia.medical.obvelia.Helper.NetworkConnection;
import com.obvelia.medical.obvelia.Helper.VolleyOperations;
import com.obvelia.medical.obvelia.adapters.RecyclerViewStickyAdapter;
import com.obvelia.medical.obvelia.model.Course;
import com.obvelia.medical.obvelia.model.DashBoardValues;
import com.obvelia.medical.obvelia.model.RecordingPlayer;
import com.obvelia.medical.obvelia.model.User;
import com.obvelia.medical.obvelia.model.dashBoardCourseTitle;
import com.squareup.picasso.Picasso;

import io.fabric.sdk.android.Fabric;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Timer;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MainActivity extends CommonActivity implements SharedPreferences.OnSharedPreferenceChangeListener {
    /**
     * Static header views, reassigned by every onCreate; insertResponse fills them with the
     * current course's name and image.
     */
    public static ImageView imageView;
    public static TextView textView;
    public static LinearLayout linearLayout;
    /**
     * Static, so it can outlive an instance; onCreate cancels any previous timer before creating a
     * new one, and onBackPressed cancels it and clears it.
     */
    public static Timer timerr;
    /**
     * Key string read from the "AESKey" preference (empty if absent); it is passed to every
     * database read and to the helper refresh.
     */
    String aes;
    // Number of disclaimer checkboxes currently ticked
    int checkedCount = 0;
    public static ProgressBar progressBar;
    /**
     * Loaded in onCreate before initialOperation; its email and course id go into both server
     * requests, and changeCourse does nothing while it is null.
     */
    public static User user;
    DatabaseHandler db;
    /**
     * Stays 0 until the first onResume finishes, so onResume can tell the resume right after
     * onCreate apart from later returns to this screen.
     */
    public int onResumeFlag = 0;
    public TextView notificationNumber;
    Dialog dialogChangeCourse;
    MainActivityHelper mainActivityHelper;
    /**
     * Copy of the "booleann" preference taken in onCreate; accepting the disclaimer writes the
     * preference but leaves this field unchanged.
     */
    boolean disclaimerAccepted;
    @BindView(R.id.tool_bar)
    Toolbar toolbar;
    @BindView(R.id.footer_layout_profile)
    TextView footerTab;
    @BindView(R.id.footer_layout_prepare)
    TextView prepareTab;
    @BindView(R.id.footer_layout_home)
    TextView footerHome;
    @BindView(R.id.yourcourse)
    TextView yourcourse;
    @BindView(R.id.footer_layout_liveClasses)
    TextView notificationTab;
    @BindView(R.id.bar)
    RecyclerView recyclerViewStickyBar;


    @BindView(R.id.footer_layout_home_image_view_linear)
    LinearLayout footerHomeLinear;

    @BindView(R.id.footer_layout_live_classes_view_linear)
    LinearLayout footerLiveClasses;

    @BindView(R.id.footer_layout_home_prepare_view_linear)
    LinearLayout footerPrepare;

    @BindView(R.id.footer_layout_profile_image_view_linear)
    LinearLayout footerProfile;


    @BindColor(R.color.darkBlue)
    int colorPrimary;

    @BindColor(R.color.colorred)
    int defaultColor;


    @BindView(R.id.nested_scrollView)
    NestedScrollView scrollView;

    @BindView(R.id.menu_drawer_icon)
    TextView menu_drawer_icon;

    @BindView(R.id.footer_layout_home_image_view)
    TextView home_footer;

    @BindView(R.id.footer_layout_home_prepare_view_image_view)
    TextView prepare_footer;

    @BindView(R.id.footer_layout_profile_image_view)
    TextView more_footer;

    @BindView(R.id.footer_layout_live_classes_image_view)
    TextView notification_footer;

    @BindView(R.id.notefication_img)
    ImageView notefication_img;

    @BindView(R.id.dropdown)
    TextView dropdown;
    Typeface font;
    Typeface font1;
    RecyclerView mRecyclerView;


    /**
     * Calls fullScroll and then scrollTo(0, 0); both calls bring the nested scroll view back to
     * its top edge.
     */
    @OnClick(R.id.footer_layout_home)
    public void homeClick() {
        if (scrollView != null) {
            scrollView.fullScroll(View.FOCUS_UP);
            scrollView.scrollTo(0, 0);
        }
    }

    HomePageMainListAdapter mAdapter;

    SharedPreferences pref;
    NetworkConnection nw;
    SharedPreferences.Editor editor;
    /**
     * Course list parsed from "allCourses" in the last successful response; it is null until
     * insertResponse has run, and changeCourse hands it to the dialog adapter.
     */
    public static ArrayList<Course> courses;
    /**
     * Mirrors the "newDesign" preference: 0 means readVolleyInitial has never rendered the
     * dashboard on this install. It is read once in onCreate and not updated afterwards.
     */
    int newDesign = 0;
    /**
     * Id of the last entry in the response's "courses" array; insertResponse uses it to pick which
     * course the header shows.
     */
    public static int currentId;
    /**
     * Number of title rows last rendered by readVolleyInitial; onResume reloads everything while
     * it is 0.
     */
    public static int currentNumber = 0;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Crash reporting is registered first, so failures during the rest of setup are captured;
        // Answers is added later in the same method.
        Fabric.with(this, new Crashlytics());
        setContentView(R.layout.activity_main);
        // The progress bar is looked up before binding and kept static, so any instance's request
        // callbacks can hide it.
        progressBar = (ProgressBar) findViewById(R.id.progressBar2);
        ButterKnife.bind(this);
        // The dialog is built once and reused by changeCourse. Its window parameters are copied
        // from the defaults, then widened to full width, anchored at the bottom and given
        // DialogAnimation, so it behaves like a bottom sheet.
        dialogChangeCourse = new Dialog(this);
        WindowManager.LayoutParams params = new WindowManager.LayoutParams();
        params.copyFrom(dialogChangeCourse.getWindow().getAttributes());
        dialogChangeCourse.setContentView(R.layout.change_course_dialog);
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        params.gravity = Gravity.BOTTOM;
        params.windowAnimations = R.style.DialogAnimation;
        dialogChangeCourse.getWindow().setAttributes(params);
        // Because timerr is static, a timer left by an earlier instance is cancelled before this
        // one replaces it.
        if (timerr != null) {
            timerr.cancel();
        }
        timerr = new Timer();
        // If either font asset fails to load, the remaining typeface and colour lines in this
        // block are skipped and the exception is swallowed.
        try {
            font = Typeface.createFromAsset(getApplicationContext().getAssets(), "fontawesome-webfont.ttf");
            font1 = Typeface.createFromAsset(getApplicationContext().getAssets(), "verdana.ttf");
            home_footer.setTypeface(font);
            prepare_footer.setTypeface(font);
            notification_footer.setTypeface(font);
            more_footer.setTypeface(font);
            home_footer.setTextColor(defaultColor);
            dropdown.setTypeface(font);
        } catch (Exception ex) {

        }
        // Passing 0, 0 suppresses the transition animation when this screen opens.
        overridePendingTransition(0, 0);
        Fabric.with(this, new Answers());
        nw = new NetworkConnection(this);
        pref = getSharedPreferences("fmt", Context.MODE_PRIVATE);
        disclaimerAccepted = pref.getBoolean("booleann", false);
        // Registers for changes so the notification badge updates while the screen is live (see
        // onSharedPreferenceChanged).
        pref.registerOnSharedPreferenceChangeListener(this);
        aes = pref.getString("AESKey", "");
        newDesign = pref.getInt("newDesign", 0);
        notificationNumber = (TextView) findViewById(R.id.notification_number);
        imageView = (ImageView) findViewById(R.id.courseimage);
        textView = (TextView) findViewById(R.id.coursename);
        linearLayout = (LinearLayout) findViewById(R.id.change_icon);
        // The course header stays hidden until insertResponse finds the current course among the
        // fetched courses.
        linearLayout.setVisibility(View.GONE);
        progressBar.setVisibility(View.INVISIBLE);
        if (!disclaimerAccepted) {
            Disclaimer_Dialog();
        }
        // Shows the badge only for a stored non-zero count; otherwise the badge keeps the
        // visibility set in the layout.
        if (pref.contains("notificationNumber")) {
            int noti = pref.getInt("notificationNumber", 0);
            if (noti != 0) {
                notificationNumber.setText("" + noti);
                notificationNumber.setVisibility(View.VISIBLE);
            }
        }

        try {

            textView.setTypeface(font1);
            yourcourse.setTypeface(font1);
            footerHome.setTypeface(font1);
            prepareTab.setTypeface(font1);
            notificationTab.setTypeface(font1);
            footerTab.setTypeface(font1);
        } catch (Exception ex) {

        }

        // The user must be loaded before initialOperation, because both request paths read
        // user.getEmail() and user.getCourseId().
        DataHandlerUser dataHandlerUser = new DataHandlerUser();
        db = new DatabaseHandler(this);
        user = dataHandlerUser.getUser(db, aes);
        initialOperation();
        // This local font shadows the field of the same name and is used only for the menu icon.
        final Typeface font = Typeface.createFromAsset(getAssets(), "fontawesome-webfont.ttf");
        menu_drawer_icon.setTypeface(font);
        menu_drawer_icon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // NEW_TASK plus CLEAR_TOP opens the screen and clears any activities above an
                // existing instance of it.
                Intent dashBoardActivity = new Intent(getApplicationContext(), Activity_more.class);
                dashBoardActivity.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                dashBoardActivity.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(dashBoardActivity);
            }
        });
        notefication_img.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent dashBoardActivity = new Intent(getApplicationContext(), Notifications.class);
                dashBoardActivity.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                dashBoardActivity.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(dashBoardActivity);
            }
        });
    }

    /**
     * Repeats the refresh that the cached path of initialOperation starts, using the current
     * recycler view and adapter.
     */
    public void networkAvailable() {
        mainActivityHelper.volleyInitialString(getApplicationContext(), aes, db, mRecyclerView, mAdapter, this);
    }

    /**
     * Called from onCreate, and again from onResume while nothing has been rendered (currentNumber
     * == 0).
     */
    public void initialOperation() {
        Log.e("enter", "enter");
        ArrayList<dashBoardCourseTitle> courseList = db.getCourseTitle(1, aes);
        mainActivityHelper = new MainActivityHelper();
        // The helper keeps a back-reference so its refresh can call into this activity.
        mainActivityHelper.mainActivity = this;
        // Show the cached dashboard and refresh it in the background; otherwise load it from the server
        if ((courseList == null || courseList.size() != 0) && newDesign != 0) {
            // isBackgroundServerUrl is false only while readVolleyInitial runs and is set back to
            // true before the helper request is made.
            Constant.isBackgroundServerUrl = false;
            readVolleyInitial(1);
            Constant.isBackgroundServerUrl = true;
            if (nw.isConnectingToInternet()) {
                // The spinner is shown only on a fast connection; on a slow one the request still
                // runs, just without a spinner.
                if (Connectivity.isConnectedFast(getApplicationContext())) {
                    progressBar.setVisibility(View.VISIBLE);
                }
                mainActivityHelper.volleyInitialString(getApplicationContext(), aes, db, mRecyclerView, mAdapter, this);
                stickyBarVolley();
            }
        } else {
            if (nw.isConnectingToInternet()) {
                if (Connectivity.isConnectedFast(getApplicationContext())) {
                    progressBar.setVisibility(View.VISIBLE);
                }
                volleyInitial();
            } else {
                Connection_Dialog();
            }
        }

        // Highlights the Home tab; the other three footer tabs get their click handling from
        // FooterHelper, with the "first" tag.
        footerHome.setTextColor(defaultColor);
        FooterHelper footerHelper = new FooterHelper();
        footerHelper.listenFooterControls(null, footerPrepare, footerLiveClasses, footerProfile, getApplicationContext(), "first", this);

    }

    /**
     * Posts only when an API key is already stored; insertResponse stores one and then calls this
     * method. On success, "userNotifications" is parsed and passed to setSticky; errors and bad
     * JSON are ignored, so the bar keeps its previous content.
     */
    public void stickyBarVolley() {
        try {
            if (pref != null) {
                if (!pref.getString(Constant.apiKey, "").equals("")) {

                    IResult mResultCallback = new IResult() {
                        @Override
                        public void notifySuccess(String requestType, JSONObject response) {
                            try {

                                VolleyOperations volleyOperations = new VolleyOperations();
                                ArrayList<DashBoardValues> dashBoardValuesSticky = volleyOperations.getStickyDashBoardValues(response.getJSONArray("userNotifications"));
                                setSticky(dashBoardValuesSticky, pref.getString(Constant.apiKey, ""));

                            } catch (JSONException e) {

                            }

                        }

                        @Override
                        public void notifyError(String requestType, VolleyError error) {

                        }
                    };
                    HelperVolley mVolleyService = new HelperVolley(mResultCallback, this);
                    // The JSON body is null; every value is sent in the form-parameter map.
                    JSONObject sendObj = null;
                    HashMap<String, String> hashMap = new HashMap<>();
                    hashMap.put("email", user.getEmail());
                    hashMap.put("appName", Constant.appName);
                    hashMap.put("platform", "android");
                    hashMap.put("version", "14");
                    hashMap.put("apiKey", pref.getString(Constant.apiKey, ""));
                    hashMap.put("courseID", "" + user.getCourseId());
                    mVolleyService.postDataVolleyJsonParams("POSTCALL", Constant.getUserNotific, sendObj, hashMap);

                }
            }
        } catch (Exception e) {

        }

    }


    /**
     * A null or empty list leaves the bar untouched. The fling listener is cleared first because
     * PagerSnapHelper.attachToRecyclerView throws IllegalStateException when one is already set,
     * which would otherwise happen on a second call.
     */
    public void setSticky(ArrayList<DashBoardValues> dashBoardValues, String apiKey) {
        try {
            if (dashBoardValues != null && dashBoardValues.size() > 0) {
                RecyclerView.LayoutManager mLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false);
                recyclerViewStickyBar.setLayoutManager(mLayoutManager);
                RecyclerViewStickyAdapter recyclerViewStickyAdapter = new RecyclerViewStickyAdapter(getApplicationContext(), dashBoardValues, user, apiKey);
                recyclerViewStickyBar.setAdapter(recyclerViewStickyAdapter);
                recyclerViewStickyBar.setOnFlingListener(null);
                SnapHelper snapHelper = new PagerSnapHelper();
                snapHelper.attachToRecyclerView(recyclerViewStickyBar);
            }

        } catch (Exception e) {

        }
    }

    /**
     * Layout manager for the main list; readOperationVolley replaces it on every render.
     */
    RecyclerView.LayoutManager mLayoutManager;

    /**
     * Full dashboard fetch: builds a query from the user's email and the app name and posts it
     * through HelperVolley's encrypted call. On success the response goes to insertResponse; on
     * failure the spinner is hidden and a toast is shown.
     */
    public void volleyInitial() {
        Log.e("enter", "enter");
        try {
            IResult mResultCallback = new IResult() {
                @Override
                public void notifySuccess(String requestType, JSONObject response) {
                    insertResponse(response);
                }


                @Override
                public void notifyError(String requestType, VolleyError error) {
                    progressBar.setVisibility(View.INVISIBLE);
                    Toast.makeText(getApplicationContext(), "Something went wrong,please try again later", Toast.LENGTH_LONG).show();
                }
            };
            HelperVolley mVolleyService = new HelperVolley(mResultCallback, this);
            JSONObject sendObj = null;
            String queryName = "platform=android&version=14&email=" + user.getEmail() + "&appName=" + Constant.appName + "&platform=android&version=14";
            String baseUrl = "https://app.example/api/app/v2/apps/psychiatry/dashboard/dashboard3.php?";
            mVolleyService.postDataVolleyParamsEncrypted("POSTCALL", queryName, sendObj, getApplicationContext(), baseUrl);
        } catch (Exception e) {

        }

    }

    /**
     * All five arrays must be present; a missing key throws, and the catch drops the whole update,
     * so nothing is stored and nothing is redrawn. The spinner is hidden first, so it disappears
     * either way.
     */
    public void insertResponse(JSONObject response) {
        progressBar.setVisibility(View.INVISIBLE);
        try {

            PackageInfo pInfo = getPackageManager().getPackageInfo(getPackageName(), 0);
            String version = pInfo.versionName;
            JSONArray coursesArray = response.getJSONArray("courses");
            JSONArray dashboardTitleArray = response.getJSONArray("dashboardTitle");
            JSONArray dashboardValuesArray = response.getJSONArray("dashboardValues");
            JSONArray recordingPackagesArray = response.getJSONArray("recordingPackages");
            JSONArray allCoursesArray = response.getJSONArray("allCourses");
            // The key is saved when none is stored or the server sends a different one. This must
            // happen before stickyBarVolley, which only runs once a key is stored.
            if (pref != null) {
                String apikeyString = pref.getString(Constant.apiKey, "");
                if (apikeyString.equals("") || !response.getString("apiKey").equals(apikeyString)) {
                    SharedPreferences.Editor editor = pref.edit();
                    editor.putString(Constant.apiKey, response.getString("apiKey"));
                    editor.commit();
                }
            }

            stickyBarVolley();
            // Each pass overwrites currentId, so it ends as the last course's id: for ids [3, 7]
            // it becomes 7. An empty array leaves the previous value in place.
            for (int i = 0; i < coursesArray.length(); i++) {
                JSONObject currentCourse = coursesArray.getJSONObject(i);
                currentId = currentCourse.getInt("id");
            }
            VolleyOperations volleyOperations = new VolleyOperations();
            courses = volleyOperations.getCourseList(allCoursesArray);
            // The first fetched course whose id matches currentId supplies the header name and
            // image, with the logo used as placeholder and on error; only then is the header
            // shown.
            if (courses != null) {
                for (int i = 0; i < courses.size(); i++) {
                    if (currentId == courses.get(i).getId()) {
                        textView.setText(courses.get(i).getName());
                        Picasso.with(getApplicationContext())
                                .load(courses.get(i).getImage())
                                .placeholder(R.drawable.logo)
                                .fit()
                                .error(R.drawable.logo)
                                .into(imageView);
                        linearLayout.setVisibility(View.VISIBLE);
                        break;
                    }
                }
            }
            ArrayList<RecordingPlayer> recordingPlayers = volleyOperations.getRecording(recordingPackagesArray);
            db.insertCourse(recordingPlayers);
            // Titles arrive grouped by an integer key, and each group is inserted under that key;
            // HashMap iteration gives no fixed order.
            HashMap<Integer, ArrayList<dashBoardCourseTitle>> courseTitle = volleyOperations.getDashBoardCourseTitle(dashboardTitleArray);
            Iterator<Map.Entry<Integer, ArrayList<dashBoardCourseTitle>>> iter = courseTitle.entrySet().iterator();
            while (iter.hasNext()) {
                Map.Entry<Integer, ArrayList<dashBoardCourseTitle>> entry = iter.next();
                int key = entry.getKey();
                ArrayList<dashBoardCourseTitle> value = entry.getValue();
                System.out.println("Key is" + key);
                db.insertDatabaseTitle(value, key);
            }
            // Values are stored the same way, one database insert per key.
            HashMap<Integer, ArrayList<DashBoardValues>> dashBoardValues = volleyOperations.getDashBoardValues(dashboardValuesArray);
            Iterator<Map.Entry<Integer, ArrayList<DashBoardValues>>> iter_values = dashBoardValues.entrySet().iterator();
            while (iter_values.hasNext()) {
                Map.Entry<Integer, ArrayList<DashBoardValues>> entry = iter_values.next();
                int key = entry.getKey();
                ArrayList<DashBoardValues> value = entry.getValue();
                db.insertDatabaseValues(value, key);
            }

            // The dashboard is redrawn from the database rather than from the response, so both
            // paths render identical data.
            readVolleyInitial(1);
        } catch (Exception ex) {
        }


    }

    /**
     * Before reading, marks the "newDesign" preference as 1, so the next launch takes the cached
     * path. It then reads the titles stored under id 1, collects their names in matching order for
     * the adapter, and records the count in currentNumber. A null result leaves currentNumber
     * unchanged and still renders.
     */
    public void readVolleyInitial(int courseID) {
        try {

            if (newDesign == 0) {
                SharedPreferences.Editor editor = pref.edit();
                editor.putInt("newDesign", 1);
                editor.commit();
            }

        } catch (Exception e) {

        }
        ArrayList<dashBoardCourseTitle> dashBoardCourseTitles = db.getCourseTitle(1, aes);
        ArrayList<String> dashBoardTitle = new ArrayList<>();
        if (dashBoardCourseTitles != null) {
            for (int i = 0; i < dashBoardCourseTitles.size(); i++) {
                dashBoardTitle.add(dashBoardCourseTitles.get(i).getName());
                ArrayList<DashBoardValues> dashBoardValues = dashBoardCourseTitles.get(i).getDashBoardValues();
                for (int j = 0; j < dashBoardValues.size(); j++) {

                }
            }
            currentNumber = dashBoardCourseTitles.size();
        }
        readOperationVolley(dashBoardCourseTitles, dashBoardTitle);
    }


    /**
     * Creates a new vertical layout manager and adapter on each call, replacing whatever the list
     * showed. The static inflater is set before setAdapter so the adapter has it when it first
     * binds.
     */
    public void readOperationVolley(ArrayList<dashBoardCourseTitle> dashBoardCourseTitles, ArrayList<String> dashBoardTitle) {
        ArrayList<HashMap<String, String>> forum_list = new ArrayList<>();
        mRecyclerView = (RecyclerView) findViewById(R.id.recycler_view_first);
        mRecyclerView.setHasFixedSize(true);
        mLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        mRecyclerView.setLayoutManager(mLayoutManager);
        try {
            mAdapter = new HomePageMainListAdapter(getApplicationContext(),
                    dashBoardTitle,
                    dashBoardCourseTitles);
            HomePageMainListAdapter.layoutInflater = getLayoutInflater();
            mRecyclerView.setAdapter(mAdapter);
        } catch (Exception ex222) {

        }
    }

    /**
     * The first resume after onCreate only sets the flag. Later resumes hide the spinner and retry
     * initialOperation if nothing was rendered. For example, a launch while offline leaves
     * currentNumber at 0, so returning to this screen retries the load.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (currentNumber == 0 && onResumeFlag == 1) {
            initialOperation();
        }
        if (onResumeFlag == 1) {
            progressBar.setVisibility(View.INVISIBLE);
        }
        onResumeFlag = 1;

    }


    /**
     * A non-cancelable retry dialog. "Ok" closes it and starts the full fetch only when a
     * connection exists; otherwise the dialog stays open. "Dismiss" closes it without loading
     * anything.
     */
    private void Connection_Dialog() {
        final Dialog dialog = new Dialog(this);
        dialog.setCancelable(false);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.connection_error);
        TextView Ok = (TextView) dialog.findViewById(R.id.ok);
        TextView dismiss = (TextView) dialog.findViewById(R.id.connection_error_dismiss);
        Ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (nw.isConnectingToInternet()) {
                    dialog.dismiss();
                    volleyInitial();
                }
            }
        });
        dismiss.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    @Override
    public void onBackPressed() {
        // Clears the static timer so no earlier instance's timer outlives leaving this screen.
        if (timerr != null) {
            timerr.cancel();
            timerr = null;
        }
        super.onBackPressed();
    }

    @Override
    public void onSharedPreferenceChanged(SharedPreferences sharedPreferences, String key) {
        // Only the badge key matters here; a count of 0 hides the badge and any other count shows
        // it.
        if ("notificationNumber".equals(key)) {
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
     * A non-cancelable dialog: "agree" is visible only while both boxes are ticked. Tapping it
     * stores "booleann" as true, so onCreate skips the dialog on later launches. For example,
     * ticking both boxes makes checkedCount 2 and shows the button; unticking one drops it to 1
     * and hides the button.
     */
    private void Disclaimer_Dialog() {
        final Dialog dialog = new Dialog(this);
        dialog.setCancelable(false);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.disclaimer_dialog);
        final CheckBox checkBox1 = (CheckBox) dialog.findViewById(R.id.checkBox);
        final CheckBox checkBox2 = (CheckBox) dialog.findViewById(R.id.checkBox1);
        final TextView agree = (TextView) dialog.findViewById(R.id.ok);

        checkBox1.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Each listener reads its own box's state, so checkedCount moves by exactly one
                // per toggle and stays between 0 and 2.
                if (checkBox1.isChecked()) {
                    checkedCount += 1;
                    if (checkedCount == 2) {
                        agree.setVisibility(View.VISIBLE);
                    }
                } else {
                    checkedCount -= 1;
                    if (checkedCount < 2) {
                        agree.setVisibility(View.GONE);
                    }
                }
            }
        });
        checkBox2.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (checkBox2.isChecked()) {
                    checkedCount += 1;
                    if (checkedCount == 2) {
                        agree.setVisibility(View.VISIBLE);
                    }
                } else {
                    checkedCount -= 1;
                    if (checkedCount < 2) {
                        agree.setVisibility(View.GONE);
                    }
                }
            }
        });
        agree.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The count is checked again, so tapping a button that is still visible cannot
                // save acceptance with fewer than two ticks.
                if (checkedCount == 2) {
                    editor = pref.edit();
                    editor.putBoolean("booleann", true);
                    editor.commit();
                    dialog.dismiss();
                }
            }
        });
        dialog.show();
    }

    /**
     * Reuses the bottom-sheet dialog built in onCreate: dims the screen behind it to 0.6, sets a
     * grey background and makes it cancelable. After showing it, fills its list with the courses
     * from the last response and the user's email.
     */
    @OnClick({R.id.change_icon})
    public void changeCourse() {
        if (user != null) {
            WindowManager.LayoutParams lp = dialogChangeCourse.getWindow().getAttributes();
            lp.flags |= WindowManager.LayoutParams.FLAG_DIM_BEHIND;
            lp.dimAmount = 0.6f;
            dialogChangeCourse.getWindow().setAttributes(lp);
            dialogChangeCourse.getWindow().setBackgroundDrawableResource(R.color.grey);
            dialogChangeCourse.setCancelable(true);
            ListView listView = (ListView) dialogChangeCourse.findViewById(R.id.listView);
            dialogChangeCourse.show();
            ChangeCourseAdapter changeCourseAdapter = new ChangeCourseAdapter(courses, dialogChangeCourse, this, user.getEmail());
            listView.setAdapter(changeCourseAdapter);
        }
    }
}
