/*
 * Holds one day of task history: a date string and a list of rows, each with headimg, name, sex,
 * age and task_status.
 */
package cn.elrivia.com.Network.Response;

import java.util.List;

/**
 * 任务历史 (Api4/Task/taskhistorylist): one day.
 */
public class TaskListResponse {

    private ResultBean result;

    public ResultBean getResult() {
        return result;
    }

    public static class ResultBean {

        /**
         * date is a plain String; nothing here parses or checks its format.
         */
        private String date;
        private List<ListBean> list;

        public String getDate() {
            return date;
        }

        public List<ListBean> getList() {
            return list;
        }

        /**
         * ListBean carries no task or user id, so a history row cannot be matched to a task from
         * this data alone.
         */
        public static class ListBean {

            private String headimg;
            private String name;
            private String sex;
            private String age;
            private String task_status;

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

            public String getTask_status() {
                return task_status;
            }
        }
    }
}
