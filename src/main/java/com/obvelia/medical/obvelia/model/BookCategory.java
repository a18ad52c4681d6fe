/*
 * A plain holder for a book category: its name, string id, numeric course id, display order and
 * list of BookSearch entries. Each field has a getter and setter with no validation.
 */
package com.obvelia.medical.obvelia.model;

import java.util.ArrayList;

public class BookCategory {
    String bookCategory;
    String id;
    int courseId;
    int orderShow;
    /**
     * The setter stores the given list reference as-is. The field stays null until it is set.
     */
    ArrayList<BookSearch> bookArrayList;

    public int getCourseId() {
        return courseId;
    }

    public void setCourseId(int courseId) {
        this.courseId = courseId;
    }

    public String getBookCategory() {
        return bookCategory;
    }

    public void setBookCategory(String bookCategory) {
        this.bookCategory = bookCategory;
    }

    public ArrayList<BookSearch> getBookArrayList() {
        return bookArrayList;
    }

    public void setBookArrayList(ArrayList<BookSearch> bookArrayList) {
        this.bookArrayList = bookArrayList;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public int getOrderShow() {
        return orderShow;
    }

    public void setOrderShow(int orderShow) {
        this.orderShow = orderShow;
    }
}
