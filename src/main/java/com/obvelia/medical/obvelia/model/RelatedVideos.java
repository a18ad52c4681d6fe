/*
 * Mutable holder for one related item, created empty and filled through setters, with a getter and
 * setter for every field and no validation. Video keeps these in a TreeMap keyed by Integer, so
 * their order there comes from that key, not from any field here.
 */
package com.obvelia.medical.obvelia.model;

public class RelatedVideos {
    String subTopicId;
    /**
     * rating is a float that reads 0.0 until set, and any float, including a negative value or
     * NaN, is stored as given.
     */
    float rating;
    String id;
    String discription;
    String thumb;
    String title;
    String subText;
    /**
     * videoDuration is text, so a duration must be parsed before any arithmetic.
     */
    String videoDuration;
    int status;
    /**
     * progress, status and isBookMarked are ints with no range check, reading 0 until set.
     */
    int progress;
    int isBookMarked;

    public RelatedVideos() {

    }

    public String getSubTopicId() {
        return subTopicId;
    }

    public void setSubTopicId(String subTopicId) {
        this.subTopicId = subTopicId;
    }

    public float getRating() {
        return rating;
    }

    public void setRating(float rating) {
        this.rating = rating;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getDiscription() {
        return discription;
    }

    public void setDiscription(String discription) {
        this.discription = discription;
    }

    public String getThumb() {
        return thumb;
    }

    public void setThumb(String thumb) {
        this.thumb = thumb;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getSubText() {
        return subText;
    }

    public void setSubText(String subText) {
        this.subText = subText;
    }

    public String getVideoDuration() {
        return videoDuration;
    }

    public void setVideoDuration(String videoDuration) {
        this.videoDuration = videoDuration;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public int getProgress() {
        return progress;
    }

    public void setProgress(int progress) {
        this.progress = progress;
    }

    public int getIsBookMarked() {
        return isBookMarked;
    }

    public void setIsBookMarked(int isBookMarked) {
        this.isBookMarked = isBookMarked;
    }
}
