/*
 * Builds the More screen. On create it reads the stored key from the "fmt" preferences and loads
 * the local user with it. When a user exists, it posts an encrypted request with that user's email
 * and course id. VolleyOperations merges the reply's "main", "tabs" and "list" arrays into one
 * profile object, and Drawer_Adapter shows it in the list view. The progress bar is visible only
 * while the request is outstanding.
 */
package com.obvelia.medical.obvelia;

import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.android.volley.VolleyError;
import com.obvelia.medical.obvelia.Constant.Constant;
import com.obvelia.medical.obvelia.DatabaseOperations.DataHandlerUser;
import com.obvelia.medical.obvelia.DatabaseOperations.DatabaseHandler;
import com.obvelia.medical.obvelia.Helper.HelperVolley;
import com.obvelia.medical.obvelia.Helper.IResult;
import com.obvelia.medical.obvelia.Helper.VolleyOperations;
import com.obvelia.medical.obvelia.adapters.Drawer_Adapter;
import com.obvelia.medical.obvelia.model.MyUserProfileMore;
import com.obvelia.medical.obvelia.model.User;

import org.json.JSONException;
import org.json.JSONObject;

// the "More" menu: user row, tabs and list from the server, then the version
public class Activity_more extends CommonActivity {
    ListView listView;
    ProgressBar progressBar;
    User user;
    /**
     * Read from the preferences under "AESKey" and passed to the user lookup. It is empty when
     * nothing was ever stored.
     */
    String aes;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_more);
        listView = (ListView) findViewById(R.id.listView);
        progressBar = (ProgressBar) findViewById(R.id.progressBar2);
        ImageView back = (ImageView) findViewById(R.id.toolbar_back);
        TextView header = (TextView) findViewById(R.id.headertextid2);
        header.setText("More");
        try {
            // If the font asset is missing or unreadable, the exception is ignored and the header
            // keeps the default typeface.
            Typeface font1 = Typeface.createFromAsset(getAssets(), "verdana.ttf");
            header.setTypeface(font1);
        } catch (Exception e) {
        }
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        SharedPreferences pref = getSharedPreferences("fmt", MODE_PRIVATE);
        aes = pref.getString("AESKey", "");
        DataHandlerUser dataHandlerUser = new DataHandlerUser();
        // This must run before volleyInitial, which reads user and needs it to build the request.
        user = dataHandlerUser.getUser(new DatabaseHandler(this), aes);
        volleyInitial();
    }

    public void volleyInitial() {
        // Without a stored user there is no email or course id to send, so no request is made and
        // the progress bar never appears.
        if (user == null) {
            return;
        }
        progressBar.setVisibility(View.VISIBLE);
        IResult mResultCallback = new IResult() {
            @Override
            public void notifySuccess(String requestType, JSONObject response) {
                // The bar is hidden before parsing, so it goes away even when the parsing below
                // throws.
                progressBar.setVisibility(View.GONE);
                try {
                    VolleyOperations volleyOperations = new VolleyOperations();
                    // If any of the three arrays is absent, getJSONArray throws JSONException.
                    // That exception is ignored, so no adapter is set and the list stays as it
                    // was.
                    MyUserProfileMore myUserProfileMore = volleyOperations.getMyUserProfile(response.getJSONArray("main"), response.getJSONArray("tabs"), response.getJSONArray("list"));
                    Drawer_Adapter drawer_adapter = new Drawer_Adapter(myUserProfileMore, getApplicationContext());
                    listView.setAdapter(drawer_adapter);
                } catch (JSONException e) {
                }
            }

            @Override
            public void notifyError(String requestType, VolleyError error) {
                progressBar.setVisibility(View.GONE);
            }
        };
        HelperVolley mVolleyService = new HelperVolley(mResultCallback, getApplicationContext());
        // Stays null because every parameter travels in the string argument of the call below.
        JSONObject sendObj = null;
        try {
            mVolleyService.postDataVolleyParamsEncrypted("POSTCALL", "email=" + user.getEmail() + "&courseID=" + user.getCourseId() + "&appName=" + Constant.appName + "&platform=android&version=14", sendObj, getApplicationContext(), "https://app.example/api/app/v2/apps/psychiatry/profile/myProfileMore.php?");
        } catch (Exception e) {
        }
    }
}
