/*
 * Holder for one user invited by the current user, with their avatar path, the purchase time as
 * text and a buy flag.
 */
package com.lannera.kfkids.been;

/**
 * One invited user; buy tells whether they bought a course.
 */
public class GetInvitationListbean {

    private int id;
    private String userImage;
    private String buyDateTime;
    /**
     * Defaults to false. buyDateTime is neither cleared nor checked when this flag is false.
     */
    private boolean buy;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getUserImage() {
        return userImage;
    }

    public void setUserImage(String userImage) {
        this.userImage = userImage;
    }

    public String getBuyDateTime() {
        return buyDateTime;
    }

    public void setBuyDateTime(String buyDateTime) {
        this.buyDateTime = buyDateTime;
    }

    public boolean isBuy() {
        return buy;
    }

    public void setBuy(boolean buy) {
        this.buy = buy;
    }
}
