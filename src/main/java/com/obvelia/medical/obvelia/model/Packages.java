/*
 * Holds one package record as twelve String fields, all set at once by the only constructor, so
 * every instance is built with all twelve values in order. Numeric-looking values such as amount
 * and discount are kept as text, so any arithmetic on them needs parsing first. Only some fields
 * have setters, and the others change only through direct field access from this package.
 */
package com.obvelia.medical.obvelia.model;

public class Packages {
    String id;
    String name;
    String discription;
    String amount;
    String details;
    String validity;
    String orderShow;
    String isPurchased;
    String discount;
    String discountCode;
    String courseId;
    String imageIcon;

    /**
     * Arguments are assigned by position with no checks, so swapping two adjacent String arguments
     * still compiles; null is accepted for any of them.
     */
    public Packages(String id, String name, String discription, String amount, String details, String validity, String orderShow, String isPurchased, String discount, String discountCode, String courseId, String imageIcon) {
        this.id = id;
        this.name = name;
        this.discription = discription;
        this.amount = amount;
        this.details = details;
        this.validity = validity;
        this.orderShow = orderShow;
        this.isPurchased = isPurchased;
        this.discount = discount;
        this.discountCode = discountCode;
        this.courseId = courseId;
        this.imageIcon = imageIcon;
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

    public String getDiscription() {
        return discription;
    }

    public void setDiscription(String discription) {
        this.discription = discription;
    }

    public String getAmount() {
        return amount;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    /**
     * details, validity, isPurchased, discountCode and imageIcon have getters but no setters, so
     * outside this package they keep their constructor values.
     */
    public String getDetails() {
        return details;
    }

    public String getValidity() {
        return validity;
    }

    public String getOrderShow() {
        return orderShow;
    }

    public void setOrderShow(String orderShow) {
        this.orderShow = orderShow;
    }

    public String getIsPurchased() {
        return isPurchased;
    }

    public String getDiscount() {
        return discount;
    }

    public void setDiscount(String discount) {
        this.discount = discount;
    }

    public String getDiscountCode() {
        return discountCode;
    }

    public String getCourseId() {
        return courseId;
    }

    public void setCourseId(String courseId) {
        this.courseId = courseId;
    }

    public String getImageIcon() {
        return imageIcon;
    }
}
