/*
 * Carries a response code and a msg together with five WeChat pay fields. The pay fields sit flat
 * beside code and msg rather than in a data object, and each is read and written through plain
 * getters and setters.
 */
package com.lannera.kfkids.network.reponse;

/**
 * Response body of CreatWeixinOrder; the WeChat pay fields are top-level.
 */
public class CreatWechatOrdermResponse {

    private int code;
    private String msg;
    /**
     * All five pay fields stay null until their setters run, so an incomplete response leaves gaps
     * that a caller must check.
     */
    private String partnerid;
    private String prepayid;
    private String nonceStr;
    /**
     * Held as a String rather than a number, so it passes on as text without conversion.
     */
    private String timeStamp;
    private String paySign;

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

    public String getPartnerid() {
        return partnerid;
    }

    public void setPartnerid(String partnerid) {
        this.partnerid = partnerid;
    }

    public String getPrepayid() {
        return prepayid;
    }

    public void setPrepayid(String prepayid) {
        this.prepayid = prepayid;
    }

    public String getNonceStr() {
        return nonceStr;
    }

    public void setNonceStr(String nonceStr) {
        this.nonceStr = nonceStr;
    }

    public String getTimeStamp() {
        return timeStamp;
    }

    public void setTimeStamp(String timeStamp) {
        this.timeStamp = timeStamp;
    }

    public String getPaySign() {
        return paySign;
    }

    public void setPaySign(String paySign) {
        this.paySign = paySign;
    }
}
