/*
 * Response shape for a day's summary: an integer code and a ResultBean holding one user_info block
 * and eight metric blocks. Each metric block is its own static class with the same two string
 * fields, total and unhealth, so the eight types match in shape but not in Java type, and shared
 * code cannot take them through one parameter type. Counts arrive as strings and need parsing:
 * total "3" and unhealth "1" become 3 and 1. A ratio 1 / 3 needs floating-point division, since
 * integer division gives 0.
 */
package cn.elrivia.com.Entity;

public class ToDayDataEntity {

    /**
     * Primitive int, so a response without a code reads 0, which callers cannot tell apart from a
     * real 0.
     */
    private int code;
    /**
     * Stays null when the response has no result, so callers must check it before reading any
     * block.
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
     * Static nested holder. Each of its nine fields is null until set, and the getters return the
     * stored reference, so edits to a returned block show in this result.
     */
    public static class ResultBean {

        /**
         * Each block can be absent independently of the others, which leaves just that field null.
         */
        private BlooduricBean blooduric;
        private CholBean chol;
        private XueyangBean xueyang;
        private EcgBean ecg;
        private BmiBean bmi;
        /**
         * Named with an underscore as it stands, so its accessors are getUser_info and
         * setUser_info.
         */
        private UserInfoBean user_info;
        private XueyaBean xueya;
        private XinlvBean xinlv;
        private XuetangBean xuetang;

        public UserInfoBean getUser_info() {
            return user_info;
        }

        public void setUser_info(UserInfoBean user_info) {
            this.user_info = user_info;
        }

        public XueyaBean getXueya() {
            return xueya;
        }

        public void setXueya(XueyaBean xueya) {
            this.xueya = xueya;
        }

        public XinlvBean getXinlv() {
            return xinlv;
        }

        public void setXinlv(XinlvBean xinlv) {
            this.xinlv = xinlv;
        }

        public XuetangBean getXuetang() {
            return xuetang;
        }

        public void setXuetang(XuetangBean xuetang) {
            this.xuetang = xuetang;
        }

        public BlooduricBean getBlooduric() {
            return blooduric;
        }

        public void setBlooduric(BlooduricBean blooduric) {
            this.blooduric = blooduric;
        }

        public CholBean getChol() {
            return chol;
        }

        public void setChol(CholBean chol) {
            this.chol = chol;
        }

        public XueyangBean getXueyang() {
            return xueyang;
        }

        public void setXueyang(XueyangBean xueyang) {
            this.xueyang = xueyang;
        }

        public EcgBean getEcg() {
            return ecg;
        }

        public void setEcg(EcgBean ecg) {
            this.ecg = ecg;
        }

        public BmiBean getBmi() {
            return bmi;
        }

        public void setBmi(BmiBean bmi) {
            this.bmi = bmi;
        }



        /**
         * Same two fields as every other metric block in this result; code that handles several
         * metrics must call each block's own getters, since the classes share no supertype.
         */
        public static class BmiBean {
            /**
             * total : 1
             * unhealth : 1
             */

            private String total;
            /**
             * Nothing ties this to total: a value above total, an empty string or a non-numeric
             * string is stored as given.
             */
            private String unhealth;

            /**
             * Returns the raw string; Integer.parseInt on it throws NumberFormatException when the
             * value is null or not a number.
             */
            public String getTotal() {
                return total;
            }

            public void setTotal(String total) {
                this.total = total;
            }

            public String getUnhealth() {
                return unhealth;
            }

            /**
             * Stores the argument unchanged, with no parsing, range check or comparison against
             * total.
             */
            public void setUnhealth(String unhealth) {
                this.unhealth = unhealth;
            }
        }

        /**
         * Same total/unhealth pair as BmiBean, kept as a separate type held in the result's ecg
         * field.
         */
        public static class EcgBean {
            /**
             * total : 1
             * unhealth : 1
             */

            private String total;
            private String unhealth;

            public String getTotal() {
                return total;
            }

            public void setTotal(String total) {
                this.total = total;
            }

            public String getUnhealth() {
                return unhealth;
            }

            public void setUnhealth(String unhealth) {
                this.unhealth = unhealth;
            }
        }

        /**
         * Third copy of the total/unhealth pair, held in the result's xueyang field.
         */
        public static class XueyangBean {
            /**
             * total : 1
             * unhealth : 1
             */

