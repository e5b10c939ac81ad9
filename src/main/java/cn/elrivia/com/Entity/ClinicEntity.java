/*
 * Models a two-level department tree: each ResultBean is a named group whose child list holds
 * named sub-departments, all read-only.
 */
package cn.elrivia.com.Entity;

import java.util.List;

/**
 * 科室 (department groups and their sub-departments).
 */
public class ClinicEntity {

    public static class ResultBean {

        private String name;
        /**
         * Stays null, not empty, when the input has no child key, so check before looping.
         */
        private List<ChildBean> child;

        public String getName() {
            return name;
        }

        public List<ChildBean> getChild() {
            return child;
        }

        public static class ChildBean {

            private String name;

            public String getName() {
                return name;
            }
        }
    }
}
