/*
 * A list of entries, each holding one nullable Float; unboxing a null value throws a
 * NullPointerException.
 */
package com.jalmeria.shoes2.A25175Bean.PanelData;

import java.util.List;

public class SpreadPurchaseBean {
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        private Float value;

        public Float getValue() {
            return value;
        }
    }
}
