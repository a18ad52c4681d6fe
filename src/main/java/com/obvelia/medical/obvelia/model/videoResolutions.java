/*
 * A name and value string pair; unlike the other models here it takes both values in its
 * constructor, and the setters can change them later.
 */
package com.obvelia.medical.obvelia.model;

public class videoResolutions {
    String name;
    String value;

    public videoResolutions(String name, String value) {
        this.name = name;
        this.value = value;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }
}
