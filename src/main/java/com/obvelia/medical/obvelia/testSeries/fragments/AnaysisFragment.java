/*
 * Shows the result analysis of one test paper inside the host activity, taking the paper id and
 * name from the activity's intent extras. onCreateView sets up fonts, the footer and the
 * notification badge, loads the stored user, then calls getAnalysis. getAnalysis draws any cached
 * analysis and then refreshes it over the network, or fetches it directly when nothing is cached.
 * insertResponse turns the server reply into one of three screens: a not-attempted dialog, a
 * full-page HTML view, or a stored and drawn analysis with an optional HTML promo. Both WebViews
 * route custom link schemes back into the app, and a preference listener keeps the notification
 * badge current.
 */
package com.obvelia.medical.obvelia.testSeries.fragments;

import android.animation.ObjectAnimator;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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

import butterknife.BindColor;
import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.android.volley.VolleyError;
import com.obvelia.medical.obvelia.Constant.Constant;
import com.obvelia.medical.obvelia.DatabaseOperations.DataHandlerAnalysis;
import com.obvelia.medical.obvelia.DatabaseOperations.DataHandlerUser;
import com.obvelia.medical.obvelia.DatabaseOperations.DatabaseHandler;
import com.obvelia.medical.obvelia.FooterHelper;
import com.obvelia.medical.obvelia.Helper.Connectivity;
import com.obvelia.medical.obvelia.Helper.HelperVolley;
import com.obvelia.medical.obvelia.Helper.IResult;
import com.obvelia.medical.obvelia.Helper.VolleyOperations;
import com.obvelia.medical.obvelia.R;
import com.obvelia.medical.obvelia.VideoActivity;
import com.obvelia.medical.obvelia.model.OverallAnalysis;
import com.obvelia.medical.obvelia.model.SubjectWiseAnalysis;
import com.obvelia.medical.obvelia.model.User;
import com.obvelia.medical.obvelia.notification.NotificationHelper;
import com.obvelia.medical.obvelia.packages.Packages;
import com.obvelia.medical.obvelia.prepare.fragment.Prepare_Second_Page_Fragment;
import com.obvelia.medical.obvelia.testSeries.Analysis;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Listens on the "fmt" preferences only to update the notification badge. The listener is
 * registered in onCreateView.
 */
