/*
 * Describes one named topic with two times, one text for display and one millisecond value, both
 * kept as strings and set one by one through the setters.
 */
package com.obvelia.medical.obvelia.model;

public class VideoMicroTopics {
    String name;
    String timeToDisp;
    /**
     * A String, not a number, so callers must parse it before using it in arithmetic.
     */
    String timeInMilliseconds;

    public VideoMicroTopics() {

    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getTimeToDisp() {
        return timeToDisp;
    }

    public void setTimeToDisp(String timeToDisp) {
        this.timeToDisp = timeToDisp;
    }

    public String getTimeInMilliseconds() {
        return timeInMilliseconds;
    }

    public void setTimeInMilliseconds(String timeInMilliseconds) {
        this.timeInMilliseconds = timeInMilliseconds;
    }
}
