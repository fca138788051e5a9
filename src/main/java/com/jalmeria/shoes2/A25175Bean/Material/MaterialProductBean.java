/*
 * Holds a reply listing products. Each DataBean carries descriptive Strings, list fields such as
 * cateStr, img, spec1 and spec2, and a specs list of SpecsBean entries. All three levels are
 * Serializable with no serialVersionUID declared, so the runtime computes one from the fields, and
 * editing any class here stops previously serialized copies from being read. SpecsBean is also the
 * element type of specs in ProductListForWare, so a change to it alters both replies.
 */
package com.jalmeria.shoes2.A25175Bean.Material;

import java.util.List;
import java.io.Serializable;

/**
 * Reply of material/product/listProduct.
 */
public class MaterialProductBean implements Serializable {
    private List<DataBean> data;
    private int total;

    public List<DataBean> getData() {
        return data;
    }

    public int getTotal() {
        return total;
    }

    public static class DataBean implements Serializable {
        private String name;
        private String number;
        private String sname;
        private List<String> cateStr;
        private String chandi;
        private String pinpai;
        private String packing;
        /**
         * price stays a String while SpecsBean's unit is a float, so mixing them needs a parse
         * step.
         */
        private String price;
        private String id;
        private int inter;
        /**
         * Unlike the rest of DataBean, specs has a setter, so a caller can swap in a new list; the
         * getter returns the stored list, not a copy.
         */
        private List<DataBean.SpecsBean> specs;
        private String remark;
        private String supply;
        private List<String> img;
        private String barCode;
        private String cate;
        /**
         * Here spec1 and spec2 are lists of Strings, while inside SpecsBean the same names each
         * hold a single String.
         */
        private List<String> spec1;
        private List<String> spec2;
        private String weight;

        public String getName() {
            return name;
        }

        public String getNumber() {
            return number;
        }

        public String getSname() {
            return sname;
        }

        public List<String> getCateStr() {
            return cateStr;
        }

        public String getChandi() {
            return chandi;
        }

        public String getPinpai() {
            return pinpai;
        }

        public String getPacking() {
            return packing;
        }

        public String getPrice() {
            return price;
        }

        public String getId() {
            return id;
        }

        public int getInter() {
            return inter;
        }

        public List<DataBean.SpecsBean> getSpecs() {
            return specs;
        }

        public void setSpecs(List<DataBean.SpecsBean> specs) {
            this.specs = specs;
        }

        public String getRemark() {
            return remark;
        }

        public String getSupply() {
            return supply;
        }

        public List<String> getImg() {
            return img;
        }

        public String getBarCode() {
            return barCode;
        }

        public String getCate() {
            return cate;
        }

        public List<String> getSpec1() {
            return spec1;
        }

        public List<String> getSpec2() {
            return spec2;
        }

        public String getWeight() {
            return weight;
        }

        /**
         * A fully mutable entry: every field has both a getter and a setter, so callers may build
         * or edit entries themselves rather than only read them.
         */
        public static class SpecsBean implements Serializable {
            private String spec1;
            private String spec2;
            private String price;
            /**
             * The only float value. It defaults to 0.0f when absent, and float can't hold every
             * decimal exactly; for example, 0.1f is stored as about 0.100000001.
             */
            private float unit;
            private String id;
            private String barCode;

            public String getSpec1() {
                return spec1;
            }

            public void setSpec1(String spec1) {
                this.spec1 = spec1;
            }

            public String getSpec2() {
                return spec2;
            }

            public void setSpec2(String spec2) {
                this.spec2 = spec2;
            }

            public String getPrice() {
                return price;
            }

            public void setPrice(String price) {
                this.price = price;
            }

            public float getUnit() {
                return unit;
            }

            public void setUnit(float unit) {
                this.unit = unit;
            }

            public String getId() {
                return id;
            }

            public void setId(String id) {
                this.id = id;
            }

            public String getBarCode() {
                return barCode;
            }

            public void setBarCode(String barCode) {
                this.barCode = barCode;
            }
        }
    }
}
