/*
 * Plain holder for one paid order, read through getters and setters that do no checks. The amounts
 * are kept as strings, so any arithmetic on them needs parsing first.
 */
package com.lannera.kfkids.base;

/**
 * One paid order; courseImage is relative to IMAGE_URL.
 */
public class OrderDataList {

    private String courseName;
    private int courseTotle;
    private String payCreatTime;
    /**
     * payMoney and realMoney are separate values; nothing here relates them or checks that either
     * parses as a number.
     */
    private String payMoney;
    private String realMoney;
    private String courseImage;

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

    public String getPayCreatTime() {
        return payCreatTime;
    }

    public void setPayCreatTime(String payCreatTime) {
        this.payCreatTime = payCreatTime;
    }

    public String getPayMoney() {
        return payMoney;
    }

    public void setPayMoney(String payMoney) {
        this.payMoney = payMoney;
    }

    public String getRealMoney() {
        return realMoney;
    }

    public void setRealMoney(String realMoney) {
        this.realMoney = realMoney;
    }

    public String getCourseImage() {
        return courseImage;
    }

    public void setCourseImage(String courseImage) {
        this.courseImage = courseImage;
    }
}
