/*
 * Bundles an org id, an org image and an org name, all given to the constructor and replaceable
 * through setters.
 */
package com.lannera.kfkids.network.request;

public class ImproveInformationRequest {

    /**
     * orgId : 0
     * orgImage :
     * orgName :
     */

    private int orgId;
    /**
     * orgImage and orgName are stored as given, so null or empty strings pass through unchanged.
     */
    private String orgImage;
    private String orgName;

    public ImproveInformationRequest(int orgId, String orgImage, String orgName) {
        this.orgId = orgId;
        this.orgImage = orgImage;
        this.orgName = orgName;
    }

    public int getOrgId() {
        return orgId;
    }

    public void setOrgId(int orgId) {
        this.orgId = orgId;
    }

    public String getOrgImage() {
        return orgImage;
    }

    public void setOrgImage(String orgImage) {
        this.orgImage = orgImage;
    }

    public String getOrgName() {
        return orgName;
    }

    public void setOrgName(String orgName) {
        this.orgName = orgName;
    }
}
