/*
 * Holder for one part of a course, with its name, image, action count and two status values,
 * exposed through plain getters and setters.
 */
package com.lannera.kfkids.been;

/**
 * One part of a course; partImage is relative to IMAGE_URL.
 */
public class CourseDay {

    private int id;
    private String partName;
    /**
     * partStatus is an int and courseStatus is a boolean; what their values mean is not defined
     * here, so users of this class must not assume the two agree.
     */
    private int partStatus;
    private boolean courseStatus;
    /**
     * A count sent with the part; it is not checked against any list of CourseAction entries.
     */
    private int actionNums;
    private String partImage;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getPartName() {
        return partName;
    }

    public void setPartName(String partName) {
        this.partName = partName;
    }

    public int getPartStatus() {
        return partStatus;
    }

    public void setPartStatus(int partStatus) {
        this.partStatus = partStatus;
    }

    public boolean isCourseStatus() {
        return courseStatus;
    }

    public void setCourseStatus(boolean courseStatus) {
        this.courseStatus = courseStatus;
    }

    public int getActionNums() {
        return actionNums;
    }

    public void setActionNums(int actionNums) {
        this.actionNums = actionNums;
    }

    public String getPartImage() {
        return partImage;
    }

    public void setPartImage(String partImage) {
        this.partImage = partImage;
    }
}
