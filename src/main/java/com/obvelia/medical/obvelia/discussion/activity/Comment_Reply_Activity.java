/*
 * Shows the replies to one comment on the shared discussion list screen. It supplies the heading,
 * the comment_replies.php endpoint and the reply array key. It also adds parent_comment_id from
 * the fmt preferences to the request, so that value must be stored there before this screen opens.
 */
package com.obvelia.medical.obvelia.discussion.activity;

import android.widget.ListAdapter;

import com.obvelia.medical.obvelia.discussion.adapter.Reply_Comment_Adapter;
import com.obvelia.medical.obvelia.discussion.get_set.get_reply_comment;

import java.util.ArrayList;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Comment_Reply_Activity extends DiscussionListActivity {

    @Override
    String title() {
        return "Replies";
    }

    @Override
    String path() {
        return "comment_replies.php";
    }

    @Override
    String listKey() {
        return "reply";
    }

    @Override
    ListAdapter adapter(JSONArray jr) throws JSONException {
        ArrayList<get_reply_comment> data = new ArrayList<>();
        for (int i = 0; i < jr.length(); i++) {
            JSONObject json1 = jr.getJSONObject(i);
            // Each entry needs user_name, comment and user_image. A missing key aborts the whole
            // list.
            data.add(new get_reply_comment(json1.getString("user_name"),
                    json1.getString("comment"), json1.getString("user_image")));
        }
        return new Reply_Comment_Adapter(data);
    }

    @Override
    void putParams(Map<String, String> param) {
        // If no value is stored, parent_comment_id is sent as an empty string.
        param.put("parent_comment_id", pref.getString("parent_comment_id", ""));
    }
}
