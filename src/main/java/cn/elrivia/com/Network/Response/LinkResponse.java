/*
 * Wraps a single result for a link lookup: int status, type and is_pc values, the link, a notice
 * text and an optional list of departments given as name and code pairs.
 */
package cn.elrivia.com.Network.Response;

import java.util.List;

/**
 * 调研链接 (api/index/getlink.html, api/Index/getdepartmentlink).
 */
public class LinkResponse {

    private ResultBean result;

    public ResultBean getResult() {
        return result;
    }

    public static class ResultBean {

        /**
         * The int fields default to 0 when the key is absent, so a sent 0 cannot be told apart
         * from a missing value.
         */
        private int status;
        private int type;
        private String link;
        private int is_pc;
        private String notice_info;
        private List<DepartmentInfoBean> department_info;

        public int getStatus() {
            return status;
        }

        public int getType() {
            return type;
        }

        public String getLink() {
            return link;
        }

        public int getIs_pc() {
            return is_pc;
        }

        public String getNotice_info() {
            return notice_info;
        }

        public List<DepartmentInfoBean> getDepartment_info() {
            return department_info;
        }

        /**
         * Same name-and-code shape as KeshiResponse.ChildBean, but a separate type, so the two are
         * not interchangeable.
         */
        public static class DepartmentInfoBean {

            private String name;
            private String code;

            public String getName() {
                return name;
            }

            public String getCode() {
                return code;
            }
        }
    }
}
