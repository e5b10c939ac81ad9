/*
 * Holds one response as plain mutable beans: an int code plus a static nested ResultBean with many
 * text fields, one list of strings and two lists of small pair beans (ZhengxingBean and
 * Char1Bean). No member validates, parses or converts anything. Each getter returns whatever was
 * last set, or the field default (0 for code, null for everything else) if nothing was.
 */
package cn.elrivia.com.Network.Response;

import java.util.List;

public class TongueResponse {

    /**
     * Stays 0 when never set, so a caller cannot tell a missing code from a literal 0.
     */
    private int code;
    /**
     * Null until setResult is called, so a chain like getResult().getStatus() needs a null check
     * on the result first.
     */
    private ResultBean result;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public ResultBean getResult() {
        return result;
    }

    public void setResult(ResultBean result) {
        this.result = result;
    }

    /**
     * Static nested bean for the result body; every scalar member is a String, even ones that look
     * numeric or time-like, so any conversion is left to the caller.
     */
    public static class ResultBean {

        private String content;
        /**
         * Kept as raw text; no date parsing or format check happens here.
         */
        private String content_time;
        private String status;
        private String tizhi_name;
        private String qijutiaoshe;
        private String yuletiaoshe;
        private String sijiyangsheng;
        private String tiyuduanlian;
        private String yinyuetiaoli;
        private String jingluobaojian;
        private String jingshentiaoyang;
        private String changjianbiaoxian;
        private String fabingqingxiang;
        private String yongyaojinji;
        private String yaowuyangsheng;
        private String cutTongue;
        private String status_intro;
        /**
         * The three lists stay null rather than empty when never set, so loops over them need a
         * null check.
         */
        private List<String> shiliao;
        private List<ZhengxingBean> zhengxing;
        private List<Char1Bean> char1;

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public String getContent_time() {
            return content_time;
        }

        public void setContent_time(String content_time) {
            this.content_time = content_time;
        }

        public String getStatus() {
            return status;
        }

        public void setStatus(String status) {
            this.status = status;
        }

        public String getTizhi_name() {
            return tizhi_name;
        }

        public void setTizhi_name(String tizhi_name) {
            this.tizhi_name = tizhi_name;
        }

        public String getQijutiaoshe() {
            return qijutiaoshe;
        }

        public void setQijutiaoshe(String qijutiaoshe) {
            this.qijutiaoshe = qijutiaoshe;
        }

        public String getYuletiaoshe() {
            return yuletiaoshe;
        }

        public void setYuletiaoshe(String yuletiaoshe) {
            this.yuletiaoshe = yuletiaoshe;
        }

        public String getSijiyangsheng() {
            return sijiyangsheng;
        }

        public void setSijiyangsheng(String sijiyangsheng) {
            this.sijiyangsheng = sijiyangsheng;
        }

        public String getTiyuduanlian() {
            return tiyuduanlian;
        }

        public void setTiyuduanlian(String tiyuduanlian) {
            this.tiyuduanlian = tiyuduanlian;
        }

        public String getYinyuetiaoli() {
            return yinyuetiaoli;
        }

        public void setYinyuetiaoli(String yinyuetiaoli) {
            this.yinyuetiaoli = yinyuetiaoli;
        }

        public String getJingluobaojian() {
            return jingluobaojian;
        }

        public void setJingluobaojian(String jingluobaojian) {
            this.jingluobaojian = jingluobaojian;
        }

        public String getJingshentiaoyang() {
            return jingshentiaoyang;
        }

        public void setJingshentiaoyang(String jingshentiaoyang) {
            this.jingshentiaoyang = jingshentiaoyang;
        }

        public String getChangjianbiaoxian() {
            return changjianbiaoxian;
        }

        public void setChangjianbiaoxian(String changjianbiaoxian) {
            this.changjianbiaoxian = changjianbiaoxian;
        }

        public String getFabingqingxiang() {
            return fabingqingxiang;
        }

        public void setFabingqingxiang(String fabingqingxiang) {
            this.fabingqingxiang = fabingqingxiang;
        }

        public String getYongyaojinji() {
            return yongyaojinji;
        }

        public void setYongyaojinji(String yongyaojinji) {
            this.yongyaojinji = yongyaojinji;
        }

        public String getYaowuyangsheng() {
            return yaowuyangsheng;
        }

        public void setYaowuyangsheng(String yaowuyangsheng) {
            this.yaowuyangsheng = yaowuyangsheng;
        }

        public String getCutTongue() {
            return cutTongue;
        }

        public void setCutTongue(String cutTongue) {
            this.cutTongue = cutTongue;
        }

        public String getStatus_intro() {
            return status_intro;
        }

        public void setStatus_intro(String status_intro) {
            this.status_intro = status_intro;
        }

        public List<String> getShiliao() {
            return shiliao;
        }

        /**
         * Stores the caller's list reference directly, so later changes to that list show through
         * getShiliao and the reverse; setZhengxing and setChar1 behave the same way.
         */
        public void setShiliao(List<String> shiliao) {
            this.shiliao = shiliao;
        }

        public List<ZhengxingBean> getZhengxing() {
            return zhengxing;
        }

        public void setZhengxing(List<ZhengxingBean> zhengxing) {
            this.zhengxing = zhengxing;
        }

        /**
         * Returns the stored list itself, not a copy, so a caller that modifies it changes this
         * bean's state.
         */
        public List<Char1Bean> getChar1() {
            return char1;
        }

        public void setChar1(List<Char1Bean> char1) {
            this.char1 = char1;
        }

        /**
         * Pair bean for one entry of the zhengxing list, holding a zhengxing_name string and a
         * jieshi string, neither of them checked.
         */
        public static class ZhengxingBean {

            private String zhengxing_name;
            private String jieshi;

            public String getZhengxing_name() {
                return zhengxing_name;
            }

            public void setZhengxing_name(String zhengxing_name) {
                this.zhengxing_name = zhengxing_name;
            }

            public String getJieshi() {
                return jieshi;
            }

            public void setJieshi(String jieshi) {
                this.jieshi = jieshi;
            }
        }

        /**
         * One entry of the char1 list, pairing a type string with its probability string.
         */
        public static class Char1Bean {

            private String type;
            /**
             * Held as a String, so comparing or sorting entries by probability needs parsing
             * first; in plain string order "10" comes before "9".
             */
            private String probability;

            public String getType() {
                return type;
            }

            public void setType(String type) {
                this.type = type;
            }

            public String getProbability() {
                return probability;
            }

            /**
             * No range or format check: any text, including null, is accepted.
             */
            public void setProbability(String probability) {
                this.probability = probability;
            }
        }
    }
}
