/*
 * A list of request rows plus a total count. Each DataBean carries an amount, start and end,
 * matter and remark, the names cname, ename, fname, fpname and typename, an enumber and id, and
 * two int codes, state and ttype.
 */
package com.jalmeria.shoes2.A25175Bean.Office;

import java.util.List;

/**
 * Reply of emp/approve/getApproveList.
 */
public class ApproveBean {
    private List<DataBean> data;
    /**
     * total is stored apart from data, and nothing here ties it to the list's size.
     */
    private int total;

    public List<DataBean> getData() {
        return data;
    }

    public int getTotal() {
        return total;
    }

    public static class DataBean {
        private String amount;
        private String cname;
        private String ename;
        private String end;
        private String enumber;
        private String fname;
        private String fpname;
        private String id;
        private String matter;
        private String remark;
        private String start;
        /**
         * state and ttype are ints, so a missing value reads as 0 and cannot be told apart from an
         * explicit 0.
         */
        private int state;
        private int ttype;
        /**
         * typename is a separate string kept next to ttype; this class does not derive one from
         * the other.
         */
        private String typename;

        public String getAmount() {
            return amount;
        }

        public String getCname() {
            return cname;
        }

        public String getEname() {
            return ename;
        }

        public String getEnd() {
            return end;
        }

        public String getEnumber() {
            return enumber;
        }

        public String getFname() {
            return fname;
        }

        public String getFpname() {
            return fpname;
        }

        public String getId() {
            return id;
        }

        public String getMatter() {
            return matter;
        }

        public String getRemark() {
            return remark;
        }

        public String getStart() {
            return start;
        }

        public int getState() {
            return state;
        }

        public int getTtype() {
            return ttype;
        }

        public String getTypename() {
            return typename;
        }
    }
}
