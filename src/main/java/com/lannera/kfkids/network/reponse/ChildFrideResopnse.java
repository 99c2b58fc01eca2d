/*
 * Carries a response code, a msg and a Data wrapper whose dataList holds the posts of one page.
 */
package com.lannera.kfkids.network.reponse;

import com.lannera.kfkids.been.ChildFrideBean;

import java.util.ArrayList;
import java.util.List;

/**
 * Response body of GetMsSpaceg: one page of circle posts.
 */
public class ChildFrideResopnse {

    private int code;
    private String msg;
    /**
     * Null until set, while the inner dataList starts empty, so a reader checks data for null and
     * may then iterate dataList directly.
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
         * Replaced as a whole by setDataList, not merged with earlier entries.
         */
        private List<ChildFrideBean> dataList = new ArrayList<>();

        public List<ChildFrideBean> getDataList() {
            return dataList;
        }

        public void setDataList(List<ChildFrideBean> dataList) {
            this.dataList = dataList;
        }
    }
}
