/*
 * Lists provinces, each with a name and a flat list of city name strings; cities have no codes or
 * further levels.
 */
package cn.elrivia.com.Network.Response;

import java.util.List;

/**
 * 省市 (api/index/citydata.html): provinces with their city names.
 */
public class PcResponse {

    private List<ResultBean> result;

    public List<ResultBean> getResult() {
        return result;
    }

    public static class ResultBean {

        private String name;
        private List<String> child;

        public String getName() {
            return name;
        }

        public List<String> getChild() {
            return child;
        }
    }
}
