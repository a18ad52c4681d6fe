/*
 * Serves the forum paths from in-memory lists that register fills from the discussion seed before
 * it maps each file name to its handler, so every handler sees empty data until register has run.
 * The list paths go through posts, which sorts newest first by comparing date_time as text and
 * cuts out one page. Each post in a reply is built by postReply, which counts likes and top-level
 * comments (parent_comment_id "0") when the reply is made, since no counts are stored. postLike
 * toggles a like by removing any matching rows or else adding one. user shows the account's name
 * for a numeric id, or a placeholder name, plus the forum profile's category.
 */
package backend;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

/** The forum on Urlconstant.BaseUrl: plain form posts, replies with
 *  status[0].message. Posts, categories, comments (parent_comment_id "0" = a comment, else a reply to it), likes and
 *  users' forum profiles live in memory, seeded from seed/discussion.json; a user's name is the account's (AccountPaths).
 *  post_detail.php, post_comments.php, comment_replies.php and post_likes.php are the paths named for the activities
 *  the code lacked. */
public final class DiscussionPaths {
    /** Posts per page (the app sends counter = page from 0). */
    static final int PAGE = 10;
    private static JSONArray users = new JSONArray();
    private static JSONArray categories = new JSONArray();
    private static final List<JSONObject> POSTS = new ArrayList<>();
    private static final List<JSONObject> COMMENTS = new ArrayList<>();
    private static final List<JSONObject> LIKES = new ArrayList<>();

    private DiscussionPaths() {
    }

    static void register(Map<String, Handler> routes) {
        try {
            JSONObject seed = Seed.load("discussion.json");
            users = seed.getJSONArray("users");
            categories = seed.getJSONArray("categories");
            addAll(POSTS, seed.getJSONArray("posts"));
            addAll(COMMENTS, seed.getJSONArray("comments"));
            addAll(LIKES, seed.getJSONArray("likes"));
        } catch (Exception e) {
            throw new IllegalStateException("seed/discussion.json", e);
        }
        routes.put("post_data.php", DiscussionPaths::postData);
        routes.put("post_search.php", DiscussionPaths::postSearch);
        routes.put("post_categories.php", DiscussionPaths::postCategories);
        routes.put("post_category_filter.php", DiscussionPaths::postCategoryFilter);
        routes.put("post_like.php", DiscussionPaths::postLike);
        routes.put("post_detail.php", DiscussionPaths::postDetail);
        routes.put("post_comments.php", DiscussionPaths::postComments);
        routes.put("comment_replies.php", DiscussionPaths::commentReplies);
        routes.put("post_likes.php", DiscussionPaths::postLikes);
    }

    /** P user_id, counter. All posts, newest first. */
    static String postData(Call call) throws Exception {
        return posts(call, new ArrayList<>(POSTS));
    }

    /** P search_key, user_id, counter. Posts whose title or text hold the key (any case). */
    static String postSearch(Call call) throws Exception {
        String key = call.param("search_key", "").trim().toLowerCase(Locale.ROOT);
        List<JSONObject> found = new ArrayList<>();
        for (JSONObject post : POSTS) {
            if ((post.optString("post_title") + " " + post.optString("post_desc")).toLowerCase(Locale.ROOT).contains(key)) {
                found.add(post);
            }
        }
        return posts(call, found);
    }

    /** P user_id, post_category_id, counter. The posts of one category. */
    static String postCategoryFilter(Call call) throws Exception {
        List<JSONObject> found = new ArrayList<>();
        for (JSONObject post : POSTS) {
            if (post.optString("post_category_id").equals(call.param("post_category_id", ""))) {
                found.add(post);
            }
        }
        return posts(call, found);
    }

    /** GET. post_category[]: id, post_category. */
    static String postCategories(Call call) throws Exception {
        return success().put("post_category", categories).toString();
    }

    /** P user_id, post_id. Likes the post, or takes the like back; like[0]: like_status ("1" liked), like_count. */
    static String postLike(Call call) throws Exception {
        String userId = call.param("user_id", "");
        String postId = call.param("post_id", "");
        if (post(postId) == null) {
            return failure("no such post");
        }
        boolean liked = false;
        for (Iterator<JSONObject> it = LIKES.iterator(); it.hasNext(); ) {
            JSONObject like = it.next();
            if (like.optString("post_id").equals(postId) && like.optString("user_id").equals(userId)) {
                it.remove();
                liked = true;
            }
        }
        if (!liked) {
            LIKES.add(new JSONObject().put("post_id", postId).put("user_id", userId));
        }
        JSONObject like = new JSONObject().put("like_status", liked ? "0" : "1").put("like_count", String.valueOf(likers(postId).size()));
        return success().put("like", new JSONArray().put(like)).toString();
    }

    /** P user_id, post_id. post_data[0]: the post, as in the list. */
    static String postDetail(Call call) throws Exception {
        JSONObject post = post(call.param("post_id", ""));
        if (post == null) {
            return failure("no such post");
        }
        return success().put("post_data", new JSONArray().put(postReply(post, call.param("user_id", "")))).toString();
    }

