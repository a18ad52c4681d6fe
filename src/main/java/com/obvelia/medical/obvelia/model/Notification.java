/*
 * Holds one notification record. It has an int id, read value and display order, with text for
 * time, title, discription, function, value, date, board and image. Getters return what setters
 * stored. Nothing parses the time or date, and nothing links function to value.
 */
package com.obvelia.medical.obvelia.model;

public class Notification {
    int id;
    String time;
    String title;
    /**
     * The field and its accessors use the spelling discription, so callers must use getDiscription
     * and setDiscription exactly.
     */
    String discription;
    String function;
    /**
     * value and function are independent fields, and this class never checks one against the
     * other.
     */
    String value;
    String date;
    String board;
    String image;
    /**
     * read is an int, not a boolean, so a new notification reads 0 and any int can be set.
     */
    int read;
    int orderShow;

    public Notification() {

    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getDiscription() {
        return discription;
    }

    public void setDiscription(String discription) {
        this.discription = discription;
    }

    public String getFunction() {
        return function;
    }

    public void setFunction(String function) {
        this.function = function;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public String getBoard() {
        return board;
    }

    public void setBoard(String board) {
        this.board = board;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public int getRead() {
        return read;
    }

    public void setRead(int read) {
        this.read = read;
    }

    public int getOrderShow() {
        return orderShow;
    }

    public void setOrderShow(int orderShow) {
        this.orderShow = orderShow;
    }
}
