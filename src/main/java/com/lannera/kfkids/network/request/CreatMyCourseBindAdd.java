/*
 * Pairs a user id with a course id for one add-to-list request; both are plain ints set by the
 * constructor and changeable through the setters, with no check on their range.
 */
package com.lannera.kfkids.network.request;

/**
 * Request adding a course to the user's own list.
 */
public class CreatMyCourseBindAdd {

    private int userId;
    private int courseId;

    public CreatMyCourseBindAdd(int userId, int courseId) {
        this.userId = userId;
        this.courseId = courseId;
    }

    public int getUserId() {
        return userId;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }

    public int getCourseId() {
        return courseId;
    }

    public void setCourseId(int courseId) {
        this.courseId = courseId;
    }
}
