/*
 * Groups one order's summary text with the CartItemsEcomOrder items it contains. The summary
 * covers the order number, date, tracking id, delivery text and total payment. No total is
 * computed from the items: totalPayment is text and is stored separately from their int payAmount
 * values.
 */
package com.obvelia.medical.obvelia.model;

import java.util.ArrayList;

public class MyOrdersEcom {
    String orderNumber;
    String date;
    String trackingID;
    String deliveryString;
    String totalPayment;
    /**
     * Null until set. The setter keeps the caller's list, so later edits to that list are seen
     * through this object.
     */
    ArrayList<CartItemsEcomOrder> cartItemsEcomOrders;

    public MyOrdersEcom() {

    }

    public String getOrderNumber() {
        return orderNumber;
    }

    public void setOrderNumber(String orderNumber) {
        this.orderNumber = orderNumber;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public String getTrackingID() {
        return trackingID;
    }

    public void setTrackingID(String trackingID) {
        this.trackingID = trackingID;
    }

    public String getDeliveryString() {
        return deliveryString;
    }

    public void setDeliveryString(String deliveryString) {
        this.deliveryString = deliveryString;
    }

    public String getTotalPayment() {
        return totalPayment;
    }

    public void setTotalPayment(String totalPayment) {
        this.totalPayment = totalPayment;
    }

    public ArrayList<CartItemsEcomOrder> getCartItemsEcomOrders() {
        return cartItemsEcomOrders;
    }

    public void setCartItemsEcomOrders(ArrayList<CartItemsEcomOrder> cartItemsEcomOrders) {
        this.cartItemsEcomOrders = cartItemsEcomOrders;
    }
}
