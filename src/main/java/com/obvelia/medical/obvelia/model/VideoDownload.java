/*
 * Holds one download record: an id, an int status, a progress value kept as text, an int
 * resolution and a date string. It is a mutable bean with a no-arg constructor and a getter and
 * setter per field, so every field reads 0 or null until set.
 */
package com.obvelia.medical.obvelia.model;

public class VideoDownload {
    String uniqueId;
    int downloadStatus;
    /**
     * Kept as a String, so any number formatting or parsing is left to the caller.
     */
    String downloadPerce;
    int resolution;
    String date;

    public VideoDownload() {

    }

    public String getUniqueId() {
        return uniqueId;
    }

    public void setUniqueId(String uniqueId) {
        this.uniqueId = uniqueId;
    }

    public int getDownloadStatus() {
        return downloadStatus;
    }

    public void setDownloadStatus(int downloadStatus) {
        this.downloadStatus = downloadStatus;
    }

    public String getDownloadPerce() {
        return downloadPerce;
    }

    public void setDownloadPerce(String downloadPerce) {
        this.downloadPerce = downloadPerce;
    }

    public int getResolution() {
        return resolution;
    }

    public void setResolution(int resolution) {
        this.resolution = resolution;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }
}
