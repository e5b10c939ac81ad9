package cn.elrivia.com.Entity;

/**
 * 家庭信息 (read by the IM receive listener).
 */
public class HomeInfoEntity {

    public static class ResultBean {

        private String name;
        private String headimg;

        public String getName() {
            return name;
        }

        public String getHeadimg() {
            return headimg;
        }
    }
}
