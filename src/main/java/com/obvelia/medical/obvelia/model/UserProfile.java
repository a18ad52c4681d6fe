/*
 * Mutable holder for profile data plus a list of SpecialityPerformance entries, created empty and
 * filled through setters, with a getter and setter for each field.
 */
package com.obvelia.medical.obvelia.model;

import java.util.ArrayList;

public class UserProfile {
    String id;
    String name;
    String email;
    String image;
    /**
     * prepCash, modulesComplete and overallProgress are text, and User keeps prepCash as an int,
     * so values copied between the two need converting.
     */
    String prepCash;
    String modulesComplete;
    String overallProgress;
    /**
     * premiumUser accepts any int and reads 0 until set.
     */
    int premiumUser;
    /**
     * Null until setStudyPerformace is called; after that getStudyPerformace returns the same list
     * object, so changes made through it change this profile's list.
     */
    ArrayList<SpecialityPerformance> studyPerformace;

    public UserProfile() {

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

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public String getPrepCash() {
        return prepCash;
    }

    public void setPrepCash(String prepCash) {
        this.prepCash = prepCash;
    }

    public String getModulesComplete() {
        return modulesComplete;
    }

    public void setModulesComplete(String modulesComplete) {
        this.modulesComplete = modulesComplete;
    }

    public String getOverallProgress() {
        return overallProgress;
    }

    public void setOverallProgress(String overallProgress) {
        this.overallProgress = overallProgress;
    }

    public int getPremiumUser() {
        return premiumUser;
    }

    public void setPremiumUser(int premiumUser) {
        this.premiumUser = premiumUser;
    }

    public ArrayList<SpecialityPerformance> getStudyPerformace() {
        return studyPerformace;
    }

    public void setStudyPerformace(ArrayList<SpecialityPerformance> studyPerformace) {
        this.studyPerformace = studyPerformace;
    }
}
