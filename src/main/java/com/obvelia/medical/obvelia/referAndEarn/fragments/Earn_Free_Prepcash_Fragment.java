/*
 * Loads the list of ways to earn free PrepCash from the server and shows it in a RecyclerView,
 * with a progress bar while the request runs. onCreateView reads the stored user, sets the layout
 * manager and starts the request. The success callback parses the JSON with VolleyOperations and
 * installs a new adapter. On error the spinner is hidden and the list stays empty.
 */
package com.obvelia.medical.obvelia.referAndEarn.fragments;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import com.android.volley.VolleyError;
import com.obvelia.medical.obvelia.Constant.Constant;
import com.obvelia.medical.obvelia.DatabaseOperations.DataHandlerUser;
import com.obvelia.medical.obvelia.DatabaseOperations.DatabaseHandler;
import com.obvelia.medical.obvelia.Helper.HelperVolley;
import com.obvelia.medical.obvelia.Helper.IResult;
import com.obvelia.medical.obvelia.Helper.VolleyOperations;
import com.obvelia.medical.obvelia.R;
import com.obvelia.medical.obvelia.model.ReferAndEarn;
import com.obvelia.medical.obvelia.model.User;
import com.obvelia.medical.obvelia.referAndEarn.adapters.Earn_Free_Prepcash_Adapter;

import java.util.ArrayList;

import org.json.JSONObject;

//apps whose subscription or download earns free PrepCash
public class Earn_Free_Prepcash_Fragment extends Fragment {

    RecyclerView recyclerView;
    ProgressBar progressBar;
    /**
     * Null until a request succeeds, and replaced by each successful response.
     */
    public ArrayList<ReferAndEarn> referAndEarns;
    DatabaseHandler databaseHandler;
    SharedPreferences sharedPreferences;
    String aes;
    User user;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.earn_free_prepcash_fragment, container, false);
        recyclerView = (RecyclerView) v.findViewById(R.id.earn_recycler_view);
        progressBar = (ProgressBar) v.findViewById(R.id.earn_progress);

        databaseHandler = new DatabaseHandler(getContext());
        sharedPreferences = getContext().getSharedPreferences("fmt", Context.MODE_PRIVATE);
        // The stored key is passed to getUser to read the local user record.
        aes = sharedPreferences.getString("AESKey", "");
        DataHandlerUser dataHandlerUser = new DataHandlerUser();
        user = dataHandlerUser.getUser(databaseHandler, aes);

        // Set before the request, so the adapter installed later in the callback can lay out at
        // once.
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
        volleyInitial();
        return v;
    }

    public void volleyInitial() {
        progressBar.setVisibility(View.VISIBLE);
        // Both callbacks hide the progress bar, so it does not stay visible after a reply or an
        // error.
        IResult mResultCallback = new IResult() {
            @Override
            public void notifySuccess(String requestType, JSONObject response) {
                progressBar.setVisibility(View.GONE);
                VolleyOperations volleyOperations = new VolleyOperations();
                // getReferAndEarns receives the user along with the response.
                referAndEarns = volleyOperations.getReferAndEarns(response, user);
                recyclerView.setAdapter(new Earn_Free_Prepcash_Adapter(referAndEarns, getContext()));
            }

            @Override
            public void notifyError(String requestType, VolleyError error) {
                progressBar.setVisibility(View.GONE);
            }
        };
        HelperVolley mVolleyService = new HelperVolley(mResultCallback, getContext());
        // No JSON body is sent; every field travels in the parameter string.
        JSONObject sendObj = null;
        try {
            // Values are joined into the string as they are. A null user throws inside this try
            // and the exception is swallowed, which leaves the spinner visible.
            mVolleyService.postDataVolleyParamsEncrypted("POSTCALL", "email=" + user.getEmail() + "&courseID=" + user.getCourseId() + "&appName=" + Constant.appName + "&platform=android&version=14", sendObj, getContext(), "https://app.example/api/app/v2/apps/psychiatry/referAndEarn/earnPrepcash.php?");
        } catch (Exception e) {
        }
    }
}
