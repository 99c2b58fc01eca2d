/*
 * Carries a response code, a msg and a Data object describing one course: courseName, courseMoney,
 * courseTotle, courseInfo, payStatus, courseRebate, courseImage and a list of CourseDay parts.
 * Most Data fields are private behind getters and setters. courseInfo and courseDay are also
 * public, so callers can reach them either way, and both routes touch the same field. courseMoney
 * and courseRebate are strings, so any arithmetic on them needs parsing first.
 */
package com.lannera.kfkids.network.reponse;

import com.lannera.kfkids.been.CourseDay;

import java.util.ArrayList;
import java.util.List;

/**
 * Response body of GetCourseInfo: a course with its parts.
 */
public class CourseDetailResponse {

    private int code;
    private String msg;
    /**
     * Null until setData is called, and every detail field lives inside it.
     */
    private Data data;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public Data getData() {
        return data;
    }

    public void setData(Data data) {
        this.data = data;
    }

    /** payStatus "0" means not bought; courseImage is relative to IMAGE_URL. */
    public static class Data {

        private String courseName;
        private String courseMoney;
        private int courseTotle;
        public String courseInfo;
        /**
         * A String, so test it with "0".equals(payStatus) rather than ==, which compares identity
         * and can fail for equal text.
         */
        private String payStatus;
        private String courseRebate;
        /**
         * Starts as an empty list, so a course with no parts yields an empty loop; setCourseDay
         * replaces the list object itself.
         */
        public List<CourseDay> courseDay = new ArrayList<>();
        private String courseImage;

        public String getCourseName() {
            return courseName;
        }

        public void setCourseName(String courseName) {
            this.courseName = courseName;
        }

        public String getCourseMoney() {
            return courseMoney;
        }

        public void setCourseMoney(String courseMoney) {
            this.courseMoney = courseMoney;
        }

        public int getCourseTotle() {
            return courseTotle;
        }

        public void setCourseTotle(int courseTotle) {
            this.courseTotle = courseTotle;
        }

        public String getCourseInfo() {
            return courseInfo;
        }

        public void setCourseInfo(String courseInfo) {
            this.courseInfo = courseInfo;
        }

        public String getPayStatus() {
            return payStatus;
        }

        public void setPayStatus(String payStatus) {
            this.payStatus = payStatus;
        }

        public String getCourseRebate() {
            return courseRebate;
        }

        public void setCourseRebate(String courseRebate) {
            this.courseRebate = courseRebate;
        }

        public List<CourseDay> getCourseDay() {
            return courseDay;
        }

        public void setCourseDay(List<CourseDay> courseDay) {
            this.courseDay = courseDay;
        }

        public String getCourseImage() {
            return courseImage;
        }

        public void setCourseImage(String courseImage) {
            this.courseImage = courseImage;
        }
    }
}
