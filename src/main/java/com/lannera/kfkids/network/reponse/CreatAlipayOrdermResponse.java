package com.lannera.kfkids.network.reponse;

/**
 * Response body of CreatAlipayOrder; data is the signed order string handed to PayTask.payV2.
 */
public class CreatAlipayOrdermResponse {

    private int code;
    private String msg;
    private String data;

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

    public String getData() {
        return data;
    }

    public void setData(String data) {
        this.data = data;
    }
}
