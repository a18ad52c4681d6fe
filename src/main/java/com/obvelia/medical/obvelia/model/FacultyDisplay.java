/*
 * Stores one faculty entry: an int id and display order plus name, image, subject and info text.
 * There is no logic beyond the accessors.
 */
package com.obvelia.medical.obvelia.model;

public class FacultyDisplay {
    int id;
    String name;
    /**
     * orderShow is only stored; this class never sorts by it, and a new instance reads 0.
     */
    int orderShow;
    String image;
    String subject;
    String info;

    public FacultyDisplay() {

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

    public int getOrderShow() {
        return orderShow;
    }

    public void setOrderShow(int orderShow) {
        this.orderShow = orderShow;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public String getSubject() {
        return subject;
    }

    public void setSubject(String subject) {
        this.subject = subject;
    }

    public void setInfo(String info) {
        this.info = info;
    }
}
