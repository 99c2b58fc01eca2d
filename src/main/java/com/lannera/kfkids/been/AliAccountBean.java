/*
 * Plain holder for one Alipay account: a numeric id, the account string and the holder's real
 * name, with getters and setters that do no checks.
 */
package com.lannera.kfkids.been;

/**
 * One Alipay account of the user.
 */
public class AliAccountBean {

    /**
     * Stays 0 until it is set.
     */
    private int id;
    private String aliPayAccount;
    private String realName;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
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
