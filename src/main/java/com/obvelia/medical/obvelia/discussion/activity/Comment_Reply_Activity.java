package com.obvelia.medical.obvelia.discussion.activity;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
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
import com.android.volley.toolbox.Volley;
import com.obvelia.medical.obvelia.R;
import com.obvelia.medical.obvelia.discussion.adapter.Reply_Comment_Adapter;
import com.obvelia.medical.obvelia.discussion.get_set.Urlconstant;
import com.obvelia.medical.obvelia.discussion.get_set.get_reply_comment;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public class Comment_Reply_Activity extends AppCompatActivity {
    ListView lv;
    Reply_Comment_Adapter adapter;
    ArrayList<get_reply_comment> data;
    String parent_comment_id;
    ProgressBar progress;
    SharedPreferences pref;
    String postid;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.discussion_list_activity);
        pref = getSharedPreferences("fmt", 0);
        postid = pref.getString("postid", "");
        parent_comment_id = pref.getString("parent_comment_id", "");
        lv = (ListView) findViewById(R.id.listView);
        progress = (ProgressBar) findViewById(R.id.progressBar2);
        ((TextView) findViewById(R.id.head)).setText("Replies");
        ((ImageView) findViewById(R.id.toolbar_back)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        Volley();
    }

    private void Volley() {
        String url = Urlconstant.BaseUrl + "comment_replies.php";
        url = url.replace(" ", "%20");
        RequestQueue queue = Volley.newRequestQueue(this);
        StringRequest request = new StringRequest(Request.Method.POST,
                url,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String s) {
                        try {
                            JSONObject jobj = new JSONObject(s);
                            if (jobj.has("status")) {
                                String sts = jobj.getJSONArray("status").getJSONObject(0).getString("message");
                                if (sts.equals("success") && jobj.has("reply")) {
                                    data = new ArrayList<>();
                                    JSONArray jr = jobj.getJSONArray("reply");
                                    for (int i = 0; i < jr.length(); i++) {
                                        JSONObject json1 = jr.getJSONObject(i);
                                        data.add(new get_reply_comment(json1.getString("user_name"),
                                                json1.getString("comment"), json1.getString("user_image")));
                                    }
                                    adapter = new Reply_Comment_Adapter(data);
                                    lv.setAdapter(adapter);
                                }
                            } else {
                                Toast.makeText(Comment_Reply_Activity.this, "Internet Problem", Toast.LENGTH_SHORT).show();
                            }
                        } catch (Exception e) {

                        }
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
                param.put("post_id", postid);
                param.put("parent_comment_id", parent_comment_id);
                return param;
            }
        };
        int socketTimeout = 50000;
        RetryPolicy policy = new DefaultRetryPolicy(socketTimeout, 0, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT);
        request.setRetryPolicy(policy);
        queue.add(request);
    }
}
