/*
 * Data holder for a live-session list reply: an int code and an ArrayList of ResultBean entries.
 * Each entry describes one session with its id, title, start and end times, room number, cover
 * image, time labels, type, author fields, video type, library id and two int flags. ResultBean is
 * a static nested class, so it can be built without an outer instance. Its toString joins the
 * fields into one line for logging.
 */
package cn.elrivia.com.Network.Response;

import java.util.ArrayList;

public class LiveListResponse {

    /**
     * code : 200
     * result : [{"id":"81","title":"美春阁前三季度营业额20亿 彩妆收入占比近六成以上","start_time":"2018-09-25 11:00","end_time":"2018-09-25 12:00","room_num":"281908192","video_img":"live/20180920/2018092010410538134.JPG","time":"11:00","hour_minute":"11:00~12:00","type":"1","author_img":"","author":"","video_type":3,"videolibrary_id":"42"},{"id":"25","title":"干细胞种植牙","start_time":"2018-08-17 06:00","end_time":"2018-08-23 14:00","room_num":"281908192","video_img":"","time":"6:00","hour_minute":"6:00~14:00","type":"4","author_img":"","author":"","video_type":0,"videolibrary_id":"0"},{"id":"26","title":"干细胞种植牙1","start_time":"2018-08-19 15:58","end_time":"2018-08-19 20:16","room_num":"281908192","video_img":"./Public/images/video_img.png","time":"15:58","hour_minute":"15:58~20:16","type":"1","author_img":"","author":"","video_type":0,"videolibrary_id":"37"},{"id":"27","title":"干细胞种植牙2","start_time":"2018-09-21 22:20","end_time":"2018-09-21 22:26","room_num":"281908192","video_img":"./Public/images/video_img.png","time":"22:20","hour_minute":"22:20~22:26","type":"1","author_img":"","author":"","video_type":0,"videolibrary_id":"32"}]
     */

    private int code;
    /**
     * Left null until set; there is no default empty list.
     */
    private ArrayList<ResultBean> result;
    public int getCode() {
        return code;
    }
    public void setCode(int code) {
        this.code = code;
    }
    public ArrayList<ResultBean> getResult() {
        return result;
    }
    public void setResult(ArrayList<ResultBean> result) {
        this.result = result;
    }
    public static class ResultBean {
        /**
         * id : 81
         * title : 美春阁前三季度营业额20亿 彩妆收入占比近六成以上
         * start_time : 2018-09-25 11:00
         * end_time : 2018-09-25 12:00
         * room_num : 281908192
         * video_img : live/20180920/2018092010410538134.JPG
         * time : 11:00
         * hour_minute : 11:00~12:00
         * type : 1
         * author_img :
         * author :
         * video_type : 3
         * videolibrary_id : 42
         * has_video  1有视频,0无视频
         */
        private String id;         //  视频id
        private String title;      //  视频标题
        private String start_time; //  直播开始时间
        private String end_time;   //  直播结束时间
        private String room_num;   //   直播间号
        private String video_img;  //   直播封面
        /**
         * Both are display strings taken from the reply. In the sample, time is "11:00" and
         * hour_minute is "11:00~12:00", the clock parts of the start and end times.
         */
        private String time;
        private String hour_minute;
        /**
         * The type code is a string while video_type is an int, so compare the first with equals
         * and the second with ==.
         */
        private String type;
        private String author_img;
        private String author;
        private int video_type;
        /**
         * Kept as a string and can be "0", as in one sample entry, so check its value and not only
         * whether it is null.
         */
        private String videolibrary_id;
        /**
         * Both int flags default to 0 when they are missing from the reply. Per the notes above, 0
         * means no video for has_video and not reserved for is_mudu.
         */
        private int has_video;
        private int is_mudu;  //  是否为直播预约 0未预约 1已预约

        /**
         * Unlike the String fields, this returns a primitive and can never be null.
         */
        public int getIs_mudu() {
            return is_mudu;
        }

        public void setIs_mudu(int is_mudu) {
            this.is_mudu = is_mudu;
        }

        /**
         * The accessors below are plain reads and writes with no null fallback, so String getters
         * can return null.
         */
        public String getId() {
            return id;
        }
        public void setId(String id) {
            this.id = id;
        }
        public String getTitle() {
            return title;
        }
        public void setTitle(String title) {
            this.title = title;
        }
        public String getStart_time() {
            return start_time;
        }
        public void setStart_time(String start_time) {
            this.start_time = start_time;
        }
        public String getEnd_time() {
            return end_time;
        }
        public void setEnd_time(String end_time) {
            this.end_time = end_time;
        }
        public String getRoom_num() {
            return room_num;
        }
        public void setRoom_num(String room_num) {
            this.room_num = room_num;
        }
        public String getVideo_img() {
            return video_img;
        }
        public void setVideo_img(String video_img) {
            this.video_img = video_img;
        }
        public String getTime() {
            return time;
        }
        public void setTime(String time) {
            this.time = time;
        }
        public String getHour_minute() {
            return hour_minute;
        }
        public void setHour_minute(String hour_minute) {
            this.hour_minute = hour_minute;
        }
        public String getType() {
            return type;               //   类型
        }
        public void setType(String type) {
            this.type = type;
        }
        public String getAuthor_img() {
            return author_img;        //  直播专家头像
        }
        public void setAuthor_img(String author_img) {
            this.author_img = author_img;
        }
        public String getAuthor() {
            return author;            //  直播专家名字
        }
        public void setAuthor(String author) {
            this.author = author;
        }
        public int getVideo_type() {
            return video_type;
        }
        public void setVideo_type(int video_type) {
            this.video_type = video_type;
        }
        public String getVideolibrary_id() {
            return videolibrary_id;
        }
        public void setVideolibrary_id(String videolibrary_id) {
            this.videolibrary_id = videolibrary_id;
        }
        public int getHas_video() {
            return has_video;
        }
        public void setHas_video(int has_video) {
            this.has_video = has_video;
        }
        /**
         * Builds a one-line dump of all fifteen fields in declaration order, with string fields in
         * single quotes. A null field appears as the text null, so this is safe to call on a
         * partly filled entry.
         */
        @Override
        public String toString() {
            return "ResultBean{" +
                    "id='" + id + '\'' +
                    ", title='" + title + '\'' +
                    ", start_time='" + start_time + '\'' +
                    ", end_time='" + end_time + '\'' +
                    ", room_num='" + room_num + '\'' +
                    ", video_img='" + video_img + '\'' +
                    ", time='" + time + '\'' +
                    ", hour_minute='" + hour_minute + '\'' +
                    ", type='" + type + '\'' +
                    ", author_img='" + author_img + '\'' +
                    ", author='" + author + '\'' +
                    ", video_type=" + video_type +
                    ", videolibrary_id='" + videolibrary_id + '\'' +
                    ", has_video="+ has_video + '\'' +
                    ", is_mudu="+ is_mudu +
                    '}';
        }
    }
}
