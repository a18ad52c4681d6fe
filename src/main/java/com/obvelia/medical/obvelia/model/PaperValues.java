/*
 * Mutable holder for a paper summary, filled through setters after the empty constructor; ints
 * start at 0 and strings at null.
 */
package com.obvelia.medical.obvelia.model;

public class PaperValues {
    int isComplete;
    String name;
    int order;
    /**
     * totalTime, activationDate and numberOfQuestions have setters but no getters, so outside this
     * package a value written to them cannot be read back.
     */
    String totalTime;
    int isOnline;
    String activationDate;
    /**
     * id is a String here, unlike the int order and flag fields beside it.
     */
    String id;
    String numberOfQuestions;

    public PaperValues() {

    }

    public int getIsComplete() {
        return isComplete;
    }

    public void setIsComplete(int isComplete) {
        this.isComplete = isComplete;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getOrder() {
        return order;
    }

    public void setOrder(int order) {
        this.order = order;
    }

    public void setTotalTime(String totalTime) {
        this.totalTime = totalTime;
    }

    public int getIsOnline() {
        return isOnline;
    }

    public void setIsOnline(int isOnline) {
        this.isOnline = isOnline;
    }

    public void setActivationDate(String activationDate) {
        this.activationDate = activationDate;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setNumberOfQuestions(String numberOfQuestions) {
        this.numberOfQuestions = numberOfQuestions;
    }
}
