/*
 * Carries a response code, a msg and a Data wrapper whose dataList holds the comment entries of a
 * post.
 */
package com.lannera.kfkids.network.reponse;

import com.lannera.kfkids.been.GetCommetnDataList;

import java.util.ArrayList;
import java.util.List;

/**
 * Response body of GetCommentMsSpaceg: the comments of a post.
 */
public class GetCommentResopnse {

    private int code;
    private String msg;
    /**
     * Null until setData is called, so a reader checks it before calling getDataList.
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
         * Starts as an empty ArrayList, so a post with no comments yields an empty loop rather
         * than a null.
         */
        private List<GetCommetnDataList> dataList = new ArrayList<>();

        public List<GetCommetnDataList> getDataList() {
            return dataList;
        }

        public void setDataList(List<GetCommetnDataList> dataList) {
            this.dataList = dataList;
        }
    }
}
