/*
 * Hosts one of two fragments in the frame, chosen by the "refer" extra. A value of 1 shows the
 * referral fragment with the title "Refer and Earn"; any other value shows the free PrepCash
 * fragment. The toolbar back image routes to onBackPressed. In referral mode, onBackPressed first
 * collapses the fragment's inner panel back to its main view before leaving the screen.
 */
package com.obvelia.medical.obvelia;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.obvelia.medical.obvelia.Helper.NetworkConnection;
import com.obvelia.medical.obvelia.model.User;
import com.obvelia.medical.obvelia.prepare.adapter.MCQTabAdapter;
import com.obvelia.medical.obvelia.referAndEarn.fragments.Earn_Free_Prepcash_Fragment;

//parent activity for refer and earn fragment
public class ReferAndEarn extends CommonActivity  {

    @BindView(R.id.headertextid2)
    TextView headerText;
    @BindView(R.id.frame)
    FrameLayout frameLayout;
    /**
     * Holds the binding returned by ButterKnife.bind in onCreate.
     */
    Unbinder unbinder = null;
    int refer;
    int REQUEST_CODE_ASK_MULTIPLE_PERMISSIONS = 124;
    com.obvelia.medical.obvelia.referAndEarn.fragments.ReferAndEarn referAndEarn;
    public static User user;
    NetworkConnection nw;
    MCQTabAdapter mcqTabAdapter;
    @BindView(R.id.toolbar_back)
    ImageView back;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.refer_and_earn);
        unbinder = ButterKnife.bind(this);
            Intent intent = getIntent();
            // The intent must carry extras; a missing "refer" key reads as 0, which selects the
            // PrepCash branch.
            refer = intent.getExtras().getInt("refer");
            if (refer == 1) {
                headerText.setText("Refer and Earn");
                android.support.v4.app.FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
                // Kept in a field so onBackPressed can read and change this fragment's views.
                referAndEarn = new com.obvelia.medical.obvelia.referAndEarn.fragments.ReferAndEarn();
                ft.replace(R.id.frame, referAndEarn, referAndEarn.getClass().getName());
                ft.commit();
            } else {
                headerText.setText("Earn Free PrepCash");
                android.support.v4.app.FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
                Earn_Free_Prepcash_Fragment earn_free_prepcash_fragment = new Earn_Free_Prepcash_Fragment();
                ft.replace(R.id.frame, earn_free_prepcash_fragment, earn_free_prepcash_fragment.getClass().getName());
                ft.commit();
            }



    }

    public void askPermission() {
    }
    @OnClick(R.id.toolbar_back)
    public void back() {
        onBackPressed();
    }
    @Override
    public void onBackPressed() {
        // In referral mode, a visible linearLayout is hidden and relativeLayout shown instead of
        // leaving the screen. linearLayoutBottom is shown only when there are more than one
        // referrals, for example 2 entries show it, while 1 entry or a null list leaves it
        // unchanged. When refer is 1 but the fragment field is null, the press is consumed with no
        // action.
        if(refer==1) {
            if (referAndEarn != null) {
                if (referAndEarn.linearLayout.getVisibility() == View.VISIBLE) {
                    referAndEarn.linearLayout.setVisibility(View.GONE);
                    referAndEarn.relativeLayout.setVisibility(View.VISIBLE);
                    if (referAndEarn.referredLists != null) {
                        if (referAndEarn.referredLists.size() > 1) {
                            referAndEarn.linearLayoutBottom.setVisibility(View.VISIBLE);
                        }
                    }
                } else {
                    super.onBackPressed();
                }
            }
        }else{
            super.onBackPressed();
        }
    }
}
