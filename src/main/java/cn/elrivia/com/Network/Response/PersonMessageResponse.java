package cn.elrivia.com.Network.Response;

/**
 * Sticky EventBus event: one edited profile field (type) and its new text, for PersonalDetailsActivity.
 */
public class PersonMessageResponse {

    private int type;
    private String message;

    public PersonMessageResponse(int type, String message) {
        this.type = type;
        this.message = message;
    }

    public int getType() {
        return type;
    }

    public String getMessage() {
        return message;
    }
}
