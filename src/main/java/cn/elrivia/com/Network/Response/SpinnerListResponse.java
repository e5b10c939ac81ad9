package cn.elrivia.com.Network.Response;

/**
 * Sticky EventBus event: a two-level pick (e.g. department and sub-department with its code, or
 * year, month and day for type 10), for PersonalDetailsActivity.
 */
public class SpinnerListResponse {

    private int type;
    private String one;
    private String two;
    private String code;

    public SpinnerListResponse(int type, String one, String two, String code) {
        this.type = type;
        this.one = one;
        this.two = two;
        this.code = code;
    }

    public int getType() {
        return type;
    }

    public String getOne() {
        return one;
    }

    public String getTwo() {
        return two;
    }

    public String getCode() {
        return code;
    }
}
