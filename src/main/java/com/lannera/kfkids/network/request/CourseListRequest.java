/*
 * Carries one user id; with no constructor it starts at 0 until setUserId is called.
 */
package com.lannera.kfkids.network.request;

public class CourseListRequest {
    private int UserId;

    public int getUserId() {
        return UserId;
    }

    public void setUserId(int userId) {
        UserId = userId;
    }
}
