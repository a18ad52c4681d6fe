/*
 * Describes one entry in an MCQ tab listing. It holds a text id, name and image, int subject and
 * tab ids, a topic, status as both an int and text, a duration, display order, flags, paper date,
 * syllabus and a download state. Each field is stored and returned unchanged. Nothing keeps status
 * and statusText in step, and no flag range is checked.
 */
package com.obvelia.medical.obvelia.model;

public class McqTabValues {
    /**
     * The id is a String, while subjectId and tabId are ints, so joining them to other ids may
     * need a conversion.
     */
    String id;
    String name;
    String image;
    int subjectId;
    String topicName;
    int tabId;
    /**
     * status and statusText are set separately, so changing one leaves the other as it was.
     */
    int status;
    String statusText;
    /**
     * The duration is text, so any arithmetic on it needs parsing, and a new instance holds null
     * here.
     */
    String duration;
    int orderShow;
    int isActive;
    /**
     * function is a free-form String; this class neither checks it nor acts on it.
     */
    String function;
    /**
     * isOnline, prevQuesOnline and downloadStatus are ints without any range check, and each
     * defaults to 0.
     */
    int isOnline;
    int prevQuesOnline;
    /**
     * The paper date is plain text; no date parsing or format check happens here.
     */
    String paperDate;
    String syllabus;
    int downloadStatus;

    public McqTabValues() {

    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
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

    public int getSubjectId() {
        return subjectId;
    }

    public void setSubjectId(int subjectId) {
        this.subjectId = subjectId;
    }

    public String getTopicName() {
        return topicName;
    }

    public void setTopicName(String topicName) {
        this.topicName = topicName;
    }

    public int getTabId() {
        return tabId;
    }

    public void setTabId(int tabId) {
        this.tabId = tabId;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getStatusText() {
        return statusText;
    }

    public void setStatusText(String statusText) {
        this.statusText = statusText;
    }

    public String getDuration() {
        return duration;
    }

    public void setDuration(String duration) {
        this.duration = duration;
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

    public String getFunction() {
        return function;
    }

    public void setFunction(String function) {
        this.function = function;
    }

    public int getIsOnline() {
        return isOnline;
    }

    public void setIsOnline(int isOnline) {
        this.isOnline = isOnline;
    }

    public int getPrevQuesOnline() {
        return prevQuesOnline;
    }

    public void setPrevQuesOnline(int prevQuesOnline) {
        this.prevQuesOnline = prevQuesOnline;
    }

    public String getPaperDate() {
        return paperDate;
    }

    public void setPaperDate(String paperDate) {
        this.paperDate = paperDate;
    }

    public String getSyllabus() {
        return syllabus;
    }

    public void setSyllabus(String syllabus) {
        this.syllabus = syllabus;
    }

    public int getDownloadStatus() {
        return downloadStatus;
    }

    public void setDownloadStatus(int downloadStatus) {
        this.downloadStatus = downloadStatus;
    }
}
