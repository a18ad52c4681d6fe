/*
 * Hosts the forum's posts by placing a DiscussionFragment into discussion_framelayout when the
 * activity is created.
 */
package com.obvelia.medical.obvelia.discussion.activity;

import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;

import com.obvelia.medical.obvelia.CommonActivity;
import com.obvelia.medical.obvelia.R;

public class DiscussionActivity extends CommonActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_discussion);
        // show the forum's posts fragment in the frame layout
        DiscussionFragment fragment = new DiscussionFragment();
        FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
        // No back stack entry is added, so pressing back leaves the activity instead of emptying
        // the container.
        fragmentTransaction.replace(R.id.discussion_framelayout, fragment, fragment.getClass().getName());
        fragmentTransaction.commit();
    }
}
