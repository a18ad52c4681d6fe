/*
 * Mutable holder for display texts, links, an image and two int flags, created empty and filled
 * through setters, each paired with a getter.
 */
package com.obvelia.medical.obvelia.model;

public class ReferAndEarn {
    String downloadText;
    String subscribeText;
    String name;
    String appImage;
    /**
     * subScribeTextUrl and downloadTextUrl sit beside subscribeText and downloadText, but nothing
     * here makes a text and its link be set together, so one can be null while the other is not.
     */
    String subScribeTextUrl;
    String downloadTextUrl;
    /**
     * prepCashEarned is a String while User keeps prepCash as an int, so comparing or adding them
     * needs a parse first, e.g. Integer.parseInt("50") gives 50.
     */
    String prepCashEarned;
    String title;
    String profilePic;
    /**
     * isSubscribed and fromFriend accept any int and read 0 until set.
     */
    int isSubscribed;
    int fromFriend;

    public ReferAndEarn() {

    }

    public String getDownloadText() {
        return downloadText;
    }

    public void setDownloadText(String downloadText) {
        this.downloadText = downloadText;
    }

    public String getSubscribeText() {
        return subscribeText;
    }

    public void setSubscribeText(String subscribeText) {
        this.subscribeText = subscribeText;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getAppImage() {
        return appImage;
    }

    public void setAppImage(String appImage) {
        this.appImage = appImage;
    }

    public String getSubScribeTextUrl() {
        return subScribeTextUrl;
    }

    public void setSubScribeTextUrl(String subScribeTextUrl) {
        this.subScribeTextUrl = subScribeTextUrl;
    }

    public String getDownloadTextUrl() {
        return downloadTextUrl;
    }

    public void setDownloadTextUrl(String downloadTextUrl) {
        this.downloadTextUrl = downloadTextUrl;
    }

    public String getPrepCashEarned() {
        return prepCashEarned;
    }

    public void setPrepCashEarned(String prepCashEarned) {
        this.prepCashEarned = prepCashEarned;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getProfilePic() {
        return profilePic;
    }

    public void setProfilePic(String profilePic) {
        this.profilePic = profilePic;
    }

    public int getIsSubscribed() {
        return isSubscribed;
    }

    public void setIsSubscribed(int isSubscribed) {
        this.isSubscribed = isSubscribed;
    }

    public int getFromFriend() {
        return fromFriend;
    }

    public void setFromFriend(int fromFriend) {
        this.fromFriend = fromFriend;
    }
}
