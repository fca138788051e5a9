/*
 * Holds a list reply of DataBean entries with four String fields each, plus a total count that
 * nothing here checks against the list length.
 */
package com.jalmeria.shoes2.A25175Bean.Material;

import java.util.List;

/**
 * Reply of material/ware/listWare.
 */
public class MaterialWareListBean {
    private List<DataBean> data;
    private int total;

    public List<DataBean> getData() {
        return data;
    }

    public int getTotal() {
        return total;
    }

    public static class DataBean {
        private String name;
        private String id;
        private String remark;
        /**
         * sort is a String, so ordering by it compares text, and "10" sorts before "9".
         */
        private String sort;

        public String getName() {
            return name;
        }

        public String getId() {
            return id;
        }

        public String getRemark() {
            return remark;
        }

        public String getSort() {
            return sort;
        }
    }
}
