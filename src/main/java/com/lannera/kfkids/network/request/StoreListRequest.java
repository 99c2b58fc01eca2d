/*
 * Carries one int named Top, set in the constructor and replaceable with setTop.
 */
package com.lannera.kfkids.network.request;

public class StoreListRequest {
    private int Top;

    public StoreListRequest(int top) {
        Top = top;
    }

    public int getTop() {
        return Top;
    }

    public void setTop(int top) {
        Top = top;
    }
}
