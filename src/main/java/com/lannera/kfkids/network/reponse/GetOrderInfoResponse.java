/*
 * Carries a response code, a msg and a Data wrapper whose dataList holds the OrderDataList entries
 * of one page.
 */
package com.lannera.kfkids.network.reponse;

import com.lannera.kfkids.base.OrderDataList;

import java.util.ArrayList;
import java.util.List;

/**
 * Response body of GetOrderList: a page of the user's orders.
 */
public class GetOrderInfoResponse {

    private int code;
    private String msg;
    /**
     * Null until setData is called, so readers check it before reaching the orders.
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
         * Starts as an empty list, so a page with no orders reads as an empty loop.
         */
        private List<OrderDataList> dataList = new ArrayList<>();

        public List<OrderDataList> getDataList() {
            return dataList;
        }

        public void setDataList(List<OrderDataList> dataList) {
            this.dataList = dataList;
        }
    }
}
