/*
 * Shows a list of like entries, each a person's name, category name and image. It fills in the
 * hooks of DiscussionListActivity: a fixed title, the server script, the JSON key of the list, a
 * row adapter built from that array, and the request parameters.
 */
package com.obvelia.medical.obvelia.discussion.activity;

import android.widget.ListAdapter;

import com.obvelia.medical.obvelia.discussion.adapter.Like_Adapter;
import com.obvelia.medical.obvelia.discussion.get_set.get_like;

import java.util.ArrayList;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Like_Activity extends DiscussionListActivity {

    @Override
    String title() {
        return "Likes";
    }

    @Override
    String path() {
        return "post_likes.php";
    }

    @Override
    String listKey() {
        return "like";
    }

    @Override
    ListAdapter adapter(JSONArray jr) throws JSONException {
        // Every element must carry name, user_category_name and image; getString throws
        // JSONException on a missing key, so one bad element ends this method without an adapter.
        ArrayList<get_like> data = new ArrayList<>();
        for (int i = 0; i < jr.length(); i++) {
            JSONObject json1 = jr.getJSONObject(i);
            data.add(new get_like(json1.getString("name"), json1.getString("user_category_name"),
                    json1.getString("image")));
        }
        return new Like_Adapter(data);
    }

    @Override
    void putParams(Map<String, String> param) {
        // The user id comes from preferences under discussion_userId; if that key was never
        // stored, "1" is sent instead.
        param.put("user_id", pref.getString("discussion_userId", "1"));
    }
}
