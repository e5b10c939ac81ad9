/*
 * Event with one boolean side flag. Left unset, it defaults to false, which means the right side.
 */
package cn.elrivia.com.Eventbus;

public class OnDrawLayoutEvent {
    private boolean onDraw;    // true 为左侧  false 为右侧

    public boolean isOnDraw() {
        return onDraw;
    }

    public void setOnDraw(boolean onDraw) {
        this.onDraw = onDraw;
    }
}
