/*
 * Mutable holder for one question's answer data, created empty and filled through setters, with a
 * getter and setter for every field.
 */
package com.obvelia.medical.obvelia.model;

public class Solution {
    int sectionId;
    /**
     * paperId is a String while sectionId and quesId are ints, so matching against
     * SolutionSubjects compares paperID as text and sectionID as an int.
     */
    String paperId;
    int quesId;
    /**
     * answer is text and markedAns an int, so comparing them needs a conversion; nothing here does
     * one.
     */
    String answer;
    int markedAns;
    int isBookMarked;
    int isMistake;
    int orderShow;
    int isActive;
    /**
     * isBookMarked, isMistake, isActive and isGuessed take any int with no range check and read 0
     * until set.
     */
    int isGuessed;
    /**
     * html is stored and returned unchanged.
     */
    String html;

    public Solution() {

    }

    public int getSectionId() {
        return sectionId;
    }

    public void setSectionId(int sectionId) {
        this.sectionId = sectionId;
    }

    public String getPaperId() {
        return paperId;
    }

    public void setPaperId(String paperId) {
        this.paperId = paperId;
    }

    public int getQuesId() {
        return quesId;
    }

    public void setQuesId(int quesId) {
        this.quesId = quesId;
    }

    public String getAnswer() {
        return answer;
    }

    public void setAnswer(String answer) {
        this.answer = answer;
    }

    public int getMarkedAns() {
        return markedAns;
    }

    public void setMarkedAns(int markedAns) {
        this.markedAns = markedAns;
    }

    public int getIsBookMarked() {
        return isBookMarked;
    }

    public void setIsBookMarked(int isBookMarked) {
        this.isBookMarked = isBookMarked;
    }

    public int getIsMistake() {
        return isMistake;
    }

    public void setIsMistake(int isMistake) {
        this.isMistake = isMistake;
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

    public int getIsGuessed() {
        return isGuessed;
    }

    public void setIsGuessed(int isGuessed) {
        this.isGuessed = isGuessed;
    }

    public String getHtml() {
        return html;
    }

    public void setHtml(String html) {
        this.html = html;
    }
}
