/*
 * Holds one discussion post as ten strings that the constructor sets once and getters read back.
 * Every value, post_like, post_comment and post_time included, is kept exactly as given. Nothing
 * is parsed, checked or defaulted, so a null argument comes back as null.
 */
package com.obvelia.medical.obvelia.discussion.get_set;

public class get_post {
    String id;
    String post_title;
    String post_desc;
    String post_image;
    String post_like;
    String post_comment;
    String post_time;
    String post_category;
    String post_category_id;
    String like;

    /**
     * All ten parameters are Strings, so two arguments swapped by mistake still compile; callers
     * must keep exactly this order, with post_category_id after post_category and like last.
     */
    public get_post(String id, String post_title, String post_desc, String post_image, String post_like, String post_comment,
                    String post_time, String post_category, String post_category_id, String like) {
        this.id = id;
        this.post_title = post_title;
        this.post_desc = post_desc;
        this.post_image = post_image;
        this.post_like = post_like;
        this.post_comment = post_comment;
        this.post_time = post_time;
        this.post_category = post_category;
        this.post_category_id = post_category_id;
        this.like = like;
    }

    public String getId() {
        return id;
    }

    public String getPost_title() {
        return post_title;
    }

    public String getPost_desc() {
        return post_desc;
    }

    public String getPost_image() {
        return post_image;
    }

    public String getPost_like() {
        return post_like;
    }

    public String getPost_comment() {
        return post_comment;
    }

    public String getPost_time() {
        return post_time;
    }

    public String getPost_category() {
        return post_category;
    }

    public String getPost_category_id() {
        return post_category_id;
    }

    public String getLike() {
        return like;
    }
}
