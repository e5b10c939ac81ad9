/*
 * A group's details: its name, a pin flag and the member list, plus the reply code. MemberBean
 * sits beside ResultBean, not inside it.
 */
package cn.elrivia.com.Network.Response;

import java.util.List;

/**
 * 群信息 (Api4/Social/chatgroupinfo).
 */
public class GroupInfoResponse {

    /**
     * Through CodeConverterFactory, only Constant.SUCCESS_CODE or, if the key is absent, 0 can
     * arrive here.
     */
    private int code;
    private ResultBean result;

    public int getCode() {
        return code;
    }

    public ResultBean getResult() {
        return result;
    }

    public static class ResultBean {

        private String group_name;
        /**
         * is_top is an int, 0 when absent.
         */
        private int is_top;
        /**
         * Null when missing; the rows keep the server's order.
         */
        private List<MemberBean> member;

        public String getGroup_name() {
            return group_name;
        }

        public int getIs_top() {
            return is_top;
        }

        public List<MemberBean> getMember() {
            return member;
        }
    }

    public static class MemberBean {

        private String rong_id;
        private String name;
        private String headimg;

        public String getRong_id() {
            return rong_id;
        }

        public String getName() {
            return name;
        }

        public String getHeadimg() {
            return headimg;
        }
    }
}
