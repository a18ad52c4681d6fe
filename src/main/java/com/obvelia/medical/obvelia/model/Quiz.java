/*
 * Mutable holder for one quiz item, created empty and filled through setters; every field has a
 * getter and setter with no validation.
 */
package com.obvelia.medical.obvelia.model;

public class Quiz {
    int id;
    String name;
    String subject;
    String date;
    /**
     * html is kept as a plain String and returned unchanged; nothing here escapes or parses it.
     */
    String html;
    int orderShow;
    /**
     * orderShow, isActive and isComplete read 0 until set, while the String fields read null, so a
     * read before setup returns 0 or null rather than failing.
     */
    int isActive;
    String image;
    int isComplete;
    /**
     * month is stored apart from date as its own String; nothing here derives one from the other.
     */
    String month;

    public Quiz() {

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

    public String getSubject() {
        return subject;
    }

    public void setSubject(String subject) {
        this.subject = subject;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public String getHtml() {
        return html;
    }

    public void setHtml(String html) {
        this.html = html;
    }

    public int getOrderShow() {
        return orderShow;
    }

    public void setOrderShow(int orderShow) {
        this.orderShow = orderShow;
    }

    public int getIsActive() {
        return isActive;
    }

    public void setIsActive(int isActive) {
        this.isActive = isActive;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public int getIsComplete() {
        return isComplete;
    }

    public void setIsComplete(int isComplete) {
        this.isComplete = isComplete;
    }

    public String getMonth() {
        return month;
    }

    public void setMonth(String month) {
        this.month = month;
    }
}
