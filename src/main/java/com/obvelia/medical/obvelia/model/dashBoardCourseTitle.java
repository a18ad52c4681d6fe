/*
 * Describes one dashboard row: its id, name, display type, order, three sizing values held as
 * strings, and the DashBoardValues shown in it. It is built empty and filled through setters, so
 * the int fields read 0 and the rest read null until assigned.
 */
package com.obvelia.medical.obvelia.model;

import java.util.ArrayList;

public class dashBoardCourseTitle {
    int id;
    String name;
    String displayType;
    /**
     * The sizing values are kept as text, so converting them to numbers is left to the caller.
     */
    String rowHeight;
    String rowRadius;
    String rowPadding;
    int order;
    /**
     * Null until setDashBoardValues runs, so check it before iterating; the getter hands back this
     * same list object, so changes made through it show up here.
     */
    ArrayList<DashBoardValues> dashBoardValues;

    public dashBoardCourseTitle() {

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

    public String getDisplayType() {
        return displayType;
    }

    public void setDisplayType(String displayType) {
        this.displayType = displayType;
    }

    public String getRowHeight() {
        return rowHeight;
    }

    public void setRowHeight(String rowHeight) {
        this.rowHeight = rowHeight;
    }

    public String getRowRadius() {
        return rowRadius;
    }

    public void setRowRadius(String rowRadius) {
        this.rowRadius = rowRadius;
    }

    public String getRowPadding() {
        return rowPadding;
    }

    public void setRowPadding(String rowPadding) {
        this.rowPadding = rowPadding;
    }

    public int getOrder() {
        return order;
    }

    public void setOrder(int order) {
        this.order = order;
    }

    public ArrayList<DashBoardValues> getDashBoardValues() {
        return dashBoardValues;
    }

    public void setDashBoardValues(ArrayList<DashBoardValues> dashBoardValues) {
        this.dashBoardValues = dashBoardValues;
    }
}
