/*
 * Event that carries a title; getTitle turns a null title into an empty string.
 */
package cn.elrivia.com.Eventbus;

public class SetLiveTitleEvent {
    String title;

    public String getTitle() {
        return title == null ? "":title;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
