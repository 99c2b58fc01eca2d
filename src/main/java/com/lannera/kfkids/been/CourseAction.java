/*
 * Holder for one action of a course part, pairing an id and a display name with the video address,
 * kept without checks.
 */
package com.lannera.kfkids.been;

/**
 * One action (video) of a course part; actionVideo is an absolute URL.
 */
public class CourseAction {

    private int id;
    private String actionName;
    /**
     * Unlike the image fields of the other holders, this address is not joined to IMAGE_URL.
     */
    private String actionVideo;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getActionName() {
        return actionName;
    }

    public void setActionName(String actionName) {
        this.actionName = actionName;
    }

    public String getActionVideo() {
        return actionVideo;
    }

    public void setActionVideo(String actionVideo) {
        this.actionVideo = actionVideo;
    }
}
