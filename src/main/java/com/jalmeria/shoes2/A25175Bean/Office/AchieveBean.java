/*
 * A page of records plus a total count. Each DataDTO holds an amount, date, year, month and remark
 * along with eid, enumber, ename, cename and id. Both classes are Serializable, so instances can
 * be put into an Intent or Bundle as extras.
 */
package com.jalmeria.shoes2.A25175Bean.Office;

import java.util.List;
import java.io.Serializable;

/**
 * Reply of emp/salary/score/getAchieveList.
 */
public class AchieveBean implements Serializable {
    private List<DataDTO> data;
    /**
     * total is stored apart from data, and nothing here ties it to the list's size.
     */
    private int total;

    public List<DataDTO> getData() {
        return data;
    }

    public int getTotal() {
        return total;
    }

    /**
     * Every field is a string, including amount, year and month, so sorting or summing needs
     * parsing; the class is Serializable on its own, so a single record can be passed without its
     * page.
     */
    public static class DataDTO implements Serializable {
        private String amount;
        private String date;
        private String ename;
        private String month;
        private String remark;
        private String year;
        private String cename;
        private String eid;
        private String enumber;
        private String id;

        public String getAmount() {
            return amount;
        }

        public String getDate() {
            return date;
        }

        public String getEname() {
            return ename;
        }

        public String getMonth() {
            return month;
        }

        public String getRemark() {
            return remark;
        }

        public String getYear() {
            return year;
        }

        public String getCename() {
            return cename;
        }

        public String getEid() {
            return eid;
        }

        public String getEnumber() {
            return enumber;
        }

        public String getId() {
            return id;
        }
    }
}