public class AnaysisFragment extends Fragment implements SharedPreferences.OnSharedPreferenceChangeListener {
    /**
     * Static copy of paperID, set in onCreateView and read by the video-solution click. Because it
     * is static, the analysis opened last overwrites it for every instance.
     */
    public static String paperId;
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";
    String paperName;
    Unbinder unbinder=null;
    @BindView(R.id.analysis_main_table)
    LinearLayout linearLayout;
    @BindView(R.id.activity_analysis_test_name)
    TextView testName;
    @BindView(R.id.activity_analysis_marks)
    TextView marks;
    @BindView(R.id.activity_analysis_recyclerView_header11)
    TextView headerRecy1;
    @BindView(R.id.activity_analysis_recyclerView_header12)
    TextView headerRecy12;
    @BindView(R.id.activity_analysis_recyclerView_header13)
    TextView headerRecy13;
    @BindView(R.id.activity_analysis_recyclerView_header21)
    TextView headerRecy2;
    @BindView(R.id.activity_analysis_recyclerView_header22)
    TextView headerRecy22;
    @BindView(R.id.activity_analysis_recyclerView_header23)
    TextView headerRecy23;
    @BindView(R.id.activity_analysis_recyclerView_header31)
    TextView headerRecy3;
    @BindView(R.id.activity_analysis_recyclerView_header32)
    TextView headerRecy32;
    @BindView(R.id.activity_analysis_recyclerView_header33)
    TextView headerRecy33;
    @BindView(R.id.activity_analysis_recyclerView_header41)
    TextView headerRecy4;
    @BindView(R.id.activity_analysis_recyclerView_header42)
    TextView headerRecy42;
    @BindView(R.id.activity_analysis_recyclerView_header43)
    TextView headerRecy43;
    @BindView(R.id.activity_analysis_recyclerView_header51)
    TextView headerRecy5;
    @BindView(R.id.activity_analysis_recyclerView_header52)
    TextView headerRecy52;
    @BindView(R.id.activity_analysis_recyclerView_header53)
    TextView headerRecy53;
    @BindView(R.id.activity_analysis_recyclerView_header61)
    TextView headerRecy6;
    @BindView(R.id.activity_analysis_recyclerView_header62)
    TextView headerRecy62;
    @BindView(R.id.activity_analysis_recyclerView_header63)
    TextView headerRecy63;
    /**
     * Icon cells for summary rows three to six. onCreateView gives them the icon font, and setData
     * fills in their glyphs from string resources.
     */
    @BindView(R.id.activity_analysis_recyclerView_icon3)
    TextView icon3;
    @BindView(R.id.activity_analysis_recyclerView_icon4)
    TextView icon4;
    @BindView(R.id.activity_analysis_recyclerView_icon5)
    TextView icon5;
    @BindView(R.id.activity_analysis_recyclerView_icon6)
    TextView icon6;
    /**
     * Visible only while the first network fetch runs. It is hidden again by setData,
     * setBigWebView and the error callback.
     */
    @BindView(R.id.progressBar2)
    ProgressBar progressBar;
    /**
     * aes is read from the "AESKey" preference and passed to every database read and write and to
     * notification navigation. paperID comes from the intent extras.
     */
    String aes,paperID;
    /**
     * Highlight colour applied to the Prepare footer entry, marking that tab as the current one.
     */
    @BindColor(R.color.colorred)
    int defaultColor;
    @BindView(R.id.activity_analysis_view_solutions)
    TextView viewSolutions;
    @BindView(R.id.activity_analysis_view_video_solutions)
    TextView viewVideoSolutions;
    SharedPreferences sharedPreferences;
    @BindView(R.id.footer_layout_home_image_view)
    TextView home_footer;
    @BindView(R.id.footer_layout_live_classes_image_view)
    TextView notification_footer;
    @BindView(R.id.footer_layout_profile_image_view)
    TextView more_footer;
    @BindView(R.id.footer_layout_home_prepare_view_image_view)
    TextView prepare_footer;
    @BindView(R.id.footer_layout_home_image_view_linear)
    LinearLayout footerHomeLinear;
    @BindView(R.id.footer_layout_home_prepare_view_linear)
    LinearLayout footerPrepare;
    @BindView(R.id.footer_layout_live_classes_view_linear)
    LinearLayout footerLiveClasses;
    @BindView(R.id.footer_layout_profile_image_view_linear)
    LinearLayout footerProfile;
    @BindView(R.id.footer_layout_home)
    TextView homeTab;
    @BindView(R.id.footer_layout_prepare)
    TextView footerText;
    @BindView(R.id.footer_layout_liveClasses)
    TextView notificationTab;
    @BindView(R.id.footer_layout_profile)
    TextView footerTab;
    @BindView(R.id.headertextid2)
    TextView header;
    @BindView(R.id.notification_number)
    TextView notificationNumber;
    /**
     * Full-page HTML shown instead of the analysis when the server status is 3. It is hidden until
     * then.
     */
    @BindView(R.id.webView)
    WebView webView;
    /**
     * HTML block shown above the analysis when the server sends a non-empty message together with
     * a drawable result.
     */
    @BindView(R.id.promo)
    WebView promo;
    /**
     * Scroll container of the whole analysis. It stays hidden until data is drawn, and notifyError
     * reads its visibility to decide whether anything is already on screen.
     */
    @BindView(R.id.scrollView)
    ScrollView linearMain;
    /**
     * Banner made visible only when the server status is 2.
     */
    @BindView(R.id.predicted)
    LinearLayout predicted;
    @BindView(R.id.icon_predicted)
    TextView icon_predicted;
    @BindView(R.id.toolbar_back)
    ImageView backk;

    @BindColor(R.color.darkBlue)
    int colorPrimary;
    private String mParam1;
    private String mParam2;
    /**
     * Created in onCreateView and reused by getAnalysis and insertResponse for every cache read
     * and write.
     */
    DatabaseHandler databaseHandler;
    DataHandlerAnalysis dataHandlerAnalysis;
    /**
     * Stored user loaded in onCreateView. Its email is the only field read here, in volleyInitial.
     */
    User user;


    public AnaysisFragment() {
        // Required empty public constructor
    }

