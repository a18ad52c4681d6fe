/*
 * Holds a test result summary for one paper, with every field text except an int status. The text
 * fields are marks, total marks, rank, percentage, test-taker count, attempted count, accuracy,
 * percentile, topper marks, guessed count and a message. No figure is computed or checked against
 * another. A new instance holds null in each text field and 0 in status.
 */
package com.obvelia.medical.obvelia.model;

public class OverallAnalysis {
    String paperId;
    /**
     * Marks and totals are text, so deriving a percentage needs parsing. For example, "45" out of
     * "60" gives 45 * 100 / 60 = 75, yet myPercentageMarks holds only what was set and may differ.
     */
    String marksObtained;
    String totalMarks;
    /**
     * Rank, percentile and accuracy are strings, so comparing them as text puts "10" before "9".
     */
    String myRank;
    String myPercentageMarks;
    String totalTestTakers;
    String totalAttempted;
    String accuracy;
    String myPercentile;
    String topperMarks;
    /**
     * guessed is free text like the other counts, and no check ties it to totalAttempted.
     */
    String guessed;
    /**
     * message is stored alongside the int status, and nothing in this class ties the two together.
     */
    String message;
    /**
     * status accepts any int and defaults to 0 on a new instance.
     */
    int status;

    public OverallAnalysis() {

    }

    public String getPaperId() {
        return paperId;
    }

    public void setPaperId(String paperId) {
        this.paperId = paperId;
    }

    public String getMarksObtained() {
        return marksObtained;
    }

    public void setMarksObtained(String marksObtained) {
        this.marksObtained = marksObtained;
    }

    public String getTotalMarks() {
        return totalMarks;
    }

    public void setTotalMarks(String totalMarks) {
        this.totalMarks = totalMarks;
    }

    public String getMyRank() {
        return myRank;
    }

    public void setMyRank(String myRank) {
        this.myRank = myRank;
    }

    public String getMyPercentageMarks() {
        return myPercentageMarks;
    }

    public void setMyPercentageMarks(String myPercentageMarks) {
        this.myPercentageMarks = myPercentageMarks;
    }

    public String getTotalTestTakers() {
        return totalTestTakers;
    }

    public void setTotalTestTakers(String totalTestTakers) {
        this.totalTestTakers = totalTestTakers;
    }

    public String getTotalAttempted() {
        return totalAttempted;
    }

    public void setTotalAttempted(String totalAttempted) {
        this.totalAttempted = totalAttempted;
    }

    public String getAccuracy() {
        return accuracy;
    }

    public void setAccuracy(String accuracy) {
        this.accuracy = accuracy;
    }

    public String getMyPercentile() {
        return myPercentile;
    }

    public void setMyPercentile(String myPercentile) {
        this.myPercentile = myPercentile;
    }

    public String getTopperMarks() {
        return topperMarks;
    }

    public void setTopperMarks(String topperMarks) {
        this.topperMarks = topperMarks;
    }

    public String getGuessed() {
        return guessed;
    }

    public void setGuessed(String guessed) {
        this.guessed = guessed;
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
}
