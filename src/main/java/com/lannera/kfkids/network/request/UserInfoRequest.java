/*
 * Carries only a user id, image and nickname, the same three leading fields as
 * ModifyUserinfoRequest, and it lets any of them be read or replaced through plain accessors.
 */
package com.lannera.kfkids.network.request;

/**
 * Request saving the user's avatar and nickname.
 */
public class UserInfoRequest {

    private int userId;
    private String userImage;
    private String userNickName;

    public UserInfoRequest(int userId, String userImage, String userNickName) {
        this.userId = userId;
        this.userImage = userImage;
        this.userNickName = userNickName;
    }

    public int getUserId() {
        return userId;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }

    public String getUserImage() {
        return userImage;
    }

    public void setUserImage(String userImage) {
        this.userImage = userImage;
    }

    public String getUserNickName() {
        return userNickName;
    }

    public void setUserNickName(String userNickName) {
        this.userNickName = userNickName;
    }
}
