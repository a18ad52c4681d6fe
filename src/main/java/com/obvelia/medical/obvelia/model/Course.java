/*
 * Holds a course's int id, name, image text and currentlyActive value as a mutable bean with no
 * logic.
 */
package com.obvelia.medical.obvelia.model;

public class Course {
    int id;
    String name;
    String image;
    /**
     * currentlyActive is text rather than a boolean, so any string is accepted, and a new instance
     * holds null.
     */
    String currentlyActive;

    public Course() {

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

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public String getCurrentlyActive() {
        return currentlyActive;
    }

    public void setCurrentlyActive(String currentlyActive) {
        this.currentlyActive = currentlyActive;
    }
}
