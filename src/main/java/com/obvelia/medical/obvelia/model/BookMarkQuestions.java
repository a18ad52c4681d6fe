/*
 * Carries one question record with its section and paper context as a mutable bean. It has no
 * logic beyond getters and setters. A fresh instance holds 0 in every int and null in every
 * String.
 */
package com.obvelia.medical.obvelia.model;

public class BookMarkQuestions {
    int sectionID;
    String sectionName;
    /**
     * The paper id is a String, while the section and question ids are ints, so matching ids
     * across these types needs a conversion.
     */
    String paperID;
    String paperName;
    int quesID;
    String quesText;
    /**
     * The html text is stored as given; nothing here escapes or parses it.
     */
    String html;
    /**
     * isBookMarked, orderShow and isActive are plain ints, not booleans, so any value is accepted,
     * and a fresh object reads 0 for each.
     */
    int isBookMarked;
    int orderShow;
    int isActive;

    public BookMarkQuestions() {

    }

    public int getSectionID() {
        return sectionID;
    }

    public void setSectionID(int sectionID) {
        this.sectionID = sectionID;
    }

    public String getSectionName() {
        return sectionName;
    }

    public void setSectionName(String sectionName) {
        this.sectionName = sectionName;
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

    public int getQuesID() {
        return quesID;
    }

    public void setQuesID(int quesID) {
        this.quesID = quesID;
    }

    public String getQuesText() {
        return quesText;
    }

    public void setQuesText(String quesText) {
        this.quesText = quesText;
    }

    public String getHtml() {
        return html;
    }

    public void setHtml(String html) {
        this.html = html;
    }

    public int getIsBookMarked() {
        return isBookMarked;
    }

    public void setIsBookMarked(int isBookMarked) {
        this.isBookMarked = isBookMarked;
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
