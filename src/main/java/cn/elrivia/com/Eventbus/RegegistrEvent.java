/*
 * Event with one boolean flag, which stays false until setRegegistr is called.
 */
package cn.elrivia.com.Eventbus;

/**
 * 注册成功通知
 */
public class RegegistrEvent {
    boolean  regegistr;

    public boolean isRegegistr() {
        return regegistr;
    }

    public void setRegegistr(boolean regegistr) {
        this.regegistr = regegistr;
    }
}
