/*
 * Holder for one invitation income record: the course bought, when the income arrived (as text)
 * and the amount.
 */
package com.lannera.kfkids.been;

/**
 * One invitation income record.
 */
public class MyInvationRecordBean {

    private String courseName;
    private String incomeDatetime;
    /**
     * An int, so it holds whole numbers only, unlike the string money fields of OrderDataList.
     */
    private int invitationIncome;

    public String getCourseName() {
        return courseName;
    }

    public void setCourseName(String courseName) {
        this.courseName = courseName;
    }

    public String getIncomeDatetime() {
        return incomeDatetime;
    }

    public void setIncomeDatetime(String incomeDatetime) {
        this.incomeDatetime = incomeDatetime;
    }

    public int getInvitationIncome() {
        return invitationIncome;
    }

    public void setInvitationIncome(int invitationIncome) {
        this.invitationIncome = invitationIncome;
    }
}
