/*
 * Shows one prepare tab's free lessons as a single RecyclerView. It flattens topic groups read
 * from the local database into one list, plus a map of section titles keyed by start index.
 * Loading is lazy: setUserVisibleHint runs checkData once, which renders the stored rows through
 * setCommon and, on the first load, starts a server fetch through PrepareHelper with this fragment
 * passed along. filter fills an index dialog with one entry per topic, and
 * McqVideoSmothScrollAdapter sends the chosen start index back to scrollRec. A scroll request left
 * in Prepare_Second_Page_Fragment.positionScroll is applied once and then reset.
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
import com.obvelia.medical.obvelia.prepare.adapter.MCQRecyclerListAdapter;
import com.obvelia.medical.obvelia.prepare.adapter.McqVideoSmothScrollAdapter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

//the "freevideo" tab: the free lessons, grouped by topic as in VideoBank
public class VideoBank1 extends Fragment {

    Unbinder unbinder = null;

    @BindView(R.id.lesson_list)
    public RecyclerView recyclerViewMain;
    /**
     * Maps each topic title to its lessons; insertion order fixes both the order of the sections
     * and the order of the flattened list.
     */
    public LinkedHashMap<String, ArrayList<McqTabValues>> hashMaps;
    Context context;
    DatabaseHandler databaseHandler;
    DatabaseHandlerPrepare databaseHandlerPrepare;
    SharedPreferences sharedPreferences;
    /**
     * Sent with the server request in checkData.
     */
    public int tabId;
    /**
     * Compared with Prepare_Second_Page_Fragment.tabSelected; a value of 0 or a match makes
     * onCreateView start the load at once.
     */
    public int first;
    MCQRecyclerListAdapter mcqRecyclerListAdapter;
    User user;
    String aes;
    /**
     * Stays 0 until the first load triggered by a visible hint, then becomes 1, so
     * setUserVisibleHint runs checkData at most once.
     */
    int visible;
    /**
     * True until the first server fetch starts; a pending positionScroll also clears it, so that
     * load shows only the stored data.
     */
    public boolean isBackground = true;
    PrepareHelper prepareHelper;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.prepare_dashbared_saved, container, false);
        // Must come before anything touches recyclerViewMain, which the binding assigns.
        unbinder = ButterKnife.bind(this, v);

        databaseHandlerPrepare = new DatabaseHandlerPrepare();
        databaseHandler = new DatabaseHandler(getContext());
        DataHandlerUser dataHandlerUser = new DataHandlerUser();
        sharedPreferences = getContext().getSharedPreferences("fmt", Context.MODE_PRIVATE);
        prepareHelper = new PrepareHelper();
        aes = sharedPreferences.getString("AESKey", "");
        // The stored key is passed to the user lookup here and to the tab-value lookup in
        // checkData.
        user = dataHandlerUser.getUser(databaseHandler, aes);
        // Forces the one-time load for tab 0 or the selected tab now that the handlers it uses
        // have been created.
        if (first == 0 || Prepare_Second_Page_Fragment.tabSelected == first) {
            setUserVisibleHint(true);
        }
        return v;
    }

    public void setCommon(LinkedHashMap<String, ArrayList<McqTabValues>> hashMaps) {
        // A null or empty map leaves the current adapter and list untouched.
        if (hashMaps != null && hashMaps.size() > 0) {
            ArrayList<McqTabValues> mcqTabValuesArrayList = new ArrayList<>();
            int temp = 0;
            // maps the start position of each section in the flat list to its title
            HashMap<Integer, String> positStrings = new HashMap<>();
            // For groups A of 3 and B of 2, positStrings becomes {0: A, 3: B} and the flat list
            // holds 5 lessons.
            for (Map.Entry<String, ArrayList<McqTabValues>> entry : hashMaps.entrySet()) {
                positStrings.put(temp, entry.getKey());
                temp += entry.getValue().size();
                mcqTabValuesArrayList.addAll(entry.getValue());
            }
            SnappingLinearLayoutManager mLayoutManager = new SnappingLinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false);
            // The adapter gets the context field, which setUserVisibleHint fills in, along with
            // positStrings.
            mcqRecyclerListAdapter = new MCQRecyclerListAdapter(context, mcqTabValuesArrayList, getFragmentManager(), 0, user, positStrings);
            recyclerViewMain.setAdapter(mcqRecyclerListAdapter);
            recyclerViewMain.setLayoutManager(mLayoutManager);
            // Only the selected tab applies a pending scroll from the parent, and then zeroes it
            // so it is not repeated.
            if (Prepare_Second_Page_Fragment.positionScroll != 0 && first == Prepare_Second_Page_Fragment.tabSelected) {
                recyclerViewMain.scrollToPosition(Prepare_Second_Page_Fragment.positionScroll);
                Prepare_Second_Page_Fragment.positionScroll = 0;
            }
        }
    }

    public void filter(Dialog dialog) {
        try {
            if (hashMaps != null && hashMaps.size() > 0) {
                ArrayList<String> strings = new ArrayList<>();
                int temp = 0;
                for (Map.Entry<String, ArrayList<McqTabValues>> entry : hashMaps.entrySet()) {
                    // Each entry is title.::.count Modules.::.startIndex, where the start index is
                    // the running total of earlier group sizes; it matches the offsets in
                    // setCommon, for example 0 and then 3 for groups of 3 and 2.
                    strings.add(entry.getKey() + ".::." + entry.getValue().size() + " Modules.::." + temp);
                    temp += entry.getValue().size();
                }
                // Type 2 makes the adapter call scrollRec on this fragment, so the other screen
                // slots stay null.
                McqVideoSmothScrollAdapter scrollSolutionAdapter = new McqVideoSmothScrollAdapter(strings, getContext(), null, dialog, null, 2, null, this);
                ListView recyclerView = (ListView) dialog.findViewById(R.id.recycler_view);
                recyclerView.setAdapter(scrollSolutionAdapter);
                // Dims the screen behind the dialog to 60 percent before showing it.
                WindowManager.LayoutParams params = dialog.getWindow().getAttributes();
                params.flags |= WindowManager.LayoutParams.FLAG_DIM_BEHIND;
                params.dimAmount = 0.6f;
                dialog.getWindow().setAttributes(params);
                dialog.getWindow().setBackgroundDrawableResource(R.color.grey);
                dialog.show();
            }
        } catch (Exception e) {
            // Any failure, such as a dialog layout without the recycler_view id, is logged and the
            // dialog is not shown.
            Log.e("exp", "" + e.getMessage());
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {
            if (context == null) {
                context = getContext();
            }
            // visible stays 1 from then on, so later hints do not reload.
            if (context != null && visible == 0) {
                visible = 1;
                if (Prepare_Second_Page_Fragment.positionScroll != 0) {
                    isBackground = false;
                }
                checkData();
            }
        }
    }

    public void checkData() {
        // Reads the groups from the database and renders them before any network result arrives.
        hashMaps = databaseHandlerPrepare.getAllMcqTabValues(databaseHandler, aes, 5, "freevideo");
        setCommon(hashMaps);
        if (isBackground) {
            isBackground = false;
            // Runs only once per fragment, because isBackground is cleared just before it.
            prepareHelper.volleyInitialMcqTabsValues(getContext(), tabId, null, null, this, databaseHandler, databaseHandlerPrepare);
        }
    }

    public void scrollRec(int scrollpo) {
        try {
            // Before setCommon installs a layout manager this throws, and the scroll request is
            // silently dropped.
            SnappingLinearLayoutManager llm = (SnappingLinearLayoutManager) recyclerViewMain.getLayoutManager();
            llm.scrollToPositionWithOffset(scrollpo, 0);
        } catch (Exception ex) {
        }
    }
}
