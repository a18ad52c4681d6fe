/*
 * Shows one forum post in full and links to its comments and likes. onCreate takes the post id
 * from the launching intent, finds the views and wires the back, comment and like taps. It then
 * posts the user id and post id to post_detail.php. A success reply fills post from the first
 * post_data entry, and showPost writes it to the views. Before opening the comment or like screen,
 * a tap stores the post id under postid in the fmt preferences, where Comment_Activity's base
 * class reads it.
 */
package com.obvelia.medical.obvelia.discussion.activity;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.RetryPolicy;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.obvelia.medical.obvelia.ApplicationController;
import com.obvelia.medical.obvelia.R;
import com.obvelia.medical.obvelia.discussion.get_set.Urlconstant;
import com.obvelia.medical.obvelia.discussion.get_set.get_post;
import com.squareup.picasso.Picasso;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public class Discussions_Detail_Activity extends AppCompatActivity {
    String post_id;
    /**
     * post stays null until a success reply is parsed. showPost is called only right after it is
     * set.
     */
    get_post post;
    TextView post_title, post_desc, post_time, post_comment, like_count;
    ImageView post_image, back;
    ProgressBar progress;
    SharedPreferences pref;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_discussions_detail);
        post_id = getIntent().getStringExtra("post_id");
        pref = getSharedPreferences("fmt", Context.MODE_PRIVATE);
        post_title = (TextView) findViewById(R.id.post_title);
        post_desc = (TextView) findViewById(R.id.post_desc);
        post_time = (TextView) findViewById(R.id.post_time);
        post_comment = (TextView) findViewById(R.id.post_comment);
        like_count = (TextView) findViewById(R.id.like_count);
        post_image = (ImageView) findViewById(R.id.post_image);
        back = (ImageView) findViewById(R.id.toolbar_back);
        progress = (ProgressBar) findViewById(R.id.progressBar2);

        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        post_comment.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // commit writes the value before returning, so it is in place when the comment
                // screen reads postid in its onCreate.
                pref.edit().putString("postid", post_id).commit();
                startActivity(new Intent(Discussions_Detail_Activity.this, Comment_Activity.class));
            }
        });
        like_count.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // This is the same hand-off as the comment tap, but it opens the like list.
                pref.edit().putString("postid", post_id).commit();
                startActivity(new Intent(Discussions_Detail_Activity.this, Like_Activity.class));
            }
        });
        // The request starts only after every view is found and every listener is set.
        Volley();
    }

    private void Volley() {
        String url = Urlconstant.BaseUrl + "post_detail.php";
        // Only literal spaces are encoded. The fixed path has none, so this affects only spaces
        // inside BaseUrl.
        url = url.replace(" ", "%20");
        RequestQueue queue = ApplicationController.getInstance().getmRequestQueue();
        StringRequest request = new StringRequest(Request.Method.POST,
                url,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String s) {
                        try {
                            JSONObject jobj = new JSONObject(s);
                            if (jobj.has("status")) {
                                String sts = jobj.getJSONArray("status").getJSONObject(0).getString("message");
                                // Example reply:
                                // {"status":[{"message":"success"}],"post_data":[{...}]}. Only the
                                // first post_data element is read.
                                if (sts.equals("success") && jobj.has("post_data")) {
                                    JSONArray jr = jobj.getJSONArray("post_data");
                                    JSONObject json1 = jr.getJSONObject(0);
                                    // Values go to get_post's constructor by position, so this
                                    // order must match its parameters. If any of the ten keys is
                                    // missing, parsing stops in the catch below and the views keep
                                    // their layout text.
                                    post = new get_post(json1.getString("id"), json1.getString("post_title"),
                                            json1.getString("post_desc"), json1.getString("image"), json1.getString("like_count"), json1.getString("comment_count"),
                                            json1.getString("date_time"), json1.getString("post_category"), json1.getString("post_category_id"), json1.getString("like"));
                                    showPost();
                                }
                            } else {
                                // A reply without a status key is treated as a connection problem.
                                // A status other than success shows nothing.
                                Toast.makeText(Discussions_Detail_Activity.this, "Internet Problem", Toast.LENGTH_SHORT).show();
                            }
                        } catch (Exception e) {

                        }
                        // This line runs for every reply, parsed or not, so the spinner always
                        // stops once the server answers.
                        progress.setVisibility(View.GONE);
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError volleyError) {
                        progress.setVisibility(View.GONE);
                    }
                }) {
            @Override
            protected Map<String, String> getParams() {
                Map<String, String> param = new HashMap<>();
                // userId defaults to 0 when it is not stored. Prefixing "" turns the int into its
                // decimal text, so 42 becomes "42".
                param.put("user_id", "" + pref.getInt("userId", 0));
                param.put("post_id", post_id);
                return param;
            }
        };
        // One attempt with a 50 s timeout. On timeout, the error listener only hides the spinner.
        int socketTimeout = 50000;
        RetryPolicy policy = new DefaultRetryPolicy(socketTimeout, 0, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT);
        request.setRetryPolicy(policy);
        queue.add(request);
    }

    private void showPost() {
        post_title.setText(post.getPost_title());
        post_desc.setText(post.getPost_desc());
        post_time.setText(post.getPost_time());
        // Counts are shown as the received text plus a suffix, so "3" becomes "3 Comments".
        post_comment.setText(post.getPost_comment() + " Comments");
        like_count.setText(post.getPost_like() + " Likes");
        // image may hold several URLs joined by commas, and only the first is loaded. An empty
        // string splits to [""], so the length check skips loading and post_image keeps its layout
        // content.
        String[] result = post.getPost_image().split(",");
        if (result[0].length() > 0) {
            // Picasso fetches the URL in the background and sets the result into post_image when
            // it is ready.
            Picasso.with(this).load(result[0]).into(post_image);
        }
    }
}
