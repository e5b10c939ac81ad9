/*
 * Data holder for an ECG detail reply: an int code and a ResultBean with an entry id, seven ECG
 * image paths, a diagnosis text, filter and gain values, heart rate and add time, all kept as
 * strings. The field names match the JSON keys shown in the sample above. The fields are private
 * and have plain getters and setters, so a field-based JSON mapper can fill them directly.
 */
package cn.elrivia.com.Network.Response;

public class ECGDetailResponse {
    /**
     * code : 200
     * result : {"id":"32","heart_v_img":"share/ecg/0/v/201808/2018080220040810033.jpg","heart_i_img":"share
     * /ecg/0/i/201808/2018080220040816425.jpg","heart_iii_img":"share/ecg/0/iii/201808/2018080220040829912
     * .jpg","heart_avl_img":"share/ecg/0/avl/201808/2018080220040855670.jpg","heart_avr_img":"share/ecg/0
     * /avr/201808/2018080220040920670.jpg","heart_avf_img":"share/ecg/0/avf/201808/2018080220040947268
     * .jpg","heart_ii_img":"share/ecg/0/ii/201808/2018080220040999680.jpg","wave_result":"1、窦性心动过缓;2
     * 、部分导联ST-T改变;","lvbo":"","zengyi":"10","heart_rate":"47","addtime":"2018-08-02 20:04:08"}
     */

    private int code;
    /**
     * Left null unless it is set, so a reply without a result object leaves this field null.
     */
    private ResultBean result;
    /**
     * These are plain accessors with no copying or defaulting, unlike the event getters elsewhere
     * that map null to an empty string.
     */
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
     * Declared as a non-static inner class, so each instance is tied to an enclosing
     * ECGDetailResponse. Creating one by hand needs an outer instance, written as outer.new
     * ResultBean().
     */
    public class ResultBean {
        /**
         * id : 32     心电实体id
         * heart_v_img : share/ecg/0/v/201808/2018080220040810033.jpg   心电图
         * heart_i_img : share/ecg/0/i/201808/2018080220040816425.jpg   心电图
         * heart_iii_img : share/ecg/0/iii/201808/2018080220040829912.jpg   心电图
         * heart_avl_img : share/ecg/0/avl/201808/2018080220040855670.jpg   心电图
         * heart_avr_img : share/ecg/0/avr/201808/2018080220040920670.jpg   心电图
         * heart_avf_img : share/ecg/0/avf/201808/2018080220040947268.jpg   心电图
         * heart_ii_img : share/ecg/0/ii/201808/2018080220040999680.jpg   心电图
         * wave_result : 1、窦性心动过缓;2、部分导联ST-T改变;      诊断结果
         * lvbo :              滤波
         * zengyi : 10            增益
         * heart_rate : 47        心率
         * addtime : 2018-08-02 20:04:08     添加时间
         */

        private String id;
        /**
         * In the sample, the image fields hold relative paths with no scheme or host.
         */
        private String heart_v_img;
        private String heart_i_img;
        private String heart_iii_img;
        private String heart_avl_img;
        private String heart_avr_img;
        private String heart_avf_img;
        private String heart_ii_img;
        /**
         * The diagnosis text can hold several numbered findings in one string; in the sample they
         * are separated by semicolons.
         */
        private String wave_result;
        private String lvbo;
        /**
         * Numeric readings such as gain and heart rate arrive as strings, for example heart_rate
         * "47". Parse them before doing arithmetic, and expect empty strings too, as lvbo shows.
         */
        private String zengyi;
        private String heart_rate;
        /**
         * Holds the raw server text; nothing here parses it as a time.
         */
        private String addtime;
        public String getId() {
            return id;
        }
        public void setId(String id) {
            this.id = id;
        }
        /**
         * Each of the seven image fields has its own getter and setter pair, each a plain read or
         * write.
         */
        public String getHeart_v_img() {
            return heart_v_img;
        }
        public void setHeart_v_img(String heart_v_img) {
            this.heart_v_img = heart_v_img;
        }
        public String getHeart_i_img() {
            return heart_i_img;
        }
        public void setHeart_i_img(String heart_i_img) {
            this.heart_i_img = heart_i_img;
        }
        public String getHeart_iii_img() {
            return heart_iii_img;
        }
        public void setHeart_iii_img(String heart_iii_img) {
            this.heart_iii_img = heart_iii_img;
        }
        public String getHeart_avl_img() {
            return heart_avl_img;
        }
        public void setHeart_avl_img(String heart_avl_img) {
            this.heart_avl_img = heart_avl_img;
        }
        public String getHeart_avr_img() {
            return heart_avr_img;
        }
        public void setHeart_avr_img(String heart_avr_img) {
            this.heart_avr_img = heart_avr_img;
        }
        public String getHeart_avf_img() {
            return heart_avf_img;
        }
        public void setHeart_avf_img(String heart_avf_img) {
            this.heart_avf_img = heart_avf_img;
        }
        public String getHeart_ii_img() {
            return heart_ii_img;
        }
        public void setHeart_ii_img(String heart_ii_img) {
            this.heart_ii_img = heart_ii_img;
        }
        public String getWave_result() {
            return wave_result;
        }
        public void setWave_result(String wave_result) {
            this.wave_result = wave_result;
        }
        public String getLvbo() {
            return lvbo;
        }
        public void setLvbo(String lvbo) {
            this.lvbo = lvbo;
        }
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
    }
}
