package com.lannera.kfkids.been;

/**
 * One picture of a post; pic is the bare Qiniu key.
 */
public class ImageInfobean {

    private String pic;

    public String getPic() {
        return pic;
    }

    public void setPic(String pic) {
        this.pic = pic;
    }
}
