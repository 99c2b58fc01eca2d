/*
 * Carries a response code, a msg and a flat list of SubjectResponse entries.
 */
package com.lannera.kfkids.network.reponse;

import com.lannera.kfkids.been.SubjectResponse;

import java.util.ArrayList;
import java.util.List;

/**
 * Response body of CommendCourse: the recommended courses.
 */
public class RecommendedCourseResponse {

    private int code;
    private String msg;
    /**
     * Public as well as behind getData, so both routes share one list; it starts empty rather than
     * null.
     */
    public List<SubjectResponse> data = new ArrayList<>();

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

    public List<SubjectResponse> getData() {
        return data;
    }

    public void setData(List<SubjectResponse> data) {
        this.data = data;
    }
}
