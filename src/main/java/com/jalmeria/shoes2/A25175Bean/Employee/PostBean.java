/*
 * Carries an int total and a list of DataBean rows, each with string id, name, percent and cdate
 * fields and an int over, all read and written only through plain getters and setters with no
 * checks.
 */
package com.jalmeria.shoes2.A25175Bean.Employee;

import java.util.List;

public class PostBean {

    /**
     * An int, so it defaults to 0 when never set, while data defaults to null; nothing ties the
     * two together.
     */
    private int total;
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public int getTotal() {
        return total;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    public static class DataBean {

        private String id;
        private String name;
        /**
         * Primitive int defaulting to 0, so an unset value cannot be told apart from an explicit
         * 0; percent beside it is text.
         */
        private int over;
        private String percent;
        private String cdate;

        public String getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public int getOver() {
            return over;
        }

        public String getPercent() {
            return percent;
        }

        public void setId(String id) {
            this.id = id;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setOver(int over) {
            this.over = over;
        }

        public void setPercent(String percent) {
            this.percent = percent;
        }

        public String getCdate() {
            return cdate;
        }

        public void setCdate(String cdate) {
            this.cdate = cdate;
        }
    }
}
