/*
 * Shows the MCQ bank as one scrolling list built from locally stored MCQ groups, and starts a
 * one-time network refresh for the tab. The first time the fragment becomes visible with a
 * context, setUserVisibleHint calls checkData. If it was already marked visible when onCreateView
 * runs again, onCreateView calls checkData itself. checkData fills mcqTabValuesArrayList, which
 * filter later reuses to list the same items in a dialog. The visible and isBackground flags stop
 * a repeat load and a repeat network call on one instance.
 */
package com.obvelia.medical.obvelia.prepare.fragment;

import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ListView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.obvelia.medical.obvelia.DatabaseOperations.DataHandlerUser;
import com.obvelia.medical.obvelia.DatabaseOperations.DatabaseHandler;
import com.obvelia.medical.obvelia.DatabaseOperations.DatabaseHandlerPrepare;
import com.obvelia.medical.obvelia.Helper.SnappingLinearLayoutManager;
import com.obvelia.medical.obvelia.R;
import com.obvelia.medical.obvelia.model.McqTabValues;
import com.obvelia.medical.obvelia.model.User;
import com.obvelia.medical.obvelia.prepare.PrepareHelper;
import com.obvelia.medical.obvelia.prepare.adapter.McqVideoSmothScrollAdapter;
import com.obvelia.medical.obvelia.prepare.adapter.TestSeriesRecycler1;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

public class MCQBank extends Fragment {
    Unbinder unbinder = null;
    @BindView(R.id.lesson_list)
    public RecyclerView recyclerViewMain;

    public LinkedHashMap<String, ArrayList<McqTabValues>> hashMaps;

    /**
     * Both are set from outside: first == 1 makes onCreateView mark the fragment visible at once,
     * and tabId is passed to the network refresh.
     */
    public int first,tabId;
    User user;
    SharedPreferences sharedPreferences;
    DatabaseHandler databaseHandler;
    DatabaseHandlerPrepare databaseHandlerPrepare;
    PrepareHelper prepareHelper;
    TestSeriesRecycler1 mcqRecycler;
    /**
     * 0 until checkData has been triggered by visibility; it is only set to 1 when a context was
     * available.
     */
    int visible = 0;
    /**
     * Starts true so the network refresh in checkData runs once; recreating the view keeps the
     * same instance and does not repeat it.
     */
    boolean isBackground = true;
    Context context;
    String aes;
    ArrayList<McqTabValues> mcqTabValuesArrayList;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.prepare_dashboard_fragment, container, false);
        unbinder = ButterKnife.bind(this, v);
        databaseHandler = new DatabaseHandler(getContext());
        databaseHandlerPrepare = new DatabaseHandlerPrepare();
        DataHandlerUser dataHandlerUser = new DataHandlerUser();
        sharedPreferences = getContext().getSharedPreferences("fmt", Context.MODE_PRIVATE);
        // The stored key is passed to every database read in this class, including the user lookup
        // and the MCQ lookup.
        aes = sharedPreferences.getString("AESKey", "");

        user = dataHandlerUser.getUser(databaseHandler,aes);
        prepareHelper = new PrepareHelper();

        // Rebuilds the list on a recreated view when the fragment was already shown earlier.
        if (visible == 1) {
            checkData();
        }
        if (first == 1) {
            setUserVisibleHint(true);
        }
        return v;
    }

    /**
     * Fills the given dialog with one row per loaded item and shows it; with no items loaded yet,
     * the dialog is never shown.
     */
    public void filter(Dialog dialog) {
        Log.e("filterDialog", "filterDialog"+(mcqTabValuesArrayList != null ? mcqTabValuesArrayList.size() : 0));
        if(mcqTabValuesArrayList != null && mcqTabValuesArrayList.size() > 0){
            ArrayList<String> strings = new ArrayList<>();
            for(int i = 0;i < mcqTabValuesArrayList.size();i++){
                // Each row is encoded as name, ".::.", duration, for example "Cardio.::.30" from
                // name "Cardio" and duration 30.
                strings.add(mcqTabValuesArrayList.get(i).getName()+".::."+mcqTabValuesArrayList.get(i).getDuration());
            }
            McqVideoSmothScrollAdapter scrollSolutionAdapter = new McqVideoSmothScrollAdapter(strings, getContext(), this, dialog, null,1,null,null);
            ListView recyclerView = (ListView) dialog.findViewById(R.id.recycler_view);
            recyclerView.setAdapter(scrollSolutionAdapter);
            WindowManager.LayoutParams params = dialog.getWindow().getAttributes();
            // Dims the screen behind the dialog to 60 percent.
            params.flags |= WindowManager.LayoutParams.FLAG_DIM_BEHIND;
            params.dimAmount = 0.6f;
            dialog.getWindow().setAttributes(params);
            dialog.getWindow().setBackgroundDrawableResource(R.color.grey);

            dialog.show();
        }
    }
    public void checkData(){
        Log.e("checkData", "checkData");
        // Reads the stored MCQ groups in insertion order, one entry per group name with its items.
        LinkedHashMap<String, ArrayList<McqTabValues>> hashMaps = databaseHandlerPrepare.getAllMcqTabValues(databaseHandler,aes,5,"mcq");

        if(hashMaps != null && hashMaps.size() > 0) {
            // start index of each group in the flattened list, keyed to the group name
            HashMap<Integer,String> positions = new HashMap<>();
            int position = 0,i = 0;
            mcqTabValuesArrayList = new ArrayList<>();
            // Flattens the groups in map order into one list. For groups A with 3 items and B with
            // 2, positions becomes {0: A, 3: B} and the list holds 5 items.
            for (Map.Entry<String, ArrayList<McqTabValues>> entry : hashMaps.entrySet()) {

                String key = entry.getKey();

                if(i == 0){
                    position = 0;
                    positions.put(0, key);
                }else {
                    positions.put(position, key);
                }
                position = position+hashMaps.get(key).size();
                mcqTabValuesArrayList.addAll(hashMaps.get(key));
                i++;
            }
            // The adapter is rebuilt only when stored data exists; otherwise the RecyclerView
            // keeps whatever it already shows.
            SnappingLinearLayoutManager mLayoutManager = new SnappingLinearLayoutManager(getContext(),LinearLayoutManager.VERTICAL,false);
            mcqRecycler = new TestSeriesRecycler1(getContext(),mcqTabValuesArrayList, getFragmentManager(),user,0,"");
            recyclerViewMain.setNestedScrollingEnabled(false);
            recyclerViewMain.setLayoutManager(mLayoutManager);
            recyclerViewMain.setAdapter(mcqRecycler);
        }

        if(isBackground) {
            isBackground = false;
            Log.e("calVolleyIn", "callVolleyInia");
            // Runs even when nothing is stored yet, so the first visit can still fetch data; this
            // fragment is passed in as the target.
            prepareHelper.volleyInitialMcqTabsValues(getContext(),tabId,this,null,null,databaseHandler,databaseHandlerPrepare);
        }

    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {
            // The context is cached once; before the fragment is attached it stays null and
            // visible stays 0, so a later call can retry.
            if (context == null) {
                context = getContext();
            }
            Log.e("visible","mcqBankVisible");
            if (context != null) {
                if (visible == 0) {
                    visible = 1;
                    checkData();
                }
            }
        }
    }
}
