/*
 * Mutable holder for an icon, label, value and ordering int, filled through setters; UserProfile
 * keeps a list of these.
 */
package com.obvelia.medical.obvelia.model;

public class SpecialityPerformance {
    String icon;
    String label;
    /**
     * value is text, so a numeric figure must be parsed before use; unset it reads null.
     */
    String value;
    int orderShow;

    public SpecialityPerformance() {

    }

    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public String getLabel() {
        return label;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public int getOrderShow() {
        return orderShow;
    }

    public void setOrderShow(int orderShow) {
        this.orderShow = orderShow;
    }
}
