/*
 * Splits the task list into four lists by stage (not_visit, not_called, not_report and completed),
 * all using the same TaskBean row, so code that reads one group can read any of them.
 */
package cn.elrivia.com.Network.Response;

import java.util.List;

/**
 * 任务列表 (Api4/Task/tasklist), four groups of the same row.
 */
public class TaskDeatailsResponse {

    private ResultBean result;

    public ResultBean getResult() {
        return result;
    }

    public static class ResultBean {

        /**
         * Any of the four lists stays null when its key is missing, so each must be null-checked
         * before iterating; an empty group and a missing one differ.
         */
        private List<TaskBean> not_visit;
        private List<TaskBean> not_called;
        private List<TaskBean> not_report;
        private List<TaskBean> completed;

        public List<TaskBean> getNot_visit() {
            return not_visit;
        }

        public List<TaskBean> getNot_called() {
            return not_called;
        }

        public List<TaskBean> getNot_report() {
            return not_report;
        }

        public List<TaskBean> getCompleted() {
            return completed;
        }

        public static class TaskBean {

            /**
             * The field order matches the TaskDetailsList constructor: task_id, home_id,
             * task_status, home_rong_id, headimg, name, sex, age, task_time and task_num fill its
             * first ten parameters and user_id its last, so keeping the two aligned avoids swapped
             * arguments.
             */
            private String task_id;
            private String home_id;
            /**
             * task_status is kept as text even though the rows are already grouped by stage.
             */
            private String task_status;
            private String home_rong_id;
            private String headimg;
            private String name;
            private String sex;
            private String age;
            private String task_time;
            /**
             * Every field here is a String, counts and ages included, so task_num and age need
             * parsing before any arithmetic.
             */
            private String task_num;
            private String user_id;

            public String getTask_id() {
                return task_id;
            }

            public String getHome_id() {
                return home_id;
            }

            public String getTask_status() {
                return task_status;
            }

            public String getHome_rong_id() {
                return home_rong_id;
            }

            public String getHeadimg() {
                return headimg;
            }

            public String getName() {
                return name;
            }

            public String getSex() {
                return sex;
            }

            public String getAge() {
                return age;
            }

            public String getTask_time() {
                return task_time;
            }

            public String getTask_num() {
                return task_num;
            }

            public String getUser_id() {
                return user_id;
            }
        }
    }
}
