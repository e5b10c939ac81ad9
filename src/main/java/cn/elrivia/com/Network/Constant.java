/*
 * Shared network constants: numeric result codes, base addresses for several server environments,
 * a default group avatar address, and an app key.
 */
package cn.elrivia.com.Network;

/**
 * 网络常量
 */
public class Constant {

    /**
     * Matches the int code field held by the response classes below when a reply succeeds.
     */
    public static final int SUCCESS_CODE = 200;

    /**
     * The negative values stay apart from HTTP status codes such as SUCCESS_CODE.
     */
    public static final int UNKNOWN = -1;

    public static final int PARSE_ERROR = -2;

    public static final int HTTP_ERROR = -3;

    // app域名
    public static final String BODY_URL = "https://admin.health-portal.example";

    // 数据中心
    public static final String ADMIN = "https://admin.health-portal.example";
    public static final String BETA_URL = "https://beta.health-portal.example";
    public static final String INNER = "https://192.168.8.4:8081";

    public static final String TESTINNER = "https://test.health-portal.example:8081";
    public static final String GROUPHEADPIC = "https://admin.health-portal.example/Public/default_discussion_headimg.png";   //  默认的群头像

    public static final String DIAOYAN_N = "https://testsurvey.health-portal.example";  //  测试地址

    public static final String DIAOYAN_W = "https://survey.health-portal.example";   // 服务器的外网地址

    /**
     * The survey base address in use is an alias of DIAOYAN_W, so pointing it at DIAOYAN_N instead
     * changes every user of DIAOYAN at once.
     */
    public static final String DIAOYAN = DIAOYAN_W;

    // 融云 app key
    public static final String RONGKEY = "YOUR_RONGCLOUD_APP_KEY";

}
