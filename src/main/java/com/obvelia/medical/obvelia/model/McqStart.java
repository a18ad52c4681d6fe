/*
 * A plain holder for data about starting MCQ practice. It keeps one set of fields for the current
 * questions and a parallel set for previous-year questions: status, online flag, paper date, HTML
 * content and question counts. It also holds a message, the sub-topic id, and count-plus-text
 * pairs for incorrect and bookmarked questions. Each field has a plain getter and setter with no
 * parsing or validation.
 */
package com.obvelia.medical.obvelia.model;

public class McqStart {
    /**
     * An int status kept separately from previousYearStatus. The two are set independently.
     */
    int status;
    /**
     * The total and attempted question counts are Strings, while the incorrect and bookmark counts
     * below are ints. Callers must parse these four before doing arithmetic.
     */
    String attemptedMCQQuestions;
    String totalPreviousYearQuestions;
    String attemptedPreviousYearQuestions;
    String totalMCQQuestions;

    /**
     * HTML for the current questions. The previous-year HTML is kept apart in previousYearHtml.
     */
    String htmlContent;
    String paperDate;
    int subTopicID;
    /**
     * An int flag for previous-year questions, set independently of isOnline.
     */
    int prevQuesOnline;
    String message;
    /**
     * Pairs with incorrectText, a count plus its text. bookMarkQuestions and bookMarkQuestionText
     * follow the same pattern.
     */
    int incorrectQuestions;
    String incorrectText;
    int bookMarkQuestions;
    String bookMarkQuestionText;
    /**
     * An int flag, not a boolean. No values are interpreted in this class.
     */
    int isOnline;
    int previousYearStatus;
    /**
     * A String, like paperDate. Neither date is parsed here.
     */
    String previousYearPaperDate;
    String previousYearHtml;

    public String getBookMarkQuestionText() {
        return bookMarkQuestionText;
    }

    public void setBookMarkQuestionText(String bookMarkQuestionText) {
        this.bookMarkQuestionText = bookMarkQuestionText;
    }

    public int getBookMarkQuestions() {
        return bookMarkQuestions;
    }

    public void setBookMarkQuestions(int bookMarkQuestions) {
        this.bookMarkQuestions = bookMarkQuestions;
    }

    public String getIncorrectText() {
        return incorrectText;
    }

    public void setIncorrectText(String incorrectText) {
        this.incorrectText = incorrectText;
    }

    public int getIncorrectQuestions() {
        return incorrectQuestions;
    }

    public void setIncorrectQuestions(int incorrectQuestions) {
        this.incorrectQuestions = incorrectQuestions;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getPaperDate() {
        return paperDate;
    }

    public void setPaperDate(String paperDate) {
        this.paperDate = paperDate;
    }

    public int getIsOnline() {
        return isOnline;
    }

    public void setIsOnline(int isOnline) {
        this.isOnline = isOnline;
    }

    public int getPreviousYearStatus() {
        return previousYearStatus;
    }

    public void setPreviousYearStatus(int previousYearStatus) {
        this.previousYearStatus = previousYearStatus;
    }

    public String getPreviousYearPaperDate() {
        return previousYearPaperDate;
    }

    public void setPreviousYearPaperDate(String previousYearPaperDate) {
        this.previousYearPaperDate = previousYearPaperDate;
    }

    public int getPrevQuesOnline() {
        return prevQuesOnline;
    }

    public void setPrevQuesOnline(int prevQuesOnline) {
        this.prevQuesOnline = prevQuesOnline;
    }

    public int getSubTopicID() {
        return subTopicID;
    }

    public void setSubTopicID(int subTopicID) {
        this.subTopicID = subTopicID;
    }

    public String getHtmlContent() {
        return htmlContent;
    }

    public void setHtmlContent(String htmlContent) {
        this.htmlContent = htmlContent;
    }

    public String getPreviousYearHtml() {
        return previousYearHtml;
    }

    public void setPreviousYearHtml(String previousYearHtml) {
        this.previousYearHtml = previousYearHtml;
    }

    public String getTotalMCQQuestions() {
        return totalMCQQuestions;
    }

    public void setTotalMCQQuestions(String totalMCQQuestions) {
        this.totalMCQQuestions = totalMCQQuestions;
    }

    public String getAttemptedMCQQuestions() {
        return attemptedMCQQuestions;
    }

    public void setAttemptedMCQQuestions(String attemptedMCQQuestions) {
        this.attemptedMCQQuestions = attemptedMCQQuestions;
    }

    public String getTotalPreviousYearQuestions() {
        return totalPreviousYearQuestions;
    }

    public void setTotalPreviousYearQuestions(String totalPreviousYearQuestions) {
        this.totalPreviousYearQuestions = totalPreviousYearQuestions;
    }

    public String getAttemptedPreviousYearQuestions() {
        return attemptedPreviousYearQuestions;
    }

    public void setAttemptedPreviousYearQuestions(String attemptedPreviousYearQuestions) {
        this.attemptedPreviousYearQuestions = attemptedPreviousYearQuestions;
    }
}
