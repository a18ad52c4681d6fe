/*
 * Shows the dashboard headings as a vertical list. The data comes from a static list that is
 * shared by every instance and filled from outside this fragment. The list is read only once, in
 * onCreateView, so later changes to it only appear when the view is created again. When the list
 * is null or empty, the adapter is never set and the screen stays empty.
 */
package com.obvelia.medical.obvelia.prepare.fragment;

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

import com.obvelia.medical.obvelia.R;
import com.obvelia.medical.obvelia.model.PrepareHeads;
import com.obvelia.medical.obvelia.prepare.adapter.Prepare_Dashboard_Test_Adapter;

import java.util.ArrayList;

public class Prepare_Dashboard_Fragment extends Fragment {

    /**
     * Static, so every instance reads whatever list was last assigned and does not copy it.
     */
    public static ArrayList<PrepareHeads> prepareHeadsArrayList;
    Unbinder unbinder = null;
    @BindView(R.id.lesson_list)
    RecyclerView recyclerViewMain;
    Prepare_Dashboard_Test_Adapter dashboard_test_adapter;
    public boolean isBackground = false;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.prepare_dashboard_fragment, container, false);
        unbinder = ButterKnife.bind(this, v);

        if(prepareHeadsArrayList != null && prepareHeadsArrayList.size() > 0) {

            dashboard_test_adapter = new Prepare_Dashboard_Test_Adapter(getContext(), prepareHeadsArrayList, getFragmentManager());
            LinearLayoutManager mLayoutManager = new LinearLayoutManager(getContext(),LinearLayoutManager.VERTICAL,false);
            // Declares that the RecyclerView's own size does not change when the adapter contents
            // change.
            recyclerViewMain.setHasFixedSize(true);
            recyclerViewMain.setNestedScrollingEnabled(false);
            recyclerViewMain.setLayoutManager(mLayoutManager);
            recyclerViewMain.setAdapter(dashboard_test_adapter);
        }

        return v;
    }
}
