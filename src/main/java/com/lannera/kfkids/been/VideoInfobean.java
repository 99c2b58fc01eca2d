package com.lannera.kfkids.been;

/**
 * The video of a post; video is an absolute URL.
 */
public class VideoInfobean {

    private String video;

    public String getVideo() {
        return video;
    }

    public void setVideo(String video) {
        this.video = video;
    }
}
