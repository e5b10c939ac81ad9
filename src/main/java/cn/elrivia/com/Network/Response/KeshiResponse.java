/*
 * Describes one department node by name and code, plus a list of children that carry only a name
 * and a code.
 */
package cn.elrivia.com.Network.Response;

import java.util.List;

/**
 * 科室 (the embedded department JSON, read with Gson): department and its sub-departments.
 */
public class KeshiResponse {

    private String name;
    private String code;
    private List<ChildBean> child;

    public String getName() {
        return name;
    }

    public String getCode() {
        return code;
    }

    public List<ChildBean> getChild() {
        return child;
    }

    /**
     * ChildBean has no child list of its own, so the tree built from this class is at most two
     * levels deep.
     */
    public static class ChildBean {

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
