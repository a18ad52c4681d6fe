/*
 * A plain holder for one doubt entry, tied to a question, section and paper. It stores numeric ids
 * and flags as ints, and the paper id, texts and date as strings. Getters come first and setters
 * after, and none of them validates or converts anything.
 */
package com.obvelia.medical.obvelia.model;

public class DoubtInformation {
    int id;
    int quesId;
    int sectionId;
    /**
     * Stored as an int, not a boolean. Its values are not interpreted here.
     */
    int isActive;
    int ordersShow;
    int nextShow;
    String sectionName;
    /**
     * Unlike the other ids, this one is a String.
     */
    String paperId;
    String doubt;
    String doubtText;
    String doubtDate;

    public int getId() {
        return id;
    }

    public String getDoubt() {
        return doubt;
    }

    public String getDoubtDate() {
        return doubtDate;
    }

    public String getDoubtText() {
        return doubtText;
    }

    public int getIsActive() {
        return isActive;
    }

    public int getNextShow() {
        return nextShow;
    }

    public int getOrdersShow() {
        return ordersShow;
    }

    public String getPaperId() {
        return paperId;
    }

    public int getQuesId() {
        return quesId;
    }

    public int getSectionId() {
        return sectionId;
    }

    public String getSectionName() {
        return sectionName;
    }

    public void setDoubt(String doubt) {
        this.doubt = doubt;
    }

    public void setDoubtDate(String doubtDate) {
        this.doubtDate = doubtDate;
    }

    public void setDoubtText(String doubtText) {
        this.doubtText = doubtText;
    }

    public void setId(int id) {
        this.id = id;
    }

    /**
     * Several setters use parameter names that differ from their fields: active writes isActive,
     * orderShow writes ordersShow, and nextType writes nextShow.
     */
    public void setIsActive(int active) {
        isActive = active;
    }

    public void setOrdersShow(int orderShow) {
        this.ordersShow = orderShow;
    }

    public void setPaperId(String paperId) {
        this.paperId = paperId;
    }

    public void setQuesId(int quesId) {
        this.quesId = quesId;
    }

    public void setSectionId(int sectionId) {
        this.sectionId = sectionId;
    }

    public void setSectionName(String sectionName) {
        this.sectionName = sectionName;
    }

    public void setNextShow(int nextType) {
        this.nextShow = nextType;
    }
}
