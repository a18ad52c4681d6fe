/*
 * A template screen that loads one list for a post from the forum server and shows it in a
 * ListView. onCreate reads the post id from the fmt preferences, sets the heading from title() and
 * sends one POST request. Subclasses choose the endpoint with path(), the array key with
 * listKey(), extra form fields with putParams() and the row adapter with adapter(). The response
 * handler hides the progress bar in every case, and it replaces the list's adapter only when the
 * status is success and the array is present.
 */
package com.obvelia.medical.obvelia.discussion.activity;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListAdapter;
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
import com.obvelia.medical.obvelia.ApplicationController;
import com.obvelia.medical.obvelia.R;
import com.obvelia.medical.obvelia.discussion.get_set.Urlconstant;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/** The forum's lists of one post: its comments, a comment's replies, its likes. */
public abstract class DiscussionListActivity extends AppCompatActivity {
    /**
     * These are all set in onCreate before the request is sent, so the response callbacks can use
     * them.
     */
    ListView lv;
    ProgressBar progress;
    SharedPreferences pref;
    String postid;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.discussion_list_activity);
        pref = getSharedPreferences("fmt", Context.MODE_PRIVATE);
        // The post id comes from preferences written by the screen that opened this one, not from
        // the intent. If none is stored, an empty post_id is sent.
        postid = pref.getString("postid", "");
        lv = (ListView) findViewById(R.id.listView);
        progress = (ProgressBar) findViewById(R.id.progressBar2);
        ((TextView) findViewById(R.id.head)).setText(title());
        ((ImageView) findViewById(R.id.toolbar_back)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        // The request starts last, after the views it updates have been found.
        Volley();
    }

    abstract String title();

    abstract String path();

    //the reply's key that holds the list
    abstract String listKey();

    abstract ListAdapter adapter(JSONArray jr) throws JSONException;

    //parameters beside post_id
    void putParams(Map<String, String> param) {
    }

    private void Volley() {
        String url = Urlconstant.BaseUrl + path();
        // Only spaces are encoded; every other character in the URL is sent as is.
        url = url.replace(" ", "%20");
        RequestQueue queue = ApplicationController.getInstance().getmRequestQueue();
        StringRequest request = new StringRequest(Request.Method.POST,
                url,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String s) {
                        try {
                            JSONObject jobj = new JSONObject(s);
                            // Example of a reply that fills the comments list:
                            // {"status":[{"message":"success"}],"comment":[...]}. A reply without
                            // status shows the connection toast. Any other message, or a missing
                            // array, leaves the list empty.
                            if (jobj.has("status")) {
                                String sts = jobj.getJSONArray("status").getJSONObject(0).getString("message");
                                if (sts.equals("success") && jobj.has(listKey())) {
                                    lv.setAdapter(adapter(jobj.getJSONArray(listKey())));
                                }
                            } else {
                                Toast.makeText(DiscussionListActivity.this, "Internet Problem", Toast.LENGTH_SHORT).show();
                            }
                        } catch (Exception e) {

                        }
                        // The catch above swallows every exception, including bad JSON and errors
                        // from adapter(), so this line runs for every reply and the spinner always
                        // stops.
                        progress.setVisibility(View.GONE);
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError volleyError) {
                        // Network errors and timeouts only stop the spinner; no message is shown.
                        progress.setVisibility(View.GONE);
                    }
                }) {
            @Override
            protected Map<String, String> getParams() {
                Map<String, String> param = new HashMap<>();
                param.put("post_id", postid);
                putParams(param);
                return param;
            }
        };
        // A 50000 ms timeout with 0 retries means one attempt: if no reply arrives in about 50
        // seconds, the error listener fires.
        int socketTimeout = 50000;
        RetryPolicy policy = new DefaultRetryPolicy(socketTimeout, 0, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT);
        request.setRetryPolicy(policy);
        queue.add(request);
    }
}
