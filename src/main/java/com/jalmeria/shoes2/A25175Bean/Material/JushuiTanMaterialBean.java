/*
 * Models a paged result: the outer class holds paging counters, a request id, a has_next flag and
 * a list of DatasBean records. Each DatasBean holds string header fields plus a list of ItemsBean
 * line records. All three levels are plain mutable JavaBeans whose accessors only store and return
 * values, so paging arithmetic, next-page decisions and any link between a record and its items
 * are left to callers. Field and accessor names use underscores as they stand, so renaming either
 * side changes the bean property name under the JavaBeans convention.
 */
package com.jalmeria.shoes2.A25175Bean.Material;

import java.util.List;

public class JushuiTanMaterialBean {

    /**
     * The four paging counters are primitive ints defaulting to 0, so an unset counter reads as 0
     * rather than null; no code here checks that page_index stays below page_count or that
     * data_count matches the size of datas.
     */
    private int data_count;
    private int page_count;
    private int page_index;
    private int page_size;
    private String requestId;
    /**
     * Primitive boolean defaulting to false, so a bean whose flag was never set reports no next
     * page; the JavaBeans convention gives it the getter name isHas_next rather than getHas_next.
     */
    private boolean has_next;
    /**
     * Null until setDatas runs; setDatas replaces the reference outright rather than merging, so a
     * list set earlier is no longer held by this bean once a new one is set.
     */
    private List<DatasBean> datas;

    public int getData_count() {
        return data_count;
    }

    public List<DatasBean> getDatas() {
        return datas;
    }

    public int getPage_count() {
        return page_count;
    }

    public int getPage_index() {
        return page_index;
    }

    public int getPage_size() {
        return page_size;
    }

    public String getRequestId() {
        return requestId;
    }

    public boolean isHas_next() {
        return has_next;
    }

    public void setData_count(int data_count) {
        this.data_count = data_count;
    }

    public void setDatas(List<DatasBean> datas) {
        this.datas = datas;
    }

    public void setHas_next(boolean has_next) {
        this.has_next = has_next;
    }

    public void setPage_count(int page_count) {
        this.page_count = page_count;
    }

    public void setPage_index(int page_index) {
        this.page_index = page_index;
    }

    public void setPage_size(int page_size) {
        this.page_size = page_size;
    }

    public void setRequestId(String requestId) {
        this.requestId = requestId;
    }

    /**
     * Static nested record in which every field is a String, including confirm_date, po_date,
     * freight and tax_rate, so sorting or arithmetic on them works on text unless the caller
     * parses it first.
     */
    public static class DatasBean {

        private String confirm_date;
        private String finish_time;
        private String freight;
        private String item_type;
        /**
         * l_id, like so_id and po_id, is held as a String, so an identifier such as 007 keeps its
         * leading zeros, which an int field would drop.
         */
        private String l_id;
        private String labels;
        private String logistics_company;
        private String modified;
        private String more_rate;
        private String payment_method;
        private String po_date;
        /**
         * po_id appears both here and in ItemsBean; the two copies are independent fields, and
         * nothing here checks that an item's po_id equals the po_id of the record holding it.
         */
        private String po_id;
        private String purchaser_name;
        private String receive_status;
        private String receiver_name;
        private String receiver_phone;
        private String remark;
        private String seller;
        private String send_address;
        private String so_id;
        private String status;
        private String supplier_id;
        /**
         * tax_rate is also declared separately in ItemsBean, so a record-level value and an
         * item-level value can differ, and neither overrides the other in this code.
         */
        private String tax_rate;
        private String term;
        private String wms_co_id;
        private String wms_co_name;
        /**
         * Null, not empty, until setItems runs; getItems returns the stored list itself, so adding
         * to it mutates this record.
         */
        private List<ItemsBean> items;

        public String getConfirm_date() {
            return confirm_date;
        }

        public String getFinish_time() {
            return finish_time;
        }

        public String getFreight() {
            return freight;
        }

        public String getItem_type() {
            return item_type;
        }

        public List<ItemsBean> getItems() {
            return items;
        }

        public String getL_id() {
            return l_id;
        }

        public String getLabels() {
            return labels;
        }

        public String getLogistics_company() {
            return logistics_company;
        }

        public String getModified() {
            return modified;
        }

        public String getMore_rate() {
            return more_rate;
        }

        public String getPayment_method() {
            return payment_method;
        }

        public String getPo_date() {
            return po_date;
        }

        public String getPo_id() {
            return po_id;
        }

        public String getPurchaser_name() {
            return purchaser_name;
        }

        public String getReceive_status() {
            return receive_status;
        }

        public String getReceiver_name() {
            return receiver_name;
        }

        public String getReceiver_phone() {
            return receiver_phone;
        }

        public String getRemark() {
            return remark;
        }

        public String getSeller() {
            return seller;
        }

        public String getSend_address() {
            return send_address;
        }

