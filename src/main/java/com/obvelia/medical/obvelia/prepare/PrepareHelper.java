/*
 * Loads the study ("prepare") screens from the server, stores the results locally, then reads them
 * back to build the tabs and pagers. Each flow has an entry method that posts an encrypted request
 * through HelperVolley. Its success callback parses the JSON with VolleyOperations, writes the
 * rows through DatabaseHandlerPrepare, re-reads them and binds them to the screen. The flows cover
 * the dashboard heads and cards, the MCQ tab list, the values inside one MCQ tab, and the
 * test-series paper list. The static db, dhp and aes fields are shared by every instance, so an
 * entry method must set them before any insert or read that uses them.
 */
package com.obvelia.medical.obvelia.prepare;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.support.design.widget.TabLayout;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.Toast;

import com.android.volley.VolleyError;
import com.obvelia.medical.obvelia.Constant.Constant;
import com.obvelia.medical.obvelia.DatabaseOperations.DataHandlerUser;
import com.obvelia.medical.obvelia.DatabaseOperations.DatabaseHandler;
import com.obvelia.medical.obvelia.DatabaseOperations.DatabaseHandlerPrepare;
import com.obvelia.medical.obvelia.Helper.HelperVolley;
import com.obvelia.medical.obvelia.Helper.IResult;
import com.obvelia.medical.obvelia.Helper.VolleyOperations;
import com.obvelia.medical.obvelia.R;
import com.obvelia.medical.obvelia.SlidingTabLayout;
import com.obvelia.medical.obvelia.model.PaperHeaders;
import com.obvelia.medical.obvelia.model.PaperInfo;
import com.obvelia.medical.obvelia.model.PrepareDashboardBody;
import com.obvelia.medical.obvelia.model.PrepareHeads;
import com.obvelia.medical.obvelia.model.TabName;
import com.obvelia.medical.obvelia.prepare.adapter.MCQTabAdapter;
import com.obvelia.medical.obvelia.prepare.adapter.TestSeriesTabAdapter;
import com.obvelia.medical.obvelia.prepare.fragment.MCQBank;
import com.obvelia.medical.obvelia.prepare.fragment.Prepare_Second_Page_Fragment;
import com.obvelia.medical.obvelia.prepare.fragment.Prepare_Second_TestSeries_Fragment;
import com.obvelia.medical.obvelia.prepare.fragment.VideoBank;
import com.obvelia.medical.obvelia.prepare.fragment.VideoBank1;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class PrepareHelper {
    public static String returnString;
    public static String packageLastId;
    Prepare_Second_Page_Fragment prepare_second_page_fragmentActivity;
    Prepare_Second_TestSeries_Fragment prepare_second_testSeries_fragment;
    public FragmentManager fragmentManager;
    FragmentTransaction fragmentTransaction;
    /**
     * The context from the most recent entry call; insertResponseTopics and
     * insertResponseTestSeriesPaperInfo reuse it when they redraw.
     */
    Context context;
    /**
     * Set by the entry methods and read later by the success callbacks. Being static, the values
     * from the last call apply to every instance.
     */
    public static DatabaseHandler db;
    public static DatabaseHandlerPrepare dhp;
    public static String aes;
    FrameLayout frameLayout;
    public int packageId;

    /**
     * Fetches the MCQ tab list for the second page. On success it hands the response to
     * insertResponseTopics, which stores the tabs and redraws them. On failure it hides the
     * fragment's progress bar and shows a toast. Any exception while building or posting the
     * request is caught and ignored.
     */
    public void volleyInitialPrepare(final Context context, Prepare_Second_Page_Fragment prepare_second_page_fragment) {

            this.context = context;
            this.prepare_second_page_fragmentActivity=prepare_second_page_fragment;
            IResult mResultCallback = new IResult() {
                public void notifySuccess(String requestType,JSONObject response) {
                    // Clearing isBackground before the redraw stops commonFunction from sending
                    // this same request again, so a refresh triggers only one network round.
                    if (prepare_second_page_fragment != null) {
                        prepare_second_page_fragment.isBackground = false;
                    }
                    insertResponseTopics(response, prepare_second_page_fragment);
                }
                public void notifyError(String requestType,VolleyError error) {
                    if (prepare_second_page_fragment != null) {
                        prepare_second_page_fragment.progressBar.setVisibility(View.GONE);
                    }
                    Toast.makeText(context, "Something went wrong,please try again later", Toast.LENGTH_LONG).show();
                }
            };


        HelperVolley mVolleyService = new HelperVolley(mResultCallback,context);
        JSONObject sendObj = null;
        try {
            // The user is loaded from the database only when the fragment has none yet, using the
            // static db and aes fields.
            if (prepare_second_page_fragment.user == null) {
                DataHandlerUser dataHandlerUser = new DataHandlerUser();
                prepare_second_page_fragment.user = dataHandlerUser.getUser(db, aes);
            }
            mVolleyService.postDataVolleyParamsEncrypted("POSTCALL", "version=14&email=" + prepare_second_page_fragment.user.getEmail() + "&platform=android&appName=" + Constant.appName, sendObj, context, "https://app-backend.example/api/app/v2/apps/psychiatry/prepare/prepareTabs.php");
        } catch (Exception In) {
        }
    }
    /**
     * Draws the MCQ tabs straight from the locally stored tab names, with no network call. It also
     * records the handlers and key in the static fields so later callbacks can use them.
     */
    public void readVolleyInitialPrepare(Context context, DatabaseHandler db, DatabaseHandlerPrepare dhp, FragmentManager fragmentManager, String aes, Prepare_Second_Page_Fragment prepare_second_page_fragmentActivity) {

        this.context = context;
        PrepareHelper.db =db;
        PrepareHelper.dhp=dhp;


        this.fragmentManager=fragmentManager;
        PrepareHelper.aes = aes;
        this.frameLayout =frameLayout;

        ArrayList<TabName> tabNames = dhp.getAllTabName(db, aes);

        if(prepare_second_page_fragmentActivity!=null) {
            commonFunction(context, prepare_second_page_fragmentActivity, tabNames);
        }
    }
    /**
     * Stores the dashboard heads from the "mc" array. Parse or insert failures are printed and
     * swallowed.
     */
    public void insertResponse(JSONObject response) {
        // The progress bar is hidden before parsing, so it disappears even when the response is
        // malformed.
        Prepare_Activity.progressBar.setVisibility(View.INVISIBLE);
        try {

                JSONArray jso = response.getJSONArray("mc");
                VolleyOperations volleyOperations = new VolleyOperations();
                ArrayList<PrepareHeads> prepareHeadses = volleyOperations.getPrepareHeads(jso);
            dhp.insertPrepareHeads(prepareHeadses, db);

        } catch (Exception exp) {
            System.out.println(exp.toString());
        }

    }


    // prepare dashboard: the heads ("mc") and their cards ("body") from the server, stored, then shown
    public void volleyInitialPrepareDashboard(final Context context, final Prepare_Activity prepare_activity) {
        // These statics are copied from the activity first, because insertResponse and
        // readPrepareDashboard read them inside the callback.
        this.context = context;
        PrepareHelper.db = Prepare_Activity.db;
        PrepareHelper.dhp = prepare_activity.databaseHandlerPrepare;
        PrepareHelper.aes = prepare_activity.aes;
        IResult mResultCallback = new IResult() {
            public void notifySuccess(String requestType, JSONObject response) {
                insertResponse(response);
                try {
                    // The bodies come grouped in lists and each list is inserted separately. A
                    // missing or malformed "body" array is ignored, and the screen is still drawn
                    // from what is already stored.
                    HashMap<Integer, ArrayList<PrepareDashboardBody>> bodies = new VolleyOperations().getPrepareDashBoardValues(response.getJSONArray("body"));
                    for (ArrayList<PrepareDashboardBody> list : bodies.values()) {
                        dhp.insertPrepareBody(list, db);
                    }
                } catch (JSONException e) {
                }
                prepare_activity.commonFunction(readPrepareDashboard(db, dhp, aes));
            }

            public void notifyError(String requestType, VolleyError error) {
                Prepare_Activity.progressBar.setVisibility(View.INVISIBLE);
                Toast.makeText(context, "Something went wrong,please try again later", Toast.LENGTH_LONG).show();
            }
        };
        HelperVolley mVolleyService = new HelperVolley(mResultCallback, context);
        JSONObject sendObj = null;
        try {
            mVolleyService.postDataVolleyParamsEncrypted("POSTCALL", "email=" + Prepare_Activity.user.getEmail() + "&courseID=" + Prepare_Activity.user.getCourseId() + "&platform=android&appName=" + Constant.appName, sendObj, context, "https://app-backend.example/api/app/v2/apps/psychiatry/prepare/prepareDashboard.php?");
        } catch (Exception In) {
        }
    }

    /**
     * Returns every stored head with its card list filled from the database. Each head's id is
     * parsed as an int to look up its cards, so a non-numeric id throws NumberFormatException out
     * of this method.
     */
    public ArrayList<PrepareHeads> readPrepareDashboard(DatabaseHandler db, DatabaseHandlerPrepare dhp, String aes) {
        ArrayList<PrepareHeads> prepareHeadses = dhp.getAllPrepareHeads(db, aes);
        for (PrepareHeads prepareHeads : prepareHeadses) {
            // Clearing first makes the list hold exactly the stored rows for that head, rather
            // than adding them after any cards the head object already carried.
            prepareHeads.getPrepareDashboardBodies().clear();
            prepareHeads.getPrepareDashboardBodies().addAll(dhp.getDashBoardBodyList(db, aes, Integer.parseInt(prepareHeads.getId())));
        }
        return prepareHeadses;
    }

    /**
     * Requests the contents of a single MCQ tab, identified by tabId. The success callback stores
     * them and asks whichever bank fragments were passed in to reload. Any parse failure, and any
     * network error, is dropped without a message.
     */
    public void volleyInitialMcqTabsValues(final Context context, int tabId, final MCQBank mcqBank , final VideoBank videoBank, final VideoBank1 videoBank1, final DatabaseHandler databaseHandler, final DatabaseHandlerPrepare databaseHandlerPrepare) {


        this.context=context;
        IResult mResultCallback = new IResult() {
            public void notifySuccess(String requestType,JSONObject response) {
                try {
                    insertResponseMcqTabs(response.getJSONArray("mcqTabValues"), mcqBank, videoBank, videoBank1, databaseHandler, databaseHandlerPrepare, tabId);
                }catch(Exception e1){

                }
            }

            public void notifyError(String requestType,VolleyError error) {
                //do nothing on error
            }
        };


        HelperVolley mVolleyService = new HelperVolley(mResultCallback, context);
        JSONObject sendObj = null;
        try {
            if (Prepare_Second_Page_Fragment.user == null) {
                DataHandlerUser dataHandlerUser = new DataHandlerUser();
                // When no user is cached yet, the key is read from the "fmt" preferences so the
                // user row can be loaded before the request is built.
                String aes = context.getSharedPreferences("fmt", Context.MODE_PRIVATE).getString("AESKey", "");
                Prepare_Second_Page_Fragment.user = dataHandlerUser.getUser(databaseHandler, aes);
            }
            // The email in the request body comes from the static user on
            // Prepare_Second_Page_Fragment, which the lines above make sure is loaded.
            mVolleyService.postDataVolleyParamsEncrypted("POSTCALL", "version=14&email=" + Prepare_Second_Page_Fragment.user.getEmail() + "&appName=" + Constant.appName + "&platform=android&prepareTabID=" + tabId, sendObj, context, "https://app-backend.example/api/app/v2/apps/psychiatry/prepare/prepareTabData.php?");
        } catch (Exception In) {
        }
    }
    /**
     * VolleyOperations turns the tab array into a single string, which is stored under tabId. The
     * bank views are then told to re-check their data.
     */
    public void insertResponseMcqTabs(JSONArray jsonArray, MCQBank mcqBank, VideoBank videoBank, VideoBank1 videoBank1, DatabaseHandler databaseHandler, DatabaseHandlerPrepare databaseHandlerPrepare, int tabId) {

            VolleyOperations volleyOperations = new VolleyOperations();
            String insertString = volleyOperations.getMcqTabValues(jsonArray);
            // The insert needs both handlers; without them nothing is stored, but the views are
            // still asked to refresh.
            if(databaseHandlerPrepare!=null&&databaseHandler!=null)
            {
                databaseHandlerPrepare.insertMcqTabValues(databaseHandler, insertString, tabId);
            }

            // Each bank is optional, and only the non-null ones are asked to reload. For example,
            // passing just mcqBank refreshes the MCQ list alone.
            if (mcqBank != null)
            {
                mcqBank.checkData();
            }

            if(videoBank1!=null)
            {
                videoBank1.checkData();
            }
            if(videoBank!=null)
            {
                videoBank.checkData();
            }


    }




    /**
     * Stores the "mcqTabs" array using the fragment's own handlers, then rebuilds the tabs from
     * the database. Nothing happens when the fragment is null, and any exception is swallowed.
     */
    public void insertResponseTopics(JSONObject response, Prepare_Second_Page_Fragment prepare_second_page_fragmentActivity1) {
        if(prepare_second_page_fragmentActivity1!=null) {
            try {

                // The progress bar is hidden before parsing, so a failed parse does not leave it
                // spinning.
                prepare_second_page_fragmentActivity1.progressBar.setVisibility(View.GONE);
                JSONArray jso = response.getJSONArray("mcqTabs");
                VolleyOperations volleyOperations = new VolleyOperations();
                ArrayList<TabName> tabNames = volleyOperations.getTabNames(jso);
                prepare_second_page_fragmentActivity1.databaseHandlerPrepare.insertMcqTabs(prepare_second_page_fragmentActivity1.databaseHandler, tabNames);
                // The tabs are re-read from the database rather than taken from the parsed list,
                // so the screen shows what was actually stored.
                readVolleyInitialPrepareTopics(context, prepare_second_page_fragmentActivity1);


            } catch (Exception exp) {

            }
        }
    }






    /**
     * Builds the tabs from stored names only when the fragment and both of its handlers exist;
     * otherwise the call does nothing.
     */
    public void readVolleyInitialPrepareTopics(Context context, Prepare_Second_Page_Fragment prepare_second_page_fragmentActivity1){
        this.context=context;


        if(prepare_second_page_fragmentActivity1!=null&&
                prepare_second_page_fragmentActivity1.databaseHandler!=null&&prepare_second_page_fragmentActivity1.databaseHandlerPrepare!=null)
        {
            ArrayList<TabName> tabNames = prepare_second_page_fragmentActivity1.databaseHandlerPrepare.getAllTabName(prepare_second_page_fragmentActivity1.databaseHandler, prepare_second_page_fragmentActivity1.aes);
            commonFunction(context,prepare_second_page_fragmentActivity1, tabNames);
        }
    }


    /**
     * Binds the tab names to the fragment's pager and tab strip. It adds custom tab views, tracks
     * selection, restores the previously chosen tab, and finally starts a server refresh if the
     * fragment asks for one. Any exception, including a null tabNames, is caught and ignored.
     */
    public void commonFunction(final Context context, Prepare_Second_Page_Fragment prepare_second_page_fragmentActivity2, final ArrayList<TabName> tabNames) {

        try {
            if(prepare_second_page_fragmentActivity2!=null) {
                this.prepare_second_page_fragmentActivity = prepare_second_page_fragmentActivity2;

                prepare_second_page_fragmentActivity2.progressBar.setVisibility(View.INVISIBLE);
                // The off-screen limit equals the tab count, so every tab page stays alive. For
                // example, five tabs give a limit of five and no page is rebuilt when the user
                // swipes.
                prepare_second_page_fragmentActivity2.pager.setOffscreenPageLimit(tabNames.size());
                final MCQTabAdapter adapter = new MCQTabAdapter(context, prepare_second_page_fragmentActivity2.getSupportFragmentManager(), tabNames, prepare_second_page_fragmentActivity2);

                prepare_second_page_fragmentActivity2.pager.setAdapter(adapter);

                prepare_second_page_fragmentActivity2.tabs.setupWithViewPager(prepare_second_page_fragmentActivity2.pager);


                // Custom views can be set only after setupWithViewPager has created the tabs, so
                // this loop must come after that call.
                for (int i = 0; i < prepare_second_page_fragmentActivity2.tabs.getTabCount(); i++) {
                    TabLayout.Tab tab = prepare_second_page_fragmentActivity2.tabs.getTabAt(i);
                    tab.setCustomView(adapter.getTabView(i));
                }



                // Highlighting is handled by hand: selecting a tab marks it through the adapter,
                // and unselecting clears its mark.
                prepare_second_page_fragmentActivity2.tabs.setOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {

                    @Override
                    public void onTabSelected(TabLayout.Tab tab) {
                        int c = tab.getPosition();
                        adapter.SetOnSelectView(prepare_second_page_fragmentActivity2.tabs, c);

                        // The chosen tab is remembered only while no video-return restore is
                        // pending, so the restore below does not overwrite the saved position.
                        if (Prepare_Second_Page_Fragment.refresh_from_video == 0) {
                            Prepare_Second_Page_Fragment.tabSelected = c;
                        }

                    }

                    @Override
                    public void onTabUnselected(TabLayout.Tab tab) {
                        int c = tab.getPosition();
                        adapter.SetUnSelectView(prepare_second_page_fragmentActivity2.tabs, c);
                    }

                    @Override
                    public void onTabReselected(TabLayout.Tab tab) {
                    }
                });



                // A non-zero outside value is used directly as the tab index to open. Zero falls
                // back to highlighting the first tab.
                if (Prepare_Second_Page_Fragment.outside != 0) {
                    int temp = Prepare_Second_Page_Fragment.outside;
                    prepare_second_page_fragmentActivity2.pager.setCurrentItem(temp);
                    adapter.SetOnSelectView(prepare_second_page_fragmentActivity2.tabs, temp);
                }else {
                    adapter.SetOnSelectView(prepare_second_page_fragmentActivity2.tabs, 0);
                }

                // The flag is reset before the pager jumps back to tabSelected, so the restore
                // runs only once.
                if (Prepare_Second_Page_Fragment.refresh_from_video == 1) {
                    Prepare_Second_Page_Fragment.refresh_from_video = 0;
                    prepare_second_page_fragmentActivity2.pager.setCurrentItem(Prepare_Second_Page_Fragment.tabSelected);
                }


                // When the tabs were drawn from cache and the fragment wants a background refresh,
                // fresh tabs are fetched. volleyInitialPrepare clears the flag on success, which
                // prevents a loop.
                if (prepare_second_page_fragmentActivity2.isBackground) {
                    volleyInitialPrepare(context, prepare_second_page_fragmentActivity2);
                }

            }

        }
        catch (Exception e)
        {

        }
    }




    /**
     * Fetches the paper headers and paper info for one subject, sent as headID. It shows the
     * progress bar until the success or error callback runs. The fragment, fragment manager and
     * statics are stored first, because the success path reads them.
     */
    public void volleyInitialTestSeriesPaperInfo(final Context context, final DatabaseHandler db, final DatabaseHandlerPrepare dhp, final FragmentManager fragmentManager, final String aes, final int subject, final ViewPager viewPager, final Prepare_Second_TestSeries_Fragment prepare_second_testSeries_fragment, final int headId, final String headTitle, final ProgressBar progressBar) {
        this.context = context;
        PrepareHelper.db =db;
        PrepareHelper.dhp=dhp;
        PrepareHelper.aes=aes;
        this.fragmentManager=fragmentManager;
        this.prepare_second_testSeries_fragment =prepare_second_testSeries_fragment;
        // Clearing isBackground before the request stops commonFunctionTestSeries from fetching
        // again after this response is drawn.
        this.prepare_second_testSeries_fragment.isBackground=false;
        if(progressBar!=null) {
            progressBar.setVisibility(View.VISIBLE);
        }

        IResult mResultCallback = new IResult() {
            public void notifySuccess(String requestType,JSONObject response) {
                insertResponseTestSeriesPaperInfo(response, subject, headId, headTitle, progressBar);
            }

            public void notifyError(String requestType,VolleyError error) {
                if(progressBar!=null) {
                    progressBar.setVisibility(View.GONE);
                }
                Toast.makeText(context, "Something went wrong,please try again later", Toast.LENGTH_LONG).show();
            }
        };


        HelperVolley mVolleyService = new HelperVolley(mResultCallback,context);
        JSONObject sendObj = null;
        try {
            if (Prepare_Second_TestSeries_Fragment.user == null) {
                DataHandlerUser dataHandlerUser = new DataHandlerUser();
                Prepare_Second_TestSeries_Fragment.user = dataHandlerUser.getUser(db, aes);
            }
            // The course id and email come from the fragment's user, which is loaded just above
            // when it is missing.
            mVolleyService.postDataVolleyParamsEncrypted("POSTCALL", "courseID=" + prepare_second_testSeries_fragment.user.getCourseId() + "&email=" + Prepare_Second_TestSeries_Fragment.user.getEmail() + "&headID=" + subject, sendObj, context, "https://app-backend.example/api/app/v2/prepareListOfTests.php?");
        } catch (Exception In) {
        }
    }

    /**
     * Stores both arrays under subjectId, re-reads the headers, rebuilds the tabs and hides the
     * progress bar. Only JSONException is caught here; other exceptions propagate to the caller.
     */
    public void insertResponseTestSeriesPaperInfo(JSONObject response, int subjectId, int headId, String headTitle, ProgressBar progressBar) {

        try {
            JSONArray jso = response.getJSONArray("paperHeaders");
            JSONArray jso1 = response.getJSONArray("papersInfo");

            VolleyOperations volleyOperations = new VolleyOperations();
            ArrayList<PaperHeaders> paperHeaderses = volleyOperations.getPaperHeaders(jso);
            ArrayList<PaperInfo> paperInfos = volleyOperations.getPaperInfo(jso1);
            dhp.insertPaperHeaders(paperHeaderses, subjectId, db);
            dhp.insertPaperInfo(paperInfos, subjectId, db);
            // The instance's context, fragment manager and fragment are used here, so an entry
            // method on this instance must have set them first.
            commonFunctionTestSeries(dhp.getPaperHeaders(subjectId, db, aes), context, fragmentManager, prepare_second_testSeries_fragment.tabs, prepare_second_testSeries_fragment, headId, headTitle, progressBar);
            if(progressBar!=null) {
                progressBar.setVisibility(View.GONE);
            }
            System.out.println("Packages list is  " + jso.toString());

        } catch (JSONException exp) {
            System.out.println(exp.toString());
        }
    }


    /**
     * Returns the stored paper headers for a subject without a network call. It also records the
     * fragment, context, manager and statics that commonFunctionTestSeries and the insert path
     * rely on.
     */
    public ArrayList<PaperHeaders> readVolleyInitialPrepareTestSeries(Context context, DatabaseHandler db, DatabaseHandlerPrepare dhp, FragmentManager fragmentManager, String aes, int subjectID, ViewPager viewpager, Prepare_Second_TestSeries_Fragment prepare_second_testSeries_fragment, int headId, String headTitle, ProgressBar progressBar) {
        this.prepare_second_testSeries_fragment =prepare_second_testSeries_fragment;
        this.context=context;
        PrepareHelper.db =db;
        PrepareHelper.dhp=dhp;
        this.fragmentManager=fragmentManager;
        PrepareHelper.aes=aes;

        return dhp.getPaperHeaders(subjectID, db, aes);
    }


    /**
     * Binds the headers to a white, evenly spaced sliding tab strip with a red indicator, then
     * selects the starting tab. The background-refresh check reads the stored
     * prepare_second_testSeries_fragment field, not the activity parameter, so that field must
     * already be set.
     */
    public void commonFunctionTestSeries(final ArrayList<PaperHeaders> hashMap, final Context context, FragmentManager fragmentManager, SlidingTabLayout tabs, Prepare_Second_TestSeries_Fragment activity, final int headId, final String headTitle, ProgressBar progressBar) {

        TestSeriesTabAdapter adapter = new TestSeriesTabAdapter(context, fragmentManager, hashMap, headTitle, headId);
        activity.pager.setAdapter(adapter);

        tabs.setBackgroundDrawable(new ColorDrawable(Color.WHITE));
        tabs.setDistributeEvenly(true);

        tabs.setCustomTabColorizer(new SlidingTabLayout.TabColorizer() {
            @Override
            public int getIndicatorColor(int i) {

                return context.getResources().getColor(R.color.colorred);
            }
        });

        // The outside value is treated as one-based here, unlike in commonFunction. For example,
        // outside = 3 opens index 2, and 0 opens the first tab.
        int t1;
        if (Prepare_Second_TestSeries_Fragment.outside != 0) {
            t1 = Prepare_Second_TestSeries_Fragment.outside - 1;
        } else {
            t1 = 0;
        }
        // The strip is attached to the pager before the current item is set, so the indicator
        // starts on the chosen tab.
        tabs.setViewPager(activity.pager);
        activity.pager.setCurrentItem(t1);
        // reload from the server when the cached fragment asks for a background refresh
        if(prepare_second_testSeries_fragment.isBackground){
            // The fragment's own headId is sent as the subject, and the headId and headTitle of
            // this call are passed on for the redraw.
            volleyInitialTestSeriesPaperInfo(context,prepare_second_testSeries_fragment.databaseHandler,
                    prepare_second_testSeries_fragment.databaseHandlerPrepare,fragmentManager,
                    prepare_second_testSeries_fragment.aes, prepare_second_testSeries_fragment.headId,
                     prepare_second_testSeries_fragment.pager,prepare_second_testSeries_fragment, headId, headTitle, progressBar);
        }

    }


}
