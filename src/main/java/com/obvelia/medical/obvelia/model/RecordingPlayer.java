/*
 * Mutable pair of an int id and a String name, which read 0 and null until their setters run.
 */
package com.obvelia.medical.obvelia.model;

public class RecordingPlayer {
    int id;
    String name;

    public RecordingPlayer() {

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
}
