/*
 * Event that carries one boolean drawer state. A new instance reports false until setDrawerState
 * runs.
 */
package cn.elrivia.com.Eventbus;

/**
 * drawerLayout 状态变化
 */
public class DrawerLayoutStateEvent {
    private boolean drawerState;   // true 为打开状态   false 为关闭状态


    public boolean isDrawerState() {
        return drawerState;
    }

    public void setDrawerState(boolean drawerState) {
        this.drawerState = drawerState;
    }
}