    /** P post_id. comment[]: id, user_name, comment, user_image (the comments, not the replies). */
    static String postComments(Call call) throws Exception {
        JSONArray list = new JSONArray();
        for (JSONObject comment : comments(call.param("post_id", ""), "0")) {
            JSONObject user = user(comment.optString("user_id"));
            list.put(new JSONObject().put("id", comment.getString("id")).put("user_name", user.optString("name"))
                    .put("comment", comment.getString("comment")).put("user_image", user.optString("image")));
        }
        return success().put("comment", list).toString();
    }

    /** P post_id, parent_comment_id. reply[]: user_name, comment, user_image. */
    static String commentReplies(Call call) throws Exception {
        JSONArray list = new JSONArray();
        for (JSONObject reply : comments(call.param("post_id", ""), call.param("parent_comment_id", ""))) {
            JSONObject user = user(reply.optString("user_id"));
            list.put(new JSONObject().put("user_name", user.optString("name"))
                    .put("comment", reply.getString("comment")).put("user_image", user.optString("image")));
        }
        return success().put("reply", list).toString();
    }

    /** P user_id, post_id. like[]: name, user_category_name, image of everyone who liked the post. */
    static String postLikes(Call call) throws Exception {
        JSONArray list = new JSONArray();
        for (String userId : likers(call.param("post_id", ""))) {
            JSONObject user = user(userId);
            list.put(new JSONObject().put("name", user.optString("name"))
                    .put("user_category_name", user.optString("user_category_name")).put("image", user.optString("image")));
        }
        return success().put("like", list).toString();
    }

    private static String posts(Call call, List<JSONObject> posts) throws Exception {
        posts.sort((a, b) -> b.optString("date_time").compareTo(a.optString("date_time")));
        // counter is a zero-based page index, and a negative or unparsable value counts as page 0.
        // For example, counter 2 gives from 20, so posts 20 to 29 of the sorted list are returned,
        // while count still reports the full total.
        int from = Math.max(0, call.intParam("counter", 0)) * PAGE;
        JSONArray page = new JSONArray();
        for (int i = from; i < posts.size() && i < from + PAGE; i++) {
            page.put(postReply(posts.get(i), call.param("user_id", "")));
        }
        return success().put("post_data", page).put("count", String.valueOf(posts.size())).toString();
    }

    /** A post as the parsers read it: counts from the comments and likes, like "yes" when this user liked it. */
    private static JSONObject postReply(JSONObject post, String userId) throws Exception {
        String id = post.getString("id");
        String category = "";
        for (int i = 0; i < categories.length(); i++) {
            if (categories.getJSONObject(i).optString("id").equals(post.optString("post_category_id"))) {
                category = categories.getJSONObject(i).optString("post_category");
            }
        }
        return new JSONObject().put("id", id).put("post_title", post.getString("post_title"))
                .put("post_desc", post.getString("post_desc")).put("image", post.optString("image"))
                .put("like_count", String.valueOf(likers(id).size()))
                .put("comment_count", String.valueOf(comments(id, "0").size()))
                .put("date_time", post.getString("date_time")).put("post_category", category)
                .put("post_category_id", post.optString("post_category_id"))
                .put("like", likers(id).contains(userId) ? "yes" : "no");
    }

    private static JSONObject post(String id) {
        for (JSONObject post : POSTS) {
            if (post.optString("id").equals(id)) {
                return post;
            }
        }
        return null;
    }

    private static List<JSONObject> comments(String postId, String parentId) {
        List<JSONObject> list = new ArrayList<>();
        for (JSONObject comment : COMMENTS) {
            if (comment.optString("post_id").equals(postId) && comment.optString("parent_comment_id").equals(parentId)) {
                list.add(comment);
            }
        }
        return list;
    }

    private static List<String> likers(String postId) {
        List<String> list = new ArrayList<>();
        for (JSONObject like : LIKES) {
            if (like.optString("post_id").equals(postId)) {
                list.add(like.optString("user_id"));
            }
        }
        return list;
    }

    /** The user of this id as the forum shows it: the account's name, the forum profile's category, an image. */
    private static JSONObject user(String userId) throws Exception {
        JSONObject account = userId.matches("\\d+") ? AccountPaths.userById(Integer.parseInt(userId)) : null;
        JSONObject user = new JSONObject().put("name", account == null ? "User " + userId : account.optString("fullname"))
                .put("user_category_name", "").put("image", "https://discussion-service.example/images/user-" + userId + ".png");
        for (int i = 0; i < users.length(); i++) {
            if (users.getJSONObject(i).optString("user_id").equals(userId)) {
                user.put("user_category_name", users.getJSONObject(i).optString("user_category_name"));
            }
        }
        return user;
    }

    private static JSONObject success() throws Exception {
        return new JSONObject().put("status", new JSONArray().put(new JSONObject().put("message", "success")));
    }

    private static String failure(String message) throws Exception {
        return new JSONObject().put("status", new JSONArray().put(new JSONObject().put("message", message))).toString();
    }

    private static void addAll(List<JSONObject> list, JSONArray array) throws Exception {
        for (int i = 0; i < array.length(); i++) {
            list.add(array.getJSONObject(i));
        }
    }
}
