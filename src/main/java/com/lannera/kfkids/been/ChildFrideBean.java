/*
 * Holds one circle post: who wrote it, its text, its media, its time and its comments. imageInfo
 * and videoInfo are kept as raw strings, and nothing here parses them. strspace and the comment
 * list are set separately from the rest, and nothing in this class keeps them in step with the
 * other fields.
 */
package com.lannera.kfkids.been;

import java.util.List;

/**
 * One circle post; strspace and commetnDataLists are filled in by the screen.
 */
public class ChildFrideBean {

    private int id;
    private int userId;
    private String userName;
    private String userImage;
    private String textInfo;
    private String imageInfo;
    private String videoInfo;
    /**
     * Kept as the text received; MessageListAdapter shows it unchanged.
     */
    private String datetimeInfo;
    /**
     * Written only through its setter; this class never derives it from the other fields.
     */
    private String strspace;
    /**
     * Stays null until setCommetnDataLists is called, so readers must handle null as well as an
     * empty list.
     */
    private List<GetCommetnDataList> commetnDataLists;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getUserId() {
        return userId;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getUserImage() {
        return userImage;
    }

    public void setUserImage(String userImage) {
        this.userImage = userImage;
    }

    public String getTextInfo() {
        return textInfo;
    }

    public void setTextInfo(String textInfo) {
        this.textInfo = textInfo;
    }

    public String getImageInfo() {
        return imageInfo;
    }

    public void setImageInfo(String imageInfo) {
        this.imageInfo = imageInfo;
    }

    public String getVideoInfo() {
        return videoInfo;
    }

    public void setVideoInfo(String videoInfo) {
        this.videoInfo = videoInfo;
    }

    public String getDatetimeInfo() {
        return datetimeInfo;
    }

    public void setDatetimeInfo(String datetimeInfo) {
        this.datetimeInfo = datetimeInfo;
    }

    public String getStrspace() {
        return strspace;
    }

    public void setStrspace(String strspace) {
        this.strspace = strspace;
    }

    public List<GetCommetnDataList> getCommetnDataLists() {
        return commetnDataLists;
    }

    public void setCommetnDataLists(List<GetCommetnDataList> commetnDataLists) {
        this.commetnDataLists = commetnDataLists;
    }
}
