/*
 * Event that carries a target id. The getter returns an empty string instead of null.
 */
package cn.elrivia.com.Eventbus;

public class RefreshAdapterEvent {     //  刷新关注的患者列表适配器
    private String targetId;

    public String getTargetId() {
        return targetId == null ? "":targetId;
    }

    public void setTargetId(String targetId) {
        this.targetId = targetId;
    }
}
