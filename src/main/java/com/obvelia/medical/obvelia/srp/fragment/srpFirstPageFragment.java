/*
 * Shows the faculty grid from a static list that must be filled before this fragment's view is
 * created. Each view creation binds the grid, sets Srp.fragmentNumber to 1 and attaches a
 * GridViewAdapter when the list has entries.
 */
package com.obvelia.medical.obvelia.srp.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.obvelia.medical.obvelia.R;
import com.obvelia.medical.obvelia.Srp;
import com.obvelia.medical.obvelia.model.srpFaculty;
import com.obvelia.medical.obvelia.srp.adapter.GridViewAdapter;

import java.util.ArrayList;

public class srpFirstPageFragment extends Fragment {


    @BindView(R.id.srp_first_page_grid_view)
    GridView gridView;
    Unbinder unbinder;
    /**
     * Shared by every instance; if it is null or empty, the grid gets no adapter.
     */
    public static ArrayList<srpFaculty> srpFaculties;

    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.srp_first_page, container, false);
        // Kept so the bindings can be released later; binding fills gridView from the inflated
        // view.
        unbinder= ButterKnife.bind(this, view);
        Srp.fragmentNumber=1;
        if(srpFaculties!=null&& srpFaculties.size()>0) {

            GridViewAdapter adapter;
            // Passing getFragmentManager makes cell taps run their transaction in the manager that
            // hosts this fragment.
            adapter = new GridViewAdapter(view.getContext(), srpFaculties,getFragmentManager());
            gridView.setAdapter(adapter);
        }
        return view;
    }
}
