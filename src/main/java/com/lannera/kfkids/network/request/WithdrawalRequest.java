package com.lannera.kfkids.network.request;

/**
 * Body of a withdrawal: the user, the Alipay account to pay into and the amount.
 */
public class WithdrawalRequest {

    private int userId;
    private String aliPayAccount;
    private double money;

    public WithdrawalRequest(int userId, String aliPayAccount, double money) {
        this.userId = userId;
        this.aliPayAccount = aliPayAccount;
        this.money = money;
    }
}
