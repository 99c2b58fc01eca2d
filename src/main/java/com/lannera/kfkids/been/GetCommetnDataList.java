/*
 * Holds one comment. spaceId ties it to a post, so a flat list of comments can be split per post
 * into a ChildFrideBean comment list.
 */
package com.lannera.kfkids.been;

/**
 * One comment of a post.
 */
public class GetCommetnDataList {

    private int spaceId;
    private String userName;
    /**
     * The comment's text.
     */
    private String sayMsg;

    public int getSpaceId() {
        return spaceId;
    }

    public void setSpaceId(int spaceId) {
        this.spaceId = spaceId;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getSayMsg() {
        return sayMsg;
    }

    public void setSayMsg(String sayMsg) {
        this.sayMsg = sayMsg;
    }
}
