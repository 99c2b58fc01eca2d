package com.lannera.kfkids.network.reponse;

/**
 * Response body of a withdrawal: a code (0 when recorded) and a message to show.
 */
public class WithdrawalResponse {

    private int code;
    private String msg;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }
}
