/*
 * Holds one row of profile-related data as a mutable bean. It has an int id and display order,
 * plus main text, sub text, image, function, url and color as text. There is no logic beyond the
 * accessors.
 */
package com.obvelia.medical.obvelia.model;

public class MyUserProfileMoreData {
    int id;
    /**
     * orderShow is only stored; this class never sorts by it, and it reads 0 on a new instance.
     */
    int orderShow;
    String mainText;
    String subText;
    String image;
    /**
     * function, url and color are free text and none is validated, so a malformed URL or color
     * string is kept as given.
     */
    String function;
    String url;
    String color;

    public MyUserProfileMoreData() {

    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getOrderShow() {
        return orderShow;
    }

    public void setOrderShow(int orderShow) {
        this.orderShow = orderShow;
    }

    public String getMainText() {
        return mainText;
    }

    public void setMainText(String mainText) {
        this.mainText = mainText;
    }

    public String getSubText() {
        return subText;
    }

    public void setSubText(String subText) {
        this.subText = subText;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public String getFunction() {
        return function;
    }

    public void setFunction(String function) {
        this.function = function;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getColor() {
        return color;
    }

    public void setColor(String color) {
        this.color = color;
    }
}
