/*
 * Pairs a name with a phone number as two text fields. With no constructor declared, Java supplies
 * a no-argument one that leaves both fields null.
 */
package com.obvelia.medical.obvelia.model;

public class Contacts {
    String name;
    String phoneNumber;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPhoneNumber() {
        return phoneNumber;
    }

    public void setPhoneNumber(String phoneNumber) {
        this.phoneNumber = phoneNumber;
    }
}
