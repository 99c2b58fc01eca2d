/*
 * Bundles a user id with text, video and image fields held as strings, all set by the single
 * constructor and editable through setters. No field is checked, so any string may be null or
 * empty.
 */
package com.lannera.kfkids.network.request;

public class SendMsSpacegRequest {

    /**
     * userId : 0
     * textInfo :
     * videoInfo :
     * imageInfo :
     */

    private int userId;
    private String textInfo;
    /**
     * videoInfo and imageInfo are single strings; this class does not split or parse them.
     */
    private String videoInfo;
    private String imageInfo;

    public SendMsSpacegRequest(int userId, String textInfo, String videoInfo, String imageInfo) {
        this.userId = userId;
        this.textInfo = textInfo;
        this.videoInfo = videoInfo;
        this.imageInfo = imageInfo;
    }

    public int getUserId() {
        return userId;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }

    public String getTextInfo() {
        return textInfo;
    }

    public void setTextInfo(String textInfo) {
        this.textInfo = textInfo;
    }

    public String getVideoInfo() {
        return videoInfo;
    }

    public void setVideoInfo(String videoInfo) {
        this.videoInfo = videoInfo;
    }

    public String getImageInfo() {
        return imageInfo;
    }

    public void setImageInfo(String imageInfo) {
        this.imageInfo = imageInfo;
    }
}
