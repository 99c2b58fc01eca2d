/*
 * Carries one response as plain fields with getters and setters: an int code, a msg string and the
 * account list.
 */
package com.lannera.kfkids.network.reponse;

import com.lannera.kfkids.been.AliAccountBean;

import java.util.ArrayList;
import java.util.List;

/**
 * Response body of GetAliPayInfo: the user's Alipay accounts.
 */
public class AliAccountListReponse {

    private int code;
    private String msg;
    /**
     * Starts empty rather than null, so a response with no accounts still gives an iterable list
     * unless setData is handed null.
     */
    private List<AliAccountBean> data = new ArrayList<>();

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

    public List<AliAccountBean> getData() {
        return data;
    }

    public void setData(List<AliAccountBean> data) {
        this.data = data;
    }
}
