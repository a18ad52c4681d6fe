package com.obvelia.medical.obvelia.prepare.adapter;

import android.content.Context;
import android.support.v4.app.FragmentManager;

import com.obvelia.medical.obvelia.model.McqTabValues;
import com.obvelia.medical.obvelia.model.User;

import java.util.ArrayList;
import java.util.HashMap;

// the module list of a video tab; VideoBank keeps a field of this type and lists through MCQRecyclerListAdapter
public class MCQRecycler extends MCQRecyclerListAdapter {

    /**
     * Adds nothing; every argument goes straight to MCQRecyclerListAdapter.
     */
    public MCQRecycler(Context context, ArrayList<McqTabValues> mcqTabValues, FragmentManager fragmentManager, int video, User user, HashMap<Integer, String> positions) {
        super(context, mcqTabValues, fragmentManager, video, user, positions);
    }
}
