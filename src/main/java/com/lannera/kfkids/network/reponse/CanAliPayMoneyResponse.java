/*
 * Carries a response code, a msg and a nested Data holding two int amounts, all read through plain
 * getters and setters.
 */
package com.lannera.kfkids.network.reponse;

/**
 * Response body of CanAliPayMoney: the withdrawable and the balance amount.
 */
public class CanAliPayMoneyResponse {

    private int code;
    private String msg;
    /**
     * Null until setData is called, so callers must check it before reading either amount.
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

    public static class Data {

        /**
         * Both amounts are int, so a fractional value cannot be held here, and an unset amount
         * reads 0.
         */
        private int bountyMoney;
        private int balanceMoney;

        public int getBountyMoney() {
            return bountyMoney;
        }

        public void setBountyMoney(int bountyMoney) {
            this.bountyMoney = bountyMoney;
        }

        public int getBalanceMoney() {
            return balanceMoney;
        }

        public void setBalanceMoney(int balanceMoney) {
            this.balanceMoney = balanceMoney;
        }
    }
}
