/*
 * Holds one blog entry as a mutable bean: numeric id, course id and display order, alongside text
 * for name, image, intro, full text and date. No field is checked or derived, and each getter
 * returns what its setter stored.
 */
package com.obvelia.medical.obvelia.model;

public class Blog {
    int id;
    String name;
    String image;
    String intro;
    String fullText;
    /**
     * The date is plain text, and no format is parsed or checked.
     */
    String date;
    int courseId;
    /**
     * orderShow is only stored; this class never sorts by it, and a new instance reads 0.
     */
    int orderShow;

    public Blog() {

    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public String getIntro() {
        return intro;
    }

    public void setIntro(String intro) {
        this.intro = intro;
    }

    public String getFullText() {
        return fullText;
    }

    public void setFullText(String fullText) {
        this.fullText = fullText;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public int getCourseId() {
        return courseId;
    }

    public void setCourseId(int courseId) {
        this.courseId = courseId;
    }

    public int getOrderShow() {
        return orderShow;
    }

    public void setOrderShow(int orderShow) {
        this.orderShow = orderShow;
    }
}
