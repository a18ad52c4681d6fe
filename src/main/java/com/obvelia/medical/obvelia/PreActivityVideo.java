/*
 * A screen shown before a video starts. It reads subjectId from the launching intent, loads the
 * stored user and posts an encrypted request for faculty information. It fills the image, name,
 * subject and description from the first entry of "facultyInfo". The progress bar is visible while
 * the request runs and is hidden on either outcome, and an error also shows a toast. Tapping start
 * opens VideoActivity for the same subject after clearing static state held by InfoFragment and
 * RelatedVideoFragment.
 */
package com.obvelia.medical.obvelia;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.android.volley.VolleyError;
import com.obvelia.medical.obvelia.DatabaseOperations.DataHandlerUser;
import com.obvelia.medical.obvelia.DatabaseOperations.DatabaseHandler;
import com.obvelia.medical.obvelia.Helper.HelperVolley;
import com.obvelia.medical.obvelia.Helper.IResult;
import com.obvelia.medical.obvelia.model.User;
import com.obvelia.medical.obvelia.video.adapter.InfoFragment;
import com.obvelia.medical.obvelia.video.adapter.RelatedVideoFragment;
import com.squareup.picasso.Picasso;

import de.hdodenhof.circleimageview.CircleImageView;

import org.json.JSONException;
import org.json.JSONObject;

public class PreActivityVideo extends AppCompatActivity {
    /**
     * Read once from the intent, then used both in the request and in the extra passed to
     * VideoActivity.
     */
    int subjectId;
    @BindView(R.id.image)
    CircleImageView imageView;
    @BindView(R.id.name)
    TextView name;
    @BindView(R.id.subject)
    TextView subject;
    @BindView(R.id.content)
    TextView content;
    @BindView(R.id.progress_bar)
    ProgressBar progressBar;
    @BindView(R.id.start)
    LinearLayout start;
    User user;
    String aes;
    SharedPreferences sharedPreferences;
    DatabaseHandler databaseHandler;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pre_video);
        ButterKnife.bind(this);
        Intent intent = getIntent();
        // The launching intent must carry extras; a missing "subjectId" key reads as 0.
        subjectId = intent.getExtras().getInt("subjectId");
        sharedPreferences = getSharedPreferences("fmt", Context.MODE_PRIVATE);
        // Defaults to an empty string when no key is stored; DataHandlerUser uses it to read the
        // user.
        aes = sharedPreferences.getString("AESKey", "");
        databaseHandler = new DatabaseHandler(getApplicationContext());
        DataHandlerUser dataHandlerUser = new DataHandlerUser();
        user = dataHandlerUser.getUser(databaseHandler, aes);
        setContentData();
    }

    public void setContentData() {
        // Shown before the request so the screen signals loading until a callback hides it.
        progressBar.setVisibility(View.VISIBLE);
        IResult mResultCallback = new IResult() {
            @Override
            public void notifySuccess(String requestType, JSONObject response) {
                progressBar.setVisibility(View.GONE);
                try {
                    // Only the first array entry is used; an empty or missing array throws
                    // JSONException, leaving the texts unchanged with the bar already hidden.
                    JSONObject jsonObject = response.getJSONArray("facultyInfo").getJSONObject(0);
                    try {
                        // The image load has its own catch-all, so a failed load or a missing
                        // "image" key, whose JSONException is absorbed here, still lets the texts
                        // below be set. The logo serves as both placeholder and error image.
                        Picasso.with(getApplicationContext()).load("" + jsonObject.get("image")).placeholder(R.drawable.logo).fit().error(R.drawable.logo).into(imageView);
                    } catch (IllegalArgumentException | NullPointerException ex) {

                    } catch (RuntimeException ex) {

                    } catch (Exception ex) {

                    }
                    // Each getString throws when its key is absent, which skips the remaining
                    // fields.
                    name.setText(jsonObject.getString("name"));
                    subject.setText(jsonObject.getString("subject"));
                    content.setText(jsonObject.getString("info"));
                } catch (JSONException e) {

                }
            }

            @Override
            public void notifyError(String requestType, VolleyError error) {
                progressBar.setVisibility(View.GONE);
                Toast.makeText(getApplicationContext(), "Unable to load video info", Toast.LENGTH_SHORT).show();
            }
        };
        HelperVolley mVolleyService = new HelperVolley(mResultCallback, getApplicationContext());
        JSONObject sendObj = null;
        try {
            String encString = "subTopicID=" + subjectId + "&email=" + user.getEmail();
            mVolleyService.postDataVolleyParamsEncrypted("POSTCALL", encString, sendObj, getApplicationContext(), "https://api.example/api/app/v2/videoInfo.php?");
        } catch (Exception ex) {

        }
    }

    @OnClick(R.id.start)
    public void onStartVideo() {
        Intent intent = new Intent(getApplicationContext(), VideoActivity.class);
        intent.putExtra("subjectId", subjectId);
        intent.putExtra("paper", "0");
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // These static fields outlive single fragment instances, so clearing them lets the video
        // screen start without values left from an earlier video.
        InfoFragment.infomation = "";
        RelatedVideoFragment.relatedVideosTreeMap = null;
        startActivity(intent);
    }
}
