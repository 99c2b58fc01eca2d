/*
 * Carries a response code, a msg and a flat list of CourseAction entries, with no Data wrapper
 * around the list.
 */
package com.lannera.kfkids.network.reponse;

import com.lannera.kfkids.been.CourseAction;

import java.util.ArrayList;
import java.util.List;

/**
 * Response body of GetActionDetail: the actions of a course part.
 */
public class GetActionDetailResponse {

    private int code;
    private String msg;
    /**
     * Starts as an empty ArrayList, so a response without actions still reads as an empty list.
     */
    private List<CourseAction> data = new ArrayList<>();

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

    public List<CourseAction> getData() {
        return data;
    }

    public void setData(List<CourseAction> data) {
        this.data = data;
    }
}
