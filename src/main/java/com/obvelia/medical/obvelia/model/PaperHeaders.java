/*
 * Mutable holder for a named header with int id, headID, orderShow and isActive values plus a list
 * of PaperInfo entries, filled through setters after the empty constructor.
 */
package com.obvelia.medical.obvelia.model;

import java.util.ArrayList;

public class PaperHeaders {
    int id;
    String name;
    int headID;
    int orderShow;
    int isActive;
    /**
     * Starts null, so getPaperInfos returns null until setPaperInfos is called. After that it
     * returns the same list object, so edits made through it change this header.
     */
    ArrayList<PaperInfo> paperInfos;

    public PaperHeaders() {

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

    public int getHeadID() {
        return headID;
    }

    public void setHeadID(int headID) {
        this.headID = headID;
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

    public ArrayList<PaperInfo> getPaperInfos() {
        return paperInfos;
    }

    public void setPaperInfos(ArrayList<PaperInfo> paperInfos) {
        this.paperInfos = paperInfos;
    }
}
