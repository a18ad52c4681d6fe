/*
 * Shows the PaperInfo entries of one head in a vertical list through TestSeriesRecycler.
 * onCreateView reads paperInfos, headId and headTitle only once, so these public fields must be
 * assigned before the view is created. A null or empty list leaves the RecyclerView without
 * adapter or layout manager. Creating the view also sets the shared Constant.outside to 3 and
 * loads the user with the "AESKey" value from the "fmt" preferences.
 */
package com.obvelia.medical.obvelia.prepare.fragment;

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

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.obvelia.medical.obvelia.Constant.Constant;
import com.obvelia.medical.obvelia.DatabaseOperations.DataHandlerUser;
import com.obvelia.medical.obvelia.DatabaseOperations.DatabaseHandler;
import com.obvelia.medical.obvelia.R;
import com.obvelia.medical.obvelia.model.PaperInfo;
import com.obvelia.medical.obvelia.model.User;
import com.obvelia.medical.obvelia.prepare.adapter.TestSeriesRecycler;

import java.util.ArrayList;

public class TestSeriesFragment extends Fragment {

    Unbinder unbinder = null;
    public ArrayList<PaperInfo> paperInfos;

    public int headId;

    public String headTitle;

    @BindView(R.id.lesson_list)
    RecyclerView recyclerViewMain;


    TestSeriesRecycler testSeriesRecycler;
    String aes;
    SharedPreferences sharedPreferences;


    User user;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.prepare_dashboard_fragment, container, false);

        unbinder = ButterKnife.bind(this, view);

        // Shared static state, overwritten with 3 each time this view is created.
        Constant.outside = 3;
        sharedPreferences = getContext().getSharedPreferences("fmt", Context.MODE_PRIVATE);
        aes = sharedPreferences.getString("AESKey", "");


        DatabaseHandler databaseHandler = new DatabaseHandler(getContext());

        DataHandlerUser dataHandlerUser = new DataHandlerUser();


        user = dataHandlerUser.getUser(databaseHandler, aes);
        // With a null or empty list the RecyclerView stays unconfigured and shows nothing.
        if (paperInfos != null && paperInfos.size() > 0) {
            testSeriesRecycler = new TestSeriesRecycler(getContext(), paperInfos, getFragmentManager(), user, headId, headTitle);
            RecyclerView.LayoutManager mLayoutManager = new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false);
            // Fixed size tells the RecyclerView that adapter changes do not alter its own size, so
            // it skips re-measuring itself on each change.
            recyclerViewMain.setHasFixedSize(true);
            recyclerViewMain.setNestedScrollingEnabled(false);
            recyclerViewMain.setLayoutManager(mLayoutManager);
            recyclerViewMain.setAdapter(testSeriesRecycler);
        }

        return view;
    }

}
