/*
 * Event that pairs a Drawable with a free-form type string. Both stay null unless their setters
 * are called before posting.
 */
package cn.elrivia.com.Eventbus;

import android.graphics.drawable.Drawable;

public class DrawableEvent {   //  菜单界面的点击后事件
    Drawable mDrawable;
    String type;

    public Drawable getDrawable() {
        return mDrawable;
    }

    public void setDrawable(Drawable drawable) {
        mDrawable = drawable;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }
}
