/*
 * Mutable holder with a String id, name and numberOfPapers plus an int order, filled through
 * setters after the empty constructor.
 */
package com.obvelia.medical.obvelia.model;

public class TestSeriesValue {
    String id;
    String name;
    /**
     * numberOfPapers has a setter but no getter, so it cannot be read back outside this package.
     */
    String numberOfPapers;
    int order;

    public TestSeriesValue() {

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

    public void setNumberOfPapers(String numberOfPapers) {
        this.numberOfPapers = numberOfPapers;
    }

    public int getOrder() {
        return order;
    }

    public void setOrder(int order) {
        this.order = order;
    }
}
