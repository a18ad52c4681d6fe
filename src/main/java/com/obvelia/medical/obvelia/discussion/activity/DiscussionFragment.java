/*
 * Shows a scrolling list of discussion posts fetched from a PHP backend through the app-wide
 * Volley queue, in one of three modes: every post, posts of a chosen category, or posts matching a
 * search string. Each mode sets flag and fires one POST request tagged with POST_TAG, and its
 * response listener appends the parsed posts to the shared data list and rebuilds the list
 * adapter. Changing the search text or picking a category first cancels all POST_TAG requests, so
 * a late reply from the previous mode cannot land in the freshly cleared list. When a connectivity
 * check fails, a non-cancelable dialog blocks the screen until its OK button finds a connection
 * and retries.
 */
package com.obvelia.medical.obvelia.discussion.activity;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.Toolbar;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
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
import com.android.volley.toolbox.JsonObjectRequest;
import com.android.volley.toolbox.StringRequest;
import com.obvelia.medical.obvelia.ApplicationController;
import com.obvelia.medical.obvelia.Helper.NetworkConnection;
import com.obvelia.medical.obvelia.R;
import com.obvelia.medical.obvelia.discussion.adapter.Common_Usages_Adapter;
import com.obvelia.medical.obvelia.discussion.adapter.Discussion_Adapter;
import com.obvelia.medical.obvelia.discussion.get_set.Urlconstant;
import com.obvelia.medical.obvelia.discussion.get_set.get_post;
import com.obvelia.medical.obvelia.discussion.get_set.get_usages;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Fragment whose views, lists and request parameters are held in fields assigned in onCreateView
 * and Filter_Dialog, then read by the request callbacks.
 */
public class DiscussionFragment extends Fragment {
    String action = "Allopathic", paperId = "wejfh2u93g", quesId = "1";
    /**
     * Static, so these values are shared by every instance of the fragment and outlive it. The
     * filter and search requests send count as the paging counter, total_count holds the server's
     * "count" value, and flag records the last mode started: 0 for all posts, 1 for the category
     * filter, 2 for search.
     */
    public static int count=0,total_count=0,flag=0;
    ListView lv, lv1;
    Discussion_Adapter adapter;
    Common_Usages_Adapter adapter1;
    ArrayList<get_post> data;
    ArrayList<get_usages> data1;
    LinearLayout filter_layout, main_layout, search_btn_layout;
    EditText et_search;
    ProgressBar progress;
    int postId, userId;
    String search_key, post_cate_id, userid;
    SharedPreferences pref;
    NetworkConnection nw;
    TextView header;
    Toolbar toolbar;
    /**
     * Attached to each post-list request so that cancelAll(POST_TAG) drops them all together; the
     * category request carries no tag and is not affected.
     */
    private static final Object POST_TAG = new Object();


