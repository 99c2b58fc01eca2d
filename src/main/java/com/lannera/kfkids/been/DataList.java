/*
 * Holder shared by two course lists, so which id field is filled depends on the list it came from,
 * and the other one stays 0.
 */
package com.lannera.kfkids.been;

/**
 * One course row: id in the course list, courseId in the user's bound list.
 */
public class DataList {

    private int id;
    private int courseId;
    /**
     * courseName and courseTotle are public as well as having accessors, so they can be changed
     * without going through the setters.
     */
    public String courseName;
    public int courseTotle;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getCourseId() {
        return courseId;
    }

    public void setCourseId(int courseId) {
        this.courseId = courseId;
    }

    public String getCourseName() {
        return courseName;
    }

    public void setCourseName(String courseName) {
        this.courseName = courseName;
    }

    public int getCourseTotle() {
        return courseTotle;
    }

    public void setCourseTotle(int courseTotle) {
        this.courseTotle = courseTotle;
    }
}
