/*
 * Mutable holder for one referred entry, created empty and filled through setters.
 */
package com.obvelia.medical.obvelia.model;

public class ReferredList {
    String name;
    String email;
    /**
     * phoneNo, isSuccessful, prepcashEarned and inEnrolled have setters but no getters, so only
     * name, email and date can be read back outside this package; isSuccessful reads 0 until set.
     */
    String phoneNo;
    int isSuccessful;
    String prepcashEarned;
    String inEnrolled;
    String date;

    public ReferredList() {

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

    public void setPhoneNo(String phoneNo) {
        this.phoneNo = phoneNo;
    }

    public void setIsSuccessful(int isSuccessful) {
        this.isSuccessful = isSuccessful;
    }

    public void setPrepcashEarned(String prepcashEarned) {
        this.prepcashEarned = prepcashEarned;
    }

    public void setInEnrolled(String inEnrolled) {
        this.inEnrolled = inEnrolled;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }
}
