/*
 * One city entry in a three-level tree: an srpFaculty holds srpCity objects and each srpCity holds
 * srpDates. It carries an id, a display order, a name and an image string.
 */
package com.obvelia.medical.obvelia.model;

import java.util.ArrayList;

public class srpCity {
    int id;
    int orderShow;
    String name;
    String cityimage;
    /**
     * Null until set; the getter returns this list itself, not a copy, so edits through it change
     * this city.
     */
    ArrayList<srpDates> srpDatesList;

    public srpCity() {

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

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getCityimage() {
        return cityimage;
    }

    public void setCityimage(String cityimage) {
        this.cityimage = cityimage;
    }

    public ArrayList<srpDates> getSrpDatesList() {
        return srpDatesList;
    }

    public void setSrpDatesList(ArrayList<srpDates> srpDatesList) {
        this.srpDatesList = srpDatesList;
    }
}
