/*
 * Wraps four image URL strings under result: idcard_one, idcard_two, zige and zhiye.
 */
package cn.elrivia.com.Network.Response;

/**
 * 认证图片 (Api4/Doctor/authimage): the four certification image URLs.
 */
public class PicResponse {

    private ResultBean result;

    public ResultBean getResult() {
        return result;
    }

    public static class ResultBean {

        /**
         * The four URLs are independent; a missing one is null while the others can still be set.
         */
        private String idcard_one;
        private String idcard_two;
        private String zige;
        private String zhiye;

        public String getIdcard_one() {
            return idcard_one;
        }

        public String getIdcard_two() {
            return idcard_two;
        }

        public String getZige() {
            return zige;
        }

        public String getZhiye() {
            return zhiye;
        }
    }
}
