/*
 * Mutable holder for one review, created empty and filled through setters, with a getter and
 * setter for each field.
 */
package com.obvelia.medical.obvelia.model;

public class ReviewBook {
    String message;
    /**
     * user_pic and user_name keep their underscored names, so their accessors are getUser_pic,
     * setUser_pic, getUser_name and setUser_name.
     */
    String user_pic;
    String user_name;
    String date;
    int rating;
    int id;
    /**
     * like, dislike and userlike are separate ints with no link kept between them; changing one
     * through its setter leaves the others as they were.
     */
    int like;
    int dislike;
    int userlike;
    /**
     * id and userId are both ints that read 0 until set, so a 0 here cannot tell an unset id from
     * a real one.
     */
    int userId;

    public ReviewBook() {

    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public String getUser_pic() {
        return user_pic;
    }

    public void setUser_pic(String user_pic) {
        this.user_pic = user_pic;
    }

    public String getUser_name() {
        return user_name;
    }

    public void setUser_name(String user_name) {
        this.user_name = user_name;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public int getRating() {
        return rating;
    }

    public void setRating(int rating) {
        this.rating = rating;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getLike() {
        return like;
    }

    public void setLike(int like) {
        this.like = like;
    }

    public int getDislike() {
        return dislike;
    }

    public void setDislike(int dislike) {
        this.dislike = dislike;
    }

    public int getUserlike() {
        return userlike;
    }

    public void setUserlike(int userlike) {
        this.userlike = userlike;
    }

    public int getUserId() {
        return userId;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }
}
