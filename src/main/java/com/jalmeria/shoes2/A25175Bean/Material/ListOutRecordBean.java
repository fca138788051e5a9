/*
 * Holds one page of records. data is the list of DataBean rows and total is a separate int, and
 * nothing here ties total to the size of data. Each row is a getter-only set of Strings, including
 * cdate and date, which stay text and must be parsed for any date arithmetic.
 */
package com.jalmeria.shoes2.A25175Bean.Material;

import java.util.List;

/**
 * Reply of material/order/listInRecord, material/order/listOutRecord.
 */
public class ListOutRecordBean {
    private List<DataBean> data;
    private int total;

    public List<DataBean> getData() {
        return data;
    }

    public int getTotal() {
        return total;
    }

    public static class DataBean {
        private String empName;
        private String id;
        private String number;
        private String remark;
        private String wareName;
        private String cdate;
        private String date;

        public String getEmpName() {
            return empName;
        }

        public String getId() {
            return id;
        }

        public String getNumber() {
            return number;
        }

        public String getRemark() {
            return remark;
        }

        public String getWareName() {
            return wareName;
        }

        public String getCdate() {
            return cdate;
        }

        public String getDate() {
            return date;
        }
    }
}
