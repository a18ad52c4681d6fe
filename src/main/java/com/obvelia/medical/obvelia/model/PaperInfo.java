/*
 * Mutable record for one paper entry, created empty and filled one field at a time through
 * setters. Every field has a getter and setter with no validation. It holds an int headID, as
 * PaperHeaders does, alongside tabID. Its own id is an int while paperID is text, so the two
 * identifiers are not interchangeable.
 */
package com.obvelia.medical.obvelia.model;

public class PaperInfo {
    int id;
    int tabID;
    int headID;
    String paperID;
    String paperName;
    String image;
    /**
     * paperQuestions, paperDate and paperDuration are strings, so counts, dates and durations must
     * be parsed by whoever needs their values; unset they read null.
     */
    String paperQuestions;
    String paperDate;
    String paperDuration;
    /**
     * isOnline, isComplete, status and isActive have no range check, so any int is stored as
     * given; until set they read 0.
     */
    int isOnline;
    int isComplete;
    int status;
    int orderShow;
    int isActive;

    public PaperInfo() {

    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getTabID() {
        return tabID;
    }

    public void setTabID(int tabID) {
        this.tabID = tabID;
    }

    public int getHeadID() {
        return headID;
    }

    public void setHeadID(int headID) {
        this.headID = headID;
    }

    public String getPaperID() {
        return paperID;
    }

    public void setPaperID(String paperID) {
        this.paperID = paperID;
    }

    public String getPaperName() {
        return paperName;
    }

    public void setPaperName(String paperName) {
        this.paperName = paperName;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public String getPaperQuestions() {
        return paperQuestions;
    }

    public void setPaperQuestions(String paperQuestions) {
        this.paperQuestions = paperQuestions;
    }

    public String getPaperDate() {
        return paperDate;
    }

    public void setPaperDate(String paperDate) {
        this.paperDate = paperDate;
    }

    public String getPaperDuration() {
        return paperDuration;
    }

    public void setPaperDuration(String paperDuration) {
        this.paperDuration = paperDuration;
    }

    public int getIsOnline() {
        return isOnline;
    }

    public void setIsOnline(int isOnline) {
        this.isOnline = isOnline;
    }

    public int getIsComplete() {
        return isComplete;
    }

    public void setIsComplete(int isComplete) {
        this.isComplete = isComplete;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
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
}
