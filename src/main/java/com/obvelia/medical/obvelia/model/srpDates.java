/*
 * Leaf of the srpFaculty, srpCity, srpDates tree: one dated entry with an id, a display order, an
 * int booked value, a name and an amount.
 */
package com.obvelia.medical.obvelia.model;

public class srpDates {
    int id;
    int orderShow;
    int booked;
    String name;
    /**
     * Amount is a String, so any arithmetic on it needs parsing first.
     */
    String amount;

    public srpDates() {

    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getOrderShow() {
        return orderShow;
    }

    public void setOrderShow(int orderShow) {
        this.orderShow = orderShow;
    }

    public int getBooked() {
        return booked;
    }

    public void setBooked(int booked) {
        this.booked = booked;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getAmount() {
        return amount;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }
}
