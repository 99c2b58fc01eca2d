/*
 * Carries a response code, a msg and a flat list of GetInvitationListbean entries, with no Data
 * wrapper.
 */
package com.lannera.kfkids.network.reponse;

import com.lannera.kfkids.been.GetInvitationListbean;

import java.util.ArrayList;
import java.util.List;

/**
 * Response body of GetInvitationList: the users the current user invited.
 */
public class GetInvitationListResponse {

    private int code;
    private String msg;
    /**
     * Starts as an empty ArrayList, so no invitations reads as an empty list unless setData is
     * given null.
     */
    private List<GetInvitationListbean> data = new ArrayList<>();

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

    public List<GetInvitationListbean> getData() {
        return data;
    }

    public void setData(List<GetInvitationListbean> data) {
        this.data = data;
    }
}
