/*
 * Holds one image URL string, null until setImgUrl stores it; the setter does no check.
 */
package cn.elrivia.com.Entity;

public class ViewPagerEntity {
    String imgUrl;

    public String getImgUrl() {
        return imgUrl;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }
}
