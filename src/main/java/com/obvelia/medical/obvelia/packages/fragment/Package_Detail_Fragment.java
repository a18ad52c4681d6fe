/*
 * Shows one package's details and starts enrolment. onCreateView depends on the static packages
 * field being set beforehand, which Package_List_Fragment does on item click. It splits the
 * package's detail string into the adapter's static list, attaches the adapter, and reads the
 * stored AES key. Clicking the enroll text calls textClick, which loads the user if the activity
 * holds none and swaps in a package_payment fragment carrying the package and contact data. With
 * no package set, the enroll text is hidden and no adapter is attached.
 */
package com.obvelia.medical.obvelia.packages.fragment;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.obvelia.medical.obvelia.DatabaseOperations.DataHandlerUser;
import com.obvelia.medical.obvelia.DatabaseOperations.DatabaseHandler;
import com.obvelia.medical.obvelia.Faq_activity;
import com.obvelia.medical.obvelia.R;
import com.obvelia.medical.obvelia.model.Packages;
import com.obvelia.medical.obvelia.packages.adapter.Package_Detail_Adapter;

import java.util.ArrayList;

public class Package_Detail_Fragment extends Fragment {
    @BindView(R.id.detail_list)
    ListView pack_detail_list;
    @BindView(R.id.enroll_txt)
    TextView enroll;
    @BindView(R.id.package_validity)
    TextView validity;
    @BindView(R.id.querylink_txt)
    TextView querylink_txt;
    Package_Detail_Adapter adapter;
    FragmentManager fm;
    /**
     * Static input set by the caller before this fragment's view is created; it outlives any
     * single fragment instance.
     */
    public static Packages packages;
    Unbinder unbinder;
    SharedPreferences sharedPreferences;
    String aes;
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.package_detail_fragment, container , false);
        unbinder = ButterKnife.bind(this, view);
        // Hides the activity's footer and records 2 as the current fragment number, where the list
        // screen records 1.
        com.obvelia.medical.obvelia.packages.Packages.footer.setVisibility(View.GONE);
        fm = getActivity().getSupportFragmentManager();
        com.obvelia.medical.obvelia.packages.Packages.fragmentNumber =2;
        if (packages!=null){
            // The split list must be assigned before the adapter is created and attached, because
            // the adapter's getCount reads the static list.
            Package_Detail_Adapter.stringArrayList =getPackageDetail(packages.getDetails());
            adapter = new Package_Detail_Adapter(packages);
            pack_detail_list.setAdapter(adapter);
            sharedPreferences = getContext().getSharedPreferences("fmt", Context.MODE_PRIVATE);
            // The key is read only when a package is set. textClick needs it, and textClick can
            // only be reached through the enroll text, which is hidden otherwise.
            aes = sharedPreferences.getString("AESKey", "");
            querylink_txt.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(getActivity(),Faq_activity.class);
                    startActivity(intent);
                }
            });
            try{
                Typeface font1 = Typeface.createFromAsset(getContext().getAssets(), "verdana.ttf");
                enroll.setTypeface(font1);
                querylink_txt.setTypeface(font1);
            }catch (Exception e){}
        }
        else {
            // Without a package there is nothing to enrol in, so the enroll control is hidden and
            // the list stays without an adapter.
            enroll.setVisibility(View.GONE);
        }
        return view;
    } // onCreateView

    @OnClick(R.id.enroll_txt)
    public void textClick(){
        try {
            // The user is loaded from the database only once and then kept in the activity's
            // static field for later clicks.
            if (com.obvelia.medical.obvelia.packages.Packages.user == null) {
                DataHandlerUser dataHandlerUser = new DataHandlerUser();
                com.obvelia.medical.obvelia.packages.Packages.user = dataHandlerUser.getUser(new DatabaseHandler(getContext()), aes);
            }

            package_payment fr = new package_payment();
            fr.packName = packages.getName();
            // The ID string must be a decimal integer. Otherwise a NumberFormatException, which is
            // an IllegalArgumentException, is swallowed below without logging.
            fr.packID = Integer.parseInt(packages.getId());
            fr.email = com.obvelia.medical.obvelia.packages.Packages.user.getEmail();
            fr.phone = com.obvelia.medical.obvelia.packages.Packages.user.getPhone();
            fr.amount = packages.getAmount();

            FragmentTransaction ft = fm.beginTransaction();
            // Replaces whatever is in the main container and adds the change to the back stack, so
            // Back returns to this detail screen.
            ft.replace(R.id.mainFragmentContainer, fr, package_payment.class.getName()).addToBackStack(null);
            ft.commit();
        }catch (IllegalStateException e){
            Log.d("exp",String.valueOf(e.getMessage()));
        }catch (NullPointerException e){
            Log.d("exp",String.valueOf(e.getMessage()));
        }catch (IllegalArgumentException e){
        }
        catch (Exception e){
            Log.d("exp",String.valueOf(e.getMessage()));
        }
    }

    public ArrayList<String> getPackageDetail(String detail){
        // String.split takes a regular expression, so each dot matches any single character. A
        // literal ".::." still splits as expected; for example "Notes.::.Videos" gives "Notes" and
        // "Videos".
        String delims = ".::.";
        String[] split =detail.split(delims);
        ArrayList<String> stringArrayList = new ArrayList<String>();
        for (int i=0;i<split.length;i++){
            // A leading delimiter produces an empty first element, as ".::.a" gives "" and "a";
            // the empty element is dropped here so no blank row appears.
            if (!split[i].equals(""))
                stringArrayList.add(split[i]);
        }
        return stringArrayList;
    }

}