    /**
     * Inflates the layout, caches the views, reads the user id, starts the first load of all
     * posts, and wires the filter button, the search box and the list rows to their handlers.
     */
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.discussion_fragment, container, false);
        lv = (ListView) view.findViewById(R.id.listView);
        et_search = (EditText) view.findViewById(R.id.editText);
        nw = new NetworkConnection(getContext());
        progress = (ProgressBar) view.findViewById(R.id.progressBar2);
        toolbar = (Toolbar) view.findViewById(R.id.toolbar);
        filter_layout = (LinearLayout) view.findViewById(R.id.filter_layout);
        main_layout = (LinearLayout) view.findViewById(R.id.main_layout);
        search_btn_layout=(LinearLayout)view.findViewById(R.id.search_btn_layout);
        // The stored int user id becomes the string sent as user_id; for example 42 gives "42",
        // and a missing key gives "0".
        userid = "" + getContext().getSharedPreferences("fmt", Context.MODE_PRIVATE).getInt("userId", 0);
        // data is created here only on the connected path; when offline it stays unset until the
        // OK button of Connection_Dialog creates it and loads.
        if (nw.isConnectingToInternet()) {
            try {
                data = new ArrayList<>();
                Volley();
            } catch (Exception e) {

            }
        } else {

            Connection_Dialog();
        }
        // Opens the category picker; picking a row there replaces the list with that category's
        // posts.
        filter_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Filter_Dialog();
            }
        });

        et_search.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence cs, int arg1, int arg2, int arg3) {
                try {
                    // Text of two or more characters runs a search; an empty box or a single
                    // character reloads all posts instead, so typing "a" shows every post and
                    // typing "as" searches for "as".
                    if(String.valueOf(cs).length()>1)
                    {
                        search_key = String.valueOf(cs);
                        if (nw.isConnectingToInternet()) {
                            // Cancelling before clearing keeps a reply to the previous request
                            // from appending its posts to the list that is about to be rebuilt for
                            // this query.
                            ApplicationController.getInstance().getmRequestQueue().cancelAll(POST_TAG);
                            if (data.size() > 0) {
                                data.clear();
                            }
                            // Both counters go back to zero so the new query starts from the first
                            // page and the total from the previous query is dropped.
                            count=0;
                            total_count=0;
                            Search_Volley(search_key);
                        } else {
                            // On this offline path the list is not cleared, so the retry from
                            // Connection_Dialog1 appends its results to the posts already shown.
                            Connection_Dialog1();
                        }
                    }
                    else
                    {
                        if (nw.isConnectingToInternet()) {
                            ApplicationController.getInstance().getmRequestQueue().cancelAll(POST_TAG);
                            if (data.size() > 0) {
                                data.clear();
                            }
                            count=0;
                            total_count=0;
                            Volley();
                        } else {
                            Connection_Dialog();
                        }

                    }

                } catch (Exception e) {

                }
            }

            @Override
            public void beforeTextChanged(CharSequence arg0, int arg1, int arg2,
                                          int arg3) {

            }

            @Override
            public void afterTextChanged(Editable arg0) {

            }

        });

        lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                adapter.notifyDataSetChanged();
                Intent in = new Intent(getContext(), Discussions_Detail_Activity.class);
                // Opens the detail screen for the tapped post, passing its id under "post_id";
                // position indexes data, the same list the adapter was built on.
                in.putExtra("post_id", data.get(position).getId());
                startActivity(in);
            }
        });

        return view;


    }

    /**
     * Builds a title-less, non-cancelable dialog pinned to the top of the screen at full width,
     * fills its list through Category_Volley, and turns a tapped category into a filtered reload.
     */
    private void Filter_Dialog() {
        final Dialog dialog = new Dialog(getContext());
        dialog.setCancelable(false);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        Window window = dialog.getWindow();
        window.setGravity(Gravity.TOP);
        DisplayMetrics metrics = getResources().getDisplayMetrics();
        // Multiplying by 1.00 keeps the full pixel width; for example, a 1080-pixel-wide screen
        // gives a 1080-pixel-wide dialog.
        int screenWidth = (int) (metrics.widthPixels * 1.00);
        dialog.setContentView(R.layout.filter_dialog);
        // lv1 must be assigned before Category_Volley is called, because its response sets the
        // adapter on this list.
        lv1 = (ListView) dialog.findViewById(R.id.list);
        window.setLayout(screenWidth, WindowManager.LayoutParams.WRAP_CONTENT);
        dialog.setTitle(null);
        if (nw.isConnectingToInternet()) {
            try {
                Category_Volley();
            } catch (Exception e) {

            }
        } else {

            Connection_Dialog();
        }

        ImageView close = (ImageView) dialog.findViewById(R.id.close);
        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        // data1 is filled by Category_Volley before its adapter is set, so any row that can be
        // tapped has a matching entry at the same position.
        lv1.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                // Same cancel, clear and reset order as the search box, so the filtered results
                // start from an empty list and page zero.
                ApplicationController.getInstance().getmRequestQueue().cancelAll(POST_TAG);
                data.clear();
                count=0;
                total_count=0;
                post_cate_id = data1.get(position).getId();
                Filter_Volley();
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    /**
     * Loads the unfiltered post list for the current user; the response appends to data, so
     * callers clear or replace data first.
     */
    private void Volley() {
        flag = 0;
        String url = Urlconstant.BaseUrl + "post_data.php";

        // Encodes spaces in the base URL as %20; all other characters are left as they are.
        url = url.replace(" ", "%20");
        RequestQueue queue = ApplicationController.getInstance().getmRequestQueue();
        StringRequest request = new StringRequest(Request.Method.POST,
                url,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String s) {
                        try {
                            // A parse error, a missing key or a bad count is caught by the empty
                            // handlers below, and the response is dropped without any message.
                            JSONObject jobj = new JSONObject(s);
                            try {
                                // A reply without a "status" array shows the "Internet Problem"
                                // toast; a status whose first message is not "success" skips the
                                // posts but still reads "count".
                                if (jobj.has("status")) {
                                    JSONArray js = jobj.getJSONArray("status");
                                    JSONObject jso1 = js.getJSONObject(0);
                                    String sts = jso1.getString("message");
                                    if (sts.equals("success")) {
                                        if (jobj.has("post_data")) {
                                            JSONArray jr = jobj.getJSONArray("post_data");
                                            for (int i = 0; i < jr.length(); i++) {
                                                JSONObject json1 = jr.getJSONObject(i);
                                                // Each of the ten fields is read with getString, so
                                                // one item missing a key throws and ends the loop;
                                                // items added before it stay in data, but the
                                                // adapter is not rebuilt for this reply.
                                                data.add(new get_post(json1.getString("id"), json1.getString("post_title"),
                                                        json1.getString("post_desc"), json1.getString("image"), json1.getString("like_count"), json1.getString("comment_count"),
                                                        json1.getString("date_time"), json1.getString("post_category"), json1.getString("post_category_id"), json1.getString("like")));

                                            }

                                            // A fresh adapter is built over the whole accumulated
                                            // list on every reply instead of notifying the old
                                            // one.
                                            adapter = new Discussion_Adapter(data, userid);
                                            lv.setAdapter(adapter);
                                            lv.setVisibility(View.VISIBLE);
                                            progress.setVisibility(View.GONE);
                                            // Scrolls so that the fifth-from-last row sits at the
                                            // top; for example, with 12 posts, row 7 is placed at
                                            // the top edge.
                                            lv.setSelectionFromTop(data.size() - 5, 0);
                                        }
                                    }
                                    if(jobj.has("count"))
                                    {
                                        // The total arrives as a string and is parsed to an int; a
                                        // non-numeric value throws and is swallowed by the catch
                                        // below.
                                        total_count=Integer.parseInt(jobj.getString("count"));
                                    }
                                    if(total_count==data.size()) {


                                    }
                                } else {
                                    Toast.makeText(getContext(), "Internet Problem", Toast.LENGTH_SHORT).show();
                                }


                            } catch (Exception e) {

                            }
                        } catch (Exception e) {

                        }

                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError volleyError) {
                        progress.setVisibility(View.GONE);
                        // The dialog needs the fragment's context, and getContext() returns null
                        // once the fragment is detached, so it is shown only while the fragment is
                        // added.
                        if (isAdded()) {
                            Connection_Dialog();
                        }
                    }
                }) {
            // Volley calls getParams when it builds the form body; this request always asks for
            // counter 0, the first page.
            @Override
            protected Map<String, String> getParams() {
                Map<String, String> param = new HashMap<>();
                param.put("user_id", userid);
                param.put("counter",""+0);

                return param;
            }
        };
        // Zero retries with this timeout means exactly one attempt per request; the backoff
        // multiplier has no effect when there are no retries.
        int socketTimeout = 50000;
        //here its 50 seconds
        RetryPolicy policy = new DefaultRetryPolicy(socketTimeout, 0, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT);
        request.setRetryPolicy(policy);
        // The tag lets the search box and the category picker cancel this request with
        // cancelAll(POST_TAG).
        request.setTag(POST_TAG);
        queue.add(request);

    }


    /**
     * Loads the posts of the category in post_cate_id and appends them to data, with the same
     * parsing, adapter rebuild and scroll as Volley.
     */
    private void Filter_Volley() {
        flag=1;
        String url = Urlconstant.BaseUrl + "post_category_filter.php";
        url = url.replace(" ", "%20");
        RequestQueue queue = ApplicationController.getInstance().getmRequestQueue();
        StringRequest request = new StringRequest(Request.Method.POST,
                url,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String s) {
                        try {
                            JSONObject jobj = new JSONObject(s);
                            try {
                                if (jobj.has("status")) {
                                    JSONArray js = jobj.getJSONArray("status");
                                    JSONObject jso1 = js.getJSONObject(0);
                                    String sts = jso1.getString("message");
                                    if (sts.equals("success")) {
                                        if (jobj.has("post_data")) {
                                            JSONArray jr = jobj.getJSONArray("post_data");
                                            for (int i = 0; i < jr.length(); i++) {
                                                JSONObject json1 = jr.getJSONObject(i);
                                                data.add(new get_post(json1.getString("id"), json1.getString("post_title"),
                                                        json1.getString("post_desc"), json1.getString("image"), json1.getString("like_count"), json1.getString("comment_count"),
                                                        json1.getString("date_time"), json1.getString("post_category"), json1.getString("post_category_id"), json1.getString("like")));
                                            }

                                            adapter = new Discussion_Adapter(data, userid);
                                            lv.setAdapter(adapter);
                                            lv.setVisibility(View.VISIBLE);
                                            progress.setVisibility(View.GONE);
                                            lv.setSelectionFromTop(data.size() - 5, 0);
                                        }
                                    }
                                    if(jobj.has("count"))
                                    {
                                        total_count=Integer.parseInt(jobj.getString("count"));
                                    }
                                    if(total_count==data.size()) {


                                    }
                                } else {
                                    Toast.makeText(getContext(), "Internet Problem", Toast.LENGTH_SHORT).show();
                                }

                            } catch (Exception e) {
                            }
                        } catch (Exception e) {
                        }

                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError volleyError) {

                    }
                }) {
            @Override
            protected Map<String, String> getParams() {
                Map<String, String> param = new HashMap<>();
                param.put("user_id", userid);
                // post_cate_id and count are fields read when Volley builds the body, so they
                // carry whatever values the fields hold at that moment, not the values at the time
                // the request was queued.
                param.put("post_category_id", post_cate_id);
                param.put("counter",""+count);
                return param;
            }
        };
        int socketTimeout = 50000;
        //here its 50 seconds
        RetryPolicy policy = new DefaultRetryPolicy(socketTimeout, 0, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT);
        request.setRetryPolicy(policy);
        request.setTag(POST_TAG);
        queue.add(request);

    }


    /**
     * Searches posts for the given key; the parameter shadows the search_key field, so the value
     * sent is the one passed in, even if the field changes before the body is built.
     */
    private void Search_Volley(final String search_key) {
        flag=2;
        String url = Urlconstant.BaseUrl + "post_search.php";

        url = url.replace(" ", "%20");

        RequestQueue queue = ApplicationController.getInstance().getmRequestQueue();
        StringRequest request = new StringRequest(Request.Method.POST,
                url,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String s) {
                        try {
                            JSONObject jobj = new JSONObject(s);
                            try {
                                if (jobj.has("status")) {
                                    JSONArray js = jobj.getJSONArray("status");
                                    JSONObject jso1 = js.getJSONObject(0);
                                    String sts = jso1.getString("message");
                                    if (sts.equals("success")) {
                                        if (jobj.has("post_data")) {
                                            JSONArray jr = jobj.getJSONArray("post_data");
                                            for (int i = 0; i < jr.length(); i++) {
                                                JSONObject json1 = jr.getJSONObject(i);
                                                data.add(new get_post(json1.getString("id"), json1.getString("post_title"),
                                                        json1.getString("post_desc"), json1.getString("image"), json1.getString("like_count"), json1.getString("comment_count"),
                                                        json1.getString("date_time"), json1.getString("post_category"), json1.getString("post_category_id"), json1.getString("like")));

                                            }

                                            adapter = new Discussion_Adapter(data, userid);
                                            lv.setAdapter(adapter);
                                            lv.setVisibility(View.VISIBLE);
                                            progress.setVisibility(View.GONE);
                                            lv.setSelectionFromTop(data.size() - 5, 0);
                                        }
                                    }
                                    if(jobj.has("count"))
                                    {
                                        total_count=Integer.parseInt(jobj.getString("count"));
                                    }
                                    if(total_count==data.size()) {


                                    }
                                } else {
                                    Toast.makeText(getContext(), "Internet Problem", Toast.LENGTH_SHORT).show();
                                }

                            } catch (Exception e) {
                            }
                        } catch (Exception e) {
                        }

                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError volleyError) {

                    }
                }) {
            @Override
            protected Map<String, String> getParams() {
                Map<String, String> param = new HashMap<String, String>();
                param.put("search_key", search_key);
                param.put("user_id", userid);
                param.put("counter",""+count);

                return param;
            }
        };
        int socketTimeout = 50000;
        //here its 50 seconds
        RetryPolicy policy = new DefaultRetryPolicy(socketTimeout, 0, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT);
        request.setRetryPolicy(policy);
        request.setTag(POST_TAG);
        queue.add(request);
    }


    /**
     * Non-cancelable connection-error dialog for the unfiltered list; OK does nothing while still
     * offline and, once online, replaces data with a new empty list, reloads all posts and closes.
     */
    private void Connection_Dialog() {
        final Dialog dialog = new Dialog(getContext());
        dialog.setCancelable(false);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.connection_error);
        TextView Ok = (TextView) dialog.findViewById(R.id.ok);
        Ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (nw.isConnectingToInternet()) {
                    data = new ArrayList<>();
                    Volley();
                    dialog.dismiss();
                }
            }
        });

        dialog.show();

    }

    /**
     * Fetches the category list for the filter dialog and fills data1 and lv1 from it; it must run
     * after lv1 is assigned.
     */
    public void Category_Volley() {
        final ProgressDialog pd = new ProgressDialog(getContext());
        pd.setCancelable(false);
        pd.setMessage("Loading Please Wait....");
        pd.setProgressStyle(android.R.style.Widget_ProgressBar_Small);

        RequestQueue queue = ApplicationController.getInstance().getmRequestQueue();
        String url = Urlconstant.BaseUrl+"post_categories.php";
        url = url.replace(" ", "%20");
        // With a null request body, this JsonObjectRequest is sent as a GET, unlike the post-list
        // requests.
        JsonObjectRequest request = new JsonObjectRequest(url,
                null,
                new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject res) {
                        try {

                            // has("status") is checked first so the chained lookup runs only when
                            // the key exists; a missing "post_category" leaves data1 and the list
                            // unchanged.
                            if (res.has("status") &&
                                    res.getJSONArray("status").getJSONObject(0).
                                            getString("message").equals("success")) {
                                if(res.has("post_category"))
                                {
                                    // data1 is replaced on each successful reply, so reopening the
                                    // dialog lists each category once instead of appending
                                    // duplicates.
                                    data1 = new ArrayList<>();
                                    JSONArray jr = res.getJSONArray("post_category");
                                    int h = jr.length();
                                    for (int i=0;i<jr.length();i++)
                                    {
                                        JSONObject jobj = jr.getJSONObject(i);
                                        data1.add(new get_usages(jobj.getString("id"),jobj.getString("post_category")));

                                    }
                                    adapter1 = new Common_Usages_Adapter(data1);
                                    lv1.setAdapter(adapter1);
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError e) {

            }
        }
        );
        // A 10 000 ms timeout with no retries means a slow category reply gives up after 10
        // seconds; this request has no tag, so cancelAll(POST_TAG) leaves it running.
        int socketTimeout = 10000;
        RetryPolicy policy = new DefaultRetryPolicy(socketTimeout, 0, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT);
        request.setRetryPolicy(policy);
        queue.add(request);

    }

    /**
     * Connection-error dialog for the search path; OK stays inert while offline and, once online,
     * repeats Search_Volley with the last key stored in the search_key field and closes.
     */
    private void Connection_Dialog1() {
        final Dialog dialog = new Dialog(getContext());
        dialog.setCancelable(false);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.connection_error);
        TextView Ok = (TextView) dialog.findViewById(R.id.ok);
        Ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (nw.isConnectingToInternet()) {
                    Search_Volley(search_key);
                    dialog.dismiss();
                }
            }
        });

        dialog.show();

    }
}
