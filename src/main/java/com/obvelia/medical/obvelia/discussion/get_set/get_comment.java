/*
 * Holds one comment as four strings: its id, its author's name and image, and its text. The
 * constructor sets them once and getters read them back; the fields are package-visible and not
 * final.
 */
package com.obvelia.medical.obvelia.discussion.get_set;

public class get_comment {
    String id;
    String user_name;
    String comment;
    String user_image;

    public get_comment(String id, String user_name, String comment, String user_image) {
        this.id = id;
        this.user_name = user_name;
        this.comment = comment;
        this.user_image = user_image;
    }

    public String getId() {
        return id;
    }

    public String getUser_name() {
        return user_name;
    }

    public String getComment() {
        return comment;
    }

    public String getUser_image() {
        return user_image;
    }
}
