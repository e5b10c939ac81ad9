/*
 * Chart data: result.date, the xAxis labels and a list of named series, each a list of Float
 * values.
 */
package cn.elrivia.com.Network.Response;

import java.util.List;

/**
 * 检测趋势图 (Api4/Healthdata/testdata, pic_table=1): x labels and one series per name; 0 = no reading.
 */
public class CheckXueYaResponse {

    private ResultBean result;

    public ResultBean getResult() {
        return result;
    }

    public static class ResultBean {

        private String date;
        /**
         * The JSON key must be xAxis as written, since the default Gson naming uses the field
         * name.
         */
        private List<String> xAxis;
        private List<DataBean> data;

        public String getDate() {
            return date;
        }

        public List<String> getXAxis() {
            return xAxis;
        }

        public List<DataBean> getData() {
            return data;
        }

        public static class DataBean {

            private String name;
            /**
             * Boxed Floats, so a JSON null entry stays null rather than becoming 0, and unboxing
             * it throws NullPointerException.
             */
            private List<Float> data;

            public String getName() {
                return name;
            }

            public List<Float> getData() {
                return data;
            }
        }
    }
}
