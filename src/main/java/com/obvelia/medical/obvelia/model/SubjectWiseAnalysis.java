/*
 * Mutable holder for one section's results, created empty and filled through setters, with every
 * field a String that has a getter and setter.
 */
package com.obvelia.medical.obvelia.model;

public class SubjectWiseAnalysis {
    String paperId;
    String sectionName;
    /**
     * All counts and marks are text, so derived figures need parsing first: with attempted "40"
     * and correct "30", Integer.parseInt on each gives 30/40 = 0.75, and null or non-numeric text
     * makes parseInt throw.
     */
    String totalQuestions;
    String attempted;
    String correct;
    String marksObtained;
    /**
     * totalMarks and marksObtained are independent strings, and nothing keeps the obtained value
     * at or below the total.
     */
    String totalMarks;
    /**
     * timeTakenThisSection is text too, with no unit or format enforced here.
     */
    String timeTakenThisSection;

    public SubjectWiseAnalysis() {

    }

    public String getPaperId() {
        return paperId;
    }

    public void setPaperId(String paperId) {
        this.paperId = paperId;
    }

    public String getSectionName() {
        return sectionName;
    }

    public void setSectionName(String sectionName) {
        this.sectionName = sectionName;
    }

    public String getTotalQuestions() {
        return totalQuestions;
    }

    public void setTotalQuestions(String totalQuestions) {
        this.totalQuestions = totalQuestions;
    }

    public String getAttempted() {
        return attempted;
    }

    public void setAttempted(String attempted) {
        this.attempted = attempted;
    }

    public String getCorrect() {
        return correct;
    }

    public void setCorrect(String correct) {
        this.correct = correct;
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

    public String getTimeTakenThisSection() {
        return timeTakenThisSection;
    }

    public void setTimeTakenThisSection(String timeTakenThisSection) {
        this.timeTakenThisSection = timeTakenThisSection;
    }
}
