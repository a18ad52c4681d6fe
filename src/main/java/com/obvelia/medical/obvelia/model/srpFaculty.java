/*
 * Top of the srpFaculty, srpCity, srpDates tree: a faculty entry with an id, a display order,
 * name, image, subject and class info strings, and the cities it lists. Every field starts at 0 or
 * null with the no-arg constructor and is filled through setters.
 */
package com.obvelia.medical.obvelia.model;

import java.util.ArrayList;

public class srpFaculty {
    int id;
    int orderShow;
    String name;
    String image;
    String subject;
    String classInfo;
    /**
     * Null until setSrpCities runs, so a caller walking the tree should check for null at both
     * list levels, here and in each srpCity.
     */
    ArrayList<srpCity> srpCities;

    public srpFaculty() {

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

    public String getClassInfo() {
        return classInfo;
    }

    public void setClassInfo(String classInfo) {
        this.classInfo = classInfo;
    }

    public ArrayList<srpCity> getSrpCities() {
        return srpCities;
    }

    public void setSrpCities(ArrayList<srpCity> srpCities) {
        this.srpCities = srpCities;
    }
}
