/*
 * Lists the packages held in the static packagesArrayList and opens a Package_Detail_Fragment for
 * the tapped one. The list must be assigned before the view is created; a null list shows as
 * empty. Selecting an item hands the package over through static fields before the transaction
 * commits, because the detail fragment reads its package when its view is built.
 */
package com.obvelia.medical.obvelia.packages.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnItemClick;
import butterknife.Unbinder;

import com.obvelia.medical.obvelia.R;
import com.obvelia.medical.obvelia.model.Packages;
import com.obvelia.medical.obvelia.packages.adapter.Package_List_Adapter;

import java.util.ArrayList;

public class Package_List_Fragment extends Fragment {
    public static ArrayList<Packages> packagesArrayList;
    @BindView(R.id.pack_list)
    ListView package_list;
    Package_List_Adapter adapter;
    FragmentManager fm;
    public static Packages  packages;
    Unbinder unbinder;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.package_list_fragment,container,false);
        unbinder = ButterKnife.bind(this, view);
        fm = getActivity().getSupportFragmentManager();
        adapter = new Package_List_Adapter(packagesArrayList);
        package_list.setAdapter(adapter);
        // Marks the list screen as fragment 1 for the activity and hides the activity's footer.
        com.obvelia.medical.obvelia.packages.Packages.fragmentNumber =1;
        com.obvelia.medical.obvelia.packages.Packages.footer.setVisibility(View.GONE);
        return view;
    }

    @OnItemClick(R.id.pack_list)
    public void onItemClick( AdapterView<?> adapterView, View view, int pos, long l) {
        try {
            // The selected package is stored here and in the detail fragment's static field. The
            // detail fragment's field must be set before commit, because that fragment reads it in
            // onCreateView.
            packages = packagesArrayList.get(pos);
            Package_Detail_Fragment fr = new Package_Detail_Fragment();
            Package_Detail_Fragment.packages = packagesArrayList.get(pos);

            FragmentTransaction ft = fm.beginTransaction();
            // The named back-stack entry "packagesBack" lets Back, or a pop by that name, return
            // to this list.
            ft.replace(R.id.mainFragmentContainer, fr, Package_Detail_Fragment.class.getName()).addToBackStack("packagesBack");
            ft.commit();
        }catch (IllegalStateException e){
            Log.d("exp",String.valueOf(e.getMessage()));
        }catch (NullPointerException e){
            Log.d("exp",String.valueOf(e.getMessage()));
        }
        catch (Exception e){
            Log.d("exp",String.valueOf(e.getMessage()));
        }
    }
}
