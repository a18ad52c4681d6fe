/*
 * Mutable holder pairing a String paperID with an int sectionID and a section name, filled through
 * setters after the empty constructor; sectionID reads 0 until set.
 */
package com.obvelia.medical.obvelia.model;

public class SolutionSubjects {
    String paperID;
    String sectionName;
    int sectionID;

    public SolutionSubjects() {

    }

    public String getPaperID() {
        return paperID;
    }

    public void setPaperID(String paperID) {
        this.paperID = paperID;
    }

    public String getSectionName() {
        return sectionName;
    }

    public void setSectionName(String sectionName) {
        this.sectionName = sectionName;
    }

    public int getSectionID() {
        return sectionID;
    }

    public void setSectionID(int sectionID) {
        this.sectionID = sectionID;
    }
}
