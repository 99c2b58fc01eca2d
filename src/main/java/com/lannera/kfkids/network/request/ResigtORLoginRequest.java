/*
 * Holds what one phone sign-up or login sends: the phone number, the SMS code, a user type, an
 * openId and an invitation code. The constructor sets all five values and the setters can replace
 * any of them later. No format, such as the phone pattern used elsewhere, is checked here.
 */
package com.lannera.kfkids.network.request;

/**
 * Request registering or logging in by phone and SMS code.
 */
public class ResigtORLoginRequest {

    private String phone;
    private String smsCode;
    private int userType;
    private String openId;
    private String invitationCode;

    /**
     * The openId and invitationCode are stored as given, null or empty included, and userType is
     * an int whose values this class does not restrict.
     */
    public ResigtORLoginRequest(String phone, String smsCode, int userType, String openId, String invitationCode) {
        this.phone = phone;
        this.smsCode = smsCode;
        this.userType = userType;
        this.openId = openId;
        this.invitationCode = invitationCode;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getSmsCode() {
        return smsCode;
    }

    public void setSmsCode(String smsCode) {
        this.smsCode = smsCode;
    }

    public int getUserType() {
        return userType;
    }

    public void setUserType(int userType) {
        this.userType = userType;
    }

    public String getOpenId() {
        return openId;
    }

    public void setOpenId(String openId) {
        this.openId = openId;
    }

    public String getInvitationCode() {
        return invitationCode;
    }

    public void setInvitationCode(String invitationCode) {
        this.invitationCode = invitationCode;
    }
}
