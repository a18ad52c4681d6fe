/*
 * Mutable wrapper for a single String label, null until setLabel is called.
 */
package com.obvelia.medical.obvelia.model;

public class SolutionLabel {
    String label;

    public SolutionLabel() {

    }

    public String getLabel() {
        return label;
    }

    public void setLabel(String label) {
        this.label = label;
    }
}
