/*
 * Mutable holder for account data, created empty and filled through setters, with a getter and
 * setter for each field.
 */
package com.obvelia.medical.obvelia.model;

public class User {
    int id;
    String email;
    String phone;
    /**
     * prepCash is an int here while UserProfile and ReferAndEarn keep similar values as strings,
     * so moving between them needs Integer.parseInt or String.valueOf, e.g. "120" to 120.
     */
    int prepCash;
    String fullName;
    int courseId;

    public User() {

    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public int getPrepCash() {
        return prepCash;
    }

    public void setPrepCash(int prepCash) {
        this.prepCash = prepCash;
    }

    public String getFullName() {
        return fullName;
    }

    public void setFullName(String fullName) {
        this.fullName = fullName;
    }

    public int getCourseId() {
        return courseId;
    }

    public void setCourseId(int courseId) {
        this.courseId = courseId;
    }
}
