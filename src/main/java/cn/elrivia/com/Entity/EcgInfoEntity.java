package cn.elrivia.com.Entity;

import java.util.List;

/**
 * Response shape for one ECG reading: a status message and a ResultBean holding seven lead series
 * as lists of decimal strings, plus a time, a heart rate and a zengyi value. Samples stay as
 * strings, so any plotting or math must parse each entry, e.g. "-0.18" to -0.18. Nothing checks
 * that the seven lists have the same length. The getters return the stored list references
 * directly, so a caller editing a returned list changes this object.
 */
public class EcgInfoEntity {


    /**
     * msg : 数据请求成功
     * result : {"heart_i":["-0.18","-0.18","-0.20"],"heart_ii":["-0.10","-0.10","-0.10"],"heart_v":["0.00","0.00","0.00"],"heart_iii":["0.10","0.10","0.10"],"heart_avr":["0.10","0.10","0.10"],"heart_avf":["0.00","0.00","0.00"],"heart_avl":["-0.10","-0.10","-0.10"],"addtime":"17:24"}
     */

    private String msg;
    private ResultBean result;

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public ResultBean getResult() {
        return result;
    }

    public void setResult(ResultBean result) {
        this.result = result;
    }

    /**
     * Static nested type, so a result can be built without an enclosing response object; every
     * field is null until set.
     */
    public static class ResultBean {
        /**
         * heart_i : ["-0.18","-0.18","-0.20"]
         * heart_ii : ["-0.10","-0.10","-0.10"]
         * heart_v : ["0.00","0.00","0.00"]
         * heart_iii : ["0.10","0.10","0.10"]
         * heart_avr : ["0.10","0.10","0.10"]
         * heart_avf : ["0.00","0.00","0.00"]
         * heart_avl : ["-0.10","-0.10","-0.10"]
         * addtime : 17:24
         */

        private List<String> heart_i;
        private List<String> heart_ii;
        private List<String> heart_v;
        private List<String> heart_iii;
        private List<String> heart_avr;
        private List<String> heart_avf;
        private List<String> heart_avl;
        /**
         * Kept as the text shown in the sample, such as "17:24", with no date part and no parsing.
         */
        private String addtime;
        /**
         * Neither this nor zengyi appears in the sample payload above; a response that omits them
         * leaves both null.
         */
        private String heart_rate;
        private String zengyi;
        public String getZengyi() {
            return zengyi;
        }

        public void setZengyi(String zengyi) {
            this.zengyi = zengyi;
        }
        public String getHeart_rate() {
            return heart_rate;
        }

        public void setHeart_rate(String heart_rate) {
            this.heart_rate = heart_rate;
        }

        public String getAddtime() {
            return addtime;
        }

        public void setAddtime(String addtime) {
            this.addtime = addtime;
        }

        /**
         * Returns the live list, not a copy; each entry is one sample in string form and needs
         * parsing before use as a number.
         */
        public List<String> getHeart_i() {
            return heart_i;
        }

        public void setHeart_i(List<String> heart_i) {
            this.heart_i = heart_i;
        }

        public List<String> getHeart_ii() {
            return heart_ii;
        }

        public void setHeart_ii(List<String> heart_ii) {
            this.heart_ii = heart_ii;
        }

        public List<String> getHeart_v() {
            return heart_v;
        }

        public void setHeart_v(List<String> heart_v) {
            this.heart_v = heart_v;
        }

        public List<String> getHeart_iii() {
            return heart_iii;
        }

        public void setHeart_iii(List<String> heart_iii) {
            this.heart_iii = heart_iii;
        }

        public List<String> getHeart_avr() {
            return heart_avr;
        }

        public void setHeart_avr(List<String> heart_avr) {
            this.heart_avr = heart_avr;
        }

        public List<String> getHeart_avf() {
            return heart_avf;
        }

        public void setHeart_avf(List<String> heart_avf) {
            this.heart_avf = heart_avf;
        }

        public List<String> getHeart_avl() {
            return heart_avl;
        }

        public void setHeart_avl(List<String> heart_avl) {
            this.heart_avl = heart_avl;
        }
    }
}
