/*
 * Carries a response code, a msg and a Data wrapper holding a list of MyInvationRecordBean
 * entries.
 */
package com.lannera.kfkids.network.reponse;

import com.lannera.kfkids.been.MyInvationRecordBean;

import java.util.ArrayList;
import java.util.List;

/**
 * Response body of GetMyInvationRecord: the invitation income records.
 */
public class GetMyInvationRecordResponse {

    private int code;
    private String msg;
    /**
     * Null until setData is called, and the records sit one level down in Data.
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
         * Unlike the sibling wrappers, this list is named myInvationRecordBeans, not dataList. It
         * starts empty rather than null, and setMyInvationRecordBeans replaces it as a whole.
         */
        private List<MyInvationRecordBean> myInvationRecordBeans = new ArrayList<>();

        public List<MyInvationRecordBean> getMyInvationRecordBeans() {
            return myInvationRecordBeans;
        }

        public void setMyInvationRecordBeans(List<MyInvationRecordBean> myInvationRecordBeans) {
            this.myInvationRecordBeans = myInvationRecordBeans;
        }
    }
}
