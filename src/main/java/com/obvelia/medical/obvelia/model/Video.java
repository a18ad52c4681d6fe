/*
 * Mutable holder for one video's data, created empty and filled through setters. Most fields also
 * have getters, but videoDate, cdnCkn, authValue, authHeader and warning only have setters.
 * Besides text and int values it carries three collections, a list of videoResolutions, a TreeMap
 * of RelatedVideos keyed by Integer and a list of VideoMicroTopics, all null until set. Their
 * getters hand back the stored object itself, so changes made through them alter this Video.
 */
package com.obvelia.medical.obvelia.model;

import java.util.ArrayList;
import java.util.TreeMap;

public class Video {
    String cdn;
    String title;
    String info;
    /**
     * videoDate can only be written, while date has both a getter and a setter; nothing here
     * derives one from the other or checks either format.
     */
    String videoDate;
    String uniqueId;
    String cdnCkn;
    /**
     * authValue and authHeader have setters but no getters, so outside this package values written
     * to them cannot be read back.
     */
    String authValue;
    String authHeader;
    String numOfusers;
    /**
     * watchedFromServer, watched and total are text, so any ratio needs both sides parsed: watched
     * "30" and total "120" give 30/120 = 0.25.
     */
    String watchedFromServer;
    String warning;
    String tabName;
    String subTitleUrl;
    /**
     * defultSpeed is text, so a speed must be parsed before use; unset it reads null.
     */
    String defultSpeed;
    String date;
    String watched;
    String total;
    int isOnline;
    int status;
    int isBookMarked;
    /**
     * isOnline, status, isBookMarked and hasSubtitle take any int with no range check and read 0
     * until set, while rating reads 0.0.
     */
    int hasSubtitle;
    float rating;
    ArrayList<videoResolutions> videoresolutions;
    /**
     * A TreeMap keeps its entries sorted by ascending Integer key, so putting keys 3, 1 and 2
     * iterates as 1, 2, 3. A second put with an existing key replaces the earlier entry, and a
     * null key throws.
     */
    TreeMap<Integer, RelatedVideos> relatedVideosArrayList;
    ArrayList<VideoMicroTopics> videoMicroTopicsArrayList;

    public Video() {

    }

    public void setCdn(String cdn) {
        this.cdn = cdn;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setInfo(String info) {
        this.info = info;
    }

    public void setVideoDate(String videoDate) {
        this.videoDate = videoDate;
    }

    public String getUniqueId() {
        return uniqueId;
    }

    public void setUniqueId(String uniqueId) {
        this.uniqueId = uniqueId;
    }

    public void setCdnCkn(String cdnCkn) {
        this.cdnCkn = cdnCkn;
    }

    public void setAuthValue(String authValue) {
        this.authValue = authValue;
    }

    public void setAuthHeader(String authHeader) {
        this.authHeader = authHeader;
    }

    public void setNumOfusers(String numOfusers) {
        this.numOfusers = numOfusers;
    }

    public void setWatchedFromServer(String watchedFromServer) {
        this.watchedFromServer = watchedFromServer;
    }

    public void setWarning(String warning) {
        this.warning = warning;
    }

    public void setTabName(String tabName) {
        this.tabName = tabName;
    }

    public String getSubTitleUrl() {
        return subTitleUrl;
    }

    public void setSubTitleUrl(String subTitleUrl) {
        this.subTitleUrl = subTitleUrl;
    }

    public void setDefultSpeed(String defultSpeed) {
        this.defultSpeed = defultSpeed;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public String getWatched() {
        return watched;
    }

    public void setWatched(String watched) {
        this.watched = watched;
    }

    public String getTotal() {
        return total;
    }

    public void setTotal(String total) {
        this.total = total;
    }

    public int getIsOnline() {
        return isOnline;
    }

    public void setIsOnline(int isOnline) {
        this.isOnline = isOnline;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public int getIsBookMarked() {
        return isBookMarked;
    }

    public void setIsBookMarked(int isBookMarked) {
        this.isBookMarked = isBookMarked;
    }

    public void setHasSubtitle(int hasSubtitle) {
        this.hasSubtitle = hasSubtitle;
    }

    public float getRating() {
        return rating;
    }

    public void setRating(float rating) {
        this.rating = rating;
    }

    public void setVideoresolutions(ArrayList<videoResolutions> videoresolutions) {
        this.videoresolutions = videoresolutions;
    }

    /**
     * Stores the given map itself, so later changes the caller makes to that map show through
     * getRelatedVideosArrayList.
     */
    public void setRelatedVideosArrayList(TreeMap<Integer, RelatedVideos> relatedVideosArrayList) {
        this.relatedVideosArrayList = relatedVideosArrayList;
    }

    public ArrayList<VideoMicroTopics> getVideoMicroTopicsArrayList() {
        return videoMicroTopicsArrayList;
    }

    public void setVideoMicroTopicsArrayList(ArrayList<VideoMicroTopics> videoMicroTopicsArrayList) {
        this.videoMicroTopicsArrayList = videoMicroTopicsArrayList;
    }

    public String getCdn() {
        return cdn;
    }

    public String getInfo() {
        return info;
    }

    public String getWatchedFromServer() {
        return watchedFromServer;
    }

    public String getNumOfusers() {
        return numOfusers;
    }

    public String getTabName() {
        return tabName;
    }

    public String getDefultSpeed() {
        return defultSpeed;
    }

    public int getHasSubtitle() {
        return hasSubtitle;
    }

    public ArrayList<videoResolutions> getVideoresolutions() {
        return videoresolutions;
    }

    public TreeMap<Integer, RelatedVideos> getRelatedVideosArrayList() {
        return relatedVideosArrayList;
    }
}
