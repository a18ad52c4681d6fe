/*
 * A plain holder for a user profile summary: a name, an image string, a precash string, and two
 * separate lists of MyUserProfileMoreData. Each field has a getter and setter that stores the
 * reference as given, with no copying or validation.
 */
package com.obvelia.medical.obvelia.model;

import java.util.ArrayList;

public class MyUserProfileMore {
    String myName;
    String myImage;
    String precash;
    /**
     * Both lists share one element type. Which list an entry lands in depends only on the setter
     * the caller uses, and both stay null until set.
     */
    ArrayList<MyUserProfileMoreData> myUserProfileMoreDataArrayListTabs;
    ArrayList<MyUserProfileMoreData> myUserProfileMoreDataArrayListList;

    public String getMyName() {
        return myName;
    }

    public void setMyName(String myName) {
        this.myName = myName;
    }

    public String getMyImage() {
        return myImage;
    }

    public void setMyImage(String myImage) {
        this.myImage = myImage;
    }

    public String getPrecash() {
        return precash;
    }

    public void setPrecash(String precash) {
        this.precash = precash;
    }

    public ArrayList<MyUserProfileMoreData> getMyUserProfileMoreDataArrayListTabs() {
        return myUserProfileMoreDataArrayListTabs;
    }

    public void setMyUserProfileMoreDataArrayListTabs(ArrayList<MyUserProfileMoreData> myUserProfileMoreDataArrayListTabs) {
        this.myUserProfileMoreDataArrayListTabs = myUserProfileMoreDataArrayListTabs;
    }

    public ArrayList<MyUserProfileMoreData> getMyUserProfileMoreDataArrayListList() {
        return myUserProfileMoreDataArrayListList;
    }

    public void setMyUserProfileMoreDataArrayListList(ArrayList<MyUserProfileMoreData> myUserProfileMoreDataArrayListList) {
        this.myUserProfileMoreDataArrayListList = myUserProfileMoreDataArrayListList;
    }
}
