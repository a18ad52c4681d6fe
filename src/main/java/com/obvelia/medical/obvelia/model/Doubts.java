/*
 * Groups a list of doubt entries with two counters, doubtsCount and doubtsLeft. The class never
 * derives either counter from the list or checks it against the list.
 */
package com.obvelia.medical.obvelia.model;

import java.util.ArrayList;

public class Doubts {
    /**
     * A raw ArrayList, so element types are not checked at compile time and callers must cast what
     * they read.
     */
    ArrayList doubtInformations;
    int doubtsCount;
    int doubtsLeft;

    public ArrayList getDoubtInformations() {
        return doubtInformations;
    }

    public int getDoubtsCount() {
        return doubtsCount;
    }

    public int getDoubtsLeft() {
        return doubtsLeft;
    }

    public void setDoubtInformations(ArrayList doubtInformations) {
        this.doubtInformations = doubtInformations;
    }

    public void setDoubtsCount(int doubtsCount) {
        this.doubtsCount = doubtsCount;
    }

    public void setDoubtsLeft(int doubtsLeft) {
        this.doubtsLeft = doubtsLeft;
    }
}