        public String getSo_id() {
            return so_id;
        }

        public String getStatus() {
            return status;
        }

        public String getSupplier_id() {
            return supplier_id;
        }

        public String getTax_rate() {
            return tax_rate;
        }

        public String getTerm() {
            return term;
        }

        public String getWms_co_id() {
            return wms_co_id;
        }

        public String getWms_co_name() {
            return wms_co_name;
        }

        public void setConfirm_date(String confirm_date) {
            this.confirm_date = confirm_date;
        }

        public void setFinish_time(String finish_time) {
            this.finish_time = finish_time;
        }

        public void setFreight(String freight) {
            this.freight = freight;
        }

        public void setItem_type(String item_type) {
            this.item_type = item_type;
        }

        public void setItems(List<ItemsBean> items) {
            this.items = items;
        }

        public void setL_id(String l_id) {
            this.l_id = l_id;
        }

        public void setLabels(String labels) {
            this.labels = labels;
        }

        public void setLogistics_company(String logistics_company) {
            this.logistics_company = logistics_company;
        }

        public void setModified(String modified) {
            this.modified = modified;
        }

        public void setMore_rate(String more_rate) {
            this.more_rate = more_rate;
        }

        public void setPayment_method(String payment_method) {
            this.payment_method = payment_method;
        }

        public void setPo_date(String po_date) {
            this.po_date = po_date;
        }

        public void setPo_id(String po_id) {
            this.po_id = po_id;
        }

        public void setPurchaser_name(String purchaser_name) {
            this.purchaser_name = purchaser_name;
        }

        public void setReceive_status(String receive_status) {
            this.receive_status = receive_status;
        }

        public void setReceiver_name(String receiver_name) {
            this.receiver_name = receiver_name;
        }

        public void setReceiver_phone(String receiver_phone) {
            this.receiver_phone = receiver_phone;
        }

        public void setRemark(String remark) {
            this.remark = remark;
        }

        public void setSeller(String seller) {
            this.seller = seller;
        }

        public void setSend_address(String send_address) {
            this.send_address = send_address;
        }

        public void setSo_id(String so_id) {
            this.so_id = so_id;
        }

        public void setStatus(String status) {
            this.status = status;
        }

        public void setSupplier_id(String supplier_id) {
            this.supplier_id = supplier_id;
        }

        public void setTax_rate(String tax_rate) {
            this.tax_rate = tax_rate;
        }

        public void setTerm(String term) {
            this.term = term;
        }

        public void setWms_co_id(String wms_co_id) {
            this.wms_co_id = wms_co_id;
        }

        public void setWms_co_name(String wms_co_name) {
            this.wms_co_name = wms_co_name;
        }

        /**
         * Static nested line record with only String fields. qty, plan_arrive_qty and price are
         * text, so totals such as price times qty must be computed by the caller after parsing,
         * and an unparsable or null value surfaces there, not here.
         */
        public static class ItemsBean {

            private String delivery_date;
            private String i_id;
            private String name;
            private String plan_arrive_qty;
            private String po_id;
            private String poi_id;
            private String price;
            private String properties_value;
            private String qty;
            private String remark;
            private String sku_id;
            private String tax_rate;

            public String getDelivery_date() {
                return delivery_date;
            }

            public String getI_id() {
                return i_id;
            }

            public String getName() {
                return name;
            }

            public String getPlan_arrive_qty() {
                return plan_arrive_qty;
            }

            public String getPo_id() {
                return po_id;
            }

            public String getPoi_id() {
                return poi_id;
            }

            public String getPrice() {
                return price;
            }

            public String getProperties_value() {
                return properties_value;
            }

            public String getQty() {
                return qty;
            }

            public String getRemark() {
                return remark;
            }

            public String getSku_id() {
                return sku_id;
            }

            public String getTax_rate() {
                return tax_rate;
            }

            public void setDelivery_date(String delivery_date) {
                this.delivery_date = delivery_date;
            }

            public void setI_id(String i_id) {
                this.i_id = i_id;
            }

            public void setName(String name) {
                this.name = name;
            }

            public void setPlan_arrive_qty(String plan_arrive_qty) {
                this.plan_arrive_qty = plan_arrive_qty;
            }

            public void setPo_id(String po_id) {
                this.po_id = po_id;
            }

            public void setPoi_id(String poi_id) {
                this.poi_id = poi_id;
            }

            public void setPrice(String price) {
                this.price = price;
            }

            public void setProperties_value(String properties_value) {
                this.properties_value = properties_value;
            }

            public void setQty(String qty) {
                this.qty = qty;
            }

            public void setRemark(String remark) {
                this.remark = remark;
            }

            public void setSku_id(String sku_id) {
                this.sku_id = sku_id;
            }

            public void setTax_rate(String tax_rate) {
                this.tax_rate = tax_rate;
            }
        }
    }
}
