/*
 * Shows the solutions of one paper as tabbed pages, reading them from the local database when rows
 * exist and otherwise from a network request. checkData drives the flow. Cached rows are shown at
 * once through setData, and with background set to true a fresh request is made whose response is
 * passed, with this fragment, to a BackgroundOperation task. With no cached rows, insertResponse
 * parses the response, stores it, reads it back and shows it. A bottom dialog built in
 * onCreateView holds two filter lists, and applyFilters queries the database with the static
 * selected and selectedSubject values and rebuilds the pager.
 */
package com.obvelia.medical.obvelia.testSeries.fragments;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.android.volley.VolleyError;
import com.obvelia.medical.obvelia.Constant.Constant;
import com.obvelia.medical.obvelia.DatabaseOperations.DataHandlerAnalysis;
import com.obvelia.medical.obvelia.DatabaseOperations.DataHandlerUser;
import com.obvelia.medical.obvelia.DatabaseOperations.DatabaseHandler;
import com.obvelia.medical.obvelia.Helper.BackgroundOperation;
import com.obvelia.medical.obvelia.Helper.Connectivity;
import com.obvelia.medical.obvelia.Helper.HelperVolley;
import com.obvelia.medical.obvelia.Helper.IResult;
import com.obvelia.medical.obvelia.Helper.VolleyOperations;
import com.obvelia.medical.obvelia.LoginHelper;
import com.obvelia.medical.obvelia.R;
import com.obvelia.medical.obvelia.model.Solution;
import com.obvelia.medical.obvelia.model.SolutionSubjects;
import com.obvelia.medical.obvelia.model.User;
import com.obvelia.medical.obvelia.prepare.adapter.BottomSheetFilterRecyclerOne;
import com.obvelia.medical.obvelia.prepare.adapter.BottomSheetRecyclerTwo;
import com.obvelia.medical.obvelia.testSeries.adapter.SolutionPagerAdapter;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SolutionFragment extends Fragment {

  /**
   * paperID comes from the hosting activity's intent; aes is read from shared preferences and
   * passed to every database read.
   */
  String paperID, aes;
  @BindView(R.id.pager)
  ViewPager pager;
  @BindView(R.id.tabs)
  TabLayout tabs;
  @BindView(R.id.toolbar_back)
  ImageView backk;
  @BindView(R.id.show_solutions_filter)
  TextView filters;
  SolutionPagerAdapter adapter;
  @BindView(R.id.main_layout_fragment)
  LinearLayout linearLayout;
  RecyclerView top;
  ListView bottom;
  Dialog dialog;
  TextView applyFilter, icon_cross;
  DatabaseHandler databaseHandler;
  DataHandlerAnalysis dataHandlerAnalysis;
  /**
   * Set to true when cached rows are shown. It makes setData start a refresh request and makes
   * insertResponse hand that response to a BackgroundOperation instead of parsing it here.
   */
  boolean background = false;
  @BindView(R.id.progressBar2)
  ProgressBar progressBar;
  /**
   * Static filter state shared beyond this instance; it is passed with selectedSubject to
   * getFilterd and reset to "no" each time the view is built.
   */
  public static String selected = "no";
  SharedPreferences sharedPreferences;
  User user;


  public static ArrayList<String> selectedSubject = new ArrayList<>();

  ArrayList<SolutionSubjects> solutionSubjectses;

  private LinearLayoutManager mLinearLayout;

  private Bundle bundle;
  private ArrayList<Solution> solutionArrayList;

  public SolutionFragment() {
    // Required empty public constructor
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);


  }

  private View mView;

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container,
                           Bundle savedInstanceState) {

    mView = inflater.inflate(R.layout.analysis_solution, container, false);

    ButterKnife.bind(this, mView);

    // Static filters are reset here, otherwise choices from an earlier screen would carry into
    // this screen's first applyFilters.
    selected = "no";
    selectedSubject.clear();
    backk.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        onbackPressed();
      }
    });
    // The filter button stays hidden until setData has data to filter.
    filters.setVisibility(View.INVISIBLE);
    Typeface font = Typeface.createFromAsset(getContext().getAssets(), "fontawesome-webfont.ttf");
    filters.setTypeface(font);

    Intent intent = getActivity().getIntent();
    // The activity must be started with extras holding "paperId".
    paperID = intent.getExtras().getString("paperId");
    databaseHandler = new DatabaseHandler(getContext());
    dataHandlerAnalysis = new DataHandlerAnalysis();
    sharedPreferences = getContext().getSharedPreferences("fmt", Context.MODE_PRIVATE);
    aes = sharedPreferences.getString("AESKey", "");
    DataHandlerUser dataHandlerUser = new DataHandlerUser();
    user = dataHandlerUser.getUser(databaseHandler, aes);
    // The filter dialog is built once per view and reused: showFilters toggles it and setData
    // fills its two lists.
    dialog = new Dialog(getContext());
    WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
    lp.copyFrom(dialog.getWindow().getAttributes());
    dialog.setContentView(R.layout.bottom_sheet_content);
    top = dialog.findViewById(R.id.bottom_sheet_recycler_view);
    bottom = dialog.findViewById(R.id.bottom_sheet_recycler_view1);
    icon_cross = dialog.findViewById(R.id.icon_cross);
    applyFilter = dialog.findViewById(R.id.bottom_sheet_apply_filter);
    // The dialog window is stretched to full width, kept to content height and pinned to the
    // bottom, which gives it a bottom-sheet look.
    lp.width = WindowManager.LayoutParams.MATCH_PARENT;
    lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
    lp.gravity = Gravity.BOTTOM;
    lp.windowAnimations = R.style.DialogAnimation;
    dialog.getWindow().setAttributes(lp);
    applyFilter.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        applyFilters();
      }
    });

    // This runs last because checkData may call setData, which needs the dialog views found above.
    checkData();

    return mView;
  }

  public void onbackPressed() {
    getActivity().onBackPressed();
  }

  /**
   * A null or empty result keeps the current pages and shows a message; the dialog closes in both
   * cases.
   */
  public void applyFilters() {

    ArrayList<Solution> filterd = dataHandlerAnalysis.getFilterd(databaseHandler, paperID, aes, selected, selectedSubject);
    if (filterd != null && filterd.size() > 0) {
      commonSetData(filterd);
    } else {
      LoginHelper loginHelper = new LoginHelper();
      loginHelper.showMessageDialog("There are no questions in this filter", getActivity());
    }

    dialog.dismiss();


  }

  @OnClick(R.id.show_solutions_filter)
  public void showFilters() {

    // The filter button toggles the dialog: a second tap closes it.
    if (dialog.isShowing())
      dialog.dismiss();
    else {
      WindowManager.LayoutParams params = dialog.getWindow().getAttributes();
      // The screen behind is dimmed to 60 percent while the dialog is open.
      params.flags |= WindowManager.LayoutParams.FLAG_DIM_BEHIND;
      params.dimAmount = .6f;
      dialog.getWindow().setAttributes(params);
      dialog.getWindow().setBackgroundDrawableResource(R.color.grey);
      dialog.show();
    }

  }

  public void checkData() {

    // Any non-empty map counts as cached data; its "all" entry is the unfiltered list shown first,
    // and the whole map feeds the top filter list.
    HashMap<String, ArrayList<Solution>> solutionsHashMap = dataHandlerAnalysis.getSolutions(databaseHandler, paperID, aes);
    if (solutionsHashMap != null && solutionsHashMap.size() != 0) {
      // This is set before setData, so setData also issues a refresh request.
      background = true;
      ArrayList<SolutionSubjects> solutionSubjectses = dataHandlerAnalysis.getSolutionSubjects(databaseHandler, paperID, aes);
      setData(solutionsHashMap.get("all"), solutionsHashMap, solutionSubjectses);
    } else {
      if (Connectivity.isConnected(getContext())) {
        progressBar.setVisibility(View.VISIBLE);
        volleyInitial(getContext());
      } else {
        // Offline with nothing cached: the connection dialog's OK button retries checkData.
        Connection_Dialog();
      }
    }

  }

  public void
  volleyInitial(Context context) {

    IResult mResultCallback = new IResult() {
      @Override
      public void notifySuccess(String requestType, JSONObject response) {
        insertResponse(response);

      }

      @Override
      public void notifyError(String requestType, VolleyError error) {
        // The spinner is hidden on failure, and the toast is skipped if the fragment no longer has
        // a context.
        progressBar.setVisibility(View.INVISIBLE);
        if (getContext() != null) {
          Toast.makeText(getContext(), "Something went wrong,please try again later", Toast.LENGTH_LONG).show();
        }
      }
    };
    HelperVolley mVolleyService = new HelperVolley(mResultCallback, context);
    JSONObject sendObj = null;
    try {
      // The form parameters carry the user's email and course id, the paper id and the app name.
      mVolleyService.postDataVolleyParamsEncrypted("POSTCALL", "email=" + user.getEmail() + "&paperID=" + paperID + "&courseID=" + user.getCourseId()+"&appName="+ Constant.appName, sendObj, context, "https://medical.obvelia.com/api/app/v2/solutions3.php?");
    } catch (Exception e) {

    }

  }

  public void insertResponse(JSONObject response) {
    progressBar.setVisibility(View.INVISIBLE);
    try {
      // While cached data is on screen, the response goes to a background task with this fragment
      // and the response set before execute.
      if (background) {
        BackgroundOperation backgroundOperation = new BackgroundOperation("solutions");
        backgroundOperation.solutionFragment = this;
        backgroundOperation.response = response;
        backgroundOperation.execute("res");
      } else {
        VolleyOperations volleyOperations = new VolleyOperations();
        // The response must hold "solutions" and "subjects" arrays; otherwise a JSONException is
        // thrown, caught below, and nothing is shown.
        JSONArray solutions = response.getJSONArray("solutions");
        JSONArray subjects = response.getJSONArray("subjects");
        ArrayList<Solution> solutions1 = volleyOperations.getSolution(solutions, paperID);
        ArrayList<SolutionSubjects> subjects1 = volleyOperations.getSolutionSubjects(subjects, paperID);
        // The rows are stored and then read back, so the pages come from the same database query
        // as the cached path and the filters see the same rows.
        dataHandlerAnalysis.insertSolution(solutions1, databaseHandler, paperID);
        dataHandlerAnalysis.insertSubject(subjects1, databaseHandler, paperID);

        HashMap<String, ArrayList<Solution>> solutionsHashMap = dataHandlerAnalysis.getSolutions(databaseHandler, paperID, aes);
        ArrayList<SolutionSubjects> solutionSubjectses = dataHandlerAnalysis.getSolutionSubjects(databaseHandler, paperID, aes);
        // isAdded guards against the fragment being detached while the request was in flight,
        // since setData uses getContext.
        if (!background && isAdded())
          setData(solutionsHashMap.get("all"), solutionsHashMap, solutionSubjectses);
        background = false;
      }
    } catch (JSONException e) {

    }


  }

  /**
   * Stores a refreshed response without touching the screen; background is cleared first, and the
   * two reads at the end discard their results.
   */
  public void insertResponseBackground(JSONObject response) {
    try {
      background = false;
      VolleyOperations volleyOperations = new VolleyOperations();
      JSONArray solutions = response.getJSONArray("solutions");
      JSONArray subjects = response.getJSONArray("subjects");
      ArrayList<Solution> solutions1 = volleyOperations.getSolution(solutions, paperID);
      ArrayList<SolutionSubjects> subjects1 = volleyOperations.getSolutionSubjects(subjects, paperID);
      dataHandlerAnalysis.insertSolution(solutions1, databaseHandler, paperID);
      dataHandlerAnalysis.insertSubject(subjects1, databaseHandler, paperID);

      dataHandlerAnalysis.getSolutions(databaseHandler, paperID, aes);
      dataHandlerAnalysis.getSolutionSubjects(databaseHandler, paperID, aes);

    } catch (JSONException e) {

    }
  }

  /**
   * Builds the pages and fills both filter lists. Only the cached path has background true here,
   * so a response shown through insertResponse never starts a second request.
   */
  public void setData(ArrayList<Solution> solutionArrayList, HashMap<String, ArrayList<Solution>> stringArrayListHashMap, ArrayList<SolutionSubjects> solutionSubjectses) {
    commonSetData(solutionArrayList);
    filters.setVisibility(View.VISIBLE);
    Typeface font = Typeface.createFromAsset(getContext().getAssets(), "fontawesome-webfont.ttf");
    icon_cross.setTypeface(font);
    icon_cross.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        dialog.dismiss();
      }
    });


    LinearLayoutManager mLayoutManager = new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false);
    // The top horizontal list gets the whole map of filter lists, and the bottom list gets the
    // paper's subjects.
    BottomSheetFilterRecyclerOne bottomSheetFilterRecyclerOne = new BottomSheetFilterRecyclerOne(getContext(), stringArrayListHashMap);
    top.setHasFixedSize(true);
    top.setNestedScrollingEnabled(false);
    top.setLayoutManager(mLayoutManager);
    top.setAdapter(bottomSheetFilterRecyclerOne);
    BottomSheetRecyclerTwo bottomSheetRecyclerTwo = new BottomSheetRecyclerTwo(getContext(), solutionSubjectses);
    bottom.setAdapter(bottomSheetRecyclerTwo);
    if (background)
      volleyInitial(getContext());

  }


  /**
   * A null list is ignored. Each call builds a new adapter, so a filter result fully replaces the
   * current pages and tabs.
   */
  public void commonSetData(ArrayList<Solution> solutionArrayList) {
    if (solutionArrayList != null) {
      adapter = new SolutionPagerAdapter(getContext(), getFragmentManager(), solutionArrayList);

      pager.setAdapter(adapter);

      tabs.setupWithViewPager(pager);

      // Each tab gets a custom view built by the adapter for the same index.
      for (int i = 0; i < tabs.getTabCount(); i++) {
        TabLayout.Tab tab = tabs.getTabAt(i);
        tab.setCustomView(adapter.getTabView(i));
      }

      //Methods to give equal padding
      int innerMarginPx = 0;
      // Both margins are zero, so every tab ends with zero margins. The first tab gets outer then
      // inner and the last gets inner then outer, so with a single tab only the first-tab branch
      // runs.
      int outerMarginPx = 0;

      // The TabLayout's first child is the strip that holds the tab views; the loop runs only if
      // it is a ViewGroup.
      View tabStrip = tabs.getChildAt(0);
      if (tabStrip instanceof ViewGroup) {
        ViewGroup tabStripGroup = (ViewGroup) tabStrip;
        int childCount = ((ViewGroup) tabStrip).getChildCount();
        for (int i = 0; i < childCount; i++) {
          View tabView = tabStripGroup.getChildAt(i);
          // Clearing the minimum width and horizontal padding lets each tab shrink to its content.
          tabView.setMinimumWidth(0);
          tabView.setPadding(0, tabView.getPaddingTop(), 0, tabView.getPaddingBottom());
          if (tabView.getLayoutParams() instanceof ViewGroup.MarginLayoutParams) {
            ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) tabView.getLayoutParams();
            if (i == 0) {
              adapter.settingMargin(layoutParams, outerMarginPx, innerMarginPx);
            } else if (i == childCount - 1) {
              adapter.settingMargin(layoutParams, innerMarginPx, outerMarginPx);
            } else {
              adapter.settingMargin(layoutParams, innerMarginPx, innerMarginPx);
            }
          }
        }

        // A layout pass is requested so the changed margins and padding take effect.
        tabs.requestLayout();

      }

    }

  }


  private void Connection_Dialog() {
    // This local dialog is separate from the filter dialog field of the same name.
    final Dialog dialog = new Dialog(getContext());
    // The dialog cannot be dismissed by back or outside taps, so only its two buttons close it.
    dialog.setCancelable(false);
    dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
    dialog.setContentView(R.layout.connection_error);
    TextView Ok = dialog.findViewById(R.id.ok);
    TextView cancel = dialog.findViewById(R.id.connection_error_dismiss);

    Ok.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        // OK closes the dialog and retries only once a connection exists; otherwise the dialog
        // stays open.
        if (Connectivity.isConnected(getContext())) {
          dialog.dismiss();
          checkData();
        }


      }
    });
    cancel.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        // Cancel closes the dialog without retrying, which leaves the pager empty.
        dialog.dismiss();
      }
    });

    dialog.show();
  }

}
