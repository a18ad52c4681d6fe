/*
 * Holds one like entry, a person's name, category name and image, as Like_Activity builds it from
 * each JSON element; the getters read the values back.
 */
package com.obvelia.medical.obvelia.discussion.get_set;

public class get_like {
    String name;
    String user_category_name;
    String image;

    public get_like(String name, String user_category_name, String image) {
        this.name = name;
        this.user_category_name = user_category_name;
        this.image = image;
    }

    public String getName() {
        return name;
    }

    public String getUser_category_name() {
        return user_category_name;
    }

    public String getImage() {
        return image;
    }
}
