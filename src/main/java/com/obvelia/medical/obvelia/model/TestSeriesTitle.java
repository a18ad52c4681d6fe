/*
 * Mutable holder with int id, courseId and order plus a String name, filled through setters; the
 * ints read 0 and name reads null until set.
 */
package com.obvelia.medical.obvelia.model;

public class TestSeriesTitle {
    int id;
    String name;
    /**
     * courseId is an int here but a String in Packages, so matching the two needs a conversion.
     */
    int courseId;
    int order;

    public TestSeriesTitle() {

    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getCourseId() {
        return courseId;
    }

    public void setCourseId(int courseId) {
        this.courseId = courseId;
    }

    public int getOrder() {
        return order;
    }

    public void setOrder(int order) {
        this.order = order;
    }
}
