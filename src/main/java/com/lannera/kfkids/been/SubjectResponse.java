/*
 * Holds one recommended course as HorizontalAdapter shows it: id, name, image path and price.
 */
package com.lannera.kfkids.been;

/**
 * One recommended course; courseImage is relative to IMAGE_URL.
 */
public class SubjectResponse {

    /**
     * HorizontalAdapter does not show the id; it stays on the item that getItem returns, where a
     * click handler can read it.
     */
    private int id;
    private String courseName;
    private String courseImage;
    /**
     * A string, so it is shown as received and needs parsing before any arithmetic.
     */
    private String courseMoney;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getCourseName() {
        return courseName;
    }

    public void setCourseName(String courseName) {
        this.courseName = courseName;
    }

    public String getCourseImage() {
        return courseImage;
    }

    public void setCourseImage(String courseImage) {
        this.courseImage = courseImage;
    }

    public String getCourseMoney() {
        return courseMoney;
    }

    public void setCourseMoney(String courseMoney) {
        this.courseMoney = courseMoney;
    }
}
