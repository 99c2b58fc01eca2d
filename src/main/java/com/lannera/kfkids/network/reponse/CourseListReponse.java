/*
 * Carries a response code, a msg and a Data wrapper whose dataList holds the DataList entries of
 * one page.
 */
package com.lannera.kfkids.network.reponse;

import com.lannera.kfkids.been.DataList;

import java.util.ArrayList;
import java.util.List;

/**
 * Response body of GetCourseList and GetMyCourseBindList: a page of courses.
 */
public class CourseListReponse {

    private int code;
    private String msg;
    /**
     * Null until setData is called, so a reader checks it before reaching dataList.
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
         * Public as well as behind getDataList, so both routes share one list; it starts empty
         * rather than null.
         */
        public List<DataList> dataList = new ArrayList<>();

        public List<DataList> getDataList() {
            return dataList;
        }

        public void setDataList(List<DataList> dataList) {
            this.dataList = dataList;
        }
    }
}
