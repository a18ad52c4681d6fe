/*
 * Represents one item inside an order: numeric ids, amount, quantity and discount, a text delivery
 * status, the title and an image list. It is a mutable bean with no computation, and MyOrdersEcom
 * holds a list of these.
 */
package com.obvelia.medical.obvelia.model;

import java.util.ArrayList;

public class CartItemsEcomOrder {
    int id;
    int bookId;
    int userId;
    /**
     * payAmount, bookQuantity and discount are independent ints. payAmount is not derived from the
     * other two here, and no limit is checked on any of them.
     */
    int payAmount;
    int bookQuantity;
    int discount;
    String deliveryStatus;
    String bookTitle;
    /**
     * Null until setImages is called; the setter keeps the caller's list reference rather than a
     * copy.
     */
    ArrayList<String> images;

    public CartItemsEcomOrder() {

    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getBookId() {
        return bookId;
    }

    public void setBookId(int bookId) {
        this.bookId = bookId;
    }

    public int getUserId() {
        return userId;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }

    public int getPayAmount() {
        return payAmount;
    }

    public void setPayAmount(int payAmount) {
        this.payAmount = payAmount;
    }

    public int getBookQuantity() {
        return bookQuantity;
    }

    public void setBookQuantity(int bookQuantity) {
        this.bookQuantity = bookQuantity;
    }

    public int getDiscount() {
        return discount;
    }

    public void setDiscount(int discount) {
        this.discount = discount;
    }

    public String getDeliveryStatus() {
        return deliveryStatus;
    }

    public void setDeliveryStatus(String deliveryStatus) {
        this.deliveryStatus = deliveryStatus;
    }

    public String getBookTitle() {
        return bookTitle;
    }

    public void setBookTitle(String bookTitle) {
        this.bookTitle = bookTitle;
    }

    public ArrayList<String> getImages() {
        return images;
    }

    public void setImages(ArrayList<String> images) {
        this.images = images;
    }
}
