/*
 * Wraps the update reply: result holds the offered version, its description and the package path,
 * all as strings.
 */
package cn.elrivia.com.Entity;

/**
 * 版本更新 (Api4/Doctor/update).
 */
public class UpdateEntity {

    /**
     * Null when the reply has no result key.
     */
    private ResultBean result;

    public ResultBean getResult() {
        return result;
    }

    public static class ResultBean {

        /**
         * Text, so any version comparison is left to the caller.
         */
        private String version_num;
        private String update_des;
        private String app_path;

        public String getVersion_num() {
            return version_num;
        }

        public String getUpdate_des() {
            return update_des;
        }

        public String getApp_path() {
            return app_path;
        }
    }
}
