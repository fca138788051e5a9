/*
 * Holds a list reply whose DataBean rows combine product Strings with a single spec1/spec2 pair,
 * amount, sid and a specs list. Rows reuse MaterialProductBean.DataBean.SpecsBean for specs, so
 * the two replies share one entry type and any change to that class affects both. Only specs has a
 * setter; all other fields are read-only once filled.
 */
package com.jalmeria.shoes2.A25175Bean.Material;

import java.util.List;
import com.jalmeria.shoes2.A25175Bean.Material.MaterialProductBean;

/**
 * Reply of material/order/listProductSpecByWare.
 */
public class ProductListForWare {
    private List<DataBean> data;
    private int total;

    public List<DataBean> getData() {
        return data;
    }

    public int getTotal() {
        return total;
    }

    public static class DataBean {
        private List<String> cateStr;
        private String chandi;
        private String name;
        private String number;
        private String packing;
        private String pinpai;
        private String sname;
        /**
         * Here spec1 and spec2 are single Strings, whereas MaterialProductBean.DataBean holds them
         * as lists.
         */
        private String spec1;
        private String spec2;
        private String amount;
        private String id;
        private int inter;
        private String price;
        private String sid;
        /**
         * This class isn't Serializable even though SpecsBean is, so these rows can't go through
         * Java serialization.
         */
        private List<MaterialProductBean.DataBean.SpecsBean> specs;

        public List<String> getCateStr() {
            return cateStr;
        }

        public String getChandi() {
            return chandi;
        }

        public String getName() {
            return name;
        }

        public String getNumber() {
            return number;
        }

        public String getPacking() {
            return packing;
        }

        public String getPinpai() {
            return pinpai;
        }

        public String getSname() {
            return sname;
        }

        public String getSpec1() {
            return spec1;
        }

        public String getSpec2() {
            return spec2;
        }

        public String getAmount() {
            return amount;
        }

        public String getId() {
            return id;
        }

        public int getInter() {
            return inter;
        }

        public String getPrice() {
            return price;
        }

        public String getSid() {
            return sid;
        }

        public List<MaterialProductBean.DataBean.SpecsBean> getSpecs() {
            return specs;
        }

        /**
         * Replaces the list reference; the previous list is neither copied nor cleared.
         */
        public void setSpecs(List<MaterialProductBean.DataBean.SpecsBean> specs) {
            this.specs = specs;
        }
    }
}
