/*
 * Shows bookmarked solutions for one paper, read from the local database, or a placeholder card
 * when there are none. onCreateView takes the paper id from the hosting activity's intent, sets up
 * the database helpers and loads the stored user with the AES key from the "fmt" shared
 * preferences. volleyInitial posts the user's email and paper id to a remote solutions endpoint. A
 * successful reply goes to insertResponse, which stores it, and setAdapter then rereads the
 * bookmarked rows from the database. volleyInitial reads user and paperID, so onCreateView must
 * have run first.
 */
package com.obvelia.medical.obvelia.testSeries.fragments;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.CardView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.android.volley.VolleyError;
import com.obvelia.medical.obvelia.Constant.Constant;
import com.obvelia.medical.obvelia.DatabaseOperations.DataHandlerAnalysis;
import com.obvelia.medical.obvelia.DatabaseOperations.DataHandlerUser;
import com.obvelia.medical.obvelia.DatabaseOperations.DatabaseHandler;
import com.obvelia.medical.obvelia.Helper.HelperVolley;
import com.obvelia.medical.obvelia.Helper.IResult;
import com.obvelia.medical.obvelia.Helper.VolleyOperations;
import com.obvelia.medical.obvelia.R;
import com.obvelia.medical.obvelia.model.Solution;
import com.obvelia.medical.obvelia.model.SolutionSubjects;
import com.obvelia.medical.obvelia.model.User;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class BookMarkedFragment extends Fragment {

    @BindView(R.id.analysis_bookmark_recyclerview)
    RecyclerView mRecyclerView;

    @BindView(R.id.analysis_bookmark_no_bookmark)
    CardView noBookMark;

    private ArrayList<Solution> solutionArrayList;
    DatabaseHandler databaseHandler;
    DataHandlerAnalysis dataHandlerAnalysis;
    private LinearLayoutManager mLinearLayout;
    private Bundle bundle;

    private View mView;
    User user;
    SharedPreferences sharedPreferences;
    String aes;
    private int noOfRightAnswer, mAttemptsQuesions;
    String paperID;

    public void onCreate(Bundle savedInstance) {
        super.onCreate(savedInstance);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mView = inflater.inflate(R.layout.analysis_bookmark, container, false);

        // Binding must follow inflation directly so the @BindView fields are set before any method
        // uses them.
        ButterKnife.bind(this, mView);

        Intent intent = getActivity().getIntent();
        // The hosting activity must be started with extras that hold "paperId"; when there are no
        // extras, getExtras returns null and this line throws.
        paperID = intent.getExtras().getString("paperId");

        databaseHandler = new DatabaseHandler(getContext());
        dataHandlerAnalysis = new DataHandlerAnalysis();

        sharedPreferences = getContext().getSharedPreferences("fmt", Context.MODE_PRIVATE);
        // The same key is passed to every database read and user lookup that takes aes.
        aes = sharedPreferences.getString("AESKey", "");
        DataHandlerUser dataHandlerUser = new DataHandlerUser();
        user = dataHandlerUser.getUser(databaseHandler, aes);
        checkData();

        return mView;
    }

    public void checkData()
    {
    }

    private void setAdapter() {
        ArrayList<Solution> bookMarkedSolutions = dataHandlerAnalysis.getBookMarkedSolutions(databaseHandler, paperID, aes);
        // Null and empty are handled alike: the list is hidden and the no-bookmark card is shown.
        if (bookMarkedSolutions == null || bookMarkedSolutions.size() == 0) {
            mRecyclerView.setVisibility(View.GONE);
            noBookMark.setVisibility(View.VISIBLE);
        } else {
            mLinearLayout = new LinearLayoutManager(getActivity());
            mRecyclerView.setLayoutManager(mLinearLayout);
        }
    }

    public void volleyInitial(Context context) {

        // Errors are ignored, so a failed request leaves the screen as it was.
        IResult mResultCallback = new IResult() {
            @Override
            public void notifySuccess(String requestType, JSONObject response) {
                insertResponse(response);
            }

            @Override
            public void notifyError(String requestType, VolleyError error) {
            }
        };
        HelperVolley mVolleyService = new HelperVolley(mResultCallback, context);
        JSONObject sendObj = null;
        try {
            // The parameters are joined into one query-style string. Any exception is swallowed,
            // so nothing is sent if user is null or the request cannot be built.
            mVolleyService.postDataVolleyParamsEncrypted("POSTCALL", "email=" + user.getEmail() + "&paperID=" + paperID + "&course=Medical PG" + "&appName=" + Constant.appName, sendObj, context, "https://medical.testprep.example/api/app/v2/solutions3.php?");
        } catch (Exception e) {
        }

    }

    public void insertResponse(JSONObject response) {
        try {
            VolleyOperations volleyOperations = new VolleyOperations();

            // Both arrays must be present. getJSONArray throws JSONException for a missing key,
            // the catch below swallows it, and nothing is stored or shown.
            JSONArray solutionJson = response.getJSONArray("solutions");
            JSONArray subjectJson = response.getJSONArray("subjects");

            ArrayList<Solution> solutions = volleyOperations.getSolution(solutionJson, paperID);
            ArrayList<SolutionSubjects> subjects = volleyOperations.getSolutionSubjects(subjectJson, paperID);

            // Stored before setAdapter runs so that its database query sees the new rows.
            dataHandlerAnalysis.insertSolution(solutions, databaseHandler, paperID);
            dataHandlerAnalysis.insertSubject(subjects, databaseHandler, paperID);

            setAdapter();


        } catch (JSONException e) {
        }
    }
}
