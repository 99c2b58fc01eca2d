/*
 * Carries a single course id, set at construction and changeable through setCourseId.
 */
package com.lannera.kfkids.network.request;

public class CourseDetailRequest {
    private int CourseId;

    public CourseDetailRequest(int courseId) {
        CourseId = courseId;
    }

    public int getCourseId() {
        return CourseId;
    }

    public void setCourseId(int courseId) {
        CourseId = courseId;
    }
}
