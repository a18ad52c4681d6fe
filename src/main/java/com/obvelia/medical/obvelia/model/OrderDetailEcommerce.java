/*
 * Collects the figures for an order together with its list of AddToCart entries. The figures are
 * total payment, delivery charges, used and issued PrepCash amounts, the delivery-charge threshold
 * and two messages. All amounts are plain ints set from outside, and none is computed from the
 * cart list or from each other.
 */
package com.obvelia.medical.obvelia.model;

import java.util.ArrayList;

public class OrderDetailEcommerce {
    int totalOrderPayment;
    int deliveryCharges;
    /**
     * usedPrepCash and issuedPrepCash are stored separately. For example, a totalOrderPayment of
     * 500 with usedPrepCash 50 is not reduced to 450 here.
     */
    int usedPrepCash;
    int issuedPrepCash;
    /**
     * This class never compares anything against maxAmountDeliveryCharges, and deliveryCharges
     * keeps whatever value was set.
     */
    int maxAmountDeliveryCharges;
    String deliveryMessage;
    String newPrepCashMessage;
    /**
     * Null until setAddToCarts is called; the setter keeps the caller's list reference, not a
     * copy.
     */
    ArrayList<AddToCart> addToCarts;

    public OrderDetailEcommerce() {

    }

    public int getTotalOrderPayment() {
        return totalOrderPayment;
    }

    public void setTotalOrderPayment(int totalOrderPayment) {
        this.totalOrderPayment = totalOrderPayment;
    }

    public int getDeliveryCharges() {
        return deliveryCharges;
    }

    public void setDeliveryCharges(int deliveryCharges) {
        this.deliveryCharges = deliveryCharges;
    }

    public int getUsedPrepCash() {
        return usedPrepCash;
    }

    public void setUsedPrepCash(int usedPrepCash) {
        this.usedPrepCash = usedPrepCash;
    }

    public int getIssuedPrepCash() {
        return issuedPrepCash;
    }

    public void setIssuedPrepCash(int issuedPrepCash) {
        this.issuedPrepCash = issuedPrepCash;
    }

    public int getMaxAmountDeliveryCharges() {
        return maxAmountDeliveryCharges;
    }

    public void setMaxAmountDeliveryCharges(int maxAmountDeliveryCharges) {
        this.maxAmountDeliveryCharges = maxAmountDeliveryCharges;
    }

    public String getDeliveryMessage() {
        return deliveryMessage;
    }

    public void setDeliveryMessage(String deliveryMessage) {
        this.deliveryMessage = deliveryMessage;
    }

    public String getNewPrepCashMessage() {
        return newPrepCashMessage;
    }

    public void setNewPrepCashMessage(String newPrepCashMessage) {
        this.newPrepCashMessage = newPrepCashMessage;
    }

    public ArrayList<AddToCart> getAddToCarts() {
        return addToCarts;
    }

    public void setAddToCarts(ArrayList<AddToCart> addToCarts) {
        this.addToCarts = addToCarts;
    }
}
