package cn.elrivia.com.Eventbus;

/**
 * One selected contact (avatar and name) for the strip of selected contacts.
 */
public class RefreshSelectContactsTopEvent {

    private String url;
    private String name;

    public String getUrl() {
        return url;
    }

    public String getName() {
        return name;
    }
}
