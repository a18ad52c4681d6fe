/*
 * Fills the shared discussion list screen with a post's comments. It supplies the heading, the
 * post_comments.php endpoint and the comment array key, and turns each JSON entry into a
 * get_comment row for a Comment_Adapter.
 */
package com.obvelia.medical.obvelia.discussion.activity;

import android.widget.ListAdapter;

import com.obvelia.medical.obvelia.discussion.adapter.Comment_Adapter;
import com.obvelia.medical.obvelia.discussion.get_set.get_comment;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Comment_Activity extends DiscussionListActivity {

    @Override
    String title() {
        return "Comments";
    }

    @Override
    String path() {
        return "post_comments.php";
    }

    @Override
    String listKey() {
        return "comment";
    }

    @Override
    ListAdapter adapter(JSONArray jr) throws JSONException {
        ArrayList<get_comment> data = new ArrayList<>();
        // getString throws if any entry lacks one of its four keys. That aborts the whole list
        // instead of skipping the entry, and the base class's handler swallows the exception.
        for (int i = 0; i < jr.length(); i++) {
            JSONObject json1 = jr.getJSONObject(i);
            data.add(new get_comment(json1.getString("id"), json1.getString("user_name"),
                    json1.getString("comment"), json1.getString("user_image")));
        }
        // postid is the inherited value read from preferences in onCreate.
        return new Comment_Adapter(data, postid);
    }
}
