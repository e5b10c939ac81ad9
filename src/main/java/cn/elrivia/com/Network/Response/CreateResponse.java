/*
 * Holds group_rong_id and target_rong_id for the created task group, both strings, null when
 * missing.
 */
package cn.elrivia.com.Network.Response;

/**
 * 任务视频群 (Api4/Task/taskgroupcreate).
 */
public class CreateResponse {

    private ResultBean result;

    public ResultBean getResult() {
        return result;
    }

    public static class ResultBean {

        private String group_rong_id;
        private String target_rong_id;

        public String getGroup_rong_id() {
            return group_rong_id;
        }

        public String getTarget_rong_id() {
            return target_rong_id;
        }
    }
}
