/*
 * Holds one add-account request for a user: the user id, the account string and the real name, all
 * set by the constructor and readable or replaceable through plain getters and setters.
 */
package com.lannera.kfkids.network.request;

/**
 * Request adding an Alipay account for a user.
 */
public class AddAliPayAccountRequest {

    private int userId;
    private String aliPayAccount;
    private String realName;

    /**
     * Nothing is checked here, so null strings and a zero or negative id are stored exactly as
     * given.
     */
    public AddAliPayAccountRequest(int userId, String aliPayAccount, String realName) {
        this.userId = userId;
        this.aliPayAccount = aliPayAccount;
        this.realName = realName;
    }

    public int getUserId() {
        return userId;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }

    public String getAliPayAccount() {
        return aliPayAccount;
    }

    public void setAliPayAccount(String aliPayAccount) {
        this.aliPayAccount = aliPayAccount;
    }

    public String getRealName() {
        return realName;
    }

    public void setRealName(String realName) {
        this.realName = realName;
    }
}
