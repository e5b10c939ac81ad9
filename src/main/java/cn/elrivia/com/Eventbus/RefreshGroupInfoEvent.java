/*
 * Event that carries a name string; getName returns null if it was never set.
 */
package cn.elrivia.com.Eventbus;

public class RefreshGroupInfoEvent {  // 修改群昵称时刷新信息

    String name;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
