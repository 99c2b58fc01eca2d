/*
 * Holds one like on a post: spaceId ties it to the post and userName names who gave it.
 */
package com.lannera.kfkids.been;

/**
 * One like of a post.
 */
public class GetClickOkSpacegDataList {

    private int spaceId;
    private String userName;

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
}