            private String total;
            private String unhealth;

            public String getTotal() {
                return total;
            }

            public void setTotal(String total) {
                this.total = total;
            }

            public String getUnhealth() {
                return unhealth;
            }

            public void setUnhealth(String unhealth) {
                this.unhealth = unhealth;
            }
        }

        /**
         * Copy of the same pair for the result's chol field; as in the others, both counts stay
         * strings.
         */
        public static class CholBean {
            /**
             * total : 1
             * unhealth : 1
             */

            private String total;
            private String unhealth;

            public String getTotal() {
                return total;
            }

            public void setTotal(String total) {
                this.total = total;
            }

            public String getUnhealth() {
                return unhealth;
            }

            public void setUnhealth(String unhealth) {
                // Like every setter in these blocks, this assigns the reference with no
                // validation.
                this.unhealth = unhealth;
            }
        }

        /**
         * Pair for the result's blooduric field, with members identical to the other seven metric
         * blocks.
         */
        public static class BlooduricBean {
            /**
             * total : 1
             * unhealth : 1
             */

            private String total;
            private String unhealth;

            public String getTotal() {
                return total;
            }

            public void setTotal(String total) {
                this.total = total;
            }

            public String getUnhealth() {
                return unhealth;
            }

            public void setUnhealth(String unhealth) {
                this.unhealth = unhealth;
            }
        }

        /**
         * Profile block of the day's result: eight string fields and no metric counts. Age is a
         * string, so it must be parsed before any arithmetic.
         */
        public static class UserInfoBean {

            private String id;
            private String name;
            private String headimg;
            private String home_id;
            /**
             * Kept as a string, so a leading zero in the value survives, which an int field would
             * drop.
             */
            private String tel;
            private String sex;
            private String age;
            /**
             * Stored as given with no date parsing, so whatever format the response uses reaches
             * callers unchanged.
             */
            private String today;

            public String getId() {
                return id;
            }

            public void setId(String id) {
                this.id = id;
            }

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            public String getHeadimg() {
                return headimg;
            }

            public void setHeadimg(String headimg) {
                this.headimg = headimg;
            }

            public String getHome_id() {
                return home_id;
            }

            public void setHome_id(String home_id) {
                this.home_id = home_id;
            }

            public String getTel() {
                return tel;
            }

            public void setTel(String tel) {
                this.tel = tel;
            }

            public String getSex() {
                return sex;
            }

            public void setSex(String sex) {
                this.sex = sex;
            }

            public String getAge() {
                return age;
            }

            public void setAge(String age) {
                this.age = age;
            }

            public String getToday() {
                return today;
            }

            public void setToday(String today) {
                this.today = today;
            }
        }
        /**
         * Pair for the result's xueya field; it is declared after UserInfoBean but used the same
         * way as the metric blocks above.
         */
        public static class XueyaBean {
            /**
             * total : 1
             * unhealth : 1
             */

            private String total;
            private String unhealth;

            public String getTotal() {
                return total;
            }

            public void setTotal(String total) {
                this.total = total;
            }

            public String getUnhealth() {
                return unhealth;
            }

            public void setUnhealth(String unhealth) {
                this.unhealth = unhealth;
            }
        }
        /**
         * Pair for the result's xinlv field; parse both values before comparing, since as strings
         * "10" sorts before "9".
         */
        public static class XinlvBean {
            /**
             * total : 1
             * unhealth : 1
             */

            private String total;
            private String unhealth;

            public String getTotal() {
                return total;
            }

            public void setTotal(String total) {
                this.total = total;
            }

            public String getUnhealth() {
                return unhealth;
            }

            public void setUnhealth(String unhealth) {
                this.unhealth = unhealth;
            }
        }
        /**
         * Last of the eight metric pairs, held in the result's xuetang field; its accessors store
         * and return the strings unchanged.
         */
        public static class XuetangBean {
            /**
             * total : 1
             * unhealth : 1
             */

            private String total;
            private String unhealth;

            public String getTotal() {
                return total;
            }

            public void setTotal(String total) {
                this.total = total;
            }

            public String getUnhealth() {
                return unhealth;
            }

            public void setUnhealth(String unhealth) {
                this.unhealth = unhealth;
            }
        }
    }
}
