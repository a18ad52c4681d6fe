/*
 * Mutable holder for one tab with an int id, orderShow and isActive plus a name and a function
 * name, filled through setters after the empty constructor.
 */
package com.obvelia.medical.obvelia.model;

public class TabName {
    int id;
    String name;
    int orderShow;
    int isActive;
    /**
     * functionName is only stored and returned; nothing here looks it up or calls it.
     */
    String functionName;

    public TabName() {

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

    public int getIsActive() {
        return isActive;
    }

    public void setIsActive(int isActive) {
        this.isActive = isActive;
    }

    public String getFunctionName() {
        return functionName;
    }

    public void setFunctionName(String functionName) {
        this.functionName = functionName;
    }
}