    /**
     * Packs both strings into the argument bundle. The fragment manager restores the arguments
     * when it recreates the fragment through the empty constructor.
     */
    public static AnaysisFragment newInstance(String param1, String param2) {
        AnaysisFragment fragment = new AnaysisFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        fragment.setArguments(args);
        return fragment;
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // getArguments is null when the fragment was built with the plain constructor rather than
        // newInstance.
        if (getArguments() != null) {
            mParam1 = getArguments().getString(ARG_PARAM1);
            mParam2 = getArguments().getString(ARG_PARAM2);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.activity_analysis_new,
                container, false);

        // Binding must come before any bound view is touched below. The returned Unbinder is kept
        // in unbinder.
        unbinder= ButterKnife.bind(this,view);

        // Both content views start hidden, so nothing shows until getAnalysis or insertResponse
        // decides which one to reveal. Font loading errors, for example a missing asset, are
        // swallowed so the screen still opens; any such exception also skips the setTypeface calls
        // that follow it in this block.
        try {
            webView.setVisibility(View.GONE);
            linearMain.setVisibility(View.GONE);

            Typeface font = Typeface.createFromAsset(getContext().getAssets(), "fontawesome-webfont.ttf");
            home_footer.setTypeface(font);
            prepare_footer.setTypeface(font);
            notification_footer.setTypeface(font);
            more_footer.setTypeface(font);
            prepare_footer.setTextColor(defaultColor);

            Typeface font1 = Typeface.createFromAsset(getContext().getAssets(), "verdana.ttf");
            homeTab.setTypeface(font1);
            footerText.setTypeface(font1);
            notificationTab.setTypeface(font1);
            footerTab.setTypeface(font1);
            header.setTypeface(font1);
            viewVideoSolutions.setTypeface(font1);
            viewSolutions.setTypeface(font1);
        }catch (Exception e){}
        // The solution buttons stay invisible until setData has drawn a result, so they cannot be
        // tapped before data exists.
        viewSolutions.setVisibility(View.INVISIBLE);
        viewVideoSolutions.setVisibility(View.INVISIBLE);
        // The paper id and name come from the host activity's intent, not from this fragment's
        // arguments.
        Intent intent=getActivity().getIntent();
        Bundle bundle=intent.getExtras();
        paperID=bundle.getString("paperId");
        paperName=bundle.getString("paperName");
        paperId=paperID;

        databaseHandler = new DatabaseHandler(getContext());
        dataHandlerAnalysis = new DataHandlerAnalysis();
        // From here on, onSharedPreferenceChanged runs for every later write to "fmt" while this
        // listener stays registered.
        sharedPreferences = getContext().getSharedPreferences("fmt", Context.MODE_PRIVATE);
        sharedPreferences.registerOnSharedPreferenceChangeListener(this);
        Typeface font = Typeface.createFromAsset(getContext().getAssets(), "fontawesome-webfont.ttf");
        icon3.setTypeface(font);
        icon4.setTypeface(font);
        icon5.setTypeface(font);
        icon6.setTypeface(font);
        aes = sharedPreferences.getString("AESKey", "");
        // The badge is shown only for a stored non-zero count. With no entry or a count of 0, it
        // keeps the visibility set in the layout.
        if(sharedPreferences.contains("notificationNumber")) {
            int noti=sharedPreferences.getInt("notificationNumber",0);
            if(noti != 0)
            {
                notificationNumber.setText(noti+"");
                notificationNumber.setVisibility(View.VISIBLE);
            }

        }
        header.setText(paperName);
        // Shared title built from the paper name plus " Solution", so "Mock 3" gives "Mock 3
        // Solution". It is set before any video screen can open.
        Constant.videoTitle=paperName+" Solution";
        backk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                getActivity().onBackPressed();
            }
        });
        // Records in the host Analysis class which of its fragments is showing; this fragment
        // reports 1.
        Analysis.fragmentNo=1;
        footerText.setTextColor(defaultColor);
        FooterHelper footerHelper=new FooterHelper();
        // The "analysis" tag identifies this screen to FooterHelper when it wires the four footer
        // entries.
        footerHelper.listenFooterControls(footerHomeLinear,footerPrepare,footerLiveClasses,footerProfile,getContext(),"analysis",getActivity());


        DataHandlerUser dataHandlerUser=new DataHandlerUser();
        // The user must be loaded before getAnalysis, because a network fetch builds its request
        // from the user's email.
        user=dataHandlerUser.getUser(databaseHandler,aes);
        getAnalysis();

        viewVideoSolutions.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                try {
                    // Before launch, the paper id and name are copied into Constant so the video
                    // screen can find this paper again. The paper id is sent as both subjectId and
                    // uniqueId, with paper set to "1".
                    Intent intent=new Intent(getActivity(),VideoActivity.class);
                    Prepare_Second_Page_Fragment.refresh=0;
                    intent.putExtra("subjectId",paperId);
                    intent.putExtra("uniqueId",paperId);
                    intent.putExtra("paper", "1");
                    Constant.paperIDAna=paperID;
                    Constant.paperNameAnal=paperName;
                    try {
                        // The existing task is cleared and replaced by the video activity only
                        // above API 25, and only then is Constant.videoOpenedFrom set to 6. On
                        // older versions the video activity opens on top of this one.
                        if (android.os.Build.VERSION.SDK_INT > android.os.Build.VERSION_CODES.N_MR1) {
                            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
                            Constant.videoOpenedFrom = 6;
                        }
                    }catch (Exception e1){

                    }
                    startActivity(intent);
                }catch (NullPointerException | IllegalStateException | IllegalArgumentException e2){}
                catch (Exception e1){}
            }
        });
        return view;
    }

    /**
     * Replaces the content of analysis_framelayout in the host layout with SolutionFragment and
     * adds the change to the back stack, so Back returns to this analysis. Transaction errors,
     * such as those from a detached fragment, are swallowed, and the tap then does nothing.
     */
    @OnClick(R.id.activity_analysis_view_solutions)
    public void onClick() {
        try {
            SolutionFragment solutionFragment = new SolutionFragment();
            FragmentTransaction fragmentTransaction = getFragmentManager().beginTransaction();
            fragmentTransaction.replace(R.id.analysis_framelayout, solutionFragment, solutionFragment.getClass().getName());
            fragmentTransaction.addToBackStack(null);
            fragmentTransaction.commit();
        }catch (NullPointerException | IllegalStateException | IllegalArgumentException e2){}
        catch (Exception e1){}
    }


    /**
     * Chooses the data source. A cached overall analysis for paperID is drawn at once and
     * refreshed afterwards; otherwise a connected device fetches from the server with the progress
     * bar showing, and an offline device gets the blocking connection dialog. The dialog calls
     * back into this method, so every retry makes the same choice again.
     */
    public void getAnalysis()
    {
        OverallAnalysis overallAnalysis=dataHandlerAnalysis.getOverallAnalysis(databaseHandler,aes,paperID);
        if(overallAnalysis != null)
        {
            // show the cached analysis first, then refresh it from the server in setData
            background=true;
            ArrayList<SubjectWiseAnalysis> subjectWiseAnalysises=dataHandlerAnalysis.getSubjectWiseAnalysis(databaseHandler,aes,paperID);
            linearMain.setVisibility(View.VISIBLE);
            setData(overallAnalysis,subjectWiseAnalysises);
        }
        else {
            if(Connectivity.isConnected(getContext()))
            {
                progressBar.setVisibility(View.VISIBLE);
                volleyInitial(getContext());
            }
            else {
                Connection_Dialog();

            }
        }
    }

    /**
     * Shows a non-cancelable dialog whose only visible button retries. Ok dismisses the dialog and
     * calls getAnalysis only if the device is connected at that moment, so tapping it while
     * offline leaves the dialog up. The cancel button is hidden, so its listener cannot be reached
     * from the screen.
     */
    private void Connection_Dialog() {
        Dialog dialog=new Dialog(getContext());
        dialog.setCancelable(false);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.connection_error);
        TextView Ok=(TextView)dialog.findViewById(R.id.ok);
        TextView cancel=(TextView)dialog.findViewById(R.id.connection_error_dismiss);
        cancel.setVisibility(View.GONE);
        Ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(Connectivity.isConnected(getContext())) {
                    dialog.dismiss();
                    getAnalysis();
                }
            }
        });
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    /**
     * True only between drawing cached data in getAnalysis and the refresh call at the end of
     * setData. volleyInitial clears it, so drawing the refreshed reply does not request again.
     */
    boolean background=false;
    /**
     * Posts the email and paper id as an encrypted request; the reply goes to insertResponse and
     * failures go to notifyError. Any exception while building the call, for example from a null
     * user, is swallowed, and then no request is sent.
     */
    public void volleyInitial(Context context) {
        background=false;
        IResult mResultCallback = new IResult() {
            @Override
            public void notifySuccess(String requestType, JSONObject object) {
                insertResponse(object);

            }

            @Override
            public void notifyError(String requestType, VolleyError error) {
                // The callback can arrive after the fragment is detached or its views are unbound,
                // so both are checked before touching the UI. The dialog appears only when neither
                // the analysis nor the full-page view is visible, so a failed background refresh
                // leaves the cached analysis on screen.
                if (getContext() != null && progressBar != null) {
                    progressBar.setVisibility(View.INVISIBLE);
                    if (linearMain.getVisibility() != View.VISIBLE && webView.getVisibility() != View.VISIBLE) {
                        Connection_Dialog();
                    }
                }
            }
        };

        HelperVolley mVolleyService = new HelperVolley(mResultCallback, context);
        JSONObject sendObj = null;
        try {
            mVolleyService.postDataVolleyParamsEncrypted("POSTCALL", "email=" + user.getEmail() + "&paperID=" + paperID ,sendObj, context, "https://api.exam-portal.example/api/app/v2/analysis3.php?");
        } catch (Exception e) {

        }
    }


    /**
     * Both arrays must be present in the reply. A missing one throws JSONException, which is only
     * logged and leaves the current screen as it was.
     */
    public void insertResponse(JSONObject object)
    {
        try {
            VolleyOperations volleyOperations = new VolleyOperations();

            JSONArray overAll =object.getJSONArray("overallAnalysis");
            JSONArray jsonArray=object.getJSONArray("subjectAnalysis");

            OverallAnalysis overallAnalysis = volleyOperations.getOverAllAnalysis(overAll, paperID);
            // The status picks the screen. 0 means not attempted and calls showDialog; 3 shows
            // only the full-page HTML message; any other value draws the analysis, and 2 also adds
            // the predicted banner. For example, status 2 with an empty message draws the analysis
            // and the banner and hides promo.
            if(overallAnalysis.getStatus() != 0) {
                if (overallAnalysis.getStatus() == 3) {
                    webView.setVisibility(View.VISIBLE);
                    linearMain.setVisibility(View.GONE);
                    setBigWebView(overallAnalysis.getMessage());
                } else {
                    webView.setVisibility(View.GONE);
                    linearMain.setVisibility(View.VISIBLE);
                    if (overallAnalysis.getStatus() == 2) {
                        predicted.setVisibility(View.VISIBLE);
                        // getContext can be null here because the reply may arrive after the
                        // fragment is detached.
                        if (getContext() != null) {
                            Typeface font = Typeface.createFromAsset(getContext().getAssets(), "fontawesome-webfont.ttf");
                            icon_predicted.setTypeface(font);
                        }
                    } else {
                        predicted.setVisibility(View.GONE);
                    }
                    if(!"".equals(overallAnalysis.getMessage()))
                    {
                        promo.setVisibility(View.VISIBLE);
                        setWebView(overallAnalysis.getMessage());
                    }
                    else
                    {
                        promo.setVisibility(View.GONE);
                    }
                    // The fresh result is written to the database before drawing, so the next
                    // visit takes the cached path in getAnalysis.
                    ArrayList<SubjectWiseAnalysis> subjectWiseAnalysises = volleyOperations.getSubjectWiseAnalysis(jsonArray, paperID);
                    dataHandlerAnalysis.insertOverAllAnalysis(overallAnalysis, subjectWiseAnalysises, databaseHandler);
                    setData(overallAnalysis, subjectWiseAnalysises);
                }
            }
            else
            {
                showDialog();
            }
        } catch (JSONException e) {

            // String.valueOf keeps Log.d from receiving a null message, which it does not accept.
            Log.d("json exp..",String.valueOf(e.getMessage()));
        }

    }

    /**
     * Tells the user the test was not attempted. The dialog cannot be cancelled, so its Ok button
     * is the only way on, and head4 is hidden so only that one button shows. Ok sets
     * Prepare_Second_Page_Fragment.refresh to 1, opens that screen in a new task and finishes the
     * host activity.
     */
    public void showDialog()
    {
        if(getContext() != null) {
            final Dialog dialog = new Dialog(getContext());
            dialog.setCancelable(false);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setContentView(R.layout.premium_users_pop_up);
            ImageView view = (ImageView) dialog.findViewById(R.id.icon);
            TextView headText = (TextView) dialog.findViewById(R.id.head1);
            TextView view2 = (TextView) dialog.findViewById(R.id.head2);
            TextView head3Text = (TextView) dialog.findViewById(R.id.head3);
            TextView head4Text = (TextView) dialog.findViewById(R.id.head4);
            headText.setText("You have not attempted this test");
            head3Text.setText("Ok");
            head4Text.setVisibility(View.INVISIBLE);
            head3Text.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent = new Intent(getContext(), Prepare_Second_Page_Fragment.class);
                    Prepare_Second_Page_Fragment.refresh=1;
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    getContext().startActivity(intent);
                    getActivity().finish();
                }
            });
            dialog.show();
        }
    }

    /**
     * Uses the same pop-up layout as showDialog but shows the predicted-rank notice, and its Ok
     * button only dismisses the dialog.
     */
    public void showDialog1()
    {
        if(getContext() != null) {
            final Dialog dialog = new Dialog(getContext());
            dialog.setCancelable(false);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setContentView(R.layout.premium_users_pop_up);
            ImageView view = (ImageView) dialog.findViewById(R.id.icon);
            TextView headText = (TextView) dialog.findViewById(R.id.head1);
            TextView view2 = (TextView) dialog.findViewById(R.id.head2);
            TextView head3Text = (TextView) dialog.findViewById(R.id.head3);
            TextView head4Text = (TextView) dialog.findViewById(R.id.head4);
            headText.setText("The exam window has closed.The rank you will get will be your Predicted Rank.");
            head3Text.setText("Ok");
            head4Text.setVisibility(View.INVISIBLE);
            head3Text.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    dialog.dismiss();
                }
            });
            dialog.show();
        }
    }


    /**
     * Draws an overall analysis and its subject rows into the bound views: it reveals the solution
     * buttons, hides the progress bar, fills six summary rows and rebuilds the section list. Any
     * exception, for example from a non-numeric marks string, stops drawing at that point and also
     * skips the refresh at the end.
     */
    public void setData(OverallAnalysis overallAnalysis,ArrayList<SubjectWiseAnalysis> subjectWiseAnalysises)
    {
        try {
            viewSolutions.setVisibility(View.VISIBLE);
            viewVideoSolutions.setVisibility(View.VISIBLE);
            progressBar.setVisibility(View.INVISIBLE);
            Log.d("in data", "in data");
            // per stays 0 unless marks obtained is positive, so zero or negative marks never
            // divide by the total. For 45 marks out of 180, per is 45 / 180 * 100 = 25.0 and
            // Math.round gives 25.
            float per = 0;
            if (Float.parseFloat(overallAnalysis.getMarksObtained()) > 0)
                per = Float.parseFloat(overallAnalysis.getMarksObtained()) / Float.parseFloat(overallAnalysis.getTotalMarks()) * 100;
            float percentage = Math.round(per);
            try{
            Typeface font = Typeface.createFromAsset(getContext().getAssets(), "verdana.ttf");
            testName.setTypeface(font);
            marks.setTypeface(font);
            headerRecy1.setTypeface(font);
            headerRecy12.setTypeface(font);
            headerRecy2.setTypeface(font);
            headerRecy22.setTypeface(font);
            headerRecy3.setTypeface(font);
            headerRecy32.setTypeface(font);
            headerRecy4.setTypeface(font);
            headerRecy42.setTypeface(font);
            headerRecy5.setTypeface(font);
            headerRecy52.setTypeface(font);
            headerRecy6.setTypeface(font);
            headerRecy62.setTypeface(font);
            }catch (Exception e){}
            testName.setText("Marks");
            marks.setText(overallAnalysis.getMarksObtained() + "/" + overallAnalysis.getTotalMarks());
            // Each pass of the loop fills one summary row: i values 0 to 5 map to rank, guesses,
            // topper marks, percentage, attempted and accuracy. Rows three to six also get an icon
            // glyph and hide their third text cell.
            for (int i = 0; i < 6; i++) {
                Log.d("i is",""+i);
                switch (i) {
                    case 0:
                        Log.d("case is","case is 0");
                        headerRecy1.setText("Rank");
                        // Rank is shown over the number of test takers, for example "12/340".
                        headerRecy12.setText(overallAnalysis.getMyRank() + "/" + overallAnalysis.getTotalTestTakers());
                        break;
                    case 1:
                        headerRecy2.setText("Guesses");
                        headerRecy22.setText(overallAnalysis.getGuessed() + " Marks");
                        break;
                    case 2:
                        icon3.setText(R.string.icon_trphy);
                        headerRecy3.setText("Topper Marks");
                        headerRecy32.setText(overallAnalysis.getTopperMarks());
                        headerRecy33.setVisibility(View.INVISIBLE);
                        break;
                    case 3:
                        icon4.setText(R.string.icon_percentage);
                        headerRecy4.setText("Percentage");
                        headerRecy42.setText(overallAnalysis.getMyPercentageMarks());
                        headerRecy43.setVisibility(View.INVISIBLE);
                        break;
                    case 4:
                        icon5.setText(R.string.icon_ques_circle);
                        headerRecy5.setText("Attempted");
                        headerRecy52.setText(overallAnalysis.getTotalAttempted());
                        headerRecy53.setVisibility(View.INVISIBLE);
                        break;
                    case 5:
                        icon6.setText(R.string.icon_accuracy);
                        headerRecy6.setText("Accuracy");
                        headerRecy62.setText(overallAnalysis.getAccuracy());
                        headerRecy63.setVisibility(View.INVISIBLE);
                        break;
                }
            }

            // Old section rows are removed first. On the cached path setData runs twice, so
            // without this every section would be listed twice.
            linearLayout.removeAllViews();
            for (int j = 0; j < subjectWiseAnalysises.size(); j++) {
                LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(getContext().LAYOUT_INFLATER_SERVICE);
                // Each row is inflated without a parent, so addView gives it the container's
                // default layout parameters.
                View mLinearView = inflater.inflate(R.layout.analysis_adapter, null);
                TextView sectionName = (TextView) mLinearView.findViewById(R.id.section_name);
                TextView marks = (TextView) mLinearView.findViewById(R.id.marks);
                TextView questions = (TextView) mLinearView.findViewById(R.id.questions);
                TextView timeUsed = (TextView) mLinearView.findViewById(R.id.timeUsed);
                sectionName.setText(subjectWiseAnalysises.get(j).getSectionName());
                marks.setText(subjectWiseAnalysises.get(j).getMarksObtained());
                questions.setText(subjectWiseAnalysises.get(j).getTotalQuestions());
                timeUsed.setText(subjectWiseAnalysises.get(j).getTimeTakenThisSection());
                linearLayout.addView(mLinearView);
            }
            // The refresh starts last, so the cached result is already on screen while the request
            // runs.
            if (background) {
                volleyInitial(getContext());
            }
        }catch (NullPointerException e){}
        catch (Exception e2){}
    }


    /**
     * Reacts only to the "notificationNumber" key. A count of 0 hides the badge; any other value
     * shows it with that number, so 3 shows "3".
     */
    @Override
    public void onSharedPreferenceChanged(SharedPreferences sharedPreferences, String key) {
        Log.d("in shaerd",key);
        if("notificationNumber".equals(key)) {
            int value=sharedPreferences.getInt(key, 0);
            notificationNumber.setText(value+"");
            if(value == 0)
            {
                notificationNumber.setVisibility(View.GONE);
            }
            else {
                notificationNumber.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Loads the server HTML into the full-page WebView and wires up its link schemes. The content
     * is loaded with the app asset folder as its base URL, so relative paths in the HTML resolve
     * to bundled assets. setWebViewClient is called three times, and a WebView keeps only one
     * client, so the anonymous client set last is the one that handles links.
     */
    public void setBigWebView(String promoData) {



        // Below API 19 the page gets the AndroidApp bridge, because evaluateJavascript, which the
        // link handler uses on newer versions, does not exist there.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT) {
            webView.addJavascriptInterface(new WebViewJavaScriptInterface(getContext()), "AndroidApp");
        }
        webView.clearCache(true);
        webView.clearHistory();


        webView.loadDataWithBaseURL("file:///android_asset/", promoData, "text/html", "utf-8", null);
        webView.setWebViewClient(new MyBrowser());
        webView.getSettings().setLoadsImagesAutomatically(true);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setBuiltInZoomControls(true);
        webView.getSettings().setDisplayZoomControls(false);
        webView.setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY);
        webView.setWebViewClient(new WebViewClient());
        webView.setWebChromeClient(new MyWebChromeClient());
        // The full-page path never reaches setData, so the progress bar is hidden here instead.
        progressBar.setVisibility(View.INVISIBLE);
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String urll) {
                if (urll != null && urll.startsWith("app:openWindow")) {
                    if (Build.VERSION.SDK_INT > Build.VERSION_CODES.JELLY_BEAN_MR2) {
                        // evaluateJavascript returns the result JSON-encoded, so a string result
                        // arrives wrapped in double quotes, which are removed before splitting.
                        webView.evaluateJavascript("getLocation()", new ValueCallback<String>() {
                            @Override
                            public void onReceiveValue(String value) {
                                try {
                                    if(value != null && !value.equals(""))
                                    {
                                        if(value.charAt(0) == '"' && value.charAt(value.length() -1) == '"')
                                            value=value.substring(1,value.length() -1);
                                        // split takes a regular expression, so each dot matches
                                        // any character, and "a.::.b.::.c" gives a, b and c.
                                        // Element 0 is ignored, element 1 is passed twice and
                                        // element 2 once; fewer than three parts throws, and the
                                        // exception is only printed.
                                        String[] valueArray=value.split(".::.");
                                        NotificationHelper notificationHelper=new NotificationHelper();
                                        // On this path the helper's outsideIntent is set to 1
                                        // before nextIntent. receiveHtml leaves it unchanged.
                                        notificationHelper.outsideIntent=1;
                                        notificationHelper.nextIntent(valueArray[1],valueArray[1],valueArray[2],getContext(),aes,0);
                                    }
                                }catch (Exception e)
                                {
                                    e.printStackTrace();
                                }
                            }
                        });
                    } else {
                        // Older versions cannot read a return value here. Any reply from the page
                        // can only arrive through the AndroidApp bridge's receiveHtml.
                        webView.loadUrl("javascript:getLocation1();");
                    }
                } else if (urll != null && urll.startsWith("ios:showPackages")) {
                    Intent intent = new Intent(getContext(), Packages.class);
                    intent.putExtra("dashBoardType", "packages");
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    startActivity(intent);
                } else if (urll != null && urll.startsWith("ios:scrollToAnalysis")) {
                    // Animates linearMain's scrollY to the current height of promo over 1000 ms,
                    // bringing the content below the promo block into view.
                    ObjectAnimator animator = ObjectAnimator.ofInt(linearMain, "scrollY", promo.getHeight()).setDuration(1000);
                    animator.start();
                }
                //share:share
                else if (urll != null && urll.startsWith("share:share")) {
                    if (Build.VERSION.SDK_INT > Build.VERSION_CODES.JELLY_BEAN_MR2) {
                        webView.evaluateJavascript("javascript:getShareString()", new ValueCallback<String>() {
                            @Override
                            public void onReceiveValue(String value) {
                                // This value is also JSON-encoded. The outer quotes are cut off,
                                // remaining quotes are removed, and literal backslash-n pairs
                                // become line breaks, so "\"Hi\\nthere\"" becomes Hi and there on
                                // two lines.
                                String sharestr = value.substring(1, value.length() - 1);
                                Intent sharingIntent = new Intent(Intent.ACTION_SEND);
                                sharingIntent.setType("text/plain");
                                sharestr = sharestr.replace("\"", "");
                                String shareBody = sharestr;
                                shareBody = shareBody.replace("\\n", "\n");
                                sharingIntent.putExtra(Intent.EXTRA_SUBJECT, "Subject Here");
                                sharingIntent.putExtra(Intent.EXTRA_TEXT, shareBody);
                                startActivity(Intent.createChooser(sharingIntent, "Share via"));
                            }
                        });

                    } else {
                        webView.loadUrl("javascript:getShareString1();");
                    }
                } else {
                    return false;
                }
                return true;
            }
        });
    }


    /**
     * Same setup and link handling as setBigWebView, applied to the promo view above the analysis.
     * Unlike that method it leaves the progress bar alone, because setData hides it.
     */
    public void setWebView(String promoData) {



        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT) {
            promo.addJavascriptInterface(new WebViewJavaScriptInterface(getContext()), "AndroidApp");
        }
        promo.clearCache(true);
        promo.clearHistory();


        promo.loadDataWithBaseURL("file:///android_asset/", promoData, "text/html", "utf-8", null);
        promo.setWebViewClient(new MyBrowser());
        promo.getSettings().setLoadsImagesAutomatically(true);
        promo.getSettings().setJavaScriptEnabled(true);
        promo.getSettings().setBuiltInZoomControls(true);
        promo.getSettings().setDisplayZoomControls(false);
        promo.setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY);
        promo.setWebViewClient(new WebViewClient());
        promo.setWebChromeClient(new MyWebChromeClient());
        // Link schemes are handled as in setBigWebView, but evaluateJavascript runs on promo here,
        // so returned values come from the promo page.
        promo.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String urll) {
                if (urll != null && urll.startsWith("app:openWindow")) {
                    if (Build.VERSION.SDK_INT > Build.VERSION_CODES.JELLY_BEAN_MR2) {
                        promo.evaluateJavascript("getLocation()", new ValueCallback<String>() {
                            @Override
                            public void onReceiveValue(String value) {
                                try {
                                    if(value != null && !value.equals(""))
                                    {
                                        if(value.charAt(0) == '"' && value.charAt(value.length() -1) == '"')
                                            value=value.substring(1,value.length() -1);
                                        // Same split as in setBigWebView: at least three parts are
                                        // needed, and element 0 is ignored.
                                        String[] valueArray=value.split(".::.");
                                        NotificationHelper notificationHelper=new NotificationHelper();
                                        notificationHelper.outsideIntent=1;
                                        notificationHelper.nextIntent(valueArray[1],valueArray[1],valueArray[2],getContext(),aes,0);
                                    }
                                }catch (Exception e)
                                {
                                    e.printStackTrace();
                                }
                            }
                        });
                    } else {
                        promo.loadUrl("javascript:getLocation1();");
                    }
                } else if (urll != null && urll.startsWith("ios:showPackages")) {
                    Intent intent = new Intent(getContext(), Packages.class);
                    intent.putExtra("dashBoardType", "packages");
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    startActivity(intent);
                } else if (urll != null && urll.startsWith("ios:scrollToAnalysis")) {
                    ObjectAnimator animator = ObjectAnimator.ofInt(linearMain, "scrollY", promo.getHeight()).setDuration(1000);
                    animator.start();
                }
                //share:share
                else if (urll != null && urll.startsWith("share:share")) {
                    if (Build.VERSION.SDK_INT > Build.VERSION_CODES.JELLY_BEAN_MR2) {
                        promo.evaluateJavascript("javascript:getShareString()", new ValueCallback<String>() {
                            @Override
                            public void onReceiveValue(String value) {
                                String sharestr = value.substring(1, value.length() - 1);
                                Intent sharingIntent = new Intent(Intent.ACTION_SEND);
                                sharingIntent.setType("text/plain");
                                sharestr = sharestr.replace("\"", "");
                                String shareBody = sharestr;
                                shareBody = shareBody.replace("\\n", "\n");
                                sharingIntent.putExtra(Intent.EXTRA_SUBJECT, "Subject Here");
                                sharingIntent.putExtra(Intent.EXTRA_TEXT, shareBody);
                                startActivity(Intent.createChooser(sharingIntent, "Share via"));
                            }
                        });

                    } else {
                        promo.loadUrl("javascript:getShareString1();");
                    }
                } else {
                    return false;
                }
                return true;
            }
        });
    }

    /**
     * Confirms each JavaScript alert at once so the page script carries on, then returns whatever
     * the default handler returns.
     */
    private class MyWebChromeClient extends WebChromeClient {

        @Override
        public boolean onJsAlert(WebView view, String url, String message, JsResult result) {
            result.confirm();
            return super.onJsAlert(view, url, message, result);
        }
    }

    /**
     * Opens every requested URL inside the same WebView and reports it as handled, so no external
     * browser is started.
     */
    public class MyBrowser extends WebViewClient {

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            view.loadUrl(url);
            return true;
        }
    }

    /**
     * Bridge object added as AndroidApp on versions below API 19. The page passes receiveHtml a
     * plain string, so no quote stripping is needed before splitting.
     */
    public class WebViewJavaScriptInterface {

        Context context;

        public WebViewJavaScriptInterface(Context context) {
            this.context = context;
        }

        /**
         * Page script can call this method only because of the annotation, and WebView calls
         * bridge methods on a background thread. The value is split as in the link handlers and
         * navigation goes through NotificationHelper without setting outsideIntent. A null pointer
         * exception, such as one from a detached fragment, is ignored silently; other errors are
         * printed.
         */
        @JavascriptInterface
        public void receiveHtml(String value) {
            try {
                if(value != null && !value.equals(""))
                {

                    String[] valueArray=value.split(".::.");
                    NotificationHelper notificationHelper=new NotificationHelper();
                    notificationHelper.nextIntent(valueArray[1],valueArray[1],valueArray[2],getContext(),aes,0);
                }
            }catch (NullPointerException e){}
            catch (Exception e)
            {
                e.printStackTrace();
            }
        }
    }
}
