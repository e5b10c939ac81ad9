/*
 * Nests one result whose noread_num is an int and whose name, headimg, hospital and title are
 * strings.
 */
package cn.elrivia.com.Network.Response;

/**
 * 我的信息 (Api4/Doctor/myinfo): unread count and the summary of the "mine" tab.
 */
public class MineMessageResponse {

    private ResultBean result;

    public ResultBean getResult() {
        return result;
    }

    public static class ResultBean {

        /**
         * noread_num reads as 0 both when nothing is unread and when the key is missing.
         */
        private int noread_num;
        private String name;
        /**
         * headimg is the image reference exactly as sent; it is not resolved or loaded here.
         */
        private String headimg;
        private String hospital;
        private String title;

        public int getNoread_num() {
            return noread_num;
        }

        public String getName() {
            return name;
        }

        public String getHeadimg() {
            return headimg;
        }

        public String getHospital() {
            return hospital;
        }

        public String getTitle() {
            return title;
        }
    }
}
