// Stand-in for the Umeng share SDK's UMWeb: a web link to share with its title, thumbnail and description (nothing is shared, so nothing is kept).
package com.umeng.socialize.media;

public class UMWeb {
    public UMWeb(String url) {
    }

    public void setTitle(String title) {
    }

    public void setThumb(UMImage thumb) {
    }

    public void setDescription(String description) {
    }
}
