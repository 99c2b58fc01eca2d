/*
 * Carries a response code, a msg and a Data wrapper whose dataList holds the like entries of a
 * post.
 */
package com.lannera.kfkids.network.reponse;

import com.lannera.kfkids.been.GetClickOkSpacegDataList;

import java.util.ArrayList;
import java.util.List;

/**
 * Response body of GetClickOkSpaceg: the likes of a post.
 */
public class GetClickOkSpacegResopnse {

    private int code;
    private String msg;
    /**
     * Public as well as behind getData, so it can be read or replaced directly; it stays null
     * until assigned.
     */
    public Data data;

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
         * Starts empty, so an absent list reads as no likes.
         */
        private List<GetClickOkSpacegDataList> dataList = new ArrayList<>();

        public List<GetClickOkSpacegDataList> getDataList() {
            return dataList;
        }

        public void setDataList(List<GetClickOkSpacegDataList> dataList) {
            this.dataList = dataList;
        }
    }
}
