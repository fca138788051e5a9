/*
 * Holds a message with a type, a numeric code and a nested DataBean of three text values, shaped
 * like the sample above its fields, with no logic beyond accessors.
 */
package com.jalmeria.shoes2.A25175Bean.Employee;

public class NotificationBean {
    /**
     * msg_type : 1
     * code : 200
     * data : {"date":"2019-11-21 09:16:00","oid":"115949120647","text":"订单："}
     */

    private String msg_type;
    /**
     * Primitive int, so an absent code reads as 0 rather than null.
     */
    private int code;
    private DataBean data;

    public String getMsg_type() {
        return msg_type;
    }

    public int getCode() {
        return code;
    }

    public DataBean getData() {
        return data;
    }

    public void setMsg_type(String msg_type) {
        this.msg_type = msg_type;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * A static nested class, so it can be created without an outer NotificationBean instance.
     */
    public static class DataBean {
        /**
         * date : 2019-11-21 09:16:00
         * oid : 115949120647
         * text : 订单：
         */

        private String date;
        /**
         * date and oid stay plain Strings; nothing here parses the date or treats oid as a number.
         */
        private String oid;
        private String text;

        public String getDate() {
            return date;
        }

        public String getOid() {
            return oid;
        }

        public String getText() {
            return text;
        }

        public void setDate(String date) {
            this.date = date;
        }

        public void setOid(String oid) {
            this.oid = oid;
        }

        public void setText(String text) {
            this.text = text;
        }
    }
}
